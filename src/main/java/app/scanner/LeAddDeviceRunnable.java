/*
 * Defers one scan result, captured together with its LeScannerActivity listener, until run, which
 * reaches the activity through the listener's outer field and merges the device into its list
 * adapter.
 */
package app.scanner;

import com.realsil.sdk.support.scanner.LeScannerActivity;

import app.sdk.kit.base.bluetooth.scanner.ScannedDevice;

// Adds one scanned device to the adapter.
public final class LeAddDeviceRunnable implements Runnable {
    public final LeScannerActivity.DeviceScanListener host;
    public final ScannedDevice device;
    @Override
    public final void run() {
        host.outer.adapter.addDevice(device);
    }
    public LeAddDeviceRunnable(LeScannerActivity.DeviceScanListener host, ScannedDevice device) {
        this.host = host;
        this.device = device;
    }
}
