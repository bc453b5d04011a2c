/*
 * Holds the full price breakdown for renting one bike: tariffs, charges, deposit, discounts,
 * credits, penalties, the delivery and return addresses with their coordinates, and the insurance
 * amount. It is a Parcelable, so it can travel between Android components. The Parcel constructor
 * and writeToParcel must handle all 23 fields in the same order and with the same types, because a
 * Parcel stores values by position, not by name. Apart from that pairing, the class only stores
 * and returns values.
 */
package moblie.bikerenterz.model;

import android.os.Parcel;
import android.os.Parcelable;

public class GetPriceData implements Parcelable {

    private String bikeId;
    private double baseTariff;
    private double discountedTariff;
    private double allowedDistance;
    private double maxSpeedLimit;
    private double deliveryCharge;
    private double securityDeposit;
    private double autoDiscount;
    private double promoCodeDiscount;
    /**
     * total is a stored figure. Nothing here sums the tariff, charges and discounts into it, so
     * changing any of those leaves total as it was.
     */
    private double total;
    /**
     * The three credit figures are kept side by side. The class enforces no relation among them,
     * such as redeemed not exceeding redeemable.
     */
    private double redeemableCredits;
    private double totalCredits;
    private double redeemedCredits;
    private double excessDistancePrice;
    private double lateReturnPenalty;
    private double hourlyPrice;
    /**
     * Either address may be null. Parcel.writeString and readString carry a null through as null.
     */
    private String deliveryAddress;
    private String returnAddress;
    /**
     * Each coordinate defaults to 0.0 when never set, and this class alone cannot tell that apart
     * from a real zero position.
     */
    private double deliveryLocLatitude;
    private double deliveryLocLongitude;
    private double returnLocLatitude;
    private double returnLocLongitude;
    private double insuranceAmount;

    /**
     * This constructor is for building the object field by field with setters. Every double starts
     * at 0.0 and every String at null.
     */
    public GetPriceData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.bikeId);
        dest.writeDouble(this.baseTariff);
        dest.writeDouble(this.discountedTariff);
        dest.writeDouble(this.allowedDistance);
        dest.writeDouble(this.maxSpeedLimit);
        dest.writeDouble(this.deliveryCharge);
        dest.writeDouble(this.securityDeposit);
        dest.writeDouble(this.autoDiscount);
        dest.writeDouble(this.promoCodeDiscount);
        dest.writeDouble(this.total);
        dest.writeDouble(this.redeemableCredits);
        dest.writeDouble(this.totalCredits);
        dest.writeDouble(this.redeemedCredits);
        dest.writeDouble(this.excessDistancePrice);
        dest.writeDouble(this.lateReturnPenalty);
        dest.writeDouble(this.hourlyPrice);
        dest.writeString(this.deliveryAddress);
        dest.writeString(this.returnAddress);
        dest.writeDouble(this.deliveryLocLatitude);
        dest.writeDouble(this.deliveryLocLongitude);
        dest.writeDouble(this.returnLocLatitude);
        dest.writeDouble(this.returnLocLongitude);
        dest.writeDouble(this.insuranceAmount);
    }

    /**
     * Rebuilds the object by reading values back in exactly the write order. A mismatch in count
     * or type does not raise an error here; it just puts wrong numbers into the later fields.
     */
    public GetPriceData(Parcel in) {
        this.bikeId = in.readString();
        this.baseTariff = in.readDouble();
        this.discountedTariff = in.readDouble();
        this.allowedDistance = in.readDouble();
        this.maxSpeedLimit = in.readDouble();
        this.deliveryCharge = in.readDouble();
        this.securityDeposit = in.readDouble();
        this.autoDiscount = in.readDouble();
        this.promoCodeDiscount = in.readDouble();
        this.total = in.readDouble();
        this.redeemableCredits = in.readDouble();
        this.totalCredits = in.readDouble();
        this.redeemedCredits = in.readDouble();
        this.excessDistancePrice = in.readDouble();
        this.lateReturnPenalty = in.readDouble();
        this.hourlyPrice = in.readDouble();
        this.deliveryAddress = in.readString();
        this.returnAddress = in.readString();
        this.deliveryLocLatitude = in.readDouble();
        this.deliveryLocLongitude = in.readDouble();
        this.returnLocLatitude = in.readDouble();
        this.returnLocLongitude = in.readDouble();
        this.insuranceAmount = in.readDouble();
    }

    /**
     * Parcelable requires a public static field named CREATOR. Android uses it to rebuild
     * instances and to make arrays when unparceling collections of GetPriceData.
     */
    public static final Creator<GetPriceData> CREATOR = new Creator<GetPriceData>() {
        @Override
        public GetPriceData createFromParcel(Parcel source) {
            return new GetPriceData(source);
        }

        @Override
        public GetPriceData[] newArray(int size) {
            // This returns an array of nulls of the requested length, which the framework then
            // fills.
            return new GetPriceData[size];
        }
    };

    public double getAllowedDistance() {
        return allowedDistance;
    }

    public double getAutoDiscount() {
        return autoDiscount;
    }

    public double getBaseTariff() {
        return baseTariff;
    }

    public String getBikeId() {
        return bikeId;
    }

    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    public double getDeliveryCharge() {
        return deliveryCharge;
    }

    public double getDeliveryLocLatitude() {
        return deliveryLocLatitude;
    }

    public double getDeliveryLocLongitude() {
        return deliveryLocLongitude;
    }

    public double getDiscountedTariff() {
        return discountedTariff;
    }

    public double getExcessDistancePrice() {
        return excessDistancePrice;
    }

    public double getHourlyPrice() {
        return hourlyPrice;
    }

    public double getInsuranceAmount() {
        return insuranceAmount;
    }

    public double getLateReturnPenalty() {
        return lateReturnPenalty;
    }

    public double getMaxSpeedLimit() {
        return maxSpeedLimit;
    }

    public double getPromoCodeDiscount() {
        return promoCodeDiscount;
    }

    public double getRedeemableCredits() {
        return redeemableCredits;
    }

    public double getRedeemedCredits() {
        return redeemedCredits;
    }

    public String getReturnAddress() {
        return returnAddress;
    }

    public double getReturnLocLatitude() {
        return returnLocLatitude;
    }

    public double getReturnLocLongitude() {
        return returnLocLongitude;
    }

    public double getSecurityDeposit() {
        return securityDeposit;
    }

    public double getTotal() {
        return total;
    }

    public double getTotalCredits() {
        return totalCredits;
    }

    public void setAllowedDistance(double allowedDistance) {
        this.allowedDistance = allowedDistance;
    }

    public void setAutoDiscount(double autoDiscount) {
        this.autoDiscount = autoDiscount;
    }

    public void setBaseTariff(double baseTariff) {
        this.baseTariff = baseTariff;
    }

    public void setBikeId(String bikeId) {
        this.bikeId = bikeId;
    }

    public void setDeliveryAddress(String deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public void setDeliveryCharge(double deliveryCharge) {
        this.deliveryCharge = deliveryCharge;
    }

    public void setDeliveryLocLatitude(double deliveryLocLatitude) {
        this.deliveryLocLatitude = deliveryLocLatitude;
    }

    public void setDeliveryLocLongitude(double deliveryLocLongitude) {
        this.deliveryLocLongitude = deliveryLocLongitude;
    }

    public void setDiscountedTariff(double discountedTariff) {
        this.discountedTariff = discountedTariff;
    }

    public void setExcessDistancePrice(double excessDistancePrice) {
        this.excessDistancePrice = excessDistancePrice;
    }

    public void setHourlyPrice(double hourlyPrice) {
        this.hourlyPrice = hourlyPrice;
    }

    public void setInsuranceAmount(double insuranceAmount) {
        this.insuranceAmount = insuranceAmount;
    }

    public void setLateReturnPenalty(double lateReturnPenalty) {
        this.lateReturnPenalty = lateReturnPenalty;
    }

    public void setMaxSpeedLimit(double maxSpeedLimit) {
        this.maxSpeedLimit = maxSpeedLimit;
    }

    public void setPromoCodeDiscount(double promoCodeDiscount) {
        this.promoCodeDiscount = promoCodeDiscount;
    }

    public void setRedeemableCredits(double redeemableCredits) {
        this.redeemableCredits = redeemableCredits;
    }

    public void setRedeemedCredits(double redeemedCredits) {
        this.redeemedCredits = redeemedCredits;
    }

    public void setReturnAddress(String returnAddress) {
        this.returnAddress = returnAddress;
    }

    public void setReturnLocLatitude(double returnLocLatitude) {
        this.returnLocLatitude = returnLocLatitude;
    }

    public void setReturnLocLongitude(double returnLocLongitude) {
        this.returnLocLongitude = returnLocLongitude;
    }

    public void setSecurityDeposit(double securityDeposit) {
        this.securityDeposit = securityDeposit;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public void setTotalCredits(double totalCredits) {
        this.totalCredits = totalCredits;
    }
}
