/*
 * Wraps a second, themed CustomProgressDialog that does the actual showing, and this outer dialog
 * is never shown itself. The (Context, boolean) constructor creates the inner dialog with
 * CustomProgressStyle. showProgress gives it the progress_hud layout, cancel settings and a
 * centred, dimmed full-window size, then shows it. dismissProgress closes it and notifies
 * dismissListener. showProgress needs progressDialog, which only the (Context, boolean)
 * constructor sets; an instance built with (Context, int) has none.
 */
package moblie.bikerenterz.views.customviews;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.WindowManager;

import moblie.bikerenterz.R;

public class CustomProgressDialog extends Dialog {

    public CustomProgressDialog progressDialog = null;

    /**
     * Interface implemented by any class that wishes to receive the event of
     * the progress dialog being dismissed
     */
    public interface ICustomProgressDialog {
        void onDismissed();
    }

    public CustomProgressDialog(Context context, boolean isCancellable) {
        super(context);

        progressDialog = new CustomProgressDialog(context, R.style.CustomProgressStyle);
    }

    public CustomProgressDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Acts only while the inner dialog is showing. If dismiss throws, the exception is printed and
     * dismissListener is not called, because the callback follows dismiss in the same try block.
     */
    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            if (progressDialog.getContext() != null) {
                try {
                    progressDialog.dismiss();

                    if (dismissListener != null) {
                        dismissListener.onDismissed();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public ICustomProgressDialog dismissListener = null;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    }

    public CustomProgressDialog showProgress(final CharSequence title, final boolean
            cancelable, boolean isCancellable, DialogInterface.OnCancelListener cancellListener) {

        progressDialog.setTitle("");
        progressDialog.setContentView(R.layout.progress_hud);
        progressDialog.setCanceledOnTouchOutside(false);
        // isCancellable decides whether the back key can cancel the dialog; touches outside it
        // never do.
        progressDialog.setCancelable(isCancellable);

        if (cancellListener != null) {
            progressDialog.setOnCancelListener(cancellListener);
        }

        // getAttributes returns the window's own attributes object, so wmlp and params are the
        // same instance and the gravity set here is applied by setAttributes below.
        WindowManager.LayoutParams wmlp = progressDialog.getWindow().getAttributes();

        wmlp.gravity = Gravity.CENTER;

        WindowManager.LayoutParams params = progressDialog.getWindow().getAttributes();
        // 0.2 dims the content behind the dialog lightly, and MATCH_PARENT on both sides makes the
        // dialog window cover the whole screen.
        params.dimAmount = 0.2f;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        progressDialog.getWindow().setAttributes(params);

        progressDialog.show();
        return progressDialog;
    }
}
