/*
 * Pairs the server's int error code and message with a StationData payload. When never set,
 * errorCode reads 0 and data reads null, so a caller checks data before reading stations.
 */
package moblie.bikerenterz.model;

public class ParkingStationsResponse {

    private int errorCode;
    private String errorMessage;
    private StationData data;

    public StationData getData() {
        return data;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setData(StationData data) {
        this.data = data;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
