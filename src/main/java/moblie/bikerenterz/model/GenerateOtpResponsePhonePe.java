package moblie.bikerenterz.model;

/**
 * No caller reads a payload, so only the error code and message are mapped.
 */
public class GenerateOtpResponsePhonePe {
    private int errorCode;
    private String errorMessage;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
