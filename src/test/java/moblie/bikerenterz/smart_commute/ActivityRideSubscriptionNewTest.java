package moblie.bikerenterz.smart_commute;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import moblie.bikerenterz.R;
import moblie.bikerenterz.Riders;
import moblie.bikerenterz.Rides;
import moblie.bikerenterz.Screens;
import moblie.bikerenterz.fragments.Fragment_Ecycles;
import moblie.bikerenterz.model.SignInResponseData;
import moblie.bikerenterz.model.SubscriptionDetailsData;
import moblie.bikerenterz.views.Checkout;
import moblie.bikerenterz.views.MainActivity;
import moblie.bikerenterz.views.PaymentsScreen;
import standin.backend.Backend;

/**
 * An e-cycle rented from a station's sheet, or one chosen from the list of a station's cycles
 * taken on a plan, past the KYC check and paid from the Paytm wallet. The rider's ID proof and selfie are on file and
 * the wallet is linked.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityRideSubscriptionNewTest {

    @Before
    public void signIn() throws Exception {
        Backend.reset();
        SignInResponseData rider = Riders.signIn("9000000026").getData();
        Rides.call("login/updateProfile", "idProofUrl", "kyc/id.jpg", "profileImageUrl", "kyc/selfie.jpg");
        Checkout.linkWallet(rider, "paytm");
        Backend.fundWallet(rider.getPhoneNumber(), "paytm", 199);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private static Fragment_Ecycles openTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.action_shop_updated);
        return (Fragment_Ecycles) main.ecyclesFragment;
    }

    /** The first cycle of the nearest station, from the tab's list: its ride and plans screen. */
    private static ActivityRideSubscriptionNew chooseCycle() {
        Fragment_Ecycles tab = openTab();
        tab.getView().findViewById(R.id.listMapToggleButton).performClick();
        RecyclerView cycles = tab.vehicleAtStationList;
        Screens.waitUntil(() -> cycles.findViewHolderForAdapterPosition(0) != null);
        cycles.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.itemLayout).performClick();
        return Robolectric.buildActivity(ActivityRideSubscriptionNew.class, Screens.nextScreen(tab.getActivity())).setup().get();
    }

    /** The sheet of the station the destination search finds: its ride and plans screen. */
    private static ActivityRideSubscriptionNew chooseStation(String search) {
        Fragment_Ecycles tab = openTab();
        Screens.waitUntil(() -> !tab.stations.isEmpty());
        tab.getView().findViewById(R.id.llFirstOption).performClick();
        ActivityAddressFinder finder = Robolectric.buildActivity(ActivityAddressFinder.class, Screens.nextScreen(tab.getActivity())).setup().get();
        RecyclerView stations = finder.findViewById(R.id.address_recycler_view);
        Screens.waitUntil(() -> stations.getAdapter() != null);
        ((EditText) finder.findViewById(R.id.ed_to_address)).setText(search);
        Screens.waitUntil(() -> stations.findViewHolderForAdapterPosition(0) != null);
        stations.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lnr_station_location).performClick();
        tab.getView().findViewById(R.id.relative_marker_bike_details).performClick();
        return Robolectric.buildActivity(ActivityRideSubscriptionNew.class, Screens.nextScreen(tab.getActivity())).setup().get();
    }

    /** Proceeds past the ID check and pays from the wallet; the screen the payment leads to. */
    private static Intent payFromWallet(ActivityRideSubscriptionNew ride, String amount) {
        ride.findViewById(R.id.btn_payment).performClick();
        Screens.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        Checkout.tapDialog(DialogInterface.BUTTON_POSITIVE);

        PaymentsScreen screen = Robolectric.buildActivity(PaymentsScreen.class, Screens.nextScreen(ride)).setup().get();
        Screens.waitUntil(() -> Checkout.shown(screen.txt_paytm_pay));
        assertEquals(amount, screen.txt_payble_amount.getText().toString());
        screen.txt_paytm_pay.performClick();
        Screens.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return Screens.nextScreen(screen);
    }

    @Test
    public void aCycleRentedAtAStationAndPaidFromTheWalletStartsTheRide() {
        ActivityRideSubscriptionNew ride = chooseStation("forum");
        // a Volt Lite at Forum Mall, no cycle named: 30 minutes for 25 and the access fee of 10
        assertEquals(View.GONE, ride.findViewById(R.id.txt_bike_number).getVisibility());
        assertEquals("₹35", ((TextView) ride.findViewById(R.id.txt_price_value)).getText().toString());

        Intent home = payFromWallet(ride, "₹35");
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // back on the e-cycles tab, the ride panel shows the ride on the station's first free Volt Lite
        Fragment_Ecycles after = openTab();
        Screens.waitUntil(() -> after.commuteLayout.getVisibility() == View.VISIBLE);
        assertEquals("EC-BLR-001", after.currentRide.getRegistrationNumber());
        assertEquals("ONGOING_RIDE", after.currentRide.getStatus());
        // the 30 minutes paid, read in the phone's time zone as the backend's times are
        String left = ((TextView) after.commuteLayout.findViewById(R.id.tv_time_left)).getText().toString();
        assertTrue(left, left.matches("(29|30) mins left"));
    }

    @Test
    public void thePlanBoughtIsTheOneChosen() {
        ActivityRideSubscriptionNew ride = chooseCycle();
        ride.findViewById(R.id.chk_box_subscribe).performClick();
        RecyclerView slots = ride.findViewById(R.id.recycleView_slots);
        Screens.waitUntil(() -> slots.findViewHolderForAdapterPosition(1) != null);
        slots.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("₹199", ((TextView) ride.findViewById(R.id.txt_price_value)).getText().toString());

        payFromWallet(ride, "₹199");
        Fragment_Ecycles after = openTab();
        Screens.waitUntil(() -> after.currentSubscription != null);
        SubscriptionDetailsData plan = after.currentSubscription;
        assertEquals("ACTIVE", plan.getSubscriptionStatus());
        assertEquals(1, plan.getSubscriptionPricePlan().getValue());
        assertEquals("days", plan.getSubscriptionPricePlan().getUnit());
        assertEquals(199.0, plan.getSubscriptionPricePlan().getAmount(), 0);
    }

    @Test
    public void subscribingPricesThePlanMarkedAsChosen() {
        ActivityRideSubscriptionNew ride = chooseCycle();
        ride.findViewById(R.id.chk_box_subscribe).performClick();
        // the last of the Volt Lite's plans is the one marked: 7 days for 899
        assertEquals("₹899", ((TextView) ride.findViewById(R.id.txt_price_value)).getText().toString());
    }
}
