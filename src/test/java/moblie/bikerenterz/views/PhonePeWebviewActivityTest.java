/*
 * Pays with PhonePe from PaymentsScreen and follows the result. The wallet is linked, the Pay
 * label is awaited, the payment is confirmed, and the started intent opens PhonePeWebviewActivity.
 * The web view's loaded address must equal the URL extra. The test then makes the gateway return
 * to that page's redirectUrl with a success code and checks that BookingCompletedActivityNew opens
 * with response success and the stored order id.
 */
package moblie.bikerenterz.views;

import static moblie.bikerenterz.views.Checkout.shown;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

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
import standin.backend.Backend;

/**
 * Paying for a booking on PhonePe's page; the page PhonePe returns to confirms the booking.
 */
@RunWith(RobolectricTestRunner.class)
public class PhonePeWebviewActivityTest {

    @Before
    public void freshBackend() {
        // Resets backend state before each test so nothing from other tests carries over.
        Backend.reset();
    }

    @Test
    public void aPaymentPhonePeReportsAsSuccessfulConfirmsTheBooking() throws Exception {
        SignInResponseData rider = Riders.signIn("9000000018").getData();
        Checkout.linkWallet(rider, "phonepe");
        PaymentsScreen payments = Robolectric.buildActivity(PaymentsScreen.class, Checkout.paymentsScreen(rider, 4)).setup().get();
        // The wait is on the label reading Pay, not merely on the view being shown.
        Screens.waitUntil(() -> shown(payments.txt_phone_add) && payments.txt_phone_add.getText().toString().equals("Pay"));
        payments.txt_phone_add.performClick();
        Checkout.tapDialog(DialogInterface.BUTTON_POSITIVE);

        Intent next = Screens.nextScreen(payments);
        assertEquals(PhonePeWebviewActivity.class.getName(), next.getComponent().getClassName());
        PhonePeWebviewActivity phonePe = Robolectric.buildActivity(PhonePeWebviewActivity.class, next).setup().get();
        String page = shadowOf(phonePe.mWebViewPolicy).getLastLoadedUrl();
        assertEquals(next.getStringExtra("URL"), page);
        // The return address is the loaded page's redirectUrl query parameter with
        // code=PAYMENT_SUCCESS appended; it is passed to Checkout.gatewayReturnsTo along with
        // HtmlViewer.
        Checkout.gatewayReturnsTo(phonePe.mWebViewPolicy, Uri.parse(page).getQueryParameter("redirectUrl") + "&code=PAYMENT_SUCCESS", "HtmlViewer");

        Intent result = Screens.nextScreen(phonePe);
        assertEquals(BookingCompletedActivityNew.class.getName(), result.getComponent().getClassName());
        // For the PAYMENT_SUCCESS code, the web view screen must pass response success on to the
        // completed screen.
        assertEquals("success", result.getStringExtra("response"));
        assertEquals(result.getStringExtra("orderId"),
                ManageSharedPreferences.getInstance().retrieveString(RuntimeEnvironment.getApplication(), ManageSharedPreferences.orderId));
    }
}
