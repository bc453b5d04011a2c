/*
 * Wraps a model-price lookup result: an error code and message, plus a data block that holds the
 * model price and the free kilometres. Every accessor only stores or returns its value.
 */
package moblie.bikerenterz.model;

/**
 *  Model class for Calculate bike model  price  response
 */
public class SmartRideCalculateModelPricingResponse {

    private CalculateModelPriceData data;
    private int errorCode;
    private String errorMessage;

    public CalculateModelPriceData getData(){return  data;}

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setData(CalculateModelPriceData priceData){this.data = priceData;}

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * This is a non-static inner class, so code outside the response must create it as
     * response.new CalculateModelPriceData(). The response's data field stays null until setData
     * is called.
     */
    public class CalculateModelPriceData {
        private double freeKms,modelPrice;

        public double getFreeKms(){return freeKms;}

        public double getModelPrice(){return modelPrice;}

        public void setFreeKms(double freeKms){this.freeKms = freeKms;}

        public void setModelPrice(double modelPrice){this.modelPrice = modelPrice;}
    }
}
