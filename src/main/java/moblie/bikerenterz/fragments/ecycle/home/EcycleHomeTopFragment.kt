/*
 * Shows the top block of the e-cycle home screen: four option rows whose taps go to a registered
 * listener, plus labels for address, date range and the saved city name. Views are looked up by id
 * through a cache that fills lazily and is emptied in onDestroyView, so a recreated view hierarchy
 * is searched afresh. Click handlers and the city name are bound in onStart, which needs the view
 * from onCreateView to exist.
 */
package moblie.bikerenterz.fragments.ecycle.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import moblie.bikerenterz.R
import moblie.bikerenterz.persistance.ManageSharedPreferences
import moblie.bikerenterz.utils.AppUtils

class EcycleHomeTopFragment : Fragment() {

    private val viewCache = mutableMapOf<Int, View?>()

    /**
     * Clicks are ignored while this is null. It is set through setListener.
     */
    private var listener: EcycleHomeTopFragmentListener? = null

    interface EcycleHomeTopFragmentListener {
        fun onFirstOptionClick()
        fun onThirdOptionClick()
        fun onSecondOptionClick()
        fun onFourthOptionClick()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_ecycle_home_top, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, so the city label is read again from preferences each time the
        // fragment starts.
        bindClickListeners()
    }

    fun bindClickListeners() {

        (findCachedView(R.id.llFirstOption) as LinearLayout).setOnClickListener {
            listener?.onFirstOptionClick()
        }

        (findCachedView(R.id.llSecondOption) as LinearLayout).setOnClickListener {
            listener?.onSecondOptionClick()
        }

        (findCachedView(R.id.llThirdOption) as LinearLayout).setOnClickListener {
            listener?.onThirdOptionClick()
        }

        (findCachedView(R.id.llFourthOption) as LinearLayout).setOnClickListener {
            listener?.onFourthOptionClick()
        }

        bindSavedPreference()

    }

    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Call this only while the fragment's view exists, because the looked-up view is cast to
     * TextView directly.
     */
    fun setAddress(address: String) {
        (findCachedView(R.id.tvAddress) as TextView).text = address
    }

    fun setDateRange(startDate: String, endDate: String) {
        val start = AppUtils.formatDate(startDate)
        val end = AppUtils.formatDate(endDate)
        (findCachedView(R.id.tvDateRange) as TextView).text = "$start - $end"
    }


    fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        // Null lookups are not cached, so an id that was missing is searched again on the next
        // call.
        if (view == null) {
            view = this.view?.findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    fun bindSavedPreference() {

        (findCachedView(R.id.tvCityName) as TextView).text = ManageSharedPreferences.getInstance().retrieveString(
            activity,
            ManageSharedPreferences.selectCityName
        )

    }

    fun setListener(listener: EcycleHomeTopFragmentListener?) {
        this.listener = listener
    }

}
