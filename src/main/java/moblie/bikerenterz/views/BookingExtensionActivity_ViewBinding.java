/*
 * Binds BookingExtensionActivity's toolbar, title TextView and RecyclerView from the given root
 * view into the activity's public fields, and throws if any id is missing or belongs to another
 * widget class. unbind clears those three fields and the activity reference; a second call throws
 * IllegalStateException because the target is already null.
 */
package moblie.bikerenterz.views;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import moblie.bikerenterz.R;

public class BookingExtensionActivity_ViewBinding implements Unbinder {
  public BookingExtensionActivity target;

  public BookingExtensionActivity_ViewBinding(BookingExtensionActivity target, View source) {
    this.target = target;

    target.toolbar =
        Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbar_title =
        Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.recyclerList =
        Utils.findRequiredViewAsType(source, R.id.recyclerList, "field 'recyclerList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookingExtensionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbar_title = null;
    target.recyclerList = null;
  }
}
