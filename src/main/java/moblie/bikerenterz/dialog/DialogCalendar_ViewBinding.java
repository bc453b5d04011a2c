/*
 * Binds a DialogCalendar by looking up its calendarView by id as a MaterialCalendarView; the
 * lookup fails with an exception naming mMaterialCalendarView if that view is missing.
 */
package moblie.bikerenterz.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import moblie.bikerenterz.R;

public class DialogCalendar_ViewBinding implements Unbinder {
  public DialogCalendar_ViewBinding(DialogCalendar target, View source) {
    MaterialCalendarView calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mMaterialCalendarView'", MaterialCalendarView.class);
    throw null;
  }

  @Override
  public void unbind() {
    throw null;
  }
}
