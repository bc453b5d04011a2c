/*
 * Bean for one add-on: a price, an id, a name, an image, a category, a start/end date pair, an
 * access start/end time pair, and limits on rides and duration. It has only plain accessors and
 * does no checking.
 */
package moblie.bikerenterz.model;

public class AddOnnData {
    /**
     * Primitive double, so an unset price reads 0.0, never null.
     */
    private double price;
    private String addonId;
    private String addonName;
    private String bikeImage;
    private String category;
    /**
     * Dates and access times are held as long values. This class does no conversion and never
     * checks that a start comes before its end.
     */
    private long startDate;
    private long endDate;
    private long accessStartTime;
    private long accessEndTime;
    /**
     * The ride limit is an int count, while the two duration limits below are doubles, so a
     * duration limit can hold a fractional value.
     */
    private int maxDailyRides;
    private double maxAllowedDuration;
    private double maxAllowedDailyDuration;

    public long getAccessEndTime() {
        return accessEndTime;
    }

    public long getAccessStartTime() {
        return accessStartTime;
    }

    public String getAddonId() {
        return addonId;
    }

    public String getAddonName() {
        return addonName;
    }

    public String getBikeImage() {
        return bikeImage;
    }

    public String getCategory() {
        return category;
    }

    public long getEndDate() {
        return endDate;
    }

    public double getMaxAllowedDailyDuration() {
        return maxAllowedDailyDuration;
    }

    public double getMaxAllowedDuration() {
        return maxAllowedDuration;
    }

    public int getMaxDailyRides() {
        return maxDailyRides;
    }

    public double getPrice() {
        return price;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setAddonId(String addonId) {
        this.addonId = addonId;
    }

    public void setAddonName(String addonName) {
        this.addonName = addonName;
    }

    public void setBikeImage(String bikeImage) {
        this.bikeImage = bikeImage;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public void setMaxAllowedDailyDuration(double maxAllowedDailyDuration) {
        this.maxAllowedDailyDuration = maxAllowedDailyDuration;
    }

    public void setMaxAllowedDuration(double maxAllowedDuration) {
        this.maxAllowedDuration = maxAllowedDuration;
    }

    public void setMaxDailyRides(int maxDailyRides) {
        this.maxDailyRides = maxDailyRides;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

}
