/*
 * Holds the priced answer to an extension query: an error code and message, and in data the order
 * id with the total extension amount.
 */
package moblie.bikerenterz.model;

//getting response from server...

public class GetExtendPriceCycleResponse {

    private ExtendPriceData data;
    private int errorCode;
    private String errorMessage;

    public ExtendPriceData getData() {
        return data;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setData(ExtendPriceData data) {
        this.data = data;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * This is a non-static inner class, so constructing it directly needs an outer
     * GetExtendPriceCycleResponse instance.
     */
    public class ExtendPriceData {

        private String orderId;
        /**
         * This amount is stored as a float, while GetExtendCycleRequest takes amount as a double.
         * Passing this value on to that request widens it, so it keeps only float precision.
         */
        private float totalExtensionAmount;

        public String getOrderId() {
            return orderId;
        }

        public float getTotalExtensionAmount() {
            return totalExtensionAmount;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setTotalExtensionAmount(float totalExtensionAmount) {
            this.totalExtensionAmount = totalExtensionAmount;
        }
    }
}
