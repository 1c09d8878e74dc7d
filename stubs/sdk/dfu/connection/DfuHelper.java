// Stand-in for the vendor DFU SDK's helper (sdk.dfu.connection.DfuHelper), which is on no registry.
// One shared helper: it hands out the connection to the stand-in headset (standin.StandInHeadset),
// reports 527 once the headset is connected and 4098 when the link goes, and sends an update.
package sdk.dfu.connection;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.realsil.sdk.dfu.model.DfuConfig;
import com.realsil.sdk.dfu.model.DfuProgressInfo;

import java.util.Arrays;
import java.util.List;

import app.core.AppLog;
import app.firmware.loader.segment.ImageSegment;
import app.firmware.model.OtaDeviceInfo;
import standin.StandInHeadset;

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
    private final Handler handler = new Handler(Looper.getMainLooper());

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

    public OtaDeviceInfo getOtaDeviceInfo() {
        return connection.headset.readDeviceInfo();
    }

    /**
     * Sends each segment's header and payload to the linked headset, config.u bytes per packet and
     * one packet per main-thread message, and reports progress after each packet from the bytes
     * the headset took. A refused image drops the link (4098); after the last image the headset
     * runs the new ones and is ready again (527). False when no headset is linked.
     */
    public boolean startOtaProcedure(DfuConfig config, List<ImageSegment> segments) {
        StandInHeadset headset = connection.headset;
        if (headset == null || headset.link != connection) {
            return false;
        }
        DfuProgressInfo progressInfo = new DfuProgressInfo();
        progressInfo.g = segments.size();
        for (ImageSegment segment : segments) {
            progressInfo.totalBytes += segment.payloadSize;
        }
        handler.post(new Runnable() {
            int offset;

            @Override
            public void run() {
                if (headset.link != connection) {
                    return;
                }
                ImageSegment segment = segments.get(progressInfo.h);
                if (offset == 0) {
                    headset.startImage(segment.icType, segment.imageId, segment.imageVersion, segment.payloadSize);
                }
                int end = Math.min(segment.payloadSize, offset + config.u);
                int taken = headset.write(Arrays.copyOfRange(segment.payload, offset, end));
                offset = end;
                progressInfo.sentBytes += taken;
                progressInfo.t.add(taken);
                reportProgress(progressInfo);
                if (offset < segment.payloadSize) {
                    handler.post(this);
                } else if (!headset.endImage()) {
                    AppLog.warnWithTag(tag, "image refused by the headset");
                    headset.disconnect();
                } else if (++progressInfo.h < progressInfo.g) {
                    offset = 0;
                    handler.post(this);
                } else {
                    headset.activate();
                }
            }
        });
        return true;
    }
}
