/*
 * Wraps a GlobalconstantData payload with the server's error code and message. Unset fields keep
 * Java defaults: errorCode is 0, and errorMessage and data are null, so data needs a null check
 * before use.
 */
package moblie.bikerenterz.model;

public class GlobalConstantResponse {

    private int errorCode;
    private String errorMessage;
    private GlobalconstantData data;

    public GlobalconstantData getData() {
        return data;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setData(GlobalconstantData data) {
        this.data = data;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
