/*
 * Assigns the fragment's WebView and progress bar fields from views found by id, and clears them
 * again on unbind.
 */
package moblie.bikerenterz.views;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import moblie.bikerenterz.R;

public class PolicyFragment_ViewBinding implements Unbinder {
    public PolicyFragment target;

    public PolicyFragment_ViewBinding(PolicyFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, naming the field
        // in the message.
        target.mWebViewPolicy = Utils.findRequiredViewAsType(source, R.id.webViewPolicy, "field 'mWebViewPolicy'", WebView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        PolicyFragment target = this.target;
        // A second unbind call throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebViewPolicy = null;
        target.mProgressBar = null;
    }
}
