/*
 * Runs one Bluetooth firmware-update session as a process-wide singleton. connect() claims the
 * connecting state under the lock, hands the address to the shared DfuHelper and starts its
 * connection; the helper answers through stateCallback. When helper state 527 arrives, the
 * callback reads the device info and picks a bundled patch file by device name. It then checks the
 * version and battery and loads the image, which leads to state 3, a silent result 2, or a
 * disconnect that reports 1 or 4. startOta() only works after a check that loaded an image,
 * because it sends that image's segments. connectionState is shared by connect, the callback and
 * setState, and each assignment to it after construction happens under lock.
 */
package dfu.controller;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.realsil.sdk.dfu.model.DfuConfig;
import com.realsil.sdk.dfu.model.DfuProgressInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import sdk.dfu.connection.BaseDfuHelper;
import sdk.dfu.connection.ConnectParams;
import sdk.dfu.connection.DfuHelper;
import app.firmware.base.ImageHelper;
import app.firmware.exception.ImageException;
import app.firmware.loader.ImageLoader;
import app.firmware.loader.LoadParams;
import app.firmware.loader.entry.ImageEntry;
import app.firmware.loader.segment.ImageSegment;
import app.firmware.model.ImageInfo;
import app.firmware.model.OtaDeviceInfo;
import app.core.AppLog;
import app.debug.DebugLog;

public class ConnectionManager {
    /**
     * Monitor for connectionState; listener calls are made after it is released, so listener code
     * never runs while it is held.
     */
    public final Object lock = new Object();

    /**
     * Volatile so that the double-checked creation in getInstance hands other threads a fully
     * built object.
     */
    public volatile static ConnectionManager instance;

    /**
     * getInstance passes the application context here, and getDfuHelper and the image loader use
     * it.
     */
    public Context context;

    /**
     * State code; 256 is the starting value and the one restored when connect fails or the check
     * rejects the device, and 2 is held while connecting and makes a second connect return false.
     */
    public int connectionState = 256;

    /**
     * Filled from the helper when state 527 arrives and null before that; the check and its
     * logging read it without a null test.
     */
    public OtaDeviceInfo otaDeviceInfo;

    /**
     * Asset path of the patch image, chosen by device name during each check.
     */
    public String patchFilePath = null;
    /**
     * Image from the latest check; it is null before any check or after a failed load, and
     * startOta returns false while it is null.
     */
    public ImageInfo imageBinInfo = null;
    /**
     * Created lazily by getDfuConfig and shared by every startOta call.
     */
    public DfuConfig dfuConfig = null;
    /**
     * Cached reference to the shared DfuHelper.instance, filled on the first getDfuHelper call.
     */
    public DfuHelper dfuHelper = null;
    public int retryCount;
    /**
     * Device from the last connect; the check reads its name, so connect must have run before
     * state 527 arrives.
     */
    public BluetoothDevice device = null;

    /**
     * Each entry gets onStateSet from setState and onStateChanged with the check result, called in
     * list order.
     */
    public List<ConnectionListener> stateListeners = new ArrayList<>();
    public List<DfuProgressListener> progressListeners = new ArrayList<>();

    public int caseType = 0;

    /**
     * Double-checked lazy creation: the unlocked test skips synchronization once the object
     * exists, and the locked test stops two threads that both saw null from building two
     * instances. Only the first caller's context is used.
     */
    public static ConnectionManager getInstance(Context context) {
        if (instance == null) {

            synchronized (ConnectionManager.class) {
                if (instance == null) {
                    instance = new ConnectionManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }


    /**
     * Field initializers run before this body, so stateCallback already exists when it is
     * registered, and every helper event reaches this manager from construction on.
     */
    public ConnectionManager(Context context) {
        this.context = context;
        getDfuHelper().addStateCallback(stateCallback);

    }


    /**
     * Returns true only when the helper's connection accepted the request; the link result arrives
     * later through stateCallback. After a refusal listeners see state 2 and then 256, while a
     * call made during state 2 returns false and notifies no one.
     */
    public boolean connect(BluetoothDevice device){

        boolean connected;
        synchronized (lock) {
            connected = false;
            //是否处于连接状态
            if (this.connectionState == 2) {
                AppLog.log("is already connecting...");
                return false;
            }
            // Taken under the lock, so a second caller is refused even before setState runs.
            this.connectionState = 2;
        }

        // Listeners hear state 2 only after the lock is released.
        setState(2);

        this.device = device;

        ConnectParams connectParams = new ConnectParams();

        // device must not be null, because its address is read here after state 2 has already been
        // claimed.
        connectParams.address = this.device.getAddress();


        AppLog.log(DebugLog.newBuilder("connect device:").append(device.getAddress()).toString());

        // Without a service the helper is told to report not-initialized and no connection is
        // tried; otherwise it stores the params and its attempt counter restarts at 1.
        DfuHelper helper = getDfuHelper();
        boolean initialized;
        if (helper.dfuService == null) {
            AppLog.warnWithTag(helper.tag, "dfu has not been initialized");
            helper.reportNotInitialized();
            initialized = false;
        } else {
            helper.connectParams = connectParams;
            helper.connectAttempts = 1;
            AppLog.log(DebugLog.newBuilder("mConnectParams:").append(helper.connectParams.toString()).toString());
            initialized = true;
        }

        boolean hasAddress;
        if (initialized) {
            if (helper.connectParams.address != null) {
                hasAddress = true;
            } else {
                AppLog.warn("address is null");
                hasAddress = false;
            }
        } else {
            hasAddress = false;
        }

        if (hasAddress) {
            // The target is resolved through the helper, and the address is then looked up again
            // to read the bond state, which is stored on the helper before connecting.
            helper.targetDevice = helper.getDevice(connectParams.address);
            // Bond state defaults to BOND_NONE when it can't be read.
            int bondState = BluetoothDevice.BOND_NONE;
            if (helper.bluetoothAdapter != null) {
                BluetoothDevice remoteDevice = helper.getDevice(connectParams.address);
                if (remoteDevice != null) {
                    bondState = remoteDevice.getBondState();
                }
            }
            helper.bondState = bondState;
            AppLog.logWithTag(helper.tag, String.format(Locale.US, ">> mBondState: %d", bondState));
            // The helper's state becomes 533 and its connection callback is attached before
            // connect, so any event the connect call raises already has a receiver.
            helper.updateState(533);
            helper.getConnection().addCallback(helper.connectionCallback);
            connected = helper.getConnection().connect(helper.targetDevice, null);
        }

        // Covers all three refusals (helper not initialized, null address, or connect returning
        // false) with a single reset to 256.
        if (!connected) {
            setState(256);

        }

        return connected;
    }


    /**
     * Listener calls below happen directly on whatever thread delivers the helper's events.
     */
    public final BaseDfuHelper.StateCallback stateCallback = new BaseDfuHelper.StateCallback() {
        @Override
        public void onStateChanged(int state) {
            switch (state) {
                // Firmware check: results becomes 0 when an update can go ahead, 1 on low battery,
                // and 4 when the load failed or gave a non-zero status. It becomes 2 when the
                // device is newer than the threshold, when the load threw error 4104, or when the
                // image has no valid segments.
                case 527:
                    otaDeviceInfo = getDfuHelper().getOtaDeviceInfo();
                    AppLog.log(otaDeviceInfo.toString());

                    AppLog.log(String.format(Locale.US, "caseType=%d, updateBankIndicator=0x%02X, " +
                                    "appVersion=%d, patchVersion=%d", caseType, otaDeviceInfo.updateBankIndicator,
                            otaDeviceInfo.getAppVersion(), otaDeviceInfo.getPatchVersion()));


                    int results;
                    boolean upToDate;
                    // The device name picks the patch file and its threshold. Example: on the
                    // first model, patch version 4861953 is above 4861952, so results is 2 and no
                    // image is loaded.
                    if ("JBL TUNE125BT".equals(device.getName())) {
                        patchFilePath = "images/t125_patch_0.0.1188.0-e2439a7bc187ebcd399e6dca71617cf9.bin";
                        AppLog.log(DebugLog.newBuilder("version1 = ").append(otaDeviceInfo.getPatchVersion()).append(" version2 = ").append(4861952).toString());
                        // The test is strictly greater, so a device that reports exactly the
                        // threshold still goes on to the battery check and the image load.
                        upToDate = otaDeviceInfo.getPatchVersion() > 4861952;
                    } else {
                        patchFilePath = "images/t215_patch_0.0.1183.0-d895c66c3e205f65703e108778b22cdd.bin";
                        AppLog.log(DebugLog.newBuilder("version1 = ").append(otaDeviceInfo.getPatchVersion()).append(" version2 = ").append(4841472).toString());
                        upToDate = otaDeviceInfo.getPatchVersion() > 4841472;
                    }

                    if (upToDate) {
                        results = 2;
                    } else if (otaDeviceInfo.batteryLevel < 50) {//电量低
                        DebugLog.appendAndLog(DebugLog.newBuilder("battery low:"), otaDeviceInfo.batteryLevel);
                        results = 1;
                    } else {
                        boolean lowImageVersion = false;
                        // Reset first, so that a failed load can't leave the previous check's
                        // image for startOta.
                        imageBinInfo = null;
                        try {
                            // The bank argument is activeBank when the device has an active bank
                            // or updateBankMode is 1, and 2 otherwise; the compatibility flag is
                            // passed inverted.
                            imageBinInfo = ImageLoader.loadImage(new LoadParams(context, otaDeviceInfo.icType, 1,
                                    patchFilePath, null, -1, otaDeviceInfo, false, false,
                                    true, !otaDeviceInfo.compatibilityMode, false,
                                    (otaDeviceInfo.hasActiveBank) ? otaDeviceInfo.activeBank : otaDeviceInfo.updateBankMode == 1 ?
                                            otaDeviceInfo.activeBank : 2,
                                    0, false, null));

                        } catch (ImageException e) {
                            // Error 4104 is treated as result 2. Any other load error leaves
                            // imageBinInfo null, so the check below reports 4.
                            if (e.errorCode == 4104) {
                                lowImageVersion = true;
                            } else {
                                e.printStackTrace();
                                AppLog.error("loadImageBinInfo failed: " + e.getMessage());
                            }
                        }

                        if (lowImageVersion) {
                            results = 2;
                        } else if (imageBinInfo == null || imageBinInfo.status != 0) {
                            results = 4;
                        } else if (imageBinInfo.validSegments != null && imageBinInfo.validSegments.size() > 0) {
                            AppLog.log(imageBinInfo.toString());

                            int bank;

                            // Indicator 1 gives bank 0, 2 gives bank 1 and any other value gives
                            // 15; banks 0 and 15 both select the first image ids below.
                            switch (otaDeviceInfo.updateBankIndicator) {
                                case 1:
                                    bank = 0;
                                    break;

                                case 2:
                                    bank = 1;
                                    break;

                                default:
                                    bank = 15;
                                    break;
                            }


                            // App version: in a pack file it comes from the first entry whose id
                            // fits the bank (1 or 2 for IC type 3 or lower, 5 or 0x15 for the
                            // listed types), otherwise from the first segment. Example: with bank
                            // 1 and an entry of IC type 2 with id 2, that entry's version is
                            // taken. It stays 0 when nothing matches.
                            int appVersion = 0;
                            if (imageBinInfo.isPackFile) {
                                if (imageBinInfo.entries != null &&
                                        imageBinInfo.entries.size() > 0) {
                                    for (ImageEntry entry : imageBinInfo.entries) {
                                        if (entry.icType <= 0x03) {
                                            if (bank == 0 || bank == 15) {
                                                if (entry.imageId == 0x01) {
                                                    appVersion = entry.version;
                                                    break;
                                                }
                                            } else {
                                                if (entry.imageId == 0x02) {
                                                    appVersion = entry.version;
                                                    break;
                                                }
                                            }
                                        } else {
                                            int icType = imageBinInfo.icType;
                                            if (icType == 5 ||
                                                    icType == 9 ||
                                                    icType == 12) {
                                                if (bank == 0 || bank == 15) {
                                                    if (entry.imageId == 0x05) {
                                                        appVersion = entry.version;
                                                        break;
                                                    }
                                                } else {
                                                    if (entry.imageId == 0x15) {
                                                        appVersion = entry.version;
                                                        break;
                                                    }
                                                }
                                            } else if (icType == 4 ||
                                                    icType == 6 ||
                                                    icType == 7 ||
                                                    icType == 8) {
                                                if (bank == 0 || bank == 15) {
                                                    if (entry.imageId == 0x05) {
                                                        appVersion = entry.version;
                                                        break;
                                                    }
                                                } else {
                                                    if (entry.imageId == 0x15) {
                                                        appVersion = entry.version;
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                ImageSegment imageSegment = null;
                                if (imageBinInfo.segments != null && imageBinInfo.segments.size() > 0) {
                                    imageSegment = imageBinInfo.segments.get(0);
                                }
                                if (imageSegment != null) {
                                    int icType = imageBinInfo.icType;
                                    if (icType <= 0x03) {
                                        appVersion = imageSegment.imageVersion;
                                    } else if (icType == 5 ||
                                            icType == 9 ||
                                            icType == 12) {
                                        if (imageSegment.imageId == ImageHelper.APP_IMAGE) {
                                            appVersion = imageSegment.imageVersion;
                                        }
                                    } else if (icType == 4 ||
                                            icType == 6 ||
                                            icType == 7 ||
                                            icType == 8) {
                                        if (imageSegment.imageId == ImageHelper.APP_IMAGE) {
                                            appVersion = imageSegment.imageVersion;
                                        }
                                    }
                                }
                            }

                            // Patch version is found the same way with ids 0/0x10 and 4/0x14; type
                            // 11 is also accepted among the newer types.
                            int patchVersion = 0;
                            int icType = imageBinInfo.icType;
                            if (imageBinInfo.isPackFile) {
                                if (imageBinInfo.entries != null &&
                                        imageBinInfo.entries.size() > 0) {

                                    for (ImageEntry entry : imageBinInfo.entries) {
                                        // The entry's own IC type is checked here.
                                        if (entry.icType <= 0x03) {
                                            if (bank == 0 || bank == 15) {
                                                if (entry.imageId == 0x00) {
                                                    patchVersion = entry.version;
                                                    break;
                                                }
                                            } else {
                                                if (entry.imageId == 0x10) {
                                                    patchVersion = entry.version;
                                                    break;
                                                }
                                            }

                                        } else {
                                            if (entry.icType == 5 ||
                                                    entry.icType == 9 ||
                                                    entry.icType == 12) {
                                                if (bank == 0 || bank == 15) {
                                                    if (entry.imageId == 0x04) {
                                                        patchVersion = entry.version;
                                                        break;
                                                    }
                                                } else {
                                                    if (entry.imageId == 0x14) {
                                                        patchVersion = entry.version;
                                                        break;
                                                    }
                                                }
                                            } else if (entry.icType == 4 ||
                                                    entry.icType == 6 ||
                                                    entry.icType == 7 ||
                                                    entry.icType == 8 ||
                                                    entry.icType == 11) {
                                                if (bank == 0 || bank == 15) {
                                                    if (entry.imageId == 0x04) {
                                                        patchVersion = entry.version;
                                                        break;
                                                    }
                                                } else {
                                                    if (entry.imageId == 0x14) {
                                                        patchVersion = entry.version;
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                ImageSegment imageSegment = null;
                                if (imageBinInfo.segments != null && imageBinInfo.segments.size() > 0) {
                                    imageSegment = imageBinInfo.segments.get(0);
                                }
                                if (imageSegment != null) {
                                    if (icType <= 0x03) {
                                        patchVersion = imageSegment.imageVersion;
                                    } else if (icType == 5 ||
                                            icType == 9 ||
                                            icType == 12) {
                                        if (imageSegment.imageId == ImageHelper.PATCH_IMAGE) {
                                            patchVersion = imageSegment.imageVersion;
                                        }
                                    } else if (icType == 4 ||
                                            icType == 6 ||
                                            icType == 7 ||
                                            icType == 8) {
                                        if (imageSegment.imageId == ImageHelper.PATCH_IMAGE) {
                                            patchVersion = imageSegment.imageVersion;
                                        }
                                    }
                                }
                            }
                            AppLog.log(String.format(Locale.US, "bank=0x%02X, appVersion=%d, patchVersion=%d", bank, appVersion, patchVersion));
                            results = 0;

                        } else {
                            results = 2;
                        }
                    }

                    // Result 0 goes through setState(3), so listeners get onStateSet(3), while
                    // result 2 sets 3 silently and sends onStateChanged(2). Results 1 and 4 drop
                    // the link, reset to 256 and send onStateChanged with the code.
                    switch (results) {
                        case 0:
                            setState(3);
                            break;
                        case 2:
                            // Assigned under the lock instead of through setState, so no
                            // onStateSet fires on this path.
                            synchronized (lock) {
                                connectionState = 3;
                            }
                            if (stateListeners != null) {

                                for (ConnectionListener listener : stateListeners) {
                                    listener.onStateChanged(results);
                                }
                            }
                            break;
                        case 1:
                        case 3:
                        case 4:
                            // The disconnect is requested before the state reset and the listener
                            // notice.
                            getDfuHelper().disconnect();
                            synchronized (lock) {
                                connectionState = 256;
                            }

                            if (stateListeners != null) {
                                for (ConnectionListener listener : stateListeners) {
                                    listener.onStateChanged(results);
                                }
                            }
                            break;
                        default:
                            break;
                    }
                    break;

                // Forwarded to listeners as onStateSet(4); every other helper state is ignored.
                case 4098:
                    setState(4);
                    break;
            }

        }

        @Override
        public void onProgressChanged(DfuProgressInfo progressInfo) {
            // Each progress event reaches every listener as three calls in a fixed order:
            // onProgress, then onThroughput, then onProgressInfo with the raw object.
            for (DfuProgressListener listener : progressListeners) {
                listener.onProgress(progressInfo.i(), progressInfo.g);
                listener.onThroughput(progressInfo.t.g, progressInfo.t);
                listener.onProgressInfo(progressInfo);
            }
        }
    };

    /**
     * Sends imageBinInfo's valid segments through the helper. Progress goes to progressListeners;
     * a good update ends in onStateChanged(2) with the new version in otaDeviceInfo, a refused one in
     * onStateSet(4). Returns false when no image was loaded by the last check.
     */
    public boolean startOta() {
        if (imageBinInfo == null) return false;
        // Sends the shared config and the segments the last check accepted, and returns the
        // helper's answer unchanged.
        return getDfuHelper().startOtaProcedure(getDfuConfig(), imageBinInfo.validSegments);
    }

    /**
     * Same double-checked pattern as getInstance, applied to DfuHelper's static instance; the
     * constructor calls this, which works because context is assigned just before.
     */
    public final DfuHelper getDfuHelper() {
        if (dfuHelper == null) {
            if (DfuHelper.instance == null) {
                synchronized (DfuHelper.class) {
                    if (DfuHelper.instance == null) {
                        DfuHelper.instance = new DfuHelper(context.getApplicationContext());
                    }
                }
            }
            dfuHelper = DfuHelper.instance;
        }
        return dfuHelper;
    }


    /**
     * Built on the first call and reused afterwards, so later changes to the returned object carry
     * into every update.
     */
    public final DfuConfig getDfuConfig() {
        if (dfuConfig == null) {
            dfuConfig = new DfuConfig();
            dfuConfig.e = 1;
            dfuConfig.u = 256;
        }
        return dfuConfig;
    }

    /**
     * Logs the old and new state in hex under the lock, then notifies each listener outside it.
     * Example: a connect that fails logs 0x0100 >> 0x0002, then 0x0002 >> 0x0002, then 0x0002 >>
     * 0x0100.
     */
    public void setState(int state) {
        synchronized (lock) {
            AppLog.log(String.format("vendorState: 0x%04X >> 0x%04X", this.connectionState, state));
            this.connectionState = state;
        }

        if (stateListeners != null) {

            for (ConnectionListener listener : stateListeners) {
                listener.onStateSet(state);
            }
        }
    }

}
