/*
 * Logs only when the debug flag is set: debug, info and warn go to CallbackRegistry, and error
 * goes to Log.e under TAG.
 */
package unnamed;

import android.util.Log;

/**
 * 调试日志工具
 */
public class DebugLog {

    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Read once at class initialization, so later changes to DebugConfig do not affect these
     * methods.
     */
    public static final boolean debugEnabled = DebugConfig.isDebug();

    public static void debug(String message) {
        if (debugEnabled) {
            CallbackRegistry.debug(message);
        }
    }

    public static void info(String message) {
        if (debugEnabled) {
            CallbackRegistry.info(message);
        }
    }

    public static void warn(String message) {
        if (debugEnabled) {
            CallbackRegistry.warn(message);
        }
    }

    public static void error(String message) {
        if (debugEnabled) {
            Log.e(TAG, message);
        }
    }
}
