/*
 * Describes one rental station: its name, area, address, id, location text, promo link, city,
 * landmark, delivery radius, distance, an android Location and its shift hours. It is Parcelable,
 * so writeToParcel and the Parcel constructor must keep the same field order and types for an
 * instance to survive the round trip.
 */
package moblie.bikerenterz.model;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

public class BikeStation implements Parcelable {


    private String bikeStationName;
    private String bikeStationArea;
    private String bikeStationAddress;
    /**
     * Held as doubles here, while the listing model carries its delivery radius as a long.
     */
    private double deliveryRadius, distance;
    private String bikeStationId;
    private String bikeStationLocation;
    private String promoUrl, cityName, landmark;
    /**
     * An android Location, which is itself Parcelable and is nested into this object's parcel.
     */
    private Location StationLocatioin;
    /**
     * Primitive ints, so an unset value is 0, not null.
     */
    private int shiftStartHour, shiftEndHour;

    public BikeStation() {
    }

    /**
     * Reads in the write order of writeToParcel, so distance comes last, after the Location, even
     * though it is declared beside deliveryRadius.
     */
    public BikeStation(Parcel in) {
        bikeStationName = in.readString();
        bikeStationArea = in.readString();
        bikeStationAddress = in.readString();
        deliveryRadius = in.readDouble();
        bikeStationId = in.readString();
        bikeStationLocation = in.readString();
        promoUrl = in.readString();
        cityName = in.readString();
        landmark = in.readString();
        shiftStartHour = in.readInt();
        shiftEndHour = in.readInt();
        // readParcelable returns null when a null Location was written.
        StationLocatioin = in.readParcelable(Location.class.getClassLoader());
        distance = in.readDouble();
    }

    /**
     * CREATOR is the public static field Android uses to rebuild a BikeStation from a Parcel. It
     * delegates to the constructor above.
     */
    public static final Creator<BikeStation> CREATOR = new Creator<BikeStation>() {
        @Override
        public BikeStation createFromParcel(Parcel in) {
            return new BikeStation(in);
        }

        @Override
        public BikeStation[] newArray(int size) {
            return new BikeStation[size];
        }
    };

    public String getBikeStationAddress() {
        return bikeStationAddress;
    }

    public String getBikeStationArea() {
        return bikeStationArea;
    }

    public String getBikeStationId() {
        return bikeStationId;
    }

    public String getBikeStationLocation() {
        return bikeStationLocation;
    }

    public String getBikeStationName() {
        return bikeStationName;
    }

    public String getCityName() {
        return cityName;
    }

    public double getDeliveryRadius() {
        return deliveryRadius;
    }

    public double getDistance() {
        return distance;
    }

    public String getLandmark() {
        return landmark;
    }

    public String getPromoUrl() {
        return promoUrl;
    }

    /**
     * Boxes the int field into an Integer, so the result is never null. It is 0 when no hour was
     * set.
     */
    public Integer getShiftEndHour() {
        return shiftEndHour;
    }

    public Integer getShiftStartHour() {
        return shiftStartHour;
    }

    public Location getStationLocatioin() {
        return StationLocatioin;
    }

    public void setBikeStationAddress(String bikeStationAddress) {
        this.bikeStationAddress = bikeStationAddress;
    }

    public void setBikeStationArea(String bikeStationArea) {
        this.bikeStationArea = bikeStationArea;
    }

    public void setBikeStationId(String bikeStationId) {
        this.bikeStationId = bikeStationId;
    }

    public void setBikeStationLocation(String bikeStationLocation) {
        this.bikeStationLocation = bikeStationLocation;
    }

    public void setBikeStationName(String bikeStationName) {
        this.bikeStationName = bikeStationName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setDeliveryRadius(double deliveryRadius) {
        this.deliveryRadius = deliveryRadius;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    public void setPromoUrl(String promoUrl) {
        this.promoUrl = promoUrl;
    }

    /**
     * The Integer argument is unboxed into an int field, so passing null throws
     * NullPointerException.
     */
    public void setShiftEndHour(Integer shiftEndHour) {
        this.shiftEndHour = shiftEndHour;
    }

    public void setShiftStartHour(Integer shiftStartHour) {
        this.shiftStartHour = shiftStartHour;
    }

    public void setStationLocatioin(Location stationLocatioin) {
        this.StationLocatioin = stationLocatioin;

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(bikeStationName);
        parcel.writeString(bikeStationArea);
        parcel.writeString(bikeStationAddress);
        parcel.writeDouble(deliveryRadius);
        parcel.writeString(bikeStationId);
        parcel.writeString(bikeStationLocation);
        parcel.writeString(promoUrl);
        parcel.writeString(cityName);
        parcel.writeString(landmark);
        parcel.writeInt(shiftStartHour);
        parcel.writeInt(shiftEndHour);
        // writeParcelable accepts a null Location and records it as null for the reader.
        parcel.writeParcelable(StationLocatioin,i);
        parcel.writeDouble(distance);
    }
}
