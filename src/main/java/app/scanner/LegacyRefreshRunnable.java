/*
 * For a LegacyScannerActivity scan listener, it asks the activity to rebuild its options menu and
 * makes the adapter rebind every row from its current lists, adding or removing nothing.
 */
package app.scanner;

import com.realsil.sdk.support.scanner.LegacyScannerActivity;

// Refreshes the options menu and the device list.
public final class LegacyRefreshRunnable implements Runnable {
    public final LegacyScannerActivity.DeviceScanListener host;
    @Override
    public final void run() {
        host.outer.invalidateOptionsMenu();
        host.outer.adapter.notifyDataSetChanged();
    }
    public LegacyRefreshRunnable(LegacyScannerActivity.DeviceScanListener host) {
        this.host = host;
    }
}
