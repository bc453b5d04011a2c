/*
 * Reply envelope for the city list, holding the error code, the message and the list of
 * CityNameDetails.
 */
package moblie.bikerenterz.model;

import java.util.List;

/**
 * Integer so callers can null-check a missing code (ActivitySelectCity, RatesActivity).
 */
public class GetCityResponse {

    private Integer errorCode;
    private String errorMessage;
    /**
     * A bare list, unlike the slot and model replies here that wrap their lists in an inner data
     * object.
     */
    private List<CityNameDetails> data;

    public List<CityNameDetails> getData() {
        return data;
    }

    /**
     * Returns null if the code was never set; assigning it straight to an int then throws
     * NullPointerException.
     */
    public Integer getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setData(List<CityNameDetails> data) {
        this.data = data;
    }

    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
