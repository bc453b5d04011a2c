/*
 * Gathers the inputs of a delivery-slot query: an auth token, a booking type, a single city name
 * and a list of city names, a delivery coordinate pair, and a from/to date range as strings.
 * Fields are set one by one through setters, with no check that they agree with each other.
 */
package moblie.bikerenterz.model;

import java.util.ArrayList;
import java.util.List;

public class GetDeliverySlotsRequest {

    private String authToken;
    private String bookingType;
    /**
     * Starts empty, so getCityList never returns null unless null is set; the getter returns the
     * stored list itself, which lets callers add cities in place.
     */
    private List<String> cityList = new ArrayList<>();
    private String cityName;
    /**
     * These are primitive doubles, so an unset delivery location reads as 0.0, 0.0.
     */
    private double deliveryLocLatitude;
    private double deliveryLocLongitude;
    private String fromDate;
    private String toDate;

    public String getAuthToken() {
        return authToken;
    }

    public String getBookingType() {
        return bookingType;
    }

    public List<String> getCityList() {
        return cityList;
    }

    public String getCityName() {
        return cityName;
    }

    public double getDeliveryLocLatitude() {
        return deliveryLocLatitude;
    }

    public double getDeliveryLocLongitude() {
        return deliveryLocLongitude;
    }

    public String getFromDate() {
        return fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setBookingType(String bookingType) {
        this.bookingType = bookingType;
    }

    public void setCityList(List<String> cityList) {
        this.cityList = cityList;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setDeliveryLocLatitude(double deliveryLocLatitude) {
        this.deliveryLocLatitude = deliveryLocLatitude;
    }

    public void setDeliveryLocLongitude(double deliveryLocLongitude) {
        this.deliveryLocLongitude = deliveryLocLongitude;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }
}
