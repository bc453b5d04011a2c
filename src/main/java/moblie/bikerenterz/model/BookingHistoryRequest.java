/*
 * Request body whose only value is the auth token; the constructor sets it and the setter can
 * replace it later.
 */
package moblie.bikerenterz.model;

public class BookingHistoryRequest {
    private String authToken;

    public BookingHistoryRequest(String authToken) {
        this.authToken = authToken;
    }

    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }
}
