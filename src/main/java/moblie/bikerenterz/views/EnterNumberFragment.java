/*
 * Checks a ten-digit phone number, stores it on the sign-up request from the arguments, then
 * either asks GenerateOTPService for an OTP or sends the whole request through SignUpService,
 * depending on the "generate_otp" argument. Both services report back through listener callbacks
 * on this fragment. Those callbacks dismiss the host's progress dialog and, on success, launch
 * ActivityVerifyOTP with the request and the "for_forgot_pwd" flag, then finish the host. The
 * dialog is borrowed from the host in onCreate, a service is created for each request, and onStop
 * releases whichever services exist and hides the dialog.
 */
package moblie.bikerenterz.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import moblie.bikerenterz.BaseFragment;
import moblie.bikerenterz.R;
import moblie.bikerenterz.model.GenerateOTPResponse;
import moblie.bikerenterz.model.SignUpRequest;
import moblie.bikerenterz.model.SignUpResponse;
import moblie.bikerenterz.persistance.ManageSharedPreferences;
import moblie.bikerenterz.services.GenerateOTPService;
import moblie.bikerenterz.services.SignUpService;
import moblie.bikerenterz.utils.AppUtils;
import moblie.bikerenterz.utils.DataValidator;
import moblie.bikerenterz.views.customviews.CustomProgressDialog;

/**
 * Reads the phone number for the {@link moblie.bikerenterz.model.SignUpRequest} passed in the arguments as "signup_object".
 * Depending on the "generate_otp" argument it either only requests an OTP or signs the user up first,
 * then opens {@link ActivityVerifyOTP}.
 */
public class EnterNumberFragment extends BaseFragment implements View.OnClickListener,
        SignUpService.OnSignUpDataReceived, GenerateOTPService.OnGenerateOTPListener {

    /**
     * Button whose click starts validation and the network request; ButterKnife binds it in
     * onCreateView.
     */
    @BindView(R.id.generate_otp)
    public LinearLayout mBtnGenerateOtp = null;

    /**
     * Phone number input; its text is copied into signUpRequest on each valid click.
     */
    @BindView(R.id.ed_phone_no)
    public EditText mEdPhoneNo = null;



    /**
     * Request read from the "signup_object" argument; its phone number is overwritten on every
     * valid click, and the request is passed on to ActivityVerifyOTP.
     */
    public SignUpRequest signUpRequest = null;

    public Activity activity = null;

    /**
     * True to request only an OTP, false to run the full sign-up; read from "generate_otp".
     */
    public boolean generateOtp;

    /**
     * Dialog owned by the host activity, shown while a request runs and dismissed by every
     * callback and by onStop.
     */
    public CustomProgressDialog progressDialog3 = null;

    /**
     * Stays null until the first OTP request, which is why onStop checks it before releasing.
     */
    public GenerateOTPService generateOtpService = null;

    public SignUpService signUpService = null;


    @BindView(R.id.text_generate_otp)
    public TextView txt_generate_otp;

    /**
     * Read from "for_forgot_pwd" and forwarded to ActivityVerifyOTP; newInstance does not put this
     * key, so it is false unless the caller adds it to the arguments.
     */
    public boolean forgotPassword;

    /**
     *
     * @param signUpRequest {@link moblie.bikerenterz.model.SignUpRequest} object
     * @param generate_otp boolean flag <br/>
     *                     if false, this fragment signs the user up with the request data <br/>
     *                     if true, this fragment only requests an OTP for the phone number of the request <br/>
     * @return a new fragment holding these arguments
     */
    public static EnterNumberFragment newInstance(SignUpRequest signUpRequest, boolean generate_otp) {
        // These keys must match the ones read in onCreateView, or the fragment sees a null request
        // and a false flag.
        Bundle bundle = new Bundle();
        bundle.putSerializable("signup_object", signUpRequest);
        bundle.putBoolean("generate_otp", generate_otp);
        EnterNumberFragment enterNumberFragment = new EnterNumberFragment();
        enterNumberFragment.setArguments(bundle);
        return enterNumberFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        // The host must be an ActivityEnterNumber, or this cast throws ClassCastException.
        progressDialog3 = ((ActivityEnterNumber)getActivity()).getProgressDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        signUpRequest = (SignUpRequest) getArguments().get("signup_object");
        generateOtp = getArguments().getBoolean("generate_otp");
        forgotPassword= getArguments().getBoolean("for_forgot_pwd");
        View v = inflater.inflate(R.layout.fragment_enter_number, container, false);
        ButterKnife.bind(this, v);


        // On API level 21 and below the OTP button label is given the cycle_background color
        // resource.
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
                // Only a length of exactly 10 hides the keyboard, so typing an eleventh character
                // or deleting below ten leaves the keyboard as it is.
                if (s.toString().length() == 10)
                    AppUtils.hideKeyboard(getActivity(), mEdPhoneNo);
            }
        });

        mBtnGenerateOtp.setOnClickListener(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        /*
        * Show soft keyboard*/
        try{
            // Posting puts the focus and keyboard request on the view's message queue, so it runs
            // after the current resume work; any exception, inside or outside the runnable, is
            // printed rather than thrown.
            mEdPhoneNo.post(new Runnable() {
                public void run() {
                    try{
                        mEdPhoneNo.requestFocus();
                        InputMethodManager imgr = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imgr.showSoftInput(mEdPhoneNo,
                                InputMethodManager.SHOW_IMPLICIT);
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {

        // Either service may still be null if no request was made; releasing here ties their
        // lifetime to the visible fragment.
        if (generateOtpService != null)
            generateOtpService.releaseResources();

        if (signUpService != null)
            signUpService.release();

        AppUtils.dismissProgressDialog (progressDialog3);

        super.onStop();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.generate_otp:

                AppUtils.hideKeyboard (getActivity(), mEdPhoneNo);

                // Checks run in order, empty input first and then the ten-digit rule; each shows
                // its own message and ends the click.
                if(mEdPhoneNo.getText().toString().length()==0){
                    AppUtils.showMessage(getActivity(),getString(R.string.err_required_phonenumber));
                    return;
                }

                if (!DataValidator.isTenDigits(mEdPhoneNo.getText().toString())){
                    AppUtils.showMessage(getActivity(),getString(R.string.err_invalid_phonenumber));
                    return;
                }


                // The number is written before the network check, so the request keeps the new
                // number even when offline.
                if (signUpRequest != null)
                    signUpRequest.setPhoneNumber(mEdPhoneNo.getText().toString());


                if (AppUtils.isNetworkAvailable(getActivity())) {
                    // Example: with "generate_otp" true and a network available, requestOtp runs;
                    // with it false, signUp posts the full request.
                    if (generateOtp)
                        requestOtp();
                    else
                        signUp();
                }
                else
                    AppUtils.showMessage (getActivity(), getString(R.string.error_network));

                break;
        }
    }

    public void requestOtp() {

        AppUtils.showProgressDialog (progressDialog3, getString(R.string.loading));
        generateOtpService = new GenerateOTPService(getActivity(), this);
        // The number is read back from signUpRequest, so this path needs a non-null request from
        // the arguments.
        generateOtpService.generateOtp (signUpRequest.getPhoneNumber(), null, null, null);
    }

    public void signUp() {

        AppUtils.showProgressDialog (progressDialog3, getString(R.string.loading));
        // Each call creates a new service and overwrites the field, so onStop releases only the
        // latest one.
        signUpService = new SignUpService(getActivity(), this);
        signUpService.signUp (signUpRequest);
    }

    @Override
    public void onGenerateOtpSuccess(GenerateOTPResponse response) {

        AppUtils.dismissProgressDialog (progressDialog3);

        // A null response or null data shows the already-registered message; only error code 0
        // with data opens the verify screen, using request code 108.
        if (response!=null && response.getData()!=null){
            if(response.getErrorCode()==0){

                Bundle bundle = new Bundle();
                bundle.putSerializable("signup_object", signUpRequest);
                bundle.putBoolean("for_forgot_pwd", forgotPassword);
                Intent intent = new Intent(getActivity(), ActivityVerifyOTP.class);
                intent.putExtras(bundle);
                getActivity().startActivityForResult(intent, 108);
                // Finishing the host removes the number screen, so back from the verify screen
                // does not return here.
                getActivity().finish();
            }else{
                AppUtils.showMessage(getActivity(),response.getErrorMessage());
            }
        }else{
            AppUtils.showMessage(getActivity(),getString(R.string.phone_number_already_register));
        }
    }

    @Override
    public void onGenerateOtpError(Throwable t) {
        AppUtils.dismissProgressDialog (progressDialog3);
        AppUtils.showMessage(getActivity(),getString(R.string.err_otp_generation));
    }

    @Override
    public void onSignUpSuccess(final SignUpResponse response) {

        AppUtils.dismissProgressDialog (progressDialog3);

        // Codes are routed as follows: 0 proceeds at once; 1 to 500 and 501 to 1000 show the
        // server message with a continue button that still proceeds; above 1000 shows an alert
        // whose button does nothing; negative codes get a plain message. For example, code 750
        // shows the continue dialog, while code 1200 leaves the user on this screen.
        if(response.getErrorCode()==0){
            proceedToVerifyOtp(response);
        }else if(response.getErrorCode() > 0 && response.getErrorCode() <= 500){
            try{
                AppUtils.showActionDialog(getActivity(), getString(R.string.error), response.getErrorMessage().toString(), getString(R.string.continue_button), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        proceedToVerifyOtp(response);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }else if(response.getErrorCode() > 500 && response.getErrorCode() <= 1000){
            try{
                AppUtils.showActionDialog(getActivity(), getString(R.string.error), response.getErrorMessage().toString(), getString(R.string.continue_button), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        proceedToVerifyOtp(response);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }else if(response.getErrorCode() > 1000){
            try{
                AppUtils.showAlertDialog(getActivity(), getString(R.string.error), response.getErrorMessage().toString(), getString(R.string.ok_button), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }else{
            AppUtils.showMessage(getActivity(),response.getErrorMessage());
        }

    }

    public final void proceedToVerifyOtp(SignUpResponse response){
        // Saves the user id and access token from the response before leaving; getData() must be
        // non-null here, since it is read without a check.
        ManageSharedPreferences.getInstance().saveText(getActivity(), response.getData().getUserId(), ManageSharedPreferences.userId);
        ManageSharedPreferences.getInstance().saveText (getActivity(), response.getData().getAccessToken(), ManageSharedPreferences.authToken);

        Bundle bundle = new Bundle();
        bundle.putSerializable("signup_object", signUpRequest);
        bundle.putBoolean("for_forgot_pwd", forgotPassword);
        Intent intent = new Intent(getActivity(), ActivityVerifyOTP.class);
        intent.putExtras(bundle);
        // Uses request code 100, unlike 108 on the OTP-only path, and then finishes the host.
        getActivity().startActivityForResult(intent, 100);
        getActivity().finish();
    }

    @Override
    public void onSignUpFailure(Throwable t) {
        AppUtils.dismissProgressDialog (progressDialog3);
        // Unlike the OTP error path, this shows the failure's own localized message instead of a
        // fixed string.
        AppUtils.showMessage (getActivity(), t.getLocalizedMessage());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

}
