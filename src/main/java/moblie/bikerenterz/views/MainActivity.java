/*
 * Runs the main bottom-navigation screen. onCreate reads the motorcycle and e-cycle flags from
 * preferences and adds up to four tab fragments to one container, with every one but the start tab
 * hidden. It then asks MainViewModel for a pending rating and for bike stations. Results come back
 * through the observed LiveData into handleApiResponse, and dispatchResponse picks the rating
 * dialog or the station handler by the payload's type. Tab selection, back presses and colour
 * messages from fragments all work on the shared fields currentFragment, lastFragment and
 * atHomeScreen.
 */
package moblie.bikerenterz.views;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Date;

import javax.inject.Inject;

import moblie.bikerenterz.BaseActivity;
import moblie.bikerenterz.BikeRenterzApplicationClass;
import moblie.bikerenterz.R;
import moblie.bikerenterz.fragments.Fragment_Ecycles;
import moblie.bikerenterz.fragments.Fragment_History;
import moblie.bikerenterz.fragments.Fragment_More;
import moblie.bikerenterz.fragments.Fragment_MotorCycles;
import moblie.bikerenterz.fragments.Fragment_webview;
import moblie.bikerenterz.interfaces.SendMessageToActivity;
import moblie.bikerenterz.model.BikeStation;
import moblie.bikerenterz.model.BikeStationRequest;
import moblie.bikerenterz.model.BikeStationResponse;
import moblie.bikerenterz.model.GetCityResponse;
import moblie.bikerenterz.model.GetRatingRequest;
import moblie.bikerenterz.model.GetRatingResponse;
import moblie.bikerenterz.model.RatingRequest;
import moblie.bikerenterz.model.SignInResponse;
import moblie.bikerenterz.mvvm.ApiResponse;
import moblie.bikerenterz.mvvm.MainViewModel;
import moblie.bikerenterz.mvvm.ViewModelFactory;
import moblie.bikerenterz.persistance.ManageSharedPreferences;
import moblie.bikerenterz.smart_commute.smartListener.SmartCallbackMethods;
import moblie.bikerenterz.utils.AppUtils;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Acts as the bottom bar's item listener, as the target of colour messages from fragments, and as
 * the profile-update listener that onCreate registers with SmartCallbackMethods.
 */
public class MainActivity extends BaseActivity implements BottomNavigationView.OnNavigationItemSelectedListener, SendMessageToActivity, SmartCallbackMethods.updateProfile
{
    public BottomNavigationView bottomNavigation = null;
    public FrameLayout fragmentContainer = null;
    /**
     * atHomeScreen decides whether back leaves the app or returns to the start tab.
     * isFirstEcycleOpen limits the location-provider check to the first visit to the e-cycle tab.
     */
    public boolean atHomeScreen = false, isFirstEcycleOpen = true;
    /**
     * Static, so one value is shared by every MainActivity instance. onCreate sets it true only
     * when e-cycles alone are enabled, and any tab selection resets it to false.
     */
    public static boolean ecycleModeActive;
    @BindView(R.id.linear_bottom_background)
    public LinearLayout linear_bottom_background;
    /**
     * A new dialog is built on each showRatingDialog call, and submitRating dismisses the one
     * built last.
     */
    public Dialog ratingDialog = null;
    /**
     * Filled from the rating response in showRatingDialog and sent by submitRating.
     */
    public String bookingId = null;
    public DateTimeFormatter displayDateFormat = DateTimeFormat.forPattern("EEE MMM dd hh:mm a");
    public DateTimeFormatter apiDateFormat = DateTimeFormat.forPattern("EEE MMM dd HH:mm:ss zZZ yyyy");
    public MainViewModel mainViewModel;
    /**
     * Each tab fragment is created once per activity instance and kept in the container, so
     * switching tabs hides and shows fragments rather than replacing them.
     */
    public final Fragment motorCyclesFragment = new Fragment_MotorCycles();
    public final Fragment ecyclesFragment = new Fragment_Ecycles();
    public final Fragment historyFragment = new Fragment_History();
    public final Fragment moreFragment = new Fragment_More();
    public final Fragment webviewFragment = new Fragment_webview();
    public final FragmentManager fragmentManager = getSupportFragmentManager();
    /**
     * currentFragment is the fragment now shown. lastFragment is the start tab that back
     * navigation returns to, and in this class it is set only in onCreate.
     */
    public Fragment currentFragment = motorCyclesFragment;
    public boolean isMotorCycleEnabled;
    public boolean isEcycleEnabled;
    public ManageSharedPreferences preferences;
    public int selectedTabIndex = 0;
    public GetCityResponse cityResponse;
    public Button submitRatingButton;
    public RatingBar bikeConditionRating;
    public EditText serviceComment;
    public EditText feedbackComment;
    public TextView fromDateView;
    public TextView toDateView;
    public ImageView bikeImageView;
    public TextView bikeNameView;
    public TextView orderIdView;
    public Fragment lastFragment;
    public ImageView closeButton;
    public RatingBar staffRating,serviceRating;
    public TextView bottomBarTitle;
    public double deliveryLatitude = 0.0;
    public double deliveryLongitude = 0.0;
    /**
     * Cleared once an update dialog is shown, so a later station response on the same instance
     * does not prompt again.
     */
    public boolean updatePromptPending = true;

    @Inject
    public ViewModelFactory viewModelFactory;

    @Override
    public void sendMessage(String color) {
        Log.e("color", color);
        // A case-insensitive "white" gives a white bar with the title hidden. Any other value
        // gives a black bar with the title shown.
        if (color.equalsIgnoreCase("white")) {
            linear_bottom_background.setBackgroundColor(Color.parseColor("#ffffff"));
            bottomBarTitle.setVisibility(View.GONE);
        } else {
            linear_bottom_background.setBackgroundColor(Color.parseColor("#000000"));
            bottomBarTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Static entry point used by the dialog listeners; it forwards the six values unchanged to the
     * given activity's submitRating.
     */
    public static void  submitRatingFrom(MainActivity mainActivity,int bikeRating,String bikeComment,int staffRating, String staffcomment,int serviceRating,String serviceComment)
    {
        mainActivity.submitRating(bikeRating,bikeComment,staffRating,staffcomment,serviceRating,serviceComment);
    }

    /**
     * Sends the rating for the current bookingId, which stays null until a rating dialog has been
     * shown, and closes the dialog.
     */
    public final void submitRating(int bikeRating,String bikeComment,int staffRating, String staffcomment,int serviceRating,String serviceComment)
    {

        // RatingRequest takes the rating and comment pairs in bike, service, staff order, which
        // differs from this method's parameter order.
        RatingRequest ratingRequest = new RatingRequest(AppUtils.getAuthToken(getApplicationContext()), bookingId,bikeRating,bikeComment,serviceRating,serviceComment,staffRating,staffcomment);
        mainViewModel.submitRating(AppUtils.getAuthToken(getApplicationContext()), ratingRequest);
        // Dismissed after the request is queued, so the dialog closes whether or not the call
        // later succeeds.
        ratingDialog.dismiss();
    }

    public void showRatingDialog(GetRatingResponse mainBeanResponse)
    {
        // Each call replaces the dialog and all the view fields below, so listeners and
        // submitRating always act on the newest dialog.
        ratingDialog = new Dialog(this, R.style.DialogTheme);
        ratingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ratingDialog.setCancelable(true);
        ratingDialog.setContentView(R.layout.activity_ratings);
        bikeImageView = ratingDialog.findViewById(R.id.img_product);
        bikeNameView = ratingDialog.findViewById(R.id.txt_title);
        orderIdView = ratingDialog.findViewById(R.id.txt_order_id);
        fromDateView = ratingDialog.findViewById(R.id.txt_order_from_date);
        toDateView = ratingDialog.findViewById(R.id.txt_order_to_date);
        bikeConditionRating = ratingDialog.findViewById(R.id.ratingBar);
        serviceRating = ratingDialog.findViewById(R.id.ratingBar_Service);
        serviceComment = ratingDialog.findViewById(R.id.txt_rate_View);
        staffRating = ratingDialog.findViewById(R.id.ratingBar_staff);
        feedbackComment = ratingDialog.findViewById(R.id.txt_staff_view);
        submitRatingButton = ratingDialog.findViewById(R.id.btn_submit);
        closeButton = ratingDialog.findViewById(R.id.img_close);

        // With a null placeholder the image view stays empty until Glide delivers the bike image.
        Glide.with(getApplicationContext())
                .load(mainBeanResponse.getData().getBikeImage())
                .fitCenter()
                .placeholder(null)
                .into(bikeImageView);
        // If parsing fails, the exception is only printed; the date views keep their layout text
        // and the rest of the dialog still fills in.
        try {
            if(mainBeanResponse.getData().getToDate() != null || mainBeanResponse.getData().getFromDate() != null)
            {
                DateTime toDateTime = DateTime.parse(mainBeanResponse.getData().getToDate(),apiDateFormat);
                DateTime fromDateTime = DateTime.parse(mainBeanResponse.getData().getFromDate(),apiDateFormat);

                // dates are shown with a +05:30 offset applied
                fromDateView.setText(displayDateFormat.print(fromDateTime.plusHours(5).plusMinutes(30)));
                toDateView.setText(displayDateFormat.print(toDateTime.plusHours(5).plusMinutes(30)));
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // Stored before the dialog is shown, so any submit path, including cancel and close, sends
        // this booking's id.
        bookingId = mainBeanResponse.getData().getBookingId();
        bikeNameView.setText(mainBeanResponse.getData().getManufacturerName() + " " +mainBeanResponse.getData().getModelName());
        orderIdView.setText(mainBeanResponse.getData().getOrderId());
        ratingDialog.show();
        // Cancelling by back press or an outside touch sends a rating request with all three
        // ratings zero and empty comments, the same as the close icon.
        ratingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

                MainActivity.submitRatingFrom(MainActivity.this,0,"",0,"",0,"");
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.submitRatingFrom(MainActivity.this,0,"",0,"",0,"");
            }
        });

        submitRatingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {

                // With no network, only a toast is shown and the dialog stays open for another
                // try.
                if (AppUtils.isNetworkAvailable(getApplicationContext()))
                {
                    // The checks run in service, bike condition, staff order, and only the first
                    // zero rating found gets a toast.
                    if(serviceRating.getRating() == 0) {
                        AppUtils.showToast(getApplicationContext(), "Please rate our service");
                    }
                    else if(bikeConditionRating.getRating() == 0) {
                        AppUtils.showToast(getApplicationContext(), "Please rate bike condition");
                    }
                    else if(staffRating.getRating() == 0) {
                        AppUtils.showToast(getApplicationContext(), "Please rate our service");
                    }
                    else
                    {
                        // each rating is sent as the integer part of the bar's value
                        MainActivity.submitRatingFrom(MainActivity.this,
                                Integer.parseInt(String.valueOf(bikeConditionRating.getRating()).substring(0, String.valueOf(bikeConditionRating.getRating()).lastIndexOf("."))),serviceComment.getText().toString().trim(),
                                Integer.parseInt(String.valueOf(staffRating.getRating()).substring(0, String.valueOf(staffRating.getRating()).lastIndexOf("."))),feedbackComment.getText().toString().trim(),
                                Integer.parseInt(String.valueOf(serviceRating.getRating()).substring(0, String.valueOf(serviceRating.getRating()).lastIndexOf("."))),feedbackComment.getText().toString());

                    }
                } else
                    AppUtils.showToast(getApplicationContext(), getString(R.string.error_network));
            }
        });

    }

    /**
     * Only SUCCESS passes data on to dispatchResponse. LOADING and ERROR are logged, and nothing
     * is shown to the user.
     */
    public final void handleApiResponse(ApiResponse apiResponse) {
        switch (apiResponse.status) {
            case LOADING:
                Log.e("loading", "loading");
                break;
            case SUCCESS:
                dispatchResponse(apiResponse.data);
                Log.e("loading", "success");
                break;
            case ERROR:
                Log.e("loading", "error");
                break;
        }
    }

    /**
     * Runs at most once per calendar day, judged by the time stored under bannerDisplayedTime.
     */
    public final void handlePromoBanner(BikeStationResponse bikeStationResponse)
    {
        if (!isBannerShownToday())
        {
            // The time is saved before the URL is checked, so a day with an empty promo URL still
            // counts as shown and skips later checks that day.
            saveBannerDisplayedTime();
            BikeStation bikeStationModel = new BikeStation();
            bikeStationModel.setPromoUrl(bikeStationResponse.getData().getPromoUrl());
            String promo_url = ManageSharedPreferences.getInstance().retrieveString(getApplicationContext(), ManageSharedPreferences.PROMO_URL);
            if (bikeStationModel.getPromoUrl() != null && bikeStationModel.getPromoUrl().length() > 0) {
                // When e-cycles are enabled and the "isfirstrun" flag is true, the banner shows on
                // each new day even if its URL is unchanged; the stored URL is not updated in this
                // branch.
                if (bikeStationModel.getPromoUrl() != null && this.isEcycleEnabled && this.preferences.getBoolean2(this, "isfirstrun")) {
                    // Skipped while the activity is finishing, since a dialog cannot be attached
                    // to a window that is going away.
                    if (!this.isFinishing()) {
                        showPromoDialog(bikeStationResponse.getData().getPromoUrl());
                    }
                } else if (bikeStationModel.getPromoUrl() != null && !bikeStationModel.getPromoUrl().equals(promo_url)) {
                    // In the other case the URL is stored first, so an unchanged banner is skipped
                    // on later days and shows again only when the server sends a different URL.
                    ManageSharedPreferences.getInstance().saveText(getApplicationContext(), bikeStationResponse.getData().getPromoUrl(), ManageSharedPreferences.PROMO_URL);
                    if (!this.isFinishing()) {
                        showPromoDialog(bikeStationResponse.getData().getPromoUrl());
                    }
                }
            }
        }
        // Runs on every call, banner or not. commit() writes synchronously, unlike the apply()
        // used for the banner time.
        if (this.getSharedPreferences("app_info", Context.MODE_PRIVATE).contains("counter")) {
            this.getSharedPreferences("app_info", Context.MODE_PRIVATE).edit().remove("counter").commit();
        }
    }

    /**
     * An empty station list skips everything here: no update prompt, no banner, and no stored
     * constants or support number.
     */
    public final void handleStationResponse(BikeStationResponse bikeStationResponse)
    {
        if (bikeStationResponse.getData().getBikeStationList().size() != 0)
        {
            if(updatePromptPending) {
                // Versions are compared part by part between the dots, so "2.10.3" is newer than
                // "2.9.5"; missing parts count as zero.
                if (compareVersions(bikeStationResponse.getData().getConstants().getAndroidVersion(), AppUtils.getAppVersion(getApplicationContext())) > 0) {
                    // Cleared only when a newer version is found, so at most one update dialog
                    // appears per activity instance.
                    updatePromptPending = false;
                    // A forced update offers only the Update button. Otherwise a second "Later"
                    // button is added, and its null handler presumably just closes the dialog.
                    if (bikeStationResponse.getData().getConstants().isForceUpdateAndroid()) {
                        AppUtils.showSingleButtonDialog(this, "", "Acme Wheels just got better. Update the app to roll with Acme Wheels", "Update", new View.OnClickListener() {
                            public void onClick(View view) {
                                try {
                                    // A market: URI opens the store page for this app's own
                                    // package name. ActivityNotFoundException means no app on the
                                    // device handles that scheme, and a toast explains this.
                                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + getApplicationContext().getPackageName()));
                                    startActivity(intent);
                                } catch (ActivityNotFoundException e) {
                                    AppUtils.showToast(MainActivity.this, "No Play Store installed on device");
                                }
                            }
                        });
                    } else {
                        AppUtils.showTwoButtonDialog(this, "", "Acme Wheels just got better. Update the app to roll with Acme Wheels", "Update", "Later", new View.OnClickListener() {
                            public void onClick(View view) {
                                try {
                                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + getApplicationContext().getPackageName()));
                                    startActivity(intent);
                                } catch (ActivityNotFoundException e) {
                                    AppUtils.showToast(MainActivity.this, "No Play Store installed on device");
                                }
                            }
                        }, null);
                    }
                }
            }

            handlePromoBanner(bikeStationResponse);

            // Prefixing "" turns the numbers into strings for saveText, so a missing value is
            // saved as the text "null".
            this.preferences.saveText(this, "" + bikeStationResponse.getData().getConstants().getMaxBookingDays(), ManageSharedPreferences.MAX_BOOKING_DAYS);
            this.preferences.saveText(this, "" + bikeStationResponse.getData().getConstants().getPaymentGateway(), ManageSharedPreferences.PAYMENT_GATEWAY);
            // Subscribes only when the server sends a city name. A null name would fail in the
            // replace call inside subscribeToCityTopic.
            if (bikeStationResponse.getData().getCityName() != null) {
                this.subscribeToCityTopic(bikeStationResponse.getData().getCityName());
            }
            try {
                // A null number, or any exception while saving it, stores the fixed default number
                // instead.
                if (bikeStationResponse.getData().getCustomerCareNumber() != null) {
                    this.preferences.saveText(this.getApplicationContext(), bikeStationResponse.getData().getCustomerCareNumber(), ManageSharedPreferences.CUSTOMER_CARE_NUMBER);
                } else {
                    this.preferences.saveText(this.getApplicationContext(), "+910000000000", ManageSharedPreferences.CUSTOMER_CARE_NUMBER);
                }
            } catch (Exception e3) {
                e3.printStackTrace();
                this.preferences.saveText(this.getApplicationContext(), "+910000000000", ManageSharedPreferences.CUSTOMER_CARE_NUMBER);
            }
        }
    }

    /**
     * Returns a negative, zero or positive result like Integer.compare. Example: "1.2" against
     * "1.2.0" compares 1=1, 2=2, then 0=0, so it returns 0.
     */
    private static int compareVersions(String first, String second) {
        String[] a = first.split("\\.");
        String[] b = second.split("\\.");
        // Loops to the longer array's length; versionPart supplies 0 for indexes past the shorter
        // one.
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = versionPart(a, i);
            int y = versionPart(b, i);
            if (x != y) return Integer.compare(x, y);
        }
        return 0;
    }

    private static int versionPart(String[] parts, int index) {
        // Non-digits are stripped from each part, so "3-beta" counts as 3 and a part with no
        // digits counts as 0. A digit run too long for an int makes parseInt throw.
        String digits = index < parts.length ? parts[index].replaceAll("\\D", "") : "";
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    /**
     * The default of 0 is the epoch, which is never today, so the banner is shown the first time.
     * DateUtils.isToday uses the device's local time zone.
     */
    public final boolean isBannerShownToday() {
        SharedPreferences p = getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE);
        long timeMillis = p.getLong("bannerDisplayedTime", 0);
        return DateUtils.isToday(timeMillis);
    }

    public final void saveBannerDisplayedTime() {
        // Stored in milliseconds since the epoch, the same unit that isBannerShownToday reads.
        long timeMillis = new Date().getTime();
        SharedPreferences p = getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE);
        p.edit().putLong("bannerDisplayedTime", timeMillis).apply();
    }

    /**
     * Routes a successful payload by its runtime type. A null payload and any type not listed here
     * are ignored.
     */
    public final void dispatchResponse(Object responseObject)
    {
        if (responseObject != null)
        {
            Log.e("response", responseObject.toString());
            // A sign-in payload is only logged; a null error message or null data would make the
            // log calls throw.
            if (responseObject instanceof SignInResponse) {
                Log.e("yes", "yes");
                SignInResponse signInResponse = (SignInResponse) responseObject;
                Log.e("yes", signInResponse.getErrorMessage());
                Log.e("yes", signInResponse.getData().getFirstName());
            } else if (responseObject instanceof GetRatingResponse) {
                GetRatingResponse ratingResponse = (GetRatingResponse) responseObject;

                // The dialog is shown only when there is an order id and at least one of the two
                // dates.
                if (ratingResponse.getData().getOrderId() != null
                        && (ratingResponse.getData().getFromDate() != null || ratingResponse.getData().getToDate() != null))
                {
                    // Any exception while building the dialog is dropped, so no rating dialog
                    // appears and the activity keeps running.
                    try {
                        showRatingDialog(ratingResponse);
                    } catch (Exception ignored) {
                    }
                }
            } else if (responseObject instanceof BikeStationResponse) {
                BikeStationResponse bikeStationResponse = (BikeStationResponse) responseObject;
                handleStationResponse(bikeStationResponse);
            }
        }
    }

    /**
     * Shows a cancelable full-image dialog; both the label and the icon close it without recording
     * anything.
     */
    public final void showPromoDialog(String promoImageUrl)
    {
        final Dialog dialog = new Dialog(this, R.style.DialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.image_layout);
        ImageView banner = dialog.findViewById(R.id.img_banner);
        TextView close_btn_label = dialog.findViewById(R.id.img_cancel_btn);
        ImageView close_btn_image = dialog.findViewById(R.id.img_cancel);
        ProgressBar progressBar = dialog.findViewById(R.id.progress_bar);

        // The spinner shows until Glide reports either success or failure, and both callbacks hide
        // it.
        progressBar.setVisibility(View.VISIBLE);
        Glide.with(getApplicationContext())
                .load(promoImageUrl.trim())
                .fitCenter()
                .placeholder(null)
                .listener(new RequestListener<Drawable>()
                {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object o, Target<Drawable> target, boolean b) {
                        progressBar.setVisibility(View.GONE);
                        // Returning false lets Glide go on with its normal handling, putting the
                        // image or the error state into the target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b)
                    {
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }
                }).into(banner);

        dialog.show();

        close_btn_label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        close_btn_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind and the findViewById calls, or the
        // bound views would be null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        Window window;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window = this.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.black_updated));
        }
        ((BikeRenterzApplicationClass) getApplication()).getAppComponent().injectMainActivity(this);
        mainViewModel = ViewModelProviders.of(this, viewModelFactory).get(MainViewModel.class);
        // Tied to this activity's lifecycle, so responses are handled only while it is started and
        // observing stops when it is destroyed.
        mainViewModel.getResponseLiveData().observe(this, apiResponse -> handleApiResponse(apiResponse));

        preferences = ManageSharedPreferences.getInstance();
        cityResponse = AppUtils.parseCityResponse(ManageSharedPreferences.getInstance().retrieveString(getApplicationContext(),"CITY_RESPONSE"));
        bottomNavigation = findViewById(R.id.bottomNavigationView);
        // Registers this instance with the shared SmartCallbackMethods, so profile updates reach
        // onProfileUpdate.
        SmartCallbackMethods.getInstance().setProfileUpdateListener(this);
        fragmentContainer = findViewById(R.id.container_layout);
        atHomeScreen = true;

        isMotorCycleEnabled = ManageSharedPreferences.getInstance().getBoolean2(getApplicationContext(), ManageSharedPreferences.IS_MOTORCYCLE_ENABLED);
        isEcycleEnabled = ManageSharedPreferences.getInstance().getBoolean2(getApplicationContext(), ManageSharedPreferences.IS_ECYCLE_ENABLED);
        bottomBarTitle = findViewById(R.id.txt_bottom_title);
        // After a recreation the fragment manager has restored the old fragments. They are removed
        // at once with commitNow, so the new instances in the final fields can be added without
        // stacking duplicates in the container.
        if (savedInstanceState != null) {
            FragmentTransaction cleanup = fragmentManager.beginTransaction();
            for (Fragment restored : fragmentManager.getFragments()) cleanup.remove(restored);
            cleanup.commitNow();
        }
        // Both enabled: the motorcycle tab is the start, the e-cycle tab takes slot "2", and the
        // shop item is removed from the menu.
        if (isMotorCycleEnabled && isEcycleEnabled) {
            ecycleModeActive = false;
            currentFragment = motorCyclesFragment;
            lastFragment = motorCyclesFragment;
            bottomNavigation.getMenu().removeItem(R.id.action_shop);
            fragmentManager.beginTransaction().add(R.id.container_layout, moreFragment, "4").hide(moreFragment).commit();
            fragmentManager.beginTransaction().add(R.id.container_layout, historyFragment, "3").hide(historyFragment).commit();
            fragmentManager.beginTransaction().add(R.id.container_layout, ecyclesFragment, "2").hide(ecyclesFragment).commit();
            // Added last and not hidden, so this is the only fragment visible at start; the others
            // wait hidden for tab switches.
            fragmentManager.beginTransaction().add(R.id.container_layout, motorCyclesFragment, "1").commit();

        } else if (isMotorCycleEnabled && !isEcycleEnabled) {
            ecycleModeActive = false;
            currentFragment = motorCyclesFragment;
            lastFragment = motorCyclesFragment;
            bottomNavigation.getMenu().removeItem(R.id.action_shop_updated);
            bottomNavigation.getMenu().setGroupEnabled(R.id.action_shop, true);
            fragmentManager.beginTransaction().add(R.id.container_layout, moreFragment, "4").hide(moreFragment).commit();
            fragmentManager.beginTransaction().add(R.id.container_layout, historyFragment, "3").hide(historyFragment).commit();
            fragmentManager.beginTransaction().add(R.id.container_layout, webviewFragment, "2").hide(webviewFragment).commit();
            fragmentManager.beginTransaction().add(R.id.container_layout, motorCyclesFragment, "1").commit();
        } else if (!isMotorCycleEnabled && isEcycleEnabled) {
            // E-cycles only: the home item is removed and the e-cycle fragment becomes the start
            // tab, with tag "1".
            ecycleModeActive = true;
            bottomNavigation.getMenu().removeItem(R.id.action_home);
            bottomNavigation.getMenu().setGroupEnabled(R.id.action_shop, true);
            currentFragment = ecyclesFragment;
            lastFragment = ecyclesFragment;
            // Marks the start fragment visible at once, because no navigation selection happens
            // for it at startup.
            currentFragment.setUserVisibleHint(true);
            fragmentManager.beginTransaction().add(R.id.container_layout, moreFragment, "4").hide(moreFragment).commit();
            fragmentManager.beginTransaction().add(R.id.container_layout, historyFragment, "3").hide(historyFragment).commit();
            fragmentManager.beginTransaction().add(R.id.container_layout, webviewFragment, "2").hide(webviewFragment).commit();
            fragmentManager.beginTransaction().add(R.id.container_layout, ecyclesFragment, "1").commit();

        } else {
            // Neither flag is set: the layout matches the both-enabled case, but no menu items are
            // removed.
            ecycleModeActive = false;
            currentFragment = motorCyclesFragment;
            lastFragment = motorCyclesFragment;
            fragmentManager.beginTransaction().add(R.id.container_layout, moreFragment, "4").hide(moreFragment).commit();
            fragmentManager.beginTransaction().add(R.id.container_layout, historyFragment, "3").hide(historyFragment).commit();
            fragmentManager.beginTransaction().add(R.id.container_layout, ecyclesFragment, "2").hide(ecyclesFragment).commit();
            fragmentManager.beginTransaction().add(R.id.container_layout, motorCyclesFragment, "1").commit();
        }
        // Set after the fragments are added, so item taps always find them in the fragment
        // manager.
        bottomNavigation.setOnNavigationItemSelectedListener(this);
        // The stored date is compared as text, so it only works while AppUtils.formatDate keeps
        // the same format.
        String last_launch_date = preferences.retrieveString(getApplicationContext(), "last_launch_date");
        String current_date = AppUtils.formatDate(getApplicationContext(), System.currentTimeMillis());
        // ratings are requested at most once per day
        if (!current_date.equalsIgnoreCase(last_launch_date)) {
            GetRatingRequest ratingRequest = new GetRatingRequest(AppUtils.getAuthToken(getApplicationContext()));
            mainViewModel.getRating(AppUtils.getAuthToken(getApplicationContext()), ratingRequest);
            preferences.saveText(getApplicationContext(), AppUtils.formatDate(getApplicationContext(), System.currentTimeMillis()), "last_launch_date");
        } else {
            // Both branches store today's date, so after this line last_launch_date always holds
            // the current day.
            preferences.saveText(getApplicationContext(), AppUtils.formatDate(getApplicationContext(), System.currentTimeMillis()), "last_launch_date");
        }

        // Both stored coordinates must be parseable numbers, or parseDouble throws and onCreate
        // fails.
        deliveryLatitude = Double.parseDouble(preferences.retrieveString(getApplicationContext(),ManageSharedPreferences.DELIVERY_LATITUDE));
        deliveryLongitude = Double.parseDouble(preferences.retrieveString(getApplicationContext(),ManageSharedPreferences.DELIVERY_LONGITUDE));
        BikeStationRequest bikeStationRequest = new BikeStationRequest();
        bikeStationRequest.setAuthToken(AppUtils.getAuthToken(getApplicationContext()));
        bikeStationRequest.setDeliveryLocLatitude(deliveryLatitude);
        bikeStationRequest.setDeliveryLocLongitude(deliveryLongitude);
        bikeStationRequest.setPushToken(preferences.retrieveString(getApplicationContext(),ManageSharedPreferences.PUSH_TOKEN));
        // The current-location fields reuse the delivery coordinates as strings.
        bikeStationRequest.setCurrentUserLocLatitude(String.valueOf(deliveryLatitude));
        bikeStationRequest.setCurrentUserLocLongitude(String.valueOf(deliveryLongitude));

        // The station result comes back through the LiveData observer set up above and ends in
        // handleStationResponse.
        mainViewModel.getBikeStations(AppUtils.getAuthToken(getApplicationContext()),bikeStationRequest);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Request code 1000 is forwarded to the e-cycle fragment first; every code then goes to
        // super.
        if (requestCode == 1000) {
            if (ecyclesFragment != null)
                ecyclesFragment.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onBackPressed() {
        // Away from the start tab, back returns there instead of leaving the app.
        if (!atHomeScreen) {
            // setSelectedItemId runs onNavigationItemSelected for that item, so the bar's
            // highlight matches the fragment that is shown.
            if (lastFragment == motorCyclesFragment)
                bottomNavigation.setSelectedItemId(R.id.action_home);
            else if (lastFragment == ecyclesFragment)
                bottomNavigation.setSelectedItemId(R.id.action_shop_updated);
            fragmentManager.beginTransaction().hide(currentFragment).show(lastFragment).commit();
            currentFragment = lastFragment;
            // Set after the selection, because selecting the e-cycle item in the listener leaves
            // atHomeScreen false.
            atHomeScreen = true;
        } else {
            // On the start tab, back closes the activity.
            super.onBackPressed();
            finish();
        }
    }

    @Override
    public void onProfileUpdate(boolean isProfileUpdate)
    {
        // A false value does nothing; a true one reloads the profile shown in the More tab.
        if (isProfileUpdate) {
            if (moreFragment != null && moreFragment instanceof Fragment_More) {
                Fragment_More fragmentProfileScreen = (Fragment_More) moreFragment;
                fragmentProfileScreen.refreshProfile();
            }
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item)
    {
        // Each selection starts by clearing e-cycle mode and hiding the title; only the e-cycle
        // case shows the title again.
        ecycleModeActive = false;
        bottomBarTitle.setVisibility(View.GONE);
        switch (item.getItemId()) {
            case R.id.action_home: {
                atHomeScreen = true;
                // Each case hides the current fragment and shows its own in a single transaction,
                // then records the new one as currentFragment.
                fragmentManager.beginTransaction().hide(currentFragment).show(motorCyclesFragment).commit();
                linear_bottom_background.setBackgroundColor(Color.parseColor("#000000"));
                currentFragment = motorCyclesFragment;
                currentFragment.setUserVisibleHint(true);
                break;
            }
            case R.id.action_shop_updated:
                // The e-cycle tab does not set atHomeScreen true, so back from it returns to
                // lastFragment even when it is the start tab.
                atHomeScreen = false;
                fragmentManager.beginTransaction().hide(currentFragment).show(ecyclesFragment).commit();
                currentFragment = ecyclesFragment;
                bottomBarTitle.setVisibility(View.VISIBLE);
                // The location-provider check runs only the first time the e-cycle tab is opened
                // in this activity instance.
                if (isFirstEcycleOpen)
                {
                    ((Fragment_Ecycles) ecyclesFragment).checkLocationProvider("abc");
                    isFirstEcycleOpen = false;
                }
                currentFragment.setUserVisibleHint(true);
                break;
            case R.id.action_shop:
                atHomeScreen = false;
                fragmentManager.beginTransaction().hide(currentFragment).show(webviewFragment).commit();
                currentFragment = webviewFragment;
                currentFragment.setUserVisibleHint(true);
                linear_bottom_background.setBackgroundColor(Color.parseColor("#000000"));
                break;
            case R.id.action_history:
                atHomeScreen = false;
                fragmentManager.beginTransaction().hide(currentFragment).show(historyFragment).commit();
                currentFragment = historyFragment;
                currentFragment.setUserVisibleHint(true);
                linear_bottom_background.setBackgroundColor(Color.parseColor("#000000"));
                // Asks the history fragment to refresh the child views it shows each time the tab
                // is opened.
                if (currentFragment instanceof Fragment_History) {
                    ((Fragment_History) currentFragment).refreshVisibleChildren();
                }
                break;
            case R.id.action_more:
                atHomeScreen = false;
                fragmentManager.beginTransaction().hide(currentFragment).show(moreFragment).commit();
                currentFragment = moreFragment;
                currentFragment.setUserVisibleHint(true);
                linear_bottom_background.setBackgroundColor(Color.parseColor("#000000"));
                break;
        }
        // Returning true tells the bottom bar to mark the tapped item as selected.
        return true;
    }
    public final void subscribeToCityTopic(String cityName) {
        // Spaces are removed and the name is prefixed, so "New Delhi" becomes the topic
        // "AndroidNewDelhi".
        FirebaseMessaging.getInstance().subscribeToTopic("Android" + cityName.replace(" ", "").trim());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 200 is passed on to the e-cycle fragment after super has run.
        if (requestCode == 200) {
            if (ecyclesFragment != null)
                ecyclesFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


}
