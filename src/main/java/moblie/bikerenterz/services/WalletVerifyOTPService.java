/*
 * Verifies a wallet OTP by sending the wallet name, the OTP and the amount with the stored auth
 * token, using the wallet base service's retrofit, and reports the outcome to the listener.
 * verifyOtp fills the request through setters, stores the call and enqueues it. onOtpVerified
 * receives every HTTP reply, and onLinkWalletFailure2 receives transport failures.
 */
package moblie.bikerenterz.services;

import android.content.Context;

import moblie.bikerenterz.IServiceApis;
import moblie.bikerenterz.base_services.BaseServiceWallet;
import moblie.bikerenterz.model.WalletVerifyOTPRequest;
import moblie.bikerenterz.model.WalletVerifyOTPResponse;
import moblie.bikerenterz.persistance.ManageSharedPreferences;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Verifies the OTP the wallet sent while it is being linked, through the wallet base service.
 */
public class WalletVerifyOTPService extends BaseServiceWallet {
    private Call<WalletVerifyOTPResponse> call = null;
    private Context context;
    private WalletVerifyOTPService.OnWalletVerifyOTPListener listener = null;

    public WalletVerifyOTPService(Context context, WalletVerifyOTPService.OnWalletVerifyOTPListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    /**
     * amount is a boxed Double, so a null is set on the request unchanged.
     */
    public void verifyOtp(String walletName, String otp, Double amount) {
        WalletVerifyOTPRequest request = new WalletVerifyOTPRequest();
        // The token is read when verifyOtp runs, not at construction.
        request.setAuthToken(ManageSharedPreferences.getInstance().retrieveString(context, ManageSharedPreferences.authToken));
        request.setWalletName(walletName);
        request.setOtp(otp);
        request.setAmount(amount);
        call = retrofit.create(IServiceApis.class).getResponse(request);
        call.enqueue(new Callback<WalletVerifyOTPResponse>() {
            @Override
            public void onFailure(Call<WalletVerifyOTPResponse> call, Throwable t) {
                // Only failures that reach Retrofit's onFailure, such as no connection, arrive
                // here; error statuses go to onOtpVerified.
                if (listener != null)
                    listener.onLinkWalletFailure2(t);
            }

            @Override
            public void onResponse(Call<WalletVerifyOTPResponse> call, Response<WalletVerifyOTPResponse> response) {
                // body() is null for non-2xx replies.
                if (listener != null)
                    listener.onOtpVerified(response.body());
            }
        });
    }

    /**
     * Both methods are abstract, so every listener has to implement both, using the names as
     * spelled.
     */
    public interface OnWalletVerifyOTPListener {
        void onOtpVerified(WalletVerifyOTPResponse response);

        void onLinkWalletFailure2(Throwable t);
    }
}
