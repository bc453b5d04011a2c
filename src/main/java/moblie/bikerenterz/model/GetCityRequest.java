package moblie.bikerenterz.model;

/**
 * Empty body: GetCityNamesService sends it without setting anything.
 */
public class GetCityRequest {
}
