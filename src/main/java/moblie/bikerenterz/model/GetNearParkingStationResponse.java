/*
 * Wraps a nearby parking-station reply: the error fields, plus data holding a radius and a list of
 * ParkingAreas.
 */
package moblie.bikerenterz.model;

import java.util.ArrayList;
import java.util.List;

public class GetNearParkingStationResponse {

    private NearParkingStationsData data;
    /**
     * This is a boxed Integer, unlike the int error codes in the other responses, so it can be
     * null. Assigning a null getErrorCode() result to an int throws NullPointerException.
     */
    private Integer errorCode;
    private String errorMessage;

    public NearParkingStationsData getData() {
        return data;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setData(NearParkingStationsData data) {
        this.data = data;
    }

    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public class NearParkingStationsData {
        private int radius;
        /**
         * The list defaults to empty, so callers can iterate without a null check unless a setter
         * stores null. radius defaults to 0.
         */
        private List<ParkingAreas> parkingAreas = new ArrayList<>();

        public List<ParkingAreas> getParkingAreas() {
            return parkingAreas;
        }

        public int getRadius() {
            return radius;
        }

        public void setParkingAreas(List<ParkingAreas> parkingAreas) {
            this.parkingAreas = parkingAreas;
        }

        public void setRadius(int radius) {
            this.radius = radius;
        }
    }
}
