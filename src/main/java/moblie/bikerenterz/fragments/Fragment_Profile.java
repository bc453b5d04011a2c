/*
 * Shows and edits the signed-in user's profile, and shows the user's Branch referral credits.
 * onCreateView binds views, gets MainViewModel through the injected factory, loads the stored
 * sign-in record from shared preferences, then requests the profile from the server. Every server
 * result comes back through one LiveData observer, handleApiResponse, which runs applyResponseData
 * on success. A profile response fills the form, while a sign-in response is saved to preferences
 * and the form is reloaded from what was saved. signInData is shared state: updateProfile copies
 * its document and image fields into the update request.
 */
package moblie.bikerenterz.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import java.io.IOException;
import java.util.Objects;

import javax.inject.Inject;

import moblie.bikerenterz.BaseFragment;
import moblie.bikerenterz.BikeRenterzApplicationClass;
import moblie.bikerenterz.R;
import moblie.bikerenterz.model.GetUserProfileRequest;
import moblie.bikerenterz.model.GetUserProfileResponse;
import moblie.bikerenterz.model.SignInResponse;
import moblie.bikerenterz.model.SignInResponseData;
import moblie.bikerenterz.model.UpdateProfileRequest;
import moblie.bikerenterz.mvvm.ApiResponse;
import moblie.bikerenterz.mvvm.MainViewModel;
import moblie.bikerenterz.mvvm.ViewModelFactory;
import moblie.bikerenterz.persistance.ManageSharedPreferences;
import moblie.bikerenterz.smart_commute.LicenseVerificationScreen;
import moblie.bikerenterz.smart_commute.smartListener.SmartCallbackMethods;
import moblie.bikerenterz.utils.AppUtils;
import moblie.bikerenterz.views.ActivityChangePassword;

import org.json.JSONException;

public class Fragment_Profile extends BaseFragment {

    /**
     * Set by the app component during onCreateView; it must be present before the view model is
     * created there.
     */
    @Inject
    public ViewModelFactory viewModelFactory;

    public MainViewModel mainViewModel;

    @BindView(R.id.mEdFname)
    public EditText mEdFname = null;

    @BindView(R.id.mEdLname)
    public EditText mEdLname = null;

    @BindView(R.id.mEdEmail)
    public EditText mEdEmail = null;

    @BindView(R.id.mEdMobile)
    public EditText mEdMobile = null;

    @BindView(R.id.txt_user_name)
    public TextView txt_user_name;

    @BindView(R.id.txt_onn_credit)
    public TextView txt_onn_credit;

    /**
     * Captured in onCreateView and used for Glide and preference reads.
     */
    public Activity hostActivity;

    @BindView(R.id.profile_image)
    public ImageView profile_image;

    @BindView(R.id.relative_change_password)
    public RelativeLayout relative_change_password;

    @BindView(R.id.relative_complete_kyc)
    public RelativeLayout relative_complete_kyc;

    public View rootView;

    /**
     * The stored sign-in record parsed from preferences; read by updateProfile and replaced by
     * refreshProfileFromStorage.
     */
    public SignInResponseData signInData = null;

    /**
     * Maps each response status to UI: LOADING shows the progress dialog, and the other three hide
     * it before either applying the data, toasting the server message, or toasting a generic error
     * string.
     */
    public final void handleApiResponse(ApiResponse response) {
        Log.e("gfgfgf", "rererere");

        switch (response.status) {
            case LOADING:
                AppUtils.showProgressDialog(progressDialog, getString(R.string.map_fragment_state_loading));
                break;
            case SUCCESS:
                AppUtils.hideProgressDialog(progressDialog);
                applyResponseData(response.data);
                break;
            case FAILURE:
                AppUtils.hideProgressDialog(progressDialog);
                AppUtils.showToast(getActivity(), response.message);
                break;
            case ERROR:
                AppUtils.hideProgressDialog(progressDialog);
                AppUtils.showToast(getActivity(), getString(R.string.error_default));
                break;
        }
    }

    /**
     * The two result types are told apart with instanceof. A GetUserProfileResponse whose data is
     * null matches neither branch and changes nothing.
     */
    public final void applyResponseData(Object data) {

        if (data instanceof GetUserProfileResponse && ((GetUserProfileResponse) data).getData() != null) {
            GetUserProfileResponse obj = (GetUserProfileResponse) data;
            mEdFname.setText(obj.getData().getFirstName());
            mEdLname.setText(obj.getData().getLastName());
            mEdEmail.setText(obj.getData().getEmail());
            mEdMobile.setText(obj.getData().getMobileNumber());
            txt_user_name.setText(obj.getData().getFirstName());

            // Glide shows the placeholder while loading and the same drawable if loading fails.
            Glide.with(hostActivity).load(obj.getData().getProfileImageUrl().trim()).fitCenter()
                    .placeholder(R.drawable.ic_profile_image)
                    .error(R.drawable.ic_profile_image)
                    .into(profile_image);

        } else if (data instanceof SignInResponse) {
            // Writes the locally held access token onto the returned data, so the record saved to
            // userInfo carries it.
            SignInResponseData obj = ((SignInResponse) data).getData();
            obj.setAccessToken(AppUtils.getAccessToken(getActivity()));
            String userResponse = AppUtils.toJson(obj);
            ManageSharedPreferences.getInstance().saveText(getActivity(), userResponse, ManageSharedPreferences.userInfo);

            // Listener failures are only printed, so the form refresh and the toast below still
            // run.
            try {
                SmartCallbackMethods.getInstance().dispatchProfileUpdate(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reloads from preferences, so the form reflects exactly the record just saved.
            refreshProfileFromStorage();

            AppUtils.showToast(getActivity(), "Profile Updated");
        }
    }

    /**
     * Reads the userInfo JSON from preferences, parses it into signInData and copies its values
     * into the form and header. The mobile field is filled from getPhoneNumber here, while the
     * profile response fills it from getMobileNumber.
     */
    public void refreshProfileFromStorage() {
        signInData = AppUtils.parseSignInData(ManageSharedPreferences.getInstance().retrieveString(hostActivity, ManageSharedPreferences.userInfo));
        mEdFname.setText(signInData.getFirstName());
        mEdLname.setText(signInData.getLastName());
        mEdEmail.setText(signInData.getEmail());
        mEdMobile.setText(signInData.getPhoneNumber());
        txt_user_name.setText(signInData.getFirstName());
        Glide.with(hostActivity).load(signInData.getProfileImageUrl().trim()).fitCenter()
                .placeholder(R.drawable.ic_profile_image)
                .error(R.drawable.ic_profile_image)
                .into(profile_image);
    }

    @OnClick(R.id.relative_change_password)
    public void changePassword() {
        startActivity(new Intent(getActivity(), ActivityChangePassword.class));
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_update_profile, container, false);
        hostActivity = getActivity();
        // The returned Unbinder is kept so the bound fields can be cleared when the view is torn
        // down.
        unbinder = ButterKnife.bind(this, rootView);
        ((BikeRenterzApplicationClass) Objects.requireNonNull(getActivity()).getApplication())
                .getAppComponent()
                .injectFragmentProfile(this);
        // Injection on the previous statement must happen first, since viewModelFactory is used
        // here.
        mainViewModel = ViewModelProviders.of(this, viewModelFactory).get(MainViewModel.class);
        // Observing with the view's lifecycle owner stops delivery once this view is destroyed. It
        // also avoids stacking duplicate observers when the view is recreated.
        mainViewModel.getResponseLiveData().observe(getViewLifecycleOwner(), this::handleApiResponse);

        // Loaded before the network request, so updateProfile has document and image values even
        // before the server answers.
        signInData = AppUtils.parseSignInData(ManageSharedPreferences.getInstance().retrieveString(getActivity(), ManageSharedPreferences.userInfo));

        try {
            observeBranchCredits();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        GetUserProfileRequest getProfileRequest = new GetUserProfileRequest(AppUtils.getAccessToken(getActivity()));
        // The result arrives asynchronously through handleApiResponse.
        mainViewModel.fetchUserProfile(AppUtils.getAccessToken(getActivity()), getProfileRequest);
        AppUtils.log("FragmentCheck", "oncreateView_Profile");

        return rootView;
    }


    @OnClick(R.id.update_profile_button)
    public void updateProfile() {

        // Only first name, last name and email are taken from the form. The image, license,
        // address and ID-proof values are copied from signInData, one argument is passed as null,
        // and the vehicle type is fixed to "MOTORCYCLE".
        UpdateProfileRequest req = new UpdateProfileRequest(AppUtils.getAccessToken(hostActivity), mEdFname.getText().toString(), mEdLname.getText().toString(), mEdEmail.getText().toString(), signInData.getProfileImageUrl(), signInData.getDrivingLicenseScanUrl(), null, signInData.getAddress(), signInData.getIdProofUrl(), signInData.getDrivingLicense2(), signInData.getIdProofUrl2(), "MOTORCYCLE");

        mainViewModel.updateProfile(AppUtils.getAccessToken(getActivity()), req);
    }

    /**
     * Static accessor for hostActivity, used from the anonymous Branch listener.
     */
    public static Activity getHostActivity(Fragment_Profile current) {
        return current.hostActivity;
    }

    public void observeBranchCredits() throws IOException, JSONException {
        // loadRewards reports back through the listener. The listener does nothing when
        // branchError is non-null, so the credit text keeps its previous value.
        Branch.getInstance(hostActivity).loadRewards(new Branch.BranchReferralStateChangedListener() {
            @Override
            public void onStateChanged(boolean changed, BranchError branchError) {
                if (branchError == null) {
                    final int credits = Branch.getInstance(Fragment_Profile.getHostActivity(Fragment_Profile.this)).getCredits();
                    final Activity activity = getActivity();
                    // A null activity means the fragment is no longer attached, so there is
                    // nowhere to post the update.
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The field is nulled when the bindings are cleared, so a late
                            // callback after the view is gone is skipped. For example, 150 credits
                            // show as "Rider Credits : ₹ 150".
                            if (txt_onn_credit != null) {
                                txt_onn_credit.setText("Rider Credits : ₹ " + String.valueOf(credits));
                            }
                        }
                    });
                }
            }
        });
    }

    @OnClick(R.id.relative_complete_kyc)
    public void completeKYC() {
        // The boolean extra isCycleSelected is passed as true to the license screen.
        startActivity(new Intent(getActivity(), LicenseVerificationScreen.class)
                .putExtra("isCycleSelected", true));
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
