/*
 * Exercises MainActivity as the city list opens it, with city_position 0, under Robolectric with a
 * fresh Firebase app and a fresh backend for each test. The load is observed through its effects:
 * constants written to the shared preferences, a topic queued in Firebase's own preferences, the
 * promo banner dialog and, for an older version name, the update AlertDialog. Other tests cover
 * the bottom tabs, a recreate that must not duplicate fragments, and the rating dialog for a
 * just-finished booking, whose submitted review is read back from the backend. Each test signs in
 * its own number first, and most wait with Screens.waitUntil for the asynchronous load.
 */
package moblie.bikerenterz.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.FirebaseApp;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDateTime;

import moblie.bikerenterz.R;
import moblie.bikerenterz.Riders;
import moblie.bikerenterz.Screens;
import moblie.bikerenterz.fragments.Fragment_History;
import moblie.bikerenterz.persistance.ManageSharedPreferences;
import moblie.bikerenterz.utils.AppUtils;
import standin.backend.Backend;

/**
 * The main screen's load (update prompt, promo banner, constants, city topic) and its tabs;
 * Rating the last finished booking.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final ManageSharedPreferences preferences = ManageSharedPreferences.getInstance();

    /** Firebase keeps its instances across tests: this test's push topics go to this test's preferences. */
    @Before
    public void freshFirebaseAndBackend() {
        // Backend.reset clears earlier tests' data. Clearing and re-initialising FirebaseApp makes
        // its instances bind to this test's application context.
        Backend.reset();
        FirebaseApp.clearInstancesForTest();
        FirebaseApp.initializeApp(context);
    }

    /** The main screen as the city list opens it. */
    private MainActivity open() {
        // The extra the city list passes; 0 picks the first position.
        Intent intent = new Intent(context, MainActivity.class).putExtra("city_position", 0);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /**
     * Reads the body text from the framework's android.R.id.message view, which AlertDialog uses
     * for its message.
     */
    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void theHomeScreenLoadsItsStationsOffersTheUpdateAndSwitchesTabs() throws Exception {
        Riders.signIn("9121200001");
        // an older app than the server's Android version
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionName = "0.9.0";
        // the device's clock shows today (Robolectric's starts in 1970, the day the banner counts as never shown)
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());

        // Opening starts the asynchronous load, so nothing below is ready until the first
        // waitUntil returns.
        MainActivity main = open();

        // MAX_BOOKING_DAYS is polled as the sign that the constants are stored. The next two are
        // asserted without waiting, which relies on them being stored no later than it.
        Screens.waitUntil(() -> preferences.retrieveString(context, ManageSharedPreferences.MAX_BOOKING_DAYS) != null);
        assertEquals("90", preferences.retrieveString(context, ManageSharedPreferences.MAX_BOOKING_DAYS));
        assertEquals("CCAVENUE", preferences.retrieveString(context, ManageSharedPreferences.PAYMENT_GATEWAY));
        assertEquals("+910000000001", preferences.retrieveString(context, ManageSharedPreferences.CUSTOMER_CARE_NUMBER));
        // Firebase Messaging queues topic operations in this preferences file; the check looks for
        // the city's topic entry in that queue, not for a server call.
        assertTrue(context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE)
                .getString("topic_operation_queue", "").contains("S!AndroidBengaluru"));
        // the day's promo banner
        Dialog banner = ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.img_banner) != null).findFirst().get();
        // The banner is picked out of all shown dialogs by its img_banner view, because the update
        // prompt is shown at the same time.
        assertTrue(banner.isShowing());
        assertEquals("https://banners.example/MobileAppHomePageBanners/promo.png", preferences.retrieveString(context, ManageSharedPreferences.PROMO_URL));
        // the optional update prompt; Update opens the store page
        AlertDialog update = (AlertDialog) ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog).findFirst().get();
        // The prompt appears because the version name was set to 0.9.0, older than the server's.
        // Its negative button reads Later, so the update can be put off.
        assertTrue(message(update).contains("Update the app"));
        assertEquals("Later", update.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Tapping Update starts a market URI for the app's package.
        assertEquals("market://details?id=moblie.bikerenterz", Screens.nextScreen(main).getDataString());

        BottomNavigationView tabs = main.findViewById(R.id.bottomNavigationView);
        // Tab switches swap fragments asynchronously, so the test waits on currentFragment and its
        // visibility before checking that the motorcycles tab is hidden.
        tabs.setSelectedItemId(R.id.action_history);
        Screens.waitUntil(() -> main.currentFragment instanceof Fragment_History && main.currentFragment.isVisible());
        assertFalse(main.motorCyclesFragment.isVisible());
        tabs.setSelectedItemId(R.id.action_more);
        Screens.waitUntil(() -> main.moreFragment.isVisible());
        // The action_shop_updated item must be present in the bottom menu after the load.
        assertNotNull(tabs.getMenu().findItem(R.id.action_shop_updated));
    }

    @Test
    public void anAppVersionOfTwoPartsLoadsTheHomeScreenWithoutAnUpdatePrompt() throws Exception {
        Riders.signIn("9121200003");
        // the server's Android version is 1.0.0
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionName = "1.0";

        // With version name 1.0 against the server's 1.0.0, the two-part name must not count as
        // older, so no AlertDialog may appear once the constants are stored.
        open();

        Screens.waitUntil(() -> preferences.retrieveString(context, ManageSharedPreferences.MAX_BOOKING_DAYS) != null);
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof AlertDialog));
    }

    @Test
    public void turningTheScreenKeepsOneFragmentPerTab() throws Exception {
        Riders.signIn("9121200004");
        // Built through a controller so the test can call recreate, as a screen rotation does.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class,
                new Intent(context, MainActivity.class).putExtra("city_position", 0)).setup();

        // recreate rebuilds the activity from its saved state; idling the looper lets pending
        // fragment transactions finish before the fragments are counted.
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity main = screen.get();
        // Exactly one fragment tagged 1 may exist after the rebuild, so restored fragments were
        // not added again, and only one fragment in total is visible.
        assertEquals(1, main.getSupportFragmentManager().getFragments().stream().filter(f -> "1".equals(f.getTag())).count());
        assertTrue(main.motorCyclesFragment.isVisible());
        assertEquals(1, main.getSupportFragmentManager().getFragments().stream().filter(Fragment::isVisible).count());
    }

    @Test
    public void theLastFinishedBookingIsRatedWithItsThreeRatingsAndComments() throws Exception {
        Riders.signIn("9121200002");
        // an Activa booking that ended minutes ago, paid by UPI
        LocalDateTime now = LocalDateTime.now(EarlierBookings.IST);
        // Records a booking from 50 to 5 minutes before now in IST and returns its id, which is
        // later used to fetch the submitted review.
        String bookingId = EarlierBookings.booked(now.minusMinutes(50), now.minusMinutes(5));

        MainActivity main = open();

        // The rating dialog appears only after the load finds the finished booking, so the test
        // waits for it instead of reading it right after open.
        Screens.waitUntil(() -> main.ratingDialog != null && main.ratingDialog.isShowing());
        Dialog rating = main.ratingDialog;
        // The dialog's title names the booked model.
        assertEquals("Honda Activa 6G", ((TextView) rating.findViewById(R.id.txt_title)).getText().toString());
        ((RatingBar) rating.findViewById(R.id.ratingBar)).setRating(4);
        ((RatingBar) rating.findViewById(R.id.ratingBar_staff)).setRating(5);
        ((RatingBar) rating.findViewById(R.id.ratingBar_Service)).setRating(3);
        ((EditText) rating.findViewById(R.id.txt_rate_View)).setText("Smooth ride");
        ((EditText) rating.findViewById(R.id.txt_staff_view)).setText("Friendly staff");
        // Submitting closes the dialog at once and sends the review asynchronously, hence the wait
        // on Backend.review below.
        rating.findViewById(R.id.btn_submit).performClick();

        assertFalse(rating.isShowing());
        Screens.waitUntil(() -> Backend.review(bookingId) != null);
        JsonObject review = JsonParser.parseString(Backend.review(bookingId)).getAsJsonObject();
        // Each bar maps to one field: ratingBar to bikeConditionRating, ratingBar_staff to
        // deliveryExecutiveRating and ratingBar_Service to serviceRating. The distinct values 4, 5
        // and 3 make any swap show up.
        assertEquals(4, review.get("bikeConditionRating").getAsInt());
        assertEquals(3, review.get("serviceRating").getAsInt());
        assertEquals(5, review.get("deliveryExecutiveRating").getAsInt());
        assertEquals("Smooth ride", review.get("bikeConditionComments").getAsString());
        // The text of txt_staff_view goes out as comments, and the text of txt_rate_View as
        // bikeConditionComments.
        assertEquals("Friendly staff", review.get("comments").getAsString());
        // the review is asked for once a day
        assertEquals(AppUtils.formatDate(context, System.currentTimeMillis()), preferences.retrieveString(context, "last_launch_date"));
    }
}
