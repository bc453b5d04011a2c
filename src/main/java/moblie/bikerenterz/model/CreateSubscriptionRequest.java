/*
 * Gathers the choices for starting a subscription: the vehicle, its model and registration, the
 * city and parking, the pickup time and duration, add-ons, promo code, payment channel and amount.
 * After the implicit no-argument constructor it offers only getters and setters, with no checks.
 * Primitive fields start at 0, 0.0 or false, and the String fields start at null.
 */
package moblie.bikerenterz.model;

import java.util.ArrayList;
import java.util.List;

public class CreateSubscriptionRequest {

    /**
     * Starts as an empty list, so a request with no add-ons needs no setter call; getAddOnnIds
     * returns this same list, so adding ids to it changes the request directly.
     */
    private List<String> addOnnIds = new ArrayList<>();
    /**
     * Primitive double that defaults to 0.0 when unset; it is not worked out here from duration,
     * add-ons or promo code, so the caller must set it to match them.
     */
    private double amount;
    private String bookingSource;
    private String cityName;
    /**
     * duration and pickupTime are primitive longs that default to 0; the unit string is held
     * separately, and nothing here links it to duration or converts between units.
     */
    private long duration;
    private String modelName;
    private String parkingId;
    private String paymentVia;
    private long pickupTime;
    private String promocode;
    private String promocodeType;
    /**
     * Primitive boolean, false unless setQrScan(true) is called.
     */
    private boolean qrScan;
    private String registrationNumber;
    private String unit;
    private String vehicleType;

    public List<String> getAddOnnIds() {
        return addOnnIds;
    }

    public double getAmount() {
        return amount;
    }

    public String getBookingSource() {
        return bookingSource;
    }

    public String getCityName() {
        return cityName;
    }

    public long getDuration() {
        return duration;
    }

    public String getModelName() {
        return modelName;
    }

    public String getParkingId() {
        return parkingId;
    }

    public String getPaymentVia() {
        return paymentVia;
    }

    public long getPickupTime() {
        return pickupTime;
    }

    public String getPromocode() {
        return promocode;
    }

    public String getPromocodeType() {
        return promocodeType;
    }

    public String getRegistrationNumber() {
        return registrationNumber;
    }

    public String getUnit() {
        return unit;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public boolean isQrScan() {
        return qrScan;
    }

    public void setAddOnnIds(List<String> addOnnIds) {
        this.addOnnIds = addOnnIds;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setBookingSource(String bookingSource) {
        this.bookingSource = bookingSource;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setParkingId(String parkingId) {
        this.parkingId = parkingId;
    }

    public void setPaymentVia(String paymentVia) {
        this.paymentVia = paymentVia;
    }

    public void setPickupTime(long pickupTime) {
        this.pickupTime = pickupTime;
    }

    public void setPromocode(String promocode) {
        this.promocode = promocode;
    }

    public void setPromocodeType(String promocodeType) {
        this.promocodeType = promocodeType;
    }

    public void setQrScan(boolean qrScan) {
        this.qrScan = qrScan;
    }

    public void setRegistrationNumber(String registrationNumber) {
        this.registrationNumber = registrationNumber;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }
}
