/*
 * Four vehicle kinds, where NUN is a constant that switches must handle too.
 */
package moblie.bikerenterz.views.kotlin.ecycles.rideandsubscription;

public enum VehicleType {
    E_BIKE,
    SCOOTER,
    E_SCOOTER,
    NUN

}
