/*
 * Requests an extension of a booked cycle ride and returns the server's answer to a listener.
 * requestExtension builds the request from its five arguments and sends it through
 * extendBookingCycle on the retrofit instance from BaseServiceSmartCommute. The callbacks forward
 * the body or the error only when a listener is set.
 */
package moblie.bikerenterz.services;

import android.content.Context;

import moblie.bikerenterz.IServiceApis;
import moblie.bikerenterz.base_services.BaseServiceSmartCommute;
import moblie.bikerenterz.model.GetExtendCycleRequest;
import moblie.bikerenterz.model.GetExtendCycleResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExtendBookingCycleService extends BaseServiceSmartCommute {

    private Context context;
    private ExtendBookingCycleListener listener;
    private Call<GetExtendCycleResponse> call;


    public ExtendBookingCycleService(Context context, ExtendBookingCycleListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    /**
     * The price is sent as given, and no amount is derived from duration or unit here.
     */
    public void requestExtension(String orderId, int duration, double price, String unit, String paymentVia) {

        // No auth token is sent. The request holds only the order id, the duration and its unit,
        // the price and the payment route.
        GetExtendCycleRequest request = new GetExtendCycleRequest(orderId, duration, price, unit, paymentVia);
        call = retrofit.create(IServiceApis.class).extendBookingCycle(request);
        call.enqueue(new Callback<GetExtendCycleResponse>() {
            @Override
            public void onFailure(Call<GetExtendCycleResponse> call, Throwable t) {
                if (listener != null)
                    listener.onExtendError(t);
            }

            @Override
            public void onResponse(Call<GetExtendCycleResponse> call, Response<GetExtendCycleResponse> response) {
                // Error statuses also land here, carrying a null body.
                if (listener != null)
                    listener.onExtendSuccess(response.body());
            }
        });

    }

    public interface ExtendBookingCycleListener {
        void onExtendSuccess(GetExtendCycleResponse response);

        void onExtendError(Throwable error);

    }
}
