/*
 * A custom LinearLayout that inflates the commute-bundle layout into itself and shows an eBike
 * panel, a scooter panel or a pack panel by switching view visibility. Callers send data through
 * the setup methods and send state through setVehicleStates, setConnected and the update methods.
 * These write the fields connectionType, vehicleType, vehicleState and vehicleMotionState, which
 * later calls read to pick button text, icons and messages. Click listeners wired at construction
 * go to the dispatch methods, which forward to the optional listener. Every view lookup goes
 * through findCachedView, which remembers each id's view after the first successful search.
 */
package moblie.bikerenterz.views.kotlin.ecycles.rideandsubscription.bundling

import android.app.Activity
import android.content.Context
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
import moblie.bikerenterz.views.kotlin.ecycles.rideandsubscription.BLEConnectionType
import moblie.bikerenterz.views.kotlin.ecycles.rideandsubscription.VehicleMotionState
import moblie.bikerenterz.views.kotlin.ecycles.rideandsubscription.VehicleState
import moblie.bikerenterz.views.kotlin.ecycles.rideandsubscription.VehicleType

/**
 * Only the (Context, AttributeSet) constructor exists, so the view is meant to be created by XML
 * inflation.
 */
class BundleCommuteLayout(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    /**
     * Nullable; every dispatch method calls it with a safe call, so clicks do nothing while it is
     * unset.
     */
    var listener: BundlingBikeLayoutListener? = null

    /**
     * Changed only by setConnected and resetState. It decides whether button d can show and
     * whether button f reads "Connect" or "Unlock eBike".
     */
    private var connectionType: BLEConnectionType =
        BLEConnectionType.NOT_CONNECTED
    /**
     * These lateinit fields throw if read before assignment. resetState, setVehicleStates or a
     * setup method must run before dispatchPositive, setConnected, setRideVisible or
     * setEBikeMotionState reads them.
     */
    private lateinit var vehicleType: VehicleType
    private lateinit var vehicleState: VehicleState
    private lateinit var vehicleMotionState: VehicleMotionState

    private val inflater = LayoutInflater.from(context)
    /**
     * Holds only views that were found, so an id missing from the layout is searched again on
     * every call.
     */
    private val viewCache = mutableMapOf<Int, View>()

    /**
     * Property initializers run in declaration order, so inflater and viewCache already exist when
     * initViews uses them here.
     */
    init {
        initViews()
    }

    /**
     * Only writes the fields and hides views. Button text, the lock icon and the banner keep
     * whatever the last state call set.
     */
    fun resetState() {
        connectionType = BLEConnectionType.NOT_CONNECTED
        vehicleType = VehicleType.NUN
        vehicleState = VehicleState.LOCK
        vehicleMotionState = VehicleMotionState.INITIAL
        hideRideViews()
        hideVehicleViews()
    }

    //VEHICLE
    fun setVehicleStates(
        vehicleState: VehicleState,
        vehicleMotionState: VehicleMotionState
    ) {
        // The LOCK plus MOVING pair is rejected before any view changes. The lock state is applied
        // first because setEBikeMotionState reads this.vehicleState for its check and message.
        if (vehicleState == VehicleState.LOCK && vehicleMotionState == VehicleMotionState.MOVING) throw RuntimeException("Vehicle can't be in moving state when it is locked")
        setEBikeState(vehicleState)
        setEBikeMotionState(vehicleMotionState)
    }

    //EBIKE
    fun setupEBikeLayout(
        context: Activity,
        username: String,
        regNumber: String,
        timeRemaining: String,
        batteryStatus: Int,
        speed: String,
        imageUrl: String?
    ) {
        AppUtils.printLog("TestUI","setupEBikeLayout")
        vehicleType = VehicleType.E_BIKE
        // The !! throws NullPointerException if the layout has no view with id T. The section is
        // shown only when T is not yet visible, since showVehicleSection hides both sections
        // first.
        val vehicleVisibility = findCachedView(R.id.T)!!.visibility
        if (vehicleVisibility != View.VISIBLE) {
            showVehicleSection(vehicleType)
        }
        // Hides i, the view that setRideVisible(true) shows, so the eBike setup always starts with
        // the buttons instead.
        val infoView = findCachedView(R.id.i)
        if (infoView!!.visibility == View.VISIBLE) {
            findCachedView(R.id.i)!!.visibility = View.GONE
        }
        showBikeButtons()
        // With E_BIKE this shows P and hides Y.
        setBottomViewButtonsVisiiblity(vehicleType)
        val imageView = findCachedView(R.id.z) as ImageView
        loadVehicleImage(
            imageUrl,
            imageView,
            context,
            R.drawable.ic_bike_mockup
        )
        // regNumber goes in as the eBike info text, which fills both r0 and q0. vehicleState is
        // not set here; callers follow with setVehicleStates.
        setDisplayData(
            username, regNumber, batteryStatus, timeRemaining, speed
        )
        // The lock icon w is shown only for the eBike; the scooter setup hides it.
        setLockUnlockImageVisibility(true)
    }

    //SCOOTER
    fun setupScooterLayout(
        context: Activity,
        username: String,
        regNumber: String,
        timeRemaining: String,
        imageUrl: String?
    ) {
        // The scooter is assumed unlocked and moving. The fields are assigned directly, so the
        // eBike buttons, icon and banner are not refreshed.
        vehicleType = VehicleType.SCOOTER
        vehicleState =
            VehicleState.UNLOCK
        vehicleMotionState =
            VehicleMotionState.MOVING
        val vehicleVisibility = findCachedView(R.id.T)!!.visibility
        if (vehicleVisibility != View.VISIBLE) {
            showVehicleSection(vehicleType)
        }
        val infoView = findCachedView(R.id.i)
        if (infoView!!.visibility == View.VISIBLE) {
            findCachedView(R.id.i)!!.visibility = View.GONE
        }
        showBikeButtons()
        setBottomViewButtonsVisiiblity(vehicleType)
        // Writes z0, the same TextView setRideMessage uses, so a later setVehicleStates call
        // replaces this text.
        showRideStartedMessage()
        setScooterDetails(
            username, regNumber, timeRemaining
        )
        // Must follow the details: it hides Q, R and X and shows S, the reverse of
        // seteBikeInfoVisibility.
        showScooterInfo()

        val imageView = findCachedView(R.id.B) as ImageView
        loadVehicleImage(imageUrl, imageView, context, R.drawable.ic_bike_mockup)
        setLockUnlockImageVisibility(false)
    }

    /**
     * Reads vehicleType when T is hidden; if that type is NUN, the pack section c0 is shown
     * instead of T.
     */
    fun setRideVisible(rideVisible: Boolean) {
        val vehicleVisibility = findCachedView(R.id.T)!!.visibility
        if (vehicleVisibility != View.VISIBLE) {
            showVehicleSection(vehicleType)
        }
        // Returning early keeps k, j and X untouched when the ride view is already showing.
        if (rideVisible && findCachedView(R.id.i)!!.visibility == View.VISIBLE) {
            return
        }
        // Clears X, k, j and i before showing one side. For example, false leaves X and i gone and
        // makes k and j visible; X stays hidden either way.
        hideRideViews()
        if (rideVisible) {
            findCachedView(R.id.i)!!.visibility = View.VISIBLE
        } else {
            showBikeButtons()
        }
    }

    //PACK
    fun setupPackLayout(
        context: Activity,
        packName: String,
        eBikeTimeLeft: String,
        scooterTimeLeft: String,
        packStatus: String,
        eBikeImageUrl: String?,
        scooterImageUrl: String?
    ) {
        // NUN makes showVehicleSection show c0 and hide T. Ride views and bottom buttons are left
        // as they were.
        vehicleType = VehicleType.NUN
        loadVehicleImage(
            eBikeImageUrl,
            findCachedView(R.id.A) as ImageView,
            context,
            R.drawable.ic_bike_mockup
        )
        loadVehicleImage(
            scooterImageUrl,
            findCachedView(R.id.C) as ImageView,
            context,
            R.drawable.ic_bike_mockup
        )
        showVehicleSection(vehicleType)

        setPackDetails(
            packName,
            eBikeTimeLeft,
            scooterTimeLeft,
            packStatus
        )
    }

    //SHOW OR HIDE
    fun showVehicleSection(vehicleType: VehicleType) {
        // Hides both sections, then shows at most one: c0 for NUN, T for E_BIKE or SCOOTER. Any
        // other value leaves both hidden.
        hideVehicleViews()
        when (vehicleType) {
            VehicleType.NUN -> findCachedView(R.id.c0)!!.visibility = View.VISIBLE
            VehicleType.E_BIKE, VehicleType.SCOOTER -> findCachedView(
                R.id.T
            )!!.visibility = View.VISIBLE
            else -> {}
        }
    }

    //SETS
    fun setDisplayData(name: String?, eBikeInfo: String?, batteryStatus: Int, timeLeft: String?, speed: String?) {
        // Public, so eBike texts can be refreshed without changing any visibility.
        setUserName(name)
        seteBikeInfo(eBikeInfo)
        setBatteryStatus(batteryStatus)
        setTimeLeft(timeLeft)
        setVehicleSpeedOMeter(speed)

    }

    /**
     * A null name is printed by the string template as "Hi null,".
     */
    private fun setUserName(name: String?) {
        (findCachedView(R.id.L0) as TextView).text = "Hi $name,"
    }

    private fun setLockUnlockImageVisibility(show: Boolean) {
        (findCachedView(R.id.w) as ImageView).visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun setVehicleSpeedOMeter(speed: String?) {
        (findCachedView(R.id.H0) as TextView).text = speed
    }

    /**
     * Both containers are hidden first, so exactly one ends up visible: Y for SCOOTER, P for any
     * other type, including NUN.
     */
    private fun setBottomViewButtonsVisiiblity(vehicleType: VehicleType) {
        (findCachedView(R.id.P) as LinearLayout).visibility = GONE
        (findCachedView(R.id.Y) as RelativeLayout).visibility = GONE
        when (vehicleType) {
            VehicleType.SCOOTER -> {
                (findCachedView(R.id.Y) as RelativeLayout).visibility = View.VISIBLE
            }
            else -> {
                (findCachedView(R.id.P) as LinearLayout).visibility = VISIBLE
            }
        }
    }

    /**
     * The field is stored first so that later reads of vehicleState, such as setConnected, see the
     * new value.
     */
    private fun setEBikeState(vehicleState: VehicleState) {
        this.vehicleState = vehicleState
        seteBikeInfoVisibility(vehicleState)
        setEBikeButtonsState(vehicleState)
        setLockImageView(vehicleState)
    }

    /**
     * The locked flag is passed as "enabled": button d can show only while locked, and button f's
     * text depends on it.
     */
    private fun setEBikeButtonsState(vehicleState: VehicleState) {
        val isLocked = vehicleState == VehicleState.LOCK
        setEBikeNegativeButtonState(isLocked)
        setEBikePositiveButtonState(isLocked)
    }

    /**
     * Example: CONNECTED and LOCK make d visible; CONNECTED and UNLOCK hide it; NOT_CONNECTED
     * hides it whatever the lock state.
     */
    private fun setEBikeNegativeButtonState(enabled: Boolean) {
        if (connectionType != BLEConnectionType.CONNECTED) {
            (findCachedView(R.id.d) as Button).visibility = View.GONE
            return
        }
        (findCachedView(R.id.d) as Button).visibility = if (enabled) View.VISIBLE else View.GONE
    }

    private fun setEBikePositiveButtonState(enabled: Boolean) {
        // Example: LOCK with CONNECTED gives "Unlock eBike", LOCK with NOT_CONNECTED gives
        // "Connect", and UNLOCK gives "Lock eBike". These labels match the callbacks
        // dispatchPositive picks.
        val text = if (enabled) {
            if (connectionType == BLEConnectionType.CONNECTED) "Unlock eBike" else "Connect"
        } else {
            "Lock eBike"
        }
        (findCachedView(R.id.f) as Button).text = text
    }

    private fun seteBikeInfo(info: String?) {
        (findCachedView(R.id.r0) as TextView).text = info
        (findCachedView(R.id.q0) as TextView).text = info
    }

    private fun setLockImageView(vehicleState: VehicleState) {
        (findCachedView(R.id.w) as ImageView).setImageDrawable(
            resources.getDrawable(
                if (vehicleState == VehicleState.LOCK)
                    R.drawable.ic_locked_new
                else
                    R.drawable.ic_unlocked_new
            )
        )
    }

    /**
     * Switches to the eBike info: S is hidden and X shown, then exactly one of Q (locked) or R
     * (unlocked) is visible.
     */
    private fun seteBikeInfoVisibility(vehicleState: VehicleState) {
        (findCachedView(R.id.S) as LinearLayout).visibility = View.GONE
        (findCachedView(R.id.X) as RelativeLayout).visibility = View.VISIBLE
        val show = vehicleState == VehicleState.LOCK

        (findCachedView(R.id.Q) as LinearLayout).visibility =
            if (show) View.VISIBLE else View.GONE
        (findCachedView(R.id.R) as LinearLayout).visibility =
            if (show) View.GONE else View.VISIBLE
    }

    /**
     * packStatus becomes the text of button e, not of a TextView.
     */
    fun setPackDetails(packName: String?, eBikeTimeLeft: String?, scooterTimeLeft: String?, packStatus: String?) {
        (findCachedView(R.id.E0) as TextView).text = packName
        (findCachedView(R.id.D0) as TextView).text = eBikeTimeLeft
        (findCachedView(R.id.F0) as TextView).text = scooterTimeLeft
        (findCachedView(R.id.e) as Button).text = packStatus
    }

    /**
     * The value is not clamped. Example: 150 shows "150%", and ProgressBar clamps the bars'
     * progress to their maximum.
     */
    private fun setBatteryStatus(batteryStatus: Int) {
        val batteryPercent = "$batteryStatus%"

        (findCachedView(R.id.p0) as TextView).text = batteryPercent
        (findCachedView(R.id.o0) as TextView).text = batteryPercent

        val batteryBar = findCachedView(R.id.U) as ProgressBar


        val secondBatteryBar = findCachedView(R.id.V) as ProgressBar
        batteryBar.progress = batteryStatus
        secondBatteryBar.progress = batteryStatus

        // Green above 20%, red otherwise
        val color1 =
            if (batteryStatus > 20) resources.getColorStateList(R.color.color_green, null) else resources.getColorStateList(
                R.color.red_new,
                null
            )
        val color2 = if (batteryStatus > 20) resources.getColorStateList(R.color.color_green, null) else resources.getColorStateList(
            R.color.red_new,
            null
        )
        batteryBar.backgroundTintList = color1
        batteryBar.progressTintList = color2
        secondBatteryBar.backgroundTintList = color1
        secondBatteryBar.progressTintList = color2
    }

    private fun setTimeLeft(timeLeft: String?) {
        (findCachedView(R.id.u0) as TextView).text = timeLeft
    }

    private fun setScooterInfo(scooterInfo: String?) {
        (findCachedView(R.id.G0) as TextView).text = scooterInfo
    }

    /**
     * Called with MOVING from setEBikeMotionState, so button f cannot be pressed during a ride.
     */
    private fun setPositiveButtonDisable(isDisable: Boolean) {
        (findCachedView(R.id.f) as Button).isEnabled = !isDisable
    }

    fun setInfoBannerVisible(shouldShow: Boolean, isLocked: Boolean) {
        // a0 is hidden only when both flags are true. From setEBikeMotionState, that means INITIAL
        // with LOCK; every other pair shows it.
        val isInfoVisible = !(shouldShow && isLocked)
        (findCachedView(R.id.a0) as RelativeLayout).visibility = if (isInfoVisible) View.VISIBLE else View.GONE
    }

    private fun setReportIssueButton(enabled: Boolean) {
        (findCachedView(R.id.M) as LinearLayout).isEnabled = enabled
        // Dims the report label i0 and view O0 to 40% opacity while M is disabled.
        val alpha = if (enabled) 1.0 else 0.4
        (findCachedView(R.id.i0) as TextView).alpha = alpha.toFloat()
        findCachedView(R.id.O0)!!.alpha = alpha.toFloat()
    }

    /**
     * Styles button g only; its enabled flag is set in showConnectionStatus.
     */
    private fun setupRetryBLEConnectionButton(enabled: Boolean) {
        if (enabled) {
            (findCachedView(R.id.g) as Button).setBackgroundResource(
                R.drawable.ripple_effect_black_corner_10
            )
            (findCachedView(R.id.g) as Button).setTextColor(Color.parseColor("#ffffff"))
        } else {
            (findCachedView(R.id.g) as Button).setBackgroundResource(
                R.drawable.grey_light_background_margin_cornor_10
            )
            (findCachedView(R.id.g) as Button).setTextColor(Color.parseColor("#bababb"))
        }
    }

    /**
     * Public, so it can run alone. The LOCK check uses the stored vehicleState, so the lock state
     * must be set first.
     */
    fun setEBikeMotionState(vehicleMotionState: VehicleMotionState) {
        this.vehicleMotionState = vehicleMotionState
        if (vehicleMotionState == VehicleMotionState.MOVING) {
            if (vehicleState == VehicleState.LOCK) throw RuntimeException(
                "Vehcile can't be in moving state when it is locked"
            )
        }
        // Order of effects: disable f if MOVING, write the z0 message, then set banner a0 from the
        // same two states.
        setPositiveButtonDisable(isDisable = vehicleMotionState == VehicleMotionState.MOVING)
        setRideMessage(
            isLock = vehicleState == VehicleState.LOCK,
            state = vehicleMotionState
        )
        setInfoBannerVisible(vehicleMotionState == VehicleMotionState.INITIAL, vehicleState == VehicleState.LOCK)
    }

    fun setRideMessage(isLock: Boolean, state: VehicleMotionState) {
        // Example: locked and INITIAL gives the pack-active text, locked and HALTED gives the
        // paused text, and unlocked HALTED or MOVING use string resources. Every other pair writes
        // an empty string, which clears z0.
        val message = if (isLock) {
            when (state) {
                VehicleMotionState.INITIAL -> {
                    "Your eBike subscription + Scooter pack is active."
                }
                VehicleMotionState.HALTED -> "Your eBike ride has paused"
                else -> ""
            }
        } else {
            when (state) {
                VehicleMotionState.HALTED -> this.context.getString(R.string.ebike_unlocked_halted_message)
                VehicleMotionState.MOVING -> this.context.getString(R.string.ebike_unlocked_moving_message)
                else -> ""
            }
        }

        (findCachedView(R.id.z0) as TextView).text = message
    }

    fun showRideStartedMessage() {
        val message = "Your scooter ride has started"
        (findCachedView(R.id.z0) as TextView).text = message
    }

    /**
     * Buttons are refreshed only when the connection value actually changes, using the stored
     * vehicleState.
     */
    fun setConnected(connected: Boolean) {
        val connectionTypeNew =
            if (connected) BLEConnectionType.CONNECTED else BLEConnectionType.NOT_CONNECTED
        if (connectionType != connectionTypeNew) {
            connectionType = connectionTypeNew
            setEBikeButtonsState(vehicleState)
        }
    }

    /**
     * The registration number goes to G0; the name and time share L0 and u0 with the eBike panel.
     */
    fun setScooterDetails(username: String?, regNumber: String?, timeRemaining: String?) {
        setUserName(username)
        setScooterInfo(regNumber)
        setTimeLeft(timeRemaining)
    }

    fun hideVehicleViews() {
        findCachedView(R.id.c0)!!.visibility = View.GONE
        findCachedView(R.id.T)!!.visibility = View.GONE
    }

    fun showScooterInfo() {
        (findCachedView(R.id.Q) as LinearLayout).visibility = View.GONE
        (findCachedView(R.id.R) as LinearLayout).visibility = View.GONE
        (findCachedView(R.id.S) as LinearLayout).visibility = View.VISIBLE
        (findCachedView(R.id.X) as RelativeLayout).visibility = View.GONE
    }

    fun showBikeButtons() {
        findCachedView(R.id.k)!!.visibility = View.VISIBLE
        findCachedView(R.id.j)!!.visibility = View.VISIBLE
    }

    /**
     * X is hidden here too, so the eBike info container stays hidden until seteBikeInfoVisibility
     * shows it again.
     */
    fun hideRideViews() {
        (findCachedView(R.id.X) as RelativeLayout).visibility = View.GONE
        findCachedView(R.id.k)!!.visibility = View.GONE
        findCachedView(R.id.j)!!.visibility = View.GONE
        findCachedView(R.id.i)!!.visibility = View.GONE
    }

    fun showConnectionStatus(
        connectionMessage: String,
        reasonMessage: String,
        isRetryEnabled: Boolean
    ) {
        // One flag drives both controls: report button M's enabled state and opacity, and retry
        // button g's enabled state and style.
        setReportIssueButton(isRetryEnabled)
        (findCachedView(R.id.g) as Button).isEnabled = isRetryEnabled
        (findCachedView(R.id.s0) as TextView).text = connectionMessage
        (findCachedView(R.id.t0) as TextView).text = reasonMessage
        setupRetryBLEConnectionButton(isRetryEnabled)
    }

    /**
     * Live-update helpers change only texts, bars and tints, never visibility.
     */
    fun updateSpeedAndBattery(speed: String, battery: Int) {
        setBatteryStatus(battery)
        setVehicleSpeedOMeter(speed)

    }

    fun updateBattery(battery: Int) {
        setBatteryStatus(battery)
    }

    fun updateTimeLeft(timeRemaining: String) {
        setTimeLeft(timeRemaining)
    }

    /**
     * A three-way choice. LOCK with NOT_CONNECTED calls onConnectClicked, LOCK with any other
     * connection value calls onUnlockClicked, and UNLOCK calls onLockClicked.
     */
    fun dispatchPositive() {
        if (vehicleState == VehicleState.LOCK) {
            if (connectionType == BLEConnectionType.NOT_CONNECTED) {
                listener?.onConnectClicked()
            } else {
                listener?.onUnlockClicked()
            }
        } else {
            listener?.onLockClicked()
        }
    }

    fun dispatchNegative() {
        listener?.onNegativeRequested()
    }

    fun dispatchImage() {
        listener?.onImageRequested()
    }

    fun dispatchSettings() {
        listener?.onSettingsRequested()
    }

    fun dispatchRideDetails() {
        listener?.onRideDetailsRequested()
    }

    fun dispatchTripDetails() {
        listener?.onTripDetailsRequested()
    }

    fun dispatchRetry() {
        listener?.onRetryRequested()
    }

    fun dispatchReport() {
        listener?.onReportIssueRequested()
    }

    /**
     * A null URL sets the placeholder directly without Glide. Otherwise Glide loads the URL with
     * the placeholder shown meanwhile and caches both the source and the transformed image on
     * disk.
     */
    fun loadVehicleImage(imageUrl: String?, imageView: ImageView, context: Context, placeHolder: Int) {
        imageUrl?.let {
            Glide.with(context)
                .load(it)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(context.resources.getDrawable(placeHolder))
                .into(imageView)
        } ?: run {
            imageView.setImageResource(placeHolder)
        }
    }

    fun findCachedView(id: Int): View? {
        // The cache is checked first, with findViewById as the fallback; a null result is returned
        // but not stored.
        return viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }
    }

    fun initViews() {
        // attachToRoot true places the inflated views inside this layout; this must run before any
        // findCachedView call.
        inflater.inflate(R.layout.layout_commute_bundle, this, true)

        (findCachedView(R.id.f) as Button).setOnClickListener { dispatchPositive() }
        (findCachedView(R.id.d) as Button).setOnClickListener { dispatchNegative() }
        (findCachedView(R.id.Z) as LinearLayout).setOnClickListener { dispatchSettings() }
        (findCachedView(R.id.N) as LinearLayout).setOnClickListener { dispatchTripDetails() }
        (findCachedView(R.id.g) as Button).setOnClickListener { dispatchRetry() }
        (findCachedView(R.id.y) as ImageView).setOnClickListener { dispatchImage() }
        (findCachedView(R.id.X) as RelativeLayout).setOnClickListener { dispatchRideDetails() }
        (findCachedView(R.id.M) as LinearLayout).setOnClickListener { dispatchReport() }

        // Both sections and all ride views start hidden, so nothing shows until a setup method
        // runs.
        hideVehicleViews()
        hideRideViews()
    }



    /**
     * Each callback matches one dispatch method. The connect, unlock and lock callbacks all come
     * from button f through dispatchPositive.
     */
    interface BundlingBikeLayoutListener {
        fun onConnectClicked()
        fun onUnlockClicked()
        fun onLockClicked()
        fun onNegativeRequested()
        fun onSettingsRequested()
        fun onImageRequested()
        fun onRideDetailsRequested()
        fun onReportIssueRequested()
        fun onTripDetailsRequested()
        fun onRetryRequested()
    }
}
