/*
 * Pairs an auth token with a booking id for a booking-details request. The constructor takes both,
 * token first, and setters can later replace either.
 */
package moblie.bikerenterz.model;

public class GetBookingDetailsWithIdRequest {

    private String authToken;
    private String bookingId;

    public GetBookingDetailsWithIdRequest(String authToken, String bookingId) {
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
