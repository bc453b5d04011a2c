/*
 * Binds the views of LicenseVerificationScreen's layout to that activity's public fields and
 * clears them, in the same pattern as the receipt screen's binding class. The constructor looks up
 * each id under source with a required, type-checked lookup and assigns the result. unbind first
 * marks the binding as cleared and then sets every one of those fields to null. Each assigned
 * field must exist on LicenseVerificationScreen with a type that the cast class fits, and each id
 * must be present in the layout under source, or binding fails at once.
 */
package moblie.bikerenterz.smart_commute;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import moblie.bikerenterz.R;

public class LicenseVerificationScreen_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are written; it is null after unbind, which is how a repeated
     * unbind is detected.
     */
    public LicenseVerificationScreen target;

    /**
     * Every id below is searched for under source in order, so the first missing or mistyped view
     * stops binding with an exception, and the fields after it stay unset.
     */
    public LicenseVerificationScreen_ViewBinding(LicenseVerificationScreen target, View source) {
        this.target = target;

        // Each call throws IllegalStateException, with the field name in its message, when the id
        // is absent or the view found is not an instance of the given class.
        target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", ImageView.class);
        target.img_menu = Utils.findRequiredViewAsType(source, R.id.img_menu, "field 'img_menu'", ImageView.class);
        target.toolbar_txt_help = Utils.findRequiredViewAsType(source, R.id.toolbar_txt_help, "field 'toolbar_txt_help'", TextView.class);
        // Layout lookups only need the element to be a LinearLayout or a subclass of it; the same
        // holds for the other container types below.
        target.linear_camera_selfie = Utils.findRequiredViewAsType(source, R.id.linear_camera_selfie, "field 'linear_camera_selfie'", LinearLayout.class);
        target.linear_upload_front = Utils.findRequiredViewAsType(source, R.id.linear_upload_front, "field 'linear_upload_front'", LinearLayout.class);
        target.linear_camera_front = Utils.findRequiredViewAsType(source, R.id.linear_camera_front, "field 'linear_camera_front'", LinearLayout.class);
        target.linear_upload_back = Utils.findRequiredViewAsType(source, R.id.linear_upload_back, "field 'linear_upload_back'", LinearLayout.class);
        target.linear_camera_back = Utils.findRequiredViewAsType(source, R.id.linear_camera_back, "field 'linear_camera_back'", LinearLayout.class);
        target.txt_msg_first_line = Utils.findRequiredViewAsType(source, R.id.txt_msg_first_line, "field 'txt_msg_first_line'", TextView.class);
        target.txt_license_status = Utils.findRequiredViewAsType(source, R.id.txt_license_status, "field 'txt_license_status'", TextView.class);
        target.img_approved_tick = Utils.findRequiredViewAsType(source, R.id.img_approved_tick, "field 'img_approved_tick'", ImageView.class);
        target.linear_licence_message = Utils.findRequiredViewAsType(source, R.id.linear_licence_message, "field 'linear_licence_message'", LinearLayout.class);
        // Bound as a Button, so the element with this id must be a Button or a subclass of it.
        target.txt_proceed_btn = Utils.findRequiredViewAsType(source, R.id.txt_proceed_btn, "field 'txt_proceed_btn'", Button.class);
        // RelativeLayout lookup; a LinearLayout under this id would fail the cast even though both
        // are view groups.
        target.rl_proceed_btn = Utils.findRequiredViewAsType(source, R.id.rl_proceed_btn, "field 'rl_proceed_btn'", RelativeLayout.class);
        target.img_holder = Utils.findRequiredViewAsType(source, R.id.img_holder, "field 'img_holder'", ImageView.class);
        target.img_holder_one = Utils.findRequiredViewAsType(source, R.id.img_holder_one, "field 'img_holder_one'", ImageView.class);
        target.img_selfie = Utils.findRequiredViewAsType(source, R.id.img_selfie, "field 'img_selfie'", ImageView.class);
        target.rl_img_selfie = Utils.findRequiredViewAsType(source, R.id.rl_img_selfie, "field 'rl_img_selfie'", RelativeLayout.class);
        // ProgressBar lookups accept any subclass of ProgressBar in the layout.
        target.progress_holder_two = Utils.findRequiredViewAsType(source, R.id.progress_holder_two, "field 'progress_holder_two'", ProgressBar.class);
        target.rl_img_holder_one = Utils.findRequiredViewAsType(source, R.id.rl_img_holder_one, "field 'rl_img_holder_one'", RelativeLayout.class);
        target.progress_holder_one = Utils.findRequiredViewAsType(source, R.id.progress_holder_one, "field 'progress_holder_one'", ProgressBar.class);
        target.img_selfie_mock = Utils.findRequiredViewAsType(source, R.id.img_selfie_mock, "field 'img_selfie_mock'", ImageView.class);
        target.img_id_proof2_mock = Utils.findRequiredViewAsType(source, R.id.img_id_proof2_mock, "field 'img_id_proof2_mock'", ImageView.class);
        target.img_id_proof1_mock = Utils.findRequiredViewAsType(source, R.id.img_id_proof1_mock, "field 'img_id_proof1_mock'", ImageView.class);
        target.linear_id_proof_front1 = Utils.findRequiredViewAsType(source, R.id.linear_id_proof_front1, "field 'linear_id_proof_front1'", LinearLayout.class);
        target.linear_id_proof_front2 = Utils.findRequiredViewAsType(source, R.id.linear_id_proof_front2, "field 'linear_id_proof_front2'", LinearLayout.class);
        target.linear_selfie = Utils.findRequiredViewAsType(source, R.id.linear_selfie, "field 'linear_selfie'", LinearLayout.class);
        target.txt_status_id_proof1 = Utils.findRequiredViewAsType(source, R.id.txt_status_id_proof1, "field 'txt_status_id_proof1'", TextView.class);
        target.linear_image_options_proof1 = Utils.findRequiredViewAsType(source, R.id.linear_image_options_proof1, "field 'linear_image_options_proof1'", LinearLayout.class);
        target.txt_status_id_proof2 = Utils.findRequiredViewAsType(source, R.id.txt_status_id_proof2, "field 'txt_status_id_proof2'", TextView.class);
        target.linear_image_options_proof2 = Utils.findRequiredViewAsType(source, R.id.linear_image_options_proof2, "field 'linear_image_options_proof2'", LinearLayout.class);
        target.txt_status_selfie = Utils.findRequiredViewAsType(source, R.id.txt_status_selfie, "field 'txt_status_selfie'", TextView.class);
        target.linear_image_options_selfie = Utils.findRequiredViewAsType(source, R.id.linear_image_options_selfie, "field 'linear_image_options_selfie'", LinearLayout.class);
        target.txt_reject_reason = Utils.findRequiredViewAsType(source, R.id.txt_reject_reason, "field 'txt_reject_reason'", TextView.class);
        target.txt_warning_message = Utils.findRequiredViewAsType(source, R.id.txt_warning_message, "field 'txt_warning_message'", TextView.class);
        // The cast class is the androidx.appcompat Toolbar imported above, so a platform
        // android.widget.Toolbar under this id would fail the cast.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local and this.target is cleared before the fields, so the
        // guard below rejects every call after the first.
        LicenseVerificationScreen target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these drops the activity's references to its views; activity code that touches
        // them after unbind meets null.
        target.img_back = null;
        target.img_menu = null;
        target.toolbar_txt_help = null;
        target.linear_camera_selfie = null;
        target.linear_upload_front = null;
        target.linear_camera_front = null;
        target.linear_upload_back = null;
        target.linear_camera_back = null;
        target.txt_msg_first_line = null;
        target.txt_license_status = null;
        target.img_approved_tick = null;
        target.linear_licence_message = null;
        target.txt_proceed_btn = null;
        target.rl_proceed_btn = null;
        target.img_holder = null;
        target.img_holder_one = null;
        target.img_selfie = null;
        target.rl_img_selfie = null;
        target.progress_holder_two = null;
        target.rl_img_holder_one = null;
        target.progress_holder_one = null;
        target.img_selfie_mock = null;
        target.img_id_proof2_mock = null;
        target.img_id_proof1_mock = null;
        target.linear_id_proof_front1 = null;
        target.linear_id_proof_front2 = null;
        target.linear_selfie = null;
        target.txt_status_id_proof1 = null;
        target.linear_image_options_proof1 = null;
        target.txt_status_id_proof2 = null;
        target.linear_image_options_proof2 = null;
        target.txt_status_selfie = null;
        target.linear_image_options_selfie = null;
        target.txt_reject_reason = null;
        target.txt_warning_message = null;
        target.toolbar = null;
        target.toolbar_title = null;
    }
}
