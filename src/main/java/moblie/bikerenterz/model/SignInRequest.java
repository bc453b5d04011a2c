/*
 * Gathers everything a sign-in may send into one Serializable object: an email or phone number, a
 * password, the facebookId, googleId and trueCallerId ids, device and app details, first and last
 * name, a referral code, an external OAuth token, a profile image URL, a payload with its
 * signature and signature algorithm, and gender. The single constructor takes all twenty-one
 * values in a fixed order, so a caller must supply a value, possibly null, for each one even when
 * a sign-in method uses only a few. Every accessor only returns or replaces one field, and the
 * class checks nothing.
 */
package moblie.bikerenterz.model;

import java.io.Serializable;

/**
 * The class implements Serializable but declares no serialVersionUID. Java therefore computes the
 * id from the class shape, so adding or removing a field changes it, and instances serialized
 * before the change can no longer be read back.
 */
public class SignInRequest implements Serializable {

    private String email;

    private String phoneNumber;

    private String facebookId;

    private String googleId;

    private String password;

    private String osVersion;

    private String deviceType;

    private String deviceUdid;

    private String deviceName;

    private String pushToken;

    private String appVersion;

    private String firstName;

    private String lastName;

    private String referralCode;

    private String externalOauthToken;

    private String profileImageUrl;

    private String trueCallerId;

    /**
     * payLoad, signature and signatureAlgorithm are three separate strings. Nothing in this class
     * checks the signature against the payload; they are stored and returned exactly as given.
     */
    private String payLoad;

    private String signature;

    private String signatureAlgorithm;

    private String gender;

    /**
     * All twenty-one parameters are Strings, so the compiler cannot catch two swapped arguments.
     * For example, a firstName passed where lastName belongs compiles without error and ends up in
     * the wrong field. Keep each call site in this exact order.
     */
    public SignInRequest(String email, String phoneNumber, String facebookId, String googleId, String password,
                         String osVersion, String deviceType, String deviceUdid, String deviceName, String pushToken,
                         String appVersion, String firstName, String lastName, String referralCode,
                         String externalOauthToken, String profileImageUrl, String trueCallerId, String payLoad,
                         String signature, String signatureAlgorithm, String gender) {
        this.email = email;
        this.phoneNumber = phoneNumber;
        this.facebookId = facebookId;
        this.googleId = googleId;
        this.password = password;
        this.osVersion = osVersion;
        this.deviceType = deviceType;
        this.deviceUdid = deviceUdid;
        this.deviceName = deviceName;
        this.pushToken = pushToken;
        this.appVersion = appVersion;
        this.firstName = firstName;
        this.lastName = lastName;
        this.referralCode = referralCode;
        this.externalOauthToken = externalOauthToken;
        this.profileImageUrl = profileImageUrl;
        this.trueCallerId = trueCallerId;
        this.payLoad = payLoad;
        this.signature = signature;
        this.signatureAlgorithm = signatureAlgorithm;
        this.gender = gender;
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
    /**
     * getFaceBookId and getFacebookId both return the same facebookId field, and setFaceBookId and
     * setFacebookId below both write it. Either spelling reads or writes one value, but code that
     * matches properties by name sees both spellings.
     */
    public String getFaceBookId() {
        return facebookId;
    }
    public String getFacebookId() {
        return facebookId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getGender() {
        return gender;
    }

    public String getGoogleId() {
        return googleId;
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

    public String getPayLoad() {
        return payLoad;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getProfileImageUrl() {
        return profileImageUrl;
    }

    public String getPushToken() {
        return pushToken;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public String getSignature() {
        return signature;
    }

    public String getSignatureAlgorithm() {
        return signatureAlgorithm;
    }

    public String getTrueCallerId() {
        return trueCallerId;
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

    public void setFaceBookId(String facebookId) {
        this.facebookId = facebookId;
    }

    public void setFacebookId(String facebookId) {
        this.facebookId = facebookId;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGoogleId(String googleId) {
        this.googleId = googleId;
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

    public void setPayLoad(String payLoad) {
        this.payLoad = payLoad;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setProfileImageUrl(String profileImageUrl) {
        this.profileImageUrl = profileImageUrl;
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setSignatureAlgorithm(String signatureAlgorithm) {
        this.signatureAlgorithm = signatureAlgorithm;
    }

    public void setTrueCallerId(String trueCallerId) {
        this.trueCallerId = trueCallerId;
    }
}
