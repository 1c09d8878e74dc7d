// Stand-in for the headset itself, the Bluetooth peer that the vendor DFU SDK talks to: a plain
// device with its own state. DfuConnection reaches it; it answers the link and device info from
// that state and takes the images of an update. Each field starts from a system property (for
// example -Dheadset.battery=30), and a test or run may replace `current` or change the fields.
package standin;

import android.os.Handler;
import android.os.Looper;

import app.firmware.base.ImageHelper;
import app.firmware.model.OtaDeviceInfo;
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
     * 0: single bank; 1: dual bank, an update goes to the bank it does not run from.
     */
    public int bankMode = Integer.getInteger("headset.bankMode", 0);
    public int activeBank = Integer.getInteger("headset.activeBank", 0);

    /**
     * The connection the headset is linked to, or null.
     */
    public DfuConnection link;

    private final Handler handler = new Handler(Looper.getMainLooper());
    // Header of the image being taken, the payload bytes taken so far, and the versions of the
    // images taken whole, active after activate().
    private int imageIcType, imageId, imageVersion, imageSize, received;
    private int takenPatchVersion, takenAppVersion;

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

    public OtaDeviceInfo readDeviceInfo() {
        OtaDeviceInfo info = new OtaDeviceInfo();
        info.icType = icType;
        info.batteryLevel = batteryLevel;
        info.patchVersion = patchVersion;
        info.appVersion = appVersion;
        info.updateBankMode = bankMode;
        info.hasActiveBank = bankMode == 1;
        info.activeBank = activeBank;
        info.updateBankIndicator = bankMode == 1 && activeBank == 0 ? 2 : 1;
        return info;
    }

    /**
     * Starts taking one image, with the IC type, image id, version and payload size of its header.
     */
    public void startImage(int icType, int imageId, int version, int size) {
        imageIcType = icType;
        this.imageId = imageId;
        imageVersion = version;
        imageSize = size;
        received = 0;
    }

    /**
     * Takes one packet of the image's payload and returns the bytes taken.
     */
    public int write(byte[] packet) {
        received += packet.length;
        return packet.length;
    }

    /**
     * Whether the image just taken is whole, built for this IC type and newer than the one the
     * headset runs; a good one is kept for activate().
     */
    public boolean endImage() {
        boolean patch = imageId == ImageHelper.PATCH_IMAGE;
        boolean good = received == imageSize && imageIcType == icType
                && Integer.compareUnsigned(imageVersion, patch ? patchVersion : appVersion) > 0;
        if (good && patch) {
            takenPatchVersion = imageVersion;
        } else if (good) {
            takenAppVersion = imageVersion;
        }
        return good;
    }

    /**
     * Runs the images taken (from the other bank on a dual-bank headset) and answers ready again.
     */
    public void activate() {
        patchVersion = takenPatchVersion != 0 ? takenPatchVersion : patchVersion;
        appVersion = takenAppVersion != 0 ? takenAppVersion : appVersion;
        activeBank = bankMode == 1 ? 1 - activeBank : activeBank;
        takenPatchVersion = takenAppVersion = 0;
        DfuConnection connection = link;
        handler.post(() -> connection.onLinkChanged(true));
    }
}
