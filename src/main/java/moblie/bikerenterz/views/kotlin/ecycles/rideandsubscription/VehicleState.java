/*
 * Two-valued lock flag whose only constants are LOCK and UNLOCK.
 */
package moblie.bikerenterz.views.kotlin.ecycles.rideandsubscription;

public enum VehicleState {
    LOCK, UNLOCK
}
