/*
 * Runs two separate requests that share one listener. getSharePrice and shareRide each create the
 * API from the inherited retrofit instance and enqueue a call. Replies go to onSharePriceLoaded
 * and onRideShared, while failures of either request go to the single onShareRideFailure, so that
 * handler cannot tell which request failed. No call is kept, so neither request can be cancelled
 * through this object.
 */
package moblie.bikerenterz.services;

import android.content.Context;

import moblie.bikerenterz.IServiceApis;
import moblie.bikerenterz.base_services.BaseServiceSmartCommute;
import moblie.bikerenterz.model.ShareRidePriceRequest;
import moblie.bikerenterz.model.ShareRidePriceResponse;
import moblie.bikerenterz.model.ShareRideRequest;
import moblie.bikerenterz.model.ShareRideResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shares the rest of a ride's paid time from a pickup time: first what sharing pays back, then the
 * share itself.
 */
public class ShareRideService extends BaseServiceSmartCommute {

	/**
	 * May be null; every callback checks it before calling.
	 */
	private ShareRideListener listener;

	public ShareRideService(Context context, ShareRideListener listener) {
		super(context);
		this.listener = listener;
	}

	public void getSharePrice(String orderId, long pickupTime) {
		IServiceApis service = retrofit.create(IServiceApis.class);
		service.getShareRidePrice(new ShareRidePriceRequest(orderId, pickupTime)).enqueue(new Callback<ShareRidePriceResponse>() {
			@Override
			public void onResponse(Call<ShareRidePriceResponse> call, Response<ShareRidePriceResponse> response) {
				if (listener != null) {
					listener.onSharePriceLoaded(response.body());
				}
			}

			@Override
			public void onFailure(Call<ShareRidePriceResponse> call, Throwable t) {
				// This is the same failure method that shareRide uses.
				if (listener != null) {
					listener.onShareRideFailure(t);
				}
			}
		});
	}

	/**
	 * The amount is a float and the position is in doubles. They go into ShareRideRequest as order
	 * id, pickup time, amount, latitude, longitude.
	 */
	public void shareRide(String orderId, long pickupTime, float amount, double userLat, double userLng) {
		IServiceApis service = retrofit.create(IServiceApis.class);
		service.shareRide(new ShareRideRequest(orderId, pickupTime, amount, userLat, userLng)).enqueue(new Callback<ShareRideResponse>() {
			@Override
			public void onResponse(Call<ShareRideResponse> call, Response<ShareRideResponse> response) {
				// Any HTTP status reaches onRideShared; an error reply gives a null body.
				if (listener != null) {
					listener.onRideShared(response.body());
				}
			}

			@Override
			public void onFailure(Call<ShareRideResponse> call, Throwable t) {
				if (listener != null) {
					listener.onShareRideFailure(t);
				}
			}
		});
	}

	/**
	 * onShareRideFailure handles failures from both requests.
	 */
	public interface ShareRideListener {
		void onSharePriceLoaded(ShareRidePriceResponse response);

		void onRideShared(ShareRideResponse response);

		void onShareRideFailure(Throwable throwable);
	}
}
