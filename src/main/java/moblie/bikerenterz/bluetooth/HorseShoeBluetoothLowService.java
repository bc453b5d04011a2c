/*
 * Finds a Bluetooth LE lock by scanning for the address saved in shared preferences, connects to
 * it over GATT, sends hex-string commands to a write characteristic and passes notification bytes
 * to a client callback as decimal strings. A client binds through LocalBinder, calls initialize,
 * then registerCallback, then sendCommand. sendCommand either writes at once or starts
 * scanLeDevices. A matching scan result leads to connect, then connectGatt,
 * onConnectionStateChange, discoverServices, onServicesDiscovered and discoverCharacteristics,
 * which enables notifications and later posts onConnected. The gatt, deviceAddress and scan flags
 * are shared and changed from GATT callbacks, the scan callback, the adapter-state receiver and
 * main-looper runnables.
 */
package moblie.bikerenterz.bluetooth;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import moblie.bikerenterz.persistance.ManageSharedPreferences;
import moblie.bikerenterz.utils.AppUtils;

public class HorseShoeBluetoothLowService extends Service {
    public BluetoothManager bluetoothManager;
    public BluetoothAdapter bluetoothAdapter = null;
    public BluetoothGatt gatt;
    public BluetoothDevice device;
    /**
     * discoverCharacteristics assigns writeCharacteristic and notifyCharacteristic. writeValue and
     * setNotification read them, so they are null until services have been discovered.
     */
    public BluetoothGattCharacteristic writeCharacteristic = null, readCharacteristic = null, notifyCharacteristic = null;
    public BLEServiceCallback callback = null;
    /**
     * scanning and scanPending become true when a scan is scheduled. They are cleared on a scan
     * match, on timeout, on an explicit stop and when the adapter turns off. reconnecting is
     * copied from each sendCommand call and decides whether STATE_ON broadcasts reach the client.
     */
    public boolean scanning, scanPending, reconnecting;
    /**
     * deviceAddress is set by connect and cleared by isDeviceConnected, closeGatt, onLeScan and
     * the STATE_OFF broadcast. The scan timeout treats a non-null value as "device found".
     */
    public String logTag = "HorseShoeLock", deviceAddress;
    public boolean scanEnabled = true, disconnectRequested = false;
    /**
     * The scan timeout, in milliseconds. The scan itself starts 500 ms after scheduling, so the
     * default leaves about 9.5 s of actual scanning.
     */
    public long scanTimeoutMillis = 10000;
    /**
     * One list instance is cleared and refilled on every notification and handed to onDataReceived
     * each time. A client that keeps the reference will see later notifications overwrite it.
     */
    public List<String> receivedValues = new ArrayList<>();

    /**
     * The standard Client Characteristic Configuration descriptor, which setNotification writes to
     * turn notifications on or off.
     */
    public static final UUID clientConfigUuid = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /**
     * Hex strings for sendCommand and writeValue, turned into bytes two characters at a time by
     * hexStringToBytes. A 16-character key becomes 8 bytes and a 12-character key becomes 6 bytes.
     */
    public static String commandKeyShort = "B005F1F3CCFE", commandKeyLong = "B005F1F3FC33FDFE", lockCommandKey = "B005F1F3FC30FDFE", unlockCommandKey = "B005F1F3FC31FDFE",
            resetCommandKey = "B005F1F3FC32FDFE", statusCommandKey = "B005F1F3FC34FDFE";
    public static byte[] keyBytes = new byte[]{(byte) 0xB0, 0x05, (byte) 0xF1, (byte) 0xF3, (byte) 0xCC, (byte) 0xFE};

    /**
     * Most methods are called directly from GATT callbacks, the scan callback or the adapter-state
     * receiver. onConnected and the matching STATE_CONNECTED status are posted to the main looper.
     */
    public interface BLEServiceCallback {
        void onDeviceNotFound();

        void onAdapterState(int state);

        void onDisconnected();

        void onConnected(String connected);

        void onDataReceived(List<String> response);

        void onServicesFailed(int status);

        void onBleStatus(int status, String state, String message);
    }
    public BluetoothGattCallback gattCallback = new BluetoothGattCallback() {


        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {

            switch (newState) {
                case BluetoothProfile.STATE_CONNECTED:
                    AppUtils.log("CheckDataBLE", "Device Connected: status: " + status + " newState: " + newState);
                    // Uses the service's gatt field rather than the parameter. The result arrives
                    // in onServicesDiscovered.
                    HorseShoeBluetoothLowService.this.gatt.discoverServices();
                    // onConnected is posted from onServicesDiscovered once the characteristics
                    // have been looked up.
                    break;
                case BluetoothProfile.STATE_CONNECTING:
                    AppUtils.log("CheckDataBLE", "Connecting: " + status);
                    break;
                case BluetoothProfile.STATE_DISCONNECTED:
                    // Closes the client but leaves the gatt field and deviceAddress set.
                    // isDeviceConnected later clears deviceAddress once the system no longer lists
                    // the device, and that sends the next sendCommand to a scan.
                    HorseShoeBluetoothLowService.this.gatt.close();
                    AppUtils.log("CheckDataBLE", "Device DisConnected: " + status);
                    if (getCallback() != null) {
                        getCallback().onDisconnected();
                        getCallback().onBleStatus(newState, "STATE_DISCONNECTED", "Device connected status: " + status);
                    }
                    break;
                default:
                    AppUtils.log("CheckDataBLE", "ConnectivityError: " + status);
                    break;
            }

        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            AppUtils.log("CheckDataBLE", "onServicesDiscovered: " + status);
            // On success the characteristics are looked up and notifications are enabled before
            // the delayed onConnected runs.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                discoverCharacteristics();
                // onConnected is posted to the main thread 1 s after discovery completes.
                new Handler(getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getCallback().onConnected("true");
                        getCallback().onBleStatus(BluetoothProfile.STATE_CONNECTED, "STATE_CONNECTED", "Device connected status: " + status);
                    }
                }, 1000);
            } else {
                // On failure the raw GATT status goes to both onBleStatus and onServicesFailed,
                // and no characteristics are assigned.
                getCallback().onBleStatus(status, "BLE_DISCOVERED", "Gatt_failure");
                getCallback().onServicesFailed(status);
            }


        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            AppUtils.log("CheckDataBLE", "1_onCharacteristicRead: " + status);
            if (status == BluetoothGatt.GATT_SUCCESS) {
                AppUtils.log("CheckDataBLE", "onCharacteristicRead");
            }
        }


        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            AppUtils.log("CheckDataBLE", "onCharacteristicWrite: " + status+", "+characteristic.getValue());
            // Writes use WRITE_TYPE_NO_RESPONSE, but this callback still forwards the write status
            // to the client.
            getCallback().onBleStatus(status, "onCharacteristicWrite", "writeValue " + characteristic.getValue());
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            if (getCallback() != null) {
                AppUtils.log("CheckDataBLE", "onCharacteristicChanged: " + characteristic.getValue());
                // Each notification replaces the previous contents. For example, the bytes {0x01,
                // 0xFF} become ["1", "255"].
                receivedValues.clear();
                receivedValues.addAll(bytesToStringList(characteristic.getValue()));
                getCallback().onDataReceived(receivedValues);
            }
        }


        @Override
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorRead(gatt, descriptor, status);
            AppUtils.log("CheckDataBLE", "onDescriptorRead: " + status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorWrite(gatt, descriptor, status);
            AppUtils.log("CheckDataBLE", "onDescriptorWrite: " + status);
        }

        @Override
        public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
            super.onReliableWriteCompleted(gatt, status);
            AppUtils.log("CheckDataBLE", "onReliableWriteCompleted: " + status);
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            AppUtils.log("CheckDataBLE", "Rssi: " + rssi);
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            super.onMtuChanged(gatt, mtu, status);
        }

        @Override
        public void onPhyRead(BluetoothGatt gatt, int txPhy, int rxPhy, int status) {
            super.onPhyRead(gatt, txPhy, rxPhy, status);
        }

        @Override
        public void onPhyUpdate(BluetoothGatt gatt, int txPhy, int rxPhy, int status) {
            super.onPhyUpdate(gatt, txPhy, rxPhy, status);
        }
    };

    /**
     * A device matches when the saved address, upper-cased, contains the advertised address, so
     * this is a substring test rather than equality. A non-matching result does nothing.
     */
    public BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
            Log.i("ScanDevice", device.getName() + ", " + device.getAddress());
            if (device.getAddress() != null &&
                    ManageSharedPreferences.getInstance().retrieveString(getApplicationContext(), "BLUETOOTH_ADDRESS").toUpperCase(Locale.ROOT).contains(device.getAddress())) {
                // Tears down any earlier client and clears device and deviceAddress. connect then
                // takes the fresh connectGatt path instead of reusing an old handle.
                if (gatt != null) {
                    AppUtils.log("CheckDataBLE", "onLeScan if");
                    gatt.disconnect();
                    gatt.close();
                    gatt = null;
                    HorseShoeBluetoothLowService.this.device = null;
                    deviceAddress = null;
                }
                // Stops the scan once a match is seen. The timeout runnable still fires later, but
                // connect will have set deviceAddress, so no "device not found" is reported.
                if (isScanning()) {
                    AppUtils.log("CheckDataBLE", "onLeScan else");
                    bluetoothAdapter.stopLeScan(getScanCallback());
                    setScanning(false);
                    scanPending = setScanPending(false);
                }
                getCallback().onBleStatus(0, "scan_device", "Device found " + device.getAddress() + ", " + device.getName());

                connect(device);

            }

        }
    };


    /**
     * Returned from onBind, so an in-process client can get this service instance and call its
     * public methods.
     */
    public class LocalBinder extends Binder {
        public HorseShoeBluetoothLowService getService() {
            return HorseShoeBluetoothLowService.this;
        }
    }

    public void enableBluetooth() {
        if (bluetoothAdapter != null) {
            bluetoothAdapter.enable();
        }
    }

    public void disableBluetooth() {
        Log.w("CheckBle", "closing BLE adapter...");
        // Requires initialize to have set bluetoothAdapter; otherwise this throws a
        // NullPointerException.
        bluetoothAdapter.disable();

    }

    /**
     * Besides closing the client, this clears the callback and stops the service. A client that
     * keeps using the instance must call registerCallback again.
     */
    public void closeGatt() {
        if (gatt == null) {
            stopSelf();
            return;
        }
        gatt.close();
        gatt = null;
        deviceAddress = null;
        callback = null;
        Log.w("CheckBle", "close called cleared everything");
        stopSelf();
    }

    /**
     * Only requests the disconnect. The STATE_DISCONNECTED branch of gattCallback then closes the
     * client and notifies the callback.
     */
    public void disconnect() {
        if (bluetoothAdapter == null || gatt == null) {
            return;
        }
        Log.w("CheckBle", "disConnect called");
        gatt.disconnect();
    }

    public List<BluetoothGattService> getServices() {
        if (gatt == null) {
            return null;
        }
        return gatt.getServices();
    }

    /**
     * Asks the system which devices have a GATT connection and compares their addresses to
     * deviceAddress, ignoring case. Any miss clears deviceAddress, so the next sendCommand scans
     * instead of writing. Requires bluetoothManager from initialize.
     */
    public boolean isDeviceConnected() {
        if (bluetoothManager.getConnectedDevices(BluetoothProfile.GATT).size() > 0) {
            for (BluetoothDevice devices : bluetoothManager.getConnectedDevices(BluetoothProfile.GATT)
            ) {
                if (devices.getAddress() != null && deviceAddress != null &&
                        devices.getAddress().equalsIgnoreCase(deviceAddress)) {
                    return true;
                }
            }
            deviceAddress = null;
            return false;
        }
        deviceAddress = null;
        return false;
    }


    /**
     * Looks only inside the service with UUID 0000fff0-0000-1000-8000-00805f9b34fb and picks
     * characteristics whose property bits exactly equal one flag. A characteristic with
     * WRITE_NO_RESPONSE|WRITE (0x04|0x08 = 0x0C) matches neither case. When several match, the
     * last one wins.
     */
    public void discoverCharacteristics() {

        List<BluetoothGattService> servicesList = getServices();
        if (servicesList != null) {
            for (BluetoothGattService service : servicesList
            ) {
                if (service.getUuid().toString().equalsIgnoreCase("0000fff0-0000-1000-8000-00805f9b34fb")) {
                    AppUtils.log("CheckDataBLE", "findUIIDs");
                    for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                        switch (characteristic.getProperties()) {
                            case BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE:
                                writeCharacteristic = characteristic;
                                AppUtils.log("CheckDataBLE", "WriteUUIDs " + characteristic.getUuid().toString());
                                break;
                            case BluetoothGattCharacteristic.PROPERTY_NOTIFY:
                                notifyCharacteristic = characteristic;
                                AppUtils.log("CheckDataBLE", "NotifyUUID 0000fff1-0000-1000-8000-00805f9b34fb");
                                break;
                        }
                    }
                }
            }
            // Enabling notifications here is what makes onCharacteristicChanged deliver data to
            // the client.
            setNotification(notifyCharacteristic, true);
        } else {
            // getServices returns null only when gatt is null.
            getCallback().onServicesFailed(BluetoothGatt.GATT_FAILURE);
        }


    }

    /**
     * If the device is not connected, this only starts a scan. The command is not stored, so the
     * caller must call sendCommand again after onConnected.
     */
    public void sendCommand(String command, boolean isReconnecting) {
        reconnecting = isReconnecting;
        // enable is asynchronous. The outcome comes back through stateReceiver, which tells the
        // client about STATE_ON only when reconnecting is true.
        if (!bluetoothAdapter.isEnabled()) {
            AppUtils.log(logTag, "Trying to enable BLE");
            bluetoothAdapter.enable();
        }

        if (command != null && deviceAddress != null && isDeviceConnected()) {
            getCallback().onBleStatus(0, "UN_LOCKING", "command_sent");

            writeValue(command);

        } else {

            AppUtils.log("CheckDataBLE", "isBleScanning");

            scanLeDevices(scanEnabled);
        }
    }

    /**
     * With enable true, two main-looper tasks are scheduled. The scan starts at 500 ms, and at
     * scanTimeoutMillis (10000 ms by default) it is stopped and "not found" is reported if
     * deviceAddress is still null.
     */
    public void scanLeDevices(final boolean enable) {

        if (enable) {
            AppUtils.log("CheckDataBLE", "scanning");
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    setScanning(false);
                    bluetoothAdapter.stopLeScan(getScanCallback());
                    // The timeout runs whether or not a device was found. It stays silent when
                    // connect has already set deviceAddress.
                    if (deviceAddress == null & getCallback() != null) {
                        AppUtils.log("CheckDataBLE", "deviceNotFound");
                        scanPending = setScanPending(false);
                        getCallback().onDeviceNotFound();
                        getCallback().onBleStatus(10000, "Device_Not_Found", "Scanning");


                    }
                }
            }, scanTimeoutMillis);
            // The flags are set right away even though startLeScan runs 500 ms later.
            scanning = true;
            scanPending = true;
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    AppUtils.log("CheckDataBLE", "scanning " + isScanPending());
                    bluetoothAdapter.startLeScan(leScanCallback);
                }
            }, 500);

        } else {
            AppUtils.log("CheckDataBLE", "scanning not scanning... ");
            scanning = false;
            scanPending = false;
            bluetoothAdapter.stopLeScan(leScanCallback);
        }
    }

    /**
     * Returns true once a connection has been requested, not when it is established; the real
     * result arrives through gattCallback. If the same address still has a gatt, that client is
     * reused through gatt.connect().
     */
    public boolean connect(BluetoothDevice device) {
        this.device = device;
        if (bluetoothAdapter == null) {
            Log.d("CheckDataBLE", "Ble adapter not initialize");
            return false;
        }
        // Previously connected device.  Try to reconnect.
        if (deviceAddress != null && device.getAddress().equalsIgnoreCase(deviceAddress)
                && gatt != null) {
            if (gatt.connect()) {
                Log.d("CheckDataBLE", "connect true");
                return true;
            } else {
                return false;
            }
        }
        Log.d("CheckDataBLE", "trying to connect");

        // autoConnect is true on every API level. API 23+ also forces the LE transport, and API
        // 26+ additionally asks for the LE 1M PHY.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            gatt = device.connectGatt(this, true, gattCallback, BluetoothDevice.TRANSPORT_LE, BluetoothDevice.PHY_LE_1M_MASK);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            gatt = device.connectGatt(this, true, gattCallback, BluetoothDevice.TRANSPORT_LE);
        } else {
            gatt = device.connectGatt(this, true, gattCallback);
        }
        deviceAddress = this.device.getAddress();
        Log.i("ScanDevice", "connectGatt: " + deviceAddress);
        Log.e("CheckDataBLE", "connectGatt: " + deviceAddress);

        // Calls the callback field directly, so registerCallback must already have been called.
        callback.onBleStatus(Build.VERSION.SDK_INT, "Android_SDK", "Gatt connecting");
        // Saving the address here is what later scans match against in leScanCallback, so the last
        // connected device becomes the scan target.
        ManageSharedPreferences.getInstance().saveText(getApplicationContext(), this.device.getAddress(), "BLUETOOTH_ADDRESS");
        ManageSharedPreferences.getInstance().saveText(getApplicationContext(), this.device.getName(), "BLUETOOTH_NAME");

        return true;
    }

    /**
     * Requires discoverCharacteristics to have found writeCharacteristic and gatt to be non-null.
     * The hex string is converted by hexStringToBytes before the write.
     */
    public void writeValue(String command) {
        AppUtils.log("CheckDataBLE", command);
        writeCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
        writeCharacteristic.setValue(hexStringToBytes(command));
        gatt.writeCharacteristic(writeCharacteristic);
    }

    /**
     * A null argument is ignored and the earlier callback is kept. A non-null one also registers
     * stateReceiver for adapter on/off broadcasts.
     */
    public void registerCallback(BLEServiceCallback bleServiceCallback) {
        if (bleServiceCallback != null) {
            registerReceiver(stateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));

            this.callback = bleServiceCallback;
        }

    }

    /**
     * Enables the notification locally, then writes the CCC descriptor: ENABLE_NOTIFICATION_VALUE
     * to enable, 0x0000 to disable. Returns whether the descriptor write was started.
     */
    public boolean setNotification(BluetoothGattCharacteristic notifyCharacteristic, boolean enabled) {
        gatt.setCharacteristicNotification(notifyCharacteristic, enabled);
        BluetoothGattDescriptor desc = notifyCharacteristic.getDescriptor(clientConfigUuid);
        desc.setValue(enabled ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE : new byte[]{0x00, 0x00});
        callback.onBleStatus(Build.VERSION.SDK_INT, "setCharacteristicNotification", "Notify enable");

        return gatt.writeDescriptor(desc);
    }

    // Binder given to clients
    public IBinder binder = new LocalBinder();

    /**
     * onStartCommand from parent
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service if it is killed. A recreated
        // instance has fresh fields, so initialize and registerCallback must run again.
        super.onStartCommand(intent, flags, startId);
        Log.w("CheckDataBLE", "onStartCommand BLE service...");
        return START_STICKY;
    }

    /**
     * onBind from parent
     */
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * <p>Initializes BLE service</p>
     *
     * @return true if initialization was successful, false otherwise
     */
    public boolean initialize() {
        // The manager is looked up only once, but the adapter is fetched again on every call. The
        // last step asks the system to turn Bluetooth on.
        if (bluetoothManager == null) {
            bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            if (bluetoothManager == null) {
                AppUtils.log(logTag, "Unable to initialize BluetoothManager.");
                return false;
            }
        }
        bluetoothAdapter = bluetoothManager.getAdapter();
        if (bluetoothAdapter == null) {
            AppUtils.log(logTag, "Unable to obtain a BluetoothAdapter.");
            return false;
        }
        enableBluetooth();
        return true;
    }

    /**
     * onDestroy from parent
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.w("CheckDataBLE", "Destroying BLE service...");
        if (gatt != null) {
            gatt.close();
            gatt = null;
        }
        try {
            // unregisterReceiver throws if stateReceiver was never registered, which happens when
            // registerCallback was not called with a non-null callback; the catch covers that
            // case.
            unregisterReceiver(stateReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE,
                        BluetoothAdapter.ERROR);
                // STATE_OFF drops the client and the saved connection address, so the next
                // sendCommand scans again. STATE_ON is forwarded only while reconnecting is true.
                switch (state) {
                    case BluetoothAdapter.STATE_ON:
                        if (reconnecting) {
                            reconnecting = true;
                            getCallback().onAdapterState(BluetoothAdapter.STATE_ON);
                            getCallback().onBleStatus(state, "STATE_ON", "BLE_ON");
                        }
                        AppUtils.log("CheckDataBLE", "STATE_ON: " + state);
                        break;
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        AppUtils.log("ActionBluetooth", "STATE_TURNING_OFF: " + state);
                        break;
                    case BluetoothAdapter.STATE_OFF:
                        AppUtils.log("CheckDataBLE", "Disconnecting.. " + state);
                        scanPending = setScanPending(false);
                        if (gatt != null) {
                            gatt.disconnect();
                            gatt.close();
                        }
                        gatt = null;
                        deviceAddress = null;
                        if (getCallback() != null) {
                            getCallback().onAdapterState(BluetoothAdapter.STATE_OFF);
                            getCallback().onBleStatus(state, "STATE_OFF", "BLE_OFF");
                        }
                        AppUtils.log("ActionBluetooth", "STATE_OFF: " + state);
                        break;
                    case BluetoothAdapter.STATE_TURNING_ON:
                        AppUtils.log("ActionBluetooth", "STATE_TURNING_ON: " + state);
                        break;
                    default:
                        AppUtils.log("CheckDataBLE", "errorCode: " + state);
                        break;
                }
            } else {
                AppUtils.log("CheckDataBLE", "else: null" + action);
            }

        }
    };

    /**
     * Reads two hex digits per byte. For example, "0AFF" gives 0*16+10 = 10 and 15*16+15 = 255,
     * which becomes (byte) -1. An odd-length string throws StringIndexOutOfBoundsException on the
     * last pair.
     */
    public static byte[] hexStringToBytes(String hexStr) {
        byte[] bytes = new byte[hexStr.length() / 2];
        for (int i = 0; i < hexStr.length(); i += 2) {
            bytes[i / 2] = (byte) ((Character.digit(hexStr.charAt(i), 16) << 4)
                    + Character.digit(hexStr.charAt(i + 1), 16));
        }
        return bytes;
    }

    private BLEServiceCallback getCallback() {
        return callback;
    }

    private boolean isScanning() {
        return scanning;
    }

    /**
     * The setters return the value they store, which lets callers write forms such as scanPending
     * = setScanPending(false).
     */
    private boolean setScanning(boolean scanning) {
        return this.scanning = scanning;
    }

    private BluetoothAdapter.LeScanCallback getScanCallback() {
        return leScanCallback;
    }

    private boolean isScanPending() {
        return scanPending;
    }

    private boolean setScanPending(boolean scanPending) {
        return this.scanPending = scanPending;
    }
    /**
     * For example, 0xFE is -2 as a signed byte and becomes "254". Output order follows byte order,
     * and an empty array gives an empty list.
     */
    public List<String> bytesToStringList(byte[] bytes) {
        List<String> stringList = new ArrayList<>();
        for (byte b : bytes) {
            int val = b & 0xFF; // Convert signed to unsigned
            stringList.add(String.valueOf(val));
        }
        return stringList;
    }

}
