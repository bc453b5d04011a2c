/*
 * Validates the three password fields when the button is tapped, sends the current and new
 * password through UpdatePasswordService, and reports the answer. changePassword shows the
 * progress dialog only when it actually sends a request. Each of the two listener callbacks
 * dismisses the dialog on the UI thread before showing its result.
 */
package moblie.bikerenterz.views;

import android.os.Bundle;
import android.widget.EditText;

import moblie.bikerenterz.BaseActivity;
import moblie.bikerenterz.R;
import moblie.bikerenterz.model.UpdatePasswordResponse;
import moblie.bikerenterz.services.UpdatePasswordService;
import moblie.bikerenterz.utils.AppUtils;

/**
 * Changes the signed-in user's password: the current one, the new one twice.
 */
public class ActivityChangePassword extends BaseActivity implements UpdatePasswordService.OnUpdatePasswordListener {

    /**
     * Public and assigned in onCreate; null until then.
     */
    public EditText edtOldPassword;
    public EditText edtNewPassword;
    public EditText edtConfirmPassword;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        edtOldPassword = findViewById(R.id.edt_old_password);
        edtNewPassword = findViewById(R.id.edt_new_password);
        edtConfirmPassword = findViewById(R.id.edt_confirm_password);
        findViewById(R.id.img_cancel).setOnClickListener(v -> finish());
        findViewById(R.id.btn_change_password).setOnClickListener(v -> changePassword());
    }

    /**
     * The same checks as the forgotten-password reset: the first failure shows a toast and stops.
     */
    public void changePassword() {
        // All three values are trimmed, so surrounding spaces never count: "  abc12 " is five
        // characters and fails the length check.
        String oldPassword = edtOldPassword.getText().toString().trim();
        String password = edtNewPassword.getText().toString().trim();
        String confirmPassword = edtConfirmPassword.getText().toString().trim();
        // Checks run in this order and only the first failure is shown; because the confirmation
        // is checked after the length, a short password with an empty confirmation reports the
        // length error.
        if (oldPassword.length() == 0 || password.length() == 0) {
            AppUtils.showToast(this, getString(R.string.err_enter_pwd));
        } else if (password.length() < 6) {
            AppUtils.showToast(this, getString(R.string.password_tooshort));
        } else if (confirmPassword.length() == 0) {
            AppUtils.showToast(this, getString(R.string.err_enter_cnfpwd));
        } else if (!password.equals(confirmPassword)) {
            AppUtils.showToast(this, getString(R.string.err_password_missmatch));
        } else if (!AppUtils.isNetworkAvailable(this)) {
            AppUtils.showToast(this, getString(R.string.error_network));
        } else {
            AppUtils.showProgressDialog(progressDialog, getString(R.string.loading));
            new UpdatePasswordService(this, this).updatePassword(oldPassword, password);
        }
    }

    @Override
    public void onUpdatePasswordSuccess(UpdatePasswordResponse response) {
        // Dialog and toast calls go through runOnUiThread, so this callback may arrive on any
        // thread.
        runOnUiThread(() -> {
            AppUtils.dismissProgressDialog(progressDialog);
            if (response == null) {
                AppUtils.showToast(this, getString(R.string.error_default));
            } else if (response.getErrorCode() == 0) {
                AppUtils.showAlertDialog(this, getString(R.string.alert),
                        getString(R.string.your_password_changed_sucessfully),
                        getString(R.string.ok_button), v -> finish());
            } else {
                AppUtils.showToast(this, response.getErrorMessage());
            }
        });
    }

    @Override
    public void onUpdatePasswordFailure(Throwable throwable) {
        // Every failure shows the same network message, whatever the throwable says.
        runOnUiThread(() -> {
            AppUtils.dismissProgressDialog(progressDialog);
            AppUtils.showToast(this, getString(R.string.error_network));
        });
    }
}
