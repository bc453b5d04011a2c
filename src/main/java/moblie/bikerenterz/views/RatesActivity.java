/*
 * Shows bike models and their rates for a chosen city in a paged view. onCreate binds the views,
 * then fetchCities requests the city list through Retrofit, falling back to GetCityNamesService
 * (answered in onCitiesLoaded) when the call cannot be built or its response cannot be handled.
 * Active city names fill the spinner, and selecting a city calls fetchBikeModels, whose
 * GetBikeModelsService answers through onBikeModelsLoaded or onBikeModelsFailure. Loaded models
 * refill the list behind pagerAdapter, and page changes or arrow taps keep currentPage and the
 * arrows in step. onPause and onStop release both services and dismiss the progress dialog.
 */
package moblie.bikerenterz.views;

import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.TreeSet;

import me.relex.circleindicator.CircleIndicator;

import moblie.bikerenterz.AnalyticsTrackers;
import moblie.bikerenterz.BaseActivity;
import moblie.bikerenterz.BikeRenterzApplicationClass;
import moblie.bikerenterz.R;
import moblie.bikerenterz.model.BikeModel;
import moblie.bikerenterz.model.GetBikeModelsResponse;
import moblie.bikerenterz.model.GetCityResponse;
import moblie.bikerenterz.services.GetBikeModelsService;
import moblie.bikerenterz.services.GetCityNamesService;
import moblie.bikerenterz.utils.AppUtils;
import moblie.bikerenterz.utils.RestUtilCityCall;
import moblie.bikerenterz.utils.RetrofitCityCallClient;
import moblie.bikerenterz.views.adapters.BikeModelsPagerAdapter;
import moblie.bikerenterz.views.adapters.CustomSpinnerAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is the listener for both services, so their results arrive in the on...Loaded and
 * on...Failure methods below.
 */
public class RatesActivity extends BaseActivity implements GetBikeModelsService.OnGetBikeModelsListener, GetCityNamesService.OnGetCityListener, View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.pager)
    ViewPager mViewPager = null;
    @BindView(R.id.iv_icon_left)
    ImageView mIvIconLeft = null;
    @BindView(R.id.iv_icon_right)
    ImageView mIvIconRight = null;
    @BindView(R.id.indicator)
    CircleIndicator mCircleIndicator = null;
    /**
     * Replaced on every fetchBikeModels call; onPause and onStop release whichever instance is
     * current.
     */
    private GetBikeModelsService bikeModelsService = null;
    /**
     * Created in onCreate because the catch path in the Retrofit callback of fetchCities calls it;
     * the outer catch of fetchCities replaces it.
     */
    private GetCityNamesService cityNamesService = null;
    private BikeModelsPagerAdapter pagerAdapter = null;
    /**
     * Index of the shown pager page, set by onPageSelected and reset to 0 on every non-empty load.
     */
    private int currentPage = 0;
    /**
     * Size of the last non-empty model list; it is 0 until one arrives, which keeps both arrows
     * hidden at startup.
     */
    private int bikeModelCount;
    /**
     * Backing list of the city spinner; handleCityData appends to it and never clears it.
     */
    private ArrayList<String> cityNames = new ArrayList();
    private String selectedCity = "";
    @BindView(R.id.spinner_nav)
    Spinner spinner_nav;
    @BindView(R.id.relative_bikes)
    RelativeLayout relative_bikes;
    @BindView(R.id.linear_no_bikes)
    LinearLayout linear_no_bikes;
    /**
     * Ordered by base price, cheapest first; the comparator never returns 0, so models with equal
     * prices are all kept instead of being dropped as duplicates.
     */
    private TreeSet<BikeModel> sortedBikeModels;
    /**
     * The list handed to pagerAdapter in onCreate; onBikeModelsLoaded clears it and
     * handleBikeModelsData refills it in response order, each time followed by
     * notifyDataSetChanged.
     */
    private ArrayList bikeModelList;
    /**
     * True until the first non-empty model list arrives; that load is the one that attaches the
     * adapter and indicator to the pager.
     */
    private boolean firstLoad;

    @Override
    public void onBikeModelsLoaded(GetBikeModelsResponse bikeModelsResponse) {
        AppUtils.dismissProgressDialog(progressDialog);
        if (bikeModelsResponse != null) {
            // The previous city's pages are cleared before the code is checked, so an error
            // response leaves the pager empty unless a branch below refills it.
            bikeModelList.clear();
            pagerAdapter.notifyDataSetChanged();
            // Error codes are split into ranges: 0 shows the data; 1 to 500 shows an alert and
            // still shows the data; 501 to 1000 offers continue or cancel and still shows the
            // data; above 1000 shows an alert whose OK finishes the activity, without showing
            // data.
            if (bikeModelsResponse.getErrorCode() == 0) {
                handleBikeModelsData(bikeModelsResponse);
            } else if (bikeModelsResponse.getErrorCode() > 0 && bikeModelsResponse.getErrorCode() <= 500) {
                try {
                    // If getErrorMessage() returns null, toString() throws and the catch skips
                    // handleBikeModelsData for this response.
                    AppUtils.showAlertDialog(RatesActivity.this, getString(R.string.error), bikeModelsResponse.getErrorMessage().toString(), getString(R.string.continue_button), null);
                    handleBikeModelsData(bikeModelsResponse);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else if (bikeModelsResponse.getErrorCode() > 500 && bikeModelsResponse.getErrorCode() <= 1000) {
                try {
                    // handleBikeModelsData runs right after the dialog is shown; the continue
                    // listener does nothing and the cancel listener finishes the activity.
                    AppUtils.showConfirmDialog(RatesActivity.this, "", bikeModelsResponse.getErrorMessage(), getString(R.string.continue_button), getString(R.string.cancel_button), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //continue code here
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //cancel code here
                            finish();
                        }
                    });
                    handleBikeModelsData(bikeModelsResponse);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else if (bikeModelsResponse.getErrorCode() > 1000) {
                try {
                    AppUtils.showAlertDialog(RatesActivity.this, getString(R.string.error), bikeModelsResponse.getErrorMessage().toString(), getString(R.string.ok_button), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finish();
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                // Only negative codes reach this branch.
                AppUtils.dismissProgressDialog(progressDialog);
                AppUtils.showAlert(getApplicationContext(), getString(R.string.error), bikeModelsResponse.getErrorMessage(), getString(R.string.ok_button), null);
                scheduleRefresh();
            }
        } else {
            // A null response gets the generic error message and a delayed refresh, like the
            // offline path.
            AppUtils.dismissProgressDialog(progressDialog);
            AppUtils.showMessage(getApplicationContext(), getString(R.string.error_default));
            scheduleRefresh();
        }
    }

    @Override
    public void onBikeModelsFailure(Throwable t) {
        // A failure only closes the dialog and schedules a refresh; the pager keeps whatever the
        // last load left in it.
        AppUtils.dismissProgressDialog(progressDialog);
        scheduleRefresh();
    }


    /**
     * Binds cityNames to the spinner on each call. Selecting a city stores it in selectedCity and
     * fetches its models; an Android spinner also reports its initial selection after layout,
     * which is how the first city's models get loaded.
     */
    public void setupCitySpinner() {
        CustomSpinnerAdapter cityNames_spinnerArray = new CustomSpinnerAdapter(getApplicationContext(), cityNames);
        spinner_nav.setAdapter(cityNames_spinnerArray);
        spinner_nav.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                selectedCity = adapterView.getItemAtPosition(i).toString();
                fetchBikeModels(selectedCity);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }


    /**
     * With the network up, shows the progress dialog until onBikeModelsLoaded or
     * onBikeModelsFailure dismisses it; offline, it shows a no-network message and schedules a
     * refresh instead.
     */
    private void fetchBikeModels(String cityName) {

        if (AppUtils.isNetworkAvailable(getApplicationContext())) {
            AppUtils.showProgressDialog(progressDialog, getString(R.string.loading));
            // Only one model service is kept: the previous one is released before it is replaced.
            if (bikeModelsService != null) {
                bikeModelsService.releaseResources();
            }
            bikeModelsService = new GetBikeModelsService(getApplicationContext(), this);
            bikeModelsService.fetchBikeModels(cityName);
        } else {
            AppUtils.showNoNetworkMessage(getApplicationContext(), getString(R.string.no_network_connection_title));
            scheduleRefresh();

        }

    }


    /**
     * Sends the city request with an empty parameter map and handles the reply in the Retrofit
     * callback, using the same code ranges as onCitiesLoaded; here a null code also falls to the
     * final else.
     */
    private void fetchCities() {
        if (AppUtils.isNetworkAvailable(getApplicationContext())) {
            AppUtils.showProgressDialog(progressDialog, getString(R.string.loading));
            try {
                HashMap<String, String> params = new HashMap<String, String>();
                RetrofitCityCallClient retrofitCityCallClient = RestUtilCityCall.getInstance().getRetrofit().create(RetrofitCityCallClient.class);
                Call<GetCityResponse> cityResponseCall = retrofitCityCallClient.getCityResponse(params);
                cityResponseCall.enqueue(new Callback<GetCityResponse>() {
                    @Override
                    public void onResponse(Call<GetCityResponse> call, Response<GetCityResponse> response) {
                        AppUtils.dismissProgressDialog(progressDialog);
                        try {
                            if (response != null) {
                                // If the body is null, this call throws and the catch below
                                // retries through cityNamesService, whose result comes back in
                                // onCitiesLoaded.
                                if (response.body().getErrorCode() != null && response.body().getErrorCode() == 0) {
                                    //get city names
                                    handleCityData(response.body());
                                } else if (response.body().getErrorCode() != null && response.body().getErrorCode() > 0 && response.body().getErrorCode() <= 500) {
                                    try {
                                        AppUtils.showAlertDialog(RatesActivity.this, getString(R.string.error), response.body().getErrorMessage().toString(), getString(R.string.continue_button), null);
                                        handleCityData(response.body());
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                } else if (response.body().getErrorCode() != null && (response.body().getErrorCode() > 500 && response.body().getErrorCode() <= 1000)) {
                                    try {
                                        AppUtils.showConfirmDialog(RatesActivity.this, "", response.body().getErrorMessage(), getString(R.string.continue_button), getString(R.string.cancel_button), new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                            }
                                        }, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                finish();
                                            }
                                        });
                                        handleCityData(response.body());
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                } else if (response.body().getErrorCode() != null && response.body().getErrorCode() > 1000) {
                                    try {
                                        AppUtils.showAlertDialog(RatesActivity.this, getString(R.string.error), response.body().getErrorMessage().toString(), getString(R.string.ok_button), new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                finish();
                                            }
                                        });
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                } else {
                                    AppUtils.dismissProgressDialog(progressDialog);
                                    AppUtils.showMessage(getApplicationContext(), response.body().getErrorMessage());
                                }
                            } else {
                                AppUtils.dismissProgressDialog(progressDialog);
                                AppUtils.showMessage(getApplicationContext(), getString(R.string.error_default));
                            }
                        } catch (Exception ex) {
                            // Any exception while handling the reply, such as a missing body,
                            // retries with the service created in onCreate; the dialog is shown
                            // again because it was dismissed at the top of onResponse.
                            ex.printStackTrace();
                            AppUtils.showProgressDialog(progressDialog, getString(R.string.loading));
                            cityNamesService.fetchCityNames();
                        }
                    }

                    @Override
                    public void onFailure(Call<GetCityResponse> call, Throwable t) {
                        // A transport failure only shows the no-network message; no retry or
                        // refresh is scheduled here.
                        AppUtils.dismissProgressDialog(progressDialog);
                        AppUtils.showNoNetworkMessage(getApplicationContext(), getString(R.string.no_network_connection_title));
                    }
                });
            } catch (Exception ex) {
                // Reached when the Retrofit client or call cannot be built; a new
                // GetCityNamesService takes over and reports through onCitiesLoaded or
                // onCitiesFailure.
                ex.printStackTrace();
                AppUtils.showProgressDialog(progressDialog, getString(R.string.loading));
                cityNamesService = new GetCityNamesService(getApplicationContext(), this);
                cityNamesService.fetchCityNames();
            }
        } else {
            AppUtils.showNoNetworkMessage(getApplicationContext(), getString(R.string.no_network_connection_title));
            scheduleRefresh();
        }

    }

    /**
     * Keeps only cities whose status equals active, ignoring case, and appends their names.
     * Example: data A active, B inactive, C ACTIVE adds A and C. A null or empty data list leaves
     * the spinner without an adapter.
     */
    private void handleCityData(GetCityResponse response) {
        if (response.getData() != null && !response.getData().isEmpty()) {
            for (int i = 0; i < response.getData().size(); i++) {
                if (response.getData().get(i).getStatus().equalsIgnoreCase("active"))
                    cityNames.add(response.getData().get(i).getName());
            }
            setupCitySpinner();
        }
    }


    /**
     * An empty model list swaps the pager area for the no-bikes layout, and bikeModelList stays
     * empty because onBikeModelsLoaded already cleared it.
     */
    private void handleBikeModelsData(GetBikeModelsResponse bikeModelsResponse) {
        if (bikeModelsResponse.getData().getBikeModels().size() == 0) {
            relative_bikes.setVisibility(View.GONE);
            linear_no_bikes.setVisibility(View.VISIBLE);
        } else {
            try {
                relative_bikes.setVisibility(View.VISIBLE);
                linear_no_bikes.setVisibility(View.GONE);
                // Returning 1 for equal prices means the set never finds two models equal.
                // Example: prices 300, 200, 300 end up ordered 200, 300, 300, with all three kept.
                sortedBikeModels = new TreeSet<BikeModel>(new Comparator<BikeModel>() {
                    @Override
                    public int compare(BikeModel o1, BikeModel o2) {
                        if (o1.getBasePrice() == o2.getBasePrice()) {
                            return 1;
                        } else if (o1.getBasePrice() > o2.getBasePrice()) {
                            return 1;
                        } else {
                            return -1;
                        }
                    }
                });


                sortedBikeModels.addAll(bikeModelsResponse.getData().getBikeModels());

                // The pager is fed this list, in response order, not the price-sorted set.
                bikeModelList.addAll(bikeModelsResponse.getData().getBikeModels());

                // The adapter and indicator are attached only on the first non-empty load; later
                // loads just notify the adapter that the list was refilled.
                if (firstLoad) {
                    firstLoad = false;
                    // Both branches go back to page 0 and recompute the arrows; with 4 models the
                    // left arrow is hidden and the right arrow is shown.
                    bikeModelCount = bikeModelsResponse.getData().getBikeModels().size();
                    currentPage = 0;
                    updateArrowVisibility(bikeModelCount, 0);
                    scheduleRefresh();
                    //set adapter and indicator
                    mViewPager.setAdapter(pagerAdapter);
                    mCircleIndicator.setViewPager(mViewPager);

                    AppUtils.dismissProgressDialog(progressDialog);
                } else {
                    bikeModelCount = bikeModelsResponse.getData().getBikeModels().size();
                    currentPage = 0;
                    updateArrowVisibility(bikeModelCount, 0);
                    scheduleRefresh();
                    pagerAdapter.notifyDataSetChanged();
                    AppUtils.dismissProgressDialog(progressDialog);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }


    /**
     * Hides the left arrow on the first page and the right arrow on the last page, and shows both
     * in between. Example with count 3: current 0 shows only the right arrow, current 1 shows
     * both, current 2 shows only the left. With count 1 the first-page case wins, so the right
     * arrow still shows. A nonzero current with count 0, or a negative count, changes nothing.
     */
    public void updateArrowVisibility(int count, int current) {
        if (count == 0 && current == 0) {
            mIvIconLeft.setVisibility(View.INVISIBLE);
            mIvIconRight.setVisibility(View.INVISIBLE);
        } else if (count > 0) {
            if (current == 0) {
                mIvIconLeft.setVisibility(View.INVISIBLE);
                mIvIconRight.setVisibility(View.VISIBLE);
            } else if (current == (count - 1)) {
                mIvIconLeft.setVisibility(View.VISIBLE);
                mIvIconRight.setVisibility(View.INVISIBLE);
            } else {
                mIvIconLeft.setVisibility(View.VISIBLE);
                mIvIconRight.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Uses the bound toolbar as the action bar, with an up button and no title, so it must run
     * after ButterKnife.bind.
     */
    public void init() {
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setTitle("");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rates);
        // Binding has to come first, because init and the listeners below use the bound views.
        ButterKnife.bind(this);
        init();

        AnalyticsTrackers.getOrInitialize(BikeRenterzApplicationClass.getAppContext()).sendScreenView("RatesAndPolicyScreen");

        // Must exist before fetchCities, whose catch path in the callback calls this service.
        cityNamesService = new GetCityNamesService(getApplicationContext(), this);

        // bikeModelCount and currentPage are both 0 here, so both arrows start hidden.
        updateArrowVisibility(bikeModelCount, currentPage);
        progressDialog = getProgressDialog();
        progressDialog = getProgressDialog();
        firstLoad = true;

        // Models are fetched only after a city is selected, and the spinner is filled only from
        // this request's reply, so bikeModelList and pagerAdapter below are created before any
        // model data is handled.
        fetchCities();
        sortedBikeModels = new TreeSet<>();
        bikeModelList = new ArrayList();
        // The adapter gets the fragment manager and bikeModelList; later loads refill that list
        // and notify the adapter.
        pagerAdapter = new BikeModelsPagerAdapter(getSupportFragmentManager(), bikeModelList);

        //Set events
        mIvIconLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Moves back one page; onPageSelected then updates currentPage and the arrows.
                    mViewPager.setCurrentItem((mViewPager.getCurrentItem() - 1));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        mIvIconRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            public void onPageScrollStateChanged(int state) {
            }

            // After a load this is the only place currentPage changes, so swipes and arrow taps
            // both keep the arrows in step.
            public void onPageSelected(int position) {
                currentPage = position;
                updateArrowVisibility(bikeModelCount, currentPage);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up navigation finishes the activity; every item is reported as handled because the
        // method returns true.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases both services and dismisses the dialog when the activity leaves the foreground.
        try {
            if (bikeModelsService != null) {
                bikeModelsService.releaseResources();
            }
            if (cityNamesService != null) {
                cityNamesService.releaseResources();
            }
            AppUtils.dismissProgressDialog(progressDialog);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Repeats the onPause cleanup when the activity stops.
        try {
            if (bikeModelsService != null) {
                bikeModelsService.releaseResources();
            }
            if (cityNamesService != null) {
                cityNamesService.releaseResources();
            }
            AppUtils.dismissProgressDialog(progressDialog);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    private void scheduleRefresh() {
        // Posts onDelayedRefresh 80 ms later on a Handler tied to the calling thread's looper;
        // offline paths, model errors and successful model loads call this.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                onDelayedRefresh();
            }
        }, 80);
    }


    private void onDelayedRefresh() {
        // called once after a short delay by scheduleRefresh; currently does nothing

    }

    @Override
    public void onCitiesFailure(Throwable t) {
        // A failure from the city service only closes the dialog; the spinner stays empty and no
        // retry is scheduled.
        AppUtils.dismissProgressDialog(progressDialog);
    }

    @Override
    public void onCitiesLoaded(GetCityResponse getCityResponse) {
        AppUtils.dismissProgressDialog(progressDialog);
        if (getCityResponse != null) {
            // Checks for a null code first so the comparisons below never unbox null; the
            // remaining ranges match the Retrofit path.
            if (getCityResponse.getErrorCode() == null) {
                AppUtils.showMessage(getApplicationContext(), getCityResponse.getErrorMessage());
            } else if (getCityResponse.getErrorCode() == 0) {
                //get city names
                handleCityData(getCityResponse);
            } else if (getCityResponse.getErrorCode() > 0 && getCityResponse.getErrorCode() <= 500) {
                try {
                    AppUtils.showAlertDialog(RatesActivity.this, getString(R.string.error), getCityResponse.getErrorMessage().toString(), getString(R.string.continue_button), null);
                    handleCityData(getCityResponse);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else if (getCityResponse.getErrorCode() > 500 && getCityResponse.getErrorCode() <= 1000) {
                try {
                    AppUtils.showConfirmDialog(RatesActivity.this, "", getCityResponse.getErrorMessage(), getString(R.string.continue_button), getString(R.string.cancel_button), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //continue code here

                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //cancel code here
                            finish();
                        }
                    });
                    handleCityData(getCityResponse);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else if (getCityResponse.getErrorCode() > 1000) {
                try {
                    AppUtils.showAlertDialog(RatesActivity.this, getString(R.string.error), getCityResponse.getErrorMessage().toString(), getString(R.string.ok_button), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finish();
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                // Only negative codes reach this branch.
                AppUtils.dismissProgressDialog(progressDialog);
                AppUtils.showMessage(getApplicationContext(), getCityResponse.getErrorMessage());
            }
        } else {
            AppUtils.dismissProgressDialog(progressDialog);
            AppUtils.showMessage(getApplicationContext(), getString(R.string.error_default));
        }
    }
}
