/*
 * Request body carrying a single auth token, set by the constructor and replaceable through the
 * setter.
 */
package moblie.bikerenterz.model;

public class GetUserProfileRequest {

    private String authToken;

    public GetUserProfileRequest(String authToken) {
        this.authToken = authToken;
    }

    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }
}
