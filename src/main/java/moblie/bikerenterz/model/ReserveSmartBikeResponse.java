/*
 * Wraps a ReserveSmartBikeData payload with the server's error code and message. Nothing in the
 * object records which of the three replies produced it, so that has to be known from the request
 * that was made.
 */
package moblie.bikerenterz.model;

/**
 * Reply of booking/cancelRide, booking/getCancellationCharges and booking/blockAndBook.
 */
public class ReserveSmartBikeResponse {

    private ReserveSmartBikeData data;
    private int errorCode;
    private String errorMessage;

    public ReserveSmartBikeData getData() {
        return data;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setData(ReserveSmartBikeData data) {
        this.data = data;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
