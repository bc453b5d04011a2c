/*
 * Attaches the three row views of a StationAddressAdapter.ViewHolder, looked up by numeric id in a
 * row view, and clears them again in unbind. Construction must come first. unbind nulls the fields
 * and the stored holder, and a second unbind on the same object throws IllegalStateException.
 */
package moblie.bikerenterz.views.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class StationAddressAdapter$ViewHolder_ViewBinding implements Unbinder {
  public StationAddressAdapter.ViewHolder holder;

  public StationAddressAdapter$ViewHolder_ViewBinding(StationAddressAdapter.ViewHolder holder, View source) {

    this.holder = holder;

    holder.txt_station_name = Utils.findRequiredViewAsType(source, 2131363269, "field 'txt_station_name'", TextView.class);

    holder.txt_station_address = Utils.findRequiredViewAsType(source, 2131363267, "field 'txt_station_address'", TextView.class);

    holder.lnr_station_location = Utils.findRequiredViewAsType(source, 2131362566, "field 'lnr_station_location'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null holder here means unbind has already run for this binding.
    StationAddressAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.txt_station_name = null;
    holder.txt_station_address = null;
    holder.lnr_station_location = null;
  }
}
