/*
 * Carries an order id and a duration with its unit for an extension price lookup. Unlike
 * GetExtendCycleRequest, it holds no amount and no payment method.
 */
package moblie.bikerenterz.model;

public class GetExtendPriceCycleRequest {

    // sending request for TOtal price


    private String orderId;
    private int duration;
    private String unit;

    /**
     * All three fields are set here. The class declares no no-argument constructor.
     */
    public GetExtendPriceCycleRequest(String orderId, int duration, String unit) {

        this.orderId = orderId;
        this.duration = duration;
        this.unit = unit;
    }


    public int getDuration() {
        return duration;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getUnit() {
        return unit;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
