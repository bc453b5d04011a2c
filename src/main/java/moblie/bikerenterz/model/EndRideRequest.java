/*
 * Plain mutable holder with no constructor, so the order id starts as null and both coordinates
 * start at 0.0 until their setters run.
 */
package moblie.bikerenterz.model;

/**
 * Body of booking/endRide: the ride and where the user ends it.
 */
public class EndRideRequest {

    private String orderId;
    /**
     * A default of 0.0 cannot be told apart from a real zero coordinate, so set both coordinates
     * before the request is sent.
     */
    private double latitude;
    private double longitude;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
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
}
