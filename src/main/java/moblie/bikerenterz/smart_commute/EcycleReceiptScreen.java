/*
 * Shows the receipt for a finished e-cycle ride. onCreate binds the layout's views, reads the ride
 * id from the launching intent under the extra key "obj", and starts a request through
 * SmartRideDetailsService with this activity as its listener. The reply comes back to
 * onRideDetailsSuccess or onRideDetailsFailure. A reply with error code 0 and a non-null status is
 * stored in rideDetails, and showRideDetails draws it only when that status is END_RIDE. Done,
 * cancel and back each start MainActivity with FLAG_ACTIVITY_CLEAR_TOP, while the view-details
 * link toggles the price breakdown panel.
 */
package moblie.bikerenterz.smart_commute;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import moblie.bikerenterz.BaseActivity;
import moblie.bikerenterz.R;
import moblie.bikerenterz.model.SmartRideDetailsResponse;
import moblie.bikerenterz.services.SmartRideDetailsService;
import moblie.bikerenterz.utils.AppUtils;
import moblie.bikerenterz.views.MainActivity;

public class EcycleReceiptScreen extends BaseActivity implements View.OnClickListener, SmartRideDetailsService.onSmartRideDetailsListener {

    /**
     * Set to this activity in onCreate and null before that, so no method that uses it may run
     * earlier.
     */
    public Context context;
    /**
     * Ride id read from the "obj" extra; it is null when the launching intent lacks that extra,
     * and it is passed to the request unchanged.
     */
    public String rideId;

    @BindView(R.id.btn_done_btn)
    public Button btn_done_btn;

    @BindView(R.id.lnr_price_break_down_layout)
    public LinearLayout lnr_price_break_down_layout;

    @BindView(R.id.txt_view_details)
    public TextView txt_view_details;

    @BindView(R.id.lnr_view_map)
    public LinearLayout lnr_view_map;

    @BindView(R.id.txt_cycle_from_to_location)
    public TextView txt_cycle_from_to_location;

    @BindView(R.id.txt_cycle_time)
    public TextView txt_cycle_time;

    @BindView(R.id.txt_cycle_distance)
    public TextView txt_cycle_distance;

    @BindView(R.id.txt_your_trip)
    public TextView txt_your_trip;

    @BindView(R.id.txt_cycle_total_amount)
    public TextView txt_cycle_total_amount;

    @BindView(R.id.txt_cycle_regno)
    public TextView txt_cycle_regno;

    @BindView(R.id.txt_cycle_name)
    public TextView txt_cycle_name;

    @BindView(R.id.img_cycle)
    public ImageView img_cycle;

    @BindView(R.id.txt_tax_info)
    public TextView txt_tax_info;

    @BindView(R.id.txt_map_view)
    public TextView txt_map_view;

    @BindView(R.id.txt_break_down_distance)
    public TextView txt_break_down_distance;

    @BindView(R.id.txt_break_down_time)
    public TextView txt_break_down_time;

    @BindView(R.id.txt_brekdown_baseprice)
    public TextView txt_brekdown_baseprice;

    @BindView(R.id.txt_breakdown_credits)
    public TextView txt_breakdown_credits;

    @BindView(R.id.txt_breakdown_promocodevalue)
    public TextView txt_breakdown_promocodevalue;

    @BindView(R.id.txt_breakdown_pretax)
    public TextView txt_breakdown_pretax;

    @BindView(R.id.txt_cgst_value)
    public TextView txt_cgst_value;

    @BindView(R.id.txt_sgst_value)
    public TextView txt_sgst_value;

    @BindView(R.id.txt_breakdown_totalamount)
    public TextView txt_breakdown_totalamount;

    @BindView(R.id.txt_ride_type)
    public TextView txt_ride_type;

    @BindView(R.id.txt_orderId)
    public TextView txt_orderId;

    @BindView(R.id.txt_from_date)
    public TextView txt_from_date;

    @BindView(R.id.txt_to_date)
    public TextView txt_to_date;

    @BindView(R.id.img_cancel)
    public ImageView img_cancel;

    /**
     * Holds the last reply with error code 0 and a non-null status; it stays null until such a
     * reply arrives, and showRideDetails reads it without a null check.
     */
    public SmartRideDetailsResponse rideDetails = null;
    /**
     * A new service is created on each fetch that finds a network.
     */
    public SmartRideDetailsService rideService = null;
    /**
     * SimpleDateFormat treats characters that are not letters as literals, so the trailing +0530
     * must appear verbatim in the server string and is not read as an offset; parsed times use the
     * device's default time zone.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ss +0530");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cycle_receipt_screen);
        context = EcycleReceiptScreen.this;
        // Assigns every @BindView field through EcycleReceiptScreen_ViewBinding; the view fields
        // are null until this line, so init must come after it.
        ButterKnife.bind(EcycleReceiptScreen.this);

        // Setting the status bar colour needs API 21, so older versions keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = EcycleReceiptScreen.this.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#49b74d"));
        }

        if (getIntent() != null) {
            rideId = getIntent().getStringExtra("obj");
            // The dialog is shown before the fetch so that it covers the request; the offline
            // branch and both callbacks dismiss it.
            AppUtils.showProgressDialog(progressDialog, "Getting Details...");

            fetchRideDetails(rideId);
        }
        // Runs whether or not a request was made, so the buttons work even when offline.
        init();
    }

    public void fetchRideDetails(String rideId) {
        // Without a network the dialog is closed and a message is shown; no request is made and no
        // callback arrives.
        if (AppUtils.isNetworkAvailable(context)) {
            // The dialog opened in onCreate gets a second message here; the reply arrives later
            // through onRideDetailsSuccess or onRideDetailsFailure.
            AppUtils.showProgressDialog(progressDialog, "Getting User Profile...");
            rideService = new SmartRideDetailsService(context, this);
            rideService.getSmartRideDetails(rideId);
        } else {
            AppUtils.dismissProgressDialog(progressDialog);
            AppUtils.showMessage(context, "Check internet connection.!");
        }
    }

    public void showRideDetails() {
        // Every line below reads rideDetails.getData(), so this must only run after
        // onRideDetailsSuccess has stored a reply with non-null data.
        Glide.with(context).load(rideDetails.getData().getBikeImage()).into(img_cycle);
        txt_cycle_name.setText(rideDetails.getData().getManufacturerName() + " " + rideDetails.getData().getModelName());
        txt_cycle_regno.setText(rideDetails.getData().getRegistrationNumber());
        // The header total and the breakdown total both show the settled amount, while the base
        // price line shows the total amount; each is the currency symbol resource followed
        // directly by the value.
        txt_cycle_total_amount.setText(getString(R.string.currencey_symbol) + rideDetails.getData().getSettledAmount());
        txt_cycle_from_to_location.setText(rideDetails.getData().getPickupArea());
        txt_break_down_time.setText(AppUtils.formatDuration(rideDetails.getData().getTotalDuration()) + rideDetails.getData().getUnit());
        txt_brekdown_baseprice.setText(getString(R.string.currencey_symbol) + rideDetails.getData().getTotalAmount());
        // The discount gets a leading minus sign, so a discount of 10 is shown as "-", then the
        // symbol, then "10".
        txt_breakdown_promocodevalue.setText("-" + getString(R.string.currencey_symbol) + rideDetails.getData().getPromocodeDiscounts());

        txt_breakdown_totalamount.setText(getString(R.string.currencey_symbol) + rideDetails.getData().getSettledAmount());

        txt_orderId.setText(rideDetails.getData().getOrderId());

         // The match ignores case, so short_ride also gives Short Ride; any other value, including
         // an unknown type, is shown as Long Ride.
         if (rideDetails.getData().getRideType().equalsIgnoreCase("SHORT_RIDE")) {
            txt_ride_type.setText("Short Ride");
        } else {
            txt_ride_type.setText("Long Ride");
        }

        // Both strings are parsed before either view is written, so if either fails to parse, both
        // date views keep their layout text.
        try {
            Date d1 = dateFormat.parse(rideDetails.getData().getStartedDate());
            Date d2 = dateFormat.parse(rideDetails.getData().getCompletedDate());
            txt_from_date.setText(AppUtils.formatDateTime(d1.getTime()));
            txt_to_date.setText(AppUtils.formatDateTime(d2.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onRideDetailsSuccess(SmartRideDetailsResponse response) {
        // The dialog is dismissed first on every path through this callback.
        AppUtils.dismissProgressDialog(progressDialog);
        if (response != null) {
            if (response.getErrorCode() == 0) {
                // With null data or a null status nothing is stored, nothing is shown and no
                // dialog appears.
                if (response.getData() != null) {
                    if (response.getData().getStatus() != null) {
                        rideDetails = response;
                        // A stored reply whose status is not END_RIDE stays in rideDetails but is
                        // not drawn.
                        if (response.getData().getStatus().equalsIgnoreCase("END_RIDE")) {
                            showRideDetails();
                        }
                    }
                }
            } else {
                // A non-zero error code shows the server's own message with an empty title.
                showErrorDialog("", response.getErrorMessage());
            }
        } else {
            showErrorDialog("", "Something went wrong. Please try again.!");
        }
    }

    @Override
    public void onRideDetailsFailure(Throwable t) {
        AppUtils.dismissProgressDialog(progressDialog);
        showErrorDialog("", "Something went wrong. Please try again.!");
    }

    public void init() {
        // All three views share this activity as their listener, and onClick tells them apart by
        // id.
        btn_done_btn.setOnClickListener(this);
        txt_view_details.setOnClickListener(this);
        img_cancel.setOnClickListener(this);
    }

    /**
     * super is not called, so back does not finish this activity directly; CLEAR_TOP removes it
     * only when MainActivity already sits lower in the task.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_done_btn: {
                Intent intent = new Intent(context, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            }
            case R.id.txt_view_details: {
                // The panel state is read from the link's own text: "View details", trimmed and in
                // any case, expands the panel, and any other text collapses it.
                if (txt_view_details.getText().toString().trim().equalsIgnoreCase("View details")) {
                    SpannableString content = new SpannableString("View less");
                    // The underline span covers the whole string, from 0 to its length, and is
                    // reapplied because setText replaces the earlier span.
                    content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
                    txt_view_details.setText(content);
                    lnr_price_break_down_layout.setVisibility(View.VISIBLE);
                } else {
                    SpannableString content = new SpannableString("View details");
                    content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
                    txt_view_details.setText(content);
                    lnr_price_break_down_layout.setVisibility(View.GONE);
                }
                break;
            }
            case R.id.img_cancel: {
                Intent intent = new Intent(context, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            }
        }
    }

    /**
     * Every error in this class comes through here with an empty title; CLOSE finishes this
     * activity, returning to whatever lies below it in the task.
     */
    public final void showErrorDialog(String title, String message) {
        AppUtils.showAlertDialog(context, title, message, "RETRY", "CLOSE", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
