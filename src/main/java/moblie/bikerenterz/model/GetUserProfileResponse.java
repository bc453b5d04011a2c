/*
 * Holds a GetUserProfileData payload beside the server's int error code and message string.
 * errorCode is a primitive, so it reads 0 when never set, while data and errorMessage stay null
 * until set.
 */
package moblie.bikerenterz.model;

public class GetUserProfileResponse {

    private int errorCode;
    private String errorMessage;
    private GetUserProfileData data;

    public GetUserProfileData getData() {
        return data;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setData(GetUserProfileData data) {
        this.data = data;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
