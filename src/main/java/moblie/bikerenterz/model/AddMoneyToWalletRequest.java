/*
 * Plain bean with a no-argument constructor and get/set pairs for a token, a wallet name, an order
 * id and an amount; nothing is checked or derived.
 */
package moblie.bikerenterz.model;

public class AddMoneyToWalletRequest {
    private String authToken;
    private String walletName;
    private String orderId;
    /**
     * Boxed Double, so an amount that is never set stays null rather than 0.0.
     */
    private Double amount;

    public AddMoneyToWalletRequest() {
    }

    public Double getAmount() {
        return amount;
    }

    public String getAuthToken() {
        return authToken;
    }

    public String getOrderId() {
        return orderId;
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

    public void setWalletName(String walletName) {
        this.walletName = walletName;
    }
}
