/*
 * Shows the reschedule entries of one booking in a vertical list. onCreate inflates the layout and
 * binds the toolbar, title and RecyclerView. It then reads a BookingHistory serialized under the
 * key "BookingHistory" inside the Intent's "bundle" extra and hands that booking's extension log
 * to ShowExtensionDetailsAdapter. The caller must supply both the bundle and the entry, and the
 * only menu action handled is the toolbar's home button.
 */
package moblie.bikerenterz.views;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import moblie.bikerenterz.BaseActivity;
import moblie.bikerenterz.R;
import moblie.bikerenterz.model.BookingHistory;
import moblie.bikerenterz.views.adapters.ShowExtensionDetailsAdapter;

public class BookingExtensionActivity extends BaseActivity {

  @BindView(R.id.toolbar)
  public Toolbar toolbar;

  @BindView(R.id.toolbar_title)
  public TextView toolbar_title;

  @BindView(R.id.recyclerList)
  public RecyclerView recyclerList;

  public BookingHistory bookingHistory = null;
  public ShowExtensionDetailsAdapter extensionAdapter = null;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_booking_extension);
    // Binding must follow setContentView, because the views are looked up in the content that was
    // just set.
    ButterKnife.bind(this);
    Bundle bundle = getIntent().getBundleExtra("bundle");
    toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.color_white));

    setSupportActionBar(toolbar);
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      getSupportActionBar().setDisplayShowHomeEnabled(true);
      getSupportActionBar().setDisplayShowTitleEnabled(false);

      // The title text is set only when an action bar exists; the toolbar's own title display is
      // switched off so that this TextView shows instead.
      toolbar_title.setText("Reschedules");
    }

    bookingHistory = (BookingHistory) bundle.getSerializable("BookingHistory");

    recyclerList.setHasFixedSize(true);
    recyclerList.setLayoutManager(new LinearLayoutManager(this));
    recyclerList.setItemAnimator(new DefaultItemAnimator());

    // With no extension log, no adapter is set and the list stays empty.
    if (bookingHistory.getBookingExtensionLog() != null) {
      extensionAdapter =
          new ShowExtensionDetailsAdapter(BookingExtensionActivity.this, bookingHistory.getBookingExtensionLog());

      extensionAdapter.notifyDataSetChanged();
      recyclerList.setAdapter(extensionAdapter);
    }
  }

  /**
   * Returns true for every item, marking it consumed; only the home (up) arrow finishes the
   * activity.
   */
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      finish();
    }
    return true;
  }
}
