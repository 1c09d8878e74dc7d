package app.core;

/**
 * Logging set-up applied to AppLog at start: debug output, auto-clear of the log file, device
 * model and log level.
 */
public class RtkConfig {
    public boolean debugEnabled;
    public boolean autoClear;
    public String model;
    public int logLevel;

    /**
     * Starts from the values of base, or from the defaults when base is null.
     */
    public RtkConfig(RtkConfig base) {
        // With no base every field keeps its Java default: false, null and 0. A logLevel of 0 lies
        // below Log.VERBOSE, so no line is dropped for its level.
        if (base != null) {
            debugEnabled = base.debugEnabled;
            autoClear = base.autoClear;
            model = base.model;
            logLevel = base.logLevel;
        }
    }

    @Override
    public String toString() {
        return "RtkConfig{debugEnabled=" + debugEnabled + ", autoClear=" + autoClear
                + ", model=" + model + ", logLevel=" + logLevel + "}";
    }
}
