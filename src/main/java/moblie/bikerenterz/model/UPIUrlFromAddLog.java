/*
 * Holds a payment-link result for a booking: amount, booking id and type, transaction id and a
 * url. Gson maps the fields to JSON, and the class is Serializable so the whole object can be
 * passed in serialized form.
 */
package moblie.bikerenterz.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UPIUrlFromAddLog implements Serializable{

    /**
     * Each SerializedName repeats its field name, so the JSON keys match the Java names. Expose
     * only matters when Gson is built to skip fields without it. Amount is a boxed Double and
     * stays null when its key is absent.
     */
    @Expose
    @SerializedName("amount")
    private Double amount;
    @Expose
    @SerializedName("bookingId")
    private String bookingId;
    @Expose
    @SerializedName("bookingType")
    private String bookingType;
    @Expose
    @SerializedName("transactionId")
    private String transactionId;

    @Expose
    @SerializedName("url")
    private String url;

    public Double getAmount() {
        return amount;
    }

    public String getBookingId() {
        return bookingId;
    }

    public String getBookingType() {
        return bookingType;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getUrl() {
        return url;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public void setBookingId(String bookingId) {
        this.bookingId = bookingId;
    }

    public void setBookingType(String bookingType) {
        this.bookingType = bookingType;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
