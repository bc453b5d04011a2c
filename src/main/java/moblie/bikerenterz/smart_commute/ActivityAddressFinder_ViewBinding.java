/*
 * Connects ActivityAddressFinder's @BindView fields to views in a layout, and later releases them.
 * The constructor looks up each id in source and casts the view to its field's type. unbind then
 * nulls the same six fields and the target reference.
 */
package moblie.bikerenterz.smart_commute;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import moblie.bikerenterz.R;

public class ActivityAddressFinder_ViewBinding implements Unbinder {
  private ActivityAddressFinder target;

  public ActivityAddressFinder_ViewBinding(ActivityAddressFinder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is absent or the
    // view has another type. A layout missing any of these six views therefore stops binding here.
    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", ImageView.class);
    target.img_menu = Utils.findRequiredViewAsType(source, R.id.img_menu, "field 'img_menu'", ImageView.class);
    target.lnr_station_address = Utils.findRequiredViewAsType(source, R.id.lnr_station_address, "field 'lnr_station_address'", LinearLayout.class);
    target.address_recycler_view = Utils.findRequiredViewAsType(source, R.id.address_recycler_view, "field 'address_recycler_view'", RecyclerView.class);
    target.ed_to_address = Utils.findRequiredViewAsType(source, R.id.ed_to_address, "field 'ed_to_address'", EditText.class);
    target.txt_from_address = Utils.findRequiredViewAsType(source, R.id.txt_from_address, "field 'txt_from_address'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityAddressFinder target = this.target;
    // target is cleared before the fields, so a second unbind call throws instead of silently
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_back = null;
    target.img_menu = null;
    target.lnr_station_address = null;
    target.address_recycler_view = null;
    target.ed_to_address = null;
    target.txt_from_address = null;
  }
}
