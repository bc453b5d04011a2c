/*
 * Carries two strings, orderId and paymentVia, which the constructor sets and setters can replace;
 * there is no other logic or validation.
 */
package moblie.bikerenterz.model;

public class SmartRidePayOutstandingAmountRequest {

    private String orderId;
    private String paymentVia;

    public SmartRidePayOutstandingAmountRequest(String orderId, String paymentVia) {
        this.orderId = orderId;
        this.paymentVia = paymentVia;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPaymentVia() {
        return paymentVia;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPaymentVia(String paymentVia) {
        this.paymentVia = paymentVia;
    }
}
