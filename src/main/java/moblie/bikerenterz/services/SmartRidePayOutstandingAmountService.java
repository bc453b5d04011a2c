/*
 * Pays a smart-ride outstanding amount, either for one transaction or in full, and picks the
 * endpoint from the transaction id. The reply or the failure goes to a listener, which stays
 * attached because there is no release().
 */
package moblie.bikerenterz.services;

import android.content.Context;

import moblie.bikerenterz.IServiceApis;
import moblie.bikerenterz.base_services.BaseServiceSmartCommute;
import moblie.bikerenterz.model.SmartRidePayOutstandingAmountRequest;
import moblie.bikerenterz.model.SmartRidePayOutstandingAmountResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SmartRidePayOutstandingAmountService extends
		BaseServiceSmartCommute {

	private onSmartRidePayOutstandingAmountListener listener;
	private Context context;
	Call<SmartRidePayOutstandingAmountResponse> pendingCall;

	public SmartRidePayOutstandingAmountService(Context context,
			onSmartRidePayOutstandingAmountListener listener) {
		super(context);
		this.listener = listener;
		this.context = context;
	}

	public void payOutstandingAmount(String txnId, String amount) {
		IServiceApis service = retrofit.create(IServiceApis.class);
		// The request is built before the branch, but it is sent only when a transaction id is
		// given. The full-payment call takes no argument.
		SmartRidePayOutstandingAmountRequest request = new SmartRidePayOutstandingAmountRequest(
				txnId, amount);
		// An empty transaction id pays the whole outstanding amount
		if(txnId.trim().length() == 0){
			// Whitespace counts as empty: "  " trims to length 0 and takes this path, while "T1"
			// goes to payOutStandingAmount. txnId must not be null, since trim() is called on it.
			pendingCall = service.payOutStandingAmountFull();	
		}else{
			pendingCall = service.payOutStandingAmount(request);
		}
		pendingCall.enqueue(new Callback<SmartRidePayOutstandingAmountResponse>() {

			@Override
			public void onResponse(
					Call<SmartRidePayOutstandingAmountResponse> call,
					Response<SmartRidePayOutstandingAmountResponse> response) {
				if (listener != null) {
					// body() is null for an HTTP error status.
					listener.onPayOutstandingAmountSuccess(response.body());
				}

			}

			@Override
			public void onFailure(
					Call<SmartRidePayOutstandingAmountResponse> call,
					Throwable t) {
				if (listener != null) {
					listener.onPayOutstandingAmountFailure(t);
				}
			}
		});
	}

	public interface onSmartRidePayOutstandingAmountListener {
		void onPayOutstandingAmountSuccess(
				SmartRidePayOutstandingAmountResponse response);

		void onPayOutstandingAmountFailure(Throwable throwable);
	}
}
