/*
 * Looks up MainActivity's bottom-bar LinearLayout in the given root view when constructed, and
 * clears that field in unbind; construction fails if the layout has no view with that id.
 */
package moblie.bikerenterz.views;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import moblie.bikerenterz.R;

public class MainActivity_ViewBinding implements Unbinder
{
    public MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;
        target.linear_bottom_background = Utils.findRequiredViewAsType(source, R.id.linear_bottom_background, "field 'linear_bottom_background'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind throws, because the first one has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.linear_bottom_background = null;
    }
}
