/*
 * Describes a request to move an existing booking to new dates. It carries the new tariff, allowed
 * distance, reschedule charge, penalty and total, and the payment route. The constructor fills the
 * booking and pricing fields but not the four bank and transaction fields, which stay null until
 * their setters run. All values pass through getters and setters unchanged, and no amount is
 * computed here.
 */
package moblie.bikerenterz.model;

public class ReserveRescheduleRequest {

    /**
     * These four fields are not set by the constructor, so each one is null until its setter is
     * called.
     */
    private String bankTransactionId;
    private String paymentBankName;
    private String paymentTransactionId;
    private String transactionType;
    private String authToken;
    private String bookingId;
    private String rescheduleFromDate;
    private String rescheduleToDate;
    private String rescheduleSource;
    /**
     * These are nullable Doubles; totalTariff is stored as given and is not derived from tariff,
     * rescheduleCharge and reschedulePenalty.
     */
    private Double tariff;
    private Double allowedDistance;
    private Double rescheduleCharge;
    private Double totalTariff;
    private Double reschedulePenalty;
    private String paymentVia;

    /**
     * Takes eleven values in field order starting from authToken, skipping the first four fields.
     * The reschedule dates are strings, so their format is up to the caller.
     */
    public ReserveRescheduleRequest(String authToken, String bookingId, String rescheduleFromDate, String rescheduleToDate,
                                    String rescheduleSource, Double tariff, Double allowedDistance, Double rescheduleCharge,
                                    Double totalTariff, Double reschedulePenalty, String paymentVia) {

        this.authToken = authToken;
        this.bookingId = bookingId;
        this.rescheduleFromDate = rescheduleFromDate;
        this.rescheduleToDate = rescheduleToDate;
        this.rescheduleSource = rescheduleSource;
        // Several neighbouring arguments are Doubles, so passing rescheduleCharge and
        // reschedulePenalty in swapped order still compiles; the order tariff, allowedDistance,
        // rescheduleCharge, totalTariff, reschedulePenalty must be kept.
        this.tariff = tariff;
        this.allowedDistance = allowedDistance;
        this.rescheduleCharge = rescheduleCharge;
        this.totalTariff = totalTariff;
        this.reschedulePenalty = reschedulePenalty;
        this.paymentVia = paymentVia;

    }

    public Double getAllowedDistance() {
        return allowedDistance;
    }

    public String getAuthToken() {
        return authToken;
    }

    /**
     * Returns null unless setBankTransactionId has been called.
     */
    public String getBankTransactionId() {
        return bankTransactionId;
    }

    public String getBookingId() {
        return bookingId;
    }

    public String getPaymentBankName() {
        return paymentBankName;
    }

    public String getPaymentTransactionId() {
        return paymentTransactionId;
    }

    public String getPaymentVia() {
        return paymentVia;
    }

    public Double getRescheduleCharge() {
        return rescheduleCharge;
    }

    public String getRescheduleFromDate() {
        return rescheduleFromDate;
    }

    public Double getReschedulePenalty() {
        return reschedulePenalty;
    }

    public String getRescheduleSource() {
        return rescheduleSource;
    }

    public String getRescheduleToDate() {
        return rescheduleToDate;
    }

    public Double getTariff() {
        return tariff;
    }

    public Double getTotalTariff() {
        return totalTariff;
    }

    /**
     * Null until setTransactionType is called, because no constructor argument sets it.
     */
    public String getTransactionType() {
        return transactionType;
    }

    public void setAllowedDistance(Double allowedDistance) {
        this.allowedDistance = allowedDistance;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setBankTransactionId(String bankTransactionId) {
        this.bankTransactionId = bankTransactionId;
    }

    public void setBookingId(String bookingId) {
        this.bookingId = bookingId;
    }

    public void setPaymentBankName(String paymentBankName) {
        this.paymentBankName = paymentBankName;
    }

    public void setPaymentTransactionId(String paymentTransactionId) {
        this.paymentTransactionId = paymentTransactionId;
    }

    public void setPaymentVia(String paymentVia) {
        this.paymentVia = paymentVia;
    }

    /**
     * Changes only the charge; totalTariff keeps its old value.
     */
    public void setRescheduleCharge(Double rescheduleCharge) {
        this.rescheduleCharge = rescheduleCharge;
    }

    public void setRescheduleFromDate(String rescheduleFromDate) {
        this.rescheduleFromDate = rescheduleFromDate;
    }

    public void setReschedulePenalty(Double reschedulePenalty) {
        this.reschedulePenalty = reschedulePenalty;
    }

    public void setRescheduleSource(String rescheduleSource) {
        this.rescheduleSource = rescheduleSource;
    }

    public void setRescheduleToDate(String rescheduleToDate) {
        this.rescheduleToDate = rescheduleToDate;
    }

    public void setTariff(Double tariff) {
        this.tariff = tariff;
    }

    public void setTotalTariff(Double totalTariff) {
        this.totalTariff = totalTariff;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }
}
