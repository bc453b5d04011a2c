/*
 * Carries a price estimate as plain double amounts: a base price, two tax parts, the pre-tax and
 * total amounts, a promo discount, two credit figures, and the trip distance and duration. Every
 * field is set and read through its own accessor with no checks, so any rounding, sign or unit
 * rules belong to whoever fills the object. Because it implements Serializable, an instance can be
 * written with standard Java serialization.
 */
package moblie.bikerenterz.model;

import java.io.Serializable;

public class EstimatedPriceData implements Serializable {

    /**
     * Primitive doubles start at 0.0 until set, so a zero cannot be told apart from an amount that
     * was never filled in.
     */
    private double basePrice;
    private double cgst;
    private double distance;
    private double duration;
    private double preTaxAmount;
    private double promoCodeDiscounts;
    private double redeemableCredits;
    private double sgst;
    private double totalAmount;
    /**
     * Kept next to redeemableCredits, but this class does not relate the two values to each other;
     * each holds whatever was set.
     */
    private double totalCredits;

    public double getBasePrice() {
        return basePrice;
    }

    public double getCgst() {
        return cgst;
    }

    public double getDistance() {
        return distance;
    }

    public double getDuration() {
        return duration;
    }

    public double getPreTaxAmount() {
        return preTaxAmount;
    }

    public double getPromoCodeDiscounts() {
        return promoCodeDiscounts;
    }

    public double getRedeemableCredits() {
        return redeemableCredits;
    }

    public double getSgst() {
        return sgst;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public double getTotalCredits() {
        return totalCredits;
    }

    public void setBasePrice(double basePrice) {
        this.basePrice = basePrice;
    }

    public void setCgst(double cgst) {
        this.cgst = cgst;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setPreTaxAmount(double preTaxAmount) {
        this.preTaxAmount = preTaxAmount;
    }

    public void setPromoCodeDiscounts(double promoCodeDiscounts) {
        this.promoCodeDiscounts = promoCodeDiscounts;
    }

    public void setRedeemableCredits(double redeemableCredits) {
        this.redeemableCredits = redeemableCredits;
    }

    public void setSgst(double sgst) {
        this.sgst = sgst;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTotalCredits(double totalCredits) {
        this.totalCredits = totalCredits;
    }
}
