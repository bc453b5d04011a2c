/*
 * Carries the server's error code and message plus a price payload. errorCode is a primitive int
 * and reads 0 until set, while data reads null, so an absent payload shows up as null from getData
 * rather than as an exception.
 */
package moblie.bikerenterz.model;

/**
 * Same endpoint and body as ApiCallInterface.applyPromoCode, which returns GetPriceResponse, so data is GetPriceData.
 */
public class PromocodeResponse {

    private int errorCode;
    private String errorMessage;
    private GetPriceData data;

    public GetPriceData getData() {
        return data;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setData(GetPriceData data) {
        this.data = data;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
