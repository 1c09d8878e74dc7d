package app.firmware.parser;

import app.firmware.exception.ImageException;
import app.firmware.loader.LoadParams;
import app.firmware.model.ImageInfo;

/**
 * Loads an image file by path for a protocol 17 device with OTA version 5; with several images on
 * the device, the caller asks for the whole OTA image or for a single image.
 */
public class ImageParserV5 extends LegacyImageParser {

    public static ImageInfo load(LoadParams loadParams) throws ImageException {
        // 0 accepts either a packed image file or a single segment.
        return load(loadParams, false, 0);
    }

    /** Only a packed image file. */
    public static ImageInfo loadOtaImage(LoadParams loadParams) throws ImageException {
        // A single segment comes back unsupported, with status 1.
        return load(loadParams, false, 2);
    }

    /** Only a single segment. */
    public static ImageInfo loadSingleImage(LoadParams loadParams) throws ImageException {
        // A packed image file comes back unsupported, with status 1.
        return load(loadParams, false, 1);
    }
}
