/*
 * Assigns the view fields of ActivityExtendBooking from an inflated layout and clears them again,
 * using the same look-up-then-null pattern as the booking details binding: every view is required,
 * and unbind may run only once.
 */
package moblie.bikerenterz.smart_commute;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import moblie.bikerenterz.R;

public class ActivityExtendBooking_ViewBinding implements Unbinder {
  private ActivityExtendBooking target;

  /**
   * All twelve ids must be present in source with the stated types, or the lookup throws
   * IllegalStateException naming the missing or mistyped field.
   */
  public ActivityExtendBooking_ViewBinding(ActivityExtendBooking target, View source) {
    this.target = target;

    // The expected type is the androidx appcompat Toolbar, so the layout must use that widget, not
    // the platform android.widget.Toolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.recycleView_slots = Utils.findRequiredViewAsType(source, R.id.recycleView_slots, "field 'recycleView_slots'", RecyclerView.class);
    target.img_cycle = Utils.findRequiredViewAsType(source, R.id.img_cycle, "field 'img_cycle'", ImageView.class);
    target.txt_price_value = Utils.findRequiredViewAsType(source, R.id.txt_price_value, "field 'txt_price_value'", TextView.class);
    target.txt_cycle_model = Utils.findRequiredViewAsType(source, R.id.txt_cycle_model, "field 'txt_cycle_model'", TextView.class);
    target.txt_from_time = Utils.findRequiredViewAsType(source, R.id.txt_from_time, "field 'txt_from_time'", TextView.class);
    target.txt_from_date = Utils.findRequiredViewAsType(source, R.id.txt_from_date, "field 'txt_from_date'", TextView.class);
    target.txt_to_time = Utils.findRequiredViewAsType(source, R.id.txt_to_time, "field 'txt_to_time'", TextView.class);
    target.txt_to_date = Utils.findRequiredViewAsType(source, R.id.txt_to_date, "field 'txt_to_date'", TextView.class);
    target.txt_access_fee_info = Utils.findRequiredViewAsType(source, R.id.txt_access_fee_info, "field 'txt_access_fee_info'", TextView.class);
    target.btn_confirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
  }

  /**
   * A second call finds the target already null and throws. After a successful call, the
   * activity's view fields are all null.
   */
  @Override
  public void unbind() {
    ActivityExtendBooking target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first ends this object's hold on the activity before the fields are
    // cleared.
    this.target = null;

    target.toolbar = null;
    target.toolbar_title = null;
    target.recycleView_slots = null;
    target.img_cycle = null;
    target.txt_price_value = null;
    target.txt_cycle_model = null;
    target.txt_from_time = null;
    target.txt_from_date = null;
    target.txt_to_time = null;
    target.txt_to_date = null;
    target.txt_access_fee_info = null;
    target.btn_confirm = null;
  }
}
