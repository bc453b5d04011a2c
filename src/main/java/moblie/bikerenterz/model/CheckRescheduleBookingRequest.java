/*
 * Bundles an auth token, a booking id, a new from date, a new to date and an extension source. All
 * five are supplied through the constructor and can be read or replaced afterwards through the
 * getters and setters, without any checks.
 */
package moblie.bikerenterz.model;

public class CheckRescheduleBookingRequest {

    private String authToken;
    private String bookingId;
    private String rescheduleFromDate;
    private String rescheduleToDate;
    private String extensionSource;

    /**
     * Takes five String parameters in a fixed order, so swapping rescheduleFromDate and
     * rescheduleToDate still compiles. Nothing checks that the from date comes before the to date
     * or that either one parses. Because this constructor is declared, there is no no-argument
     * constructor.
     */
    public CheckRescheduleBookingRequest(String authToken, String bookingId, String rescheduleFromDate, String rescheduleToDate, String extensionSource) {
        this.authToken = authToken;
        this.bookingId = bookingId;
        this.rescheduleFromDate = rescheduleFromDate;
        this.rescheduleToDate = rescheduleToDate;
        this.extensionSource = extensionSource;
    }

    public String getAuthToken() {
        return authToken;
    }

    public String getBookingId() {
        return bookingId;
    }

    public String getExtensionSource() {
        return extensionSource;
    }

    public String getRescheduleFromDate() {
        return rescheduleFromDate;
    }

    public String getRescheduleToDate() {
        return rescheduleToDate;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setBookingId(String bookingId) {
        this.bookingId = bookingId;
    }

    public void setExtensionSource(String extensionSource) {
        this.extensionSource = extensionSource;
    }

    public void setRescheduleFromDate(String rescheduleFromDate) {
        this.rescheduleFromDate = rescheduleFromDate;
    }

    public void setRescheduleToDate(String rescheduleToDate) {
        this.rescheduleToDate = rescheduleToDate;
    }
}
