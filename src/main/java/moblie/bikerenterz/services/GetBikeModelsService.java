/*
 * Requests the bike models available in a city and reports the result to a listener.
 * fetchBikeModels reads the saved auth token, builds the request, starts it asynchronously through
 * the inherited retrofit instance and keeps the Call in bikeModelsCall. The callback passes on the
 * body or the error only while listener is non-null. releaseResources cuts that link once the
 * caller is done.
 */
package moblie.bikerenterz.services;

import android.content.Context;

import moblie.bikerenterz.IServiceApis;
import moblie.bikerenterz.base_services.BaseService;
import moblie.bikerenterz.model.GetBikeModelsRequest;
import moblie.bikerenterz.model.GetBikeModelsResponse;
import moblie.bikerenterz.persistance.ManageSharedPreferences;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetBikeModelsService extends BaseService {

    public Call<GetBikeModelsResponse> bikeModelsCall = null;
    public Context context;
    public OnGetBikeModelsListener listener;

    public GetBikeModelsService(final Context context, OnGetBikeModelsListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    /**
     * The listener is cleared only when a request has been started, but context is cleared every
     * time. A later fetchBikeModels would then pass a null context to the token lookup.
     */
    public void releaseResources() {
        if (bikeModelsCall != null) {
            this.listener = null;
        }
        this.context = null;
    }

    public void fetchBikeModels(String cityName) {
        GetBikeModelsRequest newequest = new GetBikeModelsRequest();
        newequest.setAuthToken(ManageSharedPreferences.getInstance().retrieveString(context, ManageSharedPreferences.authToken));
        newequest.setCityName(cityName);
        IServiceApis getBikeModelsApiCall = retrofit.create(IServiceApis.class);
        bikeModelsCall = getBikeModelsApiCall.getResponse(newequest);
        bikeModelsCall.enqueue(new Callback<GetBikeModelsResponse>() {
            @Override
            public void onResponse(Call<GetBikeModelsResponse> call, Response<GetBikeModelsResponse> response) {
                if (listener != null) {
                    listener.onBikeModelsLoaded(response.body());
                }
            }

            @Override
            public void onFailure(Call<GetBikeModelsResponse> call, Throwable t) {
                // Network errors, cancelled calls and failures to decode the reply all end up here
                // rather than in onResponse.
                if (listener != null) {
                    listener.onBikeModelsFailure(t);
                }
            }
        });
    }

    public interface OnGetBikeModelsListener {
        void onBikeModelsLoaded(GetBikeModelsResponse response);

        void onBikeModelsFailure(Throwable t);
    }
}
