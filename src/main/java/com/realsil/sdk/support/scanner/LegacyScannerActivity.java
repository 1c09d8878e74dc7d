/*
 * Pairs a ClassicScanner with a DeviceListAdapter whose LegacyResultListener handles the tapped
 * device. Scanner callbacks reach DeviceScanListener, which moves each one to the UI thread as a
 * Legacy runnable. The base class starts scanning in onResume and stops it in onPause, both after
 * onCreate has set the scanner.
 */
package com.realsil.sdk.support.scanner;

import android.os.Bundle;

import app.scanner.DeviceListAdapter;
import app.scanner.LegacyAddDeviceRunnable;
import app.scanner.LegacyRefreshRunnable;
import app.scanner.LegacyResultListener;
import app.scanner.LegacyUpdateRunnable;
import app.sdk.kit.base.bluetooth.scanner.BaseScanner;
import app.sdk.kit.base.bluetooth.scanner.ClassicScanner;
import app.sdk.kit.base.bluetooth.scanner.ScannedDevice;

/**
 * Lists the devices classic discovery finds and returns the picked one to the caller.
 */
public class LegacyScannerActivity extends BaseScannerActivity {
    public DeviceListAdapter adapter;
    public ClassicScanner scanner;
    /**
     * Set once a device is picked; the list takes no more scan news.
     */
    public boolean released;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new DeviceListAdapter(this, new LegacyResultListener(this));
        scanner = new ClassicScanner(this, new DeviceScanListener(this));
        showDevices(adapter);
    }

    @Override
    public boolean isScanning() {
        // Reads the scanner's own flag, so the toolbar label follows what the scanner reports, not
        // the last request.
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
        public final LegacyScannerActivity outer;

        public DeviceScanListener(LegacyScannerActivity outer) {
            // Keeps the activity so each callback can test released and post through
            // runOnUiThread.
            this.outer = outer;
        }

        @Override
        public void onDeviceFound(ScannedDevice device) {
            // The released check runs on the scanner's thread when the news is posted. A runnable
            // posted just before a pick still runs afterwards on the UI thread.
            if (!outer.released) {
                outer.runOnUiThread(new LegacyAddDeviceRunnable(this, device));
            }
        }

        @Override
        public void onDevicesCleared() {
            if (!outer.released) {
                outer.runOnUiThread(new LegacyUpdateRunnable(this));
            }
        }

        @Override
        public void onScanStateChanged(boolean scanning) {
            if (!outer.released) {
                outer.runOnUiThread(new LegacyRefreshRunnable(this));
            }
        }
    }
}
