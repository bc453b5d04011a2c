/*
 * Has no payload, only the server's error code and message; the code reads 0 and the message null
 * until set.
 */
package moblie.bikerenterz.model;

public class UpdatePasswordResponse {

    private int errorCode;
    private String errorMessage;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
