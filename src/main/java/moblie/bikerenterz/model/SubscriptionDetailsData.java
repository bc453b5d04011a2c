/*
 * Carries the details of one subscription: city, order id, status text, price plan, parking info,
 * an access-hours flag, and start and end dates held as long values. Each value is a plain field
 * read through a getter, and nothing here relates the dates to each other or checks the status
 * text.
 */
package moblie.bikerenterz.model;

public class SubscriptionDetailsData {

    private String cityName;

    /**
     * Neither this flag nor parkingInfo has a setter, so this class's own methods leave them at
     * their defaults of false and null.
     */
    private boolean confirmAccessHours;

    private ParkingInformation parkingInfo;

    /**
     * The start and end values are independent longs, and nothing here requires the end to come
     * after the start.
     */
    private long subscriptionEndDate;

    private String subscriptionOrderId;

    private SubscriptionPricePlans subscriptionPricePlan;

    private long subscriptionStartDate;

    private String subscriptionStatus;

    public String getCityName() {
        return cityName;
    }

    public ParkingInformation getParkingInfo() {
        return parkingInfo;
    }

    public long getSubscriptionEndDate() {
        return subscriptionEndDate;
    }

    public String getSubscriptionOrderId() {
        return subscriptionOrderId;
    }

    public SubscriptionPricePlans getSubscriptionPricePlan() {
        return subscriptionPricePlan;
    }

    public long getSubscriptionStartDate() {
        return subscriptionStartDate;
    }

    public String getSubscriptionStatus() {
        return subscriptionStatus;
    }

    public boolean isConfirmAccessHours() {
        return confirmAccessHours;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setSubscriptionEndDate(long subscriptionEndDate) {
        this.subscriptionEndDate = subscriptionEndDate;
    }

    public void setSubscriptionOrderId(String subscriptionOrderId) {
        this.subscriptionOrderId = subscriptionOrderId;
    }

    public void setSubscriptionPricePlan(SubscriptionPricePlans subscriptionPricePlan) {
        this.subscriptionPricePlan = subscriptionPricePlan;
    }

    public void setSubscriptionStartDate(long subscriptionStartDate) {
        this.subscriptionStartDate = subscriptionStartDate;
    }

    public void setSubscriptionStatus(String subscriptionStatus) {
        this.subscriptionStatus = subscriptionStatus;
    }
}
