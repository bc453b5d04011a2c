package moblie.bikerenterz.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebViewClient;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import moblie.bikerenterz.R;
import moblie.bikerenterz.Riders;
import moblie.bikerenterz.Screens;

/**
 * More opens the offers and the policy pages in OffersActivity's web view, which keeps the
 * page's links inside. More opens the live chat there too.
 */
@RunWith(RobolectricTestRunner.class)
public class OffersActivityTest {

    /** Taps the More tab's row and opens the page screen it starts. */
    private static OffersActivity open(MainActivity main, int row) {
        main.findViewById(row).performClick();
        OffersActivity page = Robolectric.buildActivity(OffersActivity.class, Screens.nextScreen(main)).setup().get();
        // the page is loaded 80 ms after the screen is made
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return page;
    }

    /** The main screen of a signed-in rider, on the More tab. */
    private static MainActivity more(String phone) throws Exception {
        Riders.signIn(phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.action_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void offersAndPolicyPagesOpenFromMore() throws Exception {
        MainActivity main = more("9000039001");
        OffersActivity offers = open(main, R.id.offerDiscount);
        ShadowWebView web = shadowOf(offers.mWebViewOffers);
        assertEquals("Offers", offers.toolbar_title.getText().toString());
        assertEquals("https://www.rentals.example/offers.html", web.getLastLoadedUrl());
        assertEquals(View.VISIBLE, offers.mProgressBar.getVisibility());
        WebViewClient client = web.getWebViewClient();
        client.onPageFinished(offers.mWebViewOffers, web.getLastLoadedUrl());
        assertEquals(View.GONE, offers.mProgressBar.getVisibility());
        // a link on the page opens in the same screen
        assertTrue(client.shouldOverrideUrlLoading(offers.mWebViewOffers, "https://www.rentals.example/offers/weekend.html"));
        assertEquals("https://www.rentals.example/offers/weekend.html", web.getLastLoadedUrl());

        OffersActivity policy = open(main, R.id.linear_our_policy);
        assertEquals("Our Policy", policy.toolbar_title.getText().toString());
        assertEquals("https://electric.rentals.example/policy/terms-of-use", shadowOf(policy.mWebViewOffers).getLastLoadedUrl());
    }

    @Test
    public void liveChatOpensFromMore() throws Exception {
        OffersActivity chat = open(more("9000040001"), R.id.linear_chat);
        assertEquals("Chat With Us", chat.toolbar_title.getText().toString());
        assertEquals("https://tawk.to/chat/YOUR_TAWK_PROPERTY_ID/default/?$_tawk_popout=true", shadowOf(chat.mWebViewOffers).getLastLoadedUrl());
    }
}
