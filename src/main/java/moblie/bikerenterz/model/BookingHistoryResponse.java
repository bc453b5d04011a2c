/*
 * Reply envelope for booking history, with an int error code, an error message and a
 * BookingHistoryData payload. The payload wraps the list of BookingHistory entries, so readers go
 * getData() then getBookingHistory().
 */
package moblie.bikerenterz.model;

import java.util.List;

public class BookingHistoryResponse {
    private int errorCode;
    private String errorMessage;
    private BookingHistoryData data;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public BookingHistoryData getData() {
        return data;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setData(BookingHistoryData data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so Java code that builds one directly needs an enclosing response,
     * as in response.new BookingHistoryData(). The list is null until setBookingHistory runs.
     */
    public class BookingHistoryData {
        private List<BookingHistory> bookingHistory;

        public List<BookingHistory> getBookingHistory() {
            return bookingHistory;
        }

        public void setBookingHistory(List<BookingHistory> bookingHistory) {
            this.bookingHistory = bookingHistory;
        }
    }
}
