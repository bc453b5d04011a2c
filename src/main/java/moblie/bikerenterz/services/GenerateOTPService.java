/*
 * Asks the backend to send a one-time password to a mobile number for a stated purpose and
 * booking, and notifies a listener of the result. generateOtp reads the saved auth token through
 * the context, builds the request and enqueues it, and the callbacks forward only while a listener
 * is set. releaseResources clears the listener, the context and the call, after which pending
 * callbacks deliver nothing.
 */
package moblie.bikerenterz.services;

import android.content.Context;

import moblie.bikerenterz.IServiceApis;
import moblie.bikerenterz.base_services.BaseService;
import moblie.bikerenterz.model.GenerateOTPRequest;
import moblie.bikerenterz.model.GenerateOTPResponse;
import moblie.bikerenterz.persistance.ManageSharedPreferences;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GenerateOTPService extends BaseService {
    /**
     * Keeps only the latest request; a second generateOtp replaces it without cancelling the
     * first, so both replies can reach the listener.
     */
    private Call<GenerateOTPResponse> call = null;
    private Context context;
    private GenerateOTPService.OnGenerateOTPListener listener = null;

    public GenerateOTPService(Context context, GenerateOTPService.OnGenerateOTPListener listener){
        super(context);
        this.context = context;
        this.listener = listener;
    }

    public void releaseResources() {
        listener = null;
        context = null;
        call = null;
    }

    public void generateOtp(String mobileNumber, String countryCode, String otpFor, String bookingId){

        GenerateOTPRequest request = new GenerateOTPRequest(ManageSharedPreferences.getInstance().retrieveString(context, ManageSharedPreferences.authToken), mobileNumber, countryCode, otpFor, bookingId);
        call = retrofit.create(IServiceApis.class).getResponse(request);
        call.enqueue(new Callback<GenerateOTPResponse>() {
            @Override
            public void onFailure(Call<GenerateOTPResponse> call, Throwable t) {
                if (listener != null)
                    listener.onGenerateOtpError(t);
            }

            @Override
            public void onResponse(Call<GenerateOTPResponse> call, Response<GenerateOTPResponse> response) {
                // The body is null when the server replies with an error status.
                if (listener != null)
                    listener.onGenerateOtpSuccess(response.body());
            }
        });

    }

    public interface OnGenerateOTPListener{
        void onGenerateOtpSuccess(GenerateOTPResponse response);
        void onGenerateOtpError(Throwable error);
    }
}
