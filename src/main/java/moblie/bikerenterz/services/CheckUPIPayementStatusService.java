/*
 * Queries the status of a UPI payment by its transaction number and reports it to a listener.
 * checkStatus passes the saved auth token and the transaction number as two separate arguments to
 * getCheckUPIStatusResponse on the retrofit instance set up by BaseServiceUPI, then enqueues the
 * call. The callbacks forward the parsed body or the error only when a listener is set.
 */
package moblie.bikerenterz.services;

import android.content.Context;

import moblie.bikerenterz.IServiceApis;
import moblie.bikerenterz.base_services.BaseServiceUPI;
import moblie.bikerenterz.model.CheckUPIPayementStatusResponse;
import moblie.bikerenterz.persistance.ManageSharedPreferences;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CheckUPIPayementStatusService extends BaseServiceUPI {

    private Context context;
    private onCheckUPIPayementStatusListener listener;
    private Call<CheckUPIPayementStatusResponse> call;

    public CheckUPIPayementStatusService(Context context, onCheckUPIPayementStatusListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;

    }

    public void checkStatus(String transaction_number) {
        call = retrofit.create(IServiceApis.class).getCheckUPIStatusResponse(ManageSharedPreferences.getInstance().retrieveString(context, ManageSharedPreferences.authToken), transaction_number);
        call.enqueue(new Callback<CheckUPIPayementStatusResponse>() {
            @Override
            public void onFailure(Call<CheckUPIPayementStatusResponse> call, Throwable t) {
                if (listener != null)
                    listener.onUpiStatusError(t);
            }

            @Override
            public void onResponse(Call<CheckUPIPayementStatusResponse> call, Response<CheckUPIPayementStatusResponse> response) {
                // onUpiStatusSuccess means only that a reply arrived; for an error status the body
                // handed over is null.
                if (listener != null)
                    listener.onUpiStatusSuccess(response.body());
            }
        });
    }


    public interface onCheckUPIPayementStatusListener {
        void onUpiStatusSuccess(CheckUPIPayementStatusResponse response);

        void onUpiStatusError(Throwable error);
    }
}
