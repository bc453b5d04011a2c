// Stand-in for the push and marketing SDK's device info provider (not served by any registry): app info from PackageManager, device info from android.os.Build.
package com.pritanor.android.info;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.pritanor.android.logger.SMTLogger;

import java.lang.ref.WeakReference;

/**
 * Facts about the app and the device sent with the SDK's requests.
 */
public final class DeviceInfoProvider {

    /** Version of this SDK */
    private static final String SDK_VERSION = "1.0.0";

    private final WeakReference<Context> contextRef;

    private DeviceInfoProvider(WeakReference<Context> contextRef) {
        this.contextRef = contextRef;
    }

    public static DeviceInfoProvider getInstance(WeakReference<Context> contextRef) {
        return new DeviceInfoProvider(contextRef);
    }

    /** The app's info, or null when the context is gone or the package can't be read */
    public AppInfo getAppInfo() {
        Context context = contextRef.get();
        if (context == null) {
            return null;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            String versionName = packageManager.getPackageInfo(context.getPackageName(), 0).versionName;
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // the app gives its SDK app id in its manifest's meta-data
            String appId = applicationInfo.metaData == null ? null : applicationInfo.metaData.getString("SMT_APP_ID");
            return new AppInfo(new AppConfig(appId), versionName);
        } catch (PackageManager.NameNotFoundException e) {
            SMTLogger.printStackTrace(e);
            return null;
        }
    }

    public DeviceInfo getDeviceInfo() {
        return new DeviceInfo();
    }

    public static final class AppInfo {

        private final AppConfig appConfig;
        private final String appVersion;

        AppInfo(AppConfig appConfig, String appVersion) {
            this.appConfig = appConfig;
            this.appVersion = appVersion;
        }

        public AppConfig getAppConfig() {
            return appConfig;
        }

        public String getAppVersion() {
            return appVersion;
        }

        public String getSdkVersion() {
            return SDK_VERSION;
        }
    }

    public static final class AppConfig {

        private final String appId;

        AppConfig(String appId) {
            this.appId = appId;
        }

        public String getAppId() {
            return appId;
        }
    }

    public static final class DeviceInfo {

        public String getOsVersion() {
            return Build.VERSION.RELEASE;
        }

        public String getDeviceMake() {
            return Build.MANUFACTURER;
        }

        public String getDeviceModel() {
            return Build.MODEL;
        }
    }
}
