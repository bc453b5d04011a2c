/*
 * Runs the login screen. It validates a phone-or-email and a password, or takes profile data from
 * social logins passed in by the host, then calls SignInService and acts on the reply. signIn
 * shows the host's shared progress dialog and starts the service with this fragment as listener.
 * onSignInSuccess saves the returned account fields to ManageSharedPreferences and branches on the
 * error code: it stores the user and navigates on, asks for sign-up, or shows an error. The host
 * must be a UserOptionsActivity and should implement ILoginListener, which receives sign-up
 * requests, social-button clicks and loading-state changes.
 */
package moblie.bikerenterz.views;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.FacebookSdk;

import moblie.bikerenterz.AnalyticsTrackers;
import moblie.bikerenterz.BaseFragment;
import moblie.bikerenterz.BikeRenterzApplicationClass;
import moblie.bikerenterz.R;
import moblie.bikerenterz.model.SignInResponse;
import moblie.bikerenterz.model.SignUpRequest;
import moblie.bikerenterz.persistance.ManageSharedPreferences;
import moblie.bikerenterz.services.SignInService;
import moblie.bikerenterz.smart_commute.smartListener.SmartCallbackMethods;
import moblie.bikerenterz.utils.AppUtils;
import moblie.bikerenterz.utils.DataValidator;
import moblie.bikerenterz.views.customviews.CustomProgressDialog;
import moblie.bikerenterz.views.listeners.ILoginListener;

public class LoginFragment extends BaseFragment implements
        View.OnClickListener, SignInService.OnSignInListener {

    @BindView(R.id.ed_email)
    public EditText mEdUsername = null;

    @BindView(R.id.ed_pwd)
    public EditText mEdPassword = null;

    @BindView(R.id.lnr_gplus)
    public RelativeLayout mBtnGplus = null;

    @BindView(R.id.lnr_fb)
    public RelativeLayout mBtnFacebook = null;

    @BindView(R.id.btn_signin)
    public LinearLayout mBtnLogin = null;

    @BindView(R.id.txt_forgot_pwd)
    public TextView mTxtForgotPwd = null;

    @BindView(R.id.btn_visible)
    public ImageView visible_butt;

    @BindView(R.id.btn_invisible)
    public ImageView invisible_butt;

    @BindView(R.id.broadcast_truecaller)
    public RelativeLayout lnr_truecaller_btn;

    @BindView(R.id.txt_sign_upmsg)
    public TextView txt_signUp_msg;

    @BindView(R.id.txt_sign_in)
    public TextView txt_sign_in;

    /**
     * Taken from the host in onCreate. signIn shows it, and the success, failure and onStop paths
     * hide it.
     */
    public CustomProgressDialog progressDialog5 = null;
    public Activity activity;
    public SignUpRequest signUpRequest = null;
    public SignInService signInService = null;

    /**
     * Request data carried between the click handlers, the social setters and signIn. Each field
     * starts empty and is overwritten on each attempt.
     */
    public String socialId = "", firstName = "";
    public String lastName = "";
    public String email = "";
    public String signUpGender = "";
    public String facebookId = "";
    public String phoneNumber = "";
    public String password = "";
    /**
     * Unlike the other fields, googleId starts null and clearInputFields leaves it alone. It
     * therefore reaches signIn and the sign-up request as null until setSocialLoginDataWithCode
     * sets it.
     */
    public String googleId = null;
    public String externalOauthToken = "", profileImageUrl = "";
    public String trueCallerId = "";
    public String payLoad = "";
    public String signature = "";
    public String signatureAlgorithm = "";
    public String gender = "";

    public ILoginListener loginListener = null;
    public ILandingFragment landingCallback = null;

    /**
     * This is a separate type from LandingFragment.ILandingFragment, so the host must implement
     * this nested interface for landingCallback to be set.
     */
    public interface ILandingFragment {
        void onSignUpClicked2();
    }

    public static LoginFragment newInstance() {
        LoginFragment loginFragment = new LoginFragment();
        return loginFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // Both casts share one try. If the host is not an ILoginListener, the first cast
            // throws, landingCallback stays null as well, and the exception is dropped silently.
            loginListener = (ILoginListener) context;
            landingCallback = (ILandingFragment) context;
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_signin:
                AppUtils.hideKeyboard(getActivity(), mEdUsername);
                // The request fields are reset before validation, so validateAndSignIn starts from
                // empty values apart from googleId and the token and image fields.
                clearInputFields();
                // Only a zero-length username stops here; a whitespace-only one goes on to
                // validateAndSignIn.
                if (mEdUsername.getText().toString().length() == 0) {
                    AppUtils.showToast(activity, getString(R.string.enter_number_email));
                    return;
                }
                validateAndSignIn();
                break;

            case R.id.txt_forgot_pwd:
                AppUtils.hideKeyboard(getActivity(), mEdUsername);
                if (loginListener != null) {
                    AnalyticsTrackers.getOrInitialize(BikeRenterzApplicationClass.getAppContext()).sendActionEvent("ForgotPasswordEvent");
                    // The forgot-password link reports through onLoginFailure, after logging the
                    // analytics event, and only when a listener exists.
                    loginListener.onLoginFailure();
                }
                break;

            case R.id.txt_sign_upmsg:
                if (landingCallback != null) {
                    landingCallback.onSignUpClicked2();
                }
                break;

            case R.id.lnr_gplus:
                AppUtils.hideKeyboard(getActivity(), mEdUsername);
                if (AppUtils.isNetworkAvailable(getActivity())) {
                    clearInputFields();
                    if (loginListener != null) {
                        // The Google login is handed to the host; nothing is signed in from this
                        // fragment here.
                        loginListener.onGplusClicked();
                    }
                } else {
                    AppUtils.showToast(getActivity(), getString(R.string.no_network_connection_desc));
                }
                break;

            case R.id.lnr_fb:
                AppUtils.hideKeyboard(getActivity(), mEdUsername);
                if (AppUtils.isNetworkAvailable(getActivity())) {
                    clearInputFields();
                    if (loginListener != null) {
                        // The Facebook button is handed to the host's
                        // ILoginListener.onLoginSuccess, not to this fragment's own onLoginSuccess
                        // method.
                        loginListener.onLoginSuccess();
                    }
                } else {
                    AppUtils.showToast(getActivity(), getString(R.string.no_network_connection_desc));
                }
                break;
            case R.id.broadcast_truecaller:
                AppUtils.hideKeyboard(getActivity(), mEdUsername);
                // If the app is installed and the network is up, the host is told to start loading
                // with true. If the app is not installed, a dialog offers to open the Play Store
                // listing, and a toast appears when no activity can open it.
                if (AppUtils.isTrueCallerInstalled()) {
                    if (AppUtils.isNetworkAvailable(getActivity())) {
                        clearInputFields();
                        if (loginListener != null) {
                            loginListener.onLoadingStateChanged(true);
                        }
                    } else {
                        AppUtils.showToast(getActivity(), getString(R.string.no_network_connection_desc));
                    }
                } else {
                    AppUtils.showConfirmDialog(activity, "",
                            "Looks like you don't have true caller app installed. Do you want to install?",
                            "YES", "No", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.truecaller"));
                                        startActivity(intent);
                                    } catch (ActivityNotFoundException anfe) {
                                        AppUtils.showToast(getActivity(), "No Play Store installed on device");
                                    }
                                }
                            }, null);
                }
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        // The cast requires the host to be a UserOptionsActivity; any other host throws
        // ClassCastException here. The dialog is shared with the host rather than made per
        // fragment.
        progressDialog5 = ((UserOptionsActivity) activity).getProgressDialog();
        AnalyticsTrackers.getOrInitialize(BikeRenterzApplicationClass.getAppContext())
                .sendScreenView("LoginScreen");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FacebookSdk.sdkInitialize(getActivity());
        View view = inflater.inflate(R.layout.fragment_login_new, container, false);
        unbinder = ButterKnife.bind(this, view);
        // On API 21 and below, the title text colour is set in code.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            txt_sign_in.setTextColor(getResources().getColor(R.color.cycle_background));
        }

        mEdPassword.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Whitespace-only text counts as empty. While real text is present the eye icon
                // matching the current display mode is shown. When the field is empty the show icon
                // returns and the hide icon stays hidden.
                if (mEdPassword.getText().toString().trim().length() > 0) {
                    // HideReturnsTransformationMethod is what visible_butt installs to show the
                    // password, so its presence means the text is currently readable.
                    boolean shown = mEdPassword.getTransformationMethod() instanceof HideReturnsTransformationMethod;
                    visible_butt.setVisibility(shown ? View.GONE : View.VISIBLE);
                    invisible_butt.setVisibility(shown ? View.VISIBLE : View.GONE);
                } else {
                    visible_butt.setVisibility(View.VISIBLE);
                    invisible_butt.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable arg0) {

            }
        });

        visible_butt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Shows the password as plain text and swaps to the hide icon; invisible_butt
                // below reverses both changes.
                mEdPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                visible_butt.setVisibility(View.GONE);
                invisible_butt.setVisibility(View.VISIBLE);

            }
        });
        invisible_butt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mEdPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                invisible_butt.setVisibility(View.GONE);
                visible_butt.setVisibility(View.VISIBLE);
            }
        });

        // Listeners are wired only after every view is bound; initClickListeners may also start
        // the loading flow straight away.
        initClickListeners();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStop() {
        // Hides the dialog in case a request is still running and releases the service, so signIn
        // creates a new one next time.
        AppUtils.hideProgress(progressDialog5);
        if (signInService != null) {
            signInService.release();
            signInService = null;
        }
        super.onStop();
    }

    /**
     * Clears only the fields sent with a sign-in. externalOauthToken, profileImageUrl and googleId
     * keep their values.
     */
    public void clearInputFields() {
        socialId = "";
        firstName = "";
        lastName = "";
        email = "";
        signUpGender = "";
        facebookId = "";
        phoneNumber = "";
        password = "";
    }

    public void initClickListeners() {
        mBtnGplus.setOnClickListener(this);
        mBtnFacebook.setOnClickListener(this);
        mBtnLogin.setOnClickListener(this);
        mTxtForgotPwd.setOnClickListener(this);
        txt_signUp_msg.setOnClickListener(this);
        lnr_truecaller_btn.setOnClickListener(this);
        // Starts the Truecaller flow right away when the app is installed
        if (AppUtils.isTrueCallerInstalled()) {
            if (AppUtils.isNetworkAvailable(getActivity())) {
                clearInputFields();
                if (loginListener != null) {
                    // Passes false here, whereas the button click passes true.
                    loginListener.onLoadingStateChanged(false);
                }
            } else {
                AppUtils.showToast(getActivity(), getString(R.string.no_network_connection_desc));
            }
        }
    }

    /**
     * Final step of a successful login. It marks the user signed in, hides the dialog, notifies
     * SmartCallbackMethods listeners, and then leaves the screen through navigateAfterLogin.
     */
    public void onLoginSuccess() {
        AnalyticsTrackers.getOrInitialize(BikeRenterzApplicationClass.getAppContext())
                .sendActionEvent("LoginEvent");
        ManageSharedPreferences.getInstance().setBoolean(activity, true,
                ManageSharedPreferences.isSignin);
        AppUtils.hideProgress(progressDialog5);
        SmartCallbackMethods.getInstance().dispatchLoginStatus(true);
        navigateAfterLogin();
    }

    /**
     * Takes Facebook profile data and signs in at once. googleId keeps whatever an earlier call
     * left. phoneNumber and password keep their current values, which the Facebook button click
     * has already cleared.
     */
    public void setSocialLoginData(String firstName, String lastName,
                                   String email, String facebookId, String externalOauthToken,
                                   String profileImageUrl) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.facebookId = facebookId;
        this.externalOauthToken = externalOauthToken;
        this.profileImageUrl = profileImageUrl;
        signIn();
    }

    /**
     * Unlike setSocialLoginData, this sets googleId and leaves facebookId as it was.
     */
    public void setSocialLoginDataWithCode(String firstName, String lastName,
                                           String email, String googleId, String externalOauthToken, String profileImageUrl) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.googleId = googleId;
        this.externalOauthToken = externalOauthToken;
        this.profileImageUrl = profileImageUrl;
        signIn();
    }


    @Override
    public void onSignInSuccess(SignInResponse signInResponse) {
        AppUtils.hideProgress(progressDialog5);
        // A null response, or one without data, falls through to the generic error alert at the
        // end.
        if (signInResponse != null && signInResponse.getData() != null) {
            ManageSharedPreferences.getInstance().saveText(activity, signInResponse.getData().getUserId(), ManageSharedPreferences.userId);
            ManageSharedPreferences.getInstance().saveText(activity, signInResponse.getData().getAccessToken(), ManageSharedPreferences.authToken);
            ManageSharedPreferences.getInstance().saveLong(activity, signInResponse.getData().getUserLevel(), ManageSharedPreferences.userLevel);
            ManageSharedPreferences.getInstance().saveText(activity, signInResponse.getData().getUserType(), ManageSharedPreferences.userType);
            ManageSharedPreferences.getInstance().saveText(activity, signInResponse.getData().getDrivingLicenseScanUrl(), ManageSharedPreferences.licenseImageUrl);
            // Codes route as follows: 0 succeeds and 1003 asks to sign up. 1 to 1000 show an alert
            // whose button still stores the data and continues, any other code above 1000 shows a
            // dialog whose button does nothing, and negative codes show a plain alert. 1003 is
            // tested before the above-1000 case, so it never reaches it; 750, for example, takes
            // the 501 to 1000 branch.
            if (signInResponse.getErrorCode() == 0) {
                if (signInResponse.getData().isNewUser()) {
                    AppUtils.trackNewUser(signInResponse.getData().getUserId());
                }
                storeSignInData(signInResponse);
                AppUtils.handleSignInSuccess(getActivity(), signInResponse.getData());

            } else if (signInResponse.getErrorCode() == 1003) {
                AppUtils.showConfirmDialog(activity, getString(R.string.alert), signInResponse.getErrorMessage(), getString(R.string.ok_button)
                        , getString(R.string.cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The sign-up request goes out only when a login listener is
                                // present, because sendSignUpRequest calls the listener directly.
                                if (loginListener != null)
                                    sendSignUpRequest();
                            }
                        }, null);
            } else if (signInResponse.getErrorCode() > 0 && signInResponse.getErrorCode() <= 500) {

                try {
                    // A null error message throws inside this try. The exception is only printed,
                    // so no dialog appears.
                    AppUtils.showAlertDialog(getActivity(), getString(R.string.error), signInResponse.getErrorMessage().toString(), getString(R.string.continue_button), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // storeAndContinue is static and takes the fragment explicitly,
                            // reached from this anonymous listener through LoginFragment.this.
                            storeAndContinue(LoginFragment.this, signInResponse);
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (signInResponse.getErrorCode() > 500 && signInResponse.getErrorCode() <= 1000) {

                try {
                    AppUtils.showAlertDialog(getActivity(), getString(R.string.error), signInResponse.getErrorMessage().toString(), getString(R.string.continue_button), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            storeAndContinue(LoginFragment.this, signInResponse);
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (signInResponse.getErrorCode() > 1000) {

                try {
                    // The OK handler is empty, so this dialog only informs the user.
                    AppUtils.showErrorDialog(getActivity(), getString(R.string.error), signInResponse.getErrorMessage().toString(), getString(R.string.ok_button), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Reached only for negative codes; here the message is passed without toString.
                AppUtils.showAlertDialog(activity, getString(R.string.error), signInResponse.getErrorMessage(), getString(R.string.ok_button), null);
            }

        } else {
            AppUtils.hideProgress(progressDialog5);
            AppUtils.showAlertDialog(activity, getString(R.string.error), getString(R.string.error_default), getString(R.string.ok_button), null);
        }
    }

    /**
     * A response with no phone number is saved and then sent on as a sign-up request built from
     * this fragment's fields. A response with a phone number is saved and finishes the login. Only
     * the second path catches exceptions.
     */
    public final void storeSignInData(SignInResponse signInResponse) {

        if (signInResponse.getData().getPhoneNumber() == null) {
            String userInfo = AppUtils.serializeUser(signInResponse.getData());
            ManageSharedPreferences.getInstance().saveText(getActivity(), userInfo, ManageSharedPreferences.userInfo);
            sendSignUpRequest();

        } else {
            try {
                String userInfo = AppUtils.serializeUser(signInResponse.getData());
                ManageSharedPreferences.getInstance().saveText(getActivity(), userInfo, ManageSharedPreferences.userInfo);

                onLoginSuccess();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public void validateAndSignIn() {

        AppUtils.hideKeyboard(activity, mEdUsername);
        if (DataValidator.isDigitsOnly(activity, mEdUsername.getText().toString())) {
            if (!DataValidator.isValidPhone(activity,
                    mEdUsername.getText().toString())) {
                AppUtils.showToast(activity, getString(R.string.err_invalid_phonenumber));
                return;
            } else {
                email = "";
                phoneNumber = mEdUsername.getText().toString();
            }
        } else {
            if (!DataValidator.isValidEmail(activity,
                    mEdUsername.getText().toString())) {
                AppUtils.showToast(activity, getString(R.string.err_invalid_email));
                return;
            } else {
                phoneNumber = "";
                email = mEdUsername.getText().toString();
            }
        }

        // The password is checked only after the username passes. An empty password and an invalid
        // one give different toasts, and only a valid one is stored and sent.
        if (mEdPassword.getText().toString().length() == 0) {
            AppUtils.showToast(activity, activity.getString(R.string.err_enter_pwd));
        } else {
            if (DataValidator.isValidPassword(activity,
                    mEdPassword.getText().toString())) {
                password = mEdPassword.getText().toString();
                signIn();
            } else {
                AppUtils.showToast(activity, activity.getString(R.string.err_enter_valid_password));
            }
        }
    }

    /**
     * Builds the request from the current fields plus device data and the stored device id.
     * loginListener must be set, since it is called without a null check.
     */
    public void sendSignUpRequest() {
        signUpRequest = new SignUpRequest(socialId, firstName, lastName,
                email, phoneNumber, password, signUpGender, facebookId, googleId, AppUtils.getAppVersion(),
                AppUtils.getOsVersion(), AppUtils.getDeviceModel(), AppUtils.getDeviceId(activity),
                AppUtils.getTimezone(activity), ManageSharedPreferences.getInstance().retrieveString(activity, ManageSharedPreferences.deviceId), "", externalOauthToken);

        loginListener.onSignUpSubmitted(signUpRequest);

    }

    public final void navigateAfterLogin() {
        // Without a stored city, latitude and longitude, the user is sent to ActivitySelectCity
        // with "orgin" set to "start", and this activity is finished.
        String selectedCityName = ManageSharedPreferences.getInstance().retrieveString(getActivity(), ManageSharedPreferences.selectCityName);
        String latitude = ManageSharedPreferences.getInstance().retrieveString(getActivity(), ManageSharedPreferences.selectCityLatitude);
        String longitude = ManageSharedPreferences.getInstance().retrieveString(getActivity(), ManageSharedPreferences.selectCityLongitude);

        if (selectedCityName == null || latitude == null || longitude == null) {
            Intent intent = new Intent(getActivity(), ActivitySelectCity.class);
            intent.putExtra("orgin", "start");
            startActivity(intent);
            getActivity().finish();
        } else {
            // The local shortRideEnabled reads the longRideEnabled preference, and
            // oneWayTripEnabled reads shortRideEnabled. Every combination starts MainActivity and
            // finishes this activity; the branches differ only in their log text.
            boolean shortRideEnabled = ManageSharedPreferences.getInstance().retrieveBoolean(getActivity(), ManageSharedPreferences.longRideEnabled);
            boolean oneWayTripEnabled = ManageSharedPreferences.getInstance().retrieveBoolean(getActivity(), ManageSharedPreferences.shortRideEnabled);
            if (shortRideEnabled && oneWayTripEnabled) {
                Log.e("pune", "false_yes");
                Intent intent = new Intent(getActivity(), MainActivity.class);
                startActivity(intent);
                getActivity().finish();
            } else if (shortRideEnabled && !oneWayTripEnabled) {
                Log.e("pune", "false");
                Intent intent = new Intent(getActivity(), MainActivity.class);
                startActivity(intent);
                getActivity().finish();
            } else if (!shortRideEnabled && oneWayTripEnabled) {
                Log.e("pune", "true_yes");
                Intent intent = new Intent(getActivity(), MainActivity.class);
                startActivity(intent);
                getActivity().finish();
            } else {
                Log.e("pune", "true");
                Intent intent = new Intent(getActivity(), MainActivity.class);
                startActivity(intent);
                getActivity().finish();
            }
        }
    }


    public void signIn() {
        // Sends every stored field, including any left by an earlier social login. Without a
        // network it only shows a toast, with no dialog. Each call makes a new SignInService with
        // this fragment as its listener, so the reply arrives in onSignInSuccess or
        // onSignInFailure.
        if (AppUtils.isNetworkAvailable(activity)) {
            AppUtils.showProgressDialog(progressDialog5, getString(R.string.loading));
            signInService = new SignInService(activity, this);
            signInService.signIn(firstName,
                    lastName, email, phoneNumber,
                    facebookId, googleId, password, "", externalOauthToken, profileImageUrl, trueCallerId, payLoad, signature, signatureAlgorithm, gender);
        } else {
            AppUtils.showToast(activity, getString(R.string.error_network));
        }
    }

    @Override
    public void onSignInFailure(Throwable throwable) {
        // Every failure is reported as a slow connection, whatever the throwable was.
        AppUtils.hideProgress(progressDialog5);
        AppUtils.showAlertDialog(activity, getString(R.string.error), getString(R.string.slow_network_connection), getString(R.string.ok_button), null);
    }

    @Override
    public void onPause() {
        AppUtils.hideKeyboard(getActivity(), mEdUsername);
        super.onPause();
    }

    /**
     * Static bridge so the dialog listeners in onSignInSuccess can call storeSignInData on a given
     * fragment.
     */
    public static void storeAndContinue(LoginFragment loginFragment, SignInResponse signInResponse) {
        loginFragment.storeSignInData(signInResponse);
    }
}
