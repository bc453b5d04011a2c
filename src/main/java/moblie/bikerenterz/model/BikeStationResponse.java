/*
 * Mutable holder for a bike-station reply: an int error code, an error message and a
 * BikeStationResponseData payload. Each field is read and written only through its plain getter
 * and setter.
 */
package moblie.bikerenterz.model;

public class BikeStationResponse {
    /**
     * There is no constructor, so this stays 0, the int default, until setErrorCode runs.
     */
    private int errorCode;
    private String errorMessage;
    private BikeStationResponseData data;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public BikeStationResponseData getData() {
        return data;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setData(BikeStationResponseData data) {
        this.data = data;
    }
}
