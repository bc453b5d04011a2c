/*
 * Lets a user set a new password by entering an SMS one-time code and the password twice. onCreate
 * starts Play services' SMS Retriever and registers a receiver for its SMS_RETRIEVED broadcast
 * with this fragment as handler, so onSmsReceived can write an arriving code into the OTP field. A
 * click on the change button validates the inputs, then resetPassword calls ResetPasswordService,
 * which reports back through onResetPasswordSuccess or onResetPasswordFailure. The progress dialog
 * is borrowed from the host ActivityChangeForgotPassword; onStop releases the service and hides
 * the dialog, and onDestroy unregisters the receiver.
 */
package moblie.bikerenterz.views;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import moblie.bikerenterz.BaseFragment;
import moblie.bikerenterz.R;
import moblie.bikerenterz.interfaces.SMSHandaling;
import moblie.bikerenterz.model.ResetPasswordResponse;
import moblie.bikerenterz.persistance.ManageSharedPreferences;
import moblie.bikerenterz.services.MySMSBroadcastReceiver;
import moblie.bikerenterz.services.ResetPasswordService;
import moblie.bikerenterz.utils.AppUtils;
import moblie.bikerenterz.views.customviews.CustomProgressDialog;

public class ChangePasswordFragment extends BaseFragment
    implements View.OnClickListener, ResetPasswordService.OnResetPasswordListener,SMSHandaling {
  @BindView(R.id.btn_change_pwd)
  public LinearLayout mBtnChangePwd = null;

  @BindView(R.id.ed_password)
  public EditText mEdPassword = null;

  @BindView(R.id.ed_cnfrm_password)
  public EditText mEdConfirmPassword = null;

  @BindView(R.id.ed_otp)
  public EditText ed_otp;

  @BindView(R.id.txt_recover)
  public TextView txt_recover;

  public CustomProgressDialog progressDialog2 = null;
  public ResetPasswordService resetService = null;
  /**
   * Kept so that onDestroy unregisters the receiver on the same Activity it was registered with in
   * onCreate.
   */
  public Activity activity;
  private MySMSBroadcastReceiver receiver;

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
  }

  public static ChangePasswordFragment newInstance() {
    ChangePasswordFragment fragment = new ChangePasswordFragment();
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    // The host must be an ActivityChangeForgotPassword, or this cast throws ClassCastException;
    // the dialog it returns is shown and dismissed here but belongs to the activity.
    progressDialog2 = ((ActivityChangeForgotPassword) getActivity()).getProgressDialog();
    activity = getActivity();

    receiver =  new MySMSBroadcastReceiver();
    receiver.setSmsHandler(this);

    // Success and failure of starting the retriever are only logged; if it fails, the code can
    // still be typed by hand.
    Task<Void> task = SmsRetriever.getClient(getActivity()).startSmsRetriever();
    task.addOnSuccessListener(new OnSuccessListener<Void>() {
      @Override
      public void onSuccess(Void aVoid) {
        Log.e("SmsRetrieverClient", "Success");
      }
    });
    task.addOnFailureListener(new OnFailureListener() {
      @Override
      public void onFailure(Exception e) {
        Log.e("SmsRetrieverClient", "Failure");
      }
    });
    // Registered on the activity rather than through the fragment, so it stays active until
    // onDestroy removes it.
    IntentFilter filter = new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
    activity.registerReceiver(receiver, filter);

  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    View v = inflater.inflate(R.layout.forgot_password_layout, container, false);
    ButterKnife.bind(this, v);
    // On API 21 and below, the recover text gets the cycle_background colour.
    if (Build.VERSION.SDK_INT<=Build.VERSION_CODES.LOLLIPOP){
      txt_recover.setTextColor(getResources().getColor(R.color.cycle_background));
    }
    return v;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The OTP field gets focus first, matching the first check in onClick.
    ed_otp.requestFocus();
    mBtnChangePwd.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btn_change_pwd:
        AppUtils.hideKeyboard(getActivity(), mEdPassword);
        String pwd = mEdPassword.getText().toString().trim();
        String cnfrmpwd = mEdConfirmPassword.getText().toString().trim();
        // Checks run in this order and stop at the first failure, each with its own toast: OTP
        // empty, password empty, password under 6 characters, confirmation empty, mismatch. Both
        // passwords are trimmed first, so "abc12 " becomes "abc12" (5 characters) and is rejected
        // as too short, while " abc123" matches "abc123".
        if (ed_otp.getText().toString().trim().length()==0){
          AppUtils.showToast(getActivity(), "Please enter OTP");
          return;
        }
        if (pwd.length() == 0) {
          AppUtils.showToast(getActivity(), getString(R.string.err_enter_pwd));
          return;
        }
        if (pwd.length() < 6) {
          AppUtils.showToast(getActivity(), getString(R.string.password_tooshort));
          return;
        }

        if (cnfrmpwd.length() == 0) {
          AppUtils.showToast(getActivity(), getString(R.string.err_enter_cnfpwd));
          return;
        }

        if (!pwd.equals(cnfrmpwd)) {
          AppUtils.showToast(getActivity(), getString(R.string.err_password_missmatch));
          return;
        }
        resetPassword(pwd);
        break;

        default: break;
    }
  }

  /**
   * Without a network connection, only a toast is shown and no service is created. Otherwise a new
   * ResetPasswordService is made on each call with this fragment as listener, replacing any
   * earlier reference, and the progress dialog stays up until a callback or onStop dismisses it.
   */
  public void resetPassword(String pwd) {
    if (AppUtils.isNetworkAvailable(getActivity())) {
      AppUtils.showProgressDialog(progressDialog2, getString(R.string.loading));
      resetService = new ResetPasswordService(getActivity(), this);
      // The OTP is trimmed before sending, the same as in the check.
      resetService.resetPassword(pwd, ed_otp.getText().toString().trim());
    } else {
      AppUtils.showToast(getActivity(), getString(R.string.error_network));
    }
  }

  @Override
  public void onResetPasswordSuccess(ResetPasswordResponse resetPasswordResponse) {
    AppUtils.dismissProgressDialog(progressDialog2);
    if (resetPasswordResponse != null) {
      // Error code 0 means success; pressing OK logs out through the Facebook SDK's LoginManager,
      // sets the isSignin preference to false and finishes the host activity.
      if (resetPasswordResponse.getErrorCode() == 0) {
        AppUtils.showAlertDialog(
            getActivity(),
            getString(R.string.alert),
            getString(R.string.your_password_changed_sucessfully),
            getString(R.string.ok_button),
            new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                LoginManager.getInstance().logOut();
                ManageSharedPreferences.getInstance()
                    .setBoolean(getActivity(), false, ManageSharedPreferences.isSignin);
                getActivity().finish();
              }
            });
      } else {
        AppUtils.showAlertDialog(
            getActivity(),
            getString(R.string.error),
            resetPasswordResponse.getErrorMessage(),
            getString(R.string.ok_button),
            null);
      }
    } else {
      // A null response gets the same generic error as a failed call.
      AppUtils.showAlertDialog(
          getActivity(),
          getString(R.string.error),
          getString(R.string.error_default),
          getString(R.string.ok_button),
          null);
    }
  }

  @Override
  public void onResetPasswordFailure(Throwable t) {
    AppUtils.dismissProgressDialog(progressDialog2);
    AppUtils.showAlertDialog(
        getActivity(),
        getString(R.string.error),
        getString(R.string.error_default),
        getString(R.string.ok_button),
        null);
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void onStop() {
    // The service is released and its reference dropped when the fragment stops; a later click
    // creates a new one in resetPassword.
    if (resetService != null) {
      resetService.release();
      resetService = null;
    }
    AppUtils.dismissProgressDialog(progressDialog2);
    super.onStop();
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  public void onDestroy() {
    // Unregisters from the stored activity and clears the field, so the receiver is removed only
    // once.
    if (receiver != null) {
      activity.unregisterReceiver(receiver);
      receiver = null;
    }
    super.onDestroy();
  }

  @Override
  public void onSmsReceived(String smsText) {
    // The whole text handed over by the receiver replaces the OTP field's content.
    ed_otp.setText(smsText);
  }
}
