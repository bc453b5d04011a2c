/*
 * Bundles the four strings sent to extend a booking: an auth token, a booking id, the new end date
 * and a source tag. The constructor fills all four at once, and setters can replace each one. No
 * value is checked, so null or empty strings pass through unchanged.
 */
package moblie.bikerenterz.model;

public class ExtendBookingRequest {

    private String authToken;
    private String bookingId;
    /**
     * Kept as a string, so its date format is whatever the caller writes, and nothing here parses
     * or enforces it.
     */
    private String extendedToDate;
    private String extensionSource;

    public ExtendBookingRequest(String authToken, String bookingId, String extendedToDate, String extensionSource) {
        this.authToken = authToken;
        this.bookingId = bookingId;
        this.extendedToDate = extendedToDate;
        this.extensionSource = extensionSource;
    }

    public String getAuthToken() {
        return authToken;
    }

    public String getBookingId() {
        return bookingId;
    }

    public String getExtendedToDate() {
        return extendedToDate;
    }

    public String getExtensionSource() {
        return extensionSource;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setBookingId(String bookingId) {
        this.bookingId = bookingId;
    }

    public void setExtendedToDate(String extendedToDate) {
        this.extendedToDate = extendedToDate;
    }

    public void setExtensionSource(String extensionSource) {
        this.extensionSource = extensionSource;
    }
}
