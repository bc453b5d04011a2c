/*
 * Holds one rental listing: a bike, optionally a list of bikes, its station's name, address,
 * coordinates and working hours, plus pricing, discount, delivery and booking details. All state
 * sits in private fields reached through getters and setters, and several fields have two accessor
 * names that share one field. Because it is Parcelable, an instance can be flattened into an
 * Android Parcel by writeToParcel and rebuilt by the Parcel constructor through CREATOR. Those two
 * methods must handle the fields in exactly the same order and with the same types, or every later
 * field is read from the wrong bytes.
 */
package moblie.bikerenterz.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class BikeListModel implements Parcelable {

    private boolean mIsFreeDelivery;
    private double mDistance;
    private String mDeliveryType, mBookingId, mOrderID, status;
    private long deliveryRadius;
    private int bikecount;
    private Bike mBike;
    /**
     * Starts as an empty list for objects built with the no-argument constructor, but the Parcel
     * constructor replaces it and the setter can replace it with null.
     */
    private List<Bike> mBikeList = new ArrayList<>();
    private String stationId;
    private String bikeStationName;
    private String bikeStationArea;
    private String bikeStationAddress;
    private String bikeId;
    private String bikeYear;
    private int discountValue;
    private double price;
    private String discountPecentage;
    private int deliveryCharge;
    private String bikeImage;
    private String modelName;
    private String manufacturerName;
    private BikeStation mBikeStationModel;
    private String vehicleType;
    private boolean vehicleAvailable;
    private int shiftStartHour;
    private int shiftEndHour;
    private double stationLatitude;
    private double stationLongitude;

    /**
     * Leaves strings and objects null, numbers zero and booleans false; mBikeList is the only
     * field given a non-null starting value.
     */
    public BikeListModel() {

    }

    /**
     * Reads fields in the same sequence writeToParcel writes them. A new field must be added at
     * the same position in both methods, and each type must match: for example, writeLong paired
     * with readLong for deliveryRadius.
     */
    public BikeListModel(Parcel in) {
        // A boolean is stored as one byte, and any non-zero byte reads as true, matching the 1 or
        // 0 written by writeToParcel.
        mIsFreeDelivery = in.readByte() != 0;
        mDistance = in.readDouble();
        mDeliveryType = in.readString();
        mBookingId = in.readString();
        mOrderID = in.readString();
        deliveryRadius = in.readLong();
        bikecount = in.readInt();
        // readParcelable uses this class loader to resolve the class name that writeParcelable
        // stored. It returns null when a null Bike was written.
        mBike = in.readParcelable(Bike.class.getClassLoader());
        // createTypedArrayList gives null when writeTypedList was handed a null list, so the empty
        // default from the field initialiser is not kept in that case.
        mBikeList = in.createTypedArrayList(Bike.CREATOR);
        stationId = in.readString();
        bikeStationName = in.readString();
        bikeStationArea = in.readString();
        bikeStationAddress = in.readString();
        bikeId = in.readString();
        bikeYear = in.readString();
        // status is read here, between bikeYear and price, because that is where writeToParcel
        // places it, not where the field is declared.
        status = in.readString();
        price = in.readDouble();
        discountValue = in.readInt();
        discountPecentage = in.readString();
        deliveryCharge = in.readInt();
        bikeImage = in.readString();
        modelName = in.readString();
        manufacturerName = in.readString();
        vehicleType = in.readString();
        vehicleAvailable = in.readByte() != 0;
        shiftStartHour = in.readInt();
        shiftEndHour = in.readInt();
        stationLatitude = in.readDouble();
        stationLongitude = in.readDouble();
        // The station object comes last in the stream, mirroring the final write in writeToParcel.
        mBikeStationModel = in.readParcelable(BikeStation.class.getClassLoader());
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild parcelled instances.
     * createFromParcel hands the Parcel to the constructor above.
     */
    public static final Creator<BikeListModel> CREATOR = new Creator<BikeListModel>() {
        @Override
        public BikeListModel createFromParcel(Parcel in) {
            return new BikeListModel(in);
        }

        @Override
        public BikeListModel[] newArray(int size) {
            // Gives an array of the requested size filled with nulls, which the framework uses
            // when it unparcels arrays of this type.
            return new BikeListModel[size];
        }
    };

    /**
     * getBike and getmBike return the same field, and setBike and setmBike both write it. The same
     * holds for the station, booking id, delivery type, distance, order id and free-delivery
     * pairs, so a change through one name is seen through the other.
     */
    public Bike getBike() {
        return mBike;
    }

    public String getBikeId() {
        return bikeId;
    }

    public String getBikeImage() {
        return bikeImage;
    }

    public String getBikeStationAddress() {
        return bikeStationAddress;
    }

    public String getBikeStationArea() {
        return bikeStationArea;
    }

    public BikeStation getBikeStationModel() {
        return mBikeStationModel;
    }

    public String getBikeStationName() {
        return bikeStationName;
    }

    public String getBikeYear() {
        return bikeYear;
    }

    public int getBikecount() {
        return bikecount;
    }

    public String getBookingId() {
        return mBookingId;
    }

    public int getDeliveryCharge() {
        return deliveryCharge;
    }

    public long getDeliveryRadius() {
        return deliveryRadius;
    }

    public String getDeliveryType() {
        return mDeliveryType;
    }

    public String getDiscountPecentage() {
        return discountPecentage;
    }

    public int getDiscountValue() {
        return discountValue;
    }

    public double getDistance() {
        return mDistance;
    }

    public String getManufacturerName() {
        return manufacturerName;
    }

    public String getModelName() {
        return modelName;
    }

    public String getOrderID() {
        return mOrderID;
    }

    public double getPrice() {
        return price;
    }

    public int getShiftEndHour() {
        return shiftEndHour;
    }

    public int getShiftStartHour() {
        return shiftStartHour;
    }

    public String getStationId() {
        return stationId;
    }

    public double getStationLatitude() {
        return stationLatitude;
    }

    public double getStationLongitude() {
        return stationLongitude;
    }

    public String getStatus() {
        return status;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public Bike getmBike() {
        return mBike;
    }

    /**
     * Returns the stored list itself rather than a copy, so a caller that adds or removes bikes
     * changes this model directly.
     */
    public List<Bike> getmBikeList() {
        return mBikeList;
    }

    public BikeStation getmBikeStationModel() {
        return mBikeStationModel;
    }

    public String getmBookingId() {
        return mBookingId;
    }

    public String getmDeliveryType() {
        return mDeliveryType;
    }

    public double getmDistance() {
        return mDistance;
    }

    public boolean getmIsFreeDelivery() {
        return mIsFreeDelivery;
    }

    public String getmOrderID() {
        return mOrderID;
    }

    public boolean isVehicleAvailable() {
        return vehicleAvailable;
    }

    /**
     * Gives the same value as getmIsFreeDelivery. Both read mIsFreeDelivery.
     */
    public boolean ismIsFreeDelivery() {
        return mIsFreeDelivery;
    }

    public void setBike(Bike bike) {
        this.mBike = bike;
    }

    public void setBikeId(String bikeId) {
        this.bikeId = bikeId;
    }

    public void setBikeImage(String bikeImage) {
        this.bikeImage = bikeImage;
    }

    public void setBikeStationAddress(String bikeStationAddress) {
        this.bikeStationAddress = bikeStationAddress;
    }

    public void setBikeStationArea(String bikeStationArea) {
        this.bikeStationArea = bikeStationArea;
    }

    public void setBikeStationModel(BikeStation bikeStationModel) {
        this.mBikeStationModel = bikeStationModel;
    }

    public void setBikeStationName(String bikeStationName) {
        this.bikeStationName = bikeStationName;
    }

    public void setBikeYear(String bikeYear) {
        this.bikeYear = bikeYear;
    }

    public void setBikecount(int bikecount) {
        this.bikecount = bikecount;
    }

    public void setBookingId(String bookingId) {
        this.mBookingId = bookingId;
    }

    public void setDeliveryCharge(int deliveryCharge) {
        this.deliveryCharge = deliveryCharge;
    }

    public void setDeliveryRadius(long deliveryRadius) {
        this.deliveryRadius = deliveryRadius;
    }

    public void setDeliveryType(String deliveryType) {
        this.mDeliveryType = deliveryType;
    }

    public void setDiscountPecentage(String discountPecentage) {
        this.discountPecentage = discountPecentage;
    }

    public void setDiscountValue(int discountValue) {
        this.discountValue = discountValue;
    }

    public void setDistance(double distance) {
        this.mDistance = distance;
    }

    public void setManufacturerName(String manufacturerName) {
        this.manufacturerName = manufacturerName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setOrderID(String orderID) {
        this.mOrderID = orderID;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setShiftEndHour(int shiftEndHour) {
        this.shiftEndHour = shiftEndHour;
    }

    public void setShiftStartHour(int shiftStartHour) {
        this.shiftStartHour = shiftStartHour;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public void setStationLatitude(double stationLatitude) {
        this.stationLatitude = stationLatitude;
    }

    public void setStationLongitude(double stationLongitude) {
        this.stationLongitude = stationLongitude;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setVehicleAvailable(boolean vehicleAvailable) {
        this.vehicleAvailable = vehicleAvailable;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public void setmBike(Bike mBike) {
        this.mBike = mBike;
    }

    public void setmBikeList(List<Bike> mBikeList) {
        this.mBikeList = mBikeList;
    }

    public void setmBikeStationModel(BikeStation mBikeStationModel) {
        this.mBikeStationModel = mBikeStationModel;
    }

    public void setmBookingId(String mBookingId) {
        this.mBookingId = mBookingId;
    }

    public void setmDeliveryType(String mDeliveryType) {
        this.mDeliveryType = mDeliveryType;
    }

    public void setmDistance(double mDistance) {
        this.mDistance = mDistance;
    }

    public void setmIsFreeDelivery(boolean mIsFreeDelivery) {
        this.mIsFreeDelivery = mIsFreeDelivery;
    }

    public void setmOrderID(String mOrderID) {
        this.mOrderID = mOrderID;
    }

    @Override
    public int describeContents() {
        // Zero means the flattened contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // true is written as 1 and false as 0. The flags argument i is passed on unchanged to the
        // nested writeParcelable calls below.
        parcel.writeByte((byte) (mIsFreeDelivery ? 1 : 0));
        parcel.writeDouble(mDistance);
        parcel.writeString(mDeliveryType);
        parcel.writeString(mBookingId);
        parcel.writeString(mOrderID);
        parcel.writeLong(deliveryRadius);
        parcel.writeInt(bikecount);
        parcel.writeParcelable(mBike,i);
        // writeTypedList writes the element count and then each Bike's own fields. A null list is
        // written as count -1, which the reader turns back into null.
        parcel.writeTypedList(mBikeList);
        parcel.writeString(stationId);
        parcel.writeString(bikeStationName);
        parcel.writeString(bikeStationArea);
        parcel.writeString(bikeStationAddress);
        parcel.writeString(bikeId);
        parcel.writeString(bikeYear);
        parcel.writeString(status);
        parcel.writeDouble(price);
        parcel.writeInt(discountValue);
        parcel.writeString(discountPecentage);
        parcel.writeInt(deliveryCharge);
        parcel.writeString(bikeImage);
        parcel.writeString(modelName);
        parcel.writeString(manufacturerName);
        parcel.writeString(vehicleType);
        parcel.writeByte((byte) (vehicleAvailable ? 1 : 0));
        parcel.writeInt(shiftStartHour);
        parcel.writeInt(shiftEndHour);
        parcel.writeDouble(stationLatitude);
        parcel.writeDouble(stationLongitude);
        // Written last so it lines up with the final readParcelable in the Parcel constructor.
        parcel.writeParcelable(mBikeStationModel,i);
    }
}
