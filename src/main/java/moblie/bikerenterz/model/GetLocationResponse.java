/*
 * Holds a list of LocationResultsList entries under results. The list is null until setResults is
 * called.
 */
package moblie.bikerenterz.model;

import java.util.List;

public class GetLocationResponse {

    private List<LocationResultsList> results;

    public List<LocationResultsList> getResults() {
        return results;
    }

    public void setResults(List<LocationResultsList> results) {
        this.results = results;
    }
}
