// Stand-in for the push and marketing SDK's GUID preference helper (not served by any registry): the device GUID values in Android SharedPreferences.
package com.pritanor.android.preference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The preferences holding the device's GUID, kept apart from the SDK's other preferences.
 */
public final class SMTGUIDPreferenceHelper {

    private static final String DEFAULT_NAME = "smt_guid_preferences";

    private final SharedPreferences preferences;

    private SMTGUIDPreferenceHelper(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * @param name the preference file, or null for the SDK's default one
     */
    public static SMTGUIDPreferenceHelper getAppPreferenceInstance(Context context, String name) {
        return new SMTGUIDPreferenceHelper(context.getSharedPreferences(name == null ? DEFAULT_NAME : name, Context.MODE_PRIVATE));
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }
}
