/*
 * Holds the state of a report-issue screen: trip details read from an Intent, a list of selectable
 * issue reasons, and the user's location. loadFromIntent must run before toBundle or
 * createSubmission, and requestLocation must deliver an accepted fix before toBundle,
 * createSubmission or isNearStation read userLocation, because reading a lateinit property before
 * it is set throws. createSubmission combines the selected reasons with that location into a
 * submission payload.
 */
package moblie.bikerenterz.views.kotlin.reportissue

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import moblie.bikerenterz.model.ReportIssueResponse
import moblie.bikerenterz.model.SubmitAnIssueModel

class ReportIssuesHelper {

    var isTypeSubscription = false
    lateinit var registrationNumber: String
    lateinit var orderId: String
    var subscriptionId: String? = null
    var batteryLevel: Int = 0
    lateinit var userName: String
    lateinit var pickupArea: String
    lateinit var parkingId: String
    var pickupLat: Double = 0.0
    var pickupLng: Double = 0.0
    var subscriptionDuration: Int = 0
    lateinit var currencyUnit: String

    lateinit var userLocation: Location

    private var locationClient: FusedLocationProviderClient? = null
    val permissionRequestCode = 250
    val PERMISSION_REQUEST_CODE get() = permissionRequestCode

    var reasons: List<IssueModel> = emptyList()
        private set

    fun loadFromIntent(intent: Intent) = with(intent) {
        isTypeSubscription = getBooleanExtra("isTypeSubscription", false)
        // getStringExtra gives null for a missing key, and toString() on null yields the text
        // "null", so the lateinit is always set after this line.
        registrationNumber = getStringExtra("registrationNumber").toString()
        orderId = getStringExtra("orderId").toString()
        subscriptionId = getStringExtra("subscriptionId")
        batteryLevel = getIntExtra("batteryLevel", 0)
        userName = getStringExtra("userName").toString()
        pickupArea = getStringExtra("pickupArea").toString()
        // The value is read from the "pickupName" extra but written back by toBundle under the key
        // "parkingId".
        parkingId = getStringExtra("pickupName").toString()
        pickupLat = getDoubleExtra("pickupLat", 0.0)
        pickupLng = getDoubleExtra("pickupLng", 0.0)
        subscriptionDuration = getIntExtra("subscriptionDuration", 0)
        currencyUnit = getStringExtra("currencyUnit").toString()
    }

    fun toBundle() = Bundle().apply {
        putString("userName", userName)
        putBoolean("isTypeSubscription", isTypeSubscription)
        putString("registrationNumber", registrationNumber)
        putString("orderId", orderId)
        putString("subscriptionId", subscriptionId)
        putString("pickupArea", pickupArea)
        putString("parkingId", parkingId)
        putParcelable("userLocation", userLocation)
        putInt("subscriptionDuration", subscriptionDuration)
        putString("currencyUnit", currencyUnit)
    }

    fun updateReasons(reasonList: ReportIssueResponse.ReasonModel) {
        setReasons(reasonList)
    }

    fun toggleIssue(position: Int) {
        // Flips the flag in place on the shared list, so selectedIssues reflects it at once; an
        // out-of-range position throws.
        reasons[position].isSelected = !reasons[position].isSelected
    }

    val selectedIssues: List<IssueModel> get() =
        reasons.filter { it.isSelected }

    fun createSubmission(comment: String): SubmitAnIssueModel? {
        val selectedReasons = selectedIssues.map { it.reason }
        // Returns null when nothing is selected, so the caller gets no payload to send.
        return selectedReasons.takeIf { it.isNotEmpty() }?.let {
            SubmitAnIssueModel(
                registrationNumber,
                orderId,
                it,
                "eCycle",
                parkingId,
                comment,
                userLocation.latitude.toString(),
                userLocation.longitude.toString()
            )
        }
    }

    val isNearStation: Boolean get() {
        val station = Location("station location").apply {
            latitude = pickupLat
            longitude = pickupLng
        }
        // distanceTo returns metres, so a user 100.5 m from the pickup point counts as near and
        // one at 101 m does not.
        return userLocation.distanceTo(station) < 101
    }

    private fun setReasons(model: ReportIssueResponse.ReasonModel) {
        // Replaces the whole list, which also drops any selections made on the previous list.
        reasons = model.reason
    }

    /** --- Location Section --- */

    fun requestLocation(activity: Activity, response: (Location?) -> Unit) {
        locationClient = LocationServices.getFusedLocationProviderClient(activity)

        // Either fine or coarse permission is enough to continue.
        if (ContextCompat.checkSelfPermission(activity, ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(activity, ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
        ) {
            // The permission answer goes to the activity's result callback under
            // permissionRequestCode, not to this method, so the caller must call requestLocation
            // again once permission is granted.
            ActivityCompat.requestPermissions(
                activity,
                arrayOf(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION),
                permissionRequestCode
            )
            response(null)
            return
        }

        // lastLocation can complete with null, which handleLocationResult reports as null; only
        // success is listened for, so a failed task never invokes response.
        locationClient?.lastLocation?.addOnSuccessListener { location ->
            handleLocationResult(activity, response, location)
        }
    }

    /** --- Private Helpers --- */

    private fun handleLocationResult(
        activity: Activity,
        response: (Location?) -> Unit,
        location: Location?
    ) {
        // Accuracy is a radius in metres, so a fix with accuracy 100 is accepted and one with
        // 100.5 is rejected.
        when {
            // No usable fix if null or low accuracy
            location == null || location.accuracy > 100f -> {
                // An empty or coarse fix is reported to the caller as null, as in the
                // permission case.
                response(null)
            }
            else -> {
                // Stored before the callback runs, so the callback can already use toBundle,
                // createSubmission and isNearStation.
                userLocation = location
                response(location)
            }
        }
    }
}
