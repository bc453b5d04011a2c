/*
 * Holds three strings, a booking id, a payment access code and a transaction id, each returned
 * exactly as set and null until set.
 */
package moblie.bikerenterz.model;

public class GetReserveRescheduleData {

    private String bookingId;
    /**
     * The access code is kept as received. This class neither checks nor formats it.
     */
    private String ccavenueAccessCode;
    private String transactionId;

    public String getBookingId() {
        return bookingId;
    }

    public String getCcavenueAccessCode() {
        return ccavenueAccessCode;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setBookingId(String bookingId) {
        this.bookingId = bookingId;
    }

    public void setCcavenueAccessCode(String ccavenueAccessCode) {
        this.ccavenueAccessCode = ccavenueAccessCode;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
