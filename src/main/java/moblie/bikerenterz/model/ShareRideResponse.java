/*
 * Holds a share-ride reply made of an error code, an error message and a nested data object whose
 * only value is the share-ride id.
 */
package moblie.bikerenterz.model;

public class ShareRideResponse {

    private int errorCode;
    private String errorMessage;

    private ShareRideData data;

    public ShareRideData getData() {
        return data;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setData(ShareRideData data) {
        this.data = data;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * ShareRideData is a non-static inner class, so each instance belongs to an enclosing
     * ShareRideResponse. getShareRideId returns null until the id is set.
     */
    public class ShareRideData {
        private String shareRideId;

        public String getShareRideId() {
            return shareRideId;
        }

        public void setShareRideId(String shareRideId) {
            this.shareRideId = shareRideId;
        }
    }
}
