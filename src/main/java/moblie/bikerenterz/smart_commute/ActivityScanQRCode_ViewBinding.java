/*
 * Binds the six views that ActivityScanQRCode declares with BindView and releases them in unbind.
 * The constructor resolves each id against the root view and casts it. unbind checks that the
 * target is still held, drops it, then nulls the same six fields.
 */
package moblie.bikerenterz.smart_commute;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import moblie.bikerenterz.R;

@SuppressWarnings("UnusedDeclaration")
public class ActivityScanQRCode_ViewBinding implements Unbinder {
    public ActivityScanQRCode target;

    @UiThread
    public ActivityScanQRCode_ViewBinding(ActivityScanQRCode target, View source) {
        this.target = target;

        target.img_flash = Utils.findRequiredViewAsType(source, R.id.img_flash, "field 'img_flash'", ImageView.class);
        target.txt_help_qr = Utils.findRequiredViewAsType(source, R.id.txt_help_qr, "field 'txt_help_qr'", TextView.class);
        // img_close is cast to LinearLayout rather than ImageView, so the layout's close control
        // must be a LinearLayout or a subclass of it; a mismatch throws during binding.
        target.img_close = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'img_close'", LinearLayout.class);
        target.edt_cycle_number = Utils.findRequiredViewAsType(source, R.id.edt_cycle_number, "field 'edt_cycle_number'", EditText.class);
        target.bottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'bottomSheet'", LinearLayout.class);
        target.bottomSheetCoordinateLayout = Utils.findRequiredViewAsType(source, R.id.bottomSheetCoordinateLayout, "field 'bottomSheetCoordinateLayout'", CoordinatorLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityScanQRCode target = this.target;
        // A second unbind throws here, because the first one already nulled this.target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img_flash = null;
        target.txt_help_qr = null;
        target.img_close = null;
        target.edt_cycle_number = null;
        target.bottomSheet = null;
        target.bottomSheetCoordinateLayout = null;
    }
}
