// Stand-in for the push and marketing SDK's event dispatcher (not served by any registry): hands each event on to the SDK's system in-app event list.
package com.pritanor.android.events;

import com.pritanor.android.Smartech;
import com.pritanor.android.logger.SMTLogger;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * Hands the SDK's events on to the SDK.
 */
public final class EventDispatcher {

    private static final String TAG = "EventDispatcher";

    private static EventDispatcher instance;

    private EventDispatcher() {
    }

    public static synchronized EventDispatcher getInstance() {
        if (instance == null) {
            instance = new EventDispatcher();
        }
        return instance;
    }

    public void dispatch(HashMap<String, Object> payload) {
        SMTLogger.v(TAG, "dispatching event " + payload);
        Smartech.getInstance(new WeakReference<>(null)).getSystemInAppEventList().add(payload);
    }
}
