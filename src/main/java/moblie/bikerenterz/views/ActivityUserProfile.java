/*
 * Shows and edits the signed-in rider's profile. On each resume it asks GetUserProfileService for
 * the profile. That service calls back onUserProfileSuccess or onUserProfileFailure, which fill
 * the name, email and mobile fields. The same resume asks Branch for the rider's referral credits.
 * Tapping update sends the edited names and email through UpdateProfileService; on success the
 * returned user record replaces the cached userInfo in shared preferences, listeners are told of
 * the change, and the screen closes. A MainViewModel observer gives a second route for the same
 * two response types, through handleApiResponse and applyResponseData, using the same inherited
 * progressDialog as the service callbacks.
 */
package moblie.bikerenterz.views;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import java.io.IOException;

import moblie.bikerenterz.BaseActivity;
import moblie.bikerenterz.BikeRenterzApplicationClass;
import moblie.bikerenterz.R;
import moblie.bikerenterz.model.GetUserProfileRequest;
import moblie.bikerenterz.model.GetUserProfileResponse;
import moblie.bikerenterz.model.SignInResponse;
import moblie.bikerenterz.model.SignInResponseData;
import moblie.bikerenterz.mvvm.ApiResponse;
import moblie.bikerenterz.mvvm.MainViewModel;
import moblie.bikerenterz.mvvm.ViewModelFactory;
import moblie.bikerenterz.persistance.ManageSharedPreferences;
import moblie.bikerenterz.services.GetUserProfileService;
import moblie.bikerenterz.services.UpdateProfileService;
import moblie.bikerenterz.smart_commute.LicenseVerificationScreen;
import moblie.bikerenterz.smart_commute.smartListener.SmartCallbackMethods;
import moblie.bikerenterz.utils.AppUtils;

import org.json.JSONException;

public class ActivityUserProfile extends BaseActivity implements GetUserProfileService.OnGetUserProfileListener,
        UpdateProfileService.OnUpdateProfileListener {
    /**
     * Built in onCreate from viewModelFactory; its response LiveData feeds handleApiResponse.
     */
    public MainViewModel mainViewModel;
    /**
     * Written by ActivityUserProfile_MembersInjector during the injection step in onCreate and
     * read right after it, so injection has to come before the ViewModelProviders call.
     */
    public ViewModelFactory viewModelFactory;
    @BindView(R.id.img_cancel)
    public ImageView img_cancel;
    @BindView(R.id.profile_image)
    public ImageView profile_image;

    @BindView(R.id.relative_change_password)
    public RelativeLayout relative_change_password;
    @BindView(R.id.relative_complete_kyc)
    public RelativeLayout relative_complete_kyc;

    @BindView(R.id.txt_user_name)
    public TextView txt_user_name;
    @BindView(R.id.txt_onn_credit)
    public TextView txt_onn_credit;

    @BindView(R.id.input_fname)
    public EditText mEdFname = null;
    @BindView(R.id.input_lname)
    public EditText mEdLname = null;
    @BindView(R.id.input_email)
    public EditText mEdEmail = null;

    @BindView(R.id.input_mobile)
    public EditText mEdMobile = null;

    /**
     * Cached user as stored in shared preferences under userInfo; saveProfile reads its address,
     * and it is reloaded after each successful update.
     */
    public SignInResponseData signInResponseData = null;
    public GetUserProfileRequest getUserProfileRequest = null;

    /**
     * Both services report back to this activity through the two listener interfaces it
     * implements.
     */
    public UpdateProfileService updateProfileService = null;
    public GetUserProfileService getUserProfileService = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);
        ButterKnife.bind(this);

        // The services are created here, before any request, because onResume calls
        // fetchUserProfile right after onCreate and needs getUserProfileService to be non-null.
        getUserProfileService = new GetUserProfileService(this, this);
        updateProfileService = new UpdateProfileService(this, this);

        // setStatusBarColor exists only from API 21, hence the version check around the status bar
        // colouring.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();

            if (window != null) {
                window.setTitle("");
                // clear FLAG_TRANSLUCENT_STATUS flag:
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // finally change the color
                window.setStatusBarColor(ContextCompat.getColor(this, R.color.black_updated));
            }
        }

        //injecting dependencies using dagger
        ((BikeRenterzApplicationClass) (getApplication())).getAppComponent().injectActivityUserProfile(this);

        //observing the API responses delivered by the view model
        mainViewModel = ViewModelProviders.of(this, this.viewModelFactory).get(MainViewModel.class);

        // LiveData delivers to this observer only while the activity is at least started, and
        // drops it when the activity is destroyed.
        mainViewModel.getResponseLiveData().observe(this, response -> handleApiResponse(response));

        // Reads the sign-in data cached by an earlier login or update; saveProfile later sends its
        // address back unchanged.
        signInResponseData = AppUtils.parseSignInData(ManageSharedPreferences.getInstance().retrieveString(this, ManageSharedPreferences.userInfo));

        getUserProfileRequest = new GetUserProfileRequest(AppUtils.getAccessToken(getApplicationContext()));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, not only the first launch, so the profile and
        // credits are reloaded after coming back from the password, KYC or upload screens.
        fetchUserProfile();
        // fetchCredits declares checked exceptions; they are only logged here, so a credit problem
        // never stops the screen from resuming.
        try {
            fetchCredits();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * With no network, shows a dialog whose Retry re-enters this method and whose Cancel closes
     * the screen. Otherwise it shows the progress dialog and starts the request, and the result
     * arrives in onUserProfileSuccess or onUserProfileFailure.
     */
    public void fetchUserProfile() {
        if (AppUtils.isNetworkAvailable(this)) {
            AppUtils.showProgressDialog(progressDialog, getString(R.string.map_fragment_state_loading));

            getUserProfileService.fetchUserProfile();
        } else {
            AppUtils.showAlertDialog(this, getString(R.string.no_network_connection_title),
                    "Retry", "Cancel", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            fetchUserProfile();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finish();
                        }
                    }, true);
        }
    }

    @OnClick(R.id.txt_update_profile)
    public void updateProfile() {
        saveProfile();
    }

    /**
     * Only first name, last name and email come from the form. The address is the cached one from
     * signInResponseData, the vehicle type is fixed to MOTORCYCLE, and the remaining arguments are
     * null. The mobile field is shown on screen but is not among the values sent.
     */
    public void saveProfile() {
        if (AppUtils.isNetworkAvailable(this)) {
            AppUtils.showProgressDialog(progressDialog, getString(R.string.map_fragment_state_loading));

            updateProfileService = new UpdateProfileService(this, this);

            updateProfileService.updateProfile(
                    mEdFname.getText().toString(),
                    mEdLname.getText().toString(),
                    mEdEmail.getText().toString(),
                    null,
                    null,
                    null,
                    signInResponseData.getAddress(),
                    null,
                    null,
                    null,
                    "MOTORCYCLE");
        } else {
            // Retry loops back through updateProfile; unlike fetchUserProfile, no cancel action is
            // given, so nothing here closes the screen.
            AppUtils.showAlertDialog(this, getString(R.string.no_network_connection_title),
                    "RETRY", "CANCEL", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            updateProfile();
                        }
                    }, null, true);
        }
    }

    /**
     * errorCode 0 counts as success. Missing first or last names fall back to empty strings, while
     * email and mobile are set only when the data object exists. A non-zero code shows the
     * server's error message, and a null response shows the default error.
     */
    @Override
    public void onUserProfileSuccess(GetUserProfileResponse data) {
        AppUtils.dismissProgressDialog(progressDialog);

        if (data != null) {
            if (data.getErrorCode() == 0) {
                String fname = "";
                String lname = "";

                if ((data.getData() != null) && (data.getData().getFirstName() != null)) {
                    fname = data.getData().getFirstName();
                }

                if ((data.getData() != null) && (data.getData().getLastName() != null)) {
                    lname = data.getData().getLastName();
                }

                mEdFname.setText(fname);
                mEdLname.setText(lname);
                if (data.getData() != null) {
                    mEdEmail.setText(data.getData().getEmail());
                    mEdMobile.setText(data.getData().getMobileNumber());
                }
                // The header shows the first name alone, or nothing if the first name was missing.
                txt_user_name.setText(fname);
            } else {
                AppUtils.showToast(getApplicationContext(), data.getErrorMessage());
            }
        } else {
            AppUtils.showToast(getApplicationContext(), getString(R.string.error_default));
        }
    }

    /**
     * On errorCode 0 the access token from local storage is copied onto the returned record, so
     * the userInfo entry written below carries the current token. A non-zero code shows the
     * server's message and keeps the screen open for another try.
     */
    @Override
    public void onUpdateProfileSuccess(SignInResponse data) {
        AppUtils.dismissProgressDialog(progressDialog);

        if (data != null) {
            if (data.getErrorCode() == 0) {
                AppUtils.printLog("CalledApi", "SignInResponse");

                SignInResponseData userData = data.getData();
                userData.setAccessToken(AppUtils.getAccessToken(ActivityUserProfile.this));


                txt_user_name.setText(userData.getFirstName());

                // The record is serialized, saved under userInfo, then read back and parsed, so
                // signInResponseData matches exactly what was stored.
                String infoJson = AppUtils.convertToJson(userData);
                ManageSharedPreferences.getInstance().saveText(ActivityUserProfile.this, infoJson, ManageSharedPreferences.userInfo);
                AppUtils.printLog("CalledApi", "SignInResponse2");
                signInResponseData = AppUtils.parseSignInData(ManageSharedPreferences.getInstance().retrieveString(ActivityUserProfile.this, ManageSharedPreferences.userInfo));

                AppUtils.showToast(getApplicationContext(), "Profile Updated");

                // A failure while dispatching the profile update is only logged, so the toast has
                // already shown and finish still runs.
                try {
                    SmartCallbackMethods.getInstance().dispatchProfileUpdate(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                finish();
            } else {
                AppUtils.showToast(getApplicationContext(), data.getErrorMessage());
            }
        } else {
            AppUtils.showToast(getApplicationContext(), getString(R.string.error_default));
        }
    }

    /**
     * Both failure callbacks only clear the progress dialog and show the default error; the
     * Throwable itself is not shown.
     */
    @Override
    public void onUserProfileFailure(Throwable t) {
        AppUtils.dismissProgressDialog(progressDialog);
        AppUtils.showToast(getApplicationContext(), getString(R.string.error_default));
    }

    @Override
    public void onUpdateProfileFailure(Throwable t) {
        AppUtils.dismissProgressDialog(progressDialog);
        AppUtils.showToast(getApplicationContext(), getString(R.string.error_default));
    }

    @OnClick(R.id.relative_change_password)
    public void changePassword() {
        startActivity(new Intent(getApplicationContext(), ActivityChangePassword.class));
    }

    /**
     * LOADING shows the progress dialog and every other state dismisses it. SUCCESS hands the
     * payload to applyResponseData, FAILURE shows the error text carried in the response, and
     * ERROR shows the default message.
     */
    public final void handleApiResponse(ApiResponse apiResponse) {
        Log.e("gfgfgf", "rererere");
        switch (apiResponse.status) {
            case LOADING:
                //show loading
                AppUtils.showProgressDialog(progressDialog, getString(R.string.map_fragment_state_loading));
                break;

            case SUCCESS:
                AppUtils.dismissProgressDialog(progressDialog);
                AppUtils.printLog("CalledApi", "ActProfile:" + apiResponse.data.getClass());
                applyResponseData(apiResponse.data);
                break;

            case FAILURE:
                AppUtils.dismissProgressDialog(progressDialog);
                AppUtils.showToast(getApplicationContext(), apiResponse.error);
                break;

            case ERROR:
                AppUtils.dismissProgressDialog(progressDialog);
                AppUtils.showToast(getApplicationContext(), getString(R.string.error_default));
                break;
        }
    }

    /**
     * Mirrors the two service callbacks but checks no errorCode: a GetUserProfileResponse fills
     * the form, and a SignInResponse is cached and closes the screen. A payload of any other type
     * is ignored.
     */
    public final void applyResponseData(Object obj) {
        if (obj instanceof GetUserProfileResponse) {
            GetUserProfileResponse response = (GetUserProfileResponse) obj;
            String fname = "";
            String lname = "";

            if ((response.getData() != null) && (response.getData().getFirstName() != null)) {
                fname = response.getData().getFirstName();
            }

            if ((response.getData() != null) && (response.getData().getLastName() != null)) {
                lname = response.getData().getLastName();
            }

            mEdFname.setText(fname);
            mEdLname.setText(lname);
            if (response.getData() != null) {
                mEdEmail.setText(response.getData().getEmail());
                mEdMobile.setText(response.getData().getMobileNumber());
            }
            txt_user_name.setText(fname);
        } else if (obj instanceof SignInResponse) {
            SignInResponse signInResponse = (SignInResponse) obj;
            AppUtils.printLog("CalledApi", "SignInResponse");

            SignInResponseData userData = signInResponse.getData();
            userData.setAccessToken(AppUtils.getAccessToken(ActivityUserProfile.this));

            txt_user_name.setText(userData.getFirstName());

            String infoJson = AppUtils.convertToJson(userData);
            ManageSharedPreferences.getInstance().saveText(ActivityUserProfile.this, infoJson, ManageSharedPreferences.userInfo);
            AppUtils.printLog("CalledApi", "SignInResponse2");
            signInResponseData = AppUtils.parseSignInData(ManageSharedPreferences.getInstance().retrieveString(ActivityUserProfile.this, ManageSharedPreferences.userInfo));

            AppUtils.showToast(getApplicationContext(), "Profile Updated");

            try {
                SmartCallbackMethods.getInstance().dispatchProfileUpdate(false);
            } catch (Exception e) {
                e.printStackTrace();
            }

            finish();
        }
    }


    /**
     * Loads the rider's referral credits from Branch and writes the count into txt_onn_credit; if
     * loading reports an error the label keeps its previous text.
     */
    public void fetchCredits() throws IOException, JSONException {
        // The rider is named to Branch first, so the credits are the rider's own.
        if (AppUtils.getUserId(this) != null) {
            Branch.getInstance().setIdentity(AppUtils.getUserId(this));
        }
        // The count is read only when loading reports no error, and the label update is posted
        // with runOnUiThread so it runs on the main thread whichever thread delivers the callback.
        // For example, 150 credits makes the label end in ₹ 150.
        Branch.getInstance(getApplicationContext()).loadRewards(new Branch.BranchReferralStateChangedListener() {
            @Override
            public void onStateChanged(boolean changed, BranchError error) {
                if (error == null) {
                    final int credits = Branch.getInstance(getApplicationContext()).getCredits();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ActivityUserProfile.this.txt_onn_credit.setText("Velto Credits : ₹ " + String.valueOf(credits));
                        }
                    });
                }
            }

        });
    }

    @OnClick(R.id.img_cancel)
    public void backButton() {
        onBackPressed();
    }

    /**
     * Opens the licence verification screen with the isCycleSelected extra set to true.
     */
    @OnClick(R.id.relative_complete_kyc)
    public void completeKYC() {
        startActivity(new Intent(getApplicationContext(), LicenseVerificationScreen.class).putExtra("isCycleSelected", true));
    }

    @OnClick(R.id.txt_upload_licence)
    public void uploadLicence() {
        startActivity(new Intent(getApplicationContext(), UploadLicenceActivity.class));
    }

    @OnClick(R.id.txt_upload_id_card)
    public void uploadIdCard() {
        startActivity(new Intent(getApplicationContext(), UploadIdCardActivity.class));
    }
}
