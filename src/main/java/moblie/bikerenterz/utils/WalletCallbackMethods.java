package moblie.bikerenterz.utils;

/**
 * Holds the last wallet result (Paytm, Mobikwik, PhonePe) and tells the one registered screen that
 * it changed. ActivityCalander reads the values under names of its own; each of those returns the
 * value in the place the screen passes it on to UpdateWalletTransactionStatusService.
 */
public class WalletCallbackMethods {
    public static WalletCallbackMethods instance;

    public String walletName;
    public String orderId;
    public String status;
    public String statusCode;
    public String statusMessage;
    public String txnId;
    public Double amount;

    /**
     * The screens implement this callback under different names; each default passes the call on
     * to the next name, so the one a screen overrides is reached.
     */
    public interface OnCustomStateListener {
        default void stateChanged() { onCustomStateChanged(); }

        default void onCustomStateChanged() { onCustomState(); }

        default void onCustomState() { onWalletTransactionRequested(); }

        default void onWalletTransactionRequested() { updateWalletTransactionStatus(); }

        default void updateWalletTransactionStatus() { }
    }

    public OnCustomStateListener listener;

    public static WalletCallbackMethods getInstance() {
        if (instance == null)
            instance = new WalletCallbackMethods();
        return instance;
    }

    public void setOnCustomStateListener(OnCustomStateListener listener) {
        this.listener = listener;
    }

    public void setListener(OnCustomStateListener listener) { setOnCustomStateListener(listener); }

    /**
     * Stores the result, then notifies the listener, if one is set.
     */
    public void dispatchPaymentResult(String walletName, String orderId, String status, String statusCode,
                                      String statusMessage, String txnId, Double amount) {
        this.walletName = walletName;
        this.orderId = orderId;
        this.status = status;
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
        this.txnId = txnId;
        this.amount = amount;
        if (listener != null)
            listener.stateChanged();
    }

    public void notifyWalletLinked(String walletName, String orderId, String status, String statusCode, String statusMessage, String txnId, double amount) { dispatchPaymentResult(walletName, orderId, status, statusCode, statusMessage, txnId, amount); }

    public String getWalletName() {
        return walletName;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public String getTxnId() {
        return txnId;
    }

    public Double getAmount() {
        return amount;
    }

    // Names read by ActivityCalander
    public String getObjectStateId() { return orderId; }

    public String getCurrentState() { return status; }

    public String getStatusDescription() { return statusMessage; }

    public String getResponseCode() { return txnId; }
}
