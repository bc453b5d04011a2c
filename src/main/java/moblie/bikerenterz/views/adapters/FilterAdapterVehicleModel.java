/*
 * Shows vehicle model names as checkable rows tied to the static FilterActivity.selectedModels
 * collection. Binding sets each row's check mark from that collection, and a tap on a row flips
 * the mark and adds or removes the model name. The list starts empty and has no filling method
 * here; the public field is written directly and the adapter notified before rows appear.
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

public class FilterAdapterVehicleModel extends RecyclerView.Adapter<FilterAdapterVehicleModel.ViewHolder> {

    public Context context;
    public List<String> modelNames;

    public FilterAdapterVehicleModel(Context context) {
        this.context = context;
        modelNames = new ArrayList<>();

    }

    @Override
    public FilterAdapterVehicleModel.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.checked_textview, parent, false);
        FilterAdapterVehicleModel.ViewHolder viewHolder = new FilterAdapterVehicleModel.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(FilterAdapterVehicleModel.ViewHolder holder, int position) {

        CheckedTextView checkedTextView = holder.checkedTextView;
        checkedTextView.setText(modelNames.get(position));

        // Check state is set on both paths so a recycled row never carries over the mark of
        // another model. Selection is keyed by the shown text, so equal names share one entry.
        if (FilterActivity.selectedModels.contains(checkedTextView.getText().toString())) {
            checkedTextView.setChecked(true);
        } else {
            checkedTextView.setChecked(false);
        }
    }

    @Override
    public int getItemCount() {
        return modelNames.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public CheckedTextView checkedTextView;

        public ViewHolder(View itemView) {
            super(itemView);

            checkedTextView = itemView.findViewById(R.id.checked_text_view);
            // The listener sits on the whole item view, so a tap anywhere on the row toggles it.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            // The visible check state picks the action: checked rows are unchecked and their name
            // removed, unchecked rows are checked and their name added.
            if (checkedTextView.isChecked()) {
                checkedTextView.setChecked(false);
                FilterActivity.selectedModels.remove(checkedTextView.getText().toString());

            } else {
                checkedTextView.setChecked(true);
                FilterActivity.selectedModels.add(checkedTextView.getText().toString());
            }
        }
    }
}
