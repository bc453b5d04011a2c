/*
 * Reply envelope for forgot-password: an int error code, an error message and a ForgotPasswordData
 * payload. The payload is null until setData runs.
 */
package moblie.bikerenterz.model;

public class ForgotPasswordResponse {
    private int errorCode;
    private String errorMessage;
    private ForgotPasswordData data;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public ForgotPasswordData getData() {
        return data;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setData(ForgotPasswordData data) {
        this.data = data;
    }
}
