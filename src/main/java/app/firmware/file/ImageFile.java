package app.firmware.file;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.core.AppLog;
import app.firmware.base.ImageHelper;
import app.firmware.loader.entry.ImageEntry;

/**
 * A packed image file: an IC type and a table of entries, each pointing at a segment (layout:
 * ImageHelper). The open methods return null for data that is not a packed image file.
 */
public class ImageFile {
    public final String path;
    public final int icType;
    public final List<ImageEntry> entries = new ArrayList<>();
    /** The file's bytes, null once closed. */
    public byte[] data;

    private ImageFile(String path, byte[] data) {
        this.path = path;
        this.data = data;
        // The IC type of the packed file itself. Entries may carry their own from their segments.
        this.icType = data[4] & 0xFF;
        int count = data[5] & 0xFF;
        for (int i = 0; i < count; i++) {
            int row = ImageHelper.PACK_HEADER + i * ImageHelper.PACK_ROW;
            int offset = ImageHelper.u32(data, row + 4);
            // A row whose offset is outside the data or not at a segment keeps the file's IC type
            // and version 0.
            boolean segment = ImageHelper.isSegment(data, offset);
            entries.add(new ImageEntry(this, data[row] & 0xFF, ImageHelper.u16(data, row + 2),
                    segment ? data[offset + 4] & 0xFF : icType, segment ? ImageHelper.u32(data, offset + 8) : 0, offset));
        }
    }

    private static ImageFile parse(String path, byte[] data) {
        // The whole entry table must fit before any row is read. For example, 3 entries need 8 + 3
        // * 8 = 32 bytes.
        if (!ImageHelper.hasMagic(data, 0, ImageHelper.PACK_MAGIC)
                || data.length < ImageHelper.PACK_HEADER + (data[5] & 0xFF) * ImageHelper.PACK_ROW) {
            return null;
        }
        return new ImageFile(path, data);
    }

    /** Reads the stream from offset to its end and closes it. */
    public static ImageFile openStream(Context context, String path, InputStream in, long offset) {
        if (in == null) {
            return null;
        }
        // The caller's stream is always closed here, even when reading fails.
        try (InputStream stream = in) {
            return parse(path, ImageHelper.read(stream, offset, -1));
        } catch (IOException e) {
            AppLog.logE(e.toString());
            return null;
        }
    }

    public static ImageFile open(String path) {
        return openRange(path, 0L, -1L);
    }

    /** The image file in length bytes of the file at path from offset (to the end for -1). */
    public static ImageFile openRange(String path, long offset, long length) {
        try {
            // A read failure is logged and gives null, as non-packed data does. Callers cannot
            // tell the two apart.
            return parse(path, ImageHelper.readFile(path, offset, length));
        } catch (IOException e) {
            AppLog.logE(e.toString());
            return null;
        }
    }

    public ImageEntry getEntry(int bitNumber) {
        for (ImageEntry entry : entries) {
            // With duplicate bit numbers, the first row wins.
            if (entry.bitNumber == bitNumber) {
                return entry;
            }
        }
        return null;
    }

    public void close() throws IOException {
        // Entries keep a reference to this file, so after close their openSegment returns null.
        data = null;
    }

    @Override
    public String toString() {
        return String.format(Locale.US, "ImageFile{%s, icType=0x%02X, entries=%d}", path, icType, entries.size());
    }
}
