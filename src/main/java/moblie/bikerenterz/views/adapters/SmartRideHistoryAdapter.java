/*
 * Shows ride records as rows of a RecyclerView and routes taps on those rows either to a listener
 * or to other screens. onCreateViewHolder inflates a row, and the ViewHolder binds its widgets.
 * onBindViewHolder then reads one ride and parses its started, completed and finished timestamps
 * into adapter fields. It chooses between a short-ride layout and a long-ride layout, then sets
 * the amounts, status text and the visibility of the action sections. Tapping the details text or
 * the renew section starts another activity, while row and pay-button taps go to the
 * OnItemClickListener given to setOnItemClickListener.
 */
package moblie.bikerenterz.views.adapters;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import moblie.bikerenterz.R;
import moblie.bikerenterz.model.SmartRideHistoryResponse;
import moblie.bikerenterz.smart_commute.ActivityExtendBooking;
import moblie.bikerenterz.smart_commute.ActivityShareRideHistory;
import moblie.bikerenterz.utils.AppUtils;

public class SmartRideHistoryAdapter extends RecyclerView.Adapter<SmartRideHistoryAdapter.ViewHolder> {

    /**
     * Indexed by adapter position. The constructor stores the caller's list reference, not a copy,
     * so the caller's later changes to it show on the next bind.
     */
    public List<SmartRideHistoryResponse.SmartRideData.RideListData> rideList = null;
    /**
     * Receives row and pay-button taps. It stays null until setOnItemClickListener is called, and
     * taps made while it is null are ignored.
     */
    public OnItemClickListener listener;
    public Context context;
    /**
     * The three dates are reset and refilled on every bind, so they only hold values for the row
     * bound most recently. They are not per-row state.
     */
    public Date startDate;
    public Date completedDate;
    /**
     * In this pattern, "+0530" is made only of non-letter characters, so SimpleDateFormat treats
     * it as literal text that must appear in the input. No zone offset is parsed, and times are
     * read in the formatter's default time zone.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ss +0530");
    public Date finishedDate;

    public SmartRideHistoryAdapter(Context context, List<SmartRideHistoryResponse.SmartRideData.RideListData> rideList) {

        this.context = context;
        this.rideList = rideList;

    }

    @NonNull
    @Override
    public SmartRideHistoryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflating with attachToRoot false lets the RecyclerView attach the row itself while the
        // parent still supplies the layout parameters.
        View itemView = LayoutInflater.from(context).inflate(R.layout.row_smart_ride_history, parent, false);

        return new SmartRideHistoryAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull SmartRideHistoryAdapter.ViewHolder holder, int position) {

        final SmartRideHistoryResponse.SmartRideData.RideListData ride = rideList.get(position);

        String from_time = null, to_time = null, from_date = null, to_date = null;
        String shortRideFromTime = null, shortRideToTime = null, shortRideFromDate = null, shortRideToDate = null;

        // The registration number is shown first. The long-ride branch below overwrites this label
        // with the order id.
        holder.txt_order_id.setText((ride.getRegistrationNumber()));
        String order_id = ride.getOrderId();
        String rideType = ride.getRideType();
        holder.registrationNumber = ride.getRegistrationNumber();
        holder.vehicleName = ride.getManufacturerName() + " " + ride.getModelName();
        holder.txt_total_cashback.setText(context.getString(R.string.currencey_symbol) + AppUtils.formatAmount(ride.getTotalCashBack()));

        // Clearing the dates first keeps a previous row's values from leaking into this one when a
        // field is missing. A parse failure prints the stack trace and leaves that date, and any
        // date after it in this block, null.
        startDate = null;
        completedDate = null;
        finishedDate = null;
        try {
            if (ride.getStartedDate() != null) {
                startDate = dateFormat.parse(ride.getStartedDate());
            }
            if (ride.getCompletedDate() != null) {
                completedDate = dateFormat.parse(ride.getCompletedDate());
            }
            if (ride.getFinishedDate() != null) {
                finishedDate = dateFormat.parse(ride.getFinishedDate());
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // SHORT_RIDE in any letter case selects the short layout. Any other ride type, including
        // null, falls to the long-ride layout.
        if (ride.getRideType() != null && ride.getRideType().equalsIgnoreCase("SHORT_RIDE")) {
            holder.txt_order_id_type.setText("Ride");
            holder.long_ride_linear_view.setVisibility(View.GONE);
            holder.order_type_ll_long.setVisibility(View.GONE);
            holder.order_type_ll_short.setVisibility(View.VISIBLE);
            holder.short_ride_time_card_view.setVisibility(View.VISIBLE);
            holder.txt_from_date_short_ride.setVisibility(View.VISIBLE);
            //For Short ride History
            if (ride.getStatus().equalsIgnoreCase("END_RIDE")) {
                shortRideFromTime = AppUtils.formatDateTime(startDate.getTime());
                if (finishedDate != null) {
                    shortRideToTime = AppUtils.formatDateTime(finishedDate.getTime());
                } else if (completedDate != null) {
                    shortRideToTime = AppUtils.formatDateTime(completedDate.getTime());
                }
            } else {
                shortRideFromTime = AppUtils.formatDateTime(startDate.getTime());
                if (completedDate != null) {
                    shortRideToTime = AppUtils.formatDateTime(completedDate.getTime());
                }
            }
            // The formatted text is split on single spaces and read by index. The first three
            // parts become the date label and the fourth and fifth parts become the time label, so
            // formatDateTime's output must have at least five space-separated parts.
            String[] temp = shortRideFromTime.split(" ");
            String[] temp1 = shortRideToTime != null ? shortRideToTime.split(" ") : null;
            shortRideFromTime = temp[3] + " " + temp[4];
            holder.txt_from_time_short_ride.setText(shortRideFromTime);
            shortRideFromDate = temp[0] + " " + temp[1] + " " + temp[2];
            holder.txt_from_date_short_ride.setText(shortRideFromDate);
            // With no end time, the label is set to empty text so a recycled holder does not keep
            // the previous row's time.
            if (temp1 != null) {
                shortRideToTime = temp1[3] + " " + temp1[4];
                holder.txt_to_time_short_ride.setText(shortRideToTime);
                shortRideToTime = temp1[0];
                shortRideToDate = temp1[1];
                shortRideToDate = temp1[2];
            } else {
                holder.txt_to_time_short_ride.setText("");
            }
            holder.txt_renew_extend.setText("Extend");

        } else {
            // Long rides hide the short-ride time card and show the from and to labels instead.
            holder.long_ride_linear_view.setVisibility(View.VISIBLE);
            holder.order_type_ll_long.setVisibility(View.VISIBLE);
            holder.order_type_ll_short.setVisibility(View.GONE);
            holder.short_ride_time_card_view.setVisibility(View.GONE);
            holder.txt_from_date_short_ride.setVisibility(View.GONE);
            if (ride.getStatus().equalsIgnoreCase("END_RIDE")) {
                from_date = AppUtils.formatDateTime(startDate.getTime());
                if (finishedDate != null) {
                    shortRideToDate = AppUtils.formatDateTime(finishedDate.getTime());
                } else if (completedDate != null) {
                    shortRideToDate = AppUtils.formatDateTime(completedDate.getTime());
                }
            } else {
                from_date = AppUtils.formatDateTime(startDate.getTime());
                if (completedDate != null) {
                    shortRideToDate = AppUtils.formatDateTime(completedDate.getTime());
                }
            }
            // Only parts 0, 1, 3 and 4 of the formatted start are kept. For parts A B C D E, the
            // label becomes "A B D E", and the end label is built the same way.
            String temp[] = from_date.split(" ");
            String temp1[] = shortRideToDate != null ? shortRideToDate.split(" ") : null;
            from_time = temp[3] + " " + temp[4];
            from_date = temp[0] + " " + temp[1];
            from_date = from_date + " " + from_time;
            holder.txt_from_date.setText(from_date);

            if (temp1 != null) {
                to_time = temp1[3] + " " + temp1[4];
                to_date = temp1[0] + " " + temp1[1];
                to_date = to_date + " " + to_time;
                holder.txt_to_date.setText(to_date);
            } else {
                holder.txt_to_date.setText("");
            }

            holder.txt_renew_extend.setText("Renew");
            //order id
            holder.txt_order_id.setText(ride.getOrderId());

        }

        // A positive outstanding amount shows the pay section and sets a pending label. The status
        // chain below overwrites that label for completed, on-hold and unrecognised statuses,
        // while cancelled and ongoing rides keep it.
        if (ride.getOutstandingAmount() > 0) {
            holder.linear_outstanding.setVisibility(View.VISIBLE);
            holder.txt_outstanding_amount.setText(context.getString(R.string.currencey_symbol) + AppUtils.formatAmount(ride.getOutstandingAmount()));
            holder.txt_status.setText("Pending Payment");
        } else {
            holder.linear_outstanding.setVisibility(View.GONE);
            holder.txt_status.setText("");
        }

        //Ride Sharing Info Linear Layout
        if (ride.getSharedRides() != null && ride.getSharedRides().size() > 0) {
            holder.linear_rerent_info.setVisibility(View.VISIBLE);
        } else {
            holder.linear_rerent_info.setVisibility(View.GONE);

        }

        holder.txt_origin_destination.setText(ride.getPickupArea());
        holder.txt_bike_price.setText(context.getString(R.string.currencey_symbol) + AppUtils.formatAmount(ride.getSettledAmount()));
        // Statuses are compared ignoring case. Each branch makes exactly one of the cancelled,
        // completed and ongoing sections visible, so a recycled row never shows two at once.
        if (ride.getStatus().equalsIgnoreCase("END_RIDE")) {
            holder.txt_status.setText("Ride Completed");
            holder.linear_cancelled.setVisibility(View.GONE);
            holder.linear_confirm_completed.setVisibility(View.VISIBLE);
            holder.linear_ongoing.setVisibility(View.GONE);
            holder.registrationNumber = ride.getRegistrationNumber();
            holder.vehicleName = ride.getManufacturerName() + " " + ride.getModelName();
        } else if (ride.getStatus().equalsIgnoreCase("CANCELLED_RIDE")) {
            holder.linear_cancelled.setVisibility(View.VISIBLE);
            holder.linear_confirm_completed.setVisibility(View.GONE);
            holder.linear_ongoing.setVisibility(View.GONE);
        } else if (ride.getStatus().equalsIgnoreCase("ONGOING_RIDE") || ride.getStatus().equalsIgnoreCase("START_RIDE")) {
            holder.linear_cancelled.setVisibility(View.GONE);
            holder.linear_confirm_completed.setVisibility(View.GONE);
            holder.linear_ongoing.setVisibility(View.VISIBLE);
            holder.registrationNumber = ride.getRegistrationNumber();
            holder.vehicleName = ride.getManufacturerName() + " " + ride.getModelName();
            // The renew section's visibility is only set in this branch. For other statuses, it
            // keeps whatever visibility the recycled row last had.
            if (ride.isExtensionEnabled()) {
                holder.linear_renew.setVisibility(View.VISIBLE);
            } else {
                holder.linear_renew.setVisibility(View.GONE);
            }
        } else if (ride.getStatus().equalsIgnoreCase("ON_HOLD")) {
            holder.txt_status.setText("Share Active");
            holder.linear_cancelled.setVisibility(View.GONE);
            holder.linear_confirm_completed.setVisibility(View.VISIBLE);
            holder.linear_ongoing.setVisibility(View.GONE);
            holder.registrationNumber = ride.getRegistrationNumber();
            holder.vehicleName = ride.getManufacturerName() + " " + ride.getModelName();
        } else {
            // Any status not matched above is shown as its raw text and treated like a completed
            // ride for section visibility.
            holder.txt_status.setText(ride.getStatus());
            holder.linear_cancelled.setVisibility(View.GONE);
            holder.linear_confirm_completed.setVisibility(View.VISIBLE);
            holder.linear_ongoing.setVisibility(View.GONE);
        }


        // Listeners are replaced on every bind and capture this ride. A recycled holder therefore
        // acts on the row it currently shows, not on an earlier one.
        holder.txt_details_options.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.e("data", ride.getOrderId());

                Intent i = new Intent(context, ActivityShareRideHistory.class);
                // The whole ride goes in one extra, which compiles only because RideListData is
                // Serializable or Parcelable. The string "share" is sent alongside it under the
                // type key.
                i.putExtra("share_rides", ride);
                i.putExtra("type", "share");
                context.startActivity(i);
            }
        });


        // Sends individual ride fields under share_rides_ keys instead of the ride object. These
        // keys must match the ones ActivityExtendBooking reads.
        holder.linear_renew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(context, ActivityExtendBooking.class);
                i.putExtra("share_rides_city", ride.getCityName());
                i.putExtra("share_rides_model", ride.getModelName());
                i.putExtra("share_rides_pickName", ride.getPickupName());
                i.putExtra("share_rides_orderId", ride.getOrderId());
                i.putExtra("share_rides_image", ride.getBikeImage());
                i.putExtra("share_rides_rideType", ride.getRideType());
                i.putExtra("share_rides_totalDuration", ride.getTotalDuration());
                i.putExtra("share_rides_start", ride.getStartedDate());
                i.putExtra("share_rides_complete", ride.getCompletedDate());
                context.startActivity(i);

            }
        });


    }

    /**
     * Holders read the listener field on each tap, so a listener set after rows already exist
     * still receives every later tap.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Relies on the constructor having been given a non-null list, because the field's null
        // initializer is always overwritten there.
        return rideList.size();
    }

    /**
     * An inner class, so its click handlers can read the adapter's listener and rideList directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public String vehicleName;
        public String registrationNumber;

        @BindView(R.id.txt_order_id_type)
        public TextView txt_order_id_type;
        @BindView(R.id.txt_order_id)
        public TextView txt_order_id;
        @BindView(R.id.txt_origin_destination)
        public TextView txt_origin_destination;
        @BindView(R.id.txt_bike_price)
        public TextView txt_bike_price;
        @BindView(R.id.txt_status)
        public TextView txt_status;
        @BindView(R.id.order_type_ll_short)
        public LinearLayout order_type_ll_short;
        @BindView(R.id.order_type_ll_long)
        public LinearLayout order_type_ll_long;
        @BindView(R.id.linear_outstanding)
        public LinearLayout linear_outstanding;
        @BindView(R.id.txt_outstanding_amount)
        public TextView txt_outstanding_amount;
        @BindView(R.id.btn_pay_outstanding_amount)
        public Button btn_pay_outstanding_amount;
        @BindView(R.id.txt_from_date_short_ride)
        public TextView txt_from_date_short_ride;
        @BindView(R.id.txt_from_time_short_ride)
        public TextView txt_from_time_short_ride;
        @BindView(R.id.txt_to_time_short_ride)
        public TextView txt_to_time_short_ride;
        @BindView(R.id.txt_from_date)
        public TextView txt_from_date;
        @BindView(R.id.txt_to_date)
        public TextView txt_to_date;
        @BindView(R.id.linear_renew)
        public LinearLayout linear_renew;
        @BindView(R.id.txt_renew_extend)
        public TextView txt_renew_extend;
        @BindView(R.id.linear_rerent_info)
        public LinearLayout linear_rerent_info;
        @BindView(R.id.txt_details_options)
        public TextView txt_details_options;
        @BindView(R.id.txt_total_cashback)
        public TextView txt_total_cashback;
        @BindView(R.id.linear_confirm_completed)
        public LinearLayout linear_confirm_completed;
        @BindView(R.id.linear_ongoing)
        public LinearLayout linear_ongoing;
        @BindView(R.id.linear_cancelled)
        public LinearLayout linear_cancelled;
        @BindView(R.id.long_ride_linear_view)
        public LinearLayout long_ride_linear_view;
        @BindView(R.id.short_ride_time_card_view)
        public LinearLayout short_ride_time_card_view;

        /**
         * Binding must come before setOnClickListener, because the button field is null until
         * ButterKnife fills it.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // via butterknife library bind from reflection
            ButterKnife.bind(this, itemView);

            // register on click
            btn_pay_outstanding_amount.setOnClickListener(this);

            // A row tap reports only the view and the current position. A tap at NO_POSITION, or
            // with no listener set, does nothing.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        // getAdapterPosition() can return NO_POSITION (-1) while the list is
                        // changing; such taps are ignored.
                        listener.onItemClick(v, getAdapterPosition());
                    }
                }
            });
        }

        @Override
        public void onClick(View view) {
            // Only the pay button is registered with this handler, so the default branch is not
            // reached by the views set up in this holder.
            switch (view.getId()) {
                case R.id.btn_pay_outstanding_amount:
                    if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        // The order id and amount are read from rideList at click time, so they
                        // match the current list and not the values bound earlier. Clicks at
                        // NO_POSITION are ignored.
                        listener.onPayOutstandingClick(view, getAdapterPosition(), rideList.get(getAdapterPosition()).getOrderId(), rideList.get(getAdapterPosition()).getOutstandingAmount());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Callback for row taps and for pay-button taps. The pay callback also carries the ride's
     * order id and outstanding amount, both read at tap time.
     */
    public interface OnItemClickListener {

        void onItemClick(View view, int position);

        void onPayOutstandingClick(View view, int position, String orderId, double oustandingAmount);
    }

    ;

}
