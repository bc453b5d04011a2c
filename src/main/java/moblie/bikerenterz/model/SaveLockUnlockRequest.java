package moblie.bikerenterz.model;

/**
 * Body of booking/saveRideLockUnlockDetails: the ride and the lock state its cycle was put in,
 * "LOCK" or "UNLOCK".
 */
public class SaveLockUnlockRequest {

    private String orderId;
    private String vehicleState;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getVehicleState() {
        return vehicleState;
    }

    public void setVehicleState(String vehicleState) {
        this.vehicleState = vehicleState;
    }
}
