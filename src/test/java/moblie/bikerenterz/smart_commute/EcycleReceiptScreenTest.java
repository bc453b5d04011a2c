/*
 * Builds the receipt screen from an intent carrying an ended ride's order id under the key obj.
 * With a network, the screen fetches the ride and fills the cycle, order and price fields. The
 * details link shows the price breakdown, and Done starts MainActivity. Without an active network,
 * the progress dialog must not be showing once setup is done.
 */
package moblie.bikerenterz.smart_commute;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import moblie.bikerenterz.Riders;
import moblie.bikerenterz.Rides;
import moblie.bikerenterz.Screens;
import moblie.bikerenterz.views.MainActivity;
import standin.backend.Backend;

/**
 * The receipt Fragment_Ecycles opens when a ride ends.
 */
@RunWith(RobolectricTestRunner.class)
public class EcycleReceiptScreenTest {

    /**
     * Clears backend state before each test so each one ends its own ride.
     */
    @Before
    public void setUp() {
        Backend.reset();
    }

    @Test
    public void anEndedRideShowsItsReceipt() throws Exception {
        Riders.signIn("9000033001");
        // Creates a ride on this cycle that has already ended; the returned order id is what the
        // receipt looks up.
        String orderId = Rides.ended("EC-BLR-001");

        Intent intent = new Intent().putExtra("obj", orderId);
        EcycleReceiptScreen receipt = Robolectric.buildActivity(EcycleReceiptScreen.class, intent).setup().get();
        // The fields fill after the receipt request returns, so the registration number appearing
        // shows the answer has been applied.
        Screens.waitUntil(() -> "EC-BLR-001".contentEquals(receipt.txt_cycle_regno.getText()));

        // one minute of Volt Lite: the Rs 10 access fee and Rs 1 a minute
        assertEquals("Zeta Volt Lite", receipt.txt_cycle_name.getText().toString());
        assertEquals(orderId, receipt.txt_orderId.getText().toString());
        assertEquals("Short Ride", receipt.txt_ride_type.getText().toString());
        // Only the ending is checked, since the text has more before the amount; 10 + 1 × 1 minute
        // = 11.0.
        assertTrue(receipt.txt_brekdown_baseprice.getText().toString().endsWith("11.0"));

        receipt.txt_view_details.performClick();
        // The breakdown stays hidden until the details link is tapped.
        assertEquals(View.VISIBLE, receipt.lnr_price_break_down_layout.getVisibility());
        receipt.btn_done_btn.performClick();
        // Done must lead back to the main screen.
        assertEquals(MainActivity.class.getName(), Screens.nextScreen(receipt).getComponent().getClassName());
    }

    @Test
    public void withoutANetworkTheReceiptIsNotLeftLoading() throws Exception {
        Riders.signIn("9000033002");
        String orderId = Rides.ended("EC-BLR-001");
        // A null active network makes ConnectivityManager report the device as offline before the
        // screen starts.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        EcycleReceiptScreen receipt = Robolectric.buildActivity(EcycleReceiptScreen.class, new Intent().putExtra("obj", orderId)).setup().get();
        // progressDialog is a holder whose own progressDialog field is the dialog itself; without
        // a network it must not be left showing.
        assertFalse(receipt.progressDialog.progressDialog.isShowing());
    }
}
