/*
 * Wraps the list of available bikes: the list starts empty, the getter returns the live list, and
 * the setter assigns the caller's list as is, so later changes through either reference show up in
 * both.
 */
package moblie.bikerenterz.model;

import java.util.ArrayList;
import java.util.List;

public class CheckBikesResponseData {

    private List<BikesAvalableList> bikesAvalableList = new ArrayList<>();

    public List<BikesAvalableList> getBikesAvalableList() {
        return bikesAvalableList;
    }

    public void setBikesAvalableList(List<BikesAvalableList> bikesAvalableList) {
        this.bikesAvalableList = bikesAvalableList;
    }
}
