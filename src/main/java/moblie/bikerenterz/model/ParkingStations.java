/*
 * Holds one station's name and address as two plain strings, each with a getter and setter; either
 * stays null until it is set.
 */
package moblie.bikerenterz.model;

public class ParkingStations {

    private String stationName;
    private String stationAddress;

    public String getStationAddress() {
        return stationAddress;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationAddress(String stationAddress) {
        this.stationAddress = stationAddress;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }
}
