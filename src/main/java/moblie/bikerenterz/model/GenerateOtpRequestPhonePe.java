/*
 * Groups an amount, an auth token, an email, a mobile number and a wallet name for an
 * OTP-generation request; there is no constructor, so every field is filled through its setter.
 */
package moblie.bikerenterz.model;

public class GenerateOtpRequestPhonePe {

   /**
    * This is a boxed Double, so it stays null until set and getAmount can return null; unboxing
    * that result to double throws NullPointerException.
    */
   private Double amount;
   private String authToken;
   private String email;
   private String mobileNumber;
   private String walletName;

    public Double getAmount() {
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

    public void setAmount(Double amount) {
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
