/*
 * Keeps ad loaders grouped per ad slot, turning each caller's ad position key into a cache key (a
 * fixed decoded prefix plus the key) and passing the work to the inherited AdLoaderCache3 methods
 * and its slotLoaders map. Lookups and retrievals build an AdConfig through its builder, and the
 * flags set there decide how acquireLoader or takeLoaders picks loaders. isLoaded and describeSlot
 * read the shared slotLoaders map directly instead of going through a parent call. Every public
 * method times itself with the wall clock and writes the elapsed milliseconds to standard output
 * only when they exceed a fixed constant.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentSkipListSet;

/**
 * Adapts the AdLoaderStore interface onto the inherited slot cache, so callers pass bare keys and
 * the prefixing stays inside this class.
 */
public final class AdLoaderCache2 extends AdLoaderCache3 implements AdLoaderStore {

    public AdLoaderCache2() {
        // Extends the inherited log tag, so the debug line written by isLoaded carries this
        // class's suffix.
        logTag3 = logTag3 + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Checks the prefixed key with hasSpecificLoader; scene and location pass through unchanged
     * and may be null.
     */
    @Override
    public boolean hasLoader(String adPosKey, @Nullable String scene, @Nullable String location) {
        // The timing pattern repeated in each method: take start and end times around the
        // delegated call and print the difference plus decoded text only when it is greater than
        // the constant; the result is returned the same way whether or not anything prints.
        long startTimeMillis = System.currentTimeMillis();
        boolean result = hasSpecificLoader(StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosKey, scene, location);
        long endTimeMillis = System.currentTimeMillis();
        if (endTimeMillis - startTimeMillis> 1716204009324L) {
            System.out.println(endTimeMillis - startTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 描述广告位缓存中的加载器
     */
    @Override
    public String describeSlot(String adPosKey) {
        long startTimeMillis = System.currentTimeMillis();
        // The builder starts with a decoded header, so a slot with no set still yields that header
        // alone rather than an empty string.
        StringBuilder sb = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String cacheKey = StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosKey;
        // Reads the map directly and calls no pruneSet, so the text shows the set exactly as
        // stored.
        ConcurrentSkipListSet<PrioritizedAdLoader> loaders =
                slotLoaders.get(cacheKey);
        if (loaders != null) {
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            sb.append(cacheKey);
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Iterates the skip list set in its sort order, adding a decoded separator after each
            // loader's describe() text; with two loaders the result is header, separator,
            // cacheKey, separator, d1, separator, d2, separator.
            for (PrioritizedAdLoader prioritizedAdLoader : loaders) {
                sb.append(prioritizedAdLoader.loader.describe());
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        String result = sb.toString();
        long endTimeMillis = System.currentTimeMillis();
        if (endTimeMillis - startTimeMillis> 1716204009324L) {
            System.out.println(endTimeMillis - startTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Asks acquireLoader for a loader with preload on, tag categoryKey, slot id adPosition and
     * silent taken from allowFrequencySkip; no existing loader or sandbox flag is set, unlike
     * getOrCreateLoader.
     */
    @Override
    public AdLoader getLoader(String adPosKey, @Nullable String categoryKey, @Nullable String adPosition, boolean allowFrequencySkip) {
        long startTimeMillis = System.currentTimeMillis();
        AdLoader result = acquireLoader(AdConfig.AdConfigBuilder.create(StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosKey)
                .withPreload(true).withTag(categoryKey).withSlotId(adPosition)
                .withSilent(allowFrequencySkip)
                .build());
        long endTimeMillis = System.currentTimeMillis();
        if (endTimeMillis - startTimeMillis> 1716204009323L) {
            System.out.println(endTimeMillis - startTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 获取广告缓存
     */
    @Override
    public Set<PrioritizedAdLoader> getCachedAds(String adPosKey) {
        long startTimeMillis = System.currentTimeMillis();
        // Returns whatever getSlotEntriesOnly gives for the prefixed key; whether that set is live
        // or a copy is decided by the parent.
        Set<PrioritizedAdLoader> result = getSlotEntriesOnly(StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosKey);
        long endTimeMillis = System.currentTimeMillis();
        if (endTimeMillis - startTimeMillis> 1716204009324L) {
            System.out.println(endTimeMillis - startTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void update(String adPosKey, AdCacheSource cacheDataSource) {
        long startTimeMillis = System.currentTimeMillis();
        // The data source is queried with the bare adPosKey while the slot is written under the
        // prefixed key, so the source is keyed by unprefixed positions; setSlot receives the whole
        // returned set.
        setSlot(StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosKey, cacheDataSource.getCachedAds(adPosKey));
        long endTimeMillis = System.currentTimeMillis();
        if (endTimeMillis - startTimeMillis> 1716204009324L) {
            System.out.println(endTimeMillis - startTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void removeLoader(String adPosKey, AdLoader adLoader) {
        long startTimeMillis = System.currentTimeMillis();
        // The super call is needed: without it the call would land on this override again and
        // recurse.
        super.removeLoader(StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosKey, adLoader);
        long endTimeMillis = System.currentTimeMillis();
        if (endTimeMillis - startTimeMillis> 1716204009323L) {
            System.out.println(endTimeMillis - startTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取Ad加载器缓存
     */
    @Override
    public Collection<? extends SortedSet<PrioritizedAdLoader>> getAllSets() {
        long startTimeMillis = System.currentTimeMillis();
        // No key is involved, so the parent's result passes through untouched apart from the
        // timing.
        Collection<? extends SortedSet<PrioritizedAdLoader>> result = super.getAllSets();
        long endTimeMillis = System.currentTimeMillis();
        if (endTimeMillis - startTimeMillis> 1716204009324L) {
            System.out.println(endTimeMillis - startTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public Set<PrioritizedAdLoader> getSlotEntries(String adPosKey, boolean includeRefreshCandidates) {
        long startTimeMillis = System.currentTimeMillis();
        // includeRefreshCandidates passes through unchanged; only the key gains the prefix.
        Set<PrioritizedAdLoader> result = super.getSlotEntries(StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosKey, includeRefreshCandidates);
        long endTimeMillis = System.currentTimeMillis();
        if (endTimeMillis - startTimeMillis> 1716204009324L) {
            System.out.println(endTimeMillis - startTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Same as getLoader but also hands acquireLoader the nullable existing loader and sets the
     * sandbox flag from isDefaultStyle.
     */
    @Override
    public AdLoader getOrCreateLoader(String adPosKey, @Nullable String categoryKey, @Nullable String adPosition, @Nullable AdLoader existingLoader, boolean isDefaultStyle, boolean allowFrequencySkip) {
        long startTimeMillis = System.currentTimeMillis();
        AdLoader result = acquireLoader(AdConfig.AdConfigBuilder.create(StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosKey)
                .withPreload(true).withTag(categoryKey).withSlotId(adPosition)
                .withLoader(existingLoader)
                .withSandbox(isDefaultStyle)
                .withSilent(allowFrequencySkip)
                .build());
        long endTimeMillis = System.currentTimeMillis();
        if (endTimeMillis - startTimeMillis> 1716204009323L) {
            System.out.println(endTimeMillis - startTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public AdLoader findLoader(String adPosKey, @Nullable String categoryKey, @Nullable String adPosition) {
        long startTimeMillis = System.currentTimeMillis();
        // Lookup variant: preload is off and silent, loader and sandbox are never set, so those
        // fields keep the builder's defaults.
        AdLoader result = acquireLoader(AdConfig.AdConfigBuilder.create(StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosKey)
                .withPreload(false).withTag(categoryKey).withSlotId(adPosition)
                .build());
        long endTimeMillis = System.currentTimeMillis();
        if (endTimeMillis - startTimeMillis> 1716204009323L) {
            System.out.println(endTimeMillis - startTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void putLoader(String adPosKey, AdLoader adLoader) {
        long startTimeMillis = System.currentTimeMillis();
        // Passes the bare key because storeLoader adds the prefix itself; prefixing here too would
        // store under a doubly prefixed key.
        storeLoader(adPosKey, adLoader);
        long endTimeMillis = System.currentTimeMillis();
        if (endTimeMillis - startTimeMillis> 1716204009324L) {
            System.out.println(endTimeMillis - startTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public AdLoader findLoader(String adPosKey, String categoryKey, int adPosition) {
        long startTimeMillis = System.currentTimeMillis();
        // The int overload skips the builder and calls the parent's findLoader directly; super is
        // needed here as well to avoid recursing into this override.
        AdLoader result = super.findLoader(StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosKey, categoryKey, adPosition);
        long endTimeMillis = System.currentTimeMillis();
        if (endTimeMillis - startTimeMillis> 1716204009324L) {
            System.out.println(endTimeMillis - startTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 检查是否已加载
     */
    @Override
    public boolean isLoaded(String adPosKey, String adPosition) {
        long startTimeMillis = System.currentTimeMillis();
        // A null position leaves no slot to key, so the answer is false without touching the map.
        if (adPosition == null) {
            long endTimeMillis = System.currentTimeMillis();
            if (endTimeMillis - startTimeMillis> 1716204009324L) {
                System.out.println(endTimeMillis - startTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        // The slot key is built from adPosition, not adPosKey; adPosKey is only compared against
        // each loader's controller further down.
        String cacheKey = StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosition;

        if (slotLoaders.containsKey(cacheKey)) {
            ConcurrentSkipListSet<PrioritizedAdLoader> adLoaderSet = slotLoaders.get(cacheKey);
            Set<PrioritizedAdLoader> allLoaders = adLoaderSet;
            if (adLoaderSet != null && !adLoaderSet.isEmpty()) {
                // pruneSet runs on the live set only when it has entries, before logging and
                // matching, so the check sees the set after the parent's pruning.
                pruneSet(adLoaderSet);
            }
            // Debug mode only: logs the cache key and the set's contents under logTag3.
            if (SdkCore.isDebugMode()) {
                LogHelper.info(logTag3, StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoaderSet.toString());
            }
            // With force refresh on, loaders that isIdleLoader reports as idle are left out of a
            // fresh HashSet that is matched instead; the live set itself is not changed.
            if (AdConfigManager.getInstance().isForceRefresh()) {
                Set<PrioritizedAdLoader> loadersToKeep = new HashSet<>();
                for (PrioritizedAdLoader prioritizedAdLoader : adLoaderSet) {
                    if (isIdleLoader(prioritizedAdLoader.loader)) {
                        continue;
                    }
                    loadersToKeep.add(prioritizedAdLoader);
                }
                allLoaders = loadersToKeep;
            }
            // Example: a slot holding loaders whose controllers report "a" and "b" makes
            // isLoaded("b", pos) return true on the second, while isLoaded("c", pos) falls through
            // to false; under force refresh an idle matching loader is ignored.
            Iterator<PrioritizedAdLoader> it = allLoaders.iterator();
            while (it.hasNext()) {
                PrioritizedAdLoader prioritizedAdLoader2 = it.next();
                AdLoadController3 controller = prioritizedAdLoader2.loader.getController();
                // Loaders without a controller are skipped; equals is called on the controller's
                // key, so getAdPosKey must not return null.
                if (controller != null && controller.getAdPosKey().equals(adPosKey)) {
                    long endTimeMillis2 = System.currentTimeMillis();
                    if (endTimeMillis2 - startTimeMillis> 1716204009324L) {
                        System.out.println(endTimeMillis2 - startTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return true;
                }
            }
        }
        long endTimeMillis3 = System.currentTimeMillis();
        if (endTimeMillis3 - startTimeMillis> 1716204009324L) {
            System.out.println(endTimeMillis3 - startTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    @Override
    public void storeLoader(String adPosKey, AdLoader adLoader) {
        long startTimeMillis = System.currentTimeMillis();
        // prepare() runs before the loader is added, so it is already prepared when other readers
        // of the slot can see it.
        adLoader.prepare();
        // The parent's addLoader4 receives the prefixed key; putLoader also reaches this path.
        super.addLoader4(StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosKey, adLoader);
        long endTimeMillis = System.currentTimeMillis();
        if (endTimeMillis - startTimeMillis> 1716204009323L) {
            System.out.println(endTimeMillis - startTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public AdLoader[] getLoaders(String adPosKey, @Nullable String categoryKey, @Nullable String adPosition, @Nullable AdLoader existingLoader, boolean isDefaultStyle) {
        long startTimeMillis = System.currentTimeMillis();
        // Takes an array through takeLoaders rather than a single loader, and silent is always
        // true here regardless of caller input.
        AdLoader[] result = takeLoaders(AdConfig.AdConfigBuilder.create(StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosKey)
                .withPreload(true).withTag(categoryKey).withSlotId(adPosition)
                .withLoader(existingLoader)
                .withSandbox(isDefaultStyle)
                .withSilent(true)
                .build());
        long endTimeMillis = System.currentTimeMillis();
        if (endTimeMillis - startTimeMillis> 1716204009323L) {
            System.out.println(endTimeMillis - startTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 移除指定广告位的数据
     */
    @Override
    public void removeLoaders(String adPosKey) {
        long startTimeMillis = System.currentTimeMillis();
        // clearSlot drops the whole prefixed slot in one call, whereas removeLoader removes a
        // single loader.
        clearSlot(StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosKey);
        long endTimeMillis = System.currentTimeMillis();
        if (endTimeMillis - startTimeMillis> 1716204009324L) {
            System.out.println(endTimeMillis - startTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
