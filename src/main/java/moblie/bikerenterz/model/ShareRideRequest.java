/*
 * Carries an order id, a pickup time, an amount and the user's latitude and longitude for a
 * share-ride request. All five are given to the constructor and can be changed through the
 * setters.
 */
package moblie.bikerenterz.model;

public class ShareRideRequest {
    private String orderId;
    private long pickupTime;
    /**
     * amount is a float while the coordinates are doubles. A float keeps only about seven
     * significant digits, so a double value passed in as amount is rounded to fit.
     */
    private float amount;
    private double userLat;
    private double userLng;

    public ShareRideRequest(String orderId, long pickupTime, float amount, double userLat, double userLng) {
        this.orderId = orderId;
        this.pickupTime = pickupTime;
        this.amount = amount;
        this.userLat = userLat;
        this.userLng = userLng;
    }

    public float getAmount() {
        return amount;
    }

    public String getOrderId() {
        return orderId;
    }

    public long getPickupTime() {
        return pickupTime;
    }

    public double getUserLat() {
        return userLat;
    }

    public double getUserLng() {
        return userLng;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPickupTime(long pickupTime) {
        this.pickupTime = pickupTime;
    }

    public void setUserLat(double userLat) {
        this.userLat = userLat;
    }

    public void setUserLng(double userLng) {
        this.userLng = userLng;
    }
}
