/*
 * Lists either the sharing history or the extension history of one ride in a vertical
 * RecyclerView. onCreate reads the ride from the "share_rides" parcelable extra and the mode from
 * the "type" string extra, then picks the matching adapter and title. It also sets up the toolbar
 * with an up arrow and colours the status bar on Lollipop and later. Tapping up finishes the
 * screen.
 */
package moblie.bikerenterz.smart_commute;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import moblie.bikerenterz.BaseActivity;
import moblie.bikerenterz.R;
import moblie.bikerenterz.model.SmartRideHistoryResponse;
import moblie.bikerenterz.views.adapters.ExtendRideAdapter;
import moblie.bikerenterz.views.adapters.ShareRideAdapter;

public class ActivityShareRideHistory extends BaseActivity{

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.recyclerView_rides)
    public RecyclerView recyclerView_rides;
    @BindView(R.id.toolbar_title)
    public TextView toolbar_title;

    /**
     * Read once from the intent in onCreate; both adapters are built from lists inside it.
     */
    public SmartRideHistoryResponse.SmartRideData.RideListData rideListData;
    /**
     * Only one of the two adapters is created per screen, depending on the type extra, and the
     * other stays null.
     */
    public ShareRideAdapter shareAdapter;
    public ExtendRideAdapter extendAdapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_ride);
        ButterKnife.bind(this);

        rideListData = getIntent().getParcelableExtra("share_rides");
        // The screen expects the "share_rides" extra to be present with a shared-rides list, since
        // these log calls read its order id and list size right away.
        Log.e("rideListData",rideListData.getOrderId());
        Log.e("rideListData",""+rideListData.getSharedRides().size());
        recyclerView_rides.setHasFixedSize(true);
        recyclerView_rides.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        // The match ignores case, so "share" or "SHARE" shows the sharing list; any other value
        // shows rideListData.getExtensions() instead.
        if(getIntent().getStringExtra("type").equalsIgnoreCase("share")) {
            shareAdapter = new ShareRideAdapter(getApplicationContext(), rideListData.getSharedRides());
            recyclerView_rides.setAdapter(shareAdapter);
            toolbar.setTitle("Sharing History");
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                // With the built-in title hidden, the visible heading comes from toolbar_title,
                // and the earlier toolbar.setTitle text is not displayed.
                getSupportActionBar().setDisplayShowTitleEnabled(false);
                toolbar_title.setText("Sharing History");
            }
        }else{
            extendAdapter = new ExtendRideAdapter(getApplicationContext(), rideListData.getExtensions());
            recyclerView_rides.setAdapter(extendAdapter);
            toolbar.setTitle("Extension History");
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayShowTitleEnabled(false);
                toolbar_title.setText("Extension History");
            }
        }
        // setStatusBarColor exists from Lollipop on, and it only takes effect when
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set and FLAG_TRANSLUCENT_STATUS is cleared. That is
        // why the two flag calls come first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // clear FLAG_TRANSLUCENT_STATUS flag:
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // finally change the color
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(ActivityShareRideHistory.this,R.color.black_updated));
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // app icon in action bar clicked; goto parent activity.
                finish();
                break;
        }
        // Every menu item is reported as handled, including items other than home, which do
        // nothing.
        return true;
    }
}
