/*
 * Keeps ad loaders in sorted per-slot sets inherited from AdLoaderCache3 and exposes them through
 * the AdLoaderCache5 methods. Most methods prepend a decoded constant to the caller's slot string
 * before delegating, so the keys in the inherited map differ from the names callers pass by that
 * prefix. Methods that fetch loaders build a fresh AdConfig per call and hand it to acquireLoader
 * or takeLoaders, varying only the preload, sandbox, silent and supplied-loader settings. Each
 * method times itself and prints the elapsed milliseconds only when they exceed a fixed constant.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentSkipListSet;

/**
 * Final adapter: the storage, ordering and lookup logic live in AdLoaderCache3, and this class
 * only rewrites keys, builds configs and wraps each call in timing.
 */
public final class AdLoaderCache4 extends AdLoaderCache3 implements AdLoaderCache5 {

    public AdLoaderCache4() {
        // Appends a decoded suffix to the inherited log tag; the String constructor further down
        // leaves logTag3 as the parent set it.
        logTag3 += StringCipher.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public void update(String str, AdCacheSource cacheSource) {
        // Every method measures wall-clock time this way, so a clock change during the call can
        // skew or even negate the elapsed value.
        long startTime = System.currentTimeMillis();
        // The slot key is prefixed, but the cache source is queried with the raw name, so the
        // source and this cache do not share key spaces.
        setSlot(StringCipher.decode(new byte[]{}, new byte[]{}) + str, cacheSource.getCachedAds(str));
        long elapsed = System.currentTimeMillis() - startTime;
        // The print only fires when the elapsed time is strictly greater than this constant;
        // shorter calls produce no output.
        if (elapsed > 1716204009328L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String describeSlot(String str) {
        long startTime = System.currentTimeMillis();
        String key = StringCipher.decode(new byte[]{}, new byte[]{}) + str;
        StringBuilder sb = new StringBuilder(StringCipher.decode(new byte[]{}, new byte[]{}));
        // Reads the inherited map directly rather than through getSlotEntries, so no filtering is
        // applied to what is listed.
        ConcurrentSkipListSet<PrioritizedAdLoader> concurrentSkipListSet = slotLoaders.get(key);
        // For an unknown slot the result is only the builder's initial text, with neither the key
        // nor any loader names.
        if (concurrentSkipListSet != null) {
            sb.append(StringCipher.decode(new byte[]{}, new byte[]{}));
            sb.append(key);
            sb.append(StringCipher.decode(new byte[]{}, new byte[]{}));
            // The skip-list set iterates in its sort order and tolerates concurrent changes, so
            // names appear sorted and may miss loaders added during the walk.
            Iterator<PrioritizedAdLoader> iterator = concurrentSkipListSet.iterator();
            while (iterator.hasNext()) {
                sb.append(iterator.next().loader.getLoaderName());
                sb.append(StringCipher.decode(new byte[]{}, new byte[]{}));
            }
        }
        String result = sb.toString();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009328L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public AdLoader obtainLoader(String str, boolean silent) {
        long startTime = System.currentTimeMillis();
        // Preloading is on and no loader is supplied, so the parent chooses from the cache; only
        // the silent flag comes from the caller.
        AdLoader acquireLoader = acquireLoader(AdConfig.AdConfigBuilder.create(StringCipher.decode(new byte[]{}, new byte[]{}) + str).withPreload(true).withLoader(null).withSandbox(false).withSilent(silent).build());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009328L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return acquireLoader;
    }

    @Override
    public Set<PrioritizedAdLoader> getCachedAds(String str) {
        long startTime = System.currentTimeMillis();
        // Delegates to the parent's unfiltered entry lookup, in contrast with getSlotEntries,
        // which passes a filter flag through.
        Set<PrioritizedAdLoader> slotEntriesOnly = getSlotEntriesOnly(StringCipher.decode(new byte[]{}, new byte[]{}) + str);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009328L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return slotEntriesOnly;
    }

    @Override
    public void onSlotEmpty(int id) {
        long startTime = System.currentTimeMillis();
        // Zero and negative ids are ignored, so nothing is logged or requested for them.
        if (id > 0) {
            LogHelper.debugChunked(logTag3, StringCipher.decode(new byte[]{}, new byte[]{}) + id + StringCipher.decode(new byte[]{}, new byte[]{}));
            // The id goes to the shared HighEcpmPositionCache as its decimal string, for example
            // 42 becomes "42".
            HighEcpmPositionCache.obtainInstance().requestLoad(String.valueOf(id), "");
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009328L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Collection<? extends SortedSet<PrioritizedAdLoader>> getAllSets() {
        long startTime = System.currentTimeMillis();
        // The only slot-level method that applies no prefix: it returns every set the parent
        // holds, as a raw collection.
        Collection allSets = super.getAllSets();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009328L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return allSets;
    }

    @Override
    public Set<PrioritizedAdLoader> getSlotEntries(String str, boolean filter) {
        long startTime = System.currentTimeMillis();
        Set<PrioritizedAdLoader> slotEntries = super.getSlotEntries(StringCipher.decode(new byte[]{}, new byte[]{}) + str, filter);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009328L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return slotEntries;
    }

    @Override
    public AdLoader replaceLoader(String str, @Nullable AdLoader adLoader, boolean sandbox, boolean silent) {
        long startTime = System.currentTimeMillis();
        // Same config as obtainLoader, except the caller may supply a loader and choose sandbox
        // mode.
        AdLoader acquireLoader = acquireLoader(AdConfig.AdConfigBuilder.create(StringCipher.decode(new byte[]{}, new byte[]{}) + str).withPreload(true).withLoader(adLoader).withSandbox(sandbox).withSilent(silent).build());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009328L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return acquireLoader;
    }

    @Override
    public void release(String str) {
        long startTime = System.currentTimeMillis();
        clearSlot(StringCipher.decode(new byte[]{}, new byte[]{}) + str);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009328L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void addLoader4(String str, AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        // Passes the raw name because addLoader below adds the prefix itself; prefixing here as
        // well would apply it twice.
        addLoader(str, adLoader);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009328L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void putLoader(String str, AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        // Despite the method name, this removes the given loader from the prefixed slot and adds
        // nothing.
        removeLoader(StringCipher.decode(new byte[]{}, new byte[]{}) + str, adLoader);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009328L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public AdLoader findLoader(String str, String tag, int index) {
        long startTime = System.currentTimeMillis();
        AdLoader findLoader = super.findLoader(StringCipher.decode(new byte[]{}, new byte[]{}) + str, tag, index);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009328L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return findLoader;
    }

    @Override
    public void addLoader(String str, AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        // The loader is prepared before it is stored, so a failure in prepare leaves the cache
        // unchanged.
        adLoader.prepare();
        // Calls the parent's addLoader4 explicitly, because the unqualified name would reach this
        // class's override, which calls back into addLoader.
        super.addLoader4(StringCipher.decode(new byte[]{}, new byte[]{}) + str, adLoader);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009328L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean contains(String str) {
        long startTime = System.currentTimeMillis();
        boolean hasLoader = hasLoader(StringCipher.decode(new byte[]{}, new byte[]{}) + str);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009328L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return hasLoader;
    }

    @Override
    public AdLoader peekLoader(String str) {
        long startTime = System.currentTimeMillis();
        // Unlike the other fetch methods, preloading is off and the silent flag is left at the
        // builder's default.
        AdLoader acquireLoader = acquireLoader(AdConfig.AdConfigBuilder.create(StringCipher.decode(new byte[]{}, new byte[]{}) + str).withPreload(false).withLoader(null).withSandbox(false).build());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009328L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return acquireLoader;
    }

    @Override
    public int countLoaders(String str, boolean validOnly) {
        long startTime = System.currentTimeMillis();
        // validOnly is passed through unchanged; what counts as valid is decided by the parent's
        // countLoaders2.
        int countLoaders2 = countLoaders2(StringCipher.decode(new byte[]{}, new byte[]{}) + str, validOnly);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009328L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return countLoaders2;
    }

    @Override
    public AdLoader[] getLoaders(String str, @Nullable AdLoader adLoader, boolean sandbox) {
        long startTime = System.currentTimeMillis();
        // Tag and slot id are cleared and silent is forced on, so only the loader and sandbox flag
        // vary between calls.
        AdLoader[] takeLoaders = takeLoaders(AdConfig.AdConfigBuilder.create(StringCipher.decode(new byte[]{}, new byte[]{}) + str).withPreload(true).withTag(null).withSlotId(null).withLoader(adLoader).withSandbox(sandbox).withSilent(true).build());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009328L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return takeLoaders;
    }

    /**
     * Passes the name to the parent; unlike the no-argument constructor, it does not extend the
     * log tag.
     */
    public AdLoaderCache4(String str) {
        super(str);
    }

}
