/*
 * Holds one charge due: an amount, a charge type, where it is collected, and a date. They are
 * public fields that also have getters and setters.
 */
package moblie.bikerenterz.model;

import java.io.Serializable;

public class PayablesList implements Serializable {
    public Double amount;

    public String chargeType;

    public String collectAt;

    /**
     * The date is a boxed Long and the amount a boxed Double, so both are null until set. The
     * date's unit is not fixed here.
     */
    public Long date;

    public Double getAmount() {
        return amount;
    }

    public String getChargeType() {
        return chargeType;
    }

    public String getCollectAt() {
        return collectAt;
    }

    public Long getDate() {
        return date;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public void setChargeType(String chargeType) {
        this.chargeType = chargeType;
    }

    public void setCollectAt(String collectAt) {
        this.collectAt = collectAt;
    }

    public void setDate(Long date) {
        this.date = date;
    }
}
