/*
 * Connects a WebViewActivity to its toolbar, title and payment timer views by id, and later drops
 * those references. Each lookup in the constructor fails with an exception naming the field if its
 * view is missing or is of another type; unbind may run only once, and a second call throws.
 */
package moblie.bikerenterz.ccavenue;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import moblie.bikerenterz.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  public WebViewActivity target;

  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.txt_payment_timer = Utils.findRequiredViewAsType(source, R.id.txt_payment_timer, "field 'txt_payment_timer'", TextView.class);
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.toolbar_title = null;
    target.txt_payment_timer = null;
  }
}
