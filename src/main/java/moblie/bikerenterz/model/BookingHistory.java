/*
 * Holds one booking record: the bike and station it used, the booking window, delivery and return
 * locations, tariff, discount, charge and penalty amounts, cancellation flags, and two lists for
 * extensions and payables. Values go in and out only through the paired setters and getters. No
 * field is derived from another, so each amount or total is exactly what a caller stored. The
 * class is Serializable, and its default ArrayList and BookingHistoryExtension elements are
 * Serializable too, so an instance with its extension log can be written out and read back as a
 * whole.
 */
package moblie.bikerenterz.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class's shape. Adding, removing or
 * retyping a field or method changes that value, and data written before the change then fails to
 * read back with InvalidClassException.
 */
public class BookingHistory implements Serializable{

    /**
     * The float fields allowedDistance, autoDiscount and promocodeDiscount start at 0 when unset,
     * so a stored zero cannot be told apart from a missing value. The boxed Double and Integer
     * fields start at null instead.
     */
    private float allowedDistance;

    /**
     * Money amounts use boxed Double, so any of them may be null. Unboxing one in arithmetic such
     * as amount + deliveryCharge throws NullPointerException when either value is unset.
     */
    private Double amount;

    private float autoDiscount;

    private String bikeImageUrl;

    private String bikeManufactureName;

    private String bikeModel;

    private Double bikePrice;

    private Double bikeSecurityDeposit;

    private String bikeStationAddress;

    private String bikeStationArea;

    /**
     * Station coordinates are primitive doubles, unlike the boxed delivery and return coordinates
     * below. An unset station position therefore reads as 0.0, 0.0 rather than null.
     */
    private double bikeStationLatitude;

    private double bikeStationLongitude;

    private String bikeStationName;

    /**
     * Starts as an empty ArrayList, so callers can iterate or add without a null check.
     * setBookingExtensionLog replaces this reference outright, and passing null there makes
     * getBookingExtensionLog return null.
     */
    private List<BookingHistoryExtension> bookingExtensionLog = new ArrayList<BookingHistoryExtension>();

    /**
     * bookingFrom and bookingTo are plain strings, and nothing here parses or compares them as
     * times.
     */
    private String bookingFrom;

    private String bookingId;

    private String bookingStatus;

    private String bookingTo;

    private String bookingType;

    private Double cancellationCharge;

    /**
     * cancelled and isCancellable are independent fields. setCancelled changes only cancelled, and
     * the two cancellable setters change only isCancellable.
     */
    private boolean cancelled;

    private String deliveryAddress;

    private Double deliveryCharge;

    private Double deliveryLocationLatitude;

    private Double deliveryLocationLongitude;

    /**
     * discount and discountedTarrif are strings, unlike the numeric autoDiscount and
     * promocodeDiscount, so they need parsing before any arithmetic.
     */
    private String discount;

    private String discountedTarrif;

    private Double excessDistancePrice;

    private Integer freeDistancePerHour;

    private Double hourlyPrice;

    private boolean isCancellable;

    private Double lateReturnPenalty;

    private Double maxSpeedLimit;

    private String orderId;

    /**
     * Uses the same empty-list default as bookingExtensionLog. getPayables returns this list
     * itself, not a copy, so changes made through it show up in this booking.
     */
    private List<PayablesList> payables = new ArrayList<PayablesList>();

    private String promocode;

    private float promocodeDiscount;

    private String returnAddress;

    private Double returnLocationLatitude;

    private Double returnLocationLontitude;

    private Double totalPenalty;

    private Double totalRefundAmount;

    public float getAllowedDistance ()
    {
        return allowedDistance;
    }

    public Double getAmount ()
    {
        return amount;
    }

    public float getAutoDiscount ()
    {
        return autoDiscount;
    }

    public String getBikeImageUrl ()
    {
        return bikeImageUrl;
    }

    public String getBikeManufactureName ()
    {
        return bikeManufactureName;
    }

    public String getBikeModel ()
    {
        return bikeModel;
    }

    public Double getBikePrice ()
    {
        return bikePrice;
    }

    public Double getBikeSecurityDeposit ()
    {
        return bikeSecurityDeposit;
    }

    public String getBikeStationAddress ()
    {
        return bikeStationAddress;
    }

    public String getBikeStationArea ()
    {
        return bikeStationArea;
    }

    public double getBikeStationLatitude ()
    {
        return bikeStationLatitude;
    }

    public double getBikeStationLongitude ()
    {
        return bikeStationLongitude;
    }

    public String getBikeStationName ()
    {
        return bikeStationName;
    }

    public List<BookingHistoryExtension> getBookingExtensionLog ()
    {
        return bookingExtensionLog;
    }

    public String getBookingFrom ()
    {
        return bookingFrom;
    }

    public String getBookingId ()
    {
        return bookingId;
    }

    public String getBookingStatus ()
    {
        return bookingStatus;
    }

    public String getBookingTo ()
    {
        return bookingTo;
    }

    public String getBookingType ()
    {
        return bookingType;
    }

    public Double getCancellationCharge ()
    {
        return cancellationCharge;
    }

    public String getDeliveryAddress ()
    {
        return deliveryAddress;
    }

    public Double getDeliveryCharge ()
    {
        return deliveryCharge;
    }

    public Double getDeliveryLocationLatitude ()
    {
        return deliveryLocationLatitude;
    }

    public Double getDeliveryLocationLongitude ()
    {
        return deliveryLocationLongitude;
    }

    public String getDiscount ()
    {
        return discount;
    }

    public String getDiscountedTarrif ()
    {
        return discountedTarrif;
    }

    public Double getExcessDistancePrice ()
    {
        return excessDistancePrice;
    }

    public Integer getFreeDistancePerHour ()
    {
        return freeDistancePerHour;
    }

    public Double getHourlyPrice ()
    {
        return hourlyPrice;
    }

    /**
     * Returns the same field as isCancellable(), so the two accessors always agree.
     */
    public boolean getIsCancellable ()
    {
        return isCancellable;
    }

    public Double getLateReturnPenalty ()
    {
        return lateReturnPenalty;
    }

    public Double getMaxSpeedLimit ()
    {
        return maxSpeedLimit;
    }

    public String getOrderId ()
    {
        return orderId;
    }

    public List<PayablesList> getPayables ()
    {
        return payables;
    }

    public String getPromocode ()
    {
        return promocode;
    }

    public float getPromocodeDiscount ()
    {
        return promocodeDiscount;
    }

    public String getReturnAddress ()
    {
        return returnAddress;
    }

    public Double getReturnLocationLatitude ()
    {
        return returnLocationLatitude;
    }

    public Double getReturnLocationLontitude ()
    {
        return returnLocationLontitude;
    }

    public Double getTotalPenalty ()
    {
        return totalPenalty;
    }

    public Double getTotalRefundAmount ()
    {
        return totalRefundAmount;
    }

    /**
     * Boolean-style accessor for the isCancellable field. JavaBeans introspection names this
     * property cancellable, while getIsCancellable yields a property named isCancellable, both
     * backed by the one field.
     */
    public boolean isCancellable() {
        return isCancellable;
    }

    /**
     * Reads only cancelled; its value says nothing about isCancellable.
     */
    public boolean isCancelled() {
        return cancelled;
    }

    public void setAllowedDistance (float allowedDistance)
    {
        this.allowedDistance = allowedDistance;
    }

    public void setAmount (Double amount)
    {
        this.amount = amount;
    }

    public void setAutoDiscount (float autoDiscount)
    {
        this.autoDiscount = autoDiscount;
    }

    public void setBikeImageUrl (String bikeImageUrl)
    {
        this.bikeImageUrl = bikeImageUrl;
    }

    public void setBikeManufactureName (String bikeManufactureName)
    {
        this.bikeManufactureName = bikeManufactureName;
    }

    public void setBikeModel (String bikeModel)
    {
        this.bikeModel = bikeModel;
    }

    public void setBikePrice (Double bikePrice)
    {
        this.bikePrice = bikePrice;
    }

    public void setBikeSecurityDeposit (Double bikeSecurityDeposit)
    {
        this.bikeSecurityDeposit = bikeSecurityDeposit;
    }

    public void setBikeStationAddress (String bikeStationAddress)
    {
        this.bikeStationAddress = bikeStationAddress;
    }

    public void setBikeStationArea (String bikeStationArea)
    {
        this.bikeStationArea = bikeStationArea;
    }

    public void setBikeStationLatitude (double bikeStationLatitude)
    {
        this.bikeStationLatitude = bikeStationLatitude;
    }

    public void setBikeStationLongitude (double bikeStationLongitude)
    {
        this.bikeStationLongitude = bikeStationLongitude;
    }

    public void setBikeStationName (String bikeStationName)
    {
        this.bikeStationName = bikeStationName;
    }

    public void setBookingExtensionLog (List<BookingHistoryExtension> bookingExtensionLog)
    {
        this.bookingExtensionLog = bookingExtensionLog;
    }

    public void setBookingFrom (String bookingFrom)
    {
        this.bookingFrom = bookingFrom;
    }

    public void setBookingId (String bookingId)
    {
        this.bookingId = bookingId;
    }

    public void setBookingStatus (String bookingStatus)
    {
        this.bookingStatus = bookingStatus;
    }

    public void setBookingTo (String bookingTo)
    {
        this.bookingTo = bookingTo;
    }

    public void setBookingType (String bookingType)
    {
        this.bookingType = bookingType;
    }

    /**
     * setCancellable and setIsCancellable both write the isCancellable field, so whichever runs
     * last decides its value.
     */
    public void setCancellable (boolean isCancellable) {
        this.isCancellable = isCancellable;
    }

    public void setCancellationCharge (Double cancellationCharge)
    {
        this.cancellationCharge = cancellationCharge;
    }

    /**
     * Changes only cancelled; isCancellable keeps its old value, so both setters must be called
     * for the two flags to agree.
     */
    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public void setDeliveryAddress (String deliveryAddress)
    {
        this.deliveryAddress = deliveryAddress;
    }

    public void setDeliveryCharge (Double deliveryCharge)
    {
        this.deliveryCharge = deliveryCharge;
    }

    public void setDeliveryLocationLatitude (Double deliveryLocationLatitude)
    {
        this.deliveryLocationLatitude = deliveryLocationLatitude;
    }

    public void setDeliveryLocationLongitude (Double deliveryLocationLongitude)
    {
        this.deliveryLocationLongitude = deliveryLocationLongitude;
    }

    public void setDiscount (String discount)
    {
        this.discount = discount;
    }

    public void setDiscountedTarrif (String discountedTarrif)
    {
        this.discountedTarrif = discountedTarrif;
    }

    public void setExcessDistancePrice (Double excessDistancePrice)
    {
        this.excessDistancePrice = excessDistancePrice;
    }

    public void setFreeDistancePerHour (Integer freeDistancePerHour)
    {
        this.freeDistancePerHour = freeDistancePerHour;
    }

    public void setHourlyPrice (Double hourlyPrice)
    {
        this.hourlyPrice = hourlyPrice;
    }

    public void setIsCancellable (boolean isCancellable)
    {
        this.isCancellable = isCancellable;
    }

    public void setLateReturnPenalty (Double lateReturnPenalty)
    {
        this.lateReturnPenalty = lateReturnPenalty;
    }

    public void setMaxSpeedLimit (Double maxSpeedLimit)
    {
        this.maxSpeedLimit = maxSpeedLimit;
    }

    public void setOrderId (String orderId)
    {
        this.orderId = orderId;
    }

    /**
     * Stores the given list reference as is. Later changes to the caller's list show up here, and
     * null makes getPayables return null.
     */
    public void setPayables (List<PayablesList> payables)
    {
        this.payables = payables;
    }

    public void setPromocode (String promocode)
    {
        this.promocode = promocode;
    }

    public void setPromocodeDiscount (float promocodeDiscount)
    {
        this.promocodeDiscount = promocodeDiscount;
    }

    public void setReturnAddress (String returnAddress)
    {
        this.returnAddress = returnAddress;
    }

    public void setReturnLocationLatitude (Double returnLocationLatitude)
    {
        this.returnLocationLatitude = returnLocationLatitude;
    }

    public void setReturnLocationLontitude (Double returnLocationLontitude)
    {
        this.returnLocationLontitude = returnLocationLontitude;
    }

    public void setTotalPenalty (Double totalPenalty)
    {
        this.totalPenalty = totalPenalty;
    }

    public void setTotalRefundAmount (Double totalRefundAmount)
    {
        this.totalRefundAmount = totalRefundAmount;
    }

}
