/*
 * Binds the annotated fields of ExtendRideAdapter.ViewHolder to views in a row and later clears
 * them. The constructor finds each id in source, checks its type and stores the view on target.
 * The quoted field name is used in the error if the view is missing or of the wrong type. unbind
 * nulls the same ten fields and may run only once per binding.
 */
package moblie.bikerenterz.views.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import moblie.bikerenterz.R;

public class ExtendRideAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the binding as cleared.
     */
    public ExtendRideAdapter.ViewHolder target;

    public ExtendRideAdapter$ViewHolder_ViewBinding(ExtendRideAdapter.ViewHolder target, View source) {
        this.target = target;

        // Several ids differ from their field names: txt_order_id uses order_id, txt_duration uses
        // duration_text and txt_order_id_text uses order_id_text.
        target.txt_order_id = Utils.findRequiredViewAsType(source, R.id.order_id, "field 'txt_order_id'", TextView.class);
        target.txt_from_time = Utils.findRequiredViewAsType(source, R.id.txt_from_time, "field 'txt_from_time'", TextView.class);
        target.txt_from_date = Utils.findRequiredViewAsType(source, R.id.txt_from_date, "field 'txt_from_date'", TextView.class);
        target.txt_to_time = Utils.findRequiredViewAsType(source, R.id.txt_to_time, "field 'txt_to_time'", TextView.class);
        target.txt_to_date = Utils.findRequiredViewAsType(source, R.id.txt_to_date, "field 'txt_to_date'", TextView.class);
        target.txt_total_cashback = Utils.findRequiredViewAsType(source, R.id.txt_total_cashback, "field 'txt_total_cashback'", TextView.class);
        target.txt_duration = Utils.findRequiredViewAsType(source, R.id.duration_text, "field 'txt_duration'", TextView.class);
        target.txt_origin_destination = Utils.findRequiredViewAsType(source, R.id.txt_origin_destination, "field 'txt_origin_destination'", TextView.class);
        target.linear_cashback_text = Utils.findRequiredViewAsType(source, R.id.linear_cashback_text, "field 'linear_cashback_text'", LinearLayout.class);
        target.txt_order_id_text = Utils.findRequiredViewAsType(source, R.id.order_id_text, "field 'txt_order_id_text'", TextView.class);
    }

    @Override
    public void unbind() {
        ExtendRideAdapter.ViewHolder target = this.target;
        // A second call finds target already null and throws, so each binding must be cleared
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txt_order_id = null;
        target.txt_from_time = null;
        target.txt_from_date = null;
        target.txt_to_time = null;
        target.txt_to_date = null;
        target.txt_total_cashback = null;
        target.txt_duration = null;
        target.txt_origin_destination = null;
        target.linear_cashback_text = null;
        target.txt_order_id_text = null;
    }
}
