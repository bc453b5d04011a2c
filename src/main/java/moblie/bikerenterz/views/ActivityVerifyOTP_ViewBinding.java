/*
 * Binds the cancel image of ActivityVerifyOTP into its img_cancel field, throwing if the view is
 * missing, and unbind clears that field once, throwing on any repeated call.
 */
package moblie.bikerenterz.views;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import moblie.bikerenterz.R;

public class ActivityVerifyOTP_ViewBinding implements Unbinder {
    public ActivityVerifyOTP target;

    public ActivityVerifyOTP_ViewBinding(ActivityVerifyOTP target, View source) {
        this.target = target;

        target.img_cancel = Utils.findRequiredViewAsType(source, R.id.img_cancel, "field 'img_cancel'", ImageView.class);
    }

    @Override
    public void unbind() {
        ActivityVerifyOTP target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img_cancel = null;
    }
}
