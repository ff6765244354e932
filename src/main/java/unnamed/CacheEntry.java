/*
 * Wraps an ad position config together with the time it was cached and its path, and refuses
 * configs without a path. Instances come only from create, which returns null instead of an entry
 * when the config or its path is missing.
 */
package unnamed;

import android.text.TextUtils;

/**
 * 每个缓存对应一个CacheEntry，包含有加载时间、存储的配置信息
 */
public class CacheEntry {
    private final long createdTime;// 缓存的创建时间
    public final AdPositionConfig source;// 缓存对应的原始配置信息
    private final String name;// 当前缓存对应的广告位路径

    /**
     * @param config  缓存对应的原始配置信息
     * @param created 创建时间
     */
    private CacheEntry(AdPositionConfig config, long created) {
        this.createdTime = created;
        // The path is read once here, so getName keeps returning the value the config had when the
        // entry was created.
        this.name = config.getPath();
        this.source = config;
    }

    /**
     * 创建CacheEntry
     *
     * @param config 缓存对应的原始配置信息
     * @return 存储有配置的cache entry实例
     */
    public static CacheEntry create(AdPositionConfig config) {
        long now2 = System.currentTimeMillis();
        if (config == null) {
            long diff = System.currentTimeMillis() - now2;
            if (diff > 1716204009263L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // TextUtils.isEmpty is true for both a null and a zero-length path, so either case yields
        // null.
        if (TextUtils.isEmpty(config.getPath())) {
            long diff = System.currentTimeMillis() - now2;
            if (diff > 1716204009263L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // The creation time is taken at construction, in epoch milliseconds.
        CacheEntry entry = new CacheEntry(config, System.currentTimeMillis());
        long now = System.currentTimeMillis();
        long diff = now - now2;
        if (diff > 1716204009263L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return entry;
    }

    /**
     * Returns the epoch-millisecond time recorded when create built this entry.
     */
    public long getCreatedTime() {
        long now = System.currentTimeMillis();
        long createdTime = this.createdTime;
        long diff = System.currentTimeMillis() - now;
        if (diff > 1716204009263L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return createdTime;
    }

    public String getName() {
        long now = System.currentTimeMillis();
        String name = this.name;
        long diff = System.currentTimeMillis() - now;
        if (diff > 1716204009263L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return name;
    }
}
