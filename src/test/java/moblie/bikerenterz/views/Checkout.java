package moblie.bikerenterz.views;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.lang.reflect.Method;
import java.time.LocalDate;

import moblie.bikerenterz.model.Bike;
import moblie.bikerenterz.model.BikeListModel;
import moblie.bikerenterz.model.BikeStation;
import moblie.bikerenterz.model.GetPriceData;
import moblie.bikerenterz.model.SignInResponseData;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.Backend;

/**
 * Where the payment tests start, for a rider signed in in Bengaluru (Riders): wallets linked at
 * their provider, and the payments screen as the booking confirmation opens it. Also the gateways'
 * part, whose pages are not served: once the rider has paid (or not) there, the gateway returns to
 * the merchant's result page; the test fetches it and hands it to the screen's WebView as the page
 * it finished loading.
 */
public final class Checkout {

    private static final String WALLETS = "https://service.bikeshare.example/WalletServices/v1/rest/walletController/";
    private static final OkHttpClient HTTP = new OkHttpClient();

    private Checkout() {
    }

    /** Links the rider's wallet at the provider with the OTP it texted. */
    public static void linkWallet(SignInResponseData user, String wallet) {
        JsonObject body = new JsonObject();
        body.addProperty("authToken", user.getAuthToken());
        body.addProperty("walletName", wallet);
        post(WALLETS + "linkWallet", body);
        body.addProperty("otp", Backend.lastOtp(user.getPhoneNumber()));
        post(WALLETS + "verifyOTP", body);
    }

    /**
     * The payments screen as ActivityBookingConfirmation opens it: an Activa at the Koramangala hub
     * from tomorrow 10:00 for the hours given, priced by the backend, without insurance or offers.
     */
    public static Intent paymentsScreen(SignInResponseData user, int hours) {
        String day = LocalDate.now().plusDays(1).toString();
        String start = day + " 10:00:00 +0530";
        String end = LocalDate.now().plusDays(1 + (10 + hours) / 24) + String.format(" %02d:00:00 +0530", (10 + hours) % 24);
        JsonObject request = new JsonObject();
        request.addProperty("authToken", user.getAuthToken());
        request.addProperty("bikeId", "BLR-KOR-ACT6G-1");
        request.addProperty("startDate", start);
        request.addProperty("endDate", end);
        GetPriceData price = new Gson().fromJson(
                post("https://api.rental-service.example/OnnBikesService/v1/rest/pricing/getPrice", request).get("data"), GetPriceData.class);

        BikeListModel bikeListModel = new BikeListModel();
        bikeListModel.setBike(new Gson().fromJson("{bikeId: 'BLR-KOR-ACT6G-1', modelName: 'Activa 6G'}", Bike.class));
        bikeListModel.setBikeStationModel(new Gson().fromJson("{bikeStationId: 'BLR-KOR', bikeStationName: 'Koramangala Hub'}", BikeStation.class));
        bikeListModel.setBikeStationAddress(price.getDeliveryAddress());
        bikeListModel.setStationLatitude(price.getDeliveryLocLatitude());
        bikeListModel.setStationLongitude(price.getDeliveryLocLongitude());

        return new Intent(RuntimeEnvironment.getApplication(), PaymentsScreen.class)
                .putExtra("rideComingFrom", "MOTORCYCLE")
                .putExtra("paymentFor", "BOOKING")
                .putExtra("payableAmount", price.getDiscountedTariff())
                .putExtra("city", "Bengaluru")
                .putExtra("orderID", "")
                .putExtra("vehicleType", "MOTORCYCLE")
                .putExtra("bikeListModel", bikeListModel)
                .putExtra("startDate", start)
                .putExtra("endDate", end)
                .putExtra("priceData", price)
                .putExtra("insuranceAmount", 0.0)
                .putExtra("redeemedCredit", 0.0);
    }

    /** Taps the button of the dialog on show (the confirmations AppUtils shows). */
    public static void tapDialog(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
    }

    /** Whether the view is on show (it and its parents visible). */
    public static boolean shown(View view) {
        return view.isShown();
    }

    /**
     * The gateway returns to the merchant's result page at the url (its query saying how the
     * payment went): the page is fetched and handed to the WebView's client and to the screen's
     * JavaScript interface of that name, as a WebView does with the page it finished loading.
     */
    public static void gatewayReturnsTo(WebView webView, String url, String javascriptName) throws Exception {
        String page;
        try (Response response = HTTP.newCall(new Request.Builder().url(url).build()).execute()) {
            page = response.body().string();
        }
        pageFinished(webView, url, page, javascriptName);
    }

    /** The page at url has finished loading with this HTML, which the page hands to the app's bridge. */
    public static void pageFinished(WebView webView, String url, String page, String javascriptName) throws Exception {
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
        Object bridge = shadowOf(webView).getJavascriptInterface(javascriptName);
        for (Method method : bridge.getClass().getDeclaredMethods()) {
            if (method.isAnnotationPresent(JavascriptInterface.class)) {
                method.setAccessible(true);
                method.invoke(bridge, page);
            }
        }
    }

    private static JsonObject post(String url, JsonObject body) {
        Request request = new Request.Builder().url(url)
                .post(RequestBody.create(MediaType.get("application/json"), body.toString())).build();
        try (Response response = HTTP.newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
