/*
 * Sets up a rider in a freshly reset backend with a linked wallet funded with exactly the fare,
 * and with one ended e-cycle ride. The test then goes from the splash screen to the main screen
 * and on to the history tab's second tab. From the ride's row it pays the outstanding amount, then
 * checks that the row reloads without it and that tapping the row opens the booking details for
 * that order. The fragments are reached through fields that MainActivity and Fragment_History
 * expose. Each wait polls until an asynchronous backend response has reached the list.
 */
package moblie.bikerenterz.smart_commute.fragments;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import moblie.bikerenterz.R;
import moblie.bikerenterz.Riders;
import moblie.bikerenterz.Rides;
import moblie.bikerenterz.Screens;
import moblie.bikerenterz.SplashActivityNew;
import moblie.bikerenterz.fragments.Fragment_History;
import moblie.bikerenterz.model.SmartRideHistoryResponse;
import moblie.bikerenterz.smart_commute.ActivityBookingDetails;
import moblie.bikerenterz.views.MainActivity;
import standin.backend.Backend;

/**
 * The e-cycle rides on the history tab, and paying what a ride left outstanding.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortRideHistoryFragmentTest {

    @Before
    public void setUp() {
        // Resets the backend, so the one ride the list must show is the one this test ends.
        Backend.reset();
    }

    @Test
    public void anOutstandingFareIsPaidFromTheLinkedWallet() throws Exception {
        Riders.signIn("9000031001");
        Rides.paytmLinked("9000031001");
        // The wallet gets 11, the outstanding amount asserted below, so the wallet holds enough
        // for the payment from the row.
        Backend.fundWallet("9000031001", "paytm", 11);
        // The ended ride's order id is kept to compare with the parcel the details screen
        // receives.
        String orderId = Rides.ended("EC-BLR-002");

        // the app's start routes the signed-in rider to the main screen
        Intent start = Screens.nextScreen(Robolectric.buildActivity(SplashActivityNew.class).setup().get());
        // The main screen is built from the splash screen's own intent, so it starts as the app
        // would start it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, start).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.action_history);
        Fragment_History history = (Fragment_History) main.historyFragment;
        // Tab index 1 holds the short-ride list that shortRideFragment shows.
        history.tabLayout.getTabAt(1).select();
        ShortRideHistoryFragment rides = history.shortRideFragment;
        // The RecyclerView is null until the fragment's view exists, so the null check must come
        // before the child count.
        Screens.waitUntil(() -> rides.ride_recycle_view != null && rides.ride_recycle_view.getChildCount() == 1);
        RecyclerView list = rides.ride_recycle_view;

        // The single row is the ride ended above.
        View row = list.getChildAt(0);
        // one minute of Volt Lite: the Rs 10 access fee and Rs 1 a minute
        assertEquals("\u20b911", ((TextView) row.findViewById(R.id.txt_outstanding_amount)).getText().toString());
        // Paying from the row ends with the success toast, and the list is then fetched again.
        row.findViewById(R.id.btn_pay_outstanding_amount).performClick();
        Screens.waitUntil(() -> "Paid Successfully.!".equals(ShadowToast.getTextOfLatestToast()));
        // the list is loaded again, without anything to pay
        Screens.waitUntil(() -> list.getChildCount() == 1
                && list.getChildAt(0).findViewById(R.id.linear_outstanding).getVisibility() == View.GONE);

        // The row is taken again from the list after the reload, because the earlier row view may
        // have been replaced.
        list.getChildAt(0).performClick();
        Intent details = Screens.nextScreen(main);
        assertEquals(ActivityBookingDetails.class.getName(), details.getComponent().getClassName());
        // The ride travels to the details screen as a Parcelable under "share_rides", and it
        // carries the order id of the ride that ended.
        assertEquals(orderId, ((SmartRideHistoryResponse.SmartRideData.RideListData) details.getParcelableExtra("share_rides")).getOrderId());
    }
}
