// Stand-in for the push and marketing SDK's logger (not served by any registry): writes to android.util.Log.
package com.pritanor.android.logger;

import android.util.Log;

/**
 * Logger of the SDK.
 */
public final class SMTLogger {

    private static final String TAG = "SMTLogger";

    private SMTLogger() {
    }

    public static void v(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /** Messages about the SDK's own working */
    public static void internal(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void printStackTrace(Throwable t) {
        Log.e(TAG, Log.getStackTraceString(t));
    }
}
