/*
 * Callbacks for a long date range, a data request, and a received bike list.
 */
package moblie.bikerenterz.interfaces;

import moblie.bikerenterz.model.BikeListModel;

public interface OnStationDataSend {
    void onDateRangeSelected(long fromDate, long toDate);

    void onStationDataRequested();

    void onBikeListReceived(BikeListModel bikes);
}
