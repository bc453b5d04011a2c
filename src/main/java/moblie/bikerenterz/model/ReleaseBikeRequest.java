/*
 * Pairs a token with a booking ID; no constructor is declared, so both fields are null until their
 * setters are called.
 */
package moblie.bikerenterz.model;

public class ReleaseBikeRequest {

    private String authToken;
    private String bookingId;


    public String getAuthToken() {
        return authToken;
    }

    public String getBookingId() {
        return bookingId;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setBookingId(String bookingId) {
        this.bookingId = bookingId;
    }
}
