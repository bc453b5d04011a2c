/*
 * Holds the ButterKnife bindings for ActivityWalletVerifyOTP: the constructor looks up each view
 * in source by id and stores it in the activity's public fields, and unbind clears them again.
 * Utils.findRequiredViewAsType throws if an id is missing from the layout or its view is not of
 * the given class, naming the quoted field in the message.
 */
package moblie.bikerenterz.views;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import moblie.bikerenterz.R;

public class ActivityWalletVerifyOTP_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as cleared.
   */
  public ActivityWalletVerifyOTP target;

  /**
   * Fields are assigned in a different order from the activity's declarations, but each lookup
   * stands alone, so the order has no effect.
   */
  public ActivityWalletVerifyOTP_ViewBinding(ActivityWalletVerifyOTP target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.ed_otp = Utils.findRequiredViewAsType(source, R.id.ed_otp, "field 'ed_otp'", EditText.class);
    target.btn_verify_otp = Utils.findRequiredViewAsType(source, R.id.btn_verify_otp, "field 'btn_verify_otp'", Button.class);
    target.txt_wallet_name = Utils.findRequiredViewAsType(source, R.id.txt_wallet_name, "field 'txt_wallet_name'", TextView.class);
    target.txt_wallet_mobile_number = Utils.findRequiredViewAsType(source, R.id.txt_wallet_mobile_number, "field 'txt_wallet_mobile_number'", TextView.class);
    target.img_wallet_logo = Utils.findRequiredViewAsType(source, R.id.img_wallet_logo, "field 'img_wallet_logo'", ImageView.class);
    target.linear_resend_otp = Utils.findRequiredViewAsType(source, R.id.linear_resend_otp, "field 'linear_resend_otp'", LinearLayout.class);
    target.mTxtCounter = Utils.findRequiredViewAsType(source, R.id.txtCounter, "field 'mTxtCounter'", TextView.class);
    target.mLayoutCounter = Utils.findRequiredViewAsType(source, R.id.layoutCounter, "field 'mLayoutCounter'", LinearLayout.class);
    target.txt_resend_otp = Utils.findRequiredViewAsType(source, R.id.txt_resend_otp, "field 'txt_resend_otp'", TextView.class);
  }

  /**
   * A second call fails loudly instead of doing nothing.
   */
  @Override
  public void unbind() {
    ActivityWalletVerifyOTP target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is detached before its fields are nulled, so the guard above trips on any later
    // call.
    this.target = null;

    target.toolbar = null;
    target.toolbar_title = null;
    target.ed_otp = null;
    target.btn_verify_otp = null;
    target.txt_wallet_name = null;
    target.txt_wallet_mobile_number = null;
    target.img_wallet_logo = null;
    target.linear_resend_otp = null;
    target.mTxtCounter = null;
    target.mLayoutCounter = null;
    target.txt_resend_otp = null;
  }
}
