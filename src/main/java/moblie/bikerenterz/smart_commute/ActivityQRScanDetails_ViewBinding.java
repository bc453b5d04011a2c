/*
 * Fills the six view fields of an ActivityQRScanDetails from a root view and clears them again on
 * unbind. The constructor looks up each id and casts the view to the field's type. unbind nulls
 * the same six fields and drops the target, so a second unbind throws.
 */
package moblie.bikerenterz.smart_commute;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import moblie.bikerenterz.R;

public class ActivityQRScanDetails_ViewBinding implements Unbinder {
    public ActivityQRScanDetails target;

    @UiThread
    public ActivityQRScanDetails_ViewBinding(ActivityQRScanDetails target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from source or the view is not of the
        // stated class, so the layout must contain all six ids with matching types.
        target.txt_retry_btn = Utils.findRequiredViewAsType(source, R.id.txt_retry_btn, "field 'txt_retry_btn'", TextView.class);
        target.txt_error_msg = Utils.findRequiredViewAsType(source, R.id.txt_error_msg, "field 'txt_error_msg'", TextView.class);
        target.img_close_qr = Utils.findRequiredViewAsType(source, R.id.img_close_qr, "field 'img_close_qr'", ImageView.class);
        target.txt_done_btn = Utils.findRequiredViewAsType(source, R.id.txt_done_btn, "field 'txt_done_btn'", TextView.class);
        target.layout_qr_error = Utils.findRequiredViewAsType(source, R.id.layout_qr_error, "field 'layout_qr_error'", LinearLayout.class);
        target.lnr_qr_scan_success = Utils.findRequiredViewAsType(source, R.id.lnr_qr_scan_success, "field 'lnr_qr_scan_success'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityQRScanDetails target = this.target;
        // A null target means unbind already ran, so a repeated call fails loudly here instead of
        // passing unnoticed.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txt_retry_btn = null;
        target.txt_error_msg = null;
        target.img_close_qr = null;
        target.txt_done_btn = null;
        target.layout_qr_error = null;
        target.lnr_qr_scan_success = null;
    }
}
