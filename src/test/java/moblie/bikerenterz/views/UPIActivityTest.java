/*
 * Walks a rider from the payments screen through the UPI chooser to the status screen and then the
 * booking-completed screen. Backend is reset before each test so accounts and payments don't carry
 * over. The chooser's result is fed back by hand, and the payment is marked paid in Backend before
 * the status check runs.
 */
package moblie.bikerenterz.views;

import static moblie.bikerenterz.views.Checkout.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import moblie.bikerenterz.Riders;
import moblie.bikerenterz.Screens;
import moblie.bikerenterz.model.SignInResponseData;
import standin.backend.Backend;

/**
 * Paying for a booking in a UPI app; the payment's status is checked until the backend
 * reports it settled, then the booking's order id is fetched.
 */
@RunWith(RobolectricTestRunner.class)
public class UPIActivityTest {

    @Before
    public void freshBackend() {
        Backend.reset();
        // the device's app chooser
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // Registers a chooser activity with this test's package manager so an ACTION_CHOOSER
        // intent resolves to an activity.
        ComponentName chooser = new ComponentName("android", "com.android.internal.app.ChooserActivity");
        packages.addActivityIfNotPresent(chooser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_CHOOSER);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        packages.addIntentFilterForActivity(chooser, filter);
    }

    @Test
    public void aPaymentApprovedInTheUpiAppConfirmsTheBooking() throws Exception {
        SignInResponseData rider = Riders.signIn("9000000017").getData();
        PaymentsScreen payments = Robolectric.buildActivity(PaymentsScreen.class, Checkout.paymentsScreen(rider, 4)).setup().get();
        Screens.waitUntil(() -> shown(payments.txt_upi_add));
        payments.txt_upi_add.performClick();
        Checkout.tapDialog(DialogInterface.BUTTON_POSITIVE);

        Intent chooser = Screens.nextScreen(payments);
        String upi = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString();
        // The UPI link must name the payee, carry a transaction ref starting with TXN and an
        // amount of 196.0; the failure message shows the whole link.
        assertTrue(upi, upi.startsWith("upi://pay?pa=merchant@example&pn=Merchant&tr=TXN") && upi.contains("&am=196.0&"));
        shadowOf(payments).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra("Status", "SUCCESS"));

        Intent next = Screens.nextScreen(payments);
        assertEquals(UPIActivity.class.getName(), next.getComponent().getClassName());
        // Marks the booking's UPI payment settled before the status screen is built, so its status
        // check finds it paid and moves on to the completed screen.
        Backend.markUpiPaid(next.getStringExtra("bookingID"));
        UPIActivity status = Robolectric.buildActivity(UPIActivity.class, next).setup().get();
        status.txt_check_status.performClick();

        Intent result = Screens.nextScreen(status);
        assertEquals(BookingCompletedActivityNew.class.getName(), result.getComponent().getClassName());
        assertEquals("success", result.getStringExtra("response"));
        assertTrue(result.getStringExtra("orderId").matches("\\d+"));
    }
}
