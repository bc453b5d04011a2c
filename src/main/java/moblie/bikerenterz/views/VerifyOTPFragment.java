/*
 * Runs a one-time-code entry screen for either sign-up or a forgotten password, chosen by the flag
 * passed to newInstance. onCreate starts Google's SMS Retriever and registers a broadcast receiver
 * whose handler is this fragment, so a retrieved code reaches onSmsReceived and fills the input;
 * onDestroy unregisters it. onViewCreated starts a 60-second countdown whose ticks update the
 * counter and close the host activity near zero. Tapping verify checks the input and calls
 * ValidateOTPService with this fragment as listener; onValidateOtpResponse sends error code 0 to
 * handleVerifiedResponse, which opens either the password-change screen or city selection. The
 * verify button stays disabled while a request is out and is re-enabled on the failure paths.
 */
package moblie.bikerenterz.views;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import moblie.bikerenterz.AnalyticsTrackers;
import moblie.bikerenterz.BaseFragment;
import moblie.bikerenterz.BikeRenterzApplicationClass;
import moblie.bikerenterz.R;
import moblie.bikerenterz.interfaces.SMSHandaling;
import moblie.bikerenterz.model.GenerateOTPResponse;
import moblie.bikerenterz.model.SignInResponseData;
import moblie.bikerenterz.model.SignUpRequest;
import moblie.bikerenterz.model.ValidateOTPResponse;
import moblie.bikerenterz.persistance.ManageSharedPreferences;
import moblie.bikerenterz.services.GenerateOTPService;
import moblie.bikerenterz.services.MySMSBroadcastReceiver;
import moblie.bikerenterz.services.ValidateOTPService;
import moblie.bikerenterz.utils.AppUtils;
import moblie.bikerenterz.views.customviews.CustomProgressDialog;

public class VerifyOTPFragment extends BaseFragment
		implements View.OnClickListener, ValidateOTPService.OnValidateOTPListener, GenerateOTPService.OnGenerateOTPListener, SMSHandaling {

	/**
	 * Packs the request and flow flag under the "signup_object" and "for_forgot_pwd" keys that
	 * onCreateView reads back.
	 */
	public static VerifyOTPFragment newInstance(SignUpRequest signUpRequest, boolean forForgotPwd) {
		Bundle arguments = new Bundle();
		arguments.putSerializable("signup_object", signUpRequest);
		arguments.putBoolean("for_forgot_pwd", forForgotPwd);
		VerifyOTPFragment fragment = new VerifyOTPFragment();
		fragment.setArguments(arguments);
		return fragment;
	}
	@BindView(R.id.txt_submit_otp)
	public TextView txt_submit_otp;
	@BindView(R.id.ed_otp)
	public EditText mEdOTP = null;
	@BindView(R.id.btn_verifyotp)
	public LinearLayout mBtnVerifyOtp = null;
	@BindView(R.id.txtCounter)
	public TextView mTxtCounter = null;
	@BindView(R.id.txt_otp_desc)
	public TextView mTxtOtpDesc = null;
	@BindView(R.id.layout_counter)
	public LinearLayout mLayoutCounter = null;
	public SignUpRequest signUpRequest = null;
	/**
	 * Held so onStop can cancel an in-flight validation; each submit replaces it.
	 */
	public ValidateOTPService validateOtpService = null;
	/**
	 * Borrowed from the host ActivityVerifyOTP in onCreate, not created here; requests show it and
	 * every result callback dismisses it.
	 */
	public CustomProgressDialog progressDialog9 = null;
	public CountTimer countTimer = null;
	public boolean forgotPassword;
	/**
	 * Captured in onCreate; getHostActivity returns it to the timer, and the SMS receiver is
	 * registered and unregistered on this same instance.
	 */
	public Activity activity;
	private MySMSBroadcastReceiver mySMSBroadcastReceiver;

	/**
	 * Matches build fingerprint, model, manufacturer, brand/device and product strings, and any
	 * single hit counts; handleVerifiedResponse uses it to skip AppUtils.registerUserId.
	 */
	public static boolean isRunningOnEmulator() {
		return Build.FINGERPRINT.startsWith("generic")
				|| Build.FINGERPRINT.startsWith("unknown")
				|| Build.MODEL.contains("google_sdk")
				|| Build.MODEL.contains("Emulator")
				|| Build.MODEL.contains("Android SDK built for x86")
				|| Build.MANUFACTURER.contains("Genymotion")
				|| (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
				|| "google_sdk".equals(Build.PRODUCT);
	}

	@Override
	public void onValidateOtpError(Throwable t) {
		// The try covers a callback arriving after detach, when getString throws
		// IllegalStateException.
		try {
			cancelCountTimer();
			mBtnVerifyOtp.setEnabled(true);
			AppUtils.dismissProgressDialog(progressDialog9);
			AppUtils.showMessage(getActivity(), getString(R.string.err_otp_verification));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * onFinish does nothing, so closing the screen happens in onTick; startCountTimer always
	 * passes a 1000 ms interval.
	 */
	public final class CountTimer extends CountDownTimer {
		public CountTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Integer division truncates, so 29 999 ms left shows 29.
			long secondsLeft = millisUntilFinished / 1000;
			mTxtCounter.setText("" + secondsLeft);
			// With the 60 000 ms timer this re-enables the input about halfway through.
			if (secondsLeft == 30) {
				mEdOTP.setEnabled(true);
			}

			// Close the screen when the countdown is about to run out
			if (secondsLeft == 1) {
				// Finishes the whole host activity, reached through the instance captured in
				// onCreate rather than getActivity().
				getHostActivity(VerifyOTPFragment.this).finish();
			}
		}
	}

	@Override
	public void onGenerateOtpSuccess(GenerateOTPResponse response) {
		AppUtils.dismissProgressDialog(progressDialog9);
		// Error code 0 means a new code was sent: the countdown restarts at 60 s and the old entry
		// is cleared; any other code only shows the server message.
		if (response != null) {
			if (response.getErrorCode() == 0) {
				startCountTimer(60000);
				mEdOTP.setText("");
			} else {
				AppUtils.showMessage(getActivity(), response.getErrorMessage());
			}
		} else {
			mBtnVerifyOtp.setEnabled(true);
			AppUtils.showMessage(getActivity(), getString(R.string.err_otp_generation));
		}
	}

	@Override
	public void onGenerateOtpError(Throwable t) {
		cancelCountTimer();
		AppUtils.dismissProgressDialog(progressDialog9);
		mBtnVerifyOtp.setEnabled(true);
		AppUtils.showMessage(getActivity(), getString(R.string.err_otp_generation));
	}

	/**
	 * Forgot-password flow returns result code 107 to the host's caller and moves to
	 * ActivityChangeForgotPassword; sign-up flow saves the session and moves to
	 * ActivitySelectCity. Both finish the host activity.
	 */
	public final void handleVerifiedResponse(ValidateOTPResponse response) {
		if (forgotPassword) {
			getActivity().setResult(107);
			Intent intent = new Intent(getActivity(), ActivityChangeForgotPassword.class);
			getActivity().startActivity(intent);
			getActivity().finish();
		} else {
			AnalyticsTrackers.getOrInitialize(BikeRenterzApplicationClass.getAppContext()).sendActionEvent("OTPVerifiedEvent");
			if (response != null) {

				SignInResponseData signInResponseData = new SignInResponseData();
				// Only data with a non-empty first name is stored as a profile; getData() must be
				// non-null whenever response is, or this throws.
				if (response.getData().getFirstName() != null &&
						response.getData().getFirstName().length() != 0) {
					// Each field goes under its own preference key, and the same values are also
					// bundled into SignInResponseData and stored as JSON under userInfo.
					ManageSharedPreferences.getInstance().saveText(activity, response.getData().getUserId(), ManageSharedPreferences.userId);
					ManageSharedPreferences.getInstance().saveText(activity, response.getData().getAccessToken(), ManageSharedPreferences.authToken);
					ManageSharedPreferences.getInstance().saveLong(activity, response.getData().getUserLevel(), ManageSharedPreferences.userLevel);
					ManageSharedPreferences.getInstance().saveText(activity, response.getData().getUserType(), ManageSharedPreferences.userType);
					ManageSharedPreferences.getInstance().saveText(activity, response.getData().getDrivingLicenseScanUrl(), ManageSharedPreferences.licenseImageUrl);

					signInResponseData.setFirstName(response.getData().getFirstName());
					signInResponseData.setLastName(response.getData().getLastName());
					signInResponseData.setEmail(response.getData().getEmail());
					signInResponseData.setPhoneNumber(response.getData().getPhoneNumber());
					signInResponseData.setUserId(response.getData().getUserId());
					signInResponseData.setAccessToken(response.getData().getAccessToken());
					signInResponseData.setUserLevel(response.getData().getUserLevel());
					signInResponseData.setUserType(response.getData().getUserType());
					signInResponseData.setDrivingLicenseScanUrl(response.getData().getDrivingLicenseScanUrl());

					String userInfo = AppUtils.toJson(signInResponseData);
					ManageSharedPreferences.getInstance().saveText(getActivity(), userInfo, ManageSharedPreferences.userInfo);
					if(!isRunningOnEmulator())
						AppUtils.registerUserId(response.getData().getUserId());
				}
			}
			// Runs whether or not a profile was stored above, including for a null response.
			ManageSharedPreferences.getInstance().setBoolean(getActivity(), true, ManageSharedPreferences.isSignin);
			Intent intent = new Intent(getActivity(), ActivitySelectCity.class);
			// Key and value must match what ActivitySelectCity looks up.
			intent.putExtra("orgin", "start");
			startActivity(intent);
			getActivity().finish();
		}

	}

	@Override
	public void onValidateOtpResponse(final ValidateOTPResponse response) {
		// Stopping the timer first means a failed attempt leaves no countdown running; only a
		// later generate success restarts it.
		cancelCountTimer();
		AppUtils.dismissProgressDialog(progressDialog9);
		if (response != null) {
			// Error code 0 succeeds; 1–500, 501–1000 and above 1000 each show the same OK dialog
			// with the server message or a default text; negatives fall through to a plain
			// message. For example 404 shows the dialog and re-enables the button.
			if (response.getErrorCode() == 0) {
				handleVerifiedResponse(response);
			}else if (response.getErrorCode() > 0 && response.getErrorCode() <= 500) {
				try {
					AppUtils.showOkDialog(getActivity(), getString(R.string.error), response.getErrorMessage() != null ? response.getErrorMessage().toString() : getString(R.string.err_otp_verification), getString(R.string.ok_button), new View.OnClickListener() {
						@Override
						public void onClick(View v) {
						}
					});
					mBtnVerifyOtp.setEnabled(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (response.getErrorCode() > 500 && response.getErrorCode() <= 1000) {
				try {
					AppUtils.showOkDialog(getActivity(), getString(R.string.error), response.getErrorMessage() != null ? response.getErrorMessage().toString() : getString(R.string.err_otp_verification), getString(R.string.ok_button), new View.OnClickListener() {
						@Override
						public void onClick(View v) {
						}
					});
					mBtnVerifyOtp.setEnabled(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (response.getErrorCode() > 1000) {
				try {
					AppUtils.showOkDialog(getActivity(), getString(R.string.error), response.getErrorMessage() != null ? response.getErrorMessage().toString() : getString(R.string.err_otp_verification), getString(R.string.ok_button), new View.OnClickListener() {
						@Override
						public void onClick(View v) {
						}
					});
					mBtnVerifyOtp.setEnabled(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				// Reached only for negative error codes.
				mBtnVerifyOtp.setEnabled(true);
				AppUtils.showMessage(getActivity(), response.getErrorMessage());
			}
		} else {
			// A null response is reported as a verification failure.
			mBtnVerifyOtp.setEnabled(true);
			AppUtils.showMessage(getActivity(), getString(R.string.err_otp_verification));
		}
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.btn_verifyotp) {
			AppUtils.hideKeyboard(getActivity(), mEdOTP);
			// Empty and short input get different messages: a 5-character code fails the second
			// check, while 6 or more passes both.
			if (mEdOTP.getText().toString().length() == 0) {
				AppUtils.showMessage(getActivity(), getString(R.string.err_required_otp));
				return;
			}

			if (mEdOTP.getText().toString().length() < 6) {
				AppUtils.showMessage(getActivity(), getString(R.string.err_invalid_verificationcode));
				return;
			}
			if (AppUtils.isNetworkAvailable(getActivity())) {
				// The countdown stops before the request so it cannot close the screen while the
				// server answers.
				cancelCountTimer();
				if (forgotPassword)
					validateForgotPasswordOtp(mEdOTP.getText().toString());
				else
					validateSignUpOtp(mEdOTP.getText().toString());
			} else {
				AppUtils.showMessage(getActivity(), getString(R.string.error_network));
			}
		}
	}

	@Override
	public void onCreate(final Bundle bundle) {
		super.onCreate(bundle);
		activity = getActivity();
		// Casts the host to ActivityVerifyOTP, so the fragment only works inside that activity,
		// and the dialog is shared with it.
		progressDialog9 = ((ActivityVerifyOTP)activity).getProgressDialog();

		mySMSBroadcastReceiver = new MySMSBroadcastReceiver();
		mySMSBroadcastReceiver.setSmsHandler(this);

		// Results of starting the SMS Retriever are only logged; on failure, typing the code is
		// the only way in.
		SmsRetrieverClient retriever = SmsRetriever.getClient(getActivity());
		Task<Void> task  = retriever.startSmsRetriever();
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

		// Registered in onCreate and unregistered in onDestroy, so the receiver lives as long as
		// the fragment, not its view.
		IntentFilter intentFilter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
		activity.registerReceiver(mySMSBroadcastReceiver, intentFilter);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		signUpRequest = (SignUpRequest)getArguments().get("signup_object");
		// Unboxing throws if the flag is missing from the arguments.
		forgotPassword = (Boolean)getArguments().get("for_forgot_pwd");
		View v  = inflater.inflate(R.layout.fragment_verifyotp, container, false);
		ButterKnife.bind(this,v);
		// On API 21 and below the submit label gets an explicit color.
		if(Build.VERSION.SDK_INT<=Build.VERSION_CODES.LOLLIPOP){
			txt_submit_otp.setTextColor(getResources().getColor(R.color.cycle_background));
		}
		return v;
	}

	@Override
	public void onStop() {
		// Dropping the reference after cancelling means the next submit builds a fresh service.
		if (validateOtpService != null) {
			validateOtpService.cancel();
			validateOtpService = null;
		}
		AppUtils.dismissProgressDialog(progressDialog9);
		super.onStop();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The first countdown starts with the view: 60 000 ms ticking every 1000 ms.
		startCountTimer(60000);
		mTxtOtpDesc.setText(signUpRequest.getPhoneNumber());
		mEdOTP.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Hides the keyboard at exactly six characters, the minimum onClick accepts; it
				// does not submit.
				if(s.toString().length()==6){
					AppUtils.hideKeyboard(getActivity(),mEdOTP);
				}
			}
		});
		mBtnVerifyOtp.setOnClickListener(this);
	}

	/**
	 * Sends only the code; the button stays disabled until a callback re-enables it.
	 */
	public void validateForgotPasswordOtp(String otp) {
		AppUtils.showProgressDialog(progressDialog9, getString(R.string.loading));
		mBtnVerifyOtp.setEnabled(false);
		validateOtpService = new ValidateOTPService(getActivity(), this);
		validateOtpService.validateOtp(otp);
	}

	/**
	 * Unlike the forgot-password call, this sends the stored email, names and phone number along
	 * with the code.
	 */
	public void validateSignUpOtp(String otp) {
		AppUtils.showProgressDialog(progressDialog9, getString(R.string.loading));
		mBtnVerifyOtp.setEnabled(false);
		validateOtpService = new ValidateOTPService(getActivity(), this);
		validateOtpService.validateSignUpOtp(signUpRequest.getEmail(), signUpRequest.getFirstName(), signUpRequest.getLastName(),  signUpRequest.getPhoneNumber(), otp);
	}

	public void cancelCountTimer() {
		if (countTimer != null)
			countTimer.cancel();
		// Leaves the counter view alone once the fragment is detached or being removed.
		if (!isDetached() && !isRemoving())
			mTxtCounter.setText("");
	}

	public void startCountTimer(int otpTime) {
		// When detached nothing happens; otherwise input and button are enabled and countTimer
		// points to a new timer.
		if (!isDetached()) {
			mEdOTP.setEnabled(true);
			mBtnVerifyOtp.setEnabled(true);
			countTimer = new CountTimer(otpTime, 1000);
			countTimer.start();
		}
	}

	/**
	 * Static helpers: one runs the verified-response path directly, the other exposes the activity
	 * captured in onCreate.
	 */
	public static void proceedWithResponse(VerifyOTPFragment fragment, ValidateOTPResponse response) {
		fragment.handleVerifiedResponse(response);
	}
	public static Activity getHostActivity(VerifyOTPFragment fragment) {
		return fragment.activity;
	}

	@Override
	public void onSmsReceived(String otp) {
		// Setting the text fires the TextWatcher, so a six-character code also hides the keyboard;
		// the user still taps verify.
		mEdOTP.setText(otp);
	}

	@Override
	public void onDestroyView() {
		// Stopping the timer with the view keeps onTick from writing to the counter or finishing
		// the activity after teardown.
		if (countTimer != null)
			countTimer.cancel();
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		// The null check and reset keep unregisterReceiver from running twice for the same
		// receiver.
		if (mySMSBroadcastReceiver != null) {
			activity.unregisterReceiver(mySMSBroadcastReceiver);
			mySMSBroadcastReceiver = null;
		}
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
