/*
 * Shows vehicle type names as checkable rows whose marks mirror the static
 * FilterActivity.selectedVehicleTypes collection. onBindViewHolder reads that collection to mark
 * each row, and the holder's click handler flips the mark and updates the collection with the
 * row's text. The type list starts empty and is filled through the public field, after which the
 * adapter must be notified.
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

public class FilterAdapterVehicleType extends RecyclerView.Adapter<FilterAdapterVehicleType.ViewHolder> {

    public Context context;
    public List<String> typeNames;

    public FilterAdapterVehicleType(Context context) {
        this.context = context;
        typeNames = new ArrayList<>();

    }

    @Override
    public FilterAdapterVehicleType.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.checked_textview, parent, false);
        FilterAdapterVehicleType.ViewHolder viewHolder = new FilterAdapterVehicleType.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(FilterAdapterVehicleType.ViewHolder holder, int position) {

        CheckedTextView checkedTextView = holder.checkedTextView;
        checkedTextView.setText(typeNames.get(position));

        // Setting the mark both ways clears state left by a recycled row. The key is the display
        // text, so duplicate type names share one selection.
        if (FilterActivity.selectedVehicleTypes.contains(checkedTextView.getText().toString())) {
            checkedTextView.setChecked(true);
        } else {
            checkedTextView.setChecked(false);
        }
    }

    @Override
    public int getItemCount() {
        return typeNames.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public CheckedTextView checkedTextView;

        public ViewHolder(View itemView) {
            super(itemView);

            checkedTextView = itemView.findViewById(R.id.checked_text_view);
            // Clicks are taken on the whole item view rather than on the text view alone.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            // A checked row becomes unchecked and its text leaves the selection; an unchecked row
            // becomes checked and its text joins it.
            if (checkedTextView.isChecked()) {
                checkedTextView.setChecked(false);
                FilterActivity.selectedVehicleTypes.remove(checkedTextView.getText().toString());

            } else {
                checkedTextView.setChecked(true);
                FilterActivity.selectedVehicleTypes.add(checkedTextView.getText().toString());
            }
        }
    }
}
