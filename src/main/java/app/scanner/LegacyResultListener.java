/*
 * Turns a tap on a scanned device into the result of LegacyScannerActivity: the scan is stopped,
 * and an intent receives the device, its raw scan record, its advertised local name and a flag for
 * an advertised HID service. The activity then finishes with RESULT_OK.
 */
package app.scanner;

import android.app.Activity;
import android.content.Intent;

import com.realsil.sdk.support.scanner.LegacyScannerActivity;

import app.sdk.kit.base.bluetooth.BluetoothUuids;
import app.sdk.kit.base.bluetooth.scanner.ParsedScanRecord;
import app.sdk.kit.base.bluetooth.scanner.ScannedDevice;

public class LegacyResultListener implements DeviceListAdapter.OnDeviceClickListener
{
    public final LegacyScannerActivity activity;

    public LegacyResultListener(LegacyScannerActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onDeviceClick(ScannedDevice device)
    {
        activity.released = true;
        activity.scanner.stopScan();

        Intent intent = new Intent();
        intent.putExtra("device", device.bluetoothDevice);
        intent.putExtra("scanRecord", device.scanRecord);

        // Stays false when the record fails to parse or lists no service UUIDs; when parsing
        // fails, localName is also left out of the intent.
        boolean isHogp = false;
        ParsedScanRecord scanRecord = ParsedScanRecord.parse(device.scanRecord);
        if (scanRecord != null) {
            if (scanRecord.serviceUuids != null) {
                isHogp = scanRecord.serviceUuids.contains(BluetoothUuids.HID_SERVICE_UUID);
            }
            intent.putExtra("localName", scanRecord.localName);
        }

        intent.putExtra("device_hogp", isHogp);

        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
