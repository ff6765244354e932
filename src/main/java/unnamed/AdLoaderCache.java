/*
 * Keeps ad loaders per key on top of AdLoaderCache3 and, in update, filters a source cache's
 * loaders against a configured bid floor. update reads the entry set for a key from an
 * AdCacheSource, takes out expired loaders and loaded ones whose eCPM meets the floor, passes the
 * latter to the store from getConfigStore() under their position type, and hands the set and the
 * taken-out group to replaceSlot. The other overrides forward to an inherited method or build an
 * AdConfig for acquireLoader or takeLoaders, timing each call in milliseconds and printing the
 * duration only when it exceeds a fixed constant.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentSkipListSet;

/**
 * 广告加载器缓存
 * <p>
 * 支持基于竞价限制的广告过滤。
 */

final public class AdLoaderCache extends AdLoaderCache3 implements AdCache2 {

    /**
     * Appends the result of StringDecoder.decode to the inherited logTag3; the name-taking
     * constructors below leave the tag as the base class sets it.
     */
    public AdLoaderCache() {
        logTag3 = logTag3 + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * The set from cache.getCachedAds is changed in place: filtered loaders are removed from that
     * same object before it is passed on to replaceSlot.
     */
    @Override
    public void update(String adLoaderKey, AdCacheSource cache) {
        long start = System.currentTimeMillis();
        Set<PrioritizedAdLoader> adSet = cache.getCachedAds(adLoaderKey);
        // A null or empty set is only logged, and replaceSlot is not called, so the slot for this
        // key is left untouched.
        if (adSet == null || adSet.isEmpty()) {
            LogHelper.info(logTag3, StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoaderKey
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            // Collects every loader taken out of adSet in this pass; it stays empty when the
            // feature is off or no bid price is configured, so replaceSlot then receives an empty
            // group.
            Set<PrioritizedAdLoader> expiredLoaders = new HashSet<>();
            if (AdConfigManager.isFeatureEnabled()) {
                // A null bid price skips all filtering, and the whole set reaches replaceSlot
                // unchanged.
                Double bidLimit = AdConfigManager.getBidPrice();
                if (bidLimit != null) {
                    LogHelper.debugChunked(logTag3, StringDecoder.decode(new byte[]{}, new byte[]{}) + bidLimit);
                    for (PrioritizedAdLoader prioritizedAdLoader : adSet) {
                        AdLoader adLoader = prioritizedAdLoader.loader;

                        // Expiry is checked before the price, so an expired loader is dropped even
                        // if its eCPM would meet the floor.
                        if (adLoader.isExpired()) {
                            expiredLoaders.add(prioritizedAdLoader);
                            continue;
                        }

                        // Read before the loaded check but used only when the loader is promoted,
                        // as the key for the config store.
                        int rankId = adLoader.getPositionType();

                        if (adLoader.isLoaded()) {
                            double bidPrice = adLoader.getEcpm();
                            // The comparison is inclusive: with bidLimit 2.0, eCPMs of 2.0 and 2.5
                            // are promoted and removed, while 1.5 stays in the set.
                            if (bidPrice >= bidLimit) {
                                LogHelper.debugChunked(logTag3, adLoader.getSourceName()
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + bidPrice
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + bidLimit);
                                // The rank key is the position type as a string, so type 3 is
                                // stored under "3".
                                getConfigStore().addLoader4(String.valueOf(rankId), prioritizedAdLoader.loader);
                                expiredLoaders.add(prioritizedAdLoader);
                            }
                        } else {
                            // Loaders that have not finished loading are only logged and remain in
                            // adSet for the next update.
                            LogHelper.debugChunked(logTag3, StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + adLoader.getPositionId()
                                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + adLoader.getSourceName()
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                    if (!expiredLoaders.isEmpty()) {
                        // removeAll returns false when it reports no change; in that case each
                        // collected loader is removed one at a time instead.
                        if (!adSet.removeAll(expiredLoaders)) {
                            for (PrioritizedAdLoader pla : expiredLoaders) {
                                adSet.remove(pla);
                            }
                        }
                    }
                    LogHelper.debugChunked(logTag3, StringDecoder.decode(new byte[]{}, new byte[]{}) + adSet.size()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    LogHelper.debugChunked(logTag3, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else {
                LogHelper.debugChunked(logTag3, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Reached whenever adSet was non-empty, whether or not the bid filter ran.
            replaceSlot(adLoaderKey, adSet, expiredLoaders);
        }
        // Wall-clock milliseconds since start; the same measure-and-print pattern wraps every
        // method below.
        long duration = System.currentTimeMillis() - start;
        if (duration > 1716204009322L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void clearCache(String adLoaderKey) {
        long start = System.currentTimeMillis();
        // Delegates clearing to the inherited clearSlot; only the timing is added here.
        clearSlot(adLoaderKey);

        long duration = System.currentTimeMillis() - start;
        if (duration > 1716204009322L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean hasCache(String key) {
        long start = System.currentTimeMillis();
        // Existence check is delegated to hasLoader; the timing does not affect the returned
        // value.
        boolean result = hasLoader(key);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1716204009322L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public Set<PrioritizedAdLoader> getCachedAds(String adLoaderKey) {
        long start = System.currentTimeMillis();
        // Returns whatever getSlotEntriesOnly yields, without any bid filtering.
        Set<PrioritizedAdLoader> result = getSlotEntriesOnly(adLoaderKey);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1716204009322L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void putLoader(String adLoaderKey, AdLoader adLoader) {
        long start = System.currentTimeMillis();
        // Forwards the same key and loader to the inherited removeLoader.
        removeLoader(adLoaderKey, adLoader);

        long duration = System.currentTimeMillis() - start;
        if (duration > 1716204009322L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Collection<? extends SortedSet<PrioritizedAdLoader>> getAllSets() {
        long start = System.currentTimeMillis();

        // Calls the base implementation explicitly, so this override adds timing only.
        Collection<? extends SortedSet<PrioritizedAdLoader>> result = super.getAllSets();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1716204009322L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public Set<PrioritizedAdLoader> getSlotEntries(String adLoaderKey, boolean refresh) {
        long start = System.currentTimeMillis();
        Set<PrioritizedAdLoader> result = super.getSlotEntries(adLoaderKey, refresh);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1716204009322L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public AdLoader buildLoader(String adLoaderKey, boolean isPreload) {
        long start = System.currentTimeMillis();
        // Always preload, no parent loader and sandbox off; the caller's isPreload flag sets only
        // the silent option.
        AdLoader result = acquireLoader(
                AdConfig.AdConfigBuilder.create(adLoaderKey)
                        .withPreload(true)
                        .withLoader(null).withSandbox(false)
                        .withSilent(isPreload)
                        .build()
        );

        long duration = System.currentTimeMillis() - start;
        if (duration > 1716204009322L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void pruneSet(ConcurrentSkipListSet<PrioritizedAdLoader> prioritizedAdLoaders) {
        long start = System.currentTimeMillis();
        super.pruneSet(prioritizedAdLoaders);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1716204009322L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void addLoader4(String adLoaderKey, AdLoader adLoader) {
        long start = System.currentTimeMillis();
        super.addLoader4(adLoaderKey, adLoader);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1716204009322L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public AdLoader findLoader(String adLoaderKey, String tag, int priority) {
        long start = System.currentTimeMillis();
        AdLoader result = super.findLoader(adLoaderKey, tag, priority);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1716204009322L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public AdLoader[] loadAds(String adLoaderKey, @Nullable AdLoader parentLoader, boolean isPreload) {
        long start = System.currentTimeMillis();

        // Tag and slot id are left null and silent is forced on, while isPreload sets the sandbox
        // option, unlike buildLoader where it sets silent.
        AdLoader[] result = takeLoaders(
                AdConfig.AdConfigBuilder.create(adLoaderKey)
                        .withPreload(true)
                        .withTag(null)
                        .withSlotId(null).withLoader(parentLoader)
                        .withSandbox(isPreload).withSilent(true)
                        .build()
        );

        long duration = System.currentTimeMillis() - start;
        if (duration > 1716204009322L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    @Override
    public void storeLoader(String adLoaderKey, AdLoader adLoader) {
        long start = System.currentTimeMillis();

        // Calls this class's addLoader4 override, so its own timing runs nested inside the timing
        // measured here.
        addLoader4(adLoaderKey, adLoader);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1716204009322L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public AdLoader fetchAd(String adLoaderKey) {

        long start = System.currentTimeMillis();
        // Equivalent to createLoader(key, null, false, false): no parent, sandbox off and silent
        // off, with preload still forced on inside createLoader.
        AdLoader result = createLoader(adLoaderKey, null, false, false);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1716204009322L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public AdLoader createLoader(String adLoaderKey, @Nullable AdLoader parentLoader, boolean preload, boolean silent) {
        long start = System.currentTimeMillis();
        // The preload argument maps to the sandbox option, while the AdConfig preload option is
        // always set to true.
        AdLoader result = acquireLoader(
                AdConfig.AdConfigBuilder.create(adLoaderKey)
                        .withPreload(true)
                        .withLoader(parentLoader)
                        .withSandbox(preload)
                        .withSilent(silent)
                        .build()
        );
        long duration = System.currentTimeMillis() - start;
        if (duration > 1716204009322L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Leaves logTag3 as the base class sets it, without the suffix the no-argument constructor
     * appends.
     */
    public AdLoaderCache(String name) {
        super(name);
    }

    public AdLoaderCache(String name, boolean enabled) {
        super(name);
        // Stores the inverse of the flag, so passing false marks the cache closed and passing true
        // leaves it open.
        this.closed = !enabled;
    }
}
