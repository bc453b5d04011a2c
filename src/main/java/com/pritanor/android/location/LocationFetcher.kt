/*
 * Fetches one device location through the fused location provider and reports it to an optional
 * listener. The Builder carries the context and listener into the constructor, which creates the
 * provider client. fetchLastLocation sends a non-null last known location straight to the
 * listener. A null location or a missing listener falls back to requestUpdates, whose main-looper
 * callback reports the first non-null update and then unregisters itself.
 */
package com.pritanor.android.location

import android.content.Context
import android.location.Location
import android.os.Looper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.pritanor.android.listener.LocationFetchListener
import com.pritanor.android.logger.SMTLogger

internal class LocationFetcher(builder: Builder) {

    private val tag = LocationFetcher::class.java.simpleName

    private var context: Context
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    /**
     * These defaults feed the request built below; the fields are overwritten later by the init
     * block.
     */
    private var displacement = 500f // in meters
    private var interval: Long = 1000 * 60 * 1 // 1 minute in milliseconds
    private var fastestInterval: Long = 1000 * 30 // 30 seconds in milliseconds
    private var maxWaitTime: Long = (1000 * 60 * 5 // 5 minutes in milliseconds
            ).toLong()
    private var listener: LocationFetchListener? = null

    /** Set the information in location request (built with the default values, before the builder's are applied) */
    private var locationRequest = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, interval.toLong()).apply {
        // A throwing setter is only logged, so the request is still built with whatever settings
        // were applied before it.
        try {
            setMinUpdateDistanceMeters(displacement)
            setGranularity(0)
            setWaitForAccurateLocation(true)
        } catch (e: Throwable) {
            SMTLogger.printStackTrace(e)
        }

    }.build()

    /**
     * This runs after the property initializers above, so locationRequest already holds 60000 ms
     * and 500 m. With builder defaults, interval becomes 5000 and displacement 0 here, and the
     * request stays unchanged. If creating the client throws, the remaining builder values are not
     * copied.
     */
    init {
        context = builder.context
        try {
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)
            displacement = builder.displacement
            interval = builder.interval
            fastestInterval = builder.fastestInterval
            listener = builder.listener
        } catch (e: Throwable) {
            SMTLogger.printStackTrace(e)
        }
    }

    /**
     * Class to help build request to fetch location
     */
    class Builder(context: Context) {

        lateinit var context: Context
            private set

        var displacement: Float = 0f
            private set

        /**
         * Only the listener has a setter, so apart from the context every fetcher receives these
         * defaults from its builder.
         */
        var interval: Long = 5000
            private set

        var fastestInterval: Long = 5000 * 2
            private set

        var maxWaitTime: Long = (5000 * 5
                ).toLong()
            private set
        var listener: LocationFetchListener? = null
            private set

        init {
            this.context = context
        }

        fun setListener(listner: LocationFetchListener): Builder {
            this.listener = listner
            return this
        }


        fun build() = LocationFetcher(this)
    }


    /**
     * Get the last known location from the device
     */
    fun fetchLastLocation() {
        // A failed task goes to the listener's failure callback. A successful task goes to
        // LocationResultHandler, which may start updates instead.
        val primaryTask = fusedLocationClient.lastLocation.addOnSuccessListener(LocationResultHandler())
        primaryTask.addOnFailureListener(OnFailureListener { exception ->
            listener?.onLocationFetchFailed(exception)
        })
    }

    /**
     * Removes the location updates registered with [locationCallback].
     */
    fun removeUpdates() {
        // The callback calls this itself after its first delivered location, so each update
        // request is one-shot.
        fusedLocationClient.removeLocationUpdates(locationCallback)
    }

    /** LocationCallback
     * SDK callback to listen continues location update
     */

    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            locationResult.apply {
                val location = lastLocation
                // A result with no location is ignored, and the updates stay registered until a
                // non-null one arrives.
                if (location != null) {
                    listener?.onLocationFetchSuccess(location)
                    removeUpdates()
                }
            }
        }
    }


    /**
     * Starts location updates on the main [Looper].
     */
    private fun requestUpdates() {
        // Any throwable is only logged, for example a SecurityException when location permission
        // is missing, and in that case the listener hears nothing.
        try {
            fusedLocationClient.requestLocationUpdates(
                locationRequest,
                locationCallback,
                Looper.getMainLooper()
            )
        } catch (e: Throwable) {
            SMTLogger.printStackTrace(e)
        }
    }


    /** Reports the last known location, or requests updates when it can't be reported */
    private inner class LocationResultHandler : OnSuccessListener<Location> {
        override fun onSuccess(location: Location?) {
            // With no listener, updates are still requested; the callback then drops the location
            // and only unregisters.
            if (location == null || listener == null) {
                requestUpdates()
            } else {
                listener?.onLocationFetchSuccess(location)
            }
        }
    }

}
