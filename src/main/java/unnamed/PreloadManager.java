/*
 * Keeps one download task per URL and runs them one at a time on a single background thread. URLs
 * whose final file, or a large enough temp file, already exists are skipped. Scroll handling pairs
 * cancelOutOfRange, which pauses new scheduling and cancels tasks behind the position, with
 * resumeOutOfRange, which restores scheduling and restarts undownloaded tasks ahead of it.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 预加载管理器
 */
public class PreloadManager {

    private static final String TAG = StringDecoder.decode(
            new byte[]{},
            new byte[]{}) + PreloadManager.class.getSimpleName();
    /**
     * 3 MiB, that is 3,145,728 bytes; a temp file at least this large counts as downloaded.
     */
    public static final int MIN_VALID_SIZE = 3 * 1024 * 1024;

    private static volatile PreloadManager instance;
    private final FileStorage storage;

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final LinkedHashMap<String, PreloadTask> tasks = new LinkedHashMap<>();

    /**
     * While this is false, preload only records new tasks, and resumeOutOfRange schedules them
     * later.
     */
    private boolean scrollIdle = true;

    private PreloadManager(Context context) {
        this.storage = StorageFactory.createStorage(context);
    }

    /**
     * 获取实例
     */
    public static PreloadManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PreloadManager.class) {
                if (instance == null) {
                    // Stores the application context, so the singleton does not keep the caller's
                    // context alive.
                    instance = new PreloadManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * 检查是否已下载(正式文件或足够大的临时文件)
     */
    private boolean isDownloaded(String url) {
        // 检查正式文件
        File file = storage.getFile(url);
        if (file != null && file.exists()) {
            // A final file under 1024 bytes is deleted and reported missing without checking the
            // temp file; for example, a 500-byte file is removed and false is returned.
            if (file.length() >= 1024) return true;  // 不小于1KB视为有效
            file.delete();
            return false;
        }

        // 检查临时文件大小
        File tempFile = storage.getTempFile(url);
        if (tempFile.exists()) {
            // For example, a 2 MiB temp file gives false and a 4 MiB one gives true.
            return tempFile.length() >= MIN_VALID_SIZE;
        }

        return false;
    }

    /** 获取缓存路径 */
    public String getCachedPath(String url) {
        PreloadTask task = tasks.get(url);
        // Stops any running preload for this URL before the path is handed out; the task stays in
        // the map.
        if (task != null) task.cancel();

        if (isDownloaded(url))
            return storage.getFilePath(url);
        else
            return storage.getFilePath(url);
    }

    /** 停止所有下载并清除任务 */
    public void cancelAll() {
        for (Iterator<Map.Entry<String, PreloadTask>> it = tasks.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, PreloadTask> entry = it.next();
            entry.getValue().cancel();
            // Removing through the iterator avoids a ConcurrentModificationException while the map
            // is being emptied.
            it.remove();
        }
    }

    /** 恢复滚动方向上未下载任务的预加载 */
    public void resumeOutOfRange(int centerPosition, boolean isReverse) {
        String message = StringDecoder.decode(new byte[]{},
                new byte[]{}) + centerPosition + StringDecoder.decode(new byte[]{},
                new byte[]{}) + isReverse;
        scrollIdle = true;
        for (Map.Entry<String, PreloadTask> entry : tasks.entrySet()) {
            PreloadTask task = entry.getValue();
            // With center 5, forward scrolling restarts tasks 6 and up, and reverse scrolling
            // restarts tasks 4 and below.
            boolean shouldPreload = isReverse
                    ? task.taskId < centerPosition
                    : task.taskId > centerPosition;
            if (shouldPreload && !isDownloaded(task.key)) {
                task.schedule(executor);
            }
        }
    }

    /** 取消超出范围的预加载 */
    public void cancelOutOfRange(int centerPosition, boolean isReverse) {
        String message = StringDecoder.decode(new byte[]{},
                new byte[]{}) + centerPosition + StringDecoder.decode(new byte[]{},
                new byte[]{}) + isReverse;
        scrollIdle = false;
        for (Map.Entry<String, PreloadTask> entry : tasks.entrySet()) {
            PreloadTask task = entry.getValue();
            // This mirrors resume: forward scrolling at center 5 cancels tasks 5 and below, and
            // cancelled tasks stay in the map so resume can restart them.
            boolean shouldCancel = isReverse
                    ? task.taskId >= centerPosition
                    : task.taskId <= centerPosition;
            if (shouldCancel) task.cancel();
        }
    }

    /** 预加载指定URL和位置 */
    public void preload(String url, int id) {
        if (isDownloaded(url)) return;

        PreloadTask task = new PreloadTask();
        task.key = url;
        task.taskId = id;
        task.resolver = storage;
        String message = StringDecoder.decode(
                new byte[]{},
                new byte[]{}) + id;
        // A repeated URL replaces the earlier map entry.
        tasks.put(url, task);

        if (scrollIdle) task.schedule(executor);
    }

    /** 取消指定URL的预加载 */
    public void cancel(String url) {
        PreloadTask task = tasks.get(url);
        if (task != null) {
            task.cancel();
            tasks.remove(url);
        }
    }

}
