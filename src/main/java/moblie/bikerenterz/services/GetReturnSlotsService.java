/*
 * Requests the return time slots for a location, date range, booking type and city, and reports
 * them to a listener. getReturnSlots copies its arguments and the stored auth token into a
 * GetReturnSlotsRequest, enqueues it through the inherited retrofit instance and keeps the Call in
 * returnSlotsCall. cancel() and releaseResources both rely on that field. Replies reach the
 * listener only while it is non-null.
 */
package moblie.bikerenterz.services;

import android.content.Context;

import moblie.bikerenterz.IServiceApis;
import moblie.bikerenterz.base_services.BaseService;
import moblie.bikerenterz.model.GetReturnSlotsRequest;
import moblie.bikerenterz.model.GetReturnSlotsResponse;
import moblie.bikerenterz.persistance.ManageSharedPreferences;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetReturnSlotsService extends BaseService {

    public Call<GetReturnSlotsResponse> returnSlotsCall = null;
    public Context context;
    public OnGetSlotsListener listener;

    public GetReturnSlotsService(final Context context, OnGetSlotsListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    /**
     * Does not abort the request; use cancel() for that. The listener is cleared only once a call
     * exists, but context is cleared every time, so a later getReturnSlots would read the token
     * with a null context.
     */
    public void releaseResources() {
        if (returnSlotsCall != null) {
            this.listener = null;
        }
        this.context = null;
    }

    /**
     * Cancels the request in flight, if any.
     */
    public void cancel() {
        // Each getReturnSlots call overwrites returnSlotsCall, so only the latest request can be
        // cancelled. A cancelled call is reported through onFailure.
        if (returnSlotsCall != null)
            returnSlotsCall.cancel();
    }

    /**
     * Takes the same kinds of arguments as the delivery-slot request, delivery coordinates
     * included. Dates and bookingType are forwarded as strings without checks.
     */
    public void getReturnSlots(double deliveryLocLatitude, double deliveryLocLongitude, String fromDate, String toDate, String bookingType, String cityName) {
        GetReturnSlotsRequest newRequest = new GetReturnSlotsRequest();
        newRequest.setAuthToken(ManageSharedPreferences.getInstance().retrieveString(context, ManageSharedPreferences.authToken));
        newRequest.setDeliveryLocLatitude(deliveryLocLatitude);
        newRequest.setDeliveryLocLongitude(deliveryLocLongitude);
        newRequest.setFromDate(fromDate);
        newRequest.setBookingType(bookingType);
        newRequest.setToDate(toDate);
        newRequest.setCityName(cityName);
        IServiceApis getReturnSlotsApiCall = retrofit.create(IServiceApis.class);
        returnSlotsCall = getReturnSlotsApiCall.getResponse(newRequest);
        returnSlotsCall.enqueue(new Callback<GetReturnSlotsResponse>() {
            @Override
            public void onResponse(Call<GetReturnSlotsResponse> call, Response<GetReturnSlotsResponse> response) {
                // For a non-2xx reply body() is null, so onReturnSlotsLoaded must cope with a null
                // response.
                if (listener != null) {
                    listener.onReturnSlotsLoaded(response.body());
                }
            }

            @Override
            public void onFailure(Call<GetReturnSlotsResponse> call, Throwable t) {
                if (listener != null) {
                    listener.onReturnSlotsFailure(t);
                }
            }
        });
    }

    public interface OnGetSlotsListener {
        void onReturnSlotsLoaded(GetReturnSlotsResponse response);

        void onReturnSlotsFailure(Throwable t);
    }
}
