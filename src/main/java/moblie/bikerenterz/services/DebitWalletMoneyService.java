/*
 * Debits an amount from a named wallet for an order and reports the result to a listener.
 * debitWalletMoney fills the request from its arguments plus the saved auth token and a fixed
 * booking source, then picks one of two endpoints by the source argument before enqueueing. Both
 * endpoints take the same request and return DebitWalletMoneyResponse, so the callbacks and the
 * listener are shared.
 */
package moblie.bikerenterz.services;

import android.content.Context;

import moblie.bikerenterz.IServiceApis;
import moblie.bikerenterz.base_services.BaseServiceWallet;
import moblie.bikerenterz.model.DebitWalletMoneyRequest;
import moblie.bikerenterz.model.DebitWalletMoneyResponse;
import moblie.bikerenterz.persistance.ManageSharedPreferences;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DebitWalletMoneyService extends BaseServiceWallet {
    private Context context; //Activity Context - initialised in Constructor
    private OnDebitWalletMoneyListener listener = null; //Listener object to activities - initialised in Constructor
    private Call<DebitWalletMoneyResponse> call = null;

    public DebitWalletMoneyService(Context context, OnDebitWalletMoneyListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    public void debitWalletMoney(String source, String pWalletName, Double pWalletAmount, String orderId, String payemntFor, String bikeModel, String stationName) {
        DebitWalletMoneyRequest request = new DebitWalletMoneyRequest();
        request.setAuthToken(ManageSharedPreferences.getInstance().retrieveString(context, ManageSharedPreferences.authToken));
        request.setWalletName(pWalletName);
        request.setAmount(pWalletAmount);
        request.setOrderId(orderId);
        request.setBikeModel(bikeModel);
        request.setStationName(stationName);
        request.setPaymentFor(payemntFor);
        // The booking source is the same for every request from this class, while the caller's
        // source argument only picks the endpoint.
        request.setBookingSource("Android");

        //Called PhonePe Api in case of "Add Money"

       IServiceApis api = retrofit.create(IServiceApis.class);
        // The match ignores case, so "addMoney" and "ADDMONEY" both take getResponsePhonePe, and
        // any other value takes getResponse.
        if (source.equalsIgnoreCase("addMoney")){
            call =  api.getResponsePhonePe(request);
        }
        else{
            call =  api.getResponse(request);
        }
        call.enqueue(new Callback<DebitWalletMoneyResponse>() {
            @Override
            public void onFailure(Call<DebitWalletMoneyResponse> call, Throwable t) {
                if (listener != null)
                    listener.onDebitError(t);
            }

            @Override
            public void onResponse(Call<DebitWalletMoneyResponse> call, Response<DebitWalletMoneyResponse> response) {
                // A null body reaches onDebitSuccess when the server returns an error status.
                if (listener != null)
                    listener.onDebitSuccess(response.body());
            }
        });
    }

    public interface OnDebitWalletMoneyListener {
        void onDebitSuccess(DebitWalletMoneyResponse response);

        void onDebitError(Throwable error);
    }
}
