/*
 * Bike record that Android can flatten into a Parcel and rebuild, so it can travel between
 * components. writeToParcel and the Parcel constructor must handle the fifteen fields in the same
 * order and with the same types, because a Parcel carries no field names. CREATOR is the factory
 * Android uses to call that constructor. The Parcel constructor is the only one, so any other code
 * starts from a Parcel. Getters and setters hold no logic.
 */
package moblie.bikerenterz.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Bike implements Parcelable {
    private double price;
    private String bikeId;
    private double deliveryCharge;
    private double securityDeposit;
    private String bikeYear;
    /**
     * Kept as a String rather than a number, so any arithmetic on it needs a parse by the caller.
     */
    private String discountPecentage;
    private String bikeImage;
    private String modelName;
    private String manufacturerName;
    private String status;
    private double allowedDistance;
    private String vehicleType;
    private boolean vehicleAvailable;
    /**
     * Stored as given, with no check that the from value precedes the to value.
     */
    private long upcomingFromDate;
    private long upcomingToDate;

    /**
     * Reads fields in exactly the order writeToParcel writes them. A new field must go at the same
     * position in both methods; otherwise every later read picks up the wrong value, for example a
     * String read where a double was written.
     */
    public Bike(Parcel in) {
        price = in.readDouble();
        bikeId = in.readString();
        deliveryCharge = in.readDouble();
        securityDeposit = in.readDouble();
        bikeYear = in.readString();
        discountPecentage = in.readString();
        bikeImage = in.readString();
        modelName = in.readString();
        manufacturerName = in.readString();
        status = in.readString();
        allowedDistance = in.readDouble();
        vehicleType = in.readString();
        // The boolean travels as one byte, written as 1 or 0, and any non-zero byte reads back as
        // true.
        vehicleAvailable = in.readByte() != 0;
        upcomingFromDate = in.readLong();
        upcomingToDate = in.readLong();
    }

    /**
     * Android looks up this static field, which must be named CREATOR, to rebuild Bikes. newArray
     * only allocates an array of the given size filled with nulls.
     */
    public static final Creator<Bike> CREATOR = new Creator<Bike>() {
        @Override
        public Bike createFromParcel(Parcel in) {
            return new Bike(in);
        }

        @Override
        public Bike[] newArray(int size) {
            return new Bike[size];
        }
    };

    public double getAllowedDistance() {
        return allowedDistance;
    }

    public String getBikeId() {
        return bikeId;
    }

    public String getBikeImage() {
        return bikeImage;
    }

    public String getBikeYear() {
        return bikeYear;
    }

    public double getDeliveryCharge() {
        return deliveryCharge;
    }

    public String getDiscountPecentage() {
        return discountPecentage;
    }

    public String getManufacturerName() {
        return manufacturerName;
    }

    public String getModelName() {
        return modelName;
    }

    public double getPrice() {
        return price;
    }

    public double getSecurityDeposit() {
        return securityDeposit;
    }

    public String getStatus() {
        return status;
    }

    public long getUpcomingFromDate() {
        return upcomingFromDate;
    }

    public long getUpcomingToDate() {
        return upcomingToDate;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public boolean isVehicleAvailable() {
        return vehicleAvailable;
    }

    public void setAllowedDistance(double allowedDistance) {
        this.allowedDistance = allowedDistance;
    }

    public void setBikeId(String bikeId) {
        this.bikeId = bikeId;
    }

    public void setBikeImage(String bikeImage) {
        this.bikeImage = bikeImage;
    }

    public void setBikeYear(String bikeYear) {
        this.bikeYear = bikeYear;
    }

    public void setDeliveryCharge(double deliveryCharge) {
        this.deliveryCharge = deliveryCharge;
    }

    public void setDiscountPecentage(String discountPecentage) {
        this.discountPecentage = discountPecentage;
    }

    public void setManufacturerName(String manufacturerName) {
        this.manufacturerName = manufacturerName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setSecurityDeposit(double securityDeposit) {
        this.securityDeposit = securityDeposit;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUpcomingFromDate(long upcomingFromDate) {
        this.upcomingFromDate = upcomingFromDate;
    }

    public void setUpcomingToDate(long upcomingToDate) {
        this.upcomingToDate = upcomingToDate;
    }

    public void setVehicleAvailable(boolean vehicleAvailable) {
        this.vehicleAvailable = vehicleAvailable;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    /**
     * Writes in the same order the constructor reads; flags is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(price);
        dest.writeString(bikeId);
        dest.writeDouble(deliveryCharge);
        dest.writeDouble(securityDeposit);
        dest.writeString(bikeYear);
        dest.writeString(discountPecentage);
        dest.writeString(bikeImage);
        dest.writeString(modelName);
        dest.writeString(manufacturerName);
        dest.writeString(status);
        dest.writeDouble(allowedDistance);
        dest.writeString(vehicleType);
        dest.writeByte((byte) (vehicleAvailable ? 1 : 0));
        dest.writeLong(upcomingFromDate);
        dest.writeLong(upcomingToDate);
    }

    /**
     * Returning 0 tells Android the flattened object holds no special objects such as file
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
