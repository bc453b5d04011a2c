/*
 * Runs the checkout step for a rental, covering motorcycle bookings and reschedules as well as
 * cycle rides, subscriptions, extensions and outstanding dues. onCreate reads the ride context
 * from the launching Intent, and init hides every payment option. loadPaymentMethods then asks the
 * shared MainViewModel for the methods allowed in the city. Each server reply comes back as
 * LiveData into handleApiResponse. handlePaymentResponse sends it to a handler by its runtime
 * type, and that handler shows options, starts the next request or opens the next screen. Fields
 * such as walletName, bookingId, transactionId, isLinking and ignoreDebitResponse carry state
 * between a click, its request and the later reply.
 */
package moblie.bikerenterz.views;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import moblie.bikerenterz.AppConstants;
import moblie.bikerenterz.BaseActivity;
import moblie.bikerenterz.BikeRenterzApplicationClass;
import moblie.bikerenterz.R;
import moblie.bikerenterz.ccavenue.WebViewActivity;
import moblie.bikerenterz.ccavenue.utility.ServiceUtility;
import moblie.bikerenterz.interfaces.DataTransfers;
import moblie.bikerenterz.model.BikeListModel;
import moblie.bikerenterz.model.ConfirmSubscriptionRequest;
import moblie.bikerenterz.model.ConfirmSubscriptionResponse;
import moblie.bikerenterz.model.CreateSubscriptionRequest;
import moblie.bikerenterz.model.CreateSubscriptionResponse;
import moblie.bikerenterz.model.DebitWalletMoneyRequest;
import moblie.bikerenterz.model.DebitWalletMoneyResponse;
import moblie.bikerenterz.model.GetExtendCycleRequest;
import moblie.bikerenterz.model.GetExtendCycleResponse;
import moblie.bikerenterz.model.GetPaymentMethodsResponse;
import moblie.bikerenterz.model.GetPriceData;
import moblie.bikerenterz.model.GetWalletBalanceResponse;
import moblie.bikerenterz.model.LinkWalletRequest;
import moblie.bikerenterz.model.LinkWalletResponse;
import moblie.bikerenterz.model.ReserveBikeRequest;
import moblie.bikerenterz.model.ReserveBikeResponse;
import moblie.bikerenterz.model.ReserveRescheduleRequest;
import moblie.bikerenterz.model.ReserveRescheduleResponse;
import moblie.bikerenterz.model.SignInResponseData;
import moblie.bikerenterz.model.SmartRidePayOutstandingAmountRequest;
import moblie.bikerenterz.model.SmartRidePayOutstandingAmountResponse;
import moblie.bikerenterz.model.SmartStartRideRequest;
import moblie.bikerenterz.model.SmartStartRideResponse;
import moblie.bikerenterz.model.UPImakePaymentRequest;
import moblie.bikerenterz.model.UPImakePaymentResponse;
import moblie.bikerenterz.model.UpdateWalletTransactionStatusRequest;
import moblie.bikerenterz.mvvm.ApiResponse;
import moblie.bikerenterz.mvvm.MainViewModel;
import moblie.bikerenterz.mvvm.ViewModelFactory;
import moblie.bikerenterz.persistance.ManageSharedPreferences;
import moblie.bikerenterz.shimmer.ShimmerLayout;
import moblie.bikerenterz.utils.AppUtils;
import moblie.bikerenterz.utils.WalletCallbackMethods;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentsScreen extends BaseActivity implements View.OnClickListener, WalletCallbackMethods.OnCustomStateListener {

    public Context context;
    public ManageSharedPreferences sharedPreferences;
    public SignInResponseData signInData = null;
    /**
     * rideComingFrom picks the flow: "eCycle" or "MOTORCYCLE". paymentFor tells a first booking
     * from a reschedule and, for cycles, from an outstanding payment. Both are compared with
     * equalsIgnoreCase in onClick and the response handlers, so both must be non-null once payment
     * options are shown.
     */
    public String rideComingFrom = null, paymentFor;
    /**
     * payableAmount is the single figure sent in every payment, debit, reservation and
     * subscription request, and it is shown in the header. insuranceAmount is used only in the
     * motorcycle reservation request.
     */
    public double payableAmount = 0.0, insuranceAmount = 0.0;
    public BikeListModel bikeListModel = null;
    public String startDate, endDate;
    public String promoCode = null;
    public String vehicleType = null;
    /**
     * Filled from the reserve or reschedule response and passed to the card web view as
     * "access_code". It stays empty until one of those responses succeeds.
     */
    public String ccavenueAccessCode = "";
    public GetPriceData priceData;
    public boolean isAddon;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    public TextView toolbar_title;
    @BindView(R.id.txt_payble_amount)
    public TextView txt_payble_amount;
    @BindView(R.id.paytment_option)
    public LinearLayout paytment_option;
    @BindView(R.id.shimmer_layout)
    public ShimmerLayout shimmer_layout;
    //Launch CCAvenue
    @BindView(R.id.lnr_ccavenue_main_layout)
    public LinearLayout lnr_ccavenue_main_layout;
    @BindView(R.id.rl_ccavenue_layout)
    public RelativeLayout rl_ccavenue_layout;
    //paytm wallet
    @BindView(R.id.lnr_wallet_layout)
    public LinearLayout lnr_wallet_layout;
    @BindView(R.id.mobikwik_progress)
    public ProgressBar mobikwik_progress;
    @BindView(R.id.paytm_progress)
    public ProgressBar paytm_progress;
    @BindView(R.id.phonepe_progress)
    public ProgressBar phonepe_progress;
    @BindView(R.id.rl_paytm_wallet_layout)
    public RelativeLayout rl_paytm_wallet_layout;
    @BindView(R.id.txt_paytm_pay)
    public TextView txt_paytm_pay;
    @BindView(R.id.txt_paytm_link)
    public TextView txt_paytm_link;
    @BindView(R.id.txt_paytm_add_money)
    public TextView txt_paytm_add_money;
//mobikwik
    @BindView(R.id.rl_mobikwik_wallet_layout)
    public RelativeLayout rl_mobikwik_wallet_layout;
    @BindView(R.id.txt_mobikwik_link)
    public TextView txt_mobikwik_link;
    @BindView(R.id.txt_mobikwik_pay)
    public TextView txt_mobikwik_pay;
    @BindView(R.id.txt_mobikwik_add_money)
    public TextView txt_mobikwik_add_money;
    //upi
    @BindView(R.id.lnr_upi_section_layout)
    public LinearLayout lnr_upi_section_layout;
    @BindView(R.id.rl_dbs_upi_layout)
    public RelativeLayout rl_dbs_upi_layout;
    @BindView(R.id.txt_dbs_upi)
    public TextView txt_dbs_upi;
    //phone pay
    @BindView(R.id.rl_phone_pe_layout)
    public RelativeLayout rl_phone_pe_layout;
    /**
     * The label of this button decides what a tap does: "Pay" starts a booking and any other text
     * starts linking. handleWalletBalance and onClick rewrite the label.
     */
    @BindView(R.id.txt_phone_add)
    public TextView txt_phone_add;
    @BindView(R.id.txt_upi_add)
    public TextView txt_upi_add;
    @BindView(R.id.txt_phone_pe_upi_id)
    public TextView txt_phone_pe_upi_id;

    @BindView(R.id.cardview_subscription_details)
    public CardView cardview_subscription_details;
    @BindView(R.id.cardview_coupon_details)
    public CardView cardview_coupon_details;
    @BindView(R.id.txt_pack_msg)
    public TextView txt_pack_msg;
    @BindView(R.id.text_vehicle_id)
    public TextView text_vehicle_id;
    @BindView(R.id.txt_selected_subscription_days)
    public TextView txt_selected_subscription_days;
    @BindView(R.id.txt_selected_subscription_price)
    public TextView txt_selected_subscription_price;
    @BindView(R.id.txt_selected_subscription_station)
    public TextView txt_selected_subscription_station;
    @BindView(R.id.txt_from_date_long)
    public TextView txt_from_date_long;
    @BindView(R.id.txt_to_date_long)
    public TextView txt_to_date_long;
    @BindView(R.id.txt_coupon_code)
    public TextView txt_coupon_code;
    @BindView(R.id.txt_coupon_code_remove)
    public TextView txt_coupon_code_remove;
    @BindView(R.id.relative_add_on_details)
    public RelativeLayout relative_add_on_details;

    /**
     * loadingPending is true only until the first LOADING state. That first load shows the shimmer
     * placeholder, and every later request shows the progress dialog. isLinking switches
     * linkWallet from the balance/link request to the unlink or verify request. One flag serves
     * all wallets.
     */
    public boolean loadingPending, isLinking;
    public String city = null;
    /**
     * bookingId is overwritten by whichever reserve, reschedule, start-ride, extend, outstanding
     * or subscription response came last. Debit, UPI and card requests then read it as the order
     * to pay for. paymentVia is set only on the cycle subscription wallet path.
     */
    public String bookingId = null, paymentVia = null;
    /**
     * When set, exactly one later DebitWalletMoneyResponse is dropped by handlePaymentResponse,
     * and the flag is then cleared. volatile makes a write from one thread visible to the others.
     */
    public volatile boolean ignoreDebitResponse;
    /**
     * Request code for the UPI chooser started in launchUpiIntent. onActivityResult acts only on
     * results that carry this same value.
     */
    public int requestCode = 1;

    public MainViewModel viewModel;
    @Inject
    public ViewModelFactory viewModelFactory;
    /**
     * Written by onClick and by every linkWallet call. The reserve and reschedule handlers read it
     * later to choose CCAvenue, DBS_UPI or a wallet debit, so the route follows whichever write
     * came last.
     */
    public String walletName = null;
    /**
     * Kept from the create-subscription reply so that the Retry button of a failed confirmation
     * can resend confirmSubscription for the same order.
     */
    public String subscriptionOrderId;

    public String vehicleNumber = null, unit = null;
    public int duration = 0;
    public long pickupTime = 0;
    public String stationId;
    public boolean isMarkerClicked;
    public String receiverVpa = null;
    /**
     * orderId comes from the eCycle intent and identifies the ride that is extended or settled.
     * transactionId is copied from server replies and placed into the UPI URI and the subscription
     * confirmation.
     */
    public String orderId = null, transactionId;
    /**
     * addOnId becomes the only entry of the add-on list in createSubscription, and a null id
     * leaves that list empty.
     */
    public String addOnId = null, addOnName = null, addOnPrice = null;
    public String modelName = "";

    public String rideType;
    /**
     * These motorcycle reschedule figures come from the intent. rescheduleBooking passes them
     * straight into ReserveRescheduleRequest.
     */
    public double extraDistanceAdded, extensionCharge, totalExtensionPrice, extensionPenalty;

    /**
     * These flags and redeemedCredit are not used for any decision here. They are forwarded as
     * extras to whichever screen follows payment.
     */
    public boolean isInsurance;
    public boolean isPromocode;
    public boolean isCreditApplied;
    public double redeemedCredit;


    /**
     * Builds the screen and reads the launching Intent by flow. It ends by starting the
     * payment-methods request, whose LOADING state shows the shimmer.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payments_screen);

        context = this;
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.btn_close_white);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        sharedPreferences = ManageSharedPreferences.getInstance();

        ((BikeRenterzApplicationClass) getApplication()).getAppComponent().injectPaymentsScreen(this);
        // The factory field is filled by the injection call just above, so the provider must run
        // after it. The ViewModel is tied to this activity's lifecycle.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(MainViewModel.class);
        // Every request made through viewModel reports on this one LiveData. handleApiResponse
        // must therefore tell the replies apart by their data type and request tag.
        viewModel.getResponseLiveData().observe(this, apiResponse -> handleApiResponse(apiResponse));

        // Signed-in user details are parsed from the stored user-info string. confirmBooking and
        // the wallet link flow read the name, email and phone from them.
        signInData = AppUtils.getSignInData(ManageSharedPreferences.getInstance().retrieveString(this, ManageSharedPreferences.userInfo));

        Intent intent = getIntent();
        // With no "rideComingFrom" extra, neither branch below runs and rideComingFrom stays null.
        // Later handlers call equalsIgnoreCase on it, so callers must always supply it.
        if (intent.getStringExtra("rideComingFrom") != null) {
            rideComingFrom = intent.getStringExtra("rideComingFrom");

            switch (rideComingFrom) {
                // Cycle flow. The amount, vehicle, station, duration and pickup time are kept for
                // startSmartRide, createSubscription, extendCycle or payOutstandingAmount. Which
                // of these runs depends on rideType and paymentFor.
                case "eCycle":
                    paymentFor = intent.getStringExtra("paymentFor");
                    payableAmount = intent.getDoubleExtra("payableAmount", 0.0d);
                    city = intent.getStringExtra("city");
                    vehicleNumber = intent.getStringExtra("vehicleNumber");
                    promoCode = intent.getStringExtra("mPromoCode");
                    // Duration arrives as a long extra and is narrowed to int for the cycle
                    // requests. A missing extra gives 0.
                    duration = (int) intent.getLongExtra("duration", 0);
                    unit = intent.getStringExtra("unit");
                    pickupTime = intent.getLongExtra("selected_timestamp", 0);
                    stationId = intent.getStringExtra("stationId");
                    vehicleType = intent.getStringExtra("vehicleType");
                    rideType = intent.getStringExtra("rideType");
                    orderId = intent.getStringExtra("orderId");
                    isAddon = intent.getBooleanExtra("isAddon", false);
                    isMarkerClicked = intent.getBooleanExtra("isMarkerClicked", false);
                    modelName = intent.getStringExtra("modelName");
                    addOnName = intent.getStringExtra("addOnName");
                    addOnPrice = intent.getStringExtra("addOnPrice");
                    // rideType must be present for cycle launches. "SHORT_RIDE" hides the
                    // subscription and coupon cards, and any other value is shown as a
                    // subscription summary.
                    if (rideType.equalsIgnoreCase("SHORT_RIDE")) {
                        cardview_subscription_details.setVisibility(View.GONE);
                        text_vehicle_id.setVisibility(View.GONE);
                        cardview_coupon_details.setVisibility(View.GONE);
                        txt_pack_msg.setText("Ride");
                    } else {
                        cardview_subscription_details.setVisibility(View.VISIBLE);
                        // The add-on row is hidden only for an empty name. A null addOnName leaves
                        // the row as the layout defines it.
                        if (addOnName != null && addOnName.isEmpty()) {
                            relative_add_on_details.setVisibility(View.GONE);
                        }
                        text_vehicle_id.setVisibility(View.VISIBLE);
                        txt_selected_subscription_days.setText(getIntent().getStringExtra("addOnName"));
                        txt_selected_subscription_price.setText(getResources().getString(R.string.currencey_symbol) + AppUtils.formatAmount(payableAmount));
                        txt_selected_subscription_station.setText(getIntent().getStringExtra("subscriptionStation"));
                        txt_from_date_long.setText(getIntent().getStringExtra("fromDateLong"));
                        txt_to_date_long.setText(getIntent().getStringExtra("toDateLong"));
                        txt_coupon_code.setText(getIntent().getStringExtra("mPromoCode"));
                        text_vehicle_id.setText(getIntent().getStringExtra("vehicleNumber"));

                        // For a reschedule, the date lines show the extended range and replace the
                        // dates set just above. paymentFor must be non-null here.
                        if (getIntent().getStringExtra("paymentFor").equalsIgnoreCase("RESCHEDULE")) {
                            txt_from_date_long.setText(getIntent().getStringExtra("fromDateExtendBooking"));
                            txt_to_date_long.setText(getIntent().getStringExtra("toDateExtendBooking"));
                        }
                        boolean promocodeApplied = getIntent().getBooleanExtra("isPromoCodeApplied", false);
                        // The coupon card appears only when the caller says a promo code was
                        // applied. Otherwise it stays hidden even when "mPromoCode" holds text.
                        cardview_coupon_details.setVisibility(promocodeApplied ? View.VISIBLE : View.GONE);
                        addOnId = intent.getStringExtra("addOnID");
                        // The heading shows the add-on name when one exists. For example, null or
                        // "" gives "Subscription".
                        if (addOnName != null && addOnName.length() != 0) {
                            txt_pack_msg.setText(addOnName);
                        } else {
                            txt_pack_msg.setText("Subscription");
                        }
                    }
                    break;
                // Motorcycle flow. The booking summary cards are hidden, and the parcelable bike
                // and price data are kept because confirmBooking builds the reservation request
                // from them.
                case "MOTORCYCLE":
                    cardview_subscription_details.setVisibility(View.GONE);
                    cardview_coupon_details.setVisibility(View.GONE);
                    paymentFor = intent.getStringExtra("paymentFor");
                    payableAmount = intent.getDoubleExtra("payableAmount", 0.0d);
                    city = intent.getStringExtra("city");
                    // The booking id comes from the key "orderID", with capital ID. The cycle
                    // branch reads the different key "orderId" into the orderId field.
                    bookingId = intent.getStringExtra("orderID");
                    promoCode = intent.getStringExtra("mPromoCode");
                    vehicleType = intent.getStringExtra("vehicleType");

                    // bikeListModel and priceData must be present for a motorcycle booking.
                    // confirmBooking and handleReserveBikeResponse dereference them without
                    // checks.
                    bikeListModel = getIntent().getParcelableExtra("bikeListModel");
                    startDate = getIntent().getStringExtra("startDate");
                    endDate = getIntent().getStringExtra("endDate");
                    priceData = getIntent().getParcelableExtra("priceData");
                    insuranceAmount = intent.getDoubleExtra("insuranceAmount", 0.0d);

                    // These extension figures and the discount flags below default to 0 or false.
                    // rescheduleBooking and the follow-up screens use them.
                    extraDistanceAdded = intent.getDoubleExtra("extraDistanceAdded", 0.0d);
                    extensionCharge = intent.getDoubleExtra("extensionCharge", 0.0d);
                    totalExtensionPrice = intent.getDoubleExtra("totalExtensionPrice", 0.0d);
                    extensionPenalty = intent.getDoubleExtra("extensionPenalty", 0.0d);
                    isInsurance = getIntent().getBooleanExtra("isInsurance", false);
                    isPromocode = getIntent().getBooleanExtra("isPromocode", false);
                    isCreditApplied = getIntent().getBooleanExtra("isCreditApplied", false);
                    redeemedCredit = intent.getDoubleExtra("redeemedCredit", 0.0d);

                    break;
            }
        }

        // Set before the first request so that its LOADING state shows the shimmer rather than a
        // progress dialog.
        loadingPending = true;


        // init must run before loadPaymentMethods. init hides all options and registers listeners,
        // and the reply to the load then makes the allowed options visible.
        init();
        loadPaymentMethods();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            finish();
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        // Routes a tap to the request for the chosen method. Each pay path records the method in
        // walletName before requesting, because the reply handlers read it to decide the next
        // step.
        switch (view.getId()) {
            // The card gateway path goes through a reservation or reschedule first. The web view
            // opens only after that reply supplies the access code and booking id.
            case R.id.rl_ccavenue_layout:
                walletName = "CCAvenue";
                if (paymentFor.equalsIgnoreCase("BOOKING")) {
                    confirmBooking("CCAvenue");
                } else {
                    rescheduleBooking("CCAvenue");
                }
                break;
            case R.id.txt_mobikwik_add_money:
                showInsufficientBalanceDialog("mobikwik");
                break;
            // Starts the link request for this wallet. Whether it links, unlinks or verifies
            // depends on isLinking at the moment of the call.
            case R.id.txt_mobikwik_link:
                walletName = "mobikwik";
                linkWallet("mobikwik");
                break;
            // This wallet's pay button acts only in the motorcycle flow. In the cycle flow a tap
            // on it does nothing.
            case R.id.txt_mobikwik_pay:
                if (rideComingFrom.equalsIgnoreCase("MOTORCYCLE")) {
                    walletName = "mobikwik";
                    if (paymentFor.equalsIgnoreCase("BOOKING")) {
                        confirmBooking("MOBIKWIK_WALLET");
                    } else {
                        rescheduleBooking("MOBIKWIK_WALLET");
                    }
                }
                break;
            case R.id.txt_paytm_add_money:
                showInsufficientBalanceDialog("paytm");
                break;
            case R.id.txt_paytm_link:
                walletName = "paytm";
                linkWallet("paytm");
                break;
            case R.id.txt_paytm_pay:
                if (rideComingFrom.equalsIgnoreCase("MOTORCYCLE")) {
                    walletName = "paytm";
                    if (paymentFor.equalsIgnoreCase("BOOKING")) {
                        confirmBooking("PAYTM_WALLET");
                    } else {
                        rescheduleBooking("PAYTM_WALLET");
                    }
                } else if (rideComingFrom.equalsIgnoreCase("eCycle")) {
                    // Cycle payments go straight to the matching cycle request with the wallet as
                    // payment type. An unknown paymentFor value falls through without a request.
                    switch (paymentFor) {
                        case "BOOKING":
                            // Only "LONG_RIDE" creates a subscription, and it records paymentVia
                            // for handleSubscriptionCreated. Any other ride type starts a metered
                            // ride.
                            if (rideType.equalsIgnoreCase("LONG_RIDE")) {
                                paymentVia = "PAYTM_WALLET";
                                createSubscription("PAYTM_WALLET");
                            } else {
                                startSmartRide("PAYTM_WALLET");
                            }
                            break;
                        // The outstanding request reuses the orderId read from the intent. Its
                        // reply is handled inline in handlePaymentResponse.
                        case "OUTSTANDING":
                            payOutstandingAmount(orderId, "PAYTM_WALLET");
                            break;
                        case "RESCHEDULE":
                            extendCycle("PAYTM_WALLET");
                            break;
                    }
                }
                break;
            case R.id.txt_phone_add:
                walletName = "phonepe";

                // The label compare ignores case and surrounding spaces. " pay " counts as Pay,
                // and "Link" starts linking.
                boolean phonepayClicked = txt_phone_add.getText().toString().trim().equalsIgnoreCase("Pay");
                if (phonepayClicked) {
                    if (paymentFor.equalsIgnoreCase("BOOKING")) {
                        confirmBooking("PHONEPE");
                    } else {
                        rescheduleBooking("PHONEPE");
                    }
                } else {
                    // Forcing isLinking makes the linkWallet call below send the phone
                    // verification request rather than a balance or link request. The UPI id label
                    // is hidden meanwhile.
                    isLinking = true;
                    txt_phone_add.setVisibility(View.VISIBLE);
                    txt_phone_add.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_background_green_rect));
                    txt_phone_add.setBackgroundTintList(getResources().getColorStateList(R.color.line_color));
                    txt_phone_add.setText("Link");
                    txt_phone_pe_upi_id.setVisibility(View.GONE);
                    linkWallet("phonepe");
                }

                break;
            case R.id.txt_upi_add:
                // Cycle UPI payments create a subscription for "LONG_RIDE" and start a ride
                // otherwise. Motorcycle UPI payments go through a reservation or reschedule like
                // the card path.
                walletName = "DBS_UPI";
                if (rideComingFrom.equalsIgnoreCase("eCycle")) {
                    if (rideType.equalsIgnoreCase("LONG_RIDE")) {
                        createSubscription(walletName);
                    } else {
                        startSmartRide(walletName);
                    }
                } else {
                    if (paymentFor.equalsIgnoreCase("BOOKING")) {
                        confirmBooking(walletName);
                    } else {
                        rescheduleBooking(walletName);
                    }
                }
                break;
        }
    }

    /**
     * Shows the amount and hides every payment section, so a method appears only after
     * handlePaymentMethods lists it. It also attaches the click handlers and registers for wallet
     * callbacks.
     */
    public void init() {
        txt_payble_amount.setText(getResources().getString(R.string.currencey_symbol) + AppUtils.formatAmount(payableAmount));

        // Every container and row starts hidden, including the two repeated lines. Showing a
        // method later needs both its section container and its own row made visible.
        lnr_ccavenue_main_layout.setVisibility(View.GONE);
        rl_ccavenue_layout.setVisibility(View.GONE);
        lnr_wallet_layout.setVisibility(View.GONE);
        rl_paytm_wallet_layout.setVisibility(View.GONE);
        lnr_upi_section_layout.setVisibility(View.GONE);
        rl_dbs_upi_layout.setVisibility(View.GONE);
        lnr_upi_section_layout.setVisibility(View.GONE);
        rl_phone_pe_layout.setVisibility(View.GONE);
        lnr_wallet_layout.setVisibility(View.GONE);
        rl_mobikwik_wallet_layout.setVisibility(View.GONE);

        txt_paytm_link.setOnClickListener(this);
        txt_paytm_pay.setOnClickListener(this);
        txt_paytm_add_money.setOnClickListener(this);

        txt_mobikwik_link.setOnClickListener(this);
        txt_mobikwik_pay.setOnClickListener(this);
        txt_mobikwik_add_money.setOnClickListener(this);

        txt_phone_add.setOnClickListener(this);
        txt_upi_add.setOnClickListener(this);
        rl_ccavenue_layout.setOnClickListener(this);
        // Registers this activity with the WalletCallbackMethods singleton, so that wallet results
        // reported elsewhere call stateChanged here.
        WalletCallbackMethods.getInstance().setOnCustomStateListener(this);
    }

    /**
     * Requests the payment methods for the city with the stored auth token. When offline, it shows
     * a toast and a dialog whose Retry calls this method again and whose Cancel closes the screen.
     */
    public void loadPaymentMethods() {
        if (AppUtils.isNetworkAvailable(context)) {
            viewModel.getPaymentMethods(sharedPreferences.retrieveString(context, ManageSharedPreferences.authToken), city);
        } else {
            AppUtils.showToast(context, getResources().getString(R.string.error_network));
            AppUtils.showAlertDialog(PaymentsScreen.this, getResources().getString(R.string.error_network), "Retry", "Cancel", v -> loadPaymentMethods(), v -> finish(), true);
        }
    }


    /**
     * On success, shows each method the server lists for this flow and starts a balance or link
     * check for each wallet. On error, shows a dialog that closes the screen.
     */
    public void handlePaymentMethods(GetPaymentMethodsResponse getPaymentMethodsResponse) {
        if (getPaymentMethodsResponse.getErrorCode() == 0) {
            hideShimmerShowOptions();
            List<AppConstants.PaymentType> methods;
            // Motorcycle launches use the long-ride list. Every cycle launch, subscriptions
            // included, uses the short-ride list.
            if (rideComingFrom.equalsIgnoreCase("MOTORCYCLE")) {
                methods = getPaymentMethodsResponse.getData().getLongRidePaymentMethods();
            } else {
                methods = getPaymentMethodsResponse.getData().getShortRidePaymentMethods();
            }

            for (AppConstants.PaymentType method : methods) {
                switch (method) {
                    case PAYTM:
                        lnr_wallet_layout.setVisibility(View.VISIBLE);
                        rl_paytm_wallet_layout.setVisibility(View.VISIBLE);
                        txt_paytm_link.setVisibility(View.GONE);
                        txt_paytm_add_money.setVisibility(View.GONE);
                        // The wallet row shows a spinner until handleWalletBalance replaces it
                        // with Pay, Add Money or Link.
                        paytm_progress.setVisibility(View.VISIBLE);
                        linkWallet("paytm");
                        break;
                    case MOBIKWIK:

                        lnr_wallet_layout.setVisibility(View.VISIBLE);
                        // This wallet is offered only below 10000. For example, 12000 hides the
                        // row and sends no request, while 9999.5 shows the row and starts the
                        // balance or link check.
                        if (payableAmount >= 10000) {
                            rl_mobikwik_wallet_layout.setVisibility(View.GONE);
                        } else {
                            txt_mobikwik_link.setVisibility(View.GONE);
                            mobikwik_progress.setVisibility(View.VISIBLE);
                            linkWallet("mobikwik");
                            rl_mobikwik_wallet_layout.setVisibility(View.VISIBLE);
                        }
                        break;
                    case CCAVENUE:
                        lnr_ccavenue_main_layout.setVisibility(View.VISIBLE);
                        rl_ccavenue_layout.setVisibility(View.VISIBLE);
                        break;
                    case DBS_UPI:
                        lnr_upi_section_layout.setVisibility(View.VISIBLE);
                        rl_dbs_upi_layout.setVisibility(View.VISIBLE);
                        break;
                    // Shown inside the UPI section. The Pay or Link label is hidden until the
                    // linkWallet reply sets one.
                    case PHONEPE:
                        lnr_upi_section_layout.setVisibility(View.VISIBLE);
                        rl_phone_pe_layout.setVisibility(View.VISIBLE);
                        txt_phone_add.setVisibility(View.GONE);
                        phonepe_progress.setVisibility(View.VISIBLE);
                        linkWallet("phonepe");
                        break;

                }
            }
        } else {
            AppUtils.printLog("Response", "1--error");
            hideShimmerShowOptions();
            // A non-zero error code ends the checkout. The dialog has only an OK button, and it
            // finishes the activity.
            AppUtils.showAlertDialog(PaymentsScreen.this, getString(R.string.error_default), "", "OK", null, v -> {
                finish();
            }, false);
        }
    }

    /**
     * Offers to open the add-money screen for the given wallet. This screen is not finished, so
     * the user returns here after topping up.
     */
    public void showInsufficientBalanceDialog(String walletName) {
        AppUtils.showConfirmDialog(context, "", "Your wallet balance is insufficient Please add balance for the ride.",
                "ADD",
                "CANCEL", v -> {
                    Intent intent = new Intent(context, ActivityAddMoneyToWallet.class);
                    intent.putExtra("WalletName", walletName);
                    intent.putExtra("WalletBalance", "");
                    // The cart value travels as a string built from the double, so 150.0 becomes
                    // "150.0". The balance and order id are sent empty.
                    intent.putExtra("CartValue", "" + payableAmount);
                    intent.putExtra("orderId", "");
                    intent.putExtra("isDarkMode", false);
                    startActivity(intent);
                }
                , null);
    }

    /**
     * Records the wallet and, when online, sends one of three requests. With isLinking false it
     * sends the balance/link request. With isLinking true it sends unlink for the two card
     * wallets, or verify for the phone wallet with the user's email and phone.
     */
    public void linkWallet(String walletName) {
        // Overwrites the shared walletName. Calling this for several wallets in a row, as
        // handlePaymentMethods does, leaves the last one recorded.
        this.walletName = walletName;
        if (AppUtils.isNetworkAvailable(context)) {
            LinkWalletRequest request = new LinkWalletRequest();
            request.setAmount(payableAmount);
            request.setWalletName(walletName);
            request.setAuthToken(AppUtils.getAuthToken(context));
            // An unknown wallet name with isLinking set matches no case, and no request is sent.
            if (!isLinking) {
                viewModel.linkWallet(request, AppUtils.getAuthToken(PaymentsScreen.this));
            } else {
                switch (walletName) {
                    case "mobikwik":
                    case "paytm":
                        viewModel.unlinkWallet(request, AppUtils.getAuthToken(context));
                        break;
                    case "phonepe":
                        // signInData must be non-null here, because the phone verification request
                        // needs the user's email and phone number.
                        request.setEmail(signInData.getEmail());
                        request.setMobileNumber(signInData.getPhoneNumber());
                        viewModel.verifyWalletLink(request);
                        break;
                }
            }
        } else {
            AppUtils.showToast(context, getResources().getString(R.string.error_network));
        }
    }


    /**
     * Sets a wallet row from a balance reply. walletName arrives as the request tag, not from the
     * field. A success with funds shows Pay, a success without funds shows Add Money, and an error
     * shows Link.
     */
    public void handleWalletBalance(GetWalletBalanceResponse getWalletBalanceResponse, String walletName) {
        if (getWalletBalanceResponse.getErrorCode() == 0) {
            if (getWalletBalanceResponse.getData() != null) {
                if (walletName.equalsIgnoreCase("paytm")) {
                    // The server decides sufficiency for this wallet. For the other card wallet
                    // the app compares the amounts itself below.
                    if (getWalletBalanceResponse.getData().isFundsSufficient()) {
                        paytm_progress.setVisibility(View.GONE);
                        txt_paytm_add_money.setVisibility(View.GONE);
                        txt_paytm_pay.setVisibility(View.VISIBLE);
                        txt_paytm_pay.setText("Pay");
                        txt_paytm_link.setVisibility(View.GONE);
                    } else {
                        txt_paytm_link.setVisibility(View.GONE);
                        txt_paytm_pay.setVisibility(View.GONE);
                        txt_paytm_add_money.setVisibility(View.VISIBLE);
                        paytm_progress.setVisibility(View.GONE);
                    }
                } else if (walletName.equalsIgnoreCase("mobikwik")) {
                    if (getWalletBalanceResponse.getData().getWalletBalance() != null) {
                        // The balance string must parse as a double and is compared with the
                        // payable amount. For example, "250.00" against 199 shows Pay, while "150"
                        // against 199 shows Add Money. A null balance leaves the spinner and
                        // buttons unchanged.
                        if (Double.parseDouble(getWalletBalanceResponse.getData().getWalletBalance()) >= payableAmount) {
                            txt_mobikwik_pay.setVisibility(View.VISIBLE);
                            txt_mobikwik_pay.setText("Pay");
                            txt_mobikwik_link.setVisibility(View.GONE);
                            txt_mobikwik_add_money.setVisibility(View.GONE);
                            mobikwik_progress.setVisibility(View.GONE);
                        } else {
                            txt_mobikwik_link.setVisibility(View.GONE);
                            txt_mobikwik_pay.setVisibility(View.GONE);
                            mobikwik_progress.setVisibility(View.GONE);
                            txt_mobikwik_add_money.setVisibility(View.VISIBLE);
                        }
                    }

                } else if (walletName.equalsIgnoreCase("phonepe")) {
                    // Any successful reply for the phone wallet relabels its button "Pay" and
                    // restyles it. onClick then treats the next tap as a payment.
                    AppUtils.printLog("WalletResponse", "walletName: " + this.walletName);
                    phonepe_progress.setVisibility(View.GONE);
                    txt_phone_add.setVisibility(View.VISIBLE);
                    txt_phone_add.setBackground(getResources().getDrawable(R.drawable.background_black_green));
                    txt_phone_add.setText("Pay");
                    txt_phone_pe_upi_id.setVisibility(View.GONE);
                }
            }
        } else {
            // An error reply means the wallet is not linked. The row switches to a Link button.
            switch (walletName) {
                case "paytm":
                    // Setting isLinking makes the next linkWallet call for any wallet send unlink
                    // or verify rather than a balance request.
                    isLinking = true;
                    paytm_progress.setVisibility(View.GONE);
                    txt_paytm_pay.setVisibility(View.GONE);
                    txt_paytm_add_money.setVisibility(View.GONE);
                    txt_paytm_link.setVisibility(View.VISIBLE);
                    break;
                case "mobikwik":
                    isLinking = true;
                    txt_mobikwik_pay.setVisibility(View.GONE);
                    mobikwik_progress.setVisibility(View.GONE);
                    txt_mobikwik_add_money.setVisibility(View.GONE);
                    txt_mobikwik_link.setVisibility(View.VISIBLE);
                    break;
                // Any wallet name other than the two card wallets lands here. The phone wallet
                // button is reset to a tinted "Link".
                default:
                    phonepe_progress.setVisibility(View.GONE);
                    txt_phone_add.setVisibility(View.VISIBLE);
                    txt_phone_add.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_background_green_rect));
                    txt_phone_add.setBackgroundTintList(getResources().getColorStateList(R.color.line_color));
                    txt_phone_add.setText("Link");
                    break;
            }
        }
    }

    /**
     * On a successful link request, clears isLinking and opens the OTP screen with the wallet, the
     * amount as text and the user's phone. A failure shows the server message, and a null reply is
     * ignored.
     */
    public void handleLinkWalletResponse(LinkWalletResponse linkWalletResponse) {
        if (linkWalletResponse != null) {
            if (linkWalletResponse.getErrorCode() == 0) {
                isLinking = false;
                Intent intent = new Intent(context, ActivityWalletVerifyOTP.class);
                intent.putExtra("walletname", walletName);
                intent.putExtra("amount", payableAmount + "");
                intent.putExtra("phone", signInData.getPhoneNumber());
                startActivity(intent);
            } else {
                AppUtils.showToast(context, linkWalletResponse.getErrorMessage());
            }
        }
    }

    /*debit from wallet*/
    public void debitWallet(String walletName, String bikeModel, String stationName) {
        // Builds the debit request from the current walletName, amount and bookingId. That id must
        // already be set by a reserve or reschedule reply. Model and station name may be empty, as
        // they are for reschedules.
        DebitWalletMoneyRequest debitWalletMoneyRequest = new DebitWalletMoneyRequest();
        debitWalletMoneyRequest.setAuthToken(AppUtils.getAuthToken(context));
        debitWalletMoneyRequest.setWalletName(walletName);
        debitWalletMoneyRequest.setAmount(payableAmount);
        debitWalletMoneyRequest.setOrderId(bookingId);

        debitWalletMoneyRequest.setBikeModel(bikeModel);
        debitWalletMoneyRequest.setStationName(stationName);
        debitWalletMoneyRequest.setPaymentFor(paymentFor);
        debitWalletMoneyRequest.setBookingSource("Android");
        viewModel.debitWallet(debitWalletMoneyRequest);
    }

    // Wallet callback: refreshes the wallet state and reports the transaction status
    @Override
    public void stateChanged() {
        // The wallet result is read from the singleton on the calling thread and captured in
        // finals before the post.
        final String walletName = WalletCallbackMethods.getInstance().getWalletName();
        final String orderId = WalletCallbackMethods.getInstance().getOrderId();
        final String status = WalletCallbackMethods.getInstance().getStatus();
        final String statusCode = WalletCallbackMethods.getInstance().getStatusCode();
        final String statusMessage = WalletCallbackMethods.getInstance().getStatusMessage();
        final String txnId = WalletCallbackMethods.getInstance().getTxnId();
        final Double amount = WalletCallbackMethods.getInstance().getAmount();
        // The UI and ViewModel work is posted to the main looper, so this callback may arrive on
        // any thread.
        Handler handler = new Handler(Looper.getMainLooper());


        handler.post(new Runnable() {
            @Override
            public void run() {
                // Refreshes the wallet row: isLinking is cleared so linkWallet sends the
                // balance/link request for the wallet that just changed.
                isLinking = false;
                linkWallet(walletName);
                // status must be non-null. A blank status only refreshes the row, while a
                // non-blank one also reports the transaction to the server.
                if (status.trim().length() > 0) {
                    // Set before the status update is sent, so that the next
                    // DebitWalletMoneyResponse handled on this screen is skipped instead of
                    // booking again.
                    ignoreDebitResponse = true;
                    UpdateWalletTransactionStatusRequest updateWalletTransactionStatusRequest = new UpdateWalletTransactionStatusRequest();
                    updateWalletTransactionStatusRequest.setAuthToken(AppUtils.getAuthToken(context));
                    updateWalletTransactionStatusRequest.setWalletName(walletName);
                    updateWalletTransactionStatusRequest.setOrderId(orderId);
                    updateWalletTransactionStatusRequest.setStatus(status);
                    updateWalletTransactionStatusRequest.setStatusCode(statusCode);
                    updateWalletTransactionStatusRequest.setStatusMessage(statusMessage);
                    updateWalletTransactionStatusRequest.setAmount(amount);
                    updateWalletTransactionStatusRequest.setTxnId(txnId);
                    viewModel.updateWalletTransactionStatus(updateWalletTransactionStatusRequest);
                }
            }
        });
    }


    /**
     * A successful UPI collect request hands all booking and pricing data to the UPI status screen
     * and closes this one. An error shows the server message and stays.
     */
    public void handleUpiPaymentResponse(UPImakePaymentResponse UPImakePaymentResponse) {
        if (UPImakePaymentResponse.getErrorCode() == 0) {
            Intent upiIntent = new Intent(context, UPIActivity.class);
            upiIntent.putExtra("paymentType", paymentFor);
            upiIntent.putExtra("rideType", vehicleType);
            upiIntent.putExtra("bookingID", bookingId);
            upiIntent.putExtra("startDate", startDate);
            upiIntent.putExtra("endDate", endDate);
            upiIntent.putExtra("bikeListModel", bikeListModel);
            upiIntent.putExtra("priceResponse", priceData);
            upiIntent.putExtra("totalAmount", payableAmount);
            upiIntent.putExtra("isInsurance", isInsurance);
            upiIntent.putExtra("isPromocode", isPromocode);
            upiIntent.putExtra("promoCode", promoCode);
            upiIntent.putExtra("isCreditApplied", isCreditApplied);
            upiIntent.putExtra("redeemedCredit", redeemedCredit);
            startActivity(upiIntent);
            finish();
        } else {
            AppUtils.showToast(context, UPImakePaymentResponse.getErrorMessage());
        }
    }

    /*handle wallet success response*/
    public void handleWalletDebit(DebitWalletMoneyResponse debitWalletMoneyResponse) {
        // A null reply or a non-zero code shows a toast. A null reply falls back to the default
        // error text.
        if (debitWalletMoneyResponse != null && debitWalletMoneyResponse.getErrorCode() == 0) {
            AppUtils.printLog("Response", "Booking: " + debitWalletMoneyResponse.getErrorCode() + ", " + debitWalletMoneyResponse.getData().getOrderId());
            // An order id means the debit completed. It is stored in preferences and the booking
            // confirmation screen opens. If there is no order id, a returned URL is checked next,
            // and when both are null nothing happens.
            if (debitWalletMoneyResponse.getData().getOrderId() != null) {
                sharedPreferences.putString(context, debitWalletMoneyResponse.getData().getOrderId(), ManageSharedPreferences.orderId);
                navigateAfterPayment(debitWalletMoneyResponse);
            } else if (debitWalletMoneyResponse.getData().getUrl() != null) {
                AppUtils.printLog("TestPrice", "PaymentScreen: " + priceData.getDiscountedTariff() + " bike: " + bikeListModel.getBike().getBikeId());
                // The debit needs a page to finish, so a web view opens on the returned URL with
                // the booking data, and this screen closes.
                Intent intent = new Intent(context, PhonePeWebviewActivity.class);
                intent.putExtra("URL", debitWalletMoneyResponse.getData().getUrl());
                intent.putExtra("PAYMENTFOR", paymentFor);
                intent.putExtra("orderId", "");
                intent.putExtra("startDate", startDate);
                intent.putExtra("endDate", endDate);
                intent.putExtra("bikeListModel", bikeListModel);
                intent.putExtra("priceResponse", priceData);
                intent.putExtra("totalAmount", payableAmount);
                intent.putExtra("isInsurance", isInsurance);
                intent.putExtra("isPromocode", isPromocode);
                intent.putExtra("promoCode", promoCode);
                intent.putExtra("vehicleType", vehicleType);
                intent.putExtra("bookingID", bookingId);
                intent.putExtra("isCreditApplied", isCreditApplied);
                intent.putExtra("redeemedCredit", redeemedCredit);
                startActivity(intent);
                finish();
            }
        } else {
            AppUtils.showToast(context, debitWalletMoneyResponse != null ? debitWalletMoneyResponse.getErrorMessage() : getString(R.string.error_default));
        }
    }

    /**
     * Stops the loading placeholder and reveals the options container. Called on every
     * payment-methods reply and on ERROR.
     */
    public final void hideShimmerShowOptions() {
        shimmer_layout.setVisibility(View.GONE);
        paytment_option.setVisibility(View.VISIBLE);
        shimmer_layout.stopShimmerAnimation();
    }

    /**
     * Shows the placeholder and hides the options. It is used only for the first LOADING state, as
     * loadingPending decides.
     */
    public final void showShimmer() {
        shimmer_layout.setVisibility(View.VISIBLE);
        paytment_option.setVisibility(View.GONE);
        shimmer_layout.startShimmerAnimation();
    }

    /**
     * Opens the post-payment screen as a fresh task. A motorcycle booking opens the
     * booking-completed screen, and every other case opens MainActivity. Booking extras are
     * attached only when data is a debit reply.
     */
    public void navigateAfterPayment(Object data) {
        Intent intent;
        Class bookedActivity = MainActivity.class;

        // vehicleType must be non-null here. It comes from the intent in both flows.
        if (vehicleType.equalsIgnoreCase("MOTORCYCLE")) {
            if (paymentFor.equalsIgnoreCase("BOOKING")) {
                bookedActivity = BookingCompletedActivityNew.class;
            }
        } else {
            paymentFor.equalsIgnoreCase("BOOKING");
        }

        intent = new Intent(context, bookedActivity);
        // Here totalAmount is put as a String, while the UPI and card screens receive it as a
        // double. The receiving screen must read it with the matching getter.
        if (data instanceof DebitWalletMoneyResponse) {
            intent.putExtra("orderId", ((DebitWalletMoneyResponse) data).getData().getOrderId());
            intent.putExtra("startDate", startDate);
            intent.putExtra("endDate", endDate);
            intent.putExtra("bikeListModel", bikeListModel);
            intent.putExtra("priceResponse", priceData);
            intent.putExtra("totalAmount", payableAmount + "");
            intent.putExtra("isInsurance", isInsurance);
            intent.putExtra("isPromocode", isPromocode);
            intent.putExtra("promoCode", promoCode);
            intent.putExtra("isCreditApplied", isCreditApplied);
            intent.putExtra("redeemedCredit", redeemedCredit);
        }
        // NEW_TASK with CLEAR_TASK empties the back stack, so Back from the next screen cannot
        // return to checkout.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
        if (bookedActivity.toString().contains("Activity_BookingHistoryNew")) {
            AppUtils.showToast(getApplicationContext(), "Reschedule Payment Successful");
        }
    }

    //shows the success message, then navigates after a delay
    public void onPaymentSuccess(Object data) {
        AppUtils.showSuccessDialog(context, getResources().getString(R.string.payment_success));
        // Resets the "isfirstrun" preference to false once a cycle ride or subscription is paid.
        sharedPreferences.setBoolean(PaymentsScreen.this, false, "isfirstrun");
        // The Handler binds to the calling thread's looper, which is the main thread because this
        // runs from the LiveData observer. After 3000 ms it dismisses the dialog and navigates.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                AppUtils.dismissSuccessDialog();
                navigateAfterPayment(data);
            }
        }, 3000);
    }

    /**
     * Maps each state of the shared LiveData to UI feedback and sends usable data to
     * handlePaymentResponse. FAILURE and SUCCESS_GREATER_1000 pass data on only for the listed
     * codes.
     */
    public final void handleApiResponse(ApiResponse response) {
        switch (response.status) {
            case LOADING:
                // The first LOADING state switches to the shimmer and clears the flag. Every later
                // one shows the progress dialog.
                if (loadingPending) {
                    showShimmer();
                    loadingPending = false;
                } else {
                    AppUtils.showProgressDialog(progressDialog, getString(R.string.map_fragment_state_loading));
                }

                break;

            // The three SUCCESS variants behave the same: dismiss the dialog and dispatch the
            // data. Dispatch logs data's class name, so data must be non-null.
            case SUCCESS:
                AppUtils.dismissProgressDialog(progressDialog);
                AppUtils.printLog("Response", "2error: " + response.data.getClass().getName());
                handlePaymentResponse(response.data, response.requestTag, response.message);
                break;

            case SUCCESS_LESS_500:
                AppUtils.dismissProgressDialog(progressDialog);
                handlePaymentResponse(response.data, response.requestTag, response.message);
                break;

            case SUCCESS_LESS_1000:
                AppUtils.dismissProgressDialog(progressDialog);
                handlePaymentResponse(response.data, response.requestTag, response.message);
                break;
            case SUCCESS_GREATER_1000:
                AppUtils.dismissProgressDialog(progressDialog);
                AppUtils.printLog("Response", "SUCCESS_GREATER_1000: " + response.errorCode);
                // Above 1000, only code 2100 reaches the handlers. For example, 2500 just
                // dismisses the dialog.
                if (response.errorCode == 2100) {
                    handlePaymentResponse(response.data, response.requestTag, response.message);
                }
                break;

            case FAILURE:
                AppUtils.printLog("Response", "1error: " + response.errorCode + " message " + response.message);
                AppUtils.dismissProgressDialog(progressDialog);
                // Failures with 2100, 1000, 1110 or 1115 still dispatch their data so the handlers
                // can show the server message. Any other code only dismisses the dialog.
                switch (response.errorCode) {
                    case 2100:
                    case 1000:
                    case 1110:
                    case 1115:
                        AppUtils.printLog("Response", "1error: " + response.errorCode + " message " + response.message + " data " + response.data);
                        handlePaymentResponse(response.data, response.requestTag, response.message);
                        break;
                }
                break;

            // A transport or parse error ends checkout with a toast and a dialog whose OK finishes
            // the activity.
            case ERROR:
                AppUtils.dismissProgressDialog(progressDialog);
                hideShimmerShowOptions();
                AppUtils.showToast(context, getString(R.string.error_default));
                AppUtils.showAlertDialog(PaymentsScreen.this, getString(R.string.error_default), "", "OK", null, v -> {
                    finish();
                }, false);
                AppUtils.printLog("Response", "error: " + response.error);
                break;
        }
    }

    /**
     * Dispatches a reply by its runtime class. payment is the request tag, which the wallet
     * balance, extension and outstanding branches read as a wallet name or payment type. An
     * unknown class is only logged.
     */
    public void handlePaymentResponse(Object data, String payment, String message) {
        AppUtils.printLog("Response", "payment: " + data.getClass().getName());
        if (data instanceof GetPaymentMethodsResponse) {
            handlePaymentMethods((GetPaymentMethodsResponse) data);
        } else if (data instanceof GetWalletBalanceResponse) {
            handleWalletBalance(((GetWalletBalanceResponse) data), payment);
        } else if (data instanceof LinkWalletResponse) {
            handleLinkWalletResponse(((LinkWalletResponse) data));
        } else if (data instanceof DebitWalletMoneyResponse) {
            // A debit reply that arrives while ignoreDebitResponse is set is dropped. The flag is
            // cleared either way, so at most one reply is skipped per status update.
            if (!ignoreDebitResponse) {
                handleWalletDebit((DebitWalletMoneyResponse) data);
            }
            ignoreDebitResponse = false;
        } else if (data instanceof UPImakePaymentResponse) {
            handleUpiPaymentResponse(((UPImakePaymentResponse) data));
        } else if (data instanceof SmartStartRideResponse) {
            handleSmartStartRideResponse((SmartStartRideResponse) data);
        } else if (data instanceof GetExtendCycleResponse) {
            handleExtendCycleResponse((GetExtendCycleResponse) data, payment);
        } else if (data instanceof ReserveBikeResponse) {
            handleReserveBikeResponse((ReserveBikeResponse) data);
        } else if (data instanceof ReserveRescheduleResponse) {
            handleRescheduleResponse((ReserveRescheduleResponse) data);
        } else if (data instanceof SmartRidePayOutstandingAmountResponse) {
            // Outstanding dues: a wallet payment finishes at once and flags the caller via
            // DataTransfers. Any other type stores the returned booking id and sends a UPI collect
            // request. A success with null data does nothing.
            SmartRidePayOutstandingAmountResponse response = (SmartRidePayOutstandingAmountResponse) data;
            if (response.getErrorCode() == 0) {
                if (response.getData() != null) {
                    if (payment.equalsIgnoreCase("PAYTM_WALLET")) {
                        AppUtils.showToast(context, "Payment Successful.!");
                        DataTransfers.getInstance().setIncoming(true);
                        finish();
                    } else {
                        bookingId = response.getData().getBookingId();
                        makeUpiPayment(receiverVpa);
                    }

                }
            } else {
                AppUtils.showToast(context, response.getErrorMessage());
            }
        } else if (data instanceof CreateSubscriptionResponse) {
            // A failed subscription shows the server message, and OK closes the screen. A success
            // continues in handleSubscriptionCreated.
            CreateSubscriptionResponse createSubscriptionResponse = (CreateSubscriptionResponse) data;
            if (createSubscriptionResponse.getErrorCode() == 0) {
                handleSubscriptionCreated(createSubscriptionResponse);
            } else {
                AppUtils.printLog("Response", "Reerror" + createSubscriptionResponse.getErrorCode());
                AppUtils.showAlertDialog(PaymentsScreen.this, createSubscriptionResponse.getErrorMessage(), "", "OK", null, v -> {
                    finish();
                }, false);
            }
        } else if (data instanceof ConfirmSubscriptionResponse) {
            final ConfirmSubscriptionResponse confirmSubscriptionResponse = (ConfirmSubscriptionResponse) data;
            AppUtils.printLog("Response", "Success:ConfirmSubscriptionResponse  " + confirmSubscriptionResponse.getErrorCode());
            // A confirmed subscription returns to MainActivity with CLEAR_TOP. A failed one offers
            // Retry, which resends with the kept subscriptionOrderId, or Cancel, which also
            // returns to MainActivity.
            if (confirmSubscriptionResponse.getErrorCode() == 0) {
                AppUtils.printLog("Response", "Success: " + confirmSubscriptionResponse.getErrorMessage());
                Intent intent = new Intent(context, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } else {
                AppUtils.printLog("Response", "failure: " + confirmSubscriptionResponse.getErrorMessage());
                AppUtils.showAlertDialog(PaymentsScreen.this, confirmSubscriptionResponse.getErrorMessage(), "Retry", "Cancel", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmSubscription(subscriptionOrderId);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                }, true);
            }
        } else {
            Log.e("Response", data.getClass().getName() + " data");
        }
    }

    /**
     * Start-ride reply: an order id means the ride is already paid and shows success. Otherwise
     * the booking and transaction ids are kept and the UPI app chooser opens.
     */
    public void handleSmartStartRideResponse(SmartStartRideResponse smartStartRideResponse) {
        AppUtils.printLog("comingFor", "StartRide: " + smartStartRideResponse.getErrorCode() + ", " + smartStartRideResponse.getErrorMessage());
        if (smartStartRideResponse.getErrorCode() == 0) {
            if (smartStartRideResponse.getData().getOrderId() != null) {
                // Clears the stored "BLE_CONNECTED" flag when a ride starts paid. The subscription
                // path does the same.
                ManageSharedPreferences.getInstance().setBoolean(getApplicationContext(), false, "BLE_CONNECTED");
                onPaymentSuccess(smartStartRideResponse);
            } else {
                // The booking id is also saved to preferences, so it survives this screen while
                // the external UPI app is open.
                ManageSharedPreferences.getInstance().saveString(context, smartStartRideResponse.getData().getBookingId(), ManageSharedPreferences.bookingId);
                bookingId = smartStartRideResponse.getData().getBookingId();
                transactionId = smartStartRideResponse.getData().getTransactionId();

                // The cast to double lets payableAmount box to the Double parameter.
                launchUpiIntent(bookingId, transactionId, (double) payableAmount);
            }
        } else {
            AppUtils.showToast(context, smartStartRideResponse.getErrorMessage());
        }
    }

    /**
     * Extension reply: the tag tells a wallet payment from a UPI one. A wallet payment shows a
     * success dialog whose OK flags the caller and closes the screen. UPI stores the new booking
     * id and requests a UPI collect.
     */
    public void handleExtendCycleResponse(GetExtendCycleResponse getExtendCycleResponse, String paymentType) {
        if (getExtendCycleResponse.getErrorCode() == 0) {
            if (paymentType.equalsIgnoreCase("PAYTM_WALLET")) {
                AppUtils.showMessageDialog(this, "",
                        "\t \t \t \t \t  Extension successful \t \t \t \t \t ",
                        getString(R.string.ok_button), v -> {
                            DataTransfers.getInstance().setIncoming(true);
                            finish();
                        });
            } else {
                // The extended booking id is saved under its own reschedule key, apart from the
                // start-ride booking id.
                sharedPreferences.saveString(context, getExtendCycleResponse.getData().getBookingId(), ManageSharedPreferences.bookingIdReschedule);
                bookingId = getExtendCycleResponse.getData().getBookingId();
                makeUpiPayment(receiverVpa);
            }
        } else {
            AppUtils.showToast(context, getExtendCycleResponse.getErrorMessage());
        }
    }

    /**
     * Sends a UPI collect request for the current bookingId, amount, paymentFor and vehicle type
     * to the given receiver address. The reply goes to handleUpiPaymentResponse. When offline it
     * only shows a toast.
     */
    public void makeUpiPayment(String receiverVPA) {
        if (AppUtils.isNetworkAvailable(context)) {
            UPImakePaymentRequest UPImakePaymentRequest = new UPImakePaymentRequest();
            UPImakePaymentRequest.setAuthToken(AppUtils.getAuthToken(context));
            UPImakePaymentRequest.setBookingId(bookingId);
            UPImakePaymentRequest.setBookingSource("Android");
            UPImakePaymentRequest.setReceiverVPA(receiverVPA);
            UPImakePaymentRequest.setTxnAmount(payableAmount);
            UPImakePaymentRequest.setBookingType(paymentFor);
            UPImakePaymentRequest.setVehicleType(this.vehicleType);
            viewModel.makeUpiPayment(UPImakePaymentRequest);
        } else {
            AppUtils.showToast(context, getResources().getString(R.string.error_network));
        }
    }

    /**
     * Reschedule reply: keeps the new booking id, transaction id and card access code, then routes
     * by walletName. Wallet debits here carry empty model and station names.
     */
    public void handleRescheduleResponse(ReserveRescheduleResponse data) {
        if (data.getErrorCode() == 0) {
            bookingId = data.getData().getBookingId();
            transactionId = data.getData().getTransactionId();
            ccavenueAccessCode = data.getData().getCcavenueAccessCode();

            // An unlisted walletName gives a successful reply with no next step.
            switch (walletName) {
                case "CCAvenue":
                    launchCcavenue();
                    break;
                case "DBS_UPI":
                    launchUpiIntent(bookingId, transactionId, payableAmount);
                    break;
                case "paytm":
                case "mobikwik":
                case "phonepe":
                    debitWallet(walletName, "", "");
                    break;
            }
        } else {
            AppUtils.showToast(context, data.getErrorMessage());
        }
    }

    /**
     * Opens the card gateway web view with merchant, order, amount and callback fields plus
     * booking extras, then finishes. It relies on bookingId and ccavenueAccessCode set by the
     * reserve or reschedule reply.
     */
    public void launchCcavenue() {

        Intent intent = new Intent(this, WebViewActivity.class);
        // The access code is passed as it is, not through nullToEmpty like the other fields, so it
        // may be empty if no reply filled it.
        String vAccessCode = ccavenueAccessCode;
        String mid = "YOUR_MERCHANT_ID";
        String orderId = bookingId;
        String currency = "INR";
        String amount = payableAmount + "";
        String redirectUrl = "https://service.rental.example/CCAvenue/v1/ccavResponseHandler.jsp";
        String cancelUrl = "https://service.rental.example/CCAvenue/v1/ccavResponseHandler.jsp";
        String rsaKeyUrl = "https://service.rental.example/CCAvenue/v1/GetRSA.jsp";
        String country = "India";
        // nullToEmpty plus trim turns a null value into an empty string and strips spaces. For
        // example, an amount of 250.5 becomes "250.5".
        mid = ServiceUtility.nullToEmpty(mid).toString().trim();
        orderId = ServiceUtility.nullToEmpty(orderId).toString().trim();
        currency = ServiceUtility.nullToEmpty(currency).toString().trim();
        amount = ServiceUtility.nullToEmpty(amount).toString().trim();
        redirectUrl = ServiceUtility.nullToEmpty(redirectUrl).toString().trim();
        cancelUrl = ServiceUtility.nullToEmpty(cancelUrl).toString().trim();
        rsaKeyUrl = ServiceUtility.nullToEmpty(rsaKeyUrl).toString().trim();
        country = ServiceUtility.nullToEmpty(country).toString().trim();
        String PROMOCODE = promoCode;
        // The merchant params carry the auth token, the gateway label "CCAvenue", the source
        // "Android" and paymentFor, so the gateway reply can be tied back to the user and flow.
        String param1 = ServiceUtility.nullToEmpty(AppUtils.getAuthToken(context)).toString().trim();
        String param2 = ServiceUtility.nullToEmpty("CCAvenue").toString().trim();
        String param5 = ServiceUtility.nullToEmpty(paymentFor).toString().trim();
        String param3 = ServiceUtility.nullToEmpty("Android").toString().trim();
        intent.putExtra("access_code", vAccessCode);
        intent.putExtra("merchant_id", mid);
        intent.putExtra("order_id", orderId);
        intent.putExtra("currency", currency);
        intent.putExtra("amount", amount);
        intent.putExtra("redirect_url", redirectUrl);
        intent.putExtra("cancel_url", cancelUrl);
        intent.putExtra("rsa_key_url", rsaKeyUrl);
        intent.putExtra("billing_country", country);
        intent.putExtra("PROMOCODE", PROMOCODE);
        intent.putExtra("merchant_param1", param1); //authToken
        intent.putExtra("merchant_param2", param2);
        intent.putExtra("merchant_param5", param5);
        intent.putExtra("merchant_param3", param3);

        // Same booking extras as the UPI and debit paths, so the result screen can show the
        // booking whichever route paid.
        intent.putExtra("startDate", startDate);
        intent.putExtra("endDate", endDate);
        intent.putExtra("bikeListModel", bikeListModel);
        intent.putExtra("priceResponse", priceData);
        intent.putExtra("isInsurance", isInsurance);
        intent.putExtra("isPromocode", isPromocode);
        intent.putExtra("vehicleType", vehicleType);
        intent.putExtra("isCreditApplied", isCreditApplied);
        intent.putExtra("redeemedCredit", redeemedCredit);

        // Checkout closes once the gateway opens. The result is handled by the web view screen,
        // not by onActivityResult here.
        startActivity(intent);
        finish();
    }

    /**
     * Sends the motorcycle reschedule with the stored dates, extension figures and the chosen
     * payment type. handleRescheduleResponse then continues by walletName. When offline it only
     * shows a toast.
     */
    public void rescheduleBooking(String paymentType) {
        if (AppUtils.isNetworkAvailable(context)) {
            // Argument order must match the ReserveRescheduleRequest constructor: the totals come
            // first, then distance, charge, amount, penalty and payment type.
            ReserveRescheduleRequest rescheduleRequest = new ReserveRescheduleRequest(sharedPreferences.retrieveString(context, ManageSharedPreferences.authToken),
                    bookingId, startDate, endDate, "Android", totalExtensionPrice, extraDistanceAdded, extensionCharge, payableAmount, extensionPenalty, paymentType);
            viewModel.doBikeExtension(rescheduleRequest);
        } else {
            AppUtils.showToast(context, getResources().getString(R.string.error_network));
        }
    }

    /**
     * Reservation reply: keeps the booking id, transaction id and access code, then launches the
     * card page, the UPI chooser or a wallet debit. The debit carries the bike model and station
     * name.
     */
    public void handleReserveBikeResponse(ReserveBikeResponse reserveBikeResponse) {
        if (reserveBikeResponse.getErrorCode() == 0) {
            bookingId = reserveBikeResponse.getData().getBookingId();
            transactionId = reserveBikeResponse.getData().getTransactionId();
            ccavenueAccessCode = reserveBikeResponse.getData().getCcavenueAccessCode();

            // Routing uses the walletName field from the last write, not the method passed to
            // confirmBooking.
            switch (walletName) {
                case "CCAvenue":
                    launchCcavenue();
                    break;
                case "DBS_UPI":
                    launchUpiIntent(bookingId, transactionId, payableAmount);
                    break;
                case "paytm":
                    // bikeListModel and its bike and station must be non-null for every wallet
                    // debit case here.
                    debitWallet(walletName, bikeListModel.getBike().getModelName(), bikeListModel.getBikeStationModel().getBikeStationName());
                    break;
                case "mobikwik":
                    debitWallet(walletName, bikeListModel.getBike().getModelName(), bikeListModel.getBikeStationModel().getBikeStationName());
                    break;
                case "phonepe":
                    debitWallet(walletName, bikeListModel.getBike().getModelName(), bikeListModel.getBikeStationModel().getBikeStationName());
                    break;

            }
        } else {
            AppUtils.showToast(context, reserveBikeResponse.getErrorMessage());
        }
    }

    //asks for confirmation, then reserves the bike with the chosen payment method
    public final void confirmBooking(String walletName1) {

        // The reservation is sent only after PROMOCODE. CANCEL sends nothing.
        AppUtils.showConfirmDialog(context,
                "Confirm Booking",
                "Please proceed to confirm the booking. You will receive an SMS and email upon booking confirmation.",
                "PROCEED",
                "CANCEL", v -> {
                    if (AppUtils.isNetworkAvailable(context)) {
                        // The stored city latitude and longitude must be numeric strings, because
                        // Double.parseDouble needs them. bikeListModel, priceData and signInData
                        // must all be non-null for this request.
                        ReserveBikeRequest reserveBikeRequest = new ReserveBikeRequest(bikeListModel.getBike().getBikeId(),
                                "", endDate, AppUtils.getAuthToken(getApplicationContext()),
                                "" + bikeListModel.getBikeStationModel().getBikeStationId(),
                                startDate, signInData.getFirstName(), signInData.getEmail(), signInData.getPhoneNumber(),
                                "" + bikeListModel.getStationLatitude(), "" + bikeListModel.getStationLongitude(),
                                "Pickup", "" + priceData.getRedeemableCredits(),
                                "" + priceData.getRedeemedCredits(), "" + priceData.getTotalCredits(),
                                sharedPreferences.retrieveString(getApplicationContext(), ManageSharedPreferences.selectCityName), "Android",
                                priceData.getAutoDiscount(), priceData.getPromoCodeDiscount(),
                                promoCode, "" + priceData.getLateReturnPenalty(),
                                "" + priceData.getHourlyPrice(), "" + bikeListModel.getStationLatitude(),
                                "" + bikeListModel.getStationLongitude(),
                                bikeListModel.getBikeStationAddress(), bikeListModel.getBikeStationAddress(), "",
                                "", "", "" + priceData.getAllowedDistance(), walletName1, priceData.getDiscountedTariff(), "", "", "",
                                payableAmount, priceData.getBaseTariff(), priceData.getDeliveryCharge(), "", null, null, "",
                                Double.parseDouble(sharedPreferences.retrieveString(getApplicationContext(), ManageSharedPreferences.selectCityLatitude)),
                                Double.parseDouble(sharedPreferences.retrieveString(getApplicationContext(), ManageSharedPreferences.selectCityLongitude)),
                                insuranceAmount);
                        viewModel.reserveBike(AppUtils.getAuthToken(getApplicationContext()), reserveBikeRequest);
                    } else {
                        AppUtils.showToast(context, getResources().getString(R.string.error_network));
                    }

                }, null);
    }

    //UPI payment through an installed UPI app
    public final void launchUpiIntent(String orderId, String transactionId, Double amount) {
        // Builds a UPI pay URI from the transaction id and amount. The amount uses
        // Double.toString, so 150 becomes "am=150.0".
        String upi = "upi://pay?pa=merchant@example&pn=Merchant&tr=" + transactionId + "&am=" + amount + "&mam=1.0&mode=00&sign=YOUR_UPI_SIGNATURE&orgid=00000&";

        Intent upiIntent = new Intent();
        upiIntent.setData(Uri.parse(upi));

        // The chooser lets the user pick among installed apps that accept the URI.
        Intent chooser = Intent.createChooser(upiIntent, "Pay with...");
        // When no app can handle the URI, nothing is started and no message is shown.
        if (chooser.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(chooser, requestCode);
        }
    }


    /**
     * Handles the UPI chooser result. Only "SUCCESS" in the returned "Status" extra opens the UPI
     * status screen, and this screen stays open. Failure or submitted only shows a toast.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes are passed to super and otherwise ignored.
        if (this.requestCode == requestCode) {
            if (RESULT_OK == resultCode) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {

                    // String.valueOf turns a missing status into "null", which matches none of the
                    // checks below, so no toast or navigation follows.
                    String upi_result = String.valueOf(bundle.get("Status"));
                    if (upi_result.equals("FAILURE")) {
                        JSONObject finalResponse = new JSONObject();

                        for (String key : bundle.keySet()) {
                            try {
                                Object value = bundle.get(key);
                                finalResponse.put(key, JSONObject.wrap(value));

                            } catch (JSONException e) {
                            }
                        }

                        Toast.makeText(this, "Failed Payment ", Toast.LENGTH_LONG).show();
                    } else if (upi_result.equals("SUCCESS")) {

                        // The payment app reported success. The follow-up screen receives the same
                        // booking and pricing extras as the UPI collect path.
                        Toast.makeText(this, "SUCCESS Payment ", Toast.LENGTH_LONG).show();


                        JSONObject finalResponse = new JSONObject();

                        for (String key : bundle.keySet()) {
                            try {
                                Object value = bundle.get(key);
                                finalResponse.put(key, JSONObject.wrap(value));

                            } catch (JSONException e) {
                            }
                        }

                        Intent upiIntent = new Intent(context, UPIActivity.class);
                        upiIntent.putExtra("paymentType", paymentFor);
                        upiIntent.putExtra("rideType", vehicleType);
                        upiIntent.putExtra("bookingID", bookingId);
                        upiIntent.putExtra("startDate", startDate);
                        upiIntent.putExtra("endDate", endDate);
                        upiIntent.putExtra("bikeListModel", bikeListModel);
                        upiIntent.putExtra("priceResponse", priceData);
                        upiIntent.putExtra("totalAmount", payableAmount);
                        upiIntent.putExtra("isInsurance", isInsurance);
                        upiIntent.putExtra("isPromocode", isPromocode);
                        upiIntent.putExtra("promoCode", promoCode);
                        upiIntent.putExtra("isCreditApplied", isCreditApplied);
                        upiIntent.putExtra("redeemedCredit", redeemedCredit);
                        startActivity(upiIntent);

                    } else if (upi_result.equals("SUBMITTED")) {


                        Toast.makeText(this, "SUBMITTED Payment ", Toast.LENGTH_LONG).show();

                        JSONObject finalResponse = new JSONObject();

                        for (String key : bundle.keySet()) {
                            try {
                                Object value = bundle.get(key);
                                finalResponse.put(key, JSONObject.wrap(value));

                            } catch (JSONException e) {
                            }
                        }

                    }


                } else {
                    // RESULT_OK without extras is treated as a cancel.
                    Toast.makeText(this, "UPI Payment Canceled", Toast.LENGTH_SHORT).show();
                }


            } else {
                // Any result code other than RESULT_OK is reported as a cancel.
                Toast.makeText(this, "UPI Payment Canceled", Toast.LENGTH_SHORT).show();
            }


        }
    }

    /**
     * Starts a metered cycle ride with vehicle, duration, unit, pickup time and area, promo code
     * and payment type. The reply goes to handleSmartStartRideResponse. When offline it only shows
     * a toast.
     */
    public void startSmartRide(String paymentType) {
        if (AppUtils.isNetworkAvailable(context)) {
            SmartStartRideRequest smartStartRideRequest = new SmartStartRideRequest();
            smartStartRideRequest.setRegistrationNumber(vehicleNumber);
            smartStartRideRequest.setRideType(rideType);
            smartStartRideRequest.setDuration(duration);
            smartStartRideRequest.setBookingSource("Android");
            // The request takes the amount as a float, so the double is narrowed here.
            smartStartRideRequest.setAmount((float) payableAmount);
            smartStartRideRequest.setUnit(unit);
            smartStartRideRequest.setPickupTime(pickupTime);
            smartStartRideRequest.setPickupArea(stationId);
            smartStartRideRequest.setPromocode(promoCode);
            smartStartRideRequest.setPaymentVia(paymentType);
            smartStartRideRequest.setVehicleType(this.vehicleType);
            smartStartRideRequest.setModelName(this.modelName);
            viewModel.startSmartRide(sharedPreferences.retrieveString(context, ManageSharedPreferences.authToken), smartStartRideRequest);
        } else {
            AppUtils.showToast(context, getResources().getString(R.string.error_network));
        }
    }

    /**
     * The second parameter carries the payment type, such as "PAYTM_WALLET". It shadows the
     * paymentFor field. No network check runs before this request.
     */
    public void payOutstandingAmount(String orderId, String paymentFor) {
        SmartRidePayOutstandingAmountRequest request = new SmartRidePayOutstandingAmountRequest(orderId, paymentFor);
        viewModel.payOutstandingAmount(request, AppUtils.getAuthToken(context));
    }

    /**
     * Requests an extension of the current cycle ride by duration and unit for the payable amount,
     * keyed by the orderId from the intent. The reply goes to handleExtendCycleResponse.
     */
    public void extendCycle(String paymentType) {
        if (AppUtils.isNetworkAvailable(context)) {
            AppUtils.printLog("ebikeOrderID", this.orderId);
            GetExtendCycleRequest getExtendCycleRequest = new GetExtendCycleRequest(this.orderId, duration, payableAmount, this.unit, paymentType);
            viewModel.extendCycle(AppUtils.getAuthToken(context), getExtendCycleRequest);
        } else {
            AppUtils.showToast(context, getResources().getString(R.string.error_network));
        }
    }

    /**
     * Creates a cycle subscription with the vehicle, station, promo code, amount, duration and at
     * most one add-on. When offline it shows a dialog whose Retry repeats the call with the same
     * payment type.
     */
    public void createSubscription(String paymentType) {
        if (AppUtils.isNetworkAvailable(context)) {
            // The add-on list has zero or one element: empty when addOnId is null, and holding
            // that id otherwise.
            List<String> addOnIds = new ArrayList<>();
            if (addOnId != null) {
                addOnIds.add(addOnId);
            }
            CreateSubscriptionRequest createSubscriptionRequest = new CreateSubscriptionRequest();
            createSubscriptionRequest.setRegistrationNumber(vehicleNumber);
            createSubscriptionRequest.setModelName(this.modelName);
            createSubscriptionRequest.setParkingId(stationId);
            createSubscriptionRequest.setPromocode(promoCode);
            createSubscriptionRequest.setVehicleType(vehicleType);
            createSubscriptionRequest.setAmount(payableAmount);
            createSubscriptionRequest.setBookingSource("Android");
            createSubscriptionRequest.setUnit(unit);
            createSubscriptionRequest.setPickupTime(pickupTime);
            createSubscriptionRequest.setPaymentVia(paymentType);
            createSubscriptionRequest.setPromocodeType("");
            createSubscriptionRequest.setDuration(duration);
            createSubscriptionRequest.setAddOnnIds(addOnIds);
            createSubscriptionRequest.setCityName(city);
            // The QR-scan flag is taken from the "isMarkerClicked" intent extra.
            createSubscriptionRequest.setQrScan(isMarkerClicked);
            viewModel.createSubscription(AppUtils.getAuthToken(context), createSubscriptionRequest);
        } else {
            AppUtils.showAlertDialog(PaymentsScreen.this, getString(R.string.error_network), "Retry", "Cancel", view -> createSubscription(paymentType), null, true);
        }
    }

    /**
     * Keeps the order id for a later confirm retry. It then either opens the UPI chooser for the
     * subscription or treats the subscription as already paid.
     */
    public void handleSubscriptionCreated(final CreateSubscriptionResponse createSubscriptionResponse) {

        subscriptionOrderId = createSubscriptionResponse.getData().getSubscriptionOrderId();
        // A returned subscription id with a payment route other than the wallet route recorded in
        // onClick sends the user to the UPI app, using the subscription id as bookingId. Other
        // cases show success.
        if (createSubscriptionResponse.getData().getSubscriptionId() != null && paymentVia != "PAYTM_WALLET") {
            bookingId = createSubscriptionResponse.getData().getSubscriptionId();
            transactionId = createSubscriptionResponse.getData().getTransactionId();
            launchUpiIntent(bookingId, transactionId, payableAmount);
        } else {
            // A subscription paid on creation clears "BLE_CONNECTED" and shows the timed success
            // dialog before navigating.
            ManageSharedPreferences.getInstance().setBoolean(getApplicationContext(), false, "BLE_CONNECTED");
            onPaymentSuccess(createSubscriptionResponse);
        }
    }

    /**
     * Confirms a subscription order with the amount, the walletName as payment route and the last
     * transactionId. When offline it offers Retry with the same id.
     */
    public void confirmSubscription(final String subscriptionOrderID) {
        if (AppUtils.isNetworkAvailable(context)) {
            ConfirmSubscriptionRequest confirmSubscriptionRequest = new ConfirmSubscriptionRequest();
            confirmSubscriptionRequest.setSubscriptionId(subscriptionOrderID);
            confirmSubscriptionRequest.setTotalAmount(payableAmount);
            // walletName must still hold the route used to pay, since any later linkWallet call
            // overwrites it.
            confirmSubscriptionRequest.setPaymentVia(walletName);
            confirmSubscriptionRequest.setPaymentTransactionId(transactionId);
            viewModel.confirmSubscription(AppUtils.getAuthToken(context), confirmSubscriptionRequest);
        } else {
            AppUtils.showAlertDialog(PaymentsScreen.this, getString(R.string.error_network), "Retry", "Cancel", view -> confirmSubscription(subscriptionOrderID), null, true);
        }
    }

}
