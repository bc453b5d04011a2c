/*
 * Sends a password reset for a phone number to the server and reports the outcome to a listener.
 * resetPassword builds the request with the stored auth token, keeps the started call in
 * pendingCall and enqueues it. The callbacks forward to the listener only while it is still set,
 * so after release() a reply that arrives later is dropped.
 */
package moblie.bikerenterz.services;

import android.content.Context;

import moblie.bikerenterz.IServiceApis;
import moblie.bikerenterz.base_services.BaseService;
import moblie.bikerenterz.model.ResetPasswordRequest;
import moblie.bikerenterz.model.ResetPasswordResponse;
import moblie.bikerenterz.persistance.ManageSharedPreferences;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResetPasswordService extends BaseService {

    public ResetPasswordService(Context context, OnResetPasswordListener listener) {
        super(context);
        this.mContext = context;
        this.listener = listener;
    }

    private OnResetPasswordListener listener;
    private Context mContext;
    private Call<ResetPasswordResponse> pendingCall = null;

    /**
     * The listener is cleared only once a request has been started. The context is cleared in
     * every case, and resetPassword reads the auth token through it, so calls belong before
     * release().
     */
    public void release() {
        if (pendingCall != null) {
            listener = null;
        }
        mContext = null;
    }

    public void resetPassword(String phone, String password) {

        ResetPasswordRequest request = new ResetPasswordRequest(phone, ManageSharedPreferences.getInstance().retrieveString(mContext, ManageSharedPreferences.authToken), password);
        IServiceApis service = retrofit.create(IServiceApis.class);
        pendingCall = service.getResponse(request);
        pendingCall.enqueue(new Callback<ResetPasswordResponse>() {
            @Override
            public void onResponse(Call<ResetPasswordResponse> call, Response<ResetPasswordResponse> response) {
                // Retrofit calls onResponse for any HTTP reply, error statuses included, and
                // body() is null for those, so the listener can receive null.
                if (listener != null) {
                    listener.onResetPasswordSuccess(response.body());
                }
            }

            @Override
            public void onFailure(Call<ResetPasswordResponse> call, Throwable t) {
                if (listener != null) {
                    listener.onResetPasswordFailure(t);
                }
            }
        });
    }

    public interface OnResetPasswordListener {
        void onResetPasswordSuccess(ResetPasswordResponse response);

        void onResetPasswordFailure(Throwable throwable);
    }
}
