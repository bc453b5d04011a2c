package moblie.bikerenterz.smart_commute;

import android.location.Location;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;

import moblie.bikerenterz.BikeRenterzApplicationClass;
import moblie.bikerenterz.R;
import moblie.bikerenterz.model.SwapCycleModel;
import moblie.bikerenterz.model.SwapCycleResponse;
import moblie.bikerenterz.mvvm.ApiResponse;
import moblie.bikerenterz.mvvm.MainViewModel;
import moblie.bikerenterz.mvvm.ViewModelFactory;
import moblie.bikerenterz.smart_commute.smartListener.SmartCallbackMethods;
import moblie.bikerenterz.utils.AppUtils;

/**
 * The scanner opened from the report-issue screen when the user is at the station. The code read,
 * or the number typed, names the cycle to swap to, and the ride moves onto it. A swap that went
 * through closes the report-issue screen (dispatchQrCodeReportIssue); when it fails the user scans
 * again or calls support (dispatchQrCodeReportIssueSecondary).
 */
public class ActivityScanQRCodeWithReportIssue extends ActivityScanQRCode {
    public ViewModelFactory viewModelFactory;
    public MainViewModel mainViewModel;
    public String orderId;
    public String parkingId;
    public Location userLocation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The report-issue screen hands over its ride and the location it found near the station.
        orderId = getIntent().getStringExtra("orderId");
        parkingId = getIntent().getStringExtra("parkingId");
        userLocation = getIntent().getParcelableExtra("userLocation");

        ((BikeRenterzApplicationClass) getApplication()).getAppComponent().injectActivityScanQRCodeWithReportIssue(this);
        mainViewModel = ViewModelProviders.of(this, viewModelFactory).get(MainViewModel.class);
        mainViewModel.getResponseLiveData().observe(this, response -> handleApiResponse(response));
    }

    /**
     * Swaps to the cycle read or typed instead of handing the number back; the screen stays open
     * until the answer comes.
     */
    @Override
    public void finishWithResult(String result) {
        SwapCycleModel swapCycleModel = new SwapCycleModel(result, orderId, "eCycle", parkingId,
                String.valueOf(userLocation.getLatitude()), String.valueOf(userLocation.getLongitude()));
        mainViewModel.swapCycle(AppUtils.getAccessToken(getApplicationContext()), swapCycleModel);
    }

    private void handleApiResponse(ApiResponse response) {
        switch (response.status) {
            case LOADING:
                AppUtils.showProgressDialog(progressDialog, getString(R.string.map_fragment_state_loading));
                break;
            case SUCCESS:
                AppUtils.dismissProgressDialog(progressDialog);
                if (response.data instanceof SwapCycleResponse && ((SwapCycleResponse) response.data).getErrorCode() == 0) {
                    AppUtils.showToast(getApplicationContext(), response.message);
                    SmartCallbackMethods.getInstance().dispatchQrCodeReportIssue();
                    finish();
                } else {
                    showSwapFailed(response.message);
                }
                break;
            case ERROR:
            case FAILURE:
                AppUtils.dismissProgressDialog(progressDialog);
                showSwapFailed(getString(R.string.error_default));
                break;
        }
    }

    /**
     * "Try again" takes the next code read; "Call support" leaves it to the report-issue screen,
     * which dials and closes.
     */
    private void showSwapFailed(String message) {
        AppUtils.showAlertDialog(this, message, "Try again", "Call support", v -> scanPending = true, v -> {
            SmartCallbackMethods.getInstance().dispatchQrCodeReportIssueSecondary();
            finish();
        }, false);
    }
}
