/*
 * Shows the landing screen's sign-in area and routes its three buttons. Sign-in and sign-up go to
 * the host activity through ILandingFragment, and the fleet button opens RatesActivity directly.
 * onAttach takes the host as the callback, and onCreateView inflates and binds the views with
 * ButterKnife. showSignInLayout then reveals the sign-in layout and points the buttons at onClick.
 */
package moblie.bikerenterz.views;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.FacebookSdk;

import moblie.bikerenterz.BaseFragment;
import moblie.bikerenterz.R;
import moblie.bikerenterz.model.SignInResponse;
import moblie.bikerenterz.model.SignInResponseData;

public class LandingFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Set in onAttach. It stays null when the host does not implement ILandingFragment, and
     * onClick then skips the sign-in and sign-up calls.
     */
    public ILandingFragment callback = null;

    public interface ILandingFragment {
        void onSignInClicked();

        void onSignUpClicked2();
    }

    @BindView(R.id.btn_signup)
    public LinearLayout mBtnSignUp = null;

    @BindView(R.id.lnr_signin_layout)
    public LinearLayout lnr_signin_layout;

    @BindView(R.id.btn_signin)
    public LinearLayout mBtnSignIn = null;

    @BindView(R.id.btn_our_fleet)
    public TextView mBtnOurFleet = null;


    /**
     * Needs the views to be bound first. It runs from both onCreateView and onViewCreated, and the
     * second call only sets the same listeners again. The view argument is not read.
     */
    public void showSignInLayout(View view) {
        lnr_signin_layout.setVisibility(View.VISIBLE);
        mBtnSignIn.setOnClickListener(this);
        mBtnSignUp.setOnClickListener(this);
        mBtnOurFleet.setOnClickListener(this);
    }

    public static LandingFragment newInstance() {
        return new LandingFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A failed cast is only printed, so the fragment still attaches, but without a
            // callback.
            callback = (ILandingFragment) context;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_signup:
                if(true){
                    SignInResponse signInResponse = new SignInResponse();
                    SignInResponseData signInResponseData = new SignInResponseData();
                    signInResponseData.setAccessToken("Sample");
                    signInResponseData.setEmail("xxxx@gmail.com");
                    signInResponse.setErrorCode(0);
                    signInResponse.setErrorMessage("Alex Sample");
                    signInResponse.setData(signInResponseData);
                }
                if (callback != null) callback.onSignUpClicked2();
                break;
            case R.id.btn_signin:
                if (callback != null) callback.onSignInClicked();
                break;
            case R.id.btn_our_fleet:
                // The fleet button starts RatesActivity itself rather than going through the
                // callback.
                startActivity(new Intent(getContext(), RatesActivity.class));
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FacebookSdk.sdkInitialize(getActivity());
        View view = inflater.inflate(R.layout.landing_layout_new, container, false);
        // The returned Unbinder is kept in unbinder so these bindings can be cleared later.
        unbinder = ButterKnife.bind(this, view);
        showSignInLayout(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showSignInLayout(view);
    }

}
