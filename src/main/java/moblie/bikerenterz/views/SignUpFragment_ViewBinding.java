/*
 * Connects a SignUpFragment to its inflated layout: the constructor finds ten views by id in
 * source and writes them into the fragment's fields, and unbind nulls the same fields and the
 * stored target.
 */
package moblie.bikerenterz.views;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import moblie.bikerenterz.R;

public class SignUpFragment_ViewBinding implements Unbinder {
  public SignUpFragment target;

  /**
   * Each lookup throws an exception naming the field when its id is missing or the view has
   * another type, so the layout must contain all ten views.
   */
  public SignUpFragment_ViewBinding(SignUpFragment target, View source) {
    this.target = target;

    target.mEdFname = Utils.findRequiredViewAsType(source, R.id.ed_fullname, "field 'mEdFname'", EditText.class);
    target.mEdEmail = Utils.findRequiredViewAsType(source, R.id.ed_emailid, "field 'mEdEmail'", EditText.class);
    target.mEdMobile = Utils.findRequiredViewAsType(source, R.id.ed_mobile, "field 'mEdMobile'", EditText.class);
    target.mEdPwd = Utils.findRequiredViewAsType(source, R.id.ed_pwd, "field 'mEdPwd'", EditText.class);
    target.mBtnGplus = Utils.findRequiredViewAsType(source, R.id.btn_gplus, "field 'mBtnGplus'", RelativeLayout.class);
    target.mBtnFacebook = Utils.findRequiredViewAsType(source, R.id.btn_facebook, "field 'mBtnFacebook'", RelativeLayout.class);
    target.mBtnSignUp = Utils.findRequiredViewAsType(source, R.id.btn_sign_up, "field 'mBtnSignUp'", LinearLayout.class);
    target.txt_signup = Utils.findRequiredViewAsType(source, R.id.txt_signup, "field 'txt_signup'", TextView.class);
    target.tnc_hint = Utils.findRequiredViewAsType(source, R.id.tnc_hint, "field 'tnc_hint'", TextView.class);
    target.lnr_truecaller_btn = Utils.findRequiredViewAsType(source, R.id.lnr_truecaller_btn, "field 'lnr_truecaller_btn'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SignUpFragment target = this.target;
    // A second call throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above trips on any later call.
    this.target = null;

    // After this the fragment's view fields are null until the fragment is bound again.
    target.mEdFname = null;
    target.mEdEmail = null;
    target.mEdMobile = null;
    target.mEdPwd = null;
    target.mBtnGplus = null;
    target.mBtnFacebook = null;
    target.mBtnSignUp = null;
    target.txt_signup = null;
    target.tnc_hint = null;
    target.lnr_truecaller_btn = null;
  }
}
