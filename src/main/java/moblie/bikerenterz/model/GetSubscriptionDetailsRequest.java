package moblie.bikerenterz.model;

/**
 * Body of subscription/getSubscriptionDetails and subscription/getSubscriptionSecret: the
 * subscription asked about.
 */
public class GetSubscriptionDetailsRequest {

    private String subscriptionOrderId;

    public String getSubscriptionOrderId() {
        return subscriptionOrderId;
    }

    public void setSubscriptionOrderId(String subscriptionOrderId) {
        this.subscriptionOrderId = subscriptionOrderId;
    }
}
