/*
 * Declares a loader registry that extends AdCacheSource. Callers resolve one or several loaders
 * for an ID, query availability and priority, and add, put, fetch or remove cached loader
 * instances by name.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 加载器管理器接口。
 */
public interface AdLoaderManager extends AdCacheSource {

    /**
     * Interface fields are implicitly public static final, so this decoded tag is one shared
     * constant for every implementation.
     */
    String tagKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 解析出一组加载器。
     */
    AdLoader[] resolveLoaders(String id, @Nullable AdLoader loader, boolean empty);

    /**
     * 缓存加载器实例。
     */
    void addLoader(String name, AdLoader loader);

    /**
     * 移除已缓存加载器。
     */
    void removeLoader(String name);

    /**
     * 判断加载器是否可用。
     */
    boolean isLoaderAvailable(String id, boolean empty);

    /**
     * 获取加载器。
     */
    AdLoader getLoader(String id);

    /**
     * 获取缓存的加载器实例。
     */
    AdLoader getCachedLoader(String trackId);

    /**
     * 放入加载器实例。
     */
    void putLoader(String name, AdLoader loader);

    /**
     * 获取加载器优先级。
     */
    int getLoaderPriority(String id, boolean empty);

    /**
     * 解析加载器结果。
     */
    AdLoader resolveLoader(String id, @Nullable AdLoader loader, boolean empty);
}
