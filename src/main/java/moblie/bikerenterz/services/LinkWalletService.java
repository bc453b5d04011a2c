/*
 * Links a named wallet to the signed-in account and reports the outcome to a listener. linkWallet
 * builds a LinkWalletRequest from the stored auth token, the wallet name and an amount, and
 * enqueues it through getResponse on the inherited retrofit instance from BaseServiceWallet. The
 * Call is kept in linkWalletCall. Callbacks reach the listener only while it is non-null, so
 * setting the public field to null drops later replies.
 */
package moblie.bikerenterz.services;

import android.content.Context;

import moblie.bikerenterz.IServiceApis;
import moblie.bikerenterz.base_services.BaseServiceWallet;
import moblie.bikerenterz.model.LinkWalletRequest;
import moblie.bikerenterz.model.LinkWalletResponse;
import moblie.bikerenterz.persistance.ManageSharedPreferences;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LinkWalletService extends BaseServiceWallet {

    public Call<LinkWalletResponse> linkWalletCall = null;
    public Context context;
    public OnLinkWalletListener listener;

    public LinkWalletService(final Context context, OnLinkWalletListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    /**
     * The wallet name and amount go into the request unchecked. The same request type is sent to a
     * different endpoint by GetWalletBalanceService for balance checks.
     */
    public void linkWallet(String walletName, Double amount) {
        LinkWalletRequest newequest = new LinkWalletRequest();
        newequest.setAuthToken(ManageSharedPreferences.getInstance().retrieveString(context, ManageSharedPreferences.authToken));
        newequest.setWalletName(walletName);
        newequest.setAmount(amount);
        IServiceApis service = retrofit.create(IServiceApis.class);
        linkWalletCall = service.getResponse(newequest);
        linkWalletCall.enqueue(new Callback<LinkWalletResponse>() {
            @Override
            public void onResponse(Call<LinkWalletResponse> call, Response<LinkWalletResponse> response) {
                // Retrofit calls onResponse for HTTP error statuses too, with a null body(), so
                // onLinkWalletLoaded may receive null.
                if (listener != null) {
                    listener.onLinkWalletLoaded(response.body());
                }
            }

            @Override
            public void onFailure(Call<LinkWalletResponse> call, Throwable t) {
                // Network errors, cancelled calls and failures to decode the reply arrive here,
                // not in onResponse.
                if (listener != null) {
                    listener.onLinkWalletFailure(t);
                }
            }
        });
    }

    public interface OnLinkWalletListener {
        void onLinkWalletLoaded(LinkWalletResponse response);

        void onLinkWalletFailure(Throwable t);
    }
}
