/*
 * Reply envelope for booking details by id. It uses the same BookingResponseData payload type as
 * BookingResponse, so code that reads one payload can also read the other.
 */
package moblie.bikerenterz.model;

public class GetBookingDetailsWithIdResponse {
    private int errorCode;
    private String errorMessage;
    private BookingResponseData data;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public BookingResponseData getData() {
        return data;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setData(BookingResponseData data) {
        this.data = data;
    }
}
