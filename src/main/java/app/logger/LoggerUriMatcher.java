/*
 * Shared matcher that turns logger provider Uris into integer codes for five shapes: the session
 * collection, one session by numeric id, that session's log, a session by text key and number, and
 * that session's log; any other Uri gives NO_MATCH.
 */
package app.logger;

import android.content.UriMatcher;

public class LoggerUriMatcher
{
    public static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        // All sessions: a new session is inserted here.
        uriMatcher.addURI("com.realsil.realteksdk.logger",
                          "session",
                          104);

        // Session
        uriMatcher.addURI("com.realsil.realteksdk.logger",
                          "session/#",
                          100);

        uriMatcher.addURI("com.realsil.realteksdk.logger",
                          "session/#/log",
                          101);

        // In these patterns, * accepts one path segment of any text and # accepts one segment of
        // digits only.
        uriMatcher.addURI("com.realsil.realteksdk.logger",
                          "session/key/*/#",
                          102);

        uriMatcher.addURI("com.realsil.realteksdk.logger",
                          "session/key/*/#/log",
                          103);
    }
}
