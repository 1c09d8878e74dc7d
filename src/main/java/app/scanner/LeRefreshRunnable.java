/*
 * For a LeScannerActivity scan listener, it asks the activity to rebuild its options menu and
 * makes the adapter rebind every row from its current lists, adding or removing nothing.
 */
package app.scanner;

import com.realsil.sdk.support.scanner.LeScannerActivity;

// Refreshes the options menu and the device list.
public final class LeRefreshRunnable implements Runnable {
    public final LeScannerActivity.DeviceScanListener host;
    @Override
    public final void run() {
        host.outer.invalidateOptionsMenu();
        host.outer.adapter.notifyDataSetChanged();
    }
    public LeRefreshRunnable(LeScannerActivity.DeviceScanListener host) {
        this.host = host;
    }
}
