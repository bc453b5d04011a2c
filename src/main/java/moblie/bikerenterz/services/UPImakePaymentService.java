/*
 * Starts a UPI payment for a booking and passes the reply or the failure to a listener. The
 * request carries the stored auth token, the booking id, source and type, the vehicle type, the
 * receiver's UPI address and the amount. It is sent through the UPI base service's Retrofit
 * instance.
 */
package moblie.bikerenterz.services;

import android.content.Context;

import moblie.bikerenterz.IServiceApis;
import moblie.bikerenterz.base_services.BaseServiceUPI;
import moblie.bikerenterz.model.UPImakePaymentRequest;
import moblie.bikerenterz.model.UPImakePaymentResponse;
import moblie.bikerenterz.persistance.ManageSharedPreferences;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UPImakePaymentService extends BaseServiceUPI {

	public UPImakePaymentService(Context context,
			OnUPImakePaymentListener listener) {
		super(context);
		this.context = context;
		this.listener = listener;
	}

	private OnUPImakePaymentListener listener;
	private Context context;
	Call<UPImakePaymentResponse> pendingCall = null;

	public void makePayment(String bookingId,String bookingSource, String upiId,double txnAmount,String bookingType,String vehicleType) {
		IServiceApis service = retrofit.create(IServiceApis.class);
		UPImakePaymentRequest request = new UPImakePaymentRequest();
		// The token is read from shared preferences on every call, so a token saved after
		// construction is still used. The context passed to the constructor has to be usable at
		// this point.
		request.setAuthToken(ManageSharedPreferences.getInstance()
				.retrieveString(context, ManageSharedPreferences.authToken));
		request.setBookingId(bookingId);
		request.setBookingSource(bookingSource);
		// The upiId argument becomes the receiver VPA.
		request.setReceiverVPA(upiId);
		request.setTxnAmount(txnAmount);
		request.setBookingType(bookingType);
		request.setVehicleType(vehicleType);
		pendingCall = service.getResponse(request);
		pendingCall.enqueue(new Callback<UPImakePaymentResponse>() {

			@Override
			public void onResponse(Call<UPImakePaymentResponse> call,
					Response<UPImakePaymentResponse> response) {
				if (listener != null) {
					// For an HTTP error status the body is null.
					listener.onUpiPaymentSuccess(response.body());
				}
			}

			@Override
			public void onFailure(Call<UPImakePaymentResponse> call, Throwable t) {
				if (listener != null) {
					listener.onUpiPaymentFailure(t);
				}
			}
		});
	}

	public interface OnUPImakePaymentListener {
		void onUpiPaymentSuccess(UPImakePaymentResponse response);

		void onUpiPaymentFailure(Throwable throwable);
	}

}
