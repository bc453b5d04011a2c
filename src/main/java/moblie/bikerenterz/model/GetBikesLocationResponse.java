/*
 * Returns an auth token, an error code and message, and a list of BikeStation items for a location
 * query.
 */
package moblie.bikerenterz.model;

import java.util.ArrayList;
import java.util.List;

public class GetBikesLocationResponse {

    private String authToken;
    private Integer errorCode;
    private String errorMessage;
    /**
     * Starts as an empty list, so getBiekStations returns an empty list, not null, until the
     * setter replaces it; the getter hands back the stored list itself, not a copy.
     */
    private List<BikeStation> biekStations = new ArrayList<>();

    public String getAuthToken() {
        return authToken;
    }

    public List<BikeStation> getBiekStations() {
        return biekStations;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setBiekStations(List<BikeStation> biekStations) {
        this.biekStations = biekStations;
    }

    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
