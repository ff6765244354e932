/*
 * Thin wrapper over android.util.Log that builds its own tags and filters each log-writing method
 * through a shared LevelGate. Each such method asks config whether its level is allowed and only
 * then calls the matching Log method; when an object is passed, the tag is prefixed with its class
 * name and the caller's method name.
 */
package unnamed;

import android.util.Log;

public final class LogUtils {
    public static final String tag = IIi1Ill.li1llI1ll(new byte[]{},
            new byte[]{});
    /**
     * Created in the static block, so it exists before any logging method runs.
     */
    private static LevelGate config;

    public
    static final
    String getStackTraceString(Throwable throwable) {
        return Log.getStackTraceString(throwable);
    }


    /**
     * These values equal the android.util.Log priority constants, which is why logAtLevel can pass
     * a level straight to Log.println.
     */
    public final static int
    levelAssert = 7;
    public final static int
    levelDebug = 3;
    public final static int
    levelError = 6;
    public final static int
    levelInfo = 4;
    public final static int
    levelVerbose = 2;
    public final static int
    levelWarn = 5;
    static {
        config = new LevelGate();
    }

    /**
     * Tag layout: a fixed prefix, then for a non-null obj its class name and the calling method's
     * name with separators, then tagName; a null obj skips the stack walk.
     */
    private static final String buildTag(String tagName, Object obj) {
        String result = IIi1Ill.li1llI1ll(new byte[]{},
                new byte[]{});
        try {
            if (obj != null) {
                result += obj.getClass().getName() + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{});
                // index 2 is the code that called the logging method
                result += new Exception().getStackTrace()[2].getMethodName() + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{});
            }
            return result + tagName;
        } catch (Exception e) {
            // keep whatever part of the tag was built
        }
        // Reached only after a failure, so the returned tag then does not end with tagName.
        return result;
    }

    final public static boolean isLogEnabled(){
        return config.isEnabled();
    }
    final public static boolean isConfigEnabled(){
        // Forwards isRestricted, not isEnabled; the two checks are separate.
        return config.isRestricted();
    }

    /**
     * obj only shapes the tag; it is not part of the logged message.
     */
    public static final void logDebugWithObject(String tagName, String message, Object obj) {
        if (config.isAllowed(levelDebug))
            Log.d(buildTag(tagName, obj), message);
    }

    /**
     * buildTag gets null here, so the throwable only adds its trace to the output and does not
     * change the tag.
     */
    public static final void logInfoWithThrowable(String tagName, String message, Throwable obj) {
        if (config.isAllowed(levelInfo))
            Log.i(buildTag(tagName, null), message, obj);
    }

    public static final void logInfo(String tagName, String message, Object obj) {
        if (config.isAllowed(levelInfo))
            Log.i(buildTag(tagName, obj), message);
    }

    public static final void logDebug(String tagName, String message) {
        if (config.isAllowed(levelDebug))
            Log.d(buildTag(tagName, null), message);
    }

    public static final void logErrorWithThrowable(String tagName, String message, Throwable throwable) {
        if (config.isAllowed(levelError))
            Log.e(buildTag(tagName, null), message, throwable);
    }
    public static final void logWarn(String tagName, String message, Throwable throwable) {
        if (config.isAllowed(levelWarn))
            Log.w(buildTag(tagName, null), message, throwable);
    }

    public static final void logVerbose(String tagName, String message, Object obj) {
        if (config.isAllowed(levelVerbose))
            Log.v(buildTag(tagName, obj), message);
    }

    public static final void logErrorWithObject(String tagName, String message, Object obj) {
        if (config.isAllowed(levelError))
            Log.e(buildTag(tagName, obj), message);
    }

    /**
     * Bypasses config and asks Log directly.
     */
    public static final boolean isLoggable(String tagName, int level) {
        return Log.isLoggable(tagName, level);
    }


    public static final void logDebugWithThrowable(String tagName, String message, Throwable throwable) {
        if (config.isAllowed(levelDebug))
            Log.d(buildTag(tagName, null), message, throwable);
    }

    /**
     * The third argument only feeds the tag; no stack trace is logged.
     */
    public static final void logWarnWithObject(String tagName, String message, Object throwable) {
        if (config.isAllowed(levelWarn))
            Log.w(buildTag(tagName, throwable), message);
    }

    public static final void logVerbose(String tagName, String message) {
        if (config.isAllowed(levelVerbose))
            Log.v(buildTag(tagName, null), message);
    }

    /**
     * Returns what Log.println returns, or -1 when config filters the level out.
     */
    public static final int logAtLevel(int level, String tagName, String message) {
        if (config.isAllowed(level))
            return Log.println(level, buildTag(tagName, null), message);
        return -1;
    }


    public final static void logError(String tagName, String message) {
        if (config.isAllowed(levelError))
            Log.e(buildTag(tagName, null), message);
    }

    public final static void logInfo(String tagName, String message) {
        if (config.isAllowed(levelInfo))
            Log.i(buildTag(tagName, null), message);
    }

    public static final void logVerboseWithThrowable(String tagName, String message, Throwable throwable) {
        if (config.isAllowed(levelVerbose))
            Log.v(buildTag(tagName, null), message, throwable);
    }

    public static final void logWarn(String tagName, String message) {
        if (config.isAllowed(levelWarn))
            Log.w(buildTag(tagName, null), message);
    }
}
