/*
 * Two-valued connection flag whose only constants are CONNECTED and NOT_CONNECTED.
 */
package moblie.bikerenterz.views.kotlin.ecycles.rideandsubscription;

public enum BLEConnectionType {
    CONNECTED, NOT_CONNECTED
}
