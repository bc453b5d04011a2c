/*
 * Looks up one booking by its number for the signed-in user and hands the reply to a listener.
 * getBookingDetails takes the auth token from shared preferences and passes it with the booking
 * number to the request constructor. It then enqueues the call on the inherited retrofit instance
 * and stores it in bookingDetailsCall. A caller stops delivery by setting the public listener
 * field to null, since both callbacks check it first.
 */
package moblie.bikerenterz.services;

import android.content.Context;

import moblie.bikerenterz.IServiceApis;
import moblie.bikerenterz.base_services.BaseService;
import moblie.bikerenterz.model.GetBookingDetailsWithIdRequest;
import moblie.bikerenterz.model.GetBookingDetailsWithIdResponse;
import moblie.bikerenterz.persistance.ManageSharedPreferences;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetBookingDetailsWithIdService extends BaseService {

    public Call<GetBookingDetailsWithIdResponse> bookingDetailsCall = null;
    public Context context;
    public OnGetBookingDetailsWithIdListener listener;

    public GetBookingDetailsWithIdService(final Context context, OnGetBookingDetailsWithIdListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    /**
     * Each call replaces bookingDetailsCall, so only the latest request is kept. Earlier requests
     * still run, and they report to whatever listener is set when they finish.
     */
    public void getBookingDetails(String bookingNumber) {
        final String authToken = ManageSharedPreferences.getInstance().retrieveString(context, ManageSharedPreferences.authToken);
        GetBookingDetailsWithIdRequest newequest = new GetBookingDetailsWithIdRequest(authToken, bookingNumber);
        IServiceApis getBookingDetailsWithIdApiCall = retrofit.create(IServiceApis.class);
        bookingDetailsCall = getBookingDetailsWithIdApiCall.getResponse(newequest);
        bookingDetailsCall.enqueue(new Callback<GetBookingDetailsWithIdResponse>() {
            @Override
            public void onResponse(Call<GetBookingDetailsWithIdResponse> call, Response<GetBookingDetailsWithIdResponse> response) {
                // For a non-2xx reply Retrofit still calls onResponse with a null body(), so
                // onBookingDetailsLoaded must handle a null response.
                if (listener != null) {
                    listener.onBookingDetailsLoaded(response.body());
                }
            }

            @Override
            public void onFailure(Call<GetBookingDetailsWithIdResponse> call, Throwable t) {
                if (listener != null) {
                    listener.onBookingDetailsFailure(t);
                }
            }
        });
    }

    public interface OnGetBookingDetailsWithIdListener {
        void onBookingDetailsLoaded(GetBookingDetailsWithIdResponse response);

        void onBookingDetailsFailure(Throwable t);
    }
}
