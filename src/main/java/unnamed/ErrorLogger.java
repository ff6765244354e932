package unnamed;

import android.util.Log;

/** Logs a caught error (tag, error, message) to the system log. */
public final class ErrorLogger {
    private ErrorLogger() {
    }

    public static void log(String tag, Throwable error, String message) {
        Log.w(tag, message, error);
    }

    public static void log(String tag, String message) {
        Log.w(tag, message);
    }
}
