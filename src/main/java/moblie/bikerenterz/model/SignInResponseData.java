/*
 * Holds what a sign-in reply returns about a user: the auth token and user id, name and contact
 * details, user type, address, home and work coordinates, document image URLs, a new-user flag and
 * a numeric level. It has an explicit no-argument constructor and only plain getters and setters,
 * so it is filled field by field and read back the same way.
 */
package moblie.bikerenterz.model;

public class SignInResponseData {

    private String authToken;
    private String userId;
    private String firstName;
    private String lastName;
    private String phoneNumber;
    private String email;
    private String gender;
    private String userType;
    private String profileImageUrl;
    private String address;
    /**
     * The four home and work coordinates default to 0.0. From these fields alone, a place that was
     * never set cannot be told apart from a real point at latitude 0, longitude 0.
     */
    private double workLocLatitude;
    private double workLocLongitude;
    private double homeLocLatitude;
    private double homeLocLongitude;
    /**
     * newUser reads false and userLevel reads 0 when they were never set, the same as an explicit
     * false or zero.
     */
    private boolean newUser;
    /**
     * drivingLicenseScanUrl and drivingLicense2, and likewise idProofUrl and idProofUrl2, are
     * independent strings. Setting one field of a pair never fills the other.
     */
    private String drivingLicenseScanUrl;
    private String idProofUrl;
    private long userLevel;
    private String drivingLicense2;
    private String idProofUrl2;

    /**
     * The explicit no-argument constructor adds nothing to Java's defaults: the Strings start as
     * null, the doubles as 0.0, the long as 0 and the boolean as false.
     */
    public SignInResponseData() {
    }

    // The access token is the auth token under another name.
    public String getAccessToken() {
        return authToken;
    }

    public String getAddress() {
        return address;
    }

    public String getAuthToken() {
        return authToken;
    }

    public String getDrivingLicense2() {
        return drivingLicense2;
    }

    public String getDrivingLicenseScanUrl() {
        return drivingLicenseScanUrl;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getGender() {
        return gender;
    }

    public double getHomeLocLatitude() {
        return homeLocLatitude;
    }

    public double getHomeLocLongitude() {
        return homeLocLongitude;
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

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getProfileImageUrl() {
        return profileImageUrl;
    }

    public String getUserId() {
        return userId;
    }

    public long getUserLevel() {
        return userLevel;
    }

    public String getUserType() {
        return userType;
    }

    public double getWorkLocLatitude() {
        return workLocLatitude;
    }

    public double getWorkLocLongitude() {
        return workLocLongitude;
    }

    public boolean isNewUser() {
        return newUser;
    }

    /**
     * setAccessToken writes the same authToken field as setAuthToken. When both are called, the
     * later call overwrites the earlier token, so the last one wins.
     */
    public void setAccessToken(String authToken) {
        this.authToken = authToken;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setDrivingLicense2(String drivingLicense2) {
        this.drivingLicense2 = drivingLicense2;
    }

    public void setDrivingLicenseScanUrl(String drivingLicenseScanUrl) {
        this.drivingLicenseScanUrl = drivingLicenseScanUrl;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHomeLocLatitude(double homeLocLatitude) {
        this.homeLocLatitude = homeLocLatitude;
    }

    public void setHomeLocLongitude(double homeLocLongitude) {
        this.homeLocLongitude = homeLocLongitude;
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

    public void setNewUser(boolean newUser) {
        this.newUser = newUser;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setProfileImageUrl(String profileImageUrl) {
        this.profileImageUrl = profileImageUrl;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserLevel(long userLevel) {
        this.userLevel = userLevel;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setWorkLocLatitude(double workLocLatitude) {
        this.workLocLatitude = workLocLatitude;
    }

    public void setWorkLocLongitude(double workLocLongitude) {
        this.workLocLongitude = workLocLongitude;
    }
}
