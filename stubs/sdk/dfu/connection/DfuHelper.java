// Stand-in for the vendor DFU SDK's helper (sdk.dfu.connection.DfuHelper), which is on no registry.
// One shared helper: it hands out the connection to the stand-in headset (standin.StandInHeadset),
// reports 527 once the headset is connected and 4098 when the link goes.
package sdk.dfu.connection;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import app.core.AppLog;

public class DfuHelper extends BaseDfuHelper {
    public static DfuHelper instance;

    public final String tag = "DfuHelper";
    public final BluetoothAdapter bluetoothAdapter;
    /**
     * Non-null once the helper can connect.
     */
    public Object dfuService;
    public ConnectParams connectParams;
    public int connectAttempts;
    public BluetoothDevice targetDevice;
    public int bondState;

    private final DfuConnection connection = new DfuConnection();

    public final DfuConnection.Callback connectionCallback = new DfuConnection.Callback() {
        @Override
        public void onConnectionStateChanged(boolean connected) {
            updateState(connected ? 527 : 4098);
        }
    };

    public DfuHelper(Context context) {
        bluetoothAdapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        dfuService = connection;
    }

    public DfuConnection getConnection() {
        return connection;
    }

    public BluetoothDevice getDevice(String address) {
        return bluetoothAdapter == null ? null : bluetoothAdapter.getRemoteDevice(address);
    }

    public void reportNotInitialized() {
        AppLog.warnWithTag(tag, "connect refused: no DFU service");
    }

    public void disconnect() {
        connection.disconnect();
    }
}
