// Stand-in for the vendor SDK's com.realsil.sdk.core.bluetooth.BluetoothProfileManager (on no
// registry): only the initialisation that the App calls, e(Context).
package com.realsil.sdk.core.bluetooth;

import android.content.Context;

public final class BluetoothProfileManager {
    private static BluetoothProfileManager instance;

    private final Context context;

    private BluetoothProfileManager(Context context) {
        this.context = context;
    }

    /** Creates the profile manager for the application context; later calls keep the first. */
    public static synchronized void e(Context context) {
        if (instance == null) {
            instance = new BluetoothProfileManager(context.getApplicationContext());
        }
    }
}
