package app.firmware.model;

import java.util.Locale;

/**
 * What the headset reports about itself before an update.
 */
public class OtaDeviceInfo {
    /** 16 and 17 pick their own loader branches; anything else takes the generic ones. */
    public int protocolType;
    /** Picks the walk over a packed image file (0 file order with the bank filter, 1 by bank, 2 file order). */
    public int otaVersion;
    /**
     * When the loader is given a device info, it takes this icType over the one in the load
     * parameters.
     */
    public int icType;
    public int batteryLevel;
    public int patchVersion;
    public int appVersion;
    /** 0: single bank, 1: dual bank (the update goes to the bank the device does not run from). */
    public int updateBankMode;
    public boolean hasActiveBank;
    public int activeBank;
    /** 1: the update goes to bank 0, 2: to bank 1. */
    public int updateBankIndicator;
    /** The app bank that is free to take an image (ICs up to 3). */
    public int appFreeBank;
    public boolean compatibilityMode;
    public boolean dualDevice;
    /** Which bud of a pair this is; picks the item of a combined pack. */
    public int budRole;
    public int platformVersion;
    public boolean multiImageEnabled;
    /** Bytes one image section of the device holds, 0 when not reported. */
    public int sectionSize;

    public int getPatchVersion() {
        return patchVersion;
    }

    public int getAppVersion() {
        return appVersion;
    }

    @Override
    public String toString() {
        // The patch and app versions print as eight hex digits, and icType prints as at least two.
        return String.format(Locale.US, "OtaDeviceInfo{protocolType=%d, otaVersion=%d, icType=0x%02X, battery=%d, patch=0x%08X, app=0x%08X, bankMode=%d, activeBank=%d, budRole=%d}",
                protocolType, otaVersion, icType, batteryLevel, patchVersion, appVersion, updateBankMode, activeBank, budRole);
    }
}
