/*
 * Static wrapper around Android's Log that filters, tags and sometimes splits messages before they
 * reach logcat. The logging methods first ask isLoggable, which needs both the global enabled flag
 * and a tag match from LogFilter. Those that write directly then build the final tag with
 * withPrefix and drop null messages. The info, verbose and debug variants split long text into
 * fixed-size pieces, while the file-capable info and error variants can also append a line through
 * LogFileWriter. Each method also times itself with System.currentTimeMillis.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

@SuppressWarnings("unused")
public class LogHelper {
    /**
     * Longest piece passed to a single Log call by the chunking methods; each piece is cut with
     * substring at this many chars.
     */
    public static final int MAX_CHUNK_SIZE = 4000;
    /**
     * Loop bound for the chunked methods: because the loop runs while count <= this value, up to
     * MAX_CHUNK_COUNT + 1 full pieces are emitted before the remainder goes out in one final call.
     */
    public static final int MAX_CHUNK_COUNT = 4;
    /**
     * Prefix that withPrefix checks for, so a tag that already carries it is not prefixed a second
     * time.
     */
    private static final String TAG_PREFIX = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Master switch read by isLoggable; it starts false, so nothing is logged until
     * setEnabled(true) is called.
     */
    private static boolean enabled = false;

    /**
     * Logs at warning level in one call, with no chunking; a null message or a tag that fails
     * isLoggable produces no output.
     */
    public static void warn(String tag, String message) {
        // Start of the self-timing that each method repeats: the elapsed milliseconds are printed
        // to standard output with a decoded suffix only when they exceed the long constant below.
        long custStartTime = System.currentTimeMillis();
        if (isLoggable(tag)) {
            String fullTag = withPrefix(tag);
            // Null is dropped here rather than handed to Log.w; the early return still runs the
            // timing check first.
            if (message == null) {
                long custEndTime = System.currentTimeMillis();
                if (custEndTime - custStartTime > 1716204010064L) {
                    System.out.println((custEndTime - custStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            Log.w(fullTag, message);
        }

        long custEndTime = System.currentTimeMillis();
        if (custEndTime - custStartTime > 1716204010064L) {
            System.out.println((custEndTime - custStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shortcut for infoMaybeFile without the file write, so info output gets the same chunking.
     */
    public static void info(String tag, String message) {
        long custStartTime = System.currentTimeMillis();
        infoMaybeFile(tag, message, false);
        long custEndTime = System.currentTimeMillis();
        if (custEndTime - custStartTime > 1716204010064L) {
            System.out.println((custEndTime - custStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sets only the global switch; the per-tag filter that isLoggable also consults is left
     * untouched.
     */
    public static void setEnabled(boolean enable) {
        long custStartTime = System.currentTimeMillis();
        enabled = enable;
        long custEndTime = System.currentTimeMillis();
        if (custEndTime - custStartTime > 1716204010064L) {
            System.out.println((custEndTime - custStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Info-level logging with chunking and, when writeToFile is true, an extra line appended
     * through LogFileWriter after the logcat output.
     */
    public static void infoMaybeFile(String tag, String message, boolean writeToFile) {
        long custStartTime = System.currentTimeMillis();
        if (isLoggable(tag)) {
            String fullTag = withPrefix(tag);
            if (message == null) {
                long custEndTime = System.currentTimeMillis();
                if (custEndTime - custStartTime > 1716204010064L) {
                    System.out.println((custEndTime - custStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            // Long messages are emitted in fixed-size pieces, up to a limited number of pieces
            if (message.length() > MAX_CHUNK_SIZE) {
                // Example with a 25000-char message: five 4000-char pieces go out while count runs
                // 0 to 4, count reaches 5 and stops the loop, and the remaining 5000 chars are
                // logged in one call below, so the last piece can be longer than MAX_CHUNK_SIZE. A
                // 10000-char message gives 4000, 4000, then 2000.
                int count = 0;
                while (message.length() > MAX_CHUNK_SIZE && count <= MAX_CHUNK_COUNT) {
                    String substring = message.substring(0, MAX_CHUNK_SIZE);
                    Log.i(fullTag, substring);
                    message = message.substring(MAX_CHUNK_SIZE);
                    count++;
                }
            }
            // Runs after the loop and logs whatever is left; for a message of at most
            // MAX_CHUNK_SIZE chars this is the whole message.
            Log.i(fullTag, message);

            // The file line is written only after the logcat output and only for callers passing
            // true; info() passes false.
            if (writeToFile) {
                LogFileWriter.append(((LogConfig.Values) null).logFilePath, StringDecoder.decode(new byte[]{}, new byte[]{}) + fullTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + message + "\r\n");
            }
        }

        long custEndTime = System.currentTimeMillis();
        if (custEndTime - custStartTime > 1716204010064L) {
            System.out.println((custEndTime - custStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Debug-level logging that hands the throwable to Log.d along with the message; the message is
     * not chunked, and a null message suppresses the throwable too.
     */
    public static void debugWithThrowable(String tag, String message, Throwable tr) {
        long custStartTime = System.currentTimeMillis();
        if (isLoggable(tag)) {
            String fullTag = withPrefix(tag);
            if (message == null) {
                long custEndTime = System.currentTimeMillis();
                if (custEndTime - custStartTime > 1716204010064L) {
                    System.out.println((custEndTime - custStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            Log.d(fullTag, message, tr);
        }

        long custEndTime = System.currentTimeMillis();
        if (custEndTime - custStartTime > 1716204010064L) {
            System.out.println((custEndTime - custStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Emits five separate warn calls forming a banner, with the title appended to the third
     * decoded string; each line passes through isLoggable on its own.
     */
    public static void warnBlock(String tag, String title) {
        long custStartTime = System.currentTimeMillis();
        warn(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        warn(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        warn(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + title);
        warn(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        warn(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));

        long custEndTime = System.currentTimeMillis();
        if (custEndTime - custStartTime > 1716204010064L) {
            System.out.println((custEndTime - custStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Two-level gate: the global enabled flag must be true, and then LogFilter's singleton must
     * match the tag; when disabled, the filter is never consulted.
     */
    private static boolean isLoggable(String tag) {
        long custStartTime = System.currentTimeMillis();
        if (enabled) {
            boolean x = LogFilter.getInstance().matchesEnabledTag(tag);
            long custEndTime = System.currentTimeMillis();
            if (custEndTime - custStartTime > 1716204010064L) {
                System.out.println((custEndTime - custStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return x;
        }

        long custEndTime = System.currentTimeMillis();
        if (custEndTime - custStartTime > 1716204010064L) {
            System.out.println((custEndTime - custStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Same chunking as debugChunked but with a hard-coded loop bound of 8 instead of
     * MAX_CHUNK_COUNT, so up to nine 4000-char pieces precede the final remainder.
     */
    public static void debugLarge(String tag, String message) {
        long custStartTime = System.currentTimeMillis();
        if (isLoggable(tag)) {
            String fullTag = withPrefix(tag);
            if (message == null) {
                long custEndTime = System.currentTimeMillis();
                if (custEndTime - custStartTime > 1716204010064L) {
                    System.out.println((custEndTime - custStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            int chunkLength = MAX_CHUNK_SIZE;
            if (message.length() > chunkLength) {
                int count = 0;
                // Example: a 50000-char message gives nine 4000-char pieces while count runs 0 to
                // 8, then the last 14000 chars in one Log.d call.
                while (message.length() > chunkLength && count <= 8) {
                    String substring = message.substring(0, chunkLength);
                    Log.d(fullTag, substring);
                    message = message.substring(chunkLength);
                    count++;
                }
            }
            Log.d(fullTag, message);
        }

        long custEndTime = System.currentTimeMillis();
        if (custEndTime - custStartTime > 1716204010064L) {
            System.out.println((custEndTime - custStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Verbose-level twin of debugChunked: same MAX_CHUNK_SIZE pieces and MAX_CHUNK_COUNT bound,
     * sent through Log.v.
     */
    public static void verboseChunked(String tag, String message) {
        long custStartTime = System.currentTimeMillis();

        if (isLoggable(tag)) {
            String fullTag = withPrefix(tag);
            if (message == null) {
                long custEndTime = System.currentTimeMillis();
                if (custEndTime - custStartTime > 1716204010064L) {
                    System.out.println((custEndTime - custStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            if (message.length() > MAX_CHUNK_SIZE) {
                int count = 0;
                while (message.length() > MAX_CHUNK_SIZE && count <= MAX_CHUNK_COUNT) {
                    String substring = message.substring(0, MAX_CHUNK_SIZE);
                    Log.v(fullTag, substring);
                    message = message.substring(MAX_CHUNK_SIZE);
                    count++;
                }
            }
            Log.v(fullTag, message);
        }

        long custEndTime = System.currentTimeMillis();
        if (custEndTime - custStartTime > 1716204010064L) {
            System.out.println((custEndTime - custStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Debug-level chunked logging bounded by MAX_CHUNK_COUNT; debugLarge allows more pieces.
     */
    public static void debugChunked(String tag, String message) {
        long custStartTime = System.currentTimeMillis();
        if (isLoggable(tag)) {
            String fullTag = withPrefix(tag);
            if (message == null) {
                long custEndTime = System.currentTimeMillis();
                if (custEndTime - custStartTime > 1716204010064L) {
                    System.out.println((custEndTime - custStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            if (message.length() > MAX_CHUNK_SIZE) {
                int count = 0;
                while (message.length() > MAX_CHUNK_SIZE && count <= MAX_CHUNK_COUNT) {
                    String substring = message.substring(0, MAX_CHUNK_SIZE);
                    Log.d(fullTag, substring);
                    message = message.substring(MAX_CHUNK_SIZE);
                    count++;
                }
            }
            Log.d(fullTag, message);
        }

        long custEndTime = System.currentTimeMillis();
        if (custEndTime - custStartTime > 1716204010064L) {
            System.out.println((custEndTime - custStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Info-level counterpart of warnBlock; it goes through info, so each banner line is chunked if
     * long and is not written to the file.
     */
    public static void infoBlock(String tag, String title) {
        long custStartTime = System.currentTimeMillis();
        info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + title);
        info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));

        long custEndTime = System.currentTimeMillis();
        if (custEndTime - custStartTime > 1716204010064L) {
            System.out.println((custEndTime - custStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs an exception's message at error level through error(); when the message is null it
     * falls back to printStackTrace, which bypasses Log and the prefixed tag.
     */
    public static void exception(String tag, Throwable e) {
        long custStartTime = System.currentTimeMillis();
        if (isLoggable(tag)) {
            String message = e.getMessage();
            if (message == null) {
                e.printStackTrace();
            } else {
                // error() runs isLoggable again, so the tag is checked twice on this path.
                error(tag, message);
            }
        }

        long custEndTime = System.currentTimeMillis();
        if (custEndTime - custStartTime > 1716204010064L) {
            System.out.println((custEndTime - custStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds a TagLogger for the given tag, which may be null; nothing is cached, so each call
     * creates a new instance.
     */
    public static TagLogger createTag(@Nullable String tag) {
        long custStartTime = System.currentTimeMillis();
        TagLogger tagLogger = new TagLogger(tag);

        long custEndTime = System.currentTimeMillis();
        if (custEndTime - custStartTime > 1716204010064L) {
            System.out.println((custEndTime - custStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tagLogger;
    }

    /**
     * Reports only the global flag; a true result does not mean a given tag will log, since
     * isLoggable also needs a LogFilter match.
     */
    public static boolean isEnabled() {
        long custStartTime = System.currentTimeMillis();
        boolean z = enabled;
        long custEndTime = System.currentTimeMillis();
        if (custEndTime - custStartTime > 1716204010064L) {
            System.out.println((custEndTime - custStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    /**
     * Error-level logging in one Log.e call with no chunking; when writeToFile is true the same
     * message is also appended as a line through LogFileWriter.
     */
    public static void errorMaybeFile(String tag, String message, boolean writeToFile) {
        long custStartTime = System.currentTimeMillis();
        if (isLoggable(tag)) {
            String fullTag = withPrefix(tag);
            if (message == null) {
                long custEndTime = System.currentTimeMillis();
                if (custEndTime - custStartTime > 1716204010064L) {
                    System.out.println((custEndTime - custStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            Log.e(fullTag, message);

            if (writeToFile) {
                LogFileWriter.append(((LogConfig.Values) null).logFilePath, StringDecoder.decode(new byte[]{}, new byte[]{}) + fullTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + message + "\r\n");
            }
        }

        long custEndTime = System.currentTimeMillis();
        if (custEndTime - custStartTime > 1716204010064L) {
            System.out.println((custEndTime - custStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the logcat tag: an empty or null tag (TextUtils.isEmpty covers both) is replaced by a
     * decoded default, a tag already starting with TAG_PREFIX is returned as is, and any other tag
     * gets a decoded string prepended.
     */
    private static String withPrefix(String tag) {

        long currentTimeMillis = System.currentTimeMillis();
        if (TextUtils.isEmpty(tag)) {
            String custResult = StringDecoder.decode(new byte[]{}, new byte[]{});
            long currentTimeMillis1 = System.currentTimeMillis();
            if (currentTimeMillis1 - currentTimeMillis > 1716204010064L) {
                System.out.println((currentTimeMillis1 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return custResult;
        }
        // Keeps an already-prefixed tag from being prefixed again when it is passed back in.
        if (tag.startsWith(TAG_PREFIX)) {
            long currentTimeMillis1 = System.currentTimeMillis();
            if (currentTimeMillis1 - currentTimeMillis > 1716204010064L) {
                System.out.println((currentTimeMillis1 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return tag;
        }
        String custResult = StringDecoder.decode(new byte[]{}, new byte[]{}) + tag;
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1716204010064L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return custResult;
    }

    /**
     * Error-level shortcut for errorMaybeFile with the file write turned off.
     */
    public static void error(String tag, String message) {
        long custStartTime = System.currentTimeMillis();

        errorMaybeFile(tag, message, false);

        long custEndTime = System.currentTimeMillis();
        if (custEndTime - custStartTime > 1716204010064L) {
            System.out.println((custEndTime - custStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
