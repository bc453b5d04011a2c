/*
 * Holds a priced bike quote for one city and model: base, pre-tax, total and minimum payable
 * amounts, two tax rates, credit counts, a per-minute rate, a promo discount, and a distance and
 * duration. Each field is set and read only through its own accessor. No method derives one value
 * from another, so a caller that changes basePrice must also set preTaxAmount and totalAmount
 * itself.
 */
package moblie.bikerenterz.model;

/**
 * Contains City wise bike details model
 */
public class SmartBikePrice {

    /**
     * All four amounts start at 0.0 until set, so a zero total cannot be told apart by value from
     * a total that was never filled in.
     */
    private double basePrice,preTaxAmount,totalAmount,minPayableAmount;
    private double minWalletBalance;
    /**
     * The tax rates are float while the amounts are double. Multiplying an amount by a rate gives
     * a double, so storing a double result in one of these fields needs an explicit (float) cast.
     */
    private float cgst,sgst;
    /**
     * Credits are whole-number longs. redeemableCredits is kept apart from totalCredits, and no
     * check in this class relates the two.
     */
    private long totalCredits, redeemableCredits;
    private double pricePerMin;
    private double promoCodeDiscounts;
    private String cityName,modelName;
    private double distance,duration;

    public double getBasePrice(){return basePrice;}

    public float getCgst(){return cgst;}

    public String getCityName(){return  cityName;}

    public double getDistance(){return distance;}

    public double getDuration(){return duration;}

    public double getMinPayableAmount(){return minPayableAmount;}

    public double getMinWalletBalance(){return minWalletBalance;}

    public String getModelName() { return  modelName;}

    public double getPreTaxAmount(){return  preTaxAmount;}

    public double getPricePerMin() {
        return pricePerMin;
    }

    public double getPromoCodeDiscounts(){return promoCodeDiscounts;}

    public long getRedeemableCredits(){return redeemableCredits;}

    public float getSgst(){return sgst;}

    public double getTotalAmount() {
        return totalAmount;
    }

    public long getTotalCredits(){return totalCredits;}

    public void setBasePrice(double basePrice){this.basePrice=basePrice;}

    public void setCgst(float cgst){this.cgst=cgst;}

    public void setCityName(String cityName){this.cityName=cityName;}

    public void setDistance(double distance){this.distance=distance;}

    public void setDuration(double duration){this.duration=duration;}

    public void setMinPayableAmount(double minPayableAmount){this.minPayableAmount=minPayableAmount;}

    public void setMinWalletBalance(double minWalletBalance){this.minWalletBalance = minWalletBalance;}

    public void setModelName(String modelName){ this.modelName = modelName;}

    public void setPreTaxAmount(double preTaxAmount){this.preTaxAmount=preTaxAmount;}

    public void setPricePerMin(double pricePerMin) {
        this.pricePerMin = pricePerMin;
    }

    public void setPromoCodeDiscounts(double promoCodeDiscounts){this.promoCodeDiscounts = promoCodeDiscounts;}

    public void setRedeemableCredits(long redeemableCredits){this.redeemableCredits=redeemableCredits;}

    public void setSgst(float sgst){this.sgst=sgst;}

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTotalCredits(long totalCredits){this.totalCredits=totalCredits;}
}
