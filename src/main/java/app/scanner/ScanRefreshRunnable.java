/*
 * For a ScannerActivity scan listener, it asks the activity to rebuild its options menu and makes
 * deviceAdapter rebind every row from its current lists, adding or removing nothing.
 */
package app.scanner;

import com.realsil.sdk.support.scanner.ScannerActivity;

// Refreshes the options menu and the device list.
public final class ScanRefreshRunnable implements Runnable {
    public final ScannerActivity.DeviceScanListener host;
    @Override
    public final void run() {
        host.outer.invalidateOptionsMenu();
        host.outer.deviceAdapter.notifyDataSetChanged();
    }
    public ScanRefreshRunnable(ScannerActivity.DeviceScanListener host) {
        this.host = host;
    }
}
