package app.core.support.helper;

/**
 * The SDK helper singleton that the App creates at start.
 */
public class SdkHelper {
    private static volatile SdkHelper instance;

    /**
     * Null until setInstance; volatile, so every thread sees the set instance.
     */
    public static SdkHelper getInstance() {
        return instance;
    }

    public static void setInstance(SdkHelper sdkHelper) {
        instance = sdkHelper;
    }
}
