/*
 * Asks the server for the cancellation charge of an order id and passes the reply, typed as a
 * reserve-bike response, to a listener. No release() is offered, so the listener is kept until
 * this object is dropped, and every reply reaches it.
 */
package moblie.bikerenterz.services;

import android.content.Context;

import moblie.bikerenterz.IServiceApis;
import moblie.bikerenterz.base_services.BaseServiceSmartCommute;
import moblie.bikerenterz.model.ReserveSmartBikeResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SmartBikeCancellationChargeService extends BaseServiceSmartCommute {
	public SmartBikeCancellationChargeService(Context context,
			GetCancellationChargeListener listener) {
		super(context);
		this.context = context;
		this.listener = listener;
	}

	private GetCancellationChargeListener listener;
	private Context context;
	Call<ReserveSmartBikeResponse> pendingCall;

	public void requestCancellationCharge(String oid) {
		IServiceApis service = retrofit.create(IServiceApis.class);
		// The raw String argument selects the getResponse overload that applies to a String.
		// SmartCancelRideService sends the same kind of id wrapped in a request object, which
		// selects a different overload.
		pendingCall = service.getResponse(oid);
		pendingCall.enqueue(new Callback<ReserveSmartBikeResponse>() {

			@Override
			public void onResponse(Call<ReserveSmartBikeResponse> call,
					Response<ReserveSmartBikeResponse> response) {
				if (listener != null) {
					listener.onCancellationChargeSuccess(response.body());
				}

			}

			@Override
			public void onFailure(Call<ReserveSmartBikeResponse> call,
					Throwable t) {
				if (listener != null) {
					listener.onCancellationChargeFailure(t);
				}
			}
		});
	}

	public interface GetCancellationChargeListener {
		void onCancellationChargeSuccess(ReserveSmartBikeResponse response);

		void onCancellationChargeFailure(Throwable throwable);
	}
}
