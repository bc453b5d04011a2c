package moblie.bikerenterz.services;

import android.content.Context;

import moblie.bikerenterz.IServiceApis;
import moblie.bikerenterz.base_services.BaseService;
import moblie.bikerenterz.model.SignInRequest;
import moblie.bikerenterz.model.SignInResponse;
import moblie.bikerenterz.persistance.ManageSharedPreferences;
import moblie.bikerenterz.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Signs the user in, sending the given account fields plus device details gathered here.
 */
public class SignInService extends BaseService {

    public SignInService(Context context, OnSignInListener listener) {
        super(context);
        this.mContext = context;
        this.listener = listener;
    }

    private OnSignInListener listener;
    private Context mContext;
    private Call<SignInResponse> pendingCall = null;

    /**
     * The listener is cleared only if signIn() was called. The context is always cleared, and the
     * call itself keeps running.
     */
    public void release() {
        if (pendingCall != null) {
            listener = null;
        }
        mContext = null;
    }

    public void signIn(String firstName, String lastName, String email, String phoneNumber, String facebookId, String googleId, String password,
                       String referralCode, String externalOauthToken, String profileImageUrl, String trueCallerId, String payLoad, String signature, String signatureAlgorithm,
                       String gender) {

        // Almost every argument is a String, and the constructor's order differs from this
        // method's: email, phone number, Facebook id, Google id and password come first. Device id,
        // type, network, app version, stored gcm token and IP follow, then firstName onward. A
        // swap still compiles. Network type and IP need the context, so this must run before
        // release().
        SignInRequest request = new SignInRequest(email, phoneNumber, facebookId, googleId, password, AppUtils.getDeviceId(), AppUtils.getDeviceType(), AppUtils.getNetworkType(mContext), AppUtils.getAppVersionName(), ManageSharedPreferences.getInstance().retrieveString(mContext, ManageSharedPreferences.gcmToken), AppUtils.getIpAddress(mContext), firstName, lastName, referralCode, externalOauthToken, profileImageUrl, trueCallerId, payLoad, signature,signatureAlgorithm,gender);
        IServiceApis service = retrofit.create(IServiceApis.class);
        pendingCall = service.getResponse(request);
        pendingCall.enqueue(new Callback<SignInResponse>() {
            @Override
            public void onResponse(Call<SignInResponse> call, Response<SignInResponse> response) {
                // body() is null when the server answers with an error status.
                if (listener != null) {
                    listener.onSignInSuccess(response.body());
                }
            }

            @Override
            public void onFailure(Call<SignInResponse> call, Throwable t) {
                if (listener != null) {
                    listener.onSignInFailure(t);
                }
            }
        });

    }


    public interface OnSignInListener {
        void onSignInSuccess(SignInResponse response);

        void onSignInFailure(Throwable throwable);
    }

}
