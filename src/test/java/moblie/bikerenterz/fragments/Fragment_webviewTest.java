/*
 * Drives the main screen in a city without short rides, opens the Help tab, and checks that its
 * web view loads the support page and turns tel: links into a dial intent. It then opens the KYC
 * screen and checks that its help link dials the same number. The main screen fetches that number
 * and keeps it in shared preferences, so the test waits for the stored value before tapping
 * anything. The second half relies on that stored value.
 */
package moblie.bikerenterz.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import moblie.bikerenterz.R;
import moblie.bikerenterz.Riders;
import moblie.bikerenterz.Screens;
import moblie.bikerenterz.persistance.ManageSharedPreferences;
import moblie.bikerenterz.smart_commute.LicenseVerificationScreen;
import moblie.bikerenterz.views.MainActivity;

/**
 * In a motorcycle-only city the Help tab shows the support page, whose phone links open the
 * dialler; the customer-care number the main screen stored is what the KYC screen's help dials.
 */
@RunWith(RobolectricTestRunner.class)
public class Fragment_webviewTest {

    /**
     * Robolectric's application context; preferences are written and read through it, so every
     * screen built in this test sees the same values.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void helpTabShowsTheSupportPageAndHelpCallsCustomerCare() throws Exception {
        // Signs a rider in before any screen is built.
        Riders.signIn("9000040001");
        ManageSharedPreferences preferences = ManageSharedPreferences.getInstance();
        // the city screen's choice: Mumbai, motorcycles only
        preferences.saveText(context, "Mumbai", ManageSharedPreferences.selectCityName);
        // Latitude and longitude are saved as text, since saveText takes strings.
        preferences.saveText(context, "19.076", ManageSharedPreferences.selectCityLatitude);
        preferences.saveText(context, "72.8777", ManageSharedPreferences.selectCityLongitude);
        // Turning short rides off is the motorcycle-only setting the test needs for the
        // action_shop item to open the help page.
        preferences.setBoolean(context, false, ManageSharedPreferences.shortRideEnabled);
        // setup() runs create, start and resume, so the screen's start-up requests are made here.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.waitUntil(() -> "+910000000002".equals(preferences.retrieveString(context, ManageSharedPreferences.customerCareNumber)));

        // Idling the main looper below runs the work this click posted, so webviewFragment is
        // attached and its page load has been issued.
        main.findViewById(R.id.action_shop).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment_webview help = (Fragment_webview) main.webviewFragment;
        // ShadowWebView records the last URL and the WebViewClient the fragment installed, so the
        // test can read both without loading a page.
        ShadowWebView page = shadowOf(help.mWebViewPolicy);
        assertEquals("https://support.example/help1?from=App", page.getLastLoadedUrl());
        // Calling the fragment's WebViewClient directly acts as a tap on a tel: link in the page.
        page.getWebViewClient().shouldOverrideUrlLoading(help.mWebViewPolicy, "tel:+910000000002");
        // getNextStartedActivity takes the earliest intent not yet read, which is the dial intent
        // only if nothing else was started after the tab click.
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:+910000000002"), dial.getData());

        // the KYC screen's help, as the profile screen opens it
        Intent kyc = new Intent(context, LicenseVerificationScreen.class).putExtra("isCycleSelected", true);
        // The extra marks a cycle as selected; setup() builds the screen with the stored number
        // already in preferences.
        LicenseVerificationScreen screen = Robolectric.buildActivity(LicenseVerificationScreen.class, kyc).setup().get();
        // A click on the toolbar help text must start a dial intent carrying the stored number.
        screen.toolbar_txt_help.performClick();
        Intent call = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals(Uri.parse("tel:+910000000002"), call.getData());
    }
}
