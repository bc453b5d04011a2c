/*
 * Lets the rider pick a destination parking station. It shows the pickup address from the
 * launching intent, asks ParkingStationService for stations near the pickup coordinates, and lists
 * them in a RecyclerView that is filtered as the user types into the destination field. A request
 * flows from requestParkingStations through the service to onStationsLoaded or onRequestFailed. A
 * progress dialog is shown before the call and dismissed in each outcome and in onPause. The
 * stations list and stationAdapter are filled in the same step, so a non-empty list means an
 * adapter exists for filtering.
 */
package moblie.bikerenterz.smart_commute;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import moblie.bikerenterz.BaseActivity;
import moblie.bikerenterz.R;
import moblie.bikerenterz.model.ParkingStations;
import moblie.bikerenterz.model.ParkingStationsResponse;
import moblie.bikerenterz.services.ParkingStationService;
import moblie.bikerenterz.smart_commute.smartListener.SmartCallbackMethods;
import moblie.bikerenterz.utils.AppUtils;
import moblie.bikerenterz.views.adapters.StationAddressAdapter;

public class ActivityAddressFinder extends BaseActivity implements View.OnClickListener, ParkingStationService.ParkingStationListener {

    private Context context;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.img_menu)
    ImageView img_menu;
    @BindView(R.id.lnr_station_address)
    LinearLayout lnr_station_address;
    @BindView(R.id.address_recycler_view)
    RecyclerView address_recycler_view;
    @BindView(R.id.ed_to_address)
    EditText ed_to_address;
    @BindView(R.id.txt_from_address)
    TextView txt_from_address;
    /**
     * Pickup coordinates are read once from the intent and reused for every retry of the station
     * request.
     */
    private  double pickupLat,pickupLng;
    private String userAddress;
    private ParkingStationService stationService;
    private StationAddressAdapter stationAdapter;
    /**
     * Holds the last successfully loaded stations; only its size is read, as the sign that
     * stationAdapter has been created.
     */
    private List<ParkingStations> stations = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_finder);
        ButterKnife.bind(this);
        context = this;
        init();
    }

    public void init() {
        if (getIntent() != null) {
           // A missing extra falls back to 0, so the station request is then made for coordinates
           // 0,0.
           pickupLat = getIntent().getDoubleExtra("pickupLat", 0);
           pickupLng = getIntent().getDoubleExtra("pickupLng", 0);
           userAddress =  getIntent().getStringExtra("user_address");
            AppUtils.log("LatLang","Address: "+pickupLat+","+pickupLng+","+userAddress);
            txt_from_address.setText(userAddress);
            // The station request is only made when an intent is present, but the back button and
            // text watcher below are wired either way.
            requestParkingStations();


        }
        img_menu.setVisibility(View.GONE);
        img_back.setVisibility(View.VISIBLE);

        img_back.setOnClickListener(this);

        address_recycler_view.setHasFixedSize(true);
        address_recycler_view.setLayoutManager(new LinearLayoutManager(context));
        ed_to_address.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Filter the loaded stations by the typed destination text
                if (stations.size() > 0) {

                    // This runs after every edit, deletions included, and passes the whole current
                    // text. stationAdapter is non-null here because stations only becomes
                    // non-empty in onStationsLoaded, which assigns the adapter in the same block.
                    stationAdapter.filter(ed_to_address.getText().toString());
                } else {
                    // With no stations loaded, any edit shows the network error instead of
                    // filtering.
                    AppUtils.showMessage(lnr_station_address, context.getString(R.string.error_network));
                }


            }


        });

    }


    @Override
    public void onBackPressed() {
        // Resets the shared SmartCallbackMethods callback to null before the normal back
        // navigation runs.
        SmartCallbackMethods.getInstance().setCallback(null);
        super.onBackPressed();

    }


    @Override
    public void onClick(View view) {
        if(view.getId()==R.id.img_back){
            onBackPressed();
        }

    }

    @Override
    public void onRequestFailed(Throwable t) {
        AppUtils.dismissProgressDialog(progressDialog);
        AppUtils.showMessageWithAction(lnr_station_address, "Check your internet connection", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A retry reruns the whole request, which shows the progress dialog again and
                // creates a fresh service.
                requestParkingStations();
            }
        });
    }

    @Override
    public void onStationsLoaded(ParkingStationsResponse stationsResponse) {
        AppUtils.dismissProgressDialog(progressDialog);
        if(stationsResponse!=null) {
            // An errorCode of 0 marks success; any other value shows the server's errorMessage in
            // an alert with no follow-up action.
            if (stationsResponse.getErrorCode() == 0) {
                // A successful response with a null station list leaves the previous list and
                // adapter untouched.
                if (stationsResponse.getData().getParkingStations() != null) {
                    stations.clear();
                    stations.addAll(stationsResponse.getData().getParkingStations());
                    // Each successful load, such as one after a retry, builds a new adapter that
                    // replaces the earlier one.
                    stationAdapter = new StationAddressAdapter(context, stationsResponse.getData().getParkingStations());
                    address_recycler_view.setAdapter(stationAdapter);
                }
            } else {
                AppUtils.showAlertDialog(this, getString(R.string.error), stationsResponse.getErrorMessage(), getString(R.string.ok_button), null);
            }
        }else {
            // A null response is treated as fatal, because dismissing this alert finishes the
            // activity.
            AppUtils.showAlertDialog(context, getString(R.string.error), getString(R.string.error_default), getString(R.string.ok_button), new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    finish();
                }
            });
        }
    }

    public void requestParkingStations() {
        // Without connectivity, no dialog is shown and no service is created; only a
        // snackbar-style message appears.
        if (AppUtils.isNetworkAvailable(context)) {
            AppUtils.showProgressDialog(progressDialog, "");
            // A new service is made per call, with this activity as listener, so the outcome
            // arrives in onStationsLoaded or onRequestFailed.
            stationService = new ParkingStationService(context, this);
            stationService.fetchParkingStations(pickupLat,pickupLng);
        } else
            AppUtils.showMessage(lnr_station_address, context.getString(R.string.error_network));
    }

    @Override
    public void onPause() {
        super.onPause();

        try {
            // stationService is null when no request was started, for example when offline, so the
            // check skips cancelling in that case.
            if (stationService != null) {
                stationService.cancelRequest();
                stationService = null;
            }


        }catch (Exception e){
            e.printStackTrace();
        }
        // This sits outside the try so the dialog is closed even if cancelling throws.
        AppUtils.dismissProgressDialog(progressDialog);

    }
}
