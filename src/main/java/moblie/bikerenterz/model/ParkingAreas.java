package moblie.bikerenterz.model;

/**
 * List element of GetNearParkingStationResponse.NearParkingStationsData; no code reads its members.
 */
public class ParkingAreas {
}
