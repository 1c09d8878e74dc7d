// Stand-in for the link that the vendor DFU SDK's helper hands out (DfuHelper.getConnection()), which
// is on no registry. It reaches the stand-in headset (standin.StandInHeadset) instead of a Bluetooth
// transport and tells its callbacks when the link comes up or goes.
package sdk.dfu.connection;

import android.bluetooth.BluetoothDevice;

import java.util.concurrent.CopyOnWriteArrayList;

import standin.StandInHeadset;

public class DfuConnection {

    public abstract static class Callback {
        public void onConnectionStateChanged(boolean connected) {
        }
    }

    public final CopyOnWriteArrayList<Callback> callbacks = new CopyOnWriteArrayList<>();
    public StandInHeadset headset;

    public void addCallback(Callback callback) {
        callbacks.addIfAbsent(callback);
    }

    /**
     * Starts the link; the callbacks hear of it once the headset answers.
     */
    public boolean connect(BluetoothDevice device, ConnectParams params) {
        headset = StandInHeadset.current;
        return headset.connect(this);
    }

    /**
     * Drops the link when the app asks for it. Only a link that the headset drops is reported
     * (4098, the device gone), so the app's own disconnect after a check keeps its result shown.
     */
    public void disconnect() {
        if (headset != null && headset.link == this) {
            headset.link = null;
        }
    }

    /**
     * Called by the headset when the link comes up or goes.
     */
    public void onLinkChanged(boolean connected) {
        for (Callback callback : callbacks) {
            callback.onConnectionStateChanged(connected);
        }
    }
}
