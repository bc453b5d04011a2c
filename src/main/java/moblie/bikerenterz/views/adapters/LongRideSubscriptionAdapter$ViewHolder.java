/*
 * A view holder type with no fields and a click handler that does nothing; it passes no item view
 * of its own.
 */
package moblie.bikerenterz.views.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class LongRideSubscriptionAdapter$ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    protected LongRideSubscriptionAdapter$ViewHolder() {
        super(null);
    }

    @Override
    public void onClick(View v) {

    }
}
