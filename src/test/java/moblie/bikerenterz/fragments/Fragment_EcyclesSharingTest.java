package moblie.bikerenterz.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import moblie.bikerenterz.R;
import moblie.bikerenterz.Riders;
import moblie.bikerenterz.Rides;
import moblie.bikerenterz.Screens;
import moblie.bikerenterz.SplashActivityNew;
import moblie.bikerenterz.views.MainActivity;
import standin.backend.Backend;

/**
 * Sharing the rest of a paid ride from the ride panel: what it pays back, then the share; the
 * shared ride then shows on the share panel.
 */
@RunWith(RobolectricTestRunner.class)
public class Fragment_EcyclesSharingTest {

    @Before
    public void setUp() {
        Backend.reset();
    }

    /**
     * The dialog on show last, unless that is the progress dialog.
     */
    private static AlertDialog dialog() {
        return ShadowDialog.getLatestDialog() instanceof AlertDialog ? (AlertDialog) ShadowDialog.getLatestDialog() : null;
    }

    @Test
    public void theRestOfAPaidRideIsShared() throws Exception {
        Riders.signIn("9000042001");
        Rides.paytmLinked("9000042001");
        Backend.fundWallet("9000042001", "paytm", 100);
        Rides.paid("EC-BLR-001", 120);

        Intent start = Screens.nextScreen(Robolectric.buildActivity(SplashActivityNew.class).setup().get());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, start).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.action_shop_updated);
        Fragment_Ecycles tab = (Fragment_Ecycles) main.ecyclesFragment;
        Screens.waitUntil(() -> tab.currentRide != null && tab.commuteLayout.isShown());

        tab.commuteLayout.findViewById(R.id.ll_info).performClick();
        assertEquals("SHARE RIDE", dialog().getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        // what is left of the Rs 100 paid for two hours, and a tenth of it as a bonus
        Screens.waitUntil(() -> dialog() != null && dialog().isShowing()
                && dialog().getButton(DialogInterface.BUTTON_POSITIVE).getText().toString().equals("SHARE"));
        String offer = ((TextView) dialog().findViewById(android.R.id.message)).getText().toString();
        assertTrue(offer, offer.matches("Share the rest of your ride from now and get \u20b91(09|10)(\\.\\d+)? back, a bonus of \u20b9(9|10)(\\.\\d+)? included\\."));
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.waitUntil(() -> "Your ride is shared".equals(ShadowToast.getTextOfLatestToast()));

        // the shared ride goes on on the share panel, with its cycle's battery
        Screens.waitUntil(tab.shareCommuteLayout::isShown);
        assertEquals(View.GONE, tab.commuteLayout.getVisibility());
        assertEquals("EC-BLR-001", ((TextView) tab.shareCommuteLayout.findViewById(R.id.tv_ebike_number)).getText().toString());
        assertEquals("92%", ((TextView) tab.shareCommuteLayout.findViewById(R.id.tv_battery_percentage)).getText().toString());
        assertEquals("Connect", ((TextView) tab.shareCommuteLayout.findViewById(R.id.btn_main_action)).getText().toString());
    }
}
