/*
 * Reply envelope for cancellation details: an int error code, an error message and a
 * GetCancellationResponseData payload. Fields keep their Java defaults until they are set.
 */
package moblie.bikerenterz.model;

public class GetCancellationResponse {

    private int errorCode;
    private String errorMessage;
    private GetCancellationResponseData data;

    public GetCancellationResponseData getData() {
        return data;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setData(GetCancellationResponseData data) {
        this.data = data;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
