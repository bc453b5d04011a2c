/*
 * Carries the result of checking a reschedule: the new from and to dates as strings, and the
 * allowed distance, charge, penalty, tariff and total tariff. Unlike the primitive double amounts
 * in the other data classes here, every number is a boxed Double, so each one can be null when no
 * value was set.
 */
package moblie.bikerenterz.model;

public class GetCheckRescheduleBookingData {

    /**
     * Unboxing these getters to double, whether for arithmetic or formatting, throws
     * NullPointerException when the value is null.
     */
    private Double allowedDistance;
    private String fromDate;
    private Double rescheduleCharge;
    private Double reschedulePenalty;
    private Double tariff;
    private String toDate;
    private Double totalTariff;

    public Double getAllowedDistance() {
        return allowedDistance;
    }

    public String getFromDate() {
        return fromDate;
    }

    public Double getRescheduleCharge() {
        return rescheduleCharge;
    }

    public Double getReschedulePenalty() {
        return reschedulePenalty;
    }

    public Double getTariff() {
        return tariff;
    }

    public String getToDate() {
        return toDate;
    }

    public Double getTotalTariff() {
        return totalTariff;
    }

    public void setAllowedDistance(Double allowedDistance) {
        this.allowedDistance = allowedDistance;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setRescheduleCharge(Double rescheduleCharge) {
        this.rescheduleCharge = rescheduleCharge;
    }

    public void setReschedulePenalty(Double reschedulePenalty) {
        this.reschedulePenalty = reschedulePenalty;
    }

    public void setTariff(Double tariff) {
        this.tariff = tariff;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public void setTotalTariff(Double totalTariff) {
        this.totalTariff = totalTariff;
    }
}
