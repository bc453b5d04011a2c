/*
 * Shows and hides a progress overlay with the calendar layout, using the CustomProgressDialog held
 * in progressDialog rather than this dialog itself. The constructor creates that inner dialog with
 * CustomProgressStyle. showProgress sets its layout, cancel behaviour and a centred, dimmed
 * full-window size before showing it. dismissProgress closes it only while it is showing. Unlike
 * CustomProgressDialog, it raises no dismissal callback.
 */
package moblie.bikerenterz.views.customviews;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.WindowManager;

import moblie.bikerenterz.R;

public class CustomProgressDialog_Calendar extends Dialog {

    public CustomProgressDialog progressDialog = null;

    public CustomProgressDialog_Calendar(Context context, boolean isCancellable) {
        super(context);

        progressDialog = new CustomProgressDialog(context, R.style.CustomProgressStyle);
    }

    public void dismissProgress() {
        if(progressDialog != null && progressDialog.isShowing()) {
            if(progressDialog.getContext() != null) {
                try {
                    // A failure in dismiss is caught and printed, so callers never see an
                    // exception from this method.
                    progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    }

    public CustomProgressDialog showProgress(final CharSequence title, final boolean
            cancelable, boolean isCancellable, DialogInterface.OnCancelListener cancellListener) {

        progressDialog.setTitle("");
        progressDialog.setContentView(R.layout.progress_hud_calendar);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(isCancellable);

        if (cancellListener != null) {
            progressDialog.setOnCancelListener(cancellListener);
        }

        // wmlp and params refer to the same window attributes object, so the gravity set on wmlp
        // takes effect at the setAttributes call below.
        WindowManager.LayoutParams wmlp = progressDialog.getWindow().getAttributes();

        wmlp.gravity = Gravity.CENTER;

        WindowManager.LayoutParams params = progressDialog.getWindow().getAttributes();
        params.dimAmount = 0.2f;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        progressDialog.getWindow().setAttributes(params);

        progressDialog.show();
        return progressDialog;
    }
}
