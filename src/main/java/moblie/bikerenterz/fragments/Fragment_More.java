/*
 * Drives the account screen. It shows the rider's first name, the app version and the referral
 * credit balance, opens the profile, offers, help, referral, policy and chat screens on tap, and
 * logs the rider out. Logout is a round trip: logout() asks the view model, and the response comes
 * back to handleResponse() through the LiveData observed in onCreateView. logoutUser() then wipes
 * the stored session and returns to the user options screen.
 */
package moblie.bikerenterz.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.login.LoginManager;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import java.io.IOException;
import java.util.Objects;

import moblie.bikerenterz.BaseFragment;
import moblie.bikerenterz.BikeRenterzApplicationClass;
import moblie.bikerenterz.R;
import moblie.bikerenterz.model.LogoutRequest;
import moblie.bikerenterz.model.LogoutResponse;
import moblie.bikerenterz.model.SignInResponseData;
import moblie.bikerenterz.mvvm.ApiResponse;
import moblie.bikerenterz.mvvm.MainViewModel;
import moblie.bikerenterz.mvvm.ViewModelFactory;
import moblie.bikerenterz.persistance.ManageSharedPreferences;
import moblie.bikerenterz.utils.AppUtils;
import moblie.bikerenterz.views.ActivityUserProfile;
import moblie.bikerenterz.views.OffersActivity;
import moblie.bikerenterz.views.PolicyActivity;
import moblie.bikerenterz.views.ReferFriendActvity;
import moblie.bikerenterz.views.UserOptionsActivity;

import org.json.JSONException;

public class Fragment_More extends BaseFragment {

    /**
     * Filled by the injection call in onCreateView; viewModel can only be built after that call.
     */
    public ViewModelFactory viewModelFactory;

    public MainViewModel viewModel;

    @BindView(R.id.profile_image)
    public ImageView profile_image;
    @BindView(R.id.txt_user_name)
    public TextView txt_user_name;
    @BindView(R.id.txt_onn_credit)
    public TextView txt_onn_credit;
    @BindView(R.id.relative_edit_profile)
    public RelativeLayout relative_edit_profile;
    @BindView(R.id.linear_favourite_station)
    public LinearLayout linear_favourite_station;
    @BindView(R.id.linear_help)
    public LinearLayout linear_help;
    @BindView(R.id.linear_refer_earn)
    public LinearLayout linear_refer_earn;
    @BindView(R.id.linear_our_policy)
    public LinearLayout linear_our_policy;
    @BindView(R.id.linear_logout)
    public LinearLayout linear_logout;
    @BindView(R.id.txt_version_name)
    public TextView txt_version_name;


    public ManageSharedPreferences prefs;
    /**
     * Re-parsed from stored user info on each updateUserInfo() call; null when parsing yields
     * nothing.
     */
    public SignInResponseData signInData=null;
    /**
     * Cached in onAttach; getHostActivity() and the version label read this field instead of
     * calling getActivity().
     */
    public Activity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_more, container, false);
        ButterKnife.bind(this, view);


        ((BikeRenterzApplicationClass) Objects.requireNonNull(getActivity()).getApplication()).getAppComponent().injectFragmentMore(this);

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(MainViewModel.class);

        // Observing with the view's lifecycle owner stops delivery once the view is destroyed, so
        // logout results never reach a fragment that has no views.
        viewModel.getResponseLiveData().observe(getViewLifecycleOwner(), this::handleResponse);

        prefs = ManageSharedPreferences.getInstance();

        Log.e("ProfileUpdate","onCreateView "+this.getUserVisibleHint());

        // Parsing or I/O failures from the credit lookup are only logged, and the screen still
        // opens without a credit figure.
        try {
            fetchBranchCredits();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }




        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity=getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refreshed on every resume, so changes saved to stored user info while another screen was
        // open appear when the rider returns.
        updateUserInfo();
    }

    /**
     * If no user info parses, or it has no first name, the name label is set to an empty string
     * rather than keeping old text. For a version name of 2.4, the version label reads "v 2.4".
     */
    public void updateUserInfo() {
        String userInfo = ManageSharedPreferences.getInstance().retrieveString(getActivity(), ManageSharedPreferences.userInfo);
        signInData = AppUtils.parseSignInResponseData(userInfo);

        String userName = "";
        if (signInData != null && signInData.getFirstName() != null) {
            userName = signInData.getFirstName();
        }

        txt_user_name.setText(userName);

        txt_version_name.setText("v " + AppUtils.getAppVersionName(activity));
    }

    @OnClick(R.id.relative_edit_profile)
    public void editProfile() {

        Intent intent = new Intent(getActivity(), ActivityUserProfile.class);
        startActivity(intent);
    }

    @OnClick(R.id.offerDiscount)
    public void offerDiscount() {

        Intent intent = new Intent(getActivity(), OffersActivity.class);

        // The "type" extra selects what OffersActivity shows; this screen passes "offers",
        // "ecycle_terms" and "chat".
        intent.putExtra("type","offers");

        startActivity(intent);

    }

    @OnClick(R.id.linear_help)
    public void help() {

        Intent intent = new Intent(getActivity(), PolicyActivity.class);
        intent.putExtra("PolicyType", PolicyActivity.PolicyType.CYCLEHELP);
        startActivity(intent);

    }


    @OnClick(R.id.linear_refer_earn)
    public void referAndEarn() {

        Intent intent = new Intent(getActivity(), ReferFriendActvity.class);
        startActivity(intent);
    }

    @OnClick(R.id.linear_our_policy)
    public void myPolicy() {

        Intent intent = new Intent(getActivity(), OffersActivity.class);

        intent.putExtra("type","ecycle_terms");

        startActivity(intent);

    }

    @OnClick(R.id.linear_chat)
    public void chat() {

        Intent intent = new Intent(getActivity(), OffersActivity.class);

        intent.putExtra("type","chat");

        startActivity(intent);

    }

    @OnClick(R.id.linear_logout)
    public void logout() {

        // The same auth token goes into the request body and also as a separate argument. Nothing
        // changes locally at this point; the session is cleared only when the response arrives in
        // handleResponse().
        LogoutRequest logoutRequest=new LogoutRequest();

        logoutRequest.setAuthToken(AppUtils.getAuthToken(getActivity()));

        viewModel.logout(AppUtils.getAuthToken(getActivity()),logoutRequest);

    }

    /**
     * Handle server response from different states
     *
     * @param dataResponse dataResponse object to check different state
     */
    public final void handleResponse(ApiResponse dataResponse) {

        Log.e("gfgfgf","rererere");


        // LOADING shows the progress dialog. SUCCESS and FAILURE hide it and log out only if the
        // payload is a LogoutResponse. ERROR does the same and also shows the default error toast.
        // Any other status logs out without checking the payload.
        switch (dataResponse.status) {
            case LOADING:
                AppUtils.showProgressDialog(progressDialog, getString(R.string.map_fragment_state_loading));
                break;
            case SUCCESS:
                AppUtils.hideProgressDialog(progressDialog);
                handleLogoutResponse(dataResponse.data);

                break;
            case FAILURE:
                AppUtils.hideProgressDialog(progressDialog);
                handleLogoutResponse(dataResponse.data);
                break;
            case ERROR:
                handleLogoutResponse(dataResponse.data);
                AppUtils.hideProgressDialog(progressDialog);
                AppUtils.showToast(getActivity(),getString(R.string.error_default));
                break;
            default:
                logoutUser();
                break;
        }
    }

    /**
     * Function to handle the server data
     *
     * @param responseObject responseObject to parse the server info
     */
    public final void handleLogoutResponse(Object responseObject) {
        // Any other payload type, including null, is ignored, and the rider stays logged in.
        if (responseObject instanceof LogoutResponse) {
            logoutUser();
        }
    }

    /**
     * Stored session values are cleared before the options screen starts. isSignin becomes false;
     * the auth token, city name and Bluetooth address are set to null; and user info is
     * overwritten with the JSON form of null.
     */
    public final void logoutUser() {
        AppUtils.showToast(getActivity(), "Logged out.!");

        prefs.saveText(getActivity(), null, "BLUETOOTH_ADDRESS");
        // Also signs out of the Facebook SDK and of Branch, so the next sign-in starts fresh with
        // both.
        LoginManager.getInstance().logOut();

        Branch branch = Branch.getInstance();

        branch.logout();
        prefs.setBoolean(getActivity(), false, ManageSharedPreferences.isSignin);
        prefs.saveText(getActivity(), null, ManageSharedPreferences.authToken);
        prefs.saveText(getActivity(), null, ManageSharedPreferences.selectCityName);
        String userInfoData = AppUtils.toJsonString(null);
        prefs.saveText(getActivity(), userInfoData, ManageSharedPreferences.userInfo);

        Intent launchNextActivityIntent = new Intent(getActivity(), UserOptionsActivity.class);
        // CLEAR_TOP removes any activities above an existing UserOptionsActivity in the task, and
        // finish() closes the current host so Back does not return to this screen.
        launchNextActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(launchNextActivityIntent);

        getActivity().finish();
    }

    public void fetchBranchCredits() throws IOException, JSONException {


        // The credit count is shown only when the callback reports no error. The callback reaches
        // the host through the cached activity rather than getActivity(). The rider is named to
        // Branch first, so the credits are the rider's own.
        if (AppUtils.getUserId(activity) != null) {
            Branch.getInstance().setIdentity(AppUtils.getUserId(activity));
        }
        // Example: if Branch reports 40 credits, the label reads "ONN Credits : ₹ 40".
        Branch.getInstance(activity).loadRewards(new Branch.BranchReferralStateChangedListener() {
            @Override
            public void onStateChanged(boolean changed, BranchError error) {
                if (error == null) {
                    int credits = Branch.getInstance(getHostActivity(Fragment_More.this)).getCredits();
                    // Posted with runOnUiThread so the TextView is changed on the main thread,
                    // whatever thread the callback runs on.
                    getHostActivity(Fragment_More.this).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // credits is the number of credits the user has available
                            txt_onn_credit.setText("ONN Credits : ₹ " + credits);
                        }
                    });
                }
            }
        });

    }

    /**
     * Returns the activity stored by onAttach, not the fragment's current getActivity().
     */
    public static Activity getHostActivity(Fragment_More fragmentMore) {

        return fragmentMore.activity;
    }

    /**
     * Re-reads stored user info, the same way onResume does.
     */
    public void refreshProfile() {
         updateUserInfo();
    }
}
