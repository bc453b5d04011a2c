/*
 * Reply envelope for a reschedule check: an int error code, an error message and a
 * GetCheckRescheduleBookingData payload. Getters return the stored values unchanged, and setters
 * overwrite them without any checks.
 */
package moblie.bikerenterz.model;

public class CheckRescheduleBookingResponse {
    private int errorCode;
    private String errorMessage;
    private GetCheckRescheduleBookingData data;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public GetCheckRescheduleBookingData getData() {
        return data;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setData(GetCheckRescheduleBookingData data) {
        this.data = data;
    }
}
