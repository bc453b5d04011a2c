/*
 * Describes one rentable vehicle at a station: station identity, address and coordinates, vehicle
 * model and image, battery and pricing figures, bleId and MAC identifiers, status flags, and a
 * separate vehicle coordinate. Every method is a plain getter or setter, so the object does no
 * calculation and keeps no field consistent with another.
 */
package moblie.bikerenterz.model;

public class ParkingZone {

    /**
     * The station fields and vehicle fields are independent. stationLat/stationLng and
     * latitude/longitude are two separate coordinate pairs, and setting one pair never updates the
     * other.
     */
    private String stationId;
    private String stationName;
    private String cityName;
    private String stationAddress;
    private double stationLat;
    private double stationLng;
    private String modelName;
    private String bikeImageUrl;
    /**
     * The numeric fields are primitives, so an unset battery level or cycle count reads 0 and an
     * unset distance, free kms or price reads 0.0, which cannot be told apart from a real zero.
     */
    private int batteryLevel;
    private double freeKms;
    private double pricePerDay;
    /**
     * bleId and macAddress are stored as plain strings with no format check.
     */
    private String bleId;
    private String vehicleType;
    /**
     * Distance is stored as given; this class fixes neither its unit nor the point it is measured
     * from.
     */
    private double distance;
    private int cycleCount;
    private String vehicleStatus;
    /**
     * The boolean flags default to false until set, so a zone read without these values appears
     * not subscription-enabled and in parking.
     */
    private boolean subscriptionEnabled;
    private double latitude;
    private double longitude;
    private String macAddress;
    private String manufacturerName;
    /**
     * registrationNumber and manufacturerName are free text here.
     */
    private String registrationNumber;
    private boolean notInParking;

    public int getBatteryLevel() {
        return batteryLevel;
    }

    public void setBatteryLevel(int batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public String getBikeImageUrl() {
        return bikeImageUrl;
    }

    public void setBikeImageUrl(String bikeImageUrl) {
        this.bikeImageUrl = bikeImageUrl;
    }

    public String getBleId() {
        return bleId;
    }

    public void setBleId(String bleId) {
        this.bleId = bleId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public int getCycleCount() {
        return cycleCount;
    }

    public void setCycleCount(int cycleCount) {
        this.cycleCount = cycleCount;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public double getFreeKms() {
        return freeKms;
    }

    public void setFreeKms(double freeKms) {
        this.freeKms = freeKms;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getManufacturerName() {
        return manufacturerName;
    }

    public void setManufacturerName(String manufacturerName) {
        this.manufacturerName = manufacturerName;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    /**
     * The boolean getters use the is prefix, so the bean-style property names are notInParking and
     * subscriptionEnabled.
     */
    public boolean isNotInParking() {
        return notInParking;
    }

    public void setNotInParking(boolean notInParking) {
        this.notInParking = notInParking;
    }

    public double getPricePerDay() {
        return pricePerDay;
    }

    public void setPricePerDay(double pricePerDay) {
        this.pricePerDay = pricePerDay;
    }

    public String getRegistrationNumber() {
        return registrationNumber;
    }

    public void setRegistrationNumber(String registrationNumber) {
        this.registrationNumber = registrationNumber;
    }

    public String getStationAddress() {
        return stationAddress;
    }

    public void setStationAddress(String stationAddress) {
        this.stationAddress = stationAddress;
    }

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public boolean isSubscriptionEnabled() {
        return subscriptionEnabled;
    }

    public void setSubscriptionEnabled(boolean subscriptionEnabled) {
        this.subscriptionEnabled = subscriptionEnabled;
    }

    public String getVehicleStatus() {
        return vehicleStatus;
    }

    public void setVehicleStatus(String vehicleStatus) {
        this.vehicleStatus = vehicleStatus;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    /**
     * The station coordinate accessors sit at the end of the class but pair with the stationLat
     * and stationLng fields declared near the top.
     */
    public double getStationLat() {
        return stationLat;
    }

    public void setStationLat(double stationLat) {
        this.stationLat = stationLat;
    }

    public double getStationLng() {
        return stationLng;
    }

    public void setStationLng(double stationLng) {
        this.stationLng = stationLng;
    }
}
