/*
 * Binds the toolbar, its title text and the ride list of ActivityShareRideHistory from a root
 * view, and clears all three on unbind. A second unbind throws, because the target has already
 * been dropped.
 */
package moblie.bikerenterz.smart_commute;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import moblie.bikerenterz.R;

public class ActivityShareRideHistory_ViewBinding implements Unbinder {
    public ActivityShareRideHistory target;

    @UiThread
    public ActivityShareRideHistory_ViewBinding(ActivityShareRideHistory target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view has a different class,
        // so the layout must contain all three ids with matching types.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
        target.recyclerView_rides = Utils.findRequiredViewAsType(source, R.id.recyclerView_rides, "field 'recyclerView_rides'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityShareRideHistory target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.toolbar_title = null;
        target.recyclerView_rides = null;
    }
}
