/*
 * Carries a new password together with an auth token and an OTP for a password reset. All three
 * are set at construction and can be replaced later through the setters, with no checks on any of
 * them.
 */
package moblie.bikerenterz.model;

public class ResetPasswordRequest {

    private String password;

    private String authToken;

    private String otp;

    public ResetPasswordRequest(String password, String authToken, String otp) {
        this.password = password;
        this.authToken = authToken;
        this.otp = otp;
    }

    public String getAuthToken() {
        return authToken;
    }

    public String getOtp() {
        return otp;
    }

    public String getPassword() {
        return password;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
