package moblie.bikerenterz.model;

/**
 * Body of parking/getParkingsByLocation: the point the parking areas are looked up around.
 */
public class GetNearParkingStationRequest {

    private double latitude;
    private double longitude;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
