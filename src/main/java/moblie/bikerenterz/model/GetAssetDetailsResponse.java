/*
 * Models a response that carries either a data block or an error code and message. The outer class
 * holds the error fields and an AssetDetailsData, whose list of ParkingZone items is the payload.
 * A further nested AssetDetailsListItem groups one vehicle's identity, image, station, position,
 * battery and status fields. Both nested classes are non-static inner classes, so each instance
 * belongs to an enclosing outer instance and cannot be created without one. No method checks
 * whether the data and error fields agree, so callers read errorCode and data to decide which case
 * they got.
 */
package moblie.bikerenterz.model;

import java.util.ArrayList;
import java.util.List;

public class GetAssetDetailsResponse {

    /**
     * Null until set, so callers must check it before reading the list inside.
     */
    private AssetDetailsData data;
    /**
     * A boxed Integer, so a missing code reads as null rather than 0, and comparing two Integer
     * values with == compares references, not numbers.
     */
    private Integer errorCode;
    private String errorMessage;

    public AssetDetailsData getData() {
        return data;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setData(AssetDetailsData data) {
        this.data = data;
    }

    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * An inner class, so creating one needs an outer object, written as response.new
     * AssetDetailsData().
     */
    public class AssetDetailsData {

        /**
         * Starts as an empty list, so getAssetDetails returns an empty list rather than null until
         * setAssetDetails replaces it; passing null to the setter removes that guarantee.
         */
        private List<ParkingZone> assetDetails = new ArrayList<>();

        /**
         * Returns the stored list itself, so adding or removing through the result changes this
         * object.
         */
        public List<ParkingZone> getAssetDetails() {
            return assetDetails;
        }

        public void setAssetDetails(List<ParkingZone> assetDetails) {
            this.assetDetails = assetDetails;
        }

        /**
         * Nested inside AssetDetailsData, so an instance needs an AssetDetailsData, which in turn
         * needs an outer response.
         */
        public class AssetDetailsListItem {

            private String assetId;
            /**
             * An int, so the level is a whole number, and an unfilled item reads 0.
             */
            private int batteryLevel;
            private String bikeImageUrl;
            private String bleId;
            private String cityName;
            /**
             * A plain double with no unit fixed here; it defaults to 0.0 when not set.
             */
            private double distance;
            /**
             * Two coordinate pairs are kept: latitude and longitude for the item itself, and
             * stationLat and stationLng for its station, so the two positions can differ.
             */
            private double latitude;
            private double longitude;
            private String macAddress;
            private String manufacturerName;
            private String modelName;
            /**
             * Defaults to false, so an item that was never filled reads as being in parking.
             */
            private boolean notInParking;
            private String registrationNumber;
            private String stationAddress;
            private String stationId;
            private double stationLat;
            private double stationLng;
            private String stationName;
            private String vehicleStatus;
            private String vehicleType;

            public String getAssetId() {
                return assetId;
            }

            public int getBatteryLevel() {
                return batteryLevel;
            }

            public String getBikeImageUrl() {
                return bikeImageUrl;
            }

            public String getBleId() {
                return bleId;
            }

            public String getCityName() {
                return cityName;
            }

            public double getDistance() {
                return distance;
            }

            public double getLatitude() {
                return latitude;
            }

            public double getLongitude() {
                return longitude;
            }

            public String getMacAddress() {
                return macAddress;
            }

            public String getManufacturerName() {
                return manufacturerName;
            }

            public String getModelName() {
                return modelName;
            }

            public String getRegistrationNumber() {
                return registrationNumber;
            }

            public String getStationAddress() {
                return stationAddress;
            }

            public String getStationId() {
                return stationId;
            }

            public double getStationLat() {
                return stationLat;
            }

            public double getStationLng() {
                return stationLng;
            }

            public String getStationName() {
                return stationName;
            }

            public String getVehicleStatus() {
                return vehicleStatus;
            }

            public String getVehicleType() {
                return vehicleType;
            }

            /**
             * The boolean getter uses the is prefix on the field name, so it returns true only
             * when notInParking was set true.
             */
            public boolean isNotInParking() {
                return notInParking;
            }

            public void setAssetId(String assetId) {
                this.assetId = assetId;
            }

            public void setBatteryLevel(int batteryLevel) {
                this.batteryLevel = batteryLevel;
            }

            public void setBikeImageUrl(String bikeImageUrl) {
                this.bikeImageUrl = bikeImageUrl;
            }

            public void setBleId(String bleId) {
                this.bleId = bleId;
            }

            public void setCityName(String cityName) {
                this.cityName = cityName;
            }

            public void setDistance(double distance) {
                this.distance = distance;
            }

            public void setLatitude(double latitude) {
                this.latitude = latitude;
            }

            public void setLongitude(double longitude) {
                this.longitude = longitude;
            }

            public void setMacAddress(String macAddress) {
                this.macAddress = macAddress;
            }

            public void setManufacturerName(String manufacturerName) {
                this.manufacturerName = manufacturerName;
            }

            public void setModelName(String modelName) {
                this.modelName = modelName;
            }

            public void setNotInParking(boolean notInParking) {
                this.notInParking = notInParking;
            }

            public void setRegistrationNumber(String registrationNumber) {
                this.registrationNumber = registrationNumber;
            }

            public void setStationAddress(String stationAddress) {
                this.stationAddress = stationAddress;
            }

            public void setStationId(String stationId) {
                this.stationId = stationId;
            }

            public void setStationLat(double stationLat) {
                this.stationLat = stationLat;
            }

            public void setStationLng(double stationLng) {
                this.stationLng = stationLng;
            }

            public void setStationName(String stationName) {
                this.stationName = stationName;
            }

            public void setVehicleStatus(String vehicleStatus) {
                this.vehicleStatus = vehicleStatus;
            }

            public void setVehicleType(String vehicleType) {
                this.vehicleType = vehicleType;
            }
        }
    }
}
