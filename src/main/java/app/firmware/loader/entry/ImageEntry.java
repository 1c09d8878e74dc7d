package app.firmware.loader.entry;

import android.content.Context;

import java.io.IOException;

import app.firmware.base.ImageHelper;
import app.firmware.file.ImageFile;
import app.firmware.loader.segment.ImageSegment;

/**
 * One row of a packed image file's table: the bit number it is filed under and the segment it
 * points at (layout: ImageHelper).
 */
public class ImageEntry {
    public final int bitNumber;
    public final int imageId;
    /** IC type and version from the header of the segment the entry points at. */
    public final int icType;
    public final int version;

    private final ImageFile file;
    private final int offset;

    public ImageEntry(ImageFile file, int bitNumber, int imageId, int icType, int version, int offset) {
        this.file = file;
        this.bitNumber = bitNumber;
        this.imageId = imageId;
        this.icType = icType;
        this.version = version;
        this.offset = offset;
    }

    /**
     * The entry's segment, or null when the file is closed, the segment is missing or incomplete,
     * or it is built for another IC type.
     */
    public ImageSegment openSegment(int icType) {
        try {
            // Reads the file's bytes that are still in memory. A closed file's null data, or an
            // offset outside it, gives null, not an exception.
            ImageSegment segment = ImageHelper.parseSegment(file.data, offset);
            // An IC type mismatch gives null here, not the 4101 that ImageHelper throws.
            return segment != null && segment.icType == icType ? segment : null;
        } catch (IOException e) {
            return null;
        }
    }

    /** An image file read from an asset holds its bytes too, so this reads them the same way. */
    public ImageSegment openAssetSegment(Context context, int icType) {
        // context plays no part; the bytes already in memory are used.
        return openSegment(icType);
    }
}
