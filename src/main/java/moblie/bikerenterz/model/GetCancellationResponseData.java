/*
 * Holds the amounts of a cancellation quote: the charge, the redeemed credits and those to be
 * added back, the total and the refund total, plus an order id string. All amounts are primitive
 * doubles that read 0.0 until set. No method relates them to each other, so any sum, such as a
 * refund figure, arrives already computed.
 */
package moblie.bikerenterz.model;

public class GetCancellationResponseData {

    private double cancellationCharge;
    private double creditsToBeAddedBack;
    /**
     * The only non-numeric field, and so the one value here that can be null.
     */
    private String orderId;
    private double redeemedCredits;
    private double totalAmount;
    private double totalRefundAmount;

    public double getCancellationCharge() {
        return cancellationCharge;
    }

    public double getCreditsToBeAddedBack() {
        return creditsToBeAddedBack;
    }

    public String getOrderId() {
        return orderId;
    }

    public double getRedeemedCredits() {
        return redeemedCredits;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public double getTotalRefundAmount() {
        return totalRefundAmount;
    }

    public void setCancellationCharge(double cancellationCharge) {
        this.cancellationCharge = cancellationCharge;
    }

    public void setCreditsToBeAddedBack(double creditsToBeAddedBack) {
        this.creditsToBeAddedBack = creditsToBeAddedBack;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setRedeemedCredits(double redeemedCredits) {
        this.redeemedCredits = redeemedCredits;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTotalRefundAmount(double totalRefundAmount) {
        this.totalRefundAmount = totalRefundAmount;
    }
}
