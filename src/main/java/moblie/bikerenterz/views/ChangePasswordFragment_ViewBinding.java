/*
 * Binds ChangePasswordFragment's change button, two password fields, OTP field and recover text
 * from the view that onCreateView inflates and passes to ButterKnife.bind. Each lookup throws an
 * exception naming the field if the id is absent or the view has another class; in particular,
 * btn_change_pwd must be a LinearLayout. unbind clears these five fields and the fragment
 * reference, and throws IllegalStateException if called again.
 */
package moblie.bikerenterz.views;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import moblie.bikerenterz.R;

public class ChangePasswordFragment_ViewBinding implements Unbinder {
  public ChangePasswordFragment target;

  public ChangePasswordFragment_ViewBinding(ChangePasswordFragment target, View source) {
    this.target = target;

    target.mBtnChangePwd =
        Utils.findRequiredViewAsType(source, R.id.btn_change_pwd, "field 'mBtnChangePwd'", LinearLayout.class);
    target.mEdPassword =
        Utils.findRequiredViewAsType(source, R.id.ed_password, "field 'mEdPassword'", EditText.class);
    target.mEdConfirmPassword =
        Utils.findRequiredViewAsType(source, R.id.ed_cnfrm_password, "field 'mEdConfirmPassword'", EditText.class);
    target.ed_otp =
        Utils.findRequiredViewAsType(source, R.id.ed_otp, "field 'ed_otp'", EditText.class);
    target.txt_recover =
        Utils.findRequiredViewAsType(source, R.id.txt_recover, "field 'txt_recover'", TextView.class);

  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnChangePwd = null;
    target.mEdPassword = null;
    target.mEdConfirmPassword = null;
    target.ed_otp = null;
    target.txt_recover = null;

  }
}
