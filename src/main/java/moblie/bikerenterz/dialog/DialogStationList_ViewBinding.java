/*
 * Connects a DialogStationList to its inflated layout. The constructor looks up the two date text
 * views, the station list and the cancel icon and stores them in the dialog's fields. unbind()
 * later sets those same fields back to null so the dialog stops referencing the views.
 */
package moblie.bikerenterz.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import moblie.bikerenterz.R;

public class DialogStationList_ViewBinding implements Unbinder {
  public DialogStationList target;

  public DialogStationList_ViewBinding(DialogStationList target, View source) {
    this.target = target;

    target.txt_from_date = Utils.findRequiredViewAsType(source, R.id.txt_from_date, "field 'txt_from_date'", TextView.class);
    target.txt_to_date = Utils.findRequiredViewAsType(source, R.id.txt_to_date, "field 'txt_to_date'", TextView.class);
    target.recyclerView_stations = Utils.findRequiredViewAsType(source, R.id.recyclerView_stations, "field 'recyclerView_stations'", RecyclerView.class);
    target.img_cancel = Utils.findRequiredViewAsType(source, R.id.img_cancel, "field 'img_cancel'", ImageView.class);
  }

  @Override
  public void unbind() {
    DialogStationList target = this.target;
    // A second unbind() call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_from_date = null;
    target.txt_to_date = null;
    target.recyclerView_stations = null;
    target.img_cancel = null;
  }
}
