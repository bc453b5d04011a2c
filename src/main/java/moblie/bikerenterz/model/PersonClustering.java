/*
 * Holds a fixed map marker: a coordinate, an icon value and a title, all set once by the
 * constructor.
 */
package moblie.bikerenterz.model;

import com.google.android.gms.maps.model.LatLng;

public class PersonClustering {
    private double latitude;
    private double longitude;
    public final int markerIcon;
    public final String title;

    public PersonClustering(double latitude, double longitude, int markerIcon, String title) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.markerIcon = markerIcon;
        this.title = title;
    }

    /**
     * Builds a new LatLng on each call. The coordinates have no setters, so the position never
     * changes after construction.
     */
    public LatLng getPosition() {

        return new LatLng(latitude, longitude);
    }

    /**
     * Always returns null because no snippet text is stored.
     */
    public String getSnippet() {
        return null;
    }

    public String getTitle() {
        return title;
    }
}
