/*
 * Static logging helpers that write to the Android log only while a shared debug flag is on. Each
 * tag is built from a default or prefixed tag plus the calling code's file name and line. The
 * one-argument methods pass a tag from StringDecoder.decode to the tagged variants. The tagged
 * variants that produce output check isDebugEnabled, call buildLogTag (which walks the stack
 * through findCallerElement), then call Log.e or Log.d. Two error variants also show the message
 * as a toast when the flag is on, and nothing appears until setDebugEnabled(true) is called.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ContentLauncher {

    /**
     * Shared by every call and starts false, so no Log output, stack trace or toast appears until
     * setDebugEnabled(true) runs.
     */
    private static boolean debugEnabled = false;

    /**
     * Always throws, so the class is never instantiated and is used only through its static
     * methods; the message begins with the simple class name.
     */
    private ContentLauncher() {
        super();
        if (true) {
            throw new RuntimeException(ContentLauncher.class.getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void logError(Throwable paramThrowable) {
        // Each method except the constructor wraps its body in this start time and the elapsed
        // check below, which prints the elapsed milliseconds only when they exceed the fixed
        // constant.
        long startTime = System.currentTimeMillis();
        // Uses a fixed tag; whether anything is written is decided by the debug check inside
        // logException.
        logException(StringDecoder.decode(new byte[]{}, new byte[]{}), paramThrowable);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204015312L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportException(Throwable paramThrowable) {
        long startTime = System.currentTimeMillis();
        reportExceptionWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}), paramThrowable);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204015312L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void logErrorAndReport(String paramString) {
        long startTime = System.currentTimeMillis();
        if (isDebugEnabled()) {
            // The toast comes before logging and only in debug mode; logErrorWithTag checks the
            // flag again, so with debug off this method shows and logs nothing.
            ToastUtils2.showText(SdkCore.getAppContext(), paramString);
        }
        // Uses a fixed tag, unlike logErrorWithTagAndMessage, which passes the caller's tag
        // through.
        logErrorWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}), paramString);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204015312L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void logErrorMessage(String paramString) {
        long startTime = System.currentTimeMillis();
        // Same path as logErrorAndReport but without the toast.
        logErrorWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}), paramString);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204015312L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void logInfo(String paramString) {
        long startTime = System.currentTimeMillis();
        logInfoWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}), paramString);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204015312L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Returns the first stack frame after this class's own frames, i.e. the caller of the logger.
    @Nullable
    private static StackTraceElement findCallerElement() {
        long startTime = System.currentTimeMillis();
        // getStackTrace lists frames innermost first, beginning with the getStackTrace frame
        // itself, so that Thread frame is passed over while bool is still false.
        StackTraceElement[] arrayOfStackTraceElement = Thread.currentThread().getStackTrace();
        String str = ContentLauncher.class.getName();
        int i = arrayOfStackTraceElement.length;
        boolean bool = false;
        // Example: for frames getStackTrace, findCallerElement, buildLogTag, logErrorWithTag,
        // logErrorMessage, Foo.bar, the first is skipped, the next four set bool, and Foo.bar is
        // returned. Any frame of this class sets the flag, so a chain of several helpers is
        // skipped as a whole.
        for (int j = 0; j < i; j++) {
            StackTraceElement localStackTraceElement = arrayOfStackTraceElement[j];
            if (localStackTraceElement.getClassName().equals(str)) {
                bool = true;
                continue;
            }
            if (bool) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716204015312L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return localStackTraceElement;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204015312L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Reached when no frame follows this class's frames; buildLogTag then leaves the tag
        // without a location.
        return null;
    }

    public static void logDebug(String paramString) {
        long startTime = System.currentTimeMillis();
        logDebugWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}), paramString);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204015312L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void logInfoWithTag(String paramString1, String paramString2) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204015312L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void logException(String paramString, Throwable paramThrowable) {
        long startTime = System.currentTimeMillis();
        // Returns before touching the throwable, so nothing is logged or printed when debug is
        // off.
        if (!isDebugEnabled()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204015312L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // A null or empty message falls back to printStackTrace on standard error without building
        // a tag; otherwise only the message, not the stack trace, goes to Log.e.
        if (TextUtils.isEmpty(paramThrowable.getMessage())) {
            paramThrowable.printStackTrace();
        } else {
            paramString = buildLogTag(paramString);
            Log.e(paramString, paramThrowable.getMessage());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204015312L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void setDebugEnabled(boolean paramBoolean) {
        long startTime = System.currentTimeMillis();
        // The field is static, so this holds for every later call in the process.
        debugEnabled = paramBoolean;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204015312L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void logErrorWithTag(String paramString1, String paramString2) {
        long startTime = System.currentTimeMillis();
        if (!isDebugEnabled()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204015312L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The caller's location is appended to the tag, so the same message from two call sites
        // shows two different tags.
        String str = buildLogTag(paramString1);
        Log.e(str, paramString2);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204015312L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportExceptionWithTag(String paramString, Throwable paramThrowable) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204015312L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static boolean isDebugEnabled() {
        long startTime = System.currentTimeMillis();
        boolean enabled = debugEnabled;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204015312L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return enabled;
    }

    public static void logDebugWithTag(String paramString1, String paramString2) {
        long startTime = System.currentTimeMillis();
        if (!isDebugEnabled()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204015312L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        String str = buildLogTag(paramString1);
        // Debug level, with the same tag rules as logErrorWithTag.
        Log.d(str, paramString2);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204015312L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void logNoticeWithTag(String paramString1, String paramString2) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204015312L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Prefixes the tag if needed and appends the caller's file name and line number.
    @NonNull
    private static String buildLogTag(@Nullable String paramString) {
        long startTime = System.currentTimeMillis();
        // Null and empty tags both get the default tag, which still receives the location suffix
        // below.
        if ((paramString == null) || (paramString.length() == 0)) {
            paramString = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (!paramString.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // Two StringDecoder.decode results are placed in front of the caller's tag.
            paramString = StringDecoder.decode(new byte[]{}, new byte[]{}).concat(StringDecoder.decode(new byte[]{}, new byte[]{})).concat(paramString);
        }
        // Called from here, so the frames of buildLogTag and of the public method above it count
        // as this class's frames and are skipped.
        StackTraceElement localStackTraceElement = findCallerElement();
        if (localStackTraceElement != null) {
            paramString = paramString.concat(StringDecoder.decode(new byte[]{}, new byte[]{})).concat(localStackTraceElement.getFileName()).concat(StringDecoder.decode(new byte[]{}, new byte[]{})).concat(String.valueOf(localStackTraceElement.getLineNumber())).concat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204015312L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return paramString;
    }

    public static void logErrorWithTagAndMessage(String paramString1, String paramString2) {
        long startTime = System.currentTimeMillis();
        if (isDebugEnabled()) {
            // Same toast-then-log order as logErrorAndReport, but the caller's tag reaches
            // logErrorWithTag unchanged.
            ToastUtils2.showText(SdkCore.getAppContext(), paramString2);
        }
        logErrorWithTag(paramString1, paramString2);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204015312L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void logWarning(String paramString) {
        long startTime = System.currentTimeMillis();
        logNoticeWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}), paramString);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204015312L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
