/*
 * Runs a sign-up screen with two routes to an account. On the form route, validateAndSignUp checks
 * the fields in a fixed order, builds a SignUpRequest and sends it through SignUpService. On the
 * social route, the host passes profile data to setSocialLoginData or prepareAndSignIn, and signIn
 * then sends the stored fields through SignInService. Both services call back into this fragment,
 * which dismisses the progress dialog borrowed from the host, saves tokens and user data to
 * ManageSharedPreferences, then either completes login or hands a SignUpRequest to the host's
 * ISignUpListener. onAttach and onCreate must run first, since they set listener, activity and
 * progressDialog.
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
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import moblie.bikerenterz.model.SignUpResponse;
import moblie.bikerenterz.persistance.ManageSharedPreferences;
import moblie.bikerenterz.services.SignInService;
import moblie.bikerenterz.services.SignUpService;
import moblie.bikerenterz.smart_commute.smartListener.SmartCallbackMethods;
import moblie.bikerenterz.utils.AppUtils;
import moblie.bikerenterz.utils.DataValidator;
import moblie.bikerenterz.views.customviews.CustomProgressDialog;
import moblie.bikerenterz.views.listeners.ISignUpFragmentCommunicator;
import moblie.bikerenterz.views.listeners.ISignUpListener;

/**
 * Registers itself as the callback for both services and, in onAttach, as the host's
 * signUpCommunicator.
 */
public class SignUpFragment extends BaseFragment implements View.OnClickListener, SignUpService.OnSignUpDataReceived, ISignUpFragmentCommunicator, SignInService.OnSignInListener {

	public String tag = SignUpFragment.class.toString();
	@BindView(R.id.ed_fullname)
	public EditText mEdFname = null;
	@BindView(R.id.ed_emailid)
	public EditText mEdEmail = null;
	@BindView(R.id.ed_mobile)
	public EditText mEdMobile = null;
	@BindView(R.id.ed_pwd)
	public EditText mEdPwd = null;
	@BindView(R.id.btn_gplus)
	public RelativeLayout mBtnGplus = null;
	@BindView(R.id.btn_facebook)
	public RelativeLayout mBtnFacebook = null;
	@BindView(R.id.btn_sign_up)
	public LinearLayout mBtnSignUp = null;
	@BindView(R.id.tnc_hint)
	public TextView tnc_hint = null;
	/**
	 * Holds the last request built by either route; handleSignUpSuccess passes it on, so it is
	 * null if no request has been built yet.
	 */
	public SignUpRequest signUpRequest = null;
	/**
	 * Owned by the host and shared; each request shows it and each service callback dismisses it.
	 */
	public CustomProgressDialog progressDialog = null;
	/**
	 * Kept only so onStop can release it; each signIn call replaces it with a new instance.
	 */
	public SignInService signInService = null;
	/**
	 * Set in onAttach and stays null when the host is not an ISignUpListener, which is why each
	 * use checks for null.
	 */
	public ISignUpListener listener = null;
	/**
	 * Cached in onCreate and used as the context for services, messages and preferences; it is
	 * null before then.
	 */
	public Activity activity;

	@BindView(R.id.txt_signup)
	public TextView txt_signup;
	@BindView(R.id.lnr_truecaller_btn)
	public RelativeLayout lnr_truecaller_btn;

	/**
	 * All start as empty strings. phoneNumber, trueCallerId, payLoad, signature,
	 * signatureAlgorithm and gender are not assigned in this class, so signIn sends what the host
	 * set or "".
	 */
	public String name = "";
	public String lastName = "";
	public String email = "";
	public String facebookId = "";
	public String googleId = "";
	public String externalOauthToken = "";
	public String profileImageUrl = "";
	public String trueCallerId = "";
	public String payLoad = "";
	public String signature = "";
	public String signatureAlgorithm = "";
	public String gender = "";
	public String phoneNumber = "";

	/**
	 * @return A new instance of SignUpFragment.
	 */
	public static SignUpFragment newInstance() {
		SignUpFragment fragment = new SignUpFragment();
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getActivity();
		// The cast requires the host to be a UserOptionsActivity; any other host throws a
		// ClassCastException here.
		progressDialog = ((UserOptionsActivity) activity).getProgressDialog();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Initialises the Facebook SDK against the host before the layout is inflated, each time
		// the view is created.
		FacebookSdk.sdkInitialize(getActivity());
		View viewGroup = inflater.inflate(R.layout.signup_layout_new, container, false);
		// Fills the @BindView fields from the inflated view; they stay null until this runs, so
		// setupClickListeners in onViewCreated must come after it.
		unbinder = ButterKnife.bind(this, viewGroup);
		// Capitalises each word of the full name while keeping plain text input.
		mEdFname.setInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS | InputType.TYPE_CLASS_TEXT);
		// On API 21 and below, the colour of the sign-up label is set from code.
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
			txt_signup.setTextColor(getResources().getColor(R.color.cycle_background));
		}

		mEdPwd.addTextChangedListener(new TextWatcher() {
			@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (!mEdPwd.getText().toString().equalsIgnoreCase("")) {

					if (!mEdPwd.getText().toString().equalsIgnoreCase("")) {

					} else {

					}

				} else {

				}
			}

			@Override public void afterTextChanged(Editable s) {

			}
		});
		return viewGroup;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setupClickListeners();
	}

	public void setupClickListeners() {
		mBtnGplus.setOnClickListener(this);
		mBtnFacebook.setOnClickListener(this);
		mBtnSignUp.setOnClickListener(this);
		tnc_hint.setOnClickListener(this);
		lnr_truecaller_btn.setOnClickListener(this);

		// When isTruecallerAvailable is true and the network is up, the listener gets
		// onTermsChanged(true, false) as soon as the view is ready, with no click; the button
		// click below passes (true, true).
		if (AppUtils.isTruecallerAvailable()) {
			if (AppUtils.isNetworkAvailable(activity)) {
				if (listener != null) {
					listener.onTermsChanged(true, false);
				}
			} else {
				AppUtils.showMessage(activity, getString(R.string.no_network_connection_desc));
			}
		}
	}

	/**
	 * Now perform sign in for social login
	 *
	 * @param firstName
	 * @param lastName
	 * @param email
	 * @param facebookId
	 * @param externalOauthToken
	 * @param profileImageUrl
	 */
	public void setSocialLoginData(String firstName, String lastName, String email, String facebookId, String externalOauthToken, String profileImageUrl) {
		// Unlike setUserData, this assigns every argument directly, so null values replace stored
		// ones, and googleId keeps whatever an earlier call stored.
		name = firstName;
		this.lastName = lastName;
		this.email = email;
		this.facebookId = facebookId;
		this.externalOauthToken = externalOauthToken;
		this.profileImageUrl = profileImageUrl;

		signIn();
	}

	/**
	 * Set the user data and perform sign in
	 * @param name
	 * @param lastName
	 * @param email
	 * @param googleId
	 * @param externalOauthToken
	 * @param profileImageUrl
	 */
	public void prepareAndSignIn(String name, String lastName, String email, String googleId, String externalOauthToken, String profileImageUrl) {
		// Passing "" rather than null as the Facebook id clears any Facebook id stored earlier.
		setUserData(name, lastName, email, "", googleId, externalOauthToken, profileImageUrl);
		signIn();
	}

	/**
	 * Set user profile data used for sign in
	 * @param name
	 * @param lastName
	 * @param email
	 * @param facebookId
	 * @param googleId
	 * @param externalOauthToken
	 * @param profileImageUrl
	 */
	public void setUserData(String name, String lastName, String email, String facebookId, String googleId, String externalOauthToken, String profileImageUrl) {
		// These four fields are always overwritten, even with null; the three fields below change
		// only when a non-null value is passed, so null keeps the earlier value.
		this.name = name;
		this.lastName = lastName;
		this.externalOauthToken = externalOauthToken;
		this.email = email;
		if (facebookId != null) {
			this.facebookId = facebookId;
		}
		if (profileImageUrl != null) {
			this.profileImageUrl = profileImageUrl;
		}
		if (googleId != null) {
			this.googleId = googleId;
		}
	}

	/**
	 * perform sign in
	 */
	public void signIn() {
		// Sends the stored fields as they stand, and the two arguments after googleId are always
		// empty strings. Offline, nothing is sent and no dialog is shown.
		if (AppUtils.isNetworkAvailable(activity)) {
			AppUtils.showProgressDialog(progressDialog, getString(R.string.loading));
			signInService = new SignInService(activity, this);
			signInService.signIn(name, lastName, email, phoneNumber, facebookId, googleId, "", "", externalOauthToken, profileImageUrl, trueCallerId, payLoad, signature, signatureAlgorithm, gender);
		} else {
			AppUtils.showMessage(activity, getString(R.string.error_network));
		}
	}

	public boolean validateAndSignUp() {
		// The checks run in this order and stop at the first failure, which shows one message and
		// returns false, so only one error is reported per tap.
		if (mEdFname.getText().toString().trim().length() == 0) {
			AppUtils.showMessage(activity, getString(R.string.err_enter_fname));
			return false;
		} else if (mEdEmail.getText().toString().trim().length() == 0) {
			AppUtils.showMessage(activity, getString(R.string.err_enter_email));
			return false;
		} else if (!DataValidator.isValidEmail(activity, mEdEmail.getText().toString())) {
			AppUtils.showMessage(activity, getString(R.string.err_enter_validemail));
			return false;
		} else if (mEdMobile.getText().toString().trim().length() == 0) {
			AppUtils.showMessage(activity, getString(R.string.err_required_phonenumber));
			return false;
		} else if (!DataValidator.isTenDigits(mEdMobile.getText().toString())) {
			AppUtils.showMessage(activity, getString(R.string.err_invalid_phonenumber));
			return false;
		} else if (mEdPwd.getText().toString().trim().length() == 0) {
			AppUtils.showMessage(activity, getString(R.string.err_enter_pwd));
			return false;
		} else if (mEdPwd.getText().toString().trim().length() < 6) {
			AppUtils.showMessage(activity, getString(R.string.password_tooshort));
			return false;
		} else if (!DataValidator.isValidPassword(activity, mEdPwd.getText().toString())) {
			AppUtils.showMessage(activity, getString(R.string.password_invalid_characters));
			return false;
		} else {

			// externalOauthToken comes from the field, so it may still hold a value from an earlier
			// social sign-in. The gcm token is read from preferences and may be absent.
			signUpRequest = new SignUpRequest("0", mEdFname.getText().toString(), "", mEdEmail.getText().toString(), mEdMobile.getText().toString(), mEdPwd.getText().toString(), "", "", "", AppUtils.getDeviceType(), AppUtils.getSignUpType(), AppUtils.getOsVersion(), AppUtils.getAppVersion(activity), AppUtils.getDeviceId(activity), ManageSharedPreferences.getInstance().retrieveString(activity, ManageSharedPreferences.gcmToken), "", externalOauthToken);
			// Execute service
			signUp(signUpRequest);

			// True only means the request was handed to signUp; when offline, signUp shows a
			// message and sends nothing.
			return true;
		}
	}

	public void signUp(SignUpRequest signUpRequest) {

		// Offline, the request is dropped after a message. A fresh SignUpService is created per
		// call and is not stored in a field.
		if (AppUtils.isNetworkAvailable(activity)) {
			AppUtils.showProgressDialog(progressDialog, getString(R.string.loading));
			SignUpService mSignUpService = new SignUpService(activity, this);
			mSignUpService.signUp(signUpRequest);
		} else {
			AppUtils.showMessage(activity, getString(R.string.no_network_connection_title));
		}
	}

	@Override
	public void onSignUpSuccess(SignUpResponse response) {
		// Dismissed before any branch, so the error dialogs below appear without the progress
		// dialog.
		AppUtils.dismissProgressDialog(progressDialog);

		// A null response or null data shows the default error and stores nothing.
		if (response != null && response.getData() != null) {
			if ((response.getErrorCode()) == 0) {
				handleSignUpSuccess(response);
			} else if ((response.getErrorCode()) > 0 && (response.getErrorCode()) <= 500) {
				try {
					AppUtils.showAlertDialog(getActivity(), getString(R.string.error), response.getErrorMessage().toString(), getString(R.string.continue_button), new View.OnClickListener() {
						@Override public void onClick(View v) {
							handleSignUpSuccess(response);
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if ((response.getErrorCode()) > 500 && (response.getErrorCode()) <= 1000) {
				try {
					AppUtils.showAlertDialog(getActivity(), getString(R.string.error), response.getErrorMessage().toString(), getString(R.string.continue_button), new View.OnClickListener() {
						@Override public void onClick(View v) {
							handleSignUpSuccess(response);
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if ((response.getErrorCode()) > 1000) {
				try {
					AppUtils.showInfoDialog(getActivity(), getString(R.string.error), response.getErrorMessage().toString(), getString(R.string.ok_button), new View.OnClickListener() {
						@Override public void onClick(View v) {

						}
					});

				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				AppUtils.showMessage(activity, response.getErrorMessage());
			}

		} else {
			AppUtils.showMessage(activity, getString(R.string.error_default));
		}
	}

	@Override
	public void onSignUpFailure(Throwable t) {
		// Exceptions from dismissing the dialog or showing the message are printed and swallowed.
		try {
			AppUtils.dismissProgressDialog(progressDialog);
			AppUtils.showMessage(activity, getString(R.string.no_network_connection_desc));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void handleSignUpSuccess(SignUpResponse response) {
		// Stores the access token from the response, then hands the last built signUpRequest to
		// the listener through onSignUpFailure.
		ManageSharedPreferences.getInstance().saveText(activity, response.getData().getAccessToken(), ManageSharedPreferences.authToken);
		if (listener != null) {
			listener.onSignUpFailure(signUpRequest);
		}
	}

	/**
	 * Fetch user prefered city and perform page redirection
	 */
	public final void navigateAfterLogin() {
		// All three selected-city preferences must be non-null to reach MainActivity; if any is
		// null, the user goes to ActivitySelectCity with the extra orgin set to start.
		if (ManageSharedPreferences.getInstance().retrieveString(getActivity(), ManageSharedPreferences.selectCityName) != null && ManageSharedPreferences.getInstance().retrieveString(getActivity(), ManageSharedPreferences.selectCityLatitude) != null && ManageSharedPreferences.getInstance().retrieveString(getActivity(), ManageSharedPreferences.selectCityLongitude) != null) {
			boolean isLongRideEnabled = ManageSharedPreferences.getInstance().getBoolean2(getActivity(), ManageSharedPreferences.longRideEnabled);
			boolean isShortRideEnabled = ManageSharedPreferences.getInstance().getBoolean2(getActivity(), ManageSharedPreferences.shortRideEnabled);
			// Each of the four ride-flag combinations starts MainActivity and finishes the host,
			// so the flags do not change the destination.
			if (isLongRideEnabled && isShortRideEnabled) {
				Intent intent = new Intent(getActivity(), MainActivity.class);
				startActivity(intent);
				getActivity().finish();
			} else if (isLongRideEnabled && !isShortRideEnabled) {
				Intent intent = new Intent(getActivity(), MainActivity.class);
				startActivity(intent);
				getActivity().finish();
			} else if (!isLongRideEnabled && isShortRideEnabled) {
				Intent intent = new Intent(getActivity(), MainActivity.class);
				startActivity(intent);
				getActivity().finish();
			} else {
				Intent intent = new Intent(getActivity(), MainActivity.class);
				startActivity(intent);
				getActivity().finish();
			}
		} else {
			Intent intent = new Intent(getActivity(), ActivitySelectCity.class);
			intent.putExtra("orgin", "start");
			startActivity(intent);
			getActivity().finish();
		}
	}

	@Override
	public void onSignInSuccess(SignInResponse response) {

		AppUtils.dismissProgressDialog(progressDialog);

		if (response != null && response.getData() != null) {
			// These four values are saved before the error code is checked, so they are written
			// for any response that has data, including error responses.
			ManageSharedPreferences.getInstance().saveText(activity, response.getData().getUserId(), ManageSharedPreferences.userId);
			ManageSharedPreferences.getInstance().saveText(activity, response.getData().getAccessToken(), ManageSharedPreferences.authToken);
			ManageSharedPreferences.getInstance().saveLong(activity, response.getData().getUserLevel(), ManageSharedPreferences.userLevel);
			ManageSharedPreferences.getInstance().saveText(activity, response.getData().getUserType(), ManageSharedPreferences.userType);

			// Code 0 means success, 1003 asks for confirmation, and any other code shows its
			// message and goes no further.
			if (response.getErrorCode() == 0) {

				if (response.getData().isNewUser()) {
					// New users are passed to AppUtils.handleNewUser by user id before their data
					// is saved.
					AppUtils.handleNewUser(response.getData().getUserId());
				}
				AppUtils.saveUserData(getActivity(), response.getData());

				// A null phone number leads to notifyListenerSignUp; otherwise login completes
				// here. Both branches store the same serialized user info first.
				if (response.getData().getPhoneNumber() == null) {
					//need to update mobile number
					String userInfo = AppUtils.serializeUserData(response.getData());
					ManageSharedPreferences.getInstance().saveText(activity, userInfo, ManageSharedPreferences.userInfo);
					notifyListenerSignUp();
				} else {
					//we already have phone number, no need to take number externally
					String userInfo = AppUtils.serializeUserData(response.getData());
					ManageSharedPreferences.getInstance().saveText(activity, userInfo, ManageSharedPreferences.userInfo);
					completeLogin();
				}

			} else if (response.getErrorCode() == 1003) {
				// Warning message if error code = "1003"
				AppUtils.showConfirmDialog(activity, getString(R.string.alert), response.getErrorMessage(), getString(R.string.ok_button), getString(R.string.cancel), new View.OnClickListener() {
					// Only the OK button acts, since cancel passes null; notifyListenerSignUp
					// itself checks the listener again.
					@Override public void onClick(View v) {
						if (listener != null) {
							notifyListenerSignUp();
						}
					}
				}, null);
			} else {
				AppUtils.showAlertDialog(activity, getString(R.string.error), response.getErrorMessage(), getString(R.string.ok_button), null);
			}

		} else {
			AppUtils.showAlertDialog(activity, getString(R.string.error), getString(R.string.error_default), getString(R.string.ok_button), null);
		}
	}

	/**
	 * Built from the fields collected during social sign-in, not from the form. Here facebookId and
	 * googleId take the eighth and ninth positions (the constructor's googleId and trueCallerId,
	 * which it does not keep), while validateAndSignUp puts the form's mobile and password fifth
	 * and sixth.
	 */
	public void notifyListenerSignUp() {
		// Pass the collected user data to the listener
		signUpRequest = new SignUpRequest("0", name, lastName, email, "", "", "", facebookId, googleId, AppUtils.getDeviceType(), AppUtils.getSocialSignUpType(), AppUtils.getOsVersion(), AppUtils.getAppVersion(activity), AppUtils.getDeviceId(activity), ManageSharedPreferences.getInstance().retrieveString(activity, ManageSharedPreferences.gcmToken), "", externalOauthToken);
		if (listener != null) {
			listener.onSignUpSuccess(signUpRequest);
		}
	}

	@Override
	public void onSignInFailure(Throwable t) {
		// A failed sign-in shows the default error, not the network message that onSignUpFailure
		// shows.
		AppUtils.dismissProgressDialog(progressDialog);
		AppUtils.showAlertDialog(activity, getString(R.string.error), getString(R.string.error_default), getString(R.string.ok_button), null);
	}

	/**
	 * complete login by saving login state and redirection on next page
	 */
	public void completeLogin() {
		// Track the login event
		AnalyticsTrackers.getOrInitialize(BikeRenterzApplicationClass.getAppContext()).sendActionEvent("LoginEvent");
		// The sign-in flag and login status are recorded before navigateAfterLogin, which finishes
		// the host activity in every branch.
		ManageSharedPreferences.getInstance().setBoolean(activity, true, ManageSharedPreferences.isSignin);
		AppUtils.dismissProgressDialog(progressDialog);
		SmartCallbackMethods.getInstance().dispatchLoginStatus(true);
		navigateAfterLogin();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		try {
			// If the host is not an ISignUpListener, the cast throws before anything is assigned
			// and listener stays null. If it is one but not a UserOptionsActivity, listener is set
			// but the communicator is not.
			listener = (ISignUpListener) context;
			((UserOptionsActivity) context).signUpCommunicator = this;
		} catch (Exception e) {
			// Host does not provide the expected listener or activity
		}
	}

	@Override
	public void onStop() {

		// Releases the sign-in service and clears the field, so a later onStop does not release it
		// twice; the dialog is dismissed whether or not a request is pending.
		if (signInService != null) {
			signInService.release();
			signInService = null;
		}
		AppUtils.dismissProgressDialog(progressDialog);
		super.onStop();
	}

	@Override
	public void onClick(View v) {
		// The Facebook, Google and sign-up clicks hide the keyboard first; the two social clicks
		// only forward to a listener method, after a network check.
		switch (v.getId()) {
			case R.id.btn_facebook:
				AppUtils.hideKeyboard(activity, mEdFname);
				// Button Facebook click
				if (AppUtils.isNetworkAvailable(activity)) {
					if (listener != null) {
						listener.onVerificationRequired();
					}
				} else {
					AppUtils.showMessage(activity, getString(R.string.no_network_connection_desc));
				}
				break;

			case R.id.btn_sign_up:
				AppUtils.hideKeyboard(activity, mEdFname);
				validateAndSignUp();
				break;
			case R.id.btn_gplus:
				AppUtils.hideKeyboard(activity, mEdFname);
				//Google Plus button click
				if (AppUtils.isNetworkAvailable(activity)) {
					if (listener != null) {
						listener.onSignUpCancelled();
					}
				} else {
					AppUtils.showMessage(activity, getString(R.string.no_network_connection_desc));
				}
				break;

			case R.id.tnc_hint:
				Intent intent = new Intent(activity, PolicyActivity.class);
				// Opens PolicyActivity with the pricing policy type; no network check is made, so
				// this also works offline.
				intent.putExtra("PolicyType", PolicyActivity.PolicyType.PRICINGPOLICY);
				startActivity(intent);
				break;

			case R.id.lnr_truecaller_btn:
				AppUtils.hideKeyboard(getActivity(), mEdFname);

				// When available and online, this calls onTermsChanged(true, true); offline, it
				// returns after the message, which skips the break but has the same effect.
				if (AppUtils.isTruecallerAvailable() == true) {
					if (AppUtils.isNetworkAvailable(getActivity())) {
						if (listener != null) {
							listener.onTermsChanged(true, true);
						}
					} else {
						AppUtils.showMessage(getActivity(), getString(R.string.no_network_connection_desc));
						return;
					}
				} else {
					AppUtils.showConfirmDialog(activity, "", "Looks like you don't have true caller app installed. Do you want to install?", "YES", "No", new View.OnClickListener() {
						@Override
						public void onClick(View v) {

							// Opens the store page through ACTION_VIEW; if no app can handle it,
							// ActivityNotFoundException is caught and a message is shown instead.
							try {
								final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.truecaller"));
								startActivity(intent);
							} catch (ActivityNotFoundException anfe) {
								AppUtils.showMessage(getActivity(), "No Play Store installed on device");
							}
						}
					}, null);
				}

				break;

			default:
				break;
		}
	}

	@Override
	public void onPause() {
		// Hides the keyboard through the name field whenever the fragment pauses.
		AppUtils.hideKeyboard(activity, mEdFname);
		super.onPause();
	}
}
