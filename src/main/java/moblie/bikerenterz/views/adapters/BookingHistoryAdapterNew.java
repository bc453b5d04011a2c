/*
 * Shows a scrollable list of past bike bookings, one card per BookingHistory, and opens a detail
 * screen when a card is tapped. The adapter starts with an empty list, and setBookings swaps in a
 * new one. getItemCount, onBindViewHolder and the ViewHolder's click handler all read that same
 * list by position. Binding fills the text and image views and picks the status label and colours
 * through bindStatus. It then parses the raw from/to strings with rawDateFormat and reprints them
 * with displayDateFormat, adding a day/hour duration. A click packs the tapped booking into a
 * Bundle and starts Activity_Selected_Booking_History.
 */
package moblie.bikerenterz.views.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

import moblie.bikerenterz.R;
import moblie.bikerenterz.model.BookingHistory;
import moblie.bikerenterz.utils.AppUtils;
import moblie.bikerenterz.views.Activity_Selected_Booking_History;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class BookingHistoryAdapterNew extends RecyclerView.Adapter<BookingHistoryAdapterNew.ViewHolder> {
    /**
     * Backing list shared by binding, counting and click handling; setBookings replaces the
     * reference itself rather than filling this list.
     */
    public List<BookingHistory> bookings;
    public Context context;
    /**
     * Pattern for the incoming from/to strings: day name, month name, day of month, 24-hour time,
     * zone name and offset, then year; a string in any other shape makes DateTime.parse throw
     * inside the try block below.
     */
    public DateTimeFormatter rawDateFormat = DateTimeFormat.forPattern("EEE MMM dd HH:mm:ss zZZ yyyy");
    /**
     * Output pattern whose space-separated tokens are picked apart later: index 0 day name, 1 day
     * of month, 2 month, 3 twelve-hour time, 4 AM/PM marker, 5 year.
     */
    public DateTimeFormatter displayDateFormat = DateTimeFormat.forPattern("EEE dd MMM hh:mm a yyyy");

    public BookingHistoryAdapterNew(Context context) {
        this.context = context;
        bookings = new ArrayList<>();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BookingHistory bookingHistory = bookings.get(position);

        int sdk = Build.VERSION.SDK_INT;
        // On API 21 and below the amount text is set to white here; newer versions keep whatever
        // colour the row layout gives it.
        if (sdk <= 21) {
            holder.amountText.setTextColor(Color.parseColor("#ffffff"));
        }

        ImageView imageView = holder.bikeImage;
        TextView manufacturer = holder.manufacturerText;
        TextView statusText = holder.statusText;
        TextView orderId = holder.orderIdText;

        String manufacturerName = bookingHistory.getBikeManufactureName();
        String bookingModel = bookingHistory.getBikeModel();

        holder.bikeModelText.setText(bookingModel);
        // The amount string comes from AppUtils.formatAmount and is shown after the
        // currency_symbol string resource.
        String amount = AppUtils.formatAmount(bookingHistory.getAmount());
        holder.amountText.setText(context.getString(R.string.currencey_symbol) + amount);
        manufacturer.setText(manufacturerName);
        orderId.setText(bookingHistory.getOrderId());

        String bikeImageUrl = bookingHistory.getBikeImageUrl();
        // The stored URL is passed through AppUtils.getSizedImageUrl with the "@half" token before
        // Glide loads it.
        bikeImageUrl = AppUtils.getSizedImageUrl(bikeImageUrl, "@half");
        // Glide caches on disk with DiskCacheStrategy.ALL and shows the bike drawable in the image
        // view while the load is in progress.
        Glide.with(context)
                .load(bikeImageUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(ContextCompat.getDrawable(context, R.drawable.bike))
                .into(imageView);

        String bookingStatus = bookingHistory.getBookingStatus();
        boolean cancelled = bookingHistory.isCancelled();

        final LinearLayout linearLayout = holder.statusLayout;
        final ImageView statusIcon = holder.statusIcon;
        // The cancelled flag is checked before the status string, so a cancelled booking shows
        // "Cancelled" whatever its status says.
        bindStatus(bookingStatus, statusText, statusIcon, cancelled, linearLayout);

        try {
            // Failures anywhere in this block are printed, and the date and duration views
            // are cleared.
            if (bookingHistory.getBookingTo() != null || bookingHistory.getBookingFrom() != null) {
                Log.e("Applied","Adapter: "+""+bookingHistory.getBookingFrom()+" "+bookingHistory.getBookingTo());
                // Set booking from and book to date
                if (sdk >= 31) {
                    // From API 31 the whole word "Sep" is rewritten to "Sept" in both strings
                    // before parsing, and the result is stored back on the model; because \bSep\b
                    // cannot match inside "Sept", binding the same item again leaves it unchanged.
                    // If only one of the two dates is set, the null one throws here or in parse
                    // and the catch clears all three views.
                    String bookingfrom = bookingHistory.getBookingFrom().replaceAll("\\bSep\\b", "Sept");
                    String bookingto = bookingHistory.getBookingTo().replaceAll("\\bSep\\b", "Sept");
                    bookingHistory.setBookingFrom(bookingfrom);
                    bookingHistory.setBookingTo(bookingto);
                }
                // The to date is parsed first; either parse failing jumps to the catch block, so
                // no partial date text is written.
                DateTime bookingToDate = DateTime.parse(bookingHistory.getBookingTo(), rawDateFormat);
                DateTime bookingFromDate = DateTime.parse(bookingHistory.getBookingFrom(), rawDateFormat);
                // Both instants are moved forward by 5 hours 30 minutes only for display; the
                // duration below uses the unshifted values, which gives the same gap since both
                // get the same shift.
                String bookingFromDateString = displayDateFormat.print(bookingFromDate.plusHours(5).plusMinutes(30));
                String bookingToDateString = displayDateFormat.print(bookingToDate.plusHours(5).plusMinutes(30));
                String[] bookingFromDateSlots = bookingFromDateString.split("\\s+");
                String[] bookingToDateSlots = bookingToDateString.split("\\s+");

                // Keeps tokens 1 to 4 of the printed date, e.g. "Mon 05 Sep 02:30 PM 2022" becomes
                // "05 Sep - 02:30 PM", dropping the day name and the year.
                holder.bookingFromText.setText(bookingFromDateSlots[1] + " " + bookingFromDateSlots[2] + " - " + bookingFromDateSlots[3] + " " + bookingFromDateSlots[4]);
                holder.bookingToText.setText(bookingToDateSlots[1] + " " + bookingToDateSlots[2] + " - " + bookingToDateSlots[3] + " " + bookingToDateSlots[4]);

                // Days and total hours are both truncated from the same millisecond gap; e.g. a
                // 50-hour gap gives day 2 and hour 50, and the else branch shows "2 days 2 hours"
                // through hour % 24.
                long durationMilllis = bookingToDate.getMillis() - bookingFromDate.getMillis();
                int day = (int) (durationMilllis / (1000 * 60 * 60 * 24));
                int hour = (int) (durationMilllis / (1000 * 60 * 60));
                // When day is 0 the gap is under 24 hours, so hour needs no remainder, e.g. a
                // 7-hour gap shows "0 days 7 hours".
                if (day == 0) {
                    holder.durationText.setText(day + " days " + hour + " hours");
                } else {
                    holder.durationText.setText(day + " days " + hour % 24 + " hours");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            holder.bookingFromText.setText("");
            holder.bookingToText.setText("");
            holder.durationText.setText("");
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated from history_rent_row_item_new with attachToRoot false, because the
        // RecyclerView adds each row to the parent itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.history_rent_row_item_new, parent, false);

        return new ViewHolder(v);
    }

    /**
     * Sets the label, icon visibility and strip background. A cancelled booking always shows
     * "Cancelled". Otherwise, the three in-progress states keep their own text. Both Completed
     * variants show "Completed" with the icon and the picker_background colour. The three return
     * and refund states collapse to "Returned", and anything else shows "Unknown". bookingStatus
     * must be non-null when cancelled is false, because a switch on a null String throws
     * NullPointerException.
     */
    public void bindStatus(String bookingStatus, TextView statusText, ImageView statusIcon, boolean cancelled, LinearLayout linearLayout) {
        if (cancelled) {
            statusText.setText("Cancelled");
            statusIcon.setVisibility(View.GONE);
            linearLayout.setBackgroundColor(context.getResources().getColor(R.color.background_light));
        } else {
            // The raw status is written first and each case then overwrites it with its own label.
            statusText.setText(bookingStatus);
            switch (bookingStatus) {
                case "Confirmed":
                    statusText.setText(bookingStatus);
                    statusIcon.setVisibility(View.GONE);
                    linearLayout.setBackgroundColor(context.getResources().getColor(R.color.background_light));
                    break;
                case "Dispatched":
                    statusText.setText(bookingStatus);
                    statusIcon.setVisibility(View.GONE);
                    linearLayout.setBackgroundColor(context.getResources().getColor(R.color.background_light));
                    break;
                case "Delivered":
                    statusText.setText(bookingStatus);
                    statusIcon.setVisibility(View.GONE);
                    linearLayout.setBackgroundColor(context.getResources().getColor(R.color.background_light));
                    break;
                case "Completed":
                case "Completed with Damage":
                    statusIcon.setVisibility(View.VISIBLE);
                    statusText.setText("Completed");
                    linearLayout.setBackgroundColor(context.getResources().getColor(R.color.picker_background));
                    break;
                case "Returned":
                case "Ready for Invoice":
                case "Refund Initiated":
                    statusText.setText("Returned");
                    linearLayout.setBackgroundColor(context.getResources().getColor(R.color.background_light));
                    statusIcon.setVisibility(View.GONE);
                    break;
                default:
                    statusText.setText("Unknown");
                    statusIcon.setVisibility(View.GONE);
                    linearLayout.setBackgroundColor(context.getResources().getColor(R.color.background_light));
                    break;
            }
        }
    }

    /**
     * Looks up the row's views once per inflated row and handles taps on the whole row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView bikeImage;
        public TextView durationText, amountText;
        public TextView manufacturerText;
        public TextView statusText, bookingFromText, bookingToText;
        public TextView orderIdText, bikeModelText;
        public LinearLayout statusLayout;
        public ImageView statusIcon;
        public TextView subtitleText;
        public TextView noteText;
        public TextView infoText;
        public TextView detailText;
        public TextView dateLabel;
        public TextView durationLabel;

        public ViewHolder(View view) {
            super(view);
            bikeImage = (ImageView) view.findViewById(R.id.bike_image);
            manufacturerText = (TextView) view.findViewById(R.id.bike_manufacturer);
            statusText = (TextView) view.findViewById(R.id.status_text);
            orderIdText = (TextView) view.findViewById(R.id.order_id);
            bookingFromText = (TextView) view.findViewById(R.id.book_from_text);
            bookingToText = (TextView) view.findViewById(R.id.book_to_text);

            bikeModelText = (TextView) view.findViewById(R.id.bike_model_name_text);
            durationText = (TextView) view.findViewById(R.id.duration_text);
            amountText = (TextView) view.findViewById(R.id.amount_text);
            statusLayout = view.findViewById(R.id.status_layout);
            statusIcon = view.findViewById(R.id.status_icon);
            subtitleText = view.findViewById(R.id.subtitle_text);
            noteText = view.findViewById(R.id.note_text);
            infoText = view.findViewById(R.id.info_text);
            detailText = view.findViewById(R.id.detail_text);
            dateLabel = view.findViewById(R.id.date_label);
            durationLabel = view.findViewById(R.id.duration_label);
            // The holder itself is the row's listener, so a tap anywhere on the card opens the
            // detail screen.
            view.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {

            // The layout position indexes bookings directly, so it has to line up with the list
            // the adapter currently holds.
            int adapterPosition = getLayoutPosition();
            BookingHistory bookingObject = bookings.get(adapterPosition);
            Intent intent = new Intent(context, Activity_Selected_Booking_History.class);
            Bundle bundle = new Bundle();
            // The booking goes in as a Serializable under "HistoryObject", inside a Bundle stored
            // under the "bundle" extra, so the receiving activity has to read both keys.
            bundle.putSerializable("HistoryObject", bookingObject);
            intent.putExtra("bundle", bundle);
            context.startActivity(intent);
        }
    }

    /**
     * The RecyclerView is not notified here; callers need to call a notify method afterwards for
     * the new list to appear.
     */
    public void setBookings(List<BookingHistory> bookings) {
        this.bookings = bookings;
    }

    @Override
    public int getItemCount() {
        return bookings.size();
    }
}
