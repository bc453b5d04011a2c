/*
 * Wraps a GetReserveRescheduleData payload with the server's int error code and message. Any field
 * never set keeps its default: 0 for errorCode and null for the other two.
 */
package moblie.bikerenterz.model;

public class ReserveRescheduleResponse {

    private int errorCode;
    private String errorMessage;
    private GetReserveRescheduleData data;

    public GetReserveRescheduleData getData() {
        return data;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setData(GetReserveRescheduleData data) {
        this.data = data;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
