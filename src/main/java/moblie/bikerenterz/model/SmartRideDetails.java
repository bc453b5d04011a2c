/*
 * Describes a single ride: the bike's image, name, price and registration, the pickup and drop
 * coordinates, the from, to and drop addresses, the drop area, the order ID, the ride OTP and the
 * city. It implements Serializable, and every field is a primitive or a String, so an instance can
 * be written out whole. Accessors only store and return values and do not check them against one
 * another.
 */
package moblie.bikerenterz.model;

import java.io.Serializable;

/**
 * Contains ride details object
 */
public class SmartRideDetails implements Serializable {

    /**
     * dropAddress is declared here, while fromAddress and toAddress are declared separately below.
     * All three are independent fields, so setting toAddress leaves dropAddress unchanged.
     */
    private String bikeImage,bikeName,dropAddress,bikeRegistrationNumber;
    private float bikePrice;
    private String dropArea;
    private double dropLatitude;
    private double dropLongitude;
    private String fromAddress;
    private String orderID;
    private double pickupLatitude;
    private double pickupLongitude;
    /**
     * The OTP is kept as an int, whereas SmartRideDetailsData stores its otp as a long. Copying
     * from that class needs an explicit (int) cast, which keeps only the low 32 bits.
     */
    private int rideOTP;
    private String toAddress,cityName;

    public String getBikeImage(){return bikeImage;}

    public String getBikeName(){return bikeName;}

    public float getBikePrice(){return bikePrice;}

    public String getBikeRegistrationNumber(){return bikeRegistrationNumber;}

    public String getCityName(){return cityName;}

    public String  getDropAddress(){return dropAddress;}

    public String getDropArea() {
        return dropArea;
    }

    public double getDropLatitude() {
        return dropLatitude;
    }

    public double getDropLongitude() {
        return dropLongitude;
    }

    public String getFromAddress(){return fromAddress;}

    public String getOrderID(){return  orderID;}

    public double getPickupLatitude(){return  pickupLatitude;}

    public double getPickupLongitude(){return  pickupLongitude;}

    public int getRideOTP(){return rideOTP;}

    public String getToAddress() {
        return toAddress;
    }

    public void setBikeImage(String bikeImage){this.bikeImage = bikeImage;}

    public void setBikeName(String bikeName){this.bikeName = bikeName;}

    public void setBikePrice(float bikePrice){this.bikePrice = bikePrice;}

    public void setBikeRegistrationNumber(String bikeRegistrationNumber){this.bikeRegistrationNumber = bikeRegistrationNumber;}

    public void setCityName(String cityName){this.cityName = cityName;}

    public void setDropAddress(String dropAddress) {
        this.dropAddress = dropAddress;
    }

    public void setDropArea(String dropArea) {
        this.dropArea = dropArea;
    }

    public void setDropLatitude(double dropLatitude) {
        this.dropLatitude = dropLatitude;
    }

    public void setDropLongitude(double dropLongitude) {
        this.dropLongitude = dropLongitude;
    }

    public void setFromAddress(String fromAddress){this.fromAddress = fromAddress;}

    public void setOrderID(String orderID){this.orderID = orderID;}

    /**
     * The parameter names drop the pickup prefix, but these two setters write the pickup
     * coordinates, not the drop ones.
     */
    public void setPickupLatitude(double latitude){this.pickupLatitude = latitude;}

    public void setPickupLongitude(double longitude){this.pickupLongitude = longitude;}

    public void setRideOTP(int rideOTP){this.rideOTP = rideOTP;}

    public void setToAddress(String toAddress) {
        this.toAddress = toAddress;
    }
}
