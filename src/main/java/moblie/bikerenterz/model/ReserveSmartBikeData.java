/*
 * Holds the cancellation charge, the order ID and a numeric otp from a reservation reply; no
 * constructor is declared, so they read 0, null and 0 until set.
 */
package moblie.bikerenterz.model;

public class ReserveSmartBikeData {
    private float cancellationCharges;

    private String orderId;

    private int otp;

    public float getCancellationCharges() {
        return cancellationCharges;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getOtp() {
        return otp;
    }

    public void setCancellationCharges(float cancellationCharges) {
        this.cancellationCharges = cancellationCharges;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOtp(int otp) {
        this.otp = otp;
    }
}
