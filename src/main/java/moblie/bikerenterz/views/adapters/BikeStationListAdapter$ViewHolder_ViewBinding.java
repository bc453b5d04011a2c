/*
 * Fills the nine view fields of BikeStationListAdapter.ViewHolder from a row view by id, and
 * clears them again on unbind. ButterKnife.bind in the holder's constructor creates this object
 * with the holder and its row. Each lookup uses findRequiredViewAsType, which throws with the
 * quoted field name if the id is missing or the view has another type.
 */
package moblie.bikerenterz.views.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import moblie.bikerenterz.R;

public class BikeStationListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; unbind sets it to null to mark the bindings as cleared.
   */
  public BikeStationListAdapter.ViewHolder target;

  public BikeStationListAdapter$ViewHolder_ViewBinding(BikeStationListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.cardView_main = Utils.findRequiredViewAsType(source, R.id.cardView_main, "field 'cardView_main'", LinearLayout.class);
    target.cardView_sold_out = Utils.findRequiredViewAsType(source, R.id.cardView_sold_out, "field 'cardView_sold_out'", LinearLayout.class);
    target.BikeStationArea = Utils.findRequiredViewAsType(source, R.id.BikeStationArea, "field 'BikeStationArea'", TextView.class);
    target.txt_station_timing = Utils.findRequiredViewAsType(source, R.id.txt_station_timing, "field 'txt_station_timing'", TextView.class);
    target.BikeStationAddress = Utils.findRequiredViewAsType(source, R.id.BikeStationAddress, "field 'BikeStationAddress'", TextView.class);
    target.txt_bike_count = Utils.findRequiredViewAsType(source, R.id.txt_bike_count, "field 'txt_bike_count'", TextView.class);
    target.BikeStationAreaSoldOut = Utils.findRequiredViewAsType(source, R.id.BikeStationAreaSoldOut, "field 'BikeStationAreaSoldOut'", TextView.class);
    target.BikeStationAddressSoldOut = Utils.findRequiredViewAsType(source, R.id.BikeStationAddressSoldOut, "field 'BikeStationAddressSoldOut'", TextView.class);
    target.txt_next_available_date = Utils.findRequiredViewAsType(source, R.id.txt_next_available_date, "field 'txt_next_available_date'", TextView.class);
  }

  @Override
  public void unbind() {
    BikeStationListAdapter.ViewHolder target = this.target;
    // A second unbind throws here, so a double release is reported instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.cardView_main = null;
    target.cardView_sold_out = null;
    target.BikeStationArea = null;
    target.txt_station_timing = null;
    target.BikeStationAddress = null;
    target.txt_bike_count = null;
    target.BikeStationAreaSoldOut = null;
    target.BikeStationAddressSoldOut = null;
    target.txt_next_available_date = null;
  }
}
