/*
 * Confirmation screen for a motorcycle rental. It shows the chosen bike, station, rental period
 * and a server-computed price, and lets the rider toggle insurance and apply a coupon or credits
 * before paying or booking. Every server call goes through MainViewModel, and every result comes
 * back on one LiveData to handleApiResponse, which hands successful data to displayPriceOrResult;
 * that method tells the stages apart by the response's type. The normal chain is price fetch, then
 * reserveBike when the total is zero, then onBikeReserved and submitBooking, then the completion
 * screen. The latest price response is kept in a field and also cached in shared preferences, and
 * the insurance and reserve paths reload it from there before using it.
 */
package moblie.bikerenterz.views;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.login.LoginManager;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import io.branch.referral.Branch;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

import javax.inject.Inject;

import moblie.bikerenterz.BaseActivity;
import moblie.bikerenterz.BikeRenterzApplicationClass;
import moblie.bikerenterz.R;
import moblie.bikerenterz.model.BikeListModel;
import moblie.bikerenterz.model.BookingRequest;
import moblie.bikerenterz.model.BookingResponse;
import moblie.bikerenterz.model.GetPriceRequest;
import moblie.bikerenterz.model.GetPriceResponse;
import moblie.bikerenterz.model.ReserveBikeRequest;
import moblie.bikerenterz.model.ReserveBikeResponse;
import moblie.bikerenterz.model.SignInResponseData;
import moblie.bikerenterz.mvvm.ApiResponse;
import moblie.bikerenterz.mvvm.MainViewModel;
import moblie.bikerenterz.mvvm.ViewModelFactory;
import moblie.bikerenterz.persistance.ManageSharedPreferences;
import moblie.bikerenterz.smart_commute.OfferRewards;
import moblie.bikerenterz.smart_commute.smartListener.SmartCallbackMethods;
import moblie.bikerenterz.utils.AppUtils;
import moblie.bikerenterz.utils.WorkAroundMapFragment;

/**
 * One instance handles view clicks, the insurance checkbox, and the coupon and credit results sent
 * back from the offers screen. onCreate registers it with the SmartCallbackMethods singleton so
 * those results can reach it.
 */
public class  ActivityBookingConfirmation extends BaseActivity implements View.OnClickListener, SmartCallbackMethods.promoCodeListener, CompoundButton.OnCheckedChangeListener,
        SmartCallbackMethods.creditListener
{

    /**
     * The bound views below are filled by ButterKnife.bind in onCreate and are null until then.
     */
    @BindView(R.id.lnr_scroll_parent) public LinearLayout lnr_scroll_parent;
    @BindView(R.id.lnr_offer_rewards)
    public RelativeLayout lnr_offer_rewards;
    @BindView(R.id.btn_payment)
    public Button btn_payment;
    @BindView(R.id.btn_cancel)
    public Button btn_cancel;
    @BindView(R.id.txt_station_address)
    public TextView txt_station_address;
    @BindView(R.id.txt_station_name)
    public TextView txt_station_name;
    @BindView(R.id.txt_from_date)
    public TextView txt_from_date;
    @BindView(R.id.txt_offers_applied)
    public TextView txt_offers_applied;
    @BindView(R.id.txt_to_date)
    public TextView txt_to_date;
    @BindView(R.id.txt_duration)
    public TextView txt_duration;
    @BindView(R.id.txt_model)
    public TextView txt_model;
    @BindView(R.id.txt_tariffvalue)
    public TextView txt_tariffvalue;
    @BindView(R.id.txt_manufacturer)
    public TextView txt_manufacturer;
    @BindView(R.id.img_bike)
    public ImageView img_bike;
    @BindView(R.id.txt_price)
    public TextView txt_price;
    @BindView(R.id.img_cancel)
    public ImageView img_cancel;
    @BindView(R.id.txt_agree_terms)
    public TextView txt_agree_terms;
    @BindView(R.id.txt_view_map)
    public TextView txt_view_map;
    @BindView(R.id.img_apply_promo)
    public ImageView img_apply_promo;
    @BindView(R.id.img_remove_promo)
    public ImageView img_remove_promo;

    @BindView(R.id.radio_insurance)
    public RadioButton radio_insurance;
    @BindView(R.id.insuranceCheckBox)
    public CheckBox insuranceCheckBox;
    @BindView(R.id.txt_insurance_amount)
    public TextView txt_insurance_amount;
    @BindView(R.id.txt_freeKms)
    public TextView txt_freeKms;

    @BindView(R.id.txt_view_more_details)
    public TextView txt_view_more_details;
    @BindView(R.id.txt_view_more_price)
    public TextView txt_view_more_price;
    @BindView(R.id.linear_price_details)
    public LinearLayout linear_price_details;

   @BindView(R.id.linear_other_details)
   public LinearLayout linear_other_details;

    @BindView(R.id.mTxtSecurityDeposite)
    public TextView mTxtSecurityDeposite;

    @BindView(R.id.relative_price_details)
    public RelativeLayout relative_price_details;

    @BindView(R.id.relative_other_details)
    public RelativeLayout relative_other_details;

    @BindView(R.id.img_up_down)
    public ImageView img_up_down;

    @BindView(R.id.img_up_down_details)
    public ImageView img_up_down_details;

    @BindView(R.id.txt_excess_kms_fare)
    public TextView txt_excess_kms_fare;

    @BindView(R.id.txt_speed_limit)
    public TextView txt_speed_limit;

    @BindView(R.id.txt_late_return_two_hours)
    public TextView txt_late_return_two_hours;

    @BindView(R.id.txt_late_after_two_hours)
    public TextView txt_late_after_two_hours;

    @BindView(R.id.txt_sec_deposit_disclaimer)
    public TextView txt_sec_deposit_disclaimer;

    @BindView(R.id.txt_insurance_tc)
    public TextView txt_insurance_tc;
    @BindView(R.id.img_contact_us)
    public ImageView img_contact_us;
    @BindView(R.id.scrollView)
    public ScrollView scrollView;
    /**
     * Row for the security deposit, hidden whenever the fetched deposit is zero.
     */
    @BindView(R.id.layout_securitydeposite)
    public LinearLayout layout_securitydeposite;

    /**
     * Latest price response. displayPriceOrResult replaces it and writes it to preferences under
     * "get_price_response", and onCheckedChanged, updateInsurance and reserveBike overwrite it by
     * reading it back from there.
     */
    public GetPriceResponse priceResponse;
    public String startDate;
    public String endDate;
    /**
     * Applied coupon code. It is null until a coupon arrives, is set to an empty string when the
     * promo is removed, and is forwarded unchanged in the reserve, booking, payment and completion
     * data.
     */
    public String promoCode;
    /**
     * True only after onPromoCode accepts a coupon. While false, each redraw of the price resets
     * the offers label and icons to their default state.
     */
    public boolean promoApplied;
    public GoogleMap map;
    public Marker stationMarker;
    public BikeListModel bikeListModel;
    public SignInResponseData user;
    public ManageSharedPreferences preferences;
    public MainViewModel mainViewModel;
    @Inject
    public ViewModelFactory viewModelFactory;
    /**
     * Set by onCreditUpdate before the price is redrawn, so that displayPriceOrResult subtracts
     * redeemed credits. The remove-promo icon clears it; tapping the offers row to drop a coupon
     * does not.
     */
    public boolean creditsApplied;

    /**
     * Payable total: discounted tariff plus insurance, minus redeemed credits when creditsApplied
     * is true. For example, 500 + 50 - 100 = 450. updateInsurance adjusts it in place, and a value
     * of exactly zero skips the payment screen.
     */
    public double totalAmount = 0.0;
    /**
     * Insurance charge sent with the reservation; 0 when the checkbox is unticked.
     */
    public double insuranceAmount = 0.0;
    public boolean insuranceSelected;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The layout must be set before ButterKnife binds, because binding looks up each annotated
        // view inside it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking_confirmation);
        ButterKnife.bind(this);
        // Status bar colouring needs API 21 or later. The translucent flag is cleared so that the
        // colour set here is actually drawn.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.black_updated));
        }
        // Dagger injection has to run before the view model is created, because viewModelFactory
        // is only filled in by this call.
        preferences = ManageSharedPreferences.getInstance();
        ((BikeRenterzApplicationClass) getApplication()).getAppComponent().injectActivityBookingConfirmation( ActivityBookingConfirmation.this);
        mainViewModel = ViewModelProviders.of(this, viewModelFactory).get(MainViewModel.class);
        // A single observer receives the price, reservation and booking results. Each one passes
        // through handleApiResponse for as long as this activity is at least started.
        mainViewModel.getResponseLiveData().observe(this,r->handleApiResponse(r));

        // The caller must supply bikeListModel, startDate, endDate and bikeId. The bike model is
        // dereferenced below without a null check.
        bikeListModel = getIntent().getParcelableExtra("bikeListModel");
        startDate = getIntent().getStringExtra("startDate");
        endDate = getIntent().getStringExtra("endDate");
        Log.e("CheckDate",getIntent().getStringExtra("startDate"));
        Log.e("CheckDate",getIntent().getStringExtra("endDate"));
        // The pattern has no zone field, so the literal offset suffix is stripped from each string
        // before parsing.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ss");
        try {
            Date orgDate1 = format.parse(getIntent().getStringExtra("startDate").replace("+0530","").trim());
            Date orgDate2 = format.parse(getIntent().getStringExtra("endDate").replace("+0530","").trim());
            txt_from_date.setText(AppUtils.formatDate(orgDate1.getTime()) + " - " + AppUtils.formatTime(orgDate1.getTime()));
            txt_to_date.setText(AppUtils.formatDate(orgDate2.getTime()) + " - " + AppUtils.formatTime(orgDate2.getTime()));
            // The span is measured in milliseconds. For example, 53 hours gives 2 whole days and
            // 53 % 24 = 5 leftover hours, and any minutes are dropped by integer division.
            long difference = (orgDate2.getTime() - orgDate1.getTime()) ;
            long daysDifference = difference / (24 * 60 * 60 * 1000);
            long hoursDifference = (difference / (60 * 60 * 1000)) % 24;
            String days = " Days";
            String hrs = " Hours";
            // Singular labels are chosen for counts of 0 or 1, so 30 hours reads "1 Day 6 Hours"
            // and exactly 24 hours reads "1 Day".
            if(daysDifference>1){
                days = " Days";
            } else {
                days =  " Day";
            }
            if(hoursDifference>1){
                hrs = " Hours";
            } else {
                hrs =  " Hour";
            }
            // Under a day, only the hours are shown. A negative span, where the end is before the
            // start, matches neither branch and leaves the duration text empty.
            if (daysDifference == 0 ){
                txt_duration.setText(hoursDifference + hrs);
            } else if (daysDifference > 0){
                if (hoursDifference > 0 ) {
                    txt_duration.setText(daysDifference + days + " "+ hoursDifference + hrs);
                } else {
                    txt_duration.setText(daysDifference + days);
                }
            }
        } catch ( ParseException e) {
            e.printStackTrace();
        }

        txt_manufacturer.setText(bikeListModel.getBike().getManufacturerName());
        txt_model.setText(bikeListModel.getBike().getModelName());
        txt_station_address.setText(bikeListModel.getBikeStationAddress());
        txt_station_name.setText(bikeListModel.getBikeStationModel().getBikeStationName());
        lnr_offer_rewards.setOnClickListener(this);
        btn_payment.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
        img_cancel.setOnClickListener(this);
        img_remove_promo.setOnClickListener(this);
        txt_insurance_tc.setOnClickListener(this);
        txt_agree_terms.setOnClickListener(this);
        txt_view_map.setOnClickListener(this);
        insuranceCheckBox.setOnCheckedChangeListener(this);
        // The bike image URL gets the "@half" suffix before loading. Glide caches both the
        // original and the transformed image on disk and shows the bike drawable until the load
        // finishes.
        String image = bikeListModel.getBike().getBikeImage();
        image = AppUtils.appendImageSuffix(image, "@half");
        RequestManager requestManager = Glide.with(getApplicationContext());
        RequestBuilder<Drawable> loadRequestBuilder = requestManager.load(image).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bike));
        loadRequestBuilder.into(img_bike);

        // Starts the asynchronous price request. Until its GetPriceResponse arrives, priceResponse
        // is null and the offers row does nothing.
        fetchPriceDetails();
        setupMap();
        // Registers this activity so that OfferRewards can push a new price back through
        // onPromoCode or onCreditUpdate.
        SmartCallbackMethods.getInstance().setPromoCodeListener(this);
        SmartCallbackMethods.getInstance().setCreditListener(this);
        // The current visibility is read at tap time, so each tap flips the section between
        // expanded and collapsed.
        relative_price_details.setOnClickListener(v -> toggleDetails(linear_price_details.getVisibility(),linear_price_details,img_up_down,txt_view_more_price));

        relative_other_details.setOnClickListener(v -> toggleDetails(linear_other_details.getVisibility(), linear_other_details,img_up_down_details,txt_view_more_details));
        // Starts from a clean offers state: no coupon, the apply icon visible and the remove icon
        // hidden.
        promoApplied = false;
        txt_offers_applied.setText("Offers & Rewards");
        img_apply_promo.setVisibility(View.VISIBLE); img_remove_promo.setVisibility(View.GONE);
        img_contact_us.setVisibility(View.GONE);
        // Signed-in user data. reserveBike reads its first name, email and phone number from this.
        user = AppUtils.parseUserData(ManageSharedPreferences.getInstance().retrieveString(getApplicationContext(), ManageSharedPreferences.userInfo));
    }

    /**
     * Sets up the station map once the fragment's map is ready, and keeps the surrounding
     * ScrollView scrollable over it.
     */
    public final void setupMap() {
        ((WorkAroundMapFragment) getSupportFragmentManager().findFragmentById(R.id.workaround_map)).getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap)
            {
                googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(getApplicationContext(), R.raw.style_map));
                map = googleMap;
                map.setMapStyle(
                        MapStyleOptions.loadRawResourceStyle(
                                Objects.requireNonNull(getApplicationContext()),
                                R.raw.styles_dark_map));
                // The marker and the camera both use the station's stored coordinates.
                LatLng stationPosition = new LatLng(bikeListModel.getStationLatitude(), bikeListModel.getStationLongitude());
                LatLng coordinates = new LatLng(bikeListModel.getStationLatitude(), bikeListModel.getStationLongitude());
                // The station marker is drawn from the selected-station drawable, converted to a
                // bitmap.
                stationMarker = map.addMarker(new MarkerOptions().position(stationPosition).icon(BitmapDescriptorFactory.fromBitmap(AppUtils.getBitmapFromDrawable(getApplicationContext(), R.drawable.ics_station_selected, 0, false))));
                // All built-in controls and scroll gestures are off, which keeps the map as a
                // fixed preview inside the scrolling page.
                map.getUiSettings().setMyLocationButtonEnabled(false);
                map.getUiSettings().setMapToolbarEnabled(false);
                map.getUiSettings().setZoomControlsEnabled(false);
                map.getUiSettings().setScrollGesturesEnabled(false);
                // Zoom 10 is fixed, and moveCamera jumps to it without an animation.
                CameraPosition cameraPosition = new CameraPosition.Builder().target(coordinates).zoom(10.0f).build();
                map.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                    // Tapping the marker opens directions to the station. Returning true consumes
                    // the tap, so the map does not also apply its default marker behaviour.
                    map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                    @Override
                    public boolean onMarkerClick(Marker marker) {

                        AppUtils.openDirections(ActivityBookingConfirmation.this, String.valueOf(bikeListModel.getStationLatitude()), String.valueOf(bikeListModel.getStationLongitude()));
                        return true;
                    }
                });

                // Tapping anywhere else on the map also opens directions, so the whole preview
                // acts as a link.
                map.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                    @Override
                    public void onMapClick(LatLng latLng) {
                        AppUtils.openDirections(ActivityBookingConfirmation.this, String.valueOf(bikeListModel.getStationLatitude()), String.valueOf(bikeListModel.getStationLongitude()));
                    }
                });

            }

        });

        ((WorkAroundMapFragment) getSupportFragmentManager().findFragmentById(R.id.workaround_map)).setTouchListener(() -> {
            // Passing false leaves the ScrollView free to intercept touches when the fragment
            // reports one, so dragging over the map still scrolls the page.
            scrollView.requestDisallowInterceptTouchEvent(false);
        });


    }

    /**
     * Routes each successful API result by its runtime type: a price updates the screen, a
     * reservation triggers the booking call, and a booking opens the completion screen. A null
     * result or any other type is ignored.
     */
    public final void displayPriceOrResult(Object data) {

        if (data != null) {
            if (data instanceof GetPriceResponse) {

                // Resetting the label here means that a plain price refresh, such as after
                // removing a promo, returns the offers row to its default look.
                if (!promoApplied){
                    txt_offers_applied.setText("Offers & Rewards");
                    img_apply_promo.setVisibility(View.VISIBLE); img_remove_promo.setVisibility(View.GONE);
                }
                priceResponse = (GetPriceResponse) data;
                // The cached copy is the one that the insurance toggle and reserveBike read back.
                // It must be saved before setChecked below fires the checkbox listener.
                preferences.savePriceResponse(ActivityBookingConfirmation.this,priceResponse,"get_price_response");

                //updating insurance
                if (priceResponse.getData().getInsuranceAmount() > 0 ){
                    insuranceAmount = priceResponse.getData().getInsuranceAmount();
                    insuranceSelected = true;
                    insuranceCheckBox.setChecked(true);
                }

                /** Credits has been applied to price */
                if (creditsApplied) {
                    totalAmount =  Double.parseDouble(String.valueOf(priceResponse.getData().getDiscountedTariff())) + Double.parseDouble(String.valueOf(priceResponse.getData().getInsuranceAmount())) - priceResponse.getData().getRedeemedCredits();
                } else {
                    totalAmount =  Double.parseDouble(String.valueOf(priceResponse.getData().getDiscountedTariff())) + Double.parseDouble(String.valueOf(priceResponse.getData().getInsuranceAmount()));
                }
                txt_price.setText(getString(R.string.currencey_symbol) + AppUtils.formatDecimal(totalAmount));
                txt_tariffvalue.setText(getString(R.string.currencey_symbol) + AppUtils.formatDecimal(priceResponse.getData().getDiscountedTariff()));
                txt_insurance_amount.setText(getString(R.string.currencey_symbol) + AppUtils.formatDecimal(priceResponse.getData().getInsuranceAmount()));
                mTxtSecurityDeposite.setText(getString(R.string.currencey_symbol) + AppUtils.formatDecimal(priceResponse.getData().getSecurityDeposit()));
                txt_freeKms.setText(AppUtils.formatDecimal(priceResponse.getData().getAllowedDistance()) + " Free km");
                txt_excess_kms_fare.setText(getString(R.string.currencey_symbol) + AppUtils.formatDecimal(priceResponse.getData().getExcessDistancePrice()) + "/km");
                txt_speed_limit.setText(AppUtils.formatDecimal(priceResponse.getData().getMaxSpeedLimit()) + " km/hr");
                txt_late_return_two_hours.setText(getString(R.string.currencey_symbol) + AppUtils.formatDecimal(priceResponse.getData().getLateReturnPenalty())); //Two hours
                txt_late_after_two_hours.setText(getString(R.string.currencey_symbol) + AppUtils.formatDecimal(priceResponse.getData().getHourlyPrice()) + "/hour after first two hours of delay");

                // A zero deposit hides its row. Any other value, including a negative one, shows
                // it.
                if( priceResponse.getData().getSecurityDeposit() == 0){
                    layout_securitydeposite.setVisibility(View.GONE);
                }else {
                    layout_securitydeposite.setVisibility(View.VISIBLE);
                }

            } else if (data instanceof ReserveBikeResponse) {
                // A reservation result leads straight into the booking request, using the current
                // price and total.
                onBikeReserved((ReserveBikeResponse) data);

            } else if(data instanceof BookingResponse){

                // The booking is complete. The completion screen receives the order id and the
                // price and discount state, and finish removes this screen from the back stack.
                BookingResponse bookingResponse = (BookingResponse) data;
                Log.e("Applied","AfterBooking "+"dates: "+startDate+ " "+endDate);
                Intent intent = new Intent(getApplicationContext(), BookingCompletedActivityNew.class);
                intent.putExtra("orderId",bookingResponse.getData().getOrderId());
                intent.putExtra("startDate",startDate);
                intent.putExtra("endDate",endDate);
                intent.putExtra("bikeListModel", bikeListModel);
                // priceResponse must already be loaded, because its data is dereferenced here and
                // below.
                intent.putExtra("priceResponse", priceResponse.getData());
                intent.putExtra("totalAmount",totalAmount+"");

                intent.putExtra("isInsurance",insuranceSelected);
                intent.putExtra("isPromocode",promoApplied);
                intent.putExtra("promoCode",promoCode);
                intent.putExtra("isCreditApplied",creditsApplied);
                intent.putExtra("redeemedCredit",priceResponse.getData().getRedeemedCredits());
                startActivity(intent);
                finish();
            }
        }
    }




    @Override
    public void onPromoCode(Object data, String promoCode) {
        if (data instanceof GetPriceResponse) {
            if (data != null){
                GetPriceResponse ourResponse = (GetPriceResponse) data;
                ourResponse.getData().setTotalCredits(priceResponse.getData().getTotalCredits());
                ourResponse.getData().setRedeemableCredits(priceResponse.getData().getRedeemableCredits());
                // displayPriceOrResult runs while promoApplied may still be false, so it can reset
                // the label. The coupon label and icons set below then overwrite that reset.
                displayPriceOrResult(data);
                AppUtils.showToast(this, "Coupon Applied");
                Log.e("Applied","Coupon Applied: "+"success");
                this.promoCode = promoCode;
                promoApplied = true;
                txt_offers_applied.setText(promoCode + " coupon applied");
                img_apply_promo.setVisibility(View.GONE); img_remove_promo.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Shows an error after a failed request. With response data, the dialog offers Retry and
     * Cancel; without data, such as when offline, it is a plain notice with only Ok.
     */
    public void showError(final Object data, String message) {
        // Any open dialog is dismissed first. Exceptions from that dismissal are ignored so that
        // the alert still shows.
        try { AppUtils.dismissDialog();} catch (Exception ignored) {}
        if (data != null) {
            errorShown = true;
            AppUtils.showAlertDialog(this, message, "RETRY", "CANCEL", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Retry acts only for a price response. Error code 1016 logs the user out, and
                    // any other code repeats the price fetch. For other response types, Retry only
                    // closes the dialog through AppUtils.
                    if (data instanceof GetPriceResponse) {
                        if (((GetPriceResponse) data).getErrorCode() == 1016){
                            logoutUser();
                        } else {
                            fetchPriceDetails();
                        }

                    }

                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Cancel leaves the dialog up after a failed reservation and dismisses it
                    // otherwise.
                    if (!(data instanceof ReserveBikeResponse)) {
                        AppUtils.dismissDialog();
                    }
                }
            }, errorShown);
        } else {
            errorShown = false;
            AppUtils.showAlertDialog(this, message, "", "Ok", null, null, false);
        }
    }

    @Override
    public void onCreditUpdate(GetPriceResponse data, boolean credits) {
        creditsApplied = credits;
        displayPriceOrResult(data);
        AppUtils.showToast(this, "Credits Applied");
        Log.e("Applied","Credits Applied: "+"success");
        // The label shows the redeemable credits from the new response; the total itself subtracts
        // the redeemed credits.
        txt_offers_applied.setText("Credits applied " + getString(R.string.currencey_symbol) + AppUtils.formatDecimal(data.getData().getRedeemableCredits()));
        img_apply_promo.setVisibility(View.GONE); img_remove_promo.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Reloads the cached price so that the insurance amount comes from the last saved
        // response.
        priceResponse = preferences.getPriceResponse(ActivityBookingConfirmation.this,"get_price_response");

        switch (buttonView.getId()) {
            case R.id.insuranceCheckBox:
                if (isChecked) {
                    updateInsurance(isChecked);
                } else {
                    AppUtils.printLog("Insurance","Clicked: "+isChecked);
                    // insuranceAmount is zeroed here, and again inside updateInsurance, so the
                    // reservation carries no insurance charge.
                    insuranceAmount = 0;
                    updateInsurance(isChecked);
                }

                break;
        }
    }

    /**
     * Adds or removes the cached insurance amount from the running total and records the choice.
     * For example, with a total of 550 and insurance of 50, unticking gives 500 and ticking again
     * gives 550.
     */
    public final void updateInsurance(boolean isChecked) {

        priceResponse = preferences.getPriceResponse(ActivityBookingConfirmation.this,"get_price_response");

        // If nothing has been cached yet, the total and the insurance flags stay as they were.
        if (priceResponse != null) {
            if (priceResponse.getData() != null) {
                if (isChecked) {
                    totalAmount = totalAmount + priceResponse.getData().getInsuranceAmount();
                } else {
                    totalAmount = totalAmount - priceResponse.getData().getInsuranceAmount();
                }
                txt_price.setText(getString(R.string.currencey_symbol) + AppUtils.formatDecimal(totalAmount));

                if (isChecked){
                    insuranceSelected = true;
                    insuranceAmount = priceResponse.getData().getInsuranceAmount();
                } else {
                    insuranceSelected = false;
                    insuranceAmount = 0;
                }
            }
        }
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();
        if (id == R.id.btn_cancel ||
                id == R.id.img_cancel) {
            finish();
        } else if (id == R.id.btn_payment) {
            // Payment first shows the terms image. The dialog's OK button decides between booking
            // directly and opening the payment screen.
            showTermsDialog("https://cdn.example/MobileAppHomePageBanners/termsupdate-min.png");
        } else if(id == R.id.img_remove_promo) {
            // Removing clears both the coupon and the credits, then fetches a fresh undiscounted
            // price, which resets the offers label.
            promoApplied = false;
            creditsApplied = false;
            promoCode = "";
            fetchPriceDetails();
        } else if (id == R.id.lnr_offer_rewards) {
            // While a coupon is applied, tapping the offers row removes it instead of opening
            // offers. Credits keep their flag in this case.
            if (promoApplied){
                promoApplied = false;
                promoCode = "";
                fetchPriceDetails();
            } else {
                // Offers can only be opened once a price has loaded, because OfferRewards receives
                // the whole price response as "priceData".
                if (priceResponse != null) {
                    Intent intent = new Intent(ActivityBookingConfirmation.this, OfferRewards.class);
                    intent.putExtra("priceData", priceResponse);
                    intent.putExtra("bookingType", "MOTORCYCLE");
                    intent.putExtra("startDate", startDate);
                    intent.putExtra("endDate", endDate);
                    intent.putExtra("cityName", preferences.readString(getApplicationContext(), ManageSharedPreferences.selectCityName));
                    startActivity(intent);
                }
            }
        } else if (id == R.id.txt_agree_terms) {
            Intent intent = new Intent( ActivityBookingConfirmation.this, PolicyActivity.class);
            intent.putExtra("PolicyType",  PolicyActivity.PolicyType.PRICINGPOLICY);
            startActivity(intent);
        } else if (id == R.id.txt_insurance_tc) {
            Intent intent = new Intent( ActivityBookingConfirmation.this, PolicyActivity.class);
            intent.putExtra("PolicyType",  PolicyActivity.PolicyType.INSURANCETERMS);
            startActivity(intent);
        } else if (id == R.id.txt_view_map) {
            // Opens directions using the station's latitude and longitude converted to strings.
            AppUtils.openDirections(this, String.valueOf(bikeListModel.getStationLatitude()), String.valueOf(bikeListModel.getStationLongitude()));
        }
    }

    /**
     * To collapse the view for dropdown effect.
     * @param v view to be collapsed.
     */
    public static void collapse(final View v) {
        // Animates the view's height from its measured value down to zero, then hides it. The
        // measured height comes from the last layout pass.
        final int initialHeight = v.getMeasuredHeight();

        Animation anim = new Animation() {
            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                // At the final frame the view becomes GONE instead of being set to height 0.
                if(interpolatedTime == 1){
                    v.setVisibility(View.GONE);
                }else{
                    v.getLayoutParams().height = initialHeight - (int)(initialHeight * interpolatedTime);
                    v.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // Collapse speed of 1dp/ms
        anim.setDuration((int)(initialHeight / v.getContext().getResources().getDisplayMetrics().density));
        v.startAnimation(anim);
    }

    /**
     * To expand the view for dropdown effect.
     * @param v view to be expanded.
     */

    public void expand(final View v) {
        // Measures the view at its parent's exact width with unbounded height, which gives its
        // natural content height before it is shown.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(((View) v.getParent()).getWidth(), View.MeasureSpec.EXACTLY);
        v.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int targetHeight = v.getMeasuredHeight();

        // Starts from 1 px and then makes the view visible, so it appears nearly closed and grows
        // from there.
        v.getLayoutParams().height = 1;
        v.setVisibility(View.VISIBLE);
        Animation anim = new Animation()
        {
            @Override
            public void applyTransformation(float interpolatedTime, Transformation t)
            {
                // The last frame switches to WRAP_CONTENT, so later content changes still fit
                // instead of being held to the measured pixel height.
                v.getLayoutParams().height = interpolatedTime == 1
                        ? LinearLayout.LayoutParams.WRAP_CONTENT
                        : (int)(targetHeight * interpolatedTime);
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // Expansion speed of 1dp/ms
        anim.setDuration((int)(targetHeight / v.getContext().getResources().getDisplayMetrics().density));
        v.startAnimation(anim);
    }


    /**
     * Set when an error dialog with Retry and Cancel is shown, and cleared for the plain notice.
     * Its value is passed to AppUtils.showAlertDialog.
     */
    public boolean errorShown;

    /**
     * Reserves the bike for the selected period.
     */
    public final void reserveBike(String tariff) {
        // Uses the cached price, so the reservation carries the latest saved discounts and
        // credits.
        priceResponse = preferences.getPriceResponse(ActivityBookingConfirmation.this,"get_price_response");
        if (AppUtils.isNetworkAvailable(this)) {
            // Station coordinates and address fill both the station and pickup slots. The stored
            // city latitude and longitude must be numeric strings, because Double.parseDouble
            // throws otherwise.
            ReserveBikeRequest reserveBikeRequest =
                    new ReserveBikeRequest(getIntent().getStringExtra("bikeId"),"",getIntent().getStringExtra("endDate"),AppUtils.getAuthToken(getApplicationContext()),
                            "" + bikeListModel.getBikeStationModel().getBikeStationId(),getIntent().getStringExtra("startDate"),user.getFirstName(),
                            user.getEmail(),user.getPhoneNumber(),
                            ""+bikeListModel.getStationLatitude(),""+bikeListModel.getStationLongitude(),"Pickup", "" +priceResponse.getData().getRedeemableCredits(),"" +priceResponse.getData().getRedeemedCredits(),"" +priceResponse.getData().getTotalCredits(),
                            preferences.retrieveString(getApplicationContext(),ManageSharedPreferences.selectCityName)
                            ,"Android",priceResponse.getData().getAutoDiscount(),priceResponse.getData().getPromoCodeDiscount(),promoCode,""+priceResponse.getData().getLateReturnPenalty(),""+priceResponse.getData().getHourlyPrice(),
                            ""+bikeListModel.getStationLatitude(),""+bikeListModel.getStationLongitude(),bikeListModel.getBikeStationAddress(),bikeListModel.getBikeStationAddress(),
                            "","","",priceResponse.getData().getAllowedDistance()+"",tariff,priceResponse.getData().getDiscountedTariff(),"","",
                            "",totalAmount,  priceResponse.getData().getBaseTariff(),priceResponse.getData().getDeliveryCharge(),
                            "",null,
                            null,
                            "", Double.parseDouble(   preferences.retrieveString(getApplicationContext(),ManageSharedPreferences.selectCityLatitude)),
                            Double.parseDouble(   preferences.retrieveString(getApplicationContext(),ManageSharedPreferences.selectCityLongitude)),
                            insuranceAmount);
            mainViewModel.reserveBike(AppUtils.getAuthToken(getApplicationContext()),reserveBikeRequest);
        } else {
            // When offline, a plain notice is shown and no request is sent.
            showError(null, getString(R.string.no_network_connection_title));
        }
    }

    /**
     * Continues a successful reservation into the booking call. The returned booking id fills both
     * booking-id slots, the station fills both location slots, and the coupon code is passed
     * twice.
     */
    public final void onBikeReserved(ReserveBikeResponse bikeResponse) {
        submitBooking(bikeResponse.getData().getBookingId(),getIntent().getStringExtra("bikeId"),priceResponse.getData().getAllowedDistance(),bikeListModel.getBikeStationModel().getBikeStationId(),bikeResponse.getData().getBookingId(),bikeListModel.getStationLatitude(),
                bikeListModel.getStationLongitude(),bikeListModel.getStationLatitude(),
                bikeListModel.getStationLongitude(), getIntent().getStringExtra("startDate"), getIntent().getStringExtra("endDate"),
                preferences.retrieveString(ActivityBookingConfirmation.this,ManageSharedPreferences.selectCityName),priceResponse.getData().getAutoDiscount(),priceResponse.getData().getPromoCodeDiscount(),
                priceResponse.getData().getSecurityDeposit(), priceResponse.getData().getDeliveryCharge(),priceResponse.getData().getDiscountedTariff(),
                totalAmount, priceResponse.getData().getBaseTariff(), promoCode, bikeListModel.getBikeStationAddress(),
                "Pickup", bikeListModel.getBikeStationAddress(), promoCode,"VOUCHER",String.valueOf(priceResponse.getData().getLateReturnPenalty()),String.valueOf(priceResponse.getData().getHourlyPrice()));
    }

    /**
     * Call create Booking API
     *
     */
    public final void submitBooking(String bookingId,String bikeId,Double allowedDistance,String stationId,String responseBookingId,double stationLatitude,double stationLongitude,double pickupLatitude,double pickupLongitude,
                               String startDate,String endDate,String city,double autoDiscount,double promoCodeDiscount,double securityDeposit,double deliveryCharge,double discountedTariff,double totalAmount,
                               double baseTariff,String promoCode,String stationAddress,String rideType,String pickupAddress,String promoCodeText,String paymentMode,String lateReturnPenalty,
                               String hourlyPrice) {

        // Runs after reservation with payment mode "VOUCHER" and a payment status of "SUCCESS".
        // The BookingResponse that comes back opens the completion screen in displayPriceOrResult.
        Log.e("Applied","dates: "+startDate+ " "+endDate);

        Log.e("paymentMode","" +promoCodeText);
        Log.e("paymentMode",paymentMode);
        SignInResponseData signInResponseData = AppUtils.parseUserData(ManageSharedPreferences.getInstance().retrieveString(getApplicationContext(), ManageSharedPreferences.userInfo));


        String userId ="";
        String userName="";
        String userEmail="";
        String phoneNumber="";
        // Without stored user data, the user fields go into the request as empty strings.
        if (signInResponseData != null) {
            userId = signInResponseData.getUserId();
            userName = signInResponseData.getFirstName();
            userEmail = signInResponseData.getEmail();
            phoneNumber = signInResponseData.getPhoneNumber();
        }
        Log.e("paymentStatus", "SUCCESS");
        Log.e("paymentType", "VOUCHER");

        if (AppUtils.isNetworkAvailable(this)) {

            // This request takes its token from the stored auth token preference, while the call
            // below gets its token through AppUtils.
            BookingRequest bookingRequest = new BookingRequest(ManageSharedPreferences.getInstance().retrieveString(getApplicationContext(),ManageSharedPreferences.authToken),bikeId,allowedDistance,
                    stationId, responseBookingId,stationLatitude,
                    stationLongitude, pickupLatitude,
                    pickupLongitude, startDate, endDate, autoDiscount,promoCodeDiscount, securityDeposit,deliveryCharge,discountedTariff,totalAmount, baseTariff,
                    promoCode,stationAddress,city, "","VOUCHER","SUCCESS",
                    pickupAddress,"ONNBIKES",bookingId,userId,userName,userEmail,phoneNumber,rideType,"","","","",
                    "SUCCESS","","","INR","","",promoCodeText,"Android",paymentMode,lateReturnPenalty,hourlyPrice);

            mainViewModel.createBooking(AppUtils.getAuthToken(getApplicationContext()),bookingRequest);
        } else {

            // When offline, the booking is not sent and a plain notice is shown.
            showError(null, getString(R.string.no_network_connection_title));
        }

    }

    /**
     * Flips a details section based on the visibility captured at tap time. The arrow turns 180
     * degrees each time, and fillAfter keeps it in its rotated position.
     */
    public final void toggleDetails(int visibility, View linearLayout, ImageView arrowImage, TextView textView) {
        // A visible section collapses, and its arrow turns from 180 to 360 degrees, which looks
        // the same as its starting position.
        if (visibility == View.VISIBLE) {
            textView.setText("View More");
            AnimationSet animSet = new AnimationSet(true);
            animSet.setInterpolator(new DecelerateInterpolator());
            animSet.setFillAfter(true);
            animSet.setFillEnabled(true);

            final RotateAnimation animRotate = new RotateAnimation(180.0f, 360.0f,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);

            animRotate.setDuration(600);
            animRotate.setFillAfter(true);
            animSet.addAnimation(animRotate);
            arrowImage.startAnimation(animSet);
            collapse(linearLayout);
        } else {
            // A hidden or gone section expands, and its arrow turns from 0 to 180 degrees to point
            // the other way.
            textView.setText("View Less");
            AnimationSet animSet = new AnimationSet(true);
            animSet.setInterpolator(new DecelerateInterpolator());
            animSet.setFillAfter(true);
            animSet.setFillEnabled(true);
            final RotateAnimation animRotate = new RotateAnimation(0.0f, 180.0f,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);

            animRotate.setDuration(600);
            animRotate.setFillAfter(true);
            animSet.addAnimation(animRotate);
            arrowImage.startAnimation(animSet);
            expand(linearLayout);
        }
    }

    /**
     * Shows the terms image in a dialog that cannot be cancelled, so the rider has to press OK.
     * The spinner stays visible until Glide reports success or failure.
     */
    public final void showTermsDialog(String imagepath)
    {
        final Dialog dialog = new Dialog(this, R.style.DialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.image_layout_payment);
        ImageView imageView = dialog.findViewById(R.id.img_terms);
        Button button = dialog.findViewById(R.id.btn_ok);
        ProgressBar loader = dialog.findViewById(R.id.loader);
        loader.setVisibility(View.VISIBLE);

        // Both listener methods return false, so Glide still sets the loaded image, or its error
        // state, on the ImageView after the spinner is hidden.
        Glide.with(getApplicationContext()).load(imagepath.trim())
                .fitCenter()
                .placeholder(null)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        loader.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        loader.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(imageView);

        dialog.show();

        button.setOnClickListener(view -> {
            dialog.dismiss();

            // A total of exactly zero needs no payment, so the bike is reserved and booked
            // straight away. Any other total, including a negative one, goes to the payment
            // screen.
            if (totalAmount == 0){
                reserveBike("VOUCHER");
            }else{
                // The payment screen receives the bike, dates, price data and discount flags. The
                // extension fields are zero because this is a new booking.
                AppUtils.setSelectedBike(bikeListModel);
                Intent intent = new Intent(ActivityBookingConfirmation.this, PaymentsScreen.class);
                intent.putExtra("rideComingFrom", "MOTORCYCLE");
                intent.putExtra("paymentFor", "BOOKING");
                intent.putExtra("payableAmount", totalAmount);
                intent.putExtra("city",   preferences.readString(this, ManageSharedPreferences.selectCityName));
                intent.putExtra("orderID", "");
                intent.putExtra("mPromoCode", promoCode);
                intent.putExtra("vehicleType", "MOTORCYCLE");
                intent.putExtra("bikeListModel", bikeListModel);
                intent.putExtra("startDate", startDate);
                intent.putExtra("endDate", endDate);
                intent.putExtra("priceData", priceResponse.getData());
                intent.putExtra("insuranceAmount", insuranceAmount);
                intent.putExtra("extraDistanceAdded", 0);
                intent.putExtra("extensionCharge", 0);
                intent.putExtra("totalExtensionPrice", 0);
                intent.putExtra("extensionPenalty", 0);

                intent.putExtra("isInsurance",insuranceSelected);
                intent.putExtra("isPromocode",promoApplied);
                intent.putExtra("isCreditApplied",creditsApplied);
                intent.putExtra("redeemedCredit",priceResponse.getData().getRedeemedCredits());

                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }

        });
    }

    /**
     * Fetches the price details for the bike and the selected dates.
     */
    public void fetchPriceDetails() {
        if (AppUtils.isNetworkAvailable(this)) {
            GetPriceRequest request = new GetPriceRequest(
                    AppUtils.getAuthToken(getApplicationContext()), getIntent().getStringExtra("bikeId"),
                    getIntent().getStringExtra("startDate"),getIntent().getStringExtra("endDate"), "Pickup","Android",
                    preferences.readString(getApplicationContext(),ManageSharedPreferences.selectCityName));
            mainViewModel.getPrice(AppUtils.getAuthToken(getApplicationContext()),request);
        } else {
            // When offline, Retry calls this method again and Cancel closes the screen, so the
            // rider cannot stay on it without a price.
            AppUtils.showAlertDialog(this, getString(R.string.no_network_connection_title), "Retry", "Cancel", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    fetchPriceDetails();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            }, true);
        }
    }

    /**
     * Converts the view model's status into UI. The progress dialog is shown for LOADING and
     * dismissed for every other known status before that status is handled.
     */
    public final void handleApiResponse(ApiResponse response) {

        switch (response.status) {
            case LOADING:
                AppUtils.showProgressDialog(progressDialog, getString(R.string.map_fragment_state_loading));
                Log.e("loading", "loading");
                break;
            case SUCCESS:
                AppUtils.dismissProgressDialog(progressDialog);
                displayPriceOrResult(response.data);
                Log.e("Applied","loading: "+"success");
                break;
            // ERROR shows a generic message, and its OK button closes the screen.
            case ERROR:
                AppUtils.dismissProgressDialog(progressDialog);
                Log.e("loading", "error");
                AppUtils.showAlertDialog(this, getResources().getString(R.string.error_default),
                        "", "OK", null, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                finish();
                            }
                        }, false);
                break;
            case FAILURE:
                AppUtils.dismissProgressDialog(progressDialog);
                AppUtils.printLog("StatusLog","FAILURE");
                // FAILURE passes along the response data and server message, so showError can
                // offer a retry or a logout.
                showError(response.data,response.message);
                break;
            default:
                break;
        }

    }


    /**
     * Logs the user out: it clears the stored session, city and user data, logs out of Facebook
     * and Branch, then opens the user options screen and closes this one.
     */
    public final void logoutUser() {
        AppUtils.showToast(ActivityBookingConfirmation.this, "Logged out.!");
        preferences.saveText(ActivityBookingConfirmation.this, null, "BLUETOOTH_ADDRESS");
        //Clear Facebook token
        LoginManager.getInstance().logOut();
        //Clear Branch session
        Branch.getInstance().logout();

        preferences.setBoolean(ActivityBookingConfirmation.this, false,ManageSharedPreferences.isSignin);
        preferences.saveText(ActivityBookingConfirmation.this,null,ManageSharedPreferences.authToken);
        preferences.saveText(ActivityBookingConfirmation.this,null,ManageSharedPreferences.selectCityName);
        // The user info is stored as the serialized form of null instead of being removed.
        String data = AppUtils.serializeUserData(null);
        preferences.saveText(ActivityBookingConfirmation.this,data, ManageSharedPreferences.userInfo);
        Intent intent = new Intent(ActivityBookingConfirmation.this, UserOptionsActivity.class);
        // CLEAR_TOP closes any activities above an existing UserOptionsActivity instance in the
        // task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

}
