/*
 * Asks the backend whether a booking can be moved to a new date, time and booking type, and passes
 * the answer to a listener. checkRescheduleBooking packs the saved auth token and the four strings
 * into one request and enqueues it on the retrofit instance from BaseService. Retrofit then calls
 * either onResponse or onFailure, and each forwards to the listener only when one is set.
 */
package moblie.bikerenterz.services;

import android.content.Context;

import moblie.bikerenterz.IServiceApis;
import moblie.bikerenterz.base_services.BaseService;
import moblie.bikerenterz.model.CheckRescheduleBookingRequest;
import moblie.bikerenterz.model.CheckRescheduleBookingResponse;
import moblie.bikerenterz.persistance.ManageSharedPreferences;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CheckRescheduleBookingService extends BaseService{
    /**
     * Reassigned on every check, so an earlier call keeps running but is no longer referenced
     * here.
     */
    private Call<CheckRescheduleBookingResponse> call = null;
    private Context context;
    private CheckRescheduleBookingService.OnCheckRescheduleBookingListener listener = null;


    public CheckRescheduleBookingService(Context context, CheckRescheduleBookingService.OnCheckRescheduleBookingListener listener){
        super(context);
        this.context = context;
        this.listener = listener;
    }

    public void checkRescheduleBooking(String bookingId, String bookingDate, String bookingTime, String bookingType){
        CheckRescheduleBookingRequest request = new CheckRescheduleBookingRequest(ManageSharedPreferences.getInstance().retrieveString(context, ManageSharedPreferences.authToken), bookingId, bookingDate, bookingTime, bookingType);
        call = retrofit.create(IServiceApis.class).getResponse(request);
        call.enqueue(new Callback<CheckRescheduleBookingResponse>() {
            @Override
            public void onFailure(Call<CheckRescheduleBookingResponse> call, Throwable t) {
                // Network and conversion failures land here, while a server error status still
                // reaches onCheckSuccess.
                if (listener != null)
                    listener.onCheckError(t);
            }

            @Override
            public void onResponse(Call<CheckRescheduleBookingResponse> call, Response<CheckRescheduleBookingResponse> response) {
                if (listener != null)
                    listener.onCheckSuccess(response.body());
            }
        });
    }

    public interface OnCheckRescheduleBookingListener {
        void onCheckSuccess(CheckRescheduleBookingResponse response);

        void onCheckError(Throwable error);
    }
}
