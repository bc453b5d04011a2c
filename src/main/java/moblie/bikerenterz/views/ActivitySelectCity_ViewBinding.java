/*
 * Looks up each view that ActivitySelectCity marks with @BindView from a root view, assigns it to
 * the matching field, and nulls those fields again on unbind.
 */
package moblie.bikerenterz.views;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import moblie.bikerenterz.R;
import moblie.bikerenterz.utils.SoftKeyboardHandledLinearLayout;

public class ActivitySelectCity_ViewBinding implements Unbinder {
  public ActivitySelectCity target;

  /**
   * Every lookup is required: a missing id or a view of another type makes findRequiredViewAsType
   * throw, with the field named in the message.
   */
  public ActivitySelectCity_ViewBinding(ActivitySelectCity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.recycleview_cities = Utils.findRequiredViewAsType(source, R.id.recycleview_cities, "field 'recycleview_cities'", RecyclerView.class);
    target.edt_select_city = Utils.findRequiredViewAsType(source, R.id.edt_select_city, "field 'edt_select_city'", EditText.class);
    target.txt_selected_city_name = Utils.findRequiredViewAsType(source, R.id.txt_selected_city_name, "field 'txt_selected_city_name'", TextView.class);
    target.linear_main_select_city = Utils.findRequiredViewAsType(source, R.id.linear_main_select_city, "field 'linear_main_select_city'", SoftKeyboardHandledLinearLayout.class);
    target.relative_main_city_name_header = Utils.findRequiredViewAsType(source, R.id.relative_main_city_name_header, "field 'relative_main_city_name_header'", RelativeLayout.class);
    target.relative_city_name_header = Utils.findRequiredViewAsType(source, R.id.relative_city_name_header, "field 'relative_city_name_header'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ActivitySelectCity target = this.target;
    // Unbinding works once; a second call throws. Clearing target first releases the binding's
    // hold on the activity, and each view field is then set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbar_title = null;
    target.recycleview_cities = null;
    target.edt_select_city = null;
    target.txt_selected_city_name = null;
    target.linear_main_select_city = null;
    target.relative_main_city_name_header = null;
    target.relative_city_name_header = null;
  }
}
