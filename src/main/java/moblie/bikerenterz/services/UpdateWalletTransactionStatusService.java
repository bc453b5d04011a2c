/*
 * Reports the outcome of a wallet transaction to the server. The wallet name, order id, status,
 * status code and message, transaction id and amount are copied into a request with the stored
 * auth token and sent through the wallet base service's Retrofit instance. The reply, parsed as a
 * DebitWalletMoneyResponse, or the failure goes to a listener, and there is no release(), so the
 * listener stays attached.
 */
package moblie.bikerenterz.services;

import android.content.Context;

import moblie.bikerenterz.IServiceApis;
import moblie.bikerenterz.base_services.BaseServiceWallet;
import moblie.bikerenterz.model.DebitWalletMoneyResponse;
import moblie.bikerenterz.model.UpdateWalletTransactionStatusRequest;
import moblie.bikerenterz.persistance.ManageSharedPreferences;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateWalletTransactionStatusService extends
		BaseServiceWallet {

	public UpdateWalletTransactionStatusService(Context context,
			OnUpdateWalletTransactionStatusListener listener) {
		super(context);
		this.context = context;
		this.listener = listener;
	}

	private OnUpdateWalletTransactionStatusListener listener;
	private Context context;
	Call<DebitWalletMoneyResponse> pendingCall = null;

	public void updateWalletTransactionStatus(String wallet,
			String orderID, String status, String statusCode,
			String statusMsg, String txnId, Double amount) {
		// The request is filled field by field, and the names change on the way: wallet fills the
		// wallet name and statusMsg fills the status message.
		UpdateWalletTransactionStatusRequest request = new UpdateWalletTransactionStatusRequest();
		request.setAuthToken(ManageSharedPreferences.getInstance()
				.retrieveString(context, ManageSharedPreferences.authToken));
		request.setWalletName(wallet);
		request.setOrderId(orderID);
		request.setStatus(status);
		request.setStatusCode(statusCode);
		request.setStatusMessage(statusMsg);
		request.setAmount(amount);
		request.setTxnId(txnId);
		IServiceApis service = retrofit.create(IServiceApis.class);
		pendingCall = service.getResponse(request);
		// A second call replaces pendingCall without cancelling the first, and both replies reach
		// the same listener.
		pendingCall.enqueue(new Callback<DebitWalletMoneyResponse>() {

			@Override
			public void onResponse(
					Call<DebitWalletMoneyResponse> call,
					Response<DebitWalletMoneyResponse> response) {
				if (listener != null) {
					listener.onWalletTransactionUpdateSuccess(response
							.body());
				}
			}

			@Override
			public void onFailure(Call<DebitWalletMoneyResponse> call,
					Throwable t) {
				if (listener != null) {
					listener.onWalletTransactionUpdateFailure(t);
				}
			}
		});
	}

	public interface OnUpdateWalletTransactionStatusListener {
		void onWalletTransactionUpdateSuccess(
				DebitWalletMoneyResponse response);

		void onWalletTransactionUpdateFailure(Throwable throwable);
	}

}
