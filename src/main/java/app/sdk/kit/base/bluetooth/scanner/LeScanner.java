/*
 * Runs an unfiltered LE scan in low-latency mode for BaseScanner. Each result goes to onFound with
 * its raw record bytes and advertised service UUIDs. stop ends the scan through the same callback
 * object.
 */
package app.sdk.kit.base.bluetooth.scanner;

import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Build;

/**
 * Scans for LE advertisements until stopped.
 */
public class LeScanner extends BaseScanner {
    public final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            ScanRecord record = result.getScanRecord();
            // ScanResult.isConnectable exists only from Android O, so before that every result
            // counts as connectable and passes the connectable filter.
            onFound(result.getDevice(), result.getRssi(), record == null ? null : record.getBytes(),
                    record == null ? null : record.getServiceUuids(),
                    Build.VERSION.SDK_INT < Build.VERSION_CODES.O || result.isConnectable());
        }
    };

    public LeScanner(Context context, ScanListener listener) {
        super(context, listener);
    }

    @Override
    protected void start() {
        // Null while Bluetooth is off.
        BluetoothLeScanner scanner = bluetoothAdapter.getBluetoothLeScanner();
        // With Bluetooth off, nothing is started here. scanDevice has already set scanning and
        // still tells the listener that the scan started.
        if (scanner != null) {
            scanner.startScan(null, new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build(), scanCallback);
        }
    }

    @Override
    protected void stop() {
        BluetoothLeScanner scanner = bluetoothAdapter.getBluetoothLeScanner();
        if (scanner != null) {
            // Stopping needs the same callback instance the scan was started with, which is why
            // the callback is kept in a field.
            scanner.stopScan(scanCallback);
        }
    }
}
