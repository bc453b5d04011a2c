/*
 * Tests the e-cycles tab of MainActivity against the backend, with each device or service the tab
 * needs replaced by something the test controls. A Geocoder shadow supplies addresses, a
 * proxy-backed GoogleMap records markers and circles, a generated QR bitmap takes the camera's
 * place, and Lock plays the Bluetooth lock through Robolectric's Bluetooth shadows. Services the
 * tab starts do not run by themselves: startedService pulls their Intents from the application's
 * started-service queue, and a test builds a service with Robolectric where the flow needs it.
 * Rides are made on the backend through Rides before the tab opens, so the tab finds them when it
 * loads.
 */
package moblie.bikerenterz.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.widget.Button;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.UUID;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import moblie.bikerenterz.R;
import moblie.bikerenterz.Riders;
import moblie.bikerenterz.Rides;
import moblie.bikerenterz.Screens;
import moblie.bikerenterz.bluetooth.HorseShoeBluetoothLowService;
import moblie.bikerenterz.model.ParkingZone;
import moblie.bikerenterz.services.FetchAddressIntentService;
import moblie.bikerenterz.smart_commute.ActivityAddressFinder;
import moblie.bikerenterz.smart_commute.ActivityRideSubscriptionNew;
import moblie.bikerenterz.smart_commute.ActivityScanQRCode;
import moblie.bikerenterz.smart_commute.EcycleReceiptScreen;
import moblie.bikerenterz.utils.AppUtils;
import moblie.bikerenterz.utils.CheckMacAddressService;
import moblie.bikerenterz.utils.TimeTrackkerService;
import moblie.bikerenterz.views.Checkout;
import moblie.bikerenterz.views.MainActivity;
import standin.backend.Backend;

/**
 * The e-cycles tab: the stations around, the header's address (from the address service) and dates,
 * the ride status and the destination search; a
 * cycle's code scanned; a cycle held from the station sheet and its countdown; a ride driven through the cycle's
 * Bluetooth lock.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Fragment_EcyclesTest.Geocoding.class)
public class Fragment_EcyclesTest {

    /** The platform's geocoding backend, which Robolectric leaves empty: a one-line address in Bengaluru. */
    @Implements(Geocoder.class)
    public static class Geocoding {
        /**
         * Every lookup returns this one address, whatever the coordinates or maxResults; the
         * header test expects exactly this text in tvAddress.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.getDefault());
            address.setAddressLine(0, "80 Feet Road, Koramangala, Bengaluru 560034");
            return Collections.singletonList(address);
        }
    }

    /**
     * Runs before each test: a reset backend, a signed-in rider, and the location and camera
     * permissions granted to the application up front.
     */
    @Before
    public void signIn() throws Exception {
        Backend.reset();
        Riders.signIn("9000000024");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
    }

    /**
     * Builds MainActivity with no Intent and switches to the e-cycles tab by selecting its bottom
     * item; the fragment is read from main.ecyclesFragment.
     */
    private static Fragment_Ecycles openTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.action_shop_updated);
        return (Fragment_Ecycles) main.ecyclesFragment;
    }

    @Test
    public void theTabMarksTheStationsAroundAndFindsADestination() throws Exception {
        Fragment_Ecycles tab = openTab();
        List<MarkerOptions> markers = new ArrayList<>();
        List<CircleOptions> parkingAreas = new ArrayList<>();
        // The map must be handed over before the waits below, since markers and circles are
        // recorded only on the proxy map the tab's callbacks receive here.
        giveMap(tab.mapView, markers, parkingAreas);

        // one marker per station, nearest first, where the stand-in's cycles are parked
        Screens.waitUntil(() -> markers.size() == 3);
        assertEquals("Forum Mall Parking", markers.get(0).getTitle());
        assertEquals(12.9346, markers.get(0).getPosition().latitude, 1e-9);
        assertEquals(77.6113, markers.get(0).getPosition().longitude, 1e-9);
        assertEquals("2 vehicles", markers.get(0).getSnippet());
        assertEquals("CMH Road Parking", markers.get(1).getTitle());
        assertEquals("Sony Signal Parking", markers.get(2).getTitle());
        // the header: the address searched around and the rental window searched for
        Robolectric.buildIntentService(FetchAddressIntentService.class, startedService(FetchAddressIntentService.class)).handleIntent();
        TextView address = tab.getView().findViewById(R.id.tvAddress);
        Screens.waitUntil(() -> "80 Feet Road, Koramangala, Bengaluru 560034".contentEquals(address.getText()));
        // The date range must begin with today's date in the app's own format, followed by " - ".
        String today = AppUtils.formatDate(System.currentTimeMillis());
        assertTrue(((TextView) tab.getView().findViewById(R.id.tvDateRange)).getText().toString().startsWith(today + " - "));
        // the parking area within 5 km, as a circle of its radius
        Screens.waitUntil(() -> parkingAreas.size() == 1);
        assertEquals(12.9346, parkingAreas.get(0).getCenter().latitude, 1e-9);
        assertEquals(50, parkingAreas.get(0).getRadius(), 0);
        // no ride going on: the scan-and-unlock bar, no ride panel
        assertEquals(View.VISIBLE, tab.linear_scan_unlock_map_list.getVisibility());
        assertEquals(View.GONE, tab.commuteLayout.getVisibility());

        // The first option starts the destination search from the tab's activity.
        tab.getView().findViewById(R.id.llFirstOption).performClick();
        Intent search = Screens.nextScreen(tab.getActivity());
        assertEquals(ActivityAddressFinder.class.getName(), search.getComponent().getClassName());
        ActivityAddressFinder finder = Robolectric.buildActivity(ActivityAddressFinder.class, search).setup().get();
        RecyclerView list = finder.findViewById(R.id.address_recycler_view);
        Screens.waitUntil(() -> list.getAdapter() != null);
        ((EditText) finder.findViewById(R.id.ed_to_address)).setText("sony");
        assertEquals(1, list.getAdapter().getItemCount());
        // The row's view holder exists only after layout, so the test waits for it before clicking
        // its station row.
        Screens.waitUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lnr_station_location).performClick();

        // Picking a station closes the finder, and the tab's station sheet then shows that
        // station.
        assertTrue(finder.isFinishing());
        // the station sheet shows the station picked, with its e-cycles
        assertEquals("Sony Signal Parking", ((TextView) tab.getView().findViewById(R.id.txt_station_name)).getText().toString());
        // Only the end of the distance text is fixed; the km figure before it is not checked.
        assertTrue(((TextView) tab.getView().findViewById(R.id.txt_distance)).getText().toString().endsWith("km away, 1 vehicles"));
    }

    @Test
    public void aScannedCodeOpensTheCyclesPlans() throws Exception {
        Fragment_Ecycles tab = openTab();
        tab.getView().findViewById(R.id.callScanner).performClick();
        Intent scan = Screens.nextScreen(tab.getActivity());
        ActivityScanQRCode scanner = Robolectric.buildActivity(ActivityScanQRCode.class, scan).setup().get();

        // the camera is a device: the scanner view is handed a frame with the code on the cycle
        scanner.scannerView.decodeFrame(frameWithCode("https://bikeshare.example/c/EC-BLR-003",
                scanner.coverView.getWidth(), scanner.coverView.getHeight()));
        // A decoded code makes the scanner finish; the plans screen is started from the tab's
        // activity, not from the scanner.
        assertTrue(scanner.isFinishing());

        Intent plans = Screens.nextScreen(tab.getActivity());
        assertEquals(ActivityRideSubscriptionNew.class.getName(), plans.getComponent().getClassName());
        assertTrue(plans.getBooleanExtra("isQrScan", false));
        assertEquals("qrScan", plans.getStringExtra("bookingType"));
        ParkingZone cycle = AppUtils.parseParkingZone(plans.getStringExtra("cycleResponse"));
        assertEquals("EC-BLR-003", cycle.getRegistrationNumber());
        assertEquals("Sony Signal Parking", cycle.getStationName());
        // Volt Pro: its first short plan (40) and the access fee (15)
        assertEquals(55.0, plans.getDoubleExtra("rent_price", 0), 0);
        // the in-parking check looks for the scanned cycle's lock
        Intent check = startedService(CheckMacAddressService.class);
        assertEquals("C8:FD:19:00:00:03", check.getStringExtra("macAddress"));
    }

    @Test
    public void reserveOnTheStationSheetHoldsItsCycleUntilTheStartOtp() throws Exception {
        Fragment_Ecycles tab = openTab();
        // The stations must have loaded before one is selected; selectedStationId is read as the
        // tab set it.
        Screens.waitUntil(() -> !tab.stations.isEmpty());
        // the nearest station's marker tapped: Forum Mall, whose first cycle a tap would rent
        tab.selectStation(tab.selectedStationId);
        tab.getView().findViewById(R.id.btn_reserve).performClick();

        // The ride panel appears once the reply to the reserve click has landed.
        Screens.waitUntil(() -> tab.commuteLayout.getVisibility() == View.VISIBLE);
        assertEquals("EC-BLR-001", tab.currentRide.getRegistrationNumber());
        assertEquals("ON_HOLD", tab.currentRide.getStatus());
        assertEquals("Start Ride", ((Button) tab.commuteLayout.findViewById(R.id.btn_positive)).getText().toString());
        // The countdown service gets the hold's OTP as a string, which must equal the ride's OTP.
        assertEquals(String.valueOf(tab.currentRide.getOtp()), startedService(TimeTrackkerService.class).getStringExtra("OTP"));
    }

    @Test
    public void aHeldCycleCountsDownAndIsCancelledWhenTheTimeRunsOut() throws Exception {
        // The hold is made on the backend before the tab opens, so the tab finds it while loading;
        // its orderId and otp are kept to compare with the countdown's extras.
        JsonObject hold = Rides.call("booking/blockAndBook", "registrationNumber", "EC-BLR-002").getAsJsonObject("data");
        Fragment_Ecycles tab = openTab();
        Screens.waitUntil(() -> tab.commuteLayout.getVisibility() == View.VISIBLE);
        assertEquals("Start Ride", ((Button) tab.commuteLayout.findViewById(R.id.btn_positive)).getText().toString());

        Intent countdown = startedService(TimeTrackkerService.class);
        assertEquals(hold.get("orderId").getAsString(), countdown.getStringExtra("orderID"));
        assertEquals(hold.get("otp").getAsString(), countdown.getStringExtra("OTP"));
        // The countdown service is built from the tab's own Intent and given one start command
        // with start id 1.
        TimeTrackkerService timer = Robolectric.buildService(TimeTrackkerService.class, countdown).create().startCommand(0, 1).get();
        // Two seconds of main-looper time let the first ticks reach the panel, shown as a
        // two-digit minute under ten and two-digit seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(((TextView) tab.commuteLayout.findViewById(R.id.tv_time_left)).getText().toString().matches("0\\d:[0-5]\\d min"));

        // ten minutes on, the hold is cancelled with the charge of that moment and the countdown stops
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        // The countdown must stop itself once the hold is cancelled.
        Screens.waitUntil(() -> shadowOf(timer).isStoppedBySelf());
        // After a tap on the time-left area, the panel must go and the scan-and-unlock bar must
        // return.
        tab.commuteLayout.findViewById(R.id.ll_time_left).performClick();
        Screens.waitUntil(() -> tab.commuteLayout.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, tab.linear_scan_unlock_map_list.getVisibility());
    }

    @Test
    public void aHeldCycleIsStillCancelledWhenItsChargeCannotBeFetched() throws Exception {
        Rides.call("booking/blockAndBook", "registrationNumber", "EC-BLR-002");
        Fragment_Ecycles tab = openTab();
        Screens.waitUntil(() -> tab.commuteLayout.getVisibility() == View.VISIBLE);
        TimeTrackkerService timer = Robolectric.buildService(TimeTrackkerService.class, startedService(TimeTrackkerService.class))
                .create().startCommand(0, 1).get();

        // the time has run out and the charge request fails, as the charge service reports it
        timer.onCancellationChargeFailure(new IOException("timeout"));
        // Even when the charge request has failed, the service must stop itself and the panel must
        // go.
        Screens.waitUntil(() -> shadowOf(timer).isStoppedBySelf());
        tab.commuteLayout.findViewById(R.id.ll_time_left).performClick();
        Screens.waitUntil(() -> tab.commuteLayout.getVisibility() == View.GONE);
    }

    @Test
    public void aHeldCycleStillCountsDownOnTheHomeOpenedAfterThePayment() throws Exception {
        Rides.call("booking/blockAndBook", "registrationNumber", "EC-BLR-002");
        // An earlier home with the hold on it is built first; destroying it after the new tab
        // opens must not keep the countdown from reaching the new tab's panel.
        ActivityController<MainActivity> before = Robolectric.buildActivity(MainActivity.class).setup();
        // the payment opens a new home and the old one is destroyed after it
        Fragment_Ecycles tab = openTab();
        before.pause().stop().destroy();
        Screens.waitUntil(() -> tab.commuteLayout.getVisibility() == View.VISIBLE);
        // Only the service's start is needed here; the tick two seconds on must reach the newer
        // tab.
        Robolectric.buildService(TimeTrackkerService.class, startedService(TimeTrackkerService.class)).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(((TextView) tab.commuteLayout.findViewById(R.id.tv_time_left)).getText().toString().matches("0\\d:[0-5]\\d min"));
    }

    @Test
    public void aHeldRideStartsWhenItsLockOpensAndIsNoLongerCancelled() throws Exception {
        Rides.call("booking/blockAndBook", "registrationNumber", "EC-BLR-002");
        // The lock is created before the tab opens, so the binding of the app's Bluetooth service
        // is already registered when the tab binds to it.
        Lock lock = new Lock("C8:FD:19:00:00:02");
        Fragment_Ecycles tab = openTab();
        Screens.waitUntil(() -> tab.commuteLayout.getVisibility() == View.VISIBLE);
        TimeTrackkerService timer = Robolectric.buildService(TimeTrackkerService.class, startedService(TimeTrackkerService.class))
                .create().startCommand(0, 1).get();
        Button primary = tab.commuteLayout.findViewById(R.id.btn_positive);

        // From a hold, one press scans, connects and writes the ride's unlock command; the lock's
        // state report then turns the button into Lock.
        primary.performClick();
        lock.answerScan();
        assertEquals(tab.currentRide.getUnlockCommand(), lock.lastCommand());
        lock.notifyState();
        Screens.waitUntil(() -> "Lock".contentEquals(primary.getText()));

        // Ten minutes on, the countdown has stopped itself, yet the ride, already unlocked, must
        // now be ongoing and not cancelled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        assertTrue(shadowOf(timer).isStoppedBySelf());
        tab.commuteLayout.findViewById(R.id.ll_time_left).performClick();
        Screens.waitUntil(() -> "ONGOING_RIDE".equals(tab.currentRide.getStatus()));
        assertEquals("Lock", primary.getText().toString());
    }

    @Test
    public void aSuperPackAsksOnceToConfirmItsAccessHours() throws Exception {
        // a seven-day plan with the super pack (899 + 499), paid from the wallet
        Rides.paytmLinked("9000000024");
        // Funds the wallet with the plan's full price, 899 + 499 = 1398, before the subscription
        // is paid from it.
        Backend.fundWallet("9000000024", "paytm", 1398);
        // Subscribes on the backend for seven days of Volt Lite with one add-on, paid from the
        // wallet.
        Rides.call("subscription/createSubscription", "modelName", "Volt Lite", "parkingId", "P-BLR-1",
                "duration", 7, "unit", "days", "addOnnIds", List.of("ADD-PACK30"), "paymentVia", "PAYTM_WALLET");
        Fragment_Ecycles tab = openTab();
        // One row for the subscription in the dynamic details, with the bundle panel showing.
        Screens.waitUntil(() -> tab.linear_dynamic_details.getChildCount() == 1);
        assertEquals(View.VISIBLE, tab.bundleCommuteLayout.getVisibility());
        assertEquals("7 days", ((TextView) tab.linear_dynamic_details.findViewById(R.id.g0)).getText().toString());
        assertEquals("Super pack", ((TextView) tab.linear_dynamic_details.findViewById(R.id.h0)).getText().toString());

        // After this click the subscription must report its access hours confirmed and the row
        // must be gone, so the question is asked once only.
        tab.linear_dynamic_details.findViewById(R.id.c).performClick();
        Screens.waitUntil(() -> tab.currentSubscription.isConfirmAccessHours());
        assertEquals(0, tab.linear_dynamic_details.getChildCount());
    }

    /**
     * Pops Intents from the application's started-service queue, dropping any for other services,
     * until one for the given class comes up. Each call consumes what it pops, so a second call
     * for the same service needs a second start. If the queue runs out first, the call ends in an
     * exception instead of returning.
     */
    private static Intent startedService(Class<?> service) {
        Intent intent;
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (intent.getComponent() == null || !intent.getComponent().getClassName().equals(service.getName()));
        return intent;
    }

    @Test
    public void theLockIsConnectedUnlockedLockedAndTheRideEnded() throws Exception {
        // A ride already started on the backend, so the panel opens on Connect and not on Start
        // Ride.
        String orderId = Rides.ongoing("EC-BLR-001");
        Lock lock = new Lock("C8:FD:19:00:00:01");
        Fragment_Ecycles tab = openTab();
        Screens.waitUntil(() -> tab.commuteLayout.getVisibility() == View.VISIBLE);
        Button primary = tab.commuteLayout.findViewById(R.id.btn_positive);
        assertEquals("Connect", primary.getText().toString());
        // the cycle's own battery, on the panel and on the report-issue screen
        TextView battery = tab.commuteLayout.findViewById(R.id.tv_battery_percent_locked);
        Screens.waitUntil(() -> "92%".contentEquals(battery.getText()));
        tab.commuteLayout.findViewById(R.id.ll_report_issue).performClick();
        // The report-issue screen's Intent carries the same battery level, as a number.
        assertEquals(92, Screens.nextScreen(tab.getActivity()).getIntExtra("batteryLevel", 0));

        // Connect: the scan is answered and the lock connected, after which the button offers
        // Unlock.
        primary.performClick();
        lock.answerScan();
        assertEquals("Unlock", primary.getText().toString());

        // Each command the app writes is read back as hex; the state notification after it flips
        // the button between Lock and Unlock.
        primary.performClick();
        assertEquals(tab.currentRide.getUnlockCommand(), lock.lastCommand());
        lock.notifyState();
        Screens.waitUntil(() -> "Lock".contentEquals(primary.getText()));
        primary.performClick();
        assertEquals(HorseShoeBluetoothLowService.lockCommandKey, lock.lastCommand());
        lock.notifyState();
        Screens.waitUntil(() -> "Unlock".contentEquals(primary.getText()));

        // Ending the ride, confirmed in the dialog, opens the receipt for this order and hides the
        // panel.
        tab.commuteLayout.findViewById(R.id.btn_negative).performClick();
        Checkout.tapDialog(DialogInterface.BUTTON_POSITIVE);
        Intent receipt = Screens.nextScreen(tab.getActivity());
        assertEquals(EcycleReceiptScreen.class.getName(), receipt.getComponent().getClassName());
        assertEquals(orderId, receipt.getStringExtra("obj"));
        Screens.waitUntil(() -> tab.commuteLayout.getVisibility() == View.GONE);
    }

    /**
     * The cycle's Bluetooth lock, a device: Robolectric's Bluetooth shadows stand for it. It
     * answers the scan, accepts the connection with its lock service and tells its state after
     * each command.
     */
    static final class Lock {
        final BluetoothDevice device;
        /**
         * The lock's GATT service, with one write and one notify characteristic, offered to the
         * app once it connects.
         */
        final BluetoothGattService service = new BluetoothGattService(UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb"),
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        final BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb"),
                BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        final BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb"),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        BluetoothGatt gatt;

        Lock(String address) {
            Context app = RuntimeEnvironment.getApplication();
            device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
            // The notify characteristic gets the client-config descriptor that the app's service
            // names, so turning on notifications has a descriptor to write.
            notify.addDescriptor(new BluetoothGattDescriptor(HorseShoeBluetoothLowService.clientConfigUuid, BluetoothGattDescriptor.PERMISSION_WRITE));
            service.addCharacteristic(write);
            service.addCharacteristic(notify);
            // The app's Bluetooth service is created directly and registered as the binder for any
            // bindService to it, so the screen's binding reaches this instance.
            HorseShoeBluetoothLowService bleService = Robolectric.setupService(HorseShoeBluetoothLowService.class);
            shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                    new ComponentName(app, HorseShoeBluetoothLowService.class), bleService.onBind(null));
        }

        /** Found by the scan the app starts, then connected. */
        void answerScan() {
            // Half a second of looper time lets the app start its scan before the device is
            // reported.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            // Reports the device to the one LE scan callback the app registered, with a signal
            // strength of -60 and an empty scan record.
            shadowOf(adapter).getSingleLeScanCallback().onLeScan(device, -60, new byte[0]);
            // The first GATT connection the app opened to the device after the scan.
            gatt = shadowOf(device).getBluetoothGatts().get(0);
            shadowOf(gatt).addDiscoverableService(service);
            shadowOf(gatt).allowCharacteristicNotification(notify);
            shadowOf((BluetoothManager) RuntimeEnvironment.getApplication().getSystemService(Context.BLUETOOTH_SERVICE))
                    .addDevice(BluetoothProfile.GATT, BluetoothProfile.STATE_CONNECTED, device);
            // Reports the connection on the GATT callback; a further second lets service discovery
            // and notification setup run.
            shadowOf(gatt).notifyConnection(device.getAddress());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }

        /**
         * The bytes of the last write as upper-case hex, two digits per byte, to compare with the
         * ride's unlock command or lockCommandKey.
         */
        String lastCommand() {
            StringBuilder hex = new StringBuilder();
            for (byte b : shadowOf(gatt).getLatestWrittenBytes()) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        }

        /** The lock reports its state once a command has run. */
        void notifyState() {
            // Sets a fixed two-byte value on the notify characteristic and delivers it through the
            // app's GATT callback.
            notify.setValue(new byte[]{(byte) 0xB0, 0x01});
            shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notify);
        }
    }

    /**
     * A camera frame of the given size with the QR code in its middle.
     */
    static Bitmap frameWithCode(String text, int width, int height) throws Exception {
        // A 160 by 160 module matrix, drawn unscaled at the centre of the frame.
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 160, 160);
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Offsets that centre the code: in a 360 by 600 frame it spans x 100 to 259 and y
                // 220 to 379; a frame narrower than 160 crops it.
                int cx = x - (width - 160) / 2, cy = y - (height - 160) / 2;
                boolean dark = cx >= 0 && cy >= 0 && cx < 160 && cy < 160 && code.get(cx, cy);
                pixels[y * width + x] = dark ? Color.BLACK : Color.WHITE;
            }
        }
        // Pixels are laid out row by row, y * width + x, as createBitmap expects for ARGB_8888.
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * Google's map service does not run here: the callbacks the screen registered with the map
     * view get a map that keeps the markers and circles drawn on it (the SDK's factories get the
     * same kind of stand-in).
     */
    static void giveMap(MapView view, List<MarkerOptions> markers, List<CircleOptions> circles) throws Exception {
        // Each factory is handed a proxy from fake, built on the same two lists.
        CameraUpdateFactory.zza((ICameraUpdateFactoryDelegate) fake(ICameraUpdateFactoryDelegate.class, markers, circles));
        BitmapDescriptorFactory.zza((com.google.android.gms.internal.maps.zze) fake(com.google.android.gms.internal.maps.zze.class, markers, circles));
        // The GoogleMap wraps a proxy delegate, so its addMarker and addCircle calls land in the
        // lists.
        GoogleMap map = new GoogleMap((IGoogleMapDelegate) fake(IGoogleMapDelegate.class, markers, circles));
        // Every callback registered with the map view is called with this map, as the map service
        // would once ready.
        for (OnMapReadyCallback callback : registeredCallbacks(view)) {
            callback.onMapReady(map);
        }
    }

    /**
     * Finds the callbacks by reflection. For each declared field of MapView, the first List field
     * declared on the class of that field's value is taken as the callback list. A copy is
     * returned, so calls made during onMapReady cannot change the list being walked.
     */
    private static List<OnMapReadyCallback> registeredCallbacks(MapView view) throws Exception {
        for (Field helper : MapView.class.getDeclaredFields()) {
            helper.setAccessible(true);
            Object lifecycle = helper.get(view);
            for (Field field : lifecycle.getClass().getDeclaredFields()) {
                if (List.class.isAssignableFrom(field.getType())) {
                    field.setAccessible(true);
                    @SuppressWarnings("unchecked")
                    List<OnMapReadyCallback> callbacks = new ArrayList<>((List<OnMapReadyCallback>) field.get(lifecycle));
                    return callbacks;
                }
            }
        }
        throw new AssertionError("no map callback registered");
    }

    private static Object fake(Class<?> type, List<MarkerOptions> markers, List<CircleOptions> circles) {
        // A dynamic proxy for any interface: equals, hashCode and toString act by identity and
        // type name; clear empties both lists; addMarker and addCircle record their argument and
        // then go on to the default result.
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "equals":
                    return proxy == args[0];
                case "hashCode":
                    return System.identityHashCode(proxy);
                case "toString":
                    return type.getSimpleName();
                case "clear":
                    markers.clear();
                    circles.clear();
                    return null;
                case "addMarker":
                    markers.add((MarkerOptions) args[0]);
                    break;
                case "addCircle":
                    circles.add((CircleOptions) args[0]);
                    break;
                default:
                    break;
            }
            // Default results: an interface type gets another proxy on the same lists, so returned
            // objects can be called in turn; booleans are false, numbers zero, Strings the type's
            // simple name, and anything else null.
            Class<?> result = method.getReturnType();
            if (result.isInterface()) {
                return fake(result, markers, circles);
            }
            if (result == boolean.class) {
                return false;
            }
            if (result == int.class || result == float.class || result == double.class || result == long.class) {
                // Each branch is cast to Object so the conditional keeps its boxed type; without
                // the casts, numeric promotion would turn all four into a double, and a method
                // returning int would get a Double back.
                return result == int.class ? (Object) 0 : result == float.class ? (Object) 0f : result == double.class ? (Object) 0d : (Object) 0L;
            }
            return result == String.class ? type.getSimpleName() : null;
        });
    }
}
