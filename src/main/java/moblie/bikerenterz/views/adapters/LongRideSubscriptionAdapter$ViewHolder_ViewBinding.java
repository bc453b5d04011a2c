package moblie.bikerenterz.views.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import moblie.bikerenterz.R;

public class LongRideSubscriptionAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Throwing null raises a NullPointerException, so this constructor never returns and no
     * instance exists to unbind.
     */
    public LongRideSubscriptionAdapter$ViewHolder_ViewBinding(LongRideSubscriptionAdapter$ViewHolder target, View source) {
        TextView textView;
        textView = Utils.findRequiredViewAsType(source, R.id.txt_duration, "field 'txt_duration'", TextView.class);
        // The holder has no field to receive the view, so binding always fails here
        throw null;
    }

    @Override
    public void unbind() {
    }
}
