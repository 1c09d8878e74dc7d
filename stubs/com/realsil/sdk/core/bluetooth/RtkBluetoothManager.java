// Stand-in for the vendor SDK's com.realsil.sdk.core.bluetooth.RtkBluetoothManager (on no
// registry): only the initialisation that the App calls, a(Context).
package com.realsil.sdk.core.bluetooth;

import android.content.Context;

public final class RtkBluetoothManager {
    private static RtkBluetoothManager instance;

    private final Context context;

    private RtkBluetoothManager(Context context) {
        this.context = context;
    }

    /** Creates the Bluetooth manager for the application context; later calls keep the first. */
    public static synchronized void a(Context context) {
        if (instance == null) {
            instance = new RtkBluetoothManager(context.getApplicationContext());
        }
    }
}
