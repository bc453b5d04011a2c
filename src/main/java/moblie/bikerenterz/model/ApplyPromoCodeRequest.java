/*
 * Request bean built in one step by its ten-argument constructor, which fills every field; getters
 * and setters then read or replace single values. It holds a bike id, a city, a device type, a
 * promo code, start and end date strings, and four numeric amounts. There is no no-argument
 * constructor, so every instance needs all ten values at creation.
 */
package moblie.bikerenterz.model;

public class ApplyPromoCodeRequest {
    /**
     * allowedDistance and insuranceAmount are boxed Doubles and may be null. The two tariffs are
     * primitive doubles, so passing a null Double for either fails when it is unboxed.
     */
    private Double allowedDistance;
    private double baseTariff;
    private String bikeId;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    /**
     * cityName and deviceType sit between the accessors but are ordinary private fields like the
     * others.
     */
    private String cityName;

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    private String deviceType;
    private double discountedTariff;
    /**
     * Dates are Strings here, unlike the long dates in AddOnnData and Bike, so their format is
     * whatever the caller passes in.
     */
    private String endDate;
    private Double insuranceAmount;
    private String promoCode;
    private String startDate;


    /**
     * Parameters follow alphabetical field order, so startDate comes last, after endDate. Swapping
     * the two date Strings, or baseTariff and discountedTariff, still compiles and silently stores
     * the values in the wrong fields.
     */
    public ApplyPromoCodeRequest(Double allowedDistance, double baseTariff, String bikeId, String cityName, String deviceType, double discountedTariff, String endDate, Double insuranceAmount, String promoCode, String startDate) {
        this.allowedDistance = allowedDistance;
        this.baseTariff = baseTariff;
        this.bikeId = bikeId;
        this.cityName = cityName;
        this.deviceType = deviceType;
        this.discountedTariff = discountedTariff;
        this.endDate = endDate;
        this.insuranceAmount = insuranceAmount;
        this.promoCode = promoCode;
        this.startDate = startDate;
    }

    public Double getAllowedDistance() {
        return allowedDistance;
    }

    public double getBaseTariff() {
        return baseTariff;
    }

    public String getBikeId() {
        return bikeId;
    }

    public double getDiscountedTariff() {
        return discountedTariff;
    }

    public String getEndDate() {
        return endDate;
    }

    public Double getInsuranceAmount() {
        return insuranceAmount;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setAllowedDistance(Double allowedDistance) {
        this.allowedDistance = allowedDistance;
    }

    public void setBaseTariff(double baseTariff) {
        this.baseTariff = baseTariff;
    }

    public void setBikeId(String bikeId) {
        this.bikeId = bikeId;
    }

    public void setDiscountedTariff(double discountedTariff) {
        this.discountedTariff = discountedTariff;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setInsuranceAmount(Double insuranceAmount) {
        this.insuranceAmount = insuranceAmount;
    }

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }
}
