/*
 * Connects the view fields of ActivityBookingDetails to the views of an inflated layout, and
 * disconnects them later. The constructor looks up each field's view by id in source and stores it
 * in the target; unbind sets those same fields back to null. Between the two, this object holds
 * the target. unbind may run once; a second call throws.
 */
package moblie.bikerenterz.smart_commute;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import moblie.bikerenterz.R;

public class ActivityBookingDetails_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Null also marks that the bindings have already been
   * cleared.
   */
  private ActivityBookingDetails target;

  /**
   * Utils.findRequiredViewAsType throws IllegalStateException when no view has the id or it has
   * another type, and its message names the field, for example "field 'linear_toolbar'". A layout
   * without one of these ids therefore fails when this constructor runs, not later on first use.
   */
  public ActivityBookingDetails_ViewBinding(ActivityBookingDetails target, View source) {
    this.target = target;

    target.linear_toolbar = Utils.findRequiredViewAsType(source, R.id.linear_toolbar, "field 'linear_toolbar'", LinearLayout.class);
    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", ImageView.class);
    // The id _linear_ride_status, with its leading underscore, is assigned to the field
    // linear_ride_status. The view in the layout must be a RelativeLayout or a subclass of it.
    target.linear_ride_status = Utils.findRequiredViewAsType(source, R.id._linear_ride_status, "field 'linear_ride_status'", RelativeLayout.class);
    target.img_status = Utils.findRequiredViewAsType(source, R.id.img_status, "field 'img_status'", ImageView.class);
    target.txt_status = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'txt_status'", TextView.class);
    target.txt_order_id = Utils.findRequiredViewAsType(source, R.id.txt_order_id, "field 'txt_order_id'", TextView.class);
    target.img_cycle = Utils.findRequiredViewAsType(source, R.id.img_cycle, "field 'img_cycle'", ImageView.class);
    target.txt_amount = Utils.findRequiredViewAsType(source, R.id.txt_amount, "field 'txt_amount'", TextView.class);
    target.txt_station = Utils.findRequiredViewAsType(source, R.id.txt_station, "field 'txt_station'", TextView.class);
    target.linear_reg_no = Utils.findRequiredViewAsType(source, R.id.linear_reg_no, "field 'linear_reg_no'", LinearLayout.class);
    target.txt_bike_registration = Utils.findRequiredViewAsType(source, R.id.txt_bike_registration, "field 'txt_bike_registration'", TextView.class);
    target.txt_bike_name = Utils.findRequiredViewAsType(source, R.id.txt_bike_name, "field 'txt_bike_name'", TextView.class);
    target.txt_from_time = Utils.findRequiredViewAsType(source, R.id.txt_from_time, "field 'txt_from_time'", TextView.class);
    target.txt_from_date = Utils.findRequiredViewAsType(source, R.id.txt_from_date, "field 'txt_from_date'", TextView.class);
    target.txt_to_time = Utils.findRequiredViewAsType(source, R.id.txt_to_time, "field 'txt_to_time'", TextView.class);
    target.txt_to_date = Utils.findRequiredViewAsType(source, R.id.txt_to_date, "field 'txt_to_date'", TextView.class);
    target.linear_renew = Utils.findRequiredViewAsType(source, R.id.linear_renew, "field 'linear_renew'", LinearLayout.class);
    target.txt_extend_renew = Utils.findRequiredViewAsType(source, R.id.txt_extend_renew, "field 'txt_extend_renew'", TextView.class);
    target.linear_rerent_info = Utils.findRequiredViewAsType(source, R.id.linear_rerent_info, "field 'linear_rerent_info'", LinearLayout.class);
    target.txt_total_cashback = Utils.findRequiredViewAsType(source, R.id.txt_total_cashback, "field 'txt_total_cashback'", TextView.class);
    target.txt_share_history = Utils.findRequiredViewAsType(source, R.id.txt_share_history, "field 'txt_share_history'", TextView.class);
    target.linear_extension_info = Utils.findRequiredViewAsType(source, R.id.linear_extension_info, "field 'linear_extension_info'", LinearLayout.class);
    target.txt_extension_count = Utils.findRequiredViewAsType(source, R.id.txt_extension_count, "field 'txt_extension_count'", TextView.class);
    target.txt_extension_history = Utils.findRequiredViewAsType(source, R.id.txt_extension_history, "field 'txt_extension_history'", TextView.class);
    target.linear_outstanding = Utils.findRequiredViewAsType(source, R.id.linear_outstanding, "field 'linear_outstanding'", LinearLayout.class);
    target.txt_outstanding_amount = Utils.findRequiredViewAsType(source, R.id.txt_outstanding_amount, "field 'txt_outstanding_amount'", TextView.class);
    target.linear_ongoing_redirect = Utils.findRequiredViewAsType(source, R.id.linear_ongoing_redirect, "field 'linear_ongoing_redirect'", LinearLayout.class);
  }

  /**
   * After this returns, any code in the activity that touches these fields gets a
   * NullPointerException.
   */
  @Override
  public void unbind() {
    ActivityBookingDetails target = this.target;
    // The null target is the signal that unbind has already run, so a repeated call stops here
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this object no longer keeps the
    // activity reachable.
    this.target = null;

    // Clearing each field removes the activity's references to the views, so the layout can be
    // collected even if the activity object lives on.
    target.linear_toolbar = null;
    target.img_back = null;
    target.linear_ride_status = null;
    target.img_status = null;
    target.txt_status = null;
    target.txt_order_id = null;
    target.img_cycle = null;
    target.txt_amount = null;
    target.txt_station = null;
    target.linear_reg_no = null;
    target.txt_bike_registration = null;
    target.txt_bike_name = null;
    target.txt_from_time = null;
    target.txt_from_date = null;
    target.txt_to_time = null;
    target.txt_to_date = null;
    target.linear_renew = null;
    target.txt_extend_renew = null;
    target.linear_rerent_info = null;
    target.txt_total_cashback = null;
    target.txt_share_history = null;
    target.linear_extension_info = null;
    target.txt_extension_count = null;
    target.txt_extension_history = null;
    target.linear_outstanding = null;
    target.txt_outstanding_amount = null;
    target.linear_ongoing_redirect = null;
  }
}
