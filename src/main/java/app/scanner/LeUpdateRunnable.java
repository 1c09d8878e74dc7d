/*
 * Holds a LeScannerActivity scan listener; run replaces both adapter sections with the scanner's
 * device list, which setDevices splits by bonded flag, sorts and redraws.
 */
package app.scanner;

import com.realsil.sdk.support.scanner.LeScannerActivity;

// Reloads the adapter with the scanner's current devices.
public final class LeUpdateRunnable implements Runnable {
    public final LeScannerActivity.DeviceScanListener host;
    @Override
    public final void run() {
        LeScannerActivity activity = this.host.outer;
        activity.adapter.setDevices(activity.scanner.getDevices());
    }
    public LeUpdateRunnable(LeScannerActivity.DeviceScanListener host) {
        this.host = host;
    }
}
