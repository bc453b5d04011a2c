/*
 * Collects the values for a start-ride request in a mutable holder with no constructor arguments:
 * each field is set through its setter and read back through its getter, with no checks and no
 * defaults beyond Java's own.
 */
package moblie.bikerenterz.model;

/**
 * Unset fields keep Java defaults (0 for amount, duration and pickupTime, null for every string),
 * so a request built without calling a setter carries those values.
 */
public class SmartStartRideRequest {
    private String bookingSource;
    /**
     * amount is a float, unlike the double outstanding amounts in the status and history models,
     * so it holds about seven significant digits.
     */
    private float amount;
    private String paymentVia;
    private String registrationNumber;
    private String modelName;
    private String pickupArea;
    private long duration;
    private String promocode;
    private String rideType;
    private String subscriptionOrderId;
    private String unit;
    private String secretKey;
    private String vehicleType;
    private long pickupTime;

    public float getAmount() {
        return this.amount;
    }

    public String getBookingSource() {
        return this.bookingSource;
    }

    public long getDuration() {
        return this.duration;
    }

    public String getModelName() {
        return this.modelName;
    }

    public String getPaymentVia() {
        return this.paymentVia;
    }

    public String getPickupArea() {
        return this.pickupArea;
    }

    public long getPickupTime() {
        return this.pickupTime;
    }

    public String getPromocode() {
        return this.promocode;
    }

    public String getRegistrationNumber() {
        return this.registrationNumber;
    }

    public String getRideType() {
        return this.rideType;
    }

    public String getSecretKey() {
        return this.secretKey;
    }

    public String getSubscriptionOrderId() {
        return this.subscriptionOrderId;
    }

    public String getUnit() {
        return this.unit;
    }

    public String getVehicleType() {
        return this.vehicleType;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public void setBookingSource(String bookingSource) {
        this.bookingSource = bookingSource;
    }

    /**
     * Takes a long, while RideListData in the history model keeps duration as an int.
     */
    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setPaymentVia(String paymentVia) {
        this.paymentVia = paymentVia;
    }

    public void setPickupArea(String pickupArea) {
        this.pickupArea = pickupArea;
    }

    public void setPickupTime(long pickupTime) {
        this.pickupTime = pickupTime;
    }

    public void setPromocode(String promocode) {
        this.promocode = promocode;
    }

    public void setRegistrationNumber(String registrationNumber) {
        this.registrationNumber = registrationNumber;
    }

    public void setRideType(String rideType) {
        this.rideType = rideType;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public void setSubscriptionOrderId(String subscriptionOrderId) {
        this.subscriptionOrderId = subscriptionOrderId;
    }

    /**
     * unit is a free string kept apart from duration; nothing here checks the two together.
     */
    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }
}
