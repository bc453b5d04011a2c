/*
 * Holds the result of a station lookup: the list of stations with the promo link, customer care
 * number, city name and an AppVersionCheck value, all stored as given through setters.
 */
package moblie.bikerenterz.model;

import java.util.ArrayList;
import java.util.List;

public class BikeStationResponseData {

    /**
     * Starts empty, so the getter never returns null unless setBikeStationList is given null.
     */
    private List<BikeStation> bikeStationList = new ArrayList<>();
    private String promoUrl, customerCareNumber, cityName;
    private AppVersionCheck constants;

    public List<BikeStation> getBikeStationList() {
        return bikeStationList;
    }

    public String getCityName() {
        return cityName;
    }

    public AppVersionCheck getConstants() {
        return constants;
    }

    public String getCustomerCareNumber() {
        return customerCareNumber;
    }

    public String getPromoUrl() {
        return promoUrl;
    }

    public void setBikeStationList(List<BikeStation> bikeStationList) {
        this.bikeStationList = bikeStationList;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setConstants(AppVersionCheck constants) {
        this.constants = constants;
    }

    public void setCustomerCareNumber(String customerCareNumber) {
        this.customerCareNumber = customerCareNumber;
    }

    public void setPromoUrl(String promoUrl) {
        this.promoUrl = promoUrl;
    }
}
