/*
 * Holds a user's ride status as plain fields: lists of ongoing-ride and subscription strings,
 * order IDs, an outstanding amount, pending entries and a cancellation timeout, all stored and
 * returned as given.
 */
package moblie.bikerenterz.model;

import java.util.ArrayList;
import java.util.List;

public class SmartRideUserStatusData {
    /**
     * Three of the lists start empty, but pendingOAList starts null, so getPendingOAList returns
     * null until it is set.
     */
    private List<String> ongoingRides = new ArrayList();
    private List<String> ongoingSubscription = new ArrayList();
    private String orderId;
    private String sharedOrderId;
    private double outstandingAmount;
    private List<PendingOAListData> pendingOAList;
    private List<String> feedbackPendingRides = new ArrayList();
    /**
     * An Integer rather than int, so it can be null; unboxing a null result of
     * getCancellationTimeOut into an int throws NullPointerException.
     */
    private Integer cancellationTimeOut;

    public Integer getCancellationTimeOut() {
        return this.cancellationTimeOut;
    }

    public List<String> getFeedbackPendingRides() {
        return this.feedbackPendingRides;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<String> getOngoingRides() {
        return this.ongoingRides;
    }

    public List<String> getOngoingSubscription() {
        return this.ongoingSubscription;
    }

    public String getOrderId() {
        return this.orderId;
    }

    public double getOutstandingAmount() {
        return this.outstandingAmount;
    }

    public List<PendingOAListData> getPendingOAList() {
        return this.pendingOAList;
    }

    public String getSharedOrderId() {
        return this.sharedOrderId;
    }

    public void setCancellationTimeOut(Integer cancellationTimeOut) {
        this.cancellationTimeOut = cancellationTimeOut;
    }

    public void setFeedbackPendingRides(List<String> feedbackPendingRides) {
        this.feedbackPendingRides = feedbackPendingRides;
    }

    public void setOngoingRides(List<String> ongoingRides) {
        this.ongoingRides = ongoingRides;
    }

    public void setOngoingSubscription(List<String> ongoingSubscription) {
        this.ongoingSubscription = ongoingSubscription;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOutstandingAmount(double outstandingAmount) {
        this.outstandingAmount = outstandingAmount;
    }

    /**
     * Stores the given list as is; null is accepted.
     */
    public void setPendingOAList(List<PendingOAListData> pendingOAList) {
        this.pendingOAList = pendingOAList;
    }

    public void setSharedOrderId(String sharedOrderId) {
        this.sharedOrderId = sharedOrderId;
    }
}
