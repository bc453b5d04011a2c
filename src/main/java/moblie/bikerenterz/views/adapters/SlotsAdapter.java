/*
 * Lists time slots as single-choice rows and reports the chosen slot to a listener. Each bind sets
 * the row's text, may run a one-time auto-selection, attaches a click handler, and styles the row
 * as selected or not by comparing its position with selectedIndex. A click stores the new index,
 * notifies the listener and rebinds every row, so only one row stays highlighted.
 */
package moblie.bikerenterz.views.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Calendar;
import java.util.List;

import moblie.bikerenterz.R;

public class SlotsAdapter extends RecyclerView.Adapter<SlotsAdapter.ViewHolder> {
    public List<String> slots = null;
    public Context context = null;
    /**
     * Background for every row except the selected one.
     */
    public int defaultBackgroundColor = Color.parseColor("#ffffff");
    /**
     * Passed unchanged to every listener call.
     */
    public boolean isAvailable;
    public Typeface regularTypeface, oswaldTypeface;
    /**
     * One-shot flag: the first bind after construction clears it and picks a default slot.
     */
    public boolean autoSelectPending;
    public DateSlotSelectedListener listener;
    public Calendar selectedDate;
    /**
     * A value of -1 means no slot is chosen, so no row is highlighted until a click or the
     * auto-selection.
     */
    public int selectedIndex;

    public SlotsAdapter(Context context, List<String> data, boolean isAvailable, boolean autoSelectPending, Calendar selectedDate, DateSlotSelectedListener listener) {
        this.context = context;
        this.slots = data;
        this.isAvailable = isAvailable;
        this.autoSelectPending = autoSelectPending;
        this.selectedDate = selectedDate;
        this.listener = listener;
        selectedIndex = -1;

    }

    @NonNull
    @Override
    public SlotsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //Create a new view
        View row = LayoutInflater.from(context).inflate(R.layout.row_singlechoice_list, parent, false);
        return new ViewHolder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull SlotsAdapter.ViewHolder holder, int position) {
        // Both fonts are loaded from the app assets on every bind, for the styling below.
        regularTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");
        oswaldTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Oswald-Regular.ttf");
        holder.txt_item.setText(slots.get(position));
        // Runs once, on whichever row is bound first; an empty list binds no rows, so nothing is
        // auto-selected. It prefers "09:00 AM" and otherwise takes the first slot, so for the
        // slots "08:00 AM" and "09:00 AM" it picks index 1.
        if (autoSelectPending) {
            autoSelectPending = false;
            if (slots.contains("09:00 AM")) {
                selectedIndex = slots.indexOf("09:00 AM");
                Log.e("trtrtrt", "eeeeee");
                if (listener != null) {
                    listener.onDateSlotSelected(slots.get(selectedIndex), isAvailable, selectedDate, selectedIndex);
                }
            } else {
                selectedIndex = 0;
                Log.e("ttrrttrr", "gggggg");
                if (listener != null) {
                    listener.onDateSlotSelected(slots.get(0), isAvailable, selectedDate, selectedIndex);
                }
            }
        }
        holder.txt_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position here is the one captured at bind time. notifyDataSetChanged then
                // rebinds all rows, so the old selection loses its highlight.
                selectedIndex = position;
                if (listener != null) {
                    listener.onDateSlotSelected(slots.get(selectedIndex), isAvailable, selectedDate, selectedIndex);
                }
                notifyDataSetChanged();
            }
        });
        // The auto-selection sets selectedIndex before this check, so if row 0 is bound first and
        // chosen, it is highlighted at once.
        if (selectedIndex == position) {
            holder.txt_item.setBackgroundColor(Color.parseColor("#F2F2F2"));
            holder.txt_item.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.calender_slot_selected_size));
            holder.txt_item.setTypeface(oswaldTypeface);
            holder.txt_item.setTextColor(Color.parseColor("#202E53"));
        } else {
            holder.txt_item.setBackgroundColor(defaultBackgroundColor);
            holder.txt_item.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.calender_slot_size));
            holder.txt_item.setTypeface(regularTypeface);
            holder.txt_item.setTextColor(Color.parseColor("#AAAAAA"));
        }
    }

    @Override
    public int getItemCount() {
        return slots.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Filled by ButterKnife.bind in the constructor.
         */
        @BindView(R.id.txt_item)
        public CheckedTextView txt_item;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    /**
     * Receives the slot text, the availability flag, the date and the index of each selection,
     * whether it came from a click or from the auto-selection.
     */
    public interface DateSlotSelectedListener {
        void onDateSlotSelected(String slot, boolean isAvailable, Calendar selectedDate, int selectedIndex);
    }

}
