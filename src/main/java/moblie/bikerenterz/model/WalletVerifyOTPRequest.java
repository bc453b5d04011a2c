/*
 * Holds an amount, auth token, OTP and wallet name for verifying a wallet OTP. No constructor
 * takes arguments, so every field starts as null and is filled through its setter.
 */
package moblie.bikerenterz.model;

public class WalletVerifyOTPRequest {

    /**
     * A boxed Double, so an amount that was never set reads as null rather than 0.0.
     */
    private Double amount;
    private String authToken;
    private String otp;
    private String walletName;

    public Double getAmount() {
        return amount;
    }

    public String getAuthToken() {
        return authToken;
    }

    public String getOtp() {
        return otp;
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

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setWalletName(String walletName) {
        this.walletName = walletName;
    }
}
