/*
 * Reply envelope for a bike check: an int error code, an error message and a
 * CheckBikesResponseData payload. Each field starts at its Java default (0 or null) until its
 * setter runs.
 */
package moblie.bikerenterz.model;

public class CheckBikesResponse {
    private int errorCode;
    private String errorMessage;
    private CheckBikesResponseData data;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public CheckBikesResponseData getData() {
        return data;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setData(CheckBikesResponseData data) {
        this.data = data;
    }
}
