/*
 * Declares a store for ad loaders keyed by a position id, on top of the cache-source contract;
 * callers can check for, fetch, create, list, add and remove loaders, with the nullable ad
 * position arguments optional. No matching or creation behaviour is fixed here; each
 * implementation defines it.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 管理广告加载器存储控制接口
 *
 */
public interface AdLoaderStore extends AdCacheSource {

    String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    boolean hasLoader(String positionId, @Nullable String adPosition, @Nullable String adPositionId);

    AdLoader getLoader(String positionId, @Nullable String adPosition, @Nullable String adPositionId, boolean strictMode);

    void putLoader(String positionId, AdLoader loader);

    AdLoader getOrCreateLoader(String positionId, @Nullable String adPosition, @Nullable String adPositionId, @Nullable AdLoader defaultLoader, boolean forceCreate, boolean allowPreload);

    AdLoader findLoader(String positionId, @Nullable String adPosition, @Nullable String adPositionId);

    boolean isLoaded(String positionId, String adPosition);

    void storeLoader(String positionId, AdLoader loader);

    AdLoader[] getLoaders(String positionId, @Nullable String loaderType, @Nullable String statusType, @Nullable AdLoader defaultLoader, boolean allowNullReturn);

    void removeLoaders(String positionId);
}
