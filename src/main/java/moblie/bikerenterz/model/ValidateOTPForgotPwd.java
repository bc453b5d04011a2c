/*
 * Pairs an auth token with an OTP string for a forgot-password check; the constructor sets both.
 * The OTP is kept as text, so leading zeros are preserved.
 */
package moblie.bikerenterz.model;

public class ValidateOTPForgotPwd {

    private String authToken;

    private String otp;

    public ValidateOTPForgotPwd(String authToken, String otp) {
        this.authToken = authToken;
        this.otp = otp;
    }

    public String getAuthToken() {
        return authToken;
    }

    /**
     * The accessors spell OTP in upper case, while the field itself is named otp.
     */
    public String getOTP() {
        return otp;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setOTP(String otp) {
        this.otp = otp;
    }
}
