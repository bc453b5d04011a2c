/*
 * Sends a request to the wallet backend to add an amount to a named wallet for a given order, and
 * reports the outcome asynchronously. The constructor stores the context and the listener.
 * addMoneyToWallet reads the saved auth token through that context, builds the request and
 * enqueues it on the retrofit instance from BaseServiceWallet. Retrofit then calls onResponse or
 * onFailure, and each one forwards to the listener only if a listener is set.
 */
package moblie.bikerenterz.services;

import android.content.Context;

import moblie.bikerenterz.IServiceApis;
import moblie.bikerenterz.base_services.BaseServiceWallet;
import moblie.bikerenterz.model.AddMoneyToWalletRequest;
import moblie.bikerenterz.model.AddMoneyToWalletResponse;
import moblie.bikerenterz.persistance.ManageSharedPreferences;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddMoneyToWalletService extends BaseServiceWallet {
    private Context context; //Activity Context - initialised in Constructor
    private OnAddMoneyToWalletListener listener = null; //Listener object to activities - initialised in Constructor
    /**
     * Holds the most recent request, and each addMoneyToWallet call replaces it.
     */
    private Call<AddMoneyToWalletResponse> call = null;

    public AddMoneyToWalletService(Context context, OnAddMoneyToWalletListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    public void addMoneyToWallet(String pWalletName, Double pWalletAmount,String orderId) {
        AddMoneyToWalletRequest request = new AddMoneyToWalletRequest();
        request.setAuthToken(ManageSharedPreferences.getInstance().retrieveString(context, ManageSharedPreferences.authToken));
        request.setWalletName(pWalletName);
        request.setAmount(pWalletAmount);
        request.setOrderId(orderId);
        call = retrofit.create(IServiceApis.class).getResponse(request);
        call.enqueue(new Callback<AddMoneyToWalletResponse>() {
            @Override
            public void onFailure(Call<AddMoneyToWalletResponse> call, Throwable t) {
                if (listener != null)
                    listener.onAddMoneyError(t);
            }

            @Override
            public void onResponse(Call<AddMoneyToWalletResponse> call, Response<AddMoneyToWalletResponse> response) {
                // Any HTTP reply, including an error status, arrives here, so the listener may
                // receive a null body when the server did not answer with success.
                if (listener != null)
                    listener.onAddMoneySuccess(response.body());
            }
        });
    }

    public interface OnAddMoneyToWalletListener {
        void onAddMoneySuccess(AddMoneyToWalletResponse response);

        void onAddMoneyError(Throwable error);
    }
}
