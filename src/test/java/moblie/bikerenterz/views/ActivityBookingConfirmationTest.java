/*
 * Builds the booking confirmation screen from the intent the Home tab would send for one
 * motorcycle at one station, picked up tomorrow and returned a day later. It waits for the
 * backend's price, then drives the insurance checkbox, the map link, the terms dialog and the
 * offers screen. activaFromTheHomeTab and priced are public static so other tests, such as
 * OfferRewardsTest, start from the same priced screen. applyFreeday opens the offers screen from
 * the launched intent and waits until it finishes. Before each test the backend is reset and then
 * the same rider signs in; the reset has to come first, or it would drop the sign-in.
 */
package moblie.bikerenterz.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import moblie.bikerenterz.R;
import moblie.bikerenterz.Riders;
import moblie.bikerenterz.Screens;
import moblie.bikerenterz.model.Bike;
import moblie.bikerenterz.model.BikeListModel;
import moblie.bikerenterz.model.BikeStation;
import moblie.bikerenterz.smart_commute.OfferRewards;
import standin.backend.Backend;

/**
 * The confirmation screen prices the motorcycle for the span and the insurance choice, shows
 * the way to the station and the terms, and goes on to payment.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityBookingConfirmationTest {

    @Before
    public void signIn() throws Exception {
        Backend.reset();
        Riders.signIn("9000013001");
    }

    /**
     * The screen as the Home tab opens it for Koramangala's Activa 6G, picked up tomorrow at 09:00
     * and returned a day later (Fragment_MotorCycles.onBikeListReceived).
     */
    public static Intent activaFromTheHomeTab() {
        Calendar day = Calendar.getInstance();
        // Dates are taken relative to now, so the pickup is always tomorrow and the span is
        // exactly one day whatever day the test runs.
        day.add(Calendar.DAY_OF_MONTH, 1);
        // Both ends use the server's date format, with 09:00:00 and a fixed +0530 offset.
        String start = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(day.getTime()) + " 09:00:00 +0530";
        day.add(Calendar.DAY_OF_MONTH, 1);
        String end = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(day.getTime()) + " 09:00:00 +0530";
        BikeStation station = new BikeStation();
        station.setBikeStationId("BLR-KOR");
        station.setBikeStationName("Koramangala Hub");
        station.setBikeStationAddress("80 Feet Road, Koramangala 4th Block, Bengaluru");
        BikeListModel bike = new BikeListModel();
        // Gson's fromJson accepts the unquoted names and single quotes here; the price of 499 is
        // the day's rent asserted later.
        bike.setBike(new Gson().fromJson("{bikeId: 'BLR-KOR-ACT6G-1', modelName: 'Activa 6G', manufacturerName: 'Honda',"
                + " price: 499, vehicleAvailable: true, bikeImage: 'https://images.example/bikes/activa6g.png'}", Bike.class));
        bike.setBikeStationModel(station);
        bike.setBikeStationAddress(station.getBikeStationAddress());
        // These station coordinates are the ones that come back in the map link.
        bike.setStationLatitude(12.9352);
        bike.setStationLongitude(77.6245);
        // The bike id goes both as its own extra and inside the model, alongside the start and end
        // text.
        return new Intent(RuntimeEnvironment.getApplication(), ActivityBookingConfirmation.class)
                .putExtra("bikeId", "BLR-KOR-ACT6G-1").putExtra("startDate", start).putExtra("endDate", end)
                .putExtra("bikeListModel", bike);
    }

    /** The screen with the price the backend computed on it. */
    public static ActivityBookingConfirmation priced(Intent intent) {
        ActivityBookingConfirmation screen = Robolectric.buildActivity(ActivityBookingConfirmation.class, intent).setup().get();
        // The price text stays empty until the backend answers, so polling its length marks the
        // screen as priced.
        Screens.waitUntil(() -> screen.txt_price.getText().length() > 0);
        return screen;
    }

    @Test
    public void pricesTheDayWithInsuranceAndGoesOnToPayment() {
        ActivityBookingConfirmation screen = priced(activaFromTheHomeTab());
        // a day's rent of 499 and a day's insurance of 49
        assertEquals("1 Day", screen.txt_duration.getText().toString());
        // One day at 499 plus insurance of 49 gives the ₹548 total.
        assertEquals("₹499", screen.txt_tariffvalue.getText().toString());
        assertEquals("₹49", screen.txt_insurance_amount.getText().toString());
        assertEquals("₹548", screen.txt_price.getText().toString());
        // Unticking insurance removes the 49: 548 less 49 is 499.
        screen.insuranceCheckBox.performClick();
        assertEquals("₹499", screen.txt_price.getText().toString());

        screen.txt_view_map.performClick();
        // The directions link uses the station latitude and longitude set in activaFromTheHomeTab.
        assertEquals("https://www.google.com/maps/dir/?api=1&destination=12.9352,77.6245",
                shadowOf(screen).getNextStartedActivity().getDataString());

        screen.btn_payment.performClick();
        Dialog terms = ShadowDialog.getLatestDialog();
        // The terms dialog must be accepted with OK before payment opens.
        terms.findViewById(R.id.btn_ok).performClick();
        Intent payment = Screens.nextScreen(screen);
        assertEquals(PaymentsScreen.class.getName(), payment.getComponent().getClassName());
        // The payable 499.0 excludes insurance, and isInsurance is read with a default of true, so
        // a missing extra would fail the check.
        assertEquals(499.0, payment.getDoubleExtra("payableAmount", 0), 0);
        assertEquals("BOOKING", payment.getStringExtra("paymentFor"));
        assertEquals(false, payment.getBooleanExtra("isInsurance", true));
    }

    /** With a full voucher and no insurance nothing is left to pay: the booking is made at once. */
    @Test
    public void aBookingLeftWithNothingToPayIsConfirmedByVoucher() {
        ActivityBookingConfirmation screen = priced(activaFromTheHomeTab());
        // The coupon takes off the day's rent: 548 less 499 leaves the 49 insurance.
        applyFreeday(screen);
        assertEquals("FREEDAY coupon applied", screen.txt_offers_applied.getText().toString());
        assertEquals("₹49", screen.txt_price.getText().toString());
        screen.insuranceCheckBox.performClick();
        // With insurance unticked as well, 49 less 49 leaves ₹0.
        assertEquals("₹0", screen.txt_price.getText().toString());

        screen.btn_payment.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        Intent completed = Screens.nextScreen(screen);
        // With nothing to pay, the screen goes straight to the completion screen instead of
        // payments.
        assertEquals(BookingCompletedActivityNew.class.getName(), completed.getComponent().getClassName());
        BookingCompletedActivityNew done = Robolectric.buildActivity(BookingCompletedActivityNew.class, completed).setup().get();
        assertEquals("Confirmed", done.txt_booking_status.getText().toString());
        // The order id shown is the one passed in the completion intent.
        assertEquals("ORDER ID: " + completed.getStringExtra("orderId"), done.txt_confirm_text.getText().toString());
        assertEquals("₹0", done.txt_price.getText().toString());
    }

    /** A coupon dropped by tapping the offers row again is not sent on to payment. */
    @Test
    public void aDroppedCouponIsNotSentToPayment() {
        ActivityBookingConfirmation screen = priced(activaFromTheHomeTab());
        applyFreeday(screen);
        assertEquals("₹49", screen.txt_price.getText().toString());
        // Tapping the offers row again while a coupon is applied drops the coupon; the price
        // returns to 548 asynchronously, hence the wait.
        screen.lnr_offer_rewards.performClick();
        Screens.waitUntil(() -> screen.txt_price.getText().toString().equals("₹548"));

        screen.btn_payment.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        Intent payment = Screens.nextScreen(screen);
        assertEquals(PaymentsScreen.class.getName(), payment.getComponent().getClassName());
        // getStringExtra gives null for an absent extra, so "" shows the promo code is sent, and
        // sent empty.
        assertEquals("", payment.getStringExtra("mPromoCode"));
    }

    /** The FREEDAY coupon entered on "Offers & Rewards", which closes once it is applied. */
    private static void applyFreeday(ActivityBookingConfirmation screen) {
        // The offers screen is built from the intent the row click recorded, as in
        // OfferRewardsTest.
        screen.lnr_offer_rewards.performClick();
        OfferRewards offers = Robolectric.buildActivity(OfferRewards.class, Screens.nextScreen(screen)).setup().get();
        offers.edt_entercode.setText("FREEDAY");
        offers.btn_apply.performClick();
        Screens.waitUntil(offers::isFinishing);
    }
}
