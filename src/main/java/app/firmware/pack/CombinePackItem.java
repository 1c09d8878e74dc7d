package app.firmware.pack;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import app.core.AppLog;
import app.firmware.base.ImageHelper;

/**
 * One bud's image inside a combined pack: offset and length of its bytes in the pack.
 */
public class CombinePackItem {
    public final String path;
    public final int budRole;
    public final long offset;
    private final long length;

    public CombinePackItem(String path, int budRole, long offset, long length) {
        this.path = path;
        this.budRole = budRole;
        this.offset = offset;
        this.length = length;
    }

    public long getLength() {
        return length;
    }

    /** The item's bytes in the asset at path, or null when they cannot be read. */
    public InputStream openStream(Context context) {
        try {
            return new ByteArrayInputStream(ImageHelper.readAsset(context, path, offset, length));
        } catch (IOException e) {
            AppLog.logE(e.toString());
            return null;
        }
    }

    @Override
    public String toString() {
        return String.format(Locale.US, "CombinePackItem{budRole=%d, offset=%d, length=%d}", budRole, offset, length);
    }
}
