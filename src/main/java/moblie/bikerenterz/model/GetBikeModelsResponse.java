/*
 * Reply envelope for bike models: an int error code, an error message and an inner payload that
 * wraps the list of BikeModel entries. Callers reach the list through getData().getBikeModels().
 */
package moblie.bikerenterz.model;

import java.util.List;

public class GetBikeModelsResponse {
    private int errorCode;
    private String errorMessage;
    private GetBikeModelsData data;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public GetBikeModelsData getData() {
        return data;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setData(GetBikeModelsData data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so building one in Java code needs an enclosing response. Its list
     * is null until setBikeModels runs, not an empty list.
     */
    public class GetBikeModelsData {
        private List<BikeModel> bikeModels;

        public List<BikeModel> getBikeModels() {
            return bikeModels;
        }

        public void setBikeModels(List<BikeModel> bikeModels) {
            this.bikeModels = bikeModels;
        }
    }
}
