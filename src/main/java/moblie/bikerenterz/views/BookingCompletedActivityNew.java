/*
 * Shows the result of a bike booking: onCreate reads the bike, price data, dates, order id,
 * amounts and offer flags from the launching intent and fills the bound views from them. It then
 * loads the bike picture, starts the asynchronous station map and wires two collapsible sections.
 * Tapping a section header goes through toggleDetails to updateDetailsView, which rotates the
 * arrow and calls expand or collapse based on the section's current visibility. Back, cancel and
 * done all return to MainActivity with FLAG_ACTIVITY_CLEAR_TOP and finish this screen.
 * bikeListModel is shared state: it must be set in onCreate before setupMap, because the map
 * callbacks read it later.
 */
package moblie.bikerenterz.views;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

import moblie.bikerenterz.BaseActivity;
import moblie.bikerenterz.R;
import moblie.bikerenterz.model.BikeListModel;
import moblie.bikerenterz.model.GetPriceData;
import moblie.bikerenterz.model.SignInResponseData;
import moblie.bikerenterz.persistance.ManageSharedPreferences;
import moblie.bikerenterz.utils.AppUtils;
import moblie.bikerenterz.utils.WorkAroundMapFragment;

public class BookingCompletedActivityNew extends BaseActivity {
    @BindView(R.id.img_cancel)
    public ImageView img_cancel;
    @BindView(R.id.txt_station_name)
    public TextView txt_station_name;
    @BindView(R.id.txt_station_address)
    public TextView txt_station_address;
    @BindView(R.id.mScrollView)
    public ScrollView scrollView;
    @BindView(R.id.img_bike)
    public ImageView img_bike;
    @BindView(R.id.txt_manufacturer)
    public TextView txt_manufacturer;
    @BindView(R.id.txt_model)
    public TextView txt_model;
    @BindView(R.id.txt_confirm_text)
    public TextView txt_confirm_text;
    @BindView(R.id.lnr_terms_layout)
    public LinearLayout lnr_terms_layout;
    @BindView(R.id.txt_agree_terms)
    public TextView txt_agree_terms;
    @BindView(R.id.txt_price)
    public TextView txt_price;
    @BindView(R.id.txt_insurance_amount)
    public TextView txt_insurance_amount;
    @BindView(R.id.txt_view_more_price)
    public TextView txt_view_more_price;
    @BindView(R.id.img_up_down)
    public ImageView img_up_down;
    @BindView(R.id.txt_view_more_details)
    public TextView txt_view_more_details;
    @BindView(R.id.img_up_down_details)
    public ImageView img_up_down_details;
    @BindView(R.id.linear_other_details)
    public LinearLayout linear_other_details;
    @BindView(R.id.txt_from_date)
    public TextView txt_from_date;
    @BindView(R.id.txt_to_date)
    public TextView txt_to_date;
    @BindView(R.id.txt_duration)
    public TextView txt_duration;
    @BindView(R.id.txt_freeKms)
    public TextView txt_freeKms;
    @BindView(R.id.txt_excess_kms_fare)
    public TextView txt_excess_kms_fare;
    @BindView(R.id.txt_speed_limit)
    public TextView txt_speed_limit;
    @BindView(R.id.txt_late_return_two_hours)
    public TextView txt_late_return_two_hours;
    @BindView(R.id.txt_late_after_two_hours)
    public TextView txt_late_after_two_hours;
    @BindView(R.id.txt_booking_status)
    public TextView txt_booking_status;
    @BindView(R.id.mTxtSecurityDeposite)
    public TextView mTxtSecurityDeposite;
    @BindView(R.id.linear_price_details)
    public LinearLayout linear_price_details;
    @BindView(R.id.relative_price_details)
    public RelativeLayout relative_price_details;
    @BindView(R.id.relative_other_details)
    public RelativeLayout relative_other_details;
    @BindView(R.id.img_apply_promo)
    public ImageView img_apply_promo;
    @BindView(R.id.txt_offers_applied)
    public TextView txt_offers_applied;
    @BindView(R.id.img_remove_promo)
    public ImageView img_remove_promo;
    @BindView(R.id.img_contact_us)
    public ImageView img_contact_us;
    @BindView(R.id.radio_insurance)
    public RadioButton radio_insurance;
    @BindView(R.id.lnr_offer_rewards)
    public RelativeLayout lnr_offer_rewards;
    @BindView(R.id.txt_view_map)
    public TextView txt_view_map;
    @BindView(R.id.txt_sec_deposit_disclaimer)
    public TextView txt_sec_deposit_disclaimer;
    @BindView(R.id.layout_securitydeposite)
    public LinearLayout layout_securitydeposite;
    @BindView(R.id.insuranceCheckBox)
    public CheckBox insuranceCheckBox;
    @BindView(R.id.txt_tariffvalue)
    public TextView txt_tariffvalue;
    @BindView(R.id.txt_insurance_tc)
    public TextView txt_insurance_tc;
    @BindView(R.id.btn_done)
    public Button btn_done;
    public ManageSharedPreferences sharedPreferences;
    /**
     * Only response starts as "", but onCreate overwrites all five from intent extras, so any of
     * them is null when its extra is missing.
     */
    public String startDate, endDate, orderId, totalAmount, response = "";
    public GetPriceData priceData;
    public SignInResponseData signInResponse;
    /**
     * Stays null until the map callback in setupMap runs, which happens some time after onCreate
     * returns.
     */
    public GoogleMap googleMap;
    public BikeListModel bikeListModel;
    public Marker stationMarker;
    /**
     * Both come from intent extras, defaulting to false and 0; when true, the offers line shows
     * the redeemed amount.
     */
    public boolean creditApplied;
    public double redeemedCredit;


    /**
     * Shrinks the view from its current measured height to nothing and then marks it GONE. The
     * duration in milliseconds equals the height in dp: 300 px at density 2.0 gives 150 ms.
     */
    public static void collapse(final View view) {
        final int initialHeight = view.getMeasuredHeight();

        Animation anim = new Animation() {
            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                // On the last frame the view is hidden rather than left at a 0 px height, so it
                // stops taking part in layout.
                if (interpolatedTime == 1) {
                    view.setVisibility(View.GONE);
                } else {
                    // Height falls linearly with interpolated time: initialHeight 300 at time 0.5
                    // gives 300 - 150 = 150 px.
                    view.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    view.requestLayout();
                }
            }

            // Returning true tells the framework that this animation changes the view's bounds,
            // not just how it is drawn.
            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        anim.setDuration((int) (initialHeight / view.getContext().getResources().getDisplayMetrics().density));
        view.startAnimation(anim);
    }

    /**
     * Measures the view's natural height at the parent's exact width with unbounded height, which
     * works even while the view is GONE. It then grows the view from 1 px up to that height, with
     * the same dp-based duration as collapse.
     */
    public static void expand(final View view) {
        int widthSpec = View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.EXACTLY);
        view.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int measuredHeight = view.getMeasuredHeight();

        // The height is set to 1 px before the view becomes VISIBLE, so it does not appear at its
        // old size before the first animation frame.
        view.getLayoutParams().height = 1;
        view.setVisibility(View.VISIBLE);
        Animation a = new Animation() {
            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                // The final frame switches to WRAP_CONTENT instead of the measured pixel height,
                // so later content changes can still resize the view. Earlier frames scale
                // linearly, for example 400 px at time 0.25 gives 100 px.
                view.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (measuredHeight * interpolatedTime);
                view.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        a.setDuration((int) (measuredHeight / view.getContext().getResources().getDisplayMetrics().density));
        view.startAnimation(a);
    }

    /**
     * Needs bikeListModel to be set, because the station coordinates are read inside the map-ready
     * callback. The callback runs asynchronously and assigns googleMap and stationMarker when it
     * does.
     */
    public final void setupMap() {
        ((WorkAroundMapFragment) getSupportFragmentManager().findFragmentById(R.id.mMapView)).getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap mGoogleMap) {
                mGoogleMap.setMapStyle(
                        MapStyleOptions.loadRawResourceStyle(getApplicationContext(), R.raw.style_map));
                googleMap = mGoogleMap;
                googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(Objects.requireNonNull(getApplicationContext()), R.raw.styles_dark_map));
                // The marker position and the camera target are the same station coordinates.
                LatLng latLng = new LatLng(bikeListModel.getStationLatitude(), bikeListModel.getStationLongitude());
                LatLng cameraTarget = new LatLng(bikeListModel.getStationLatitude(), bikeListModel.getStationLongitude());

                stationMarker = googleMap.addMarker(new MarkerOptions()
                        .position(latLng)
                        .icon(BitmapDescriptorFactory.fromBitmap(
                                AppUtils.getBitmapFromDrawable(getApplicationContext(), R.drawable.ics_station_selected, 0, false))));

                // Location, toolbar, zoom controls and scroll gestures are all turned off, leaving
                // a fixed preview centred at zoom level 10.
                googleMap.getUiSettings().setMyLocationButtonEnabled(false);
                googleMap.getUiSettings().setMapToolbarEnabled(false);
                googleMap.getUiSettings().setZoomControlsEnabled(false);
                googleMap.getUiSettings().setScrollGesturesEnabled(false);
                CameraPosition mCameraPosition = new CameraPosition.Builder()
                        .target(cameraTarget)
                        .zoom(10).build();
                googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(mCameraPosition));

                // Returning true consumes the marker tap, so the map's default marker behaviour is
                // skipped and only the external location is opened.
                googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                    @Override
                    public boolean onMarkerClick(Marker marker) {
                        AppUtils.openMapLocation(BookingCompletedActivityNew.this, String.valueOf(bikeListModel.getStationLatitude()), String.valueOf(bikeListModel.getStationLongitude()));
                        return true;
                    }
                });
                // A tap anywhere on the map opens the same station location as a marker tap.
                googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                    @Override
                    public void onMapClick(LatLng latLng) {
                        AppUtils.openMapLocation(BookingCompletedActivityNew.this, String.valueOf(bikeListModel.getStationLatitude()), String.valueOf(bikeListModel.getStationLongitude()));
                    }
                });

            }
        });

        ((WorkAroundMapFragment) getSupportFragmentManager().findFragmentById(R.id.mMapView)).setTouchListener(new WorkAroundMapFragment.OnTouchListener() {
            @Override
            public void onMapTouched() {
                // Runs on every map touch and passes false, which clears any disallow-intercept
                // request up the scroll view's parent chain.
                scrollView.requestDisallowInterceptTouchEvent(false);
            }
        });


    }

    /**
     * The visibility argument is the section's current state. VISIBLE collapses the section, sets
     * the text to "View more" and turns the arrow from 180 back to 360 degrees. Any other value
     * expands the section, sets the text to "View less" and turns the arrow from 0 to 180 degrees.
     * Both rotations take 600 ms around the image centre.
     */
    public final void updateDetailsView(int visibility, View detailsLayout, ImageView arrowImage, TextView viewMoreText) {
        if (visibility == View.VISIBLE) {
            viewMoreText.setText("View more");
            AnimationSet rotate = new AnimationSet(true);
            rotate.setInterpolator(new DecelerateInterpolator());
            // The fill-after flags keep the arrow at its end angle after the animation finishes;
            // without them it would snap back to its unrotated drawable.
            rotate.setFillAfter(true);
            rotate.setFillEnabled(true);
            RotateAnimation rotateAnimation1 = new RotateAnimation(180f,
                    360f, Animation.RELATIVE_TO_SELF,
                    0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation1.setDuration(600);
            rotateAnimation1.setFillAfter(true);
            rotate.addAnimation(rotateAnimation1);
            arrowImage.startAnimation(rotate);
            collapse(detailsLayout);

        } else {
            viewMoreText.setText("View less");
            AnimationSet rotate = new AnimationSet(true);
            rotate.setInterpolator(new DecelerateInterpolator());
            rotate.setFillAfter(true);
            rotate.setFillEnabled(true);
            RotateAnimation rotateAnimation1 = new RotateAnimation(0f,
                    180f, Animation.RELATIVE_TO_SELF,
                    0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation1.setDuration(600);
            rotateAnimation1.setFillAfter(true);
            rotate.addAnimation(rotateAnimation1);
            arrowImage.startAnimation(rotate);
            expand(detailsLayout);
        }
    }

    /**
     * The default back handling runs first. MainActivity is then started with CLEAR_TOP, which
     * removes the activities above an existing MainActivity in the task, and this screen finishes.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(BookingCompletedActivityNew.this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Requires the extras bikeListModel, priceResponse, startDate, endDate and totalAmount to be
     * present, because all of them are dereferenced or parsed without null checks.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookingcompleted_new);
        ButterKnife.bind(this);
        // setStatusBarColor exists only from API 21 (Lollipop) on, hence the version check.
        // Translucency is cleared so that the solid colour shows.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.black_updated));
        }

        img_contact_us.setVisibility(View.GONE);
        sharedPreferences = ManageSharedPreferences.getInstance();
        bikeListModel = (BikeListModel) getIntent().getParcelableExtra("bikeListModel");
        priceData = getIntent().getParcelableExtra("priceResponse");

        startDate = getIntent().getStringExtra("startDate");
        endDate = getIntent().getStringExtra("endDate");

        orderId = getIntent().getStringExtra("orderId");
        totalAmount = getIntent().getStringExtra("totalAmount");
        response = getIntent().getStringExtra("response");
        creditApplied = getIntent().getBooleanExtra("isCreditApplied", false);
        redeemedCredit = getIntent().getDoubleExtra("redeemedCredit", 0);
        Log.e("priceResponse", bikeListModel.getBike().getBikeId());
        signInResponse = AppUtils.parseSignInResponse(ManageSharedPreferences.getInstance().retrieveString(getApplicationContext(),
                ManageSharedPreferences.userInfo));
        // The quoted space matches a literal space, so the expected input looks like 2024-01-05
        // 10:00:00 once the offset text is removed.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ss");

        try {
            // The literal "+0530" suffix is removed before parsing because the pattern has no zone
            // field. If either date fails to parse, the catch below leaves the dates, duration and
            // booking status empty.
            Date bookingStartDate1 = df.parse(getIntent().getStringExtra("startDate").replace("+0530", "").trim());
            Date bookingEndDate1 = df.parse(getIntent().getStringExtra("endDate").replace("+0530", "").trim());
            txt_from_date.setText(AppUtils.formatDate(bookingStartDate1.getTime()) + " - " + AppUtils.formatTime(bookingStartDate1.getTime()));
            txt_to_date.setText(AppUtils.formatDate(bookingEndDate1.getTime()) + " - " + AppUtils.formatTime(bookingEndDate1.getTime()));
            long diff = bookingEndDate1.getTime() - bookingStartDate1.getTime();
            // A non-empty order id marks the booking as confirmed and shows the id. Otherwise the
            // status text is the response extra itself.
            if (orderId != null && !orderId.equalsIgnoreCase("")) {
                txt_booking_status.setText("Confirmed");
                txt_confirm_text.setText("ORDER ID: " + orderId);
            } else {
                txt_booking_status.setText(response);
            }

            // Both parts truncate: 29 h 40 min (106,800,000 ms) gives diffDays 1 and diffHours 5,
            // so the text is "1 D 5 Hr". Exactly 48 h gives "2 D", and 3 h gives "3 Hr". If the
            // end lies a full day or more before the start, diffDays is negative and no duration
            // text is set.
            long diffDays = diff / (24 * 60 * 60 * 1000);
            long diffHours = (diff / (60 * 60 * 1000)) % 24;
            if (diffDays == 0) {
                txt_duration.setText(diffHours + " Hr");
            } else if (diffDays > 0) {
                if (diffHours > 0){
                    txt_duration.setText(diffDays + " D " + diffHours + " Hr");

                }else{
                    txt_duration.setText(diffDays + " D");
                }

            }


        } catch (ParseException e) {
            e.printStackTrace();
        }
        txt_manufacturer.setText(bikeListModel.getBike().getManufacturerName());
        txt_model.setText(bikeListModel.getBike().getModelName());
        txt_station_address.setText(bikeListModel.getBikeStationAddress());
        txt_station_name.setText(bikeListModel.getBikeStationModel().getBikeStationName());
        // Cancel and done lead to the same place as back: MainActivity with CLEAR_TOP, and this
        // activity finishes.
        img_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(BookingCompletedActivityNew.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });
        btn_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(BookingCompletedActivityNew.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });

        String url = bikeListModel.getBike().getBikeImage();
        // The image address is passed through AppUtils.getSizedImageUrl with "@half" before
        // loading.
        url = AppUtils.getSizedImageUrl(url, "@half");
        // DiskCacheStrategy.ALL caches both the downloaded source and the resized result. The bike
        // drawable is shown until the image arrives.
        Glide.with(getApplicationContext())
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bike))
                .into(img_bike);


        // Called only after bikeListModel has been read above, because the map callback depends on
        // it.
        setupMap();
        // Each header passes its section's current visibility, so every tap flips that section
        // between expanded and collapsed.
        relative_price_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleDetails(BookingCompletedActivityNew.this, linear_price_details.getVisibility(), linear_price_details,
                        img_up_down, txt_view_more_price);
            }
        });
        relative_other_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleDetails(BookingCompletedActivityNew.this, linear_other_details.getVisibility(), linear_other_details,
                        img_up_down_details, txt_view_more_details);
            }
        });

        lnr_terms_layout.setVisibility(View.GONE);
        img_apply_promo.setVisibility(View.GONE);
        // totalAmount must be a numeric string: Double.parseDouble throws NullPointerException on
        // null and NumberFormatException on other text.
        txt_price.setText(getString(R.string.currencey_symbol) + AppUtils.formatNumber(Double.parseDouble(totalAmount)));
        txt_tariffvalue.setText(getString(R.string.currencey_symbol) + AppUtils.formatNumber(priceData.getDiscountedTariff()));
        txt_insurance_amount.setText(getString(R.string.currencey_symbol) + AppUtils.formatNumber(priceData.getInsuranceAmount()));
        mTxtSecurityDeposite.setText(getString(R.string.currencey_symbol) + AppUtils.formatNumber(priceData.getSecurityDeposit()));
        txt_freeKms.setText(AppUtils.formatNumber(priceData.getAllowedDistance()) + " km");
        txt_excess_kms_fare.setText(getString(R.string.currencey_symbol) + AppUtils.formatNumber(priceData.getExcessDistancePrice()) + "/km");
        txt_speed_limit.setText(AppUtils.formatNumber(priceData.getMaxSpeedLimit()) + " km/hr");
        txt_late_return_two_hours.setText(getString(R.string.currencey_symbol) + AppUtils.formatNumber(priceData.getLateReturnPenalty()));
        txt_late_after_two_hours.setText(getString(R.string.currencey_symbol) + AppUtils.formatNumber(priceData.getHourlyPrice()) + "/hour after first two hours of delay");
        // The security-deposit row is hidden only when the deposit is exactly 0.0; any other
        // value, including a negative one, shows it.
        if (priceData.getSecurityDeposit() == 0.0) {
            layout_securitydeposite.setVisibility(View.GONE);
        } else {
            layout_securitydeposite.setVisibility(View.VISIBLE);
        }

        if (getIntent().getBooleanExtra("isPromocode", false)) {
            txt_offers_applied.setText(getIntent().getStringExtra("promoCode") + " coupon applied");
            img_apply_promo.setVisibility(View.GONE);
            img_remove_promo.setVisibility(View.GONE);
        }
        // This check runs after the promo check, so when both flags are set the credits text
        // replaces the coupon text.
        if (creditApplied) {
            txt_offers_applied.setText("Credits applied " + getString(R.string.currencey_symbol) + AppUtils.formatNumber(redeemedCredit));
            img_apply_promo.setVisibility(View.GONE);
            img_remove_promo.setVisibility(View.GONE);
        }

        // The checkbox shows the isInsurance extra, which counts as false when absent.
        if (getIntent().getBooleanExtra("isInsurance", false)) {
            insuranceCheckBox.setChecked(true);
        } else {
            insuranceCheckBox.setChecked(false);
        }
    }

    /**
     * A static entry point used by the click listeners that forwards to updateDetailsView on the
     * given activity.
     */
    public static void toggleDetails(
            BookingCompletedActivityNew bookingCompletedActivity, int visibility, View detailsLayout, ImageView arrowImage, TextView viewMoreText) {
        bookingCompletedActivity.updateDetailsView(
                visibility, detailsLayout, arrowImage, viewMoreText);
    }
}
