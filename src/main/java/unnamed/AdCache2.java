package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/** The spec factory's cache of loaders ({@link AdLoaderCache}): loaders kept per position key. */
public interface AdCache2 extends AdCacheSource {
    void clearCache(String key);

    boolean hasCache(String key);

    void putLoader(String key, AdLoader loader);

    AdLoader buildLoader(String key, boolean isPreload);

    AdLoader[] loadAds(String key, @Nullable AdLoader parentLoader, boolean isPreload);

    void storeLoader(String key, AdLoader loader);

    AdLoader fetchAd(String key);

    AdLoader createLoader(String key, @Nullable AdLoader parentLoader, boolean preload, boolean silent);
}
