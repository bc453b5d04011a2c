/*
 * Carries the inputs for a rental price query: the auth token, bike id, start and end dates as
 * strings, booking type, device type and city name. The constructor sets all seven, the setters
 * can change them, and none is validated here.
 */
package moblie.bikerenterz.model;

public class GetPriceRequest {

    private String authToken;
    private String bikeId;
    /**
     * The dates stay strings, so their format is whatever the caller builds. Nothing checks that
     * endDate comes after startDate.
     */
    private String startDate;
    private String endDate;
    private String bookingType;
    private String deviceType;
    private String cityName;

    /**
     * The deviceId parameter is stored in the deviceType field, so getDeviceType returns whatever
     * was passed in that position.
     */
    public GetPriceRequest(String authToken, String bikeId, String startDate, String endDate, String bookingType, String deviceId, String cityName) {
        this.authToken = authToken;
        this.bikeId = bikeId;
        this.startDate = startDate;
        this.endDate = endDate;
        this.bookingType = bookingType;
        this.deviceType = deviceId;
        this.cityName = cityName;
    }

    public String getAuthToken() {
        return authToken;
    }

    public String getBikeId() {
        return bikeId;
    }

    public String getBookingType() {
        return bookingType;
    }

    public String getCityName() {
        return cityName;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setBikeId(String bikeId) {
        this.bikeId = bikeId;
    }

    public void setBookingType(String bookingType) {
        this.bookingType = bookingType;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }
}
