/*
 * Reply envelope for return slots: an int error code, an error message and an inner payload that
 * wraps a list of DeliverySlot entries. The same element type serves both return slots and
 * delivery slots.
 */
package moblie.bikerenterz.model;

import java.util.List;

public class GetReturnSlotsResponse {

    private int errorCode;
    private String errorMessage;
    private ReturnSlotsData data;

    public ReturnSlotsData getData() {
        return data;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setData(ReturnSlotsData data) {
        this.data = data;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * Holds the same element type under the same deliverySlots name as GetDeliverSlotsResponse's
     * payload. As a non-static inner class, building one needs an enclosing response.
     */
    public class ReturnSlotsData {
        private List<DeliverySlot> deliverySlots;

        public List<DeliverySlot> getDeliverySlots() {
            return deliverySlots;
        }

        public void setDeliverySlots(List<DeliverySlot> deliverySlots) {
            this.deliverySlots = deliverySlots;
        }
    }
}
