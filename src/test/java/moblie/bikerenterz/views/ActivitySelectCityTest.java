/*
 * Opens ActivitySelectCity with an "orgin" extra, waits for its three cities to load, types part
 * of a name and taps the single match. It then checks where the choice goes: with "start" it is
 * stored in ManageSharedPreferences and MainActivity is launched, and with "home" it comes back as
 * the activity's result. Firebase is reset before each test, so the push-topic queue kept in
 * shared preferences holds only this test's changes.
 */
package moblie.bikerenterz.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.FirebaseApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import moblie.bikerenterz.R;
import moblie.bikerenterz.Screens;
import moblie.bikerenterz.persistance.ManageSharedPreferences;

/**
 * The city list, filtered by typing; the tapped city is stored and the main screen opens.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivitySelectCityTest {

    /**
     * The application context whose shared preferences both the screen and the checks read.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final ManageSharedPreferences preferences = ManageSharedPreferences.getInstance();

    /** Firebase keeps its instances across tests: this test's push topics go to this test's preferences. */
    @Before
    public void freshFirebase() {
        // Clearing before initializing gives each test a new FirebaseApp.
        FirebaseApp.clearInstancesForTest();
        FirebaseApp.initializeApp(context);
    }

    /** The screen as the splash or the sign-in opens it, with its list of cities loaded. */
    private ActivitySelectCity open(String orgin) {
        // The extra key is spelled "orgin", and the screen's behaviour after a pick depends on its
        // value.
        Intent intent = new Intent(context, ActivitySelectCity.class).putExtra("orgin", orgin);
        ActivitySelectCity screen = Robolectric.buildActivity(ActivitySelectCity.class, intent).setup().get();
        RecyclerView grid = screen.findViewById(R.id.recycleview_cities);
        // All three cities must be laid out before filtering; after typing, the grid is expected
        // to hold one.
        Screens.waitUntil(() -> grid.getChildCount() == 3);
        return screen;
    }

    /** Types the text and taps the first city the grid then shows. */
    private void pick(ActivitySelectCity screen, String typed) {
        ((EditText) screen.findViewById(R.id.edt_select_city)).setText(typed);
        // Runs the pending main-thread work, so the grid reflects the typed text before its rows
        // are counted.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = screen.findViewById(R.id.recycleview_cities);
        // Exactly one match makes child 0 the intended city.
        assertEquals(1, grid.getChildCount());
        grid.getChildAt(0).performClick();
    }

    @Test
    public void aCityFoundByTypingIsStoredAndTheMainScreenOpens() {
        // Opened with "start", as at the app's first run, so the choice is stored and the main
        // screen follows.
        ActivitySelectCity screen = open("start");
        // location access is asked for as the screen opens
        assertEquals(250, shadowOf(screen).getLastRequestedPermission().requestCode);

        // "mu" matches Mumbai alone among the three cities.
        pick(screen, "mu");

        Intent next = Screens.nextScreen(screen);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // city_position is 1, not the 0 that Mumbai has in the filtered grid.
        assertEquals(1, next.getIntExtra("city_position", -1));
        assertEquals("Mumbai", preferences.retrieveString(context, ManageSharedPreferences.selectCityName));
        // Coordinates are stored as strings, so 19.076 is compared as text.
        assertEquals("19.076", preferences.retrieveString(context, ManageSharedPreferences.selectCityLatitude));
        assertEquals("72.8777", preferences.retrieveString(context, ManageSharedPreferences.selectCityLongitude));
        assertTrue(preferences.getBoolean2(context, ManageSharedPreferences.longRideEnabled));
        assertFalse(preferences.getBoolean2(context, ManageSharedPreferences.shortRideEnabled));
        // The whole city response is stored, including the cities not chosen.
        assertTrue(preferences.retrieveString(context, "CITY_RESPONSE").contains("\"name\":\"Pune\""));
        // The screen finishes once it has launched the main screen.
        assertTrue(screen.isFinishing());
        // the push topics of the other cities are left
        String topics = context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE).getString("topic_operation_queue", "");
        // The queue lists the two cities not picked, in the order shown.
        assertEquals(",U!AndroidBengaluru,U!AndroidPune", topics);
    }

    @Test
    public void openedFromTheHomeScreenTheFoundCityGoesBackToIt() {
        // Opened with "home", the pick returns as a result instead of launching the main screen.
        ActivitySelectCity screen = open("home");

        // "pu" matches Pune alone.
        pick(screen, "pu");

        assertTrue(screen.isFinishing());
        // The result is RESULT_OK, and the chosen city travels in the result intent.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals("Pune", result.getStringExtra("cityName"));
        assertEquals("18.5204", result.getStringExtra("cityLat"));
        // The longitude comes back under the key "cityLang".
        assertEquals("73.8567", result.getStringExtra("cityLang"));
    }
}
