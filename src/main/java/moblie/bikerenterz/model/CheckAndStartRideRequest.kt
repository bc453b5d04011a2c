/*
 * Immutable value holder whose data class form gives equals, hashCode, copy and toString over all
 * eight constructor fields.
 */
package moblie.bikerenterz.model

/**
 * amount is the only non-String field, and no field is nullable, so callers must supply every
 * value.
 */
data class CheckAndStartRideRequest(val amount: Float,
                                    val bookingSource: String,
                                    val cityName: String,
                                    val modelName: String,
                                    val pickupArea: String,
                                    val rideType: String,
                                    val secretKey: String,
                                    val subscriptionOrderId: String)
