/*
 * Fetches the list of city names and reports it to a listener. No auth token is read: the request
 * is a GetCityRequest with nothing set on it. context is only handed to the base class and kept.
 * fetchCityNames enqueues the request on the inherited retrofit instance and keeps the Call in
 * cityCall. releaseResources detaches the listener once a call exists.
 */
package moblie.bikerenterz.services;

import android.content.Context;

import moblie.bikerenterz.IServiceApis;
import moblie.bikerenterz.base_services.BaseService;
import moblie.bikerenterz.model.GetCityRequest;
import moblie.bikerenterz.model.GetCityResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetCityNamesService extends BaseService {

    public Call<GetCityResponse> cityCall = null;
    public Context context;
    public OnGetCityListener listener;

    public GetCityNamesService(final Context context, OnGetCityListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    /**
     * listener is cleared only after a fetch has created cityCall, while context is cleared in
     * both cases. Clearing context does not affect fetchCityNames, which never reads it.
     */
    public void releaseResources() {
        if (cityCall != null) {
            this.listener = null;
        }
        this.context = null;
    }

    public void fetchCityNames() {
        GetCityRequest newRequest = new GetCityRequest();
        IServiceApis getCityApiCall = retrofit.create(IServiceApis.class);
        cityCall = getCityApiCall.getResponse(newRequest);
        cityCall.enqueue(new Callback<GetCityResponse>() {
            @Override
            public void onResponse(Call<GetCityResponse> call, Response<GetCityResponse> response) {
                // Retrofit delivers HTTP error statuses here too, with a null body(), so
                // onCitiesLoaded may get null.
                if (listener != null) {
                    listener.onCitiesLoaded(response.body());
                }
            }

            @Override
            public void onFailure(Call<GetCityResponse> call, Throwable t) {
                if (listener != null) {
                    listener.onCitiesFailure(t);
                }
            }
        });
    }

    public interface OnGetCityListener {
        void onCitiesLoaded(GetCityResponse response);

        void onCitiesFailure(Throwable t);
    }
}
