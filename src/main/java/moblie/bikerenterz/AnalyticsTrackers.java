package moblie.bikerenterz;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's analytics front. Screen views, action events and push events are kept in the order
 * they were sent, as "screen: ", "action: " or "push: " followed by the name, and logged.
 */
public class AnalyticsTrackers {

    private static final String TAG = "AnalyticsTrackers";

    private static AnalyticsTrackers instance;

    private final List<String> events = new ArrayList<>();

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

    /**
     * Everything sent so far, oldest first.
     */
    public List<String> getEvents() {
        return new ArrayList<>(events);
    }

    private void record(String event) {
        events.add(event);
        Log.d(TAG, event);
    }
}
