/*
 * Defers one scan result, captured together with its ScannerActivity listener, until run, which
 * reaches the activity through the listener's outer field and merges the device into its
 * deviceAdapter.
 */
package app.scanner;

import com.realsil.sdk.support.scanner.ScannerActivity;

import app.sdk.kit.base.bluetooth.scanner.ScannedDevice;

// Adds one scanned device to the adapter.
public final class ScanAddDeviceRunnable implements Runnable {
    public final ScannerActivity.DeviceScanListener host;
    public final ScannedDevice device;
    @Override
    public final void run() {
        host.outer.deviceAdapter.addDevice(device);
    }
    public ScanAddDeviceRunnable(ScannerActivity.DeviceScanListener host, ScannedDevice device) {
        this.host = host;
        this.device = device;
    }
}
