/*
 * Reads the item table at the start of a combined pack into CombinePackItems and finds the item
 * for a bud role. create reads the file's head once, from an asset or a file, checks it and builds
 * the items in table order. getItem then walks those items.
 */
package app.firmware.pack;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.firmware.base.ImageHelper;
import app.firmware.loader.LoadParams;

/**
 * The item table of a combined pack (layout: ImageHelper).
 */
public class MultiPackManager {
    public final List<CombinePackItem> items = new ArrayList<>();

    /** The combined pack named by loadParams, or null when the file is something else or unreadable. */
    public static MultiPackManager create(LoadParams loadParams) {
        // The row count at byte 4 is a single unsigned byte, so at most 255 rows follow the
        // header, and reading this far covers any table.
        int tableEnd = ImageHelper.COMBINED_HEADER + 255 * ImageHelper.COMBINED_ROW;
        byte[] head;
        try {
            head = loadParams.fileLocation == 0x01
                    ? ImageHelper.readAsset(loadParams.context, loadParams.filePath, 0L, tableEnd)
                    : ImageHelper.readFile(loadParams.filePath, 0L, tableEnd);
        } catch (IOException e) {
            return null;
        }
        // A head without the combined magic, or one too short for the rows its count declares, is
        // not a combined pack. For example, a count of 3 needs COMBINED_HEADER + 3 * COMBINED_ROW
        // bytes.
        if (!ImageHelper.hasMagic(head, 0, ImageHelper.COMBINED_MAGIC)
                || head.length < ImageHelper.COMBINED_HEADER + (head[4] & 0xFF) * ImageHelper.COMBINED_ROW) {
            return null;
        }
        MultiPackManager manager = new MultiPackManager();
        for (int i = 0; i < (head[4] & 0xFF); i++) {
            int row = ImageHelper.COMBINED_HEADER + i * ImageHelper.COMBINED_ROW;
            // In each row, the bud role is the first byte, and the offset and length are 32-bit
            // values at +4 and +8. They are masked so values above 0x7FFFFFFF stay positive longs.
            manager.items.add(new CombinePackItem(loadParams.filePath, head[row] & 0xFF,
                    ImageHelper.u32(head, row + 4) & 0xFFFFFFFFL, ImageHelper.u32(head, row + 8) & 0xFFFFFFFFL));
        }
        return manager;
    }

    /** The item for a bud role, or null. */
    public CombinePackItem getItem(int budRole) {
        // Returns the first item in table order with this role, so a later row with the same role
        // is never reached.
        for (CombinePackItem item : items) {
            if (item.budRole == budRole) {
                return item;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return String.format(Locale.US, "MultiPackManager{items=%s}", items);
    }
}
