/*
 * Starts a ride with Rides.ongoing and opens the report screen with the extras the ride panel
 * passes. It picks the first reason and submits, then goes from the bottom sheet to the QR scan
 * screen. There a cycle number typed and confirmed with Done finishes both screens. A Robolectric
 * shadow of LocationServices gives the screen a fixed location.
 */
package moblie.bikerenterz.views.kotlin.reportissue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.lang.reflect.Proxy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import moblie.bikerenterz.R;
import moblie.bikerenterz.Riders;
import moblie.bikerenterz.Rides;
import moblie.bikerenterz.Screens;
import moblie.bikerenterz.smart_commute.ActivityScanQRCodeWithReportIssue;
import standin.backend.Backend;

/**
 * Reporting what is wrong with the cycle of the ride, then swapping it for another at the
 * station.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ActivityReportIssueTest.DeviceLocation.class, instrumentedPackages = "com.google.android.gms.location")
public class ActivityReportIssueTest {

    /**
     * The device's location (Google's location service does not run here): the rider stands at
     * Forum Mall Parking, where the ride began.
     */
    @Implements(LocationServices.class)
    public static class DeviceLocation {
        /**
         * Every method called on the returned client answers with a completed task holding the
         * same fix, whatever was asked. The coordinates equal the pickupLat and pickupLng extras
         * below. The location package is listed in instrumentedPackages so Robolectric applies
         * this shadow to it.
         */
        @Implementation
        protected static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
            Location fix = new Location("fused");
            fix.setLatitude(12.9346);
            fix.setLongitude(77.6113);
            fix.setAccuracy(5f);
            // Proxy.newProxyInstance accepts only interfaces, so this relies on
            // FusedLocationProviderClient being one in the library used here.
            return (FusedLocationProviderClient) Proxy.newProxyInstance(FusedLocationProviderClient.class.getClassLoader(),
                    new Class<?>[]{FusedLocationProviderClient.class}, (proxy, method, args) -> Tasks.forResult(fix));
        }
    }

    @Before
    public void setUp() {
        Backend.reset();
        // Granted so the screen's fine-location permission check passes without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Test
    public void anIssueIsReportedAndTheCycleSwapped() throws Exception {
        Riders.signIn("9000034001");
        String orderId = Rides.ongoing("EC-BLR-001");

        // as the ride panel's "report issue" opens it
        Intent intent = new Intent().putExtra("isTypeSubscription", false).putExtra("registrationNumber", "EC-BLR-001")
                .putExtra("orderId", orderId).putExtra("userName", "Asha").putExtra("pickupArea", "Koramangala")
                .putExtra("pickupName", "Forum Mall Parking").putExtra("pickupLat", 12.9346).putExtra("pickupLng", 77.6113)
                .putExtra("currencyUnit", "\u20b9");
        ActivityReportIssue report = Robolectric.buildActivity(ActivityReportIssue.class, intent).setup().get();
        RecyclerView issues = report.findViewById(R.id.rv_issues);
        // the reasons the stand-in offers, the first on show
        Screens.waitUntil(() -> issues.getAdapter().getItemCount() == 5 && issues.getChildCount() > 0);
        assertEquals("Flat tyre", ((TextView) issues.getChildAt(0).findViewById(R.id.tv_issue_reason)).getText().toString());

        issues.getChildAt(0).performClick();
        ((EditText) report.findViewById(R.id.et_issue_description)).setText("Rear tyre is flat");
        report.findViewById(R.id.btn_submit).performClick();
        // Waits until the newest dialog is a showing BottomSheetDialog, so an earlier dialog still
        // on top fails the check.
        Screens.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("Hi Asha,", ((TextView) sheet.findViewById(R.id.tv_bottomsheet_title)).getText().toString());
        // at the station the rider may take another cycle
        assertTrue(sheet.findViewById(R.id.btn_scan_qr_code).isEnabled());
        sheet.findViewById(R.id.btn_scan_qr_code).performClick();

        Intent scan = Screens.nextScreen(report);
        assertEquals(ActivityScanQRCodeWithReportIssue.class.getName(), scan.getComponent().getClassName());
        ActivityScanQRCodeWithReportIssue scanner = Robolectric.buildActivity(ActivityScanQRCodeWithReportIssue.class, scan).setup().get();
        scanner.edt_cycle_number.setText("EC-BLR-002");
        // Sends IME_ACTION_DONE to the field as the keyboard would, submitting the typed cycle
        // number without a camera scan.
        scanner.edt_cycle_number.onEditorAction(EditorInfo.IME_ACTION_DONE);

        // The scanner finishing, the toast naming the new cycle and the report screen finishing
        // together show the swap went through.
        Screens.waitUntil(scanner::isFinishing);
        assertEquals("Your ride continues on EC-BLR-002", ShadowToast.getTextOfLatestToast());
        assertTrue(report.isFinishing());
    }
}
