package moblie.bikerenterz;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.net.ssl.HttpsURLConnection;

import org.robolectric.RuntimeEnvironment;

import moblie.bikerenterz.persistance.ManageSharedPreferences;
import standin.backend.Backend;

/**
 * E-cycle rides of the signed-in rider (Riders.signIn), made at the backend stand-in as the ride
 * screens make them: hold a cycle and start it with the OTP, or pay a plan from the wallet; end it.
 */
public final class Rides {

    private Rides() {
    }

    /**
     * One call with the stored session (the stand-in answers by the path, whichever service), from
     * key, value pairs; the reply's envelope.
     */
    public static JsonObject call(String path, Object... keyValues) throws Exception {
        JsonObject body = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            body.add((String) keyValues[i], new Gson().toJsonTree(keyValues[i + 1]));
        }
        HttpsURLConnection connection = (HttpsURLConnection) new URL("https://service.bikeshare.example/SmartCommute/v1/rest/" + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("Authorization", ManageSharedPreferences.getInstance()
                .retrieveString(RuntimeEnvironment.getApplication(), ManageSharedPreferences.authToken));
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /**
     * Links the rider's Paytm wallet with the OTP the wallet texts to the phone (it opens empty:
     * Backend.fundWallet puts money in it).
     */
    public static void paytmLinked(String phone) throws Exception {
        call("walletController/linkWallet", "walletName", "paytm");
        call("walletController/verifyOTP", "walletName", "paytm", "otp", Backend.lastOtp(phone));
    }

    /**
     * A pay-per-use ride on the cycle, going on; its order id.
     */
    public static String ongoing(String registrationNumber) throws Exception {
        String orderId = call("booking/blockAndBook", "registrationNumber", registrationNumber)
                .getAsJsonObject("data").get("orderId").getAsString();
        call("ride/start", "orderId", orderId);
        return orderId;
    }

    /**
     * A ride on the cycle for a plan of that many minutes, paid from the Paytm wallet and going
     * on; its order id.
     */
    public static String paid(String registrationNumber, int minutes) throws Exception {
        return call("booking/startRide", "registrationNumber", registrationNumber, "rideType", "SHORT_RIDE",
                "duration", minutes, "unit", "mins", "paymentVia", "PAYTM_WALLET").getAsJsonObject("data").get("orderId").getAsString();
    }

    /**
     * A pay-per-use ride on the cycle, ended: its fare stays outstanding. Its order id.
     */
    public static String ended(String registrationNumber) throws Exception {
        String orderId = ongoing(registrationNumber);
        call("booking/endRide", "orderId", orderId);
        return orderId;
    }
}
