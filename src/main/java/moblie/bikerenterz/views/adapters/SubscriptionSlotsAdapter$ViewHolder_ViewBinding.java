/*
 * Binds a SubscriptionSlotsAdapter row holder to its views: the constructor stores the holder and
 * sets its duration TextView and slots LinearLayout from the row, and unbind clears them. unbind
 * works only once; a second call finds target null and throws.
 */
package moblie.bikerenterz.views.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SubscriptionSlotsAdapter$ViewHolder_ViewBinding implements Unbinder {
  public SubscriptionSlotsAdapter.ViewHolder target;

  public SubscriptionSlotsAdapter$ViewHolder_ViewBinding(SubscriptionSlotsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if source lacks that id or the view is not of the given class,
    // so a row layout missing either view fails here.
    target.txt_duration = Utils.findRequiredViewAsType(source, 2131363088, "field 'txt_duration'", TextView.class);
    target.linear_slots = Utils.findRequiredViewAsType(source, 2131362491, "field 'linear_slots'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SubscriptionSlotsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_duration = null;
    target.linear_slots = null;
  }
}
