package unnamed;

import android.util.Log;

/**
 * Logger of the content modules (content pages, content SDK setup, content requests).
 * Debug and info lines show only when debug logging is on ({@link #setDebug}); errors always show.
 */
public final class LogUtil {
    private static final String TAG = LogUtil.class.getSimpleName();
    private static volatile boolean debug = false;

    private LogUtil() {
    }

    public static void setDebug(boolean enabled) {
        debug = enabled;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static boolean isDebugEnabled() {
        return debug;
    }

    public static void logDebug(String message) {
        logDebugWithTag(TAG, message);
    }

    public static void logDebugWithTag(String tag, String message) {
        if (debug) {
            Log.d(tag, String.valueOf(message));
        }
    }

    public static void logInfo(String message) {
        logInfoWithTag(TAG, message);
    }

    public static void logInfoWithTag(String tag, String message) {
        if (debug) {
            Log.i(tag, String.valueOf(message));
        }
    }

    public static void warn(String message) {
        Log.w(TAG, String.valueOf(message));
    }

    public static void error(String message) {
        logErrorWithTag(TAG, message);
    }

    public static void logErrorMessage(String message) {
        logErrorWithTag(TAG, message);
    }

    public static void logErrorWithTag(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    /** An error the module can't recover from (a feature whose SDK is not in the app). */
    public static void logErrorAndReport(String message) {
        Log.e(TAG, String.valueOf(message), new IllegalStateException(message));
    }

    public static void logError(Throwable error) {
        Log.e(TAG, String.valueOf(error), error);
    }

    public static void logException(String tag, Throwable e) {
        Log.e(tag, String.valueOf(e), e);
    }

    public static void reportException(Throwable e) {
        logException(TAG, e);
    }
}
