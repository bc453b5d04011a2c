/*
 * Carries a request to link a wallet: an auth token, a contact email and mobile number, the
 * wallet's name, and an amount.
 */
package moblie.bikerenterz.model;

public class LinkWalletRequest {
    /**
     * Amount is a primitive double, so it is 0.0 if never set. No currency or range check is made
     * here.
     */
    private double amount;
    private String authToken;
    private String email;
    private String mobileNumber;
    private String walletName;

    public double getAmount() {
        return amount;
    }

    public String getAuthToken() {
        return authToken;
    }

    public String getEmail() {
        return email;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getWalletName() {
        return walletName;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setWalletName(String walletName) {
        this.walletName = walletName;
    }
}
