package moblie.bikerenterz.model;

/**
 * Body of booking/updateRide. No code in this tree builds one, so its fields are not known yet.
 */
public class SmartUpdateRideRequest {
}
