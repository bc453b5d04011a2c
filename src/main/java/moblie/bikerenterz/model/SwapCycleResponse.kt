/*
 * Carries an integer error code, an error message and one string payload, all non-null.
 */
package moblie.bikerenterz.model

data class SwapCycleResponse(
    val errorCode: Int,
    val errorMessage: String,
    val data: String
)
