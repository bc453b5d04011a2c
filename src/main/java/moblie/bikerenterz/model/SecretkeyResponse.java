/*
 * Wraps a reply made of an integer error code, an error message and a nested data object that
 * holds a secret and a subscription id. Callers read errorCode and errorMessage, then call getData
 * for the payload, which stays null if it was never set.
 */
package moblie.bikerenterz.model;

public class SecretkeyResponse {

    private int errorCode;
    private String errorMessage;

    private SecretKeyData data;

    public SecretKeyData getData() {
        return data;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setData(SecretKeyData data) {
        this.data = data;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * SecretKeyData is an inner, non-static class, so each instance is tied to an enclosing
     * SecretkeyResponse and cannot be created without one.
     */
    public class SecretKeyData {

        private String secret;
        private String subscriptionId;

        public String getSecret() {
            return secret;
        }

        public String getSubscriptionId() {
            return subscriptionId;
        }

        public void setSecret(String secret) {
            this.secret = secret;
        }

        public void setSubscriptionId(String subscriptionId) {
            this.subscriptionId = subscriptionId;
        }
    }
}
