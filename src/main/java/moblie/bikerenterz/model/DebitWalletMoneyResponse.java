/*
 * Reply envelope for debiting wallet money: an int error code, an error message and an inner
 * payload with an order id and a url. The envelope does not tell which of the two is set, so a
 * caller checks each one for null to choose the next step.
 */
package moblie.bikerenterz.model;

public class DebitWalletMoneyResponse {
    private int errorCode;
    private String errorMessage;
    /**
     * Null until setData runs; reading getData().getOrderId() in that state throws
     * NullPointerException.
     */
    private DebitWalletMoneyData data;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public DebitWalletMoneyData getData() {
        return data;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setData(DebitWalletMoneyData data) {
        this.data = data;
    }

    /**
     * orderId is set when the debit completed; url is set when the payment continues on a wallet
     * page.
     */
    public class DebitWalletMoneyData {
        /**
         * Both strings are independent and start as null; either one, both or neither may be
         * filled.
         */
        private String orderId;
        private String url;

        public String getOrderId() {
            return orderId;
        }

        public String getUrl() {
            return url;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
