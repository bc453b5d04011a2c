package moblie.bikerenterz.views;

import com.google.gson.JsonObject;

import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.net.ssl.HttpsURLConnection;

/**
 * A signed-out rider's account at the backend stand-in, made as the sign-up screen makes it
 * (login/doRegister); the app keeps nothing of it.
 */
final class Accounts {

    static final String PASSWORD = "secret123";

    private Accounts() {
    }

    /** Registers the number with PASSWORD, first name Asha and the e-mail number@mail.example. */
    static void register(String phone) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("phoneNumber", phone);
        body.addProperty("password", PASSWORD);
        body.addProperty("firstName", "Asha");
        body.addProperty("email", email(phone));
        HttpsURLConnection connection = (HttpsURLConnection) new URL("https://service.bikeshare.example/BikeService/v1/rest/login/doRegister").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        connection.getInputStream().close();
    }

    static String email(String phone) {
        return phone + "@mail.example";
    }
}
