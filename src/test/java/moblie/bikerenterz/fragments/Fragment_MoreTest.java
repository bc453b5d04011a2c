/*
 * Each test signs in a rider, opens a tab of a freshly built MainActivity through openTab, then
 * triggers sign-out and checks it with assertSignedOut. One test signs out by tapping the logout
 * row on More. The other puts an invalid token in place before opening History, so that tab's load
 * leads to sign-out.
 */
package moblie.bikerenterz.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import moblie.bikerenterz.R;
import moblie.bikerenterz.Riders;
import moblie.bikerenterz.Screens;
import moblie.bikerenterz.persistance.ManageSharedPreferences;
import moblie.bikerenterz.views.MainActivity;
import moblie.bikerenterz.views.UserOptionsActivity;

/**
 * Logging out from More, and being logged out when the server says the session has expired.
 */
@RunWith(RobolectricTestRunner.class)
public class Fragment_MoreTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final ManageSharedPreferences preferences = ManageSharedPreferences.getInstance();

    private MainActivity openTab(int tab) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(tab).performClick();
        // Runs the queued main-looper work so the clicked tab's fragment is shown and its loading
        // has started before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private void assertSignedOut(MainActivity main) {
        Intent next = Screens.nextScreen(main);
        assertEquals(UserOptionsActivity.class.getName(), next.getComponent().getClassName());
        // Tests only the CLEAR_TOP bit with a mask, so other flags on the intent don't fail the
        // check.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertFalse(preferences.getBoolean2(context, ManageSharedPreferences.isSignin));
    }

    @Test
    public void logOutFromMore() throws Exception {
        Riders.signIn("9000114101");
        MainActivity main = openTab(R.id.action_more);
        main.findViewById(R.id.linear_logout).performClick();
        assertSignedOut(main);
        assertNull(preferences.retrieveString(context, ManageSharedPreferences.authToken));
    }

    @Test
    public void expiredSessionLogsOutFromTheHistory() throws Exception {
        Riders.signIn("9000114102");
        // Saved after signIn so this token, not the sign-in one, is stored when History loads.
        preferences.saveText(context, "expired-session", ManageSharedPreferences.authToken);
        MainActivity main = openTab(R.id.action_history);
        assertSignedOut(main);
    }
}
