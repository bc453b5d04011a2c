/*
 * Checks the launcher's choice of next screen against what is stored in shared preferences. Each
 * test writes the preferences first, then reads the Intent the launcher starts through
 * Screens.nextScreen.
 */
package moblie.bikerenterz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.Intent;
import android.view.Menu;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import moblie.bikerenterz.persistance.ManageSharedPreferences;
import moblie.bikerenterz.views.ActivitySelectCity;
import moblie.bikerenterz.views.MainActivity;
import moblie.bikerenterz.views.UserOptionsActivity;

/**
 * The launcher routes by the signed-in flag and the stored city.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityNewTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Preferences are written through the app's own helper and keys, so the launcher reads exactly
     * what each test sets.
     */
    private final ManageSharedPreferences preferences = ManageSharedPreferences.getInstance();

    /**
     * Builds the launcher only to capture the Intent it starts; the screen that Intent names is
     * not built here.
     */
    private Intent launch() {
        return Screens.nextScreen(Robolectric.buildActivity(SplashActivityNew.class).setup().get());
    }

    @Test
    public void signedOutOpensTheSignInOptions() {
        // Nothing has been stored, so the rider counts as signed out.
        Intent next = launch();
        assertEquals(UserOptionsActivity.class.getName(), next.getComponent().getClassName());
        // the service base URLs come from the static configuration
        assertEquals("https://service.bikeshare.example/BikeService/v1/rest/", preferences.retrieveString(context, "BASE_URL"));
    }

    @Test
    public void signedInWithoutACityOpensTheCityList() {
        // Signed in, but with no city saved.
        preferences.setBoolean(context, true, ManageSharedPreferences.isSignin);
        Intent next = launch();
        assertEquals(ActivitySelectCity.class.getName(), next.getComponent().getClassName());
        // The city list is told, under the key as spelled, that it was opened from the start.
        assertEquals("start", next.getStringExtra("orgin"));
    }

    @Test
    public void signedInWithACityOpensTheMainScreenWithItsTabs() {
        preferences.setBoolean(context, true, ManageSharedPreferences.isSignin);
        // A city with its coordinates, and both ride kinds enabled, are stored before launch so
        // the launcher goes straight to the main screen.
        preferences.saveText(context, "Bengaluru", ManageSharedPreferences.selectCityName);
        preferences.saveText(context, "12.9716", ManageSharedPreferences.selectCityLatitude);
        preferences.saveText(context, "77.5946", ManageSharedPreferences.selectCityLongitude);
        preferences.setBoolean(context, true, ManageSharedPreferences.longRideEnabled);
        preferences.setBoolean(context, true, ManageSharedPreferences.shortRideEnabled);
        Intent next = launch();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // The main screen is built from the launcher's Intent to check that its bottom navigation
        // offers all four tabs.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        Menu tabs = ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView)).getMenu();
        assertNotNull(tabs.findItem(R.id.action_home));
        assertNotNull(tabs.findItem(R.id.action_shop_updated));
        assertNotNull(tabs.findItem(R.id.action_history));
        assertNotNull(tabs.findItem(R.id.action_more));
    }
}
