/*
 * Packages a user's latitude and longitude with a registration number and two flags, a BLE status
 * and whether a QR code was scanned, into one request. The constructor sets all five values, and
 * each setter can change one of them afterwards.
 */
package moblie.bikerenterz.model;

public class SaveLocationInfoRequest {

    private double userlatitude;
    private double userlongitude;
    private boolean bleStatus;
    private String registrationNumber;
    /**
     * The field name starts with a lowercase q followed by a capital R, and its accessors keep
     * that shape (isqRcodeScanned, setqRcodeScanned). Any code that matches on names must use this
     * exact spelling.
     */
    private boolean qRcodeScanned;

    public SaveLocationInfoRequest(double userlatitude, double userlongitude, boolean bleStatus, String registrationNumber, boolean qRcodeScanned) {
        this.userlatitude = userlatitude;
        this.userlongitude = userlongitude;
        this.bleStatus = bleStatus;
        this.registrationNumber = registrationNumber;
        this.qRcodeScanned = qRcodeScanned;
    }

    public String getRegistrationNumber() {
        return registrationNumber;
    }

    public double getUserlatitude() {
        return userlatitude;
    }

    public double getUserlongitude() {
        return userlongitude;
    }

    public boolean isBleStatus() {
        return bleStatus;
    }

    public boolean isqRcodeScanned() {
        return qRcodeScanned;
    }

    public void setBleStatus(boolean bleStatus) {
        this.bleStatus = bleStatus;
    }

    public void setRegistrationNumber(String registrationNumber) {
        this.registrationNumber = registrationNumber;
    }

    public void setUserlatitude(double userlatitude) {
        this.userlatitude = userlatitude;
    }

    public void setUserlongitude(double userlongitude) {
        this.userlongitude = userlongitude;
    }

    public void setqRcodeScanned(boolean qRcodeScanned) {
        this.qRcodeScanned = qRcodeScanned;
    }
}
