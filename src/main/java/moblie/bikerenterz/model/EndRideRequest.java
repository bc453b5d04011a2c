package moblie.bikerenterz.model;

/**
 * Body of booking/endRide. No caller builds one yet, so no fields are mapped.
 */
public class EndRideRequest {
}
