/*
 * Sends a logout request carrying the auth token read from ManageSharedPreferences and reports the
 * outcome to the listener given at construction. logout builds the request, creates the call from
 * the inherited retrofit instance and enqueues it. It returns at once, and the result arrives
 * later through the Callback. Both callbacks are skipped when no listener was given.
 */
package moblie.bikerenterz.services;

import android.content.Context;

import moblie.bikerenterz.IServiceApis;
import moblie.bikerenterz.base_services.BaseService;
import moblie.bikerenterz.model.LogoutRequest;
import moblie.bikerenterz.model.LogoutResponse;
import moblie.bikerenterz.persistance.ManageSharedPreferences;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Ends the session of the stored auth token on the server.
 */
public class LogoutService extends BaseService {
    private Call<LogoutResponse> call = null;
    private Context context;
    private LogoutService.OnLogoutListener listener = null;

    public LogoutService(Context context, LogoutService.OnLogoutListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    public void logout() {
        LogoutRequest request = new LogoutRequest();
        // The token is read when logout runs, so the request carries whatever token is stored at
        // that moment.
        request.setAuthToken(ManageSharedPreferences.getInstance().retrieveString(context, ManageSharedPreferences.authToken));
        call = retrofit.create(IServiceApis.class).getResponse(request);
        call.enqueue(new Callback<LogoutResponse>() {
            @Override
            public void onFailure(Call<LogoutResponse> call, Throwable t) {
                // Only transport or conversion failures land here, not HTTP error statuses.
                if (listener != null)
                    listener.onLogoutError(t);
            }

            // Every HTTP reply, error statuses included, is reported through onLogoutSuccess
            // rather than onLogoutError.
            @Override
            public void onResponse(Call<LogoutResponse> call, Response<LogoutResponse> response) {
                // body() is null for non-2xx replies.
                if (listener != null)
                    listener.onLogoutSuccess(response.body());
            }
        });
    }

    /**
     * Once a logout request finishes, exactly one of these two methods is called.
     */
    public interface OnLogoutListener {
        void onLogoutSuccess(LogoutResponse response);

        void onLogoutError(Throwable throwable);
    }
}
