/*
 * Shows each short ride plan as a selectable slot labelled with its value and unit, and highlights
 * one selected row. The constructor stores the plan list and context and computes one shared item
 * width. onCreateViewHolder applies that width to each new row. onBindViewHolder sets text and
 * styling by comparing the row with selectedPosition. A row click reports to the registered
 * listener, moves selectedPosition and rebinds every row. Clicks change the selection only while a
 * listener is set.
 */
package moblie.bikerenterz.views.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import moblie.bikerenterz.R;
import moblie.bikerenterz.model.SmartRideGetRidePlansResponse;

public class SubscriptionSlotsAdapter extends RecyclerView.Adapter<SubscriptionSlotsAdapter.ViewHolder> {

    public List<SmartRideGetRidePlansResponse.RidePlansData.ShortRidePlans> ridePlans;
    public Context context;
    public int initialPosition;
    /**
     * Index of the highlighted row; it starts at initialPosition and changes only in
     * ViewHolder.onClick.
     */
    public int selectedPosition;
    public int itemWidth;
    public OnItemClickListener itemClickListener;

    public SubscriptionSlotsAdapter(Context mcontext, ArrayList<SmartRideGetRidePlansResponse.RidePlansData.ShortRidePlans> values, int initialPosition) {

        this.context = mcontext;
        this.ridePlans = values;
        this.initialPosition = initialPosition;
        selectedPosition = initialPosition;
        // Must run after ridePlans and context are assigned, since calculateItemWidth reads both.
        // The width is computed once here, so a later change in the list's size keeps the old
        // width.
        itemWidth = calculateItemWidth();


    }

    /**
     * Splits the screen width, less 80 dp, evenly among the plans when there are one to four of
     * them; otherwise it returns WRAP_CONTENT so each row sizes to its content. For example, a
     * 1080 px wide screen at density 3 turns 80 dp into 240 px, and three plans get (1080 - 240) /
     * 3 = 280 px each. Five plans, or none, get WRAP_CONTENT.
     */
    public final int calculateItemWidth() {
        if (ridePlans == null) {
            return RecyclerView.LayoutParams.WRAP_CONTENT;
        }

        final int TOTAL_PADDING_DP = 80;
        final int DEFAULT_COLUMNS = 4;

        if (ridePlans.size() > DEFAULT_COLUMNS || ridePlans.size() == 0) {
            return RecyclerView.LayoutParams.WRAP_CONTENT;
        }

        Resources resources = context.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();

        final int padding = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                TOTAL_PADDING_DP,
                displayMetrics);

        // Integer division drops leftover pixels; 841 / 3 gives 280.
        return (displayMetrics.widthPixels - padding) / ridePlans.size();
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, int i) {
        holder.txt_duration.setText(String.valueOf(ridePlans.get(i).getValue())+" "+ String.valueOf(ridePlans.get(i).getUnit()));
        // Both branches set background, typeface and colour because a recycled row view keeps
        // whatever styling an earlier bind left on it.
        if (selectedPosition == i) {
            holder.linear_slots.setBackgroundResource(R.drawable.green_price_background_cornor_10);
            holder.txt_duration.setTypeface(null, Typeface.BOLD);
            holder.txt_duration.setTextColor(Color.parseColor("#e8e8e8"));
        } else {
            holder.linear_slots.setBackgroundColor(ContextCompat.getColor(context, R.color.background_light));
            holder.txt_duration.setTypeface(null, Typeface.NORMAL);
            holder.txt_duration.setTextColor(Color.parseColor("#b7b7b7"));

        }

                // Posting defers the width read until queued layout work has run and the row has
                // been measured; the width is only logged.
                holder.linear_slots.post(new Runnable() {
            @Override
            public void run() {
                int width = holder.linear_slots.getWidth();
                Log.e("SIZE",String.valueOf(width));
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.row_subscription_slots, viewGroup, false);
        // Share the screen width between the slots when there are few of them.
        if (ridePlans != null) {
            // Inflating with the RecyclerView as parent but not attaching gives the root layout
            // params generated by that parent, which this cast relies on.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
            // itemWidth is either a pixel width or WRAP_CONTENT, as chosen in calculateItemWidth.
            layoutParams.width = itemWidth;

            view.setLayoutParams(layoutParams);

        }
        return new ViewHolder(view);


    }
    @Override
    public int getItemCount() {
        return ridePlans.size();
    }

    // Define the method that allows the parent activity or fragment to define the listener
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Non-static so that its click handler can read the adapter's listener and update
     * selectedPosition.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.txt_duration)
        public TextView txt_duration;

        @BindView(R.id.linear_slots)
        public LinearLayout linear_slots;

        public ViewHolder(View rowView) {

            super(rowView);
            ButterKnife.bind(this, rowView);
            rowView.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            if (itemClickListener != null) {
                // The listener runs before selectedPosition moves, so during onItemClick the
                // adapter still holds the previous selection. notifyDataSetChanged then rebinds
                // every row, which clears the old highlight and draws the new one. If
                // getAdapterPosition returns NO_POSITION (-1), no row matches and none is
                // highlighted.
                itemClickListener.onItemClick(view, getAdapterPosition());
                selectedPosition = getAdapterPosition(); // Here, give the selected value to the class variable selectedPosition.
                notifyDataSetChanged();
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }
}
