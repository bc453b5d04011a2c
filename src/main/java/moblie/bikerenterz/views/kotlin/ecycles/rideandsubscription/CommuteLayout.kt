/*
 * A compound view that inflates the commute panel and switches its sub-layouts between a
 * scan-to-unlock card, an eBike ride card and a connection-status card, purely by changing their
 * visibility. Callers push ride status, lock state, motion state and Bluetooth connection into it
 * through setRideState, setEBikeMotionState and setConnectionState. Those values are kept in
 * fields, and updateControls derives the two main buttons' text, background and visibility from
 * them. Taps are routed through the handle methods to an optional listener; the primary and
 * negative buttons choose their callback from the stored state, so the lateinit state fields must
 * be set before those taps or setConnectionState read them.
 */
package moblie.bikerenterz.views.kotlin.ecycles.rideandsubscription

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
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

import moblie.bikerenterz.R
import moblie.bikerenterz.utils.AppUtils

class CommuteLayout(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    /**
     * Set only by setupScanUnlockLayout and setupEBikeLayout; updateRideButton reads it, so one of
     * those must run before any control update.
     */
    lateinit var curCommuteRideType: CommuteRideType
    lateinit var curRideStatusType: RideStatusType
    lateinit var curVehicleType: VehicleType
    /**
     * Assigned only by reset and applyVehicleState; setEBikeMotionState and setConnectionState
     * read it, so one of those must have run first or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var curVehicleState: VehicleState
    private lateinit var curVehicleMotionState: VehicleMotionState
    /**
     * Starts disconnected and changes only through setConnectionState and reset; both button-label
     * methods branch on it.
     */
    private var curBLEConnectionType = BLEConnectionType.NOT_CONNECTED
    private val layoutInflater = LayoutInflater.from(context)

    /**
     * Nullable, so every tap is silently ignored until a listener is assigned.
     */
    var listener: CommuteLayoutListener? = null

    /**
     * setup runs at construction, so every child view looked up later exists as soon as the view
     * is built.
     */
    init {
        setup()
    }

    /**
     * Restores the state fields and hides every panel but does not touch the button labels,
     * curCommuteRideType or curVehicleType; the next setRideState call refreshes the controls.
     */
    fun reset() {
        curBLEConnectionType = BLEConnectionType.NOT_CONNECTED
        curRideStatusType = RideStatusType.NOT_STARTED
        curVehicleState = VehicleState.LOCK
        curVehicleMotionState = VehicleMotionState.INITIAL
        hideRideViews()
        hideVehicleViews()
    }

    interface CommuteLayoutListener {
        fun onConnect()
        fun onUnlock()
        fun onLock()
        fun onStartRide()
        fun onEndRide()
        fun onCancelRide()
        fun onReportClick()
        fun onHelpClick()
        fun onRetryClick()
        fun onInfoClick()
        fun onTimeClick()
        fun onImageClick()
        fun onLabelClick()
    }

    fun setup() {
        // attachToRoot is true, so the inflated views become children of this layout; all the
        // findViewById lookups in this class depend on that.
        layoutInflater.inflate(R.layout.layout_commute, this, true)

         findViewById<Button>(R.id.btn_positive).setOnClickListener { handlePrimaryClick() }
         findViewById<Button>(R.id.btn_negative).setOnClickListener { handleCancelOrEndClick() }
         findViewById<LinearLayout>(R.id.ll_help).setOnClickListener { handleHelpClick() }
         findViewById<Button>(R.id.btn_retry_connection).setOnClickListener { handleRetryClick() }
         findViewById<LinearLayout>(R.id.ll_time_left).setOnClickListener { handleTimeClick() }
         findViewById<ImageView>(R.id.iv_action).setOnClickListener { handleImageClick() }
         findViewById<LinearLayout>(R.id.ll_info).setOnClickListener { handleInfoClick() }
         findViewById<RelativeLayout>(R.id.rl_label).setOnClickListener { handleLabelClick() }
         findViewById<LinearLayout>(R.id.ll_report_issue).setOnClickListener { handleReportClick() }

        // Every card starts hidden until a setup method or updateVehiclePanel chooses one.
        hideVehicleViews()
        hideRideViews()

    }

    fun handleTimeClick() {
        listener?.onTimeClick()
    }

    fun handleLabelClick() {
        listener?.onLabelClick()
    }

    fun handleInfoClick() {
        listener?.onInfoClick()
    }

    fun handleImageClick() {
        listener?.onImageClick()
    }

    fun handleReportClick() {
        listener?.onReportClick()
    }
    
    fun handleRetryClick() {
        listener?.onRetryClick()
    }

    fun handleHelpClick() {
        listener?.onHelpClick()
    }

    /**
     * The negative button reads "Cancel" before the ride starts and "End Ride" afterwards (see
     * updateRideButton), so the stored ride status picks the matching callback.
     */
    fun handleCancelOrEndClick() {
        if (curRideStatusType == RideStatusType.NOT_STARTED) {
            listener?.onCancelRide()
        } else {
            listener?.onEndRide()
        }
    }

    /**
     * The checks run in priority order. A ride that has not started always asks to start, whatever
     * the lock or connection state. A started but disconnected ride asks to connect, even when
     * unlocked. Only a connected, started ride reaches the lock test. For example, started +
     * CONNECTED + UNLOCK leads to onLock.
     */
    fun handlePrimaryClick() {
        if (curRideStatusType == RideStatusType.NOT_STARTED) {
            listener?.onStartRide()
        } else if (curBLEConnectionType == BLEConnectionType.NOT_CONNECTED) {
            listener?.onConnect()
        } else if (curVehicleState == VehicleState.LOCK) {
            listener?.onUnlock()
        } else {
            listener?.onLock()
        }
    }
    
    fun showRideViews() {
        findViewById<View>(R.id.layout_ride_header).visibility = View.VISIBLE
        findViewById<View>(R.id.layout_ride_body).visibility = View.VISIBLE
    }

    /**
     * This also hides the connection card, while showRideViews leaves it alone; the connection
     * card is only made visible in updateVehiclePanel.
     */
    fun hideRideViews() {
        findViewById<View>(R.id.layout_ride_header).visibility = View.GONE
        findViewById<View>(R.id.layout_ride_body).visibility = View.GONE
        findViewById<View>(R.id.layout_connection_status).visibility = View.GONE
    }

    fun hideVehicleViews() {
        findViewById<View>(R.id.layout_scan_unlock).visibility = View.GONE
        findViewById<View>(R.id.layout_ebike).visibility = View.GONE
    }

    fun showVehicleLayout(vehicleType: VehicleType) {
        // Hiding both cards first keeps at most one visible; any type other than NUN or E_BIKE
        // leaves both hidden.
        hideVehicleViews()
        when (vehicleType) {
            VehicleType.NUN -> {
                findViewById<View>(R.id.layout_scan_unlock).visibility = View.VISIBLE
            }
            VehicleType.E_BIKE -> {
                findViewById<View>(R.id.layout_ebike).visibility = View.VISIBLE
            }
            else -> {
            }
        }
    }

    fun setupScanUnlockLayout(context: Activity, eBikeTimeLeft: String, packStatus: String,
                              subscriptionID: String, imageUrl: String?, ebikeName: String?,
                              commuteRideType: CommuteRideType){
        // The scan card is treated as vehicle type NUN, which is the value updateVehiclePanel
        // later uses to decide which card to re-show.
        curVehicleType = VehicleType.NUN
        this.curCommuteRideType = commuteRideType
        val ebikeImgView = findViewById<ImageView>(R.id.iv_ebikeImage_scanUnlock)
        loadEBikeImage(imageUrl, ebikeImgView, context, R.drawable.ic_bike_bg_grey)

        // A null name falls back to "eBike" both in the title and in the instruction sentence.
        findViewById<TextView>(R.id.tv_ebike_name).text = ebikeName ?: "eBike"
        findViewById<TextView>(R.id.tv_scan_instruction).text = "Reach the station and scan any ${ebikeName?:"eBike"} to start your ride"
        findViewById<TextView>(R.id.tv_subscription_id).text = subscriptionID
        showVehicleLayout(curVehicleType)

        setTimeAndPackStatus(eBikeTimeLeft, packStatus)
    }

    fun setupEBikeLayout(activity: Activity,
                         username: String,
                         regNumber: String,
                         timeRemaining: String,
                         batteryLevel: Int,
                         speed: String,
                         description: String?,
                         imageUrl: String?,
                         commuteRideType: CommuteRideType) {
        AppUtils.log("TestUI", "setupEBikeLayout")
        curVehicleType = VehicleType.E_BIKE
        this.curCommuteRideType = commuteRideType

        // The card is re-shown only when hidden, because showVehicleLayout hides both cards before
        // showing one.
        if (findViewById<View>(R.id.layout_ebike).visibility != View.VISIBLE) {
            showVehicleLayout(curVehicleType)
        }
        // The connection card is hidden so that the ride header and body shown next take its
        // place.
        if (findViewById<View>(R.id.layout_connection_status).visibility == View.VISIBLE) {
            findViewById<View>(R.id.layout_connection_status).visibility = View.GONE
        }

        AppUtils.log("TestUI", "setupEBikeLayout...2")
        showRideViews()
        // A null description keeps whatever text the message view already has.
        if (description != null)
            setInitialMessageLayoutDescription(description)
        AppUtils.log("TestUI", "setupEBikeLayout...3")
        loadEBikeImage(imageUrl, findViewById(R.id.iv_ebikeImage), activity, R.drawable.ic_bike_mockup)
        AppUtils.log("TestUI", "setupEBikeLayout...4")
        setRideInfo(username, regNumber, batteryLevel, timeRemaining, speed)
        // Only visibility is set here; the lock icon's drawable comes from setLockImageView via
        // applyVehicleState.
        setLockUnlockImageVisibility(true)
    }

    private fun setInitialMessageLayoutDescription(description: String?) {
        findViewById<TextView>(R.id.tv_initial_message_description).text = description
    }

    // Without a URL the placeholder image is shown directly
    fun loadEBikeImage(url: String?, view: ImageView, context: Context, placeHolder: Int) {
        AppUtils.log("TestUI", "setupEBikeLayout...setImageFromURL")
        // Glide caches with DiskCacheStrategy.ALL and shows the placeholder while loading. The
        // elvis branch only runs when url is null, since the let block ends with into(view), which
        // returns a target.
        url?.let {
            Glide.with(context)
                .load(it)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(context.resources.getDrawable(placeHolder))
                .into(view)
        } ?: kotlin.run {
            view.setImageResource(placeHolder)
        }
    }

    /**
     * canRetry drives three things together: the report-issue row's enabled state and alpha, the
     * retry button's enabled state and the retry button's styling. This fills the connection card
     * but does not make it visible.
     */
    fun showConnectionStatus(connectionMessage: String, reasonMessage: String, canRetry: Boolean) {
        setReportIssueButton(canRetry)
        findViewById<Button>(R.id.btn_retry_connection).isEnabled = canRetry
        findViewById<TextView>(R.id.tv_connection_message).text = connectionMessage
        findViewById<TextView>(R.id.tv_connection_reason).text = reasonMessage
        setupRetryBLEConnectionButton(canRetry)
    }

    private fun setLockUnlockImageVisibility(visibility: Boolean) {
        findViewById<ImageView>(R.id.iv_lock_status).visibility = when(visibility) {
            true -> View.VISIBLE
            false -> View.GONE
        }
    }

    fun updateControls(rideStatusType: RideStatusType, vehicleState: VehicleState) {
        // Before the ride starts the default isLocked = true is used, so the lock state has no
        // effect. After the start, a locked vehicle yields "Unlock"/"Connect" plus End Ride, and
        // an unlocked one yields "Lock" with End Ride hidden.
        if (rideStatusType == RideStatusType.NOT_STARTED) {
            updateRideButton(rideStatusType)
            updateActionButton(rideStatusType)
        } else {
            updateRideButton(rideStatusType, vehicleState == VehicleState.LOCK)
            updateActionButton(rideStatusType, vehicleState == VehicleState.LOCK)
        }
    }

    fun setConnectionState(connected: Boolean) {
        val newState = if (connected) BLEConnectionType.CONNECTED else BLEConnectionType.NOT_CONNECTED
        // Controls are refreshed only on an actual change. This reads curRideStatusType and
        // curVehicleState, so setRideState must have run first.
        if (curBLEConnectionType != newState) {
            curBLEConnectionType = newState
            updateControls(curRideStatusType, curVehicleState)
        }
    }

    fun setRideInfo(username: String?, regNumber: String?, batteryLevel: Int, timeLeft: String?, speed: String?) {
        setUserName(username)
        seteBikeInfo(regNumber)
        setBatteryStatus(batteryLevel)
        setTimeLeft(timeLeft)
        setVehicleSpeedOMeter(speed)
    }

    fun setRideState(rideStatusType: RideStatusType, vehicleState: VehicleState,
                     vehicleMotionState: VehicleMotionState) {
        // The status is stored before the check, so when the check throws, the new ride status is
        // kept while the vehicle and motion state stay as before.
        this.curRideStatusType = rideStatusType
        if (vehicleState == VehicleState.LOCK && vehicleMotionState == VehicleMotionState.MOVING) {
            throw RuntimeException("Vehicle can't be in moving state when it is locked")
        }
        setVisibilityOfBodyMessageFor(curRideStatusType != RideStatusType.NOT_STARTED)
        // applyVehicleState must precede setEBikeMotionState, which reads curVehicleState for its
        // lock check, its message and its banner.
        applyVehicleState(curRideStatusType, vehicleState)
        setEBikeMotionState(vehicleMotionState)
    }

    fun applyVehicleState(rideStatusType: RideStatusType, vehicleState: VehicleState) {
        curVehicleState = vehicleState
        setInfoVisibility(curVehicleState)
        updateControls(rideStatusType, curVehicleState)
        setLockImageView(curVehicleState)
    }

    fun updateRideButton(rideStatusType: RideStatusType, isLocked: Boolean = true) {

        // Subscription rides never show the negative button, whether or not the ride has started.
        if (this.curCommuteRideType == CommuteRideType.SUBSCRIPTION) {
            findViewById<Button>(R.id.btn_negative).visibility = View.GONE
            return
        }

        if (rideStatusType == RideStatusType.NOT_STARTED) {
            val rideCommuteBtn = findViewById<Button>(R.id.btn_negative)
            rideCommuteBtn.visibility = View.VISIBLE
            rideCommuteBtn.text = "Cancel"
        }
        else {
            // After the start the negative button needs a connection. With a connection,
            // setEndRideButton shows it only while locked. For example, CONNECTED + isLocked=false
            // hides it.
            if (curBLEConnectionType != BLEConnectionType.CONNECTED) {
                findViewById<Button>(R.id.btn_negative).visibility = View.GONE
                return
            }
            setEndRideButton(isLocked)
        }
    }

    /**
     * Gives the label table for the primary button: not started → "Start Ride" on green; started
     * and locked → "Unlock" if connected, else "Connect"; started and unlocked → "Lock", whatever
     * the connection state.
     */
    fun updateActionButton(rideStatusType: RideStatusType, isLocked: Boolean = true) {
        val btnStatusTxt =
        if (rideStatusType == RideStatusType.NOT_STARTED){
            findViewById<Button>(R.id.btn_positive).setBackgroundResource(R.drawable.ripple_effect_green_cornor_10)
            "Start Ride"
        }
        else{
            findViewById<Button>(R.id.btn_positive).setBackgroundResource(R.drawable.ripple_effect_black_corner_10)
            if (isLocked) {
                if (curBLEConnectionType == BLEConnectionType.CONNECTED)
                    "Unlock"
                else
                    "Connect"
            }
            else
                "Lock"
        }
        findViewById<Button>(R.id.btn_positive).text = btnStatusTxt
    }

    /**
     * The locked and unlocked info panels carry duplicate fields, so each value is written to both
     * to keep them in step whichever panel is visible.
     */
    private fun seteBikeInfo(regNumber: String?) {
        val bikeInfo = regNumber
        findViewById<TextView>(R.id.tv_ebike_info_unlocked).text = bikeInfo
        findViewById<TextView>(R.id.tv_ebike_info_locked).text = bikeInfo
    }

    private fun setBatteryStatus(battery: Int) {
        // For example, battery 57 shows "57%" and sets both bars' progress to 57.
        val batteryStatus = "$battery%"
        findViewById<TextView>(R.id.tv_battery_percent_unlocked).text = batteryStatus
        findViewById<TextView>(R.id.tv_battery_percent_locked).text = batteryStatus
        findViewById<ProgressBar>(R.id.pb_battery_locked).progress = battery
        findViewById<ProgressBar>(R.id.pb_battery_unlocked).progress = battery
        var backgroundColor: ColorStateList?
        var statusColor: ColorStateList?
        if (battery > 20) {
            backgroundColor = resources.getColorStateList(R.color.color_green, null)
            statusColor = resources.getColorStateList(R.color.color_green, null)
        } else {
            backgroundColor = resources.getColorStateList(R.color.red_new, null)
            statusColor = resources.getColorStateList(R.color.red_new, null)
        }

        findViewById<ProgressBar>(R.id.pb_battery_locked).backgroundTintList = backgroundColor
        findViewById<ProgressBar>(R.id.pb_battery_locked).progressTintList = statusColor
        findViewById<ProgressBar>(R.id.pb_battery_unlocked).backgroundTintList = backgroundColor
        findViewById<ProgressBar>(R.id.pb_battery_unlocked).progressTintList = statusColor
    }

    private fun setVisibilityOfBodyMessageFor(isStarted: Boolean) {
        // Both messages are hidden first, so exactly one of them ends up visible.
        findViewById<LinearLayout>(R.id.ll_body_message_started).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_body_message_not_started).visibility = View.GONE
        if (isStarted)
            findViewById<LinearLayout>(R.id.ll_body_message_started).visibility = View.VISIBLE
        else
            findViewById<LinearLayout>(R.id.ll_body_message_not_started).visibility = View.VISIBLE
    }

    private fun setInfoVisibility(vehicleState: VehicleState) {
        // Exactly one of the locked and unlocked info panels is visible, chosen by the lock state
        // alone.
        val isLock = vehicleState == VehicleState.LOCK
        findViewById<LinearLayout>(R.id.ll_info_locked).visibility = if (isLock) View.VISIBLE else View.GONE
        findViewById<LinearLayout>(R.id.ll_info_unlocked).visibility = if (isLock) View.GONE else View.VISIBLE
    }

    private fun setLockImageView(vehicleState: VehicleState) {
        if (vehicleState != VehicleState.LOCK) {
            findViewById<ImageView>(R.id.iv_lock_status).setImageDrawable(resources.getDrawable(R.drawable.ic_unlocked_new))
        } else {
            findViewById<ImageView>(R.id.iv_lock_status).setImageDrawable(resources.getDrawable(R.drawable.ic_locked_new))
        }
    }

    private fun setupRetryBLEConnectionButton(canRetry: Boolean) {
        // This only restyles the button. Its enabled state is set separately in
        // showConnectionStatus.
        if (canRetry) {
            findViewById<Button>(R.id.btn_retry_connection).background = resources.getDrawable(R.drawable.ripple_effect_black_corner_10)
            findViewById<Button>(R.id.btn_retry_connection).setTextColor(Color.parseColor("#ffffff"))
        } else {
            findViewById<Button>(R.id.btn_retry_connection).background = resources.getDrawable(R.drawable.grey_light_background_margin_cornor_10)
            findViewById<Button>(R.id.btn_retry_connection).setTextColor(Color.parseColor("#bababb"))
        }
    }

    private fun setPositiveButtonDisable(disable: Boolean) {
        findViewById<Button>(R.id.btn_positive).isEnabled = !disable
    }

    private fun setReportIssueButton(isEnabled: Boolean) {
        findViewById<LinearLayout>(R.id.ll_report_issue).isEnabled = isEnabled
        // A disabled report row is drawn at 40% opacity rather than being hidden.
        val buttonAlpha = if (isEnabled) 1.0 else 0.4
        findViewById<TextView>(R.id.tv_report_issue).alpha = buttonAlpha.toFloat()
        findViewById<View>(R.id.view_report_issue).alpha = buttonAlpha.toFloat()
    }

    private fun setUserName(name: String?) {
        // A null name goes through the string template, so it appears as the text "null".
        val usernameTxt = "Hi $name,"
        findViewById<TextView>(R.id.tv_username_locked).text = usernameTxt
        findViewById<TextView>(R.id.tv_username_unlocked).text = usernameTxt
    }

    private fun setTimeLeft(timeLeft: String?) {
        findViewById<TextView>(R.id.tv_time_left).text = timeLeft
    }

    fun setEndRideButton(isLocked: Boolean) {
        // The label is always reset here, but the button is visible only while the vehicle is
        // locked.
        findViewById<Button>(R.id.btn_negative).text = "End Ride"
        findViewById<Button>(R.id.btn_negative).visibility =
            if (isLocked) View.VISIBLE else View.GONE
    }

    fun setEBikeMotionState(vehicleMotionState: VehicleMotionState) {
        curVehicleMotionState = vehicleMotionState
        // The check uses the stored curVehicleState rather than a parameter, so calling this alone
        // tests against whatever state was last applied.
        if (curVehicleMotionState == VehicleMotionState.MOVING && curVehicleState == VehicleState.LOCK)
            throw RuntimeException("Vehcile can't be in moving state when it is locked")
        // While moving, the primary button is disabled, so none of start, connect, unlock or lock
        // can be tapped.
        setPositiveButtonDisable(curVehicleMotionState == VehicleMotionState.MOVING)
        setMotionMessage(curVehicleState == VehicleState.LOCK, curVehicleMotionState)
        updateBannerVisibility(curVehicleMotionState == VehicleMotionState.INITIAL, curVehicleState == VehicleState.LOCK)
    }

    fun setMotionMessage(isLocked: Boolean, vehicleMotionState: VehicleMotionState?) {
        // Combinations not listed below (locked + MOVING, unlocked + INITIAL) leave the text
        // empty.
        var message = ""
        if (isLocked) {
            if (vehicleMotionState == VehicleMotionState.INITIAL) {
                message = "Your eBike subscription is active."
            } else if (vehicleMotionState == VehicleMotionState.HALTED) {
                message = "Your eBike ride has paused"
            }
        } else {
            if (vehicleMotionState == VehicleMotionState.HALTED) {
                message = context.getString(R.string.ebike_unlocked_halted_message)
            } else if (vehicleMotionState == VehicleMotionState.MOVING) {
                message = context.getString(R.string.ebike_unlocked_moving_message)
            }
        }
        findViewById<TextView>(R.id.tv_motion_message).text = message
    }

    private fun setVehicleSpeedOMeter(vehicleSpeedOMeter: String?) {
        findViewById<TextView>(R.id.tv_speed).text = vehicleSpeedOMeter
    }

    fun setTimeAndPackStatus(timeLeft: String?, packStatus: String?) {
        findViewById<TextView>(R.id.tv_ebike_time_left).text = timeLeft
        findViewById<Button>(R.id.btn_pack_status).text = packStatus
    }

    fun updateBannerVisibility(showBanner: Boolean, locked: Boolean) {
        // The banner is hidden only for the pair INITIAL motion + locked; every other combination
        // shows it.
        findViewById<RelativeLayout>(R.id.rl_banner).visibility =
            if (showBanner && locked) View.GONE else View.VISIBLE
    }

    /**
     * These three update methods only forward to the private setters, for callers that refresh
     * readings without rebuilding the card.
     */
    fun setBatteryLevel(level: Int) {
        setBatteryStatus(level)
    }

    fun updateTimeLeft(timeRemaining: String) {
        setTimeLeft(timeRemaining)
    }

    fun updateSpeedAndBattery(speed: String, batteryLevel: Int) {
        setBatteryStatus(batteryLevel)
        setVehicleSpeedOMeter(speed)
    }

    fun updateVehiclePanel(show: Boolean) {
        // curVehicleType is read only when the eBike card is hidden, so a setup method must have
        // set it. With type NUN, this re-shows the scan card on every call.
        if (findViewById<View>(R.id.layout_ebike).visibility != View.VISIBLE)
            showVehicleLayout(curVehicleType)

        // If the connection card is already showing, asking to show it again returns early instead
        // of hiding and re-showing views.
        if (show && findViewById<View>(R.id.layout_connection_status).visibility == View.VISIBLE) return

        // Both cards are cleared first, then exactly one is revealed: show=true shows only the
        // connection card, and show=false shows the ride header and body with the connection card
        // hidden.
        hideRideViews()
        if(show) {
            findViewById<View>(R.id.layout_connection_status).visibility = View.VISIBLE
        }
        else{
            showRideViews()
        }
    }
}
