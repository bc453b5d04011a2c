/*
 * Binds the slot row's checked text view into a SlotsAdapter ViewHolder and clears it again on
 * unbind.
 */
package moblie.bikerenterz.views.adapters;

import android.view.View;
import android.widget.CheckedTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SlotsAdapter$ViewHolder_ViewBinding implements Unbinder {
  public SlotsAdapter.ViewHolder viewHolder;

  public SlotsAdapter$ViewHolder_ViewBinding(SlotsAdapter.ViewHolder target, View source) {
    this.viewHolder = target;
    // Throws if the view is missing or is not a CheckedTextView.
    target.txt_item = Utils.findRequiredViewAsType(source, 2131363130, "field 'txt_item'", CheckedTextView.class);
  }

  /**
   * A second call throws, because the first call cleared the held ViewHolder.
   */
  public void unbind() {
    SlotsAdapter.ViewHolder viewHolder = this.viewHolder;
    if (viewHolder == null)
      throw new IllegalStateException("Bindings already cleared."); 
    this.viewHolder = null;
    viewHolder.txt_item = null;
  }
}
