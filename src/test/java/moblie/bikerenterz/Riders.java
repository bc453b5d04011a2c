package moblie.bikerenterz;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.net.ssl.HttpsURLConnection;

import org.robolectric.RuntimeEnvironment;

import moblie.bikerenterz.model.SignInResponse;
import moblie.bikerenterz.persistance.ManageSharedPreferences;
import moblie.bikerenterz.utils.AppUtils;

/**
 * A signed-in rider: an account made at the backend stand-in, and the preferences the sign-in and
 * city screens store for it (LoginFragment.onSignInSuccess/storeSignInData, ActivitySelectCity).
 */
public final class Riders {

    public static final String PASSWORD = "secret123";

    private Riders() {
    }

    /**
     * Registers the phone number and stores its session, with Bengaluru as the chosen city.
     */
    public static SignInResponse signIn(String phone) throws Exception {
        return signIn(phone, null);
    }

    /**
     * The same, for a rider referred by the user with this id (both get the referral credits).
     */
    public static SignInResponse signIn(String phone, String referralCode) throws Exception {
        SignInResponse response = register(phone, referralCode);
        Context context = RuntimeEnvironment.getApplication();
        ManageSharedPreferences preferences = ManageSharedPreferences.getInstance();
        preferences.saveText(context, response.getData().getUserId(), ManageSharedPreferences.userId);
        preferences.saveText(context, response.getData().getAccessToken(), ManageSharedPreferences.authToken);
        preferences.saveText(context, AppUtils.serializeUser(response.getData()), ManageSharedPreferences.userInfo);
        preferences.setBoolean(context, true, ManageSharedPreferences.isSignin);
        preferences.saveText(context, "Bengaluru", ManageSharedPreferences.selectCityName);
        preferences.saveText(context, "12.9716", ManageSharedPreferences.selectCityLatitude);
        preferences.saveText(context, "77.5946", ManageSharedPreferences.selectCityLongitude);
        preferences.setBoolean(context, true, ManageSharedPreferences.longRideEnabled);
        preferences.setBoolean(context, true, ManageSharedPreferences.shortRideEnabled);
        return response;
    }

    /**
     * Registers the number at the stand-in as the sign-up screen does (login/doRegister), with
     * PASSWORD, first name Asha and the e-mail number@mail.example; the app keeps nothing of it.
     */
    public static SignInResponse register(String phone, String referralCode) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("referralCode", referralCode);
        body.addProperty("phoneNumber", phone);
        body.addProperty("password", PASSWORD);
        body.addProperty("firstName", "Asha");
        body.addProperty("lastName", "Rao");
        body.addProperty("email", email(phone));
        HttpsURLConnection connection = (HttpsURLConnection) new URL("https://service.bikeshare.example/BikeService/v1/rest/login/doRegister").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        SignInResponse response;
        try (InputStream in = connection.getInputStream()) {
            response = new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), SignInResponse.class);
        }
        return response;
    }

    public static String email(String phone) {
        return phone + "@mail.example";
    }
}
