/*
 * Carries the data for one bike station as a mutable bean: name, address, area and location
 * strings, the bikes held there, delivery settings, shift hours, and distance and travel-time
 * figures. Each setter stores its value as given and each getter returns it, with no checks or
 * conversions. Instances order by station name through compareTo, so a list of them can be sorted
 * with Collections.sort or kept in a sorted collection.
 */
package moblie.bikerenterz.model;

import java.util.ArrayList;
import java.util.List;

public class BikesAvalableList implements Comparable<BikesAvalableList>{
    private String bikeStationAddress;

    private String bikeStationArea;

    private String bikeStationId;

    private String bikeStationLocation;

    private String bikeStationName;

    /**
     * Starts as an empty ArrayList, so getBikes returns a non-null list until setBikes is given
     * null. The getter hands out this same list rather than a copy, so a caller that adds or
     * removes bikes through it changes this station's contents.
     */
    private List<Bike> bikes = new ArrayList<Bike>();

    private long deliveryRadius;

    /**
     * Typed as Object, so any value can be stored here, and callers must cast what
     * getDeliverySlots returns.
     */
    private Object deliverySlots;

    private double distance;

    private String isFreeDelivery;

    private String landmark;

    /**
     * The boxed Integer and Double fields stay null until set, while the primitive fields start at
     * 0. Unboxing a null one throws NullPointerException.
     */
    private Integer registeredDeliverySlots;

    private Integer shiftEndHour;

    private Integer shiftStartHour;

    private Double travelTime;

    /**
     * Orders stations with String.compareTo on their names, which compares UTF-16 char values and
     * is case-sensitive. For example, "Andheri" against "andheri" gives 65 - 97 = -32, so the
     * capitalised name sorts first. Both names must be non-null, or a NullPointerException is
     * thrown. Equal names return 0 even when every other field differs, so a TreeSet keeps only
     * one such station.
     */
    public int compareTo(BikesAvalableList bkl) {
        String stationNametoCompare= bkl.getBikeStationName();
        return this.getBikeStationName().compareTo(stationNametoCompare);
    }

    public String getBikeStationAddress ()
    {
        return bikeStationAddress;
    }

    public String getBikeStationArea ()
    {
        return bikeStationArea;
    }

    public String getBikeStationId ()
    {
        return bikeStationId;
    }

    public String getBikeStationLocation ()
    {
        return bikeStationLocation;
    }

    public String getBikeStationName ()
    {
        return bikeStationName;
    }

    public List<Bike> getBikes ()
    {
        return bikes;
    }

    public long getDeliveryRadius ()
    {
        return deliveryRadius;
    }

    public Object getDeliverySlots ()
    {
        return deliverySlots;
    }

    public double getDistance ()
    {
        return distance;
    }

    public String getIsFreeDelivery ()
    {
        return isFreeDelivery;
    }

    public String getLandmark ()
    {
        return landmark;
    }

    public Integer getRegisteredDeliverySlots ()
    {
        return registeredDeliverySlots;
    }

    public Integer getShiftEndHour ()
    {
        return shiftEndHour;
    }

    public Integer getShiftStartHour ()
    {
        return shiftStartHour;
    }

    public Double getTravelTime ()
    {
        return travelTime;
    }

    public void setBikeStationAddress (String bikeStationAddress)
    {
        this.bikeStationAddress = bikeStationAddress;
    }

    public void setBikeStationArea (String bikeStationArea)
    {
        this.bikeStationArea = bikeStationArea;
    }

    public void setBikeStationId (String bikeStationId)
    {
        this.bikeStationId = bikeStationId;
    }

    public void setBikeStationLocation (String bikeStationLocation)
    {
        this.bikeStationLocation = bikeStationLocation;
    }

    public void setBikeStationName (String bikeStationName)
    {
        this.bikeStationName = bikeStationName;
    }

    public void setBikes (List<Bike> bikes)
    {
        this.bikes = bikes;
    }

    public void setDeliveryRadius (long deliveryRadius)
    {
        this.deliveryRadius = deliveryRadius;
    }

    public void setDeliverySlots (Object deliverySlots)
    {
        this.deliverySlots = deliverySlots;
    }

    public void setDistance (double distance)
    {
        this.distance = distance;
    }

    public void setIsFreeDelivery (String isFreeDelivery)
    {
        this.isFreeDelivery = isFreeDelivery;
    }

    public void setLandmark (String landmark)
    {
        this.landmark = landmark;
    }

    public void setRegisteredDeliverySlots (Integer registeredDeliverySlots)
    {
        this.registeredDeliverySlots = registeredDeliverySlots;
    }

    public void setShiftEndHour (Integer shiftEndHour)
    {
        this.shiftEndHour = shiftEndHour;
    }

    public void setShiftStartHour (Integer shiftStartHour)
    {
        this.shiftStartHour = shiftStartHour;
    }

    public void setTravelTime (Double travelTime)
    {
        this.travelTime = travelTime;
    }

}
