/*
 * Wires five views of a ShortRideHistoryFragment out of a root view and releases them again,
 * following ButterKnife's Unbinder contract. The constructor fills each fragment field by numeric
 * view id, and findRequiredViewAsType fails if a view is missing or has another type. unbind sets
 * those fields back to null and may run only once per binding.
 */
package moblie.bikerenterz.smart_commute.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ShortRideHistoryFragment_ViewBinding implements Unbinder {
  public ShortRideHistoryFragment target;

  public ShortRideHistoryFragment_ViewBinding(ShortRideHistoryFragment target, View source) {
    this.target = target;

    target.lnr_short_ride = Utils.findRequiredViewAsType(
        source, 2131362561, "field 'lnr_short_ride'", LinearLayout.class);
    target.ride_recycle_view = Utils.findRequiredViewAsType(
        source, 2131362774, "field 'ride_recycle_view'", RecyclerView.class);
    target.lnr_noBooking = Utils.findRequiredViewAsType(
        source, 2131362552, "field 'lnr_noBooking'", LinearLayout.class);
    target.linear_loader = Utils.findRequiredViewAsType(
        source, 2131362435, "field 'linear_loader'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(
        source, 2131362712, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ShortRideHistoryFragment target = this.target;
    // Because target is cleared before the fields, unbind is one-shot: a second call finds null
    // here and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lnr_short_ride = null;
    target.ride_recycle_view = null;
    target.lnr_noBooking = null;
    target.linear_loader = null;
    target.progressBar = null;
  }
}
