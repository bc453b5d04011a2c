// Stand-in for the push and marketing SDK's common event data (not served by any registry): the device GUID and device/app info as URL parameters.
package com.pritanor.android.event;

import android.content.Context;
import android.net.Uri;

import com.pritanor.android.Smartech;
import com.pritanor.android.info.DeviceInfoProvider;

import java.lang.ref.WeakReference;

/**
 * The data sent with every request of the SDK.
 */
public final class SMTEventCommonDataDump {

    private final Context context;

    public SMTEventCommonDataDump(Context context) {
        this.context = context;
    }

    /** The common data as an encoded query string, without the leading '?'; a missing value is sent as "NA" */
    public String getURLParameters() {
        WeakReference<Context> contextRef = new WeakReference<>(context);
        DeviceInfoProvider deviceInfoProvider = DeviceInfoProvider.getInstance(contextRef);
        DeviceInfoProvider.AppInfo appInfo = deviceInfoProvider.getAppInfo();
        DeviceInfoProvider.DeviceInfo deviceInfo = deviceInfoProvider.getDeviceInfo();
        return new Uri.Builder()
                .appendQueryParameter("guid", Smartech.getInstance(contextRef).getDeviceUniqueId())
                .appendQueryParameter("osName", "android")
                .appendQueryParameter("osVersion", orNA(deviceInfo.getOsVersion()))
                .appendQueryParameter("appVersion", orNA(appInfo == null ? null : appInfo.getAppVersion()))
                .appendQueryParameter("sdkVersion", orNA(appInfo == null ? null : appInfo.getSdkVersion()))
                .appendQueryParameter("deviceMake", orNA(deviceInfo.getDeviceMake()))
                .appendQueryParameter("deviceModel", orNA(deviceInfo.getDeviceModel()))
                .build()
                .getEncodedQuery();
    }

    private static String orNA(String value) {
        return value == null ? "NA" : value;
    }
}
