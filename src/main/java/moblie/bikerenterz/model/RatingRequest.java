/*
 * Holds one rating submission for a booking: three integer scores for bike condition, service and
 * the delivery executive, free-text comments for the first two scores plus a general comment, and
 * the caller's token. The constructor sets everything, and the getters and setters pass values
 * through unchanged with no range check on the scores.
 */
package moblie.bikerenterz.model;

public class RatingRequest {

    private String authToken;
    private String bookingId;
    /**
     * Scores are primitive ints, so a score cannot be null and holds exactly what the caller
     * passed, including 0 or a negative number.
     */
    private int bikeConditionRating;
    private String bikeConditionComments;
    private int serviceRating;
    private String serviceComments;
    /**
     * This score has no paired comment field; the general comments field is the only other
     * free-text slot.
     */
    private int deliveryExecutiveRating;
    private String comments;


    /**
     * Parameter order matches the field order, with each score followed by its comment up to the
     * delivery executive rating, then the general comments.
     */
    public RatingRequest(String authToken, String bookingId, int bikeConditionRating, String bikeConditionComments, int serviceRating, String serviceComments, int deliveryExecutiveRating, String comments) {
        this.authToken = authToken;
        this.bookingId = bookingId;
        this.bikeConditionRating = bikeConditionRating;
        this.bikeConditionComments = bikeConditionComments;
        this.serviceRating = serviceRating;
        this.serviceComments = serviceComments;
        this.deliveryExecutiveRating = deliveryExecutiveRating;
        this.comments = comments;
    }

    public String getAuthToken() {
        return authToken;
    }

    public String getBikeConditionComments() {
        return bikeConditionComments;
    }

    public int getBikeConditionRating() {
        return bikeConditionRating;
    }

    public String getBookingId() {
        return bookingId;
    }

    public String getComments() {
        return comments;
    }

    public int getDeliveryExecutiveRating() {
        return deliveryExecutiveRating;
    }

    public String getServiceComments() {
        return serviceComments;
    }

    public int getServiceRating() {
        return serviceRating;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setBikeConditionComments(String bikeConditionComments) {
        this.bikeConditionComments = bikeConditionComments;
    }

    public void setBikeConditionRating(int bikeConditionRating) {
        this.bikeConditionRating = bikeConditionRating;
    }

    public void setBookingId(String bookingId) {
        this.bookingId = bookingId;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setDeliveryExecutiveRating(int deliveryExecutiveRating) {
        this.deliveryExecutiveRating = deliveryExecutiveRating;
    }

    public void setServiceComments(String serviceComments) {
        this.serviceComments = serviceComments;
    }

    public void setServiceRating(int serviceRating) {
        this.serviceRating = serviceRating;
    }
}
