/*
 * Sets up a paid ongoing ride and a linked, funded wallet through backend helpers, then walks the
 * screens a rider would. The path runs from the splash screen to the main screen, the history
 * tab's short-ride list, the row's renew button, the extension screen and the payment screen. Each
 * screen is built from the intent the previous one started, taken with Screens.nextScreen, so the
 * steps must follow the app's navigation order. The flow ends when the success dialog is confirmed
 * and the extension screen is finishing.
 */
package moblie.bikerenterz.smart_commute;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import moblie.bikerenterz.R;
import moblie.bikerenterz.Riders;
import moblie.bikerenterz.Rides;
import moblie.bikerenterz.Screens;
import moblie.bikerenterz.SplashActivityNew;
import moblie.bikerenterz.fragments.Fragment_History;
import moblie.bikerenterz.smart_commute.fragments.ShortRideHistoryFragment;
import moblie.bikerenterz.views.MainActivity;
import moblie.bikerenterz.views.PaymentsScreen;
import standin.backend.Backend;

/**
 * Extending a ride that is going on from its row in the ride history, paid from the wallet.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityExtendBookingTest {

    /**
     * Runs before each test so rides and wallet balances from another test cannot leak in.
     */
    @Before
    public void setUp() {
        Backend.reset();
    }

    @Test
    public void aRideIsExtendedByThePlanChosen() throws Exception {
        Riders.signIn("9000032001");
        // Links the wallet for this rider so the payment screen offers wallet payment.
        Rides.paytmLinked("9000032001");
        // the ride's Rs 35 and the extension's Rs 25
        Backend.fundWallet("9000032001", "paytm", 60);
        // Creates a paid ride on this cycle; its order id must reach the payment screen later.
        String orderId = Rides.paid("EC-BLR-001", 30);

        // The splash screen's started intent is what MainActivity is launched with, as at a real
        // start.
        Intent start = Screens.nextScreen(Robolectric.buildActivity(SplashActivityNew.class).setup().get());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, start).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.action_history);
        // historyFragment is set once the history item has been selected.
        Fragment_History history = (Fragment_History) main.historyFragment;
        // Tab 1 is the short-ride history.
        history.tabLayout.getTabAt(1).select();
        ShortRideHistoryFragment rides = history.shortRideFragment;
        // The list loads from the backend after the tab opens, so the test waits until the view
        // exists and holds exactly the one ride created above.
        Screens.waitUntil(() -> rides.ride_recycle_view != null && rides.ride_recycle_view.getChildCount() == 1);
        rides.ride_recycle_view.getChildAt(0).findViewById(R.id.linear_renew).performClick();

        ActivityExtendBooking extend = Robolectric.buildActivity(ActivityExtendBooking.class, Screens.nextScreen(main)).setup().get();
        // the first plan offered: 30 more minutes of Volt Lite for Rs 25
        Screens.waitUntil(() -> "\u20b925.0".contentEquals(extend.txt_price_value.getText()));
        // Confirming only after the price appears means the plans have loaded and the first one is
        // selected.
        extend.btn_confirm.performClick();

        Intent payment = Screens.nextScreen(extend);
        // The payment must carry the ride's own order id, which ties the charge to the ongoing
        // ride rather than to a new booking.
        assertEquals(orderId, payment.getStringExtra("orderId"));
        PaymentsScreen screen = Robolectric.buildActivity(PaymentsScreen.class, payment).setup().get();
        // The wallet button is not shown straight away, so the test waits for it before tapping.
        Screens.waitUntil(() -> screen.txt_paytm_pay.isShown());
        screen.txt_paytm_pay.performClick();
        Screens.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString().contains("Extension successful"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // the extension screen closes with the payment screen
        Screens.waitUntil(extend::isFinishing);
    }
}
