/*
 * Pairs a subscription order id with access start and end times, both held as Long values.
 */
package moblie.bikerenterz.model

data class UpdateAccessHourRequest(
        val subscriptionOrderId: String,
        val accessStartTime: Long,
        val accessEndTime: Long
)
