/*
 * Shows the filter screen with three lists, for vehicle type, model and manufacturer, and keeps
 * the chosen values in three static lists. setupRecyclerViews gives each list a new layout manager
 * and a new adapter; the cancel and clear buttons empty all three selection lists and call it
 * again to redraw. Done stores a refresh marker in shared preferences and closes the screen, while
 * the toolbar up button and the back key close it without touching the selections.
 */
package moblie.bikerenterz.views;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import moblie.bikerenterz.AnalyticsTrackers;
import moblie.bikerenterz.BaseActivity;
import moblie.bikerenterz.BikeRenterzApplicationClass;
import moblie.bikerenterz.R;
import moblie.bikerenterz.persistance.ManageSharedPreferences;
import moblie.bikerenterz.views.adapters.FilterAdapterVehicleManufacture;
import moblie.bikerenterz.views.adapters.FilterAdapterVehicleModel;
import moblie.bikerenterz.views.adapters.FilterAdapterVehicleType;

/*
*
* This activity handles complete logic of filter screen*/
public class FilterActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.toolbar_title)
    public TextView toolbar_title;

    @BindView(R.id.recyclerview_vehicle_type)
    public RecyclerView recyclerview_vehicle_type;

    @BindView(R.id.recyclerview_model)
    public RecyclerView recyclerview_model;

    @BindView(R.id.recyclerview_manufacture)
    public RecyclerView recyclerview_manufacture;

    @BindView(R.id.linear_cancel)
    public LinearLayout linear_cancel;

    @BindView(R.id.linear_done)
    public LinearLayout linear_done;

    @BindView(R.id.toolbar_clear_filter)
    public TextView toolbar_clear_filter;

    public FilterAdapterVehicleType vehicleTypeAdapter;  //adapter for vehicle type list
    public FilterAdapterVehicleModel modelAdapter;
    public FilterAdapterVehicleManufacture manufactureAdapter;

    /**
     * These are static, so the selections outlive this activity and carry over between visits
     * until cancel or clear empties them.
     */
    public static ArrayList<String> selectedVehicleTypes = new ArrayList<>();
    public static ArrayList<String> selectedModels = new ArrayList<>();
    public static ArrayList<String> selectedManufactures = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);

        // Sends a screen-view event through the application context before any views are bound.
        AnalyticsTrackers.getOrInitialize(BikeRenterzApplicationClass.getAppContext()).
                sendScreenView("FilterScreenn");

        ButterKnife.bind(this);

        // The toolbar is installed as the action bar first, so the null check below can find it.
        setSupportActionBar(toolbar);

        /*
        * Enable header back button to allow user to go back to previous screen*/
        if(getSupportActionBar()!=null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            toolbar.setTitle("");
        }

        // Must run after ButterKnife.bind, because it uses the bound recycler views.
        setupRecyclerViews();


        /*
        * Set click listeners*/
        linear_cancel.setOnClickListener(this);
        linear_done.setOnClickListener(this);
        toolbar_clear_filter.setOnClickListener(this);
    }

    /*
    * Setup linear layout managers and adapters for the 3 recycler views used on this screen*/
    public final void setupRecyclerViews(){

        // use a linear layout manager
        recyclerview_vehicle_type.setHasFixedSize(true);
        recyclerview_vehicle_type.setNestedScrollingEnabled(false);
        // A layout manager can belong to only one RecyclerView, so each list gets its own new
        // LinearLayoutManager on every call.
        recyclerview_vehicle_type.setLayoutManager(new LinearLayoutManager(this));

        recyclerview_model.setHasFixedSize(true);
        recyclerview_model.setNestedScrollingEnabled(false);
        recyclerview_model.setLayoutManager(new LinearLayoutManager(this));

        recyclerview_manufacture.setHasFixedSize(true);
        recyclerview_manufacture.setNestedScrollingEnabled(false);
        recyclerview_manufacture.setLayoutManager(new LinearLayoutManager(this));


        // New adapters replace the old ones on every call; this is how cancel and clear redraw the
        // lists after emptying the selections.
        vehicleTypeAdapter = new FilterAdapterVehicleType(this);
        modelAdapter = new FilterAdapterVehicleModel (this);
        manufactureAdapter = new FilterAdapterVehicleManufacture(this);

        vehicleTypeAdapter.notifyDataSetChanged();
        recyclerview_vehicle_type.setAdapter(vehicleTypeAdapter);

        modelAdapter.notifyDataSetChanged();
        recyclerview_model.setAdapter(modelAdapter);

        manufactureAdapter.notifyDataSetChanged();
        recyclerview_manufacture.setAdapter(manufactureAdapter);

    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.linear_done:
                // Saves the text "refresh_bike" under the refreshBike key; the selections
                // themselves stay in the static lists.
                ManageSharedPreferences.getInstance().
                        saveText(getApplicationContext(), "refresh_bike", ManageSharedPreferences.refreshBike);
                finish();
                overridePendingTransition(R.anim.nothing_fade, R.anim.fade_out);
                break;
            case R.id.linear_cancel:
                // Cancel and clear do the same work: they empty all three selections and rebuild
                // the adapters, and neither closes the screen.
                selectedManufactures.clear();
                selectedModels.clear();
                selectedVehicleTypes.clear();
                setupRecyclerViews();
                break;

            case R.id.toolbar_clear_filter:
                selectedManufactures.clear();
                selectedModels.clear();
                selectedVehicleTypes.clear();
                setupRecyclerViews();
                break;

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.nothing_fade, R.anim.fade_out);
                break;
        }
        // Returns true for every menu item, not only home, so no item reaches the superclass
        // handler.
        return true;
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first; finish and the fade transition then make leaving
        // match the done and up paths.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.nothing_fade, R.anim.fade_out);
    }
}
