/*
 * Connects a DialogFragmentCalendar to the ten views of its calendar layout and later releases
 * them. The constructor fills each public view field from the given root view. unbind clears the
 * same fields, so the fragment holds no views after its layout is gone.
 */
package moblie.bikerenterz.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import moblie.bikerenterz.R;

public class DialogFragmentCalendar_ViewBinding implements Unbinder {
  public DialogFragmentCalendar target;

  /**
   * Every lookup is required: a missing id or a view of another class throws at once with a
   * message naming the field. A layout change that drops one of these ids therefore breaks the
   * dialog at bind time rather than later.
   */
  public DialogFragmentCalendar_ViewBinding(DialogFragmentCalendar target, View source) {
    this.target = target;

    target.mMaterialCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mMaterialCalendarView'", MaterialCalendarView.class);
    target.recyclerView_timeSlots = Utils.findRequiredViewAsType(source, R.id.recyclerView_timeSlots, "field 'recyclerView_timeSlots'", RecyclerView.class);
    target.linear_loading = Utils.findRequiredViewAsType(source, R.id.linear_loading, "field 'linear_loading'", LinearLayout.class);
    target.linear_start_date = Utils.findRequiredViewAsType(source, R.id.linear_start_date, "field 'linear_start_date'", LinearLayout.class);
    target.txt_from_date = Utils.findRequiredViewAsType(source, R.id.txt_from_date, "field 'txt_from_date'", TextView.class);
    target.linear_end_date = Utils.findRequiredViewAsType(source, R.id.linear_end_date, "field 'linear_end_date'", LinearLayout.class);
    target.txt_to_date = Utils.findRequiredViewAsType(source, R.id.txt_to_date, "field 'txt_to_date'", TextView.class);
    target.btn_done = Utils.findRequiredViewAsType(source, R.id.btn_done, "field 'btn_done'", LinearLayout.class);
    target.btn_cancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btn_cancel'", LinearLayout.class);
    target.txt_done = Utils.findRequiredViewAsType(source, R.id.txt_done, "field 'txt_done'", TextView.class);
  }

  @Override
  public void unbind() {
    DialogFragmentCalendar target = this.target;
    // A second call finds target already cleared and throws, so each binding may be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMaterialCalendarView = null;
    target.recyclerView_timeSlots = null;
    target.linear_loading = null;
    target.linear_start_date = null;
    target.txt_from_date = null;
    target.linear_end_date = null;
    target.txt_to_date = null;
    target.btn_done = null;
    target.btn_cancel = null;
    target.txt_done = null;
  }
}
