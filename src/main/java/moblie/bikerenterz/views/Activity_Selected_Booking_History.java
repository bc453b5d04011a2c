/*
 * Shows one bike booking, received as a serialized BookingHistory in the launching intent, and
 * lets the user open its locations in a map app, view rate details, reschedule, or cancel it.
 * onCreate reads the booking and calls bindBookingDetails, which fills the views, chooses which
 * panels show from the cancellable flag, cancelled flag, status and booking type, and sets up one
 * or two map fragments. Cancelling takes two round trips: fetchCancellationCharge leads to
 * onCancellationLoaded and its charge dialog, whose confirm button calls cancelBooking, which
 * leads to onCancelSuccess and markBookingCancelled. A shared progressDialog is shown before each
 * request and dismissed in every callback and in onStop.
 */
package moblie.bikerenterz.views;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.ui.IconGenerator;

import moblie.bikerenterz.BaseActivity;
import moblie.bikerenterz.R;
import moblie.bikerenterz.model.BookingHistory;
import moblie.bikerenterz.model.CancelBookingResponse;
import moblie.bikerenterz.model.GetCancellationResponse;
import moblie.bikerenterz.persistance.ManageSharedPreferences;
import moblie.bikerenterz.services.CancelBookingService;
import moblie.bikerenterz.services.GetCancellationChargeService;
import moblie.bikerenterz.utils.AppUtils;
import moblie.bikerenterz.utils.WorkAroundMapFragment;
import moblie.bikerenterz.views.adapters.PayablesListAdapter;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Acts as its own click listener for most views and as the callback target of both cancellation
 * services, so onClick and all service callbacks read the same bookingHistory field that onCreate
 * sets.
 */
public class Activity_Selected_Booking_History extends BaseActivity implements View.OnClickListener, CancelBookingService.OnCancelBookingListener, GetCancellationChargeService.OnGetCancellationListener {

    @BindView(R.id.pickupandreturnLocation)
    public TextView pickupandreturnLocation;
    /**
     * Enabled and shown only when the booking is cancellable; tapping it starts the same
     * cancellation flow as llButtons.
     */
    @BindView(R.id.cancel)
    public TextView cancel;
    /**
     * Reads the booking start and end strings with a pattern of weekday, month name, day, 24-hour
     * time with seconds, zone name and offset, then year; a string that does not match makes
     * DateTime.parse throw, and onCreate then closes the screen.
     */
    public DateTimeFormatter parseFormatter;
    /**
     * Prints dates as weekday, day, month, 12-hour time, AM/PM marker and year, separated by
     * single spaces; bindBookingDetails splits this output on whitespace and takes tokens 1 to 4,
     * so a different pattern changes which pieces land in the date, month and time views.
     */
    public DateTimeFormatter displayFormatter;
    /**
     * Booking shown on this screen, deserialized from the intent in onCreate; every handler reads
     * it, and markBookingCancelled does not modify it, so isCancelled() keeps its earlier value
     * for the info dialog after a cancellation made on this screen.
     */
    public BookingHistory bookingHistory;
    @BindView(R.id.BikeName)
    public TextView BikeName;
    @BindView(R.id.deliveryLocation)
    public TextView deliveryLocation;
    @BindView(R.id.ReturnLocation)
    public TextView ReturnLocation;
    @BindView(R.id.PickupDate)
    public TextView PickupDate;
    @BindView(R.id.ReturnDate)
    public TextView ReturnDate;
    @BindView(R.id.layout_view_documents)
    public LinearLayout layout_view_documents;
    @BindView(R.id.layout_extension)
    public LinearLayout layout_extension;
    @BindView(R.id.linear_extend_booking)
    public LinearLayout linear_extend_booking;
    @BindView(R.id.txt_Our_pricing_policy)
    public TextView textViewOurPolicy;
    @BindView(R.id.relative_return_map)
    public LinearLayout relative_return_map;
    @BindView(R.id.relative_delivery_map)
    public LinearLayout relative_delivery_map;
    /**
     * Its visibility is set by the cancellable block of bindBookingDetails and read later in the
     * not-cancelled block to choose the grey header, so the order of those two blocks matters.
     */
    @BindView(R.id.linear_cancel_extend_booking)
    public LinearLayout linear_cancel_extend_booking;
    @BindView(R.id.linear_delivery_location_address)
    public LinearLayout linear_delivery_location_address;
    @BindView(R.id.linear_return_location_address)
    public LinearLayout linear_return_location_address;
    @BindView(R.id.layout_tariff_main)
    public LinearLayout layout_tariff_main;
    @BindView(R.id.layout_refunded_amount)
    public LinearLayout layout_refunded_amount;
    @BindView(R.id.layout_penalty_charges)
    public LinearLayout layout_penalty_charges;
    @BindView(R.id.layout_cancellation_charge)
    public LinearLayout layout_cancellation_charge;
    @BindView(R.id.txt_time_period)
    public TextView txt_time_period;
    @BindView(R.id.txt_total_amount)
    public TextView txt_total_amount;
    @BindView(R.id.info)
    public ImageView Info;
    @BindView(R.id.imgview_vehicle_img)
    public ImageView imgview_vehicle_img;
    @BindView(R.id.img_confirm_cancel)
    public ImageView img_confirm_cancel;
    @BindView(R.id.iv_icon)
    public ImageView iv_icon;
    @BindView(R.id.view_divider)
    public View view_divider;
    @BindView(R.id.txt_delivery_address)
    public TextView txt_delivery_address;
    @BindView(R.id.txt_return_address)
    public TextView txt_return_address;
    @BindView(R.id.txt_delivery_location_address)
    public TextView txt_delivery_location_address;
    @BindView(R.id.txt_return_location_address)
    public TextView txt_return_location_address;
    @BindView(R.id.txt_pickup_return_type)
    public TextView txt_pickup_return_type;
    @BindView(R.id.txt_bike_model)
    public TextView txt_bike_model;
    @BindView(R.id.txt_bike_name_id)
    public TextView txt_bike_name_id;
    @BindView(R.id.txt_free_kms)
    public TextView txt_free_kms;
    @BindView(R.id.txt_excess_kms_fare)
    public TextView txt_excess_kms_fare;
    @BindView(R.id.txt_speed_limit)
    public TextView txt_speed_limit;
    @BindView(R.id.txt_tariff)
    public TextView txt_tariff;
    @BindView(R.id.txt_tariff_main)
    public TextView txt_tariff_main;
    @BindView(R.id.txt_penalty_charges)
    public TextView txt_penalty_charges;
    @BindView(R.id.txt_refunded_amount)
    public TextView txt_refunded_amount;
    @BindView(R.id.txt_late_return_two_hours)
    public TextView txt_late_return_two_hours;
    @BindView(R.id.txt_late_after_two_hours)
    public TextView txt_late_after_two_hours;
    @BindView(R.id.txt_confirm_cancel)
    public TextView txt_confirm_cancel;
    /**
     * Progress chips driven through their selected state by updateStatusViews; the Dispatched chip
     * also serves as the red Cancelled chip.
     */
    @BindView(R.id.Dispatched)
    public TextView Dispatched;
    @BindView(R.id.Returned)
    public TextView Returned;
    @BindView(R.id.Completed)
    public TextView Completed;
    @BindView(R.id.Delivered)
    public TextView Delivered;
    /**
     * Maps, markers and circles are assigned only inside the onMapReady callbacks, so they stay
     * null until each fragment has loaded; the delivery ones stay null for pickup bookings, where
     * setupDeliveryMap is never called.
     */
    public GoogleMap deliveryMap;
    public GoogleMap returnMap;
    public Marker deliveryMarker;
    public Marker returnMarker;
    /**
     * Circles drawn at each marker position and passed to AppUtils.animateCircle once the map is
     * ready.
     */
    public Circle deliveryCircle;
    public Circle returnCircle;
    @BindView(R.id.card_add_details)
    public LinearLayout card_add_details;
    /**
     * Row that starts the cancellation flow when tapped; it is shown for cancellable bookings and
     * hidden again for cancelled, Delivered, Completed and Returned ones.
     */
    @BindView(R.id.llButtons)
    public LinearLayout llButtons;
    @BindView(R.id.txt_confirm_cancel_orderid)
    public TextView txt_confirm_cancel_orderid;
    /**
     * Header whose background tells the state: red when cancelled, dark green otherwise, and grey
     * when the cancel row is showing.
     */
    @BindView(R.id.relative_selected_history)
    public RelativeLayout relative_selected_history;
    @BindView(R.id.Confirmed)
    public TextView Confirmed;
    @BindView(R.id.mPickupAdd)
    public LinearLayout mPickupAdd;
    /**
     * Created anew each time the info dialog opens, and only when the booking has a non-null
     * payables list.
     */
    public PayablesListAdapter payablesAdapter;
    @BindView(R.id.btn_extend_booking)
    public TextView btn_extend_booking;
    /**
     * The null initializer is replaced when ButterKnife.bind runs in onCreate; before that call
     * the field is null.
     */
    @BindView(R.id.mTxtSecurityDeposite)
    public TextView mTxtSecurityDeposite = null;
    @BindView(R.id.cardPickupReturnLocation)
    public CardView cardPickupReturnLocation;
    @BindView(R.id.txt_cancellation_charge)
    public TextView txt_cancellation_charge;
    /**
     * Opens the bike station location, the same as cardPickupReturnLocation.
     */
    @BindView(R.id.card_change)
    public CardView mChange;
    @BindView(R.id.scrollView_main)
    public ScrollView scrollView_main;
    @BindView(R.id.img_back)
    public ImageView img_back;
    @BindView(R.id.txt_view_other_details)
    public TextView txt_view_other_details;
    @BindView(R.id.ll_view_other_details)
    public LinearLayout ll_view_other_details;
    @BindView(R.id.txt_start_trip_date)
    public TextView txt_start_trip_date;
    @BindView(R.id.txt_start_trip_month)
    public TextView txt_start_trip_month;
    @BindView(R.id.txt_start_trip_time)
    public TextView txt_start_trip_time;
    @BindView(R.id.txt_end_trip_date)
    public TextView txt_end_trip_date;
    @BindView(R.id.txt_end_trip_month)
    public TextView txt_end_trip_month;
    @BindView(R.id.txt_end_trip_time)
    public TextView txt_end_trip_time;


    //Cancellation API related vars & callbacks
    public CancelBookingService cancelBookingService = null;
    /**
     * Both services are created per request and kept in fields so onStop can release whichever
     * ones exist; a later request replaces the earlier instance.
     */
    public GetCancellationChargeService cancellationChargeService = null;

    /**
     * Handles the cancel reply by error code. 0 marks the booking cancelled. 1 to 500 shows an
     * error alert and still marks it. 501 to 1000 shows a continue/cancel confirmation whose
     * second listener closes the screen, and still marks it. Above 1000 an alert closes the screen
     * on OK, and any negative code shows the message and closes on OK. A null reply only shows the
     * default error. For example, code 742 takes the third branch.
     */
    @Override
    public void onCancelSuccess(final CancelBookingResponse response) {
        // Dismissed before any branch so the progress dialog never stays up behind the result
        // dialogs.
        AppUtils.dismissProgressDialog(progressDialog);
        if (response != null) {
            if (response.getErrorCode() == 0) {
                markBookingCancelled(response);
            } else if (response.getErrorCode() > 0 && response.getErrorCode() <= 500) {
                try {
                    AppUtils.showAlertDialog(this, getString(R.string.error), response.getErrorMessage().toString(), getString(R.string.continue_button), null);
                    // The screen is marked cancelled right after the alert is requested, without
                    // waiting for the user to close it.
                    markBookingCancelled(response);
                } catch (Exception e) {
                    // An exception while building the alert, such as toString on a null error
                    // message, is printed and skips markBookingCancelled, leaving the screen
                    // unchanged.
                    e.printStackTrace();
                }
            } else if (response.getErrorCode() > 500 && response.getErrorCode() <= 1000) {
                try {
                    AppUtils.showConfirmationDialog(this, "", response.getErrorMessage(), getString(R.string.continue_button), getString(R.string.cancel_button), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                    // Runs before either confirmation button is pressed; if the user later picks
                    // the closing option, the screen closes in its already-cancelled state.
                    markBookingCancelled(response);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (response.getErrorCode() > 1000) {
                try {
                    // Codes above 1000 leave the booking view unchanged and close the screen once
                    // the alert is acknowledged.
                    AppUtils.showAlertDialog(this, getString(R.string.error), response.getErrorMessage().toString(), getString(R.string.ok_button), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Reached only for negative codes, because the branches above cover zero and every
                // positive code.
                AppUtils.showMessageDialog(this, "", response.getErrorMessage(), getString(R.string.ok_button), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            }
        } else {
            // A null reply leaves the screen open with the generic error message.
            AppUtils.showMessageDialog(this, "", getString(R.string.error_default), getString(R.string.ok_button), null);
        }
    }

    @Override
    public void onCancelError(Throwable throwable) {
        // A failed request shows the generic error and leaves the booking view as it was, so the
        // user can try again.
        AppUtils.dismissProgressDialog(progressDialog);
        AppUtils.showMessageDialog(this, "", getString(R.string.error_default), getString(R.string.ok_button), null);
    }

    /**
     * Repaints the screen to the cancelled look that bindBookingDetails uses for bookings already
     * cancelled: red header, completed icon, white Cancelled label, and every cancel, extend and
     * reschedule control hidden and disabled. It also writes true to shared preferences under
     * booking_cancelled; bookingHistory is left as it was.
     */
    public final void markBookingCancelled(CancelBookingResponse response) {
        AppUtils.showToast(getApplicationContext(), "Booking Cancelled Successfully");
        img_confirm_cancel.setImageResource(R.drawable.completed);
        relative_selected_history.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.color_bg_red));

        img_confirm_cancel.setVisibility(View.VISIBLE);
        txt_confirm_cancel.setTextColor(getResources().getColor(R.color.white));

        Glide.with(getApplicationContext()).load(bookingHistory.getBikeImageUrl()).into(imgview_vehicle_img);


        txt_confirm_cancel.setText("Cancelled");
        linear_cancel_extend_booking.setVisibility(View.GONE);
        linear_extend_booking.setVisibility(View.GONE);
        llButtons.setVisibility(View.GONE);
        view_divider.setVisibility(View.GONE);

        // Disabled as well as hidden, so the extend controls cannot fire even if something makes
        // them visible again.
        linear_extend_booking.setEnabled(false);
        btn_extend_booking.setEnabled(false);
        linear_extend_booking.setBackgroundColor(getResources().getColor(R.color.secondary_text));

        ManageSharedPreferences.getInstance().setBoolean(getApplicationContext(), true, "booking_cancelled");

    }

    @Override
    public void onCancellationFailure(Throwable throwable) {
        // Failure of the charge lookup shows the generic error; no dialog with charges opens and
        // nothing is cancelled.
        AppUtils.dismissProgressDialog(progressDialog);
        AppUtils.showMessageDialog(this, "", getString(R.string.error_default), getString(R.string.ok_button), null);
    }

    /**
     * Uses the same error-code ranges as onCancelSuccess, but the good outcomes open
     * showCancellationDialog with the returned figures instead of cancelling: 0 opens it at once,
     * 1 to 500 after the alert's button, 501 to 1000 from the first confirmation listener while
     * the second closes the screen; above 1000 and negative codes close the screen on OK.
     */
    @Override
    public void onCancellationLoaded(final GetCancellationResponse response) {
        AppUtils.dismissProgressDialog(progressDialog);
        if (response != null) {
            if (response.getErrorCode() == 0) {
                // A code-0 reply must carry data; this call sits outside any try block, so a null
                // data object throws from the callback.
                showCancellationDialog(response.getData().getTotalAmount(), response.getData().getCancellationCharge(), response.getData().getCreditsToBeAddedBack(), response.getData().getTotalRefundAmount(), response.getData().getOrderId(), response.getData().getRedeemedCredits());
            } else if (response.getErrorCode() > 0 && response.getErrorCode() <= 500) {
                try {
                    AppUtils.showAlertDialog(this, getString(R.string.error), response.getErrorMessage().toString(), getString(R.string.continue_button), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The final response is captured by the listener, so the dialog shows
                            // the same figures even though it opens after the alert.
                            showCancellationDialog(response.getData().getTotalAmount(), response.getData().getCancellationCharge(), response.getData().getCreditsToBeAddedBack(), response.getData().getTotalRefundAmount(), response.getData().getOrderId(), response.getData().getRedeemedCredits());
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (response.getErrorCode() > 500 && response.getErrorCode() <= 1000) {
                try {
                    AppUtils.showConfirmationDialog(this, "", response.getErrorMessage(), getString(R.string.continue_button), getString(R.string.cancel_button), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showCancellationDialog(response.getData().getTotalAmount(), response.getData().getCancellationCharge(), response.getData().getCreditsToBeAddedBack(), response.getData().getTotalRefundAmount(), response.getData().getOrderId(), response.getData().getRedeemedCredits());
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (response.getErrorCode() > 1000) {
                try {
                    AppUtils.showAlertDialog(this, getString(R.string.error), response.getErrorMessage().toString(), getString(R.string.ok_button), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                AppUtils.showMessageDialog(this, "", response.getErrorMessage(), getString(R.string.ok_button), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            }
        } else {
            AppUtils.showMessageDialog(this, "", getString(R.string.error_default), getString(R.string.ok_button), null);
        }
    }

    /**
     * Fills every booking view from bookingHistory and decides what is visible, in a fixed order:
     * text and dates, the cancellable block, the cancelled-or-status block, the booking-type block
     * with its maps, the status chips, then listeners. It throws on unparseable dates, a null
     * status, or a formatted date with fewer than five tokens; onCreate catches that and closes
     * the screen. Listeners are attached last, so an earlier exception leaves them unset.
     */
    public final void bindBookingDetails() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        BikeName.setText(bookingHistory.getBikeManufactureName() + " " + bookingHistory.getBikeModel());
        Log.e("Applied", "History Adapter: " + bookingHistory.getBookingFrom() + " " + bookingHistory.getBookingTo());
        DateTime returnDate = DateTime.parse(bookingHistory.getBookingTo(), parseFormatter);
        DateTime pickupDate = DateTime.parse(bookingHistory.getBookingFrom(), parseFormatter);
        // Both shown times are shifted forward by five hours thirty minutes before printing; the
        // split date pieces below apply the same shift so the two displays agree.
        PickupDate.setText(displayFormatter.print(pickupDate.plusHours(5).plusMinutes(30)));
        ReturnDate.setText(displayFormatter.print(returnDate.plusHours(5).plusMinutes(30)));
        deliveryLocation.setText(bookingHistory.getDeliveryAddress());
        ReturnLocation.setText(bookingHistory.getBikeStationAddress());

        pickupandreturnLocation.setText(bookingHistory.getBikeStationAddress());
        txt_tariff.setText(getString(R.string.currencey_symbol) + bookingHistory.getAmount());

        // Station coordinates are stored as text in shared preferences under
        // HISTORY_STATION_LATITUDE and HISTORY_STATION_LONGITUDE; concatenating with an empty
        // string turns the numbers into strings.
        ManageSharedPreferences.getInstance().saveText(getApplicationContext(), bookingHistory.getBikeStationLatitude() + "", "HISTORY_STATION_LATITUDE");
        ManageSharedPreferences.getInstance().saveText(getApplicationContext(), bookingHistory.getBikeStationLongitude() + "", "HISTORY_STATION_LONGITUDE");

        txt_bike_model.setText(bookingHistory.getBikeManufactureName());
        txt_bike_name_id.setText(bookingHistory.getBikeModel());
        txt_total_amount.setText(getString(R.string.currencey_symbol) + bookingHistory.getAmount());
        mTxtSecurityDeposite.setText(getString(R.string.currencey_symbol) + bookingHistory.getBikeSecurityDeposit());


        // The duration uses the unshifted instants, so the display shift does not affect it. Days
        // and hours are both truncated from the same millisecond difference: a 36 hour 20 minute
        // booking gives days 1 and hours 36, printed as 1 days 12 hours through hours % 24; a 5
        // hour booking gives days 0 and prints 5 hours.
        long diff = returnDate.getMillis() - pickupDate.getMillis();
        int days = (int) (diff / (1000 * 60 * 60 * 24));
        int hours = (int) (diff / (1000 * 60 * 60));

        if (days == 0) {
            txt_time_period.setText(hours + " hours");
        } else {
            txt_time_period.setText(days + " days " + hours % 24 + " hours");
        }
        // Splitting on runs of whitespace yields weekday, day, month, time, AM/PM marker and year,
        // so index 1 is the day number, 2 the month, and 3 with 4 rebuild a time such as 09:30 AM.
        String pickupDateArr[] = displayFormatter.print(pickupDate.plusHours(5).plusMinutes(30)).split("\\s+");
        String returnDateArr[] = displayFormatter.print(returnDate.plusHours(5).plusMinutes(30)).split("\\s+");

        txt_start_trip_date.setText(pickupDateArr[1]);
        txt_start_trip_month.setText(pickupDateArr[2]);
        txt_start_trip_time.setText(pickupDateArr[3] + " " + pickupDateArr[4]);

        txt_end_trip_date.setText(returnDateArr[1]);
        txt_end_trip_month.setText(returnDateArr[2]);
        txt_end_trip_time.setText(returnDateArr[3] + " " + returnDateArr[4]);


        // Distances, speed and charges are shown as returned with the currency symbol in front;
        // boxed amounts such as the cancellation charge, penalty and refund print as the text null
        // when they are null.
        txt_free_kms.setText(String.valueOf(bookingHistory.getAllowedDistance()) + " kms");
        txt_excess_kms_fare.setText(getString(R.string.currencey_symbol) + bookingHistory.getExcessDistancePrice() + "/km");
        txt_speed_limit.setText(bookingHistory.getMaxSpeedLimit() + " kms/hr");
        txt_tariff_main.setText(getString(R.string.currencey_symbol) + bookingHistory.getDiscountedTarrif());
        txt_cancellation_charge.setText(getString(R.string.currencey_symbol) + bookingHistory.getCancellationCharge());
        txt_penalty_charges.setText(getString(R.string.currencey_symbol) + bookingHistory.getTotalPenalty());
        txt_refunded_amount.setText(getString(R.string.currencey_symbol) + bookingHistory.getTotalRefundAmount());
        txt_late_return_two_hours.setText(getString(R.string.currencey_symbol) + bookingHistory.getLateReturnPenalty());
        txt_late_after_two_hours.setText(getString(R.string.currencey_symbol) + bookingHistory.getHourlyPrice() + "/hour after first two hours of delay");

        //Set Cancel Button
        cancel.setEnabled(bookingHistory.getIsCancellable());
        // Cancellable bookings show the cancel controls and hide the cancellation charge, penalty,
        // tariff and refund rows; others hide the cancel controls and show charge, penalty and
        // refund. The divider and main tariff row are hidden either way.
        if (bookingHistory.getIsCancellable()) {
            cancel.setEnabled(bookingHistory.getIsCancellable());
            cancel.setAlpha(1.0f);
            cancel.setVisibility(View.VISIBLE);
            llButtons.setVisibility(View.VISIBLE);
            view_divider.setVisibility(View.GONE);
            linear_cancel_extend_booking.setVisibility(View.VISIBLE);
            layout_cancellation_charge.setVisibility(View.GONE);
            layout_penalty_charges.setVisibility(View.GONE);
            layout_tariff_main.setVisibility(View.GONE);
            layout_refunded_amount.setVisibility(View.GONE);
        } else {
            cancel.setEnabled(bookingHistory.getIsCancellable());
            cancel.setAlpha(0.5f);
            cancel.setVisibility(View.GONE);
            llButtons.setVisibility(View.GONE);
            view_divider.setVisibility(View.GONE);
            linear_cancel_extend_booking.setVisibility(View.GONE);
            layout_cancellation_charge.setVisibility(View.VISIBLE);
            layout_penalty_charges.setVisibility(View.VISIBLE);
            layout_tariff_main.setVisibility(View.GONE);
            layout_refunded_amount.setVisibility(View.VISIBLE);

        }

        //Set background if booking cancelled
        if (bookingHistory.isCancelled()) {
            // Cancelled bookings get the red header and white label and lose every cancel and
            // extend control, overriding what the cancellable block chose.
            img_confirm_cancel.setImageResource(R.drawable.completed);
            relative_selected_history.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.color_bg_red));
            img_confirm_cancel.setVisibility(View.VISIBLE);
            txt_confirm_cancel.setTextColor(getResources().getColor(R.color.white));

            txt_confirm_cancel.setText("Cancelled");
            txt_confirm_cancel_orderid.setText(bookingHistory.getOrderId());
            txt_bike_name_id.setText(bookingHistory.getBikeModel());

            Glide.with(getApplicationContext()).load(bookingHistory.getBikeImageUrl()).into(imgview_vehicle_img);
            linear_cancel_extend_booking.setVisibility(View.GONE);
            llButtons.setVisibility(View.GONE);
            view_divider.setVisibility(View.GONE);
            linear_extend_booking.setEnabled(false);
            btn_extend_booking.setEnabled(false);
            linear_extend_booking.setBackgroundColor(getResources().getColor(R.color.secondary_text));
            linear_extend_booking.setVisibility(View.GONE);

        } else {
            // Not cancelled: the header starts dark green with the raw booking status as its
            // label, and the checks below may change it.
            img_confirm_cancel.setImageResource(R.drawable.completed);
            relative_selected_history.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.color_dark_green));
            Glide.with(getApplicationContext()).load(bookingHistory.getBikeImageUrl()).into(imgview_vehicle_img);
            txt_confirm_cancel_orderid.setText(bookingHistory.getOrderId());
            txt_confirm_cancel.setText(bookingHistory.getBookingStatus());

            // True only when the cancellable block showed the cancel row, so a cancellable booking
            // gets a grey header, no icon and a green label instead of the dark green look.
            if (linear_cancel_extend_booking.getVisibility() == View.VISIBLE) {
                relative_selected_history.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.divider_grey));
                img_confirm_cancel.setVisibility(View.GONE);
                txt_confirm_cancel.setTextColor(getResources().getColor(R.color.color_green));
            }

            // The status must be non-null here. Delivered re-shows the action row with the extend
            // button relabelled Extend and the documents link, but keeps the cancel buttons
            // hidden; Completed and Returned hide and disable the extend controls; any other
            // status keeps the layout set above.
            if (bookingHistory.getBookingStatus().equalsIgnoreCase("Delivered")) {
                linear_cancel_extend_booking.setVisibility(View.VISIBLE);
                llButtons.setVisibility(View.GONE);
                linear_extend_booking.setVisibility(View.VISIBLE);
                view_divider.setVisibility(View.GONE);
                layout_view_documents.setVisibility(View.VISIBLE);
                btn_extend_booking.setText("Extend");
            } else if (bookingHistory.getBookingStatus().equalsIgnoreCase("Completed")) {
                linear_cancel_extend_booking.setVisibility(View.GONE);
                linear_extend_booking.setVisibility(View.GONE);
                llButtons.setVisibility(View.GONE);
                view_divider.setVisibility(View.GONE);
                linear_extend_booking.setEnabled(false);
                btn_extend_booking.setEnabled(false);
                linear_extend_booking.setBackgroundColor(getResources().getColor(R.color.secondary_text));
            } else if (bookingHistory.getBookingStatus().equalsIgnoreCase("Returned")) {
                linear_cancel_extend_booking.setVisibility(View.GONE);
                linear_extend_booking.setVisibility(View.GONE);
                llButtons.setVisibility(View.GONE);
                view_divider.setVisibility(View.GONE);
                linear_extend_booking.setEnabled(false);
                btn_extend_booking.setEnabled(false);
                linear_extend_booking.setBackgroundColor(getResources().getColor(R.color.secondary_text));
            }
        }

        // A NullPointerException anywhere in this block, for example from a null booking type or a
        // missing map fragment, falls back to the pickup layout without maps; other exceptions
        // propagate to onCreate.
        try {

            // Only the exact, case-sensitive type Delivery gets both maps and the delivery card;
            // every other type is treated as pickup and return at the station, with just the
            // return map.
            if (bookingHistory.getBookingType().equals("Delivery")) {
                mPickupAdd.setVisibility(View.GONE);
                card_add_details.setVisibility(View.VISIBLE);
                relative_delivery_map.setVisibility(View.VISIBLE);
                relative_return_map.setVisibility(View.VISIBLE);
                setupDeliveryMap();
                setupReturnMap();

                // Labels longer than 40 characters keep their first 40 and get ...) appended,
                // putting back the closing bracket lost in the cut; a 55-character label becomes
                // 44 characters.
                String delivery = "Delivery (" + bookingHistory.getDeliveryAddress() + ")";
                if (delivery.length() > 40) {
                    txt_delivery_address.setText(delivery.substring(0, 40) + "...)");
                } else {
                    txt_delivery_address.setText(delivery);
                }

                txt_pickup_return_type.setText("Return");
                txt_return_address.setText("Return(" + bookingHistory.getBikeStationName() + ")");
                txt_return_location_address.setText(bookingHistory.getBikeStationAddress());
                txt_delivery_location_address.setText(bookingHistory.getDeliveryAddress());
            } else {
                card_add_details.setVisibility(View.GONE);
                mPickupAdd.setVisibility(View.VISIBLE);
                relative_delivery_map.setVisibility(View.GONE);
                relative_return_map.setVisibility(View.VISIBLE);
                setupReturnMap();
                txt_return_address.setText("Pickup & Return(" + bookingHistory.getBikeStationName() + ")");
                txt_pickup_return_type.setText("Pickup & Return");
                txt_return_location_address.setText(bookingHistory.getBikeStationAddress());
            }

        } catch (NullPointerException nullPointerExceptione) {

            card_add_details.setVisibility(View.GONE);
            mPickupAdd.setVisibility(View.VISIBLE);
        }

        // Passing isCancelled lets the chips show the cancelled state whatever the status text
        // says.
        updateStatusViews(bookingHistory.getBookingStatus(), Confirmed, Dispatched, Delivered, Returned, Completed, bookingHistory.isCancelled());


        // All these views route to onClick, which dispatches on view id; the two map containers
        // get their own listeners that open the return or delivery coordinates.
        mChange.setOnClickListener(this);
        cardPickupReturnLocation.setOnClickListener(this);
        cancel.setOnClickListener(this);
        txt_view_other_details.setOnClickListener(this);
        Info.setOnClickListener(this);
        llButtons.setOnClickListener(this);
        linear_extend_booking.setOnClickListener(this);
        btn_extend_booking.setOnClickListener(this);
        textViewOurPolicy.setOnClickListener(this);
        layout_extension.setOnClickListener(this);
        layout_view_documents.setOnClickListener(this);
        img_back.setOnClickListener(this);

        relative_return_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.openMapLocation(Activity_Selected_Booking_History.this, bookingHistory.getReturnLocationLatitude() + "", bookingHistory.getReturnLocationLontitude() + "");
            }
        });

        relative_delivery_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.openMapLocation(Activity_Selected_Booking_History.this, bookingHistory.getDeliveryLocationLatitude() + "", bookingHistory.getDeliveryLocationLongitude() + "");
            }
        });

    }

    /**
     * Looks up the map_delivery fragment and, when the map is ready, styles it, places a generated
     * marker at the delivery coordinates, turns off buttons and scrolling, moves the camera in at
     * zoom 14, draws an animated circle, and makes the marker, the map and the address row open
     * that location through AppUtils.openMapLocation. A missing fragment throws a
     * NullPointerException, which bindBookingDetails catches.
     */
    public final void setupDeliveryMap() {
        WorkAroundMapFragment mapFragment = (WorkAroundMapFragment) getSupportFragmentManager().findFragmentById(R.id.map_delivery);
        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(getApplicationContext(), R.raw.style_map));
                IconGenerator iconGenerator = new IconGenerator(getApplicationContext());
                // The icon generator gets a colour, a drawable background and a text style before
                // makeIcon is called below, so all three apply to the marker icon.
                iconGenerator.setColor(Color.parseColor("#EF7F1B"));
                Drawable drawable = ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_marker_small_map);
                iconGenerator.setBackground(drawable);
                iconGenerator.setTextAppearance(getApplicationContext(), R.style.t4_common_txt_style_white);

                // Stored only now, since the map object exists only from this callback on; code
                // reading deliveryMap earlier sees null.
                deliveryMap = googleMap;
                LatLng pickupLocationLatLng = new LatLng(bookingHistory.getDeliveryLocationLatitude(), bookingHistory.getDeliveryLocationLongitude());
                // camera target is shifted slightly east of the marker
                LatLng returnLocationLatLng = new LatLng(bookingHistory.getDeliveryLocationLatitude(), bookingHistory.getDeliveryLocationLongitude() + 0.01);

                deliveryMarker = deliveryMap.addMarker(new MarkerOptions().position(pickupLocationLatLng).icon(BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon())));

                deliveryMap.getUiSettings().setMyLocationButtonEnabled(false);
                deliveryMap.getUiSettings().setMapToolbarEnabled(false);
                deliveryMap.getUiSettings().setZoomControlsEnabled(false);
                // With scrolling off the user cannot pan away from the location; a tap on the map
                // instead opens it through the map click listener below.
                deliveryMap.getUiSettings().setScrollGesturesEnabled(false);

                CameraPosition cp = new CameraPosition.Builder().target(returnLocationLatLng).zoom(14.0f).build();
                deliveryMap.animateCamera(CameraUpdateFactory.newCameraPosition(cp));

                deliveryCircle = deliveryMap.addCircle(new CircleOptions().center(new LatLng(bookingHistory.getDeliveryLocationLatitude(), bookingHistory.getDeliveryLocationLongitude())).strokeWidth(3).strokeColor(ContextCompat.getColor(getApplicationContext(), R.color.map_blue_stroke)).fillColor(ContextCompat.getColor(getApplicationContext(), R.color.light_gray_updated_alpha5)));

                try {
                    // Animation failures are printed and ignored; the circle added above stays on
                    // the map.
                    AppUtils.animateCircle(Activity_Selected_Booking_History.this, deliveryCircle);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The address row gets its listener only once the map is ready, so until then this
                // class gives it no click handling.
                linear_delivery_location_address.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AppUtils.openMapLocation(Activity_Selected_Booking_History.this, bookingHistory.getDeliveryLocationLatitude() + "", bookingHistory.getDeliveryLocationLongitude() + "");
                    }
                });

                deliveryMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                    @Override
                    public boolean onMarkerClick(Marker marker) {
                        AppUtils.openMapLocation(Activity_Selected_Booking_History.this, bookingHistory.getDeliveryLocationLatitude() + "", bookingHistory.getDeliveryLocationLongitude() + "");
                        // Returning true consumes the marker tap, so the map's default marker
                        // handling does not run alongside opening the location.
                        return true;
                    }
                });

                deliveryMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                    @Override
                    public void onMapClick(LatLng latLng) {
                        AppUtils.openMapLocation(Activity_Selected_Booking_History.this, bookingHistory.getDeliveryLocationLatitude() + "", bookingHistory.getDeliveryLocationLongitude() + "");
                    }
                });
            }
        });
        // Whenever the fragment reports a touch, the scroll view is allowed to intercept touch
        // events again.
        mapFragment.setTouchListener(new WorkAroundMapFragment.OnTouchListener() {
            @Override
            public void onMapTouched() {
                scrollView_main.requestDisallowInterceptTouchEvent(false);
            }
        });
    }

    /**
     * Mirrors setupDeliveryMap for the map_return fragment and the return coordinates; it runs for
     * both booking types, so the map_return fragment must exist in the layout in every case.
     */
    public final void setupReturnMap() {
        WorkAroundMapFragment mapFragment = (WorkAroundMapFragment) getSupportFragmentManager().findFragmentById(R.id.map_return);
        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(getApplicationContext(), R.raw.style_map));
                IconGenerator iconGenerator = new IconGenerator(getApplicationContext());
                iconGenerator.setColor(Color.parseColor("#EF7F1B"));
                Drawable drawable = ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_marker_small_map);
                iconGenerator.setBackground(drawable);
                iconGenerator.setTextAppearance(getApplicationContext(), R.style.t4_common_txt_style_white);

                returnMap = googleMap;
                LatLng pickupLocationLatLng = new LatLng(bookingHistory.getReturnLocationLatitude(), bookingHistory.getReturnLocationLontitude());
                // camera target is shifted slightly east of the marker
                LatLng returnLocationLatLng = new LatLng(bookingHistory.getReturnLocationLatitude(), bookingHistory.getReturnLocationLontitude() + 0.01);

                returnMarker = returnMap.addMarker(new MarkerOptions().position(pickupLocationLatLng).icon(BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon())));

                returnMap.getUiSettings().setMyLocationButtonEnabled(false);
                returnMap.getUiSettings().setMapToolbarEnabled(false);
                returnMap.getUiSettings().setZoomControlsEnabled(false);
                returnMap.getUiSettings().setScrollGesturesEnabled(false);

                CameraPosition cp = new CameraPosition.Builder().target(returnLocationLatLng).zoom(14.0f).build();
                returnMap.animateCamera(CameraUpdateFactory.newCameraPosition(cp));

                returnCircle = returnMap.addCircle(new CircleOptions().center(new LatLng(bookingHistory.getReturnLocationLatitude(), bookingHistory.getReturnLocationLontitude())).strokeWidth(3).strokeColor(ContextCompat.getColor(getApplicationContext(), R.color.map_blue_stroke)).fillColor(ContextCompat.getColor(getApplicationContext(), R.color.light_gray_updated_alpha5)));

                try {
                    AppUtils.animateCircle(Activity_Selected_Booking_History.this, returnCircle);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                linear_return_location_address.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AppUtils.openMapLocation(Activity_Selected_Booking_History.this, bookingHistory.getReturnLocationLatitude() + "", bookingHistory.getReturnLocationLontitude() + "");
                    }
                });

                returnMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                    @Override
                    public boolean onMarkerClick(Marker marker) {
                        AppUtils.openMapLocation(Activity_Selected_Booking_History.this, bookingHistory.getReturnLocationLatitude() + "", bookingHistory.getReturnLocationLontitude() + "");
                        return true;
                    }
                });


                googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                    @Override
                    public void onMapClick(LatLng latLng) {
                        AppUtils.openMapLocation(Activity_Selected_Booking_History.this, bookingHistory.getReturnLocationLatitude() + "", bookingHistory.getReturnLocationLontitude() + "");
                    }
                });
            }
        });
        mapFragment.setTouchListener(new WorkAroundMapFragment.OnTouchListener() {
            @Override
            public void onMapTouched() {
                scrollView_main.requestDisallowInterceptTouchEvent(false);
            }
        });
    }

    /**
     * Selects chips up to the current stage in the order Confirmed, Dispatched, Delivered,
     * Returned, Completed; for example Delivered selects the first three and Returned the first
     * four. Cancellation, from the flag or the Cancelled status, turns the Dispatched chip into a
     * red Cancelled chip and selects only it and Confirmed. Unknown statuses select nothing. The
     * switch matches case-sensitively and throws on a null status unless the cancelled flag is
     * set.
     */
    public void updateStatusViews(String status, TextView Confirmed, TextView Dispatched, TextView Delivered, TextView Returned, TextView Completed, boolean isStatusCancelled) {
        if (isStatusCancelled) {
            Confirmed.setSelected(true);
            Dispatched.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.toggle_text_drawable_red, 0, 0);
            Dispatched.setText("Cancelled");
            Dispatched.setSelected(true);

            Delivered.setSelected(false);
            Returned.setSelected(false);
            Completed.setSelected(false);
        } else {
            // Sets the Dispatched label again on every non-cancelled call, so a Cancelled label
            // left by an earlier call does not remain.
            Dispatched.setText("Dispatched");
            switch (status) {
                case "Confirmed":
                    Confirmed.setSelected(true);
                    Dispatched.setSelected(false);
                    Delivered.setSelected(false);
                    Returned.setSelected(false);
                    Completed.setSelected(false);
                    break;
                case "Dispatched":
                    Confirmed.setSelected(true);
                    Dispatched.setSelected(true);
                    Delivered.setSelected(false);
                    Returned.setSelected(false);
                    Completed.setSelected(false);
                    break;
                case "Returned":
                    Confirmed.setSelected(true);
                    Dispatched.setSelected(true);
                    Delivered.setSelected(true);
                    Returned.setSelected(true);
                    Completed.setSelected(false);
                    break;
                case "Completed":
                    Confirmed.setSelected(true);
                    Dispatched.setSelected(true);
                    Delivered.setSelected(true);
                    Returned.setSelected(true);
                    Completed.setSelected(true);
                    break;
                // Completed with Damage is shown exactly like Completed.
                case "Completed with Damage":
                    Confirmed.setSelected(true);
                    Dispatched.setSelected(true);
                    Delivered.setSelected(true);
                    Returned.setSelected(true);
                    Completed.setSelected(true);
                    break;
                case "Cancelled":
                    Confirmed.setSelected(true);
                    Dispatched.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.toggle_text_drawable_red, 0, 0);
                    Dispatched.setText("Cancelled");
                    Dispatched.setSelected(true);

                    Delivered.setSelected(false);
                    Returned.setSelected(false);
                    Completed.setSelected(false);
                    break;
                case "Delivered":
                    Confirmed.setSelected(true);
                    Dispatched.setSelected(true);
                    Delivered.setSelected(true);
                    Returned.setSelected(false);
                    Completed.setSelected(false);
                    break;
                default:
                    Confirmed.setSelected(false);
                    Dispatched.setSelected(false);
                    Delivered.setSelected(false);
                    Returned.setSelected(false);
                    Completed.setSelected(false);
                    break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The intent must carry a Bundle extra named bundle holding a BookingHistory under
        // HistoryObject; without that bundle, args is null and getSerializable throws before
        // anything is shown. Both formatters and ButterKnife.bind must come before
        // bindBookingDetails, which parses and prints with the formatters and writes to the bound
        // views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selected_history);
        parseFormatter = DateTimeFormat.forPattern("EEE MMM dd HH:mm:ss zZZ yyyy");
        displayFormatter = DateTimeFormat.forPattern("EEE dd MMM hh:mm a yyyy");

        ButterKnife.bind(this);
        Intent intent = getIntent();
        Bundle args = null;
        args = intent.getBundleExtra("bundle");

        bookingHistory = (BookingHistory) args.getSerializable("HistoryObject");

        // Any failure while binding closes the screen; finish() does not end this method, so the
        // extension check below still runs.
        try {
            bindBookingDetails();
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }

        // The extension entry shows only when the booking has at least one extension log entry; a
        // null list and an empty list both hide it.
        if (bookingHistory.getBookingExtensionLog() != null) {
            if (bookingHistory.getBookingExtensionLog().size() > 0) {
                layout_extension.setVisibility(View.VISIBLE);
            } else {
                layout_extension.setVisibility(View.GONE);
            }
        } else {
            layout_extension.setVisibility(View.GONE);
        }


    }

    //<editor-fold desc="CancellationListener">
    public void fetchCancellationCharge(String bookingId) {
        // First step of cancelling: shows the progress dialog and asks the charge service for this
        // booking's figures, which arrive in onCancellationLoaded or onCancellationFailure.
        // Without a network only a toast appears and no service is created.
        if (AppUtils.isNetworkAvailable(this)) {
            AppUtils.showProgressDialog(progressDialog, getString(R.string.processing));

            cancellationChargeService = new GetCancellationChargeService(this, this);
            cancellationChargeService.fetchCancellationCharge(bookingId);
        } else {
            AppUtils.showToast(this, getString(R.string.error_network));
        }
    }

    public void cancelBooking(String bookingId) {
        // Second step, reached from the confirm row of the charge dialog: same pattern as the
        // charge request, with the reply arriving in onCancelSuccess or onCancelError.
        if (AppUtils.isNetworkAvailable(this)) {
            AppUtils.showProgressDialog(progressDialog, getString(R.string.processing));

            cancelBookingService = new CancelBookingService(this, this);
            cancelBookingService.cancelBooking(bookingId);
        } else {
            AppUtils.showToast(this, getString(R.string.error_network));
        }
    }
    //</editor-fold>

    //<editor-fold desc="Dialog">
    public void showCancellationDialog(double totalAmount, double cancellationCharge, double creditsToBeAddedBack, double totalRefundAmount, String refId, double redeemedCredits) {
        // Builds the charge breakdown dialog from the figures onCancellationLoaded passed in.
        // Amounts print through String.valueOf of a double, so 150 shows as 150.0 after the
        // currency symbol. The redeemed-credits row and the credits-to-be-added-back text are
        // filled only when redeemed credits are above zero; otherwise the row is hidden and that
        // text keeps its layout value.
        final Dialog dialog = new Dialog(this, R.style.extension_details_style_popup);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // set the custom dialog UI
        View alertLayout = getLayoutInflater().inflate(R.layout.dialog_cancelation_price, null);
        TextView txt_total_amount_mount = (TextView) alertLayout.findViewById(R.id.txt_total_amount_mount);
        TextView txt_deduction_amount = (TextView) alertLayout.findViewById(R.id.txt_deduction_amount);
        TextView txt_credits_to_be_added_back_mount = (TextView) alertLayout.findViewById(R.id.txt_credits_to_be_added_back_mount);
        TextView txt_refunded_amount = (TextView) alertLayout.findViewById(R.id.txt_refunded_amount);
        TextView txt_Our_pricing_policy = (TextView) alertLayout.findViewById(R.id.txt_Our_pricing_policy);
        LinearLayout linearlayout_cancel_btn = (LinearLayout) alertLayout.findViewById(R.id.linearlayout_cancel_btn);
        LinearLayout linearlayout_close = (LinearLayout) alertLayout.findViewById(R.id.linearlayout_close);
        TextView txt_redeemed_credits = (TextView) alertLayout.findViewById(R.id.txt_redeemed_credits);
        LinearLayout linearlayout_redeemed = (LinearLayout) alertLayout.findViewById(R.id.linearlayout_redeemed);

        if (redeemedCredits > 0) {
            linearlayout_redeemed.setVisibility(View.VISIBLE);
            txt_redeemed_credits.setText(getString(R.string.currencey_symbol) + "" + (String.valueOf(redeemedCredits) == null ? "0" : String.valueOf(redeemedCredits)));
            txt_credits_to_be_added_back_mount.setText(getString(R.string.currencey_symbol) + "" + (String.valueOf(creditsToBeAddedBack) == null ? "0" : String.valueOf(creditsToBeAddedBack)));
        } else {
            linearlayout_redeemed.setVisibility(View.GONE);
        }

        txt_total_amount_mount.setText(getString(R.string.currencey_symbol) + "" + (String.valueOf(totalAmount) == null ? "0" : String.valueOf(totalAmount)));
        txt_deduction_amount.setText(getString(R.string.currencey_symbol) + "" + (String.valueOf(cancellationCharge) == null ? "0" : String.valueOf(cancellationCharge)));
        txt_refunded_amount.setText(getString(R.string.currencey_symbol) + "" + (String.valueOf(totalRefundAmount) == null ? "0" : String.valueOf(totalRefundAmount)));

        // The policy link opens the pricing policy screen without dismissing the dialog, so it is
        // still there when the user comes back.
        txt_Our_pricing_policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Activity_Selected_Booking_History.this, PolicyActivity.class);
                i.putExtra("PolicyType", PolicyActivity.PolicyType.PRICINGPOLICY);
                startActivity(i);
            }
        });

        // The dialog is dismissed before the cancel request starts, so it is gone by the time the
        // progress dialog appears; the request uses the booking id from bookingHistory.
        linearlayout_cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                cancelBooking(bookingHistory.getBookingId());
            }
        });
        linearlayout_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(alertLayout);
        dialog.show();
    }
    //</editor-fold>

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up/Home item closes the screen; every item, handled or not, is reported as consumed
        // by returning true.
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                finish();
                break;
        }
        return true;
    }



    @Override
    public void onClick(final View view) {
        // Single dispatcher for the views registered in bindBookingDetails, keyed on view id; ids
        // not listed fall to the default and do nothing.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;

            case R.id.layout_extension:
                // Opens the extension history, passing the whole booking under the BookingHistory
                // key inside a Bundle named bundle, the same wrapping onCreate expects for its own
                // input.
                Intent in = new Intent((this), BookingExtensionActivity.class);
                Bundle args = new Bundle();
                args.putSerializable("BookingHistory", bookingHistory);
                in.putExtra("bundle", args);
                startActivity(in);
                break;

            //Reschedule click listeners
            case R.id.btn_extend_booking: {
                // Stores Pickup as the location type before opening the calendar; the
                // linear_extend_booking case below opens the same calendar without this step. Both
                // send the flags for rescheduling, not extending, with no calendar object.
                ManageSharedPreferences.getInstance().saveString(getApplicationContext(), "Pickup", ManageSharedPreferences.LOCATION_TYPE);
                // A Confirmed booking opens the calendar with is_From_Date true, on the start
                // date; any other status, such as Delivered where this button reads Extend, opens
                // it with is_From_Date false.
                if (bookingHistory.getBookingStatus().equalsIgnoreCase("Confirmed")) {
                    Intent i = new Intent(getApplicationContext(), ActivityCalander.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("is_From_Date", true);
                    bundle.putBoolean("do_extend_booking", false);
                    bundle.putBoolean("do_reshedule_booking", true);
                    bundle.putSerializable("calendar_object", null);
                    bundle.putString("booking_id", bookingHistory.getBookingId());
                    bundle.putString("to_date", bookingHistory.getBookingTo());
                    bundle.putString("from_date", bookingHistory.getBookingFrom());
                    bundle.putString("status", bookingHistory.getBookingStatus());
                    i.putExtras(bundle);
                    startActivity(i);
                } else {
                    Intent i = new Intent(getApplicationContext(), ActivityCalander.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("is_From_Date", false);
                    bundle.putBoolean("do_extend_booking", false);
                    bundle.putBoolean("do_reshedule_booking", true);
                    bundle.putSerializable("calendar_object", null);
                    bundle.putString("booking_id", bookingHistory.getBookingId());
                    bundle.putString("to_date", bookingHistory.getBookingTo());
                    bundle.putString("from_date", bookingHistory.getBookingFrom());
                    bundle.putString("status", bookingHistory.getBookingStatus());
                    i.putExtras(bundle);
                    startActivity(i);
                }
                break;
            }
            case R.id.linear_extend_booking: {
                if (bookingHistory.getBookingStatus().equalsIgnoreCase("Confirmed")) {
                    Intent i = new Intent(getApplicationContext(), ActivityCalander.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("is_From_Date", true);
                    bundle.putBoolean("do_extend_booking", false);
                    bundle.putBoolean("do_reshedule_booking", true);
                    bundle.putSerializable("calendar_object", null);
                    bundle.putString("booking_id", bookingHistory.getBookingId());
                    bundle.putString("to_date", bookingHistory.getBookingTo());
                    bundle.putString("from_date", bookingHistory.getBookingFrom());
                    bundle.putString("status", bookingHistory.getBookingStatus());
                    i.putExtras(bundle);
                    startActivity(i);
                } else {
                    Intent i = new Intent(getApplicationContext(), ActivityCalander.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("is_From_Date", false);
                    bundle.putBoolean("do_extend_booking", false);
                    bundle.putBoolean("do_reshedule_booking", true);
                    bundle.putSerializable("calendar_object", null);
                    bundle.putString("booking_id", bookingHistory.getBookingId());
                    bundle.putString("to_date", bookingHistory.getBookingTo());
                    bundle.putString("from_date", bookingHistory.getBookingFrom());
                    bundle.putString("status", bookingHistory.getBookingStatus());
                    i.putExtras(bundle);
                    startActivity(i);
                }
                break;
            }

            //Cancellation click listeners
            case R.id.llButtons:
                // The button row and the cancel text both start the same two-step cancellation
                // with this booking's id.
                fetchCancellationCharge(bookingHistory.getBookingId());
                break;
            case R.id.cancel:
                fetchCancellationCharge(bookingHistory.getBookingId());
                break;
            case R.id.txt_Our_pricing_policy: {
                Intent i = new Intent(this, PolicyActivity.class);
                i.putExtra("PolicyType", PolicyActivity.PolicyType.PRICINGPOLICY);
                startActivity(i);
                break;
            }
            case R.id.layout_view_documents: {
                // Opens the documents view of the policy screen for this booking, keyed by its
                // order id.
                Intent i = new Intent(this, PolicyActivity.class);
                i.putExtra("PolicyType", PolicyActivity.PolicyType.VIEWDOCUMENTS);
                i.putExtra("orderId", bookingHistory.getOrderId());
                startActivity(i);
                break;
            }

            case R.id.info: {

                // Builds the rates dialog from bookingHistory alone, with no network call:
                // payables list, promo code, distance, tariff, deposit, amount, excess fare and
                // speed limit, then cancellation figures or penalty and refund.
                final Dialog dialog = new Dialog(this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                // Set the custom dialog layout
                View dialogView = getLayoutInflater().inflate(R.layout.dialog_rates, null);
                TextView promocode = (TextView) dialogView.findViewById(R.id.dialog_rates_tv_promocode_value);
                TextView kilometers = (TextView) dialogView.findViewById(R.id.dialog_rates_tv_kilometers);
                TextView tv_Desposite = (TextView) dialogView.findViewById(R.id.tv_Desposite);
                TextView amount = (TextView) dialogView.findViewById(R.id.dialog_rates_tv_amount);
                TextView dialog_rates_tv_tarrif = (TextView) dialogView.findViewById(R.id.dialog_rates_tv_tarrif);
                TextView dialog_rates_tv_promo_code_discount = (TextView) dialogView.findViewById(R.id.dialog_rates_tv_promo_code_discount);


                LinearLayout cancellationChargePanel = (LinearLayout) dialogView.findViewById(R.id.layout_cancellation_fees);
                TextView penaltyChargesTextView = (TextView) dialogView.findViewById(R.id.tv_extra_penalty);

                TextView dialog_rates_tv_display_deducted_amount = (TextView) dialogView.findViewById(R.id.tv_cancelAmount);
                TextView refundLabelTextView = (TextView) dialogView.findViewById(R.id.tv_refund_label);
                TextView dialog_rates_tv_refundable_amount = (TextView) dialogView.findViewById(R.id.tv_refundAmount);
                TextView dialog_rates_tv_excess_distance_price = (TextView) dialogView.findViewById(R.id.dialog_rates_tv_excess_distance_price);
                TextView dialog_rates_tv_speed_Limit = (TextView) dialogView.findViewById(R.id.dialog_rates_tv_speed_Limit);

                RecyclerView rv = (RecyclerView) dialogView.findViewById(R.id.recyclerview);
                // The list sits inside the dialog layout, so nested scrolling is off and its size
                // is fixed; with no payables the adapter is never set and the list stays empty.
                rv.setHasFixedSize(true);
                rv.setLayoutManager(new LinearLayoutManager(this));
                rv.setItemAnimator(new DefaultItemAnimator());
                rv.setNestedScrollingEnabled(false);

                if (bookingHistory.getPayables() != null) {
                    payablesAdapter = new PayablesListAdapter(this, bookingHistory.getPayables());
                    rv.setAdapter(payablesAdapter);
                    payablesAdapter.notifyDataSetChanged();
                }

                // A null promo code shows No Promocode with a zero discount; an empty but non-null
                // code is shown as it is, with its discount.
                if (bookingHistory.getPromocode() != null) {
                    promocode.setText(bookingHistory.getPromocode());
                    dialog_rates_tv_promo_code_discount.setText(getString(R.string.currencey_symbol) + String.valueOf(bookingHistory.getPromocodeDiscount()));
                } else {
                    promocode.setText("No Promocode");
                    dialog_rates_tv_promo_code_discount.setText(getString(R.string.currencey_symbol) + "0");
                }

                // Cuts the distance text at the first dot, so a distance that prints as 100.0
                // shows as 100 Kms; a value with no dot is kept whole.
                kilometers.setText(String.valueOf(bookingHistory.getAllowedDistance()).split("\\.")[0] + " Kms");

                dialog_rates_tv_tarrif.setText(getString(R.string.currencey_symbol) + bookingHistory.getDiscountedTarrif());
                tv_Desposite.setText(getString(R.string.currencey_symbol) + bookingHistory.getBikeSecurityDeposit());
                amount.setText(getString(R.string.currencey_symbol) + bookingHistory.getAmount());
                dialog_rates_tv_excess_distance_price.setText(getString(R.string.currencey_symbol) + bookingHistory.getExcessDistancePrice() + "/km");
                dialog_rates_tv_speed_Limit.setText(bookingHistory.getMaxSpeedLimit() + " km/hr");


                // Cancelled bookings always show the cancellation panel with charge and refund,
                // each showing 0 when null. Otherwise the panel appears only for a penalty above
                // zero, relabelled Penalty Charges with the penalty in the deducted slot; the
                // refund text is set either way.
                if (bookingHistory.isCancelled()) {
                    cancellationChargePanel.setVisibility(View.VISIBLE);
                    dialog_rates_tv_display_deducted_amount.setText(getString(R.string.currencey_symbol) + "" + (bookingHistory.getCancellationCharge() == null ? "0" : String.valueOf(bookingHistory.getCancellationCharge())));
                    dialog_rates_tv_refundable_amount.setText(getString(R.string.currencey_symbol) + "" + (bookingHistory.getTotalRefundAmount() == null ? "0" : String.valueOf(bookingHistory.getTotalRefundAmount())));
                } else {
                    if (bookingHistory.getTotalPenalty() != null && bookingHistory.getTotalPenalty() > 0) {
                        cancellationChargePanel.setVisibility(View.VISIBLE);
                        penaltyChargesTextView.setText("Penalty Charges");
                        dialog_rates_tv_display_deducted_amount.setText(getString(R.string.currencey_symbol) + "" + (bookingHistory.getTotalPenalty() == null ? "0" : String.valueOf(bookingHistory.getTotalPenalty())));
                    }

                    dialog_rates_tv_refundable_amount.setText(getString(R.string.currencey_symbol) + "" + (bookingHistory.getTotalRefundAmount() == null ? "0" : String.valueOf(bookingHistory.getTotalRefundAmount())));
                }
                dialog.setContentView(dialogView);
                dialog.show();

                break;
            }
            case R.id.txt_view_other_details:
                // Toggles the extra details section and swaps the link text between View More and
                // View Less to match.
                if (ll_view_other_details.getVisibility() == View.VISIBLE) {
                    ll_view_other_details.setVisibility(View.GONE);
                    txt_view_other_details.setText("View More");
                } else {
                    ll_view_other_details.setVisibility(View.VISIBLE);
                    txt_view_other_details.setText("View Less");
                }
                break;
            case R.id.cardPickupReturnLocation:
                // The location card opens the bike station's coordinates, not the delivery or
                // return ones.
                AppUtils.openMapLocation(Activity_Selected_Booking_History.this, bookingHistory.getBikeStationLatitude() + "", bookingHistory.getBikeStationLongitude() + "");

                break;
            case R.id.card_change: {
                AppUtils.openMapLocation(Activity_Selected_Booking_History.this, bookingHistory.getBikeStationLatitude() + "", bookingHistory.getBikeStationLongitude() + "");

                break;

            }

            default:
                break;
        }
    }

    @Override
    public void onPause() {
        // Dismisses the progress dialog when pausing without finishing; when finishing, onStop
        // dismisses it instead. Errors during dismissal are printed and ignored.
        super.onPause();
        try {
            if (!isFinishing())
                AppUtils.dismissProgressDialog(progressDialog);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        // Releases whichever service objects have been created and dismisses the progress dialog,
        // both before the base class stops.
        if (cancelBookingService != null) {
            cancelBookingService.releaseResources();
        }
        if (cancellationChargeService != null) {
            cancellationChargeService.releaseResources();
        }
        AppUtils.dismissProgressDialog(progressDialog);
        super.onStop();
    }
}
