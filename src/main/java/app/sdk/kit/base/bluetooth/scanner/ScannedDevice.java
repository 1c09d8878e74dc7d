package app.sdk.kit.base.bluetooth.scanner;

import android.bluetooth.BluetoothDevice;

/**
 * One device a scan found. Equal to another for the same Bluetooth device, so repeated results
 * of one device merge in lists.
 */
public class ScannedDevice {
    public BluetoothDevice bluetoothDevice;
    public String name;
    /**
     * -1000 when the scan gave no signal strength.
     */
    public int rssi;
    public boolean bonded;
    public byte[] scanRecord;

    public ScannedDevice(BluetoothDevice bluetoothDevice, String name, int rssi, boolean bonded, byte[] scanRecord) {
        this.bluetoothDevice = bluetoothDevice;
        this.name = name;
        this.rssi = rssi;
        this.bonded = bonded;
        this.scanRecord = scanRecord;
    }

    @Override
    public boolean equals(Object o) {
        // Only the Bluetooth device decides equality; name, rssi, bonded and the scan record are
        // ignored, so a newer result of one device equals the older one. bluetoothDevice must not
        // be null here.
        return o instanceof ScannedDevice && bluetoothDevice.equals(((ScannedDevice) o).bluetoothDevice);
    }

    @Override
    public int hashCode() {
        // Hashes the same single field equals compares, as hash-based collections require.
        return bluetoothDevice.hashCode();
    }
}
