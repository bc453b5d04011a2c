/*
 * Carries the data for a station lookup: the user's current coordinates and address parts as
 * strings, the auth and push tokens, and optional delivery coordinates. It has only fields with
 * plain getters and setters, so nothing is checked or filled in by itself.
 */
package moblie.bikerenterz.model;

public class BikeStationRequest {
    /**
     * The user's coordinates are kept as Strings. Turning them into numbers is left to whoever
     * fills or reads this object.
     */
    private String currentUserLocLatitude;
    private String currentUserLocLongitude;
    private String currentUserAddress;
    private String currentUserAddressLine;
    private String currentUserSubLocality;
    private String currentUserCity;
    private String currentUserCountry;
    /**
     * Both tokens start null and stay null until their setters are called.
     */
    private String authToken;
    private String pushToken;
    /**
     * Delivery coordinates are boxed Doubles, so null is possible and unboxing them without a
     * check throws NullPointerException.
     */
    private Double deliveryLocLatitude;
    private Double deliveryLocLongitude;

    public String getAuthToken() {
        return authToken;
    }

    public String getCurrentUserAddress() {
        return currentUserAddress;
    }

    public String getCurrentUserAddressLine() {
        return currentUserAddressLine;
    }

    public String getCurrentUserCity() {
        return currentUserCity;
    }

    public String getCurrentUserCountry() {
        return currentUserCountry;
    }

    public String getCurrentUserLocLatitude() {
        return currentUserLocLatitude;
    }

    public String getCurrentUserLocLongitude() {
        return currentUserLocLongitude;
    }

    public String getCurrentUserSubLocality() {
        return currentUserSubLocality;
    }

    public Double getDeliveryLocLatitude() {
        return deliveryLocLatitude;
    }

    public Double getDeliveryLocLongitude() {
        return deliveryLocLongitude;
    }

    public String getPushToken() {
        return pushToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setCurrentUserAddress(String currentUserAddress) {
        this.currentUserAddress = currentUserAddress;
    }

    public void setCurrentUserAddressLine(String currentUserAddressLine) {
        this.currentUserAddressLine = currentUserAddressLine;
    }

    public void setCurrentUserCity(String currentUserCity) {
        this.currentUserCity = currentUserCity;
    }

    public void setCurrentUserCountry(String currentUserCountry) {
        this.currentUserCountry = currentUserCountry;
    }

    public void setCurrentUserLocLatitude(String currentUserLocLatitude) {
        this.currentUserLocLatitude = currentUserLocLatitude;
    }

    public void setCurrentUserLocLongitude(String currentUserLocLongitude) {
        this.currentUserLocLongitude = currentUserLocLongitude;
    }

    public void setCurrentUserSubLocality(String currentUserSubLocality) {
        this.currentUserSubLocality = currentUserSubLocality;
    }

    public void setDeliveryLocLatitude(Double deliveryLocLatitude) {
        this.deliveryLocLatitude = deliveryLocLatitude;
    }

    public void setDeliveryLocLongitude(Double deliveryLocLongitude) {
        this.deliveryLocLongitude = deliveryLocLongitude;
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }
}
