/*
 * Requests a wallet OTP for adding an amount to a named wallet, filling in the user's email and
 * phone number from the stored sign-in data. generateOtp reads two preference entries: the user
 * info, parsed by AppUtils.getSignInResponseData, and the auth token. It builds the request from
 * them and enqueues it on the wallet retrofit instance. Both callbacks pass walletName back with
 * the result, so the listener receives the wallet that each reply concerns.
 */
package moblie.bikerenterz.services;

import android.content.Context;

import moblie.bikerenterz.IServiceApis;
import moblie.bikerenterz.base_services.BaseServiceWallet;
import moblie.bikerenterz.model.GenerateOtpRequestPhonePe;
import moblie.bikerenterz.model.GenerateOtpResponsePhonePe;
import moblie.bikerenterz.model.SignInResponseData;
import moblie.bikerenterz.persistance.ManageSharedPreferences;
import moblie.bikerenterz.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GenerateOtpServicePhonePe extends BaseServiceWallet {
    private Call<GenerateOtpResponsePhonePe> call = null;
    private Context context;
    private GenerateOtpServicePhonePe.OnWalletOtpGenerateListener listener = null;

    public GenerateOtpServicePhonePe(Context context, GenerateOtpServicePhonePe.OnWalletOtpGenerateListener listener){
        super(context);
        this.context = context;
        this.listener = listener;
    }

    public void generateOtp(String walletName, Double pWalletAmount){
        // The stored user info must parse to sign-in data here, because its email and phone number
        // go into the request.
        SignInResponseData data = AppUtils.getSignInResponseData(ManageSharedPreferences.getInstance().retrieveString(context, ManageSharedPreferences.userInfo));
      GenerateOtpRequestPhonePe requestPhonePe = new GenerateOtpRequestPhonePe();
      requestPhonePe.setAmount(pWalletAmount);
      requestPhonePe.setAuthToken(ManageSharedPreferences.getInstance().retrieveString(context,ManageSharedPreferences.authToken));
      requestPhonePe.setEmail(data.getEmail());
      requestPhonePe.setMobileNumber(data.getPhoneNumber());
      requestPhonePe.setWalletName(walletName);
      call = retrofit.create(IServiceApis.class).getResponse(requestPhonePe);

        call.enqueue(new Callback<GenerateOtpResponsePhonePe>() {
            @Override
            public void onFailure(Call<GenerateOtpResponsePhonePe> call, Throwable t) {
                if (listener != null)
                    listener.onPhonePeOtpError(t, walletName);
            }

            @Override
            public void onResponse(Call<GenerateOtpResponsePhonePe> call, Response<GenerateOtpResponsePhonePe> response) {
                if (listener != null)
                    listener.onPhonePeOtpSuccess(response.body(),walletName);
            }
        });

    }

    public interface OnWalletOtpGenerateListener{
        void onPhonePeOtpSuccess(GenerateOtpResponsePhonePe response, String walletName);
        void onPhonePeOtpError(Throwable error, String walletName);
    }
}
