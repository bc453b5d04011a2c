/*
 * Bundles an auth token, a booking id, a new end date and an extension source, all given to the
 * four-argument constructor and changeable afterwards through setters.
 */
package moblie.bikerenterz.model;

public class CheckExtendBookingRequest {

    private String authToken;
    private String bookingId;
    private String extendedToDate;
    private String extensionSource;

    /**
     * All four parameters are Strings in the order authToken, bookingId, extendedToDate,
     * extensionSource, so passing them in the wrong order compiles and goes unnoticed. The date is
     * not parsed or compared with anything, and declaring this constructor removes the implicit
     * no-argument one.
     */
    public CheckExtendBookingRequest(String authToken, String bookingId, String extendedToDate, String extensionSource) {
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
