package unnamed;

import java.util.Set;

/** A cache of ready loaders: the loaders it holds for one position key, best first. */
public interface AdCacheSource {
    Set<PrioritizedAdLoader> getCachedAds(String key);
}
