/*
 * Shows a plan-confirmation card. setPlanDetails writes the duration, access hours and description
 * into three text views, and a tap on the clickable row is forwarded to the listener's onConfirm.
 * Child views are inflated in init and then fetched through a lazily filled id cache.
 */
package moblie.bikerenterz.views.kotlin.ecycles

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import moblie.bikerenterz.R

class LayoutConfirmAccessHours(context: Context) : LinearLayout(context) {
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    var listener: LayoutConfirmAccessHoursListener? = null

    /**
     * Filled the first time each id is looked up, so later calls skip findViewById.
     */
    private val viewCache = mutableMapOf<Int, View>()

    init {
        inflateLayout()
    }

    fun setPlanDetails(subscriptionDuration: String, accessHours: String, planDescription: String) {
        findCachedView<TextView>(R.id.g0).text = subscriptionDuration
        findCachedView<TextView>(R.id.f0).text = accessHours
        findCachedView<TextView>(R.id.h0).text = planDescription
    }

    private fun inflateLayout() {
        // The views must be attached before initViews looks them up, so these two steps have to
        // stay in this order.
        inflater.inflate(R.layout.layout_confirm_access_hours, this, true)
        initViews()
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T : View> findCachedView(viewId: Int): T {
        val view = viewCache[viewId] ?: findViewById<View>(viewId)?.also { viewCache[viewId] = it }
        return view as T
    }

    private fun initViews() {
        findCachedView<LinearLayout>(R.id.c).setOnClickListener { notifyConfirm() }
    }

    private fun notifyConfirm() {
        // If no listener is assigned, the tap is ignored.
        listener?.onConfirm()
    }

    interface LayoutConfirmAccessHoursListener {
        fun onConfirm()
    }
}
