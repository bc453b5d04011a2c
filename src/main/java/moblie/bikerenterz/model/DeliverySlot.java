/*
 * Describes a bike station's delivery offer: the station id and location, distance and travel
 * time, a free-delivery marker, a list of slot strings and a registered slot count. Four fields
 * are typed as plain Object, so their real shape depends on whatever sets them. Values pass
 * through the setters and getters unchanged.
 */
package moblie.bikerenterz.model;

import java.util.ArrayList;
import java.util.List;

public class DeliverySlot {

    /**
     * bikeStationAddress, bikeStationArea, bikeStationName and bikes are Object-typed, so a reader
     * must check or cast the value; casting to the wrong type throws ClassCastException at runtime
     * instead of failing to compile.
     */
    private Object bikeStationAddress;
    private Object bikeStationArea;
    private String bikeStationId;
    private String bikeStationLocation;
    private Object bikeStationName;
    private Object bikes;
    /**
     * Starts as an empty list; registeredDeliverySlots is a separate Integer, and nothing here
     * keeps it equal to this list's size.
     */
    private List<String> deliverySlots = new ArrayList<>();
    private Double distance;
    /**
     * A String rather than a boolean, so testing it means comparing text, and a null value, which
     * is the default, must be handled before calling equals on it.
     */
    private String isFreeDelivery;
    private Integer registeredDeliverySlots;
    private Double travelTime;

    public Object getBikeStationAddress() {
        return bikeStationAddress;
    }

    public Object getBikeStationArea() {
        return bikeStationArea;
    }

    public String getBikeStationId() {
        return bikeStationId;
    }

    public String getBikeStationLocation() {
        return bikeStationLocation;
    }

    public Object getBikeStationName() {
        return bikeStationName;
    }

    public Object getBikes() {
        return bikes;
    }

    public List<String> getDeliverySlots() {
        return deliverySlots;
    }

    public Double getDistance() {
        return distance;
    }

    public String getIsFreeDelivery() {
        return isFreeDelivery;
    }

    public Integer getRegisteredDeliverySlots() {
        return registeredDeliverySlots;
    }

    public Double getTravelTime() {
        return travelTime;
    }

    public void setBikeStationAddress(Object bikeStationAddress) {
        this.bikeStationAddress = bikeStationAddress;
    }

    public void setBikeStationArea(Object bikeStationArea) {
        this.bikeStationArea = bikeStationArea;
    }

    public void setBikeStationId(String bikeStationId) {
        this.bikeStationId = bikeStationId;
    }

    public void setBikeStationLocation(String bikeStationLocation) {
        this.bikeStationLocation = bikeStationLocation;
    }

    public void setBikeStationName(Object bikeStationName) {
        this.bikeStationName = bikeStationName;
    }

    public void setBikes(Object bikes) {
        this.bikes = bikes;
    }

    public void setDeliverySlots(List<String> deliverySlots) {
        this.deliverySlots = deliverySlots;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public void setIsFreeDelivery(String isFreeDelivery) {
        this.isFreeDelivery = isFreeDelivery;
    }

    public void setRegisteredDeliverySlots(Integer registeredDeliverySlots) {
        this.registeredDeliverySlots = registeredDeliverySlots;
    }

    public void setTravelTime(Double travelTime) {
        this.travelTime = travelTime;
    }
}
