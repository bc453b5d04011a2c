/*
 * Holds a ReserveBikeResponseData payload beside an int error code and a message string. Until
 * they are set, errorCode is 0 and data and errorMessage are null.
 */
package moblie.bikerenterz.model;

public class ReserveBikeResponse {

    private int errorCode;
    private String errorMessage;
    private ReserveBikeResponseData data;

    public ReserveBikeResponseData getData() {
        return data;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setData(ReserveBikeResponseData data) {
        this.data = data;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
