/*
 * Holds a user's profile: contact and name fields, document references with second copies,
 * verification flags, and an auto-verification message and count. Every member is a bare getter or
 * setter, so the object does no validation and no field depends on another.
 */
package moblie.bikerenterz.model;

public class GetUserProfileData {
    private String address;

    private String autoVerificationMsg;
    /**
     * A primitive int, so it reads 0 until set, and a real zero cannot be told apart from a value
     * that was never received.
     */
    private int autoVerifiedCount;
    private String declineReason;
    /**
     * Each document has a primary field and a second one (drivingLicense/drivingLicense2,
     * idProofUrl/idProofUrl2). The second field is independent and may be null while the first is
     * set.
     */
    private String drivingLicense;
    private String drivingLicense2;
    private String email;
    private String firstName;
    private String idProofUrl;
    private String idProofUrl2;
    /**
     * The four verification flags are boxed Boolean and so have three values: true, false, or null
     * when unset. Unboxing a null flag into a boolean, as in if (data.getVerifyProfile()), throws
     * NullPointerException.
     */
    private Boolean isDrivingLicenseVerified;
    private Boolean isIdProofVerified;
    private String lastName;
    private String mobileNumber;
    private String profileImageUrl;
    private Boolean profileImageVerified;
    private Boolean verifyProfile;

    public String getAddress() {
        return address;
    }

    public String getAutoVerificationMsg() {
        return autoVerificationMsg;
    }

    public int getAutoVerifiedCount() {
        return autoVerifiedCount;
    }

    public String getDeclineReason() {
        return declineReason;
    }

    public String getDrivingLicense() {
        return drivingLicense;
    }

    public String getDrivingLicense2() {
        return drivingLicense2;
    }

    /**
     * The accessor names drop the field's is prefix, so the property name seen through getters
     * differs from the field name isDrivingLicenseVerified. A mapper that works by field name uses
     * the field name.
     */
    public Boolean getDrivingLicenseVerified() {
        return isDrivingLicenseVerified;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getIdProofUrl() {
        return idProofUrl;
    }

    public String getIdProofUrl2() {
        return idProofUrl2;
    }

    public Boolean getIdProofVerified() {
        return isIdProofVerified;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getProfileImageUrl() {
        return profileImageUrl;
    }

    public Boolean getProfileImageVerified() {
        return profileImageVerified;
    }

    public Boolean getVerifyProfile() {
        return verifyProfile;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAutoVerificationMsg(String autoVerificationMsg) {
        this.autoVerificationMsg = autoVerificationMsg;
    }

    public void setAutoVerifiedCount(int autoVerifiedCount) {
        this.autoVerifiedCount = autoVerifiedCount;
    }

    public void setDeclineReason(String declineReason) {
        this.declineReason = declineReason;
    }

    public void setDrivingLicense(String drivingLicense) {
        this.drivingLicense = drivingLicense;
    }

    public void setDrivingLicense2(String drivingLicense2) {
        this.drivingLicense2 = drivingLicense2;
    }

    public void setDrivingLicenseVerified(Boolean drivingLicenseVerified) {
        isDrivingLicenseVerified = drivingLicenseVerified;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setIdProofUrl(String idProofUrl) {
        this.idProofUrl = idProofUrl;
    }

    public void setIdProofUrl2(String idProofUrl2) {
        this.idProofUrl2 = idProofUrl2;
    }

    /**
     * The setter assigns without this. because the parameter name idProofVerified does not shadow
     * the field isIdProofVerified.
     */
    public void setIdProofVerified(Boolean idProofVerified) {
        isIdProofVerified = idProofVerified;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setProfileImageUrl(String profileImageUrl) {
        this.profileImageUrl = profileImageUrl;
    }

    public void setProfileImageVerified(Boolean profileImageVerified) {
        this.profileImageVerified = profileImageVerified;
    }

    public void setVerifyProfile(Boolean verifyProfile) {
        this.verifyProfile = verifyProfile;
    }
}
