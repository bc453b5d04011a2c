/*
 * Carries the inputs for a promo-code check on one booking: the caller's token, the bike, the
 * city, the date range, the code itself, and the tariffs and ride limits the code applies to. The
 * constructor sets every field, and each field has a plain getter and setter. The two tariffs also
 * have Integer overloads that convert the value to double. No field is checked or derived here.
 */
package moblie.bikerenterz.model;

public class PromocodeRequest {


    private String authToken;
    private String bikeId;
    private String cityName;
    private String startDate;
    private String endDate;
    private String promoCode;
    /**
     * Both tariffs are primitive doubles, so they can never be null and read 0.0 when zero is
     * passed; the four limit fields below are Double and may be null.
     */
    private double baseTariff;
    private double discountedTariff;
    private String deviceType;
    private Double allowedDistance;
    private Double excessDistancePrice;
    private Double maxSpeedLimit;
    private Double insuranceAmount;


    /**
     * Arguments follow the field order. The two tariff parameters are primitive double, so passing
     * a null Double variable for either one throws NullPointerException at the call site.
     */
    public PromocodeRequest(String authToken, String bikeId, String cityName, String startDate, String endDate, String promoCode, double baseTariff, double discountedTariff, String deviceType, Double allowedDistance, Double excessDistancePrice, Double maxSpeedLimit, Double insuranceAmount) {
        this.authToken = authToken;
        this.bikeId = bikeId;
        this.cityName = cityName;
        this.startDate = startDate;
        this.endDate = endDate;
        this.promoCode = promoCode;
        this.baseTariff = baseTariff;
        this.discountedTariff = discountedTariff;
        this.deviceType = deviceType;
        this.allowedDistance = allowedDistance;
        this.excessDistancePrice = excessDistancePrice;
        this.maxSpeedLimit = maxSpeedLimit;
        this.insuranceAmount = insuranceAmount;
    }

    /**
     * The argument must be non-null because doubleValue() is called on it; for example, Integer
     * 150 is stored as 150.0. An int literal such as 150 binds to the double overload instead,
     * because Java prefers widening over boxing, so only Integer-typed values reach this method.
     */
    public void setBaseTariff(Integer integr) {
        baseTariff = Double.valueOf(integr.doubleValue());
    }

    /**
     * Does the same conversion as the Integer base-tariff setter above and has the same non-null
     * requirement.
     */
    public void setDiscountedTariff(Integer integr) {
        discountedTariff = Double.valueOf(integr.doubleValue());
    }

    public void setBaseTariff(double newtariff) {
        baseTariff = newtariff;
    }

    public void setDiscountedTariff(double newtariff) {
        discountedTariff = newtariff;
    }

    public Double getAllowedDistance() {
        return allowedDistance;
    }

    public String getAuthToken() {
        return authToken;
    }

    public double getBaseTariff() {
        return baseTariff;
    }

    public String getBikeId() {
        return bikeId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public double getDiscountedTariff() {
        return discountedTariff;
    }

    public String getEndDate() {
        return endDate;
    }

    public Double getExcessDistancePrice() {
        return excessDistancePrice;
    }

    public Double getInsuranceAmount() {
        return insuranceAmount;
    }

    public Double getMaxSpeedLimit() {
        return maxSpeedLimit;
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

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setBikeId(String bikeId) {
        this.bikeId = bikeId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setExcessDistancePrice(Double excessDistancePrice) {
        this.excessDistancePrice = excessDistancePrice;
    }

    public void setInsuranceAmount(Double insuranceAmount) {
        this.insuranceAmount = insuranceAmount;
    }

    public void setMaxSpeedLimit(Double maxSpeedLimit) {
        this.maxSpeedLimit = maxSpeedLimit;
    }

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }
}
