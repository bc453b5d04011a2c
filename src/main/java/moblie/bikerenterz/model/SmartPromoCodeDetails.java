/*
 * Carries the result of applying a promo code: the code and offer type, the discount, the
 * redeemable credits, and the base, total and payable amounts. Each value is stored as given, with
 * no arithmetic between them.
 */
package moblie.bikerenterz.model;

/**
 * Contains promocode details
 */
public class SmartPromoCodeDetails {

    private String offerType,promoCodeName;
    /**
     * These three are float, but SmartBikePrice keeps its discount as a double and its credits as
     * a long. Copying the discount across therefore needs a (float) cast. A large long credit
     * count converts to float implicitly but can lose precision.
     */
    private float payableAmount,promoCodeDiscounts,redeemableCredits;
    private double totalAmount,basePrice;

    public double getBasePrice(){return  basePrice;}

    public String getOfferType(){return  offerType;}

    public float getPayableAmount() {
        return payableAmount;
    }

    public float getPromoCodeDiscounts(){return promoCodeDiscounts;}

    public String getPromoCodeName(){return  promoCodeName;}

    public float getRedeemableCredits(){return  redeemableCredits;}

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setBasePrice(double basePrice){this.basePrice = basePrice;}

    public void setOfferType(String offerType){this.offerType= offerType;}

    public void setPayableAmount(float payableAmount) {
        this.payableAmount = payableAmount;
    }

    public void setPromoCodeDiscounts(float promoCodeDiscounts){this.promoCodeDiscounts = promoCodeDiscounts;}

    public void setPromoCodeName(String promoCodeName){this.promoCodeName = promoCodeName;}

    public void setRedeemableCredits(float redeemableCredits){this.redeemableCredits = redeemableCredits;}

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }
}
