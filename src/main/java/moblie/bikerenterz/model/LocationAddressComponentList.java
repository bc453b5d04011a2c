package moblie.bikerenterz.model;

/**
 * List element of LocationResultsList.address_components; no code reads its members.
 */
public class LocationAddressComponentList {
}
