/*
 * Reply envelope for the base-url lookup: an int error code, an error message and a GetBaseUrlData
 * payload, each with a plain getter and setter.
 */
package moblie.bikerenterz.model;

public class GetBaseUrlResponse {

    private int errorCode;
    private String errorMessage;
    private GetBaseUrlData data;

    public GetBaseUrlData getData() {
        return data;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setData(GetBaseUrlData data) {
        this.data = data;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
