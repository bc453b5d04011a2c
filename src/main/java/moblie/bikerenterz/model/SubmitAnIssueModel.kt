/*
 * Immutable issue report where reasons travel as a list and the user's coordinates as strings.
 */
package moblie.bikerenterz.model

data class SubmitAnIssueModel(
    val registrationNumber: String,
    val orderId: String,
    val reason: List<String>,
    val vehicleType: String,
    val parkingId: String,
    val comments: String,
    val userLat: String,
    val userLng: String
)
