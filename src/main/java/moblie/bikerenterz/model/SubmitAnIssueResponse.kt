/*
 * Response holder whose data payload is a plain String, not a nested object.
 */
package moblie.bikerenterz.model

data class SubmitAnIssueResponse(
    val errorCode: Int,
    val errorMessage: String,
    val data: String

)
