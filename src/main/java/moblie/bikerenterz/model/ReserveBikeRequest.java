/*
 * Gathers everything sent to reserve a bike into one object: the bike, station and dates; the
 * renter's contact details; the delivery and return locations and addresses; credit and discount
 * figures; tariff and charge amounts; and the payment record. The constructor takes all forty-five
 * fields at once, and each field has a matching getter and setter with no conversion or check.
 * Amounts are split between String and Double fields, so callers must use the type each getter
 * declares.
 */
package moblie.bikerenterz.model;

public class ReserveBikeRequest {


    /**
     * Booking identity and period. fromDate and toDate are kept as raw strings, so their format is
     * whatever the caller supplies, and nothing here compares them.
     */
    private String bikeId;
    private String bookingId;
    private String fromDate;
    private String toDate;
    private String authToken;
    private String bikeStationId;
    private String name;
    private String email;
    private String phoneNumber;
    /**
     * The delivery coordinates are Strings, while the current-user coordinates further down are
     * Doubles, so the same kind of value takes a different type depending on the field.
     */
    private String deliveryLocLatitude;
    /**
     * bookingType sits between the two delivery coordinates in the field list, but the constructor
     * takes it after both of them.
     */
    private String bookingType;
    private String deliveryLocLongitude;
    /**
     * The three credit figures are stored as Strings and are never parsed or compared here, so a
     * value such as "50" stays text until a caller converts it.
     */
    private String redeemableCredits;
    private String redeemedCredits;
    private String totalCredits;
    private String cityName;
    private String bookingSource;
    /**
     * Both discounts are nullable Doubles. getAutoDiscount and getPromoCodeDiscount can return
     * null, and unboxing that into a primitive double throws NullPointerException.
     */
    private Double autoDiscount;
    private Double promoCodeDiscount;
    private String promoCode;
    /**
     * The late-return penalty and the hourly price are held as text, unlike the Double tariffs
     * further down.
     */
    private String lateReturnPenalty;
    private String hourlyPrice;
    /**
     * The return location mirrors the delivery location, with String coordinates here and a
     * separate address string below.
     */
    private String returnLocLatitude;
    private String returnLocLongitude;
    private String deliveryAddress;
    private String returnAddress;
    private String deliverySlotId;
    private String paymentTransactionId;
    private String orderId;
    /**
     * allowedDistance is a String in this class, while PromocodeRequest and
     * ReserveRescheduleRequest hold it as a Double, so a value copied between them needs
     * converting.
     */
    private String allowedDistance;
    private String paymentVia;
    /**
     * Tariff, total and charge amounts are nullable Doubles. Nothing here checks that totalAmount
     * agrees with baseTariff, the discounts, deliveryCharge and insuranceAmount.
     */
    private Double discountedTariff;
    /**
     * The payment identifiers and status are free text passed through unchanged; nothing here ties
     * paymentStatus to the other payment fields.
     */
    private String bankTransactionId;
    private String paymentType;
    private String paymentStatus;
    private Double totalAmount;
    private Double baseTariff;
    private Double deliveryCharge;
    private String paymentBank;
    private Double deliveryDistance;
    private Double paymentCurrency;
    private String paymentMode;
    /**
     * The user's current position is kept apart from the delivery and return coordinates and is
     * typed as Double, so it may be null.
     */
    private Double currentUserLocLatitude;
    private Double currentUserLocLongitude;
    private Double insuranceAmount;


    /**
     * The parameter order differs from the field order: toDate is the third argument, fromDate is
     * the sixth, and bookingType comes after deliveryLocLongitude. Most neighbouring parameters
     * share a type, so swapping two Strings or two Doubles still compiles; for example, a call
     * that passes the start date third stores it in toDate. Calls must follow this exact order.
     */
    public ReserveBikeRequest(String bikeId, String bookingId, String toDate, String authToken, String bikeStationId, String fromDate, String name, String email, String phoneNumber, String deliveryLocLatitude, String deliveryLocLongitude, String bookingType,
                              String redeemableCredits, String redeemedCredits, String totalCredits, String cityName, String bookingSource,
                              Double autoDiscount, Double promoCodeDiscount, String promoCode, String lateReturnPenalty, String hourlyPrice,
                              String returnLocLatitude, String returnLocLongitude, String deliveryAddress, String returnAddress, String deliverySlotId,
                              String paymentTransactionId, String orderId, String allowedDistance, String paymentVia, Double discountedTariff,
                              String bankTransactionId, String paymentType, String paymentStatus, Double totalAmount, Double baseTariff, Double deliveryCharge,
                              String paymentBank, Double deliveryDistance, Double paymentCurrency, String paymentMode, Double currentUserLocLatitude, Double currentUserLocLongitude, Double insuranceAmount) {

        // Each argument is stored as given, with no copy, default or null check, so a null
        // argument leaves its field null.
        this.bikeId = bikeId;
        this.bookingId = bookingId;
        this.fromDate = fromDate;
        this.toDate = toDate;
        this.authToken = authToken;
        this.bikeStationId = bikeStationId;
        this.name = name;
        this.email = email;
        this.phoneNumber = phoneNumber;
        this.deliveryLocLatitude = deliveryLocLatitude;
        this.bookingType = bookingType;
        this.deliveryLocLongitude = deliveryLocLongitude;
        this.redeemableCredits = redeemableCredits;
        this.redeemedCredits = redeemedCredits;
        this.totalCredits = totalCredits;
        this.cityName = cityName;
        this.bookingSource = bookingSource;
        this.autoDiscount = autoDiscount;
        this.promoCodeDiscount = promoCodeDiscount;
        this.promoCode = promoCode;
        this.lateReturnPenalty = lateReturnPenalty;
        this.hourlyPrice = hourlyPrice;
        this.returnLocLatitude = returnLocLatitude;
        this.returnLocLongitude = returnLocLongitude;
        this.deliveryAddress = deliveryAddress;
        this.returnAddress = returnAddress;
        this.deliverySlotId = deliverySlotId;
        this.paymentTransactionId = paymentTransactionId;
        this.orderId = orderId;
        this.allowedDistance = allowedDistance;
        this.paymentVia = paymentVia;
        this.discountedTariff = discountedTariff;
        this.bankTransactionId = bankTransactionId;
        this.paymentType = paymentType;
        this.paymentStatus = paymentStatus;
        this.totalAmount = totalAmount;
        this.baseTariff = baseTariff;
        this.deliveryCharge = deliveryCharge;
        this.paymentBank = paymentBank;
        this.deliveryDistance = deliveryDistance;
        this.paymentCurrency = paymentCurrency;
        this.paymentMode = paymentMode;
        this.currentUserLocLatitude = currentUserLocLatitude;
        this.currentUserLocLongitude = currentUserLocLongitude;
        this.insuranceAmount = insuranceAmount;
    }

    /**
     * Returns the distance exactly as stored text; parse it before comparing it with any numeric
     * limit.
     */
    public String getAllowedDistance() {
        return allowedDistance;
    }

    public String getAuthToken() {
        return authToken;
    }

    /**
     * Returns null if the constructor or setter received null.
     */
    public Double getAutoDiscount() {
        return autoDiscount;
    }

    public String getBankTransactionId() {
        return bankTransactionId;
    }

    /**
     * Returns the boxed value, so assigning it to a primitive double throws NullPointerException
     * when the field holds null.
     */
    public Double getBaseTariff() {
        return baseTariff;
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

    public String getBookingSource() {
        return bookingSource;
    }

    public String getBookingType() {
        return bookingType;
    }

    public String getCityName() {
        return cityName;
    }

    public Double getCurrentUserLocLatitude() {
        return currentUserLocLatitude;
    }

    public Double getCurrentUserLocLongitude() {
        return currentUserLocLongitude;
    }

    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    public Double getDeliveryCharge() {
        return deliveryCharge;
    }

    public Double getDeliveryDistance() {
        return deliveryDistance;
    }

    public String getDeliveryLocLatitude() {
        return deliveryLocLatitude;
    }

    public String getDeliveryLocLongitude() {
        return deliveryLocLongitude;
    }

    public String getDeliverySlotId() {
        return deliverySlotId;
    }

    public Double getDiscountedTariff() {
        return discountedTariff;
    }

    public String getEmail() {
        return email;
    }

    /**
     * Returns the start of the period, which the constructor takes as its sixth argument, not its
     * third.
     */
    public String getFromDate() {
        return fromDate;
    }

    public String getHourlyPrice() {
        return hourlyPrice;
    }

    public Double getInsuranceAmount() {
        return insuranceAmount;
    }

    public String getLateReturnPenalty() {
        return lateReturnPenalty;
    }

    public String getName() {
        return name;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPaymentBank() {
        return paymentBank;
    }

    public Double getPaymentCurrency() {
        return paymentCurrency;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public String getPaymentTransactionId() {
        return paymentTransactionId;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public String getPaymentVia() {
        return paymentVia;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public Double getPromoCodeDiscount() {
        return promoCodeDiscount;
    }

    public String getRedeemableCredits() {
        return redeemableCredits;
    }

    public String getRedeemedCredits() {
        return redeemedCredits;
    }

    public String getReturnAddress() {
        return returnAddress;
    }

    public String getReturnLocLatitude() {
        return returnLocLatitude;
    }

    public String getReturnLocLongitude() {
        return returnLocLongitude;
    }

    /**
     * Set from the constructor's third argument, which comes just before authToken.
     */
    public String getToDate() {
        return toDate;
    }

    /**
     * Returned as stored; it is not recomputed from the tariff, discount and charge fields.
     */
    public Double getTotalAmount() {
        return totalAmount;
    }

    public String getTotalCredits() {
        return totalCredits;
    }


    /**
     * Each setter replaces one field and leaves the rest untouched, so changing a tariff or
     * discount does not update totalAmount.
     */
    public void setAllowedDistance(String allowedDistance) {
        this.allowedDistance = allowedDistance;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setAutoDiscount(Double autoDiscount) {
        this.autoDiscount = autoDiscount;
    }

    public void setBankTransactionId(String bankTransactionId) {
        this.bankTransactionId = bankTransactionId;
    }

    /**
     * Replaces only the base tariff; discountedTariff and totalAmount keep their old values.
     */
    public void setBaseTariff(Double baseTariff) {
        this.baseTariff = baseTariff;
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

    public void setBookingSource(String bookingSource) {
        this.bookingSource = bookingSource;
    }

    public void setBookingType(String bookingType) {
        this.bookingType = bookingType;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    /**
     * Takes a Double, so null is accepted and clears the stored latitude.
     */
    public void setCurrentUserLocLatitude(Double currentUserLocLatitude) {
        this.currentUserLocLatitude = currentUserLocLatitude;
    }

    public void setCurrentUserLocLongitude(Double currentUserLocLongitude) {
        this.currentUserLocLongitude = currentUserLocLongitude;
    }

    public void setDeliveryAddress(String deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public void setDeliveryCharge(Double deliveryCharge) {
        this.deliveryCharge = deliveryCharge;
    }

    public void setDeliveryDistance(Double deliveryDistance) {
        this.deliveryDistance = deliveryDistance;
    }

    public void setDeliveryLocLatitude(String deliveryLocLatitude) {
        this.deliveryLocLatitude = deliveryLocLatitude;
    }

    public void setDeliveryLocLongitude(String deliveryLocLongitude) {
        this.deliveryLocLongitude = deliveryLocLongitude;
    }

    public void setDeliverySlotId(String deliverySlotId) {
        this.deliverySlotId = deliverySlotId;
    }

    public void setDiscountedTariff(Double discountedTariff) {
        this.discountedTariff = discountedTariff;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * There is no check that the new start date stays before toDate.
     */
    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setHourlyPrice(String hourlyPrice) {
        this.hourlyPrice = hourlyPrice;
    }

    public void setInsuranceAmount(Double insuranceAmount) {
        this.insuranceAmount = insuranceAmount;
    }

    public void setLateReturnPenalty(String lateReturnPenalty) {
        this.lateReturnPenalty = lateReturnPenalty;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPaymentBank(String paymentBank) {
        this.paymentBank = paymentBank;
    }

    public void setPaymentCurrency(Double paymentCurrency) {
        this.paymentCurrency = paymentCurrency;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public void setPaymentTransactionId(String paymentTransactionId) {
        this.paymentTransactionId = paymentTransactionId;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public void setPaymentVia(String paymentVia) {
        this.paymentVia = paymentVia;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }

    public void setPromoCodeDiscount(Double promoCodeDiscount) {
        this.promoCodeDiscount = promoCodeDiscount;
    }

    public void setRedeemableCredits(String redeemableCredits) {
        this.redeemableCredits = redeemableCredits;
    }

    public void setRedeemedCredits(String redeemedCredits) {
        this.redeemedCredits = redeemedCredits;
    }

    public void setReturnAddress(String returnAddress) {
        this.returnAddress = returnAddress;
    }

    public void setReturnLocLatitude(String returnLocLatitude) {
        this.returnLocLatitude = returnLocLatitude;
    }

    public void setReturnLocLongitude(String returnLocLongitude) {
        this.returnLocLongitude = returnLocLongitude;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    /**
     * Sets the total independently; the charge and discount fields must be kept consistent with it
     * separately.
     */
    public void setTotalAmount(Double totalAmount) {
        this.totalAmount = totalAmount;
    }

    /**
     * Stored as text, like the other two credit fields.
     */
    public void setTotalCredits(String totalCredits) {
        this.totalCredits = totalCredits;
    }
}
