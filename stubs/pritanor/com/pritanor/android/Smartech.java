// Stand-in for the push and marketing SDK's entry point (not served by any registry): the device GUID from SharedPreferences and the system in-app events dispatched.
package com.pritanor.android;

import android.content.Context;

import com.pritanor.android.preference.SMTGUIDPreferenceHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The SDK's single instance.
 */
public final class Smartech {

    private static Smartech instance;

    private final List<HashMap<String, Object>> systemInAppEventList = new ArrayList<>();
    private WeakReference<Context> contextRef = new WeakReference<>(null);

    private Smartech() {
    }

    /** The instance; a reference holding a context replaces the one kept */
    public static synchronized Smartech getInstance(WeakReference<Context> contextRef) {
        if (instance == null) {
            instance = new Smartech();
        }
        if (contextRef != null && contextRef.get() != null) {
            instance.contextRef = contextRef;
        }
        return instance;
    }

    /** The device's GUID, or "" when none is kept or the context is gone */
    public String getDeviceUniqueId() {
        Context context = contextRef.get();
        if (context == null) {
            return "";
        }
        return SMTGUIDPreferenceHelper.getAppPreferenceInstance(context, null).getString("smt_guid", "");
    }

    /** The system in-app events handed on by EventDispatcher */
    public List<HashMap<String, Object>> getSystemInAppEventList() {
        return systemInAppEventList;
    }
}
