/*
 * Cancels a ride by order id: the id is wrapped in a SmartCancelRideRequest and sent through
 * Retrofit, and the reply or the failure goes to a listener. The reply has the same type as the
 * cancellation charge lookup, and no release() is offered.
 */
package moblie.bikerenterz.services;

import android.content.Context;

import moblie.bikerenterz.IServiceApis;
import moblie.bikerenterz.base_services.BaseServiceSmartCommute;
import moblie.bikerenterz.model.ReserveSmartBikeResponse;
import moblie.bikerenterz.model.SmartCancelRideRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SmartCancelRideService extends BaseServiceSmartCommute {
	public SmartCancelRideService(Context context,
			CancelRideListener listener) {
		super(context);
		this.context = context;
		this.listener = listener;
	}

	private CancelRideListener listener;
	private Context context;
	Call<ReserveSmartBikeResponse> pendingCall;

	public void cancelRide(String oid) {
		IServiceApis service = retrofit.create(IServiceApis.class);
		SmartCancelRideRequest request = new SmartCancelRideRequest();
		request.setOrderId(oid);
		// Passing the request object rather than the bare id string steers overload resolution to
		// the cancel call, not to the charge lookup that takes the id directly.
		pendingCall = service.getResponse(request);
		pendingCall.enqueue(new Callback<ReserveSmartBikeResponse>() {

			@Override
			public void onResponse(Call<ReserveSmartBikeResponse> call,
					Response<ReserveSmartBikeResponse> response) {
				// body() is null when the server answers with an HTTP error status.
				if (listener != null) {
					listener.onCancelRideSuccess(response.body());
				}

			}

			@Override
			public void onFailure(Call<ReserveSmartBikeResponse> call,
					Throwable t) {
				if (listener != null) {
					listener.onCancelRideFailure(t);
				}
			}
		});
	}

	public interface CancelRideListener {
		void onCancelRideSuccess(ReserveSmartBikeResponse response);

		void onCancelRideFailure(Throwable throwable);
	}
}
