/*
 * Links a mobikwik wallet to a signed-in rider and opens the payments screen. It then follows the
 * add-money flow through the confirm dialog, the add-money screen prefilled with the fare, the
 * provider's page in a WebView, and the redirect that ends it. Checkout's helpers link the wallet,
 * build the payments intent, tap the dialog button and feed page loads to the WebView. The second
 * test builds the add-money screen alone from its intent extras and types an invalid amount.
 */
package moblie.bikerenterz.views;

import static moblie.bikerenterz.views.Checkout.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import org.robolectric.shadows.ShadowToast;

import moblie.bikerenterz.Riders;
import moblie.bikerenterz.Screens;
import moblie.bikerenterz.model.SignInResponseData;
import standin.backend.Backend;

/**
 * A linked wallet with no money cannot pay; it is topped up with the fare on the provider's
 * page, after which the payments screen offers to pay from it.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityAddMoneyToWalletTest {

    @Before
    public void freshBackend() {
        // Resets the backend, so the wallet this test links starts with no money.
        Backend.reset();
    }

    @Test
    public void anEmptyWalletIsToppedUpWithTheFareAndThenPays() throws Exception {
        SignInResponseData rider = Riders.signIn("9000000020").getData();
        Checkout.linkWallet(rider, "mobikwik");
        PaymentsScreen payments = Robolectric.buildActivity(PaymentsScreen.class, Checkout.paymentsScreen(rider, 4)).setup().get();
        // The wallet state arrives asynchronously; while the wallet cannot cover the fare, only
        // the add-money label shows.
        Screens.waitUntil(() -> shown(payments.txt_mobikwik_add_money));
        assertFalse(shown(payments.txt_mobikwik_pay));

        payments.txt_mobikwik_add_money.performClick();
        // The dialog's positive button is what starts the add-money screen.
        Checkout.tapDialog(DialogInterface.BUTTON_POSITIVE);
        Intent next = Screens.nextScreen(payments);
        assertEquals(ActivityAddMoneyToWallet.class.getName(), next.getComponent().getClassName());
        ActivityAddMoneyToWallet addMoney = Robolectric.buildActivity(ActivityAddMoneyToWallet.class, next).setup().get();
        // The amount field is prefilled with 196, the amount the payments screen passes on.
        assertEquals("196", addMoney.edt_add_money.getText().toString());
        addMoney.btn_add_money.performClick();

        // Submitting shows the WebView layout, and the loaded URL carries the redirecturl query
        // parameter used below.
        Screens.waitUntil(() -> shown(addMoney.relative_webview));
        String page = shadowOf(addMoney.webview_add_money).getLastLoadedUrl();
        // the wallet's own page, whose order summary is a table without the result's fields
        Checkout.pageFinished(addMoney.webview_add_money, page,
                "<html><body><table><tbody><tr><td>Amount</td><td>196</td></tr></tbody></table></body></html>", "HtmlViewer");
        // A finished page that lacks the result's fields leaves the screen open.
        assertFalse(addMoney.isFinishing());
        // The return to the redirect URL with statuscode=0 appended is what ends the flow.
        Checkout.gatewayReturnsTo(addMoney.webview_add_money, Uri.parse(page).getQueryParameter("redirecturl") + "&statuscode=0", "HtmlViewer");

        // Once the wallet holds the fare, the add-money screen finishes and the payments screen
        // swaps its add-money label for the pay label.
        Screens.waitUntil(() -> addMoney.isFinishing() && shown(payments.txt_mobikwik_pay));
        assertFalse(shown(payments.txt_mobikwik_add_money));
    }

    /** An amount that is only a decimal point is refused with a message, not a crash. */
    @Test
    public void aDecimalPointAloneIsNotAnAmount() {
        // The screen gets the wallet name, an empty balance, the cart value and an empty order id,
        // without going through the payments screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityAddMoneyToWallet.class)
                .putExtra("WalletName", "mobikwik").putExtra("WalletBalance", "").putExtra("CartValue", "196.0")
                .putExtra("orderId", "");
        ActivityAddMoneyToWallet addMoney = Robolectric.buildActivity(ActivityAddMoneyToWallet.class, intent).setup().get();
        addMoney.edt_add_money.setText(".");
        addMoney.btn_add_money.performClick();
        // A lone "." is refused with a toast, and the WebView layout stays hidden.
        assertEquals("Enter a valid amount", ShadowToast.getTextOfLatestToast());
        assertFalse(shown(addMoney.relative_webview));
    }
}
