/*
 * Keeps the details of one booking in progress (bike, station, dates, locations, prices,
 * discounts, credits, payment and customer data) in static fields, so every part of the app reads
 * and writes the same values without passing objects around. Getters are static and can be called
 * directly, while most setters are instance methods, so callers first get the object from
 * getInstance and then call setters on it. Each setter still writes the static field, so the value
 * is shared whichever instance was used. reset swaps in a fresh instance and nulls only the six
 * date and time fields, leaving every other value in place.
 */
package moblie.bikerenterz.model;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Class Overview: This class used to store, set and get booking elements
 * through explicit fields and methods
 */

public class BookingReq {
    /**
     * Holds the object handed out by getInstance. It carries no state of its own, because every
     * field is static, and serves only as the receiver for the instance setters. volatile makes a
     * replacement by reset visible to threads that read it later.
     */
    private static volatile BookingReq bookingReq;
    /**
     * Starts as an empty BikeListModel rather than null, so getmBookedBikeModel returns an object
     * before any bike is chosen; only setmBookedBikeModel(null) makes it null.
     */
    private static BikeListModel mBookedBikeModel = new BikeListModel();
    /**
     * Starts as an empty GetPriceData for the same reason, and is replaced only through
     * setmGetPriceData.
     */
    private static GetPriceData mGetPriceData = new GetPriceData();
    /**
     * Formatted dates for display, kept apart from fromDate and toDate; reset does not clear them,
     * so they keep the previous booking's values until set again.
     */
    private static String displayFromDate;
    private static String displayToDate;
    /**
     * The three credit amounts and bookingSource are private and, unlike most fields, have static
     * setters, so they can be changed without an instance.
     */
    private static Double redeemedCredits;
    private static Double redeemableCredits;
    private static Double totalCredits;
    /**
     * Set to "Android" when getInstance first creates the instance; reset does not touch it.
     */
    private static String bookingSource;


    /**
     * The public fields can be assigned directly as BookingReq.name and so on, bypassing the
     * setters; all start null, so the matching getter returns null until something is stored.
     */
    public static String bikeId = null;
    public static BikeStation closestBikeStation = null;
    public static String bikeStationId = null;
    public static String bookingId = null;
    public static Double deliveryLocLatitude = null;
    public static Double deliveryLocLongitude = null;
    public static Double returnLocLatitude = null;
    public static Double returnLocLongitude = null;
    public static String fromDate = null;
    public static String toDate = null;
    public static String city = null;
    public static Double autoDiscount = null;
    public static Double promoCodeDiscount = null;
    public static Double securityDeposit = null;
    public static Double deliveryCharge = null;
    public static Double discountedTariff = null;
    public static Double total = null;
    public static Double baseTariff = null;
    public static String promoCode = null;
    /**
     * The only primitive field: it defaults to true, cannot be null, and is left as it was by
     * reset.
     */
    public static boolean isPickup = true;
    public static String deliveryAddress = null;
    public static String paymentType = null;
    public static String paymentStatus = null;
    public static String returnAddress = null;
    public static String paymentBank = null;
    public static String userId = null;
    public static String name = null;
    public static String email = null;
    public static String phoneNumber = null;
    public static String bookingType = null;
    public static String status = null;
    public static String deliverySlot = null;
    public static String bankTransactionId = null;
    public static String paymentTransactionId = null;
    public static String paymentMode = null;
    public static String paymentCurrency = null;
    public static String returnDistance = null;
    public static String deliveryDistance = null;
    public static String authToken = null;
    /**
     * These four, together with fromDate and toDate, are the only fields reset sets back to null.
     */
    public static Calendar FromDateCalendar = null;
    public static String FromDateTime = null;
    public static Calendar ToDateCalendar = null;
    public static String ToDateTime = null;
    /**
     * Private and starts as an empty list; setmBikesList replaces the whole reference rather than
     * its contents.
     */
    private static List<BikeListModel> mBikesList = new ArrayList<>();
    /**
     * Public and starts empty; setBikeStations swaps the list reference rather than copying items
     * into it.
     */
    public static List<BikeStation> BikeStations = new ArrayList<>();
    public static String orderId = null;

    /**
     * Synchronized on the class so two threads calling it at once cannot both see null and create
     * two objects. The booking source is set only on this first creation; if reset runs before the
     * first getInstance call, bookingReq is already non-null here, so the branch is skipped and
     * bookingSource stays null.
     */
    public static synchronized BookingReq getInstance() {
        if (bookingReq == null) {
            bookingReq = new BookingReq();
            setBookingSource("Android");
        }
        return bookingReq;
    }

    /*Replaces the instance and clears the booking dates and times*/
    public static void reset() {
        // The new object must be stored before the setters run, since they are instance methods
        // called on it. Because each setter writes a static field, code still holding the old
        // instance sees the cleared dates too, and all other fields keep their values.
        bookingReq = new BookingReq();
        bookingReq.setToDate(null);
        bookingReq.setFromDate(null);
        bookingReq.setFromDateCalendar(null);
        bookingReq.setToDateCalendar(null);
        bookingReq.setToDateTime(null);
        bookingReq.setFromDateTime(null);
    }

    /**
     * Private, so objects come only from getInstance and reset.
     */
    private BookingReq() {

    }

    /**
     * Every getter is static and returns the current shared value, which is null for any field not
     * yet set, except the lists, the two model objects and isPickup, which start with values.
     */
    public static String getAuthToken() {
        return authToken;
    }

    public static Double getAutoDiscount() {
        return autoDiscount;
    }

    public static String getBankTransactionId() {
        return bankTransactionId;
    }

    public static Double getBaseTariff() {
        return baseTariff;
    }

    public static String getBikeId() {
        return bikeId;
    }

    public static String getBikeStationId() {
        return bikeStationId;
    }

    /**
     * Returns the shared list itself, so adding or removing stations through the result changes
     * what every later caller sees.
     */
    public static List<BikeStation> getBikeStations() {
        return BikeStations;
    }

    public static String getBookingId() {
        return bookingId;
    }

    public static String getBookingSource() {
        return bookingSource;
    }

    public static String getBookingType() {
        return bookingType;
    }

    public static String getCity() {
        return city;
    }

    public static BikeStation getClosestBikeStation() {
        return closestBikeStation;
    }

    public static String getDeliveryAddress() {
        return deliveryAddress;
    }

    public static Double getDeliveryCharge() {
        return deliveryCharge;
    }

    public static String getDeliveryDistance() {
        return deliveryDistance;
    }

    public static Double getDeliveryLocLatitude() {
        return deliveryLocLatitude;
    }

    public static Double getDeliveryLocLongitude() {
        return deliveryLocLongitude;
    }

    public static String getDeliverySlot() {
        return deliverySlot;
    }

    public static Double getDiscountedTariff() {
        return discountedTariff;
    }

    public static String getDisplayFromDate() {
        return displayFromDate;
    }

    public static String getDisplayToDate() {
        return displayToDate;
    }

    public static String getEmail() {
        return email;
    }


    public static String getFromDate() {
        return fromDate;
    }

    public static Calendar getFromDateCalendar() {
        return FromDateCalendar;
    }

    public static String getFromDateTime() {
        return FromDateTime;
    }

    public static String getName() {
        return name;
    }

    public static String getOrderId() {
        return orderId;
    }

    public static String getPaymentBank() {
        return paymentBank;
    }

    public static String getPaymentCurrency() {
        return paymentCurrency;
    }

    public static String getPaymentMode() {
        return paymentMode;
    }

    public static String getPaymentStatus() {
        return paymentStatus;
    }

    public static String getPaymentTransactionId() {
        return paymentTransactionId;
    }

    public static String getPaymentType() {
        return paymentType;
    }

    public static String getPhoneNumber() {
        return phoneNumber;
    }

    public static String getPromoCode() {
        return promoCode;
    }

    public static Double getPromoCodeDiscount() {
        return promoCodeDiscount;
    }

    public static Double getRedeemableCredits() {
        return redeemableCredits;
    }

    public static Double getRedeemedCredits() {
        return redeemedCredits;
    }

    public static String getReturnAddress() {
        return returnAddress;
    }

    public static String getReturnDistance() {
        return returnDistance;
    }

    public static Double getReturnLocLatitude() {
        return returnLocLatitude;
    }

    public static Double getReturnLocLongitude() {
        return returnLocLongitude;
    }

    public static Double getSecurityDeposit() {
        return securityDeposit;
    }

    public static String getStatus() {
        return status;
    }

    public static String getToDate() {
        return toDate;
    }

    public static Calendar getToDateCalendar() {
        return ToDateCalendar;
    }

    public static String getToDateTime() {
        return ToDateTime;
    }

    public static Double getTotal() {
        return total;
    }

    public static Double getTotalCredits() {
        return totalCredits;
    }

    public static String getUserId() {
        return userId;
    }

    /**
     * Returns the shared list itself, not a copy; changes made through it are seen by every
     * caller.
     */
    public static List<BikeListModel> getmBikesList() {
        return mBikesList;
    }

    public static BikeListModel getmBookedBikeModel() {
        return mBookedBikeModel;
    }

    public static GetPriceData getmGetPriceData() {
        return mGetPriceData;
    }

    public static boolean isPickup() {
        return isPickup;
    }

    /**
     * One of the five static setters; the remaining setters need an instance from getInstance.
     */
    public static void setBookingSource(String bookingSource) {
        BookingReq.bookingSource = bookingSource;
    }

    public static void setDeliveryDistance(String deliveryDistance) {
        BookingReq.deliveryDistance = deliveryDistance;
    }

    public static void setRedeemableCredits(Double redeemableCredits) {
        BookingReq.redeemableCredits = redeemableCredits;
    }

    public static void setRedeemedCredits(Double redeemedCredits) {
        BookingReq.redeemedCredits = redeemedCredits;
    }

    public static void setTotalCredits(Double totalCredits) {
        BookingReq.totalCredits = totalCredits;
    }

    /**
     * Instance setters from here on; each writes the static field, so the value is the same
     * whichever instance is used, including one already replaced by reset.
     */
    public void setAuthToken(String authToken) {
        BookingReq.authToken = authToken;
    }

    public void setAutoDiscount(Double autoDiscount) {
        BookingReq.autoDiscount = autoDiscount;
    }

    public void setBankTransactionId(String bankTransactionId) {
        BookingReq.bankTransactionId = bankTransactionId;
    }

    public void setBaseTariff(Double baseTariff) {
        BookingReq.baseTariff = baseTariff;
    }

    public void setBikeId(String bikeId) {
        BookingReq.bikeId = bikeId;
    }

    public void setBikeStationId(String bikeStationId) {
        BookingReq.bikeStationId = bikeStationId;
    }

    /**
     * this.BikeStations still names the static field; the caller's list becomes the shared one, so
     * later changes to that list show through getBikeStations.
     */
    public void setBikeStations(List<BikeStation> bikeStations) {
        this.BikeStations = bikeStations;
    }

    public void setBookingId(String bookingId) {
        BookingReq.bookingId = bookingId;
    }

    public void setBookingType(String bookingType) {
        BookingReq.bookingType = bookingType;
    }

    public void setCity(String city) {
        BookingReq.city = city;
    }

    public void setClosestBikeStation(BikeStation closestBikeStation) {
        BookingReq.closestBikeStation = closestBikeStation;
    }

    public void setDeliveryAddress(String deliveryAddress) {
        BookingReq.deliveryAddress = deliveryAddress;
    }

    public void setDeliveryCharge(Double deliveryCharge) {
        // Assigned through this, but the field is static, so it behaves like the other setters.
        this.deliveryCharge = deliveryCharge;
    }

    public void setDeliveryLocLatitude(Double deliveryLocLatitude) {
        BookingReq.deliveryLocLatitude = deliveryLocLatitude;
    }

    public void setDeliveryLocLongitude(Double deliveryLocLongitude) {
        BookingReq.deliveryLocLongitude = deliveryLocLongitude;
    }

    public void setDeliverySlot(String deliverySlot) {
        BookingReq.deliverySlot = deliverySlot;
    }

    public void setDiscountedTariff(Double discountedTariff) {
        BookingReq.discountedTariff = discountedTariff;
    }

    /**
     * Written through this, which still targets the static field; nothing else in this class sets
     * or clears it.
     */
    public void setDisplayFromDate(String displayFromDate) {
        this.displayFromDate = displayFromDate;
    }

    public void setDisplayToDate(String displayToDate) {
        this.displayToDate = displayToDate;
    }

    public void setEmail(String email) {
        BookingReq.email = email;
    }

    public void setFromDate(String fromDate) {
        BookingReq.fromDate = fromDate;
    }

    /**
     * No qualifier is needed because the parameter differs from the capitalized field name only in
     * case.
     */
    public void setFromDateCalendar(Calendar fromDateCalendar) {
        FromDateCalendar = fromDateCalendar;
    }

    public void setFromDateTime(String fromDateTime) {
        FromDateTime = fromDateTime;
    }

    /**
     * Named setIsPickup while the reader is isPickup(); both use the one static boolean.
     */
    public void setIsPickup(boolean pickup) {
        BookingReq.isPickup = pickup;
    }

    public void setName(String name) {
        BookingReq.name = name;
    }

    public void setOrderId(String orderId) {
        // Also static despite the this qualifier; reset leaves the order id in place.
        this.orderId = orderId;
    }

    public void setPaymentBank(String paymentBank) {
        BookingReq.paymentBank = paymentBank;
    }

    public void setPaymentCurrency(String paymentCurrency) {
        BookingReq.paymentCurrency = paymentCurrency;
    }

    public void setPaymentMode(String paymentMode) {
        BookingReq.paymentMode = paymentMode;
    }

    public void setPaymentStatus(String paymentStatus) {
        BookingReq.paymentStatus = paymentStatus;
    }

    public void setPaymentTransactionId(String paymentTransactionId) {
        BookingReq.paymentTransactionId = paymentTransactionId;
    }

    public void setPaymentType(String paymentType) {
        BookingReq.paymentType = paymentType;
    }

    public void setPhoneNumber(String phoneNumber) {
        BookingReq.phoneNumber = phoneNumber;
    }

    public void setPromoCode(String promoCode) {
        BookingReq.promoCode = promoCode;
    }

    public void setPromoCodeDiscount(Double promoCodeDiscount) {
        BookingReq.promoCodeDiscount = promoCodeDiscount;
    }

    public void setReturnAddress(String returnAddress) {
        BookingReq.returnAddress = returnAddress;
    }

    public void setReturnDistance(String returnDistance) {
        BookingReq.returnDistance = returnDistance;
    }

    public void setReturnLocLatitude(Double returnLocLatitude) {
        BookingReq.returnLocLatitude = returnLocLatitude;
    }

    public void setReturnLocLongitude(Double returnLocLongitude) {
        BookingReq.returnLocLongitude = returnLocLongitude;
    }

    public void setSecurityDeposit(Double securityDeposit) {
        // Static like the rest; the value survives reset and any later getInstance call.
        this.securityDeposit = securityDeposit;
    }

    public void setStatus(String status) {
        BookingReq.status = status;
    }

    public void setToDate(String toDate) {
        BookingReq.toDate = toDate;
    }

    public void setToDateCalendar(Calendar toDateCalendar) {
        ToDateCalendar = toDateCalendar;
    }

    public void setToDateTime(String toDateTime) {
        ToDateTime = toDateTime;
    }

    public void setTotal(Double total) {
        // Static; getTotal returns whatever was stored last, across resets.
        this.total = total;
    }

    public void setUserId(String userId) {
        BookingReq.userId = userId;
    }

    /**
     * Replaces the list reference; passing null makes getmBikesList return null.
     */
    public void setmBikesList(List<BikeListModel> mBikesList) {
        BookingReq.mBikesList = mBikesList;
    }

    /**
     * Replaces the object created when the class loaded; passing null makes getmBookedBikeModel
     * return null.
     */
    public void setmBookedBikeModel(BikeListModel mBookedBikeModel) {
        BookingReq.mBookedBikeModel = mBookedBikeModel;
    }

    /**
     * Replaces the initial GetPriceData; passing null makes getmGetPriceData return null.
     */
    public void setmGetPriceData(GetPriceData mGetPriceData) {
        BookingReq.mGetPriceData = mGetPriceData;
    }
}
