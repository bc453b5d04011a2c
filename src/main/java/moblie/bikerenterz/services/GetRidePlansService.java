/*
 * Loads the ride plans for a city, a bike model and a parking id, and reports them to a listener.
 * Built on BaseServiceSmartCommute, it passes the three strings straight to getRidePlans instead
 * of wrapping them in a request object, and reads no auth token. The latest Call is kept in
 * ridePlansCall, and callbacks reach the listener only while it is non-null.
 */
package moblie.bikerenterz.services;

import android.content.Context;

import moblie.bikerenterz.IServiceApis;
import moblie.bikerenterz.base_services.BaseServiceSmartCommute;
import moblie.bikerenterz.model.SmartRideGetRidePlansResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetRidePlansService extends BaseServiceSmartCommute {

    public Context context;
    public Call<SmartRideGetRidePlansResponse> ridePlansCall;
    public onGetRidePlansListener listener;

    public GetRidePlansService(Context context, onGetRidePlansListener listener) {
        super(context);
        this.listener = listener;
        this.context = context;
    }

    /**
     * Implementers must handle both methods. onRidePlansLoaded receives null when the server
     * answers with an error status, because Retrofit's body() is then null.
     */
    public interface onGetRidePlansListener {
        void onRidePlansLoaded(SmartRideGetRidePlansResponse response);
        void onRidePlansFailure(Throwable t);
    }

    /**
     * Nothing is validated here: null or empty strings are handed to getRidePlans unchanged. A
     * second call replaces ridePlansCall while the first request keeps running.
     */
    public void fetchRidePlans(String cityName, String modelName, String parkingId) {
        IServiceApis getRidePlansAPiCall = retrofit.create(IServiceApis.class);
        ridePlansCall = getRidePlansAPiCall.getRidePlans(cityName, modelName, parkingId);
        ridePlansCall.enqueue(new Callback<SmartRideGetRidePlansResponse>() {
            @Override
            public void onResponse(Call<SmartRideGetRidePlansResponse> call, Response<SmartRideGetRidePlansResponse> response) {
                if (listener != null) {
                    listener.onRidePlansLoaded(response.body());
                }
            }

            @Override
            public void onFailure(Call<SmartRideGetRidePlansResponse> call, Throwable t) {
                if (listener != null) {
                    listener.onRidePlansFailure(t);
                }
            }
        });
    }
}
