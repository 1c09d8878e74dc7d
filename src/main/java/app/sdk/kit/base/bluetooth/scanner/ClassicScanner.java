/*
 * Runs classic Bluetooth discovery for BaseScanner. start registers the receiver and begins
 * discovery, and each found-device broadcast goes through onFound. The finished broadcast, or a
 * stop call, unregisters the receiver. BaseScanner.scanDevice keeps start and stop alternating by
 * ignoring a call that repeats the current state.
 */
package app.sdk.kit.base.bluetooth.scanner;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.ParcelUuid;

import java.util.Arrays;

/**
 * Runs classic discovery; the scan ends when the adapter reports discovery finished.
 */
public class ClassicScanner extends BaseScanner {
    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(intent.getAction())) {
                // When discovery ends on its own, stopScan sets scanning false and tells the
                // listener; stop then unregisters the receiver.
                stopScan();
                return;
            }
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            // Uuids the device's services were last read with, if ever.
            ParcelUuid[] uuids = device.getUuids();
            // Classic results carry no scan record and always count as connectable. A missing RSSI
            // extra becomes -1000, so such a device fails any RSSI filter above that value.
            onFound(device, intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, (short) -1000), null,
                    uuids == null ? null : Arrays.asList(uuids), true);
        }
    };

    public ClassicScanner(Context context, ScanListener listener) {
        super(context, listener);
    }

    @Override
    protected void start() {
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        // The receiver is registered before discovery starts, so results from the very start reach
        // it.
        context.registerReceiver(receiver, filter);
        bluetoothAdapter.startDiscovery();
    }

    @Override
    protected void stop() {
        context.unregisterReceiver(receiver);
        bluetoothAdapter.cancelDiscovery();
    }
}
