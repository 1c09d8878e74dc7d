package app.firmware.loader.segment;

/**
 * One image to send to the device: its header fields and its payload (layout: ImageHelper).
 */
public class ImageSegment {
    public final int icType;
    /** 0x200 patch, 0x300 app. */
    public final int imageId;
    public final int imageVersion;
    /** The bytes the device is sent. */
    public final byte[] payload;
    public final int payloadSize;

    public ImageSegment(int icType, int imageId, int imageVersion, byte[] payload) {
        this.icType = icType;
        this.imageId = imageId;
        this.imageVersion = imageVersion;
        // The array is kept as given, not copied; payloadSize is fixed here, and a null payload
        // throws.
        this.payload = payload;
        this.payloadSize = payload.length;
    }
}
