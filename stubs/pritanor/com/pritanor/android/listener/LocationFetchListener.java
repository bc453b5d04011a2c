// Stand-in for the push and marketing SDK's location listener (not served by any registry): the callbacks of LocationFetcher.
package com.pritanor.android.listener;

import android.location.Location;

/**
 * Receives the result of a location fetch.
 */
public interface LocationFetchListener {

    void onLocationFetchSuccess(Location location);

    void onLocationFetchFailed(Exception exception);
}
