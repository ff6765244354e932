package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work on the main thread (at once when already there, posted, or delayed; cancel by the same
 * Runnable) or on a background worker. The code calls it by several names; the same name groups below.
 */
public final class MainThreadRunner {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    /** One worker thread: work handed to it in order runs in that order. */
    private static final ExecutorService SERIAL_WORKER = Executors.newSingleThreadExecutor(MainThreadRunner::daemon);
    private static final ExecutorService WORKERS = Executors.newCachedThreadPool(MainThreadRunner::daemon);

    private MainThreadRunner() {
    }

    private static Thread daemon(Runnable r) {
        Thread thread = new Thread(r, "MainThreadRunner-worker");
        thread.setDaemon(true);
        return thread;
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** Runs on the main thread: at once when called there and {@code alwaysPost} is false, else posted. */
    public static void runInUiThread(Runnable task, boolean alwaysPost) {
        if (!alwaysPost && isMainThread()) {
            task.run();
        } else {
            HANDLER.post(task);
        }
    }

    // On the main thread, at once when already there.
    public static void runOnMainThread(Runnable task) {
        runInUiThread(task, false);
    }

    public static void runOnUiThread(Runnable task) {
        runInUiThread(task, false);
    }

    public static void runOnUi(Runnable task) {
        runInUiThread(task, false);
    }

    public static void run(Runnable task) {
        runInUiThread(task, false);
    }

    public static void execute(Runnable task) {
        runInUiThread(task, false);
    }

    public static void execute(Runnable task, boolean alwaysPost) {
        runInUiThread(task, alwaysPost);
    }

    // Posted to the main thread.
    public static void post(Runnable task) {
        HANDLER.post(task);
    }

    public static void postToMain(Runnable task) {
        HANDLER.post(task);
    }

    public static void postDeferred(Runnable task) {
        HANDLER.post(task);
    }

    // Posted to the main thread after a delay (ms).
    public static void postDelayed(Runnable task, long delayMillis) {
        HANDLER.postDelayed(task, delayMillis);
    }

    public static void runDelayed(Runnable task, long delayMillis) {
        HANDLER.postDelayed(task, delayMillis);
    }

    public static void scheduleDelayed(Runnable task, long delayMillis) {
        HANDLER.postDelayed(task, delayMillis);
    }

    public static void runOnUiThreadDelayed(Runnable task, long delayMillis) {
        HANDLER.postDelayed(task, delayMillis);
    }

    public static void postDelayedShort(Runnable task, long delayMillis) {
        HANDLER.postDelayed(task, delayMillis);
    }

    public static void runLater(Runnable task, long delayMillis) {
        HANDLER.postDelayed(task, delayMillis);
    }

    public static void put(Runnable task, long delayMillis) {
        HANDLER.postDelayed(task, delayMillis);
    }

    // Cancels posted work.
    public static void cancel(Runnable task) {
        HANDLER.removeCallbacks(task);
    }

    public static void cancelRunnable(Runnable task) {
        HANDLER.removeCallbacks(task);
    }

    public static void removeCallbacks(Runnable task) {
        HANDLER.removeCallbacks(task);
    }

    public static void remove(Runnable task) {
        HANDLER.removeCallbacks(task);
    }

    /** Runs in the background; {@code serial}: on the one worker thread, in the order handed over. */
    public static void runOnWorkerThread(Runnable task, boolean serial) {
        (serial ? SERIAL_WORKER : WORKERS).execute(task);
    }
}
