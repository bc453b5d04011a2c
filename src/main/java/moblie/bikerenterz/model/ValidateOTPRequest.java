/*
 * Request body that sends the sign-up details, meaning email, first and last name and phone
 * number, together with the OTP that was entered. All five values are strings, set at once by the
 * constructor or changed one by one through the setters.
 */
package moblie.bikerenterz.model;

/**
 * Sign-up OTP check (login/doOTPVerification). The forgot-password flow sends
 * ValidateOTPForgotPwd to the same endpoint instead.
 */
public class ValidateOTPRequest {

    private String email;
    private String firstName;
    private String lastName;
    private String phoneNumber;
    private String otp;

    /**
     * Takes the arguments in the order email, first name, last name, phone, then OTP. Two swapped
     * strings still compile but send the wrong values.
     */
    public ValidateOTPRequest(String email, String firstName, String lastName, String phoneNumber, String otp) {
        this.email = email;
        this.firstName = firstName;
        this.lastName = lastName;
        this.phoneNumber = phoneNumber;
        this.otp = otp;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getOtp() {
        return otp;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
