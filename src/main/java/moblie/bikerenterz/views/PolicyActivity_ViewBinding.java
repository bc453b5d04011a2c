/*
 * Binds the activity's four view fields to views found by id in the given root, and clears them
 * again on unbind.
 */
package moblie.bikerenterz.views;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import moblie.bikerenterz.R;

public class PolicyActivity_ViewBinding implements Unbinder {
    public PolicyActivity target;

    public PolicyActivity_ViewBinding(PolicyActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, naming the field
        // in the message.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
        target.mWebViewPolicy = Utils.findRequiredViewAsType(source, R.id.webViewPolicy, "field 'mWebViewPolicy'", WebView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        PolicyActivity target = this.target;
        // A second unbind call throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.toolbar_title = null;
        target.mWebViewPolicy = null;
        target.mProgressBar = null;
    }
}
