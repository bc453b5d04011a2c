/*
 * Shows the screen that waits for a UPI payment to be confirmed. It copies booking, pricing and
 * ride details from the launching intent. It polls the payment status for the booking id every
 * five seconds with a Timer, and also when the user taps "Check status". Each status reply is
 * routed by the "paymentType" extra ("BOOKING" or not) and the "rideType" extra ("eCycle" or not);
 * a successful non-eCycle booking first loads the booking details to get an order id. Every final
 * outcome cancels the timer and passes through navigateWithStatus, which opens the next screen in
 * a fresh task and finishes this one.
 */
package moblie.bikerenterz.views;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Timer;
import java.util.TimerTask;

import moblie.bikerenterz.AnalyticsTrackers;
import moblie.bikerenterz.BaseActivity;
import moblie.bikerenterz.BikeRenterzApplicationClass;
import moblie.bikerenterz.R;
import moblie.bikerenterz.model.BikeListModel;
import moblie.bikerenterz.model.CheckUPIPayementStatusResponse;
import moblie.bikerenterz.model.GetBookingDetailsWithIdResponse;
import moblie.bikerenterz.model.GetPriceData;
import moblie.bikerenterz.model.ReleaseBikeResponse;
import moblie.bikerenterz.persistance.ManageSharedPreferences;
import moblie.bikerenterz.services.CheckUPIPayementStatusService;
import moblie.bikerenterz.services.GetBookingDetailsWithIdService;
import moblie.bikerenterz.services.ReleaseBikeService;
import moblie.bikerenterz.utils.AppUtils;

public class UPIActivity extends BaseActivity implements ReleaseBikeService.OnReleaseBikeListener, CheckUPIPayementStatusService.onCheckUPIPayementStatusListener, GetBookingDetailsWithIdService.OnGetBookingDetailsWithIdListener {

    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;

    @BindView(R.id.toolbar_title)
    public TextView toolbar_title;

    @BindView(R.id.txt_check_status)
    public TextView txt_check_status;

    /**
     * Created and started in onCreate, and cancelled on every final outcome and in onDestroy. A
     * cancelled java.util.Timer cannot be rescheduled, so after cancellation only a tap on "Check
     * status" sends another status request.
     */
    public Timer statusTimer;
    public ReleaseBikeService releaseBikeService = null;
    public CheckUPIPayementStatusService checkStatusService = null;
    public GetBookingDetailsWithIdService bookingDetailsService = null;
    /**
     * Stays "" until onCreate reads the "bookingID" extra. The same id is used for the status
     * check, the booking details lookup and the bike release.
     */
    public String bookingId = "";

    public BikeListModel bikeListModel = null;
    public String startDate;
    public String endDate;
    public GetPriceData priceData;
    public double insuranceAmount = 0.0;
    // Renewal
    public double extraDistance;
    public double extensionCharge;
    public double totalExtensionPrice;
    public double extensionPenalty;
    public double totalAmount = 0.0;
    public boolean insuranceSelected;
    public boolean promoCodeApplied;
    public String promoCode = null;
    // Credit
    public boolean creditApplied;
    public double redeemedCredit;

    /**
     * Set from the loaded booking details on a successful booking, cleared on some failures, and
     * sent to the next screen as the "orderId" extra for motorcycles.
     */
    public String orderId = "";
    public String rideType = null;
    public String paymentType = null;
    /**
     * Stops a second successful poll reply from acting again while the first one is still being
     * handled. onBookingDetailsLoaded and onBookingDetailsFailure reset it.
     */
    private boolean successHandled = false;

    /**
     * Life cycle methods
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upi);
        ButterKnife.bind(this);
        toolbar_title.setText("Payment");
        // Some extra keys differ from the field names. For example, "extraDistanceAdded" fills
        // extraDistance and "isInsurance" fills insuranceSelected. Missing doubles and booleans
        // default to 0.0 and false.
        bookingId = getIntent().getStringExtra("bookingID");
        bikeListModel = getIntent().getParcelableExtra("bikeListModel");
        startDate = getIntent().getStringExtra("startDate");
        endDate = getIntent().getStringExtra("endDate");
        priceData = getIntent().getParcelableExtra("priceResponse");
        insuranceAmount = getIntent().getDoubleExtra("insuranceAmount", 0.0);
        extraDistance = getIntent().getDoubleExtra("extraDistanceAdded", 0.0);
        extensionCharge = getIntent().getDoubleExtra("extensionCharge", 0.0);
        totalExtensionPrice = getIntent().getDoubleExtra("totalExtensionPrice", 0.0);
        extensionPenalty = getIntent().getDoubleExtra("extensionPenalty", 0.0);
        insuranceSelected = getIntent().getBooleanExtra("isInsurance", false);
        promoCodeApplied = getIntent().getBooleanExtra("isPromocode", false);
        totalAmount = getIntent().getDoubleExtra("totalAmount", 0.0);
        promoCode = getIntent().getStringExtra("promoCode");
        rideType = getIntent().getStringExtra("rideType");
        paymentType = getIntent().getStringExtra("paymentType");
        creditApplied = getIntent().getBooleanExtra("isCreditApplied", false);
        redeemedCredit = getIntent().getDoubleExtra("redeemedCredit", 0.0);
        // checkPaymentStatus creates a new service on each call, so this instance is replaced at
        // the first poll.
        checkStatusService = new CheckUPIPayementStatusService(this, this);
        bookingDetailsService = new GetBookingDetailsWithIdService(this, this);
        // Poll the payment status every 5 seconds
        statusTimer = new Timer();
        // The first check runs 5000 ms after onCreate and then every 5000 ms. TimerTask.run
        // executes on the Timer's own thread, so automatic polls call checkPaymentStatus off the
        // main thread, while taps call it on the main thread.
        statusTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                checkPaymentStatus();
            }
        }, 5000, 5000);

        try {
            // The underline covers the whole text, from 0 to its length. If styling throws, the
            // plain text is shown instead.
            SpannableString spannableString = new SpannableString("Check status");
            spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 51);
            txt_check_status.setText(spannableString);
        } catch (Exception e) {
            e.printStackTrace();
            txt_check_status.setText("Check status");
        }
        // Tapping still works after the timer has been cancelled, so the user can re-check the
        // status by hand.
        txt_check_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPaymentStatus();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops polling once the screen is gone, so no status request is started for a destroyed
        // activity.
        statusTimer.cancel();
    }

    /**
     * Expects the "paymentType" extra to be present, because it is compared without a null check.
     * Replies arrive in onUpiStatusSuccess or onUpiStatusError.
     */
    public final void checkPaymentStatus() {
        checkStatusService = new CheckUPIPayementStatusService(this, this);
        if (getIntent().getStringExtra("paymentType").equalsIgnoreCase("BOOKING")) {
            checkStatusService.checkStatus(bookingId);
        } else {
            checkStatusService.checkStatus(bookingId);
        }
    }

    /**
     * On backpress
     */
    @Override
    public void onBackPressed() {
        // The listener runs only for "YES". "NO" passes null and leaves the screen and the polling
        // untouched.
        AppUtils.showAlertDialog(UPIActivity.this, "", getString(R.string.transaction_cancel), "YES", "NO", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no network, choosing "YES" does nothing further here, and polling carries
                // on.
                if (AppUtils.isNetworkAvailable(UPIActivity.this)) {
                    if (getIntent().getStringExtra("paymentType").equalsIgnoreCase("BOOKING")) {
                        if (getIntent().getStringExtra("rideType").equalsIgnoreCase("eCycle")) {
                            navigateWithStatus("");
                        } else {
                            // For a non-eCycle booking, the reserved bike is released.
                            // onReleaseBikeResponse hides the progress dialog and leaves with
                            // "Cancelled".
                            AppUtils.showProgressDialog(progressDialog, getString(R.string.processing));
                            releaseBikeService = new ReleaseBikeService(UPIActivity.this, UPIActivity.this);
                            releaseBikeService.releaseBike(getBookingIdOf(UPIActivity.this));
                            // send analytics event
                            AnalyticsTrackers.getOrInitialize(BikeRenterzApplicationClass.getAppContext()).sendActionEvent("RELEASE BIKE");
                        }
                    } else {
                        // For a non-booking payment, eCycle rides leave with an empty status,
                        // while other rides show a toast and leave with "Reschedule Failed.".
                        if (getIntent().getStringExtra("rideType").equalsIgnoreCase("eCycle")) {
                            navigateWithStatus("");
                        } else {
                            AppUtils.showToast(UPIActivity.this.getApplicationContext(), "Reschedule Failed. Try again");
                            navigateWithStatus("Reschedule Failed.");
                        }
                    }
                }
            }
        }, null);
    }

    /**
     * Static accessor that returns the activity's current bookingId.
     */
    public static String getBookingIdOf(UPIActivity activity) {
        return activity.bookingId;
    }

    /**
     * API Response
     */
    @Override
    public void onReleaseBikeResponse(ReleaseBikeResponse response) {
        // Ends polling first, so a late status reply cannot navigate a second time. Every outcome,
        // including a null response, leaves with "Cancelled".
        statusTimer.cancel();
        AppUtils.hideProgressDialog(progressDialog);
        if (response != null) {
            if (response.getErrorCode() == 0) {
                AppUtils.showToast(this, "Transaction Cancelled");
                navigateWithStatus("Cancelled");
            } else {
                AppUtils.showToast(this, "Transaction Cancelled");
                navigateWithStatus("Cancelled");
            }
        } else {
            navigateWithStatus("Cancelled");
        }
    }

    @Override
    public void onStatusRequestError(Throwable t) {
        // A reported request error stops polling and leaves with "Cancelled".
        statusTimer.cancel();
        navigateWithStatus("Cancelled");
    }

    @Override
    public void onUpiStatusSuccess(CheckUPIPayementStatusResponse response) {
        // Returns early when a success is already being handled, so a later poll that also reports
        // success does not start a second booking lookup or navigation.
        if (successHandled) {
            return;
        }
        // A null response or a non-zero error code changes nothing, and the timer keeps polling.
        if (response != null && response.getErrorCode() == 0) {
            if (response.getData().getStatus() != null) {
                // The status is matched without regard to case, so "SUCCESS" and "success" take
                // the same branch.
                if (response.getData().getStatus().equalsIgnoreCase("success")) {
                    statusTimer.cancel();
                    successHandled = true;
                        if (getIntent().getStringExtra("paymentType").equalsIgnoreCase("BOOKING")) {
                            if (getIntent().getStringExtra("rideType").equalsIgnoreCase("eCycle")) {
                                AppUtils.showToast(getApplicationContext(), "Booking Successful");
                                navigateWithStatus("Booking Successful");
                            } else {
                                // For a non-eCycle booking, the order id is fetched first, and
                                // navigation waits for onBookingDetailsLoaded. For example,
                                // paymentType "BOOKING" with rideType "MOTORCYCLE" comes here,
                                // while "eCycle" leaves at once with "Booking Successful".
                                bookingDetailsService.getBookingDetails(bookingId);
                            }
                        } else {
                            if (getIntent().getStringExtra("rideType").equalsIgnoreCase("eCycle")) {
                                AppUtils.showToast(getApplicationContext(), "Extension Successful");
                                navigateWithStatus("Extension Successful");
                            } else {
                                AppUtils.showToast(getApplicationContext(), "Reschedule Payment Successful");
                                navigateWithStatus("Reschedule Payment Successful");
                            }
                        }
                } else if (response.getData().getStatus().equalsIgnoreCase("pending")) {
                    // Still pending: wait for the next poll
                } else if (response.getData().getStatus().equalsIgnoreCase("failure")) {
                    // "failure" is final: polling stops and the user leaves with a message that
                    // depends on the payment and ride type.
                    statusTimer.cancel();
                    if (getIntent().getStringExtra("paymentType").equalsIgnoreCase("BOOKING")) {
                        if (getIntent().getStringExtra("rideType").equalsIgnoreCase("eCycle")) {
                            AppUtils.showToast(getApplicationContext(), "Booking Failed");
                            navigateWithStatus("Booking Failed");
                        } else {
                            // Stores an empty order id, so no order id from an earlier payment is
                            // kept for this booking.
                            ManageSharedPreferences.getInstance().putString(this, "", ManageSharedPreferences.orderId);
                            navigateWithStatus("failure");
                        }
                    } else {
                        if (getIntent().getStringExtra("rideType").equalsIgnoreCase("eCycle")) {
                            AppUtils.showToast(getApplicationContext(), "Extension Failed");
                            navigateWithStatus("Extension Failed");
                        } else {
                            AppUtils.showToast(getApplicationContext(), "Reschedule Failed. Try again");
                            navigateWithStatus("Reschedule Failed. Try again");
                        }
                    }
                } else {
                    // Any status other than success, pending or failure is handled as a failure,
                    // with the same clearing of the order id for non-eCycle bookings.
                    statusTimer.cancel();
                    if (getIntent().getStringExtra("paymentType").equalsIgnoreCase("BOOKING")) {
                        if (getIntent().getStringExtra("rideType").equalsIgnoreCase("eCycle")) {
                            AppUtils.showToast(getApplicationContext(), "Booking Failed");
                            navigateWithStatus("Booking Failed");
                        } else {
                            orderId = "";
                            ManageSharedPreferences.getInstance().putString(this, "", ManageSharedPreferences.orderId);
                            navigateWithStatus("failure");
                        }
                    } else {
                        if (getIntent().getStringExtra("rideType").equalsIgnoreCase("eCycle")) {
                            AppUtils.showToast(getApplicationContext(), "Reschedule Failed");
                            navigateWithStatus("Reschedule Failed");
                        } else {
                            AppUtils.showToast(getApplicationContext(), "Reschedule Failed. Try again");
                            navigateWithStatus("Reschedule Failed. Try again");
                        }
                    }
                }
            } else {
                // A reply with no status is also handled as final. Here the eCycle booking case
                // leaves with the status "failed".
                statusTimer.cancel();
                if (getIntent().getStringExtra("paymentType").equalsIgnoreCase("BOOKING")) {
                    if (getIntent().getStringExtra("rideType").equalsIgnoreCase("eCycle")) {
                        AppUtils.showToast(getApplicationContext(), "Booking Failed");
                        navigateWithStatus("failed");
                    } else {
                        ManageSharedPreferences.getInstance().putString(this, "", ManageSharedPreferences.orderId);
                        navigateWithStatus("failure");
                    }
                } else {
                    if (getIntent().getStringExtra("rideType").equalsIgnoreCase("eCycle")) {
                        AppUtils.showToast(getApplicationContext(), "Extension Failed");
                        navigateWithStatus("Extension Failed");
                    } else {
                        AppUtils.showToast(getApplicationContext(), "Reschedule Failed. Try again");
                        navigateWithStatus("Reschedule Failed. Try again");
                    }
                }
            }
        }
    }

    @Override
    public void onUpiStatusError(Throwable t) {
        // A failed status request is final: polling stops and the user leaves with "failure".
        statusTimer.cancel();
        navigateWithStatus("failure");
    }

    @Override
    public void onBookingDetailsLoaded(GetBookingDetailsWithIdResponse response) {
        // The flag is cleared before checking, so a reply without an order id leaves it false and
        // a later manual check can handle the success again.
        successHandled = false;
        if (response != null && response.getErrorCode() == 0) {
            // With an error code or a null order id, nothing happens, and the user stays on this
            // screen.
            if (response.getData().getOrderId() != null) {
                statusTimer.cancel();
                successHandled = true;
                if (getIntent().getStringExtra("paymentType").equalsIgnoreCase("BOOKING")) {
                    orderId = response.getData().getOrderId();
                    // Keeps the order id in shared preferences as well, then leaves with
                    // "success". For a motorcycle booking, that opens BookingCompletedActivityNew
                    // carrying this orderId.
                    ManageSharedPreferences.getInstance().putString(this, response.getData().getOrderId(), ManageSharedPreferences.orderId);
                    navigateWithStatus("success");
                } else {
                    AppUtils.showToast(getApplicationContext(), "Reschedule Payment Successful");
                    // Non-booking payments skip navigateWithStatus. They return to MainActivity,
                    // clearing the screens above it, with no extras.
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    setResult(RESULT_OK);
                    finish();
                }
            }
        }
    }

    @Override
    public void onBookingDetailsFailure(Throwable e) {
        // Only shows a toast; the user stays here and can tap "Check status". Because
        // successHandled is false again, that check can retry the booking lookup.
        statusTimer.cancel();
        successHandled = false;
        AppUtils.showToast(getApplicationContext(), "Please check status for confirmation.");
    }

    /**
     * Picks the next screen: BookingCompletedActivityNew only when rideType is "MOTORCYCLE" and
     * paymentType is "BOOKING", and MainActivity otherwise. Both rideType and paymentType must be
     * non-null, because they are compared without a check.
     */
    public void navigateWithStatus(String response) {
        Class<?> navigationActivity = MainActivity.class;
        if (rideType.equalsIgnoreCase("MOTORCYCLE")) {
            if (paymentType.equalsIgnoreCase("BOOKING")) {
                navigationActivity = BookingCompletedActivityNew.class;
            }
        } else {
            paymentType.equalsIgnoreCase("BOOKING");
        }
        Intent intent = new Intent(this, navigationActivity);
        // Booking and price extras are only attached for motorcycles, so eCycle navigation carries
        // no status text.
        if (rideType.equalsIgnoreCase("MOTORCYCLE")) {
            intent.putExtra("orderId", orderId);
            intent.putExtra("startDate", startDate);
            intent.putExtra("endDate", endDate);
            intent.putExtra("bikeListModel", bikeListModel);
            intent.putExtra("priceResponse", priceData);
            // The amount is sent as text. For example, 250.0 becomes "250.0".
            intent.putExtra("totalAmount", "" + totalAmount);
            intent.putExtra("isInsurance", insuranceSelected);
            intent.putExtra("isPromocode", promoCodeApplied);
            intent.putExtra("promoCode", promoCode);
            intent.putExtra("response", response);
            intent.putExtra("isCreditApplied", creditApplied);
            intent.putExtra("redeemedCredit", redeemedCredit);
        }
        // NEW_TASK together with CLEAR_TASK discards the existing back stack, so back from the
        // next screen cannot return to this payment screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        setResult(RESULT_OK);
        startActivity(intent);
        finish();
    }
}
