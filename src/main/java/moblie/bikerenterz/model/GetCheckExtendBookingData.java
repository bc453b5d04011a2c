/*
 * Describes the result of checking a booking extension: the previous and new end dates as strings,
 * and amounts for the base tariff, the tariff, the charge, the penalty, the added distance and the
 * total price. Each value is stored as given and the class computes nothing, so
 * totalExtensionPrice is not derived here from the other amounts.
 */
package moblie.bikerenterz.model;

public class GetCheckExtendBookingData {

    /**
     * Paired with previousToDate, so a caller can show the old and new end of the booking side by
     * side; both are raw strings with no parsing.
     */
    private String extendedToDate;
    private double extensionBaseTariff;
    private double extensionCharge;
    private double extensionPenalty;
    private double extensionTariff;
    /**
     * A double that reads 0.0 when unset, the same value as an extension that adds no distance.
     */
    private double extraDistanceAdded;
    private String previousToDate;
    private double totalExtensionPrice;

    public String getExtendedToDate() {
        return extendedToDate;
    }

    public double getExtensionBaseTariff() {
        return extensionBaseTariff;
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

    public String getPreviousToDate() {
        return previousToDate;
    }

    public double getTotalExtensionPrice() {
        return totalExtensionPrice;
    }

    public void setExtendedToDate(String extendedToDate) {
        this.extendedToDate = extendedToDate;
    }

    public void setExtensionBaseTariff(double extensionBaseTariff) {
        this.extensionBaseTariff = extensionBaseTariff;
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

    public void setPreviousToDate(String previousToDate) {
        this.previousToDate = previousToDate;
    }

    public void setTotalExtensionPrice(double totalExtensionPrice) {
        this.totalExtensionPrice = totalExtensionPrice;
    }
}
