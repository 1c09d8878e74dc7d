/*
 * Holds a ScannerActivity scan listener; run replaces both deviceAdapter sections with the
 * presenter's device list, which setDevices splits by bonded flag, sorts and redraws.
 */
package app.scanner;

import com.realsil.sdk.support.scanner.ScannerActivity;

// Reloads the adapter with the presenter's current devices.
public final class ScanUpdateRunnable implements Runnable {
    public final ScannerActivity.DeviceScanListener host;
    @Override
    public final void run() {
        ScannerActivity activity = this.host.outer;
        activity.deviceAdapter.setDevices(activity.presenter.getDevices());
    }
    public ScanUpdateRunnable(ScannerActivity.DeviceScanListener host) {
        this.host = host;
    }
}
