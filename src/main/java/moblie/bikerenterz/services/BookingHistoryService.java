/*
 * Fetches the signed-in user's booking history from the backend, using the auth token saved in
 * shared preferences, and hands the result to a listener. fetchHistory builds the request and
 * enqueues it, and the Retrofit callbacks forward success or failure to the listener if it is
 * still set. releaseResources drops the stored references so that a late callback delivers
 * nothing.
 */
package moblie.bikerenterz.services;

import android.content.Context;

import moblie.bikerenterz.IServiceApis;
import moblie.bikerenterz.base_services.BaseService;
import moblie.bikerenterz.model.BookingHistoryRequest;
import moblie.bikerenterz.model.BookingHistoryResponse;
import moblie.bikerenterz.persistance.ManageSharedPreferences;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BookingHistoryService extends BaseService {
    private Call<BookingHistoryResponse> call = null;
    private Context context;
    private BookingHistoryService.OnBookingHistoryListener listener = null;

    public BookingHistoryService(Context context, BookingHistoryService.OnBookingHistoryListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    public void releaseResources() {
        // The listener is cleared only when a request has been made, so if fetchHistory was never
        // called the listener stays set.
        if (call != null) {
            listener = null;
        }
        if (context != null)
            context = null;
        call = null;
    }

    public void fetchHistory() {
        BookingHistoryRequest request = new BookingHistoryRequest(ManageSharedPreferences.getInstance().retrieveString(context, ManageSharedPreferences.authToken));
        call = retrofit.create(IServiceApis.class).getResponse(request);
        call.enqueue(new Callback<BookingHistoryResponse>() {
            @Override
            public void onFailure(Call<BookingHistoryResponse> call, Throwable t) {
                if (listener != null)
                    listener.onHistoryError(t);
            }

            @Override
            public void onResponse(Call<BookingHistoryResponse> call, Response<BookingHistoryResponse> response) {
                // response.body() is null for non-success statuses, so the listener has to handle
                // null.
                if (listener != null)
                    listener.onHistorySuccess(response.body());
            }
        });
    }

    public interface OnBookingHistoryListener {
        void onHistorySuccess(BookingHistoryResponse response);

        void onHistoryError(Throwable error);
    }
}
