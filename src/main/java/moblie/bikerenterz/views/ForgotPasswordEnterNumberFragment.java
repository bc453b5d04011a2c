/*
 * Checks a ten-digit phone number and asks ForgotPasswordService for a password reset, showing the
 * host's progress dialog while the request runs. The service answers through onResetSuccess or
 * onResetError. On error code 0 the auth token is saved and a SignUpRequest is built from the
 * returned user data and device details. That request goes to ActivityChangeForgotPassword with
 * "for_forgot_pwd" set to true, and the host then finishes. onStop releases the service if one was
 * created and hides the dialog.
 */
package moblie.bikerenterz.views;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import moblie.bikerenterz.BaseFragment;
import moblie.bikerenterz.R;
import moblie.bikerenterz.model.ForgotPasswordData;
import moblie.bikerenterz.model.ForgotPasswordResponse;
import moblie.bikerenterz.model.SignUpRequest;
import moblie.bikerenterz.persistance.ManageSharedPreferences;
import moblie.bikerenterz.services.ForgotPasswordService;
import moblie.bikerenterz.utils.AppUtils;
import moblie.bikerenterz.utils.DataValidator;
import moblie.bikerenterz.views.customviews.CustomProgressDialog;

/**
 * Requests a password reset for the entered phone number and, on success, opens
 * {@link ActivityChangeForgotPassword}.
 */
public class ForgotPasswordEnterNumberFragment extends BaseFragment implements View.OnClickListener,
        ForgotPasswordService.OnForgotPasswordListener {

    @BindView(R.id.generate_otp)
    public LinearLayout mBtnGenerateOtp = null;

    @BindView(R.id.ed_phone_no)
    public EditText mEdPhoneNo = null;

    /**
     * Borrowed from the host in onCreate; dismissed by both callbacks and by onStop.
     */
    public CustomProgressDialog progressDialog4 = null;

    /**
     * Null until the first reset request, and replaced by each later request.
     */
    public ForgotPasswordService forgotPasswordService = null;

    @BindView(R.id.text_generate_otp)
    public TextView txt_generate_otp;

    public static ForgotPasswordEnterNumberFragment newInstance() {
        // The bundle stays empty, but setArguments is still called, so getArguments returns a
        // bundle rather than null.
        Bundle bundle = new Bundle();

        ForgotPasswordEnterNumberFragment enterNumberFragment = new ForgotPasswordEnterNumberFragment();
        enterNumberFragment.setArguments(bundle);
        return enterNumberFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pan mode keeps the focused number field visible when the keyboard opens; it changes the
        // host's whole window, not only this fragment.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // The host must be an ActivityChangePasswordEnterNumber, or this cast throws
        // ClassCastException.
        progressDialog4 = ((ActivityChangePasswordEnterNumber)getActivity()).getProgressDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_changepassword, container, false);
        ButterKnife.bind(this, v);


        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            txt_generate_otp.setTextColor(getResources().getColor(R.color.cycle_background));
        }
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mEdPhoneNo.requestFocus();
        mEdPhoneNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a length of exactly ten hides the keyboard; any other length leaves it
                // open.
                if (s.toString().length() == 10)
                    AppUtils.hideKeyboard(getActivity(), mEdPhoneNo);
                
                
            }
        });
        mBtnGenerateOtp.setOnClickListener(this);

    }


    @Override
    public void onStop() {

        if (forgotPasswordService != null)
            forgotPasswordService.releaseResources();

        AppUtils.dismissProgressDialog (progressDialog4);
        super.onStop();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.generate_otp:

                AppUtils.hideKeyboard (getActivity(), mEdPhoneNo);

                // Empty input is checked before the ten-digit rule, so each case gets its own
                // message and ends the click.
                if(mEdPhoneNo.getText().toString().length()==0){
                    AppUtils.showMessage(getActivity(),getString(R.string.err_required_phonenumber));
                    return;
                }

                if (!DataValidator.isTenDigits(mEdPhoneNo.getText().toString())){
                    AppUtils.showMessage(getActivity(),getString(R.string.err_invalid_phonenumber));
                    return;
                }


                if (AppUtils.isNetworkAvailable(getActivity())) {
                    // The number goes straight to the service; there is no request object to
                    // update on this path.
                    requestOtp(mEdPhoneNo.getText().toString());
                }
                else
                    AppUtils.showMessage (getActivity(), getString(R.string.error_network));

                break;
        }
    }

    public void requestOtp(String phoneNo) {

        AppUtils.showProgressDialog (progressDialog4, getString(R.string.loading));
        forgotPasswordService = new ForgotPasswordService(getActivity(), this);
        forgotPasswordService.requestPasswordReset(phoneNo);
    }

    @Override
    public void onResetSuccess(ForgotPasswordResponse response) {
        AppUtils.dismissProgressDialog (progressDialog4);

        // A null response and a nonzero code both keep the user on this screen with a message;
        // only code 0 moves on.
        if (response!=null){
            if(response.getErrorCode()==0){
                ForgotPasswordData data = response.getData();
                // When the code is 0, getData must be non-null, because the token and user fields
                // are read from it without a check.
                ManageSharedPreferences.getInstance().saveText (getActivity(), data.getAuthToken(), ManageSharedPreferences.authToken);
                // The numeric user id becomes a string by concatenation, so 42 becomes "42";
                // fields the response lacks are filled with empty strings, and the device details
                // come from AppUtils.
                SignUpRequest signUpRequest = new SignUpRequest(data.getUserId()+"", data.getFirstName(), data.getLastName(), data.getEmail(),
                        data.getPhoneNumber(),
                        "", data.getGender(), "", "", AppUtils.getOsVersion(), AppUtils.getDeviceModel(), AppUtils.getDeviceName(), AppUtils.getAppVersion(getActivity()), AppUtils.getDeviceId(getActivity()), data.getAuthToken(), "", "");
                Intent intent = new Intent(getActivity(), ActivityChangeForgotPassword.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("signup_object", signUpRequest);
                bundle.putBoolean("for_forgot_pwd", true);
                intent.putExtras(bundle);
                // Started from the fragment with request code 107, and the host activity is
                // finished right afterwards.
                startActivityForResult(intent, 107);
                getActivity().finish();

            }else{
                AppUtils.showMessage(getActivity(),response.getErrorMessage());
            }
        }else{
            AppUtils.showMessage(getActivity(),getString(R.string.err_otp_generation));
        }

    }

    @Override
    public void onResetError(Throwable t) {
        AppUtils.dismissProgressDialog (progressDialog4);
        // Every failure shows the same OTP-generation message, whatever the throwable is.
        AppUtils.showMessage(getActivity(),getString(R.string.err_otp_generation));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
