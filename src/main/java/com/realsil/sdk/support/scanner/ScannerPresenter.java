/*
 * Chooses the scanner once, in the constructor, from ScanConfig, so a later change to the setting
 * only affects a new presenter. scanDevice and getDevices forward to that scanner.
 * ScanConfig.getInstance() has to be ready first; RealtekApplication.onCreate sets that instance.
 */
package com.realsil.sdk.support.scanner;

import android.content.Context;

import java.util.List;

import app.sdk.kit.base.bluetooth.scanner.BaseScanner;
import app.sdk.kit.base.bluetooth.scanner.ClassicScanner;
import app.sdk.kit.base.bluetooth.scanner.LeScanner;
import app.sdk.kit.base.bluetooth.scanner.ScannedDevice;
import app.settings.ScanConfig;

/**
 * Scans the way the scan mechanism setting says: 0 for LE advertisements, any other value for
 * classic discovery.
 */
public class ScannerPresenter {
    public final BaseScanner scanner;

    public ScannerPresenter(Context context, BaseScanner.ScanListener listener) {
        scanner = ScanConfig.getInstance().getScanMechanism() == 0
                ? new LeScanner(context, listener) : new ClassicScanner(context, listener);
    }

    public void scanDevice(boolean enable) {
        scanner.scanDevice(enable);
    }

    public List<ScannedDevice> getDevices() {
        return scanner.getDevices();
    }
}
