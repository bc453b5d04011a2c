// Stand-in for the push and marketing SDK's common utility (not served by any registry): reads the client id from the SDK's SharedPreferences.
package com.pritanor.android.utility;

import android.content.Context;

/**
 * Helpers shared by the SDK's parts.
 */
public final class SMTCommonUtility {

    /** SMTPreferenceHelper's default preference file, where the app-init answer's client id is kept */
    private static final String SDK_PREFERENCES = "smt_preferences";

    private SMTCommonUtility() {
    }

    /** The client id, or 0 when the app-init answer gave none */
    public static int getClientId(Context context) {
        return context.getSharedPreferences(SDK_PREFERENCES, Context.MODE_PRIVATE).getInt("cid", 0);
    }
}
