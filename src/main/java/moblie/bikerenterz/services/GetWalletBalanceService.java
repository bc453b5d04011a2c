/*
 * Checks the balance of a named wallet for a given amount and reports back to a listener, together
 * with the wallet name and a type tag chosen by the caller. It reuses LinkWalletRequest as the
 * payload, filled with the stored auth token, the wallet name and the amount. The request goes
 * through getBalanceResponse on the inherited retrofit instance from BaseServiceWallet. Each
 * callback captures its own walletName and type, so several checks can be in flight and each reply
 * keeps its labels, even though balanceCall holds only the last Call.
 */
package moblie.bikerenterz.services;

import android.content.Context;

import moblie.bikerenterz.IServiceApis;
import moblie.bikerenterz.base_services.BaseServiceWallet;
import moblie.bikerenterz.model.GetWalletBalanceResponse;
import moblie.bikerenterz.model.LinkWalletRequest;
import moblie.bikerenterz.persistance.ManageSharedPreferences;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetWalletBalanceService extends BaseServiceWallet {

    public Call<GetWalletBalanceResponse> balanceCall = null;
    public Context context;
    public OnGetWalletBalanceListener listener;

    public GetWalletBalanceService(final Context context, OnGetWalletBalanceListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    /**
     * walletName and type are echoed back to the listener so callers can match replies to
     * wallets and checks. type itself is not sent.
     */
    public void fetchWalletBalance(final String walletName, final String type, double amount) {
        LinkWalletRequest newequest = new LinkWalletRequest();
        newequest.setAuthToken(ManageSharedPreferences.getInstance().retrieveString(context, ManageSharedPreferences.authToken));
        newequest.setWalletName(walletName);
        // amount is a primitive double, so the request always carries a number, zero included.
        newequest.setAmount(amount);

        IServiceApis service = retrofit.create(IServiceApis.class);
        // Overwriting balanceCall does not affect earlier requests; their callbacks still run and
        // report with the labels they captured.
        balanceCall = service.getBalanceResponse(newequest);
        balanceCall.enqueue(new Callback<GetWalletBalanceResponse>() {
            @Override
            public void onResponse(Call<GetWalletBalanceResponse> call, Response<GetWalletBalanceResponse> response) {
                if (listener != null) {
                    // Non-2xx replies also arrive here with a null body(), still tagged with
                    // walletName and type.
                    listener.onWalletBalanceLoaded(response.body(), walletName, type);
                }
            }
            @Override
            public void onFailure(Call<GetWalletBalanceResponse> call, Throwable t) {
                if (listener != null) {
                    listener.onWalletBalanceFailure(t, walletName, type);
                }
            }
        });
    }

    public interface OnGetWalletBalanceListener {
        void onWalletBalanceLoaded(GetWalletBalanceResponse response, String walletName, String type);

        void onWalletBalanceFailure(Throwable t, String walletName, String type);
    }
}
