package moblie.bikerenterz.services;

import android.content.Context;

import moblie.bikerenterz.IServiceApis;
import moblie.bikerenterz.base_services.BaseService;
import moblie.bikerenterz.model.ReleaseBikeRequest;
import moblie.bikerenterz.model.ReleaseBikeResponse;
import moblie.bikerenterz.persistance.ManageSharedPreferences;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Releases the bike held for a booking whose payment was cancelled or failed.
 */
public class ReleaseBikeService extends BaseService {
    private Call<ReleaseBikeResponse> call = null;
    private Context context;
    private ReleaseBikeService.OnReleaseBikeListener listener = null;

    public ReleaseBikeService(Context context, ReleaseBikeService.OnReleaseBikeListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    public void releaseBike(String bookingId) {
        ReleaseBikeRequest request = new ReleaseBikeRequest();
        request.setAuthToken(ManageSharedPreferences.getInstance().retrieveString(context, ManageSharedPreferences.authToken));
        request.setBookingId(bookingId);
        call = retrofit.create(IServiceApis.class).getResponse(request);
        call.enqueue(new Callback<ReleaseBikeResponse>() {
            @Override
            public void onFailure(Call<ReleaseBikeResponse> call, Throwable t) {
                if (listener != null)
                    listener.onReleaseBikeError(t);
            }

            @Override
            public void onResponse(Call<ReleaseBikeResponse> call, Response<ReleaseBikeResponse> response) {
                // body() is null for non-2xx replies.
                if (listener != null)
                    listener.onBikeReleased(response.body());
            }
        });
    }

    /**
     * The payment screens implement these callbacks under different names; each default passes
     * the call on to the next name, so the one a screen overrides is reached.
     */
    public interface OnReleaseBikeListener {
        default void onBikeReleased(ReleaseBikeResponse response) { onReleaseBikeResponse(response); }

        default void onReleaseBikeResponse(ReleaseBikeResponse response) { onReleaseBikeCancelled(response); }

        default void onReleaseBikeCancelled(ReleaseBikeResponse response) { }

        default void onReleaseBikeError(Throwable error) { onStatusRequestError(error); }

        default void onStatusRequestError(Throwable error) { }
    }
}
