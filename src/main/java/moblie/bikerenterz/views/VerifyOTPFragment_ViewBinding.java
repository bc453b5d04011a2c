/*
 * Binds the fragment's six view fields to their layout ids, failing when a view is missing or has
 * the wrong type, and clears them on unbind. The fragment reference is kept only so unbind knows
 * what to clear.
 */
package moblie.bikerenterz.views;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import moblie.bikerenterz.R;

public class VerifyOTPFragment_ViewBinding implements Unbinder {
	public VerifyOTPFragment fragment;

	public VerifyOTPFragment_ViewBinding(VerifyOTPFragment fragment1, View source) {
		this.fragment = fragment1;
		// Each lookup carries the field name in its error text, so a missing id reports which
		// field failed.
		fragment1.mEdOTP = Utils.findRequiredViewAsType(source, R.id.ed_otp, "field 'mEdOTP'", EditText.class);
		fragment1.mBtnVerifyOtp = Utils.findRequiredViewAsType(source, R.id.btn_verifyotp, "field 'mBtnVerifyOtp'", LinearLayout.class);
		fragment1.mTxtCounter = Utils.findRequiredViewAsType(source, R.id.txtCounter, "field 'mTxtCounter'", TextView.class);
		fragment1.mTxtOtpDesc = Utils.findRequiredViewAsType(source, R.id.txt_otp_desc, "field 'mTxtOtpDesc'", TextView.class);
		fragment1.mLayoutCounter = Utils.findRequiredViewAsType(source, R.id.layout_counter, "field 'mLayoutCounter'", LinearLayout.class);
		fragment1.txt_submit_otp = Utils.findRequiredViewAsType(source, R.id.txt_submit_otp, "field 'txt_submit_otp'", TextView.class);
	}

	@Override
	public void unbind() {
		VerifyOTPFragment fragment1 = this.fragment;
		// A cleared reference marks a second unbind, which throws instead of clearing again.
		if (fragment1 == null) {
			throw new IllegalStateException("Bindings already cleared.");
		} else {
			this.fragment = null;
			fragment1.mEdOTP = null;
			fragment1.mBtnVerifyOtp = null;
			fragment1.mTxtCounter = null;
			fragment1.mTxtOtpDesc = null;
			fragment1.mLayoutCounter = null;
			fragment1.txt_submit_otp = null;
		}
	}
}
