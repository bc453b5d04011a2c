/*
 * Cancels one booking on the backend by its id, sending the saved auth token with it, and reports
 * the result to a listener. cancelBooking reads the token through the context, so it must run
 * before releaseResources clears that context. Both callbacks check the listener for null, and
 * that check is what lets releaseResources silence a reply that arrives later.
 */
package moblie.bikerenterz.services;

import android.content.Context;

import moblie.bikerenterz.IServiceApis;
import moblie.bikerenterz.base_services.BaseService;
import moblie.bikerenterz.model.CancelBookingRequest;
import moblie.bikerenterz.model.CancelBookingResponse;
import moblie.bikerenterz.persistance.ManageSharedPreferences;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CancelBookingService extends BaseService {
    private Call<CancelBookingResponse> call = null;
    private Context context;
    private OnCancelBookingListener listener = null;


    public CancelBookingService(Context context, CancelBookingService.OnCancelBookingListener listener){
        super(context);
        this.context = context;
        this.listener = listener;
    }

    public void releaseResources() {
        // The pending call is not cancelled; only the references are dropped, and the null
        // listener makes its callbacks do nothing.
        listener = null;
        context = null;
        call = null;
    }

    public void cancelBooking(String bookingId){
        CancelBookingRequest request = new CancelBookingRequest(ManageSharedPreferences.getInstance().retrieveString(context, ManageSharedPreferences.authToken), bookingId);
        call = retrofit.create(IServiceApis.class).getResponse(request);
        call.enqueue(new Callback<CancelBookingResponse>() {
            @Override
            public void onFailure(Call<CancelBookingResponse> call, Throwable t) {
                if (listener != null)
                    listener.onCancelError(t);
            }

            @Override
            public void onResponse(Call<CancelBookingResponse> call, Response<CancelBookingResponse> response) {
                // A null body from an error status is passed through unchanged.
                if (listener != null)
                    listener.onCancelSuccess(response.body());
            }
        });
    }


    public interface OnCancelBookingListener {
        void onCancelSuccess(CancelBookingResponse response);

        void onCancelError(Throwable error);
    }
}
