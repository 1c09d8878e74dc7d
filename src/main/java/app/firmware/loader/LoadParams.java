package app.firmware.loader;

import android.content.Context;

import java.util.Locale;

import app.firmware.model.OtaDeviceInfo;

/**
 * What ImageLoader.loadImage reads: where the image file is, which device it is for and which
 * checks to run.
 */
public class LoadParams {
    public final Context context;
    public final int icType;
    /** 1: filePath names an asset, anything else a file. */
    public final int fileLocation;
    public final String filePath;
    /** Mask of the bit numbers to load (FileIndicator), -1 for all. */
    public final int fileIndicator;
    public final OtaDeviceInfo deviceInfo;
    public final boolean versionCheckEnabled;
    public final boolean bankCheckEnabled;
    public final boolean sectionSizeCheckEnabled;
    /** 19: OTA image, 20: single image (protocol 17 devices with several images). */
    public final int imageFileType;
    private final String suffix;

    /** flag8, flag9, bank, flag15 and extra are taken as the caller passes them; loading does not read them. */
    public LoadParams(Context context, int icType, int fileLocation, String filePath, String suffix,
                      int fileIndicator, OtaDeviceInfo deviceInfo, boolean flag8, boolean flag9,
                      boolean versionCheckEnabled, boolean bankCheckEnabled, boolean sectionSizeCheckEnabled,
                      int bank, int imageFileType, boolean flag15, Object extra) {
        this.context = context;
        this.icType = icType;
        this.fileLocation = fileLocation;
        this.filePath = filePath;
        this.suffix = suffix;
        this.fileIndicator = fileIndicator;
        this.deviceInfo = deviceInfo;
        this.versionCheckEnabled = versionCheckEnabled;
        this.bankCheckEnabled = bankCheckEnabled;
        this.sectionSizeCheckEnabled = sectionSizeCheckEnabled;
        this.imageFileType = imageFileType;
    }

    /** The file suffix the path must end in, "bin" when none was given. */
    public String getSuffix() {
        // The default matters because createImageInfo refuses a null suffix with 4099.
        return suffix != null ? suffix : "bin";
    }

    @Override
    public String toString() {
        // The indicator prints as 8 hex digits, so -1 shows as FFFFFFFF.
        return String.format(Locale.US, "LoadParams{%s, location=%d, icType=0x%02X, indicator=0x%08X, versionCheck=%b, bankCheck=%b, sectionSizeCheck=%b}",
                filePath, fileLocation, icType, fileIndicator, versionCheckEnabled, bankCheckEnabled, sectionSizeCheckEnabled);
    }
}
