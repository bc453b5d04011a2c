/*
 * Holds one location result: a list of address components, a formatted address string and a list
 * of type strings.
 */
package moblie.bikerenterz.model;

import java.util.List;

public class LocationResultsList {

    /**
     * The field names use underscores, so a mapper that works by field name reads the keys
     * address_components, formatted_address and types as written. Renaming a field changes its
     * key.
     */
    private List<LocationAddressComponentList> address_components;
    private String formatted_address;
    private List<String> types;

    public List<LocationAddressComponentList> getAddress_components() {
        return address_components;
    }

    public String getFormatted_address() {
        return formatted_address;
    }

    public List<String> getTypes() {
        return types;
    }

    public void setAddress_components(List<LocationAddressComponentList> address_components) {
        this.address_components = address_components;
    }

    public void setFormatted_address(String formatted_address) {
        this.formatted_address = formatted_address;
    }

    public void setTypes(List<String> types) {
        this.types = types;
    }
}
