/*
 * Holds a parking record whose nested Geometry turns a coordinate array into an Android Location.
 */
package moblie.bikerenterz.model

import android.location.Location

data class ParkingInformation (
    val parkingName: String,
    val parkingId: String,
    val cityAreaId: String,
    val radius: Int,
    val geometry: Geometry) {
    /**
     * Being inner, a Geometry can only be created through an existing ParkingInformation instance.
     */
    inner class Geometry(val type: String, private val coordinates: Array<Double>){
        fun getLocation() : Location {
            val location: Location = Location("ParkingInformation")
            // Index 0 becomes latitude and index 1 longitude; an array shorter than two throws
            // ArrayIndexOutOfBoundsException.
            location.latitude = coordinates[0];
            location.longitude = coordinates[1]
            return location
        }

    }
}
