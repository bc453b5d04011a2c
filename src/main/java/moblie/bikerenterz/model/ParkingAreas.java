package moblie.bikerenterz.model;

import java.util.ArrayList;
import java.util.List;

/**
 * List element of GetNearParkingStationResponse.NearParkingStationsData: one parking area, a
 * circle of radius metres around the point of its geometry.
 */
public class ParkingAreas {

    private String parkingId;
    private String parkingName;
    private int radius;
    private Geometry geometry;

    public String getParkingId() {
        return parkingId;
    }

    public void setParkingId(String parkingId) {
        this.parkingId = parkingId;
    }

    public String getParkingName() {
        return parkingName;
    }

    public void setParkingName(String parkingName) {
        this.parkingName = parkingName;
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public Geometry getGeometry() {
        return geometry;
    }

    public void setGeometry(Geometry geometry) {
        this.geometry = geometry;
    }

    /**
     * The area's centre. coordinates holds latitude first, then longitude, as in
     * ParkingInformation.Geometry.
     */
    public static class Geometry {
        private String type;
        private List<Double> coordinates = new ArrayList<>();

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public List<Double> getCoordinates() {
            return coordinates;
        }

        public void setCoordinates(List<Double> coordinates) {
            this.coordinates = coordinates;
        }
    }
}
