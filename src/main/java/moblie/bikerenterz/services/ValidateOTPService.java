package moblie.bikerenterz.services;

import android.content.Context;

import moblie.bikerenterz.IServiceApis;
import moblie.bikerenterz.base_services.BaseService;
import moblie.bikerenterz.model.ValidateOTPForgotPwd;
import moblie.bikerenterz.model.ValidateOTPRequest;
import moblie.bikerenterz.model.ValidateOTPResponse;
import moblie.bikerenterz.persistance.ManageSharedPreferences;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Checks an OTP: the sign-up form's code with the user's details, or the forgot-password code
 * with the stored auth token. Both reply to the same listener.
 */
public class ValidateOTPService extends BaseService {
    private Call<ValidateOTPResponse> call = null;
    private Context context;
    private ValidateOTPService.OnValidateOTPListener listener = null;

    public ValidateOTPService(Context context, ValidateOTPService.OnValidateOTPListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    /**
     * Cancels the request in flight, if any.
     */
    public void cancel() {
        if (call != null)
            call.cancel();
    }

    /**
     * Forgot-password OTP, sent with the token the forgot-password reply stored.
     */
    public void validateOtp(String otp) {
        ValidateOTPForgotPwd request = new ValidateOTPForgotPwd(ManageSharedPreferences.getInstance().retrieveString(context, ManageSharedPreferences.authToken), otp);
        call = retrofit.create(IServiceApis.class).getResponseForgotPassword(request);
        enqueue();
    }

    public void validateSignUpOtp(String email, String firstName, String lastName, String phoneNumber, String otp) {
        ValidateOTPRequest request = new ValidateOTPRequest(email, firstName, lastName, phoneNumber, otp);
        call = retrofit.create(IServiceApis.class).getResponse(request);
        enqueue();
    }

    private void enqueue() {
        call.enqueue(new Callback<ValidateOTPResponse>() {
            @Override
            public void onFailure(Call<ValidateOTPResponse> call, Throwable t) {
                if (listener != null)
                    listener.onValidateOtpError(t);
            }

            @Override
            public void onResponse(Call<ValidateOTPResponse> call, Response<ValidateOTPResponse> response) {
                // body() is null for non-2xx replies.
                if (listener != null)
                    listener.onValidateOtpResponse(response.body());
            }
        });
    }

    public interface OnValidateOTPListener {
        void onValidateOtpResponse(ValidateOTPResponse response);

        void onValidateOtpError(Throwable error);
    }
}
