package moblie.bikerenterz;

import android.content.Context;
import android.util.Log;

/**
 * The app's analytics front. Screen views, action events and push events are logged as
 * "screen: ", "action: " or "push: " followed by the name.
 */
public class AnalyticsTrackers {

    private static final String TAG = "AnalyticsTrackers";

    private static AnalyticsTrackers instance;

    private AnalyticsTrackers() {
    }

    /**
     * Returns the one instance, creating it on the first call.
     */
    public static synchronized AnalyticsTrackers getOrInitialize(Context context) {
        if (instance == null) {
            instance = new AnalyticsTrackers();
        }
        return instance;
    }

    public static AnalyticsTrackers getInstance(Context context) {
        return getOrInitialize(context);
    }

    public void sendScreenView(String screenName) {
        record("screen: " + screenName);
    }

    public void trackScreenView(String screenName) {
        sendScreenView(screenName);
    }

    public void sendActionEvent(String action) {
        record("action: " + action);
    }

    public void trackEvent(String action) {
        sendActionEvent(action);
    }

    /**
     * Called with the title of the notification the user opened.
     */
    public void sendPushEvent(String title) {
        record("push: " + title);
    }

    private void record(String event) {
        Log.d(TAG, event);
    }
}
