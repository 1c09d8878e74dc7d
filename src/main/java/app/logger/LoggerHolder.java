/*
 * Process-wide slot for a Logger; volatile makes a write visible to other threads.
 */
package app.logger;

import app.sdk.kit.base.logger.Logger;

public class LoggerHolder
{
    public static volatile Logger logger;
}
