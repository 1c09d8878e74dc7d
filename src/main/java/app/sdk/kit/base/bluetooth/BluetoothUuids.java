package app.sdk.kit.base.bluetooth;

import android.os.ParcelUuid;

/**
 * Service UUIDs looked for in scan records.
 */
public class BluetoothUuids {
    /**
     * Human Interface Device service (0x1812), advertised by HID over GATT devices.
     */
    public static final ParcelUuid HID_SERVICE_UUID = ParcelUuid.fromString("00001812-0000-1000-8000-00805f9b34fb");
}
