/*
 * Fetches the signed-in user's profile and hands it to a listener. fetchUserProfile reads the auth
 * token from shared preferences, wraps it in a GetUserProfileRequest and enqueues it through
 * getResponse on the inherited retrofit instance. The Call is kept in userProfileCall. Both
 * callbacks check listener first, so setting that public field to null silences any reply still in
 * flight.
 */
package moblie.bikerenterz.services;

import android.content.Context;

import moblie.bikerenterz.IServiceApis;
import moblie.bikerenterz.base_services.BaseService;
import moblie.bikerenterz.model.GetUserProfileRequest;
import moblie.bikerenterz.model.GetUserProfileResponse;
import moblie.bikerenterz.persistance.ManageSharedPreferences;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetUserProfileService extends BaseService {

    public Call<GetUserProfileResponse> userProfileCall = null;
    public Context context;
    public OnGetUserProfileListener listener;

    public GetUserProfileService(final Context context, OnGetUserProfileListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    /**
     * The token is read on every call, not at construction, so a token stored after the service
     * was created is still used.
     */
    public void fetchUserProfile() {
        final String authToken = ManageSharedPreferences.getInstance().retrieveString(context, ManageSharedPreferences.authToken);
        GetUserProfileRequest newequest = new GetUserProfileRequest(authToken);
        IServiceApis service = retrofit.create(IServiceApis.class);
        userProfileCall = service.getResponse(newequest);
        userProfileCall.enqueue(new Callback<GetUserProfileResponse>() {
            @Override
            public void onResponse(Call<GetUserProfileResponse> call, Response<GetUserProfileResponse> response) {
                if (listener != null) {
                    // A non-2xx reply also arrives here; body() is then null, so
                    // onUserProfileSuccess can be passed null.
                    listener.onUserProfileSuccess(response.body());
                }
            }

            @Override
            public void onFailure(Call<GetUserProfileResponse> call, Throwable t) {
                if (listener != null) {
                    listener.onUserProfileFailure(t);
                }
            }
        });
    }

    public interface OnGetUserProfileListener {
        void onUserProfileSuccess(GetUserProfileResponse response);

        void onUserProfileFailure(Throwable t);
    }
}
