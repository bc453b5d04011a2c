/*
 * Connects each view field of a SmartRideHistoryAdapter.ViewHolder to a view inside a row layout,
 * and later clears those fields. The constructor looks up each view in the given source by numeric
 * id, casts it to the expected widget type and stores it directly on the holder. unbind then nulls
 * the same fields and its own holder reference. The constructor must run first, and unbind may run
 * only once per binding object, because a second call finds the holder already cleared.
 */
package moblie.bikerenterz.views.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Keeps the holder from construction until unbind, and uses a null holder to mark a binding that
 * has already been cleared.
 */
public class SmartRideHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set once in the constructor and nulled in unbind. unbind reads its null state to detect a
   * repeated call.
   */
  public SmartRideHistoryAdapter.ViewHolder holder;

  /**
   * Each lookup goes through Utils.findRequiredViewAsType, which fails with an exception when the
   * id is not found in source. The row layout must therefore contain all twenty-five views, each
   * of the type given by the class argument.
   */
  public SmartRideHistoryAdapter$ViewHolder_ViewBinding(SmartRideHistoryAdapter.ViewHolder holder, View source) {

    this.holder = holder;

    // The quoted field text only appears in the failure message. The numeric id and the class
    // argument decide which view is found and what type it is cast to.
    holder.txt_order_id_type = Utils.findRequiredViewAsType(source, 2131363178, "field 'txt_order_id_type'", TextView.class);

    holder.txt_order_id = Utils.findRequiredViewAsType(source, 2131363176, "field 'txt_order_id'", TextView.class);

    holder.txt_origin_destination = Utils.findRequiredViewAsType(source, 2131363179, "field 'txt_origin_destination'", TextView.class);

    holder.txt_bike_price = Utils.findRequiredViewAsType(source, 2131363016, "field 'txt_bike_price'", TextView.class);

    holder.txt_status = Utils.findRequiredViewAsType(source, 2131363271, "field 'txt_status'", TextView.class);

    // These ids must belong to LinearLayout views in the row layout, because the typed lookup
    // casts them to that class.
    holder.order_type_ll_short = Utils.findRequiredViewAsType(source, 2131362659, "field 'order_type_ll_short'", LinearLayout.class);

    holder.order_type_ll_long = Utils.findRequiredViewAsType(source, 2131362658, "field 'order_type_ll_long'", LinearLayout.class);

    holder.linear_outstanding = Utils.findRequiredViewAsType(source, 2131362453, "field 'linear_outstanding'", LinearLayout.class);

    holder.txt_outstanding_amount = Utils.findRequiredViewAsType(source, 2131363183, "field 'txt_outstanding_amount'", TextView.class);

    // The only Button bound here. The holder attaches its own click listener to it after binding
    // completes.
    holder.btn_pay_outstanding_amount = Utils.findRequiredViewAsType(source, 2131361959, "field 'btn_pay_outstanding_amount'", Button.class);

    holder.txt_from_date_short_ride = Utils.findRequiredViewAsType(source, 2131363121, "field 'txt_from_date_short_ride'", TextView.class);

    holder.txt_from_time_short_ride = Utils.findRequiredViewAsType(source, 2131363123, "field 'txt_from_time_short_ride'", TextView.class);

    holder.txt_to_time_short_ride = Utils.findRequiredViewAsType(source, 2131363304, "field 'txt_to_time_short_ride'", TextView.class);

    holder.txt_from_date = Utils.findRequiredViewAsType(source, 2131363119, "field 'txt_from_date'", TextView.class);

    holder.txt_to_date = Utils.findRequiredViewAsType(source, 2131363301, "field 'txt_to_date'", TextView.class);

    holder.linear_renew = Utils.findRequiredViewAsType(source, 2131362474, "field 'linear_renew'", LinearLayout.class);

    holder.txt_renew_extend = Utils.findRequiredViewAsType(source, 2131363227, "field 'txt_renew_extend'", TextView.class);

    holder.linear_rerent_info = Utils.findRequiredViewAsType(source, 2131362476, "field 'linear_rerent_info'", LinearLayout.class);

    holder.txt_details_options = Utils.findRequiredViewAsType(source, 2131363084, "field 'txt_details_options'", TextView.class);

    holder.txt_total_cashback = Utils.findRequiredViewAsType(source, 2131363307, "field 'txt_total_cashback'", TextView.class);

    holder.linear_confirm_completed = Utils.findRequiredViewAsType(source, 2131362412, "field 'linear_confirm_completed'", LinearLayout.class);

    holder.linear_ongoing = Utils.findRequiredViewAsType(source, 2131362449, "field 'linear_ongoing'", LinearLayout.class);

    holder.linear_cancelled = Utils.findRequiredViewAsType(source, 2131362408, "field 'linear_cancelled'", LinearLayout.class);

    holder.long_ride_linear_view = Utils.findRequiredViewAsType(source, 2131362576, "field 'long_ride_linear_view'", LinearLayout.class);

    holder.short_ride_time_card_view = Utils.findRequiredViewAsType(source, 2131362845, "field 'short_ride_time_card_view'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading the field into a local first keeps the holder reachable after the field is cleared,
    // so its view fields can still be nulled.
    SmartRideHistoryAdapter.ViewHolder holder = this.holder;
    // A second unbind on the same object finds the field already null and throws, so each binding
    // must be unbound exactly once.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Dropping the reference before nulling the fields marks this binding as cleared, which is the
    // state the null check above relies on.
    this.holder = null;

    // Nulls the same twenty-five fields the constructor set, so after unbind the holder keeps no
    // references to the row's views.
    holder.txt_order_id_type = null;
    holder.txt_order_id = null;
    holder.txt_origin_destination = null;
    holder.txt_bike_price = null;
    holder.txt_status = null;
    holder.order_type_ll_short = null;
    holder.order_type_ll_long = null;
    holder.linear_outstanding = null;
    holder.txt_outstanding_amount = null;
    holder.btn_pay_outstanding_amount = null;
    holder.txt_from_date_short_ride = null;
    holder.txt_from_time_short_ride = null;
    holder.txt_to_time_short_ride = null;
    holder.txt_from_date = null;
    holder.txt_to_date = null;
    holder.linear_renew = null;
    holder.txt_renew_extend = null;
    holder.linear_rerent_info = null;
    holder.txt_details_options = null;
    holder.txt_total_cashback = null;
    holder.linear_confirm_completed = null;
    holder.linear_ongoing = null;
    holder.linear_cancelled = null;
    holder.long_ride_linear_view = null;
    holder.short_ride_time_card_view = null;
  }
}
