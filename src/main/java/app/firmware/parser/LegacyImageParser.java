/*
 * Reads a whole image file into memory, decides whether it is a packed image file or a single
 * segment, and collects the segments to send. loadAsset, loadFile and the subclasses' entry points
 * all go through load. load fills an ImageInfo with every opened segment and the ones that pass
 * the bank filter and version check. For a packed file it also records the entries that produced
 * those segments, index-aligned with validSegments.
 */
package app.firmware.parser;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.firmware.base.ImageHelper;
import app.firmware.exception.ImageException;
import app.firmware.file.ImageFile;
import app.firmware.loader.LoadParams;
import app.firmware.loader.entry.ImageEntry;
import app.firmware.loader.segment.ImageSegment;
import app.firmware.model.ImageInfo;

/**
 * Loads an image file for a protocol 17 device: a packed image file walked in file order, or a
 * single segment. A combined pack holds nothing for it.
 */
public class LegacyImageParser extends ImageHelper {

    public static ImageInfo loadAsset(LoadParams loadParams) throws ImageException {
        return load(loadParams, true, 0);
    }

    public static ImageInfo loadFile(LoadParams loadParams) throws ImageException {
        return load(loadParams, false, 0);
    }

    /**
     * fileType 1 or 2 takes only that shape (ImageInfo.fileType); another shape comes back
     * unsupported with status 1. 0 takes either.
     */
    static ImageInfo load(LoadParams loadParams, boolean asset, int fileType) throws ImageException {
        // Only the asset case needs a context to read the bytes, so only that case is checked.
        if (asset && loadParams.context == null) {
            throw new ImageException("invalid context", 4097);
        }
        ImageInfo imageInfo = createImageInfo(loadParams.filePath, loadParams.getSuffix());
        // The IC type starts as the device's, or as loadParams.icType when no device info is
        // given. The file's own IC type replaces it below once it is known.
        imageInfo.icType = loadParams.deviceInfo != null ? loadParams.deviceInfo.icType : loadParams.icType;
        List<ImageEntry> imageEntries = new ArrayList<>();
        List<ImageSegment> fileSegments = new ArrayList<>();
        List<ImageSegment> validSegments = new ArrayList<>();
        boolean isLowVersion = false;
        try {
            byte[] data = asset ? readAsset(loadParams.context, loadParams.filePath, 0L, -1L)
                    : readFile(loadParams.filePath, 0L, -1L);
            // When openStream gives null, the bytes are treated as one segment and go to
            // parseSegment instead.
            ImageFile imageFile = ImageFile.openStream(loadParams.context, loadParams.filePath, new ByteArrayInputStream(data), 0L);
            imageInfo.fileType = imageFile != null ? 2 : 1;
            // The shape filter runs before any segment is opened. On a mismatch the returned
            // ImageInfo keeps segments, validSegments and selectedEntries null.
            if (fileType != 0 && fileType != imageInfo.fileType) {
                imageInfo.supported = false;
                imageInfo.status = 1;
                return imageInfo;
            }
            if (imageFile != null) {
                imageInfo.isPackFile = true;
                imageInfo.icType = imageFile.icType;
                imageInfo.entries = imageFile.entries;
                for (ImageEntry imageEntry : imageFile.entries) {
                    // An entry whose bit is off in fileIndicator, or whose segment fails to open,
                    // is skipped and appears in no list.
                    ImageSegment imageSegment = FileIndicator.isBitEnabled(loadParams.fileIndicator, imageEntry.bitNumber)
                            ? imageEntry.openSegment(imageInfo.icType) : null;
                    if (imageSegment == null) {
                        continue;
                    }
                    fileSegments.add(imageSegment);
                    // With the version check off, every opened segment is valid. With it on, only
                    // a checkEntryVersion result of 1 is valid, and a rejected segment marks the
                    // file as low version. The entry is added together with its segment to keep
                    // selectedEntries aligned with validSegments.
                    if (!loadParams.versionCheckEnabled || 1 == checkEntryVersion(imageEntry.bitNumber, imageSegment, loadParams.deviceInfo)) {
                        validSegments.add(imageSegment);
                        imageEntries.add(imageEntry);
                    } else {
                        isLowVersion = true;
                    }
                }
            } else {
                ImageSegment imageSegment = parseSegment(data, 0);
                if (imageSegment != null) {
                    fileSegments.add(imageSegment);
                    imageInfo.icType = imageSegment.icType;
                    imageInfo.imageVersion = imageSegment.imageVersion;
                    if (!loadParams.versionCheckEnabled || 1 == checkVersion(imageSegment, loadParams.deviceInfo)) {
                        validSegments.add(imageSegment);
                    } else {
                        isLowVersion = true;
                    }
                }
            }
        } catch (IOException e) {
            throw new ImageException(e.getMessage(), 4097);
        }
        // This throws only when something was rejected and nothing passed. A file with one newer
        // and one older segment still loads with the newer one, and a file where nothing opened
        // returns empty lists.
        if (loadParams.versionCheckEnabled && isLowVersion && validSegments.isEmpty()) {
            throw new ImageException("LOW IMAGE VERSION", 4104);
        }
        imageInfo.segments = fileSegments;
        imageInfo.validSegments = validSegments;
        imageInfo.selectedEntries = imageEntries;
        return imageInfo;
    }
}
