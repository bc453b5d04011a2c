/*
 * Collects the inputs for a UPI payment request: an auth token, booking id, source and type,
 * receiver VPA, amount and vehicle type. No constructor takes arguments, so callers create an
 * empty object and fill each field through its setter; any field left unset stays null.
 */
package moblie.bikerenterz.model;

public class UPImakePaymentRequest {

    private String authToken;

    private String bookingId;

    private String bookingSource;

    private String bookingType;

    private String receiverVPA;

    /**
     * A boxed Double rather than a double, so an unset amount is null instead of 0.0, and unboxing
     * it without a null check throws NullPointerException.
     */
    private Double txnAmount;

    private String vehicleType;

    public String getAuthToken() {
        return authToken;
    }

    public String getBookingId() {
        return bookingId;
    }

    public String getBookingSource() {
        return bookingSource;
    }

    public String getBookingType() {
        return bookingType;
    }

    public String getReceiverVPA() {
        return receiverVPA;
    }

    public Double getTxnAmount() {
        return txnAmount;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setBookingId(String bookingId) {
        this.bookingId = bookingId;
    }

    public void setBookingSource(String bookingSource) {
        this.bookingSource = bookingSource;
    }

    public void setBookingType(String bookingType) {
        this.bookingType = bookingType;
    }

    public void setReceiverVPA(String receiverVPA) {
        this.receiverVPA = receiverVPA;
    }

    public void setTxnAmount(Double txnAmount) {
        this.txnAmount = txnAmount;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }
}
