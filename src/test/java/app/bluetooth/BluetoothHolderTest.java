/*
 * Checks that BluetoothHolder, once handed the A2DP proxy, reports the first connected device
 * whose name belongs to a supported headset model through its device listener, with that device's
 * address and image, and reports nothing when no name matches. Each case goes through found. It
 * builds Robolectric shadow devices and a proxy, installs the adapter and a capturing listener on
 * the shared BluetoothHolder singleton, then requests the proxy so the holder's callback runs.
 */
package app.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import com.jbl.tune.update.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;

import app.bluetooth.a2dp.BluetoothHolder;
import app.bluetooth.device.HeadsetDevice;
import app.bluetooth.device.Tune125Device;
import app.bluetooth.device.Tune215Device;

@RunWith(RobolectricTestRunner.class)
public class BluetoothHolderTest {

    /** Connects the named A2DP devices and asks for the proxy as the device screen does. */
    private static HeadsetDevice found(String... names) {
        Application app = RuntimeEnvironment.getApplication();
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        BluetoothA2dp a2dp = Shadow.newInstanceOf(BluetoothA2dp.class);
        for (int i = 0; i < names.length; i++) {
            // Addresses end in the device's index, so the third name gets 00:11:22:33:44:02; a
            // single digit only works for up to ten names.
            BluetoothDevice device = adapter.getRemoteDevice("00:11:22:33:44:0" + i);
            shadowOf(device).setName(names[i]);
            shadowOf(a2dp).addDevice(device, BluetoothProfile.STATE_CONNECTED);
        }
        shadowOf(adapter).setProfileProxy(BluetoothProfile.A2DP, a2dp);
        // A one-slot array lets the lambda record the reported device; the slot stays null if the
        // listener is never called.
        HeadsetDevice[] reported = new HeadsetDevice[1];
        // INSTANCE is shared by every case, so the adapter and the listener are set again on each
        // call.
        BluetoothHolder.INSTANCE.setBluetoothAdapter(adapter);
        BluetoothHolder.INSTANCE.setDeviceListener(device -> reported[0] = device);
        adapter.getProfileProxy(app, BluetoothHolder.INSTANCE, BluetoothProfile.A2DP);
        return reported[0];
    }

    @Test
    public void reportsTheModelOfTheFirstSupportedHeadset() {
        // The names come from the device classes themselves, so the test follows whatever names
        // those classes report.
        String small = new Tune125Device("").getName();
        String large = new Tune215Device("").getName();

        HeadsetDevice first = found(null, "Speaker", small);
        assertEquals(Tune125Device.class, first.getClass());
        assertEquals("00:11:22:33:44:02", first.getAddress());
        assertEquals(R.drawable.device_t125_large, first.getImageResId());

        HeadsetDevice second = found(large, small);
        assertEquals(Tune215Device.class, second.getClass());
        assertEquals(R.drawable.device_t215_large, second.getImageResId());

        // Lower-casing a supported name is enough to leave it unmatched.
        assertNull(found(null, small.toLowerCase(), "Speaker"));
    }
}
