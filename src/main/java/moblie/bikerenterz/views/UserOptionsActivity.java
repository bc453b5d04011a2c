/*
 * Runs the sign-in and sign-up flow. It shows a landing, sign-up, login or change-password
 * fragment in one container, or hands off to separate activities for number entry, OTP
 * verification and password reset. Facebook and Google sign-in results come back through
 * onActivityResult. Their profile fields are stored in this activity's fields and passed to
 * whichever fragment is found under its class-name tag. The facebookSignUp and googleSignUp flags,
 * set just before a sign-in starts, pick whether the sign-up or the login fragment gets the data.
 */
package moblie.bikerenterz.views;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

import java.util.Arrays;

import moblie.bikerenterz.AnalyticsTrackers;
import moblie.bikerenterz.BaseActivity;
import moblie.bikerenterz.BaseFragment;
import moblie.bikerenterz.BikeRenterzApplicationClass;
import moblie.bikerenterz.R;
import moblie.bikerenterz.model.SignUpRequest;
import moblie.bikerenterz.utils.AppUtils;
import moblie.bikerenterz.views.listeners.ILoginListener;
import moblie.bikerenterz.views.listeners.ISignUpFragmentCommunicator;
import moblie.bikerenterz.views.listeners.ISignUpListener;

import org.json.JSONObject;

public class UserOptionsActivity extends BaseActivity implements LandingFragment.ILandingFragment, LoginFragment.ILandingFragment, ISignUpListener, ILoginListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    public String tag = UserOptionsActivity.class.toString();
    /**
     * Starts as null and is set from the Google account id; the Facebook path overwrites it with
     * an empty string.
     */
    public String googleId = null;
    /**
     * The profile fields here are filled either from the Facebook Graph response or from the
     * Google account, whichever sign-in finished last.
     */
    public String firstName = "";
    public String lastName = "";
    public String email = "";
    /**
     * Holds the Facebook id; the Google path clears it and puts the account id in googleId
     * instead.
     */
    public String socialId = "";
    /**
     * Either the Facebook access token string or the Google ID token, depending on which provider
     * filled it.
     */
    public String token = "";
    public String photoUrl = "";

    public CallbackManager callbackManager;
    public AccessTokenTracker accessTokenTracker;
    public ProfileTracker profileTracker;
    public GoogleApiClient googleApiClient;

    public String pendingPhone = "";
    public String pendingPassword = "";
    public String pendingOtp = "";
    public String pendingCode = "";
    public String pendingMessage = "";
    public String pendingNote = "";

    /**
     * Set before a Facebook login starts: true routes the fetched profile to SignUpFragment, false
     * to LoginFragment.
     */
    public boolean facebookSignUp = false;
    /**
     * Same routing choice for Google: true sends the account to SignUpFragment.prepareAndSignIn,
     * false to LoginFragment.setSocialLoginDataWithCode.
     */
    public boolean googleSignUp = false;
    /**
     * These three flags change only through onLoadingStateChanged and onTermsChanged, and only
     * while AppUtils.isEnabled() is true.
     */
    public boolean otpRequired = false;
    public boolean generateOtp = false;
    public boolean forgotPassword = false;
    /**
     * Request code that onActivityResult matches to recognise the Google sign-in result; it must
     * differ from the 100, 107 and 108 used in showScreen.
     */
    private static final int RC_SIGN_IN = 9001;

    public ISignUpFragmentCommunicator signUpCommunicator = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The SDK is initialised before the CallbackManager and LoginManager below are used.
        FacebookSdk.sdkInitialize(UserOptionsActivity.this.getApplicationContext());
        AppEventsLogger.activateApp(this.getApplication());

        initViews();

        setContentView(R.layout.user_option_layout);
        // onActivityResult must forward every result to this manager, or the Facebook callback
        // below never runs.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // A successful login triggers a Graph "me" request; its callback copies the
                // returned fields into this activity and hands them to a fragment.
                GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject jsonObject, GraphResponse response) {
                        // A null object, as on a failed request, leaves every field unchanged and
                        // forwards nothing.
                        if (jsonObject != null) {
                            try {
                                setFirstName(UserOptionsActivity.this, jsonObject.optString("first_name"));
                                setLastName(UserOptionsActivity.this, jsonObject.optString("last_name"));
                                setEmail(UserOptionsActivity.this, jsonObject.optString("email"));
                                setSocialId(UserOptionsActivity.this, jsonObject.optString("id"));
                                // Facebook login clears the Google id and photo URL so that values
                                // from an earlier Google sign-in are not sent along with Facebook
                                // data.
                                setGoogleId(UserOptionsActivity.this, "");
                                // The token is read from the current access token rather than from
                                // loginResult.
                                setToken(UserOptionsActivity.this, AccessToken.getCurrentAccessToken().getToken());

                                setPhotoUrl(UserOptionsActivity.this, "");

                                if (getFacebookSignUp(UserOptionsActivity.this)) {
                                    // The lookup uses the class-name tag that showScreen assigns;
                                    // if that fragment is not currently added, the data is kept
                                    // here but not forwarded.
                                    SignUpFragment signUpFragment = (SignUpFragment) getSupportFragmentManager().findFragmentByTag(SignUpFragment.class.toString());
                                    if (signUpFragment != null) {
                                        signUpFragment.setSocialLoginData(getFirstName(UserOptionsActivity.this), getLastName(UserOptionsActivity.this), getEmail(UserOptionsActivity.this), getSocialId(UserOptionsActivity.this), getToken(UserOptionsActivity.this), getPhotoUrl(UserOptionsActivity.this));
                                    }
                                } else {
                                    LoginFragment loginFragment = (LoginFragment) getSupportFragmentManager().findFragmentByTag(LoginFragment.class.toString());
                                    if (loginFragment != null) {
                                        loginFragment.setSocialLoginData(getFirstName(UserOptionsActivity.this), getLastName(UserOptionsActivity.this), getEmail(UserOptionsActivity.this), getSocialId(UserOptionsActivity.this), getToken(UserOptionsActivity.this), getPhotoUrl(UserOptionsActivity.this));
                                    }
                                }
                            } catch (Exception e) {
                                // Any failure while copying or forwarding only prints the trace
                                // and closes the progress dialog.
                                e.printStackTrace();
                                AppUtils.dismissProgressDialog(getProgressDialog());
                            }
                        }
                    }
                });

                Bundle parameters = new Bundle();
                // Limits the response to these four fields; optString yields an empty string for a
                // field that is absent, for example an email that was not granted.
                parameters.putString("fields", "id, first_name, last_name, email");
                request.setParameters(parameters);
                request.executeAsync();
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException exception) {
                Toast.makeText(UserOptionsActivity.this, exception.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
        // Both trackers have empty callbacks; they are started just below and stopped in onStop.
        accessTokenTracker = new AccessTokenTracker() {
            @Override
            public void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {
            }
        };
        profileTracker = new ProfileTracker() {
            @Override
            public void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {
            }
        };
        accessTokenTracker.startTracking();
        profileTracker.startTracking();

        // The landing fragment goes in first and becomes the single back stack entry that
        // onBackPressed checks for.
        showScreen(0, null, false, false);

        // Requests an ID token for the server client id plus the email; enableAutoManage ties the
        // client to this activity and reports failures to onConnectionFailed.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken(getString(R.string.server_client_id)).requestEmail().build();
        googleApiClient = new GoogleApiClient.Builder(this).enableAutoManage(this, this).addApi(Auth.GOOGLE_SIGN_IN_API, gso).build();
    }

    public void initViews() {
    }

    @Override
    public void onSignUpClicked2() {
        try {
            // Position 1 puts SignUpFragment into the container.
            showScreen(1, null, false, false);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onSignUpClicked() {
        // Forwards to onSignUpClicked2, so both callbacks open the same screen.
        onSignUpClicked2();
    }

    @Override
    public void onSignInClicked() {
        try {
            // Position 3 puts LoginFragment into the container.
            showScreen(3, null, false, false);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onVerificationRequired() {
        // Starts Facebook login in sign-up mode, so the fetched profile goes to SignUpFragment.
        facebookSignUp = true;
        LoginManager.getInstance().logInWithReadPermissions(UserOptionsActivity.this, Arrays.asList("email", "public_profile", ""));
    }

    @Override
    public void onLoginSuccess() {
        // Starts Facebook login in login mode, so the fetched profile goes to LoginFragment.
        facebookSignUp = false;
        LoginManager.getInstance().logInWithReadPermissions(UserOptionsActivity.this, Arrays.asList("email", "public_profile", ""));
    }

    @Override
    public void onGplusClicked() {
        // Google sign-in in login mode; the result lands in LoginFragment.
        googleSignUp = false;
        startGoogleSignIn();
    }

    @Override
    public void onLoginFailure() {
        // Position 6 opens the change-password number screen under request code 107 and signs out
        // of Google.
        showScreen(6, null, true, false);
    }

    @Override
    public void onSignUpSubmitted(SignUpRequest signUpRequest) {
        // Submitted and successful sign-ups both lead to position 4, the number-entry activity,
        // with generate_otp set to true.
        showScreen(4, signUpRequest, true, false);
    }

    @Override
    public void onSignUpSuccess(SignUpRequest signUpRequest) {
        showScreen(4, signUpRequest, true, false);
    }

    @Override
    public void onSignUpFailure(SignUpRequest signUpRequest) {
        // Logs the analytics event first, then position 2 opens OTP verification with
        // for_forgot_pwd false and closes this activity.
        AnalyticsTrackers.getInstance(BikeRenterzApplicationClass.getInstance()).trackEvent("SignUpEvent");

        showScreen(2, signUpRequest, false, false);
    }

    @Override
    public void onSignUpCancelled() {
        // Google sign-in in sign-up mode: the account goes to SignUpFragment.prepareAndSignIn.
        googleSignUp = true;
        startGoogleSignIn();
    }

    @Override
    public void onLoadingStateChanged(boolean isLoginLoading) {
        // When enabled, forgotPassword follows the given flag and both OTP flags are cleared; when
        // not enabled, nothing changes.
        if (AppUtils.isEnabled()) {
            otpRequired = false;
            generateOtp = false;
            forgotPassword = isLoginLoading;
        }
    }

    @Override
    public void onTermsChanged(boolean generate, boolean required) {
        // When enabled, the OTP flags take the given values and forgotPassword is cleared.
        if (AppUtils.isEnabled()) {
            otpRequired = required;
            generateOtp = generate;
            forgotPassword = false;
        }
    }

    // Fragments are swapped into the container; the other positions start separate activities.
    public void showScreen(int position, SignUpRequest signUpRequest, boolean generateOtp, boolean forgotPwd) {
        // The fragment stays null for the positions that start activities, and for any unlisted
        // position, so no transaction runs for them.
        BaseFragment fragment = null;
        String tag = null;

        // generateOtp is read only in case 4 and forgotPwd only in case 2. Example: showScreen(4,
        // req, true, false) starts ActivityEnterNumber with signup_object = req and generate_otp =
        // true, signs out of Google and leaves the fragments as they are.
        switch (position) {
            case 0:
                fragment = LandingFragment.newInstance();
                tag = LandingFragment.class.toString();
                break;

            case 1:
                fragment = SignUpFragment.newInstance();
                tag = SignUpFragment.class.toString();
                break;

            case 2:
                Intent intent = new Intent(this, ActivityVerifyOTP.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("signup_object", signUpRequest);
                bundle.putBoolean("for_forgot_pwd", forgotPwd);
                intent.putExtras(bundle);
                startActivityForResult(intent, 100);
                // This activity finishes right after the OTP screen is started, so that screen
                // takes its place in the task.
                finish();
                break;

            case 3:
                fragment = LoginFragment.newInstance();
                tag = LoginFragment.class.toString();
                break;

            case 4:
                Bundle args = new Bundle();
                args.putSerializable("signup_object", signUpRequest);
                args.putBoolean("generate_otp", generateOtp);

                Intent intent1 = new Intent(this, ActivityEnterNumber.class);
                intent1.putExtras(args);
                startActivityForResult(intent1, 108);

                // Clears the Google session once the flow has moved on to the number-entry screen.
                googleSignOut();
                break;

            case 5:
                fragment = ChangePasswordFragment.newInstance();
                tag = ChangePasswordFragment.class.toString();
                break;

            case 6:
                Intent intent2 = new Intent(this, ActivityChangePasswordEnterNumber.class);
                startActivityForResult(intent2, 107);

                googleSignOut();
                break;
        }

        if (fragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // Replaces whatever is in the container; the tag must stay the class name because the
            // Facebook and Google callbacks find fragments by that tag.
            fragmentTransaction.replace(R.id.fragment_container, fragment, tag);
            // Each shown fragment adds a back stack entry, which onBackPressed counts.
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }
    }

    public final void clearBackStack() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        while (fragmentManager.getBackStackEntryCount() != 0) {
            // The immediate pop lowers the count right away, so the loop ends once the stack is
            // empty.
            fragmentManager.popBackStackImmediate();
        }
    }

    public final void startGoogleSignIn() {
        // The chosen account comes back through onActivityResult under RC_SIGN_IN.
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    public final void googleSignOut() {
        try {
            // The sign-out status is ignored, and any exception is only printed.
            Auth.GoogleSignInApi.signOut(googleApiClient).setResultCallback(new ResultCallback<Status>() {
                @Override
                public void onResult(Status status) {
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result goes to the Facebook callback manager first; the Google branch handles only
        // RC_SIGN_IN.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN) {
            // The dialog opened here is closed on every path of handleGoogleSignInResult: success,
            // failure and exception.
            AppUtils.showProgressDialog(getProgressDialog(), getResources().getString(R.string.loading));
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleGoogleSignInResult(result);
        }
    }

    public final void handleGoogleSignInResult(GoogleSignInResult result) {
        try {
            if (result.isSuccess()) {
                GoogleSignInAccount acct = result.getSignInAccount();
                if (acct != null) {
                    // The whole display name goes into firstName and lastName stays empty;
                    // socialId is cleared so a Facebook id is not sent with Google data.
                    lastName = "";
                    firstName = acct.getDisplayName();
                    email = acct.getEmail();
                    socialId = "";
                    googleId = acct.getId();
                    token = acct.getIdToken();

                    photoUrl = acct.getPhotoUrl().toString();
                }

                AppUtils.dismissProgressDialog(getProgressDialog());

                // Neither fragment is null-checked; if the tagged one is missing, the catch below
                // shows the error toast and signs out.
                if (googleSignUp) {
                    SignUpFragment signUpFragment = (SignUpFragment) getSupportFragmentManager().findFragmentByTag(SignUpFragment.class.toString());
                    signUpFragment.prepareAndSignIn(firstName, lastName, email, googleId, token, photoUrl);
                } else {
                    LoginFragment loginFragment = (LoginFragment) getSupportFragmentManager().findFragmentByTag(LoginFragment.class.toString());
                    loginFragment.setSocialLoginDataWithCode(firstName, lastName, email, googleId, token, photoUrl);
                }
            } else {
                // A failed sign-in shows a toast, closes the dialog and signs out, so the next
                // attempt starts fresh.
                Toast.makeText(getApplicationContext(), "Sorry! There was an error during login. Please try again", Toast.LENGTH_LONG).show();
                AppUtils.dismissProgressDialog(getProgressDialog());

                googleSignOut();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Toast.makeText(getApplicationContext(), "Sorry! There was an error during login. Please try again", Toast.LENGTH_LONG).show();
            AppUtils.dismissProgressDialog(getProgressDialog());

            googleSignOut();
        }
    }

    /**
     * These static accessors take the activity as an argument and are used by the Facebook
     * callback; each setter returns the value it stored.
     */
    public static String getFirstName(UserOptionsActivity userOptionsActivity) {
        return userOptionsActivity.firstName;
    }

    public static String setFirstName(UserOptionsActivity userOptionsActivity, String firstName) {
        userOptionsActivity.firstName = firstName;
        return firstName;
    }

    public static String getLastName(UserOptionsActivity userOptionsActivity) {
        return userOptionsActivity.lastName;
    }

    public static String setLastName(UserOptionsActivity userOptionsActivity, String lastName) {
        userOptionsActivity.lastName = lastName;
        return lastName;
    }

    public static String getEmail(UserOptionsActivity userOptionsActivity) {
        return userOptionsActivity.email;
    }

    public static String setEmail(UserOptionsActivity userOptionsActivity, String email) {
        userOptionsActivity.email = email;
        return email;
    }

    public static String getSocialId(UserOptionsActivity userOptionsActivity) {
        return userOptionsActivity.socialId;
    }

    public static String setSocialId(UserOptionsActivity userOptionsActivity, String socialId) {
        userOptionsActivity.socialId = socialId;
        return socialId;
    }

    public static String setGoogleId(UserOptionsActivity userOptionsActivity, String googleId) {
        userOptionsActivity.googleId = googleId;
        return googleId;
    }

    public static String getToken(UserOptionsActivity userOptionsActivity) {
        return userOptionsActivity.token;
    }

    public static String setToken(UserOptionsActivity userOptionsActivity, String token) {
        userOptionsActivity.token = token;
        return token;
    }

    public static String getPhotoUrl(UserOptionsActivity userOptionsActivity) {
        return userOptionsActivity.photoUrl;
    }

    public static String setPhotoUrl(UserOptionsActivity userOptionsActivity, String photoUrl) {
        userOptionsActivity.photoUrl = photoUrl;
        return photoUrl;
    }

    /**
     * Reports the mode set by onVerificationRequired or onLoginSuccess for the Facebook callback.
     */
    public static boolean getFacebookSignUp(UserOptionsActivity userOptionsActivity) {
        return userOptionsActivity.facebookSignUp;
    }

    @Override
    public void onBackPressed() {
        // With more than one entry, back pops a single fragment. Example: landing then login gives
        // 2 entries, and back returns to landing. With only the landing entry, the stack is
        // cleared and the activity closes.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            clearBackStack();

            super.onBackPressed();
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Closes any open progress dialog when the activity leaves the foreground; errors are
            // only printed.
            AppUtils.dismissProgressDialog(progressDialog);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Runs on every resume. Android delivers onActivityResult before onResume, so a Google
            // result is handled before this sign-out.
            googleSignOut();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the disconnect in onStop.
        googleApiClient.connect();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with startTracking in onCreate.
        accessTokenTracker.stopTracking();
        profileTracker.stopTracking();

        AppUtils.dismissProgressDialog(getProgressDialog());

        // Disconnects only a connected client.
        if (googleApiClient.isConnected()) {
            googleApiClient.disconnect();
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
    }

    @Override
    public void onConnectionSuspended(int i) {
        // After a suspension the dialog is closed and a reconnect is requested at once.
        AppUtils.dismissProgressDialog(getProgressDialog());
        googleApiClient.connect();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Without a resolution, Google Play services shows its error dialog with request code 0;
        // with one, only the progress dialog is closed.
        if (!connectionResult.hasResolution()) {
            GoogleApiAvailability.getInstance().getErrorDialog(this, connectionResult.getErrorCode(), 0).show();
        } else {
            AppUtils.dismissProgressDialog(getProgressDialog());
        }
    }
}
