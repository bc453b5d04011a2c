package moblie.bikerenterz;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.iid.FirebaseInstanceId;

import java.util.HashMap;

import moblie.bikerenterz.model.GetBaseUrlData;
import moblie.bikerenterz.model.GetBaseUrlResponse;
import moblie.bikerenterz.persistance.ManageSharedPreferences;
import moblie.bikerenterz.utils.RestUtilGetCall;
import moblie.bikerenterz.utils.RetrofitGetCallClient;
import moblie.bikerenterz.views.ActivitySelectCity;
import moblie.bikerenterz.views.MainActivity;
import moblie.bikerenterz.views.UserOptionsActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The launcher: fetches the service base URLs and the push token, then opens the sign-in options,
 * the city list or the main screen.
 */
public class SplashActivityNew extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The push token goes with the sign-in and station requests once the push service gives it.
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(result ->
                ManageSharedPreferences.getInstance().saveText(this, result.getToken(), ManageSharedPreferences.gcmToken));
        RestUtilGetCall.getInstance().getRetrofit().create(RetrofitGetCallClient.class)
                .getBaseUrlResponse(new HashMap<>()).enqueue(new Callback<GetBaseUrlResponse>() {
            @Override
            public void onResponse(Call<GetBaseUrlResponse> call, Response<GetBaseUrlResponse> response) {
                GetBaseUrlResponse body = response.body();
                if (body != null && body.getErrorCode() == 0 && body.getData() != null) {
                    saveBaseUrls(body.getData());
                }
                runOnUiThread(SplashActivityNew.this::openNextScreen);
            }

            @Override
            public void onFailure(Call<GetBaseUrlResponse> call, Throwable t) {
                runOnUiThread(SplashActivityNew.this::openNextScreen);
            }
        });
    }

    /**
     * The services read these keys in place of their built-in base URLs.
     */
    public void saveBaseUrls(GetBaseUrlData data) {
        ManageSharedPreferences preferences = ManageSharedPreferences.getInstance();
        if (data.getCustomerServicesBaseURL() != null) {
            preferences.saveText(this, data.getCustomerServicesBaseURL(), "BASE_URL");
        }
        if (data.getWalletServices() != null) {
            preferences.saveText(this, data.getWalletServices(), "BASE_URL_WALLET");
        }
    }

    /**
     * Signed out: the sign-in options. Signed in without a stored city: the city list, as after
     * a sign-in. Otherwise the main screen.
     */
    public void openNextScreen() {
        ManageSharedPreferences preferences = ManageSharedPreferences.getInstance();
        Intent intent;
        if (!preferences.getBoolean2(this, ManageSharedPreferences.isSignin)) {
            intent = new Intent(this, UserOptionsActivity.class);
        } else if (preferences.retrieveString(this, ManageSharedPreferences.selectCityName) == null
                || preferences.retrieveString(this, ManageSharedPreferences.selectCityLatitude) == null
                || preferences.retrieveString(this, ManageSharedPreferences.selectCityLongitude) == null) {
            intent = new Intent(this, ActivitySelectCity.class);
            intent.putExtra("orgin", "start");
        } else {
            intent = new Intent(this, MainActivity.class);
        }
        startActivity(intent);
        finish();
    }
}
