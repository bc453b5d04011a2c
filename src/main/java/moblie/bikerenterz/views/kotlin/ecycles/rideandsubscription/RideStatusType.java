/*
 * Three status values whose ordinal() and values() follow declaration order.
 */
package moblie.bikerenterz.views.kotlin.ecycles.rideandsubscription;

public enum RideStatusType {
    NOT_STARTED, ONGOING, EXPIRED
}
