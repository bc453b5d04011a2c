/*
 * Request body with one field, an auth token, filled only through setAuthToken.
 */
package moblie.bikerenterz.model;

public class LogoutRequest {

    private String authToken;

    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }
}
