package app.firmware.base;

import android.content.Context;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import app.core.AppLog;
import app.firmware.exception.ImageException;
import app.firmware.loader.segment.ImageSegment;
import app.firmware.model.ImageInfo;
import app.firmware.model.OtaDeviceInfo;
import app.firmware.util.VersionFormatter;

/**
 * Reads the three shapes of an image file. All numbers are little-endian.
 * <pre>
 * Single segment (fileType 1): 16-byte header, then the payload.
 *   0  4   magic "SEG1"
 *   4  1   IC type
 *   5  1   0
 *   6  2   image id (0x200 patch, 0x300 app)
 *   8  4   version (build number << 12: 1188 << 12 is 0.0.1188.0)
 *   12 4   payload size N
 *   16 N   payload
 * Packed image file (fileType 2): 8-byte header, then one 8-byte row per entry.
 *   0  4   magic "PAK1"
 *   4  1   IC type
 *   5  1   entry count K
 *   6  2   0
 *   8  8K  rows: u8 bit number, u8 0, u16 image id, u32 offset of the entry's segment from byte 0
 *          (bits 0-15 are bank 0, the bank 1 copy of bit b is b + 16)
 * Combined pack (fileType 4): one image (a packed image file or a segment) per bud; 8-byte
 * header, then one 12-byte row per item.
 *   0  4   magic "CMB1"
 *   4  1   item count M
 *   5  3   0
 *   8  12M rows: u8 bud role, 3 bytes 0, u32 offset of the item from byte 0, u32 its length
 * </pre>
 */
public class ImageHelper {
    public static final byte[] SEGMENT_MAGIC = {'S', 'E', 'G', '1'};
    public static final byte[] PACK_MAGIC = {'P', 'A', 'K', '1'};
    public static final byte[] COMBINED_MAGIC = {'C', 'M', 'B', '1'};
    public static final int SEGMENT_HEADER = 16;
    public static final int PACK_HEADER = 8;
    public static final int PACK_ROW = 8;
    public static final int COMBINED_HEADER = 8;
    public static final int COMBINED_ROW = 12;
    public static final int PATCH_IMAGE = 0x200;
    public static final int APP_IMAGE = 0x300;

    /**
     * Bit numbers here are those of the packed file rows: 0-15 bank 0, 16-31 bank 1.
     */
    public static class FileIndicator {
        /** Whether bitNumber (0-31) is set in the indicator mask; -1 enables every bit. */
        public static boolean isBitEnabled(int indicator, int bitNumber) {
            // The unsigned shift keeps a negative mask from spreading its sign. Java takes the
            // shift mod 32, so bit 32 would read as bit 0.
            return ((indicator >>> bitNumber) & 1) != 0;
        }
    }

    /**
     * The bit number of loop index bitNumber for the bank being written: a dual-bank device
     * (updateBankMode 1) running from bank 0 takes the bank 1 copies, 16 bits up.
     */
    public static int mapBitNumber(int bitNumber, int updateBankMode, int activeBank) {
        // For example, bit 3 becomes 19 for a dual-bank device in bank 0. Other modes and banks
        // keep 3.
        return updateBankMode == 1 && activeBank == 0 ? bitNumber + 16 : bitNumber;
    }

    /** The segment's own image id tells patch from app, whichever bit it is filed under. */
    public static int checkEntryVersion(int bitNumber, ImageSegment segment, OtaDeviceInfo deviceInfo) {
        // bitNumber plays no part, so an entry filed under an unexpected bit is still checked by
        // its image id.
        return checkVersion(segment, deviceInfo);
    }

    /**
     * 1 when the segment should be sent: a patch or app image newer than the device's, or any
     * image when the device is unknown or has no version for it; 0 otherwise.
     */
    public static int checkVersion(ImageSegment segment, OtaDeviceInfo deviceInfo) {
        // Image ids other than patch and app carry no device version to compare with, so they are
        // always sent.
        if (deviceInfo == null || (segment.imageId != PATCH_IMAGE && segment.imageId != APP_IMAGE)) {
            return 1;
        }
        int current = segment.imageId == PATCH_IMAGE ? deviceInfo.patchVersion : deviceInfo.appVersion;
        // Unsigned, so versions with the top bit set still count as large. 1189 << 12 beats 1188
        // << 12 and gives 1; an equal version gives 0.
        return Integer.compareUnsigned(segment.imageVersion, current) > 0 ? 1 : 0;
    }

    /**
     * The segment at offset of an asset, or null when none starts there. With bankCheck a
     * segment built for another IC type than icType is refused with 4101.
     */
    public static ImageSegment loadAssetSegment(Context context, int icType, String path, long offset, boolean bankCheck) throws IOException, ImageException {
        return matchIcType(parseSegment(readAsset(context, path, offset, -1), 0), icType, bankCheck);
    }

    /** As loadAssetSegment, for a file path. */
    public static ImageSegment loadFileSegment(int icType, String path, long offset, boolean bankCheck) throws IOException, ImageException {
        return matchIcType(parseSegment(readFile(path, offset, -1), 0), icType, bankCheck);
    }

    private static ImageSegment matchIcType(ImageSegment segment, int icType, boolean bankCheck) throws ImageException {
        // A missing segment passes through as null. Without bankCheck any IC type is accepted.
        if (segment != null && bankCheck && segment.icType != icType) {
            throw new ImageException("ic conflict", 4101);
        }
        return segment;
    }

    /** Checks the path (4098) and its suffix (4099) and starts an ImageInfo for it. */
    public static ImageInfo createImageInfo(String filePath, String suffix) throws ImageException {
        // The path is checked before the suffix, so an empty path gives 4098, not 4099.
        if (TextUtils.isEmpty(filePath)) {
            throw new ImageException("invalid path", 4098);
        }
        String ext = AppLog.getFileSuffix(filePath);
        // The suffix match ignores case: "IMG.BIN" passes for "bin".
        if (ext == null || !ext.equalsIgnoreCase(suffix)) {
            AppLog.logW("the file suffix is not right, suffix=" + ext);
            throw new ImageException("invalid suffix", 4099);
        }
        ImageInfo imageInfo = new ImageInfo();
        imageInfo.filePath = filePath;
        imageInfo.version = VersionFormatter.format(filePath);
        return imageInfo;
    }

    public static boolean isIcTypeMatched(ImageInfo imageInfo, OtaDeviceInfo deviceInfo) {
        return imageInfo.icType == deviceInfo.icType;
    }

    /** The segment at offset of data, or null when none starts there. */
    public static ImageSegment parseSegment(byte[] data, int offset) throws IOException {
        if (!isSegment(data, offset)) {
            return null;
        }
        // u32 reads a size of 2^31 or more as negative, which the check below refuses.
        int size = u32(data, offset + 12);
        int start = offset + SEGMENT_HEADER;
        // Compared against the room left, not start + size, so a large size cannot overflow past
        // the check.
        if (size < 0 || size > data.length - start) {
            throw new EOFException("segment incomplete");
        }
        // The payload is copied out, so the segment stays valid after the file's bytes are
        // released.
        return new ImageSegment(data[offset + 4] & 0xFF, u16(data, offset + 6), u32(data, offset + 8),
                Arrays.copyOfRange(data, start, start + size));
    }

    public static boolean isSegment(byte[] data, int offset) {
        // The magic is checked first; it also covers a null array and a negative offset.
        return hasMagic(data, offset, SEGMENT_MAGIC) && data.length - offset >= SEGMENT_HEADER;
    }

    public static boolean hasMagic(byte[] data, int offset, byte[] magic) {
        // Returns false, not an exception, for null data or an offset at or past the end.
        return data != null && offset >= 0 && data.length - offset >= magic.length
                && Arrays.equals(Arrays.copyOfRange(data, offset, offset + magic.length), magic);
    }

    public static int u16(byte[] data, int offset) {
        // Little-endian: bytes 0x00 0x03 give 0x300.
        return (data[offset] & 0xFF) | (data[offset + 1] & 0xFF) << 8;
    }

    public static int u32(byte[] data, int offset) {
        // Bytes 4-7 make the top half, so the result is negative when the last byte is 0x80 or
        // more.
        return u16(data, offset) | u16(data, offset + 2) << 16;
    }

    /** length bytes of the stream from offset, or all that is left for a negative length. */
    public static byte[] read(InputStream in, long offset, long length) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // A negative length reads to the end of the stream. offset + length is the first byte not
        // wanted.
        long end = length < 0 ? Long.MAX_VALUE : offset + length;
        long position = 0;
        // Stops at end-of-stream or once end is reached. Each read is capped so no byte past end
        // is taken.
        for (int n; position < end && (n = in.read(buffer, 0, (int) Math.min(buffer.length, end - position))) > 0; position += n) {
            // Bytes before offset are read and dropped, since the stream is not skipped. For
            // offset 10 and length 5, the first read takes 15 bytes and keeps bytes 10-14.
            long from = Math.max(position, offset);
            if (from < position + n) {
                out.write(buffer, (int) (from - position), (int) (position + n - from));
            }
        }
        return out.toByteArray();
    }

    public static byte[] readAsset(Context context, String path, long offset, long length) throws IOException {
        try (InputStream in = context.getAssets().open(path)) {
            return read(in, offset, length);
        }
    }

    public static byte[] readFile(String path, long offset, long length) throws IOException {
        try (InputStream in = new FileInputStream(path)) {
            return read(in, offset, length);
        }
    }
}
