/*
 * Connects ActivityUserProfile to its inflated layout. The constructor looks up seven display
 * views and three clickable views by id and stores them in the activity's public fields. Utils
 * throws when a required view is missing or has the wrong type. Six clicks are routed to activity
 * methods, each through a DebouncingOnClickListener, which collapses rapid repeated taps into one
 * call. unbind reverses all of this: it clears the stored target, nulls each bound field and
 * detaches each listener, and a second call throws.
 */
package moblie.bikerenterz.views;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import moblie.bikerenterz.R;

public class ActivityUserProfile_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null means the bindings have already been
     * released.
     */
    public ActivityUserProfile target;

    /**
     * The six clickable views are kept here, alongside the target, so that they can be reached
     * after binding.
     */
    public View changePasswordView;

    public View completeKycView;

    public View cancelView;

    public View updateProfileView;

    public View uploadLicenceView;

    public View uploadIdCardView;

    /**
     * source must be the root view that holds every id looked up here, or the first missing one
     * throws.
     */
    public ActivityUserProfile_ViewBinding(ActivityUserProfile target, View source) {
        this.target = target;

        target.profile_image = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profile_image'", ImageView.class);
        target.txt_user_name = Utils.findRequiredViewAsType(source, R.id.txt_user_name, "field 'txt_user_name'", TextView.class);
        target.txt_onn_credit = Utils.findRequiredViewAsType(source, R.id.txt_onn_credit, "field 'txt_onn_credit'", TextView.class);
        target.mEdFname = Utils.findRequiredViewAsType(source, R.id.input_fname, "field 'mEdFname'", EditText.class);
        target.mEdLname = Utils.findRequiredViewAsType(source, R.id.input_lname, "field 'mEdLname'", EditText.class);
        target.mEdEmail = Utils.findRequiredViewAsType(source, R.id.input_email, "field 'mEdEmail'", EditText.class);
        target.mEdMobile = Utils.findRequiredViewAsType(source, R.id.input_mobile, "field 'mEdMobile'", EditText.class);
        // This view both fills a field and gets a click handler, so it is found once, then cast,
        // and the description names both uses for the error message.
        View view = Utils.findRequiredView(source, R.id.relative_change_password, "field 'relative_change_password' and method 'changePassword'");
        target.relative_change_password = Utils.castView(view, R.id.relative_change_password, "field 'relative_change_password'", RelativeLayout.class);
        changePasswordView = view;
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
        view = Utils.findRequiredView(source, R.id.img_cancel, "field 'img_cancel' and method 'backButton'");
        target.img_cancel = Utils.castView(view, R.id.img_cancel, "field 'img_cancel'", ImageView.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backButton();
            }
        });
        // The last three views only receive click handlers and the activity keeps no field for
        // them, so the references stored here are what unbind uses to detach them.
        view = Utils.findRequiredView(source, R.id.txt_update_profile, "method 'updateProfile'");
        updateProfileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.updateProfile();
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_upload_licence, "method 'uploadLicence'");
        uploadLicenceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.uploadLicence();
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_upload_id_card, "method 'uploadIdCard'");
        uploadIdCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.uploadIdCard();
            }
        });
    }

    @Override
    public void unbind() {
        ActivityUserProfile target = this.target;
        // target is nulled on the first call, so a second call fails here instead of touching
        // views again.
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
        target.img_cancel = null;

        // Removing the listeners drops the handlers that point back to the activity, so the views
        // no longer reach it.
        changePasswordView.setOnClickListener(null);
        changePasswordView = null;
        completeKycView.setOnClickListener(null);
        completeKycView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        updateProfileView.setOnClickListener(null);
        updateProfileView = null;
        uploadLicenceView.setOnClickListener(null);
        uploadLicenceView = null;
        uploadIdCardView.setOnClickListener(null);
        uploadIdCardView = null;
    }
}
