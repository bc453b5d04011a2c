/*
 * Runs the booking step for one cycle at a station: the user picks either a plain rental for the
 * period passed in, or one of the long-ride subscription plans, and sees the price, dates, station
 * and promo state. readIntentExtras parses the extras, and populateUi applies the first plan and
 * then shows the rental price, because rentSelected starts true. The two checkboxes flip
 * rentSelected and re-price through updatePrice, the only writer of payableAmount; promo results
 * arrive in onPromoCode and slot taps in onItemClickListener. The payment button asks
 * MainViewModel for the user profile, and handleApiResponse passes each result to handleResponse.
 * After the ID alert, onProceedClicked either opens PaymentsScreen with the shared price, plan and
 * date fields, or books directly when a promo makes the total zero.
 */
package moblie.bikerenterz.smart_commute;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import moblie.bikerenterz.BaseActivity;
import moblie.bikerenterz.BikeRenterzApplicationClass;
import moblie.bikerenterz.R;
import moblie.bikerenterz.dialog.DialogMessages;
import moblie.bikerenterz.interfaces.OnMessageEvent;
import moblie.bikerenterz.model.CreateSubscriptionRequest;
import moblie.bikerenterz.model.CreateSubscriptionResponse;
import moblie.bikerenterz.model.GetSmartBikePriceResponse;
import moblie.bikerenterz.model.GetUserProfileRequest;
import moblie.bikerenterz.model.GetUserProfileResponse;
import moblie.bikerenterz.model.ParkingZone;
import moblie.bikerenterz.model.SmartRideGetRidePlansResponse;
import moblie.bikerenterz.model.SmartStartRideRequest;
import moblie.bikerenterz.model.SmartStartRideResponse;
import moblie.bikerenterz.mvvm.ApiResponse;
import moblie.bikerenterz.mvvm.MainViewModel;
import moblie.bikerenterz.mvvm.ViewModelFactory;
import moblie.bikerenterz.persistance.ManageSharedPreferences;
import moblie.bikerenterz.smart_commute.smartListener.SmartCallbackMethods;
import moblie.bikerenterz.utils.AppUtils;
import moblie.bikerenterz.views.OffersActivity;
import moblie.bikerenterz.views.PaymentsScreen;
import moblie.bikerenterz.views.adapters.SubscriptionSlotsAdapter;

/**
 * Listens for clicks on its own views, for promo results from SmartCallbackMethods, and for
 * DialogMessages events through onMessageTriggered, which is left empty here.
 */
public class ActivityRideSubscriptionNew extends  BaseActivity implements View.OnClickListener, SmartCallbackMethods.promoCodeListener,OnMessageEvent {
    @BindView(R.id.lnr_offer_rewards)
    RelativeLayout lnr_offer_rewards;
    @BindView(R.id.relative_other_details)
    RelativeLayout relative_other_details;
    @BindView(R.id.linear_other_details)
    LinearLayout linear_other_details;
    @BindView(R.id.img_cancel)
    ImageView img_cancel;
    @BindView(R.id.img_apply_promo)
    ImageView img_apply_promo;
    @BindView(R.id.img_remove_promo)
    ImageView img_remove_promo;
    @BindView(R.id.txt_offers_applied)
    TextView txt_offers_applied;
    @BindView(R.id.txt_agree_terms)
    TextView txt_agree_terms;
    /**
     * Date string last read by refreshRunnable; nothing outside that runnable reads or writes it.
     */
    String currentDate;
    /**
     * Last formatted date for which refreshRunnable re-applied the plan; it starts null, so the
     * first non-pending run that reaches the comparison always re-applies.
     */
    String lastCheckedDate;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    /**
     * Both add-on flags are reset on every slot tap; addOn is forwarded to PaymentsScreen as
     * isAddon.
     */
    public boolean addOnEnabled;
    public boolean addOn;
    /**
     * Read from the isQrScan extra (default false), forwarded as isMarkerClicked to payment and as
     * qrScan in a subscription request.
     */
    public boolean qrScan;
    @BindView(R.id.img_vehicle)
    ImageView img_vehicle;
    @BindView(R.id.lnr_battery_background)
    LinearLayout lnr_battery_background;
    @BindView(R.id.chk_box_subscribe)
    AppCompatCheckBox chk_box_subscribe;
    @BindView(R.id.chk_box_rent)
    AppCompatCheckBox chk_box_rent;
    @BindView(R.id.progress_bar_battery)
    ProgressBar progress_bar_battery;
    private MainViewModel mainViewModel;
    private ManageSharedPreferences preferences;
    @BindView(R.id.txt_battery_percentage)
    TextView txt_battery_percentage;
    /**
     * Parsed from the rideResponse extra; every use dereferences getData() without a null check,
     * so the extra must parse to a response with data.
     */
    private SmartRideGetRidePlansResponse ridePlans = null;
    /**
     * Parsed from the cycleResponse extra and used straight away in readIntentExtras, so it must
     * not be null.
     */
    private ParkingZone parkingZone = null;
    /**
     * Filled by the app component's inject call in setupViewModel, which has to run before
     * ViewModelProviders reads it.
     */
    public ViewModelFactory viewModelFactory;
    private SubscriptionSlotsAdapter slotsAdapter = null;

    @BindView(R.id.txt_price_value)
    TextView txt_price_value;
    @BindView(R.id.txt_view_more_details)
    TextView txt_view_more_details;
    @BindView(R.id.txt_subscription_per_day_price)
    TextView txt_subscription_per_day_price;
    @BindView(R.id.txt_date)
    TextView txt_date;
    @BindView(R.id.txt_station_address)
    TextView txt_station_address;
    @BindView(R.id.txt_station_name)
    TextView txt_station_name;
    @BindView(R.id.txt_bike_number)
    TextView txt_bike_number;
    @BindView(R.id.txt_access_fee_info)
    TextView txt_access_fee_info;
    @BindView(R.id.tv_subsciption_price)
    TextView tv_subsciption_price;
    @BindView(R.id.tv_rent_price)
    TextView tv_rent_price;
    @BindView(R.id.recycleView_slots)
    RecyclerView recycleView_slots;
    @BindView(R.id.linear_subscription)
    LinearLayout linear_subscription;
    @BindView(R.id.linear_subsccription_message)
    LinearLayout linear_subsccription_message;
    @BindView(R.id.linear_subscription_points)
    LinearLayout linear_subscription_points;
    @BindView(R.id.linear_rent)
    LinearLayout linear_rent;

    @BindView(R.id.btn_payment)
    Button btn_payment;
    /**
     * Index into the long-ride plan list for the subscription price, per-day figure and date
     * range; setupShortRide also uses it, while still 0, as an index into the short-ride plans.
     */
    private int selectedSlot = 0;
    /**
     * Amount shown and sent to payment or in a voucher request; only updatePrice assigns it.
     */
    private double payableAmount = 0;
    /**
     * Length of the last applied plan, in rideUnit; sent as the duration of a subscription.
     */
    private long rideDuration = 0;
    /**
     * Rental price from the rent_price extra, 0 when absent; shown whenever rent is selected and
     * no promo has replaced it.
     */
    private double rentPrice;
    /**
     * Index last handed to setShortRideData or setLongRideData, or tapped in the slot list;
     * removePromo re-prices from it.
     */
    private int slotIndex = 0;

    private String promoCode = null;
    /**
     * True once a promo has been accepted; while set, setShortRideData and setLongRideData leave
     * the price and promoCode alone.
     */
    private boolean promoApplied;
    /**
     * Starts true, so the screen opens on the rental option; only setRentUi and setSubscriptionUi
     * change it.
     */
    private boolean rentSelected = true;
    /**
     * Bound to the main looper so refreshRunnable can touch views when it runs.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private long lastUpdateMillis;
    /**
     * Delay between refreshRunnable runs: 15000 ms, i.e. 15 seconds.
     */
    private long refreshIntervalMillis = 15000;
    private boolean refreshPending;
    /**
     * Added on top of the plan price and the plan access cost in every long-ride price sum; a slot
     * tap resets it to 0.
     */
    private double accessCost = 0;
    /**
     * Stays empty for markerClick bookings, because only the other booking type copies it from
     * parkingZone.
     */
    private String registrationNumber = "";
    private String stationId = "";
    /**
     * rideType comes from the extra and must be non-null, since it is compared with
     * equalsIgnoreCase directly; rideUnit is the unit of the last applied plan.
     */
    private String rideType,rideUnit;

    private String modelName = "";
    /**
     * Filled only by openPayments for non-short ride types and sent to PaymentsScreen as the *Long
     * date and time extras.
     */
    private String fromDate = "", fromTime = "", toDate = "", toTime = "";
    /**
     * Decides what a tap on the offers row does: remove the coupon when true, open the offers
     * screen when false.
     */
    private boolean couponApplied;


    /**
     * Raw start and end strings from the extras, formatted by AppUtils.formatDateString for the
     * rental date range.
     */
    private String startDate="",endDate="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ride_subscription_new);
        // setupViewModel binds the views, so it must run before setupListeners touches them, and
        // readIntentExtras must fill ridePlans and parkingZone before populateUi reads them.
        setupStatusBar();
        setupViewModel();
        readIntentExtras();
        setupListeners();
        populateUi();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any queued refreshRunnable so the handler does not run it against a destroyed
        // activity.
        stopRefresh();
    }

    private void setupStatusBar() {
        // Clearing the translucent flag and letting the window draw the bar background is needed
        // for setStatusBarColor to take effect on API 21 and up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.black_updated));
        }

    }
    private void setupListeners() {
        lnr_offer_rewards.setOnClickListener(this);
        btn_payment.setOnClickListener(this);
        txt_agree_terms.setOnClickListener(this);
        img_cancel.setOnClickListener(this);
        relative_other_details.setOnClickListener(this);
        // The two checkboxes act as a radio pair: checking one sets rentSelected through setRentUi
        // or setSubscriptionUi, and updateRentSubscriptionToggle then unchecks the other, whose
        // listener does nothing because rentSelected already matches.
        chk_box_subscribe.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    linear_subsccription_message.setVisibility(View.VISIBLE);
                    linear_subscription_points.setVisibility(View.VISIBLE);
                    // setDateText reads the long-ride plan at selectedSlot, so this branch needs
                    // at least one long plan. Its length and unit go on to the payment.
                    setLongRideData(ridePlans, parkingZone, selectedSlot);
                    setSubscriptionUi();
                    setDateText();
                }else{
                    linear_subsccription_message.setVisibility(View.GONE);
                    linear_subscription_points.setVisibility(View.GONE);
                    // the selected option cannot be unchecked directly
                    if (!rentSelected){
                        chk_box_subscribe.setChecked(true);

                    }
                }
            }
        });
        chk_box_rent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    linear_subsccription_message.setVisibility(View.GONE);
                    linear_subscription_points.setVisibility(View.GONE);
                    try {
                        // Puts back the rental date range that setDateText replaced while
                        // subscribing; on a parse failure the old text stays and the stack trace
                        // is printed.
                        setDateRange(startDate,endDate);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    setRentUi();

                }else{
                    // the selected option cannot be unchecked directly
                    if (rentSelected){
                        chk_box_rent.setChecked(true);
                    }
                }
            }
        });
    }

    private void setupViewModel() {
        // Registers this activity as the promo listener on the shared SmartCallbackMethods
        // instance, so onPromoCode receives results from other screens.
        SmartCallbackMethods.getInstance().setPromoCodeListener(this);
        ButterKnife.bind(this);
        preferences = ManageSharedPreferences.getInstance();
        ((BikeRenterzApplicationClass) getApplication()).getAppComponent().injectActivityRideSubscriptionNew(this);
        mainViewModel = ViewModelProviders.of(this, viewModelFactory).get(MainViewModel.class);
        // The observer is tied to this activity's lifecycle, and every result of a mainViewModel
        // request comes back through handleApiResponse.
        mainViewModel.getResponseLiveData().observe(this, response -> handleApiResponse(response));

    }

    /**
     * Shrinks the view from its measured height to 0 and sets it GONE on the last frame. The
     * duration is one millisecond per density-independent pixel: a 300 px view at density 2.0
     * takes 150 ms.
     */
    public static void collapse(final View view) {
        final int initialHeight = view.getMeasuredHeight();
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1) {
                    view.setVisibility(View.GONE);
                } else {
                    // At interpolatedTime 0.25 with initialHeight 400 this gives 400 - 100 = 300
                    // px.
                    view.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    view.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        animation.setDuration((int) (initialHeight / view.getContext().getResources().getDisplayMetrics().density));
        view.startAnimation(animation);
    }

    /**
     * Measures the view at its parent's exact width with unbounded height to find the height it
     * needs, then grows it from 1 px to that height over one millisecond per density-independent
     * pixel.
     */
    public static void expand(final View view) {
        int widthSpec = View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.EXACTLY);
        view.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int targetHeight = view.getMeasuredHeight();

        view.getLayoutParams().height = 1;
        view.setVisibility(View.VISIBLE);
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // The last frame switches to WRAP_CONTENT instead of the measured number, so the
                // panel can still resize if its content changes after the animation.
                view.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int) (targetHeight * interpolatedTime);
                view.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        animation.setDuration((int) (targetHeight / view.getContext().getResources().getDisplayMetrics().density));
        view.startAnimation(animation);
    }


    /**
     * Syncs both checkboxes and the slot list with rentSelected, then replaces the shown price,
     * including one set by a promo. setChecked only notifies a listener when the state actually
     * changes, so this does not loop.
     */
    private void updateRentSubscriptionToggle() {
        chk_box_subscribe.setChecked(!rentSelected);
        chk_box_rent.setChecked(rentSelected);
        recycleView_slots.setVisibility(rentSelected ? View.GONE : View.VISIBLE);
        double price;
        if (rentSelected) {

            price = rentPrice;
        } else {
            // Subscription price is plan discount price + plan access cost + accessCost, e.g. 499
            // + 20 + 0 = 519.
            double baseprice = ridePlans.getData().getLongRidePlans().get(selectedSlot).getDiscountedAmount();
            double accessCostDouble = ridePlans.getData().getLongRideAccessCost();
            price = baseprice + accessCostDouble + accessCost;

        }
        updatePrice(price);

    }

    /**
     * Stores the price as payableAmount and shows it on both the price label and the proceed
     * button.
     */
    private void updatePrice(double price) {
        payableAmount = price;
        setPriceText(getString(R.string.currencey_symbol) + AppUtils.formatPrice(payableAmount));
        if (!rentSelected) {
            // Divides the price by the selected plan's length and rounds: 519 over a 7-unit plan
            // is 74.14, shown as 74.
            String perDayCost = String.valueOf(Math.round(price / ridePlans.getData().getLongRidePlans().get(selectedSlot).getValue()));
            txt_subscription_per_day_price.setText(getString(R.string.currencey_symbol) + perDayCost + " / Day");
        }
    }

    /**
     * Applies the short-ride plan at the given index: it records the length and unit, re-prices
     * only when no promo is applied, and shows or hides the access-fee note. It needs the
     * bookingType extra, which is compared directly.
     */
    private void setShortRideData(SmartRideGetRidePlansResponse ridePlans, ParkingZone parkingZone, int subscriptionPlanIndex) {
        slotIndex = subscriptionPlanIndex;
        this.rideDuration = ridePlans.getData().getShortRidePlans().get(subscriptionPlanIndex).getValue();
        this.rideUnit = ridePlans.getData().getShortRidePlans().get(subscriptionPlanIndex).getUnit();
        if (!promoApplied) {
            promoCode = null;
            double baseprice = ridePlans.getData().getShortRidePlans().get(subscriptionPlanIndex).getDiscountedAmount();
            double accessCostDouble = ridePlans.getData().getShortRideAccessCost();
            // For example, a discounted amount of 30 plus an access cost of 10 gives 40.
            double price = baseprice + accessCostDouble;
            updatePrice(price);
        }
        if (ridePlans.getData().getShortRideAccessCost() > 0) {
            txt_access_fee_info.setVisibility(View.VISIBLE);
            txt_access_fee_info.setText(getResources().getString(R.string.access_fee_cycle) + AppUtils.formatPrice(ridePlans.getData().getShortRideAccessCost()));
        } else {
            txt_access_fee_info.setVisibility(View.GONE);
        }
        // Both branches hide the battery row; only the non-markerClick branch copies the
        // registration number and model name from parkingZone.
        if (getIntent().getStringExtra("bookingType").equalsIgnoreCase("markerClick")) {
            lnr_battery_background.setVisibility(View.GONE);
        } else {
            lnr_battery_background.setVisibility(View.GONE);
            txt_battery_percentage.setText(parkingZone.getBatteryLevel() + "%");
            progress_bar_battery.setProgress(parkingZone.getBatteryLevel());
            registrationNumber = parkingZone.getRegistrationNumber();
            modelName = parkingZone.getModelName();
        }
        // stationId is sent as the pickup area and parking id, so it is refreshed on every plan
        // change.
        stationId = parkingZone.getStationId();
    }

    private void readIntentExtras() {
        couponApplied = false;
        // Starts the refresh clock at screen opening; refreshRunnable compares its day with the
        // current day.
        lastUpdateMillis = System.currentTimeMillis();
        Intent intent = getIntent();
        ridePlans = AppUtils.parseRidePlans(intent.getStringExtra("rideResponse"));
        parkingZone = AppUtils.parseParkingZone(intent.getStringExtra("cycleResponse"));
        // Defaults to 0 when the extra is missing, which then shows as the rental price.
        rentPrice = intent.getDoubleExtra("rent_price", 0);
        modelName = parkingZone.getModelName();
        Log.e("modelName",modelName);
        rideType=intent.getStringExtra("rideType");
        qrScan = getIntent().getBooleanExtra("isQrScan",false);
        startDate=intent.getStringExtra("startDate");
        endDate=intent.getStringExtra("endDate");
    }

    /**
     * Applies the first plan for the ride type, builds the slot list when long plans exist, and
     * fills bike, date and terms text. The final toggle call runs while rentSelected is still
     * true, so the screen opens showing rentPrice whatever the plan code set.
     */
    private void populateUi() {
        if (rideType.equalsIgnoreCase("SHORT_RIDE")){
            setupShortRide();
        } else{
            setupLongRide();
        }

        if (ridePlans.getData().getLongRidePlans() != null && ridePlans.getData().getLongRidePlans().size() > 0) {
            // setupSlots moves selectedSlot to the last long plan, so later subscription prices
            // use that plan until a slot is tapped.
            setupSlots();
        }
        tv_subsciption_price.setVisibility(View.GONE);
        tv_rent_price.setText(getString(R.string.currencey_symbol) + AppUtils.formatAmount(rentPrice));
        loadBikeDetails();
        try {
            setDateRange(startDate,endDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        setupTermsText();
        // Must come last: it overwrites the price that setupShortRide or setupLongRide just set.
        updateRentSubscriptionToggle();


    }
    /**
     * A slot tap resets all promo, add-on and extra-cost state and applies the tapped long plan.
     * slotIndex is set first, because removePromo re-prices from it and setDateText reads
     * selectedSlot.
     */
    SubscriptionSlotsAdapter.OnItemClickListener onItemClickListener = new SubscriptionSlotsAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            slotIndex = position;
            selectedSlot = position;
            promoApplied = false;
            addOn = false;
            addOnEnabled = false;
            accessCost = 0;
            if (ridePlans.getData().getLongRidePlans() != null && ridePlans.getData().getLongRidePlans().size() > 0) {
                linear_subscription.setVisibility(View.VISIBLE);
                // With promoApplied already false here, setLongRideData shows the plain plan
                // price.
                setLongRideData(ridePlans, parkingZone, position);
            } else {
                linear_subscription.setVisibility(View.GONE);
            }
            slotsAdapter=new SubscriptionSlotsAdapter(getApplicationContext(),ridePlans.getData().getLongRidePlans(),position);
            slotsAdapter.notifyDataSetChanged();
            // Clears the coupon text and icons and, while subscribing, prices the tapped plan
            // again from slotIndex.
            removePromo();
            setDateText();


        }
    };

    /**
     * Selects the last long plan and scrolls the horizontal list to it; with 3 plans that is index
     * 2. Only called when the list is non-empty.
     */
    private void setupSlots() {
        int longRideDataLength = 0;
        if (ridePlans.getData().getLongRidePlans() != null) {
            longRideDataLength = ridePlans.getData().getLongRidePlans().size() - 1;
            selectedSlot = longRideDataLength;
        }
        slotsAdapter = new SubscriptionSlotsAdapter(getApplicationContext(), ridePlans.getData().getLongRidePlans(), longRideDataLength);
        slotsAdapter.setOnItemClickListener(onItemClickListener);
        recycleView_slots.setHasFixedSize(true);
        recycleView_slots.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        recycleView_slots.setAdapter(slotsAdapter);
        // The adapter is built with the same index, so the highlighted slot matches selectedSlot.
        recycleView_slots.smoothScrollToPosition(longRideDataLength);

    }

    private void loadBikeDetails() {
        // DiskCacheStrategy.ALL caches both the source image and the resized result; the bike
        // drawable shows until the load finishes.
        Glide.with(this)
                .load(parkingZone.getBikeImageUrl())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(getResources().getDrawable(R.drawable.bike))
                .into(img_vehicle);
        // Bookings opened from a map marker hide the bike number; other bookings show the
        // registration number.
        if (getIntent().getStringExtra("bookingType").equalsIgnoreCase("markerClick")){
            txt_bike_number.setVisibility(View.GONE);
        }else{
            txt_bike_number.setText(parkingZone.getRegistrationNumber());
        }
        txt_station_name.setText(parkingZone.getStationName());
        txt_station_address.setText(parkingZone.getStationAddress());

    }

    /**
     * The first argument is the panel's current visibility: a visible panel collapses and the
     * label offers "View More", any other state expands.
     */
    private void toggleDetails(int visibility, View linear_other_details, TextView txt_view_more_details) {
        if (visibility == View.VISIBLE) {
            txt_view_more_details.setText("View More");
            collapse(linear_other_details);
        } else {
            txt_view_more_details.setText("View Less");
            expand(linear_other_details);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // When a coupon is on, this row removes it; otherwise it opens the offers screen with
            // the booking context. The applied coupon comes back through onPromoCode.
            case R.id.lnr_offer_rewards:
                if (couponApplied){
                    removePromo();
                }else{
                    Intent i = new Intent(this, OfferRewards.class);
                    i.putExtra("rideType",rideType);
                    i.putExtra("bookingType", "eCycle");
                    i.putExtra("city",parkingZone.getCityName());
                    i.putExtra("model", parkingZone.getModelName());
                    // The current payableAmount is passed so the offer is priced against what the
                    // user sees now.
                    i.putExtra("amount", payableAmount);
                    i.putExtra("startDate",startDate);
                    i.putExtra("endDate", endDate);
                    i.putExtra("regNo", parkingZone.getRegistrationNumber());
                    i.putExtra("freekms", parkingZone.getFreeKms());
                    i.putExtra("cityName", preferences.readString(getApplicationContext(), ManageSharedPreferences.selectCityName));
                    startActivity(i);
                }

                break;
            case R.id.relative_other_details:
                toggleDetails(linear_other_details.getVisibility(), linear_other_details, txt_view_more_details);
                break;
            case R.id.btn_payment:
                // The payment button does not pay straight away: it first requests the user
                // profile, and handleResponse decides between ID verification and the ID alert.
                GetUserProfileRequest getUserProfileRequest = new GetUserProfileRequest(AppUtils.getAccessToken(getApplicationContext()));
                mainViewModel.fetchUserProfile(AppUtils.getAccessToken(getApplicationContext()), getUserProfileRequest);
                break;
            case R.id.txt_agree_terms:
                Intent termsIntent = new Intent(this, OffersActivity.class);
                termsIntent.putExtra("type", "ecycle_terms");
                startActivity(termsIntent);
                break;
            case R.id.img_cancel:
                finish();
                break;
        }
    }


    /**
     * LOADING shows the progress dialog and each other status dismisses it; ERROR shows the
     * default message and FAILURE the server message.
     */
    private void handleApiResponse(ApiResponse response) {
        switch (response.status) {
            case LOADING:
                AppUtils.showProgressDialog(progressDialog, getString(R.string.map_fragment_state_loading));
                Log.e("loading", "loading");
                break;
            case SUCCESS:
                AppUtils.dismissProgressDialog(progressDialog);
                // Payloads are told apart by type in handleResponse: profile, subscription or
                // start-ride response.
                handleResponse(response.data);
                Log.e("loading", "success");
                break;
            case ERROR:
                AppUtils.dismissProgressDialog(progressDialog);
                Log.e("loading", "error");
                AppUtils.showAlertDialog(this, getString(R.string.error_default), "RETRY", "OK", null, null, false);
                break;
            case FAILURE:
                AppUtils.dismissProgressDialog(progressDialog);
                AppUtils.showAlertDialog(this, response.message, "RETRY", "OK", null, null, false);
                break;
        }
    }

    @Override
    public void onMessageTriggered() {

    }

    /**
     * Fills the from/to date and time fields for non-short ride types and starts PaymentsScreen
     * with the price, promo, plan and station extras. For SHORT_RIDE the date fields keep their
     * current values.
     */
    public void openPayments() {
        if (!rideType.equalsIgnoreCase("SHORT_RIDE")){
            if (rentSelected){

                String mStartDate = null, mEndDate = null;
                try {
                    // formatDateString output is split at its comma: part 0 is the date, part 1
                    // the time. It must contain a comma or index 1 throws.
                    mStartDate = AppUtils.formatDateString(startDate);
                    mEndDate = AppUtils.formatDateString(endDate);

                    String[] strFromDateTime = mStartDate.split(",");
                    String[] strToDateTime = mEndDate.split(",");
                    fromDate = strFromDateTime[0];
                    toDate = strToDateTime[0];
                    fromTime = strFromDateTime[1];
                    toTime = strToDateTime[1];
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }else{
                // The end time is the start extra plus the plan length, in hours for an "hours"
                // unit and in days otherwise: a 3-day plan adds 259,200,000 ms.
                long startDateInMilli = getIntent().getLongExtra("startDateInMilli", 0);
                if (ridePlans.getData().getLongRidePlans().get(selectedSlot).getUnit().equalsIgnoreCase("hours")){
                    String fromDateTime = AppUtils.formatDateTime(startDateInMilli);
                    String[] strFromDateTime = fromDateTime.split(" ");

                    String toDateTime = AppUtils.formatDateTime(startDateInMilli + TimeUnit.HOURS.toMillis(ridePlans.getData().getLongRidePlans().get(selectedSlot).getValue()));
                    String[] strToDateTime = toDateTime.split(" ");
                    // formatDateTime output is split on spaces; tokens 0 and 1 form the date,
                    // token 2 is skipped, and tokens 3 and 4 form the time.
                    fromDate=strFromDateTime[0]+" "+strFromDateTime[1];
                    toDate=strToDateTime[0]+" "+strToDateTime[1];
                    fromTime=strFromDateTime[3]+" "+strFromDateTime[4];
                    toTime=strToDateTime[3]+" "+strToDateTime[4];

                }else{
                    String fromDateTime = AppUtils.formatDateTime(startDateInMilli);
                    String[] strFromDateTime = fromDateTime.split(" ");

                    String toDateTime = AppUtils.formatDateTime(startDateInMilli + TimeUnit.DAYS.toMillis(ridePlans.getData().getLongRidePlans().get(selectedSlot).getValue()));
                    String[] strToDateTime = toDateTime.split(" ");
                    fromDate=strFromDateTime[0]+" "+strFromDateTime[1];
                    toDate=strToDateTime[0]+" "+strToDateTime[1];
                    fromTime=strFromDateTime[3]+" "+strFromDateTime[4];
                    toTime=strFromDateTime[3]+" "+strFromDateTime[4];


                }
            }
        }

        Intent i = new Intent(this, PaymentsScreen.class);
        i.putExtra("rideComingFrom", "eCycle");
        i.putExtra("paymentFor", "BOOKING");
        i.putExtra("payableAmount", payableAmount);

        i.putExtra("city", ManageSharedPreferences.getInstance().readString(this, ManageSharedPreferences.selectCityName));
        i.putExtra("vehicleNumber", registrationNumber);
        i.putExtra("mPromoCode", promoCode);

        i.putExtra("selected_timestamp", getIntent().getLongExtra("startDateInMilli", 0));
        // The rideType extra follows the checkbox, not the rideType field: rent sends SHORT_RIDE
        // with the duration_minutes extra, and a subscription sends LONG_RIDE with the plan
        // length.
        if (rentSelected) {
            long rentalDuration = getIntent().getLongExtra("duration_minutes", 0);
            i.putExtra("rideType", "SHORT_RIDE");
            i.putExtra("duration", rentalDuration);
        } else {
            i.putExtra("rideType", "LONG_RIDE");
            i.putExtra("duration", rideDuration);
        }
        // The unit is the one from the last applied plan, even when the rental duration is sent.
        i.putExtra("unit",rideUnit);
        i.putExtra("stationId", stationId);
        i.putExtra("vehicleType", parkingZone.getVehicleType());
        i.putExtra("orderId", "");
        i.putExtra("isAddon", addOn);
        i.putExtra("addOnID", "");
        i.putExtra("isMarkerClicked", qrScan);
        i.putExtra("modelName",modelName);
        i.putExtra("addOnName", "");
        i.putExtra("isPromoCodeApplied", promoApplied);
        i.putExtra("subscriptionStation", parkingZone.getStationName());
        i.putExtra("fromDateLong", fromDate);
        i.putExtra("fromTimeLong", fromTime);
        i.putExtra("toDateLong", toDate);
        i.putExtra("toTimeLong", toTime);
        i.putExtra("addOnPrice", "");

        startActivity(i);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

    }


    /**
     * Rent and subscription both change mode only through these two methods, so the flag and the
     * checkboxes stay in step.
     */
    private void setRentUi() {
        rentSelected = true;
        Log.e("setRentAndSubsciptionUI",String.valueOf(rentSelected));
        updateRentSubscriptionToggle();
    }

    private void setSubscriptionUi() {
        rentSelected = false;
        Log.e("setRentAndSubsciptionUI",String.valueOf(rentSelected));
        updateRentSubscriptionToggle();
    }

    
    /**
     * selectedSlot is still 0 when populateUi calls this, so the first short plan is applied.
     */
    private void setupShortRide() {
        if (ridePlans.getData().getShortRidePlans() != null && ridePlans.getData().getShortRidePlans().size() > 0) {
            setShortRideData(ridePlans, parkingZone, selectedSlot);
            linear_rent.setVisibility(View.VISIBLE);
        } else {
            linear_rent.setVisibility(View.GONE);
        }
    }

    private void setupLongRide() {
        if (ridePlans.getData().getLongRidePlans() != null && ridePlans.getData().getLongRidePlans().size() > 0) {
            linear_subscription.setVisibility(View.VISIBLE);
            // Picks the last long plan, the same one that setupSlots highlights.
            selectedSlot = ridePlans.getData().getLongRidePlans().size() - 1;
            setLongRideData(ridePlans, parkingZone, selectedSlot);
        } else {
            linear_subscription.setVisibility(View.GONE);
        }
    }

    /**
     * Acts only when paymentBy is VOUCHER. Marker-click bookings start straight away without a
     * registration number; other bookings start only if INPARKING_VALIDATION is set or
     * BLUETOOTH_STATUS reads YES.
     */
    private void startRideValidations(String paymentBy){
        // Local variable that shadows the field; it is only assigned for non-markerClick bookings.
        String registrationNumber;
        long duration_minutes_promo = getIntent().getLongExtra("duration_minutes", 0);
        Log.e("DurationCheck", "duration_minutes_promo " + duration_minutes_promo);
        long startDateInMilli_promo = getIntent().getLongExtra("startDateInMilli", 0);
        if (paymentBy.equalsIgnoreCase("VOUCHER")){
            if (getIntent().getStringExtra("bookingType").equalsIgnoreCase("markerClick")){
                // Writes null to BLUETOOTH_STATUS before starting, as every branch below also
                // does, so a stored status is not reused by the next booking.
                ManageSharedPreferences.getInstance().saveText(getApplicationContext(), null, "BLUETOOTH_STATUS");
                startRide(null, rideType, duration_minutes_promo, "Android", (float) payableAmount, rideUnit, startDateInMilli_promo, parkingZone.getStationId(), promoCode, paymentBy,parkingZone.getVehicleType());
                return;
            }else {
                registrationNumber = parkingZone.getRegistrationNumber();

            }
            boolean flag = ManageSharedPreferences.getInstance().getBoolean2(getApplicationContext(), "INPARKING_VALIDATION");
            Log.e("inParkingValidation", "" + !flag);

            if (!flag) {
                if (ManageSharedPreferences.getInstance().retrieveString(getApplicationContext(), "BLUETOOTH_STATUS") != null && ManageSharedPreferences.getInstance().retrieveString(getApplicationContext(), "BLUETOOTH_STATUS").equalsIgnoreCase("YES")) {
                    ManageSharedPreferences.getInstance().saveText(getApplicationContext(), null, "BLUETOOTH_STATUS");
                    startRide(registrationNumber, rideType, duration_minutes_promo, "Android", (float) payableAmount, rideUnit, startDateInMilli_promo, parkingZone.getStationId(), promoCode, paymentBy,parkingZone.getVehicleType());
                } else {
                    ManageSharedPreferences.getInstance().saveText(getApplicationContext(), null, "BLUETOOTH_STATUS");
                    // Without the in-parking flag and without a YES status, the ride is refused
                    // with a dialog.
                    new DialogMessages(this, "Vehicle not available.", this).show();
                }
            } else {
                startRide(registrationNumber, rideType, duration_minutes_promo, "Android", (float) payableAmount, rideUnit, startDateInMilli_promo, parkingZone.getStationId(), promoCode, paymentBy,parkingZone.getVehicleType());
            }
        }

    }
  
    @Override
    public void onPromoCode(Object object, String promoCode) {
        if (object instanceof GetSmartBikePriceResponse) {
            GetSmartBikePriceResponse smartBikePriceResponse = (GetSmartBikePriceResponse) object;
            if (smartBikePriceResponse != null) {
                if (smartBikePriceResponse.getErrorCode() == 0) {
                    txt_offers_applied.setText(promoCode+" coupon applied");
                    img_apply_promo.setVisibility(View.GONE);
                    img_remove_promo.setVisibility(View.VISIBLE);
                    // The server total replaces the local price sum; a total of exactly 0 later
                    // makes onProceedClicked skip payment.
                    updatePrice(smartBikePriceResponse.getData().getTotalAmount());
                    this.promoCode = promoCode;
                    promoApplied = true;
                    couponApplied = true;
                } else {
                    AppUtils.showToast(getApplicationContext(), smartBikePriceResponse.getErrorMessage());
                    this.promoCode = null;
                    promoApplied = false;
                    couponApplied = false;
                }
            } else {
                AppUtils.showToast(getApplicationContext(), getString(R.string.error_default));
                this.promoCode = null;
            }
        }
    }

    /**
     * Underlines the whole "T&C" text; if building the span throws, the plain text is set instead.
     */
    private void setupTermsText() {
        try {
            SpannableString redSpannable= new SpannableString("T&C");
            redSpannable.setSpan(new UnderlineSpan(), 0, redSpannable.length(), Spannable.SPAN_POINT_MARK_MASK);
            txt_agree_terms.setText(redSpannable);
        } catch (Exception e) {
            e.printStackTrace();
            txt_agree_terms.setText("T&C");
        }
    }

    /**
     * Shows "start - end" using AppUtils.formatDateString; a ParseException leaves the current
     * text and is handled by the caller.
     */
    private void setDateRange(String startDate,String endDate) throws ParseException {
        String strFromDate=AppUtils.formatDateString(startDate);
        String strToDate=AppUtils.formatDateString(endDate);
        String rentDateText = strFromDate+" - "+strToDate;
        txt_date.setText(rentDateText);
    }
    /**
     * Applies the long-ride plan at the given index: it stores its length and unit, re-prices only
     * when no promo is applied, shows the access-fee note when that cost is above 0, and copies
     * the station and, for non-marker bookings, bike details.
     */
    private void setLongRideData(SmartRideGetRidePlansResponse ridePlans, ParkingZone parkingZone, int subscriptionPlanIndex) {
        AppUtils.logMessage("SuperPack","setLongRideData "+subscriptionPlanIndex);
        slotIndex = subscriptionPlanIndex;
        this.rideDuration = ridePlans.getData().getLongRidePlans().get(subscriptionPlanIndex).getValue();
        this.rideUnit = ridePlans.getData().getLongRidePlans().get(subscriptionPlanIndex).getUnit();
        this.rideDuration = ridePlans.getData().getLongRidePlans().get(subscriptionPlanIndex).getValue();
        this.rideUnit = ridePlans.getData().getLongRidePlans().get(subscriptionPlanIndex).getUnit();
        if (!promoApplied) {
            promoCode = null;
            double baseprice = ridePlans.getData().getLongRidePlans().get(subscriptionPlanIndex).getDiscountedAmount();
            double accessCostDouble = ridePlans.getData().getLongRideAccessCost();
            // Same sum as in updateRentSubscriptionToggle: e.g. 999 + 50 + 0 = 1049.
            double price = baseprice + accessCostDouble + accessCost;
            updatePrice(price);
        }
        if (ridePlans.getData().getLongRideAccessCost() > 0) {
            txt_access_fee_info.setVisibility(View.VISIBLE);
            // The fee amount goes through formatAmount, after a literal rupee sign.
            txt_access_fee_info.setText("Access fee of \u20B9"+AppUtils.formatAmount(ridePlans.getData().getLongRideAccessCost())+" is applicable.");
        } else {
            txt_access_fee_info.setVisibility(View.GONE);
        }
        if (getIntent().getStringExtra("bookingType").equalsIgnoreCase("markerClick")){
            lnr_battery_background.setVisibility(View.GONE);
        }else{
            lnr_battery_background.setVisibility(View.GONE);
            txt_battery_percentage.setText(parkingZone.getBatteryLevel()+"%");
            progress_bar_battery.setProgress(parkingZone.getBatteryLevel());
            registrationNumber = parkingZone.getRegistrationNumber();
            modelName = parkingZone.getModelName();
        }
        stationId = parkingZone.getStationId();
    }

    // Re-applies the selected plan when the formatted date changes, then reschedules itself.
    Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            // While a refresh is pending, the plan is re-applied once the formatted date equals
            // currentDate, and the flag is cleared; otherwise the date is compared with
            // lastCheckedDate, but only while lastUpdateMillis is on the same day as now.
            if (refreshPending ){
                if (AppUtils.formatDate(System.currentTimeMillis()).equalsIgnoreCase(currentDate)){
                    refreshPending = false;
                    currentDate = AppUtils.formatDate(System.currentTimeMillis());
                    if (rideType.equalsIgnoreCase("SHORT_RIDE")){
                        if (ridePlans.getData().getShortRidePlans() != null && ridePlans.getData().getShortRidePlans().size() > 0) {
                            // Re-applying the plan changes the price only when no promo is
                            // applied, because both plan setters skip re-pricing while
                            // promoApplied is set.
                            setShortRideData(ridePlans, parkingZone, selectedSlot);
                            linear_rent.setVisibility(View.VISIBLE);
                        } else {
                            linear_rent.setVisibility(View.GONE);
                        }
                    } else{
                        if (ridePlans.getData().getLongRidePlans() != null && ridePlans.getData().getLongRidePlans().size() > 0) {
                            linear_subscription.setVisibility(View.VISIBLE);
                            setLongRideData(ridePlans, parkingZone, selectedSlot);
                        } else {
                            linear_subscription.setVisibility(View.GONE);
                        }
                    }
                }
            }else{
                currentDate = AppUtils.formatDate(System.currentTimeMillis());
                if (AppUtils.formatDay(lastUpdateMillis).equalsIgnoreCase(AppUtils.formatDay(System.currentTimeMillis()))){
                    if (!currentDate.equalsIgnoreCase(lastCheckedDate)){
                        lastCheckedDate=currentDate;
                        lastUpdateMillis=System.currentTimeMillis();
                        if (rideType.equalsIgnoreCase("SHORT_RIDE")){
                            if (ridePlans.getData().getShortRidePlans() != null && ridePlans.getData().getShortRidePlans().size() > 0) {
                                linear_rent.setVisibility(View.VISIBLE);
                                setShortRideData(ridePlans, parkingZone, selectedSlot);
                            } else {
                                linear_rent.setVisibility(View.GONE);
                            }
                        } else{
                            if (ridePlans.getData().getLongRidePlans() != null && ridePlans.getData().getLongRidePlans().size() > 0) {
                                linear_subscription.setVisibility(View.VISIBLE);
                                setLongRideData(ridePlans, parkingZone, selectedSlot);
                            } else {
                                linear_subscription.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
            // Reschedules itself every 15 seconds whichever branch ran; stopRefresh removes it in
            // onDestroy.
            handler.postDelayed(this, refreshIntervalMillis);
        }
    };
  
    /**
     * Builds a start-ride request from the arguments plus the modelName field and sends it via
     * resumeSmartRide; the response comes back to handleResponse as a SmartStartRideResponse.
     */
    private void startRide(String registrationNumber, String rideType, long rentalDuration, String bookingSource, float payableAmount, String rentalUnit, long startDateInMillis, String stationId, String promoCode, String paymentVia, String vehicleType) {
        SmartStartRideRequest smartStartRideRequest=new SmartStartRideRequest();
        smartStartRideRequest.setRegistrationNumber(registrationNumber);
        smartStartRideRequest.setRideType(rideType);
        smartStartRideRequest.setDuration(rentalDuration);
        smartStartRideRequest.setBookingSource(bookingSource);
        // The amount is narrowed to float by the caller before it goes into the request.
        smartStartRideRequest.setAmount(payableAmount);
        smartStartRideRequest.setUnit(rentalUnit);
        smartStartRideRequest.setPickupTime(startDateInMillis);
        smartStartRideRequest.setPickupArea(stationId);
        smartStartRideRequest.setPromocode(promoCode);
        smartStartRideRequest.setPaymentVia(paymentVia);
        smartStartRideRequest.setVehicleType(vehicleType);
        smartStartRideRequest.setModelName(modelName);
        mainViewModel.resumeSmartRide(AppUtils.getAccessToken(getApplicationContext()),smartStartRideRequest);

    }

    public void onProceedClicked() {
        // a fully discounted booking is confirmed directly with a voucher instead of going to payment
        if (payableAmount == 0 && promoCode != null){
            if (rideType.equalsIgnoreCase("SHORT_RIDE")|| rentSelected){
                // Rent bookings overwrite rideType with SHORT_RIDE so startRide sends it;
                // subscription bookings go through createSubscription instead.
                rideType="SHORT_RIDE";
                startRideValidations("VOUCHER");
                Log.e("startRideValidations","startRideValidations");
            }else{
                createSubscription("VOUCHER");
                Log.e("createSubscription","createSubscription");
            }
        }else{
            openPayments();
        }
    }
    /**
     * Routes each successful payload by type: a profile leads to ID verification or the ID alert,
     * a subscription result with errorCode 0 goes to onPaymentSuccess as a subscription, and a
     * start-ride result with errorCode 0 and an order id goes there as a ride.
     */
    private void handleResponse(Object object) {
        if (object instanceof GetUserProfileResponse) {
            GetUserProfileResponse getUserProfileResponse = (GetUserProfileResponse) object;
            if (getUserProfileResponse != null) {
                if (getUserProfileResponse.getErrorCode() == 0) {
                    if (getUserProfileResponse.getData().getVerifyProfile() &&
                            getUserProfileResponse.getData().getProfileImageUrl() != null && getUserProfileResponse.getData().getProfileImageUrl().trim().length() < 0) {

                        startActivity(new Intent(getApplicationContext(), LicenseVerificationScreen.class).putExtra("isCycleSelected",true));
                    } else if ((getUserProfileResponse.getData().getIdProofUrl() != null && !getUserProfileResponse.getData().getIdProofUrl().trim().isEmpty())
                            || (getUserProfileResponse.getData().getDrivingLicense() != null && !getUserProfileResponse.getData().getDrivingLicense().trim().isEmpty())
                    )  {
                        // Reached when the profile has a non-blank ID-proof or driving-licence
                        // value; Accept continues to onProceedClicked, and Cancel passes no
                        // listener.
                        AppUtils.showAlertDialog(this, getString(R.string.alert_for_id_card), "Accept", "Cancel",
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        onProceedClicked();
                                    }
                                }, null, true);
                    } else {
                        // A profile with neither value is sent to licence verification.
                        startActivity(new Intent(getApplicationContext(), LicenseVerificationScreen.class).putExtra("isCycleSelected",true));
                    }

                } else {
                    AppUtils.showToast(getApplicationContext(), getUserProfileResponse.getErrorMessage());
                }
            } else {
                AppUtils.showToast(getApplicationContext(), "No Details Found");
            }
        } else if (object instanceof CreateSubscriptionResponse) {
            CreateSubscriptionResponse createSubscriptionResponse = (CreateSubscriptionResponse) object;
            if (createSubscriptionResponse != null) {
                if (createSubscriptionResponse.getErrorCode() == 0) {
                    onPaymentSuccess(createSubscriptionResponse.getData().getSubscriptionId(), true);
                } else {
                    // A refused subscription shows the server message; no booking state changes.
                    AppUtils.showAlertDialog(this, createSubscriptionResponse.getErrorMessage(), "Ok",
                            "Cancel", null, null, true);
                }
            }
        } else if (object instanceof SmartStartRideResponse) {
            SmartStartRideResponse smartStartRideResponse = (SmartStartRideResponse) object;
            if (smartStartRideResponse != null) {
                if (smartStartRideResponse.getErrorCode() == 0) {
                    if (smartStartRideResponse.getData().getOrderId() != null) {
                        onPaymentSuccess(smartStartRideResponse.getData().getOrderId(), false);
                    }
                }

            }
        }
    }


    /**
     * Sends a subscription request for the selected plan: its length and unit, the current
     * payableAmount and promoCode, the startDateInMilli extra as pickup time, an empty add-on list
     * and an empty promocode type.
     */
    private void createSubscription(String paymentVia) {
        long selectedDateTimeStamp = getIntent().getLongExtra("startDateInMilli", 0);
        CreateSubscriptionRequest createSubscriptionRequest = new CreateSubscriptionRequest();
        ArrayList<String> addOns = new ArrayList<>();
        createSubscriptionRequest.setRegistrationNumber(registrationNumber);
        createSubscriptionRequest.setModelName(modelName);
        // stationId is sent as the parking id.
        createSubscriptionRequest.setParkingId(stationId);
        createSubscriptionRequest.setPromocode(promoCode);
        createSubscriptionRequest.setVehicleType(parkingZone.getVehicleType());
        createSubscriptionRequest.setAmount(payableAmount);
        createSubscriptionRequest.setBookingSource("Android");
        createSubscriptionRequest.setUnit(rideUnit);
        createSubscriptionRequest.setPickupTime(selectedDateTimeStamp);
        createSubscriptionRequest.setPaymentVia(paymentVia);
        createSubscriptionRequest.setPromocodeType("");
        createSubscriptionRequest.setDuration(rideDuration);
        createSubscriptionRequest.setAddOnnIds(addOns);
        createSubscriptionRequest.setQrScan(qrScan);
        createSubscriptionRequest.setCityName(parkingZone.getCityName());
        mainViewModel.createSubscription(AppUtils.getAccessToken(this), createSubscriptionRequest);

    }

    /**
     * Shows the success dialog, and after 3000 ms (3 seconds) dismisses it, passes the id and the
     * subscription flag to SmartCallbackMethods, writes false to BLE_CONNECTED and closes the
     * screen.
     */
    public void onPaymentSuccess(String paymentId, boolean isSubcription) {
        AppUtils.showSuccessDialog(this, getResources().getString(R.string.payment_success));
        // The handler uses the calling thread's looper, which is the main thread when called from
        // the LiveData observer.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                AppUtils.dismissSuccessDialog();
                SmartCallbackMethods.getInstance().dispatchSmartRideStarted(paymentId, isSubcription);
                ManageSharedPreferences.getInstance().setBoolean(getApplicationContext(), false, "BLE_CONNECTED");
                finish();
            }
        }, 3000);
    }

    public void stopRefresh() {
        // Removes only queued runs of refreshRunnable; one that is already running can still post
        // itself again.
        handler.removeCallbacks(refreshRunnable);
    }

    /**
     * Keeps the price label and the proceed button showing the same text.
     */
    private void setPriceText(String text) {
        txt_price_value.setText(text);
        setProceedButtonText(text);
    }

    protected void setProceedButtonText(String text) {
        // For a price text P the button reads "Proceed  (P)", with two spaces before the bracket.
        btn_payment.setText("Proceed  (" + text + ")");
    }

    /**
     * Clears all promo state and the coupon label, then re-prices: from the long plan at slotIndex
     * while subscribing, or rentPrice while renting, the latter only when short plans exist.
     */
    private void removePromo(){
        couponApplied=false;
        promoCode=null;
        promoApplied=false;
        img_apply_promo.setVisibility(View.VISIBLE);
        img_remove_promo.setVisibility(View.GONE);
        txt_offers_applied.setText("Offers & Rewards");
        // Only while renting: a chosen plan keeps its own length and unit.
        if (rideType.equalsIgnoreCase("SHORT_RIDE") && rentSelected){
            if (ridePlans.getData().getShortRidePlans() != null && ridePlans.getData().getShortRidePlans().size() > 0) {
                setShortRideData(ridePlans, parkingZone, slotIndex);

                linear_rent.setVisibility(View.VISIBLE);
            } else {
                linear_rent.setVisibility(View.GONE);
            }
        }
        // The checkbox state, not rentSelected, picks the price here; the two agree once
        // updateRentSubscriptionToggle has run.
        if (chk_box_subscribe.isChecked()){
            if (ridePlans.getData().getLongRidePlans() != null && ridePlans.getData().getLongRidePlans().size() > 0) {
                // Uses slotIndex, which a slot tap sets before calling this, so the tapped plan is
                // priced.
                double baseprice = ridePlans.getData().getLongRidePlans().get(slotIndex).getDiscountedAmount();
                double accessCostDouble = ridePlans.getData().getLongRideAccessCost();
                double price = baseprice + accessCostDouble + accessCost;
                updatePrice(price);

            }
        }else{
            if (ridePlans.getData().getShortRidePlans() != null && ridePlans.getData().getShortRidePlans().size() > 0) {
                updatePrice(rentPrice);
            }
        }

    }
    /**
     * Shows the subscription date range, from the startDateInMilli extra to that instant plus the
     * selected plan's length in hours or days. Only the date tokens 0 and 1 of formatDateTime are
     * displayed.
     */
    private void setDateText() {
        long startDateInMilli=getIntent().getLongExtra("startDateInMilli", 0);
        if (ridePlans.getData().getLongRidePlans().get(selectedSlot).getUnit().equalsIgnoreCase("hours")){
            String fromDateTime = AppUtils.formatDateTime(startDateInMilli);
            String[] strFromDateTime = fromDateTime.split(" ");

            // For an "hours" plan of value 6 this adds 21,600,000 ms to the start.
            String toDateTime = AppUtils.formatDateTime(startDateInMilli + TimeUnit.HOURS.toMillis(ridePlans.getData().getLongRidePlans().get(selectedSlot).getValue()));
            String[] strToDateTime = toDateTime.split(" ");
            String fromDate=strFromDateTime[0]+" "+strFromDateTime[1];
            String toDate=strToDateTime[0]+" "+strToDateTime[1];
            String fromTime=strFromDateTime[3]+" "+strFromDateTime[4];
            String toTime=strFromDateTime[3]+" "+strFromDateTime[4];
            txt_date.setText(fromDate+" - "+toDate);
        }else{
            String fromDateTime = AppUtils.formatDateTime(startDateInMilli);
            String[] strFromDateTime = fromDateTime.split(" ");

            // For a day plan of value 7 this adds 604,800,000 ms, and the range shown spans seven
            // days.
            String toDateTime = AppUtils.formatDateTime(startDateInMilli + TimeUnit.DAYS.toMillis(ridePlans.getData().getLongRidePlans().get(selectedSlot).getValue()));
            String[] strToDateTime = toDateTime.split(" ");
            String fromDate=strFromDateTime[0]+" "+strFromDateTime[1];
            String toDate=strToDateTime[0]+" "+strToDateTime[1];
            String fromTime=strFromDateTime[3]+" "+strFromDateTime[4];
            String toTime=strFromDateTime[3]+" "+strFromDateTime[4];
            txt_date.setText(fromDate+" - "+toDate);


        }
    }
}
