/*
 * Shows the battery level and registration number taken from the launching intent, fetches a list
 * of issue reasons through MainViewModel, and lets the user tick reasons and submit them with a
 * description and the device location. The reason fetch and the submit both reply through one
 * LiveData observer, which tells them apart by status and by response type. lastRequestWasSubmit
 * decides which of the two requests RETRY repeats. A successful submit opens a bottom sheet that
 * offers the QR scanner or a support call. The scanner screen answers through listener callbacks
 * registered on the SmartCallbackMethods singleton.
 */
package moblie.bikerenterz.views.kotlin.reportissue

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialog

import javax.inject.Inject

import moblie.bikerenterz.BaseActivity
import moblie.bikerenterz.BikeRenterzApplicationClass
import moblie.bikerenterz.R
import moblie.bikerenterz.model.ReportIssueResponse
import moblie.bikerenterz.model.SubmitAnIssueResponse
import moblie.bikerenterz.mvvm.ApiResponse
import moblie.bikerenterz.mvvm.MainViewModel
import moblie.bikerenterz.mvvm.Status
import moblie.bikerenterz.mvvm.ViewModelFactory
import moblie.bikerenterz.smart_commute.ActivityScanQRCodeWithReportIssue
import moblie.bikerenterz.smart_commute.smartListener.SmartCallbackMethods
import moblie.bikerenterz.utils.AppUtils

class ActivityReportIssue : BaseActivity(), IssuesRecyclerViewAdapter.IssuesRecyclerViewAdapterListener, SmartCallbackMethods.OnQRCodeWithReportIssueListener {

    private lateinit var mainViewModel: MainViewModel
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Holds the intent extras, the reason list with its selections and the values the bottom sheet
     * reads; most members here read their state from it.
     */
    private val reportIssuesHelper = ReportIssuesHelper()
    /**
     * Built before onCreate from the helper's initial reasons; refreshIssueList hands it the
     * helper's current list after each load or toggle, and row taps come back to this activity as
     * onIssueToggled.
     */
    private val issuesAdapter = IssuesRecyclerViewAdapter(reportIssuesHelper.reasons, this)
    /**
     * Set only when a request is actually sent (true for submit, false for the reason fetch), so
     * the ERROR dialog's RETRY repeats the last request that reached the view model.
     */
    private var lastRequestWasSubmit = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity__report_issue)
        // initData must run first: it fills the helper from the intent before initViews reads the
        // battery level and registration number, and it creates mainViewModel before
        // fetchIssueList uses that lateinit field.
        initData()
        initViews()
    }

    override fun onDestroy() {
        // Fragment_Ecycles.callScanner uses the same slot, so only this screen's own entry is cleared.
        if (SmartCallbackMethods.getInstance().qrCodeResultListener === this) SmartCallbackMethods.getInstance().setQrCodeWithReportIssueListener(null)
        super.onDestroy()
    }

    private fun onSubmitIssue() {
        submitAnIssue()
    }

    private fun onReportIssue() {
        openScanner()
    }

    /**
     * Selection lives in the helper, not the adapter: the tapped position is toggled there, the
     * whole list is rebound, and Submit stays enabled exactly while at least one reason is
     * selected.
     */
    override fun onIssueToggled(position: Int) {
        reportIssuesHelper.toggleIssue(position)
        refreshIssueList()
        setSubmitEnabled(reportIssuesHelper.selectedIssues.isNotEmpty())
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Only the helper's request code is handled; a grant restarts the submit, while a denial
        // shows a dialog whose second callback calls submitAnIssue again and whose first does
        // nothing.
        if (requestCode == reportIssuesHelper.PERMISSION_REQUEST_CODE) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                submitAnIssue()
            } else {
                AppUtils.showAlertDialog(
                    this, getString(R.string.location_allow), "", "Allow",
                    { _ -> }, { _ -> submitAnIssue() }, false
                )
            }
        }
    }

    private fun initData() {
        // Makes this activity the current report-issue listener on the shared singleton until
        // onDestroy clears it.
        SmartCallbackMethods.getInstance().setQrCodeWithReportIssueListener(this)
        readIntent()
        setupViewModel()
        fetchIssueList()
    }

    private fun initViews() {
        setupStatusBar()
        updateProgress()
        showRegistrationNumber()
        findViewById<ImageView>(R.id.iv_close).setOnClickListener { finishActivity() }
        findViewById<Button>(R.id.btn_submit).setOnClickListener { onSubmitIssue() }
        setupRecyclerView()
        setSubmitEnabled(reportIssuesHelper.selectedIssues.isNotEmpty())
    }

    private fun setupStatusBar() {
        // The status bar colour can only be set from API 21 on, so older devices keep the default
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = window
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = ContextCompat.getColor(this, R.color.black_updated)
        }
    }

    private fun submitAnIssue() {
        // When offline this returns early after offering a RETRY that calls submitAnIssue again,
        // so the network is checked anew.
        if (!checkNetworkConnection(this::submitAnIssue)) return
        reportIssuesHelper.requestLocation(this) { location ->
            location?.let {
                val userId = AppUtils.getUserId(applicationContext)
                // The description is read when the location arrives, so text typed while waiting
                // is included.
                val issueModel = reportIssuesHelper.createSubmission(findViewById<EditText>(R.id.et_issue_description).text.toString())
                lastRequestWasSubmit = true
                mainViewModel.submitIssue(userId, issueModel)
            }
        }
    }

    private fun setupViewModel() {
        (application as BikeRenterzApplicationClass).appComponent.injectActivityReportIssue(this)
        mainViewModel = ViewModelProviders.of(this, viewModelFactory)[MainViewModel::class.java]
        // The reason fetch and the submit both report through this one observer, which is bound to
        // this activity's lifecycle.
        mainViewModel.responseLiveData.observe(this) { handleApiResponse(it) }
    }

    private fun setupRecyclerView() {
        findViewById<RecyclerView>(R.id.rv_issues).apply {
            layoutManager = LinearLayoutManager(this@ActivityReportIssue)
            adapter = issuesAdapter
        }
    }

    private fun handleApiResponse(response: ApiResponse) {
        AppUtils.logDebug("Status", "" + response.status)
        // LOADING shows the progress dialog and each other listed status dismisses it; any further
        // status value falls to the empty branch.
        when (response.status) {
            Status.LOADING -> AppUtils.showProgressDialog(progressDialog, getString(R.string.map_fragment_state_loading))
            Status.SUCCESS -> {
                AppUtils.dismissProgressDialog(progressDialog)
                // A success with null data shows an error dialog whose first callback finishes the
                // activity directly, without dispatching a report-issue result.
                response.data?.let { handleResponseData(it) }
                    ?: AppUtils.showAlertDialog(this, resources.getString(R.string.error_default), "Cancel", "OK", { finish() }, null, false)
            }

            // FAILURE shows the server message only and offers no retry.
            Status.FAILURE -> {
                AppUtils.dismissProgressDialog(progressDialog)
                showError(response)
            }

            Status.ERROR -> {
                AppUtils.dismissProgressDialog(progressDialog)
                // RETRY repeats whichever request was sent last.
                AppUtils.showAlertDialog(this, resources.getString(R.string.error_default), "RETRY", "OK", { if (lastRequestWasSubmit) submitAnIssue() else fetchIssueList() }, null, false)
            }

            else -> {}
        }
    }

    private fun handleResponseData(data: Any) {
        // ReportIssueResponse carries the reason list and SubmitAnIssueResponse marks a completed
        // submit; any other type is ignored.
        when (data) {
            is ReportIssueResponse -> {
                onReasonsLoaded(data.data)
            }
            is SubmitAnIssueResponse -> {
                showReportDialog()
            }
        }

    }

    private fun onReasonsLoaded(reasonModel: ReportIssueResponse.ReasonModel) {
        reportIssuesHelper.updateReasons(reasonModel)
        refreshIssueList()
    }

    private fun refreshIssueList() {
        issuesAdapter.setIssues(reportIssuesHelper.reasons)
    }

    private fun showReportDialog() {
        showBottomSheet(this, reportIssuesHelper.isNearStation)
    }

    private fun showBottomSheet(context: Context, isNearStation: Boolean) {
        val dialog = BottomSheetDialog(context)
        val view = layoutInflater.inflate(R.layout.layout_bottomsheet_verticalstackbuttons, null)
        with(view) {
            // The shared layout's extra section is hidden, and the title greets the user by the
            // helper's userName.
            findViewById<LinearLayout>(R.id.ll_bottomsheet_extra).visibility = View.GONE
            findViewById<TextView>(R.id.tv_bottomsheet_title).text = "Hi ${reportIssuesHelper.userName},"
            val qrCodeButton = findViewById<Button>(R.id.btn_scan_qr_code)
            val callSupportButton = findViewById<Button>(R.id.btn_call_support)
            // Scanning is only offered when the user is near a station
            if (!isNearStation) {
                with(qrCodeButton) {
                    setTextColor(Color.parseColor("#737373"))
                    // Alpha 200 of 255 dims the background, and disabling the button keeps its
                    // click listener below from firing.
                    background.alpha = 200
                    isEnabled = false
                }
            }
            qrCodeButton.setOnClickListener {
                // Both buttons dismiss the sheet before acting, so it does not stay open over the
                // scanner or after the activity finishes.
                dialog.dismiss()
                onReportIssue()
            }
            callSupportButton.setOnClickListener {
                dialog.dismiss()
                onCallSupport()
            }
            dialog.setContentView(view)
            dialog.show()
        }
    }

    private fun openScanner() {
        openQrScanner()
    }

    private fun openQrScanner() {
        // Submit is turned off while the scanner runs; the helper's bundle passes this screen's
        // state to the scanner activity.
        setSubmitEnabled(false)
        val intent = Intent(this, ActivityScanQRCodeWithReportIssue::class.java)
        intent.putExtras(reportIssuesHelper.toBundle())
        startActivity(intent)
    }

    /**
     * Plain scan results need no handling here; only the report and secondary callbacks act.
     */
    override fun onQrCodeResult(result: String) {}

    override fun onQrCodeReportIssueSecondary() = onCallSupport()

    fun onCallSupport() {
        callSupport()
        finishActivity()
    }

    private fun callSupport() {
        AppUtils.callNumber(this, "+910000000000")
    }

    override fun onQrCodeReportIssue() {
        finishActivity()
    }

    private fun finishActivity() {
        // The close button, the support call and the scanner's report callback all end here,
        // dispatching isLowBattery true, isOtherIssue false and a count of 0.
        finishWithResult(true, false, 0)
    }

    private fun finishWithResult(isLowBattery: Boolean, isOtherIssue: Boolean, issueCount: Int) {
        // The result is dispatched through the singleton before finish is called.
        SmartCallbackMethods.getInstance().dispatchReportIssue(isLowBattery, isOtherIssue, issueCount)
        finish()
    }

    private fun showError(response: ApiResponse) {
        AppUtils.showErrorMessage(this, response.message)
    }

    private fun fetchIssueList() {
        if (!checkNetworkConnection(this::fetchIssueList)) return
        lastRequestWasSubmit = false
        mainViewModel.reportIssue(AppUtils.getUserId(applicationContext))
    }

    // Shows a retry dialog when offline; returns whether the network is available
    private fun checkNetworkConnection(
        retryMethod: (() -> Unit)? = null,
        retryWithParamMethod: ((String) -> Unit)? = null,
        param: String? = null
    ): Boolean {
        if (!AppUtils.isNetworkAvailable(this)) {
            // The retry callback prefers retryMethod; retryWithParamMethod runs only when param is
            // also non-null, and with neither nothing happens.
            AppUtils.showAlertDialog(this, getString(R.string.no_network_connection_title), "RETRY", "CANCEL", { _ ->
                when {
                    retryMethod != null -> retryMethod()
                    retryWithParamMethod != null && param != null -> retryWithParamMethod(param)
                    else -> {}
                }
            }, null, true)
            // Callers must stop on false, since tapping RETRY calls them again.
            return false
        }
        return true
    }

    private fun updateProgress() {
        val batteryLevel = reportIssuesHelper.batteryLevel
        val progressBar = findViewById<ProgressBar>(R.id.pb_battery)
        progressBar.progress = batteryLevel
        findViewById<TextView>(R.id.tv_battery_percentage).text = "$batteryLevel%"
        // Above 20 percent the bar and its background are green, otherwise red: a level of 21
        // gives green, 20 gives red.
        val tint = if (batteryLevel > 20) resources.getColorStateList(R.color.color_green, null) else resources.getColorStateList(R.color.red_new, null)
        progressBar.backgroundTintList = tint
        progressBar.progressTintList = tint
    }

    private fun showRegistrationNumber() {
        findViewById<TextView>(R.id.tv_registration_number).text = reportIssuesHelper.registrationNumber
    }

    private fun readIntent() {
        reportIssuesHelper.loadFromIntent(intent)
    }

    private fun setSubmitEnabled(enabled: Boolean) {
        findViewById<Button>(R.id.btn_submit).isEnabled = enabled
    }
}
