/*
 * Wraps SignInResponseData with the server's error code and message. SignUpResponse and
 * ValidateOTPResponse carry the same payload type, so code that handles SignInResponseData can
 * serve all three.
 */
package moblie.bikerenterz.model;

/**
 * Reply of login/doLogin and login/updateProfile.
 */
public class SignInResponse {

    private SignInResponseData data;
    private int errorCode;
    private String errorMessage;

    public SignInResponseData getData() {
        return data;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setData(SignInResponseData data) {
        this.data = data;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
