/*
 * Holds one city's settings: id, name, status, image link, customer care number, a boundary
 * string, a centre point and two ride-type flags. It is Serializable, so instances can go through
 * Java serialization, and values are read and written through getters and setters with no checks.
 */
package moblie.bikerenterz.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class's shape; adding, removing or
 * retyping fields changes it, and objects serialized before the change then fail to load with
 * InvalidClassException.
 */
public class CityNameDetails implements Serializable {

    private String boundry;
    /**
     * Unlike the other fields this one is public, so code can read or assign it directly as well
     * as through getCentreLatitude and setCentreLatitude.
     */
    public Double centreLatitude;
    private Double centreLongitude;
    private String cityId;
    private String cityImageUrl;
    /**
     * Both ride flags are primitive booleans starting false, so a city on which neither setter is
     * called reports both ride types as off. Unlike the Double centre coordinates, they can never
     * be null.
     */
    private boolean longRideEnabled = false;
    private String customerCareNumber;
    private String name;
    private boolean shortRideEnabled = false;
    private String status;

    public String getBoundry() {
        return this.boundry;
    }

    public Double getCentreLatitude() {
        return this.centreLatitude;
    }

    public Double getCentreLongitude() {
        return this.centreLongitude;
    }

    public String getCityId() {
        return this.cityId;
    }

    public String getCityImageUrl() {
        return this.cityImageUrl;
    }

    public String getCustomerCareNumber() {
        return this.customerCareNumber;
    }

    public String getName() {
        return this.name;
    }

    public String getStatus() {
        return this.status;
    }

    public boolean isLongRideEnabled() {
        return this.longRideEnabled;
    }

    public boolean isShortRideEnabled() {
        return this.shortRideEnabled;
    }

    public void setBoundry(String boundry) {
        this.boundry = boundry;
    }

    public void setCentreLatitude(Double centreLatitude) {
        this.centreLatitude = centreLatitude;
    }

    public void setCentreLongitude(Double centreLongitude) {
        this.centreLongitude = centreLongitude;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCityImageUrl(String cityImageUrl) {
        this.cityImageUrl = cityImageUrl;
    }

    public void setCustomerCareNumber(String customerCareNumber) {
        this.customerCareNumber = customerCareNumber;
    }

    public void setLongRideEnabled(boolean longRideEnabled) {
        this.longRideEnabled = longRideEnabled;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShortRideEnabled(boolean shortRideEnabled) {
        this.shortRideEnabled = shortRideEnabled;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
