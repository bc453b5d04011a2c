/*
 * Reply envelope for creating a subscription: an int error code, an error message and an inner
 * payload with three identifiers. The identifiers are plain strings, read through getData() and
 * then the payload's getters. Nothing here checks that they are present or consistent with each
 * other.
 */
package moblie.bikerenterz.model;

public class CreateSubscriptionResponse {
    private int errorCode;
    private String errorMessage;
    private CreateSubscriptionData data;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public CreateSubscriptionData getData() {
        return data;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setData(CreateSubscriptionData data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so Java code that builds one needs an enclosing
     * CreateSubscriptionResponse, as in response.new CreateSubscriptionData().
     */
    public class CreateSubscriptionData {
        /**
         * The subscription id, subscription order id and transaction id are three separate
         * strings; each is null until its own setter runs.
         */
        private String subscriptionId;
        private String subscriptionOrderId;
        private String transactionId;

        public String getSubscriptionId() {
            return subscriptionId;
        }

        public String getSubscriptionOrderId() {
            return subscriptionOrderId;
        }

        public String getTransactionId() {
            return transactionId;
        }

        public void setSubscriptionId(String subscriptionId) {
            this.subscriptionId = subscriptionId;
        }

        public void setSubscriptionOrderId(String subscriptionOrderId) {
            this.subscriptionOrderId = subscriptionOrderId;
        }

        public void setTransactionId(String transactionId) {
            this.transactionId = transactionId;
        }
    }
}
