/*
 * Pairs an order id with a pickup time, held as a long, in a request about the price of sharing a
 * ride. The constructor sets both values, and the setters can replace either one.
 */
package moblie.bikerenterz.model;

public class ShareRidePriceRequest {
    private String orderId;
    private long pickupTime;

    public ShareRidePriceRequest(String orderId, long pickupTime) {
        this.orderId = orderId;
        this.pickupTime = pickupTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public long getPickupTime() {
        return pickupTime;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPickupTime(long pickupTime) {
        this.pickupTime = pickupTime;
    }
}
