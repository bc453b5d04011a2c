package moblie.bikerenterz.model

data class CheckAndStartRideResponse(
    val errorCode: Int,
    val errorMessage: String,
    val data: CheckAndStartRideData) {
    /**
     * Being inner, an instance can only be created through an enclosing response instance.
     */
    inner class CheckAndStartRideData(
        val message: String,
        val orderId: String)
}
