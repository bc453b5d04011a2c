/*
 * Reply envelope for ratings: an int error code, an error message and a GetRatingResponseData
 * payload. Each field keeps its Java default until its setter is called.
 */
package moblie.bikerenterz.model;

public class GetRatingResponse {

    private int errorCode;
    private String errorMessage;
    private GetRatingResponseData data;

    public GetRatingResponseData getData() {
        return data;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setData(GetRatingResponseData data) {
        this.data = data;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
