/*
 * Records one extension of a booking: when it was created, the end dates before and after, tariff,
 * charge and penalty figures, the distance added, and a total price. It is a plain Serializable
 * bean whose setters store values as given. No field is computed from the others, so
 * totalExtensionPrice holds only what a caller sets.
 */
package moblie.bikerenterz.model;

import java.io.Serializable;

public class BookingHistoryExtension implements Serializable{
    /**
     * The three date fields are longs with no unit fixed here, and they start at 0 when unset.
     */
    private long createdDate;

    private long extendedToDate;

    private double extensionCharge;

    private double extensionPenalty;

    private double extensionTariff;

    private double extraDistanceAdded;

    private long previousToDate;

    private double totalExtensionPrice;

    public long getCreatedDate ()
    {
        return createdDate;
    }

    public long getExtendedToDate ()
    {
        return extendedToDate;
    }

    public double getExtensionCharge ()
    {
        return extensionCharge;
    }

    public double getExtensionPenalty ()
    {
        return extensionPenalty;
    }

    public double getExtensionTariff ()
    {
        return extensionTariff;
    }

    public double getExtraDistanceAdded ()
    {
        return extraDistanceAdded;
    }

    public long getPreviousToDate ()
    {
        return previousToDate;
    }

    public double getTotalExtensionPrice ()
    {
        return totalExtensionPrice;
    }

    public void setCreatedDate (long createdDate)
    {
        this.createdDate = createdDate;
    }

    public void setExtendedToDate (long extendedToDate)
    {
        this.extendedToDate = extendedToDate;
    }

    public void setExtensionCharge (double extensionCharge)
    {
        this.extensionCharge = extensionCharge;
    }

    public void setExtensionPenalty (double extensionPenalty)
    {
        this.extensionPenalty = extensionPenalty;
    }

    public void setExtensionTariff (double extensionTariff)
    {
        this.extensionTariff = extensionTariff;
    }

    /**
     * Widens a float argument into the double field, so 0.1f is stored as 0.10000000149011612. An
     * int argument also lands here, because float is the more specific match; 16777217 therefore
     * becomes 16777216.0.
     */
    public void setExtraDistanceAdded (float extraDistanceAdded)
    {
        this.extraDistanceAdded = extraDistanceAdded;
    }

    /**
     * Stores a double argument unchanged, so a double literal such as 0.1 keeps its full
     * precision.
     */
    public void setExtraDistanceAdded(double extraDistanceAdded) {
        this.extraDistanceAdded = extraDistanceAdded;
    }

    public void setPreviousToDate (long previousToDate)
    {
        this.previousToDate = previousToDate;
    }

    public void setTotalExtensionPrice (double totalExtensionPrice)
    {
        this.totalExtensionPrice = totalExtensionPrice;
    }

}
