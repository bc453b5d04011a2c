/*
 * Carries an auth token and a city name for a bike-models request; both start null and are filled
 * through setters.
 */
package moblie.bikerenterz.model;

public class GetBikeModelsRequest {

    private String authToken;
    private String cityName;

    public String getAuthToken() {
        return authToken;
    }

    public String getCityName() {
        return cityName;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
