/*
 * Wraps SmartRideUserStatusData, the payload that carries pendingOAList, with the server's error
 * code and message. When never set, errorCode reads 0 and data reads null.
 */
package moblie.bikerenterz.model;

public class SmartRideGetUserStatusResponse {

    private SmartRideUserStatusData data;
    private int errorCode;
    private String errorMessage;

    public SmartRideUserStatusData getData() {
        return data;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setData(SmartRideUserStatusData data) {
        this.data = data;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
