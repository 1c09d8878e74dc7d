/*
 * Runs ConnectionManager's connect-and-check flow against the headset object installed as
 * StandInHeadset.current. A listener records each call, onStateSet as "state N" and onStateChanged
 * as "result N". setUp nulls the ConnectionManager and DfuHelper singletons so each test gets a
 * new manager wired to its own headset. connect clears the events, names the device, connects and
 * drains the main looper so the headset's replies are handled before the events are read.
 */
package dfu.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.bluetooth.device.Tune125Device;
import sdk.dfu.connection.DfuHelper;
import standin.StandInHeadset;

@RunWith(RobolectricTestRunner.class)
public class ConnectionManagerTest {
    private final List<String> events = new ArrayList<>();
    private StandInHeadset headset;
    private ConnectionManager manager;

    @Before
    public void setUp() {
        // The headset is installed before getInstance runs, so the new manager talks to it.
        headset = StandInHeadset.current = new StandInHeadset();
        // Without clearing these statics, getInstance would hand back objects from an earlier
        // test.
        ConnectionManager.instance = null;
        DfuHelper.instance = null;
        manager = ConnectionManager.getInstance(RuntimeEnvironment.getApplication());
        manager.stateListeners.add(new ConnectionListener() {
            @Override
            public void onStateChanged(int state) {
                events.add("result " + state);
            }

            @Override
            public void onStateSet(int state) {
                events.add("state " + state);
            }
        });
    }

    /** Connects to the headset under the given Bluetooth name and lets it answer. */
    private List<String> connect(String name) {
        events.clear();
        // The same address is used every time; only the name and the headset's fields differ
        // between runs.
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        shadowOf(device).setName(name);
        assertTrue(manager.connect(device));
        shadowOf(Looper.getMainLooper()).idle();
        // Returns a copy, so events added after returning do not change it.
        return new ArrayList<>(events);
    }

    @Test
    public void oldFirmwareOffersTheUpdateUntilTheLinkGoes() {
        assertEquals(Arrays.asList("state 2", "state 3"), connect(null));
        // The loaded image carries exactly one valid segment.
        assertEquals(1, manager.imageBinInfo.validSegments.size());

        headset.disconnect();
        shadowOf(Looper.getMainLooper()).idle();
        // Dropping the link reports state 4 last, and the manager's own state field agrees.
        assertEquals("state 4", events.get(events.size() - 1));
        assertEquals(4, manager.connectionState);
    }

    @Test
    public void checkEndsUpToDateLowBatteryOrBadImage() {
        // Uses the model name as a Tune125Device reports it, so the manager treats the headset as
        // that model.
        String small = new Tune125Device("").getName();
        // At this patch version the check ends with result 2. At the next lower one, with the
        // battery at 49, it ends with result 1.
        headset.patchVersion = 1188 << 12;
        assertEquals(Arrays.asList("state 2", "result 2"), connect(small));

        headset.patchVersion = 1187 << 12;
        headset.batteryLevel = 49;
        assertEquals(Arrays.asList("state 2", "result 1"), connect(small));

        // A load that fails after a good one reports 4, not the earlier image.
        headset.batteryLevel = 50;
        // With the battery at 50, the same lower version reaches state 3 again.
        assertEquals(Arrays.asList("state 2", "state 3"), connect(small));
        // A different IC type makes the load fail with result 4 and drops the image loaded before.
        headset.icType = 7;
        assertEquals(Arrays.asList("state 2", "result 4"), connect(small));
        assertNull(manager.imageBinInfo);
        // An update asked for after that fails at once instead of sending nothing.
        assertFalse(manager.startOta());
    }
}
