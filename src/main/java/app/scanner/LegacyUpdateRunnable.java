/*
 * Holds a LegacyScannerActivity scan listener; run replaces both adapter sections with the
 * scanner's device list, which setDevices splits by bonded flag, sorts and redraws.
 */
package app.scanner;

import com.realsil.sdk.support.scanner.LegacyScannerActivity;

// Reloads the adapter with the scanner's current devices.
public final class LegacyUpdateRunnable implements Runnable {
    public final LegacyScannerActivity.DeviceScanListener host;
    @Override
    public final void run() {
        LegacyScannerActivity activity = this.host.outer;
        activity.adapter.setDevices(activity.scanner.getDevices());
    }
    public LegacyUpdateRunnable(LegacyScannerActivity.DeviceScanListener host) {
        this.host = host;
    }
}
