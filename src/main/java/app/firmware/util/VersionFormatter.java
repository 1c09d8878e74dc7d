package app.firmware.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Firmware versions as text, like 0.0.1188.0.
 */
public class VersionFormatter {
    private static final Pattern VERSION = Pattern.compile("\\d+\\.\\d+\\.\\d+\\.\\d+");

    /** The version written in a file name, or null when it has none. */
    public static String format(String filePath) {
        Matcher matcher = filePath == null ? null : VERSION.matcher(filePath);
        // Only the first match counts, so a path holding two versions gives the earlier one.
        return matcher != null && matcher.find() ? matcher.group() : null;
    }

    /**
     * zeroFields leading "0." fields, then the build number above the low revisionNibbles hex
     * digits of version and the revision in them: format(2, 1188 << 12, 3) is 0.0.1188.0.
     */
    public static String format(int zeroFields, int version, int revisionNibbles) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < zeroFields; i++) {
            builder.append("0.");
        }
        // The shift is 4 bits per hex digit: format(2, (1188 << 12) | 5, 3) shifts by 12 and gives
        // 0.0.1188.5.
        int shift = 4 * revisionNibbles;
        // The unsigned shift keeps the build number from going negative when the top bit of
        // version is set.
        return builder.append(version >>> shift).append('.').append(version & ((1 << shift) - 1)).toString();
    }
}
