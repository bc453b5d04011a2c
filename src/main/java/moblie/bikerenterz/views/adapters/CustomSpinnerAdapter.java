/*
 * Spinner adapter that shows each string of items in the spinner_row layout, using the same row
 * for the closed spinner and for its drop-down list.
 */
package moblie.bikerenterz.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import moblie.bikerenterz.R;

public class CustomSpinnerAdapter extends ArrayAdapter<String> {

    public LayoutInflater inflater;
    public Context context;
    /**
     * The same list handed to the ArrayAdapter superclass, read directly by getCustomView.
     */
    public ArrayList<String> items;

    public CustomSpinnerAdapter(Context context, ArrayList<String> items) {
        super(context, R.layout.spinner_row, items);
        this.context = context;
        this.items=items;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    /**
     * Inflates a fresh row on every call, ignoring convertView, and writes items.get(position)
     * into the city_name text view.
     */
    public View getCustomView(int position, View convertView, ViewGroup parent) {
        View row = inflater.inflate(R.layout.spinner_row, parent, false);
        TextView label = row.findViewById(R.id.city_name);
        label.setText(items.get(position).toString());
        return row;
    }
}
