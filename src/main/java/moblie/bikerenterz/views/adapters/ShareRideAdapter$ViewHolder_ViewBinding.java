/*
 * Binds the eight text views of a share-ride row to the matching fields of a ShareRideAdapter view
 * holder, looking each one up by id, and clears those fields again on unbind. ButterKnife.bind in
 * the holder's constructor creates it for each holder.
 */
package moblie.bikerenterz.views.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import moblie.bikerenterz.R;

public class ShareRideAdapter$ViewHolder_ViewBinding implements Unbinder {
    public ShareRideAdapter.ViewHolder target;

    public ShareRideAdapter$ViewHolder_ViewBinding(ShareRideAdapter.ViewHolder target, View source) {
        // The target is kept only so unbind can later clear its fields.
        this.target = target;

        TextView textView;
        // findRequiredViewAsType throws an IllegalStateException when the id is missing from the
        // row, and the field description string is used in that message; a view of the wrong class
        // also fails here rather than later in binding.
        textView = Utils.findRequiredViewAsType(source, R.id.txt_order_id, "field 'txt_order_id'", TextView.class);
        target.txt_order_id = textView;
        textView = Utils.findRequiredViewAsType(source, R.id.txt_from_time, "field 'txt_from_time'", TextView.class);
        target.txt_from_time = textView;
        textView = Utils.findRequiredViewAsType(source, R.id.txt_from_date, "field 'txt_from_date'", TextView.class);
        target.txt_from_date = textView;
        textView = Utils.findRequiredViewAsType(source, R.id.txt_to_time, "field 'txt_to_time'", TextView.class);
        target.txt_to_time = textView;
        textView = Utils.findRequiredViewAsType(source, R.id.txt_to_date, "field 'txt_to_date'", TextView.class);
        target.txt_to_date = textView;
        textView = Utils.findRequiredViewAsType(source, R.id.txt_total_cashback, "field 'txt_total_cashback'", TextView.class);
        target.txt_total_cashback = textView;
        textView = Utils.findRequiredViewAsType(source, R.id.txt_duration, "field 'txt_duration'", TextView.class);
        target.txt_duration = textView;
        textView = Utils.findRequiredViewAsType(source, R.id.txt_origin_destination, "field 'txt_origin_destination'", TextView.class);
        target.txt_origin_destination = textView;
    }

    @Override
    public void unbind() {
        ShareRideAdapter.ViewHolder target = this.target;
        // A second unbind finds target already null and returns, because the reference is dropped
        // before the fields are cleared.
        if (target == null) {
            return;
        }
        this.target = null;

        target.txt_order_id = null;
        target.txt_from_time = null;
        target.txt_from_date = null;
        target.txt_to_time = null;
        target.txt_to_date = null;
        target.txt_total_cashback = null;
        target.txt_duration = null;
        target.txt_origin_destination = null;
    }
}
