/*
 * Serializable bean holding a version string, a force-update flag, a payment gateway name and a
 * maximum number of booking days, with plain accessors and no logic.
 */
package moblie.bikerenterz.model;

import java.io.Serializable;

public class AppVersionCheck implements Serializable {
    /**
     * The version is held as a String, so this class does no ordering or comparison of versions.
     */
    private String androidVersion;
    private boolean forceUpdateAndroid;
    private String paymentGateway;
    /**
     * Primitive int, so it reads 0 when never set.
     */
    private int maxBookingDays;

    public String getAndroidVersion() {
        return androidVersion;
    }

    public int getMaxBookingDays() {
        return maxBookingDays;
    }

    public String getPaymentGateway() {
        return paymentGateway;
    }

    public boolean isForceUpdateAndroid() {
        return forceUpdateAndroid;
    }

    public void setAndroidVersion(String androidVersion) {
        this.androidVersion = androidVersion;
    }

    public void setForceUpdateAndroid(boolean forceUpdateAndroid) {
        this.forceUpdateAndroid = forceUpdateAndroid;
    }

    public void setMaxBookingDays(int maxBookingDays) {
        this.maxBookingDays = maxBookingDays;
    }

    public void setPaymentGateway(String paymentGateway) {
        this.paymentGateway = paymentGateway;
    }
}
