/*
 * Single-choice list of slot labels in which at most one row, the one at selectedPosition, is
 * highlighted. That row gets a light background, a larger text size and the Oswald font, while the
 * other rows use the dark default background and Roboto. setSelectedPosition moves the highlight
 * and asks the list to redraw. getView reuses rows through a ViewHolder kept in each row's tag.
 */
package moblie.bikerenterz.views.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import java.util.List;

import moblie.bikerenterz.R;

public class DeliverySlotsAdapter extends BaseAdapter {

    public List<String> slots = null;
    public Context context = null;
    public int defaultBackgroundColor = Color.parseColor("#0e0e0f");
    /**
     * -1 means no slot is highlighted, and the constructor starts with that value.
     */
    public int selectedPosition;
    /**
     * Loaded from assets each time a new row is inflated and shared by all rows, so recycled rows
     * apply the pair loaded most recently.
     */
    public Typeface robotoTypeface, oswaldTypeface;

    public DeliverySlotsAdapter(Context context, List<String> slots) {
        this.slots = slots;
        this.context = context;
        selectedPosition = -1;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return slots.size();
    }

    @Override
    public Object getItem(int position) {
        return slots.get(position);
    }

    @Override
    public long getItemId(int id) {
        // The item id is simply the position.
        return id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;


        if (convertView == null) {
            viewHolder = new ViewHolder();

            robotoTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");
            oswaldTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Oswald-Regular.ttf");
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.row_singlechoice_list, parent, false);

            // get the reference of CheckedTextView
            viewHolder.slotText = (CheckedTextView) convertView.findViewById(R.id.checktext);

            // The tag keeps the holder with the row, so a recycled row skips findViewById.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        // Background, size and typeface are set in both branches because a recycled row may still
        // carry the other state's styling.
        if (selectedPosition != -1 && position == selectedPosition) {
            viewHolder.slotText.setBackgroundColor(Color.parseColor("#F2F2F2"));
            viewHolder.slotText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.calender_slot_selected_size));
            viewHolder.slotText.setTypeface(oswaldTypeface);
        } else {
            viewHolder.slotText.setBackgroundColor(defaultBackgroundColor);
            viewHolder.slotText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.calender_slot_size));
            viewHolder.slotText.setTypeface(robotoTypeface);
        }

        viewHolder.slotText.setText(slots.get(position));

        return convertView;
    }

    public static class ViewHolder {
        public CheckedTextView slotText;
    }
}
