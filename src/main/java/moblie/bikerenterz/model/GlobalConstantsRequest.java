/*
 * Carries an auth token and a booking id for a global-constants request. Both are plain strings
 * with no checks and stay null until set.
 */
package moblie.bikerenterz.model;

public class GlobalConstantsRequest {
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
