/*
 * Looks up the required txt_duration TextView in a row view for a TimeSlotsAdapter$ViewHolder.
 * findRequiredViewAsType throws if that view is missing or is of another type.
 */
package moblie.bikerenterz.views.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TimeSlotsAdapter$ViewHolder_ViewBinding implements Unbinder {
  public TimeSlotsAdapter$ViewHolder_ViewBinding(TimeSlotsAdapter$ViewHolder target, View source) {
    TextView durationText = Utils.findRequiredViewAsType(source, 2131363088, "field 'txt_duration'", TextView.class);
    throw null;
  }

  @Override
  public void unbind() {
  }
}
