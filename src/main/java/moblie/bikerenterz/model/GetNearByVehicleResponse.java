/*
 * Wraps a nearby-vehicle reply: an error code and message, plus a VehicleData whose list holds
 * ParkingZone entries.
 */
package moblie.bikerenterz.model;

import java.util.ArrayList;
import java.util.List;

public class GetNearByVehicleResponse {

    private VehicleData data;
    /**
     * This is a primitive int, so it reads 0 when unset.
     */
    private int errorCode;
    private String errorMessage;

    public VehicleData getData() {
        return data;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setData(VehicleData data) {
        this.data = data;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public class VehicleData {
        /**
         * The list starts empty, so a VehicleData that was never given a list returns an empty
         * list rather than null. Calling setNearbyVehicleList with null removes that guarantee.
         */
        private List<ParkingZone> nearbyVehicleList = new ArrayList<>();

        public List<ParkingZone> getNearbyVehicleList() {
            return nearbyVehicleList;
        }

        public void setNearbyVehicleList(List<ParkingZone> nearbyVehicleList) {
            this.nearbyVehicleList = nearbyVehicleList;
        }
    }
}
