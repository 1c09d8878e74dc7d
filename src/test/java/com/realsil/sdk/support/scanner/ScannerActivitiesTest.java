/*
 * Drives three device-picker screens against Robolectric's shadowed Bluetooth adapter: the LE
 * scanner, the classic discovery scanner, and ScannerActivity under the filters read from
 * ScanConfig preferences. Helpers build named devices and raw advertisement bytes, and push
 * ScanResults to every registered LE callback. rows reads the text of the laid-out list after
 * draining the main looper. setUp grants the scan and connect permissions, swaps in a new
 * ScanConfig and enables the adapter before any activity is built, since each screen starts
 * scanning as it is set up.
 */
package com.realsil.sdk.support.scanner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.realsil.sdk.support.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.settings.ScanConfig;

@RunWith(RobolectricTestRunner.class)
public class ScannerActivitiesTest {
    private Application app;
    private BluetoothAdapter adapter;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        // Replaces the static ScanConfig so every test reads a config built on its own
        // application.
        ScanConfig.instance = new ScanConfig(app, false);
        adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
    }

    private BluetoothDevice device(String address, String name, boolean bonded) {
        BluetoothDevice device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(name);
        shadowOf(device).setBondState(bonded ? BluetoothDevice.BOND_BONDED : BluetoothDevice.BOND_NONE);
        // Every device gets the same class value; only address, name and bond state vary between
        // them.
        shadowOf(device).setBluetoothClass(new BluetoothClass(0x240404));
        return device;
    }

    /** An advertisement with a complete local name and a list of 16-bit service UUIDs. */
    private static byte[] record(String name, int... uuids) {
        // Each advertising structure is a length byte that counts the type byte and the data, then
        // a type byte, then the data. For record("Weak", 0x1812) the bytes are 05 09 'W' 'e' 'a'
        // 'k' then 03 03 12 18. With no UUIDs, a bare 01 03 structure is still written.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] text = name.getBytes(StandardCharsets.UTF_8);
        out.write(text.length + 1);
        out.write(0x09);
        out.write(text, 0, text.length);
        out.write(uuids.length * 2 + 1);
        out.write(0x03);
        for (int uuid : uuids) {
            out.write(uuid & 0xff);
            // write keeps only the low eight bits, and uuid >> 8 supplies the high byte, so each
            // UUID goes out low byte first: 0x180f becomes 0f 18.
            out.write(uuid >> 8);
        }
        return out.toByteArray();
    }

    /** Delivers LE results to every running scan, as the Bluetooth stack would. */
    private void advertise(BluetoothDevice device, int rssi, boolean connectable, byte[] record) {
        // Event type 1 sets the connectable bit that ScanResult.isConnectable reads, and 0 clears
        // it. Apart from that bit, only the rssi and the parsed record vary between tests.
        ScanResult result = new ScanResult(device, connectable ? 1 : 0, 1, 0, 255, 127, rssi, 0,
                ScanRecord.parseFromBytes(record), 0);
        // Sends only to callbacks registered at that moment, so once a screen stops scanning,
        // further advertisements reach nothing.
        for (ScanCallback callback : shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks()) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }
    }

    /** The text of each shown row: section titles, device names, the empty row. */
    private static List<String> rows(Activity activity) {
        // Runs posted list updates first so the children reflect the latest results.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.device_list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView name = row.findViewById(R.id.textview_name);
            // Section titles and the empty row have no textview_name child, so the row view itself
            // is read as the TextView.
            rows.add(String.valueOf((name != null ? name : (TextView) row).getText()));
        }
        return rows;
    }

    private static View row(Activity activity, int position) {
        return ((RecyclerView) activity.findViewById(R.id.device_list)).getChildAt(position);
    }

    @Test
    public void leScannerListsFoundDevicesBySectionAndSignalAndReturnsThePickedOne() {
        LeScannerActivity activity = Robolectric.buildActivity(LeScannerActivity.class).setup().get();
        // Before any result, the only section shown is the available one with its empty row.
        assertEquals(Arrays.asList("Available devices", "No devices found"), rows(activity));

        BluetoothDevice weak = device("00:11:22:33:44:01", "Weak", false);
        byte[] weakRecord = record("Weak", 0x1812);
        advertise(weak, -80, true, weakRecord);
        advertise(device("00:11:22:33:44:02", "Strong", false), -40, true, record("Strong"));
        advertise(device("00:11:22:33:44:03", "Paired", true), -60, true, record("Paired"));
        // The repeated advertisement of the same device must not add a second row.
        advertise(weak, -80, true, weakRecord);
        // Bonded devices get their own section ahead of the rest, and available devices sort by
        // signal: Strong at -40 sits above Weak at -80.
        assertEquals(Arrays.asList("Paired devices", "Paired", "Available devices", "Strong", "Weak"), rows(activity));
        // Position 1 is the paired row, whose signal stays hidden; position 4 is Weak, whose
        // signal shows.
        assertEquals(View.INVISIBLE, row(activity, 1).findViewById(R.id.rssi).getVisibility());
        assertEquals(View.VISIBLE, row(activity, 4).findViewById(R.id.rssi).getVisibility());
        // A listed device heard again more strongly moves up.
        advertise(weak, -30, true, weakRecord);
        // At -30, Weak now beats Strong's -40.
        assertEquals(Arrays.asList("Paired devices", "Paired", "Available devices", "Weak", "Strong"), rows(activity));

        // Position 3 now holds Weak, so picking it must return Weak.
        row(activity, 3).performClick();
        assertTrue(activity.released);
        // Picking stops the LE scan, so no callback stays registered once the screen is released.
        assertTrue(shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().isEmpty());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(weak, result.getParcelableExtra("device"));
        assertArrayEquals(weakRecord, result.getByteArrayExtra("scanRecord"));
        assertEquals("Weak", result.getStringExtra("localName"));
        // The record lists 0x1812, the HID service UUID, and the result marks the device as HOGP.
        assertTrue(result.getBooleanExtra("device_hogp", false));
    }

    @Test
    public void legacyScannerFollowsDiscoveryAndANewScanStartsEmpty() {
        LegacyScannerActivity activity = Robolectric.buildActivity(LegacyScannerActivity.class).setup().get();
        Toolbar toolbar = activity.findViewById(R.id.toolbar_actionbar);
        // Setup starts classic discovery, and the first toolbar action then reads Stop.
        assertTrue(adapter.isDiscovering());
        assertEquals("Stop", String.valueOf(toolbar.getMenu().getItem(0).getTitle()));

        BluetoothDevice found = device("00:11:22:33:44:05", "Speaker", false);
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, found).putExtra(BluetoothDevice.EXTRA_RSSI, (short) -50));
        // An ACTION_FOUND broadcast carrying an RSSI adds the device to the list.
        assertEquals(Arrays.asList("Available devices", "Speaker"), rows(activity));

        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        shadowOf(Looper.getMainLooper()).idle();
        // Once discovery ends, the first action reads Scan again.
        assertEquals("Scan", String.valueOf(toolbar.getMenu().getItem(0).getTitle()));
        // Menu.FIRST is the scan action: it restarts discovery and clears the earlier results.
        toolbar.getMenu().performIdentifierAction(Menu.FIRST, 0);
        assertTrue(adapter.isDiscovering());
        assertEquals(Arrays.asList("Available devices", "No devices found"), rows(activity));

        // Found again, this time without an RSSI extra, the device is still listed.
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, found));
        // Called only to run the looper and lay out the row before clicking it.
        rows(activity);
        row(activity, 1).performClick();
        assertFalse(adapter.isDiscovering());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(found, result.getParcelableExtra("device"));
        assertNull(result.getByteArrayExtra("scanRecord"));
        // The default of true is overridden, so the extra is present and false for a classic pick.
        assertFalse(result.getBooleanExtra("device_hogp", true));
    }

    @Test
    public void filtersLeaveOutWhatScanConfigSays() {
        // Sets every filter at once; commit writes synchronously, so the screen built next reads
        // these values.
        ScanConfig.getInstance().prefs.edit()
                .putString("rtk_list_bt_scan_filter_rssi", "-70")
                .putString("rtk_edittext_bt_scan_filter_name", "Bud")
                .putString("rtk_edittext_bt_scan_filter_address", "00:11")
                .putString("rtk_edittext_bt_scan_filter_uuid", "180F")
                .putBoolean("rtk_switch_bt_scan_filter_hogp_service", true)
                .commit();
        ScannerActivity activity = Robolectric.buildActivity(ScannerActivity.class).setup().get();

        // Only the first device passes. Each later one breaks one rule, in order: signal below
        // -70, no name, a name without Bud, an address not starting with 00:11, not connectable,
        // no 0x1812 service, and no 0x180F (battery) service.
        advertise(device("00:11:22:33:44:01", "Bud shown", false), -50, true, record("a", 0x1812, 0x180f));
        advertise(device("00:11:22:33:44:02", "Bud weak", false), -90, true, record("b", 0x1812, 0x180f));
        advertise(device("00:11:22:33:44:03", null, false), -50, true, record("c", 0x1812, 0x180f));
        advertise(device("00:11:22:33:44:04", "Phone", false), -50, true, record("d", 0x1812, 0x180f));
        advertise(device("AA:11:22:33:44:05", "Bud far", false), -50, true, record("e", 0x1812, 0x180f));
        advertise(device("00:11:22:33:44:06", "Bud beacon", false), -50, false, record("f", 0x1812, 0x180f));
        advertise(device("00:11:22:33:44:07", "Bud no hid", false), -50, true, record("g", 0x180f));
        advertise(device("00:11:22:33:44:08", "Bud no battery", false), -50, true, record("h", 0x1812));
        assertEquals(Arrays.asList("Available devices", "Bud shown"), rows(activity));

        // Clearing drops those filters, and then non-connectable devices and null names are let
        // through. No new activity is built, so the change takes effect on the running screen.
        ScanConfig.getInstance().prefs.edit().clear()
                .putBoolean("rtk_switch_bt_scan_filter_connectable", false)
                .putBoolean("rtk_switch_bt_scan_filter_name_nullable", true).commit();
        advertise(device("00:11:22:33:44:03", null, false), -90, false, record("c"));
        // The device turned away earlier now shows under the placeholder name, below Bud shown
        // because -90 is weaker than -50.
        assertEquals(Arrays.asList("Available devices", "Bud shown", "Unknown device"), rows(activity));
    }
}
