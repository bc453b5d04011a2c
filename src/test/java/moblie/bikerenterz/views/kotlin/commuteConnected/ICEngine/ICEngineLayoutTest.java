/*
 * Books a held bike through Rides.call, opens the main screen's e-cycles tab and follows its key
 * panel. The panel goes from waiting for the key, through the started ride, to the key return and
 * the receipt screen. Backend is reset and location permissions granted before each test. The
 * countdown service is started by hand and the looper advanced to see the panel tick.
 */
package moblie.bikerenterz.views.kotlin.commuteConnected.ICEngine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import moblie.bikerenterz.R;
import moblie.bikerenterz.Riders;
import moblie.bikerenterz.Rides;
import moblie.bikerenterz.Screens;
import moblie.bikerenterz.fragments.Fragment_Ecycles;
import moblie.bikerenterz.smart_commute.EcycleReceiptScreen;
import moblie.bikerenterz.utils.TimeTrackkerService;
import moblie.bikerenterz.views.MainActivity;
import standin.backend.Backend;

/**
 * The ride of an IC-engine bike held at a station, on the e-cycles tab's key panel: the key
 * collected starts the ride, the key returned ends it; the hold counts down on the panel.
 */
@RunWith(RobolectricTestRunner.class)
public class ICEngineLayoutTest {

    @Before
    public void signIn() throws Exception {
        Backend.reset();
        Riders.signIn("9000000029");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Reads the text of a view found by id inside the panel; it must be a TextView.
     */
    private static String text(View panel, int id) {
        return ((TextView) panel.findViewById(id)).getText().toString();
    }

    @Test
    public void theKeyIsCollectedRiddenWithAndReturned() throws Exception {
        // The order id from the booking reply, compared at the end with the one passed to the
        // receipt screen.
        String orderId = Rides.call("booking/blockAndBook", "registrationNumber", "MH12-IC-0001")
                .getAsJsonObject("data").get("orderId").getAsString();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.action_shop_updated);
        Fragment_Ecycles tab = (Fragment_Ecycles) main.ecyclesFragment;
        View panel = tab.icEngineLayout;
        Screens.waitUntil(panel::isShown);
        assertEquals(View.GONE, tab.commuteLayout.getVisibility());
        assertEquals("Please collect the keys from station", text(panel, R.id.z0));
        assertEquals("MH12-IC-0001", text(panel, R.id.q0));
        // the hold counts down on the panel
        Intent countdown;
        // Takes started services one at a time until it reaches the countdown service's intent.
        // getNextStartedService removes each intent it returns, and intents without a component
        // are passed over.
        do {
            countdown = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (countdown.getComponent() == null || !TimeTrackkerService.class.getName().equals(countdown.getComponent().getClassName()));
        Robolectric.buildService(TimeTrackkerService.class, countdown).create().startCommand(0, 1);
        // Advances the main looper two seconds so the service's ticks reach the panel. The pattern
        // then accepts 10:00 up to 19:59 min.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(text(panel, R.id.u0), text(panel, R.id.u0).matches("1\\d:[0-5]\\d min"));

        assertEquals("Got Activa Key >", text(panel, R.id.f));
        panel.findViewById(R.id.f).performClick();
        Screens.waitUntil(() -> "ONGOING_RIDE".equals(tab.currentRide.getStatus()));
        assertEquals("Your ride has started", text(panel, R.id.z0));

        assertEquals("End Ride", text(panel, R.id.f));
        // The first End Ride click only asks for the key back; a second click on the same view
        // ends the ride and opens the receipt.
        panel.findViewById(R.id.f).performClick();
        assertEquals("Please return the keys at the station", text(panel, R.id.z0));
        panel.findViewById(R.id.f).performClick();
        Intent receipt = Screens.nextScreen(tab.getActivity());
        assertEquals(EcycleReceiptScreen.class.getName(), receipt.getComponent().getClassName());
        assertEquals(orderId, receipt.getStringExtra("obj"));
        Screens.waitUntil(() -> !panel.isShown());
    }
}
