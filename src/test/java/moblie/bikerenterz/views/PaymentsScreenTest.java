/*
 * Pays for a booking from a linked wallet on PaymentsScreen. Checkout links the wallet, the
 * backend funds it with the amount due, and the screen opens from Checkout.paymentsScreen for the
 * signed-in rider. After waiting for the wallet's pay button, the test checks the payable amount
 * and the other methods shown, pays and confirms the dialog. It then follows the started intent to
 * BookingCompletedActivityNew, whose order id must match the one stored in the preferences.
 */
package moblie.bikerenterz.views;

import static moblie.bikerenterz.views.Checkout.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import moblie.bikerenterz.R;
import moblie.bikerenterz.Riders;
import moblie.bikerenterz.Screens;
import moblie.bikerenterz.model.SignInResponseData;
import moblie.bikerenterz.persistance.ManageSharedPreferences;
import standin.backend.Backend;

/**
 * The payments screen offers the city's methods, reserves the bike and pays by the chosen one.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentsScreenTest {

    @Before
    public void freshBackend() {
        // Resets backend state before each test so nothing from other tests carries over.
        Backend.reset();
    }

    @Test
    public void payingFromALinkedWalletConfirmsTheBooking() throws Exception {
        SignInResponseData rider = Riders.signIn("9000000015").getData();
        Checkout.linkWallet(rider, "paytm");
        // Funding exactly 196, the payable amount the screen shows, makes the balance just cover
        // the booking.
        Backend.fundWallet(rider.getPhoneNumber(), "paytm", 196);
        PaymentsScreen screen = Robolectric.buildActivity(PaymentsScreen.class, Checkout.paymentsScreen(rider, 4)).setup().get();

        // The pay button appears asynchronously, so the test waits for it before reading the
        // amount or the other methods.
        Screens.waitUntil(() -> shown(screen.txt_paytm_pay));
        assertEquals("₹196", screen.txt_payble_amount.getText().toString());
        assertTrue(shown(screen.rl_ccavenue_layout) && shown(screen.rl_dbs_upi_layout) && shown(screen.rl_phone_pe_layout));
        screen.txt_paytm_pay.performClick();
        // The positive button confirms the wallet payment.
        Checkout.tapDialog(DialogInterface.BUTTON_POSITIVE);

        Intent next = Screens.nextScreen(screen);
        assertEquals(BookingCompletedActivityNew.class.getName(), next.getComponent().getClassName());
        String orderId = next.getStringExtra("orderId");
        // The orderId extra must equal the one saved in the preferences, and the completed screen
        // must show that same id.
        assertEquals(orderId, ManageSharedPreferences.getInstance().retrieveString(RuntimeEnvironment.getApplication(), ManageSharedPreferences.orderId));
        BookingCompletedActivityNew completed = Robolectric.buildActivity(BookingCompletedActivityNew.class, next).setup().get();
        assertEquals("ORDER ID: " + orderId, ((TextView) completed.findViewById(R.id.txt_confirm_text)).getText().toString());
    }
}
