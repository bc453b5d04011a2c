/*
 * Shows the motorcycles that can be rented for the stored delivery location and city, loading them
 * through a chain of three MainViewModel requests whose results all arrive in handleApiResponse.
 * On creation it asks for delivery slots, and the first slot today becomes the start time. A
 * return-slot request for tomorrow follows, and its third slot becomes the end time for the bike
 * availability check. The availability response is turned into one BikeListModel per bike, cut
 * down to one entry per model name, sorted by price and availability, and handed to
 * BikeListAdapterNew. Date picks, future-slot picks, retry and visibility changes restart parts of
 * this chain, while shimmer, progress and error views show its state.
 */
package moblie.bikerenterz.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.FacebookSdk;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

import moblie.bikerenterz.BaseFragment;
import moblie.bikerenterz.BikeRenterzApplicationClass;
import moblie.bikerenterz.R;
import moblie.bikerenterz.dialog.DialogFragmentCalendar;
import moblie.bikerenterz.dialog.DialogStationList;
import moblie.bikerenterz.interfaces.OnStationDataSend;
import moblie.bikerenterz.model.Bike;
import moblie.bikerenterz.model.BikeListModel;
import moblie.bikerenterz.model.BikeStation;
import moblie.bikerenterz.model.BikesAvalableList;
import moblie.bikerenterz.model.BookingReq;
import moblie.bikerenterz.model.CheckBikesRequest;
import moblie.bikerenterz.model.CheckBikesResponse;
import moblie.bikerenterz.model.GetDeliverSlotsResponse;
import moblie.bikerenterz.model.GetDeliverySlotsRequest;
import moblie.bikerenterz.model.GetReturnSlotsRequest;
import moblie.bikerenterz.model.GetReturnSlotsResponse;
import moblie.bikerenterz.mvvm.ApiResponse;
import moblie.bikerenterz.mvvm.MainViewModel;
import moblie.bikerenterz.mvvm.ViewModelFactory;
import moblie.bikerenterz.persistance.ManageSharedPreferences;
import moblie.bikerenterz.shimmer.ShimmerLayout;
import moblie.bikerenterz.utils.AppUtils;
import moblie.bikerenterz.views.ActivityBookingConfirmation;
import moblie.bikerenterz.views.ActivitySelectCity;
import moblie.bikerenterz.views.adapters.BikeListAdapterNew;

/**
 * The fragment passes itself as listener to BikeListAdapterNew and DialogStationList, so bike
 * selections and station requests come back through the callbacks below.
 */
public class Fragment_MotorCycles extends BaseFragment implements View.OnClickListener,
        BikeListAdapterNew.OnBikeSelectedListener, OnStationDataSend{

    /**
     * Set to the hosting activity in onCreateView and used for network checks and the banner
     * dialog, so it is null until the view is created.
     */
    public Context context;

    @BindView(R.id.bikeslist)
    public RecyclerView bikeslist;
    /**
     * Rebuilt on each non-empty availability response in populateBikeList; null until the first
     * one arrives.
     */
    public BikeListAdapterNew bikeAdapter = null;

    @BindView(R.id.rl_main_layout)
    public AppBarLayout rl_main_layout;

    @BindView(R.id.linear_shimmer_view)
    public LinearLayout linear_shimmer_view;

    /**
     * The six placeholder rows are started together by showShimmer and stopped together by
     * hideShimmer, so a new row must be added to both.
     */
    @BindView(R.id.shimmer_layout)
    public ShimmerLayout shimmer_layout;
    @BindView(R.id.shimmer_layout1)
    public ShimmerLayout shimmer_layout1;

    @BindView(R.id.shimmer_layout2)
    public ShimmerLayout shimmer_layout2;

    @BindView(R.id.shimmer_layout3)
    public ShimmerLayout shimmer_layout3;

    @BindView(R.id.shimmer_layout4)
    public ShimmerLayout shimmer_layout4;

    @BindView(R.id.shimmer_layout5)
    public ShimmerLayout shimmer_layout5;


    @BindView(R.id.linear_select_city)
    public LinearLayout linear_select_city;

    @BindView(R.id.txt_from_date)
    public TextView txt_from_date;

    @BindView(R.id.txt_to_date)
    public TextView txt_to_date;

    @BindView(R.id.view_pager)
    public Spinner spinner_cities;

    @BindView(R.id.btn_retry)
    public Button btn_retry;

    /**
     * showError shows this panel and hides rl_main_layout; showShimmer and hideShimmer hide it
     * again.
     */
    @BindView(R.id.lnr_error_layout)
    public RelativeLayout lnr_error_layout;

    @BindView(R.id.txt_error)
    public TextView txt_error;

    @BindView(R.id.txt_city_name)
    public TextView txt_city_name;

    @BindView(R.id.relative_start_date)
    public RelativeLayout relative_start_date;
    @BindView(R.id.relative_end_date)
    public RelativeLayout relative_end_date;


    /**
     * Station groups from the latest availability response, each holding several bikes.
     */
    public List<BikesAvalableList> availableBikes = new ArrayList<>();
    /**
     * One entry per bike per station, rebuilt in populateBikeList; isModelAvailable scans it, and
     * it is handed to the adapter, DialogStationList and BookingReq.
     */
    public ArrayList<BikeListModel> bikeModels;
    /**
     * One entry per model name, the first one met in bikeModels, then ordered by sortBikes.
     */
    public ArrayList<BikeListModel> uniqueBikes = null;
    public ArrayList<BikeListModel> sortedBikes = null;

    public List<String> cityNameList = null;
    public List<String> cityIdList = null;

    /**
     * Range of the last availability request, kept in the string form fetchAvailableBikes
     * received, and sent to ActivityBookingConfirmation when a bike is chosen.
     */
    public String startDate = null;
    public String endDate = null;
    /**
     * Today's date plus the first delivery slot, built in handleSlotsResponse; it starts both the
     * return-slot request and the default availability request.
     */
    public String startDateTime;

    public ViewModelFactory viewModelFactory;
    public ManageSharedPreferences preferences;
    public MainViewModel viewModel;
    /**
     * While true, the next LOADING status shows the shimmer instead of a progress dialog; it is
     * set before the first request and before each availability request, and cleared by that
     * LOADING.
     */
    public boolean awaitingFirstLoad;

    /**
     * Tomorrow's date plus the third return slot; it ends the default availability request.
     */
    public String returnDateTime;

    /**
     * setUserVisibleHint skips its refetch while this is true; handleSlotsResponse clears it once
     * a usable return slot is found.
     */
    public boolean refreshBlocked; // Blocks any more refreshes to be fired..

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_motorcycles, container, false);
        context = getActivity();

        // Views must be bound before the listener and visibility calls below, or those fields are
        // still null.
        ButterKnife.bind(this, view);
        preferences= ManageSharedPreferences.getInstance();

        ((BikeRenterzApplicationClass) requireActivity().getApplication())
                .getAppComponent().injectFragmentMotorCycles(this);

        // The app component must inject viewModelFactory first, because ViewModelProviders uses it
        // here to build MainViewModel.
        viewModel = ViewModelProviders
                .of(this, viewModelFactory)
                .get(MainViewModel.class);

        // One LiveData carries delivery-slot, return-slot and availability results, so
        // handleSlotsResponse tells them apart by the type of response.data.
        viewModel.getResponseLiveData().observe(getViewLifecycleOwner(), this::handleApiResponse);

        bikeslist.setHasFixedSize(true);
        bikeslist.setLayoutManager(new LinearLayoutManager(getActivity()));

        relative_start_date.setOnClickListener(this);
        relative_end_date.setOnClickListener(this);

        linear_select_city.setOnClickListener(this);
        btn_retry.setOnClickListener(this);

        // Makes the LOADING status of the first delivery-slot request show the shimmer.
        awaitingFirstLoad = true;

        updateCityName();
        preferences.putString(context, null, "get_price_response");

        // Starts the slot and availability chain that handleSlotsResponse carries on.
        fetchDeliverySlots();


        AppUtils.logDebug("FragmentCheck","oncreateView_Motor");
        String prevImage= "https://banners.example/MobileAppHomePageBanners/termsupdate-min.png";
        // The image dialog is shown each time the view is created.
        showBannerDialog(prevImage);

        return view;
    }




    /**
     * Routes every status from the view model. LOADING shows the shimmer once or a progress
     * dialog. SUCCESS, SUCCESS_LESS_500 and SUCCESS_LESS_1000 pass the data on, and the other
     * statuses show errors. Exceptions from the progress dialog helpers are caught and ignored, so
     * a detached dialog cannot stop the response handling.
     */
    public final void handleApiResponse(ApiResponse response) {
        switch (response.status) {

            case LOADING: {
                // Example: after onCreateView, the delivery-slot LOADING shows the shimmer and the
                // return-slot LOADING shows the progress dialog. fetchAvailableBikes then sets the
                // flag again, so the availability LOADING shows the shimmer.
                if (awaitingFirstLoad) {
                    awaitingFirstLoad = false;
                    showShimmer();
                } else {
                    try {
                        AppUtils.showProgressDialog(progressDialog, getString(R.string.map_fragment_state_loading));
                    } catch (Exception e) {}
                }

                break;
            }
            case SUCCESS:
                try {
                    AppUtils.dismissProgressDialog(progressDialog);
                } catch (Exception e) {}

                handleSlotsResponse(response.data);
                break;

            case SUCCESS_LESS_500:
                try {
                    AppUtils.dismissProgressDialog(progressDialog);
                } catch (Exception e) {}

                handleSlotsResponse(response.data);
                break;

            case SUCCESS_LESS_1000:
                try {
                    AppUtils.dismissProgressDialog(progressDialog);
                } catch (Exception e) {}
                handleSlotsResponse(response.data);
                break;

            // Treated as an error: the list is cleared and hidden, and response.error goes into
            // the error panel.
            case SUCCESS_GREATER_1000:
                try {
                    AppUtils.dismissProgressDialog(progressDialog);
                } catch (Exception e) {}
                hideShimmer();
                bikeslist.removeAllViews();
                bikeslist.setVisibility(View.GONE);
                showError(response.error);
                break;

            // Leaves the list and error panel as they are and shows response.error in an alert.
            case FAILURE:
                try {
                    AppUtils.dismissProgressDialog(progressDialog);
                } catch (Exception e) {}
                hideShimmer();
                AppUtils.showAlertDialog(getActivity(),response.error, "RETRY", "OK",null,null,false);
                break;

            // Shows the default error text rather than response.error.
            case ERROR: {
                try {
                    AppUtils.dismissProgressDialog(progressDialog);
                } catch (Exception e) {}
                hideShimmer();
                bikeslist.removeAllViews();
                bikeslist.setVisibility(View.GONE);
                showError(getString(R.string.error_default));
                break;
            }
        }
    }



    /**
     * Starts an availability check for the given range and stores the range in startDate and
     * endDate. DELIVERY_LATITUDE and DELIVERY_LONGITUDE in preferences must hold numbers, since
     * Double.parseDouble throws on null or non-numeric text. Without a network only the error
     * panel is shown, and the stored range stays unchanged.
     */
    public final void fetchAvailableBikes(String startDate, String endDate) {
        if (AppUtils.isNetworkAvailable(context)) {
            // Makes the coming LOADING status show the shimmer over the old list.
            awaitingFirstLoad = true;
            this.startDate = startDate;
            this.endDate = endDate;
            Log.e("startDate",startDate);
            Log.e("toDAte",endDate);
            CheckBikesRequest request = new CheckBikesRequest();
            request.setAuthToken(AppUtils.getAuthToken(getActivity()));

            request.setDeliveryLocLatitude(Double.parseDouble(preferences.getString(getActivity(), ManageSharedPreferences.DELIVERY_LATITUDE)));
            request.setDeliveryLocLongitude(Double.parseDouble(preferences.getString(getActivity(), ManageSharedPreferences.DELIVERY_LONGITUDE)));

            request.setFromDate(startDate);
            request.setToDate(endDate);
            request.setBookingType("Pickup");
            request.setCityName(preferences.getString(getActivity(), ManageSharedPreferences.CITY_NAME));
            try {
                // Both strings must parse with AppUtils.parseDate; on ParseException the date
                // labels keep their old text but the request is still sent.
                String fromDate = AppUtils.parseDate(startDate).getTime().toString();
                String toDateTemp = AppUtils.parseDate(endDate).getTime().toString();

                // Date.toString separates weekday, month, day, time, zone and year by spaces, so
                // index 2 is the day, 1 the month and 3 the time, giving labels of the form day
                // month - time.
                String[] fDate = fromDate.split(" ");
                String[] tDate = toDateTemp.split(" ");

                txt_from_date.setText(fDate[2] + " " + fDate[1] + " - " + AppUtils.formatTime(fDate[3]));
                txt_to_date.setText(tDate[2] + " " + tDate[1] + " - " + AppUtils.formatTime(tDate[3]));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The result comes back through handleApiResponse as a CheckBikesResponse.
            viewModel.checkBikesAvailability(request);
        } else {
            showError(getString(R.string.no_network_connection_title));
        }
    }

    public void updateCityName(){
        txt_city_name.setText(preferences.getString(getActivity(), ManageSharedPreferences.CITY_NAME));
    }

    /**
     * First step of the chain: asks for delivery slots from now on for the stored location and
     * city, and the GetDeliverSlotsResponse arrives in handleSlotsResponse. It is called from
     * onCreateView, the retry button and setUserVisibleHint. It needs the same numeric coordinate
     * preferences as fetchAvailableBikes.
     */
    public final void fetchDeliverySlots() {
        if (AppUtils.isNetworkAvailable(context)) {
            GetDeliverySlotsRequest request = new GetDeliverySlotsRequest();
            request.setAuthToken(preferences.getString(getActivity(), ManageSharedPreferences.AUTH_TOKEN));

            request.setDeliveryLocLatitude(Double.parseDouble(preferences.getString(getActivity(), ManageSharedPreferences.DELIVERY_LATITUDE)));
            request.setDeliveryLocLongitude(Double.parseDouble(preferences.getString(getActivity(), ManageSharedPreferences.DELIVERY_LONGITUDE)));

            request.setFromDate(AppUtils.getFormattedDateTime(System.currentTimeMillis()));
            request.setBookingType("Pickup");
            request.setCityName(preferences.getString(getActivity(), ManageSharedPreferences.CITY_NAME));

            viewModel.getDeliverySlots(request);
        } else {
            showError(getString(R.string.no_network_connection_title));
        }
    }



    /**
     * Returns true if any bike in bikeModels with exactly this model name is available, so one
     * available unit at any station makes the whole model count as available. populateBikeList
     * must have filled bikeModels first.
     */
    public boolean isModelAvailable(String modelName) {
        boolean vAvailable = false;

        for (BikeListModel model : bikeModels) {
            if (model.getBike().getModelName().equals(modelName)) {
                if (model.getBike().isVehicleAvailable()){
                    vAvailable = true;
                    break;
                }
            }
        }
        return vAvailable;
    }

    /**
     * Turns the availability response into adapter data. Each bike in each station group becomes
     * its own BikeListModel with its own BikeStation, so a model offered at three stations gives
     * three entries. A null or empty list leaves the previous adapter and lists untouched.
     */
    public final void populateBikeList(CheckBikesResponse checkBikesResponse) {
        availableBikes = checkBikesResponse.getData().getBikesAvalableList();

        Log.d("TAPE","Bikes count = "+(availableBikes != null ? availableBikes.size() : 0));

        if (availableBikes != null && availableBikes.size() > 0) {

            bikeModels = new ArrayList<>();
            ArrayList<BikeListModel> bikeModelsStationBasis = new ArrayList<>();

            for (BikesAvalableList bikesAvalableList : checkBikesResponse.getData().getBikesAvalableList()) {
                for (Bike bike : bikesAvalableList.getBikes()) {
                    BikeListModel bikeListModel = new BikeListModel();

                    String stationName = bikesAvalableList.getBikeStationName();
                    String bikeStationId = bikesAvalableList.getBikeStationId();
                    String stationAddress = bikesAvalableList.getBikeStationAddress();
                    String bikeStationArea = bikesAvalableList.getBikeStationArea();
                    String landmark = bikesAvalableList.getLandmark();
                    double distance = bikesAvalableList.getDistance();
                    long deliveryRadius = bikesAvalableList.getDeliveryRadius();

                    BikeStation bikeStationModel = new BikeStation();
                    bikeStationModel.setBikeStationId(bikeStationId);
                    bikeStationModel.setBikeStationName(stationName);
                    bikeStationModel.setBikeStationAddress(stationAddress);
                    bikeStationModel.setBikeStationArea(bikeStationArea);
                    bikeStationModel.setLandmark(landmark);

                    //setting latlong
                    Log.e("latLong", bikesAvalableList.getBikeStationLocation());
                    // The station location is a "latitude,longitude" string, for example "1.5,2.5"
                    // gives latitude 1.5 and longitude 2.5. A value without a comma or with
                    // non-numeric parts throws here, before any adapter is built.
                    String latLng = bikesAvalableList.getBikeStationLocation();
                    String[] arr = latLng.split(",");

                    Location location = new Location("Station");
                    location.setLatitude(Double.parseDouble(arr[0]));
                    location.setLongitude(Double.parseDouble(arr[1]));

                    bikeStationModel.setStationLocatioin(location);

                    // Boolean.parseBoolean gives true only for "true", ignoring case, and false
                    // for null or any other text.
                    bikeListModel.setmIsFreeDelivery(Boolean.parseBoolean(bikesAvalableList.getIsFreeDelivery()));

                    bikeListModel.setDistance(distance);
                    bikeListModel.setShiftStartHour(bikesAvalableList.getShiftStartHour());
                    bikeListModel.setShiftEndHour(bikesAvalableList.getShiftEndHour());
                    bikeListModel.setDeliveryRadius(deliveryRadius);

                    bikeListModel.setPrice(bike.getPrice());
                    bikeListModel.setBike(bike);
                    bikeListModel.setBikeStationModel(bikeStationModel);

                    bikeListModel.getBikeStationModel().setBikeStationAddress(stationAddress);
                    bikeListModel.getBikeStationModel().setStationLocatioin(location);
                    bikeListModel.setBikeStationAddress(stationAddress);
                    bikeListModel.setStationLatitude(Double.parseDouble(arr[0]));
                    bikeListModel.setStationLongitude(Double.parseDouble(arr[1]));

                    bikeListModel.setVehicleType(bike.getVehicleType());
                    bikeListModel.setVehicleAvailable(bike.isVehicleAvailable());
                    bikeListModel.setModelName(bike.getModelName());

                    bikeModelsStationBasis.add(bikeListModel);
                    bikeModels.add(bikeListModel);
                }
            }

            // Stores the full per-station list in the BookingReq singleton.
            BookingReq.getInstance().setmBikesList(bikeModels);

            // This TreeSet compares by model name only, so it keeps the first BikeListModel added
            // for each name and drops later ones, even if they come from other stations or have
            // other prices. Example: model X at station A, then model X at station B, keeps only
            // the entry from A.
            TreeSet<BikeListModel> uniqueSet = new TreeSet<>(new Comparator<BikeListModel>() {
                @Override
                public int compare(BikeListModel o1, BikeListModel o2) {
                    return o1.getBike().getModelName()
                            .compareTo(o2.getBike().getModelName());
                }
            });

            uniqueSet.addAll(bikeModels);
            uniqueBikes = new ArrayList<>(uniqueSet);

            Log.i("RETAPE", "Unique-Bikes count = ");
            for (BikeListModel lm : uniqueSet)
                Log.i("RETAPE", " " + lm.getModelName()+ " = " + lm.isVehicleAvailable());

            // Orders the unique models by price, highest first, then puts available models ahead
            // of unavailable ones.
            uniqueBikes = sortBikes(uniqueBikes);

            Log.i("RETAPE", "Filtered-Bikes count = ");
            for (BikeListModel lm : uniqueBikes)
                Log.i("RETAPE", " " + lm.getModelName()+ " = " + lm.isVehicleAvailable());

            Log.d("RETAPE", "Bikes count = " + bikeModels.size() + " U-Bikes count = " +
                    uniqueBikes.size());

            // The adapter gets the one-per-model list, the full per-station list and this fragment
            // as its listener.
            bikeAdapter = new BikeListAdapterNew(getActivity(), uniqueBikes, bikeModels, Fragment_MotorCycles.this);

            // Built from bikeModelsStationBasis, which holds the same entries in the same order as
            // bikeModels, so sortedBikes ends up with the same models as uniqueBikes.
            TreeSet<BikeListModel> sortedSet = new TreeSet<>(new Comparator<BikeListModel>() {
                @Override
                public int compare(BikeListModel o1, BikeListModel o2) {
                    return o1.getBike().getModelName()
                            .compareTo(o2.getBike().getModelName());
                }
            });
            sortedSet.addAll(bikeModelsStationBasis);

            sortedBikes = new ArrayList<>(sortedSet);
            sortedBikes = sortBikes(sortedBikes);
            bikeAdapter.setData(sortedBikes, false);
            // Setting the adapter here replaces any list shown from an earlier response.
            bikeslist.setAdapter(bikeAdapter);

            bikeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Moves the request chain on by response type. Delivery slots lead to a return-slot request,
     * return slots lead to an availability request, and an availability response fills the list. A
     * null object is ignored, and any other type is only logged, after the whole object has been
     * serialized with Gson twice for logging.
     */
    public final void handleSlotsResponse(Object object) {
        Log.d("RE-TAPE", "response - " + new Gson().toJson(object));
        System.out.println();
        System.out.println("Response - " + new Gson().toJson(object));
        if (object != null) {
            if (object instanceof GetDeliverSlotsResponse) {
                GetDeliverSlotsResponse getDeliverSlotsResponse = (GetDeliverSlotsResponse) object;

                // Needs at least one day entry with at least one slot. If the day has no slots,
                // the shimmer stops and the user is asked to pick dates; with no day entries the
                // shimmer just stops.
                if (getDeliverSlotsResponse.getData().getDeliverySlots() != null && getDeliverSlotsResponse.getData().getDeliverySlots().size() > 0) {
                    if (getDeliverSlotsResponse.getData().getDeliverySlots().get(0).getDeliverySlots() != null && getDeliverSlotsResponse.getData().getDeliverySlots().get(0).getDeliverySlots().size() > 0) {
                        // The first slot of the first day sets today's start time, and the
                        // return-slot window runs from there to 00:00:00 at the start of tomorrow.
                        // Example: if formatSlotTime returns "10:00:00", startDateTime is today's
                        // formatted date, that time and the fixed " +0530" suffix, and toDate is
                        // tomorrow's formatted date with 00:00:00 and the same suffix.
                        String s = AppUtils.formatSlotTime(getDeliverSlotsResponse.getData().getDeliverySlots().get(0).getDeliverySlots().get(0));
                        startDateTime = AppUtils.formatDate(getActivity(), System.currentTimeMillis()) + " " + s + " +0530";
                        s = AppUtils.formatDate(getActivity(), System.currentTimeMillis() + TimeUnit.DAYS.toMillis((1)));
                        String toDate = s + " 00:00" + ":00 +0530";
                        GetReturnSlotsRequest request = new GetReturnSlotsRequest();
                        request.setAuthToken(preferences.getString(getActivity(), ManageSharedPreferences.AUTH_TOKEN));

                        request.setDeliveryLocLatitude(Double.parseDouble(preferences.getString(getActivity(), ManageSharedPreferences.DELIVERY_LATITUDE)));
                        request.setDeliveryLocLongitude(Double.parseDouble(preferences.getString(getActivity(), ManageSharedPreferences.DELIVERY_LONGITUDE)));

                        request.setFromDate(startDateTime);
                        request.setToDate(toDate);
                        request.setBookingType("Pickup");
                        request.setCityName(preferences.getString(getActivity(), ManageSharedPreferences.CITY_NAME));

                        viewModel.getReturnSlots(request);
                    } else {
                        hideShimmer();
                        AppUtils.showToast(getActivity(), "Please Select Date");
                    }
                } else {
                    hideShimmer();
                }
            } else if (object instanceof GetReturnSlotsResponse) {
                GetReturnSlotsResponse getReturnSlotsResponse = (GetReturnSlotsResponse) object;
                // Needs at least three slots on the first day, because the third one, at index 2,
                // becomes tomorrow's return time. With fewer slots the shimmer stops and no bikes
                // are requested.
                if (getReturnSlotsResponse.getData().getDeliverySlots() != null
                        && getReturnSlotsResponse.getData().getDeliverySlots().size() > 0
                        && getReturnSlotsResponse.getData().getDeliverySlots().get(0).getDeliverySlots() != null
                        && getReturnSlotsResponse.getData().getDeliverySlots().get(0).getDeliverySlots().size() > 2) {
                    String s = AppUtils.formatSlotTime(getReturnSlotsResponse.getData().getDeliverySlots().get(0).getDeliverySlots().get(2));
                    String returnDate = AppUtils.formatDate(getActivity(), System.currentTimeMillis() + TimeUnit.DAYS.toMillis((1)));
                    returnDateTime = returnDate + " " + s + " +0530";
                    // Clears the block so that later visibility changes may refetch.
                    refreshBlocked = false;
                    fetchAvailableBikes(startDateTime, returnDateTime);
                } else {
                    hideShimmer();
                }
            } else if (object instanceof CheckBikesResponse) {
                // The shimmer stops before the list is built, so an empty availability response
                // leaves whatever the RecyclerView showed before.
                hideShimmer();
                populateBikeList((CheckBikesResponse) object);
            }
        }
    }

    /**
     * Used for network, over-limit and default errors; the retry button then restarts from
     * fetchDeliverySlots.
     */
    public void showError(String error) {
        rl_main_layout.setVisibility(View.GONE);
        lnr_error_layout.setVisibility(View.VISIBLE);
        txt_error.setText(error);
    }


    /**
     * Shows a non-cancelable image dialog that only its close button dismisses, with a spinner
     * until the image load ends.
     */
    public final void showBannerDialog(String prevImage){
        final Dialog dialog = new Dialog(context, R.style.DialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.image_layout_payment);

        ImageView imageView = dialog.findViewById(R.id.gifImageView);
        Button btn_close = dialog.findViewById(R.id.btn_close);
        ProgressBar progressBar=dialog.findViewById(R.id.imageprogress);
        progressBar.setVisibility(View.VISIBLE);

        // Glide gets the application context from FacebookSdk, so the load follows the application
        // lifecycle rather than this fragment's; the URL is trimmed first.
        Glide.with(FacebookSdk.getApplicationContext()).load(prevImage.trim())
                .fitCenter()
                .placeholder(null)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(imageView);

        dialog.show();

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


   /**
    * Sorts the given list in place and returns that same list. The first pass orders by price,
    * highest first; the second moves models that isModelAvailable reports as available ahead of
    * the rest. Example: prices 50 and 80 give 80 then 50, and if only the model priced 50 is
    * available, the second pass puts it first. Any exception from the second pass is logged, and
    * the list is returned as it then stands.
    */
   public ArrayList<BikeListModel> sortBikes(ArrayList<BikeListModel> bikes){
       Collections.sort(bikes, new Comparator<BikeListModel>() {
           @Override
           public int compare(BikeListModel lhs, BikeListModel rhs) {
               if(lhs.getPrice() < rhs.getPrice()){
                   return 1;
               }else if(lhs.getPrice() > rhs.getPrice()){
                   return -1;
               }else{
                   return 0;
               }
           }
       });
       Log.i("RETAPE", "Price Sorted-Bikes count = ");
       for (BikeListModel lm : bikes)
           Log.i("RETAPE", " " + lm.getModelName()+ " = " + lm.isVehicleAvailable());
       try {
           Collections.sort(bikes, new Comparator<BikeListModel>() {
               @Override
               public int compare(BikeListModel o1, BikeListModel o2) {
                   return (isModelAvailable(o1.getBike().getModelName())) ? -1 : 1;
               }
           });
           Log.i("RETAPE", "Available count = ");
           for (BikeListModel lm : bikes)
               Log.i("RETAPE", " " + lm.getModelName() + " = " + lm.isVehicleAvailable());
       }catch (Exception e){
           Log.i("RETAPE","Exception - "+e);
       }
       return bikes;
   }

    /**
     * Both date rows open the same calendar dialog with the startDate argument set to true.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.relative_start_date:
            case R.id.relative_end_date: {
                // A fragment already tagged "dialog" is removed in the same transaction, so at
                // most one calendar shows; request code 1000 links its result to onActivityResult.
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                Fragment prev = getFragmentManager().findFragmentByTag("dialog");
                if (prev != null) {
                    ft.remove(prev);
                }
                ft.addToBackStack(null);
                // Create and show the dialog.
                DialogFragmentCalendar newFragment = new DialogFragmentCalendar();
                Bundle data = new Bundle();
                data.putBoolean("startDate", true);
                newFragment.setArguments(data);
                newFragment.setTargetFragment(this, 1000);
                newFragment.show(ft, "dialog");

                break;
            }
            case R.id.linear_select_city: {
                Intent intent = new Intent(getActivity(), ActivitySelectCity.class);
                intent.putExtra("orgin","start");
                startActivity(intent);
                break;
            }
            // Restarts the whole chain from the delivery slots.
            case R.id.btn_retry:
                fetchDeliverySlots();
                break;

            default:
                break;
        }
    }

    /**
     * Handles the calendar result sent with request code 1000. data must be non-null and carry
     * extras, and a missing date key falls back to the text "error", which is passed to
     * fetchAvailableBikes as it is.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1000) {
            if (resultCode == Activity.RESULT_OK) {
                Bundle extras = data.getExtras();
                startDate = extras.getString("startDate", "error");
                endDate = extras.getString("endDate", "error");
                fetchAvailableBikes(startDate, endDate);
            }
        }
    }

    /**
     * Opens booking for the chosen bike with the range of the last availability request, and
     * clears isDialogDone.
     */
    @Override
    public void onBikeListReceived(BikeListModel bikeListModel) {
        Log.e("ffffff",bikeListModel.getBike().getBikeId());
        isDialogDone = false;
        Intent intent = new Intent(getActivity(), ActivityBookingConfirmation.class);
        intent.putExtra("bikeId", bikeListModel.getBike().getBikeId());
        intent.putExtra("startDate",startDate);
        intent.putExtra("endDate",endDate);
        intent.putExtra("bikeListModel",bikeListModel);
        startActivity(intent);
    }

    /**
     * Queries availability again for the bike's upcoming range, replacing the whole list.
     */
    @Override
    public void onFutureSlotSelected(BikeListModel bike){
        Log.e("lloogg", AppUtils.formatDateTime(bike.getBike().getUpcomingFromDate()));
        fetchAvailableBikes(AppUtils.getFormattedDateTime(bike.getBike().getUpcomingFromDate()),
                AppUtils.getFormattedDateTime(bike.getBike().getUpcomingToDate()));
    }

    /**
     * The calendar range in milliseconds is formatted with AppUtils.getFormattedDateTime, the same
     * format used for the delivery-slot start.
     */
    @Override
    public void onDateRangeSelected(long fromMillis, long toMillis) {
        Log.e("gggggg", "" + fromMillis);
        isDialogDone = false;
        fetchAvailableBikes(AppUtils.getFormattedDateTime(fromMillis), AppUtils.getFormattedDateTime(toMillis));
    }

    /**
     * Lets only one station dialog open at a time. It is cleared by onStationDataRequested,
     * onDateRangeSelected and onBikeListReceived.
     */
    public boolean isDialogDone = false;

    /**
     * A new DialogStationList is built on every call but shown only while isDialogDone is false;
     * it gets the full per-station list and the current date labels.
     */
    @Override
    public void onBikeActionRequested(BikeListModel bikeListModel, boolean isStationBasis) {
        DialogStationList dialogStationList = new DialogStationList(getActivity(), bikeListModel, bikeModels,
                txt_from_date.getText().toString(), txt_to_date.getText().toString(),Fragment_MotorCycles.this);

        if (!isDialogDone) {
            isDialogDone = true;
            dialogStationList.show();
        }
    }

    /**
     * Part of OnStationDataSend; clearing the flag lets onBikeActionRequested show a station
     * dialog again.
     */
    @Override
    public void onStationDataRequested(){
        isDialogDone = false;
    }

    /**
     * Hides the error panel and the list and shows the animated placeholders; hideShimmer reverses
     * each step.
     */
    public final void showShimmer() {
        lnr_error_layout.setVisibility(View.GONE);
        rl_main_layout.setVisibility(View.VISIBLE);
        linear_shimmer_view.setVisibility(View.VISIBLE);
        bikeslist.setVisibility(View.GONE);

        shimmer_layout.startShimmerAnimation();
        shimmer_layout1.startShimmerAnimation();
        shimmer_layout2.startShimmerAnimation();
        shimmer_layout3.startShimmerAnimation();
        shimmer_layout4.startShimmerAnimation();
        shimmer_layout5.startShimmerAnimation();
    }

    /**
     * Shows the list and hides both the placeholders and the error panel.
     */
    public final void hideShimmer() {
        rl_main_layout.setVisibility(View.VISIBLE);
        linear_shimmer_view.setVisibility(View.GONE);
        lnr_error_layout.setVisibility(View.GONE);
        bikeslist.setVisibility(View.VISIBLE);

        shimmer_layout.stopShimmerAnimation();
        shimmer_layout1.stopShimmerAnimation();
        shimmer_layout2.stopShimmerAnimation();
        shimmer_layout3.stopShimmerAnimation();
        shimmer_layout4.stopShimmerAnimation();
        shimmer_layout5.stopShimmerAnimation();
    }

    /**
     * Fetches delivery slots again each time the fragment becomes visible, unless refreshBlocked
     * is set; the getView check skips calls made before onCreateView.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        AppUtils.logDebug("FragmentCheck","setUserVisibleHint_motor "+isVisibleToUser);
        if (!refreshBlocked && isVisibleToUser && getView() != null) {
            fetchDeliverySlots();
        }
    }

    /**
     * These lifecycle hooks only log.
     */
    @Override
    public void onResume() {
        super.onResume();
        AppUtils.logDebug("FragmentCheck","onResume_Motor");
    }

    @Override
    public void onPause() {
        super.onPause();
        AppUtils.logDebug("FragmentCheck","onPause_motor");
    }

    @Override
    public void onStop() {
        super.onStop();
        AppUtils.logDebug("FragmentCheck","onStop_motor");
    }
}
