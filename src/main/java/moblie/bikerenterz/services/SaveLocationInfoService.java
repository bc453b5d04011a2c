/*
 * Reports the device location, whether location is enabled, the city name and a bike-scan flag to
 * the server, and passes the result to a listener. There is no release(), so the listener stays
 * attached and gets every reply for as long as this object lives.
 */
package moblie.bikerenterz.services;

import android.content.Context;

import moblie.bikerenterz.IServiceApis;
import moblie.bikerenterz.base_services.BaseServiceSmartCommute;
import moblie.bikerenterz.model.CommonResponse;
import moblie.bikerenterz.model.SaveLocationInfoRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SaveLocationInfoService extends BaseServiceSmartCommute {
	public SaveLocationInfoService(Context context,
			SaveLocationInfoListener listener) {
		super(context);
		this.context = context;
		this.listener = listener;
	}

	private SaveLocationInfoListener listener;
	private Context context;
	Call<CommonResponse> pendingCall;

	public void saveLocationInfo2(double latitude, double longitude, boolean locationEnabled, String cityName, boolean bikeScan) {
		IServiceApis service = retrofit.create(IServiceApis.class);
		SaveLocationInfoRequest request = new SaveLocationInfoRequest(latitude, longitude, locationEnabled, cityName, bikeScan);
		// Each call replaces pendingCall without cancelling the previous one, so two quick calls
		// both reach the listener, in whatever order their replies come back.
		pendingCall = service.saveLocationInfo(request);
		pendingCall.enqueue(new Callback<CommonResponse>() {

			@Override
			public void onResponse(Call<CommonResponse> call,
					Response<CommonResponse> response) {
				if (listener != null) {
					listener.onSaveLocationInfoSuccess(response.body());
				}

			}

			@Override
			public void onFailure(Call<CommonResponse> call, Throwable t) {
				if (listener != null) {
					listener.onSaveLocationInfoFailure(t);
				}
			}
		});
	}

	public interface SaveLocationInfoListener {
		void onSaveLocationInfoSuccess(CommonResponse response);

		void onSaveLocationInfoFailure(Throwable throwable);
	}
}
