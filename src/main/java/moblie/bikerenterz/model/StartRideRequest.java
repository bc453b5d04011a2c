/*
 * Holds the three strings that identify a ride start: a vehicle serial, an order id and a start
 * time. The constructor sets all three together, and each can be replaced later through its
 * setter.
 */
package moblie.bikerenterz.model;

public class StartRideRequest {

    private String vehicle_serial;

    private String orderId;

    private String started_at;

    /**
     * Nothing is checked or parsed here, so started_at keeps whatever text the caller passes, null
     * included.
     */
    public StartRideRequest(String vehicle_serial, String orderId, String started_at) {
        this.vehicle_serial = vehicle_serial;
        this.orderId = orderId;
        this.started_at = started_at;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getStarted_at() {
        return started_at;
    }

    public String getVehicle_serial() {
        return vehicle_serial;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setStarted_at(String started_at) {
        this.started_at = started_at;
    }

    public void setVehicle_serial(String vehicle_serial) {
        this.vehicle_serial = vehicle_serial;
    }
}
