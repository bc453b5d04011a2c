/*
 * Carries what is needed to confirm a booking extension: the order id, a duration with its unit,
 * an amount and the payment choice. The constructor sets all five at once, and the setters allow
 * later changes.
 */
package moblie.bikerenterz.model;

public class GetExtendCycleRequest {

    // sending in request

    private String orderId;
    private int duration;
    private double amount;
    /**
     * duration means nothing without unit. The two are set together, and nothing here checks the
     * unit value.
     */
    private String unit;
    private String paymentVia;

    /**
     * The price argument is stored in the amount field, so getAmount returns whatever was passed
     * here as price.
     */
    public GetExtendCycleRequest(String orderId, int duration, double price, String unit, String paymentVia) {

        this.orderId = orderId;
        this.duration = duration;
        this.amount = price;
        this.unit = unit;
        this.paymentVia = paymentVia;

    }

    public double getAmount() {
        return amount;
    }

    public int getDuration() {
        return duration;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPaymentVia() {
        return paymentVia;
    }

    public String getUnit() {
        return unit;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPaymentVia(String paymentVia) {
        this.paymentVia = paymentVia;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
