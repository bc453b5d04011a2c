/*
 * Shows the details of one ride, read from the intent extra "share_rides", and lets the user pay
 * an amount still owed on it from the wallet named "paytm". onCreate fills the bound views, and
 * the ride's status and type decide the colours, icons and visible sections; taps then go through
 * onClick. Paying runs as a chain of service callbacks: a balance check, then either the payment
 * or a prompt to add money, or wallet linking with OTP verification when the check errors. A
 * successful payment sets the preference "CYCLE_BOOKING_EXTENDED", which onResume reads to close
 * the screen.
 */
package moblie.bikerenterz.smart_commute;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import moblie.bikerenterz.BaseActivity;
import moblie.bikerenterz.R;
import moblie.bikerenterz.model.DebitWalletMoneyResponse;
import moblie.bikerenterz.model.GetWalletBalanceResponse;
import moblie.bikerenterz.model.LinkWalletResponse;
import moblie.bikerenterz.model.SignInResponseData;
import moblie.bikerenterz.model.SmartRideHistoryResponse;
import moblie.bikerenterz.model.SmartRidePayOutstandingAmountResponse;
import moblie.bikerenterz.persistance.ManageSharedPreferences;
import moblie.bikerenterz.services.GetWalletBalanceService;
import moblie.bikerenterz.services.LinkWalletService;
import moblie.bikerenterz.services.SmartRidePayOutstandingAmountService;
import moblie.bikerenterz.services.UpdateWalletTransactionStatusService;
import moblie.bikerenterz.smart_commute.smartListener.SmartCallbackMethods;
import moblie.bikerenterz.utils.AppUtils;
import moblie.bikerenterz.utils.WalletCallbackMethods;
import moblie.bikerenterz.views.ActivityAddMoneyToWallet;
import moblie.bikerenterz.views.ActivityWalletVerifyOTP;
import moblie.bikerenterz.views.MainActivity;

/**
 * The activity is itself the listener for every service it creates, so each service below is built
 * with this activity as both its context and its callback target.
 */
public class ActivityBookingDetails extends BaseActivity implements View.OnClickListener,
        LinkWalletService.OnLinkWalletListener,
        GetWalletBalanceService.OnGetWalletBalanceListener,
        UpdateWalletTransactionStatusService.OnUpdateWalletTransactionStatusListener,
        SmartRidePayOutstandingAmountService.onSmartRidePayOutstandingAmountListener,
        WalletCallbackMethods.OnCustomStateListener
{

    /**
     * Each view field is filled when ButterKnife.bind runs in onCreate. Each id must exist in
     * activity_booking_details, or binding fails there.
     */
    @BindView(R.id.linear_ongoing_redirect)
    LinearLayout linear_ongoing_redirect;
    @BindView(R.id.txt_from_time)
    TextView txt_from_time;
    @BindView(R.id.txt_from_date)
    TextView txt_from_date;
    @BindView(R.id.txt_to_time)
    TextView txt_to_time;
    @BindView(R.id.txt_to_date)
    TextView txt_to_date;
    @BindView(R.id.img_status)
    ImageView img_status;
    @BindView(R.id.txt_status)
    TextView txt_status;
    @BindView(R.id.txt_order_id)
    TextView txt_order_id;
    @BindView(R.id.img_cycle)
    ImageView img_cycle;
    @BindView(R.id.txt_amount)
    TextView txt_amount;
    @BindView(R.id.txt_station)
    TextView txt_station;
    @BindView(R.id.txt_total_cashback)
    TextView txt_total_cashback;
    @BindView(R.id.linear_reg_no)
    LinearLayout linear_reg_no;
    @BindView(R.id.txt_bike_registration)
    TextView txt_bike_registration;
    @BindView(R.id.txt_bike_name)
    TextView txt_bike_name;
    @BindView(R.id.txt_share_history)
    TextView txt_share_history;
    @BindView(R.id.txt_extension_history)
    TextView txt_extension_history;
    @BindView(R.id.linear_renew)
    LinearLayout linear_renew;
    @BindView(R.id.txt_extension_count)
    TextView txt_extension_count;
    @BindView(R.id.linear_outstanding)
    LinearLayout linear_outstanding;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.linear_rerent_info)
    LinearLayout linear_rerent_info;
    /**
     * The layout id starts with an underscore, but the field does not. The view is a
     * RelativeLayout, not a LinearLayout like its neighbours.
     */
    @BindView(R.id._linear_ride_status)
    RelativeLayout linear_ride_status;
    @BindView(R.id.linear_toolbar)
    LinearLayout linear_toolbar;
    @BindView(R.id.linear_extension_info)
    LinearLayout linear_extension_info;
    @BindView(R.id.txt_extend_renew)
    TextView txt_extend_renew;
    @BindView(R.id.txt_outstanding_amount)
    TextView txt_outstanding_amount;

    /**
     * The text " +0530" is matched as a literal, not as a zone pattern, so input must end with
     * exactly that suffix. The parsed time uses the device's default time zone.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ss +0530");
    /**
     * Read from the intent in onCreate. Every other method reads it without a null check, so it
     * must be present whenever this screen opens.
     */
    SmartRideHistoryResponse.SmartRideData.RideListData rideData;
    /**
     * A date stays null when its string fails to parse.
     */
    Date startDate,endDate;
    /**
     * Copied from the ride when the outstanding-amount row is tapped.
     */
    private double outstandingAmount = 0;
    /**
     * Parsed from the stored user info in onCreate. Its phone number is passed to the OTP screen
     * after wallet linking.
     */
    SignInResponseData signInData = null;
    /**
     * A new instance of each service is created for every request, replacing whatever was stored
     * here before.
     */
    private LinkWalletService linkWalletService = null;
    private GetWalletBalanceService walletBalanceService = null;
    private UpdateWalletTransactionStatusService updateWalletService = null;
    SmartRidePayOutstandingAmountService smartRidePayService;
    /**
     * Set in onClick before the balance check starts, so payOutstandingAmount later sends the
     * order of the ride shown here.
     */
    private String orderId;

    /**
     * Runs when the wallet callback singleton reports a transaction. Only paytm callbacks with a
     * non-blank status are forwarded, and the result goes to the two transaction-update
     * handlers further down.
     */
    @Override
    public void onCustomState() {
        String wname =  WalletCallbackMethods.getInstance().getWalletName();
        String orderId =  WalletCallbackMethods.getInstance().getOrderId();
        String status =  WalletCallbackMethods.getInstance().getStatus();
        String statusCode =  WalletCallbackMethods.getInstance().getStatusCode();
        String statusMessage =  WalletCallbackMethods.getInstance().getStatusMessage();
        String txnId =  WalletCallbackMethods.getInstance().getTxnId();
        Double amt    =  WalletCallbackMethods.getInstance().getAmount();

        // The wallet name is compared case-insensitively. A status that is empty or only
        // whitespace skips the update because it is trimmed first.
        if(wname.equalsIgnoreCase("paytm")) {
            if (status.trim().length() > 0) {

                updateWalletService = new UpdateWalletTransactionStatusService(this, ActivityBookingDetails.this);
                updateWalletService.updateWalletTransactionStatus(
                        "paytm",
                        orderId,
                        status,
                        statusCode,
                        statusMessage,
                        txnId,
                        amt);
            }
        }
    }

    /**
     * This is the first step of paying what is owed. It asks whether the "paytm" wallet covers the
     * ride's outstanding amount and tags the request "OUTSTANDING_AMOUNT_CHECK". The answer comes
     * back in onWalletBalanceLoaded or onWalletBalanceFailure, and each of them dismisses the
     * dialog shown here.
     */
    private void checkOutstandingBalance() {

        AppUtils.showProgressDialog(progressDialog, "Checking balance...");

        walletBalanceService = new GetWalletBalanceService(this, ActivityBookingDetails.this);
        walletBalanceService.fetchWalletBalance("paytm", "OUTSTANDING_AMOUNT_CHECK", rideData.getOutstandingAmount());
    }


    /**
     * With error code 0 and sufficient funds, the payment goes ahead. With error code 0 and too
     * little money, an alert offers the add-money screen. Any non-zero error code starts wallet
     * linking. A null response, or a wallet name other than "paytm", does nothing beyond closing
     * the dialog.
     */
    @Override
    public void onWalletBalanceLoaded(GetWalletBalanceResponse response, String walletName, String type) {
        // The dialog is dismissed before any branch runs, so no path leaves it on screen.
        AppUtils.dismissProgressDialog(progressDialog);
        if (response != null) {
            if (response.getErrorCode() == 0) {

                if (walletName.equalsIgnoreCase("paytm")) {
                    if (response.getData().isFundsSufficient()) {
                        payOutstandingAmount();

                    } else {
                        //insufficient funds

                        AppUtils.showAlertDialog(getApplicationContext(),
                                "", "You don't have sufficient balance in your wallet. Please add sufficient money in paytm wallet to continue your booking",
                                "ADD", "CANCEL",
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(getApplicationContext(), ActivityAddMoneyToWallet.class);
                                        intent.putExtra("WalletName", "paytm");
                                        intent.putExtra("WalletBalance", response.getData().getWalletBalance());
                                        intent.putExtra("CartValue", response.getData().getWalletBalance());
                                        // The id is "OR_" followed by the current time in
                                        // milliseconds, so each tap on ADD produces a different
                                        // id.
                                        intent.putExtra("orderId", "OR_" + System.currentTimeMillis());
                                        intent.putExtra("isDarkMode", true);
                                        startActivity(intent);

                                    }
                                }, null);
                    }
                }
            } else {

                // A non-zero error code from the balance check is handled the same way as a failed
                // call: both lead to linking the wallet.
                linkWallet();
            }
        }
    }

    /**
     * Sends the orderId captured in onClick with the payment mode "PAYTM_WALLET". The result
     * arrives in onPayOutstandingAmountSuccess or onPayOutstandingAmountFailure.
     */
    private void payOutstandingAmount() {

        AppUtils.showProgressDialog(progressDialog, "Paying Amount...");

        smartRidePayService = new SmartRidePayOutstandingAmountService(ActivityBookingDetails.this,ActivityBookingDetails.this);
        smartRidePayService.payOutstandingAmount(orderId,"PAYTM_WALLET");

    }

    /**
     * Requests linking for "paytm" with an amount of 0.0. The reply arrives in onLinkWalletLoaded
     * or onLinkWalletFailure.
     */
    private void linkWallet() {

        AppUtils.showProgressDialog(progressDialog, "Linking wallet...");

        linkWalletService = new LinkWalletService(this, ActivityBookingDetails.this);
        linkWalletService.linkWallet("paytm", 0.0);
    }

    @Override
    public void onWalletBalanceFailure(Throwable error, String walletName, String type) {
        AppUtils.dismissProgressDialog(progressDialog);

        // When the balance call itself fails, the code assumes the wallet still needs linking.
        linkWallet();
    }

    @Override
    public void onLinkWalletFailure(Throwable error) {
        AppUtils.dismissProgressDialog(progressDialog);
        // Only a toast is shown here; the user has to tap the outstanding row again to retry.
        AppUtils.showToast(getApplicationContext(), "Please try again..!");
    }

    @Override
    public void onPayOutstandingAmountFailure(Throwable error) {
        AppUtils.dismissProgressDialog(progressDialog);
        AppUtils.showToast(getApplicationContext(), "Please Try Again.!");
    }

    /**
     * A null response dismisses the dialog and shows nothing. A non-zero error code shows the
     * server's message.
     */
    @Override
    public void onPayOutstandingAmountSuccess(SmartRidePayOutstandingAmountResponse response) {
        AppUtils.dismissProgressDialog(progressDialog);

        if (response != null) {
            if (response.getErrorCode() == 0) {

                AppUtils.showToast(getApplicationContext(), "Paid Successfully.!");
               // finish() only schedules the close, so the dispatch and the preference write below
               // still run in this call.
               finish();
                SmartCallbackMethods.getInstance().dispatchOutstanding();
                // The flag read by onResume: while it stays true, any instance of this screen that
                // resumes closes at once.
                ManageSharedPreferences.getInstance().setBoolean(getApplicationContext(),true,"CYCLE_BOOKING_EXTENDED");

            } else {
                AppUtils.showToast(getApplicationContext(), response.getErrorMessage());
            }
        }
    }

    @Override
    public void onWalletTransactionUpdateSuccess(DebitWalletMoneyResponse response) {
    }

    @Override
    public void onWalletTransactionUpdateFailure(Throwable error) {

    }

    /**
     * Handles only the six views registered at the end of onCreate, and dispatches on the tapped
     * view's id.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.linear_renew:

                // Passes the ride's fields one by one as string-keyed extras prefixed
                // "share_rides_", not as the whole parcelable.
                Intent intent = new Intent(getApplicationContext(), ActivityExtendBooking.class);
                intent.putExtra("share_rides_city",rideData.getCityName());
                intent.putExtra("share_rides_model",rideData.getModelName());
                intent.putExtra("share_rides_pickName",rideData.getPickupName());
                intent.putExtra("share_rides_orderId",rideData.getOrderId());
                intent.putExtra("share_rides_image",rideData.getBikeImage());
                intent.putExtra("share_rides_rideType",rideData.getRideType());
                intent.putExtra("share_rides_totalDuration",rideData.getTotalDuration());
                intent.putExtra("share_rides_start",rideData.getStartedDate());
                intent.putExtra("share_rides_complete",rideData.getCompletedDate());
                startActivity(intent);

                break;
            case R.id.linear_outstanding:
                // The order id and amount are copied here, before the chain of asynchronous calls
                // starts.
                orderId = rideData.getOrderId();
                outstandingAmount = rideData.getOutstandingAmount();
                checkOutstandingBalance();
                break;

            case R.id.linear_ongoing_redirect:

                Intent intent2 = new Intent(getApplicationContext(), MainActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP brings an existing MainActivity forward and removes the
                // activities stacked above it. This screen also finishes itself.
                intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent2);
                finish();

                break;
            case R.id.txt_extension_history:
                // Opens the same history screen as the share case below, with the whole parcelable
                // ride. The "type" extra picks "extend" here and "share" there.
                Intent intent3 = new Intent(getApplicationContext(), ActivityShareRideHistory.class);
                intent3.putExtra("share_rides", rideData);
                intent3.putExtra("type", "extend");
                startActivity(intent3);

                break;
            case R.id.txt_share_history:

                Intent intent2_ = new Intent(getApplicationContext(), ActivityShareRideHistory.class);
                intent2_.putExtra("share_rides", rideData);
                intent2_.putExtra("type", "share");
                startActivity(intent2_);

                break;
            case R.id.img_back:
                finish();

                break;

        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, and bind must come before any bound
        // field is used below.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking_details);
        ButterKnife.bind(this);
        // Status bar colours need API 21. Translucency is cleared and system bar drawing is
        // enabled so that setStatusBarColor takes effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this,R.color.black_updated));
        }
        rideData = getIntent().getParcelableExtra("share_rides");

        // Draws the toolbar above any sibling views that overlap it.
        linear_toolbar.bringToFront();

        signInData = AppUtils.parseSignInData(ManageSharedPreferences.getInstance().retrieveString(getApplicationContext(), ManageSharedPreferences.userInfo));

        try {

            // If parsing fails, the stack trace is printed and the date fields keep whatever they
            // held, null on first creation.
            startDate = dateFormat.parse(rideData.getStartedDate());
            endDate = dateFormat.parse(rideData.getCompletedDate());

        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The formatted date-time is split on single spaces, and at least five tokens are
        // expected. For SHORT_RIDE, tokens 0 to 2 go to the date views and tokens 3 to 4 to the
        // time views, and the id is labelled as a booking.
        if (rideData.getRideType().equalsIgnoreCase("SHORT_RIDE")) {
            String[] startd = AppUtils.formatDateTime(startDate.getTime()).split(" ");
            String[] endd = AppUtils.formatDateTime(endDate.getTime()).split(" ");
            txt_from_time.setText(startd[3] + " " + startd[4]);
            txt_from_date.setText(startd[0] + " " + startd[1] + " " + startd[2]);
            txt_to_time.setText(endd[3] + " " + endd[4]);
            txt_to_date.setText(endd[0] + " " + endd[1] + " " + endd[2]);

            txt_order_id.setText("Booking Id : " + rideData.getOrderId());
        }else{
            // For any other ride type, the same tokens are written to the opposite views: tokens 3
            // to 4 to the date views and tokens 0 to 2 to the time views.
            String[] startd = AppUtils.formatDateTime(startDate.getTime()).split(" ");
            String[] endd = AppUtils.formatDateTime(endDate.getTime()).split(" ");

            txt_from_date.setText(startd[3] + " " + startd[4]);
            txt_from_time.setText(startd[0] + " " + startd[1] + " " + startd[2]);

            txt_to_date.setText(endd[3] + " " + endd[4]);
            txt_to_time.setText(endd[0] + " " + endd[1] + " " + endd[2]);

            txt_order_id.setText("Subsription Id : " + rideData.getOrderId());
        }


        txt_station.setText(rideData.getPickupArea());

        txt_amount.setText(getString(R.string.currencey_symbol) + AppUtils.formatAmount(rideData.getSettledAmount()));

        // Glide loads the image asynchronously. Because it uses the application context, the
        // request is tied to the application's lifecycle, not this activity's.
        Glide.with(getApplicationContext()).load(rideData.getBikeImage()).into(img_cycle);

        // Status strings are matched case-insensitively, in this order: END_RIDE, CANCELLED_RIDE,
        // ONGOING_RIDE or START_RIDE, ON_HOLD, and then anything else. Each branch sets the status
        // text, icon, colours and which rows are visible.
        if (rideData.getStatus().equalsIgnoreCase("END_RIDE")) {
            txt_status.setText("Ride Completed");

            linear_renew.setVisibility(View.GONE);
            linear_ride_status.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.color_dark_green));
            linear_toolbar.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.color_dark_green));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                img_status.setImageDrawable(getDrawable(R.drawable.completed));
            }
            // Repaints the status bar in the status colour, replacing the black set near the top
            // of onCreate.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(ContextCompat.getColor(this, R.color.color_dark_green));
            }
            linear_reg_no.setVisibility(View.VISIBLE);
            txt_bike_registration.setText(rideData.getRegistrationNumber());
            txt_bike_name.setText(rideData.getManufacturerName() + " " + rideData.getModelName());
            linear_ongoing_redirect.setVisibility(View.GONE);
        } else if (rideData.getStatus().equalsIgnoreCase("CANCELLED_RIDE")) {
            txt_status.setText("Ride Cancelled");
            linear_renew.setVisibility(View.GONE);
            linear_ride_status.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.color_bg_red));
            linear_toolbar.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.color_bg_red));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                img_status.setImageDrawable(getDrawable(R.drawable.completed));
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(ContextCompat.getColor(this, R.color.color_bg_red));
            }
            linear_reg_no.setVisibility(View.GONE);
            linear_ongoing_redirect.setVisibility(View.GONE);

        } else if (rideData.getStatus().equalsIgnoreCase("ONGOING_RIDE") || rideData.getStatus().equalsIgnoreCase("START_RIDE")) {
            txt_status.setText("Ongoing Ride");

            if (rideData.getRideType().equalsIgnoreCase("SHORT_RIDE")) {
                txt_extend_renew.setText("Extend Ride");
            }else{
                txt_extend_renew.setText("Renew Ride");
            }
            if (rideData.isExtensionEnabled()) {
                linear_renew.setVisibility(View.VISIBLE);
            } else {
                linear_renew.setVisibility(View.GONE);
            }
            linear_ride_status.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.color_dark_grey));
            linear_toolbar.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.color_dark_grey));

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                img_status.setImageDrawable(getDrawable(R.drawable.ongoing_white));
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(ContextCompat.getColor(this, R.color.color_dark_grey));
            }
            linear_reg_no.setVisibility(View.VISIBLE);
            txt_bike_registration.setText(rideData.getRegistrationNumber());

            txt_bike_name.setText(rideData.getManufacturerName() + " " + rideData.getModelName());

            linear_ongoing_redirect.setVisibility(View.VISIBLE);
        } else if (rideData.getStatus().equalsIgnoreCase("ON_HOLD")) {
            txt_status.setText("Share Active");

            linear_renew.setVisibility(View.GONE);
            linear_ride_status.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.color_dark_grey));
            linear_toolbar.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.color_dark_grey));

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                img_status.setImageDrawable(getDrawable(R.drawable.ongoing_white));
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(ContextCompat.getColor(this, R.color.color_dark_grey));
            }
            linear_reg_no.setVisibility(View.VISIBLE);
            txt_bike_registration.setText(rideData.getRegistrationNumber());

            txt_bike_name.setText(rideData.getManufacturerName() + " " + rideData.getModelName());

            linear_ongoing_redirect.setVisibility(View.GONE);
        } else {
            linear_ongoing_redirect.setVisibility(View.GONE);
            txt_status.setText(rideData.getStatus());
            linear_renew.setVisibility(View.GONE);
            linear_ride_status.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.color_dark_green));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                img_status.setImageDrawable(getDrawable(R.drawable.completed));
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(ContextCompat.getColor(this, R.color.color_dark_green));
            }
            linear_reg_no.setVisibility(View.GONE);
        }

        // Shown only when the shared-rides list is non-null and non-empty; the total cashback is
        // formatted through AppUtils.formatAmount.
        if (rideData.getSharedRides() != null && rideData.getSharedRides().size() > 0) {
            linear_rerent_info.setVisibility(View.VISIBLE);
            txt_total_cashback.setText(getString(R.string.currencey_symbol) + AppUtils.formatAmount(rideData.getTotalCashBack()));
        } else {
            linear_rerent_info.setVisibility(View.GONE);
        }

        if (rideData.getExtensions() != null && rideData.getExtensions().size() > 0) {
            linear_extension_info.setVisibility(View.VISIBLE);
            // The count is the list size. For example, three extensions show "3 Extensions".
            txt_extension_count.setText(rideData.getExtensions().size() + " Extensions");

        } else {
            linear_extension_info.setVisibility(View.GONE);
        }

        // The row appears only for an amount above zero. The double is appended unformatted, so
        // 25.5 shows as the currency symbol followed by "25.5".
        if(rideData.getOutstandingAmount() > 0){
            linear_outstanding.setVisibility(View.VISIBLE);
            txt_outstanding_amount.setText(getString(R.string.currencey_symbol) + rideData.getOutstandingAmount());
        }else{
            linear_outstanding.setVisibility(View.GONE);
        }

        // The listeners are registered after all visibility is set, so only these six views reach
        // onClick.
        img_back.setOnClickListener(this);

        txt_share_history.setOnClickListener(this);

        txt_extension_history.setOnClickListener(this);

        linear_renew.setOnClickListener(this);

        linear_outstanding.setOnClickListener(this);

        linear_ongoing_redirect.setOnClickListener(this);
    }
    @Override
    public void onResume(){
        // onResume also runs right after the first onCreate, so a flag still true from an earlier
        // payment closes the screen as soon as it opens.
        super.onResume();
        // Close this screen once the booking has been updated elsewhere
        if (ManageSharedPreferences.getInstance().getBoolean2(getApplicationContext(),"CYCLE_BOOKING_EXTENDED")) {
            finish();
        }
    }

    /**
     * Error code 0 means linking started, and the OTP screen opens with the wallet name, the
     * amount "200.0" as a string and the signed-in user's phone. Any other code, or a null
     * response, shows a retry toast.
     */
    @Override
    public void onLinkWalletLoaded(LinkWalletResponse response) {
        AppUtils.dismissProgressDialog(progressDialog);
        if (response != null) {
            if (response.getErrorCode() == 0) {
                // Logs the server message under the tag "error_msg" even on this success path.
                Log.e("error_msg", response.getErrorMessage());
                Intent intent = new Intent(getApplicationContext(), ActivityWalletVerifyOTP.class);
                intent.putExtra("walletname", "paytm");
                intent.putExtra("amount", "200.0");
                intent.putExtra("phone", signInData.getPhoneNumber());
                startActivity(intent);
            } else {
                AppUtils.showToast(getApplicationContext(), "Please try again..!");
            }

        } else {
            AppUtils.showToast(getApplicationContext(), "Please try again..!");
        }
    }

}
