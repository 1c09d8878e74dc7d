package app.sdk.kit.base.logger;

/**
 * A logger that LoggerHolder hands out; its callers only hold it.
 */
public interface Logger
{
}
