// Stand-in for the push and marketing SDK's debug log (not served by any registry): writes to android.util.Log.
package com.pritanor.android.info;

import android.util.Log;

/**
 * Log of the SDK's steps shown to the app's developer.
 */
public final class DebugLog {

    private static final String TAG = "SmartechDebugLog";

    private DebugLog() {
    }

    public static void logError(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void logMessage(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
