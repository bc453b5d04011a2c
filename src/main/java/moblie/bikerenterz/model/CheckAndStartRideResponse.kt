package moblie.bikerenterz.model

data class CheckAndStartRideResponse(
    val errorCode: Int,
    val errorMessage: String,
    val data: CheckAndStartRideData) {
    /**
     * Being nested, an instance can be created without an enclosing response instance.
     */
    class CheckAndStartRideData(
        val message: String,
        val orderId: String)
}
