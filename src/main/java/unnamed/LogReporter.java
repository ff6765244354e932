/*
 * Writes log text to files in a per-day directory on external storage, using one background task
 * per write. logEvent and logIfSlow first drop entries whose tag, cut from between two markers, is
 * in IGNORED_TAGS. logEvent then writes a debug entry while DebugConfig is enabled. logIfSlow
 * writes an error entry only when the event's cost reaches ALERT_THRESHOLD. writeAsync builds the
 * file name, has resolveDir prune old directories and return the day directory, then writes the
 * message.
 */
package unnamed;

import android.os.Environment;

import com.syvetor.basis.utils.date.DateStyle;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class LogReporter {
    /**
     * Filled once by the static block and compared against extractTag's result, which can be null.
     */
    private static final Set<String> IGNORED_TAGS = new HashSet<>();

    static {
        IGNORED_TAGS.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        IGNORED_TAGS.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        IGNORED_TAGS.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private LogReporter() {
    }

    /**
     * Applies a regular-expression replacement over the whole name before it becomes part of a
     * file path.
     */
    private String stripMarkup(String text) {
        return text.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void logEvent(String tag, String message, JSONObject eventData) {
        String processedTag = tag;
        if (IGNORED_TAGS.contains(extractTag(processedTag))) {
            return;
        }
        if (DebugConfig.isEnabled()) {
            // eventData must not be null, because its text goes into the entry.
            logDebug(processedTag, String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), tag, message, eventData.toString()));
        }
    }

    /**
     * The text starts 6 characters past the first marker and ends at the first end marker. A start
     * marker at index 2 gives text from index 8. If either marker is missing the result is null,
     * and an end marker found before index start + 6 makes substring throw.
     */
    private String extractTag(String input) {
        int start = input.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (start == -1 || input.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{})) == -1) return null;
        return input.substring(start + 6, input.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    /**
     * Same cut with a 5-character offset. Without both markers the whole message is kept. The
     * result is tag, a separator, then the cut text.
     */
    private String joinLogName(String tag, String message) {
        String mid = message;
        int start = message.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (start != -1 && message.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{})) != -1) {
            mid = message.substring(start + 5, message.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + mid;
    }

    public void logIfSlow(String tag, String message, JSONObject eventData) {
        if (IGNORED_TAGS.contains(extractTag(tag))) {
            return;
        }
        // optInt gives 0 when the field is missing or not numeric, so such events never alert. A
        // cost of 500 is logged and 499 is not.
        int cost = eventData.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (cost >= ALERT_THRESHOLD) {
            if (DebugConfig.isEnabled()) {
                logError(tag, String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), tag, message, cost));
            }
        }
    }

    /**
     * Returns null when the base directory cannot be listed, and writeAsync then skips the write.
     */
    private String resolveDir(String dirName) {
        String basePath = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), Environment.getExternalStorageDirectory());
        File baseDir = new File(basePath);
        if (!baseDir.exists()) {
            baseDir.mkdirs();
        }
        // Ensure only 3 folders
        File[] files = baseDir.listFiles();
        if (files == null) {
            return null;
        }

        // Sorts oldest first. Comparing the sign of the long difference avoids casting it to int,
        // which could overflow.
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File o1, File o2) {
                long diff = o1.lastModified() - o2.lastModified();
                if (diff > 0) {
                    return 1;
                } else if (diff == 0) {
                    return 0;
                } else {
                    return -1;
                }
            }
        });

        int len = files.length;
        // Deletes the oldest len - 3 entries, so with 5 entries indices 0 and 1 go and the three
        // newest stay. This runs before the day directory is made, so four can exist until the
        // next call.
        if (len > 3) {
            for (int i = 0; i < len - 3; i++) {
                FileUtils2.deleteFile(files[i].getAbsolutePath());
            }
        }
        // create sub dir
        File subDir = new File(basePath + StringDecoder.decode(new byte[]{}, new byte[]{}) + dirName);
        if (!subDir.exists()) {
            if (subDir.mkdirs()) {
                return subDir.getAbsolutePath();
            }
        }
        return subDir.getAbsolutePath();
    }

    public void logError(String tag, String message) {
        writeAsync(StringDecoder.decode(new byte[]{}, new byte[]{}), tag, message);
    }

    public void logDebug(String tag, String message) {
        writeAsync(StringDecoder.decode(new byte[]{}, new byte[]{}), tag, message);
    }

    private void writeAsync(final String type, final String tag, final String message) {
        // A new pool on every call means separate writes can run at once and finish in any order.
        ExecutorService executor = Executors.newCachedThreadPool();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The entry type is passed as the tag and the tag as the message, so the tag is
                // what gets cut between markers.
                String fileName = joinLogName(type, tag);
                // 按日期分目录，文件名附带当前时间
                String date = DateUtils2.toStyledString(new Date(ServerClock.getServerTime()), DateStyle.YYYY_MM_DD);
                String dirPath = getLogDir(LogReporter.this, date);
                if(dirPath != null) {
                    String tagAndMessage = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            fileName, DateUtils2.toStyledString(new Date(System.currentTimeMillis()), DateStyle.HH_MM_SS_MERGE));
                    String filePath = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), dirPath, sanitize(LogReporter.this, tagAndMessage));
                    FileUtils2.writeString(filePath, message, false);
                }
            }
        });
    }

    public static String getLogDir(LogReporter logReporter, String date) {
        return logReporter.resolveDir(date);
    }

    public static String buildLogName(LogReporter logReporter, String type, String tag) {
        return logReporter.joinLogName(type, tag);
    }

    public static String sanitize(LogReporter logReporter, String s) {
        return logReporter.stripMarkup(s);
    }

    /**
     * 单例持有者模式，按需加载实例
     */
    public static class ReporterHolder {
        /**
         * Created on first access to the holder, once.
         */
        private static final LogReporter INSTANCE = new LogReporter();

        private ReporterHolder() {
        }

        public static LogReporter getInstance() {
            return INSTANCE;
        }
    }

    public static LogReporter getInstance() {
        return ReporterHolder.getInstance();
    }

    /**
     * 500.
     */
    public static final int ALERT_THRESHOLD = 100 * 5;
}
