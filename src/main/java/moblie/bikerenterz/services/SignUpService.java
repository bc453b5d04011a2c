/*
 * Submits a ready-built sign-up request through Retrofit and hands the reply or the failure to a
 * listener. release() detaches the listener once a call has been made and always drops the
 * context.
 */
package moblie.bikerenterz.services;

import android.content.Context;

import moblie.bikerenterz.IServiceApis;
import moblie.bikerenterz.base_services.BaseService;
import moblie.bikerenterz.model.SignUpRequest;
import moblie.bikerenterz.model.SignUpResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignUpService extends BaseService {

	public SignUpService(Context context, OnSignUpDataReceived listener) {
		super(context);
		this.mContext = context;
		this.listener = listener;

	}

	private OnSignUpDataReceived listener;
	private Context mContext;
	Call<SignUpResponse> pendingCall = null;

	public void release() {
		if (pendingCall != null) {
			listener = null;
		}
		mContext = null;
	}

	public void signUp(SignUpRequest request) {
		IServiceApis service = retrofit.create(IServiceApis.class);
		// getResponse is overloaded per request type, and the static type SignUpRequest picks the
		// overload that returns Call<SignUpResponse>. The call is kept in pendingCall, which is
		// what lets release() clear the listener.
		pendingCall = service.getResponse(request);
		pendingCall.enqueue(new Callback<SignUpResponse>() {
			@Override
			public void onResponse(Call<SignUpResponse> call,
					Response<SignUpResponse> response) {
				if (listener != null) {
					// For an HTTP error status Retrofit still calls onResponse, with a null body.
					listener.onSignUpSuccess(response.body());
				}
			}

			@Override
			public void onFailure(Call<SignUpResponse> call, Throwable t) {
				if (listener != null) {
					listener.onSignUpFailure(t);
				}
			}
		});

	}

	public interface OnSignUpDataReceived {
		void onSignUpSuccess(SignUpResponse response);

		void onSignUpFailure(Throwable throwable);
	}

}
