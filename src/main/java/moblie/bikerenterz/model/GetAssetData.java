/*
 * Holds one reading of a vehicle's state: battery value and level, device time, trip and total
 * distance, position, throttle, and lock and validity flags. All fields are primitives set through
 * plain setters, so a new instance reads zeros and false until it is filled.
 */
package moblie.bikerenterz.model;

public class GetAssetData {

    /**
     * Both battery and batteryLevel are kept side by side: battery is a double and batteryLevel an
     * int, and neither is derived from the other here.
     */
    private double battery;
    private int batteryLevel;
    /**
     * A long with no unit fixed in this class, so callers decide how to read it.
     */
    private long deviceTime;
    private double distance;
    private double latitude;
    private boolean locked;
    private double longitude;
    private double throttle;
    private double totalDistance;
    /**
     * Defaults to false, so an unfilled instance reads as not valid and, through locked, as
     * unlocked too.
     */
    private boolean valid;

    public double getBattery() {
        return battery;
    }

    public int getBatteryLevel() {
        return batteryLevel;
    }

    public long getDeviceTime() {
        return deviceTime;
    }

    public double getDistance() {
        return distance;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getThrottle() {
        return throttle;
    }

    public double getTotalDistance() {
        return totalDistance;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isValid() {
        return valid;
    }

    public void setBattery(double battery) {
        this.battery = battery;
    }

    public void setBatteryLevel(int batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public void setDeviceTime(long deviceTime) {
        this.deviceTime = deviceTime;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setThrottle(double throttle) {
        this.throttle = throttle;
    }

    public void setTotalDistance(double totalDistance) {
        this.totalDistance = totalDistance;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }
}
