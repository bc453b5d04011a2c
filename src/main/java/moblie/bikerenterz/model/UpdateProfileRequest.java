/*
 * Carries a full profile update: auth token, names, email, address, business type, a verification
 * flag, and URLs for a profile image, driving licence scans and ID proofs. The twelve-argument
 * constructor sets every field at once, and each field also has its own getter and setter. Every
 * value is a String, so nothing here checks formats or whether a URL is valid.
 */
package moblie.bikerenterz.model;

public class UpdateProfileRequest {

    private String authToken;

    private String firstName;

    private String lastName;

    private String email;

    /**
     * The URL fields hold text only; this object carries no image or document data.
     */
    private String profileImageUrl;

    private String drivingLicenseScanUrl;

    /**
     * Kept as a String rather than a boolean, so any text is accepted and nothing here limits its
     * values.
     */
    private String profileVerificationFlag;

    private String address;

    private String idProofUrl;

    /**
     * The second licence-scan and ID-proof URLs sit beside the first ones, and each of them may be
     * null on its own.
     */
    private String drivingLicenseScanUrl2;

    private String idProofUrl2;

    private String businessType;

    /**
     * Takes twelve Strings in a fixed order: token, first name, last name, email, profile image,
     * licence scan, verification flag, address, ID proof, second licence scan, second ID proof,
     * business type. The compiler cannot catch two swapped arguments, so callers must keep this
     * order. For example, passing the address before the flag puts the address text into
     * profileVerificationFlag.
     */
    public UpdateProfileRequest(String authToken, String firstName, String lastName, String email, String profileImageUrl, String drivingLicenseScanUrl, String profileVerificationFlag, String address, String idProofUrl, String drivingLicenseScanUrl2, String idProofUrl2, String businessType) {
        this.authToken = authToken;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.profileImageUrl = profileImageUrl;
        this.drivingLicenseScanUrl = drivingLicenseScanUrl;
        this.profileVerificationFlag = profileVerificationFlag;
        this.address = address;
        this.idProofUrl = idProofUrl;
        this.drivingLicenseScanUrl2 = drivingLicenseScanUrl2;
        this.idProofUrl2 = idProofUrl2;
        this.businessType = businessType;
    }

    public String getAddress() {
        return address;
    }

    public String getAuthToken() {
        return authToken;
    }

    public String getBusinessType() {
        return businessType;
    }

    public String getDrivingLicenseScanUrl() {
        return drivingLicenseScanUrl;
    }

    public String getDrivingLicenseScanUrl2() {
        return drivingLicenseScanUrl2;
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

    public String getLastName() {
        return lastName;
    }

    public String getProfileImageUrl() {
        return profileImageUrl;
    }

    public String getProfileVerificationFlag() {
        return profileVerificationFlag;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setDrivingLicenseScanUrl(String drivingLicenseScanUrl) {
        this.drivingLicenseScanUrl = drivingLicenseScanUrl;
    }

    public void setDrivingLicenseScanUrl2(String drivingLicenseScanUrl2) {
        this.drivingLicenseScanUrl2 = drivingLicenseScanUrl2;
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

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setProfileImageUrl(String profileImageUrl) {
        this.profileImageUrl = profileImageUrl;
    }

    public void setProfileVerificationFlag(String profileVerificationFlag) {
        this.profileVerificationFlag = profileVerificationFlag;
    }
}
