/*
 * Carries one booking's details as a mutable bean: a caller fills it through the setters and other
 * code reads it back through the getters. Every one of its twenty-four fields is a String,
 * including dates, money amounts and coordinates, so nothing is parsed, range-checked or validated
 * here. No constructor is declared, so Java supplies the public no-argument one and every field
 * starts as null.
 */
package moblie.bikerenterz.model;

public class BookingResponseData {

    private String authToken;
    private String bikeId;
    private String bikeStationId;
    private String bookingId;
    /**
     * Dates are kept as plain text with no format enforced, so checking that fromDate comes before
     * toDate, or comparing createdDate with modifiedDate, needs parsing by the caller; comparing
     * the raw strings only orders correctly if every value shares one fixed-width format.
     */
    private String completedDate;
    private String createdDate;
    /**
     * Money amounts such as this one, price and securityDeposit are text, so a caller must parse
     * each before doing arithmetic: joining "50" and "450" as strings gives "50450", not 500.
     */
    private String deliveryCharge;
    /**
     * Coordinates are text here, unlike the Double coordinates in CheckBikesRequest;
     * Double.parseDouble turns "12.97" into 12.97, but it throws NumberFormatException on
     * non-numeric text and NullPointerException when the field was never set.
     */
    private String deliveryLocLatitude;
    private String deliveryLocLongitude;
    private String fromDate;
    private String modifiedDate;
    private String operatingCity;
    /**
     * Held as a String, whereas CancelBookingData keeps orderId as an Integer, so moving a value
     * between the two needs an explicit conversion such as Integer.valueOf, which rejects text
     * that is not digits.
     */
    private String orderId;
    private String paymentBank;
    private String paymentStatus;
    private String paymentType;
    private String price;
    private String promoCode;
    private String returnLocLatitude;
    private String returnLocLongitude;
    private String securityDeposit;
    private String status;
    private String toDate;
    private String userId;

    /**
     * Each getter returns the stored reference directly; a field that was never set, or was set to
     * null, comes back as null, so callers must check before calling methods on the result.
     */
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

    public String getOrderId() {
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
     * Setters assign without checks, so null, empty or malformed text is accepted and overwrites
     * the earlier value; the last call for a field wins.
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

    public void setOrderId(String orderId) {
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
