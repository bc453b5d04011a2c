/*
 * Changes the signed-in user's password by sending the old and new passwords with the stored auth
 * token, then hands the reply or the failure to a listener. release() detaches the listener once a
 * call has been started and always drops the context.
 */
package moblie.bikerenterz.services;

import android.content.Context;

import moblie.bikerenterz.IServiceApis;
import moblie.bikerenterz.base_services.BaseService;
import moblie.bikerenterz.model.UpdatePasswordRequest;
import moblie.bikerenterz.model.UpdatePasswordResponse;
import moblie.bikerenterz.persistance.ManageSharedPreferences;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdatePasswordService extends BaseService {

    public UpdatePasswordService(Context context, OnUpdatePasswordListener listener) {
        super(context);
        this.mContext = context;
        this.listener = listener;
    }

    private OnUpdatePasswordListener listener;
    private Context mContext;
    private Call<UpdatePasswordResponse> pendingCall = null;

    /**
     * If release() runs before any updatePassword call, the listener stays set. The context is
     * cleared either way.
     */
    public void release() {
        if (pendingCall != null) {
            listener = null;
        }
        mContext = null;
    }

    public void updatePassword(String oldPass, String newPass) {

        // The argument order is old password, new password, then the token. All three are Strings,
        // so a swap still compiles. The token is read through mContext, so this must run before
        // release().
        UpdatePasswordRequest request = new UpdatePasswordRequest(oldPass, newPass, ManageSharedPreferences.getInstance().retrieveString(mContext, ManageSharedPreferences.authToken));

        IServiceApis service = retrofit.create(IServiceApis.class);
        pendingCall = service.getResponse(request);
        pendingCall.enqueue(new Callback<UpdatePasswordResponse>() {

            @Override
            public void onResponse(Call<UpdatePasswordResponse> call, Response<UpdatePasswordResponse> response) {
                // body() may be null for an HTTP error status.
                if (listener != null)
                    listener.onUpdatePasswordSuccess(response.body());
            }

            @Override
            public void onFailure(Call<UpdatePasswordResponse> call, Throwable t) {
                if (listener != null)
                    listener.onUpdatePasswordFailure(t);
            }
        });
    }

    public interface OnUpdatePasswordListener {
        void onUpdatePasswordSuccess(UpdatePasswordResponse response);

        void onUpdatePasswordFailure(Throwable throwable);
    }

}
