/*
 * Generated binding for OffersActivity. The constructor looks up the toolbar, title, WebView and
 * progress bar by id in the given root view and writes them into the activity's fields, and unbind
 * nulls the same four fields.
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

public class OffersActivity_ViewBinding implements Unbinder {
  public OffersActivity target;

  public OffersActivity_ViewBinding(OffersActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view is of
    // another type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.mWebViewOffers = Utils.findRequiredViewAsType(source, R.id.webView_offers, "field 'mWebViewOffers'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    OffersActivity target = this.target;
    // Because target is cleared first, a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.toolbar_title = null;
    target.mWebViewOffers = null;
    target.mProgressBar = null;
  }
}
