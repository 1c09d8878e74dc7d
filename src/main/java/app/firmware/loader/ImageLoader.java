/*
 * Builds an ImageInfo for a firmware update from LoadParams by choosing a parsing path. The first
 * choice is whether the file sits in the app's assets or on a file path, and the second is the
 * device's protocol type. For protocol type 17 the work is handed to the parser classes. The other
 * paths open the file as a packed ImageFile, or as one item of a combined pack picked by bud role,
 * and fall back to a single segment when that yields nothing. Each opened segment goes into
 * segments, while only those passing the fileIndicator mask and the version, bank and section
 * checks reach validSegments along with their entries. loadSections calls loadImage and hands back
 * just the accepted segments.
 */
package app.firmware.loader;

import android.content.Context;
import android.text.TextUtils;

import app.core.AppLog;
import app.firmware.pack.CombinePackItem;
import app.firmware.pack.MultiPackManager;
import app.firmware.file.ImageFile;
import app.firmware.exception.ImageException;
import app.firmware.base.ImageHelper;
import app.firmware.loader.entry.ImageEntry;
import app.firmware.loader.segment.ImageSegment;
import app.firmware.check.SectionChecker;
import app.firmware.model.ImageInfo;
import app.firmware.model.OtaDeviceInfo;
import app.firmware.parser.ImageParserV5;
import app.firmware.parser.ImageParserV6;
import app.firmware.parser.LegacyImageParser;
import app.firmware.util.VersionFormatter;
import app.debug.DebugLog;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The unqualified helpers called here (mapBitNumber, checkEntryVersion, checkVersion,
 * loadAssetSegment, loadFileSegment, createImageInfo, isIcTypeMatched) are not declared in this
 * class, so they are static members inherited through ImageHelper.
 */
public class ImageLoader extends ImageHelper {

    /**
     * Returns null when loadParams is null or when an asset cannot be opened. Failed checks throw
     * ImageException instead. The codes used are 4097 (invalid context or read failure), 4098
     * (path), 4099 (suffix), 4101 (ic conflict), 4103 (combined-pack selection) and 4104 (low
     * version). In the paths handled here, the three lists stored on the result are filled in
     * step: selectedEntries[i] belongs to validSegments[i], and every valid segment also appears
     * in segments.
     */
    public static ImageInfo loadImage(LoadParams loadParams) throws ImageException {

        // A null argument is logged and answered with null rather than an exception, so callers
        // must handle both outcomes.
        if (loadParams == null) {
            AppLog.logW("loadParams can not be null");
            return null;
        }

        AppLog.logD(loadParams.toString());

        // protocolType only becomes non-zero when deviceInfo is present. So every branch below
        // that tests for 16 or 17 can rely on deviceInfo being non-null.
        int protocolType = 0x00;
        if (loadParams.deviceInfo != null) {
            protocolType = loadParams.deviceInfo.protocolType;
        }

        // A fileLocation of 0x01 reads through the Context's AssetManager. Any other value reads
        // filePath from the file system in the branches further down.
        if (loadParams.fileLocation == 0x01) {    /** in assets directory */

            // The assets variant for protocol type 16 supports combined pack files and bank-mapped
            // bit numbers, but it does no section-size checks.
            if (protocolType == 16) {

                Context context = loadParams.context;
                String suffix = loadParams.getSuffix();
                String filePath = loadParams.filePath;
                int fileIndicator = loadParams.fileIndicator;
                OtaDeviceInfo deviceInfo = loadParams.deviceInfo;
                boolean versionCheckEnabled = loadParams.versionCheckEnabled;
                boolean bankCheckEnabled = loadParams.bankCheckEnabled;

                // The checks run in this order: context, then path, then suffix. So a call with a
                // null context and an empty path reports 4097, not 4098.
                if (context == null) {
                    throw new ImageException("invalid context", 4097);
                }

                if (TextUtils.isEmpty(filePath)) {
                    throw new ImageException("invalid path", 4098);
                }

                // The suffix match ignores case, so "BIN" is accepted for an expected "bin". A
                // path with no suffix gives null and fails with 4099.
                String ext = AppLog.getFileSuffix(filePath);
                if (ext == null || !ext.equalsIgnoreCase(suffix)) {
                    AppLog.logW("the file suffix is not right, suffix=" + ext);
                    throw new ImageException("invalid suffix", 4099);
                }

                // An asset that cannot be opened is only logged. The method then returns null
                // instead of throwing, which loadSections passes on as null.
                InputStream inputStream = null;
                try {
                    inputStream = context.getAssets().open(filePath);
                } catch (IOException e) {
                    AppLog.logE(e.toString());
                    e.printStackTrace();
                }

                if (inputStream == null) return null;

                ImageInfo imageInfo = new ImageInfo();
                imageInfo.filePath = filePath;
                // The display version is derived from the path string itself, not from any header
                // inside the file.
                imageInfo.version = VersionFormatter.format(filePath);

                ArrayList<ImageEntry> imageEntries = new ArrayList<>();
                ArrayList<ImageSegment> fileSegments = new ArrayList<>();
                ArrayList<ImageSegment> validSegments = new ArrayList<>();

                // In this branch otaVersion feeds only the log below, because the walk always uses
                // bank mapping. When deviceInfo is present, its icType replaces the one in
                // loadParams.
                int otaVersion = 1;
                int icType = loadParams.icType;

                if (deviceInfo != null) {
                    otaVersion = deviceInfo.otaVersion;
                    icType = deviceInfo.icType;
                    imageInfo.icType = icType;
                } else {
                    imageInfo.icType = icType;
                }

                AppLog.logD(String.format(Locale.US, "device >> otaVersion=%d, icType=0x%02X", otaVersion, icType));
                AppLog.logD(String.format(Locale.US, "fileIndicator=0x%08X, filePath=%s, versionCheckEnabled=%b", fileIndicator, filePath, versionCheckEnabled));

                ImageFile imageFile = null;
                long offset = 0L;
                boolean isLowVersion = false;

                /** load image file or multi images */
                MultiPackManager multiPackManager = MultiPackManager.create(loadParams);
                // A null manager means the asset is not a combined pack, so the whole asset stream
                // is parsed as one ImageFile starting at offset 0.
                if (multiPackManager == null) {
                    AppLog.log(false, "multiPackManager == null");

                    // If the stream does not parse as a packed image, imageFile stays null and the
                    // single-segment branch further down handles the file.
                    imageFile = ImageFile.openStream(context, filePath, inputStream, 0L);

                } else {
                    AppLog.logI(multiPackManager.toString());
                    // The pack item opens its own stream, so the whole-asset one is closed here.
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        AppLog.logE(e.toString());
                    }

                    // Picks which item of the combined pack to load. With no deviceInfo it uses
                    // item 0x01. A dual device, or a single device whose platformVersion is 0x01,
                    // uses its budRole. Any other single device is refused with 4103.
                    int imageIndex = 0x01;
                    if(deviceInfo != null) {
                        if (deviceInfo.dualDevice) {
                            imageIndex = deviceInfo.budRole;
                        } else {
                            if (deviceInfo.platformVersion == 0x01) {
                                imageIndex = deviceInfo.budRole;
                            } else {
                                //wrong device type, throw exception
                                AppLog.logW("single device not support combine pack file.");
                                throw new ImageException("single device not support combine pack file.", 4103);
                            }
                        }
                    }

                    // A pack with no item for the chosen index is also refused with 4103, before
                    // any segment is opened.
                    CombinePackItem packItem = multiPackManager.getItem(imageIndex);
                    if (packItem == null) {
                        AppLog.logI("no bud item exist");
                        throw new ImageException("no combine bud item exist.", 4103);
                    } else {
                        /** have found the image */
                        offset = packItem.offset;
                        // The item's own stream already starts at the item, so the ImageFile is
                        // opened at offset 0. The item's absolute offset is kept for the
                        // single-segment fallback.
                        imageFile = ImageFile.openStream(context, filePath, packItem.openStream(context), 0L);
                    }
                }

                // The icType from the pack header replaces the device's value. Later segment
                // opening and version checks therefore use the file's icType.
                if (imageFile != null) {
                    imageInfo.isPackFile = true;
                    imageInfo.icType = imageFile.icType;
                    imageInfo.entries = imageFile.entries;

                    // Walks the 16 slot positions. mapBitNumber turns each position into an image
                    // bit number from the device's updateBankMode and activeBank, and deviceInfo
                    // is non-null here because protocolType is 16. Each mapped bit below 16 sets
                    // bit 0 of otaModeFlag, and each at 16 or above sets bit 1.
                    for (int bitNumber = 0; bitNumber < 16; bitNumber++) {
                        ImageEntry imageEntry;
                        ImageSegment imageSegment;

                        int mappedBitNumber = mapBitNumber(bitNumber, deviceInfo.updateBankMode, deviceInfo.activeBank);

                        if (mappedBitNumber < 16) {
                            imageInfo.otaModeFlag |= 1;
                        } else {
                            imageInfo.otaModeFlag |= 2;
                        }

                        // Bits cleared in fileIndicator are skipped before any entry is opened.
                        // Those images therefore appear in neither segments nor validSegments.
                        if (!FileIndicator.isBitEnabled(fileIndicator, mappedBitNumber)) {
                            DebugLog.logValue("image file disable: bitNumber=", mappedBitNumber);
                            continue;
                        }

                        imageEntry = imageFile.getEntry(mappedBitNumber);
                        // A pack without an entry for this bit, or an entry whose segment fails to
                        // open, gives null and the slot is passed over silently.
                        imageSegment = imageEntry != null ? imageEntry.openAssetSegment(context, imageInfo.icType) : null;

                        if (imageSegment != null) {
                            // Every opened segment is recorded in segments, whatever the checks
                            // decide. Only accepted ones also go to validSegments together with
                            // their entry.
                            fileSegments.add(imageSegment);

                            if (versionCheckEnabled) {
                                // checkEntryVersion accepts only when it returns 1. Any other
                                // result drops the segment and sets isLowVersion, which feeds the
                                // 4104 decision after the loop.
                                if (1 == checkEntryVersion(mappedBitNumber, imageSegment, deviceInfo)) {
                                    validSegments.add(imageSegment);
                                    imageEntries.add(imageEntry);
                                } else {
                                    isLowVersion = true;
                                }

                            } else {
                                validSegments.add(imageSegment);
                                imageEntries.add(imageEntry);
                            }
                        }
                    }

                    // The pack file is closed once the walk ends. A close failure is only logged,
                    // and the collected result is still returned.
                    try {
                        imageFile.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        AppLog.logE(e.toString());
                    }

                } else {
                    try {
                        // The segment's icType and imageVersion replace the device's values. A
                        // read failure becomes code 4097. A combined pack's item is read from its offset.
                        ImageSegment imageSegment = loadAssetSegment(context, imageInfo.icType, filePath, offset, bankCheckEnabled);
                        // If no segment can be read, all three lists stay empty. Because
                        // isLowVersion is still false, an empty ImageInfo is returned rather than
                        // an exception.
                        if (imageSegment != null) {
                            fileSegments.add(imageSegment);
                            imageInfo.icType = imageSegment.icType;
                            imageInfo.imageVersion = imageSegment.imageVersion;

                            if (versionCheckEnabled) {
                                // A lone image is judged with checkVersion, not the per-bit
                                // checkEntryVersion, because it has no bit number.
                                if (1 == checkVersion(imageSegment, deviceInfo)) {
                                    validSegments.add(imageSegment);
                                } else {
                                    isLowVersion = true;
                                }

                            } else {
                                validSegments.add(imageSegment);
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        throw new ImageException(e.getMessage(), 4097);
                    }
                }

                /** no segment passed the version check */
                if (versionCheckEnabled && isLowVersion && validSegments.size() < 1) {
                    AppLog.logI("LOW IMAGE VERSION");
                    throw new ImageException("LOW IMAGE VERSION", 4104);
                }

                // segments holds everything opened, validSegments holds what passed, and
                // selectedEntries holds the entries matching validSegments in the same order.
                imageInfo.segments = fileSegments;
                imageInfo.validSegments = validSegments;
                imageInfo.selectedEntries = imageEntries;

                return imageInfo;


            } else if (protocolType == 17) {
                // Assets for protocol type 17 are handled entirely by the legacy parser, whatever
                // the device's otaVersion.
                return LegacyImageParser.loadAsset(loadParams);

            } else {

                // Assets for any other protocol type have no combined-pack support. Instead,
                // otaVersion decides how the pack's entries are walked.
                Context context = loadParams.context;
                int icType = loadParams.icType;
                String suffix = loadParams.getSuffix();
                String filePath = loadParams.filePath;
                int fileIndicator = loadParams.fileIndicator;
                OtaDeviceInfo deviceInfo = loadParams.deviceInfo;
                boolean versionCheckEnabled = loadParams.versionCheckEnabled;
                boolean bankCheckEnabled = loadParams.bankCheckEnabled;

                if (context == null) {
                    throw new ImageException("invalid context", 4097);
                }

                if (TextUtils.isEmpty(filePath)) {
                    throw new ImageException("invalid path", 4098);
                }

                String ext = AppLog.getFileSuffix(filePath);
                if (ext == null || !ext.equalsIgnoreCase(suffix)) {
                    AppLog.logW("the file suffix is not right, suffix=" + ext);
                    throw new ImageException("invalid suffix", 4099);
                }

                InputStream inputStream = null;
                try {
                    inputStream = context.getAssets().open(filePath);
                } catch (IOException e) {
                    AppLog.logE(e.toString());
                    e.printStackTrace();
                }

                if (inputStream == null) return null;

                ImageInfo imageInfo = new ImageInfo();
                imageInfo.filePath = filePath;
                imageInfo.version = VersionFormatter.format(filePath);

                ArrayList<ImageEntry> imageEntries = new ArrayList<>();
                ArrayList<ImageSegment> fileSegments = new ArrayList<>();
                ArrayList<ImageSegment> validSegments = new ArrayList<>();

                // With no deviceInfo, otaVersion stays 0. That selects the entry-list walk, which
                // never dereferences deviceInfo for bank mapping.
                int otaVersion = 0;
                if (deviceInfo != null) {
                    otaVersion = deviceInfo.otaVersion;
                    icType = deviceInfo.icType;
                    imageInfo.icType = icType;
                } else {
                    imageInfo.icType = icType;
                }

                AppLog.logD(String.format(Locale.US, "device >> otaVersion=%d, icType=0x%02X", otaVersion, icType));
                AppLog.logD(String.format(Locale.US, "fileIndicator=0x%08X, filePath=%s, versionCheckEnabled=%b", fileIndicator, filePath, versionCheckEnabled));

                /** load image file or multi images */
                ImageFile imageFile = ImageFile.openStream(context, filePath, inputStream, 0L);

                boolean isLowVersion = false;
                if (imageFile != null) {
                    imageInfo.isPackFile = true;
                    imageInfo.icType = imageFile.icType;
                    imageInfo.entries = imageFile.entries;
                    // otaModeFlag is cleared first so the bits ORed below reflect only this file's
                    // entries.
                    imageInfo.otaModeFlag = 0;

                    // otaVersion 0 walks the entries actually present in the pack, in file order,
                    // each with its own bitNumber and no bank mapping. Any otaVersion other than
                    // 0, 1 or 2 walks nothing and leaves the lists empty.
                    if (otaVersion == 0) {
                        List<ImageEntry> entryList = imageFile.entries;
                        if (entryList != null && entryList.size() > 0) {

                            for (int i = 0; i < entryList.size(); i++) {
                                ImageEntry imageEntry;
                                ImageSegment imageSegment;

                                imageEntry = entryList.get(i);

                                final int bitNumber = imageEntry.bitNumber;

                                if (bitNumber < 16) {
                                    imageInfo.otaModeFlag |= 1;
                                } else {
                                    imageInfo.otaModeFlag |= 2;
                                }

                                // Disabled entries are skipped before opening, so they never enter
                                // segments.
                                if (!FileIndicator.isBitEnabled(fileIndicator, bitNumber)) {
                                DebugLog.logValue("image file disable: bitNumber=", bitNumber);
                                    continue;
                                }

                                imageSegment = imageEntry.openAssetSegment(context, imageInfo.icType);
                                if (imageSegment != null) {
                                    fileSegments.add(imageSegment);

                                    //check whether filter old file by app bank number
                                    if (imageInfo.icType <= 3) {
                                        if (1 == bitNumber) {
                                            if ((deviceInfo != null) && (deviceInfo.appFreeBank != 0x00)) {
                                                DebugLog.appendAndLog(DebugLog.newBuilder("ignore subfile, appFreeBank="), deviceInfo.appFreeBank);
                                                continue;
                                            }

                                        } else if (2 == bitNumber) {
                                            if ((deviceInfo != null) && (deviceInfo.appFreeBank != 0x01)) {
                                                DebugLog.appendAndLog(DebugLog.newBuilder("ignore subfile, appFreeBank="), deviceInfo.appFreeBank);
                                                continue;
                                            }
                                        }
                                    }

                                    // The version decision here matches the other walks: a result
                                    // of 1 accepts the segment, and anything else marks
                                    // isLowVersion and drops it.
                                    if (versionCheckEnabled) {
                                        if (1 == checkEntryVersion(bitNumber, imageSegment, deviceInfo)) {
                                            validSegments.add(imageSegment);
                                            imageEntries.add(imageEntry);
                                        } else {
                                            isLowVersion = true;
                                        }

                                    } else {
                                        validSegments.add(imageSegment);
                                        imageEntries.add(imageEntry);
                                    }
                                }

                            }
                        }

                    } else if (otaVersion == 1) {
                        // otaVersion 1 probes all 16 slot positions through the bank mapping
                        // instead of the entry list. deviceInfo is non-null here, since a missing
                        // deviceInfo leaves otaVersion at 0.
                        for (int bitNumber = 0; bitNumber < 16; bitNumber++) {
                            ImageEntry imageEntry;
                            ImageSegment imageSegment;

                            // map the loop index to the image bit number
                            int mappedBitNumber = mapBitNumber(bitNumber, deviceInfo.updateBankMode, deviceInfo.activeBank);

                            if (mappedBitNumber < 16) {
                                imageInfo.otaModeFlag |= 1;
                            } else {
                                imageInfo.otaModeFlag |= 2;
                            }

                            if (!FileIndicator.isBitEnabled(fileIndicator, mappedBitNumber)) {
                                DebugLog.logValue("image file disable: bitNumber=", mappedBitNumber);
                                continue;
                            }

                            // Lookup uses the mapped bit, so the bank choice decides which of the
                            // pack's entries fills each slot.
                            imageEntry = imageFile.getEntry(mappedBitNumber);
                            imageSegment = imageEntry != null ? imageEntry.openAssetSegment(context, imageInfo.icType) : null;

                            if (imageSegment != null) {
                                fileSegments.add(imageSegment);

                                if (versionCheckEnabled) {
                                    if (1 == checkEntryVersion(mappedBitNumber, imageSegment, deviceInfo)) {
                                        validSegments.add(imageSegment);
                                        imageEntries.add(imageEntry);
                                    } else {
                                        isLowVersion = true;
                                    }

                                } else {
                                    validSegments.add(imageSegment);
                                    imageEntries.add(imageEntry);
                                }
                            }
                        }

                    } else if (otaVersion == 2) {
                        // otaVersion 2 walks the pack's own entries like version 0, but without
                        // the free-bank filter for low icType values.
                        List<ImageEntry> entryList = imageFile.entries;
                        if (entryList != null && entryList.size() > 0) {

                            for (int i = 0; i < entryList.size(); i++) {
                                ImageEntry imageEntry;
                                ImageSegment imageSegment;

                                imageEntry = entryList.get(i);

                                int bitNumber = imageEntry.bitNumber;

                                if (bitNumber < 16) {
                                    imageInfo.otaModeFlag |= 1;
                                } else {
                                    imageInfo.otaModeFlag |= 2;
                                }

                                if (!FileIndicator.isBitEnabled(fileIndicator, bitNumber)) {
                                    DebugLog.logValue("image file disable: bitNumber=", bitNumber);
                                    continue;
                                }

                                imageSegment = imageEntry.openAssetSegment(context, imageInfo.icType);
                                if (imageSegment != null) {
                                    fileSegments.add(imageSegment);

                                    if (versionCheckEnabled) {
                                        if (1 == checkEntryVersion(bitNumber, imageSegment, deviceInfo)) {
                                            validSegments.add(imageSegment);
                                            imageEntries.add(imageEntry);
                                        } else {
                                            isLowVersion = true;
                                        }

                                    } else {
                                        validSegments.add(imageSegment);
                                        imageEntries.add(imageEntry);
                                    }
                                }

                            }
                        }

                    }

                    // Closing after all walks keeps the pack open while segments are being opened
                    // from it. A close failure is logged and the result is still returned.
                    try {
                        imageFile.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        AppLog.logE(e.toString());
                    }

                } else {
                    try {
                        // With no combined pack in this branch, a plain image is always read from
                        // offset 0.
                        ImageSegment imageSegment = loadAssetSegment(context, imageInfo.icType, filePath, 0L, bankCheckEnabled);
                        if (imageSegment != null) {
                            fileSegments.add(imageSegment);
                            imageInfo.icType = imageSegment.icType;
                            imageInfo.imageVersion = imageSegment.imageVersion;

                            if (versionCheckEnabled) {
                                if (1 == checkVersion(imageSegment, deviceInfo)) {
                                    validSegments.add(imageSegment);
                                } else {
                                    isLowVersion = true;
                                }

                            } else {
                                validSegments.add(imageSegment);
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        throw new ImageException(e.getMessage(), 4097);
                    }
                }


                /** no segment passed the version check */
                if (versionCheckEnabled && isLowVersion && validSegments.size() < 1) {
                    AppLog.logI("LOW IMAGE VERSION");
                    throw new ImageException("LOW IMAGE VERSION", 4104);
                }

                imageInfo.segments = fileSegments;
                imageInfo.validSegments = validSegments;
                imageInfo.selectedEntries = imageEntries;

                return imageInfo;
            }

        } else if (protocolType == 16) { /** not in assets, load by file path */

            int icType = loadParams.icType;
            String filePath = loadParams.filePath;
            String suffix = loadParams.getSuffix();
            int fileIndicator = loadParams.fileIndicator;
            OtaDeviceInfo deviceInfo = loadParams.deviceInfo;
            boolean versionCheckEnabled = loadParams.versionCheckEnabled;
            boolean bankCheckEnabled = loadParams.bankCheckEnabled;
            boolean sectionSizeCheckEnabled = loadParams.sectionSizeCheckEnabled;

            // createImageInfo builds the starting ImageInfo from the path and the expected suffix,
            // replacing the inline context, path and suffix steps used for assets.
            ImageInfo imageInfo = createImageInfo(filePath, suffix);
            AppLog.logD(String.format(Locale.US, "fileIndicator=0x%08X, filePath=%s, versionCheckEnabled=%b, bankCheckEnabled=%b\uff0c isSectionSizeCheckEnabled=%b", fileIndicator, filePath, versionCheckEnabled, bankCheckEnabled, sectionSizeCheckEnabled));

            ArrayList<ImageEntry> imageEntries = new ArrayList<>();
            ArrayList<ImageSegment> fileSegments = new ArrayList<>();
            ArrayList<ImageSegment> validSegments = new ArrayList<>();

            // otaVersion defaults to 1 and is only logged here. When deviceInfo is present, its
            // icType overrides the one in loadParams.
            int otaVersion;
            if (deviceInfo != null) {
                otaVersion = deviceInfo.otaVersion;
                icType = deviceInfo.icType;
            } else {
                otaVersion = 1;
            }
            imageInfo.icType = icType;

            AppLog.logD(String.format(Locale.US, "device >> otaVersion=%d, icType=0x%02X", otaVersion, icType));

            /** load image file or multi images */
            ImageFile imageFile;
            long offset;
            boolean isLowVersion = false;

            MultiPackManager multiPackManager = MultiPackManager.create(loadParams);
            if (multiPackManager == null) {
                AppLog.log(false, "multiPackManager == null");

                // Not a combined pack, so the whole file is parsed and the single-segment fallback
                // starts at offset 0.
                imageFile = ImageFile.open(filePath);
                offset = 0L;

            } else {
                AppLog.logD(multiPackManager.toString());

                // Item selection follows the asset path: item 0x01 without deviceInfo, budRole for
                // dual devices or platformVersion 0x01, and 4103 for other single devices.
                int imageIndex = 0x01;
                if (deviceInfo != null) {
                    if (deviceInfo.dualDevice) {
                        imageIndex = deviceInfo.budRole;
                    } else {
                        if (deviceInfo.platformVersion == 0x01) {
                            imageIndex = deviceInfo.budRole;
                        } else {
                            //wrong device type, throw exception
                            AppLog.logW("single device not support combine pack file.");
                            throw new ImageException("single device not support combine pack file.", 4103);
                        }
                    }
                }

                CombinePackItem packItem = multiPackManager.getItem(imageIndex);
                if (packItem == null) {
                    AppLog.logI("no bud item exist");
                    throw new ImageException("no combine bud item exist.", 4103);
                } else {
                    /** have found the image */
                    AppLog.logD(packItem.toString());
                    offset = packItem.offset;
                    // openRange limits parsing to the item's byte range inside the combined file.
                    // If that range is not a pack, the same offset is used for the single-segment
                    // read.
                    imageFile = ImageFile.openRange(filePath, offset, packItem.getLength());
                }
            }

            if (imageFile != null) {
                imageInfo.isPackFile = true;
                imageInfo.icType = imageFile.icType;
                imageInfo.entries = imageFile.entries; //all entries in image file
                imageInfo.otaModeFlag = 0;

                // the OTA header entry (bit 2) is checked first on some ic types
                boolean preVerifyPassed;
                boolean headerChecked;
                if (sectionSizeCheckEnabled) {
                    int fileIcType = imageInfo.icType;
                    ImageEntry headerEntry;
                    if ((fileIcType == 4 || fileIcType == 6 || fileIcType == 7 || fileIcType == 8 || fileIcType == 10)
                            && (headerEntry = imageFile.getEntry(2)) != null) {
                        ImageSegment headerSegment = headerEntry.openSegment(imageInfo.icType);
                        preVerifyPassed = headerSegment == null || 1 == SectionChecker.checkSection(2, headerSegment, deviceInfo);
                        headerChecked = true;
                    } else {
                        preVerifyPassed = true;
                        headerChecked = false;
                    }
                } else {
                    preVerifyPassed = true;
                    headerChecked = false;
                }

                // A failed pre-check leaves the lists empty without setting isLowVersion. The call
                // then returns an ImageInfo with no valid segments instead of throwing 4104.
                if (preVerifyPassed) {
                    for (int bitNumber = 0; bitNumber < 16; bitNumber++) {
                        ImageEntry imageEntry;
                        ImageSegment imageSegment;

                        // map the loop index to the image bit number
                        int mappedBitNumber = mapBitNumber(bitNumber, deviceInfo.updateBankMode, deviceInfo.activeBank);

                        if (mappedBitNumber < 16) {
                            imageInfo.otaModeFlag |= 1;
                        } else {
                            imageInfo.otaModeFlag |= 2;
                        }

                        if (!FileIndicator.isBitEnabled(fileIndicator, mappedBitNumber)) {
                            DebugLog.logValue("image file disable: bitNumber=", mappedBitNumber);
                            continue;
                        }

                        imageEntry = imageFile.getEntry(mappedBitNumber);
                        imageSegment = imageEntry != null ? imageEntry.openSegment(imageInfo.icType) : null;

                        if (imageSegment != null) {
                            fileSegments.add(imageSegment);

                            // The version check runs first, and a rejection marks isLowVersion. A
                            // segment that passes must then clear the section rule. If the header
                            // was checked early it is accepted directly. Otherwise checkSection
                            // must return 1, or the segment is dropped quietly without counting as
                            // low version.
                            if (versionCheckEnabled && 1 != checkEntryVersion(mappedBitNumber, imageSegment, deviceInfo)) {
                                isLowVersion = true;
                            } else {
                                if (sectionSizeCheckEnabled) {
                                    if (headerChecked) {
                                        AppLog.logI("preVerify OTA_HEADER_FILE ok, need to check section size");
                                    } else if (1 != SectionChecker.checkSection(mappedBitNumber, imageSegment, deviceInfo)) {
                                        continue;
                                    }
                                }
                                validSegments.add(imageSegment);
                                imageEntries.add(imageEntry);
                            }
                        }
                    }
                } else {
                    AppLog.logW("pre verify failed");
                }

                try {
                    imageFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    AppLog.logE(e.toString());
                }

            } else {
                try {
                    // offset is 0 for a plain file or the item's start for a combined pack. The
                    // fallback therefore reads the right bytes either way.
                    ImageSegment imageSegment = loadFileSegment(imageInfo.icType, filePath, offset, bankCheckEnabled);
                    if (imageSegment != null) {
                        fileSegments.add(imageSegment);
                        imageInfo.icType = imageSegment.icType;
                        imageInfo.imageVersion = imageSegment.imageVersion;

                        // A lone image passes only if it clears the version check, when enabled,
                        // and checkSingleSection, when section checks are enabled. A section
                        // failure drops it without setting isLowVersion.
                        if (versionCheckEnabled && 1 != checkVersion(imageSegment, deviceInfo)) {
                            isLowVersion = true;
                        } else {
                            if (!sectionSizeCheckEnabled) {
                                validSegments.add(imageSegment);
                            } else if (1 == SectionChecker.checkSingleSection(imageSegment, deviceInfo)) {
                                validSegments.add(imageSegment);
                            }
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    throw new ImageException(e.getMessage(), 4097);
                }
            }

            /** no segment passed the version check */
            if (versionCheckEnabled && isLowVersion && validSegments.size() < 1) {
                AppLog.logI("LOW IMAGE VERSION");
                throw new ImageException("LOW IMAGE VERSION", 4104);
            }

            imageInfo.segments = fileSegments;
            imageInfo.validSegments = validSegments;
            imageInfo.selectedEntries = imageEntries;

            return imageInfo;

        } else if (protocolType == 17) {

            // deviceInfo cannot be null here, since protocolType is only 17 when it was read from
            // deviceInfo.
            int otaVersion = loadParams.deviceInfo.otaVersion;
            // An otaVersion of 5 uses the V5 parser and 6 or more uses V6, while anything lower
            // goes to the legacy file loader. With multi-image enabled, an imageFileType of 19
            // loads the OTA image and every other value, 20 included, loads a single image.
            // Without multi-image, the parser's plain load is used.
            if (otaVersion == 5) {
                if (loadParams.deviceInfo.multiImageEnabled) {
                    if (loadParams.imageFileType == 19) {
                        return ImageParserV5.loadOtaImage(loadParams);

                    } else if (loadParams.imageFileType == 20) {
                        return ImageParserV5.loadSingleImage(loadParams);

                    } else {
                        return ImageParserV5.loadSingleImage(loadParams);
                    }
                } else {
                    return ImageParserV5.load(loadParams);
                }

            } else if (otaVersion >= 6) {
                if (loadParams.deviceInfo.multiImageEnabled) {
                    if (loadParams.imageFileType == 19) {
                        return ImageParserV6.loadOtaImage(loadParams);

                    } else if (loadParams.imageFileType == 20) {
                        return ImageParserV6.loadSingleImage(loadParams);

                    } else {
                        return ImageParserV6.loadSingleImage(loadParams);
                    }
                } else {
                    return ImageParserV6.load(loadParams);
                }
            } else {
                return LegacyImageParser.loadFile(loadParams);
            }

        } else {

            // Generic file-path loading for any other protocol type. It refuses combined packs,
            // checks the ic type against the device, and picks the entry walk by otaVersion.
            int icType = loadParams.icType;
            String filePath = loadParams.filePath;
            String suffix = loadParams.getSuffix();
            int fileIndicator = loadParams.fileIndicator;
            OtaDeviceInfo deviceInfo = loadParams.deviceInfo;
            boolean versionCheckEnabled = loadParams.versionCheckEnabled;
            boolean bankCheckEnabled = loadParams.bankCheckEnabled;

            ImageInfo imageInfo = createImageInfo(filePath, suffix);

            ArrayList<ImageEntry> imageEntries = new ArrayList<>();
            ArrayList<ImageSegment> fileSegments = new ArrayList<>();
            ArrayList<ImageSegment> validSegments = new ArrayList<>();

            int otaVersion = 0;
            if (deviceInfo != null) {
                otaVersion = deviceInfo.otaVersion;
                icType = deviceInfo.icType;
                imageInfo.icType = icType;
            } else {
                imageInfo.icType = icType;
            }

            /** load image file or multi images */
            ImageFile imageFile;
            boolean isLowVersion = false;

            MultiPackManager multiPackManager = MultiPackManager.create(loadParams);
            // A combined pack is not parsed here. The result is marked unsupported with status 1
            // and fileType 4 and returned without setting the segment lists, so loadSections gives
            // null for it.
            if (multiPackManager != null) {

                AppLog.logW("not support multi pack file");
                imageInfo.supported = false;
                imageInfo.status = 1;
                imageInfo.fileType = 4;

            } else {
                imageFile = ImageFile.open(filePath);
                if (imageFile != null) {
                    AppLog.logD(imageFile.toString());
                    // fileType 2 marks a parsed pack, and the single-image fallback below sets 1.
                    imageInfo.fileType = 2;

                    imageInfo.isPackFile = true;
                    imageInfo.icType = imageFile.icType;
                    imageInfo.entries = imageFile.entries; //all entries in image file
                    imageInfo.otaModeFlag = 0;

                    // When bank checking is on and a device is known, a pack whose ic type does
                    // not match the device fails with 4101 before any segment is opened.
                    if (bankCheckEnabled && deviceInfo != null) {
                        if (!isIcTypeMatched(imageInfo, deviceInfo)) {
                            /** ic type conflict */
                            throw new ImageException("ic conflict", 4101);
                        }
                    }

                    // otaVersion 0, which is also the value without deviceInfo, walks the pack's
                    // own entries in order using each entry's bitNumber.
                    if (otaVersion == 0) {
                        List<ImageEntry> entryList = imageFile.entries;
                        if (entryList != null && entryList.size() > 0) {

                            for (int i = 0; i < entryList.size(); i++) {
                                ImageEntry imageEntry;
                                ImageSegment imageSegment;

                                imageEntry = entryList.get(i);

                                int bitNumber = imageEntry.bitNumber;

                                if (bitNumber < 16) {
                                    imageInfo.otaModeFlag |= 1;
                                } else {
                                    imageInfo.otaModeFlag |= 2;
                                }

                                if (!FileIndicator.isBitEnabled(fileIndicator, bitNumber)) {
                                DebugLog.logValue("image file disable: bitNumber=", bitNumber);
                                    continue;
                                }

                                imageSegment = imageEntry.openSegment(imageInfo.icType);
                                if (imageSegment != null) {
                                    fileSegments.add(imageSegment);

                                    //check whether filter old file by app bank number
                                    if (imageInfo.icType <= 3) {
                                        if (1 == bitNumber) {
                                            if ((deviceInfo != null) && (deviceInfo.appFreeBank != 0x00)) {
                                                DebugLog.appendAndLog(DebugLog.newBuilder("ignore subfile, appFreeBank="), deviceInfo.appFreeBank);
                                                continue;
                                            }

                                        } else if (2 == bitNumber) {
                                            if ((deviceInfo != null) && (deviceInfo.appFreeBank != 0x01)) {
                                                DebugLog.appendAndLog(DebugLog.newBuilder("ignore subfile, appFreeBank="), deviceInfo.appFreeBank);
                                                continue;
                                            }
                                        }
                                    }

                                    if (versionCheckEnabled) {
                                        if (1 == checkEntryVersion(bitNumber, imageSegment, deviceInfo)) {
                                            validSegments.add(imageSegment);
                                            imageEntries.add(imageEntry);
                                        } else {
                                            isLowVersion = true;
                                        }

                                    } else {
                                        validSegments.add(imageSegment);
                                        imageEntries.add(imageEntry);
                                    }
                                }

                            }
                        }

                    } else if (otaVersion == 1) {
                        // otaVersion 1 is only reachable with deviceInfo present, so the bank
                        // mapping can read updateBankMode and activeBank directly.
                        for (int bitNumber = 0; bitNumber < 16; bitNumber++) {
                            ImageEntry imageEntry;
                            ImageSegment imageSegment;

                            // map the loop index to the image bit number
                            int mappedBitNumber = mapBitNumber(bitNumber, deviceInfo.updateBankMode, deviceInfo.activeBank);

                            if (mappedBitNumber < 16) {
                                imageInfo.otaModeFlag |= 1;
                            } else {
                                imageInfo.otaModeFlag |= 2;
                            }

                            if (!FileIndicator.isBitEnabled(fileIndicator, mappedBitNumber)) {
                                DebugLog.logValue("image file disable: bitNumber=", mappedBitNumber);
                                continue;
                            }

                            imageEntry = imageFile.getEntry(mappedBitNumber);
                            imageSegment = imageEntry != null ? imageEntry.openSegment(imageInfo.icType) : null;

                            if (imageSegment != null) {
                                fileSegments.add(imageSegment);

                                if (versionCheckEnabled) {
                                    if (1 == checkEntryVersion(mappedBitNumber, imageSegment, deviceInfo)) {
                                        validSegments.add(imageSegment);
                                        imageEntries.add(imageEntry);
                                    } else {
                                        isLowVersion = true;
                                    }

                                } else {
                                    validSegments.add(imageSegment);
                                    imageEntries.add(imageEntry);
                                }
                            }
                        }

                    } else if (otaVersion == 2) {
                        // otaVersion 2 uses the pack's entry list without the free-bank filter,
                        // and each entry's own bitNumber is checked against fileIndicator.
                        List<ImageEntry> entryList = imageFile.entries;
                        if (entryList != null && entryList.size() > 0) {

                            for (int i = 0; i < entryList.size(); i++) {
                                ImageEntry imageEntry;
                                ImageSegment imageSegment;

                                imageEntry = entryList.get(i);

                                int bitNumber = imageEntry.bitNumber;

                                if (bitNumber < 16) {
                                    imageInfo.otaModeFlag |= 1;
                                } else {
                                    imageInfo.otaModeFlag |= 2;
                                }

                                if (!FileIndicator.isBitEnabled(fileIndicator, bitNumber)) {
                                    DebugLog.logValue("image file disable: bitNumber=", bitNumber);
                                    continue;
                                }

                                imageSegment = imageEntry.openSegment(imageInfo.icType);
                                if (imageSegment != null) {
                                    fileSegments.add(imageSegment);

                                    if (versionCheckEnabled) {
                                        if (1 == checkEntryVersion(bitNumber, imageSegment, deviceInfo)) {
                                            validSegments.add(imageSegment);
                                            imageEntries.add(imageEntry);
                                        } else {
                                            isLowVersion = true;
                                        }

                                    } else {
                                        validSegments.add(imageSegment);
                                        imageEntries.add(imageEntry);
                                    }
                                }

                            }
                        }

                    }

                    // The pack is closed after the chosen walk. A close failure is logged and does
                    // not affect the result.
                    try {
                        imageFile.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        AppLog.logE(e.toString());
                    }

                } else {
                    // When the file is not a pack it is read as one image from offset 0. Its
                    // header's icType and imageVersion then replace the values taken from the
                    // device.
                    imageInfo.fileType = 1;
                    imageInfo.otaModeFlag = 0;

                    try {
                        ImageSegment imageSegment = loadFileSegment(imageInfo.icType, filePath, 0L, bankCheckEnabled);
                        if (imageSegment != null) {
                            fileSegments.add(imageSegment);
                            imageInfo.icType = imageSegment.icType;
                            imageInfo.imageVersion = imageSegment.imageVersion;

                            // The version check short-circuits: with checking off, the segment is
                            // accepted without calling checkVersion.
                            if (versionCheckEnabled && 1 != checkVersion(imageSegment, deviceInfo)) {
                                isLowVersion = true;
                            } else {
                                validSegments.add(imageSegment);
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        throw new ImageException(e.getMessage(), 4097);
                    }
                }


                /** no segment passed the version check */
                if (versionCheckEnabled && isLowVersion && validSegments.size() < 1) {
                    AppLog.logI("LOW IMAGE VERSION");
                    throw new ImageException("LOW IMAGE VERSION", 4104);
                }

                imageInfo.segments = fileSegments;
                imageInfo.validSegments = validSegments;
                imageInfo.selectedEntries = imageEntries;
            }

            // Returned both for parsed files and for the unsupported combined-pack result. Callers
            // should read status before using the lists.
            return imageInfo;
        }
    }

    /**
     * Runs loadImage and returns only the segments that passed every enabled check. Exceptions
     * from loadImage propagate unchanged.
     */
    public static List<ImageSegment> loadSections(LoadParams loadParams) throws ImageException {

        final ImageInfo imageInfo = loadImage(loadParams);

        // Null is returned both when loadImage gave null and when status is not 0, as for an
        // unsupported combined pack with status 1. A valid result may still hold an empty list.
        if (imageInfo != null && imageInfo.status == 0) {
            return imageInfo.validSegments;
        }

        return null;
    }

}
