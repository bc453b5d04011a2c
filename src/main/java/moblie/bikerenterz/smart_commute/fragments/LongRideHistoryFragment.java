/*
 * Shows booking history in a list and reacts to the server's error codes. loadBookingHistory
 * empties the adapter, shows the progress dialog inherited from BaseFragment and starts a
 * BookingHistoryService fetch, whose result comes back through onHistorySuccess or onHistoryError.
 * The success paths pass the data to showBookings, which fills the adapter or shows the
 * empty-state layout. Some error codes call logout(), and both LogoutService replies lead to the
 * same local sign-out. The views must be bound in onCreateView, and bookingList and bookingAdapter
 * created in onViewCreated, before any load runs; a booking_cancelled preference flag lets
 * onResume reload the list.
 */
package moblie.bikerenterz.smart_commute.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.login.LoginManager;

import io.branch.referral.Branch;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import moblie.bikerenterz.AnalyticsTrackers;
import moblie.bikerenterz.BaseFragment;
import moblie.bikerenterz.BikeRenterzApplicationClass;
import moblie.bikerenterz.R;
import moblie.bikerenterz.model.BookingHistory;
import moblie.bikerenterz.model.BookingHistoryResponse;
import moblie.bikerenterz.model.LogoutResponse;
import moblie.bikerenterz.persistance.ManageSharedPreferences;
import moblie.bikerenterz.services.BookingHistoryService;
import moblie.bikerenterz.services.LogoutService;
import moblie.bikerenterz.utils.AppUtils;
import moblie.bikerenterz.views.UserOptionsActivity;
import moblie.bikerenterz.views.adapters.BookingHistoryAdapterNew;
import moblie.bikerenterz.views.adapters.DividerDecoration;

/**
 * The fragment is the callback target of both services it creates, so each reply runs on this
 * instance. Those methods call getActivity() and getString(), so the fragment must still be
 * attached when a reply arrives.
 */
public class LongRideHistoryFragment extends BaseFragment implements BookingHistoryService.OnBookingHistoryListener, LogoutService.OnLogoutListener {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    public TextView toolbar_title;

    @BindView(R.id.linear_loader)
    public LinearLayout linear_loader;

    @BindView(R.id.layout_noBooking)
    public LinearLayout layout_noBooking;

    @BindView(R.id.rvList)
    public RecyclerView rvList = null;
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;

    /**
     * Used only as an empty list handed to the adapter to clear it before each fetch; fetched rows
     * go to the adapter straight from the response.
     */
    public List<BookingHistory> bookingList;
    public BookingHistoryAdapterNew bookingAdapter = null;

    /**
     * A fresh service replaces this one on every load, so onPause and onStop release only the most
     * recent request.
     */
    public BookingHistoryService bookingService = null;
    /**
     * Set to the host activity in onCreateView and used for every dialog, toast, preference and
     * service call.
     */
    public Context context;
    public LogoutService logoutService = null;

    public LongRideHistoryFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_bookhistory, container, false);
        // Fills the @BindView fields through LongRideHistoryFragment_ViewBinding; they are
        // non-null from here until they are unbound.
        ButterKnife.bind(this,rootView);
        context = getActivity();

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
        AnalyticsTrackers.getOrInitialize(BikeRenterzApplicationClass.getAppContext()).sendScreenView("BookingHistoryScreen");

        // Must exist before loadBookingHistory runs, because that method clears this list and
        // passes it to the adapter.
        bookingList = new ArrayList<>();
        bookingAdapter = new BookingHistoryAdapterNew(context);
        rvList.setAdapter(bookingAdapter);

        rvList.setLayoutManager(new LinearLayoutManager(context));
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#202E53"), PorterDuff.Mode.SRC_IN);
        // First fetch; its reply arrives later on the service callbacks below.
        loadBookingHistory();
    }


    @Override
    public void onPause() {
        super.onPause();
        try {
            // Releases the running service and hides the dialog when the screen leaves the
            // foreground. Any exception is only printed, so the lifecycle call still completes.
            if (bookingService != null) bookingService.releaseResources();
            AppUtils.hideProgressDialog(progressDialog);
        } catch( Exception e ) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the stored flag is true, a reload runs 80 ms later and the flag is reset to false
        // in the same runnable, so one set of the flag causes one reload.
        if(ManageSharedPreferences.getInstance().getBoolean(context, "booking_cancelled")) {

            // A Handler created here binds to the main thread's looper, so the runnable may touch
            // views.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadBookingHistory();
                    ManageSharedPreferences.getInstance().setBoolean(context, false, "booking_cancelled");
                }
            }, 80);
        }
    }

    @Override
    public void onStop() {
        // Same cleanup as onPause, done before super.onStop().
        try {
            if (bookingService != null) bookingService.releaseResources();
            AppUtils.hideProgressDialog(progressDialog);
        } catch( Exception e ) {
            e.printStackTrace();
        }
        super.onStop();
    }



    /**
     * Without a network only a toast appears and no sign-out happens; otherwise the reply arrives
     * at onLogoutSuccess or onLogoutError.
     */
    public void logout() {
        if(AppUtils.isNetworkAvailable(context)) {
            logoutService = new LogoutService(context, this);
            logoutService.logout();
        } else {
            AppUtils.showToast(context, getString(R.string.error_network));
        }
    }

    public void loadBookingHistory() {
        // Clearing the adapter first removes rows from an earlier load, so nothing stale shows
        // while the new request runs or after it fails.
        bookingList.clear();
        bookingAdapter.setBookings(bookingList);
        bookingAdapter.notifyDataSetChanged();
        if(AppUtils.isNetworkAvailable(context)) {
            setLoading(true);
            // The list stays hidden until a reply handler makes it visible again.
            rvList.setVisibility(View.GONE);
            AppUtils.showProgressDialog(progressDialog, getString(R.string.map_fragment_state_loading));
            bookingService = new BookingHistoryService(context, this);
            bookingService.fetchHistory();
        } else {
            // Offline: the dialog is hidden and the list stays hidden and empty; nothing here
            // retries later on its own.
            setLoading(false);
            rvList.setVisibility(View.GONE);
            AppUtils.showToast(getActivity(), getString(R.string.error_network));
        }

    }

    /**
     * Hides the toolbar carried by this layout and adds a transparent divider, so rows are only
     * spaced apart by the dimension resources. Hides both the list and the empty-state layout
     * until data arrives.
     */
    public void setupViews() {
        toolbar.setVisibility(View.GONE);
        toolbar_title.setVisibility(View.GONE);
        DividerDecoration itemDecoration = new DividerDecoration.Builder(context)
                .setDividerHeightRes(R.dimen.default_divider_height)
                .setInsets(R.dimen.default_divider_padding)
                .setColorRes(R.color.transparent)
                .build();
        rvList.setHasFixedSize(true);
        rvList.addItemDecoration(itemDecoration);
        layout_noBooking.setVisibility(View.GONE);
        rvList.setVisibility(View.GONE);
    }

    /**
     * Requires response.getData() to be non-null. A null or empty history shows the empty-state
     * layout and leaves the adapter as loadBookingHistory cleared it. A non-empty one sets the
     * isvehicleBooked preference to true, hides the empty-state layout and gives the response's
     * list to the adapter.
     */
    public final void showBookings(BookingHistoryResponse response) {
        if(response.getData().getBookingHistory() == null || response.getData().getBookingHistory().isEmpty()) {
            layout_noBooking.setVisibility(View.VISIBLE);
        } else {
            ManageSharedPreferences.getInstance().setBoolean(context, true, "isvehicleBooked");
            layout_noBooking.setVisibility(View.GONE);
            rvList.setVisibility(View.VISIBLE);
            bookingAdapter.setBookings(response.getData().getBookingHistory());
            bookingAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Always hides linear_loader, so the inherited progress dialog is the only loading indicator.
     */
    public final void setLoading(boolean loading) {
        linear_loader.setVisibility(View.GONE);
        if (loading) {
            AppUtils.showProgressDialog(progressDialog, getString(R.string.map_fragment_state_loading));
        } else {
            AppUtils.hideProgressDialog(progressDialog);
        }
    }

    @Override
    public void onLogoutSuccess(LogoutResponse response) {
        AppUtils.hideProgressDialog(progressDialog);
        LoginManager.getInstance().logOut();
        Branch.getInstance().logout();
        ManageSharedPreferences.getInstance().setBoolean(context, false, ManageSharedPreferences.KEY_IS_LOGGED_IN);
        ManageSharedPreferences.getInstance().setString(context, " ", ManageSharedPreferences.KEY_SESSION_DATA);
        Intent i = new Intent(context, UserOptionsActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(i);
        // Throws if the fragment is no longer attached when the reply comes back.
        Objects.requireNonNull(getActivity()).finish();
    }

    @Override
    public void onLogoutError(Throwable throwable) {
        AppUtils.hideProgressDialog(progressDialog);
        LoginManager.getInstance().logOut();
        Branch.getInstance().logout();
        ManageSharedPreferences.getInstance().setBoolean(context, false, ManageSharedPreferences.KEY_IS_LOGGED_IN);
        ManageSharedPreferences.getInstance().setString(context, " ", ManageSharedPreferences.KEY_SESSION_DATA);
        Intent i = new Intent(context, UserOptionsActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        getActivity().finish();
    }

    @Override
    public void onHistorySuccess(BookingHistoryResponse response) {
        setLoading(false);
        // The list is made visible before the branch runs, so on the error paths it shows whatever
        // the adapter holds, which is empty after loadBookingHistory.
        rvList.setVisibility(View.VISIBLE);
        if(response != null){
            if (response.getErrorCode() == 0) {
                showBookings(response);
            }
            else if (response.getErrorCode() == 1011
                    || response.getErrorCode() == 1012
                    || response.getErrorCode() == 1014
                    || response.getErrorCode() == 1016
                    || response.getErrorCode() == 1019
                    || response.getErrorCode() == 1020) {
                // These codes are tested before the above-1000 range, so they log out instead of
                // reaching the alert that finishes the activity.
                logout();
            }
            else if (response.getErrorCode() > 0 && response.getErrorCode() <= 500) {
                try {
                    // If the message is null, toString() throws, the catch prints the exception
                    // and showBookings is skipped. The dialog does not block, so the bookings are
                    // filled in behind it at once.
                    AppUtils.showAlertDialog(context, getString(R.string.error), response.getErrorMessage().toString(), getString(R.string.continue_button), null);
                    showBookings(response);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            else if (response.getErrorCode() > 500 && response.getErrorCode() <= 1000) {
                try {
                    // Continue keeps the screen and cancel finishes the host activity; either way
                    // the bookings are filled in right after the dialog appears.
                    AppUtils.showConfirmDialog(context, "", response.getErrorMessage(),
                            getString(R.string.continue_button),
                            getString(R.string.cancel_button),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Continue: stay on this screen
                                }
                            },
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    getActivity().finish();
                                }
                            });
                    showBookings(response);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            else if (response.getErrorCode() > 1000) {
                try {
                    // No bookings are shown for these codes; OK closes the host activity.
                    AppUtils.showAlertDialog(context, getString(R.string.error), response.getErrorMessage().toString(), getString(R.string.ok_button), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            getActivity().finish();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            else {
                // Reached only for negative codes, because 0 and every positive code match an
                // earlier branch.
                AppUtils.showMessageDialog(context, "", response.getErrorMessage(), getString(R.string.ok_button), null);
            }
        }
        else {
            AppUtils.hideProgressDialog(progressDialog);
            // A null reply is treated as a connection problem and shows the no-connection text.
            AppUtils.showToast(context, getString(R.string.no_network_connection_title));
        }
    }

    @Override
    public void onHistoryError(Throwable error) {
        // A transport failure ends loading and shows the no-connection toast; the list becomes
        // visible but stays empty because loadBookingHistory cleared it.
        setLoading(false);
        rvList.setVisibility(View.VISIBLE);
        AppUtils.showToast(context, getString(R.string.no_network_connection_title));
    }

}
