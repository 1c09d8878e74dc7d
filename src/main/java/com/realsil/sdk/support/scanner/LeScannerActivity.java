/*
 * Connects an LeScanner to a DeviceListAdapter. The scanner reports to a DeviceScanListener, which
 * posts add, clear and refresh runnables to the UI thread, and the adapter's LeResultListener
 * handles the device the user picks. The base class starts the scan in onResume, after onCreate
 * has built the scanner and adapter, and stops it in onPause.
 */
package com.realsil.sdk.support.scanner;

import android.os.Bundle;

import app.scanner.DeviceListAdapter;
import app.scanner.LeAddDeviceRunnable;
import app.scanner.LeRefreshRunnable;
import app.scanner.LeResultListener;
import app.scanner.LeUpdateRunnable;
import app.sdk.kit.base.bluetooth.scanner.BaseScanner;
import app.sdk.kit.base.bluetooth.scanner.LeScanner;
import app.sdk.kit.base.bluetooth.scanner.ScannedDevice;

/**
 * Lists LE devices and returns the picked one to the caller.
 */
public class LeScannerActivity extends BaseScannerActivity {
    public DeviceListAdapter adapter;
    public LeScanner scanner;
    /**
     * Set once a device is picked; the list takes no more scan news.
     */
    public boolean released;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new DeviceListAdapter(this, new LeResultListener(this));
        scanner = new LeScanner(this, new DeviceScanListener(this));
        showDevices(adapter);
    }

    @Override
    public boolean isScanning() {
        return scanner.scanning;
    }

    @Override
    public void scan(boolean enable) {
        scanner.scanDevice(enable);
    }

    /**
     * Hands the scanner's news to the list on the UI thread.
     */
    public static class DeviceScanListener implements BaseScanner.ScanListener {
        /**
         * A static class that holds the activity explicitly, and each runnable is given this
         * listener.
         */
        public final LeScannerActivity outer;

        public DeviceScanListener(LeScannerActivity outer) {
            this.outer = outer;
        }

        @Override
        public void onDeviceFound(ScannedDevice device) {
            // Checked on the scanner's calling thread at post time. Once released is set,
            // callbacks post nothing more, but runnables posted earlier still run on the UI
            // thread.
            if (!outer.released) {
                outer.runOnUiThread(new LeAddDeviceRunnable(this, device));
            }
        }

        @Override
        public void onDevicesCleared() {
            if (!outer.released) {
                outer.runOnUiThread(new LeUpdateRunnable(this));
            }
        }

        @Override
        public void onScanStateChanged(boolean scanning) {
            if (!outer.released) {
                outer.runOnUiThread(new LeRefreshRunnable(this));
            }
        }
    }
}
