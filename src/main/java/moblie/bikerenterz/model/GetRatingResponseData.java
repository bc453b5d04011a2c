/*
 * Holds seven strings about one booked ride: the bike image reference, booking and order ids,
 * manufacturer and model names, and the from and to dates. It only stores and returns them.
 */
package moblie.bikerenterz.model;

public class GetRatingResponseData {
    /**
     * bikeImage is a string, not image data, so whatever it refers to must be loaded elsewhere.
     */
    private String bikeImage;
    private String bookingId;
    /**
     * fromDate and toDate are kept as raw strings. Nothing here parses or orders them, so any
     * formatting or comparison is up to the caller.
     */
    private String fromDate;
    private String manufacturerName;
    private String modelName;
    private String orderId;
    private String toDate;

    public String getBikeImage() {
        return bikeImage;
    }

    public String getBookingId() {
        return bookingId;
    }

    public String getFromDate() {
        return fromDate;
    }

    public String getManufacturerName() {
        return manufacturerName;
    }

    public String getModelName() {
        return modelName;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getToDate() {
        return toDate;
    }

    public void setBikeImage(String bikeImage) {
        this.bikeImage = bikeImage;
    }

    public void setBookingId(String bookingId) {
        this.bookingId = bookingId;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setManufacturerName(String manufacturerName) {
        this.manufacturerName = manufacturerName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }
}
