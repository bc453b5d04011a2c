/*
 * Drives a booking payment from the payments screen through the gateway page and back. The gateway
 * option is picked and confirmed, the gateway activity is built from the Intent it starts, and its
 * web view is brought to the redirect URL with a success status. After that the booking completion
 * screen must open with the saved order id.
 */
package moblie.bikerenterz.ccavenue;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import moblie.bikerenterz.Riders;
import moblie.bikerenterz.Screens;
import moblie.bikerenterz.model.SignInResponseData;
import moblie.bikerenterz.persistance.ManageSharedPreferences;
import moblie.bikerenterz.views.BookingCompletedActivityNew;
import moblie.bikerenterz.views.Checkout;
import moblie.bikerenterz.views.PaymentsScreen;
import standin.backend.Backend;

/**
 * Paying for a booking by card or net banking on CCAvenue's page; its result page confirms
 * the booking.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Before
    public void freshBackend() {
        // Each test starts from a reset backend, so the rider and the booking are created afresh.
        Backend.reset();
    }

    @Test
    public void aPaymentCcavenueReportsAsSuccessfulConfirmsTheBooking() throws Exception {
        SignInResponseData rider = Riders.signIn("9000000016").getData();
        PaymentsScreen payments = Robolectric.buildActivity(PaymentsScreen.class, Checkout.paymentsScreen(rider, 4)).setup().get();
        // Waits until the gateway option shows before clicking it.
        Screens.waitUntil(() -> Checkout.shown(payments.rl_ccavenue_layout));
        payments.rl_ccavenue_layout.performClick();
        // Confirms, with its positive button, the dialog that the click opens.
        Checkout.tapDialog(DialogInterface.BUTTON_POSITIVE);

        Intent next = Screens.nextScreen(payments);
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        WebViewActivity gateway = Robolectric.buildActivity(WebViewActivity.class, next).setup().get();
        // The page can be driven only once the encrypted value has arrived and a WebViewClient has
        // been set on the web view.
        Screens.waitUntil(() -> gateway.encryptedValue != null && shadowOf(gateway.webView).getWebViewClient() != null);
        // Brings the web view to the redirect URL from the Intent, with this order id and status
        // Success appended; "HTMLOUT" is handed over as given.
        Checkout.gatewayReturnsTo(gateway.webView, next.getStringExtra("redirect_url")
                + "?order_id=" + next.getStringExtra("order_id") + "&order_status=Success", "HTMLOUT");

        Intent result = Screens.nextScreen(gateway);
        assertEquals(BookingCompletedActivityNew.class.getName(), result.getComponent().getClassName());
        assertEquals("success", result.getStringExtra("response"));
        // The order id passed to the completion screen must be the one saved in preferences.
        assertEquals(result.getStringExtra("orderId"),
                ManageSharedPreferences.getInstance().retrieveString(RuntimeEnvironment.getApplication(), ManageSharedPreferences.orderId));
    }
}
