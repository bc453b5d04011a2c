/*
 * Request body for forgot-password with five string fields: the phone number, device type, app
 * version, OS version and device name. The constructor fills all five at once, and each setter can
 * replace a single field later.
 */
package moblie.bikerenterz.model;

/**
 * The caller passes the device model for both deviceType and deviceName.
 */
public class ForgotPasswordRequest {
    private String phoneNumber;
    private String deviceType;
    private String appVersion;
    private String osVersion;
    private String deviceName;

    /**
     * The arguments map to fields in the order they are declared. All five are String, so swapping
     * two arguments still compiles and sends the wrong value in that field.
     */
    public ForgotPasswordRequest(String phoneNumber, String deviceType, String appVersion, String osVersion, String deviceName) {
        this.phoneNumber = phoneNumber;
        this.deviceType = deviceType;
        this.appVersion = appVersion;
        this.osVersion = osVersion;
        this.deviceName = deviceName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }
}
