package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Set;

/**
 * A cache of ready loaders (each cache extends {@link AdLoaderCache3}): the loaders it holds for one position
 * key, best first; a controller's own source is merged into the shared caches under a position key.
 */
public interface AdCacheSource {
    Set<PrioritizedAdLoader> getCachedAds(String key);

    /** Takes the loaders the other source holds for the key. */
    void update(String key, AdCacheSource source);

    /** The loader for the key (the named loader, or the one at the index). */
    AdLoader findLoader(String key, String loaderName, int index);

    void addLoader4(String key, AdLoader loader);

    /** The loaders held for the key (pruned of the unusable ones when asked). */
    Set<PrioritizedAdLoader> getSlotEntries(String key, boolean prune);

    /** How many loaders the cache holds for the key (idle ones too when asked). */
    int countLoaders2(String key, boolean includeIdle);
}
