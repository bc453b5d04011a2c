/*
 * Flat holder of seven string fields for the account returned by forgot-password, each with a
 * getter and a setter. There is no constructor, so every field stays null until its setter runs.
 * ForgotPasswordResponse exposes an instance through getData.
 */
package moblie.bikerenterz.model;

/**
 * Payload of the forgot-password response: the account and the token to use for the reset.
 */
public class ForgotPasswordData {
    /**
     * Any field missing from the reply stays null, so read the token and the other fields with a
     * null check.
     */
    private String authToken;
    private String userId;
    private String firstName;
    private String lastName;
    private String email;
    private String phoneNumber;
    private String gender;

    public String getAuthToken() {
        return authToken;
    }

    public String getUserId() {
        return userId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getGender() {
        return gender;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }
}
