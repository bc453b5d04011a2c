/*
 * Collects the inputs for a bike availability search: an auth token, booking and vehicle type, a
 * city, a delivery point and a date range. Fields are set one at a time through setters after the
 * implicit no-argument constructor; only cityList starts non-null, as an empty list.
 */
package moblie.bikerenterz.model;

import java.util.ArrayList;
import java.util.List;

public class CheckBikesRequest {

    private String authToken;
    private String bookingType;
    private String cityName;
    /**
     * Boxed Doubles, so an unset coordinate is null rather than 0.0; unboxing it into a double
     * throws NullPointerException.
     */
    private Double deliveryLocLatitude;
    private Double deliveryLocLongitude;
    private String fromDate;
    private String toDate;
    private String vehicleType;
    /**
     * Starts as an empty ArrayList, so callers can add to getCityList without a null check.
     * getCityList hands out this same list, so adding to it changes the request, and setCityList
     * replaces it by reference, null included.
     */
    private List<String> cityList = new ArrayList<>();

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

    public Double getDeliveryLocLatitude() {
        return deliveryLocLatitude;
    }

    public Double getDeliveryLocLongitude() {
        return deliveryLocLongitude;
    }

    public String getFromDate() {
        return fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public String getVehicleType() {
        return vehicleType;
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

    public void setDeliveryLocLatitude(Double deliveryLocLatitude) {
        this.deliveryLocLatitude = deliveryLocLatitude;
    }

    public void setDeliveryLocLongitude(Double deliveryLocLongitude) {
        this.deliveryLocLongitude = deliveryLocLongitude;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }
}
