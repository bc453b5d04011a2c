/*
 * Three motion states, where INITIAL is a separate constant from HALTED.
 */
package moblie.bikerenterz.views.kotlin.ecycles.rideandsubscription;

public enum VehicleMotionState {
    INITIAL,MOVING, HALTED
}
