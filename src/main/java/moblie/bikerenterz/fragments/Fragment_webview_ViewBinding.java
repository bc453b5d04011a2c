/*
 * Binds the four Fragment_webview views by id, failing at construction if any is missing or of
 * another type, and nulls them again in unbind. A binding can be unbound only once.
 */
package moblie.bikerenterz.fragments;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import moblie.bikerenterz.R;

public class Fragment_webview_ViewBinding implements Unbinder {
  public Fragment_webview target;

  public Fragment_webview_ViewBinding(Fragment_webview target, View source) {
    this.target = target;

    target.mWebViewPolicy = Utils.findRequiredViewAsType(source, R.id.mWebViewPolicy, "field 'mWebViewPolicy'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.mProgressBar, "field 'mProgressBar'", ProgressBar.class);
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.img_cancel = Utils.findRequiredViewAsType(source, R.id.img_cancel, "field 'img_cancel'", ImageView.class);
  }

  @Override
  public void unbind() {
    Fragment_webview target = this.target;
    // A null target means the bindings were already cleared by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebViewPolicy = null;
    target.mProgressBar = null;
    target.txt_title = null;
    target.img_cancel = null;
  }
}
