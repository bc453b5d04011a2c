/*
 * Reply envelope for a smart bike price: an int error code, an error message and a SmartBikePrice
 * payload, each with a plain getter and setter.
 */
package moblie.bikerenterz.model;

public class GetSmartBikePriceResponse {

    private int errorCode;
    private String errorMessage;
    private SmartBikePrice data;

    public SmartBikePrice getData() {
        return data;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setData(SmartBikePrice data) {
        this.data = data;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
