/*
 * Wraps a SmartRideDetailsData payload with the server's int error code and message string. Until
 * they are set, data is null and errorCode is 0, so read the payload only after a null check.
 */
package moblie.bikerenterz.model;

public class SmartRideDetailsResponse {

    private SmartRideDetailsData data;
    private int errorCode;
    private String errorMessage;

    public SmartRideDetailsData getData() {
        return data;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setData(SmartRideDetailsData data) {
        this.data = data;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
