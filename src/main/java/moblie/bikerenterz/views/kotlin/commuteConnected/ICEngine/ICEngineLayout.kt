/*
 * Shows a commute ride-status card. It inflates its layout once and keeps child views in an
 * id-keyed cache. bind fills in the user, registration number, time left and bike image, then
 * hands off to updateStatus, which sets the message and both buttons for the current ride status.
 * bind must run before updateStatus or any button click, because it is the only place that sets
 * the booking type and the first place that sets the status. Button taps go to the optional
 * listener, and the stored status decides which listener method a key-button tap reaches.
 */
package moblie.bikerenterz.views.kotlin.commuteConnected.ICEngine

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

import moblie.bikerenterz.R
import moblie.bikerenterz.views.kotlin.ecycles.rideandsubscription.CommuteRideType

class ICEngineLayout(context: Context) : LinearLayout(context) {
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    var listener: ICEngineLayoutListener? = null
    /**
     * Set by bind and refreshed by updateStatus. Because it is lateinit, reading it before bind
     * throws.
     */
    private lateinit var curRideStatusType: ICERideStatusType;
    /**
     * Set only in bind. updateCollectButton reads it to decide whether the collect button can ever
     * be shown.
     */
    private lateinit var curRideBookingType: CommuteRideType;

    /**
     * Maps a view id to its child view so that repeated lookups skip findViewById. findCachedView
     * fills it lazily, one id at a time.
     */
    private val viewCache = mutableMapOf<Int, View>()

    init {
        // Inflation has to happen here, before any cached lookup, so that findViewById can find
        // the children.
        initViews()
    }

    private fun setMessage(rideStatusType: ICERideStatusType) {
        // Only READY_FOR_DELIVERY and ONGOING_RIDE have their own text. Every other status gets
        // the return-the-keys message.
        val message = when (rideStatusType) {
            ICERideStatusType.READY_FOR_DELIVERY -> "Please collect the keys from station"
            ICERideStatusType.ONGOING_RIDE -> "Your ride has started"
            else -> "Please return the keys at the station"
        }
        findCachedView<TextView>(R.id.z0).text = message
    }

    private fun setUserName(name: String?) {
        // A null name is written out literally by the string template, so the text becomes "Hi
        // null,".
        val userName = "Hi $name,"
        findCachedView<TextView>(R.id.L0).text = userName
    }


    /// notifies the listener that the key button was clicked, depending on the current ride status
    fun onKeyButtonClick() {
        // ONGOING_RIDE ends the ride. Every other status, READY_FOR_DELIVERY included, reaches
        // onKeyButton, which matches the button text chosen in updateKeyButton.
        if (curRideStatusType == ICERideStatusType.READY_FOR_DELIVERY) {
            listener?.onKeyButton()
        } else if (curRideStatusType == ICERideStatusType.ONGOING_RIDE) {
            listener?.onEndRide()
        } else {
            listener?.onKeyButton()
        }
    }


    // Use this function to cache and retrieve views
    @Suppress("UNCHECKED_CAST")
    private fun <T : View> findCachedView(viewId: Int): T {
        // On a miss, the findViewById result is stored only when it is non-null, so an id that is
        // not found is searched again on the next call.
        val view = viewCache[viewId] ?: findViewById<View>(viewId)?.also { viewCache[viewId] = it }
        return view as T
    }

    /// function to notify the collect button click event
    fun notifyCollect() {
        listener?.onCollectKey()
    }


    @SuppressLint("SetTextI18n")
    private fun initViews() {
        // attachToRoot is true, so the inflated views become children of this layout, where
        // findViewById searches.
        inflater.inflate(R.layout.layout_commute_icengine, this, true)

        findCachedView<Button>(R.id.d).apply {
            setOnClickListener { notifyCollect() }
        }
        findCachedView<Button>(R.id.f).apply {
            setOnClickListener { onKeyButtonClick() }
        }
    }

    private fun loadBikeImage(url: String?, view: ImageView , context: Context, placeHolder : Int) {
        /// Glide to load the bike image, the placeholder is shown when there is no url
        val glide = url?.let {
            // The chain runs only for a non-null url, so glide is null exactly when there is no
            // url. A load that fails with a url falls back to the placeholder through error
            // instead.
            Glide.with(context)
                .load(it)
                /// cache on disk
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(context.resources.getDrawable(placeHolder))
                .into(view)
        }

        if (glide == null) {
            view.setImageResource(placeHolder)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateKeyButton(
        rideStatusType: ICERideStatusType,
        vehicleName: String?
    ) {
        var text = ""
        // The ready and ongoing states use the green background, and every other status uses the
        // black one.
        if (rideStatusType == ICERideStatusType.READY_FOR_DELIVERY) {
            findCachedView<Button>(R.id.f).setBackgroundResource(R.drawable.ripple_effect_green_cornor_10)
            // A vehicle name of "X1" gives "Got X1 Key >".
            text = "Got $vehicleName Key >"
        } else if (rideStatusType == ICERideStatusType.ONGOING_RIDE) {
            findCachedView<Button>(R.id.f).setBackgroundResource(R.drawable.ripple_effect_green_cornor_10)
            text = "End Ride"
        } else {
            findCachedView<Button>(R.id.f).setBackgroundResource(R.drawable.ripple_effect_black_corner_10)
            text = "I have returned the key >"
        }

        findCachedView<Button>(R.id.f).text = text
    }

    fun bind(
        context: Activity,
        rideBookingType: CommuteRideType,
        rideStatusType: ICERideStatusType,

        username : String,
        regNumber : String,
        isCritical : Boolean,
        timeRemaining : String,

        vehicleName: String,
        ridePictureUrl: String?

    ) {
        // Both fields are stored before the calls below, because updateCollectButton reads the
        // booking type through updateStatus.
        this.curRideStatusType = rideStatusType
        this.curRideBookingType = rideBookingType

        val bikeImage= findCachedView<ImageView>(R.id.z)
        loadBikeImage(
            ridePictureUrl,
            bikeImage, context, R.drawable.ic_bike_mockup
        )

        updateRideInfo(username, regNumber, timeRemaining, isCritical)

        updateStatus(rideStatusType, vehicleName  )
    }

    private fun updateCollectButton(status: ICERideStatusType) {
        /// hide the button if its subscription
        if (curRideBookingType == CommuteRideType.SUBSCRIPTION) {
            // Subscription bookings hide the collect button whatever the status, and return before
            // the status check.
            findCachedView<Button>(R.id.d).visibility = GONE
            return
        }
        // For other bookings, the button is visible only while the status is READY_FOR_DELIVERY.
        findCachedView<Button>(R.id.d).visibility = if (status == ICERideStatusType.READY_FOR_DELIVERY) VISIBLE else GONE

    }

    private fun updateRideInfo(
        name: String,
        regNumber: String,
        timeLeft: String,
        isCritical: Boolean
    ) {
        setUserName(name)

        /// set the registration number of the ebike
        seteBikeInfo(regNumber)

        /// set the time left for the ride
        setTimeLeft(timeLeft)

        // When isCritical is true, this switches to the red-cornered background and swaps which of
        // the two text views below is visible, so only one of them ever shows.
        var backgroundId = R.drawable.grey_dark_background_margin_cornor_10
        if (isCritical) {
            backgroundId = R.drawable.grey_dark_background_red_corner_margin_cornor_10
        }

        findCachedView<LinearLayout>(R.id.O).setBackgroundResource(backgroundId)

        findCachedView<TextView>(R.id.v0).visibility = if (isCritical) VISIBLE else GONE
        findCachedView<TextView>(R.id.y0).visibility = if (isCritical) GONE else VISIBLE
    }


    fun updateStatus(rideStatusType: ICERideStatusType, vehicleName: String) {
        // updateCollectButton reads curRideBookingType, so calling this before bind throws.
        this.curRideStatusType = rideStatusType
        setMessage(rideStatusType)
        updateCollectButton(rideStatusType)
        updateKeyButton(rideStatusType, vehicleName)
    }


    private fun setTimeLeft(timeLeft: String?) {
        findCachedView<TextView>(R.id.u0).text = timeLeft

    }

    @SuppressLint("SetTextI18n")
    private fun seteBikeInfo(regNumber: String?) {
        findCachedView<TextView>(R.id.q0).text =
            regNumber
    }

    /**
     * Receives the card's clicks. onCollectKey comes from the collect button, and onKeyButton or
     * onEndRide comes from the key button, chosen by the current status.
     */
    interface ICEngineLayoutListener {
        fun onCollectKey()
        fun onKeyButton()
        fun onEndRide()

    }
}
