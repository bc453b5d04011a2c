package moblie.bikerenterz.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import moblie.bikerenterz.Riders;
import moblie.bikerenterz.Screens;
import moblie.bikerenterz.persistance.ManageSharedPreferences;
import standin.backend.Backend;

/**
 * The in-parking check a scanned cycle starts: is its lock among the Bluetooth devices
 * around, and where the rider stands.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckMacAddressServiceTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();

    @Before
    public void setUp() {
        Backend.reset();
    }

    /**
     * A signed-in rider's phone with Bluetooth on looks for the lock, as Fragment_Ecycles starts the
     * service for the cycle scanned, EC-BLR-001 at Forum Mall Parking.
     */
    private CheckMacAddressService lookForTheLock(String phone, String macAddress) throws Exception {
        Riders.signIn(phone);
        shadowOf(bluetooth).setEnabled(true);
        Intent intent = new Intent(context, CheckMacAddressService.class).putExtra("macAddress", macAddress)
                .putExtra("latitude", "12.9346").putExtra("longitude", "77.6113").putExtra("regNo", "EC-BLR-001");
        return Robolectric.buildService(CheckMacAddressService.class, intent).create().startCommand(0, 1).get();
    }

    @Test
    public void theScannedCyclesLockIsFoundNearby() throws Exception {
        CheckMacAddressService service = lookForTheLock("9000030001", "C8:FD:19:00:00:01");

        // the lock is a device: the phone's discovery meets another device and the lock, then ends
        context.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, bluetooth.getRemoteDevice("00:11:22:33:44:55")));
        context.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, bluetooth.getRemoteDevice("C8:FD:19:00:00:01")));
        context.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));

        // the answer is stored for the ride screen; the service ends once the location is reported
        Screens.waitUntil(() -> shadowOf(service).isStoppedBySelf());
        assertEquals("YES", ManageSharedPreferences.getInstance().retrieveString(context, "BLUETOOTH_STATUS"));
    }

    @Test
    public void aLockGivenInLowerCaseIsFoundToo() throws Exception {
        CheckMacAddressService service = lookForTheLock("9000030002", "c8:fd:19:00:00:01");

        // the system reports the lock's address in upper case
        context.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, bluetooth.getRemoteDevice("C8:FD:19:00:00:01")));
        context.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));

        Screens.waitUntil(() -> shadowOf(service).isStoppedBySelf());
        assertEquals("YES", ManageSharedPreferences.getInstance().retrieveString(context, "BLUETOOTH_STATUS"));
    }
}
