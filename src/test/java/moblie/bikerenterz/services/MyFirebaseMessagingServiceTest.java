/*
 * Finds the app's push-message service the way Firebase would, by asking the package manager which
 * service handles the messaging event, then calls it directly. A new token must end up in shared
 * preferences under gcmToken. A data message must raise a notification. When that notification's
 * content intent is replayed into PolicyActivity, the message title must show in the toolbar and
 * the message URL must load in the web view.
 */
package moblie.bikerenterz.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import moblie.bikerenterz.persistance.ManageSharedPreferences;
import moblie.bikerenterz.views.PolicyActivity;

/**
 * The push service the manifest registers keeps a new token, and shows a message as a
 * notification whose tap opens the message's page.
 */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    /**
     * The Robolectric application; its package manager, notification manager and preferences are
     * what the service and the checks share.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aPushMessageOpensItsPage() throws Exception {
        // the service that Firebase hands the app's messages to
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        // The first match is the registered service; loading its class by name ties the test to
        // the manifest entry, not to a class reference.
        String name = app.getPackageManager().queryIntentServices(event, 0).get(0).serviceInfo.name;
        // create() runs only onCreate; the callbacks below are called directly, not through
        // Firebase.
        FirebaseMessagingService service = Robolectric.buildService(Class.forName(name).asSubclass(FirebaseMessagingService.class)).create().get();

        service.onNewToken("push-token-43");
        assertEquals("push-token-43", ManageSharedPreferences.getInstance().retrieveString(app, ManageSharedPreferences.gcmToken));

        service.onMessageReceived(new RemoteMessage.Builder("43@fcm.googleapis.com")
                .addData("title", "Monsoon rides").addData("message", "20% off this week")
                .addData("url", "https://www.rentals.example/offers.html").build());
        // get(0) is the notification this message raised, since none was posted earlier in this
        // test.
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals("20% off this week", shadowOf(shown).getContentText().toString());

        // getSavedIntent returns the intent wrapped in the PendingIntent, so PolicyActivity built
        // from it is what a tap on the notification opens.
        PolicyActivity page = Robolectric.buildActivity(PolicyActivity.class, shadowOf(shown.contentIntent).getSavedIntent()).setup().get();
        assertEquals("Monsoon rides", page.toolbar_title.getText().toString());
        assertEquals("https://www.rentals.example/offers.html", shadowOf(page.mWebViewPolicy).getLastLoadedUrl());
    }
}
