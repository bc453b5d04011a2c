/*
 * Sends a reschedule reservation built from the stored auth token, the new dates and the charges,
 * and reports back to a listener along with the payment method it was given. paymentVia goes into
 * the request and is also captured by the callback. Whichever callback runs therefore gets the
 * value passed to that same call, even if another reservation is started meanwhile and replaces
 * the call field.
 */
package moblie.bikerenterz.services;

import android.content.Context;

import moblie.bikerenterz.IServiceApis;
import moblie.bikerenterz.base_services.BaseService;
import moblie.bikerenterz.model.ReserveRescheduleRequest;
import moblie.bikerenterz.model.ReserveRescheduleResponse;
import moblie.bikerenterz.persistance.ManageSharedPreferences;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reserves the new dates of a rescheduled booking. The payment method is echoed back to the
 * listener so the caller can go on with that payment.
 */
public class ReserveRescheduleService extends BaseService {
    private Call<ReserveRescheduleResponse> call = null;
    private Context context;
    private ReserveRescheduleService.OnReserveRescheduleListener listener = null;

    public ReserveRescheduleService(Context context, ReserveRescheduleService.OnReserveRescheduleListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    /**
     * All amounts go into the request exactly as given. Nothing here checks them or derives
     * totalTariff from the other parts.
     */
    public void reserveReschedule(String bookingId, String rescheduleFromDate, String rescheduleToDate, String rescheduleSource,
                                  double tariff, double allowedDistance, double rescheduleCharge, double totalTariff,
                                  double reschedulePenalty, final String paymentVia) {
        // The argument order must match the constructor: token, booking id, from date, to date,
        // source, tariff, allowed distance, reschedule charge, total tariff, penalty, payment
        // method. Swapping two of the doubles would compile and send wrong amounts.
        ReserveRescheduleRequest request = new ReserveRescheduleRequest(ManageSharedPreferences.getInstance().retrieveString(context, ManageSharedPreferences.authToken),
                bookingId, rescheduleFromDate, rescheduleToDate, rescheduleSource, tariff, allowedDistance, rescheduleCharge,
                totalTariff, reschedulePenalty, paymentVia);
        call = retrofit.create(IServiceApis.class).getResponse(request);
        // paymentVia is declared final so this anonymous callback can capture it.
        call.enqueue(new Callback<ReserveRescheduleResponse>() {
            @Override
            public void onFailure(Call<ReserveRescheduleResponse> call, Throwable t) {
                if (listener != null)
                    listener.onReserveRescheduleFailure(t, paymentVia);
            }

            // An error status is still reported through onReserveRescheduleSuccess, together with
            // the payment method.
            @Override
            public void onResponse(Call<ReserveRescheduleResponse> call, Response<ReserveRescheduleResponse> response) {
                // body() is null for non-2xx replies.
                if (listener != null)
                    listener.onReserveRescheduleSuccess(response.body(), paymentVia);
            }
        });
    }

    /**
     * Both methods get back the paymentVia string passed to reserveReschedule.
     */
    public interface OnReserveRescheduleListener {
        void onReserveRescheduleSuccess(ReserveRescheduleResponse response, String paymentMethod);

        void onReserveRescheduleFailure(Throwable t, String paymentMethod);
    }
}
