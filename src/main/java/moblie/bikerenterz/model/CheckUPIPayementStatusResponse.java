/*
 * Reply envelope for a UPI payment status query. It holds an int error code, an error message and
 * an inner data object whose single field is the status string. Callers read the status through
 * getData().getStatus(), so they reach a null payload if data was never set.
 */
package moblie.bikerenterz.model;

public class CheckUPIPayementStatusResponse {
    private int errorCode;
    private String errorMessage;
    private CheckUPIPayementStatusData data;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public CheckUPIPayementStatusData getData() {
        return data;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setData(CheckUPIPayementStatusData data) {
        this.data = data;
    }

    /**
     * Status text such as "success", "pending" or "failure"; callers compare it ignoring case.
     */
    public class CheckUPIPayementStatusData {
        /**
         * Stays null until setStatus runs, since nothing else assigns it.
         */
        private String status;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
