/*
 * Holds the details of a bike reservation as a plain mutable bean: vehicle identity, city, a price
 * breakdown, trip distance and duration, a promo code, and pickup, drop and user locations. It has
 * no constructor with arguments, so a caller creates an empty instance and fills it through the
 * setters. Each getter returns whatever was last set. No field is checked or computed from
 * another, so keeping the amounts and coordinates consistent is up to whoever fills in the object.
 */
package moblie.bikerenterz.model;

public class ReserveSmartBikeRequest {

    /**
     * The String fields start as null and stay null until their setter runs, so a caller of any
     * getter must allow for null when a field was never filled in.
     */
    private String manufacturerName;
    private String registrationNumber;
    private String modelName;
    private String cityName;
    /**
     * The eight amount fields from basePrice to preTaxAmount are independent doubles. Nothing here
     * derives totalAmount from preTaxAmount, cgst and sgst, or subtracts credits or promo
     * discounts, so a caller that changes one amount must update the related ones itself.
     */
    private double basePrice;
    private double totalAmount;
    private double redeemableCredits;
    private double totalCredits;
    private double promoCodeDiscounts;
    private double cgst;
    private double sgst;
    private double preTaxAmount;
    private String vehicleType;
    private String pickupAddress;
    private String dropAddress;
    /**
     * distance and duration carry no unit in this class. They are stored as given and both read
     * 0.0 until set.
     */
    private double distance;
    private double duration;
    private String promocode;
    /**
     * Each location is split into a latitude, a longitude and text fields. The numeric fields
     * default to 0.0, which cannot be told apart from a real coordinate of zero, so these fields
     * alone do not show whether a point was ever set.
     */
    private double pickupLat;
    private double pickupLng;
    private double dropLat;
    private double dropLng;
    private String pickupArea;
    private String dropArea;

    /**
     * The user's own position is a third location group next to pickup and drop, with the same
     * lat, lng, address and area shape. Setting one group never touches the others.
     */
    private double userLat;
    private double userLng;
    private String userAddress;
    private String userArea;

    /**
     * The accessors for the fields up to registrationNumber are split into a block of getters
     * followed by a block of setters. To change one of these fields, look for its getter and its
     * setter in two places.
     */
    public String getManufacturerName() {
        return manufacturerName;
    }

    public String getModelName() {
        return modelName;
    }

    public double getBasePrice() {
        return basePrice;
    }

    public double getRedeemableCredits() {
        return redeemableCredits;
    }

    public double getCgst() {
        return cgst;
    }

    public double getSgst() {
        return sgst;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public String getPickupAddress() {
        return pickupAddress;
    }

    public String getDropAddress() {
        return dropAddress;
    }

    public double getDistance() {
        return distance;
    }

    public double getDuration() {
        return duration;
    }

    public String getPromocode() {
        return promocode;
    }

    public double getPickupLat() {
        return pickupLat;
    }

    public double getPickupLng() {
        return pickupLng;
    }

    public String getPickupArea() {
        return pickupArea;
    }

    public double getDropLat() {
        return dropLat;
    }

    public double getDropLng() {
        return dropLng;
    }

    public String getDropArea() {
        return dropArea;
    }

    public String getRegistrationNumber() {
        return registrationNumber;
    }

    public void setManufacturerName(String manufacturerName) {
        this.manufacturerName = manufacturerName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setBasePrice(double basePrice) {
        this.basePrice = basePrice;
    }

    public void setRedeemableCredits(double redeemableCredits) {
        this.redeemableCredits = redeemableCredits;
    }

    public void setCgst(double cgst) {
        this.cgst = cgst;
    }

    public void setSgst(double sgst) {
        this.sgst = sgst;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public void setPickupAddress(String pickupAddress) {
        this.pickupAddress = pickupAddress;
    }

    public void setDropAddress(String dropAddress) {
        this.dropAddress = dropAddress;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setDuration(double duration) {
        this.duration = duration;
    }

    public void setPromocode(String promocode) {
        this.promocode = promocode;
    }

    public void setPickupLat(double pickupLat) {
        this.pickupLat = pickupLat;
    }

    public void setPickupLng(double pickupLng) {
        this.pickupLng = pickupLng;
    }

    public void setPickupArea(String pickupArea) {
        this.pickupArea = pickupArea;
    }

    public void setDropLat(double dropLat) {
        this.dropLat = dropLat;
    }

    public void setDropLng(double dropLng) {
        this.dropLng = dropLng;
    }

    public void setDropArea(String dropArea) {
        this.dropArea = dropArea;
    }

    public void setRegistrationNumber(String registrationNumber) {
        this.registrationNumber = registrationNumber;
    }

    /**
     * From cityName onward, each field's getter and setter sit together as a pair, unlike the
     * split blocks above.
     */
    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public double getTotalCredits() {
        return totalCredits;
    }

    public void setTotalCredits(double totalCredits) {
        this.totalCredits = totalCredits;
    }

    public double getPromoCodeDiscounts() {
        return promoCodeDiscounts;
    }

    public void setPromoCodeDiscounts(double promoCodeDiscounts) {
        this.promoCodeDiscounts = promoCodeDiscounts;
    }

    public double getPreTaxAmount() {
        return preTaxAmount;
    }

    public void setPreTaxAmount(double preTaxAmount) {
        this.preTaxAmount = preTaxAmount;
    }

    public double getUserLat() {
        return userLat;
    }

    public void setUserLat(double userLat) {
        this.userLat = userLat;
    }

    public double getUserLng() {
        return userLng;
    }

    public void setUserLng(double userLng) {
        this.userLng = userLng;
    }

    public String getUserArea() {
        return userArea;
    }

    public void setUserArea(String userArea) {
        this.userArea = userArea;
    }

    public String getUserAddress() {
        return userAddress;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }
}
