/*
 * Binds the three view fields of UPIActivity from the given root view by id.
 * Utils.findRequiredViewAsType fails if a view is missing or has the wrong type. unbind clears
 * those fields and the target.
 */
package moblie.bikerenterz.views;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import moblie.bikerenterz.R;

public class UPIActivity_ViewBinding implements Unbinder {
    public UPIActivity target;

    public UPIActivity_ViewBinding(UPIActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
        target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
        target.txt_check_status = Utils.findRequiredViewAsType(source, R.id.txt_check_status, "field 'txt_check_status'", TextView.class);
    }

    @Override
    public void unbind() {
        // Returns early on a repeated call, because the first call already set target to null.
        if (target == null) {
            return;
        }
        target.mToolbar = null;
        target.toolbar_title = null;
        target.txt_check_status = null;
        target = null;
    }
}
