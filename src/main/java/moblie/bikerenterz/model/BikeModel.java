/*
 * Describes a vehicle model: its maker and model names, image, type, category and description,
 * with speed, distance allowances and prices. Every value is a String or a boxed Double set
 * through setters, so a field the source never set stays null.
 */
package moblie.bikerenterz.model;

import java.io.Serializable;

/**
 * Every field is a String or a Double, and both are Serializable, so default Java serialization
 * covers the whole object without extra code.
 */
public class BikeModel implements Serializable {

    private String manufacturerName;
    private String modelName;
    private String imageURL;
    private String vehicleType;
    private String description;
    /**
     * Boxed Doubles can be null. A getter that returns null will throw NullPointerException if its
     * result is unboxed into a primitive double.
     */
    private Double excessDistancePrice, minimumHoursDistance;
    private Double securityDeposit, minimumPrice, basePrice;
    private String categoryName;
    /**
     * categoryId is stored as a Double, not an integer type, so comparing ids needs equals or a
     * numeric conversion rather than ==.
     */
    private Double maxSpeedLimit, categoryId;
    private Double dailyDistance, weekdayPrice;
    /**
     * montlhyPrice is matched by getMontlhyPrice and setMontlhyPrice with the same spelling. Any
     * code that maps fields by name has to use that spelling.
     */
    private Double weeklyDistance, montlhyPrice;
    private Double monthlyDistance;

    public String getManufacturerName() {
        return manufacturerName;
    }

    public String getModelName() {
        return modelName;
    }

    /**
     * Returns null when setBasePrice was never called, as every Double getter here does for its
     * own field.
     */
    public Double getBasePrice() {
        return basePrice;
    }

    public Double getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public Double getDailyDistance() {
        return dailyDistance;
    }

    public String getDescription() {
        return description;
    }

    public Double getExcessDistancePrice() {
        return excessDistancePrice;
    }

    public String getImageURL() {
        return imageURL;
    }

    public Double getMaxSpeedLimit() {
        return maxSpeedLimit;
    }

    public Double getMinimumHoursDistance() {
        return minimumHoursDistance;
    }

    public Double getMinimumPrice() {
        return minimumPrice;
    }

    public Double getMonthlyDistance() {
        return monthlyDistance;
    }

    public Double getMontlhyPrice() {
        return montlhyPrice;
    }

    public Double getSecurityDeposit() {
        return securityDeposit;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public Double getWeekdayPrice() {
        return weekdayPrice;
    }

    public Double getWeeklyDistance() {
        return weeklyDistance;
    }

    public void setBasePrice(Double basePrice) {
        this.basePrice = basePrice;
    }

    public void setCategoryId(Double categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setDailyDistance(Double dailyDistance) {
        this.dailyDistance = dailyDistance;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExcessDistancePrice(Double excessDistancePrice) {
        this.excessDistancePrice = excessDistancePrice;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public void setManufacturerName(String manufacturerName) {
        this.manufacturerName = manufacturerName;
    }

    public void setMaxSpeedLimit(Double maxSpeedLimit) {
        this.maxSpeedLimit = maxSpeedLimit;
    }

    public void setMinimumHoursDistance(Double minimumHoursDistance) {
        this.minimumHoursDistance = minimumHoursDistance;
    }

    public void setMinimumPrice(Double minimumPrice) {
        this.minimumPrice = minimumPrice;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setMonthlyDistance(Double monthlyDistance) {
        this.monthlyDistance = monthlyDistance;
    }

    public void setMontlhyPrice(Double montlhyPrice) {
        this.montlhyPrice = montlhyPrice;
    }

    public void setSecurityDeposit(Double securityDeposit) {
        this.securityDeposit = securityDeposit;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public void setWeekdayPrice(Double weekdayPrice) {
        this.weekdayPrice = weekdayPrice;
    }

    public void setWeeklyDistance(Double weeklyDistance) {
        this.weeklyDistance = weeklyDistance;
    }
}
