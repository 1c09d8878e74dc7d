package app.sdk.kit.base.bluetooth.scanner;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.ParcelUuid;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.sdk.kit.base.bluetooth.BluetoothUuids;
import app.settings.ScanConfig;

/**
 * Keeps the devices that a scan found and that pass the filters of ScanConfig, and tells its
 * listener about each of them and about the scan starting and stopping.
 */
public abstract class BaseScanner {
    public interface ScanListener {
        void onDeviceFound(ScannedDevice device);

        /**
         * A new scan started with an empty device list.
         */
        void onDevicesCleared();

        void onScanStateChanged(boolean scanning);
    }

    public final Context context;
    public final BluetoothAdapter bluetoothAdapter;
    public final ScanListener listener;
    public final List<ScannedDevice> devices = new ArrayList<>();
    public boolean scanning;

    public BaseScanner(Context context, ScanListener listener) {
        this.context = context;
        this.listener = listener;
        bluetoothAdapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
    }

    protected abstract void start();

    protected abstract void stop();

    /**
     * Starts a new scan, forgetting the devices of the last one, or stops the running scan.
     */
    public void scanDevice(boolean enable) {
        // Asking for the current state does nothing, so a receiver is never registered twice and
        // the listener is never told twice.
        if (enable == scanning) {
            return;
        }
        // Set before start or stop, so a stopScan reached from a callback sees that the scan is
        // running.
        scanning = enable;
        if (enable) {
            // Cleared before start, so the first result lands in an empty list.
            devices.clear();
            listener.onDevicesCleared();
            start();
        } else {
            stop();
        }
        listener.onScanStateChanged(enable);
    }

    public void stopScan() {
        scanDevice(false);
    }

    public List<ScannedDevice> getDevices() {
        // A copy, so callers cannot change the scanner's own list.
        return new ArrayList<>(devices);
    }

    protected void onFound(BluetoothDevice device, int rssi, byte[] scanRecord, List<ParcelUuid> uuids, boolean connectable) {
        String name = device.getName();
        if (!accept(device.getAddress(), name, rssi, uuids, connectable)) {
            return;
        }
        ScannedDevice found = new ScannedDevice(device, name, rssi, device.getBondState() == BluetoothDevice.BOND_BONDED, scanRecord);
        // An entry equal to the new one is replaced where it stands, which keeps the list order;
        // anything else is appended.
        int index = devices.indexOf(found);
        if (index >= 0) {
            devices.set(index, found);
        } else {
            devices.add(found);
        }
        listener.onDeviceFound(found);
    }

    /**
     * Name and address filters match a part of the name and the start of the address; the UUID
     * filter matches part of an advertised service UUID, so "1812" finds the HID service.
     */
    public static boolean accept(String address, String name, int rssi, List<ParcelUuid> uuids, boolean connectable) {
        ScanConfig config = ScanConfig.getInstance();
        String nameFilter = config.getNameFilter();
        String addressFilter = config.getAddressFilter();
        String uuidFilter = config.getUuidFilter();
        // Too weak a signal is rejected, and so is a non-connectable device when only connectable
        // ones are wanted.
        if (rssi < config.getRssiFilter() || (config.isConnectable() && !connectable)) {
            return false;
        }
        // A nameless device passes only when config allows it. A named device must contain the
        // name filter, case-sensitively.
        if (TextUtils.isEmpty(name) ? !config.isNameNullable()
                : !TextUtils.isEmpty(nameFilter) && !name.contains(nameFilter)) {
            return false;
        }
        // The address prefix is compared without regard to case.
        if (!TextUtils.isEmpty(addressFilter) && !address.toUpperCase(Locale.US).startsWith(addressFilter.toUpperCase(Locale.US))) {
            return false;
        }
        // With the HID requirement on, a device that lists no UUIDs is rejected.
        if (config.isHogpServiceEnabled() && (uuids == null || !uuids.contains(BluetoothUuids.HID_SERVICE_UUID))) {
            return false;
        }
        if (TextUtils.isEmpty(uuidFilter)) {
            return true;
        }
        if (uuids != null) {
            for (ParcelUuid uuid : uuids) {
                // UUID text is lowercase hex, so the filter is lowered to match.
                if (uuid.toString().contains(uuidFilter.toLowerCase(Locale.US))) {
                    return true;
                }
            }
        }
        // A UUID filter rejects any device that lists no UUIDs.
        return false;
    }
}
