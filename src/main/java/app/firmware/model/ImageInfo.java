package app.firmware.model;

import java.util.List;
import java.util.Locale;

import app.firmware.loader.entry.ImageEntry;
import app.firmware.loader.segment.ImageSegment;

/**
 * What ImageLoader read from one image file: every opened segment, the ones to send
 * (validSegments, with selectedEntries index-aligned for a packed image file) and the file's shape.
 */
public class ImageInfo {
    public String filePath;
    /** The version written in the file name, e.g. 0.0.1188.0. */
    public String version;
    public int icType;
    public boolean isPackFile;
    /** 0 unknown, 1 single segment, 2 packed image file, 4 combined pack. */
    public int fileType;
    /** Bit 0: images for bank 0 (bit numbers below 16), bit 1: for bank 1. */
    public int otaModeFlag;
    /** Version of a single segment. */
    public int imageVersion;
    public List<ImageEntry> entries;
    /**
     * Every segment that opened, including those rejected by the version check.
     */
    public List<ImageSegment> segments;
    public List<ImageSegment> validSegments;
    /**
     * Index-aligned with validSegments for a packed image file; empty for a single segment.
     */
    public List<ImageEntry> selectedEntries;
    /**
     * The loader sets this false, with status 1, when the file's shape was not the one asked for.
     */
    public boolean supported = true;
    /** 0 ok, 1 not supported. */
    public int status;

    @Override
    public String toString() {
        // The lists stay null until a load fills them, so they count as 0 here.
        return String.format(Locale.US, "ImageInfo{%s, version=%s, icType=0x%02X, pack=%b, fileType=%d, otaModeFlag=%d, segments=%d, valid=%d, status=%d}",
                filePath, version, icType, isPackFile, fileType, otaModeFlag,
                segments == null ? 0 : segments.size(), validSegments == null ? 0 : validSegments.size(), status);
    }
}
