/*
 * Carries the data that confirms a subscription payment: the subscription id, the payment and bank
 * transaction ids, the payment channel and the total amount. Values are set through setters after
 * the implicit no-argument constructor.
 */
package moblie.bikerenterz.model;

public class ConfirmSubscriptionRequest {

    private String bankTransactionId;
    private String paymentTransactionId;
    private String paymentVia;
    private String subscriptionId;
    /**
     * A primitive double, so an unset amount reads as 0.0 rather than null, and a caller cannot
     * tell a missing value from a real zero. Being binary floating point, 0.1 + 0.2 yields
     * 0.30000000000000004, not 0.3.
     */
    private double totalAmount;

    public String getBankTransactionId() {
        return bankTransactionId;
    }

    public String getPaymentTransactionId() {
        return paymentTransactionId;
    }

    public String getPaymentVia() {
        return paymentVia;
    }

    public String getSubscriptionId() {
        return subscriptionId;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setBankTransactionId(String bankTransactionId) {
        this.bankTransactionId = bankTransactionId;
    }

    public void setPaymentTransactionId(String paymentTransactionId) {
        this.paymentTransactionId = paymentTransactionId;
    }

    public void setPaymentVia(String paymentVia) {
        this.paymentVia = paymentVia;
    }

    public void setSubscriptionId(String subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }
}
