package moblie.bikerenterz.views;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

import moblie.bikerenterz.persistance.ManageSharedPreferences;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import org.robolectric.RuntimeEnvironment;
import standin.backend.Backend;

/**
 * What the booking-history tests start from: a booking the signed-in rider (Riders.signIn) made
 * and paid with the backend stand-in earlier.
 */
final class EarlierBookings {

    private static final String REST = "https://service.bikeshare.example/BikeService/v1/rest/";
    private static final OkHttpClient HTTP = new OkHttpClient();
    static final ZoneOffset IST = ZoneOffset.ofHoursMinutes(5, 30);

    private EarlierBookings() {
    }

    /** Books an Activa at Koramangala from 10:00 (IST) the given days ahead for one day, paid by UPI; gives the booking id. */
    static String booked(int daysAhead) {
        return booked(LocalDateTime.now(IST).plusDays(daysAhead).withHour(10).withMinute(0).withSecond(0));
    }

    /** Books an Activa at Koramangala from the given time (IST) for one day, paid by UPI; gives the booking id. */
    static String booked(LocalDateTime from) {
        return booked(from, from.plusDays(1));
    }

    /** Books an Activa at Koramangala for the given span (IST), paid by UPI; gives the booking id. */
    static String booked(LocalDateTime from, LocalDateTime to) {
        String token = ManageSharedPreferences.getInstance().retrieveString(RuntimeEnvironment.getApplication(), ManageSharedPreferences.authToken);
        DateTimeFormatter f = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        String bookingId = post("booking/doReserveBike", "{\"bikeId\":\"BLR-KOR-ACT6G-1\",\"fromDate\":\"" + from.format(f)
                + "\",\"toDate\":\"" + to.format(f) + "\"}", token).getAsJsonObject("data").get("bookingId").getAsString();
        post("upipayments/makePayment", "{\"bookingId\":\"" + bookingId + "\",\"receiverVPA\":\"asha@upi\"}", token);
        Backend.markUpiPaid(bookingId);
        post("upipayments/checkPaymentStatus", "{\"bookingId\":\"" + bookingId + "\"}", token);
        return bookingId;
    }

    /** Links the rider's Paytm wallet (it opens empty) with the OTP the stand-in sent. */
    static void linkedPaytm(String phone) {
        String token = ManageSharedPreferences.getInstance().retrieveString(RuntimeEnvironment.getApplication(), ManageSharedPreferences.authToken);
        post("walletController/linkWallet", "{\"walletName\":\"paytm\"}", token);
        post("walletController/verifyOTP", "{\"walletName\":\"paytm\",\"otp\":\"" + Backend.lastOtp(phone) + "\"}", token);
    }

    private static JsonObject post(String path, String json, String token) {
        Request.Builder request = new Request.Builder().url(REST + path)
                .post(RequestBody.create(MediaType.get("application/json"), json));
        if (token != null) {
            request.header("Authorization", token);
        }
        try (okhttp3.Response response = HTTP.newCall(request.build()).execute()) {
            JsonObject answer = JsonParser.parseString(response.body().string()).getAsJsonObject();
            if (answer.get("errorCode").getAsInt() != 0) {
                throw new AssertionError(path + ": " + answer);
            }
            return answer;
        } catch (IOException e) {
            throw new AssertionError(path, e);
        }
    }
}
