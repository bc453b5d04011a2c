/*
 * Wraps the reply to an extension confirmation: an error code and message, plus the booking id and
 * order id when data is present.
 */
package moblie.bikerenterz.model;

public class GetExtendCycleResponse {

    private ExcendCycleData data;
    /**
     * This is a primitive int, so it reads 0 when never set. data stays null until setData is
     * called.
     */
    private int errorCode;
    private String errorMessage;

    public ExcendCycleData getData() {
        return data;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setData(ExcendCycleData data) {
        this.data = data;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * This is a non-static inner class, so creating one with new needs an enclosing
     * GetExtendCycleResponse instance.
     */
    public class ExcendCycleData {

        private String bookingId;
        private String orderId;

        public String getBookingId() {
            return bookingId;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setBookingId(String bookingId) {
            this.bookingId = bookingId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }
    }
}
