/*
 * Sends the user's profile fields to the server together with the stored auth token, and delivers
 * the reply to a listener. The fields include the profile, licence and id-proof image URLs, a
 * verification flag, the address and the business type. The reply is parsed as a SignInResponse,
 * the same type sign-in returns. release() clears the listener once a call exists and always
 * clears the context.
 */
package moblie.bikerenterz.services;

import android.content.Context;

import moblie.bikerenterz.IServiceApis;
import moblie.bikerenterz.base_services.BaseService;
import moblie.bikerenterz.model.SignInResponse;
import moblie.bikerenterz.model.UpdateProfileRequest;
import moblie.bikerenterz.persistance.ManageSharedPreferences;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateProfileService extends BaseService {

    public UpdateProfileService(Context context, OnUpdateProfileListener listener) {
        super(context);
        this.mContext = context;
        this.listener = listener;
    }

    private OnUpdateProfileListener listener;
    private Context mContext;
    /**
     * Unlike the private field in ResetPasswordService, this one is package-visible. It is
     * replaced on every updateProfile call.
     */
    Call<SignInResponse> pendingCall = null;

    public void release() {
        // When no call was ever started, the listener is kept. The context is cleared in either
        // case, and updateProfile needs it to read the token.
        if (pendingCall != null) {
            listener = null;
        }
        mContext = null;
    }

    public void updateProfile(String firstName, String lastName, String email, String profileImageUrl, String drivingLicenseScanUrl, String profileVerificationFlag, String address, String idProofUrl, String drivingLicenseScanUrl2, String idProofUrl2, String businessType) {

        // Here the token comes first, unlike the password request where it is last. The other
        // strings keep this method's order, ending with businessType. A swap between them compiles
        // silently.
        UpdateProfileRequest request = new UpdateProfileRequest(ManageSharedPreferences.getInstance().retrieveString(mContext, ManageSharedPreferences.authToken), firstName, lastName, email, profileImageUrl,drivingLicenseScanUrl, profileVerificationFlag, address, idProofUrl, drivingLicenseScanUrl2, idProofUrl2, businessType);
        IServiceApis service = retrofit.create(IServiceApis.class);
        pendingCall = service.getResponse(request);
        pendingCall.enqueue(new Callback<SignInResponse>() {
            @Override
            public void onResponse(Call<SignInResponse> call, Response<SignInResponse> response) {
                if (listener != null) {
                    // An HTTP error status still lands here, with a null body.
                    listener.onUpdateProfileSuccess(response.body());
                }
            }

            @Override
            public void onFailure(Call<SignInResponse> call, Throwable t) {
                if (listener != null) {
                    listener.onUpdateProfileFailure(t);
                }
            }
        });
    }

    public interface OnUpdateProfileListener {
        void onUpdateProfileSuccess(SignInResponse response);

        void onUpdateProfileFailure(Throwable throwable);
    }

}
