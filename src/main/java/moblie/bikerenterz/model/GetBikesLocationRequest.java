/*
 * Collects the inputs of a bike-location query: an auth token, a city, a delivery slot, a date
 * range given as two strings, and a return-location coordinate pair. There is no constructor, so
 * callers fill each field through its setter, and nothing checks that fromDate comes before
 * toDate.
 */
package moblie.bikerenterz.model;

public class GetBikesLocationRequest {

    private String authToken;
    private String city;
    private String deliverySlot;
    private String fromDate;
    /**
     * These are primitive doubles, so an unset return location reads as 0.0, 0.0 rather than being
     * absent.
     */
    private double returnLocLatitude;
    private double returnLocLongitude;
    private String toDate;

    public String getAuthToken() {
        return authToken;
    }

    public String getCity() {
        return city;
    }

    public String getDeliverySlot() {
        return deliverySlot;
    }

    public String getFromDate() {
        return fromDate;
    }

    public double getReturnLocLatitude() {
        return returnLocLatitude;
    }

    public double getReturnLocLongitude() {
        return returnLocLongitude;
    }

    public String getToDate() {
        return toDate;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDeliverySlot(String deliverySlot) {
        this.deliverySlot = deliverySlot;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setReturnLocLatitude(double returnLocLatitude) {
        this.returnLocLatitude = returnLocLatitude;
    }

    public void setReturnLocLongitude(double returnLocLongitude) {
        this.returnLocLongitude = returnLocLongitude;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }
}
