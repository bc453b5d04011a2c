/*
 * Lets the user pick a city from a server-supplied list and stores that choice for the rest of the
 * app. onCreate wires the views, checks location settings and calls loadCities. The Retrofit
 * callback in loadCities, or the GetCityNamesService path ending in onCitiesLoaded if that
 * callback throws, passes the response through an error-code ladder into populateCities.
 * populateCities fills the shared cities list with active entries and installs the click listener,
 * which unsubscribes the other cities' messaging topics and hands off to saveSelectedCity. The
 * search box narrows only what the adapter shows, through filterCities, while cities stays
 * complete, so taps are mapped back to it.
 */
package moblie.bikerenterz.views;

import android.Manifest;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moblie.bikerenterz.AnalyticsTrackers;
import moblie.bikerenterz.BaseActivity;
import moblie.bikerenterz.BikeRenterzApplicationClass;
import moblie.bikerenterz.R;
import moblie.bikerenterz.model.CityNameDetails;
import moblie.bikerenterz.model.GetCityResponse;
import moblie.bikerenterz.persistance.ManageSharedPreferences;
import moblie.bikerenterz.services.GetCityNamesService;
import moblie.bikerenterz.services.GetPaymentMethodsService;
import moblie.bikerenterz.utils.AppUtils;
import moblie.bikerenterz.utils.MyAnimator;
import moblie.bikerenterz.utils.RestUtilCityCall;
import moblie.bikerenterz.utils.RetrofitCityCallClient;
import moblie.bikerenterz.utils.SoftKeyboardHandledLinearLayout;
import moblie.bikerenterz.views.adapters.SelectCityAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ActivitySelectCity extends BaseActivity implements GetCityNamesService.OnGetCityListener, GetPaymentMethodsService.onGetPaymentMethodsListener {

    /**
     * Active cities from the latest response. The adapter shows this list or a prefix-filtered
     * subset, but selectedCityPosition always indexes this list. Only loadCities clears it, and
     * populateCities appends to it.
     */
    public List<CityNameDetails> cities = new ArrayList<>();
    @BindView(R.id.linear_main_select_city)
    public SoftKeyboardHandledLinearLayout linear_main_select_city;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    public TextView toolbar_title;
    @BindView(R.id.edt_select_city)
    public EditText edt_select_city;
    @BindView(R.id.txt_selected_city_name)
    public TextView txt_selected_city_name;
    @BindView(R.id.relative_main_city_name_header)
    public RelativeLayout relative_main_city_name_header;
    @BindView(R.id.relative_city_name_header)
    public RelativeLayout relative_city_name_header;
    public SelectCityAdapter cityAdapter;
    /**
     * Fallback loader. onCreate must create it before loadCities runs, because the catch block in
     * the callback calls fetchCityNames on it.
     */
    public GetCityNamesService cityNamesService = null;
    public GetPaymentMethodsService paymentMethodsService = null;
    /**
     * Index into cities of the last tapped city; the click listener sets it before
     * saveSelectedCity reads it.
     */
    public int selectedCityPosition = 0;
    /**
     * Duration passed to each header height animation in the soft keyboard listener.
     */
    public int animationDuration = 300;
    @BindView(R.id.recycleview_cities)
    public RecyclerView recycleview_cities;

    /**
     * Only a ResolvableApiException can be resolved: it opens the system dialog for changing
     * location settings, and the outcome arrives in onActivityResult under request code 1000. Any
     * other failure, and a failed launch of that dialog, ends here with at most a log line.
     */
    private void handleLocationException(Exception e) {
        if (e instanceof ResolvableApiException) {
            try {
                Log.e("MainActivity", "onSuccess: failure1");
                ((ResolvableApiException) e).startResolutionForResult(this, 1000);
            } catch (IntentSender.SendIntentException sendEx) {
                Log.e("MainActivity", "onSuccess: failure2");
            }
        }
    }

    /**
     * Without permission, asks for fine and coarse location under request code 250, which
     * onRequestPermissionsResult answers. With permission, it only checks that device settings can
     * satisfy a high-accuracy request (10 s interval, 5 s fastest). It requests no location
     * updates, and a passing check does nothing further.
     */
    public final void requestLocation() {
        if (!AppUtils.hasLocationPermission(this)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 250);
        } else {

            LocationRequest locationRequest = LocationRequest.create();
            locationRequest.setInterval(10000);
            locationRequest.setFastestInterval(5000);
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);

            Task<LocationSettingsResponse> task = LocationServices.getSettingsClient(this).checkLocationSettings(builder.build());
            task.addOnSuccessListener(this, locationSettingsResponse -> {
            });
            // A failed settings check goes to handleLocationException. Listeners registered with
            // this activity are removed when it stops.
            task.addOnFailureListener(this, e -> {
                handleLocationException(e);
            });
        }


    }

    /**
     * Case-insensitive prefix match on the city name. Each call rebuilds the adapter list from the
     * full cities list, so deleting characters widens the result again. For example, "pu" or "PU"
     * keeps "Pune" but not "Kanpur"; an empty query matches every city because every string starts
     * with "".
     */
    public void filterCities(String query) {
        List<CityNameDetails> filteredList = new ArrayList<>();
        for (CityNameDetails city : cities) {
            String name = city.getName().toLowerCase();
            if (name.startsWith(query.toLowerCase())) {
                filteredList.add(city);
            }
        }
        cityAdapter.setCities(filteredList);
    }

    /**
     * Without network, shows a toast and closes the screen. Otherwise it empties cities and
     * refreshes the adapter before the request, so populateCities later appends to an empty list
     * instead of duplicating entries. The empty properties map is what getCityResponse receives.
     * cityAdapter must already exist; onCreate creates it first.
     */
    public final void loadCities() {

        if (AppUtils.isNetworkAvailable(getApplicationContext())) {
            AppUtils.showProgressDialog(this.progressDialog, "Getting Cities...");
            cities.clear();
            cityAdapter.notifyDataSetChanged();

            HashMap<String, String> properties = new HashMap<String, String>();


            Call<GetCityResponse> call;
            Retrofit cityRetrofit = RestUtilCityCall.getInstance().getRetrofit();
            RetrofitCityCallClient cityCallClient = cityRetrofit.create(RetrofitCityCallClient.class);
            call = cityCallClient.getCityResponse(properties);
            // enqueue runs the request off the main thread, and Retrofit on Android delivers
            // onResponse or onFailure back on the main thread.
            call.enqueue(new Callback<GetCityResponse>() {
                @Override
                public void onResponse(Call<GetCityResponse> call, Response<GetCityResponse> response) {
                    try {
                        AppUtils.dismissProgressDialog(progressDialog);

                        // Error-code ladder, mirrored in onCitiesLoaded. Code 0 fills the list.
                        // Codes 1 to 500 show an alert and still fill it. Codes 501 to 1000 show a
                        // confirmation whose cancel button closes the screen, and still fill the
                        // list. Codes above 1000 show an alert whose OK closes the screen, without
                        // filling. A null or negative code only toasts the message. For example,
                        // code 750 lands in the third branch.
                        if (response != null) {
                            if (response.body().getErrorCode() != null && response.body().getErrorCode() == 0) {
                                try {
                                    populateCities(response.body());
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            } else if (response.body().getErrorCode() != null && response.body().getErrorCode() > 0 && response.body().getErrorCode() <= 500) {
                                try {
                                    AppUtils.showAlertDialog(ActivitySelectCity.this, ActivitySelectCity.this.getString(R.string.error), response.body().getErrorMessage().toString(), ActivitySelectCity.this.getString(R.string.continue_button), null);
                                    populateCities(response.body());
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            } else if (response.body().getErrorCode() != null && response.body().getErrorCode() > 500 && response.body().getErrorCode() <= 1000) {
                                try {
                                    AppUtils.showConfirmationDialog(ActivitySelectCity.this, "", response.body().getErrorMessage(), getString(R.string.continue_button), getString(R.string.cancel_button), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {


                                        }
                                    }, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            finish();
                                        }
                                    });
                                    populateCities(response.body());
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }


                            } else if (response.body().getErrorCode() != null && response.body().getErrorCode() > 1000) {

                                try {
                                    AppUtils.showAlertDialog(ActivitySelectCity.this, ActivitySelectCity.this.getString(R.string.error), response.body().getErrorMessage().toString(), ActivitySelectCity.this.getString(R.string.ok_button), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            finish();
                                        }
                                    });
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            } else {
                                AppUtils.showToast(getApplicationContext(), response.body().getErrorMessage());
                            }
                        } else {
                            AppUtils.showToast(getApplicationContext(), getString(R.string.no_network_connection_title));
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        AppUtils.showProgressDialog(progressDialog, "Getting Cities...");
                        cityNamesService.fetchCityNames();
                    }
                }

                @Override
                public void onFailure(Call<GetCityResponse> call, Throwable t) {
                    AppUtils.dismissProgressDialog(progressDialog);
                    AppUtils.showToast(getApplicationContext(), getString(R.string.no_network_connection_title));
                    finish();
                }
            });


        } else {
            AppUtils.showToast(getApplicationContext(), "No Internet Connection");
            finish();

        }
    }

    /**
     * Callback for the fallback load. It applies the same error-code ranges as the response
     * handler in loadCities, except that a null code is checked first and only toasted. A null
     * response toasts the no-network message.
     */
    @Override
    public void onCitiesLoaded(GetCityResponse cityResponse) {

        AppUtils.dismissProgressDialog(progressDialog);
        if (cityResponse != null) {
            if (cityResponse.getErrorCode() == null) {
                AppUtils.showToast(getApplicationContext(), cityResponse.getErrorMessage());
            } else if (cityResponse.getErrorCode() == 0) {
                try {
                    populateCities(cityResponse);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else if (cityResponse.getErrorCode() > 0 && cityResponse.getErrorCode() <= 500) {
                try {
                    AppUtils.showAlertDialog(this, getString(R.string.error), cityResponse.getErrorMessage().toString(), getString(R.string.continue_button), null);
                    populateCities(cityResponse);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else if (cityResponse.getErrorCode() > 500 && cityResponse.getErrorCode() <= 1000) {
                try {
                    AppUtils.showConfirmationDialog(this, "", cityResponse.getErrorMessage(), getString(R.string.continue_button), getString(R.string.cancel_button), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {


                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            finish();
                        }
                    });
                    populateCities(cityResponse);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else if (cityResponse.getErrorCode() > 1000) {
                try {
                    AppUtils.showAlertDialog(this, getString(R.string.error), cityResponse.getErrorMessage().toString(), getString(R.string.ok_button), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            finish();
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                AppUtils.showToast(getApplicationContext(), cityResponse.getErrorMessage());
            }
        } else {
            AppUtils.showToast(getApplicationContext(), getString(R.string.no_network_connection_title));
        }
    }

    /**
     * Unlike the Retrofit onFailure path, this leaves the screen open.
     */
    @Override
    public void onCitiesFailure(Throwable t) {
        AppUtils.dismissProgressDialog(progressDialog);
        AppUtils.showToast(getApplicationContext(), getString(R.string.no_network_connection_title));
    }

    /**
     * Persists the city at selectedCityPosition and leaves the screen, so the argument must be the
     * full cities list, not the filtered one. The previous selection is copied to
     * lastSelectCityName only when the new name differs, ignoring case. With "Pune" saved, picking
     * "Goa" stores "Pune" as last and "Goa" as current, while picking "pune" leaves last
     * untouched. A missing previous name is stored as "".
     */
    public final void saveSelectedCity(List<CityNameDetails> cities) {
        int position = selectedCityPosition;
        ManageSharedPreferences.getInstance().saveText(this, cities.get(position).getCentreLatitude().toString(), ManageSharedPreferences.selectCityLatitude);
        ManageSharedPreferences.getInstance().saveText(this, cities.get(position).getCentreLongitude().toString(), ManageSharedPreferences.selectCityLongitude);
        String selected_city_name = ManageSharedPreferences.getInstance().retrieveString(this, ManageSharedPreferences.selectCityName);
        if(!cities.get(position).getName().equalsIgnoreCase(selected_city_name)) {
            ManageSharedPreferences.getInstance().saveText(this, selected_city_name != null ? selected_city_name : "", ManageSharedPreferences.lastSelectCityName);
        }
        ManageSharedPreferences.getInstance().saveText(getApplicationContext(), cities.get(position).getName().toString(), ManageSharedPreferences.selectCityName);
        ManageSharedPreferences.getInstance().setBoolean(getApplicationContext(), cities.get(position).isLongRideEnabled(), ManageSharedPreferences.longRideEnabled);
        ManageSharedPreferences.getInstance().setBoolean(getApplicationContext(), cities.get(position).isShortRideEnabled(), ManageSharedPreferences.shortRideEnabled);
        AppUtils.onCitySelected(getApplicationContext(), cities.get(position).getName());
        // Expects the launching intent to carry the "orgin" extra. When it equals "home", ignoring
        // case, the city name and centre coordinates go back as the result. Otherwise MainActivity
        // is started with CLEAR_TOP and the city's index in cities.
        if (getIntent().getStringExtra("orgin").equalsIgnoreCase("home")) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("cityName", cities.get(position).getName());
            returnIntent.putExtra("cityLat", cities.get(position).getCentreLatitude() + "");
            returnIntent.putExtra("cityLang", cities.get(position).getCentreLongitude() + "");
            setResult(RESULT_OK, returnIntent);
            finish();
        } else {
            // Every combination of ride flags starts MainActivity the same way; the flags were
            // already saved above.
            if (cities.get(position).isLongRideEnabled() && cities.get(position).isShortRideEnabled()) {
                Intent i = new Intent(this, MainActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.putExtra("city_position", position);
                startActivity(i);
                finish();
            } else if (cities.get(position).isLongRideEnabled() && cities.get(position).isShortRideEnabled() == false) {
                Intent i = new Intent(getApplicationContext(), MainActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.putExtra("city_position", position);
                startActivity(i);
                finish();
            } else if (cities.get(position).isLongRideEnabled() == false && cities.get(position).isShortRideEnabled()) {
                Intent i = new Intent(getApplicationContext(), MainActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.putExtra("city_position", position);
                startActivity(i);
                finish();
            } else {
                Intent i = new Intent(getApplicationContext(), MainActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.putExtra("city_position", position);
                startActivity(i);
                finish();
            }
        }


    }

    /**
     * Does nothing for a null or empty data list. Otherwise it caches the whole response as JSON
     * under "CITY_RESPONSE", inactive cities included. It then appends to cities a copy of each
     * city whose status equals "active", ignoring case. Because entries are appended, loadCities
     * has to clear cities before each load.
     */
    public final void populateCities(GetCityResponse cityResponse) {

        if (cityResponse.getData() != null && !cityResponse.getData().isEmpty()) {
            ManageSharedPreferences.getInstance().saveText(getApplicationContext(), AppUtils.toJson(cityResponse), "CITY_RESPONSE");

            for (CityNameDetails cityNameDetails : cityResponse.getData()) {

                if (cityNameDetails.getStatus().equalsIgnoreCase("active")) {
                    CityNameDetails singleCityDetails = new CityNameDetails();
                    singleCityDetails.setBoundry(cityNameDetails.getBoundry());
                    singleCityDetails.setCityId(cityNameDetails.getCityId());
                    singleCityDetails.setCentreLatitude(cityNameDetails.getCentreLatitude());
                    singleCityDetails.setCentreLongitude(cityNameDetails.getCentreLongitude());
                    singleCityDetails.setName(cityNameDetails.getName());
                    singleCityDetails.setStatus(cityNameDetails.getStatus());
                    singleCityDetails.setCityImageUrl(cityNameDetails.getCityImageUrl());
                    singleCityDetails.setLongRideEnabled(cityNameDetails.isLongRideEnabled());
                    singleCityDetails.setShortRideEnabled(cityNameDetails.isShortRideEnabled());


                    cities.add(singleCityDetails);


                }
            }
            // The adapter is handed cities and then told explicitly that its data changed.
            cityAdapter.setCitiesWithoutNotify(cities);
            cityAdapter.notifyDataSetChanged();

            // position is the adapter position, which after filtering is not the index in
            // cities, so the tapped city is looked up there.
            cityAdapter.setOnItemClickListener(new SelectCityAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    selectedCityPosition = cities.indexOf(cityAdapter.cities.get(position));
                    // Once the index is resolved, the other cities' topics are dropped and the
                    // selection is saved, which also closes the screen. The banner timestamp is
                    // then zeroed in the "PREFERENCE" file.
                    subscribeToOtherCityTopics(cities, cities.get(selectedCityPosition).getName());
                    saveSelectedCity(cities);
                    getSharedPreferences("PREFERENCE", MODE_PRIVATE)
                            .edit()
                            .putLong("bannerDisplayedTime", 0L)
                            .apply();
                }
            });


        }


    }

    /**
     * Calls subscribeToCityTopic for each city except the one whose name matches selectedCityName,
     * ignoring case, so the selected city's topic is never touched.
     */
    public final void subscribeToOtherCityTopics(List<CityNameDetails> cities, String selectedCityName) {

        for (CityNameDetails city : cities) {

            if (!city.getName().equalsIgnoreCase(selectedCityName)) {
                subscribeToCityTopic(city.getName());
            }
        }
    }

    /**
     * Unsubscribes from the topic named "Android" followed by the city name with its spaces
     * removed; for example, "New Delhi" maps to "AndroidNewDelhi".
     */
    public final void subscribeToCityTopic(String cityName) {
        FirebaseMessaging.getInstance().unsubscribeFromTopic("Android" + cityName.replace(" ", "").trim());
    }


    /**
     * The up button closes the screen. Returning true for every item marks all menu selections as
     * handled here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }

        return true;
    }

    /**
     * finishAffinity closes this activity and the activities below it in the task that share its
     * affinity.
     */
    public void QuitApp(View view) {

        finishAffinity();
    }

    /**
     * Only the first result, fine location, is checked. A grant calls requestLocation again to run
     * the settings check. A denial shows a dialog whose second listener calls requestLocation,
     * which asks for permission once more.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 250) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.e("permission", "yes");

                requestLocation();


            } else {

                AppUtils.showPermissionDialog(this, getString(R.string.location_allow), "", "Allow", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestLocation();
                    }
                }, false);


            }
        }
    }

    /**
     * Any result other than RESULT_OK, such as the user declining the settings dialog, runs the
     * check again, which shows the dialog again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Check for the integer request code originally supplied to startResolutionForResult().
        if (requestCode == 1000) {
            if (resultCode != RESULT_OK) {
                requestLocation();
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Order matters here: the layout is set before ButterKnife binds the views, and
     * cityNamesService and cityAdapter are created before loadCities, which uses both.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.activity_select_city);
        final AnalyticsTrackers analyticsTrackers = AnalyticsTrackers.getOrInitialize(BikeRenterzApplicationClass.getAppContext());
        analyticsTrackers.sendScreenView("SelectCityScreenn");
        ButterKnife.bind(this);
        cityNamesService = new GetCityNamesService(this, this);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(false);

            toolbar.setTitle("");
        }
        // Shows the saved city name when it is present and not blank, otherwise the "Select City"
        // placeholder.
        if (ManageSharedPreferences.getInstance().retrieveString(getApplicationContext(), ManageSharedPreferences.selectCityName) != null && ManageSharedPreferences.getInstance().retrieveString(getApplicationContext(), ManageSharedPreferences.selectCityName).trim().length() > 0) {
            txt_selected_city_name.setText(ManageSharedPreferences.getInstance().retrieveString(getApplicationContext(), ManageSharedPreferences.selectCityName));
        } else {
            txt_selected_city_name.setText("Select City");
        }
        cityAdapter = new SelectCityAdapter(this);
        recycleview_cities.setAdapter(cityAdapter);
        // Cities are laid out in a two-column grid.
        recycleview_cities.setLayoutManager(new GridLayoutManager(this, 2));
        // The location check and the city request start together, and neither waits for the other.
        requestLocation();
        loadCities();


        linear_main_select_city.setOnSoftKeyboardVisibilityChangeListener(new SoftKeyboardHandledLinearLayout.SoftKeyboardVisibilityChangeListener() {

            @Override
            public void onSoftKeyboardShown() {
                // Heights are converted from dp to pixels with rounding; at density 2.0, 145 dp
                // gives (int)(290 + 0.5) = 290 px. A shown keyboard shrinks the two headers to 145
                // and 80 dp, and a hidden one restores 235 and 180 dp.
                float density = getApplicationContext().getResources().getDisplayMetrics().density;
                MyAnimator myAnimator = new MyAnimator(relative_main_city_name_header, (int) ((145 * density) + 0.5f), MyAnimator.Type.HEIGHT, animationDuration);
                relative_main_city_name_header.startAnimation(myAnimator);
                MyAnimator myAnimator1 = new MyAnimator(relative_city_name_header, (int) ((80 * density) + 0.5f), MyAnimator.Type.HEIGHT, animationDuration);
                relative_city_name_header.startAnimation(myAnimator1);
            }

            @Override
            public void onSoftKeyboardHidden() {
                float density = getApplicationContext().getResources().getDisplayMetrics().density;
                MyAnimator myAnimator = new MyAnimator(relative_main_city_name_header, (int) ((235 * density) + 0.5f), MyAnimator.Type.HEIGHT, animationDuration);
                relative_main_city_name_header.startAnimation(myAnimator);
                MyAnimator myAnimator1 = new MyAnimator(relative_city_name_header, (int) ((180 * density) + 0.5f), MyAnimator.Type.HEIGHT, animationDuration);
                relative_city_name_header.startAnimation(myAnimator1);
            }
        });

        edt_select_city.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filtering waits until the list has loaded, so typing earlier leaves the adapter
                // untouched.
                if (cities.size() > 0) {
                    filterCities(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

}
