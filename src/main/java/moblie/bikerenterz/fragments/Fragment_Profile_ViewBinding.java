/*
 * Binds the Fragment_Profile layout's views and click handlers, and removes them again in unbind.
 * Fields are looked up by id and cast to their declared types. Three clickable views are kept in
 * this binding so unbind can detach their listeners. Each click listener forwards to a fragment
 * method: change password, complete KYC, or update profile.
 */
package moblie.bikerenterz.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import moblie.bikerenterz.R;

public class Fragment_Profile_ViewBinding implements Unbinder {
  public Fragment_Profile target;

  /**
   * Kept only so unbind can remove the listener it installed.
   */
  public View changePasswordView;

  public View completeKycView;

  public View updateProfileView;

  public Fragment_Profile_ViewBinding(final Fragment_Profile target, View source) {
    this.target = target;

    View view;
    target.profile_image = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profile_image'", ImageView.class);
    target.txt_user_name = Utils.findRequiredViewAsType(source, R.id.txt_user_name, "field 'txt_user_name'", TextView.class);
    target.txt_onn_credit = Utils.findRequiredViewAsType(source, R.id.txt_onn_credit, "field 'txt_onn_credit'", TextView.class);
    target.mEdFname = Utils.findRequiredViewAsType(source, R.id.mEdFname, "field 'mEdFname'", EditText.class);
    target.mEdLname = Utils.findRequiredViewAsType(source, R.id.mEdLname, "field 'mEdLname'", EditText.class);
    target.mEdEmail = Utils.findRequiredViewAsType(source, R.id.mEdEmail, "field 'mEdEmail'", EditText.class);
    target.mEdMobile = Utils.findRequiredViewAsType(source, R.id.mEdMobile, "field 'mEdMobile'", EditText.class);
    // This view is both a field and a click target, so it is found once as a plain View, cast for
    // the field, then given the listener.
    view = Utils.findRequiredView(source, R.id.relative_change_password, "field 'relative_change_password' and method 'changePassword'");
    target.relative_change_password = Utils.castView(view, R.id.relative_change_password, "field 'relative_change_password'", RelativeLayout.class);
    changePasswordView = view;
    // DebouncingOnClickListener forwards a click to changePassword and ignores repeat clicks
    // arriving in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_complete_kyc, "field 'relative_complete_kyc' and method 'completeKYC'");
    target.relative_complete_kyc = Utils.castView(view, R.id.relative_complete_kyc, "field 'relative_complete_kyc'", RelativeLayout.class);
    completeKycView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.completeKYC();
      }
    });
    // The update button has no field in the fragment, only its click handler, so it is found
    // without a cast.
    view = Utils.findRequiredView(source, R.id.update_profile_button, "method 'updateProfile'");
    updateProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateProfile();
      }
    });
  }

  @Override
  public void unbind() {
    Fragment_Profile target = this.target;
    // A second unbind throws, because target was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profile_image = null;
    target.txt_user_name = null;
    target.txt_onn_credit = null;
    target.mEdFname = null;
    target.mEdLname = null;
    target.mEdEmail = null;
    target.mEdMobile = null;
    target.relative_change_password = null;
    target.relative_complete_kyc = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the fragment.
    changePasswordView.setOnClickListener(null);
    changePasswordView = null;
    completeKycView.setOnClickListener(null);
    completeKycView = null;
    updateProfileView.setOnClickListener(null);
    updateProfileView = null;
  }
}
