/*
 * Connects the four view fields of PhonePeWebviewActivity to the views with matching ids in the
 * given root view, and sets those fields back to null on unbind.
 */
package moblie.bikerenterz.views;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import moblie.bikerenterz.R;

public class PhonePeWebviewActivity_ViewBinding implements Unbinder {
  public PhonePeWebviewActivity target;

  /**
   * Each lookup is required: a missing id or a view of the wrong type makes findRequiredViewAsType
   * throw, with the field name in the message.
   */
  public PhonePeWebviewActivity_ViewBinding(PhonePeWebviewActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.txt_payment_timer = Utils.findRequiredViewAsType(source, R.id.txt_payment_timer, "field 'txt_payment_timer'", TextView.class);
    target.mWebViewPolicy = Utils.findRequiredViewAsType(source, R.id.mWebViewPolicy, "field 'mWebViewPolicy'", WebView.class);
  }

  /**
   * A second call throws IllegalStateException, because the first call sets target to null; after
   * unbinding, the activity's view fields are null.
   */
  @Override
  public void unbind() {
    PhonePeWebviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.toolbar_title = null;
    target.txt_payment_timer = null;
    target.mWebViewPolicy = null;
  }
}
