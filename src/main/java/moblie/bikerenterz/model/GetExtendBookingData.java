/*
 * Holds the record of one booking extension: the end time before and after the extension, the
 * tariff figures, the charge and penalty, the extra distance added, and who made it and when. It
 * is a plain holder. Every value goes in through a setter and comes back unchanged, with no
 * validation and no derived values.
 */
package moblie.bikerenterz.model;

public class GetExtendBookingData {

    /**
     * createdDate, previousToDate and extendedToDate are kept as long values. Nothing here
     * converts them or checks that extendedToDate is later than previousToDate.
     */
    private long createdDate;
    private long extendedToDate;
    private double extensionBaseTariff;
    /**
     * This is a primitive int, so an id that was never set reads as 0.
     */
    private int extensionByUserId;
    private double extensionCharge;
    private double extensionPenalty;
    private double extensionTariff;
    private double extraDistanceAdded;
    private long previousToDate;
    /**
     * totalExtensionPrice is stored as given, not computed from the charge, penalty or tariff
     * fields. A caller that changes any of those must also set this value.
     */
    private double totalExtensionPrice;

    public long getCreatedDate() {
        return createdDate;
    }

    public long getExtendedToDate() {
        return extendedToDate;
    }

    public double getExtensionBaseTariff() {
        return extensionBaseTariff;
    }

    public int getExtensionByUserId() {
        return extensionByUserId;
    }

    public double getExtensionCharge() {
        return extensionCharge;
    }

    public double getExtensionPenalty() {
        return extensionPenalty;
    }

    public double getExtensionTariff() {
        return extensionTariff;
    }

    public double getExtraDistanceAdded() {
        return extraDistanceAdded;
    }

    public long getPreviousToDate() {
        return previousToDate;
    }

    public double getTotalExtensionPrice() {
        return totalExtensionPrice;
    }

    public void setCreatedDate(long createdDate) {
        this.createdDate = createdDate;
    }

    public void setExtendedToDate(long extendedToDate) {
        this.extendedToDate = extendedToDate;
    }

    public void setExtensionBaseTariff(double extensionBaseTariff) {
        this.extensionBaseTariff = extensionBaseTariff;
    }

    public void setExtensionByUserId(int extensionByUserId) {
        this.extensionByUserId = extensionByUserId;
    }

    public void setExtensionCharge(double extensionCharge) {
        this.extensionCharge = extensionCharge;
    }

    public void setExtensionPenalty(double extensionPenalty) {
        this.extensionPenalty = extensionPenalty;
    }

    public void setExtensionTariff(double extensionTariff) {
        this.extensionTariff = extensionTariff;
    }

    public void setExtraDistanceAdded(double extraDistanceAdded) {
        this.extraDistanceAdded = extraDistanceAdded;
    }

    public void setPreviousToDate(long previousToDate) {
        this.previousToDate = previousToDate;
    }

    public void setTotalExtensionPrice(double totalExtensionPrice) {
        this.totalExtensionPrice = totalExtensionPrice;
    }
}
