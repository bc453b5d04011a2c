/*
 * Pairs an auth token with a booking id, both supplied through the two-argument constructor.
 * Because a constructor is declared there is no no-argument one, and since both parameters are
 * Strings, passing them in swapped order still compiles.
 */
package moblie.bikerenterz.model;

public class CancelBookingRequest {

    private String authToken;
    private String bookingId;

    public CancelBookingRequest(String authToken, String bookingId) {
        this.authToken = authToken;
        this.bookingId = bookingId;
    }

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
