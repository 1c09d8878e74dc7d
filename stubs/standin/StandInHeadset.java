// Stand-in for the headset itself, the Bluetooth peer that the vendor DFU SDK talks to: a plain
// device with its own state. DfuConnection reaches it; it answers the link and device info from
// that state. Each field starts from a system property (for example -Dheadset.battery=30), and a
// test or run may replace `current` or change the fields before connecting.
package standin;

import android.os.Handler;
import android.os.Looper;

import sdk.dfu.connection.DfuConnection;

public class StandInHeadset {
    /**
     * The headset that connections reach.
     */
    public static StandInHeadset current = new StandInHeadset();

    public int batteryLevel = Integer.getInteger("headset.battery", 80);
    public int patchVersion = Integer.getInteger("headset.patchVersion", 1181 << 12);
    public int appVersion = Integer.getInteger("headset.appVersion", 1181 << 12);
    public int icType = Integer.getInteger("headset.icType", 5);
    /**
     * Bank the headset runs from, and the bank an update goes to (1: bank 0, 2: bank 1).
     */
    public int activeBank = Integer.getInteger("headset.activeBank", 0);
    public int updateBankIndicator = Integer.getInteger("headset.updateBankIndicator", 1);

    /**
     * The connection the headset is linked to, or null.
     */
    public DfuConnection link;

    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Takes the link and answers it as ready on the main thread.
     */
    public boolean connect(DfuConnection connection) {
        link = connection;
        handler.post(() -> connection.onLinkChanged(true));
        return true;
    }

    /**
     * The link goes (asked for, or lost); the connection hears of it on the main thread.
     */
    public void disconnect() {
        DfuConnection connection = link;
        link = null;
        if (connection != null) {
            handler.post(() -> connection.onLinkChanged(false));
        }
    }
}
