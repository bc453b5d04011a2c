/*
 * Wraps one list of ParkingStations that starts as null; the setter stores the given list itself
 * and the getter returns that same list.
 */
package moblie.bikerenterz.model;

import java.util.List;

public class StationData {

    private List<ParkingStations> parkingStations;

    public List<ParkingStations> getParkingStations() {
        return parkingStations;
    }

    public void setParkingStations(List<ParkingStations> parkingStations) {
        this.parkingStations = parkingStations;
    }
}
