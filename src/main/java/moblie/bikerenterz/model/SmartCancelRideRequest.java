/*
 * Request body holding one order id, filled through setOrderId because no constructor takes it.
 */
package moblie.bikerenterz.model;

public class SmartCancelRideRequest {

    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
