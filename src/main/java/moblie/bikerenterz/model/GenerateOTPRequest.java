/*
 * Request body for generating an OTP. It carries the auth token, the mobile number, the country
 * code, the otpFor value and the booking id. The five-argument constructor sets them all at once,
 * and each setter can change a single field afterwards.
 */
package moblie.bikerenterz.model;

public class GenerateOTPRequest {
    private String authToken;
    private String mobileNumber;
    private String countryCode;
    private String otpFor;
    private String bookingId;

    /**
     * Every parameter is a String, so arguments passed in the wrong order still compile. Match
     * them to the declared field order: auth token, mobile number, country code, otpFor, booking
     * id.
     */
    public GenerateOTPRequest(String authToken, String mobileNumber, String countryCode, String otpFor, String bookingId) {
        this.authToken = authToken;
        this.mobileNumber = mobileNumber;
        this.countryCode = countryCode;
        this.otpFor = otpFor;
        this.bookingId = bookingId;
    }

    public String getAuthToken() {
        return authToken;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getOtpFor() {
        return otpFor;
    }

    public String getBookingId() {
        return bookingId;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setOtpFor(String otpFor) {
        this.otpFor = otpFor;
    }

    public void setBookingId(String bookingId) {
        this.bookingId = bookingId;
    }
}
