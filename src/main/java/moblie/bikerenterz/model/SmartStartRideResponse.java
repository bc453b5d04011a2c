/*
 * Wraps the nested SmartStartRideData with the server's error code and message. The payload holds
 * three id strings, and any of them may be null, so callers branch on which ones are present
 * before choosing the next step.
 */
package moblie.bikerenterz.model;

/**
 * data.orderId is set when the ride started; otherwise bookingId and transactionId are
 * used to pay by UPI first.
 */
public class SmartStartRideResponse {

    private SmartStartRideData data;
    private int errorCode;
    private String errorMessage;

    public SmartStartRideData getData() {
        return data;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setData(SmartStartRideData data) {
        this.data = data;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * Non-static inner class: each instance is tied to an enclosing SmartStartRideResponse. It can
     * only be built through such an object, as in response.new SmartStartRideData(), and it has no
     * fields of its own beyond the three ids.
     */
    public class SmartStartRideData {

        private String bookingId;
        private String orderId;
        private String transactionId;

        public String getBookingId() {
            return bookingId;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getTransactionId() {
            return transactionId;
        }

        public void setBookingId(String bookingId) {
            this.bookingId = bookingId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setTransactionId(String transactionId) {
            this.transactionId = transactionId;
        }
    }
}
