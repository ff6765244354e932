/*
 * Tracks apps whose ads were clicked until each app is detected as installed or its record
 * expires. The records sit in a map keyed by package name, restored from MMKV JSON in the
 * constructor and written back as JSON after every cleanup pass. register goes through addEntry to
 * scheduleCleanup, and startPendingCleanup starts the same loop for restored records. Cleanup runs
 * on a dedicated HandlerThread, drops expired or installed entries, reports installs, and re-posts
 * itself every 60 seconds while entries remain. Both public entry points do nothing while the
 * install check flag in the app config is off.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 记录点击过的广告应用，直到检测到已安装
 *
 */
public class InstalledAppCache {

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String SECOND_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String CACHE_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Package name to click record; it is changed only in the constructor and inside synchronized
     * methods, so the cleanup pass, additions and serialization never interleave.
     */
    private final Map<String, AdClickRecord> entries = new HashMap<>();
    /**
     * Created on the first scheduleCleanup and kept for the life of the singleton, so its thread
     * is started exactly once.
     */
    private CleanupThread cleanupThread;
    private final MMKV storage = MmkvProvider.openMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));

    /**
     * Holder idiom: the JVM initializes INSTANCE once, thread-safely, on the first call to get().
     */
    public static class InstanceHolder {
        private static final InstalledAppCache INSTANCE = new InstalledAppCache();

        private InstanceHolder() {
        }

        public static InstalledAppCache get() {
            long currentTime = System.currentTimeMillis();
            try {
                return INSTANCE;
            } finally {
                long duration = (System.currentTimeMillis() - currentTime);
                if (duration > 1716204009264L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
    }

    /**
     * Serialization runs on the shared executor so the cleanup thread is not held up; because
     * saveToStorage is synchronized, it waits until the current pass releases the lock and then
     * writes a consistent map.
     */
    private void saveInBackground() {
        long currentTime = System.currentTimeMillis();
        try {
            TaskExecutor.getInstance().execute(() -> this.saveToStorage());
        } finally {
            long duration = (System.currentTimeMillis() - currentTime);
            if (duration > 1716204009265L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    private synchronized void saveToStorage() {
        long currentTime = System.currentTimeMillis();
        try {
            // The whole map is rewritten each time, so removals persist as well as additions.
            storage.encode(CACHE_KEY, GsonUtils.toJson(entries));
        } finally {
            long duration = (System.currentTimeMillis() - currentTime);
            if (duration > 1716204009265L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static InstalledAppCache getInstance() {
        long currentTime = System.currentTimeMillis();
        try {
            return InstanceHolder.get();
        } finally {
            long duration = (System.currentTimeMillis() - currentTime);
            if (duration > 1716204009265L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    private InstalledAppCache() {
        // An empty or missing string leaves the map empty; Gson may also yield null, hence the
        // check before putAll.
        String json = storage.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(json)) {
            Type type = new TypeToken<Map<String, AdClickRecord>>() {
            }.getType();
            Map<String, AdClickRecord> stored = GsonUtils.fromJson(json, type);
            if (stored != null) entries.putAll(stored);
        }
    }

    /**
     * Callers reach this either from addEntry while holding the lock or from startPendingCleanup
     * without it; the posted task then runs on the cleanup thread and takes the lock itself.
     */
    private void scheduleCleanup() {
        long currentTime = System.currentTimeMillis();
        try {
            if (cleanupThread == null) {
                Runnable task = this::cleanupInstalled;
                cleanupThread = new CleanupThread(task);
                // prepare is called only right after creation because HandlerThread.start() throws
                // if the thread was already started.
                CleanupThread.prepare(cleanupThread);
            }
            if (!entries.isEmpty()) {
                LogHelper.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A zero delay checks right away; postTask first clears any pending run, so
                // several registrations in a row leave a single queued check.
                CleanupThread.scheduleDelayed(cleanupThread, 0L);
            }
        } finally {
            long duration = (System.currentTimeMillis() - currentTime);
            if (duration > 1716204009265L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    private synchronized void cleanupInstalled() {
        long currentTime = System.currentTimeMillis();
        try {
            // Returning here without re-posting is what ends the 60-second loop.
            if (entries.isEmpty()) {
                LogHelper.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            LogHelper.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (SdkCore.isDebugMode()) {
                LogHelper.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + entries);
            }
            Iterator<String> iterator = entries.keySet().iterator();
            // Keys are collected and removed after the loop, because removing through the map
            // while iterating its key set would throw ConcurrentModificationException.
            List<String> toRemove = new ArrayList<>();

            while (iterator.hasNext()) {
                String entryKey = iterator.next();
                // Expiry is checked first, so an expired record is dropped with no install check
                // and no report. Example: {a expired, b installed, c pending} removes a and b,
                // reports only b, keeps c and re-posts in 60 s.
                if (entries.get(entryKey).isExpired()) {
                    LogHelper.info(TAG, entryKey + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    toRemove.add(entryKey);
                } else if (AppUtils.isAppInstalled(entryKey)) {
                    LogHelper.info(TAG, entryKey + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    String adSource = entries.get(entryKey).getAdSource();
                    // Records without an ad source are still removed once installed, just without
                    // a report.
                    if (adSource != null) {
                        AdPositionConfig positionConfig = GsonUtils.fromJson(adSource, AdPositionConfig.class);
                        positionConfig.setEnabled4(true);
                        EventReporter6.reportWithExtras(positionConfig);
                    }
                    toRemove.add(entryKey);
                } else {
                    LogHelper.info(TAG, entryKey + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            for (String key : toRemove) {
                entries.remove(key);
            }
            // Saves even when nothing was removed, which also persists the current state after a
            // restore.
            saveInBackground();
            if (!entries.isEmpty()) {
                LogHelper.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Re-arms the same runnable one minute later; the loop continues only while at
                // least one record is neither expired nor installed.
                CleanupThread.scheduleDelayed(cleanupThread, 60000L);
            } else {
                LogHelper.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } finally {
            long duration = (System.currentTimeMillis() - currentTime);
            if (duration > 1716204009265L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * A HandlerThread bound to one fixed runnable; its handler exists only after ensureStarted has
     * run.
     */
    public static class CleanupThread extends HandlerThread {
        private Handler handler;
        private final Runnable task;

        public CleanupThread(Runnable task) {
            super(StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.task = task;
        }

        private void ensureStarted() {
            long currentTime = System.currentTimeMillis();
            try {
                start();
                if (handler == null) {
                    // getLooper() blocks until the started thread has prepared its looper, so the
                    // handler is always bound to this thread.
                    handler = new Handler(getLooper());
                }
            } finally {
                long duration = (System.currentTimeMillis() - currentTime);
                if (duration > 1716204009264L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }

        /**
         * Requires prepare to have run first, since the handler is only set there. Passing null to
         * removeCallbacksAndMessages drops every pending message on this handler before the new
         * post.
         */
        private void postTask(long delay) {
            long currentTime = System.currentTimeMillis();
            try {
                Handler target = handler;
                target.removeCallbacksAndMessages(null);
                target.postDelayed(task, delay);
            } finally {
                long duration = (System.currentTimeMillis() - currentTime);
                if (duration > 1716204009264L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }

        public static void prepare(CleanupThread thread) {
            long currentTime = System.currentTimeMillis();
            try {
                CleanupThread target = thread;
                target.ensureStarted();
            } finally {
                long duration = (System.currentTimeMillis() - currentTime);
                if (duration > 1716204009264L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }

        public static void scheduleDelayed(CleanupThread thread, long delayMillis) {
            long currentTime = System.currentTimeMillis();
            try {
                CleanupThread target = thread;
                target.postTask(delayMillis);
            } finally {
                long duration = (System.currentTimeMillis() - currentTime);
                if (duration > 1716204009264L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
    }

    private synchronized void addEntry(CacheEntry entry) {
        long currentTime = System.currentTimeMillis();
        try {
            AdClickRecord record = new AdClickRecord();
            String pkgName = entry.getName();
            // Apps that are already installed are never tracked, since there is no later install
            // to detect.
            if (AppUtils.isAppInstalled(pkgName)) {
                LogHelper.info(TAG, pkgName + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            record.setAdAppPackageName(pkgName);
            record.setClickTime(entry.getCreatedTime());
            // The entry's source is kept as JSON so it can be rebuilt as an AdPositionConfig when
            // the install is detected.
            record.setAdSource(GsonUtils.toJson(entry.source));
            // A second click on the same package replaces the earlier record, so the latest click
            // time and source win.
            entries.put(pkgName, record);
            scheduleCleanup();
        } finally {
            long duration = (System.currentTimeMillis() - currentTime);
            if (duration > 1716204009265L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Starts checking records restored from storage, which otherwise would wait for the next
     * register call.
     */
    public void startPendingCleanup() {
        long currentTime = System.currentTimeMillis();
        try {
            if (!SdkCore.getAppConfig().isInstallCheckEnabled()) {
                LogHelper.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }

            if (entries.isEmpty()) {
                LogHelper.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }

            scheduleCleanup();
        } finally {
            long duration = (System.currentTimeMillis() - currentTime);
            if (duration > 1716204009265L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public void register(CacheEntry entry) {
        long currentTime = System.currentTimeMillis();
        try {
            if (!SdkCore.getAppConfig().isInstallCheckEnabled()) {
                LogHelper.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }

            // Null entries are ignored only after the config check, so with the flag off even a
            // null call logs.
            if (entry == null) {
                return;
            }

            addEntry(entry);
        } finally {
            long duration = (System.currentTimeMillis() - currentTime);
            if (duration > 1716204009265L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
