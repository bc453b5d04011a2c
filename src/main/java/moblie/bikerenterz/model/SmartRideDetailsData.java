/*
 * Holds the full record of one ride. It covers identifiers, pickup and drop places and
 * coordinates, start and completion dates as strings, status, and money figures (settled and total
 * amounts, promo discount, credits used and total credits). It also holds durations, unlock and
 * device settings, customer contact details, flags for re-renting, extension and unlock state, a
 * list of shared-ride segments and a vehicle type. It implements Serializable, so the whole
 * object, including the list and the vehicle type, can be written out in one pass. Every accessor
 * only stores or returns its field, and nothing here checks values against one another.
 */
package moblie.bikerenterz.model;

import java.io.Serializable;
import java.util.ArrayList;

import moblie.bikerenterz.smart_commute.SmartEnumData;

/**
 * Ride Details data
 */
public class SmartRideDetailsData implements Serializable{

    /**
     * All these strings start as null. status and rideType are plain text here, so any comparison
     * a caller makes must match the exact spelling and case it receives.
     */
    private String bikeImage,bleId,cityName,modelName,orderId,rideType,pickupAddress,pickupArea,pickupName,dropAddress,dropArea,startedDate,completedDate,status;
    private String manufacturerName;
    private String mqttClientId,subscriptionId,promocode,unlockCommand,customerName,customerPhoneNumber;
    private String macAddress;
    private String registrationNumber;
    /**
     * Doubles default to 0.0, and for the coordinate pairs that is a real position. An unset
     * pickup or drop therefore cannot be told apart by value from a point at 0,0.
     */
    private double latitude,dropLat,dropLng,pickupLat,pickupLng,longitude,duration,promocodeDiscounts,creditsUsed,totalCredits;
    /**
     * settledAmount is stored apart from totalAmount, and this class records no relation between
     * the two.
     */
    private float settledAmount;
    /**
     * totalDuration and totalAmount are float, while duration and the credit and discount values
     * above are double. None of them is computed from the others in this class.
     */
    private float totalDuration,totalAmount;
    /**
     * These whole-number settings default to 0 when never set, so an unset grace period reads as
     * zero.
     */
    private int unlockGraceMins,minRerentalHours;
    /**
     * Both are longs that default to 0. SmartRideDetails stores its OTP as an int, so an otp moved
     * there needs a cast and keeps only the low 32 bits.
     */
    private long cancellationTimeOut,otp;
    private String unit;
    /**
     * Primitive booleans default to false, so a record whose flags were never set reads as not
     * re-rentable, not extendable and locked.
     */
    private boolean rerentingEnabled,extensionEnabled,unlocked;
    /**
     * This stays null until setSharedRides is called. The setter and getter hand over the same
     * list object, so changes a caller makes to that list show up here.
     */
    private ArrayList<SharedRidesListData> sharedRides;
    /**
     * The whole object can serialize only if SmartEnumData is itself Serializable; otherwise
     * writing this record throws NotSerializableException.
     */
    private SmartEnumData vehicleType;
    /**
     * This is a boxed Boolean, unlike the primitive flags above, so it can be null. An expression
     * such as if (data.getBleEnabled()) unboxes it and throws NullPointerException when it was
     * never set.
     */
    private Boolean bleEnabled;

    public String getBikeImage(){return bikeImage;}

    public Boolean getBleEnabled() {
        return bleEnabled;
    }

    public String getBleId() {
        return bleId;
    }

    public long getCancellationTimeOut() {
        return cancellationTimeOut;
    }

    public String getCityName(){return  cityName;}

    public String getCompletedDate(){return completedDate;}

    public double getCreditsUsed() {
        return creditsUsed;
    }

    public String getCustomerName(){return  customerName;}

    public String getCustomerPhoneNumber(){return  customerPhoneNumber;}

    public String getDropAddress(){return dropAddress;}

    public String getDropArea(){return dropArea;}

    public double getDropLat() {
        return dropLat;
    }

    public double getDropLng() {
        return dropLng;
    }

    public double getDuration() {
        return duration;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getMacAddress(){return macAddress;}

    public String getManufacturerName() {
        return manufacturerName;
    }

    public int getMinRerentalHours() {
        return minRerentalHours;
    }

    public String getModelName() {
        return modelName;
    }

    public String getMqttClientId() {
        return mqttClientId;
    }

    public String getOrderId() {
        return orderId;
    }

    public long getOtp() {
        return otp;
    }

    public String getPickupAddress(){return pickupAddress;}

    public String getPickupArea(){return pickupArea;}

    public double getPickupLat() {
        return pickupLat;
    }

    public double getPickupLng() {
        return pickupLng;
    }

    public String getPickupName(){return pickupName;}

    public String getPromocode() {
        return promocode;
    }

    public double getPromocodeDiscounts() {
        return promocodeDiscounts;
    }

    public String getRegistrationNumber(){return registrationNumber;}

    public String getRideType() {
        return rideType;
    }

    public float getSettledAmount() {
        return settledAmount;
    }

    /**
     * Returns the stored reference rather than a copy, and returns null if no list was set, so
     * check for null before iterating.
     */
    public ArrayList<SharedRidesListData> getSharedRides() {
        return sharedRides;
    }

    public String getStartedDate(){return startedDate;}

    public String getStatus() {
        return status;
    }

    public String getSubscriptionId(){return  subscriptionId;}

    public float getTotalAmount() {
        return totalAmount;
    }

    public double getTotalCredits() {
        return totalCredits;
    }

    public float getTotalDuration() {
        return totalDuration;
    }

    public String getUnit() {
        return unit;
    }

    public String getUnlockCommand() {
        return unlockCommand;
    }

    public int getUnlockGraceMins() {
        return unlockGraceMins;
    }

    public SmartEnumData getVehicleType() {
        return vehicleType;
    }

    public boolean isExtensionEnabled() {
        return extensionEnabled;
    }

    public boolean isRerentingEnabled() {
        return rerentingEnabled;
    }

    public boolean isUnlocked() {
        return unlocked;
    }

    public void setBikeImage(String bikeImage){this.bikeImage=bikeImage; }

    public void setBleEnabled(Boolean bleEnabled) {
        this.bleEnabled = bleEnabled;
    }

    public void setBleId(String bleId) {
        this.bleId = bleId;
    }

    public void setCancellationTimeOut(long cancellationTimeOut) {
        this.cancellationTimeOut = cancellationTimeOut;
    }

    public void setCityName(String cityName){this.cityName=cityName;}

    public void setCompletedDate(String completedDate){this.completedDate=completedDate;}

    public void setCreditsUsed(double creditsUsed) {
        this.creditsUsed = creditsUsed;
    }

    public void setCustomerName(String customerName){this.customerName = customerName;}

    public void setCustomerPhoneNumber(String customerPhoneNumber){this.customerPhoneNumber = customerPhoneNumber;}

    public void setDropAddress(String dropAddress){this.dropAddress=dropAddress;}

    public void setDropArea(String dropArea){this.dropArea=dropArea;}

    public void setDropLat(double dropLat) {
        this.dropLat = dropLat;
    }

    public void setDropLng(double dropLng) {
        this.dropLng = dropLng;
    }

    public void setDuration(double duration) {
        this.duration = duration;
    }

    public void setExtensionEnabled(boolean extensionEnabled) {
        this.extensionEnabled = extensionEnabled;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setMacAddress(String macAddress){this.macAddress=macAddress;}

    public void setManufacturerName(String manufacturerName) {
        this.manufacturerName = manufacturerName;
    }

    public void setMinRerentalHours(int minRerentalHours) {
        this.minRerentalHours = minRerentalHours;
    }

    public void setModelName(String modelName){this.modelName=modelName;}

    public void setMqttClientId(String mqttClientId) {
        this.mqttClientId = mqttClientId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOtp(long otp) {
        this.otp = otp;
    }

    public void setPickupAddress(String pickupAddress){this.pickupAddress=pickupAddress;}

    public void setPickupArea(String pickupArea){this.pickupArea=pickupArea;}

    public void setPickupLat(double pickupLat) {
        this.pickupLat = pickupLat;
    }

    public void setPickupLng(double pickupLng) {
        this.pickupLng = pickupLng;
    }

    public void setPickupName(String pickupName){this.pickupName=pickupName;}

    public void setPromocode(String promocode) {
        this.promocode = promocode;
    }

    public void setPromocodeDiscounts(double promocodeDiscounts) {
        this.promocodeDiscounts = promocodeDiscounts;
    }

    public void setRegistrationNumber(String registrationNumber){this.registrationNumber=registrationNumber;}

    public void setRerentingEnabled(boolean rerentingEnabled) {
        this.rerentingEnabled = rerentingEnabled;
    }

    public void setRideType(String rideType) {
        this.rideType = rideType;
    }

    public void setSettledAmount(float settledAmount){this.settledAmount = settledAmount;}

    public void setSharedRides(ArrayList<SharedRidesListData> sharedRides){this.sharedRides = sharedRides;}

    public void setStartedDate(String startedDate){this.startedDate=startedDate;}

    public void setStatus(String status){this.status=status;}

    public void setSubscriptionId(String subscriptionId){this.subscriptionId = subscriptionId;}

    public void setTotalAmount(float totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTotalCredits(double totalCredits) {
        this.totalCredits = totalCredits;
    }

    public void setTotalDuration(float totalDuration) {
        this.totalDuration = totalDuration;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setUnlockCommand(String unlockCommand) {
        this.unlockCommand = unlockCommand;
    }

    public void setUnlockGraceMins(int unlockGraceMins) {
        this.unlockGraceMins = unlockGraceMins;
    }

    public void setUnlocked(boolean unlocked) {
        this.unlocked = unlocked;
    }

    public void setVehicleType(SmartEnumData vehicleType) {
        this.vehicleType = vehicleType;
    }

    /**
     * This is a non-static inner class, so each instance holds a hidden reference to its enclosing
     * SmartRideDetailsData. It is created as data.new SharedRidesListData(), and serializing one
     * also writes out that enclosing record.
     */
    public class  SharedRidesListData implements Serializable {
        private String shareRideId;
        /**
         * These dates are longs that default to 0, unlike startedDate and completedDate on the
         * outer record, which are strings.
         */
        private long fromDate,toDate;
        /**
         * Each segment's total is separate from the outer totalAmount, and this class does not sum
         * one into the other.
         */
        private float totalAmount;

        public long getFromDate() {
            return fromDate;
        }

        public String getShareRideId() {
            return shareRideId;
        }

        public long getToDate() {
            return toDate;
        }

        public float getTotalAmount() {
            return totalAmount;
        }

        public void setFromDate(long fromDate) {
            this.fromDate = fromDate;
        }

        public void setShareRideId(String shareRideId) {
            this.shareRideId = shareRideId;
        }

        public void setToDate(long toDate) {
            this.toDate = toDate;
        }

        public void setTotalAmount(float totalAmount) {
            this.totalAmount = totalAmount;
        }
    }
}
