/*
 * Lets ScannerPresenter choose the scanner type and lists its results through deviceAdapter, with
 * ScanResultListener handling the pick. The presenter's scanner reports to DeviceScanListener,
 * which posts each callback to the UI thread unless released is set. onResume and onPause in the
 * base class start and stop the scan through scan.
 */
package com.realsil.sdk.support.scanner;

import android.os.Bundle;

import app.scanner.DeviceListAdapter;
import app.scanner.ScanAddDeviceRunnable;
import app.scanner.ScanRefreshRunnable;
import app.scanner.ScanResultListener;
import app.scanner.ScanUpdateRunnable;
import app.sdk.kit.base.bluetooth.scanner.BaseScanner;
import app.sdk.kit.base.bluetooth.scanner.ScannedDevice;

/**
 * Lists the devices the presenter finds and returns the picked one to the caller.
 */
public class ScannerActivity extends BaseScannerActivity {
    public DeviceListAdapter deviceAdapter;
    public ScannerPresenter presenter;
    /**
     * Set once a device is picked; the list takes no more scan news.
     */
    public boolean released;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deviceAdapter = new DeviceListAdapter(this, new ScanResultListener(this));
        presenter = new ScannerPresenter(this, new DeviceScanListener(this));
        showDevices(deviceAdapter);
    }

    @Override
    public boolean isScanning() {
        // Goes through the presenter's scanner field, so it reflects whichever scanner, LE or
        // classic, the setting chose when the presenter was made.
        return presenter.scanner.scanning;
    }

    @Override
    public void scan(boolean enable) {
        presenter.scanDevice(enable);
    }

    /**
     * Hands the scanner's news to the list on the UI thread.
     */
    public static class DeviceScanListener implements BaseScanner.ScanListener {
        public final ScannerActivity outer;

        public DeviceScanListener(ScannerActivity outer) {
            this.outer = outer;
        }

        @Override
        public void onDeviceFound(ScannedDevice device) {
            // Testing released before posting keeps scan news off the UI queue once a device is
            // picked; news posted before that still runs.
            if (!outer.released) {
                outer.runOnUiThread(new ScanAddDeviceRunnable(this, device));
            }
        }

        @Override
        public void onDevicesCleared() {
            if (!outer.released) {
                outer.runOnUiThread(new ScanUpdateRunnable(this));
            }
        }

        @Override
        public void onScanStateChanged(boolean scanning) {
            if (!outer.released) {
                outer.runOnUiThread(new ScanRefreshRunnable(this));
            }
        }
    }
}
