/*
 * Holds the booking ID, the transaction ID and an access code returned after a reservation; no
 * constructor is declared, so all three are null until set.
 */
package moblie.bikerenterz.model;

public class ReserveBikeResponseData {

    private String bookingId;
    private String transactionId;
    private String ccavenueAccessCode;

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
