/*
 * Fetches the details of one ride by its id and forwards the parsed reply or the failure to a
 * listener. There is no release(), so replies keep reaching the listener passed to the constructor
 * for as long as this object lives.
 */
package moblie.bikerenterz.services;

import android.content.Context;

import moblie.bikerenterz.IServiceApis;
import moblie.bikerenterz.base_services.BaseServiceSmartCommute;
import moblie.bikerenterz.model.SmartRideDetailsResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SmartRideDetailsService extends BaseServiceSmartCommute {

	private onSmartRideDetailsListener listener;
	private Context context;
	Call<SmartRideDetailsResponse> pendingCall;

	public SmartRideDetailsService(Context context,
			onSmartRideDetailsListener listener) {
		super(context);
		this.context = context;
		this.listener = listener;
	}

	public void getSmartRideDetails(String rideId) {
		IServiceApis service = retrofit.create(IServiceApis.class);
		// Each call overwrites pendingCall without cancelling the earlier one, so both replies
		// still reach the listener.
		pendingCall = service.getRideResponse(rideId);
		pendingCall.enqueue(new Callback<SmartRideDetailsResponse>() {

			@Override
			public void onResponse(Call<SmartRideDetailsResponse> call,
					Response<SmartRideDetailsResponse> response) {
				if (listener != null) {
					// Retrofit delivers error statuses here too, with a null body.
					listener.onRideDetailsSuccess(response.body());
				}

			}

			@Override
			public void onFailure(Call<SmartRideDetailsResponse> call,
					Throwable t) {
				if (listener != null) {
					listener.onRideDetailsFailure(t);
				}
			}
		});
	}

	public interface onSmartRideDetailsListener {
		void onRideDetailsSuccess(SmartRideDetailsResponse response);

		void onRideDetailsFailure(Throwable throwable);
	}
}
