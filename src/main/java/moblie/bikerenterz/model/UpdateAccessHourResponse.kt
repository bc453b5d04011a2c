/*
 * Carries an integer error code with an error message that may be null.
 */
package moblie.bikerenterz.model

data class UpdateAccessHourResponse(
    val errorCode: Int,
    val errorMessage: String?
)
