package app.sdk.kit.base.bluetooth.scanner;

import android.os.ParcelUuid;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The advertised service UUIDs and local name read from a raw scan record.
 */
public class ParsedScanRecord {
    /**
     * Low half of the Bluetooth base UUID 00000000-0000-1000-8000-00805F9B34FB; 16- and 32-bit
     * UUIDs fill its top 32 bits.
     */
    private static final long BASE_UUID_LSB = 0x800000805F9B34FBL;

    /**
     * Null when the record lists no service UUIDs.
     */
    public List<ParcelUuid> serviceUuids;
    public String localName;

    /**
     * Reads the record's length-type-data fields; null for a null record or one whose field runs
     * past its end.
     */
    public static ParsedScanRecord parse(byte[] scanRecord) {
        if (scanRecord == null) {
            return null;
        }
        ParsedScanRecord record = new ParsedScanRecord();
        int pos = 0;
        while (pos < scanRecord.length) {
            // The length counts the type byte plus the data. In 03 03 12 18, length 3 covers type
            // 03 and the data 12 18.
            int length = scanRecord[pos++] & 0xff;
            // A zero length ends the fields, and any bytes after it are ignored.
            if (length == 0) {
                break;
            }
            // A field must fit entirely inside the record.
            if (pos + length > scanRecord.length) {
                return null;
            }
            // start skips the type byte. In the example, pos is 1, start is 2 and end is 4.
            int start = pos + 1;
            int end = pos + length;
            switch (scanRecord[pos]) {
                case 0x02: // incomplete and complete lists of 16-bit UUIDs
                case 0x03:
                    record.addUuids(scanRecord, start, end, 2);
                    break;
                case 0x04: // 32-bit
                case 0x05:
                    record.addUuids(scanRecord, start, end, 4);
                    break;
                case 0x06: // 128-bit
                case 0x07:
                    record.addUuids(scanRecord, start, end, 16);
                    break;
                case 0x08: // shortened and complete local name
                case 0x09:
                    // Decoded as UTF-8. A later name field replaces an earlier one.
                    record.localName = new String(scanRecord, start, end - start, StandardCharsets.UTF_8);
                    break;
                default:
                    break;
            }
            // Moves to the next length byte.
            pos = end;
        }
        return record;
    }

    private void addUuids(byte[] data, int start, int end, int size) {
        // Created on the first UUID field, so a field too short for one UUID leaves an empty list
        // rather than null.
        if (serviceUuids == null) {
            serviceUuids = new ArrayList<>();
        }
        // Trailing bytes shorter than one UUID are ignored.
        for (int i = start; i + size <= end; i += size) {
            UUID uuid;
            if (size == 16) {
                // A 128-bit UUID is sent least significant byte first, so its second 8 bytes hold
                // the high half.
                uuid = new UUID(littleEndian(data, i + 8, 8), littleEndian(data, i, 8));
            } else {
                // 12 18 reads as 0x1812 and gives 00001812-0000-1000-8000-00805f9b34fb.
                uuid = new UUID((littleEndian(data, i, size) << 32) | 0x1000L, BASE_UUID_LSB);
            }
            serviceUuids.add(new ParcelUuid(uuid));
        }
    }

    /**
     * Bytes are read from last to first, so data[offset] ends up as the lowest byte.
     */
    private static long littleEndian(byte[] data, int offset, int size) {
        long value = 0;
        for (int i = size - 1; i >= 0; i--) {
            value = (value << 8) | (data[offset + i] & 0xff);
        }
        return value;
    }
}
