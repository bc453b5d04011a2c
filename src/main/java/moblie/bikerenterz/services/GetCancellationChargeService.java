/*
 * Asks the server what cancelling a booking would cost and passes the answer to a listener.
 * fetchCancellationCharge fills a request with the stored auth token and the booking id, enqueues
 * it through the inherited retrofit instance and records it in cancellationCall. The callbacks
 * deliver only while listener is non-null. releaseResources clears the listener, but only after a
 * fetch has run.
 */
package moblie.bikerenterz.services;

import android.content.Context;

import moblie.bikerenterz.IServiceApis;
import moblie.bikerenterz.base_services.BaseService;
import moblie.bikerenterz.model.GetCancellationChargeRequst;
import moblie.bikerenterz.model.GetCancellationResponse;
import moblie.bikerenterz.persistance.ManageSharedPreferences;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetCancellationChargeService extends BaseService {

    public Call<GetCancellationResponse> cancellationCall = null;
    public Context context;
    public OnGetCancellationListener listener;

    public GetCancellationChargeService(final Context context, OnGetCancellationListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    /**
     * All three fields are reset only when a fetch has created cancellationCall. Before any fetch
     * this does nothing, and context and listener stay in place.
     */
    public void releaseResources() {
        if (cancellationCall != null) {
            this.listener = null;
            this.context = null;
            // Dropping the reference does not cancel the request. Its reply is still received but
            // ignored, because listener is now null.
            cancellationCall = null;
        }
    }

    public void fetchCancellationCharge(String bookingId) {
        GetCancellationChargeRequst newRequest = new GetCancellationChargeRequst();
        newRequest.setAuthToken(ManageSharedPreferences.getInstance().retrieveString(context, ManageSharedPreferences.authToken));
        newRequest.setBookingId(bookingId);
        IServiceApis getCancellationApiCall = retrofit.create(IServiceApis.class);
        cancellationCall = getCancellationApiCall.getResponse(newRequest);
        cancellationCall.enqueue(new Callback<GetCancellationResponse>() {
            @Override
            public void onResponse(Call<GetCancellationResponse> call, Response<GetCancellationResponse> response) {
                // Non-2xx replies also arrive here, with a null body(), so onCancellationLoaded
                // can receive null.
                if (listener != null) {
                    listener.onCancellationLoaded(response.body());
                }
            }

            @Override
            public void onFailure(Call<GetCancellationResponse> call, Throwable t) {
                if (listener != null) {
                    listener.onCancellationFailure(t);
                }
            }
        });
    }

    public interface OnGetCancellationListener {
        void onCancellationLoaded(GetCancellationResponse response);

        void onCancellationFailure(Throwable t);
    }
}
