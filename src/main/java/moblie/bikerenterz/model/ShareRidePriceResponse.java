/*
 * Holds a price reply made of an error code, an error message and a nested data object with an
 * amount, a bonus and a total amount, each a float. Nothing here relates totalAmount to amount and
 * bonus, so each value is whatever was set.
 */
package moblie.bikerenterz.model;

public class ShareRidePriceResponse {

    private int errorCode;
    private String errorMessage;

    private ShareRidePriceData data;

    public ShareRidePriceData getData() {
        return data;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setData(ShareRidePriceData data) {
        this.data = data;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * ShareRidePriceData is a non-static inner class, so it needs an enclosing
     * ShareRidePriceResponse instance to be created. Its three floats default to 0.0f until set.
     */
    public class ShareRidePriceData {
        private float amount;
        private float bonus;
        private float totalAmount;

        public float getAmount() {
            return amount;
        }

        public float getBonus() {
            return bonus;
        }

        public float getTotalAmount() {
            return totalAmount;
        }

        public void setAmount(float amount) {
            this.amount = amount;
        }

        public void setBonus(float bonus) {
            this.bonus = bonus;
        }

        public void setTotalAmount(float totalAmount) {
            this.totalAmount = totalAmount;
        }
    }
}
