/*
 * Binds the eight views of FilterActivity from its root view and later clears them. The
 * constructor fills each target field by id and checks the view type. unbind sets the same fields
 * to null and drops the target, so a second call fails.
 */
package moblie.bikerenterz.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import moblie.bikerenterz.R;

public class FilterActivity_ViewBinding implements Unbinder {
  public FilterActivity target;

  public FilterActivity_ViewBinding(FilterActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, and the
    // message names the field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.recyclerview_vehicle_type = Utils.findRequiredViewAsType(source, R.id.recyclerview_vehicle_type, "field 'recyclerview_vehicle_type'", RecyclerView.class);
    target.recyclerview_model = Utils.findRequiredViewAsType(source, R.id.recyclerview_model, "field 'recyclerview_model'", RecyclerView.class);
    target.recyclerview_manufacture = Utils.findRequiredViewAsType(source, R.id.recyclerview_manufacture, "field 'recyclerview_manufacture'", RecyclerView.class);
    target.linear_cancel = Utils.findRequiredViewAsType(source, R.id.linear_cancel, "field 'linear_cancel'", LinearLayout.class);
    target.linear_done = Utils.findRequiredViewAsType(source, R.id.linear_done, "field 'linear_done'", LinearLayout.class);
    target.toolbar_clear_filter = Utils.findRequiredViewAsType(source, R.id.toolbar_clear_filter, "field 'toolbar_clear_filter'", TextView.class);
  }

  @Override
  public void unbind() {
    FilterActivity target = this.target;
    // Guards against unbind being called again after the target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored reference is cleared before the fields, so the guard above catches any later
    // call.
    this.target = null;

    // Only the bound view fields are set to null; the adapters and the static selection lists are
    // left as they are.
    target.toolbar = null;
    target.toolbar_title = null;
    target.recyclerview_vehicle_type = null;
    target.recyclerview_model = null;
    target.recyclerview_manufacture = null;
    target.linear_cancel = null;
    target.linear_done = null;
    target.toolbar_clear_filter = null;
  }
}
