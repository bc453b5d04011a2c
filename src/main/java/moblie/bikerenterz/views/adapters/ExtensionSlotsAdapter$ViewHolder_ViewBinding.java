/*
 * Binds the two annotated fields of ExtensionSlotsAdapter.ViewHolder, the duration text and the
 * slot layout, from a row and clears them on unbind, which throws if called a second time.
 */
package moblie.bikerenterz.views.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import moblie.bikerenterz.R;

public class ExtensionSlotsAdapter$ViewHolder_ViewBinding implements Unbinder {
    public ExtensionSlotsAdapter.ViewHolder target;

    public ExtensionSlotsAdapter$ViewHolder_ViewBinding(ExtensionSlotsAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup fails with the quoted field name if the id is absent from the row or has the
        // wrong view type.
        target.txt_duration = Utils.findRequiredViewAsType(source, R.id.duration_text, "field 'txt_duration'", TextView.class);
        target.linear_slots = Utils.findRequiredViewAsType(source, R.id.linear_slots, "field 'linear_slots'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ExtensionSlotsAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txt_duration = null;
        target.linear_slots = null;
    }
}
