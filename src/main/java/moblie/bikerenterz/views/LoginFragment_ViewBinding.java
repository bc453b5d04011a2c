/*
 * Fills LoginFragment's eleven view fields from the inflated layout and nulls them on unbind.
 * ButterKnife.bind finds this class by the fragment's class name plus the _ViewBinding suffix, and
 * the fragment keeps the returned Unbinder.
 */
package moblie.bikerenterz.views;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import moblie.bikerenterz.R;

public class LoginFragment_ViewBinding implements Unbinder {
    public LoginFragment target;

    public LoginFragment_ViewBinding(LoginFragment target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing or the view has another type, and the
        // quoted field name goes into that error message.
        target.mEdUsername = Utils.findRequiredViewAsType(source, R.id.ed_email, "field 'mEdUsername'", EditText.class);
        target.mEdPassword = Utils.findRequiredViewAsType(source, R.id.ed_pwd, "field 'mEdPassword'", EditText.class);
        target.mBtnGplus = Utils.findRequiredViewAsType(source, R.id.lnr_gplus, "field 'mBtnGplus'", RelativeLayout.class);
        target.mBtnFacebook = Utils.findRequiredViewAsType(source, R.id.lnr_fb, "field 'mBtnFacebook'", RelativeLayout.class);
        target.mBtnLogin = Utils.findRequiredViewAsType(source, R.id.btn_signin, "field 'mBtnLogin'", LinearLayout.class);
        target.mTxtForgotPwd = Utils.findRequiredViewAsType(source, R.id.txt_forgot_pwd, "field 'mTxtForgotPwd'", TextView.class);
        target.visible_butt = Utils.findRequiredViewAsType(source, R.id.btn_visible, "field 'visible_butt'", ImageView.class);
        target.invisible_butt = Utils.findRequiredViewAsType(source, R.id.btn_invisible, "field 'invisible_butt'", ImageView.class);
        target.lnr_truecaller_btn = Utils.findRequiredViewAsType(source, R.id.broadcast_truecaller, "field 'lnr_truecaller_btn'", RelativeLayout.class);
        // Optional lookup: txt_signUp_msg stays null when the layout has no txt_sign_upmsg, while
        // every other field here is required.
        target.txt_signUp_msg = Utils.findOptionalViewAsType(source, R.id.txt_sign_upmsg, "field 'txt_signUp_msg'", TextView.class);
        target.txt_sign_in = Utils.findRequiredViewAsType(source, R.id.txt_sign_in, "field 'txt_sign_in'", TextView.class);
    }

    @Override
    public void unbind() {
        LoginFragment target = this.target;
        // target is cleared before the fields, so a second unbind call throws instead of running
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEdUsername = null;
        target.mEdPassword = null;
        target.mBtnGplus = null;
        target.mBtnFacebook = null;
        target.mBtnLogin = null;
        target.mTxtForgotPwd = null;
        target.visible_butt = null;
        target.invisible_butt = null;
        target.lnr_truecaller_btn = null;
        target.txt_signUp_msg = null;
        target.txt_sign_in = null;
    }
}
