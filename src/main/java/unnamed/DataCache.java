/*
 * Keeps one process-wide map from ad position key to AdPositionConfig, created lazily by
 * double-checked locking in getInstance. Callers store configs with putEntry and read them back
 * with getEntry. Each method times itself and prints the elapsed milliseconds plus a decoded
 * suffix only when that time passes a fixed threshold.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.internal.LinkedTreeMap;

/**
 * 广告本地配置情况
 */
public class DataCache {

    /**
     * volatile so that a thread passing the unlocked null check sees a fully built instance.
     */
    private static volatile DataCache instance;

    /**
     * 存放广告配置的映射
     */
    private LinkedTreeMap<String, AdPositionConfig> entries = new LinkedTreeMap<>();

    public static DataCache getInstance() {

        long startTime = System.currentTimeMillis();
        try {
            if (instance==null) {
                synchronized (DataCache.class) {
                    // Second check inside the lock stops two threads that both saw null from each
                    // creating an instance.
                    if (instance==null) {
                        instance = new DataCache();
                    }
                }
            }
            return instance;
        } finally {
            //耗时超过阈值时输出
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009331L) {
                System.out.println(elapsed + Keys.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 获取广告配置
     *
     * @param positionKey 广告位置key
     */
    public AdPositionConfig getEntry(String positionKey) {

        long startTime = System.currentTimeMillis();

        // A null or empty key returns null without touching the map, the same result as an absent
        // key.
        if (TextUtils.isEmpty(positionKey)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009331L) {
                System.out.println(elapsed + Keys.decode(new byte[]{}, new byte[]{}));
            }

            return null;
        }

        AdPositionConfig entry = entries.get(positionKey);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009331L) {
            System.out.println(elapsed + Keys.decode(new byte[]{}, new byte[]{}));
        }

        return entry;
    }

    /**
     * 存放广告配置
     *
     * @param positionKey 广告位置
     * @param entry  对应配置
     */
    public void putEntry(String positionKey, AdPositionConfig entry) {

        long startTime = System.currentTimeMillis();
        // No key check is done here, unlike getEntry; Gson's LinkedTreeMap throws
        // NullPointerException on a null key, and a repeated key replaces the earlier config.
        entries.put(positionKey, entry);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009331L) {
            System.out.println(elapsed + Keys.decode(new byte[]{}, new byte[]{}));
        }
    }

}
