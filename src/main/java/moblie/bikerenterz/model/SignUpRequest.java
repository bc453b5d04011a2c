/*
 * Carries the details for creating an account in a Serializable object: name, contact details,
 * password, gender, device and app info, push token, referral code and an external OAuth token. It
 * can be built empty and filled by setters, or built in one call by the long constructor.
 * getPromoCode and setPromoCode are aliases for referralCode, so the promo code and the referral
 * code are one stored value.
 */
package moblie.bikerenterz.model;

import java.io.Serializable;

/**
 * As with other Serializable classes without a declared serialVersionUID, Java computes the id
 * from the class shape. Changing the fields therefore stops older serialized instances from being
 * read back.
 */
public class SignUpRequest implements Serializable {

    private String firstName;
    private String lastName;
    private String email;
    private String phoneNumber;
    private String password;
    private String gender;
    private String deviceType;
    private String deviceName;
    private String osVersion;
    private String appVersion;
    /**
     * With the no-argument constructor, these four fields start as empty strings rather than null,
     * so their getters return an empty string if never set. The long constructor replaces them
     * with whatever it is given, including null.
     */
    private String deviceUdid="";
    private String pushToken="";
    private String referralCode="";
    private String externalOauthToken="";

    public SignUpRequest(){}

    /**
     * Every parameter is a String, so swapped arguments compile without error. Match the parameter
     * order exactly at every call site.
     */
    public SignUpRequest(String socialId, String firstName, String lastName, String email, String phoneNumber, String password, String gender, String googleId, String trueCallerId, String deviceType, String deviceName, String osVersion, String appVersion, String deviceUdid, String pushToken, String referralCode, String externalOauthToken){
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.phoneNumber = phoneNumber;
        this.password = password;
        this.gender= gender;
        this.deviceType = deviceType;
        this.deviceName = deviceName;
        this.osVersion = osVersion;
        this.appVersion = appVersion;
        this.deviceUdid = deviceUdid;
        this.pushToken = pushToken;
        this.referralCode = referralCode;
        this.externalOauthToken = externalOauthToken;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getDeviceUdid() {
        return deviceUdid;
    }

    public String getEmail() {
        return email;
    }

    public String getExternalOauthToken() {
        return externalOauthToken;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getGender() {
        return gender;
    }

    public String getLastName() {
        return lastName;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getPassword() {
        return password;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPromoCode() {
        return referralCode;
    }

    public String getPushToken() {
        return pushToken;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setDeviceUdid(String deviceUdid) {
        this.deviceUdid = deviceUdid;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExternalOauthToken(String externalOauthToken) {
        this.externalOauthToken = externalOauthToken;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     * setPromoCode writes referralCode, so it and setReferralCode overwrite each other, and
     * whichever is called last decides the stored value.
     */
    public void setPromoCode(String referralCode) {
        this.referralCode = referralCode;
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }
}
