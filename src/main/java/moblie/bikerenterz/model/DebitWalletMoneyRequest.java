/*
 * Describes a debit from a named wallet: the amount, auth token, order id, what the payment is
 * for, booking source, bike model and station name. Fields are set through setters after the
 * implicit no-argument constructor, and none of them is checked.
 */
package moblie.bikerenterz.model;

public class DebitWalletMoneyRequest {

    /**
     * Boxed Double, unlike the primitive amounts in the subscription requests, so an unset amount
     * is null and unboxing it throws NullPointerException. Nothing here rejects a zero or negative
     * amount.
     */
    private Double amount;
    private String authToken;
    private String bikeModel;
    private String bookingSource;
    private String orderId;
    private String paymentFor;
    private String stationName;
    private String walletName;

    public Double getAmount() {
        return amount;
    }

    public String getAuthToken() {
        return authToken;
    }

    public String getBikeModel() {
        return bikeModel;
    }

    public String getBookingSource() {
        return bookingSource;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPaymentFor() {
        return paymentFor;
    }

    public String getStationName() {
        return stationName;
    }

    public String getWalletName() {
        return walletName;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setBikeModel(String bikeModel) {
        this.bikeModel = bikeModel;
    }

    public void setBookingSource(String bookingSource) {
        this.bookingSource = bookingSource;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPaymentFor(String paymentFor) {
        this.paymentFor = paymentFor;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public void setWalletName(String walletName) {
        this.walletName = walletName;
    }
}
