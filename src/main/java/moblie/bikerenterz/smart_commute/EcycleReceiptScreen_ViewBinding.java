/*
 * Wires EcycleReceiptScreen's @BindView fields to the views of its layout and clears them again;
 * ButterKnife.bind in that activity's onCreate reaches this class through its name. The
 * constructor looks up each view by id under source and assigns it directly to the activity's
 * public field, and unbind sets the same fields back to null. The lookups here must match the
 * activity's @BindView fields one for one, because each lookup is required and fails binding when
 * its view is absent.
 */
package moblie.bikerenterz.smart_commute;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import moblie.bikerenterz.R;

public class EcycleReceiptScreen_ViewBinding implements Unbinder {
    /**
     * The bound activity; unbind sets this to null and uses that null to mark the bindings as
     * gone.
     */
    public EcycleReceiptScreen target;

    /**
     * source is the root of the tree that is searched; for an activity it is the window's decor
     * view, so setContentView must already have run.
     */
    public EcycleReceiptScreen_ViewBinding(EcycleReceiptScreen target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when no view with this id exists
        // under source, with the quoted field name in its message; the view found is also cast to
        // the given class, so an element of another type fails here too.
        target.btn_done_btn = Utils.findRequiredViewAsType(source, R.id.btn_done_btn, "field 'btn_done_btn'", Button.class);
        target.lnr_price_break_down_layout = Utils.findRequiredViewAsType(source, R.id.lnr_price_break_down_layout, "field 'lnr_price_break_down_layout'", LinearLayout.class);
        target.txt_view_details = Utils.findRequiredViewAsType(source, R.id.txt_view_details, "field 'txt_view_details'", TextView.class);
        // Layouts and text views are found by the same call, and only the class argument changes;
        // it must match the element in cycle_receipt_screen.
        target.lnr_view_map = Utils.findRequiredViewAsType(source, R.id.lnr_view_map, "field 'lnr_view_map'", LinearLayout.class);
        target.txt_cycle_from_to_location = Utils.findRequiredViewAsType(source, R.id.txt_cycle_from_to_location, "field 'txt_cycle_from_to_location'", TextView.class);
        target.txt_cycle_time = Utils.findRequiredViewAsType(source, R.id.txt_cycle_time, "field 'txt_cycle_time'", TextView.class);
        target.txt_cycle_distance = Utils.findRequiredViewAsType(source, R.id.txt_cycle_distance, "field 'txt_cycle_distance'", TextView.class);
        target.txt_your_trip = Utils.findRequiredViewAsType(source, R.id.txt_your_trip, "field 'txt_your_trip'", TextView.class);
        target.txt_cycle_total_amount = Utils.findRequiredViewAsType(source, R.id.txt_cycle_total_amount, "field 'txt_cycle_total_amount'", TextView.class);
        target.txt_cycle_regno = Utils.findRequiredViewAsType(source, R.id.txt_cycle_regno, "field 'txt_cycle_regno'", TextView.class);
        target.txt_cycle_name = Utils.findRequiredViewAsType(source, R.id.txt_cycle_name, "field 'txt_cycle_name'", TextView.class);
        // ImageView lookup; img_cycle later receives the picture that Glide loads in
        // showRideDetails.
        target.img_cycle = Utils.findRequiredViewAsType(source, R.id.img_cycle, "field 'img_cycle'", ImageView.class);
        target.txt_tax_info = Utils.findRequiredViewAsType(source, R.id.txt_tax_info, "field 'txt_tax_info'", TextView.class);
        target.txt_map_view = Utils.findRequiredViewAsType(source, R.id.txt_map_view, "field 'txt_map_view'", TextView.class);
        target.txt_break_down_distance = Utils.findRequiredViewAsType(source, R.id.txt_break_down_distance, "field 'txt_break_down_distance'", TextView.class);
        target.txt_break_down_time = Utils.findRequiredViewAsType(source, R.id.txt_break_down_time, "field 'txt_break_down_time'", TextView.class);
        target.txt_brekdown_baseprice = Utils.findRequiredViewAsType(source, R.id.txt_brekdown_baseprice, "field 'txt_brekdown_baseprice'", TextView.class);
        target.txt_breakdown_credits = Utils.findRequiredViewAsType(source, R.id.txt_breakdown_credits, "field 'txt_breakdown_credits'", TextView.class);
        target.txt_breakdown_promocodevalue = Utils.findRequiredViewAsType(source, R.id.txt_breakdown_promocodevalue, "field 'txt_breakdown_promocodevalue'", TextView.class);
        target.txt_breakdown_pretax = Utils.findRequiredViewAsType(source, R.id.txt_breakdown_pretax, "field 'txt_breakdown_pretax'", TextView.class);
        target.txt_cgst_value = Utils.findRequiredViewAsType(source, R.id.txt_cgst_value, "field 'txt_cgst_value'", TextView.class);
        target.txt_sgst_value = Utils.findRequiredViewAsType(source, R.id.txt_sgst_value, "field 'txt_sgst_value'", TextView.class);
        target.txt_breakdown_totalamount = Utils.findRequiredViewAsType(source, R.id.txt_breakdown_totalamount, "field 'txt_breakdown_totalamount'", TextView.class);
        target.txt_ride_type = Utils.findRequiredViewAsType(source, R.id.txt_ride_type, "field 'txt_ride_type'", TextView.class);
        target.txt_orderId = Utils.findRequiredViewAsType(source, R.id.txt_orderId, "field 'txt_orderId'", TextView.class);
        target.txt_from_date = Utils.findRequiredViewAsType(source, R.id.txt_from_date, "field 'txt_from_date'", TextView.class);
        target.txt_to_date = Utils.findRequiredViewAsType(source, R.id.txt_to_date, "field 'txt_to_date'", TextView.class);
        target.img_cancel = Utils.findRequiredViewAsType(source, R.id.img_cancel, "field 'img_cancel'", ImageView.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local and this.target is cleared before the fields, so every
        // call after the first fails at the guard below instead of clearing an already cleared
        // activity.
        EcycleReceiptScreen target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments, any activity code that touches the view fields, such as
        // showRideDetails, meets null.
        target.btn_done_btn = null;
        target.lnr_price_break_down_layout = null;
        target.txt_view_details = null;
        target.lnr_view_map = null;
        target.txt_cycle_from_to_location = null;
        target.txt_cycle_time = null;
        target.txt_cycle_distance = null;
        target.txt_your_trip = null;
        target.txt_cycle_total_amount = null;
        target.txt_cycle_regno = null;
        target.txt_cycle_name = null;
        target.img_cycle = null;
        target.txt_tax_info = null;
        target.txt_map_view = null;
        target.txt_break_down_distance = null;
        target.txt_break_down_time = null;
        target.txt_brekdown_baseprice = null;
        target.txt_breakdown_credits = null;
        target.txt_breakdown_promocodevalue = null;
        target.txt_breakdown_pretax = null;
        target.txt_cgst_value = null;
        target.txt_sgst_value = null;
        target.txt_breakdown_totalamount = null;
        target.txt_ride_type = null;
        target.txt_orderId = null;
        target.txt_from_date = null;
        target.txt_to_date = null;
        target.img_cancel = null;
    }
}
