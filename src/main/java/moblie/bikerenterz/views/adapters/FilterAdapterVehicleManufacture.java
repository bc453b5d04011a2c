/*
 * Shows manufacturer names as checkable rows and keeps each row's check mark in step with
 * FilterActivity.selectedManufactures, a static collection shared with that activity. Binding
 * reads the collection to set the check mark, and a tap flips the check mark and adds or removes
 * the name. The name list starts empty and the class has no method to fill it, so the public field
 * is written directly and the adapter must then be notified for rows to appear.
 */
package moblie.bikerenterz.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import moblie.bikerenterz.R;
import moblie.bikerenterz.views.FilterActivity;

public class FilterAdapterVehicleManufacture extends RecyclerView.Adapter<FilterAdapterVehicleManufacture.ViewHolder> {

    public Context context;
    public List<String> manufactureNames;

    public FilterAdapterVehicleManufacture(Context context) {
        this.context = context;
        manufactureNames = new ArrayList<>();

    }

    @Override
    public FilterAdapterVehicleManufacture.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.checked_textview, parent, false);
        FilterAdapterVehicleManufacture.ViewHolder viewHolder = new FilterAdapterVehicleManufacture.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(FilterAdapterVehicleManufacture.ViewHolder holder, int position) {

        CheckedTextView checkedTextView = holder.checkedTextView;
        checkedTextView.setText(manufactureNames.get(position));

        // Both branches are needed because row views are recycled: without the else, a reused row
        // would keep the check mark of the name it showed before. The match is on the displayed
        // text, so two rows with the same name share one selection entry.
        if (FilterActivity.selectedManufactures.contains(checkedTextView.getText().toString())) {
            checkedTextView.setChecked(true);
        } else {
            checkedTextView.setChecked(false);
        }
    }

    @Override
    public int getItemCount() {
        return manufactureNames.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public CheckedTextView checkedTextView;

        public ViewHolder(View itemView) {
            super(itemView);

            checkedTextView = itemView.findViewById(R.id.checked_text_view);
            // The whole row is clickable, not just the check box area.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            // The view's current check state decides the direction, so a tap on a checked row
            // removes its text and a tap on an unchecked row adds it, using the same string that
            // binding matches against.
            if (checkedTextView.isChecked()) {
                checkedTextView.setChecked(false);
                FilterActivity.selectedManufactures.remove(checkedTextView.getText().toString());

            } else {
                checkedTextView.setChecked(true);
                FilterActivity.selectedManufactures.add(checkedTextView.getText().toString());
            }
        }
    }
}
