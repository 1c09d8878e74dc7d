package app.firmware.exception;

/**
 * A firmware image that cannot be loaded. errorCode: 4097 invalid context or read failure,
 * 4098 invalid path, 4099 invalid suffix, 4101 IC type conflict, 4103 combined pack without an
 * item for this device, 4104 no image newer than the device's.
 */
public class ImageException extends Exception {
    /**
     * Public and final, so a catcher can branch on the cause without reading the message.
     */
    public final int errorCode;

    public ImageException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }
}
