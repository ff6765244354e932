/*
 * Keeps one cached ad loader per placement name, each stamped with the time it finished loading,
 * and hands it out until the refresh interval (45 minutes by default) has passed. loadPlacement is
 * the gate for every load: it skips a placement that has a fresh cached loader or an in-flight
 * request, queues it while five requests are in flight, and otherwise starts an AdLoadController
 * and records the placement as active. The controller's callbacks store the loader and timestamp
 * on success, then clear the active entry, start one queued placement and try an idle refresh. The
 * active set is guarded by a read-write lock, while loaders and timestamps live in concurrent
 * maps. Callers reach the single shared instance through getInstance.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdPreloadManager {
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * built instance.
     */
    private static volatile AdPreloadManager instance;
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final int maxActiveLoads = 5;
    /**
     * Keyed by placement display name. Entries are added only by the success callback in
     * loadPlacement and removed by takeLoader or removeLoaderIfMatch.
     */
    private ConcurrentMap<String, AdLoader> loaders = new ConcurrentHashMap();
    /**
     * Written on each successful load and read by isLoaderExpired. No method here removes an
     * entry, so a timestamp outlives a loader that has been taken.
     */
    private ConcurrentMap<String, Long> loadTimestamps = new ConcurrentHashMap();
    /**
     * Starts at 0, so the first refreshIdleLoaders call passes the interval test at once.
     */
    private volatile long lastRefreshTime;
    /**
     * Placements with a load in flight. A plain HashSet is not thread-safe, so every read or
     * change of its contents goes through the lock, and lookups match on display name rather than
     * object identity.
     */
    private volatile Set<NamedValue> activeRequests = new HashSet();
    /**
     * FIFO of placements deferred because five loads were active. Each finished load drains at
     * most one entry, through loadNextPending.
     */
    private Queue<NamedValue> pendingQueue = new LinkedBlockingQueue();
    private ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Static and shared by expiry checks and refresh gating. 45 minutes is 2,700,000 ms.
     */
    private static long refreshIntervalMillis = TimeUnit.MINUTES.toMillis(45L);

    private AdPreloadManager() {
    }

    /**
     * Scans the set under the read lock and compares display names, so a separate NamedValue
     * object with the same name still counts as active. An empty set returns false.
     */
    private boolean hasActiveRequest(NamedValue placement) {
        long ave = System.currentTimeMillis();
        lock.readLock().lock();

        boolean bvae;
        try {
            Iterator iterator = this.activeRequests.iterator();

            NamedValue activeID;
            do {
                if (!iterator.hasNext()) {
                    return false;
                }

                activeID = (NamedValue) iterator.next();
            } while (!activeID.getDisplayName().equals(placement.getDisplayName()));

            bvae = true;
        } finally {
            lock.readLock().unlock();
            long jqar = System.currentTimeMillis() - ave;
            if (jqar > 1716204009100L) {
                System.out.println(jqar + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }

        return bvae;
    }

    /**
     * Does nothing unless the interval has passed since the last refresh and no loads are active
     * or queued. For example, with 45 minutes and a last refresh 30 minutes ago it returns at
     * once. Only names still in the loader map are visited, so a placement removed by takeLoader
     * is not reloaded here.
     */
    private void refreshIdleLoaders() {
        long ril = System.currentTimeMillis();
        long currentTime = System.currentTimeMillis();
        if (currentTime - this.lastRefreshTime >= refreshIntervalMillis && this.activeRequests.size() == 0 && this.pendingQueue.size() == 0) {
            LogHelper.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Stamped before any reload starts, so the next interval counts from this check even
            // if no reload happens or there is no top activity.
            this.lastRefreshTime = currentTime;

            // Reload every placement whose cached loader is missing or expired
            for (String placementName : this.loaders.keySet()) {
                // Keys come from the live map, so an entry removed during the loop reads as null
                // here.
                if (this.loaders.get(placementName) != null && !this.isLoaderExpired(placementName)) {
                    continue;
                }

                // Without a top activity nothing can be loaded, and the placement is skipped until
                // a later refresh.
                Activity topActivity = SdkCore.getTopActivity();
                if (topActivity != null) {
                    AdLoader loader = (AdLoader) this.loaders.get(placementName);
                    if (loader != null) {
                        // The expired entry is still in the map, but loadPlacement rechecks
                        // expiry, so the reload passes its first gate.
                        this.loadPlacementNow(topActivity, loader.getPlacement());
                    }
                }
            }
        }
        long jqar = System.currentTimeMillis() - ril;
        if (jqar > 1716204009100L) {
            System.out.println(jqar + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Static bridge so the anonymous callback in loadPlacement can start an idle refresh.
     */
    public static void triggerRefresh(AdPreloadManager instance) {
        long trig = System.currentTimeMillis();

        instance.refreshIdleLoaders();
        long jqr = System.currentTimeMillis() - trig;
        if (jqr > 1716204009100L) {
            System.out.println(jqr + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * The write lock keeps this insert from racing the scans in hasActiveRequest and
     * removeLoading.
     */
    private void addActiveRequest(NamedValue placement) {
        long aar = System.currentTimeMillis();
        lock.writeLock().lock();

        try {
            this.activeRequests.add(placement);
        } finally {
            lock.writeLock().unlock();
            long jqr = System.currentTimeMillis() - aar;
            if (jqr > 1716204009100L) {
                System.out.println(jqr + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }

    }

    /**
     * Returns the live map itself, so the callback's put goes straight into this instance's
     * timestamps.
     */
    public static ConcurrentMap getLoadTimestamps(AdPreloadManager instance) {
        long fr = System.currentTimeMillis();

        ConcurrentMap<String, Long> timestamps = instance.loadTimestamps;
        long jqr = System.currentTimeMillis() - fr;
        if (jqr > 1716204009100L) {
            System.out.println(jqr + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return timestamps;
    }

    /**
     * Nothing checks for duplicates, so one placement can be queued twice. When it is dequeued,
     * loadPlacement skips it again if it is by then fresh or active.
     */
    private void addPendingRequest(NamedValue placement) {
        long apr = System.currentTimeMillis();

        this.pendingQueue.add(placement);
        long jqr = System.currentTimeMillis() - apr;
        if (jqr > 1716204009100L) {
            System.out.println(jqr + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * A missing timestamp counts as expired. With the default interval, a loader stamped at time T
     * is still valid at T+2,699,999 ms and expired from T+2,700,000, since the test is >=.
     */
    private boolean isLoaderExpired(String placementName) {
        long ile = System.currentTimeMillis();

        Long timestamp = (Long) this.loadTimestamps.get(placementName);
        boolean trr = timestamp == null || System.currentTimeMillis() - timestamp >= refreshIntervalMillis;
        long jqr = System.currentTimeMillis() - ile;
        if (jqr > 1716204009100L) {
            System.out.println(jqr + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return trr;
    }

    /**
     * Static bridge so the callback can start the next queued placement.
     */
    public static void triggerPoll(AdPreloadManager instance) {
        long trp = System.currentTimeMillis();
        instance.loadNextPending();
        long jqr = System.currentTimeMillis() - trp;
        if (jqr > 1716204009100L) {
            System.out.println(jqr + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Double-checked locking: the unsynchronized null test keeps later calls lock-free, and the
     * second test inside the lock stops two threads from each creating an instance.
     */
    public static AdPreloadManager getInstance() {
        long jqf = System.currentTimeMillis();
        if (instance == null) {
            synchronized (AdPreloadManager.class) {
                if (instance == null) {
                    instance = new AdPreloadManager();
                }
            }
        }

        AdPreloadManager current = instance;
        long jqr = System.currentTimeMillis() - jqf;
        if (jqr > 1716204009100L) {
            System.out.println(jqr + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return current;
    }

    /**
     * Polls only when a top activity exists, so without one the queue stays unchanged. An entry
     * that is null or has an empty name is dropped, and one with a name is routed through
     * loadPlacement, which may queue it again if five loads are active.
     */
    private void loadNextPending() {
        long lnp = System.currentTimeMillis();

        Activity topActivity = SdkCore.getTopActivity();
        if (topActivity != null) {
            NamedValue nextPlacement = (NamedValue) this.pendingQueue.poll();
            if (nextPlacement != null && !TextUtils.isEmpty(nextPlacement.getDisplayName())) {
                this.loadPlacementNow(topActivity, nextPlacement);
            }
        }

        long jqr = System.currentTimeMillis() - lnp;
        if (jqr > 1716204009100L) {
            System.out.println(jqr + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Static bridge so the callback can clear the placement's in-flight entry.
     */
    public static void removeLoadingFor(AdPreloadManager instance, String placementName) {
        long ulf = System.currentTimeMillis();

        instance.removeLoading(placementName);
        long jqr = System.currentTimeMillis() - ulf;
        if (jqr > 1716204009100L) {
            System.out.println(jqr + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Returns the live map, so the callback stores loaded loaders straight into this instance.
     */
    public static ConcurrentMap getLoaders(AdPreloadManager instance) {
        long gl = System.currentTimeMillis();

        ConcurrentMap<String, AdLoader> loaderMap = instance.loaders;
        long jqr = System.currentTimeMillis() - gl;
        if (jqr > 1716204009100L) {
            System.out.println(jqr + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return loaderMap;
    }

    /**
     * Collects the matches first and removes them afterwards, because removing from a HashSet
     * while iterating it would throw ConcurrentModificationException. Every entry with the name is
     * removed, not just the first.
     */
    private void removeLoading(String placementName) {
        long rl = System.currentTimeMillis();
        lock.writeLock().lock();

        try {
            List<NamedValue> toRemove = new ArrayList();
            Iterator iterator = this.activeRequests.iterator();

            while (iterator.hasNext()) {
                NamedValue id = (NamedValue) iterator.next();
                if (id.getDisplayName().equals(placementName)) {
                    toRemove.add(id);
                }
            }

            this.activeRequests.removeAll(toRemove);
        } finally {
            lock.writeLock().unlock();
            long jqr = System.currentTimeMillis() - rl;
            if (jqr > 1716204009100L) {
                System.out.println(jqr + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }

    }

    /**
     * Compares references, so a newer loader stored under the same name is left in place. The
     * timestamp is not touched.
     */
    public void removeLoaderIfMatch(String placementName, AdLoader loader) {
        long rilm = System.currentTimeMillis();

        if (this.loaders.get(placementName) == loader) {
            this.loaders.remove(placementName);
        }

        long jqr = System.currentTimeMillis() - rilm;
        if (jqr > 1716204009100L) {
            System.out.println(jqr + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Peeks without removing. It returns null when the loader is missing or expired, and an
     * expired loader stays in the map until it is reloaded or removed.
     */
    public AdLoader getAvailableLoader(String placementName) {
        long gal = System.currentTimeMillis();
        AdLoader loader = (AdLoader) this.loaders.get(placementName);
        if (loader != null && !this.isLoaderExpired(placementName)) {
            long jqr = System.currentTimeMillis() - gal;
            if (jqr > 1716204009100L) {
                System.out.println(jqr + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return loader;
        } else {
            long jqar = System.currentTimeMillis() - gal;
            if (jqar > 1716204009100L) {
                System.out.println(jqar + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return null;
        }
    }

    /**
     * A null or empty list does nothing. Each name goes through the same gating as a single load,
     * so beyond five active loads the rest are queued.
     */
    public void preloadPlacements(Activity activity, List<String> placements) {
        long pp = System.currentTimeMillis();

        if (placements != null && !placements.isEmpty()) {
            Iterator iterator = placements.iterator();

            while (iterator.hasNext()) {
                String placement = (String) iterator.next();
                this.loadPlacementNow(activity, new NamedValue(placement));
            }
        }

        long jqr = System.currentTimeMillis() - pp;
        if (jqr > 1716204009100L) {
            System.out.println(jqr + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Removes the loader from the cache, so the next loadPlacement for this name starts a new
     * load. The returned value is what remove yields, which is null if another caller took the
     * loader between the check and the removal.
     */
    public AdLoader takeLoader(String placementName) {
        long tl = System.currentTimeMillis();

        if (placementName == null) {
            long jqr = System.currentTimeMillis() - tl;
            if (jqr > 1716204009100L) {
                System.out.println(jqr + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return null;
        } else {
            AdLoader available = this.getAvailableLoader(placementName);
            if (available != null) {
                AdLoader removed = (AdLoader) this.loaders.remove(placementName);
                long jqr = System.currentTimeMillis() - tl;
                if (jqr > 1716204009100L) {
                    System.out.println(jqr + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return removed;
            } else {
                long jqar = System.currentTimeMillis() - tl;
                if (jqar > 1716204009100L) {
                    System.out.println(jqar + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return null;
            }
        }
    }

    /**
     * The gates run in order: fresh cached loader, then a request already in flight, then the
     * five-request cap. Only a placement that passes all three starts a load, and forceLoad is
     * passed only to ensureUserInfo.
     */
    public void loadPlacement(Activity activity, final NamedValue placement, boolean forceLoad) {
        long lp = System.currentTimeMillis();

        // Without an activity or application context the request is dropped with a warning and is
        // not queued.
        if (activity != null && activity.getApplicationContext() != null) {
            final String placementName = placement.getDisplayName();
            if (this.loaders.get(placementName) != null && !this.isLoaderExpired(placementName)) {
                LogHelper.verboseChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + placementName);
                long jqr = System.currentTimeMillis() - lp;
                if (jqr > 1716204009100L) {
                    System.out.println(jqr + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            } else if (this.hasActiveRequest(placement)) {
                LogHelper.verboseChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + placementName);
                long jqar = System.currentTimeMillis() - lp;
                if (jqar > 1716204009100L) {
                    System.out.println(jqar + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            } else if (this.activeRequests.size() >= 5) {
                // Too many loads in flight: queue this one for later
                this.addPendingRequest(placement);
                LogHelper.verboseChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + placementName);
                long jqarw = System.currentTimeMillis() - lp;
                if (jqarw > 1716204009100L) {
                    System.out.println(jqarw + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            } else {

                // Builds the controller with a callback marked with setAdType(true) and registers
                // the completion handlers before loading starts.
                LogHelper.verboseChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + placementName);
                AdCallback callbackWithLoad = new AdCallback();
                callbackWithLoad.setAdType(true);
                callbackWithLoad.ensureUserInfo(forceLoad);
                AdLoadController adLoadController = new AdLoadController(activity, placement, callbackWithLoad);
                // On success the loaded loader and its timestamp are stored before the active
                // entry is cleared, so the placement is never both uncached and inactive at once.
                // If getActiveLoader returns null, none of these steps run and the placement stays
                // in the active set.
                adLoadController.addCallback(new AdLoadCallback2() {
                    @Override
                    public void onAdLoaded() {
                        long onAL = System.currentTimeMillis();
                        AdLoader loader = adLoadController.getActiveLoader();
                        if (loader != null) {
                            AdPreloadManager.getLoaders(AdPreloadManager.this).put(placementName, loader.getLoadedLoader());
                            AdPreloadManager.getLoadTimestamps(AdPreloadManager.this).put(placementName, System.currentTimeMillis());
                            LogHelper.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + placementName);
                            AdPreloadManager.removeLoadingFor(AdPreloadManager.this, placementName);
                            AdPreloadManager.triggerPoll(AdPreloadManager.this);
                            AdPreloadManager.triggerRefresh(AdPreloadManager.this);

                        }
                        long jqar = System.currentTimeMillis() - onAL;
                        if (jqar > 1716204009099L) {
                            System.out.println(jqar + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                    }

                    @Override
                    public void onAdFailed(String errorMessage) {
                        long onAF = System.currentTimeMillis();
                        AdPreloadManager.removeLoadingFor(AdPreloadManager.this, placementName);
                        AdPreloadManager.triggerPoll(AdPreloadManager.this);
                        LogHelper.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + placementName);
                        AdPreloadManager.triggerRefresh(AdPreloadManager.this);
                        long jqr = System.currentTimeMillis() - onAF;
                        if (jqr > 1716204009099L) {
                            System.out.println(jqr + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                    }
                });
                // Marked active before restartLoading. If completion is reported during that call,
                // the removal then finds the entry; in the opposite order the entry would be added
                // after its removal and remain.
                this.addActiveRequest(placement);
                adLoadController.restartLoading();
                long jqafr = System.currentTimeMillis() - lp;
                if (jqafr > 1716204009100L) {
                    System.out.println(jqafr + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }
        } else {
            LogHelper.warn((String) null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long jqarf = System.currentTimeMillis() - lp;
            if (jqarf > 1716204009100L) {
                System.out.println(jqarf + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    }

    /**
     * Shorthand for loadPlacement with forceLoad false. Used by the refresh loop, the queue drain
     * and preloadPlacements.
     */
    public void loadPlacementNow(Activity activity, NamedValue placement) {
        long lpn = System.currentTimeMillis();

        this.loadPlacement(activity, placement, false);
        long jqr = System.currentTimeMillis() - lpn;
        if (jqr > 1716204009100L) {
            System.out.println(jqr + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Takes effect at the next expiry check, including loaders already cached. Zero or a negative
     * value makes every cached loader expired at once, since elapsed time is always at least zero.
     */
    public void setRefreshIntervalMinutes(int minutes) {
        long sri = System.currentTimeMillis();

        refreshIntervalMillis = TimeUnit.MINUTES.toMillis((long) minutes);
        long jqr = System.currentTimeMillis() - sri;
        if (jqr > 1716204009100L) {
            System.out.println(jqr + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
}
