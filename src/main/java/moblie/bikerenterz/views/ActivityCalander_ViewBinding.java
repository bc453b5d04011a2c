/*
 * Binds the seven views of the calendar screen into ActivityCalander's fields and clears them
 * again, in the same order as the other binding classes: constructor first, then one unbind, with
 * a second unbind throwing.
 */
package moblie.bikerenterz.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import moblie.bikerenterz.R;

/**
 * Binds ActivityCalander's @BindView fields to their views by id, and clears them on unbind.
 */
public class ActivityCalander_ViewBinding implements Unbinder {
  public ActivityCalander target;

  public ActivityCalander_ViewBinding(final ActivityCalander target, View source) {
    this.target = target;

    // Most fields here are named apart from their ids, for example mMaterialCalendarView for
    // calendarView; the id decides which view is found, and the field decides only where it is
    // stored.
    target.mMaterialCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mMaterialCalendarView'", MaterialCalendarView.class);
    // btn_cancel and btn_done must be LinearLayouts in this layout; a Button under either id fails
    // the cast when the screen binds.
    target.mBtnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'mBtnCancel'", LinearLayout.class);
    target.mBtnDone = Utils.findRequiredViewAsType(source, R.id.btn_done, "field 'mBtnDone'", LinearLayout.class);
    target.mListViewSlots = Utils.findRequiredViewAsType(source, R.id.list_view_slots, "field 'mListViewSlots'", ListView.class);
    target.mDateType = Utils.findRequiredViewAsType(source, R.id.date_type, "field 'mDateType'", TextView.class);
    target.linear_progress_wave = Utils.findRequiredViewAsType(source, R.id.linear_progress_wave, "field 'linear_progress_wave'", LinearLayout.class);
    target.relative_list_time_slots = Utils.findRequiredViewAsType(source, R.id.relative_list_time_slots, "field 'relative_list_time_slots'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ActivityCalander target = this.target;
    // Null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMaterialCalendarView = null;
    target.mBtnCancel = null;
    target.mBtnDone = null;
    target.mListViewSlots = null;
    target.mDateType = null;
    target.linear_progress_wave = null;
    target.relative_list_time_slots = null;
  }
}
