/*
 * Requests the delivery time slots for a location, date range, booking type and city, and reports
 * them to a listener. getDeliverySlots copies its arguments and the stored auth token into one
 * request, enqueues it through the inherited retrofit instance and keeps the Call in
 * deliverySlotsCall. cancel() and releaseResources both consult that field. Replies reach the
 * listener only while it is non-null.
 */
package moblie.bikerenterz.services;

import android.content.Context;

import moblie.bikerenterz.IServiceApis;
import moblie.bikerenterz.base_services.BaseService;
import moblie.bikerenterz.model.GetDeliverSlotsResponse;
import moblie.bikerenterz.model.GetDeliverySlotsRequest;
import moblie.bikerenterz.persistance.ManageSharedPreferences;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetDeliverySlotService extends BaseService {

    public Call<GetDeliverSlotsResponse> deliverySlotsCall = null;
    public Context context;
    public OnGetSlotsListener listener;

    public GetDeliverySlotService(final Context context, OnGetSlotsListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    /**
     * Does not stop the request; call cancel() as well to abort it. The listener is cleared only
     * when a call exists, but context is cleared every time.
     */
    public void releaseResources() {
        if (deliverySlotsCall != null) {
            this.listener = null;
        }
        this.context = null;
    }

    /**
     * Cancels the request in flight, if any.
     */
    public void cancel() {
        // Only the most recent request can be cancelled, because each getDeliverySlots call
        // overwrites deliverySlotsCall. Retrofit then reports the cancelled call through
        // onFailure.
        if (deliverySlotsCall != null)
            deliverySlotsCall.cancel();
    }

    /**
     * The date strings and bookingType are forwarded as given, with no parsing or checks here.
     * Latitude and longitude are sent as raw doubles, and the auth token is read fresh on every
     * call.
     */
    public void getDeliverySlots(double deliveryLocLatitude, double deliveryLocLongitude, String fromDate, String toDate, String bookingType, String cityName) {
        GetDeliverySlotsRequest newRequest = new GetDeliverySlotsRequest();
        newRequest.setAuthToken(ManageSharedPreferences.getInstance().retrieveString(context, ManageSharedPreferences.authToken));
        newRequest. setDeliveryLocLatitude(deliveryLocLatitude);
        newRequest.setDeliveryLocLongitude(deliveryLocLongitude);
        newRequest.setFromDate(fromDate);
        newRequest.setToDate(toDate);
        newRequest.setBookingType(bookingType);
        newRequest.setCityName(cityName);
        IServiceApis getDeliveryApiCall = retrofit.create(IServiceApis.class);
        deliverySlotsCall = getDeliveryApiCall.getResponse(newRequest);
        deliverySlotsCall.enqueue(new Callback<GetDeliverSlotsResponse>() {
            @Override
            public void onResponse(Call<GetDeliverSlotsResponse> call, Response<GetDeliverSlotsResponse> response) {
                // A non-2xx reply still lands here with a null body(), so onDeliverySlotsLoaded
                // can receive null.
                if (listener != null) {
                    listener.onDeliverySlotsLoaded(response.body());
                }
            }

            @Override
            public void onFailure(Call<GetDeliverSlotsResponse> call, Throwable t) {
                if (listener != null) {
                    listener.onDeliverySlotsFailure(t);
                }
            }
        });
    }

    public interface OnGetSlotsListener {
        void onDeliverySlotsLoaded(GetDeliverSlotsResponse response);

        void onDeliverySlotsFailure(Throwable t);
    }
}
