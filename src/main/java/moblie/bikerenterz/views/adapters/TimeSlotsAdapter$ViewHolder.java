/*
 * Declares a RecyclerView row holder that is also its row's click listener; its click handler does
 * nothing.
 */
package moblie.bikerenterz.views.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class TimeSlotsAdapter$ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

  protected TimeSlotsAdapter$ViewHolder() {
    super(null);
  }

  @Override
  public void onClick(View view) {
  }
}
