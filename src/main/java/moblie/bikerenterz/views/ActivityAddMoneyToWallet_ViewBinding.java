/*
 * Wires thirteen views of the add-money screen into the public fields of an
 * ActivityAddMoneyToWallet. The constructor looks each id up under source, casts the view to the
 * class given and assigns it, and unbind nulls the same fields. The calls must come in that order,
 * and unbind works only once: a second call finds target already null and throws.
 */
package moblie.bikerenterz.views;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import moblie.bikerenterz.R;

/**
 * Binds ActivityAddMoneyToWallet's @BindView fields to their views by id, and clears them on unbind.
 */
public class ActivityAddMoneyToWallet_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind and is null afterwards, which is how unbind
   * detects a repeated call.
   */
  public ActivityAddMoneyToWallet target;

  public ActivityAddMoneyToWallet_ViewBinding(final ActivityAddMoneyToWallet target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing under source or the view is not of the class
    // passed, and the quoted field name appears only in that error. Lookups that ran before a
    // failure have already filled their fields.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.edt_add_money = Utils.findRequiredViewAsType(source, R.id.edt_add_money, "field 'edt_add_money'", EditText.class);
    target.btn_add_money = Utils.findRequiredViewAsType(source, R.id.btn_add_money, "field 'btn_add_money'", Button.class);
    target.webview_add_money = Utils.findRequiredViewAsType(source, R.id.webview_add_money, "field 'webview_add_money'", WebView.class);
    target.relative_webview = Utils.findRequiredViewAsType(source, R.id.relative_webview, "field 'relative_webview'", RelativeLayout.class);
    target.linear_add_money = Utils.findRequiredViewAsType(source, R.id.linear_add_money, "field 'linear_add_money'", LinearLayout.class);
    target.img_wallet_logo = Utils.findRequiredViewAsType(source, R.id.img_wallet_logo, "field 'img_wallet_logo'", ImageView.class);
    target.txt_wallet_balance = Utils.findRequiredViewAsType(source, R.id.txt_wallet_balance, "field 'txt_wallet_balance'", TextView.class);
    target.txt_cart = Utils.findRequiredViewAsType(source, R.id.txt_cart, "field 'txt_cart'", TextView.class);
    target.txt_cart_value = Utils.findRequiredViewAsType(source, R.id.txt_cart_value, "field 'txt_cart_value'", TextView.class);
    target.lnr_main_layout = Utils.findRequiredViewAsType(source, R.id.lnr_main_layout, "field 'lnr_main_layout'", LinearLayout.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    // The field name and the id differ here, so renaming either side means editing this line by
    // hand.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.my_progress_bar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ActivityAddMoneyToWallet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call fails the check above.
    this.target = null;

    target.toolbar = null;
    target.edt_add_money = null;
    target.btn_add_money = null;
    target.webview_add_money = null;
    target.relative_webview = null;
    target.linear_add_money = null;
    target.img_wallet_logo = null;
    target.txt_wallet_balance = null;
    target.txt_cart = null;
    target.txt_cart_value = null;
    target.lnr_main_layout = null;
    target.toolbar_title = null;
    target.mProgressBar = null;
  }
}
