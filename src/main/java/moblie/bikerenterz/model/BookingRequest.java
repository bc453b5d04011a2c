/*
 * Holds one booking as a plain object with instance fields for customer, bike, station, dates,
 * locations, tariffs, discounts and payment results. Its one constructor takes every value by
 * position, copies most of them into fields and writes a debug log line with the payment
 * identifiers. The getters and setters then read or change single fields. Unlike BookingReq, each
 * object keeps its own field values rather than static shared ones.
 */
package moblie.bikerenterz.model;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Booking Request Model
 *
 * It is used to create object for Booking and assign them
 * inclusive of all data related to a booking for various components of app
 *
 * cityList isn't used in Constructor
 * but is used by getter/setter methods
 * for getting/setting.
 */
public class BookingRequest {

    /**
     * name, email, phoneNumber and userId are not filled by the constructor, so they stay null
     * until their setters are called.
     */
    private String name;
    private String email;
    private String phoneNumber;
    private String bookingType;
    private Double baseTariff;
    private String deliverySlot;
    private String bikeId;
    private String userId;
    private Double deliveryLocLatitude;
    private Double deliveryLocLongitude;
    private Double returnLocLatitude;
    private Double returnLocLongitude;
    private String fromDate;
    private String toDate;
    /**
     * cityName, deliveryDistance, returnDistance, orderId, bookingSource, paymentCurrency,
     * lateReturnPenalty and hourlyPrice are set only by the constructor; this class gives them no
     * getter or setter.
     */
    private String cityName;
    private Double autoDiscount;
    private Double promoCodeDiscount;
    private Double securityDeposit;
    private Double deliveryCharge;
    /**
     * Starts as an empty list and is not touched by the constructor; setCityList can replace it,
     * null included.
     */
    private List<String> cityList = new ArrayList<>();
    private Double discountedTariff;
    private Double totalAmount;
    private String promoCode;
    private String deliveryAddress;
    private String paymentType;
    private String paymentStatus;
    private String returnAddress;
    private String paymentBank;
    private String status;
    private String bankTransactionId;
    private String paymentTransactionId;
    private String paymentMode;
    private String paymentCurrency;
    private String returnDistance;
    private String deliveryDistance;
    /**
     * Typed Double, as is its constructor parameter, so it may be null; the other numeric fields
     * are filled from primitive double parameters.
     */
    private Double allowedDistance;
    private String authToken;
    private String bikeStationId;
    private String bookingId;
    private String orderId;
    private String bookingSource;
    private String paymentVia;
    private String lateReturnPenalty;
    private String hourlyPrice;

    /**
     * Each double parameter is autoboxed into its Double field, so those eleven fields are
     * non-null after construction. Because the parameters are primitives, a caller passing a
     * Double that is null, for example BookingReq.getTotal() before a total is stored, gets a
     * NullPointerException while unboxing, before this body runs. Arguments are matched only by
     * position, and many neighbours share a type (String or double), so swapping two of them still
     * compiles and stores the values in the wrong fields.
     */
    @SuppressWarnings("unused")
    public BookingRequest(String authToken, String bikeId, Double allowedDistance, String bikeStationId, String bookingId,
                          double deliveryLocLatitude, double deliveryLocLongitude, double returnLocLatitude, double returnLocLongitude,
                          String fromDate, String toDate, double autoDiscount, double promoCodeDiscount, double securityDeposit, double deliveryCharge,
                          double discountedTariff, double totalAmount, double baseTariff, String promoCode,
                          String deliveryAddress, String cityName, String paymentTransactionId, String paymentType,
                          String paymentStatus, String returnAddress, String paymentBank,
                          String orderId, String unused1, String unused2, String unused3, String unused4,
                          String bookingType, String unused5, String unused6, String unused7,
                          String unused8, String unused9, String unused10,
                          String bankTransactionId, String paymentCurrency, String deliveryDistance,
                          String returnDistance, String paymentMode, String bookingSource,
                          String paymentVia, String lateReturnPenalty, String hourlyPrice) {

        this.paymentTransactionId = paymentTransactionId;
        this.paymentMode = paymentMode;
        this.paymentType = paymentType;
        this.paymentCurrency = paymentCurrency;
        this.returnLocLatitude = returnLocLatitude;
        this.promoCode = promoCode;
        this.bikeId = bikeId;
        this.allowedDistance = allowedDistance;
        this.bookingId = bookingId;
        this.toDate = toDate;
        this.returnDistance = returnDistance;
        this.discountedTariff = discountedTariff;
        this.paymentStatus = paymentStatus;
        this.authToken = authToken;
        this.bikeStationId = bikeStationId;
        this.deliveryDistance = deliveryDistance;
        this.bankTransactionId = bankTransactionId;
        this.deliveryLocLongitude = deliveryLocLongitude;
        this.autoDiscount = autoDiscount;
        this.fromDate = fromDate;
        this.promoCodeDiscount = promoCodeDiscount;
        this.returnAddress = returnAddress;
        this.securityDeposit = securityDeposit;
        this.paymentBank = paymentBank;
        this.deliveryCharge = deliveryCharge;
        this.totalAmount = totalAmount;
        this.returnLocLongitude = returnLocLongitude;
        this.bookingType = bookingType;
        this.deliveryLocLatitude = deliveryLocLatitude;
        this.deliveryAddress = deliveryAddress;
        this.baseTariff = baseTariff;
        this.orderId = orderId;
        this.cityName = cityName;
        this.bookingSource=bookingSource;
        this.paymentVia = paymentVia;
        this.lateReturnPenalty = lateReturnPenalty;
        this.hourlyPrice = hourlyPrice;
        // Debug-level log under the tag shown; returnLocLatitude and bikeId are joined with no
        // separator, so a latitude of 12.97 and bike id "B7" print as "12.97B7".
        Log.d("CcAvenue", " finally Booking Requset \n" +
                " BankTransaction Id " + bankTransactionId +
                "\n PaymentTransaction Id " + paymentTransactionId +
                "\n Payment mode " + paymentMode +
                "\n payment type " + paymentType +
                "\n paymentCurrency " + paymentCurrency +
                "\n retunLocLat " + returnLocLatitude + bikeId +
                "\n allow distance " + allowedDistance + "\n booking id " + bookingId);
    }

    /**
     * May return null, unlike the fields filled from primitive constructor arguments.
     */
    public Double getAllowedDistance() {
        return allowedDistance;
    }

    public void setAllowedDistance(Double allowedDistance) {
        this.allowedDistance = allowedDistance;
    }

    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    /**
     * The constructor always stores a value here, but setAutoDiscount accepts null, after which
     * this returns null.
     */
    public Double getAutoDiscount() {
        return autoDiscount;
    }

    public void setAutoDiscount(Double autoDiscount) {
        this.autoDiscount = autoDiscount;
    }

    public String getBankTransactionId() {
        return bankTransactionId;
    }

    public void setBankTransactionId(String bankTransactionId) {
        this.bankTransactionId = bankTransactionId;

    }

    /**
     * Filled from the double parameter placed between totalAmount and promoCode, so it is non-null
     * unless setBaseTariff(null) is called.
     */
    public Double getBaseTariff() {
        return baseTariff;
    }

    public void setBaseTariff(Double baseTariff) {
        this.baseTariff = baseTariff;
    }

    public String getBikeId() {
        return bikeId;
    }

    public void setBikeId(String bikeId) {
        this.bikeId = bikeId;
    }

    public String getBikeStationId() {
        return bikeStationId;
    }

    public void setBikeStationId(String bikeStationId) {
        this.bikeStationId = bikeStationId;
    }

    public String getBookingId() {
        return bookingId;
    }

    public void setBookingId(String bookingId) {
        this.bookingId = bookingId;
    }

    public String getBookingType() {
        return bookingType;
    }

    public void setBookingType(String bookingType) {
        this.bookingType = bookingType;
    }

    /**
     * Returns the list itself, so edits through the result change this object's list.
     */
    public List<String> getCityList() {
        return cityList;
    }

    /**
     * Stores the caller's list reference; later changes the caller makes to that list show up
     * here.
     */
    public void setCityList(List<String> cityList) {
        this.cityList = cityList;
    }

    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    public void setDeliveryAddress(String deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public Double getDeliveryCharge() {
        return deliveryCharge;
    }

    public void setDeliveryCharge(Double deliveryCharge) {
        this.deliveryCharge = deliveryCharge;
    }

    public Double getDeliveryLocLatitude() {
        return deliveryLocLatitude;
    }

    public void setDeliveryLocLatitude(Double deliveryLocLatitude) {
        this.deliveryLocLatitude = deliveryLocLatitude;
    }

    public Double getDeliveryLocLongitude() {
        return deliveryLocLongitude;
    }

    public void setDeliveryLocLongitude(Double deliveryLocLongitude) {
        this.deliveryLocLongitude = deliveryLocLongitude;
    }

    public Double getDiscountedTariff() {
        return discountedTariff;
    }

    public void setDiscountedTariff(Double discountedTariff) {
        this.discountedTariff = discountedTariff;
    }

    /**
     * Null unless setEmail has been called, since the constructor takes no email.
     */
    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    /**
     * Null unless setName has been called; the constructor has no name parameter.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPaymentBank() {
        return paymentBank;
    }

    public void setPaymentBank(String paymentBank) {
        this.paymentBank = paymentBank;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public String getPaymentTransactionId() {
        return paymentTransactionId;
    }

    public void setPaymentTransactionId(String paymentTransactionId) {
        this.paymentTransactionId = paymentTransactionId;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    /**
     * Null unless setPhoneNumber has been called; the constructor does not set it.
     */
    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }

    public Double getPromoCodeDiscount() {
        return promoCodeDiscount;
    }

    public void setPromoCodeDiscount(Double promoCodeDiscount) {
        this.promoCodeDiscount = promoCodeDiscount;
    }

    public String getReturnAddress() {
        return returnAddress;
    }

    public void setReturnAddress(String returnAddress) {
        this.returnAddress = returnAddress;
    }

    public Double getReturnLocLatitude() {
        return returnLocLatitude;
    }

    public void setReturnLocLatitude(Double returnLocLatitude) {
        this.returnLocLatitude = returnLocLatitude;
    }

    public Double getReturnLocLongitude() {
        return returnLocLongitude;
    }

    public void setReturnLocLongitude(Double returnLocLongitude) {
        this.returnLocLongitude = returnLocLongitude;
    }

    public Double getSecurityDeposit() {
        return securityDeposit;
    }

    public void setSecurityDeposit(Double securityDeposit) {
        this.securityDeposit = securityDeposit;
    }

    public String getToDate() {
        return toDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    /**
     * Filled from the constructor's primitive totalAmount argument, so it is non-null unless
     * setTotalAmount(null) is called.
     */
    public Double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(Double totalAmount) {
        this.totalAmount = totalAmount;
    }

    /**
     * Null unless setUserId has been called; the constructor does not set it.
     */
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Filled from the third-last constructor argument; this pair is the only way to read or change
     * it afterwards.
     */
    public String getPaymentVia() {
        return paymentVia;
    }

    public void setPaymentVia(String paymentVia) {
        this.paymentVia = paymentVia;
    }

}
