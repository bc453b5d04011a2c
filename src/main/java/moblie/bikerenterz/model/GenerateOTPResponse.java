/*
 * Reply envelope for OTP generation: an int error code, an error message and a payload of any
 * type.
 */
package moblie.bikerenterz.model;

/**
 * Callers only null-check data, so it is kept as an untyped Object.
 */
public class GenerateOTPResponse {
    private int errorCode;
    private String errorMessage;
    /**
     * Null until setData runs; as an Object it accepts any value, and nothing here casts it.
     */
    private Object data;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public Object getData() {
        return data;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
