// Stand-in for the push and marketing SDK's preference helper (not served by any registry): the SDK's values in Android SharedPreferences.
package com.pritanor.android.preference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's own preferences.
 */
public final class SMTPreferenceHelper {

    private static final String DEFAULT_NAME = "smt_preferences";

    private final SharedPreferences preferences;

    private SMTPreferenceHelper(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * @param name the preference file, or null for the SDK's default one
     */
    public static SMTPreferenceHelper getAppPreferenceInstance(Context context, String name) {
        return new SMTPreferenceHelper(context.getSharedPreferences(name == null ? DEFAULT_NAME : name, Context.MODE_PRIVATE));
    }

    /** The value kept under key, or "" when there is none */
    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void setInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }
}
