/*
 * Shows ride plan durations as selectable slots and highlights the one at selectedPosition, which
 * starts at the position given to the constructor. Each bind formats the plan's value: SHORT_RIDE
 * plans go through AppUtils.formatShortRideDuration, and other plans show value and unit. Tapping
 * a row reports the position and ride type to the registered OnItemClickListener. It then moves
 * the highlight to that row and redraws the whole list.
 */
package moblie.bikerenterz.views.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import moblie.bikerenterz.R;
import moblie.bikerenterz.model.SmartRideGetRidePlansResponse;
import moblie.bikerenterz.utils.AppUtils;

public class ExtensionSlotsAdapter extends RecyclerView.Adapter<ExtensionSlotsAdapter.ViewHolder> {
    public Context context;
    public OnItemClickListener itemClickListener;
    public List<SmartRideGetRidePlansResponse.RidePlansData.ShortRidePlans> ridePlans;
    public int selectedPosition;
    /**
     * Compared case-insensitively with "SHORT_RIDE" on every bind, so it must be non-null.
     */
    public String rideType;
    public int initialPosition;


    public interface OnItemClickListener {
        void onItemClick(View view, int position, String rideType);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.itemClickListener = mItemClickListener;
    }

    /**
     * The given position seeds both initialPosition and the current selection.
     */
    public ExtensionSlotsAdapter(Context context, ArrayList<SmartRideGetRidePlansResponse.RidePlansData.ShortRidePlans> ridePlans, int initalPosition, String rideType) {
        this.context = context;
        this.ridePlans = ridePlans;
        this.initialPosition = initalPosition;
        this.selectedPosition = initalPosition;
        this.rideType = rideType;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (rideType.equalsIgnoreCase("SHORT_RIDE")) {
            holder.txt_duration.setText(AppUtils.formatShortRideDuration(ridePlans.get(position).getValue()));
        } else {
            holder.txt_duration.setText(ridePlans.get(position).getValue() + " " + ridePlans.get(position).getUnit());
        }
        // Background, text weight and colour are set in both branches so a recycled row drops any
        // earlier highlight.
        if (selectedPosition == position) {
            holder.linear_slots.setBackgroundResource(R.drawable.green_price_background_cornor_10);
            holder.txt_duration.setTypeface(null, Typeface.BOLD);
            holder.txt_duration.setTextColor(Color.parseColor("#e8e8e8"));

        } else {
            // Unselected rows get a flat background colour in place of the rounded green drawable.
            holder.linear_slots.setBackgroundColor(Color.parseColor("#191919"));
            holder.txt_duration.setTypeface(null, Typeface.NORMAL);
            holder.txt_duration.setTextColor(Color.parseColor("#b7b7b7"));
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_subscription_slots, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return ridePlans.size();
    }

    /**
     * Static accessor that the inner ViewHolder passes its outer adapter to.
     */
    public static String getRideType(ExtensionSlotsAdapter adapter) {
        return adapter.rideType;
    }

    /**
     * Stores the new selection and returns the value it stored; it does not redraw, so the caller
     * must notify the adapter.
     */
    public static int setSelectedPosition(ExtensionSlotsAdapter adapter, int selectedPosition) {
        adapter.selectedPosition = selectedPosition;
        return selectedPosition;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.duration_text)
        public TextView txt_duration;

        @BindView(R.id.linear_slots)
        public LinearLayout linear_slots;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // With no listener registered a tap does nothing, and the highlight does not move
            // either.
            if (itemClickListener != null) {
                // The listener runs before selectedPosition changes, so during the callback the
                // adapter still reports the old selection.
                itemClickListener.onItemClick(v, getAdapterPosition(), getRideType(ExtensionSlotsAdapter.this));
                setSelectedPosition(ExtensionSlotsAdapter.this, getAdapterPosition());
                // A full refresh redraws both the previously highlighted row and the newly
                // selected one.
                notifyDataSetChanged();
            }
        }
    }
}
