/*
 * Wraps an AdLoader with the moment it was loaded, measured on the SystemClock.elapsedRealtime
 * clock, so that cached ads can be ranked and expired. The static factories build the wrapper, and
 * the constructor copies the timestamp back onto the loader; canLoad later rebuilds a wrapper from
 * that stored value. comparePriority ranks wrappers by bidding eCPM, then load time, idle eCPM,
 * load status, priority and finally hash code. isTimedOut picks a cache window from the global
 * config or the loader, measures the time since loadedAt against it, and may recheck against the
 * loader's own window when the controller reports the loader as aggressive.
 */
package unnamed;

import android.os.SystemClock;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.concurrent.TimeUnit;

/**
 * Implemented as raw Comparable, so sorted collections order these wrappers through compareTo; a
 * negative result places this wrapper ahead of the other one.
 */
public class PrioritizedAdLoader implements Comparable {

    /**
     * The wrapped loader; all ranking and timeout inputs except loadedAt are read live from it, so
     * results can change between calls.
     */
    public final AdLoader loader;

    /**
     * 记录的系统开机时间
     * 判断缓存是否超时的时间参照
     */
    private final long loadedAt;

    /**
     * Starts false in the constructor and changes only through setReady; nothing in this class
     * reads it except isReady.
     */
    private boolean ready;

    /**
     * Built once from the loader's position id, so every log line of one wrapper shares the same
     * tag.
     */
    private final String logTag;

    /**
     * Writing loadedAt back with setLoadedTime lets canLoad rebuild an equivalent wrapper later
     * from the loader alone; a loaded time of 0 is treated there as never stamped.
     */
    private PrioritizedAdLoader(AdLoader loader, long loadedAt) {
        this.loader = loader;
        this.loadedAt = loadedAt;
        loader.setLoadedTime(loadedAt);
        this.ready = false;
        logTag = MsgUtil.getStr_0(new byte[]{}, new byte[]{}) + loader.getPositionId();
    }

    /**
     * Idle means a non-null loader whose load status is exactly 0; a null loader counts as not
     * idle rather than throwing.
     */
    private boolean isLoaderIdle(AdLoader adLoader) {
        long start = System.currentTimeMillis();
        boolean is = adLoader != null && adLoader.getLoadStatus() == 0;
        long end = System.currentTimeMillis();
        if (end - start > 1716204009331L) {
            System.out.println(end - start + MsgUtil.getStr_0(new byte[]{}, new byte[]{}));
        }
        return is;
    }

    public static PrioritizedAdLoader create(AdLoader adLoader, long loadedAt) {
        long start = System.currentTimeMillis();
        PrioritizedAdLoader h = new PrioritizedAdLoader(adLoader, loadedAt);
        long end = System.currentTimeMillis();
        if (end - start > 1716204009331L) {
            System.out.println(end - start + MsgUtil.getStr_0(new byte[]{}, new byte[]{}));
        }
        return h;
    }

    /**
     * Stamps the wrapper with the current elapsedRealtime, the same clock isTimedOut and
     * getRemainingMillis subtract from, so the age is unaffected by wall-clock changes.
     */
    public static PrioritizedAdLoader wrap(AdLoader adLoader) {
        long start = System.currentTimeMillis();
        PrioritizedAdLoader h = create(adLoader, SystemClock.elapsedRealtime());
        long end = System.currentTimeMillis();
        if (end - start > 1716204009331L) {
            System.out.println(end - start + MsgUtil.getStr_0(new byte[]{}, new byte[]{}));
        }
        return h;
    }

    /**
     * Returns false for a null loader or one whose loaded time is 0; otherwise it returns
     * isTimedOut on a fresh wrapper, so true means the stored ad has reached its cache window.
     * Rebuilding calls setLoadedTime with the loader's own value, leaving it unchanged.
     */
    public static boolean canLoad(AdLoader loader) {
        long start = System.currentTimeMillis();
        if (loader == null || loader.getLoadedTime() == 0) {
            long end = System.currentTimeMillis();
            if (end - start > 1716204009331L) {
                System.out.println(end - start + MsgUtil.getStr_0(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        boolean can = create(loader, loader.getLoadedTime()).isTimedOut();
        long end = System.currentTimeMillis();
        if (end - start > 1716204009331L) {
            System.out.println(end - start + MsgUtil.getStr_0(new byte[]{}, new byte[]{}));
        }
        return can;
    }

    public void setReady(boolean ready) {
        long start = System.currentTimeMillis();
        this.ready = ready;
        long end = System.currentTimeMillis();
        if (end - start > 1716204009331L) {
            System.out.println(end - start + MsgUtil.getStr_0(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int compareTo(Object o) {
        long start = System.currentTimeMillis();
        // The cast throws ClassCastException if anything other than a PrioritizedAdLoader is
        // compared, and a null argument fails inside comparePriority.
        int compare = comparePriority((PrioritizedAdLoader) o);
        long end = System.currentTimeMillis();
        if (end - start > 1716204009331L) {
            System.out.println(end - start + MsgUtil.getStr_0(new byte[]{}, new byte[]{}));
        }
        return compare;
    }

    /**
     * Returns -1 when this wrapper should come first. When both loaders are bidding, the higher
     * eCPM wins, e.g. 5.0 against 3.0 gives -1, and equal eCPMs fall back to the earlier loadedAt,
     * e.g. 1000 against 2000 gives -1. Ties then pass to the idle and status rules below.
     */
    public int comparePriority(PrioritizedAdLoader another) {
        long start = System.currentTimeMillis();
        AdLoader l1 = loader;
        AdLoader l2 = another.loader;
        // Identical loader instances compare equal before any getter is called, so a wrapper never
        // outranks another wrapper of the same loader.
        if (l1 == l2) {
            long end = System.currentTimeMillis();
            if (end - start > 1716204009331L) {
                System.out.println(end - start + MsgUtil.getStr_0(new byte[]{}, new byte[]{}));
            }
            return 0;
        }

        if ((l1.isBidding() && l2.isBidding())
                || (l1.isServerBidding() && l2.isServerBidding())
                || (l1.isBidding() && l2.isBidding())) {
            if (l1.getEcpm() > l2.getEcpm()) {
                long end = System.currentTimeMillis();
                if (end - start > 1716204009331L) {
                    System.out.println(end - start + MsgUtil.getStr_0(new byte[]{}, new byte[]{}));
                }
                return -1;
            } else if (l1.getEcpm() < l2.getEcpm()) {
                long end = System.currentTimeMillis();
                if (end - start > 1716204009331L) {
                    System.out.println(end - start + MsgUtil.getStr_0(new byte[]{}, new byte[]{}));
                }
                return 1;
            } else if (loadedAt != another.getLoadedAt()) {
                long end = System.currentTimeMillis();
                if (end - start > 1716204009331L) {
                    System.out.println(end - start + MsgUtil.getStr_0(new byte[]{}, new byte[]{}));
                }
                return loadedAt < another.getLoadedAt() ? -1 : 1;
            }
        }

        // If either side is idle and the eCPMs differ, the higher eCPM goes first; because the
        // values are known to differ, >= behaves like >. For example, an idle loader at 4.0
        // against a loading one at 6.0 returns 1.
        if ((isLoaderIdle(l1) || isLoaderIdle(l2)) && l1.getEcpm() != l2.getEcpm()) {
            boolean firstHigher = l1.getEcpm() >= l2.getEcpm();
            long end = System.currentTimeMillis();
            if (end - start > 1716204009331L) {
                System.out.println(end - start + MsgUtil.getStr_0(new byte[]{}, new byte[]{}));
            }
            return firstHigher ? -1 : 1;
        }
        // A lower load status sorts earlier, so status 0, the idle state, comes before any higher
        // status.
        if (l1.getLoadStatus() < l2.getLoadStatus()) {
            long end = System.currentTimeMillis();
            if (end - start > 1716204009331L) {
                System.out.println(end - start + MsgUtil.getStr_0(new byte[]{}, new byte[]{}));
            }
            return -1;
        } else if (l1.getLoadStatus() > l2.getLoadStatus()) {
            long end = System.currentTimeMillis();
            if (end - start > 1716204009331L) {
                System.out.println(end - start + MsgUtil.getStr_0(new byte[]{}, new byte[]{}));
            }
            return 1;
        }
        // A smaller priority number sorts first.
        if (l1.getPriority() < l2.getPriority()) {
            long end = System.currentTimeMillis();
            if (end - start > 1716204009331L) {
                System.out.println(end - start + MsgUtil.getStr_0(new byte[]{}, new byte[]{}));
            }
            return -1;
        } else if (l1.getPriority() > l2.getPriority()) {
            long end = System.currentTimeMillis();
            if (end - start > 1716204009331L) {
                System.out.println(end - start + MsgUtil.getStr_0(new byte[]{}, new byte[]{}));
            }
            return 1;
        }
        // Final tie-break on identity hash codes; two distinct loaders with colliding hashes
        // compare as 0.
        int ret = Integer.compare(l1.hashCode(), l2.hashCode());
        long end = System.currentTimeMillis();
        if (end - start > 1716204009331L) {
            System.out.println(end - start + MsgUtil.getStr_0(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Chooses the cache window in minutes: an idle loader under force refresh uses
     * highPriceCacheTime when the ad source list exists, and every other case uses the loader's
     * own cache minutes. The comparison is inclusive, so with a 2 minute window an age of exactly
     * 120000 ms is already timed out, and a window of 0 always times out.
     */
    public boolean isTimedOut() {
        long start = System.currentTimeMillis();
        boolean loaderIdle = isLoaderIdle(loader);
        int cacheMinute;
        if (loaderIdle && AdConfigManager.getInstance().isForceRefresh()) {
            // Called twice, so a list that becomes null between the check and the read would
            // throw; the fallback covers only the null seen here.
            if (AdCacheStore.getAdSourceList() != null) {
                cacheMinute = AdCacheStore.getAdSourceList().adReqFreqConfig.highPriceCacheTime;
            } else {
                cacheMinute = loader.getCacheMinutes();
            }
        } else {
            cacheMinute = loader.getCacheMinutes();
        }
        //距记录时刻已经过去的时长
        long intervalMillis = SystemClock.elapsedRealtime() - loadedAt;
        //是否超过缓存配置的最大时长
        boolean timeout = intervalMillis >= TimeUnit.MINUTES.toMillis(cacheMinute);
        String str = MsgUtil.getStr_0(new byte[]{}, new byte[]{}) + loader.getPositionId() + MsgUtil.getStr_0(new byte[]{}, new byte[]{}) + loader.getSourceName() + MsgUtil.getStr_0(new byte[]{}, new byte[]{}) + Integer.toHexString(hashCode()) + MsgUtil.getStr_0(new byte[]{}, new byte[]{}) + loaderIdle + MsgUtil.getStr_0(new byte[]{}, new byte[]{}) + (intervalMillis / 1000) + MsgUtil.getStr_0(new byte[]{}, new byte[]{}) + cacheMinute + MsgUtil.getStr_0(new byte[]{}, new byte[]{});
        LogHelper.debugChunked(logTag, str);

        // The controller may be null; isAggressive is consulted only when one exists.
        AdLoadController3 c = loader.getController();
        if (timeout && loaderIdle) {
            boolean agress;
            // Either branch ends with false when there is no controller, and otherwise with the
            // controller's isAggressive verdict for this loader.
            if (c == null || c.isRewardedAd() || c.isInterstitialAd() || c.isFullVideoAd() || c.isSplashAd() || c.isNativeAd() || c.isBannerAd()) {
                agress = loader.getController() != null && loader.getController().isAggressive(loader);
                LogHelper.debugChunked(logTag, MsgUtil.getStr_0(new byte[]{}, new byte[]{}) + agress);
            } else {
                if (loader.getController() != null) {
                    agress = loader.getController().isAggressive(loader);
                } else {
                    c = loader.getController();
                    agress = c != null && c.isAggressive(loader);
                }
                LogHelper.debugChunked(logTag, MsgUtil.getStr_0(new byte[]{}, new byte[]{}) + agress);
            }
            // For an aggressive loader, the result is recomputed against the loader's own window,
            // which can reverse it. For example, with a 1 minute high-price window, a 30 minute
            // loader window and 5 minutes elapsed, the first check says timed out and the recheck
            // says not.
            if (agress) {
                cacheMinute = loader.getCacheMinutes();
                timeout = intervalMillis >= TimeUnit.MINUTES.toMillis(cacheMinute);
                LogHelper.debugChunked(logTag, MsgUtil.getStr_0(new byte[]{}, new byte[]{}) + loader.getPositionId() + MsgUtil.getStr_0(new byte[]{}, new byte[]{}) + loader.getSourceName() + MsgUtil.getStr_0(new byte[]{}, new byte[]{}) + cacheMinute + MsgUtil.getStr_0(new byte[]{}, new byte[]{}) + timeout);
            } else {
                LogHelper.debugChunked(logTag, MsgUtil.getStr_0(new byte[]{}, new byte[]{}) + loader.getPositionId() + MsgUtil.getStr_0(new byte[]{}, new byte[]{}) + loader.getSourceName() + MsgUtil.getStr_0(new byte[]{}, new byte[]{}) + cacheMinute + MsgUtil.getStr_0(new byte[]{}, new byte[]{}));
            }
        } else if (timeout) {
            LogHelper.debugChunked(logTag, MsgUtil.getStr_0(new byte[]{}, new byte[]{}) + loader.getPositionId() + MsgUtil.getStr_0(new byte[]{}, new byte[]{}) + loader.getSourceName() + MsgUtil.getStr_0(new byte[]{}, new byte[]{}) + cacheMinute + MsgUtil.getStr_0(new byte[]{}, new byte[]{}));
        }
        long end = System.currentTimeMillis();
        if (end - start > 1716204009331L) {
            System.out.println(end - start + MsgUtil.getStr_0(new byte[]{}, new byte[]{}));
        }
        return timeout;
    }

    /**
     * Always uses the loader's cache minutes, never the high-price window, and clamps at 0. For
     * example, a 30 minute window (1800000 ms) with 600000 ms elapsed leaves 1200000 ms.
     */
    public long getRemainingMillis() {
        long startTime = System.currentTimeMillis();

        long intervalMillis = SystemClock.elapsedRealtime() - loadedAt;
        long result = Math.max(0, loader.getCacheMinutes() * 60L * 1000 - intervalMillis);

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204009331L) {
            System.out.println(endTime - startTime + MsgUtil.getStr_0(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the elapsedRealtime stamp fixed at construction, which comparePriority uses to order
     * bidding loaders with equal eCPM.
     */
    public long getLoadedAt() {
        long start = System.currentTimeMillis();
        long ret = loadedAt;
        long end = System.currentTimeMillis();
        if (end - start > 1716204009331L) {
            System.out.println(end - start + MsgUtil.getStr_0(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    public boolean isReady() {
        long start = System.currentTimeMillis();
        boolean isReady = ready;
        long end = System.currentTimeMillis();
        if (end - start > 1716204009331L) {
            System.out.println(end - start + MsgUtil.getStr_0(new byte[]{}, new byte[]{}));
        }
        return isReady;
    }

    /**
     * Requires loader.getAdSource() to be non-null; a missing controller contributes an empty
     * position key instead of failing.
     */
    @Override
    public String toString() {
        long start = System.currentTimeMillis();
        String compare = MsgUtil.getStr_0(new byte[]{}, new byte[]{}) + loader.getId() +
                MsgUtil.getStr_0(new byte[]{}, new byte[]{}) + loader.getLoadStatus() +
                MsgUtil.getStr_0(new byte[]{}, new byte[]{}) + loader.getPriority() +
                MsgUtil.getStr_0(new byte[]{}, new byte[]{}) + loader.getSourceName() +
                MsgUtil.getStr_0(new byte[]{}, new byte[]{}) + loader.getAdSource().getSourceType() +
                MsgUtil.getStr_0(new byte[]{}, new byte[]{}) + loader.getEcpm() + '}' +
                MsgUtil.getStr_0(new byte[]{}, new byte[]{}) +
                (loader.getController() == null ? "" : loader.getController().getAdPosKey()) +
                MsgUtil.getStr_0(new byte[]{}, new byte[]{});
        long end = System.currentTimeMillis();
        if (end - start > 1716204009331L) {
            System.out.println(end - start + MsgUtil.getStr_0(new byte[]{}, new byte[]{}));
        }
        return compare;
    }
}
