/*
 * Binds the three views of EnterNumberFragment from an inflated layout and later clears them. The
 * constructor fills the target's fields by id; unbind sets them to null and can succeed only once.
 */
package moblie.bikerenterz.views;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import moblie.bikerenterz.R;

public class EnterNumberFragment_ViewBinding implements Unbinder {
  public EnterNumberFragment target;

  public EnterNumberFragment_ViewBinding(EnterNumberFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field.
    target.mBtnGenerateOtp = Utils.findRequiredViewAsType(source, R.id.generate_otp, "field 'mBtnGenerateOtp'", LinearLayout.class);
    target.mEdPhoneNo = Utils.findRequiredViewAsType(source, R.id.ed_phone_no, "field 'mEdPhoneNo'", EditText.class);
    target.txt_generate_otp = Utils.findRequiredViewAsType(source, R.id.text_generate_otp, "field 'txt_generate_otp'", TextView.class);
  }

  @Override
  public void unbind() {
    EnterNumberFragment target = this.target;
    // A second unbind throws IllegalStateException because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnGenerateOtp = null;
    target.mEdPhoneNo = null;
    target.txt_generate_otp = null;
  }
}
