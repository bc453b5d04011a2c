/*
 * Asks the server for the price of extending a booking by a number of cycles in a given city, and
 * hands the answer to a listener. It builds on BaseServiceSmartCommute and sends no auth token.
 * The request holds only the booking id, the cycle count and the city name. fetchExtensionPrice
 * enqueues it through getExtensionPrice on the inherited retrofit instance and keeps the Call in
 * extensionPriceCall.
 */
package moblie.bikerenterz.services;

import android.content.Context;

import moblie.bikerenterz.IServiceApis;
import moblie.bikerenterz.base_services.BaseServiceSmartCommute;
import moblie.bikerenterz.model.GetExtendPriceCycleRequest;
import moblie.bikerenterz.model.GetExtendPriceCycleResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetExtensionPriceService extends BaseServiceSmartCommute {

    public Context context;
    public Call<GetExtendPriceCycleResponse> extensionPriceCall;
    public GetExtensionPriceListener listener;

    public GetExtensionPriceService(Context context, GetExtensionPriceListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    /**
     * extenedCycle is passed unchanged to the request constructor. No range is enforced here, so
     * zero or negative counts reach the server as they are.
     */
    public void fetchExtensionPrice(String bookingId, int extenedCycle, String cityName) {
        IServiceApis getExtensionPriceCall = retrofit.create(IServiceApis.class);
        GetExtendPriceCycleRequest newRequest = new GetExtendPriceCycleRequest(bookingId, extenedCycle, cityName);
        extensionPriceCall = getExtensionPriceCall.getExtensionPrice(newRequest);
        extensionPriceCall.enqueue(new Callback<GetExtendPriceCycleResponse>() {
            @Override
            public void onResponse(Call<GetExtendPriceCycleResponse> call, Response<GetExtendPriceCycleResponse> response) {
                // Retrofit calls onResponse for error statuses too, and body() is then null, so
                // the listener may receive null.
                if (listener != null) {
                    listener.onExtensionPriceLoaded(response.body());
                }
            }

            @Override
            public void onFailure(Call<GetExtendPriceCycleResponse> call, Throwable t) {
                if (listener != null) {
                    listener.onExtensionPriceFailure(t);
                }
            }
        });
    }

    public interface GetExtensionPriceListener {
        void onExtensionPriceLoaded(GetExtendPriceCycleResponse response);

        void onExtensionPriceFailure(Throwable t);
    }
}
