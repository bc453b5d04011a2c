/*
 * Shares SubmitAnIssueModel's fields minus reason and comments; coordinates stay strings.
 */
package moblie.bikerenterz.model

data class SwapCycleModel(
    val registrationNumber: String,
    val orderId: String,
    val vehicleType: String,
    val parkingId: String,
    val userLat: String,
    val userLng: String

)
