/*
 * Asks the backend to start a password reset for a username, attaching device and app details, and
 * reports the result to a listener. requestPasswordReset needs the context to get the app version,
 * so it must be called before releaseResources clears that context. No auth token is read or sent.
 */
package moblie.bikerenterz.services;

import android.content.Context;

import moblie.bikerenterz.IServiceApis;
import moblie.bikerenterz.base_services.BaseService;
import moblie.bikerenterz.model.ForgotPasswordRequest;
import moblie.bikerenterz.model.ForgotPasswordResponse;
import moblie.bikerenterz.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPasswordService extends BaseService{
    private Call<ForgotPasswordResponse> call=null;
    private Context context;
    private OnForgotPasswordListener listener=null;


    public ForgotPasswordService(Context context, OnForgotPasswordListener listener){
        super(context);
        this.context=context;
        this.listener=listener;

    }

    public void releaseResources() {
        // The references are dropped but the running call is not cancelled, so its callbacks then
        // see a null listener and do nothing.
        listener = null;
        context = null;
        call = null;
    }

    public void requestPasswordReset(String username){
        ForgotPasswordRequest request=new ForgotPasswordRequest(username,AppUtils.getDeviceModel(),AppUtils.getAppVersion(context),AppUtils.getOsVersion(),AppUtils.getDeviceModel());
        call=retrofit.create(IServiceApis.class).getResponse(request);
        call.enqueue(new Callback<ForgotPasswordResponse>() {
            @Override
            public void onFailure(Call<ForgotPasswordResponse> call, Throwable t) {
                if (listener != null)
                    listener.onResetError(t);
            }

            @Override
            public void onResponse(Call<ForgotPasswordResponse> call, Response<ForgotPasswordResponse> response) {
                // A null body arrives here for error statuses.
                if (listener != null)
                    listener.onResetSuccess(response.body());
            }
        });
    }
    public interface OnForgotPasswordListener {
        void onResetSuccess(ForgotPasswordResponse response);
        void onResetError(Throwable error);
    }
}
