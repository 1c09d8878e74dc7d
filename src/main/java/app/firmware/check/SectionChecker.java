package app.firmware.check;

import app.firmware.loader.segment.ImageSegment;
import app.firmware.model.OtaDeviceInfo;

/**
 * Whether an image fits the device's image section.
 */
public class SectionChecker {
    /** 1 when the segment filed under bitNumber fits; every section of the device has the same size. */
    public static int checkSection(int bitNumber, ImageSegment segment, OtaDeviceInfo deviceInfo) {
        // bitNumber plays no part; the same section size applies to every bit.
        return checkSingleSection(segment, deviceInfo);
    }

    /** 1 when the payload fits the device's section size, or the device reports none. */
    public static int checkSingleSection(ImageSegment segment, OtaDeviceInfo deviceInfo) {
        // A section size of 0 means the device reported none, so any payload fits. A payload
        // exactly the section size fits.
        return deviceInfo == null || deviceInfo.sectionSize == 0 || segment.payloadSize <= deviceInfo.sectionSize ? 1 : 0;
    }
}
