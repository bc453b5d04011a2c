/*
 * Request body that reports the outcome of a wallet transaction: the amount, auth token, order and
 * transaction ids, the wallet's name, and its status given as three strings for status, code and
 * message. Every field starts null and is filled through its own setter, since no constructor
 * takes them.
 */
package moblie.bikerenterz.model;

public class UpdateWalletTransactionStatusRequest {

    /**
     * A boxed Double rather than a double, so an amount that is never set stays null instead of
     * 0.0; setAmount(12.5) autoboxes the value.
     */
    private Double amount;
    private String authToken;
    private String orderId;
    private String status;
    /**
     * A string, unlike the int errorCode of the response classes, so a code keeps its exact text,
     * leading zeros included.
     */
    private String statusCode;
    private String statusMessage;
    private String txnId;
    private String walletName;

    public Double getAmount() {
        return amount;
    }

    public String getAuthToken() {
        return authToken;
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

    public String getWalletName() {
        return walletName;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public void setTxnId(String txnId) {
        this.txnId = txnId;
    }

    public void setWalletName(String walletName) {
        this.walletName = walletName;
    }
}
