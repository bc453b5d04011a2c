/*
 * Drives the motorcycle booking screen and the e-cycle ride screen under Robolectric, with a
 * backend reset before each test, and opens "Offers & Rewards" from the intent each screen
 * launches. It then checks the price that shows up back on the screen that opened it. The credits
 * test signs in a first rider and passes that rider's user id when signing in a second, which
 * gives the second rider credits. The promo test walks from the main screen's e-cycle list to a
 * ride screen and enters a code. Both tests keep the opening screen object alive, so the offers
 * screen's answer can be read from it afterwards.
 */
package moblie.bikerenterz.smart_commute;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import moblie.bikerenterz.R;
import moblie.bikerenterz.Riders;
import moblie.bikerenterz.Screens;
import moblie.bikerenterz.fragments.Fragment_Ecycles;
import moblie.bikerenterz.views.ActivityBookingConfirmation;
import moblie.bikerenterz.views.ActivityBookingConfirmationTest;
import moblie.bikerenterz.views.MainActivity;
import standin.backend.Backend;

/**
 * On "Offers & Rewards" the rider uses credits or a promo code, one or the other, and the
 * screen that opened it shows the new price.
 */
@RunWith(RobolectricTestRunner.class)
public class OfferRewardsTest {

    @Before
    public void freshBackend() {
        // Clears the backend's riders, credits and codes, so one test's sign-ins and referrals
        // cannot change another test's prices.
        Backend.reset();
    }

    @Test
    public void referralCreditsLowerTheMotorcycleBooking() throws Exception {
        // The first rider's user id is passed as the second rider's referrer, and that pairing is
        // what gives the second rider a credits balance.
        String friend = Riders.signIn("9000014001").getData().getUserId();
        Riders.signIn("9000014002", friend);
        // priced returns only once the backend's price text is set; ₹548 is the day's rent of 499
        // plus the day's insurance of 49.
        ActivityBookingConfirmation booking = ActivityBookingConfirmationTest.priced(ActivityBookingConfirmationTest.activaFromTheHomeTab());
        assertEquals("₹548", booking.txt_price.getText().toString());

        booking.lnr_offer_rewards.performClick();
        // Robolectric records the activity the click started but does not launch it, so the offers
        // screen is built by hand from that recorded intent and its extras.
        OfferRewards offers = Robolectric.buildActivity(OfferRewards.class, Screens.nextScreen(booking)).setup().get();
        // up to a fifth of the rent may be paid from the 100 credits, and they are offered ticked
        assertEquals("You can pay ₹99 from your credits balance of ₹100", offers.txt_credit_message.getText().toString());
        // A fifth of the 499 rent is 99.8, which is offered as ₹99 out of the 100 credits.
        assertEquals(true, offers.chk_box_credit.isChecked());
        // Closing with the cancel image keeps the ticked credits, as the next two checks show.
        offers.img_cancel.performClick();

        assertEquals("Credits applied ₹99", booking.txt_offers_applied.getText().toString());
        // 548 less the 99 credits gives 449; the insurance stays included.
        assertEquals("₹449", booking.txt_price.getText().toString());
    }

    @Test
    public void aPromoCodeLowersTheEcycleRide() throws Exception {
        Riders.signIn("9000014003");
        // Fine location is granted before the main screen is built, so the screen starts with the
        // permission already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.action_shop_updated);
        // The e-cycle fragment is read from the activity's field once the bottom navigation has
        // selected its item.
        Fragment_Ecycles tab = (Fragment_Ecycles) main.ecyclesFragment;
        // The toggle is clicked so the vehicle list is shown; its rows are what the test taps.
        tab.getView().findViewById(R.id.listMapToggleButton).performClick();
        RecyclerView cycles = tab.vehicleAtStationList;
        // The list fills from a backend response, so the test polls until the first row is bound
        // before clicking it.
        Screens.waitUntil(() -> cycles.findViewHolderForAdapterPosition(0) != null);
        cycles.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.itemLayout).performClick();
        ActivityRideSubscriptionNew ride = Robolectric.buildActivity(ActivityRideSubscriptionNew.class, Screens.nextScreen(main)).setup().get();
        TextView price = ride.findViewById(R.id.txt_price_value);
        // This is the ride's price before any offer.
        assertEquals("₹35", price.getText().toString());

        ride.findViewById(R.id.lnr_offer_rewards).performClick();
        OfferRewards offers = Robolectric.buildActivity(OfferRewards.class, Screens.nextScreen(ride)).setup().get();
        offers.edt_entercode.setText("RIDE20");
        offers.btn_apply.performClick();
        // Waiting until the offers screen finishes means the code has been applied and the answer
        // has reached the ride screen.
        Screens.waitUntil(offers::isFinishing);

        TextView applied = ride.findViewById(R.id.txt_offers_applied);
        assertEquals("RIDE20 coupon applied", applied.getText().toString());
        // The ride drops from ₹35 to ₹28, a cut of ₹7, which is a fifth of 35.
        assertEquals("₹28", price.getText().toString());
    }
}
