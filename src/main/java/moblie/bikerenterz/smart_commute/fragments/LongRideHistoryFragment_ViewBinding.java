/*
 * Connects each @BindView field of LongRideHistoryFragment to the view with the matching id under
 * the given root, and clears those fields again in unbind. Utils.findRequiredViewAsType throws
 * when a view is missing or has the wrong class, naming the field in its message. A layout change
 * that drops one of these ids therefore fails at bind time.
 */
package moblie.bikerenterz.smart_commute.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import moblie.bikerenterz.R;

public class LongRideHistoryFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  public LongRideHistoryFragment target;

  public LongRideHistoryFragment_ViewBinding(LongRideHistoryFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.layout_noBooking = Utils.findRequiredViewAsType(source, R.id.layout_noBooking, "field 'layout_noBooking'", LinearLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.linear_loader = Utils.findRequiredViewAsType(source, R.id.linear_loader, "field 'linear_loader'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    LongRideHistoryFragment target = this.target;
    // A second unbind call throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbar_title = null;
    target.layout_noBooking = null;
    target.rvList = null;
    target.linear_loader = null;
    target.progressBar = null;
  }
}
