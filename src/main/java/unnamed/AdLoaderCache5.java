/*
 * Declares operations on a store of AdLoader instances keyed by a provider string, on top of
 * AdCacheSource; only implementations define how loaders are obtained, replaced, released or
 * counted.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 广告加载器缓存的基础接口。
 */
public interface AdLoaderCache5 extends AdCacheSource {
    /**
     * Interface fields are implicitly public static final, so this tag is computed once when the
     * interface is initialized.
     */
    String logTag = IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{});

    AdLoader obtainLoader(String provider, boolean keepInCache);

    AdLoader replaceLoader(String provider, @Nullable AdLoader newLoader, boolean forceReplace, boolean skipPreload);

    void release(String provider);

    void putLoader(String provider, AdLoader loader);

    void addLoader(String provider, AdLoader loader);

    boolean contains(String provider);

    AdLoader peekLoader(String provider);

    int countLoaders(String provider, boolean activeOnly);

    AdLoader[] getLoaders(String provider, @Nullable AdLoader replacementLoader, boolean activeOnly);

}
