/*
 * Five ride kinds, where NUN is an ordinal constant that switches must handle too.
 */
package moblie.bikerenterz.views.kotlin.ecycles.rideandsubscription;

public enum CommuteRideType {
    RIDE,
    SUBSCRIPTION,
    SUBSCRIPTION_BUNDLING,
    SUBSCRIPTION_SHARING,
    NUN
}
