/*
 * Checks whether a Bluetooth device with a given MAC address is in range, stores "YES" or "NO"
 * under BLUETOOTH_STATUS in shared preferences, then saves the location together with that result
 * and stops. onStartCommand reads the MAC address, latitude, longitude and regNo from the intent.
 * If Bluetooth is off, it switches it on and waits for stateReceiver to see STATE_ON before
 * calling startDiscovery. discoveryReceiver collects the address of each found device, and when
 * discovery finishes it checks the list and calls saveLocation through notifyMacCheckResult. Both
 * location-save callbacks stop the service, and onDestroy unregisters both receivers.
 */
package moblie.bikerenterz.utils;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import moblie.bikerenterz.model.CommonResponse;
import moblie.bikerenterz.persistance.ManageSharedPreferences;
import moblie.bikerenterz.services.SaveLocationInfoService;

public class CheckMacAddressService extends Service implements SaveLocationInfoService.SaveLocationInfoListener {
    /**
     * Null on a device without Bluetooth; onStartCommand then only logs and does no scan.
     */
    public BluetoothAdapter bluetoothAdapter =  BluetoothAdapter.getDefaultAdapter();
    /**
     * Holds the addresses reported by ACTION_FOUND during the current scan, in the form the device
     * gives them.
     */
    public List<String> foundAddresses = new ArrayList<>();
    public String macAddress;
    public SaveLocationInfoService locationService;
    public double latitude;
    public double longitude;
    public String regNo;




    /**
     * The receiver is registered before the scan starts, so the STARTED, FOUND and FINISHED
     * broadcasts of this scan all reach it.
     */
    public final void startDiscovery() {
        // Reset the addresses found by a previous scan
        foundAddresses.clear();

        // Register for broadcasts when a device is discovered
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothDevice.ACTION_FOUND);
        intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        registerReceiver(discoveryReceiver, intentFilter);

        bluetoothAdapter.startDiscovery();
    }

    public final BroadcastReceiver discoveryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) {
                Log.e("Started", "yes");
            }
            else  if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                Log.e("FINISHED", "yes");
                // Was the wanted device among the ones found?
                if (macAddress != null) {
                    // contains compares strings exactly, so the wanted address is upper-cased to
                    // match the upper-case form Android uses for device addresses. For example, a
                    // wanted "aa:bb:cc:dd:ee:ff" matches a found "AA:BB:CC:DD:EE:FF".
                    if (foundAddresses.contains(macAddress.toUpperCase(Locale.ROOT))) {
                        Log.e("there", "yes");
                        ManageSharedPreferences.getInstance().saveText(getApplicationContext(), "YES", "BLUETOOTH_STATUS");
                        notifyMacCheckResult(CheckMacAddressService.this, true);
                    } else {
                        Log.e("there", "no");
                        ManageSharedPreferences.getInstance().saveText(getApplicationContext(), "NO", "BLUETOOTH_STATUS");
                        notifyMacCheckResult(CheckMacAddressService.this, false);

                    }
                } else {
                    // no MAC address to look for, so stop this service
                    stopSelf();
                }
            }
            else {
                if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                    // store the status if the discovered device is the wanted one
                    BluetoothDevice btDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    // Writes YES as soon as the wanted device appears, before discovery ends; the
                    // FINISHED branch then writes the final value again.
                    if (macAddress != null ) {
                        if (btDevice.getAddress() != null) {
                            if (btDevice.getAddress().equalsIgnoreCase(macAddress) == true) {
                                AppUtils.printLog("EXTRA_DEVICE", "yes");
                                ManageSharedPreferences.getInstance().saveText(getApplicationContext(), "YES", "BLUETOOTH_STATUS");
                            }
                        }
                    }
                        // Every found device is recorded, not only the wanted one.
                        foundAddresses.add(btDevice.getAddress());
                }
            }

        }
    };


    public CheckMacAddressService() {

    }

    /**
     * Builds a new SaveLocationInfoService and sends the stored coordinates, registration number
     * and scan result. Its success or failure callback is what stops this service.
     */
    public final void saveLocation(boolean pastMacStatus) {
        locationService = new SaveLocationInfoService(this, this);
        locationService.saveLocationInfo2(latitude,longitude,pastMacStatus,regNo,true);
    }

    public static void notifyMacCheckResult(CheckMacAddressService service, boolean isMacFound) {
        service.saveLocation(isMacFound);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        locationService = new SaveLocationInfoService(this, this);

        macAddress = intent.getStringExtra("macAddress");
        // The coordinates arrive as string extras, so a missing or non-numeric value makes
        // parseDouble throw here before any scan starts.
        latitude = Double.parseDouble(intent.getStringExtra("latitude"));
        longitude = Double.parseDouble(intent.getStringExtra("longitude"));
        regNo = intent.getStringExtra("regNo");



        if (bluetoothAdapter != null) {
            Log.e("findDevices", "yes");
            if (bluetoothAdapter.isEnabled()) {
                startDiscovery();
            } else {
                // enable only requests the switch-on. Discovery is deferred until stateReceiver
                // sees STATE_ON.
                bluetoothAdapter.enable();

                IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
                registerReceiver(stateReceiver, filter);
            }
        } else {
            Log.e("findDevices", "no");
        }

        // If the process is killed, the system does not restart the service, so onStartCommand is
        // never called again with a null intent.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A receiver may never have been registered (stateReceiver when Bluetooth was already on),
        // and unregistering it then throws. Each call is wrapped separately so that one failure
        // does not skip the other.
        try {
            unregisterReceiver(discoveryReceiver);
        }catch (Exception e) {e.printStackTrace();}
        try {
            unregisterReceiver(stateReceiver);
        }catch (Exception e) {e.printStackTrace();}

    }

    // this service is never bound
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    /**
     * Either outcome of the save ends the service, which leads to onDestroy and the receivers
     * being unregistered.
     */
    @Override
    public void onSaveLocationInfoSuccess(CommonResponse response) {
        stopSelf();
    }

    @Override
    public void onSaveLocationInfoFailure(Throwable t) {
        stopSelf();
    }


    // starts the discovery once bluetooth has been switched on
    public final BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction().equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {

                // If the extra is missing, ERROR is used, which matches no case, so nothing
                // happens. Only STATE_ON triggers the scan.
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);

                switch (state) {

                    case BluetoothAdapter.STATE_ON:
                        Log.e("STATE_ON", "STATE_ON");
                        onBluetoothEnabled(CheckMacAddressService.this);
                        break;
                }
            }
        }
    };


    //post from STATE_ON status event
    public static void onBluetoothEnabled(CheckMacAddressService service) {
        service.startDiscovery();
    }

}
