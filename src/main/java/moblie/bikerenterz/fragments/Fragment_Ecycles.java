package moblie.bikerenterz.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.ResultReceiver;
import android.view.Gravity;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import moblie.bikerenterz.BaseFragment;
import moblie.bikerenterz.BikeRenterzApplicationClass;
import moblie.bikerenterz.R;
import moblie.bikerenterz.bluetooth.HorseShoeBluetoothLowService;
import moblie.bikerenterz.fragments.ecycle.home.EcycleHomeTopFragment;
import moblie.bikerenterz.home_map.CustomMapView;
import moblie.bikerenterz.interfaces.SendMessageToActivity;
import moblie.bikerenterz.model.AddOnnData;
import moblie.bikerenterz.model.CancelSmartBikeResponse;
import moblie.bikerenterz.model.CheckAndStartRideRequest;
import moblie.bikerenterz.model.CheckAndStartRideResponse;
import moblie.bikerenterz.model.EndRideRequest;
import moblie.bikerenterz.model.EndRideResponse;
import moblie.bikerenterz.model.GetAssetDetailsResponse;
import moblie.bikerenterz.model.GetNearByVehicleResponse;
import moblie.bikerenterz.model.GetNearParkingStationRequest;
import moblie.bikerenterz.model.GetNearParkingStationResponse;
import moblie.bikerenterz.model.GetSubscriptionDetailsRequest;
import moblie.bikerenterz.model.ParkingAreas;
import moblie.bikerenterz.model.ParkingStations;
import moblie.bikerenterz.model.ParkingZone;
import moblie.bikerenterz.model.ReserveSmartBikeResponse;
import moblie.bikerenterz.model.SaveLockUnlockRequest;
import moblie.bikerenterz.model.SaveLockUnlockResponse;
import moblie.bikerenterz.model.SecretkeyResponse;
import moblie.bikerenterz.model.ShareRidePriceResponse;
import moblie.bikerenterz.model.ShareRideResponse;
import moblie.bikerenterz.model.SignInResponseData;
import moblie.bikerenterz.model.SmartCancelRideRequest;
import moblie.bikerenterz.model.SmartRideDetailsData;
import moblie.bikerenterz.model.SmartRideDetailsResponse;
import moblie.bikerenterz.model.SmartRideGetRidePlansResponse;
import moblie.bikerenterz.model.SmartRideGetUserStatusResponse;
import moblie.bikerenterz.model.SmartRideUserStatusData;
import moblie.bikerenterz.model.SubscriptionDetailsData;
import moblie.bikerenterz.model.SubscriptionDetailsResponse;
import moblie.bikerenterz.model.UpdateAccessHourRequest;
import moblie.bikerenterz.model.UpdateAccessHourResponse;
import moblie.bikerenterz.mvvm.ApiResponse;
import moblie.bikerenterz.mvvm.MainViewModel;
import moblie.bikerenterz.mvvm.ViewModelFactory;
import moblie.bikerenterz.persistance.ManageSharedPreferences;
import moblie.bikerenterz.services.FetchAddressIntentService;
import moblie.bikerenterz.services.ShareRideService;
import moblie.bikerenterz.smart_commute.ActivityAddressFinder;
import moblie.bikerenterz.smart_commute.ActivityRideSubscriptionNew;
import moblie.bikerenterz.smart_commute.ActivityScanQRCode;
import moblie.bikerenterz.smart_commute.EcycleReceiptScreen;
import moblie.bikerenterz.smart_commute.SmartEnumData;
import moblie.bikerenterz.smart_commute.smartListener.SmartCallbackMethods;
import moblie.bikerenterz.utils.AppUtils;
import moblie.bikerenterz.utils.CheckMacAddressService;
import moblie.bikerenterz.utils.TimeTrackkerService;
import moblie.bikerenterz.views.PaymentsScreen;
import moblie.bikerenterz.views.adapters.VehicleAtStationListAdapter;
import moblie.bikerenterz.views.kotlin.commuteConnected.ICEngine.ICERideStatusType;
import moblie.bikerenterz.views.kotlin.commuteConnected.ICEngine.ICEngineLayout;
import moblie.bikerenterz.views.kotlin.ecycles.LayoutConfirmAccessHours;
import moblie.bikerenterz.views.kotlin.ecycles.rideandsubscription.CommuteLayout;
import moblie.bikerenterz.views.kotlin.ecycles.rideandsubscription.CommuteRideType;
import moblie.bikerenterz.views.kotlin.ecycles.rideandsubscription.RideStatusType;
import moblie.bikerenterz.views.kotlin.ecycles.rideandsubscription.VehicleMotionState;
import moblie.bikerenterz.views.kotlin.ecycles.rideandsubscription.VehicleState;
import moblie.bikerenterz.views.kotlin.ecycles.rideandsubscription.bundling.BundleCommuteLayout;
import moblie.bikerenterz.views.kotlin.ecycles.rideandsubscription.sharing.ShareCommuteLayout;
import moblie.bikerenterz.views.kotlin.reportissue.ActivityReportIssue;

/**
 * The e-cycle tab. Without a ride it shows the e-cycles parked near the user, on a map or as a
 * list of the vehicles at one station, the parking areas, a scan-and-unlock button and a banner
 * for any outstanding amount. With a ride or a subscription going on it shows the ride panel
 * (CommuteLayout, BundleCommuteLayout for a super pack, ShareCommuteLayout for a shared ride, or
 * ICEngineLayout for an IC-engine bike's key) and drives the cycle's BLE lock.
 * Every reply comes back through one observer and is told apart by its response type.
 */
public class Fragment_Ecycles extends BaseFragment implements OnMapReadyCallback, GoogleMap.OnMarkerClickListener,
        VehicleAtStationListAdapter.OnVehicleSelectedListener, CommuteLayout.CommuteLayoutListener,
        BundleCommuteLayout.BundlingBikeLayoutListener, HorseShoeBluetoothLowService.BLEServiceCallback,
        SmartCallbackMethods.OnQRCodeResultListener, SmartCallbackMethods.OnSmartRideStartedListener,
        SmartCallbackMethods.onTimerStartListener, SmartCallbackMethods.ReportIssueListener,
        EcycleHomeTopFragment.EcycleHomeTopFragmentListener, SmartCallbackMethods.onStationSelectionListener,
        ShareRideService.ShareRideListener {

    /**
     * Request codes MainActivity hands on to this fragment: location permission and the location
     * settings dialog.
     */
    public static final int LOCATION_PERMISSION_REQUEST = 200;
    public static final int LOCATION_SETTINGS_REQUEST = 1000;

    public Context context;

    @BindView(R.id.vehicleAtStationList)
    public RecyclerView vehicleAtStationList;
    @BindView(R.id.vehicleListBG)
    public RelativeLayout vehicleListBG;
    @BindView(R.id.mapBG)
    public RelativeLayout mapBG;
    @BindView(R.id.commonCoordiantorLayout)
    public RelativeLayout commonCoordiantorLayout;
    @BindView(R.id.bundleCommuteLayout)
    public BundleCommuteLayout bundleCommuteLayout;
    @BindView(R.id.commuteLayout)
    public CommuteLayout commuteLayout;
    @BindView(R.id.bottom_sheet_cycle)
    public LinearLayout bottom_sheet_cycle;
    @BindView(R.id.linear_scan_unlock_map_list)
    public LinearLayout linear_scan_unlock_map_list;
    @BindView(R.id.linear_outstanding_amount)
    public LinearLayout linear_outstanding_amount;
    @BindView(R.id.btn_pay_outstanding)
    public Button btn_pay_outstanding;
    @BindView(R.id.txt_outstanding_amount)
    public TextView txt_outstanding_amount;
    @BindView(R.id.linear_dynamic_details)
    public LinearLayout linear_dynamic_details;
    @BindView(R.id.txt_outstanding_user_name)
    public TextView txt_outstanding_user_name;
    @BindView(R.id.bottom_sheet_ride_plans)
    public LinearLayout bottom_sheet_ride_plans;
    @BindView(R.id.relative_marker_bike_details)
    public RelativeLayout relative_marker_bike_details;
    @BindView(R.id.txt_distance)
    public TextView txt_distance;
    @BindView(R.id.txt_station_name)
    public TextView txt_station_name;
    @BindView(R.id.linear_direction)
    public LinearLayout linear_direction;

    public ViewModelFactory viewModelFactory;
    public MainViewModel viewModel;
    public ManageSharedPreferences preferences;

    public CustomMapView mapView;
    public EcycleHomeTopFragment homeTop;
    public GoogleMap googleMap;
    public BottomSheetBehavior<LinearLayout> cycleSheet;
    public BottomSheetBehavior<LinearLayout> ridePlansSheet;

    /**
     * Where the user is, or the chosen city's centre while no location is known.
     */
    public double userLatitude;
    public double userLongitude;

    /**
     * nearbyVehicles is the last reply as it came, nearest first. stations groups it by station id
     * in the same order; selectedStationId names the station the list and the station sheet show.
     */
    public List<ParkingZone> nearbyVehicles = new ArrayList<>();
    public Map<String, List<ParkingZone>> stations = new LinkedHashMap<>();
    public String selectedStationId;
    public List<ParkingAreas> parkingAreas = new ArrayList<>();

    /**
     * The vehicle the ride plans were asked for, and how it was chosen ("markerClick", "listClick"
     * or "qrScan"), handed on to ActivityRideSubscriptionNew with the plans.
     */
    public ParkingZone selectedVehicle;
    public String bookingType;

    /**
     * The rental window sent with the nearby search and the ride plans: from now, one hour.
     */
    public long rideStartMillis;
    public long rideWindowMillis = TimeUnit.HOURS.toMillis(1);

    public double outstandingAmount;
    public SmartRideUserStatusData userStatus;
    public SmartRideDetailsData currentRide;
    public SubscriptionDetailsData currentSubscription;
    /**
     * True while the subscription is a super pack; its rides show on the BundleCommuteLayout.
     */
    public boolean bundledSubscription;
    /**
     * True while the ride is shared (the user status names its share); it shows on the share panel.
     */
    public boolean sharedRide;
    /**
     * The panels that take no attributes from a layout are made in onCreateView.
     */
    public ShareCommuteLayout shareCommuteLayout;
    public ICEngineLayout icEngineLayout;
    /**
     * Where the key of an IC-engine bike's ride stands; READY_FOR_RETURN from the rider's asking
     * to end the ride until the key is back.
     */
    public ICERideStatusType keyStatus;

    /**
     * Lock state of the ride's cycle as the last lock or unlock left it.
     */
    public VehicleState vehicleState = VehicleState.LOCK;
    /**
     * The ride details carry no battery level: it comes from the ride's cycle's asset details.
     */
    public int batteryLevel;
    public HorseShoeBluetoothLowService bleService;
    public boolean bleBound;
    public boolean bleConnected;
    /**
     * The command waiting for the lock to connect or to answer.
     */
    public String pendingCommand;
    /**
     * The held ride whose cancellation countdown TimeTrackkerService runs.
     */
    public String timerOrderId;

    public final ServiceConnection bleConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            if (binder instanceof HorseShoeBluetoothLowService.LocalBinder) {
                bleService = ((HorseShoeBluetoothLowService.LocalBinder) binder).getService();
                if (bleService.initialize()) {
                    bleService.registerCallback(Fragment_Ecycles.this);
                    bleService.sendCommand(pendingCommand, false);
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            bleService = null;
            bleConnected = false;
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ecycles, container, false);
        context = getActivity();

        ButterKnife.bind(this, view);
        preferences = ManageSharedPreferences.getInstance();

        ((BikeRenterzApplicationClass) requireActivity().getApplication())
                .getAppComponent().injectFragmentEcycles(this);

        viewModel = ViewModelProviders
                .of(this, viewModelFactory)
                .get(MainViewModel.class);

        // Uses the view lifecycle, so no responses are handled after this view is destroyed.
        viewModel.getResponseLiveData().observe(getViewLifecycleOwner(), this::handleApiResponse);

        vehicleAtStationList.setHasFixedSize(true);
        vehicleAtStationList.setLayoutManager(new LinearLayoutManager(getActivity()));

        cycleSheet = BottomSheetBehavior.from(bottom_sheet_cycle);
        cycleSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
        ridePlansSheet = BottomSheetBehavior.from(bottom_sheet_ride_plans);
        ridePlansSheet.setState(BottomSheetBehavior.STATE_HIDDEN);

        // A tap on the station books at that station, Reserve holds its cycle; the arrow opens
        // directions to it.
        relative_marker_bike_details.setOnClickListener(v -> bookAtSelectedStation());
        view.findViewById(R.id.btn_reserve).setOnClickListener(v -> reserveAtSelectedStation());
        linear_direction.setOnClickListener(v -> openDirectionsToSelectedStation());

        commuteLayout.setListener(this);
        bundleCommuteLayout.setListener(this);
        shareCommuteLayout = addRidePanel((ViewGroup) view, new ShareCommuteLayout(context));
        shareCommuteLayout.setListener(new ShareCommuteLayout.ShareCommuteLayoutListener() {
            @Override
            public void onLockTapped() {
                onLock();
            }

            @Override
            public void onInfoTapped() {
                showRideInfo();
            }

            @Override
            public void onHelpTapped() {
                onHelpClick();
            }

            /**
             * Sent by the panel's report-issue row.
             */
            @Override
            public void onEndRideTapped() {
                onReportClick();
            }

            @Override
            public void onDetailsTapped() {
                connectVehicle();
            }

            /**
             * Sent by the main button while the cycle is unlocked ("Lock").
             */
            @Override
            public void onUnlockTapped() {
                onLock();
            }

            @Override
            public void onCardTapped() {
                showRideInfo();
            }

            @Override
            public void onSettingsTapped() {
                onHelpClick();
            }

            @Override
            public void onRideStartRequested() {
                onStartRide();
            }

            @Override
            public void onDisconnectedAction() {
                connectVehicle();
            }

            @Override
            public void onRideEndRequested() {
                onEndRide();
            }

            @Override
            public void onStartRideTapped() {
                onStartRide();
            }

            /**
             * Sent by the main button while the cycle is locked ("Unlock").
             */
            @Override
            public void onLockVehicleTapped() {
                onUnlock();
            }
        });
        icEngineLayout = addRidePanel((ViewGroup) view, new ICEngineLayout(context));
        icEngineLayout.setListener(new ICEngineLayout.ICEngineLayoutListener() {
            @Override
            public void onCollectKey() {
                saveLockState(VehicleState.UNLOCK);
            }

            @Override
            public void onKeyButton() {
                saveLockState(keyStatus == ICERideStatusType.READY_FOR_DELIVERY ? VehicleState.UNLOCK : VehicleState.LOCK);
            }

            /**
             * The ride ends once the key is back at the station.
             */
            @Override
            public void onEndRide() {
                keyStatus = ICERideStatusType.READY_FOR_RETURN;
                icEngineLayout.updateStatus(keyStatus, currentRide.getModelName());
            }
        });

        // The start city is the map's centre until a location arrives.
        userLatitude = Double.parseDouble(preferences.getString(context, ManageSharedPreferences.selectCityLatitude));
        userLongitude = Double.parseDouble(preferences.getString(context, ManageSharedPreferences.selectCityLongitude));

        setupMap(view, savedInstanceState);

        // The header on top of the map: the city and the destination search.
        homeTop = new EcycleHomeTopFragment();
        homeTop.setListener(this);
        getChildFragmentManager().beginTransaction().replace(R.id.ecycleHomeTop, homeTop).commit();

        SmartCallbackMethods.getInstance().setSmartRideStartedListener(this);
        SmartCallbackMethods.getInstance().setReportIssueListener(this);
        SmartCallbackMethods.getInstance().timerStartListener = this;

        // Hidden while another tab is home: MainActivity then asks for the location on the first
        // visit. As the home tab it is shown at once.
        if (!isHidden()) {
            checkLocationProvider("home");
        }
        AppUtils.logDebug("FragmentCheck", "oncreateView_Ecycles");
        return view;
    }

    /**
     * A ride panel at the bottom of the screen, above the map, as the layout places the others.
     */
    public final <T extends View> T addRidePanel(ViewGroup root, T panel) {
        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        panel.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        panel.setVisibility(View.GONE);
        root.addView(panel, root.indexOfChild(bundleCommuteLayout) + 1, params);
        return panel;
    }

    /**
     * The map view needs the fragment's lifecycle handed on. Pinches zoom around the map's centre;
     * holding the map hides the station sheet.
     */
    public final void setupMap(View view, Bundle savedInstanceState) {
        mapView = view.findViewById(R.id.ecycleMapView);
        mapView.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener());
        mapView.scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (googleMap != null) {
                    // A scale factor of 2 is one zoom level.
                    googleMap.moveCamera(CameraUpdateFactory.zoomBy((float) (Math.log(detector.getScaleFactor()) / Math.log(2))));
                }
                return true;
            }
        });
        mapView.pendingRunnable = () -> cycleSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap map) {
        googleMap = map;
        mapView.googleMap = map;
        googleMap.getUiSettings().setMapToolbarEnabled(false);
        googleMap.getUiSettings().setMyLocationButtonEnabled(false);
        googleMap.setOnMarkerClickListener(this);
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(userLatitude, userLongitude), 14f));
        drawMap();
    }

    /**
     * One marker per station, tagged with its id, and a circle per parking area. Does nothing
     * until the map is ready; onMapReady draws what has arrived by then.
     */
    public final void drawMap() {
        if (googleMap == null) {
            return;
        }
        googleMap.clear();
        for (Map.Entry<String, List<ParkingZone>> station : stations.entrySet()) {
            ParkingZone zone = station.getValue().get(0);
            Marker marker = googleMap.addMarker(new MarkerOptions()
                    .position(new LatLng(zone.getStationLat(), zone.getStationLng()))
                    .title(zone.getStationName())
                    .snippet(station.getValue().size() + " vehicles")
                    .icon(BitmapDescriptorFactory.fromBitmap(AppUtils.getBitmapFromDrawable(context, R.drawable.ics_station_selected, 0, false))));
            marker.setTag(station.getKey());
        }
        for (ParkingAreas area : parkingAreas) {
            if (area.getGeometry() != null && area.getGeometry().getCoordinates().size() > 1) {
                googleMap.addCircle(new CircleOptions()
                        .center(new LatLng(area.getGeometry().getCoordinates().get(0), area.getGeometry().getCoordinates().get(1)))
                        .radius(area.getRadius())
                        .strokeWidth(3)
                        .strokeColor(ContextCompat.getColor(context, R.color.map_blue_stroke))
                        .fillColor(ContextCompat.getColor(context, R.color.light_gray_updated_alpha5)));
            }
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        if (marker.getTag() != null) {
            selectStation((String) marker.getTag());
        }
        // Consumed, so the map does not also open its own info window.
        return true;
    }

    /**
     * Asks for the location permission (request 200) and then for the location settings (request
     * 1000, through the settings dialog when they are off). MainActivity hands both results back.
     * The argument only names the caller in the log.
     */
    public void checkLocationProvider(String from) {
        AppUtils.logDebug("FragmentCheck", "checkLocationProvider " + from);
        if (!AppUtils.hasLocationPermission(context)) {
            ActivityCompat.requestPermissions(requireActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, LOCATION_PERMISSION_REQUEST);
            return;
        }
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        LocationServices.getSettingsClient(requireActivity()).checkLocationSettings(builder.build())
                .addOnSuccessListener(requireActivity(), response -> fetchCurrentLocation())
                .addOnFailureListener(requireActivity(), e -> {
                    if (e instanceof ResolvableApiException) {
                        try {
                            ((ResolvableApiException) e).startResolutionForResult(requireActivity(), LOCATION_SETTINGS_REQUEST);
                        } catch (IntentSender.SendIntentException sendEx) {
                            fetchCurrentLocation();
                        }
                    } else {
                        fetchCurrentLocation();
                    }
                });
    }

    /**
     * The last known fix; without one the search runs around the chosen city's centre.
     */
    public final void fetchCurrentLocation() {
        try {
            LocationServices.getFusedLocationProviderClient(requireActivity()).getLastLocation()
                    .addOnSuccessListener(requireActivity(), location -> {
                        if (location != null) {
                            onLocationFound(location.getLatitude(), location.getLongitude());
                        } else {
                            loadNearby();
                        }
                    })
                    .addOnFailureListener(requireActivity(), e -> loadNearby());
        } catch (SecurityException e) {
            loadNearby();
        }
    }

    public final void onLocationFound(double latitude, double longitude) {
        userLatitude = latitude;
        userLongitude = longitude;
        if (googleMap != null) {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 15f));
        }
        loadNearby();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == LOCATION_PERMISSION_REQUEST) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                checkLocationProvider("permission");
            } else {
                // Without the permission the e-cycles around the chosen city are shown.
                AppUtils.showToast(context, "Allow location access to see the e-cycles near you");
                loadNearby();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == LOCATION_SETTINGS_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                fetchCurrentLocation();
            } else {
                AppUtils.showToast(context, "Turn on location to see the e-cycles near you");
                loadNearby();
            }
        }
    }

    /**
     * E-cycles parked near the user for the next hour, and the parking areas around the user.
     */
    public final void loadNearby() {
        if (AppUtils.isNetworkAvailable(context)) {
            rideStartMillis = System.currentTimeMillis();
            fetchAddress();
            viewModel.getNearbyVehicles(AppUtils.getAuthToken(context), userLatitude, userLongitude,
                    rideStartMillis, rideStartMillis + rideWindowMillis);
            GetNearParkingStationRequest request = new GetNearParkingStationRequest();
            request.setLatitude(userLatitude);
            request.setLongitude(userLongitude);
            viewModel.getNearParkingStations(AppUtils.getAuthToken(context), request);
        } else {
            AppUtils.showToast(context, getString(R.string.no_network_connection_title));
        }
    }

    /**
     * The header shows the address of the point the e-cycles are searched around.
     */
    public final void fetchAddress() {
        Location location = new Location("search");
        location.setLatitude(userLatitude);
        location.setLongitude(userLongitude);
        Intent intent = new Intent(context, FetchAddressIntentService.class);
        intent.putExtra("moblie.bikerenterz.RECEIVER", new ResultReceiver(new Handler(Looper.getMainLooper())) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                if (resultCode == 0 && homeTop.getView() != null) {
                    homeTop.setAddress(resultData.getString("moblie.bikerenterz.RESULT_DATA_KEY"));
                }
            }
        });
        intent.putExtra("moblie.bikerenterz.LOCATION_DATA_EXTRA", location);
        context.startService(intent);
    }

    public final void fetchUserStatus() {
        if (AppUtils.isNetworkAvailable(context)) {
            viewModel.fetchSmartRideUserStatus(AppUtils.getAuthToken(context));
        }
    }

    /**
     * LOADING shows the progress dialog; every other status dismisses it. A reply with a non-zero
     * error code shows the server's message.
     */
    public final void handleApiResponse(ApiResponse response) {
        switch (response.status) {
            case LOADING:
                try {
                    AppUtils.showProgressDialog(progressDialog, getString(R.string.map_fragment_state_loading));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case SUCCESS:
            case SUCCESS_LESS_500:
            case SUCCESS_LESS_1000:
            case SUCCESS_GREATER_1000:
                try {
                    AppUtils.dismissProgressDialog(progressDialog);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (response.errorCode != 0) {
                    AppUtils.showToast(context, response.errorMessage);
                } else if (response.data != null) {
                    handleResponseData(response.data);
                }
                break;
            case FAILURE:
            case ERROR:
                try {
                    AppUtils.dismissProgressDialog(progressDialog);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                AppUtils.showToast(context, getString(R.string.error_default));
                break;
        }
    }

    public final void handleResponseData(Object data) {
        if (data instanceof GetNearByVehicleResponse) {
            showNearbyVehicles(((GetNearByVehicleResponse) data).getData().getNearbyVehicleList());
        } else if (data instanceof GetNearParkingStationResponse) {
            parkingAreas = ((GetNearParkingStationResponse) data).getData().getParkingAreas();
            drawMap();
        } else if (data instanceof SmartRideGetUserStatusResponse) {
            showUserStatus(((SmartRideGetUserStatusResponse) data).getData());
        } else if (data instanceof SubscriptionDetailsResponse) {
            onSubscriptionLoaded(((SubscriptionDetailsResponse) data).getData());
        } else if (data instanceof SmartRideDetailsResponse) {
            showRide(((SmartRideDetailsResponse) data).getData());
        } else if (data instanceof GetAssetDetailsResponse) {
            onVehicleScanned((GetAssetDetailsResponse) data);
        } else if (data instanceof SmartRideGetRidePlansResponse) {
            openRideSubscription((SmartRideGetRidePlansResponse) data);
        } else if (data instanceof SecretkeyResponse) {
            // This reply always carries error code 0, so a missing secret is the failure.
            if (((SecretkeyResponse) data).getData() != null) {
                startSubscriptionRide(((SecretkeyResponse) data).getData().getSecret());
            } else {
                AppUtils.showToast(context, ((SecretkeyResponse) data).getErrorMessage());
            }
        } else if (data instanceof ReserveSmartBikeResponse) {
            fetchUserStatus();
        } else if (data instanceof CheckAndStartRideResponse) {
            AppUtils.showToast(context, ((CheckAndStartRideResponse) data).getData().getMessage());
            fetchUserStatus();
        } else if (data instanceof EndRideResponse) {
            onRideEnded(((EndRideResponse) data).getErrorMessage());
        } else if (data instanceof CancelSmartBikeResponse) {
            // Stops the hold countdown, which would otherwise cancel the ride a second time.
            SmartCallbackMethods.getInstance().dispatchTimerCounter();
            AppUtils.showToast(context, ((CancelSmartBikeResponse) data).getErrorMessage());
            fetchUserStatus();
        } else if (data instanceof SaveLockUnlockResponse && currentRide != null && currentRide.getVehicleType() == SmartEnumData.Ice) {
            // The key handed out starts the ride; the key back at the station ends it.
            if (vehicleState == VehicleState.UNLOCK) {
                fetchUserStatus();
            } else {
                requestEndRide();
            }
        } else if (data instanceof UpdateAccessHourResponse) {
            ridePlansSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
            linear_dynamic_details.removeAllViews();
            fetchUserStatus();
        }
    }

    /**
     * Groups the vehicles by station, keeping the reply's order, so the first station is the
     * nearest. The nearest station stays selected unless the one selected before is still there.
     */
    public final void showNearbyVehicles(List<ParkingZone> vehicles) {
        nearbyVehicles = vehicles;
        // The rental window the e-cycles were searched for.
        if (homeTop.getView() != null) {
            homeTop.setDateRange(AppUtils.formatSlotDate(rideStartMillis), AppUtils.formatSlotDate(rideStartMillis + rideWindowMillis));
        }
        stations = new LinkedHashMap<>();
        for (ParkingZone zone : vehicles) {
            if (!stations.containsKey(zone.getStationId())) {
                stations.put(zone.getStationId(), new ArrayList<>());
            }
            stations.get(zone.getStationId()).add(zone);
        }
        if (selectedStationId == null || !stations.containsKey(selectedStationId)) {
            selectedStationId = stations.isEmpty() ? null : stations.keySet().iterator().next();
        }
        showStationVehicles();
        drawMap();
        if (stations.isEmpty()) {
            AppUtils.showToast(context, "No e-cycles are parked near you right now");
        }
    }

    /**
     * The list shows one row per model at the selected station; each row's count covers all of
     * that station's vehicles of the model.
     */
    public final void showStationVehicles() {
        List<ParkingZone> atStation = selectedStationId == null ? new ArrayList<>() : stations.get(selectedStationId);
        List<ParkingZone> oneOfEachModel = new ArrayList<>();
        List<String> models = new ArrayList<>();
        for (ParkingZone zone : atStation) {
            if (!models.contains(zone.getModelName())) {
                models.add(zone.getModelName());
                oneOfEachModel.add(zone);
            }
        }
        vehicleAtStationList.setAdapter(new VehicleAtStationListAdapter(context, atStation, this, oneOfEachModel));
    }

    /**
     * Selects the station for the list and opens the station sheet with its name and distance.
     */
    public final void selectStation(String stationId) {
        if (!stations.containsKey(stationId)) {
            return;
        }
        selectedStationId = stationId;
        ParkingZone zone = stations.get(stationId).get(0);
        txt_station_name.setText(zone.getStationName());
        txt_distance.setText(AppUtils.formatNumber(zone.getDistance()) + " km away, " + stations.get(stationId).size() + " vehicles");
        cycleSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
        showStationVehicles();
    }

    public final void bookAtSelectedStation() {
        if (selectedStationId != null) {
            requestRidePlans(stations.get(selectedStationId).get(0), "markerClick");
        }
    }

    /**
     * Holds the cycle that a tap on the station would rent; the held ride then shows with its
     * start OTP and countdown.
     */
    public final void reserveAtSelectedStation() {
        if (selectedStationId == null) {
            return;
        }
        if (AppUtils.isNetworkAvailable(context)) {
            viewModel.reserveSmartBike(AppUtils.getAuthToken(context), stations.get(selectedStationId).get(0).getRegistrationNumber());
        } else {
            AppUtils.showToast(context, getString(R.string.error_network));
        }
    }

    public final void openDirectionsToSelectedStation() {
        if (selectedStationId != null) {
            ParkingZone zone = stations.get(selectedStationId).get(0);
            AppUtils.openDirections(context, String.valueOf(zone.getStationLat()), String.valueOf(zone.getStationLng()));
        }
    }

    @Override
    public void onVehicleSelected(ParkingZone zone) {
        requestRidePlans(zone, "listClick");
    }

    /**
     * Swaps the map for the list of the selected station's vehicles and back. The list has a white
     * background, so the bottom bar is told to turn white with it.
     */
    public void listMapToggleButton() {
        boolean showList = vehicleListBG.getVisibility() != View.VISIBLE;
        vehicleListBG.setVisibility(showList ? View.VISIBLE : View.GONE);
        mapBG.setVisibility(showList ? View.GONE : View.VISIBLE);
        ((TextView) getView().findViewById(R.id.listMapToggleButton)).setText(showList ? "Map" : "List");
        cycleSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
        if (getActivity() instanceof SendMessageToActivity) {
            ((SendMessageToActivity) getActivity()).sendMessage(showList ? "white" : "black");
        }
    }

    /**
     * The destination search lists the parking stations around the user; the one picked comes
     * back in onStationSelected.
     */
    @Override
    public void onFirstOptionClick() {
        SmartCallbackMethods.getInstance().setCallback(this);
        Intent intent = new Intent(context, ActivityAddressFinder.class);
        intent.putExtra("pickupLat", userLatitude);
        intent.putExtra("pickupLng", userLongitude);
        intent.putExtra("user_address", preferences.getString(context, ManageSharedPreferences.selectCityName));
        startActivity(intent);
    }

    /**
     * The station picked is selected by its name: the station sheet shows it with its e-cycles.
     */
    @Override
    public void onStationSelected(ParkingStations station) {
        for (Map.Entry<String, List<ParkingZone>> entry : stations.entrySet()) {
            if (entry.getValue().get(0).getStationName().equalsIgnoreCase(station.getStationName())) {
                selectStation(entry.getKey());
                return;
            }
        }
        AppUtils.showToast(context, "No e-cycles are parked at " + station.getStationName() + " right now");
    }

    /**
     * The header's other options have no action on this screen.
     */
    @Override
    public void onSecondOptionClick() {
    }

    @Override
    public void onThirdOptionClick() {
    }

    @Override
    public void onFourthOptionClick() {
    }

    /**
     * Asks for the plans of the vehicle's model at its station; the reply opens the ride and
     * subscription screen.
     */
    public final void requestRidePlans(ParkingZone zone, String bookingType) {
        if (AppUtils.isNetworkAvailable(context)) {
            selectedVehicle = zone;
            this.bookingType = bookingType;
            viewModel.getRidePlans(AppUtils.getAuthToken(context), zone.getCityName(), zone.getModelName(), zone.getStationId());
        } else {
            AppUtils.showToast(context, getString(R.string.error_network));
        }
    }

    /**
     * Rent is priced with the first short plan and its access cost; its length goes on as the rent
     * duration.
     */
    public final void openRideSubscription(SmartRideGetRidePlansResponse plans) {
        if (selectedVehicle == null) {
            return;
        }
        double rentPrice = 0;
        long rentDuration = 0;
        if (plans.getData().getShortRidePlans() != null && plans.getData().getShortRidePlans().size() > 0) {
            rentPrice = plans.getData().getShortRidePlans().get(0).getDiscountedAmount() + plans.getData().getShortRideAccessCost();
            rentDuration = plans.getData().getShortRidePlans().get(0).getValue();
        }
        Intent intent = new Intent(context, ActivityRideSubscriptionNew.class);
        intent.putExtra("rideResponse", new Gson().toJson(plans));
        intent.putExtra("cycleResponse", new Gson().toJson(selectedVehicle));
        intent.putExtra("rent_price", rentPrice);
        intent.putExtra("rideType", "SHORT_RIDE");
        intent.putExtra("isQrScan", "qrScan".equals(bookingType));
        intent.putExtra("bookingType", bookingType);
        intent.putExtra("startDate", AppUtils.formatSlotDate(rideStartMillis));
        intent.putExtra("endDate", AppUtils.formatSlotDate(rideStartMillis + rideWindowMillis));
        intent.putExtra("startDateInMilli", rideStartMillis);
        intent.putExtra("duration_minutes", rentDuration);
        selectedVehicle = null;
        startActivity(intent);
    }

    /**
     * Opens the scanner; the code read (or the number typed) comes back in onQrCodeResult.
     */
    public void callScanner() {
        SmartCallbackMethods.getInstance().setQrCodeResultListener(this);
        startActivity(new Intent(context, ActivityScanQRCode.class));
    }

    @Override
    public void onQrCodeResult(String result) {
        if (AppUtils.isNetworkAvailable(context)) {
            viewModel.fetchAssetDetails(AppUtils.getAuthToken(context), result);
        } else {
            AppUtils.showToast(context, getString(R.string.error_network));
        }
    }

    /**
     * With an active subscription the scanned cycle is started under it; otherwise the in-parking
     * check looks for the cycle's Bluetooth address while its plans are asked for. The ride's own
     * cycle, asked for by showRide, answers with its battery level.
     */
    public final void onVehicleScanned(GetAssetDetailsResponse response) {
        if (response.getData() == null || response.getData().getAssetDetails().isEmpty()) {
            AppUtils.showToast(context, "No e-cycle found for this code");
            return;
        }
        ParkingZone zone = response.getData().getAssetDetails().get(0);
        if (currentRide != null && zone.getRegistrationNumber().equals(currentRide.getRegistrationNumber())) {
            showBatteryLevel(zone.getBatteryLevel());
            return;
        }
        if (currentSubscription != null && currentRide == null) {
            selectedVehicle = zone;
            GetSubscriptionDetailsRequest request = new GetSubscriptionDetailsRequest();
            request.setSubscriptionOrderId(currentSubscription.getSubscriptionOrderId());
            viewModel.getSecretKey(AppUtils.getAuthToken(context), request);
        } else {
            // The ride screen reads the check's answer (BLUETOOTH_STATUS) before it starts a ride.
            Intent check = new Intent(context, CheckMacAddressService.class);
            check.putExtra("macAddress", zone.getMacAddress());
            check.putExtra("latitude", String.valueOf(userLatitude));
            check.putExtra("longitude", String.valueOf(userLongitude));
            check.putExtra("regNo", zone.getRegistrationNumber());
            context.startService(check);
            requestRidePlans(zone, "qrScan");
        }
    }

    public final void startSubscriptionRide(String secret) {
        if (selectedVehicle == null || currentSubscription == null) {
            return;
        }
        CheckAndStartRideRequest request = new CheckAndStartRideRequest(0f, "Android", selectedVehicle.getCityName(),
                selectedVehicle.getModelName(), selectedVehicle.getStationId(), "LONG_RIDE", secret,
                currentSubscription.getSubscriptionOrderId());
        selectedVehicle = null;
        viewModel.checkAndStartRide(AppUtils.getAuthToken(context), request);
    }

    /**
     * Pays everything outstanding at once: an empty order id asks for all of it.
     */
    public void payOutStandingAmount() {
        Intent intent = new Intent(context, PaymentsScreen.class);
        intent.putExtra("rideComingFrom", "eCycle");
        intent.putExtra("paymentFor", "OUTSTANDING");
        intent.putExtra("payableAmount", outstandingAmount);
        intent.putExtra("city", preferences.getString(context, ManageSharedPreferences.selectCityName));
        intent.putExtra("vehicleNumber", "");
        intent.putExtra("mPromoCode", "");
        intent.putExtra("stationId", "");
        intent.putExtra("vehicleType", "eCycle");
        intent.putExtra("rideType", "SHORT_RIDE");
        intent.putExtra("orderId", "");
        startActivity(intent);
    }

    /**
     * The banner shows while anything is outstanding. A subscription is loaded first, so its kind
     * is known when its ride is shown; a ride alone is loaded directly; with neither the e-cycles
     * near the user show.
     */
    public final void showUserStatus(SmartRideUserStatusData status) {
        userStatus = status;
        outstandingAmount = status.getOutstandingAmount();
        if (outstandingAmount > 0) {
            linear_outstanding_amount.setVisibility(View.VISIBLE);
            txt_outstanding_user_name.setText("Hi " + getUserName() + ",");
            txt_outstanding_amount.setText("Please pay the outstanding amount of " + getString(R.string.currencey_symbol)
                    + AppUtils.formatAmount(outstandingAmount) + " to ride again.");
        } else {
            linear_outstanding_amount.setVisibility(View.GONE);
        }

        if (!status.getOngoingSubscription().isEmpty()) {
            GetSubscriptionDetailsRequest request = new GetSubscriptionDetailsRequest();
            request.setSubscriptionOrderId(status.getOngoingSubscription().get(0));
            viewModel.getSubscriptionDetails(AppUtils.getAuthToken(context), request);
        } else {
            currentSubscription = null;
            bundledSubscription = false;
            loadRideOrShowHome();
        }
    }

    public final void loadRideOrShowHome() {
        if (userStatus != null && !userStatus.getOngoingRides().isEmpty()) {
            viewModel.getSmartRideDetails(AppUtils.getAuthToken(context), userStatus.getOngoingRides().get(0));
        } else {
            currentRide = null;
            disconnectVehicle();
            if (currentSubscription != null) {
                showSubscription(currentSubscription);
            } else {
                showHomeViews();
            }
        }
    }

    public final void onSubscriptionLoaded(SubscriptionDetailsData subscription) {
        currentSubscription = subscription;
        bundledSubscription = findSuperPack(subscription) != null;
        if (!subscription.isConfirmAccessHours()) {
            AddOnnData pack = findSuperPack(subscription);
            if (pack != null && pack.getAccessEndTime() > pack.getAccessStartTime()) {
                askToConfirmAccessHours(subscription, pack);
            }
        }
        loadRideOrShowHome();
    }

    public final AddOnnData findSuperPack(SubscriptionDetailsData subscription) {
        for (AddOnnData addOn : subscription.getSubscriptionPricePlan().getAddOnns()) {
            if ("SUPERPACK".equalsIgnoreCase(addOn.getCategory())) {
                return addOn;
            }
        }
        return null;
    }

    /**
     * Before the first ride of a super pack its access hours are confirmed on the plans sheet.
     */
    public final void askToConfirmAccessHours(SubscriptionDetailsData subscription, AddOnnData pack) {
        LayoutConfirmAccessHours confirm = new LayoutConfirmAccessHours(context);
        confirm.setPlanDetails(subscription.getSubscriptionPricePlan().getValue() + " " + subscription.getSubscriptionPricePlan().getUnit(),
                AppUtils.formatTime(pack.getAccessStartTime()) + " - " + AppUtils.formatTime(pack.getAccessEndTime()),
                pack.getAddonName());
        confirm.setListener(() -> viewModel.updateAccessHour(AppUtils.getAuthToken(context),
                new UpdateAccessHourRequest(subscription.getSubscriptionOrderId(), pack.getAccessStartTime(), pack.getAccessEndTime())));
        linear_dynamic_details.removeAllViews();
        linear_dynamic_details.addView(confirm);
        ridePlansSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * A subscription without a ride: the pack panel for a super pack, else the scan-to-unlock
     * panel, whose start button opens the scanner.
     */
    public final void showSubscription(SubscriptionDetailsData subscription) {
        String timeLeft = formatTimeLeft(subscription.getSubscriptionEndDate() - System.currentTimeMillis());
        AddOnnData pack = findSuperPack(subscription);
        showCommuteViews(pack != null ? bundleCommuteLayout : commuteLayout);
        if (pack != null) {
            bundleCommuteLayout.resetState();
            bundleCommuteLayout.setupPackLayout(requireActivity(), pack.getAddonName(), timeLeft, timeLeft,
                    subscription.getSubscriptionStatus(), subscription.getSubscriptionPricePlan().getBikeImage(), pack.getBikeImage());
        } else {
            commuteLayout.reset();
            commuteLayout.setupScanUnlockLayout(requireActivity(), timeLeft, subscription.getSubscriptionStatus(),
                    subscription.getSubscriptionOrderId(), subscription.getSubscriptionPricePlan().getBikeImage(),
                    subscription.getSubscriptionPricePlan().getModel(), CommuteRideType.SUBSCRIPTION);
            commuteLayout.updateControls(RideStatusType.NOT_STARTED, VehicleState.LOCK);
        }
    }

    /**
     * The ride panel. A ride on hold is NOT_STARTED and counts down to its automatic cancellation
     * in TimeTrackkerService; an IC-engine bike's held ride waits for its key to be collected. A
     * new ride starts locked, and its cycle's battery level is asked for.
     */
    public final void showRide(SmartRideDetailsData ride) {
        if (currentRide == null || !ride.getOrderId().equals(currentRide.getOrderId())) {
            vehicleState = VehicleState.LOCK;
            keyStatus = null;
            viewModel.fetchAssetDetails(AppUtils.getAuthToken(context), ride.getRegistrationNumber());
        }
        currentRide = ride;
        sharedRide = userStatus != null && userStatus.getSharedOrderId() != null;
        RideStatusType rideStatus = "ON_HOLD".equalsIgnoreCase(ride.getStatus()) ? RideStatusType.NOT_STARTED : RideStatusType.ONGOING;
        String timeText = formatRideTime(ride);
        if (ride.getVehicleType() == SmartEnumData.Ice) {
            showCommuteViews(icEngineLayout);
            if (keyStatus != ICERideStatusType.READY_FOR_RETURN) {
                keyStatus = rideStatus == RideStatusType.NOT_STARTED ? ICERideStatusType.READY_FOR_DELIVERY : ICERideStatusType.ONGOING_RIDE;
            }
            bindKeyPanel(timeText);
        } else if (bundledSubscription) {
            showCommuteViews(bundleCommuteLayout);
            bundleCommuteLayout.resetState();
            bundleCommuteLayout.setupEBikeLayout(requireActivity(), getUserName(), ride.getRegistrationNumber(), timeText,
                    batteryLevel, "0 km/h", ride.getBikeImage());
            bundleCommuteLayout.setVehicleStates(vehicleState, VehicleMotionState.INITIAL);
            bundleCommuteLayout.setConnected(bleConnected);
        } else if (sharedRide) {
            showCommuteViews(shareCommuteLayout);
            shareCommuteLayout.showEBikeLayout(requireActivity(), getUserName(), ride.getRegistrationNumber(), timeText, batteryLevel,
                    "0 km/h", ride.getBikeImage());
            shareCommuteLayout.updateRideState(rideStatus, vehicleState, VehicleMotionState.INITIAL);
            shareCommuteLayout.onBleConnectionChanged(bleConnected);
        } else {
            showCommuteViews(commuteLayout);
            commuteLayout.reset();
            commuteLayout.setupEBikeLayout(requireActivity(), getUserName(), ride.getRegistrationNumber(), timeText, batteryLevel, "0 km/h",
                    ride.getManufacturerName() + " " + ride.getModelName(), ride.getBikeImage(),
                    ride.getSubscriptionId() != null ? CommuteRideType.SUBSCRIPTION : CommuteRideType.RIDE);
            commuteLayout.setRideState(rideStatus, vehicleState, VehicleMotionState.INITIAL);
            commuteLayout.setConnectionState(bleConnected);
        }
        // Started once per held ride; a new start replaces the running countdown.
        if (rideStatus == RideStatusType.NOT_STARTED && userStatus != null && userStatus.getCancellationTimeOut() != null
                && !ride.getOrderId().equals(timerOrderId)) {
            timerOrderId = ride.getOrderId();
            Intent timer = new Intent(context, TimeTrackkerService.class);
            timer.putExtra("time", (int) TimeUnit.SECONDS.toMillis(userStatus.getCancellationTimeOut()));
            timer.putExtra("OTP", String.valueOf(ride.getOtp()));
            timer.putExtra("orderID", ride.getOrderId());
            timer.putExtra("mqttId", ride.getMqttClientId());
            ContextCompat.startForegroundService(context, timer);
        }
    }

    public final void showHomeViews() {
        showPanel(null);
        linear_scan_unlock_map_list.setVisibility(View.VISIBLE);
    }

    /**
     * The IC-engine bike's key panel for the current ride, with the time given: the ride's, or the
     * hold's countdown.
     */
    public final void bindKeyPanel(String timeText) {
        icEngineLayout.bind(requireActivity(), currentRide.getSubscriptionId() != null ? CommuteRideType.SUBSCRIPTION : CommuteRideType.RIDE,
                keyStatus, getUserName(), currentRide.getRegistrationNumber(), false, timeText, currentRide.getModelName(),
                currentRide.getBikeImage());
    }

    public final void showCommuteViews(View panel) {
        cycleSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
        linear_scan_unlock_map_list.setVisibility(View.GONE);
        showPanel(panel);
    }

    /**
     * Shows the one ride panel given, or none.
     */
    public final void showPanel(View panel) {
        for (View each : new View[]{commuteLayout, bundleCommuteLayout, shareCommuteLayout, icEngineLayout}) {
            each.setVisibility(each == panel ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The battery level of the ride's cycle on the panel that shows one.
     */
    public final void showBatteryLevel(int level) {
        batteryLevel = level;
        if (bundledSubscription) {
            bundleCommuteLayout.updateBattery(level);
        } else if (sharedRide) {
            shareCommuteLayout.updateBatteryLevel(level);
        } else {
            commuteLayout.setBatteryLevel(level);
        }
    }

    /**
     * Time left of a ride with a paid length, or the time ridden so far of a pay-per-use ride.
     */
    public final String formatRideTime(SmartRideDetailsData ride) {
        long started = System.currentTimeMillis();
        try {
            if (ride.getStartedDate() != null) {
                started = AppUtils.parseDate(ride.getStartedDate()).getTimeInMillis();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long ridden = System.currentTimeMillis() - started;
        if (ride.getDuration() <= 0) {
            return AppUtils.formatShortRideDuration((int) TimeUnit.MILLISECONDS.toMinutes(ridden));
        }
        String unit = String.valueOf(ride.getUnit()).toLowerCase();
        long paidMinutes = (long) (unit.startsWith("day") ? ride.getDuration() * 1440
                : unit.startsWith("hour") ? ride.getDuration() * 60 : ride.getDuration());
        return formatTimeLeft(TimeUnit.MINUTES.toMillis(paidMinutes) - ridden);
    }

    public final String formatTimeLeft(long millis) {
        long minutes = Math.max(0, TimeUnit.MILLISECONDS.toMinutes(millis));
        if (minutes >= 1440) {
            return minutes / 1440 + " days left";
        }
        return AppUtils.formatShortRideDuration((int) minutes) + " left";
    }

    public final String getUserName() {
        SignInResponseData user = AppUtils.getSignInData(preferences.getString(context, ManageSharedPreferences.userInfo));
        return user != null && user.getFirstName() != null ? user.getFirstName() : "";
    }

    @Override
    public void onStartRide() {
        if (currentRide == null) {
            // The scan-to-unlock panel of a subscription: a ride starts on the cycle scanned.
            callScanner();
        } else {
            onUnlock();
        }
    }

    @Override
    public void onConnect() {
        connectVehicle();
    }

    @Override
    public void onUnlock() {
        sendLockCommand(currentRide.getUnlockCommand() != null ? currentRide.getUnlockCommand() : HorseShoeBluetoothLowService.unlockCommandKey,
                VehicleState.UNLOCK);
    }

    @Override
    public void onLock() {
        sendLockCommand(HorseShoeBluetoothLowService.lockCommandKey, VehicleState.LOCK);
    }

    @Override
    public void onEndRide() {
        AppUtils.showConfirmDialog(context, "End ride", "Lock the e-cycle at a parking area, then end your ride.",
                "END RIDE", "CANCEL", v -> requestEndRide(), null);
    }

    public final void requestEndRide() {
        EndRideRequest request = new EndRideRequest();
        request.setOrderId(currentRide.getOrderId());
        request.setLatitude(userLatitude);
        request.setLongitude(userLongitude);
        viewModel.endRide(AppUtils.getAuthToken(context), request);
    }

    /**
     * Saves the ride's lock state. Opening the lock starts a held ride, which then no longer counts
     * down to its cancellation. An IC-engine bike's key handed out (UNLOCK) or back at the station
     * (LOCK) is saved the same way; the answer starts the held ride or ends the ride
     * (handleResponseData).
     */
    public final void saveLockState(VehicleState newState) {
        vehicleState = newState;
        if (newState == VehicleState.UNLOCK && currentRide.getOrderId().equals(timerOrderId)) {
            SmartCallbackMethods.getInstance().dispatchTimerCounter();
            timerOrderId = null;
        }
        SaveLockUnlockRequest request = new SaveLockUnlockRequest();
        request.setOrderId(currentRide.getOrderId());
        request.setVehicleState(newState == VehicleState.LOCK ? "LOCK" : "UNLOCK");
        viewModel.saveLockUnlock(AppUtils.getAuthToken(context), request);
    }

    @Override
    public void onCancelRide() {
        AppUtils.showConfirmDialog(context, "Cancel ride", "Do you want to cancel this ride?", "YES", "NO", v -> {
            SmartCancelRideRequest request = new SmartCancelRideRequest();
            request.setOrderId(currentRide.getOrderId());
            viewModel.cancelRide(AppUtils.getAuthToken(context), request);
        }, null);
    }

    @Override
    public void onReportClick() {
        Intent intent = new Intent(context, ActivityReportIssue.class);
        intent.putExtra("isTypeSubscription", currentRide.getSubscriptionId() != null);
        intent.putExtra("registrationNumber", currentRide.getRegistrationNumber());
        intent.putExtra("batteryLevel", batteryLevel);
        intent.putExtra("orderId", currentRide.getOrderId());
        intent.putExtra("subscriptionId", currentRide.getSubscriptionId());
        intent.putExtra("userName", getUserName());
        intent.putExtra("pickupArea", currentRide.getPickupArea());
        intent.putExtra("pickupName", currentRide.getPickupName());
        intent.putExtra("pickupLat", currentRide.getPickupLat());
        intent.putExtra("pickupLng", currentRide.getPickupLng());
        intent.putExtra("currencyUnit", getString(R.string.currencey_symbol));
        startActivity(intent);
    }

    @Override
    public void onHelpClick() {
        AppUtils.dialNumber(context, preferences.getString(context, ManageSharedPreferences.CUSTOMER_CARE_NUMBER));
    }

    @Override
    public void onRetryClick() {
        connectVehicle();
    }

    @Override
    public void onInfoClick() {
        showRideInfo();
    }

    /**
     * The time shown is refreshed from the server.
     */
    @Override
    public void onTimeClick() {
        fetchUserStatus();
    }

    /**
     * The action image does what the primary button does.
     */
    @Override
    public void onImageClick() {
        if (currentRide == null) {
            callScanner();
        } else {
            commuteLayout.handlePrimaryClick();
        }
    }

    @Override
    public void onLabelClick() {
        showRideInfo();
    }

    @Override
    public void onConnectClicked() {
        connectVehicle();
    }

    @Override
    public void onUnlockClicked() {
        onUnlock();
    }

    @Override
    public void onLockClicked() {
        onLock();
    }

    @Override
    public void onNegativeRequested() {
        onEndRide();
    }

    @Override
    public void onSettingsRequested() {
        onHelpClick();
    }

    @Override
    public void onImageRequested() {
        if (currentRide == null) {
            callScanner();
        } else {
            bundleCommuteLayout.dispatchPositive();
        }
    }

    @Override
    public void onRideDetailsRequested() {
        showRideInfo();
    }

    @Override
    public void onReportIssueRequested() {
        onReportClick();
    }

    @Override
    public void onTripDetailsRequested() {
        showRideInfo();
    }

    @Override
    public void onRetryRequested() {
        connectVehicle();
    }

    /**
     * A ride that may be re-rented also offers to share the rest of its paid time.
     */
    public final void showRideInfo() {
        if (currentRide != null) {
            AppUtils.showConfirmDialog(context, currentRide.getRegistrationNumber(),
                    "Order " + currentRide.getOrderId() + "\nFrom " + currentRide.getPickupName()
                            + "\nStarted " + currentRide.getStartedDate(),
                    getString(R.string.ok_button), currentRide.isRerentingEnabled() ? "SHARE RIDE" : "", null,
                    v -> new ShareRideService(context, this).getSharePrice(currentRide.getOrderId(), System.currentTimeMillis()));
        }
    }

    /**
     * What sharing the ride from now pays back; the ride is shared from where the rider is once
     * they agree.
     */
    @Override
    public void onSharePriceLoaded(ShareRidePriceResponse response) {
        if (response == null || response.getErrorCode() != 0) {
            AppUtils.showToast(context, response != null ? response.getErrorMessage() : getString(R.string.error_default));
            return;
        }
        ShareRidePriceResponse.ShareRidePriceData price = response.getData();
        AppUtils.showConfirmDialog(context, "Share ride", "Share the rest of your ride from now and get "
                        + getString(R.string.currencey_symbol) + AppUtils.formatAmount(price.getTotalAmount()) + " back, a bonus of "
                        + getString(R.string.currencey_symbol) + AppUtils.formatAmount(price.getBonus()) + " included.",
                "SHARE", "CANCEL", v -> new ShareRideService(context, this).shareRide(currentRide.getOrderId(),
                        System.currentTimeMillis(), price.getAmount(), userLatitude, userLongitude), null);
    }

    @Override
    public void onRideShared(ShareRideResponse response) {
        AppUtils.showToast(context, response != null ? response.getErrorMessage() : getString(R.string.error_default));
        fetchUserStatus();
    }

    @Override
    public void onShareRideFailure(Throwable throwable) {
        AppUtils.showToast(context, getString(R.string.error_default));
    }

    /**
     * After the ride ends the lock is let go and the receipt opens.
     */
    public final void onRideEnded(String message) {
        String orderId = currentRide != null ? currentRide.getOrderId() : null;
        disconnectVehicle();
        currentRide = null;
        AppUtils.showToast(context, message);
        fetchUserStatus();
        if (orderId != null) {
            Intent intent = new Intent(context, EcycleReceiptScreen.class);
            intent.putExtra("obj", orderId);
            startActivity(intent);
        }
    }

    /**
     * A cycle without a BLE lock counts as connected at once. Otherwise the lock service is bound
     * (or asked again) and scans for the ride's lock by its stored Bluetooth address.
     */
    public final void connectVehicle() {
        if (currentRide == null) {
            return;
        }
        if (Boolean.FALSE.equals(currentRide.getBleEnabled())) {
            onConnected("false");
            return;
        }
        preferences.saveText(context, currentRide.getMacAddress(), "BLUETOOTH_ADDRESS");
        showConnectionStatus("Connecting to " + currentRide.getRegistrationNumber(),
                "Keep Bluetooth on and stay close to the e-cycle", false);
        if (bleService == null) {
            bleBound = context.bindService(new Intent(context, HorseShoeBluetoothLowService.class), bleConnection, Context.BIND_AUTO_CREATE);
        } else {
            bleService.sendCommand(pendingCommand, false);
        }
    }

    /**
     * The new state is applied when the lock answers (onDataReceived); a cycle without a BLE lock
     * takes it at once.
     */
    public final void sendLockCommand(String command, VehicleState newState) {
        pendingCommand = command;
        if (Boolean.FALSE.equals(currentRide.getBleEnabled())) {
            applyLockState(newState);
        } else if (bleService != null) {
            bleService.sendCommand(command, false);
        } else {
            connectVehicle();
        }
    }

    public final void applyLockState(VehicleState newState) {
        pendingCommand = null;
        vehicleState = newState;
        if (bundledSubscription) {
            bundleCommuteLayout.setVehicleStates(newState, VehicleMotionState.INITIAL);
        } else if (sharedRide) {
            shareCommuteLayout.updateRideState(RideStatusType.ONGOING, newState, VehicleMotionState.INITIAL);
        } else {
            commuteLayout.setRideState(RideStatusType.ONGOING, newState, VehicleMotionState.INITIAL);
        }
        saveLockState(newState);
    }

    public final void showConnectionStatus(String message, String reason, boolean canRetry) {
        if (bundledSubscription) {
            bundleCommuteLayout.setRideVisible(true);
            bundleCommuteLayout.showConnectionStatus(message, reason, canRetry);
        } else if (sharedRide) {
            shareCommuteLayout.setPackLayoutVisible(true);
            shareCommuteLayout.showConnectionError(message, reason, canRetry);
        } else {
            commuteLayout.updateVehiclePanel(true);
            commuteLayout.showConnectionStatus(message, reason, canRetry);
        }
    }

    public final void disconnectVehicle() {
        bleConnected = false;
        pendingCommand = null;
        if (bleBound) {
            if (bleService != null) {
                bleService.disconnect();
            }
            context.unbindService(bleConnection);
            bleBound = false;
            bleService = null;
        }
    }

    @Override
    public void onConnected(String connected) {
        bleConnected = true;
        if (currentRide == null) {
            return;
        }
        if (bundledSubscription) {
            bundleCommuteLayout.setRideVisible(false);
            bundleCommuteLayout.setConnected(true);
        } else if (sharedRide) {
            shareCommuteLayout.setPackLayoutVisible(false);
            shareCommuteLayout.onBleConnectionChanged(true);
        } else {
            commuteLayout.updateVehiclePanel(false);
            commuteLayout.setConnectionState(true);
        }
        // A lock or unlock asked for before the connection goes out now.
        if (pendingCommand != null) {
            sendLockCommand(pendingCommand, pendingCommand.equals(HorseShoeBluetoothLowService.lockCommandKey) ? VehicleState.LOCK : VehicleState.UNLOCK);
        }
    }

    @Override
    public void onDataReceived(List<String> response) {
        final String command = pendingCommand;
        runOnUi(() -> {
            if (command != null && currentRide != null) {
                applyLockState(command.equals(HorseShoeBluetoothLowService.lockCommandKey) ? VehicleState.LOCK : VehicleState.UNLOCK);
            }
        });
    }

    @Override
    public void onDeviceNotFound() {
        runOnUi(() -> onConnectionLost("E-cycle not found", "Move closer to the e-cycle and try again"));
    }

    @Override
    public void onDisconnected() {
        runOnUi(() -> onConnectionLost("E-cycle disconnected", "Move closer to the e-cycle and try again"));
    }

    @Override
    public void onServicesFailed(int status) {
        runOnUi(() -> onConnectionLost("Could not talk to the lock", "Try connecting again"));
    }

    @Override
    public void onAdapterState(int state) {
        AppUtils.log("CheckDataBLE", "adapter state " + state);
    }

    @Override
    public void onBleStatus(int status, String state, String message) {
        AppUtils.log("CheckDataBLE", state + ": " + message);
    }

    public final void onConnectionLost(String message, String reason) {
        bleConnected = false;
        if (currentRide == null) {
            return;
        }
        if (bundledSubscription) {
            bundleCommuteLayout.setConnected(false);
        } else if (sharedRide) {
            shareCommuteLayout.onBleConnectionChanged(false);
        } else {
            commuteLayout.setConnectionState(false);
        }
        showConnectionStatus(message, reason, true);
    }

    public final void runOnUi(Runnable runnable) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(runnable);
        }
    }

    @Override
    public void onSmartRideStarted(String rideId, boolean isSubscription) {
        fetchUserStatus();
    }

    @Override
    public void onTimerStart(String timeLeft) {
        if (currentRide != null && currentRide.getVehicleType() == SmartEnumData.Ice) {
            bindKeyPanel(timeLeft);
        } else if (currentRide != null && !bundledSubscription) {
            commuteLayout.updateTimeLeft(timeLeft);
        }
    }

    @Override
    public void onReportIssue(boolean isLowBattery, boolean isOtherIssue, int issueCount) {
        fetchUserStatus();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        AppUtils.logDebug("FragmentCheck", "setUserVisibleHint_ecycle " + isVisibleToUser);
        // MainActivity calls this before the view exists when this tab is home.
        if (isVisibleToUser && viewModel != null) {
            fetchUserStatus();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        // Coming back from the payment, ride or scanner screens: the ride status may have changed.
        if (!isHidden()) {
            fetchUserStatus();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        mapView.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        mapView.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    public void onDestroyView() {
        // Only this fragment's own registrations: a newer home screen may have taken the slots.
        SmartCallbackMethods callbacks = SmartCallbackMethods.getInstance();
        if (callbacks.smartRideStartedListener == this) {
            callbacks.setSmartRideStartedListener(null);
        }
        if (callbacks.reportIssueListener == this) {
            callbacks.setReportIssueListener(null);
        }
        if (callbacks.timerStartListener == this) {
            callbacks.timerStartListener = null;
        }
        disconnectVehicle();
        mapView.onDestroy();
        super.onDestroyView();
    }
}
