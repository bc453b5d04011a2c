/*
 * Holds a booking's details under the same field names as BookingResponseData, except that orderId
 * is an Integer rather than a String; every other field, dates, amounts and coordinates included,
 * is plain text. Values pass straight through the setters and getters with no parsing or checks.
 * No constructor is declared, so Java supplies the no-argument one and all fields start null.
 */
package moblie.bikerenterz.model;

public class CancelBookingData {

    private String authToken;
    private String bikeId;
    private String bikeStationId;
    private String bookingId;
    private String completedDate;
    private String createdDate;
    private String deliveryCharge;
    /**
     * Latitude and longitude are text, so any distance or map use needs Double.parseDouble first,
     * which fails on null or non-numeric values.
     */
    private String deliveryLocLatitude;
    private String deliveryLocLongitude;
    /**
     * fromDate and toDate are unparsed strings; nothing here checks that one precedes the other or
     * that either is a valid date.
     */
    private String fromDate;
    private String modifiedDate;
    private String operatingCity;
    /**
     * Boxed Integer, so it may be null; unboxing it, as in int id = getOrderId(), throws
     * NullPointerException when it was never set. Its range is that of int, at most 2147483647, so
     * larger ids cannot be stored here.
     */
    private Integer orderId;
    private String paymentBank;
    private String paymentStatus;
    private String paymentType;
    private String price;
    private String promoCode;
    private String returnLocLatitude;
    private String returnLocLongitude;
    private String securityDeposit;
    /**
     * status and paymentStatus are free text and are never normalised, so comparisons must match
     * exactly: String.equals is case-sensitive, and "A" does not equal "a" unless equalsIgnoreCase
     * is used.
     */
    private String status;
    private String toDate;
    private String userId;

    public String getAuthToken() {
        return authToken;
    }

    public String getBikeId() {
        return bikeId;
    }

    public String getBikeStationId() {
        return bikeStationId;
    }

    public String getBookingId() {
        return bookingId;
    }

    public String getCompletedDate() {
        return completedDate;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getDeliveryCharge() {
        return deliveryCharge;
    }

    public String getDeliveryLocLatitude() {
        return deliveryLocLatitude;
    }

    public String getDeliveryLocLongitude() {
        return deliveryLocLongitude;
    }

    public String getFromDate() {
        return fromDate;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public String getOperatingCity() {
        return operatingCity;
    }

    /**
     * Returns the boxed value as stored, which may be null, so callers should test for null before
     * unboxing or doing arithmetic with it.
     */
    public Integer getOrderId() {
        return orderId;
    }

    public String getPaymentBank() {
        return paymentBank;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public String getPrice() {
        return price;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public String getReturnLocLatitude() {
        return returnLocLatitude;
    }

    public String getReturnLocLongitude() {
        return returnLocLongitude;
    }

    public String getSecurityDeposit() {
        return securityDeposit;
    }

    public String getStatus() {
        return status;
    }

    public String getToDate() {
        return toDate;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Setters store whatever they are given, null included, and replace the earlier value without
     * checking it.
     */
    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setBikeId(String bikeId) {
        this.bikeId = bikeId;
    }

    public void setBikeStationId(String bikeStationId) {
        this.bikeStationId = bikeStationId;
    }

    public void setBookingId(String bookingId) {
        this.bookingId = bookingId;
    }

    public void setCompletedDate(String completedDate) {
        this.completedDate = completedDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setDeliveryCharge(String deliveryCharge) {
        this.deliveryCharge = deliveryCharge;
    }

    public void setDeliveryLocLatitude(String deliveryLocLatitude) {
        this.deliveryLocLatitude = deliveryLocLatitude;
    }

    public void setDeliveryLocLongitude(String deliveryLocLongitude) {
        this.deliveryLocLongitude = deliveryLocLongitude;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public void setOperatingCity(String operatingCity) {
        this.operatingCity = operatingCity;
    }

    /**
     * Accepts null, which clears the order id; any int passed in is autoboxed.
     */
    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public void setPaymentBank(String paymentBank) {
        this.paymentBank = paymentBank;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }

    public void setReturnLocLatitude(String returnLocLatitude) {
        this.returnLocLatitude = returnLocLatitude;
    }

    public void setReturnLocLongitude(String returnLocLongitude) {
        this.returnLocLongitude = returnLocLongitude;
    }

    public void setSecurityDeposit(String securityDeposit) {
        this.securityDeposit = securityDeposit;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
