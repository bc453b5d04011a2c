/*
 * Requests the parking stations for a latitude and longitude and passes the parsed reply or the
 * failure to a listener. fetchParkingStations stores the new call in the call field before
 * enqueueing it, and cancelRequest acts on that field. A newer fetch replaces the stored call, so
 * cancelRequest only reaches the most recent request.
 */
package moblie.bikerenterz.services;

import android.content.Context;

import moblie.bikerenterz.IServiceApis;
import moblie.bikerenterz.base_services.BaseServiceSmartCommute;
import moblie.bikerenterz.model.ParkingStationsResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the parking stations near a point through the SmartCommute base service.
 */
public class ParkingStationService extends BaseServiceSmartCommute {
    /**
     * Null until the first fetch, which is why cancelRequest checks it.
     */
    private Call<ParkingStationsResponse> call = null;
    private Context context;
    private ParkingStationService.ParkingStationListener listener = null;

    public ParkingStationService(Context context, ParkingStationService.ParkingStationListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    /**
     * Cancels the request in flight, if any.
     */
    public void cancelRequest() {
        // Retrofit reports a cancelled call through onFailure, so the listener may still get
        // onRequestFailed after cancelling.
        if (call != null)
            call.cancel();
    }

    public void fetchParkingStations(double latitude, double longitude) {
        // Both coordinates are doubles, so swapping latitude and longitude would still compile and
        // send the wrong point.
        call = retrofit.create(IServiceApis.class).getResponse(latitude, longitude);
        call.enqueue(new Callback<ParkingStationsResponse>() {
            @Override
            public void onFailure(Call<ParkingStationsResponse> call, Throwable t) {
                if (listener != null)
                    listener.onRequestFailed(t);
            }

            // Error statuses come here too and are passed to onStationsLoaded.
            @Override
            public void onResponse(Call<ParkingStationsResponse> call, Response<ParkingStationsResponse> response) {
                // body() is null for non-2xx replies.
                if (listener != null)
                    listener.onStationsLoaded(response.body());
            }
        });
    }

    public interface ParkingStationListener {
        void onStationsLoaded(ParkingStationsResponse response);

        void onRequestFailed(Throwable t);
    }
}
