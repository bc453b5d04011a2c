/*
 * Wraps a SubscriptionDetailsData payload with the server's error code and message. Fields that
 * are never set keep their defaults: 0 for errorCode and null for data and errorMessage.
 */
package moblie.bikerenterz.model;

public class SubscriptionDetailsResponse {

    private SubscriptionDetailsData data;
    private int errorCode;
    private String errorMessage;

    public SubscriptionDetailsData getData() {
        return data;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setData(SubscriptionDetailsData data) {
        this.data = data;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
