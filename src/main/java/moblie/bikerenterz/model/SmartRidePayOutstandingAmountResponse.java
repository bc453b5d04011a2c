/*
 * Its payload is just a booking id, held in the nested PayOutstandingAmountData beside the
 * server's error code and message.
 */
package moblie.bikerenterz.model;

public class SmartRidePayOutstandingAmountResponse {

    private PayOutstandingAmountData data;
    private int errorCode;
    private String errorMessage;

    public PayOutstandingAmountData getData() {
        return data;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setData(PayOutstandingAmountData data) {
        this.data = data;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * Non-static inner class, so each instance belongs to an enclosing response object. Creating
     * one by hand needs that outer instance, as in response.new PayOutstandingAmountData().
     */
    public class PayOutstandingAmountData {

        private String bookingId;

        public String getBookingId() {
            return bookingId;
        }

        public void setBookingId(String bookingId) {
            this.bookingId = bookingId;
        }
    }
}
