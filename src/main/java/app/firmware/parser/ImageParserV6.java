package app.firmware.parser;

/**
 * OTA version 6 and later: image files have the same layout as for version 5.
 */
public class ImageParserV6 extends ImageParserV5 {
}
