/*
 * A compound Android view that inflates one shared layout and switches among a scan-to-unlock
 * panel, an e-bike ride panel, an access-hours notice and a connection-error panel. It keeps the
 * ride buttons, battery, speed and status text in step with the ride, lock, motion and Bluetooth
 * state its host pushes in. The host drives it through the public show*, update* and
 * onBleConnectionChanged methods, which write the cur* fields that the click handlers later read
 * to decide which listener callback a tap becomes. updateRideState must run before the main or
 * end-ride button is tapped, and before onBleConnectionChanged reports a change, because those
 * paths read lateinit fields it sets. Every view lookup goes through a per-id cache that is filled
 * on first use.
 */
package moblie.bikerenterz.views.kotlin.ecycles.rideandsubscription.sharing

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

import java.text.SimpleDateFormat
import java.util.Date

import moblie.bikerenterz.R
import moblie.bikerenterz.utils.AppUtils
import moblie.bikerenterz.views.kotlin.ecycles.rideandsubscription.BLEConnectionType
import moblie.bikerenterz.views.kotlin.ecycles.rideandsubscription.RideStatusType
import moblie.bikerenterz.views.kotlin.ecycles.rideandsubscription.VehicleMotionState
import moblie.bikerenterz.views.kotlin.ecycles.rideandsubscription.VehicleState
import moblie.bikerenterz.views.kotlin.ecycles.rideandsubscription.VehicleType

/**
 * Its children come from inflating the layout into this LinearLayout itself, so the subtree is
 * complete once the constructor returns.
 */
class ShareCommuteLayout @JvmOverloads constructor(context: Context) : LinearLayout(context) {

    /**
     * The host implements these callbacks; they fire from click handlers registered in initViews,
     * and each call is skipped while listener is null.
     */
    interface ShareCommuteLayoutListener {
        fun onLockTapped()
        fun onInfoTapped()
        fun onHelpTapped()
        fun onEndRideTapped()
        fun onDetailsTapped()
        fun onUnlockTapped()
        fun onCardTapped()
        fun onSettingsTapped()
        fun onRideStartRequested()
        fun onDisconnectedAction()
        fun onRideEndRequested()
        fun onStartRideTapped()
        fun onLockVehicleTapped()
    }

    /**
     * Set only by updateRideState; both button click handlers and onBleConnectionChanged read it
     * and throw if it is still unset.
     */
    lateinit var curRideStatusType: RideStatusType
    /**
     * Assigned by showEBikeLayout and showScanUnlockLayout; setPackLayoutVisible reads it whenever
     * the e-bike layout is hidden, so one of those must run first.
     */
    lateinit var curVehicleType: VehicleType
    /**
     * Set by updateVehicleState before setEBikeMotionState reads it, and the lock check there
     * depends on that order.
     */
    lateinit var curVehicleState: VehicleState
    /**
     * The last motion state pushed in; MOVING disables the main action button.
     */
    lateinit var curVehicleMotionState: VehicleMotionState


    /**
     * Null until an access window is set; false makes showScanUnlockLayout show the access-hours
     * notice instead of the scan panel.
     */
    private var withinAccessHours: Boolean? = null
    /**
     * Once both bounds are set, the status message always shows access hours regardless of lock or
     * motion state, since nothing here clears them.
     */
    private var accessStartTime: Long? = null
    private var accessEndTime: Long? = null
    /**
     * Maps view ids to views found once in the inflated tree; findCachedView fills it on demand.
     */
    private val viewCache = mutableMapOf<Int, View>()
    /**
     * Starts disconnected, so until onBleConnectionChanged(true) arrives, the main button reads
     * "Connect" during a locked ride and the end-ride button stays hidden.
     */
    private var bleConnectionType = BLEConnectionType.NOT_CONNECTED
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Read at tap time by each notifier, so it can be set or replaced after construction.
     */
    var listener: ShareCommuteLayoutListener? = null

    /**
     * Kotlin runs property initializers and init blocks in source order; this block must stay
     * below viewCache and inflater, or initViews would see them unset.
     */
    init {
        initViews()
    }

    //  Public API
    fun updateRideState(
        rideStatusType: RideStatusType,
        vehicleState: VehicleState,
        vehicleMotionState: VehicleMotionState
    ) {
        // Stored before the lock/motion check, so a rejected call still leaves the new ride status
        // in place.
        this.curRideStatusType = rideStatusType
        // A vehicle reported as MOVING while LOCK is refused with a RuntimeException before any
        // view changes.
        if (vehicleMotionState == VehicleMotionState.MOVING && vehicleState == VehicleState.LOCK) throw RuntimeException("Vehicle can't be in moving state when it is locked")
        // Must come before setEBikeMotionState, which reads curVehicleState set here; reversing
        // them on the first call would touch an uninitialized lateinit.
        updateVehicleState(rideStatusType, vehicleState)
        setEBikeMotionState(vehicleMotionState)
    }

    /**
     * Pushes all ride figures at once; batteryLevel drives both the text labels and the progress
     * bars, so it is expected as a percentage.
     */
    fun updateVehicleInfo(
        username: String,
        regNumber: String,
        batteryLevel: Int,
        eBikeTimeLeft: String,
        speed: String
    ) {

        setUserName(username)
        seteBikeInfo(regNumber)
        setBatteryStatus(batteryLevel)
        setTimeLeft(eBikeTimeLeft)
        setVehicleSpeedOMeter(speed)
    }

    fun updateTimeRemaining(timeRemaining: String) {
        setTimeLeft(timeRemaining)
    }

    fun updateSpeed(speed: String, batteryLevel: Int) {
        setBatteryStatus(batteryLevel)
        setVehicleSpeedOMeter(speed)
    }

    /**
     * Only makes the two ride sections visible; it leaves the connection-error panel as it is, so
     * callers hide that themselves.
     */
    fun showStartRideViews() {
        findCachedView<View>(R.id.layout_ride_info).visibility = View.VISIBLE
        findCachedView<View>(R.id.layout_ride_controls).visibility = View.VISIBLE
    }

    /**
     * Clearing withinAccessHours first keeps a previous answer from surviving a window change;
     * recomputeAccessStatus then sets it again.
     */
    fun setAccessWindow(start: Long, end: Long) {
        withinAccessHours = null
        accessStartTime = start
        accessEndTime = end
        recomputeAccessStatus()
    }

    /**
     * Does nothing until both bounds are set. Otherwise it builds an instant from the calendar day
     * of start and the current time of day, then checks it against start..end inclusive; a current
     * time of day earlier than start's gives false.
     */
    fun recomputeAccessStatus() {
        val start = accessStartTime ?: return
        val end = accessEndTime ?: return
        val currentTimeInEpochMilliSec = toEpochMillis(start)
        withinAccessHours = currentTimeInEpochMilliSec in start..end
    }

    /**
     * A new SimpleDateFormat is built on every call, using the default locale and time zone.
     */
    fun formatDate(date: Date, format: String): String {
        return SimpleDateFormat(format).format(date)
    }

    /**
     * 12-hour clock with an AM/PM marker, so an instant at 14:05 local time prints as "02:05 PM".
     */
    fun formatTime(timeInEpochMilliSec: Long): String {
        return formatDate(Date(timeInEpochMilliSec), "hh:mm aa")
    }

    /**
     * Joins the argument's "dd MMM yyyy" day with now's "HH:mm:ss:SSS Z" time and zone offset,
     * then parses the joined text with the matching pattern. The argument goes to Date, which
     * reads it as milliseconds, and both steps use the default locale so the month text
     * round-trips.
     */
    fun toEpochMillis(startTimeInEpochSec: Long): Long {
        return SimpleDateFormat("dd MMM yyyy HH:mm:ss:SSS Z")
            .parse("${formatDate(Date(startTimeInEpochSec), "dd MMM yyyy")} ${formatDate(Date(), "HH:mm:ss:SSS Z")}")
            .time

    }


    /**
     * Showing switches to the connection-error panel unless it is already up, in which case
     * nothing changes. Hiding always clears the ride and error sections, then re-shows the ride
     * info and controls.
     */
    fun setPackLayoutVisible(isVisible: Boolean) {
        // Restores the vehicle layout for curVehicleType first, which throws if no show method has
        // set that field yet.
        if (findCachedView<View>(R.id.layout_ebike).visibility != View.VISIBLE) {
            showVehicleTypeLayout(curVehicleType)
        }
        if (!isVisible || findCachedView<View>(R.id.layout_connection_error).visibility != View.VISIBLE) {
            hideRideViews()
            if (isVisible) {
                findCachedView<View>(R.id.layout_connection_error).visibility = View.VISIBLE
            } else {
                showStartRideViews()
            }
        }
    }

    /**
     * Hides all three vehicle panels, including the access-hours notice, then shows the one for
     * the type; any other VehicleType leaves them all hidden.
     */
    fun showVehicleTypeLayout(vehicleType: VehicleType) {
        hideVehicleViews()
        when (vehicleType) {

            VehicleType.NUN -> {
                findCachedView<View>(R.id.layout_scan_unlock).visibility = View.VISIBLE
            }

            VehicleType.E_BIKE -> {
                findCachedView<View>(R.id.layout_ebike).visibility = View.VISIBLE
            }

            else -> {}
        }
    }

    /**
     * Builds the e-bike ride screen: it marks the type, shows the e-bike panel if needed, drops
     * any error panel, shows the ride sections, loads the image and fills the text, battery and
     * speed.
     */
    fun showEBikeLayout(
        activity: Activity,
        username: String,
        regNumber: String,
        timeRemaining: String,
        batteryLevel: Int,
        speed: String,
        eBikeImageUrl: String?
    ) {
        curVehicleType = VehicleType.E_BIKE
        if (findCachedView<View>(R.id.layout_ebike).visibility != View.VISIBLE) {
            showVehicleTypeLayout(curVehicleType)
        }

        // Only hides the error panel; the ride sections are re-shown next regardless of its
        // earlier state.
        with(findCachedView<View>(R.id.layout_connection_error)) {
            if (visibility == View.VISIBLE) visibility = View.GONE
        }


        showStartRideViews()
        val iconImage = findCachedView<ImageView>(R.id.iv_ebikeImage)
        loadEBikeImage(eBikeImageUrl, iconImage, activity, R.drawable.ic_bike_mockup)

        updateVehicleInfo(username, regNumber, batteryLevel, timeRemaining, speed)
        // The lock icon is always made visible here; its drawable is chosen by setLockImageView
        // when updateRideState runs.
        setLockUnlockImageVisibility(true)

    }

    /**
     * Fills the error panel's text and enables or greys out the retry and report-issue controls
     * together; the panel's visibility is left to setPackLayoutVisible.
     */
    fun showConnectionError(
        connectionMessage: String,
        reasonMessage: String,
        enableShowButton: Boolean
    ) {
        setReportIssueButton(enableShowButton)
        findCachedView<Button>(R.id.btn_retry_connection).isEnabled = enableShowButton
        findCachedView<TextView>(R.id.tv_connection_message).text = connectionMessage
        findCachedView<TextView>(R.id.tv_connection_reason).text = reasonMessage
        setupRetryBLEConnectionButton(enableShowButton)
    }

    /**
     * When the window check finds the current time outside access hours, only the access-hours
     * notice is filled and shown; the scan panel, image and pack status are left untouched.
     */
    fun showScanUnlockLayout(
        context: Activity,
        username: String,
        eBikeTimeLeft: String,
        packStatus: String,
        eBikeImageUrl: String?,
        accessStartTime: Long,
        accessEndTime: Long
    ) {

        // Has to run before the check below, which reads the withinAccessHours value this
        // recomputes.
        setAccessWindow(accessStartTime, accessEndTime)
        curVehicleType = VehicleType.NUN
        if (withinAccessHours == false) {
            showAccessHours(
                username = username,
                startTimeInEpochMilliSec = accessStartTime,
                endTimeInEpochMilliSec = accessEndTime
            )
            return
        }
        val iconImage = findCachedView<ImageView>(R.id.iv_ebikeImage_scanUnlock)
        loadEBikeImage(eBikeImageUrl, iconImage, context, R.drawable.ic_bike_bg_grey)
        // Hides the access-hours notice and the e-bike panel before showing the scan panel.
        showVehicleTypeLayout(curVehicleType)
        setPackStatus(eBikeTimeLeft, packStatus)
    }


    /**
     * End Ride is shown only when the ride has started, Bluetooth is connected and the vehicle is
     * locked; every other case hides it.
     */
    fun updateEndRideButton(rideStatusType: RideStatusType, isLocked: Boolean = true) {
        when (rideStatusType) {
            RideStatusType.NOT_STARTED -> {
                findCachedView<Button>(R.id.btn_end_ride).visibility = View.GONE
            }

            else -> {

                if (bleConnectionType != BLEConnectionType.CONNECTED) {
                    findCachedView<Button>(R.id.btn_end_ride).visibility = View.GONE
                    return
                }

                with(findCachedView<Button>(R.id.btn_end_ride)) {
                    text = "End Ride"
                    visibility = if (isLocked) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }
            }
        }
    }

    /**
     * Title mapping: a ride not started gives "Start Ride" on green. Otherwise the background is
     * black and the title is "Unlock" when locked and connected, "Connect" when locked and not
     * connected, and "Lock" when unlocked, whatever the connection.
     */
    fun updateMainButton(rideStatusType: RideStatusType, isLocked: Boolean = true) {
        val buttonTitle: String
        when (rideStatusType) {
            RideStatusType.NOT_STARTED -> {
                buttonTitle = "Start Ride"
                with(findCachedView<Button>(R.id.btn_main_action)) {
                    setBackgroundResource(R.drawable.ripple_effect_green_cornor_10)
                }
            }

            else -> {
                with(findCachedView<Button>(R.id.btn_main_action)) {
                    setBackgroundResource(R.drawable.ripple_effect_black_corner_10)
                }
                buttonTitle = if (isLocked) {

                    if (bleConnectionType == BLEConnectionType.CONNECTED) "Unlock"
                    else "Connect"
                } else "Lock"

            }
        }

        findCachedView<Button>(R.id.btn_main_action).text = buttonTitle
    }

    /**
     * Before a ride starts, the vehicle state is ignored and both buttons get their default
     * isLocked of true, which their NOT_STARTED branches never read.
     */
    fun updateRideButtons(rideStatusType: RideStatusType, vehicleState: VehicleState) {
        if (rideStatusType == RideStatusType.NOT_STARTED) {
            updateEndRideButton(rideStatusType)
            updateMainButton(rideStatusType)
        } else {
            val isLocked = vehicleState == VehicleState.LOCK
            updateEndRideButton(rideStatusType, isLocked)
            updateMainButton(rideStatusType, isLocked)
        }
    }

    /**
     * Redraws the buttons only when the connection state actually flips, so repeated identical
     * reports do nothing. The redraw reads curRideStatusType and curVehicleState, so a change that
     * arrives before updateRideState throws.
     */
    fun onBleConnectionChanged(isConnect: Boolean) {
        val bleConnectionEnum =
            if (isConnect) BLEConnectionType.CONNECTED else BLEConnectionType.NOT_CONNECTED
        if (!this.bleConnectionType.equals(bleConnectionEnum)) {
            this.bleConnectionType = bleConnectionEnum
            updateRideButtons(curRideStatusType, curVehicleState)
        }
    }

    /**
     * Only fills in and shows the notice; it does not hide any other panel itself.
     */
    fun showAccessHours(
        username: String,
        startTimeInEpochMilliSec: Long,
        endTimeInEpochMilliSec: Long
    ) {
        findCachedView<TextView>(R.id.tv_access_user_name).text = "Hi $username,"
        findCachedView<TextView>(R.id.tv_access_hours).text = "Your access hours: ${
            (formatTime(
                startTimeInEpochMilliSec
            ) + " - " + formatTime(endTimeInEpochMilliSec))
        }"
        findCachedView<View>(R.id.layout_access_hours).visibility = View.VISIBLE
    }

    /**
     * Inflates the layout into this view and wires each tappable child to one notifier, then hides
     * every panel so nothing shows until a show method is called.
     */
    private fun initViews() {
        inflater.inflate(R.layout.layout_commute_share, this, true)
        // The main action button routes through onEndOrLockClick, whose outcome depends on the
        // ride status, connection and lock state at tap time.
        with(findCachedView<Button>(R.id.btn_main_action)) {
            setOnClickListener {
                onEndOrLockClick()
            }
        }

        with(findCachedView<Button>(R.id.btn_settings)) {
            setOnClickListener {
                notifySettingsRequested()
            }
        }
        // The end-ride button goes to onPrimaryClick, which requests a ride start or end based on
        // curRideStatusType.
        with(findCachedView<Button>(R.id.btn_end_ride)) {
            setOnClickListener {
                onPrimaryClick()

            }
        }

        with(findCachedView<LinearLayout>(R.id.ll_ride_info_card)) {
            setOnClickListener {
                notifyCardRequested()
            }
        }


        // Taps on retry-connection are reported as onDetailsTapped.
        with(findCachedView<Button>(R.id.btn_retry_connection)) {
            setOnClickListener {
                notifyDetailsRequested()
            }
        }


        with(findCachedView<LinearLayout>(R.id.ll_lock_action)) {
            setOnClickListener {
                notifyLockRequested()
            }
        }

        with(findCachedView<ImageView>(R.id.iv_help)) {
            setOnClickListener {
                notifyHelpRequested()
            }
        }

        with(findCachedView<RelativeLayout>(R.id.rl_info)) {
            setOnClickListener {
                notifyInfoRequested()
            }
        }

        // Taps on report-issue are reported as onEndRideTapped; setReportIssueButton can disable
        // this row.
        with(findCachedView<LinearLayout>(R.id.ll_report_issue)) {
            setOnClickListener {
                notifyEndRideRequested()
            }
        }

        hideVehicleViews()
        hideRideViews()
    }

    //Listener notifier

    private fun notifyRideStartRequested() = listener?.onRideStartRequested()

    private fun notifyRideEndRequested() = listener?.onRideEndRequested()

    /**
     * Throws if tapped before updateRideState has set curRideStatusType.
     */
    private fun onPrimaryClick() {
        when (curRideStatusType) {
            RideStatusType.NOT_STARTED -> notifyRideStartRequested()
            else -> notifyRideEndRequested()
        }
    }

    private fun notifyStartRideTapped() = listener?.onStartRideTapped()

    /**
     * If the ride has not started, this calls onStartRideTapped. During a ride, a disconnected
     * link calls onDisconnectedAction; when connected, LOCK calls onLockVehicleTapped and any
     * other state calls onUnlockTapped.
     */
    private fun onEndOrLockClick() {
        when (curRideStatusType) {

            RideStatusType.NOT_STARTED -> {
                notifyStartRideTapped()
            }

            else -> {
                if (bleConnectionType == BLEConnectionType.NOT_CONNECTED) {
                    listener?.onDisconnectedAction()
                } else {
                    when (curVehicleState) {
                        VehicleState.LOCK -> listener?.onLockVehicleTapped()
                        else -> listener?.onUnlockTapped()
                    }
                }

            }
        }
    }

    private fun notifySettingsRequested() = listener?.onSettingsTapped()
    private fun notifyLockRequested() = listener?.onLockTapped()
    private fun notifyInfoRequested() = listener?.onInfoTapped()
    private fun notifyHelpRequested() = listener?.onHelpTapped()
    private fun notifyEndRideRequested() = listener?.onEndRideTapped()
    private fun notifyDetailsRequested() = listener?.onDetailsTapped()
    private fun notifyCardRequested() = listener?.onCardTapped()


    //Helper functions
    private fun setReportIssueButton(isEnable: Boolean) {
        // Disabling also dims the label and icon to 40% opacity, and enabling restores full
        // opacity.
        findCachedView<LinearLayout>(R.id.ll_report_issue).isEnabled = isEnable
        val alpha = if (isEnable) 1.0 else 0.4
        findCachedView<TextView>(R.id.tv_report_issue).alpha = alpha.toFloat()
        findCachedView<View>(R.id.report_issue_icon).alpha = alpha.toFloat()
    }

    private fun setLockUnlockImageVisibility(isVisilbe: Boolean) {
        val imageView = findCachedView<ImageView>(R.id.iv_lock_status)
        imageView.visibility = if (isVisilbe) View.VISIBLE else View.GONE
    }

    /**
     * Swaps the retry button's background and text colour to match its enabled state; the caller
     * sets the enabled flag itself.
     */
    private fun setupRetryBLEConnectionButton(isEnability: Boolean) {
        if (isEnability) {
            val buttonBLEConnection = findCachedView<Button>(R.id.btn_retry_connection)
            buttonBLEConnection.background =
                resources.getDrawable(R.drawable.ripple_effect_black_corner_10)
            buttonBLEConnection.setTextColor(Color.parseColor("#ffffff"))
        } else {
            val buttonBLEConnection = findCachedView<Button>(R.id.btn_retry_connection)
            buttonBLEConnection.background =
                resources.getDrawable(R.drawable.grey_light_background_margin_cornor_10)
            buttonBLEConnection.setTextColor(Color.parseColor("#bababb"))
        }
    }

    /**
     * The flag means disable: true turns the main button off.
     */
    private fun setPositiveButtonDisable(isDiable: Boolean) {
        with(findCachedView<Button>(R.id.btn_main_action)) {
            isEnabled = !isDiable
        }
    }

    /**
     * Writes the same level to both text labels and both bars. The tint switches at 20, so 21
     * shows green and 20 shows red.
     */
    private fun setBatteryStatus(batteryLevel: Int) {
        val batteryText = findCachedView<TextView>(R.id.tv_battery_percentage)
        batteryText.text = "$batteryLevel%"

        val verticalBatteryText = findCachedView<TextView>(R.id.tv_battery_percentage_vertical)
        verticalBatteryText.text = "$batteryLevel%"

        val verticalBatteryInd = findCachedView<ProgressBar>(R.id.pb_battery_vertical)
        verticalBatteryInd.progress = batteryLevel

        val horizontalBatteryInd = findCachedView<ProgressBar>(R.id.pb_battery_horizontal)
        horizontalBatteryInd.progress = batteryLevel


        val batteryBackgroundTint =
            if (batteryLevel > 20) resources.getColorStateList(
                R.color.color_green,
                null
            ) else resources.getColorStateList(R.color.red_new, null)
        val batteryProgressTint =
            if (batteryLevel > 20) resources.getColorStateList(
                R.color.color_green,
                null
            ) else resources.getColorStateList(R.color.red_new, null)

        verticalBatteryInd.backgroundTintList = batteryBackgroundTint
        verticalBatteryInd.progressTintList = batteryProgressTint

        horizontalBatteryInd.backgroundTintList = batteryBackgroundTint
        horizontalBatteryInd.progressTintList = batteryProgressTint
    }

    fun updateBatteryLevel(batteryLevel: Int) {
        setBatteryStatus(batteryLevel)
    }

    private fun setUserName(userName: String) {
        with(findCachedView<TextView>(R.id.tv_user_name)) {
            text = "Hi $userName,"
        }
    }

    /**
     * Stores the motion state, refuses MOVING while locked, disables the main button while moving,
     * then refreshes the status text and the ride-status row.
     */
    private fun setEBikeMotionState(eBikeMotionState: VehicleMotionState) {
        this.curVehicleMotionState = eBikeMotionState
        if (curVehicleMotionState == VehicleMotionState.MOVING) {
            if (curVehicleState == VehicleState.LOCK) throw RuntimeException("Vehcile can't be in moving state when it is locked")
        }
        setPositiveButtonDisable(curVehicleMotionState == VehicleMotionState.MOVING)

        val isLock = curVehicleState == VehicleState.LOCK
        updateStatusMessage(isLock, curVehicleMotionState)
        val isInitialRide = curVehicleMotionState == VehicleMotionState.INITIAL
        // The ride-status row is hidden only when the state is both INITIAL and locked; an
        // unlocked INITIAL state keeps it visible.
        updateRideLayoutVisibility(isInitialRide, curVehicleState == VehicleState.LOCK)
    }

    private fun updateRideLayoutVisibility(isInitialMode: Boolean, isLocked: Boolean) {
        findCachedView<RelativeLayout>(R.id.rl_ride_status).visibility =
            if (isInitialMode && isLocked) View.GONE else View.VISIBLE
    }

    /**
     * An access window, once set, always wins. Otherwise locked states get fixed text and unlocked
     * states get string resources, and any other motion state gets empty text.
     */
    private fun updateStatusMessage(isLock: Boolean, eBikeMotionState: VehicleMotionState) {
        val formattedMessage = if (accessStartTime != null && accessEndTime != null) {
            val startTime =
                formatTime(accessStartTime!!)
            val endTime =
                formatTime(accessEndTime!!)
            val time = "$startTime - $endTime"
            "Access hours between $time Everyday"
        } else if (isLock) {
            when (eBikeMotionState) {
                VehicleMotionState.INITIAL -> "Your eBike subscription is active."
                VehicleMotionState.HALTED -> "Your eBike ride has paused"
                else -> ""
            }
        } else {
            when (eBikeMotionState) {
                VehicleMotionState.HALTED -> context.getString(R.string.ebike_unlocked_halted_message)
                VehicleMotionState.MOVING -> context.getString(R.string.ebike_unlocked_moving_message)
                else -> ""
            }
        }

        val statusTextView = findCachedView<TextView>(R.id.tv_status_message)
        statusTextView.text = formattedMessage
    }

    private fun setTimeLeft(eBikeTimeLeft: String) {
        val timeLeftTextView = findCachedView<TextView>(R.id.tv_time_left)
        timeLeftTextView.text = eBikeTimeLeft
    }

    private fun setVehicleSpeedOMeter(speedInKm: String) {
        findCachedView<TextView>(R.id.tv_speed).text = speedInKm
    }

    private fun seteBikeInfo(eBikeNumber: String) {
        findCachedView<TextView>(R.id.tv_ebike_number).text = eBikeNumber
        findCachedView<TextView>(R.id.tv_ebike_number_vertical).text = eBikeNumber
    }

    /**
     * Stores the state first so the button updates and later motion handling see it, then toggles
     * the locked and unlocked info rows, the buttons and the lock icon in turn.
     */
    private fun updateVehicleState(rideStatusType: RideStatusType, vehicleState: VehicleState) {
        this.curVehicleState = vehicleState
        setInfoVisibility(vehicleState)
        updateRideButtons(rideStatusType, vehicleState)
        setLockImageView(vehicleState)
    }

    private fun setInfoVisibility(vehicleState: VehicleState) {
        val isLock = vehicleState == VehicleState.LOCK
        findCachedView<LinearLayout>(R.id.ll_locked_info).visibility =
            if (isLock) View.VISIBLE else View.GONE
        findCachedView<LinearLayout>(R.id.ll_unlocked_info).visibility =
            if (isLock) View.GONE else View.VISIBLE
    }

    private fun setLockImageView(vehicleState: VehicleState) {
        val lockDrawable = if (vehicleState == VehicleState.LOCK) {
            R.drawable.ic_locked_new
        } else {
            R.drawable.ic_unlocked_new
        }
        findCachedView<ImageView>(R.id.iv_lock_status).setImageDrawable(resources.getDrawable(lockDrawable))
    }

    fun hideRideViews() {
        findCachedView<View>(R.id.layout_ride_info).visibility = View.GONE
        findCachedView<View>(R.id.layout_ride_controls).visibility = View.GONE
        findCachedView<View>(R.id.layout_connection_error).visibility = View.GONE
    }

    fun hideVehicleViews() {
        findCachedView<View>(R.id.layout_scan_unlock).visibility = View.GONE
        findCachedView<View>(R.id.layout_ebike).visibility = View.GONE
        findCachedView<View>(R.id.layout_access_hours).visibility = View.GONE
    }

    fun setPackStatus(packTimeLeft: String, packStatus: String) {
        findCachedView<TextView>(R.id.tv_pack_time_left).text = packTimeLeft
        findCachedView<Button>(R.id.btn_pack_status).text = packStatus
    }

    /**
     * The lint suppression covers the framework getDrawable call used for the placeholder.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    fun loadEBikeImage(
        url: String?, imageView: ImageView, context: Context, placeholder: Int
    ) {
        AppUtils.printLog("TestUI", "setupEBikeLayout...setImageFromURL")

        // With a URL, Glide shows the placeholder while loading and caches both source and
        // transformed images on disk; a null URL sets the placeholder directly and makes no
        // request.
        url?.let { urlString ->
            Glide.with(context)

                .load(urlString)

                .diskCacheStrategy(DiskCacheStrategy.ALL)

                .placeholder(context.getResources().getDrawable(placeholder))


                .into(imageView)

        } ?: run {
            imageView.setImageResource(placeholder)
        }
    }

    /**
     * Returns the cached view for the id, looking it up once through findViewById. The cast is
     * unchecked, so asking for an id with the wrong type fails where the result is used, and the
     * cache assumes the inflated tree is never replaced.
     */
    private fun <T : View> findCachedView(id: Int): T {
        return viewCache.getOrPut(id) { findViewById<T>(id) } as T
    }


}
