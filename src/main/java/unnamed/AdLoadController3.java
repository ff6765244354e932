/*
 * Drives loading and showing of ads for one ad position. A public mode entry such as bindLoader,
 * setStateListener, configure or one of the startWith methods clears featureFlags, sets its mode
 * bits and calls startAdLoad. startAdLoad stamps the start, makes a new requestId and hands the
 * position's PositionConfigBean, from AdCacheStore or from a config request, to
 * AdFailureListener.onSuccess. That listener takes a loader from the high-ecpm pool, the config
 * store or the cache, or builds a new loader chain through registerPosition and AdDispatcher and
 * keeps it in adConfig3. requestAd, reloadAd and startLoad later show an ad from that chain or
 * from the best pooled loader, while the AdTask made in addCallback turns loader events into
 * reports and releases; per-key ChannelConfig2 slots in loaderCache carry start times, counters
 * and report records between these steps, and once destroy sets loadingFlag the load and show
 * entries return without work.
 */
package unnamed;
import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import androidx.annotation.NonNull;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import android.app.Activity;
import com.blankj.utilcode.util.ToastUtils;
import android.widget.Toast;
import java.util.ArrayList;
import java.util.Collections;
import android.text.TextUtils;
import android.os.Looper;


/**
 * 广告请求处理器
 */
public class AdLoadController3 {

    /**
     * Bit masks for featureFlags, tested through hasFlag. Several names share one bit:
     * FLAG_EXPIRED and FLAG_VALUE_32 are both 32, FLAG_CACHED is the same 4 that STATE_SUCCEED,
     * checkFlag4 and isLoadState4 test, and FLAG_LOADED is the 128 behind isSpecMode and
     * isReadyState, so setting a bit under one name answers every check that uses its value.
     */
    private static final int FLAG_VALUE_256 = 256;
    private static final int FLAG_VALUE_512 = 512;
    private static final int FLAG_BIDDING = 8;
    private static final int FLAG_ACTIVE = 1;
    private static final int FLAG_EXPIRED = 32;
    private static final int FLAG_VALUE_2048 = 2048;
    private static final int FLAG_CACHED = 4;
    private static final int FLAG_VALUE_1024 = 1024;
    private static final int FLAG_LOADED = 128;
    private static final int FLAG_FAILED = 2;
    private static final int FLAG_REPORTED = 64;
    private static final int FLAG_VALUE_32 = 32;
    @Deprecated
    public static final String TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static long timeoutMillis = 5000L;
    private long lastRequestTime;
    private long loadStartTime;
    private boolean loadFinished;
    /**
     * Key under which the position's cache source is created (getAdConfig) and pushed
     * (notifyPosition). AdFailureListener.onSuccess sets it to adPosKey, or to the decimal ad
     * position type when bit 512 or 256 is set, before any loader is picked; loadAd writes it
     * again when it returns a loader.
     */
    public String adPositionLabel;
    private boolean loadStarted;
    private StringBuilder logBuilder;
    private long lastShowTime;
    /**
     * Replaced by every startAdLoad with a fresh unique id. It is also the key of the slot whose
     * offset holds that load's start uptime, the adTag of the AdFailureListener for the load, the
     * channel type passed to findLoader and the request key in reports, so all of these follow the
     * latest load.
     */
    private String requestId;
    /**
     * Set true by the AdTask's onAdClosed through setLoadingFlag; registerPosition reads it to
     * skip its debug toast and then resets it to false before swapping chains.
     */
    private boolean toastShown;
    /**
     * Loader handed in through bindLoader or deliverLoader; AdFailureListener.onSuccess builds a
     * chain from it when an active loader exists, and notifyLoaderReplaced swaps it when its id
     * matches.
     */
    private AdLoader currentLoader;
    public String positionTypeName;
    private String adUnitId;
    /**
     * Wall-clock start of the last load, written by startAdLoad; reports built in the preload
     * state (bit 512) use it as their interval instead of the current uptime.
     */
    private long lastLoadTime;
    /**
     * Ad position type from the latest config; getLoadCountString and getPositionTypeText render
     * it as a decimal string that serves as the pool key in loadAd and selectBestLoader, e.g. type
     * 7 gives the key "7".
     */
    private int positionType;
    /**
     * Release marker read by isReleased. destroy sets it true first thing; while it is true,
     * startAdLoad, requestAd, reloadAd, showAd and both AdFailureListener callbacks return without
     * work, and onAdLoaded parks a finished idle loader in a pool.
     */
    private final AtomicBoolean loadingFlag = new AtomicBoolean();
    private int loadCount = 0;
    private boolean preloaded = false;
    private AdLoader pendingLoader = null;
    /**
     * Context used for config requests, chain settings and toasts; destroy clears it, so
     * startAdLoad and recreate fall back to the application context, and bindActivity can set a
     * new one.
     */
    private Context context;
    /**
     * Bound to the main looper in the constructor. onSuccess posts the delayed load timeout here,
     * and release removes every pending message, which cancels that timeout.
     */
    private final Handler handler;
    /**
     * Position key this controller loads under; the constructor resolves an aliased position name
     * to its mapped id, and positionCode keeps the same value.
     */
    private final String adPosKey;
    private String logTag;
    /**
     * Cleared by release and unregisterListener with compareAndSet; isRunning reads it,
     * fillReportStatus turns it into page index 1, and onLoaderReleased reports code 500 only
     * while it is set.
     */
    private final AtomicBoolean loadInProgress;
    /**
     * Read across threads, hence volatile. release sets it true (also through triggerInit when the
     * AdTask sees a load end or fail), and onSuccess sets it false just before the new chain
     * starts. While true, requestAd shows the active loader straight away, reloadAd fails at once
     * when the config is missing, and unregisterListener skips its failure report.
     */
    public volatile boolean cancelled;

    /**
     * Delegates with no container callback and no status listener; the four-argument constructor
     * then creates an empty AdCallback.
     */
    public AdLoadController3(Context context,
            @NonNull NamedValue positionParams) {
        this(context, positionParams, null, null);
    }

    /**
     * Run on the main thread by postLoadCallback. It turns the bottom ad pool holder's item into a
     * config result: no holder or no item fails the AdTask, a successful item goes to a new
     * AdFailureListener as onSuccess, and a failed one as onError with code -1.
     */
    private void dispatchResult() {
        long startTime = System.currentTimeMillis();
        LogHelper.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (adListenerBottomAdPoolHolder == null || adListenerBottomAdPoolHolder.getItem() == null) {
            if (adListener2AdTask != null) {
                adListener2AdTask.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            // A new id keys a fresh slot whose offset is stamped with the current uptime before
            // the listener runs, because onSuccess takes that offset as the start of its report
            // and onError measures the failure duration from it; the id also becomes the
            // listener's adTag.
            String offsetId = IdGenerator.generateUniqueId();
            getSlot(offsetId).setOffset(SystemClock.uptimeMillis());
            if (adListenerBottomAdPoolHolder.getItem().isSuccess()) {
                AdFailureListener listener = new AdFailureListener(this, offsetId);
                listener.onSuccess(adListenerBottomAdPoolHolder.getItem());
            } else {
                AdFailureListener listener = new AdFailureListener(this, offsetId);
                listener.onError(-1, adListenerBottomAdPoolHolder.getItem().errorMsg);
            }

        }
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1716204009373L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static entry to reportChainStatus; onSuccess calls it with its adTag once the chain exists,
     * so the label lands on that request's slot.
     */
    public static void applyLogTag(AdLoadController3 controller,
            String position) {
        long startTime = System.currentTimeMillis();
        controller.reportChainStatus(position);
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1716204009373L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 从高价池、共享池和缓存中选出可用的广告加载器
     */
    private AdLoader loadAd(PositionConfigBean adPool, boolean showAtFront) {
        // The three candidates come from the high-ecpm pool, the config store's reserved loader
        // and, when the position enables caching, the spec-factory cache. The pool is skipped when
        // the container callback uses the reload-count strategy or the pool disallows this
        // position. The winner has the highest ecpm, and it is dropped when neither pool nor cache
        // produced a loader and the config store reports no load for the keys.
        long startTime = System.currentTimeMillis();
        // The pool and reserved-loader keys are both the decimal position type, e.g. "3" for type
        // 3, while the cache is keyed by the position key.
        String normalKey = getAdPosKey();
        String poolKey = getLoadCountString();
        String callbackKey = getLoadCountString();
        // Null-safe: without a container callback the strategy counts as off and the pool may be
        // consulted.
        boolean isReloadCountStrategy = null != getAdCallback() && getAdCallback()
                .isReloadCountStrategy();
        AdLoader forceNetworkLoader = null;
        if (isReloadCountStrategy || !HighEcpmPositionCache.obtainInstance()
                .isPoolAllowed(adPosKey, adPool)) {
            if (isReloadCountStrategy) {
                LogHelper.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                LogHelper.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            LogHelper.info(logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            forceNetworkLoader = AdLoaderCache3.getLoaderStore().obtainLoader(poolKey,
                    false);
            if (null != forceNetworkLoader) {
                LogHelper.info(logTag,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                forceNetworkLoader.describe());
                LogHelper.info(logTag,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                forceNetworkLoader.getEcpm());
            } else {
                LogHelper.info(logTag,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                // An empty pool asks HighEcpmPositionCache to fill itself for this key; this call
                // goes on without a pool loader, so only a later selection can use what arrives.
                HighEcpmPositionCache.obtainInstance().loadPositionIfEnabled(poolKey);
            }
        }
        AdLoader reservedLoader = AdLoaderCache3.getConfigStore()
                .getLoader(callbackKey, getAdUnitId(), getAdPosKey(), false);
        // Consulted below: a reserved loader with no pool or cache candidate beside it is only
        // kept when this is true.
        boolean declined = AdLoaderCache3.getConfigStore().isLoaded(normalKey, callbackKey);
        if (null != reservedLoader) {
            LogHelper.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{})
                    + reservedLoader.describe());
            LogHelper.info(logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + reservedLoader.getEcpm());
        } else {
            LogHelper.info(logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        AdLoader cachedLoader;
        // Only positions whose config enables caching look in the spec factory; otherwise the
        // cache candidate is null.
        if (adPool.isEnableCache()) {
            LogHelper.info(logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            cachedLoader = AdLoaderCache3.getSpecFactory().fetchAd(normalKey);
            if (null != cachedLoader) {
                LogHelper.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{})
                        + cachedLoader.describe());
                LogHelper.info(logTag,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                cachedLoader.getEcpm());
            } else {
                LogHelper.info(logTag,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            LogHelper.info(logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            cachedLoader = null;
        }
        // Ties go to the first argument. Worked through: pool 5.0 against reserved 5.0 keeps the
        // pool loader; then cached 5.0 against that keeps the cached one, since it is first in the
        // second call, while cached 4.0 loses to 5.0.
        AdLoader selectedLoader = pickBetterLoader(forceNetworkLoader,
                reservedLoader);
        AdLoader bestLoader = pickBetterLoader(cachedLoader, selectedLoader);
        // Example: only a reserved loader of ecpm 2.0 exists and isLoaded is false, so the method
        // returns null even though a candidate was found.
        if (null == forceNetworkLoader && null == cachedLoader && !declined) {
            LogHelper.debugChunked(logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            bestLoader = null;
        }
        if (null != bestLoader) {
            // When a pool loader lost, its report records its own ecpm and the winner's ecpm, so
            // the pool's bid outcome is reported.
            if (null != forceNetworkLoader && bestLoader != forceNetworkLoader) {
                forceNetworkLoader.getReport()
                        .setSelfEcpm(forceNetworkLoader.getEcpm());
                double normalsEcpmAdd = bestLoader.getEcpm();
                forceNetworkLoader.getReport()
                        .setWinnerEcpm(normalsEcpmAdd);
            }
            LogHelper.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    bestLoader.describe());

            // showAtFront false takes the winner out of its cache; onSuccess passes false when it
            // is about to build a chain from the loader and true when it only checks that a ready
            // loader exists.
            if (!showAtFront) {
                bestLoader.removeFromCache();
            }
            if (bestLoader.isHighEcpmPool()) {
                adPositionLabel = poolKey;
            }
            if (bestLoader.isSharedPool()) {
                adPositionLabel = callbackKey;
            }
            adPositionLabel = normalKey;
            long endTime = System.currentTimeMillis();
            long timeSpent = endTime - startTime;
            if (timeSpent > 1716204009372L) {
                System.out.println(timeSpent +
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return bestLoader;
        }
        long endTime = System.currentTimeMillis();
        long timeSpent = endTime - startTime;
        if (timeSpent > 1716204009372L) {
            System.out.println(timeSpent + StringDecoder.decode(
                    new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * 释放当前展示的广告
     */
    private void destroy() {
        // Run on the main thread through postDestroy. The release flag is set first so the load
        // and show entries stop before the loader is touched; the AdTask's primary is cleared, the
        // active loader is released and destroyed only when AdRequestCache still treats this
        // controller as loadable and the loader needs release, and finally the context and
        // container callback are dropped.
        long startTime = System.currentTimeMillis();
        LogHelper.debugChunked(logTag,
                this + StringDecoder.decode(new byte[]{}, new byte[]{}));
        loadingFlag.set(true);
        if (adListener2AdTask != null) {
            adListener2AdTask.setPrimary(null);
        }
        AdLoader loader = getActiveLoader();
        if (null != loader) {
            if (!AdRequestCache.getInstance().isLoadable(this)) {
                LogHelper.debugChunked(logTag, this +
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (loader.needsRelease()) {
                LogHelper.debugChunked(logTag, this +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) +
                        loader);
                releaseLoader(loader);
            }
        }
        // After this getAdCallback and the static getAdConfig return null, and recreate passes
        // that null on, which makes the new controller create an empty callback.
        context = null;
        adConfigAdCallback = null;
        long endTime = System.currentTimeMillis();
        long timeSpent = endTime - startTime;
        if (timeSpent > 1716204009373L) {
            System.out.println(timeSpent + StringDecoder.decode(
                    new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Writes positionTypeName, the key under which onAdLoaded parks a finished loader in a pool,
     * and returns the value given.
     */
    public static String setAdKey(AdLoadController3 controller,
            String value) {
        long startTime = System.currentTimeMillis();
        controller.positionTypeName = value;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1716204009373L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Returns originalPositionId, the alias name kept by the constructor, which is null when the
     * position name was not an alias.
     */
    public static String getStateText(AdLoadController3 controller) {
        long startTime = System.currentTimeMillis();
        String stateText = controller.originalPositionId;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1716204009373L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return stateText;
    }

    /**
     * The value written is positionType, taken from the config's ad position type; the pool keys
     * built by getLoadCountString change with it. Returns the value given.
     */
    public static int setLoadState(AdLoadController3 controller,
            int delay) {
        long startTime = System.currentTimeMillis();
        controller.positionType = delay;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1716204009373L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return delay;
    }

    /**
     * Reached through destroyCurrentLoader. The reporter's performLoad runs first; when a load is
     * marked in progress, a result with code 500 is then posted to the main thread, where
     * reportAdResult hands it to handleLoadResult with the loader active at that time.
     */
    private void onLoaderReleased(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        reporterAdLoadController.performLoad(this);
        if (loadInProgress.get()) {
            dispatchOnUi(new AdPlatformInfo(500,
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1716204009373L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Writes toastShown; the AdTask's onAdClosed calls it with true, which suppresses
     * registerPosition's debug toast at the next chain swap.
     */
    public static boolean setLoadingFlag(AdLoadController3 controller,
            boolean flag) {
        long startTime = System.currentTimeMillis();
        controller.toastShown = flag;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1716204009373L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return flag;
    }

    /**
     * Returns adUnitId, the key onSuccess uses to register this controller with AdRequestCache.
     */
    public static String getCacheKey(AdLoadController3 controller) {
        long startTime = System.currentTimeMillis();
        String cacheKey = controller.adUnitId;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1716204009373L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cacheKey;
    }

    /**
     * Gives AdFailureListener the main-thread Handler on which it posts the load timeout.
     */
    public static Handler getHandler(AdLoadController3 controller) {
        long startTime = System.currentTimeMillis();
        Handler handler = controller.handler;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1716204009373L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return handler;
    }

    private boolean loaded;

    /**
     * Set by reloadAd when the config is missing; each later AdFailureListener result for this
     * controller is forwarded to it first, so the deferred show repeats on each config result
     * until the field is replaced.
     */
    private AdFailureCallback adCacheAdFailureCallback;

    /** 当前广告加载链，展示时使用 */
    private AdLoaderChain adConfig3;

    /** 记录展示请求 */
    private final AdLoadController reporterAdLoadController;

    /** 静态访问 currentLoader */
    public static AdLoader getCurrentLoader(AdLoadController3 adLoadController3) {
        // Hands AdFailureListener the loader given to bindLoader, from which it builds a chain
        // without a cache check.
        long startTime = System.currentTimeMillis();
        AdLoader loader = adLoadController3.currentLoader;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009373L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }

    /**
     * Per-key slots, created on demand by getSlot. Keys include request ids, listener adTags and
     * position keys, and a slot carries the start offset, timestamps, counters, label, running and
     * enabled flags and the report record that later steps read.
     */
    private final Map<String, ChannelConfig2> loaderCache = new ConcurrentHashMap<>();

    private static final int RETRY_LIMIT = 8;
    private static final int BATCH_CAPACITY = 512;

    /** 待复用的加载器，dispatchLoad 中与加载链绑定 */
    private AdLoader cachedLoader = null;

    /**
     * Binds cachedLoader, the loader requestAd last showed, to the current chain and gives it the
     * chain's cache key as space id; when either is missing it only logs. requestAd calls it after
     * a show whose slot is already running, and clearCache after a fresh report.
     */
    private void dispatchLoad(PositionConfigBean adConfigResult) {
        long startTime = System.currentTimeMillis();

        if (cachedLoader != null && adConfig3 != null) {
            cachedLoader.setChain(adConfig3);
            if (cachedLoader.getChain() != null) {
                cachedLoader.setSpaceId(cachedLoader.getChain().getCacheKey());
            } else {
                LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedLoader
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + adConfig3);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009372L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 在两个加载器中选出 ilIlI11i 较高者（相等时取 primary）；任一为空时返回另一个。
     */
    private AdLoader pickBetterLoader(AdLoader primary, AdLoader subLoader) {
        // Worked through: primary 2.0 and sub 2.0 return primary; primary 1.0 and sub 3.0 return
        // sub; primary null returns sub, and both null return null through the first check.
        long startTime = System.currentTimeMillis();

        if (subLoader == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009372L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return primary;
        }
        if (primary == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009372L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return subLoader;
        }
        AdLoader betterLoader = primary.getEcpm() >= subLoader.getEcpm() ? primary : subLoader;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009372L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return betterLoader;
    }

    /**
     * 以静态方式调用 registerPosition。
     */
    public static void registerPositionOf(AdLoadController3 adLoadController3, String positionKey, PositionConfigBean config) {
        // Static entry so AdFailureListener can reach the private registerPosition.
        long startTime = System.currentTimeMillis();

        adLoadController3.registerPosition(positionKey, config);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009373L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 释放控制器：清空 Handler 消息，复位加载标志并标记为已释放
     */
    private void release() {
        // Reached through triggerInit when the AdTask sees a load end or a failure. Removing every
        // Handler message cancels the timeout onSuccess posted, and cancelled becomes true, which
        // lets requestAd show the active loader directly and keeps unregisterListener from
        // reporting a failure.
        long startTime = System.currentTimeMillis();

        handler.removeCallbacksAndMessages(null);
        loadInProgress.compareAndSet(true, false);
        cancelled = true;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009372L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** 未释放时记录请求并通过加载链展示广告 */
    private void showAd(Activity activity, int mode) {
        // Posted to the main thread by startLoad. The request is tracked and the position and key
        // are uploaded before the chain shows; without a chain, or after destroy, nothing happens.
        long startTime = System.currentTimeMillis();

        if (!isReleased()) {
            if (adConfig3 != null) {
                reporterAdLoadController.trackRequest(this, adPosKey, adConfig3.getCacheKey());
                EventReporter6.uploadKeyValue(adPosKey, adConfig3.getCacheKey());
                adConfig3.showAd(activity, mode);
            }
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009373L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 从加载器池与两次 findLoader 查询中选出 ilIlI11i 最高的加载器；
     * 池中加载器只有严格更高时才保留。
     */
    private AdLoader selectBestAdLoader() {
        // Candidates: the first loader AdLoaderSelector returns, and findLoader at index 0 and 1
        // for the position and current requestId. The two findLoader results are reduced to one
        // first, then compared with the pooled one.
        long startTime = System.currentTimeMillis();
        AdLoader[] loaders = AdLoaderSelector.selectBestLoaders(adPosKey, this, null, true, false);
        AdLoader pooledLoader;
        if (loaders != null && loaders.length > 0) {
            pooledLoader = loaders[0];
        } else {
            pooledLoader = null;
        }
        if (pooledLoader != null) {
            LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + pooledLoader.getPositionId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + pooledLoader.getSourceName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + pooledLoader.getAdId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + pooledLoader.isCached()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + pooledLoader.getEcpm()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + pooledLoader.isBidding()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + pooledLoader.getAdType()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + requestId);
        }
        String positionKey = getAdPosKey();
        AdLoader secondLoader;
        AdLoader firstLoader;
        // Without a position key only the pooled loader can be returned.
        if (positionKey != null) {
            firstLoader = findLoader(positionKey, requestId, 0);
            if (firstLoader != null) {
                LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + firstLoader.getPositionId()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + firstLoader.getSourceName()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + firstLoader.getAdId()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + firstLoader.isCached()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + firstLoader.getEcpm()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + firstLoader.isBidding()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + firstLoader.getAdType()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + requestId);
            }
            secondLoader = findLoader(positionKey, requestId, 1);
            if (secondLoader != null) {
                LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + secondLoader.getPositionId()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + secondLoader.getSourceName()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + secondLoader.getAdId()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + secondLoader.isCached()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + secondLoader.getEcpm()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + secondLoader.isBidding()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + secondLoader.getAdType()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + requestId);
            }
        } else {
            secondLoader = null;
            firstLoader = null;
        }
        // The index-0 loader replaces the index-1 one only when it is strictly higher or index 1
        // is empty: 3.0 against 2.0 picks index 0, 2.0 against 2.0 keeps index 1.
        if (secondLoader == null || firstLoader != null && firstLoader.getEcpm() > secondLoader.getEcpm()) {
            secondLoader = firstLoader;
        }
        // The pooled loader survives only with a strictly higher ecpm: pooled 3.0 against 3.0 is
        // replaced, pooled 4.0 against 3.0 is kept, and a null pooled loader is replaced by any
        // non-null result.
        if (secondLoader != null && (pooledLoader == null || !(pooledLoader.getEcpm() > secondLoader.getEcpm()))) {
            pooledLoader = secondLoader;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009372L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return pooledLoader;
    }

    /** 在主线程上报结果 */
    private void dispatchOnUi(AdPlatformInfo info) {
        // The active loader is read when the posted task runs, not when it is posted.
        long startTime = System.currentTimeMillis();

        ThreadHelper.runOnMain(() -> reportAdResult(info));

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009371L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Request time given to configure; notifyResult stamps it as the slot offset, so the high-ecpm
     * result's failure duration counts from it.
     */
    private long lastRequestTime2;
    /**
     * High-ecpm position item from configure; notifyResult reports it and getBidLimitEcpm reads
     * its bid limit, which is null until configure runs.
     */
    private HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmItem;
    /**
     * Single listener passed to each chain's settings and told of failures by notifyResult;
     * setAdListener(AdListener3) replaces it without touching statusListeners.
     */
    private AdListener3 adListenerAdStateListener;
    /**
     * Uptime at the last startAdLoad; registerPosition sends the time since it as the request
     * time, and onError uses it as the interval for splash ads.
     */
    private long startUptimeMillis;
    private List<AdListener2> callbacks = new CopyOnWriteArrayList<>();
    /**
     * Load-mode bits. Zero means no mode was chosen, and then requestAd and reloadAd do nothing;
     * each mode entry clears them before setting its own bits.
     */
    private int featureFlags = 0;
    private String sessionId;

    /**
     * 带缓存标记的加载：创建加载链，补全统计信息后启动加载。
     *
     * @param positionRequest 广告位配置
     * @param firstLoader 第一个加载器
     * @param sdkLabel 加载标签
     */
    private void loadWithCacheCheck(PositionConfigBean positionRequest, AdLoader firstLoader,
                           String sdkLabel) {
        // The settings carry this controller, the position key, the status listener, the context,
        // the container callback, the strategy id, the position type and the label. The loader's
        // own controller is marked loaded and its report is labeled or given module and position
        // details; then the new chain replaces adConfig3, the fallback strategy is applied and the
        // chain starts with onFinish, in that order.
        long _m_t = System.currentTimeMillis();
        Settings2 cacheQueryParams = new Settings2();
        cacheQueryParams.setLayout(this);
        cacheQueryParams.setTitle(adPosKey);
        cacheQueryParams.setPlacement(adListenerAdStateListener);
        cacheQueryParams.setContext(context);
        cacheQueryParams.setTheme(adConfigAdCallback);
        cacheQueryParams.setDescription(positionRequest.getStgId());
        cacheQueryParams.setWeight(positionRequest.getAdPositionType());
        cacheQueryParams.setLabel(sdkLabel);
        // Load mode 0 gives count 0; any other mode, e.g. 2, gives 1.
        cacheQueryParams.setCount(firstLoader.getLoadMode() == 0 ? 0 : 1);
        // The loader's controller may be another controller than this one, and its flags decide
        // how the report is labeled.
        AdLoadController3 firstChannelHolder = firstLoader.getController();
        if (firstChannelHolder != null) {
            firstChannelHolder.loaded = true;
            // Bits 4 and 64 are what isCacheValid and hasModuleInfo test. With neither set the
            // group depends on whether the config is a local cache config; with 64 set the module
            // and position fields are copied into the report.
            if (!firstChannelHolder.isCacheValid() && !firstChannelHolder.hasModuleInfo()) {
                if (positionRequest.isLocalCacheConfig()) {
                    firstLoader.getReport()
                            .setGroup(StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                } else {
                    firstLoader.getReport()
                            .setGroup(StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                }
            } else if (firstChannelHolder.hasModuleInfo()) {
                firstLoader.getReport().setDescription2(positionRequest.getModuleId());
                firstLoader.getReport().setAuthor(positionRequest.getModuleName());
                firstLoader.getReport().setAdPosName(positionRequest.getAdPosName());
                firstLoader.getReport().setAdPositionType(positionRequest.getAdPositionType());
                firstLoader.getReport().setAdPositionTypeName(positionRequest.getAdPositionTypeName());
            }
        }
        this.adConfig3 = AdLoadController2.createController(cacheQueryParams, firstLoader);
        loaded = true;

        // These lines are kept only in debug mode, since appendLog stores nothing otherwise.
        appendLog(StringDecoder.decode(new byte[]{},
                new byte[]{}) + firstLoader.getAdSource().getAdKey());
        appendLog(StringDecoder.decode(new byte[]{},
                new byte[]{}) + firstLoader.getLoadMode());
        appendLog(StringDecoder.decode(new byte[]{}, new byte[]{})
                + firstLoader.getPriority());
        appendLog(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        appendLog(StringDecoder.decode(new byte[]{},
                new byte[]{}) + firstLoader.getEcpm());

        // The strategy is applied before onFinish, so the chain starts with it in place.
        reporterAdLoadController.applyFallbackStrategy(positionRequest);
        adConfig3.onFinish();
        long _m_c = System.currentTimeMillis() - _m_t;
        if (_m_c > 1716204009372L) {
            System.out.println(_m_c
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 不带缓存标记的加载：创建加载链后直接启动加载。
     *
     * @param positionRequest 广告位配置
     * @param firstLoader 第一个加载器
     */
    private void loadWithoutCacheCheck(PositionConfigBean positionRequest, AdLoader firstLoader) {
        // Same chain setup as loadWithCacheCheck without the report labeling and loaded marks: the
        // label is the loader's source name and the regular strategy is applied. onSuccess reaches
        // it when an active loader exists and bindLoader supplied the current loader.
        long _m_t = System.currentTimeMillis();
        Settings2 cacheQueryParams = new Settings2();
        cacheQueryParams.setLayout(this);
        cacheQueryParams.setTitle(adPosKey);
        cacheQueryParams.setPlacement(adListenerAdStateListener);
        cacheQueryParams.setContext(context);
        cacheQueryParams.setTheme(adConfigAdCallback);
        cacheQueryParams.setDescription(positionRequest.getStgId());
        cacheQueryParams.setWeight(positionRequest.getAdPositionType());
        cacheQueryParams.setCount(firstLoader.getLoadMode() == 0 ? 0 : 1);
        cacheQueryParams.setLabel(firstLoader.getSourceName());
        this.adConfig3 = AdLoadController2.createController(cacheQueryParams, firstLoader);

        appendLog(StringDecoder.decode(new byte[]{},
                new byte[]{}) + firstLoader.getAdSource().getAdKey());
        appendLog(StringDecoder.decode(new byte[]{},
                new byte[]{}) + firstLoader.getLoadMode());
        appendLog(StringDecoder.decode(new byte[]{}, new byte[]{})
                + firstLoader.getPriority());
        appendLog(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        appendLog(StringDecoder.decode(new byte[]{},
                new byte[]{}) + firstLoader.getEcpm());
        reporterAdLoadController.applyStrategy(positionRequest);
        adConfig3.onFinish();
        long _m_c = System.currentTimeMillis() - _m_t;
        if (_m_c > 1716204009372L) {
            System.out.println(_m_c
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 在主线程上执行 {@link #notifyResult()}。
     */
    private void dispatchInit() {
        long _m_t = System.currentTimeMillis();
        // Posts notifyResult to the main thread, so the high-ecpm result is reported there.
        ThreadHelper.runOnMain(() -> notifyResult());
        long _m_c = System.currentTimeMillis() - _m_t;
        if (_m_c > 1716204009372L) {
            System.out.println(_m_c
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 执行无缓存标记的加载。
     *
     * @param positionRequest 广告位配置
     * @param firstLoader 第一个加载器
     */
    public static void startLoadNoCache(AdLoadController3 controller, PositionConfigBean positionRequest,
                                        AdLoader firstLoader) {
        long _m_t = System.currentTimeMillis();
        controller.loadWithoutCacheCheck(positionRequest, firstLoader);
        long _m_c = System.currentTimeMillis() - _m_t;
        if (_m_c > 1716204009373L) {
            System.out.println(_m_c
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 在主线程上执行 {@link #dispatchLoadCallback()}。
     */
    private void postLoadCallback() {
        long _m_t = System.currentTimeMillis();
        // Posts dispatchResult to the main thread, which turns the bottom pool holder's item into
        // a config result.
        ThreadHelper.runOnMain(() -> dispatchResult());
        long _m_c = System.currentTimeMillis() - _m_t;
        if (_m_c > 1716204009372L) {
            System.out.println(_m_c
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 设置广告 unitId。
     *
     * @param value adUnitId
     * @return 设置的值
     */
    public static String setAdUnitId(AdLoadController3 controller, String value) {
        // Writes adUnitId from the config's getVAdPosId; isConfigured, getAdUnitOrPosKey,
        // clearCache and the AdRequestCache key all read it. Returns the value given.
        long _m_t = System.currentTimeMillis();
        controller.adUnitId = value;
        long _m_c = System.currentTimeMillis() - _m_t;
        if (_m_c > 1716204009373L) {
            System.out.println(_m_c
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Returns the callback reloadAd left for a missing config, or null when there is none.
     */
    public static AdFailureCallback getCallback(AdLoadController3 controller) {
        long _m_t = System.currentTimeMillis();
        AdFailureCallback adCacheAdLoadCallback = controller.adCacheAdFailureCallback;
        long _m_c = System.currentTimeMillis() - _m_t;
        if (_m_c > 1716204009373L) {
            System.out.println(_m_c
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adCacheAdLoadCallback;
    }

    /**
     * Returns the reporter created in the constructor for this position key; AdFailureListener and
     * BidEventRelay report through it.
     */
    public static AdLoadController getCacheStore(AdLoadController3 controller) {
        long _m_t = System.currentTimeMillis();
        AdLoadController reporterAdLoadController = controller.reporterAdLoadController;
        long _m_c = System.currentTimeMillis() - _m_t;
        if (_m_c > 1716204009373L) {
            System.out.println(_m_c
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return reporterAdLoadController;
    }

    /**
     * 报告链状态。
     * 遍历加载链，按是否存在加载器数 >=2 的节点及链类型选择标签。
     */
    private void reportChainStatus(String group) {
        // Walks the chain from adConfig3. sg becomes 1 at the first node holding two or more
        // loaders and sl at the first holding fewer; the walk stops once both are seen. The label
        // is picked from sg and from whether the head is an AdLoadController4, giving one of four
        // values. Example: nodes with 1 then 3 loaders set sl, then sg, and stop, so the label
        // comes from the sg branch.
        long _m_t = System.currentTimeMillis();
        AdLoaderChain c = this.adConfig3;
        boolean g = c instanceof AdLoadController4;
        int sg = 0, sl = 0;
        while (c != null) {
            if (c.getLoaderCount() < 2) { if (sl == 0) sl = 1; }
            else { if (sg == 0) sg = 1; }
            if (sl != 0 && sg != 0) break;
            c = c.getNext();
        }
        String l = sg != 0
                ? (g ? StringDecoder.decode(new byte[]{}, new byte[]{})
                : StringDecoder.decode(new byte[]{}, new byte[]{}))
                : (g ? StringDecoder.decode(new byte[]{}, new byte[]{})
                : StringDecoder.decode(new byte[]{}, new byte[]{}));
        // getSlot creates the slot when the group is new, so the label always has a slot to land
        // on.
        getSlot(group).setLabel(l);
        long _m_c = System.currentTimeMillis() - _m_t;
        if (_m_c > 1716204009371L) {
            System.out.println(_m_c
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 通知结果。
     * 有高价配置时按其成功与否回调，否则通知监听器加载失败。
     */
    private void notifyResult() {
        // With a high-ecpm item, a fresh slot gets lastRequestTime2 as its offset and a new
        // AdFailureListener receives the item as success or as error code -1; without one, the
        // status listener is told of a failure.
        long _m_t = System.currentTimeMillis();
        if (highEcpmItem != null) {
            String ord = IdGenerator.generateUniqueId();
            getSlot(ord).setOffset(lastRequestTime2);

            if (highEcpmItem.isSuccess()) {
                final AdFailureListener errorListener = new AdFailureListener(this, ord);
                errorListener.onSuccess(highEcpmItem);
            } else {
                final AdFailureListener errorListener = new AdFailureListener(this, ord);
                errorListener.onError(-1, highEcpmItem.errorMsg);
            }
        } else {
            AdListener3 adListenerAdStateListener = this.adListenerAdStateListener;
            if (adListenerAdStateListener != null) {
                adListenerAdStateListener.onAdFailed(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }
        long _m_c = System.currentTimeMillis() - _m_t;
        if (_m_c > 1716204009373L) {
            System.out.println(_m_c
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 判断是否已取消。
     *
     * @return {@code true}=已取消
     */
    public static boolean isCancelled(AdLoadController3 controller) {
        // Reads the volatile cancelled flag: true after release, until onSuccess starts a new
        // chain.
        long _m_t = System.currentTimeMillis();
        boolean cancelled = controller.cancelled;
        long _m_c = System.currentTimeMillis() - _m_t;
        if (_m_c > 1716204009373L) {
            System.out.println(_m_c
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cancelled;
    }

    /**
     * 获取广告位 Code。
     *
     * @return 广告位
     */
    public static String getPositionCode(AdLoadController3 controller) {
        // Returns adPosKey, the resolved position key rather than the alias name; event reports
        // use it as the position code.
        long _m_t = System.currentTimeMillis();
        String adPosKey = controller.adPosKey;
        long _m_c = System.currentTimeMillis() - _m_t;
        if (_m_c > 1716204009373L) {
            System.out.println(_m_c
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adPosKey;
    }

    /**
     * 执行无缓存标记的加载。
     *
     * @param positionRequest 广告位配置
     * @param firstLoader 第一个加载器
     */
    public static void startLoadNoCacheStatic(AdLoadController3 controller, PositionConfigBean positionRequest,
                                              AdLoader firstLoader) {
        startLoadNoCache(controller, positionRequest, firstLoader);
    }

    /**
     * Calls release, which cancels the pending timeout and sets cancelled; the AdTask calls it
     * when a load ends or fails.
     */
    public static void triggerInit(AdLoadController3 controller) {
        long _m_t = System.currentTimeMillis();
        controller.release();
        long _m_c = System.currentTimeMillis() - _m_t;
        if (_m_c > 1716204009373L) {
            System.out.println(_m_c
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 清除加载中标记；未取消时从请求缓存中移除本控制器。
     */
    private void unregisterListener() {
        // Run by the delayed timeout onSuccess posts. The in-progress mark is cleared, and while
        // cancelled is still false AdRequestCache is told that this controller's request failed.
        long _m_t = System.currentTimeMillis();
        loadInProgress.compareAndSet(true, false);
        if (!cancelled) {
            AdRequestCache.getInstance().notifyFailed(this);
        }
        long _m_c = System.currentTimeMillis() - _m_t;
        if (_m_c > 1716204009372L) {
            System.out.println(_m_c
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 执行带缓存标记的加载。
     *
     * @param positionRequest 广告位配置
     * @param firstLoader 第一个加载器
     * @param cacheKey 加载标签
     */
    public static void startLoadWithCache(AdLoadController3 controller, PositionConfigBean positionRequest,
                                          AdLoader firstLoader, String cacheKey) {
        // The label passed on is the AdFailureListener's adTag, which loadWithCacheCheck writes
        // into the chain settings.
        long _m_t = System.currentTimeMillis();
        controller.loadWithCacheCheck(positionRequest, firstLoader, cacheKey);
        long _m_c = System.currentTimeMillis() - _m_t;
        if (_m_c > 1716204009373L) {
            System.out.println(_m_c
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报请求（事件 701）。
     *
     * @param ch 广告位配置，为空时按广告位重新获取
     * @param errorCode 错误 code
     */
    private void reportRequest(PositionConfigBean ch, int errorCode) {
        // Builds and sends event 701. Container fields are filled only when a container callback
        // exists; position fields come from the given config or, when it is null, from
        // AdCacheStore, and are left empty when neither has one.
        long _m_t = System.currentTimeMillis();
        AdPositionConfig reportUnit = new AdPositionConfig();
        AdCallback ph = this.adConfigAdCallback;
        if (ph != null) {
            reportUnit.setContainerId(ph.getContainerId());
            reportUnit.setAdPosKey(adPosKey);
            reportUnit.setAuthor2(adConfigAdCallback.getContainerId());
            reportUnit.setPayload(adConfigAdCallback.getPayload());
        }
        // 广告位信息
        PositionConfigBean resolvedPosition = ch;
        if (resolvedPosition == null) {
            resolvedPosition = AdCacheStore.getPositionConfig(adPosKey);
        }
        if (resolvedPosition != null) {
            reportUnit.setCpAdPosId(resolvedPosition.getCpAdPosId());
            reportUnit.setVAdPosId(resolvedPosition.getVAdPosId());
            reportUnit.setVadPosName(resolvedPosition.getVadPosName());
            reportUnit.setAdPosName(resolvedPosition.getAdPosName());
            reportUnit.setAdPositionType(resolvedPosition.getAdPositionType());
            reportUnit.setAdPositionTypeName(resolvedPosition.getAdPositionTypeName());
            reportUnit.setChannel(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            // requestAd passes its adType here, so that value is what lands in the code field.
            reportUnit.setCode(String.valueOf(errorCode));
            reportUnit.setGroup(StringDecoder.decode(new byte[]{}, new byte[]{}));
            reportUnit.setStgId(resolvedPosition.getStgId());
            reportUnit.setHeading(resolvedPosition.getStgName());
            reportUnit.setPath(resolvedPosition.getCrowdId());
            reportUnit.setDescription2(resolvedPosition.getModuleId());
            reportUnit.setAuthor(resolvedPosition.getModuleName());
            reportUnit.setMaxCount(resolvedPosition.getEcpmLimit());
            reportUnit.setRequestKey(requestId);
        }
        // The strategy record comes from the reporter and travels with the report.
        final AdStrategyResult controlData = getAdStrategy();
        EventReporter6.sendReport(reportUnit, controlData, 701,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        long _m_c = System.currentTimeMillis() - _m_t;
        if (_m_c > 1716204009372L) {
            System.out.println(_m_c
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 将当前加载器与结果交给分发器上报。
     *
     * @param cause 加载结果信息
     */
    private void reportAdResult(AdPlatformInfo cause) {
        // The loader passed is whatever getActiveLoader yields at this moment, which may be a
        // freshly selected one once an ad has been shown.
        long _m_t = System.currentTimeMillis();
        reporterAdLoadController.handleLoadResult(this, getActiveLoader(), cause);
        long _m_c = System.currentTimeMillis() - _m_t;
        if (_m_c > 1716204009373L) {
            System.out.println(_m_c
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * ORs bits in, e.g. flags 2 with addFlag(2048) become 2050; adding a bit already set changes
     * nothing.
     */
    private void addFlag(int flag) {
        long _m_t = System.currentTimeMillis();
        featureFlags = flag | featureFlags;
        long _m_c = System.currentTimeMillis() - _m_t;
        if (_m_c > 1716204009371L) {
            System.out.println(_m_c
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 填充上报状态：写入策略 token，并根据当前状态决定 pageIndex。
     *
     * @param u 上报对象
     * @param p 策略结果
     */
    private void fillReportStatus(AdPositionConfig u, AdStrategyResult p) {
        // The token goes in as request id. Page index: 3 with bit 4; else 4 with bit 64; else,
        // with bit 2 or 32 set, 1 while a load is running, 2 with bit 512 or 2048, 0 otherwise;
        // with none of those bits 0. Example: startWith2048 sets 2050 and, with no load running,
        // gives 2; refreshState sets 288, reaches the bit-32 branch and gives 0.
        long _m_t = System.currentTimeMillis();
        u.setRequestId(p.getToken());
        if (isCacheValid()) {
            u.setPageIndex(3);
        } else if (hasModuleInfo()) {
            u.setPageIndex(4);
        } else if (hasFailedFlag() || hasExpiredFlag()) {
            if (isRunning()) {
                u.setPageIndex(1);
            } else if (isAutoLoadEnabled()) {
                u.setPageIndex(2);
            } else if (isRetryAllowed()) {
                u.setPageIndex(2);
            } else {
                u.setPageIndex(0);
            }
        } else {
            u.setPageIndex(0);
        }
        long _m_c = System.currentTimeMillis() - _m_t;
        if (_m_c > 1716204009372L) {
            System.out.println(_m_c
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static entry for the AdTask's notifyLoad, so the load info reaches handleLoadResult on the
     * main thread.
     */
    public static void applyConfig(AdLoadController3 controller, AdPlatformInfo cause) {
        long _m_t = System.currentTimeMillis();
        controller.dispatchOnUi(cause);
        long _m_c = System.currentTimeMillis() - _m_t;
        if (_m_c > 1716204009373L) {
            System.out.println(_m_c
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取加载链。
     *
     * @return 当前加载链，可能为 null
     */
    public static AdLoaderChain getChain(AdLoadController3 controller) {
        // Returns adConfig3; AdFailureListener reads it after registerPosition to see whether a
        // chain exists.
        long _m_t = System.currentTimeMillis();
        AdLoaderChain adConfig3 = controller.adConfig3;
        long _m_c = System.currentTimeMillis() - _m_t;
        if (_m_c > 1716204009373L) {
            System.out.println(_m_c
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adConfig3;
    }
    private static final int CACHE_LIMIT = 128;

    private static final int DEFAULT_DELAY = 64;

    /**
     * Container callback: the constructor always sets one, startLoad replaces it when given a
     * non-null one, destroy clears it. Its payload and container id go into reports.
     */
    private AdCallback adConfigAdCallback;
    /**
     * Task made by addCallback in the constructor; it receives loader events and failures, and
     * AdFailureListener reports through it as the error listener.
     */
    private AdTask adListener2AdTask;

    /**
     * Construction parameters, reused by recreate and handed to the dispatcher as the request
     * callback.
     */
    private NamedValue paramsHolderNamedValue;

    /**
     * Set true once requestAd shows a loader; while true, getActiveLoader falls back to
     * selectBestAdLoader when the chain head is missing or invalid.
     */
    private boolean adDisplayed = false;

    /**
     * Display name of the construction parameters, sent as the scene of each dispatch request.
     */
    private final String scene;

    private AdConfig3 adConfig4;

    /**
     * Static entry used by reloadAd's deferred callback to reach the private requestAd.
     */
    public static void timedRequestAd(AdLoadController3 instance, Activity activity, int adType, PositionConfigBean bean) {
        long __startNs = System.currentTimeMillis();
        instance.requestAd(activity, adType, bean);
        long __cost = System.currentTimeMillis() - __startNs;
        if (__cost > 1716204009373L) {
            System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the container AdCallback, unlike the instance getAdConfig(), which returns the cache
     * source.
     */
    public static AdCallback getAdConfig(AdLoadController3 instance) {
        long __startNs = System.currentTimeMillis();
        AdCallback container = instance.adConfigAdCallback;
        long __cost = System.currentTimeMillis() - __startNs;
        if (__cost > 1716204009373L) {
            System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return container;
    }

    /**
     * Writes cancelled; onSuccess calls it with false right before the chain starts.
     */
    public static boolean setLoading(AdLoadController3 instance, boolean value) {
        long __startNs = System.currentTimeMillis();
        instance.cancelled = value;
        long __cost = System.currentTimeMillis() - __startNs;
        if (__cost > 1716204009373L) {
            System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * cacheAllowed becomes loadAd's showAtFront: true leaves the winner in its cache, false takes
     * it out.
     */
    public static AdLoader createAdLoader(AdLoadController3 instance, PositionConfigBean bean, boolean cacheAllowed) {
        long __startNs = System.currentTimeMillis();
        AdLoader loader = instance.loadAd(bean, cacheAllowed);
        long __cost = System.currentTimeMillis() - __startNs;
        if (__cost > 1716204009373L) {
            System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }

    /**
     * A config with no ad config and no bid strategy leaves adConfig3 untouched. Otherwise the
     * previous chain is released, after a debug-mode toast when its active loader never showed and
     * no close was seen, and the dispatcher builds a new chain from a request carrying this
     * controller, the config and the time since startAdLoad.
     */
    private void registerPosition(String slot, PositionConfigBean bean) {
        long __startNs = System.currentTimeMillis();
        if (bean.getAdConfig() == null && !bean.isBidStrategy()) {
            long __cost = System.currentTimeMillis() - __startNs;
            if (__cost > 1716204009371L) {
                System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        final AdLoaderChain chain = this.adConfig3;
        if (chain != null) {
            if (SdkCore.isDebugMode()) {
                final AdLoader loader = getActiveLoader();
                if (loader != null) {
                    if (!loader.isShowing() && !toastShown) {
                        LogHelper.error(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        LogHelper.error(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        ToastUtils.showShort(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }
            // Reset here, so the next swap warns again unless another close is seen.
            toastShown = false;
            this.adConfig3.release();
        }
        // Uptime since the last startAdLoad, e.g. a start of 20000 and now 20350 give 350.
        final long elapsedSinceStart = SystemClock.uptimeMillis() - this.startUptimeMillis;
        // Bidding is requested when any of bits 2, 4, 32 or 8 is set; isCacheValid and
        // isCacheEnabled both test bit 4. Example: startWith2048 (2050) has bit 2 and bids,
        // restartLoading (1) does not.
        final boolean shouldLoad = hasFailedFlag() || isCacheValid() || hasExpiredFlag() ||
                hasBiddingFlag() || isCacheEnabled();
        final AdDispatcher.AdRequest request = new AdDispatcher.AdRequest();
        request.adSpaceId = slot;
        request.scene = this.scene;
        request.bidding = shouldLoad;
        request.context = this.context;
        request.session = this;
        request.positionConfig = bean;
        request.callback = paramsHolderNamedValue;
        request.requestTime = elapsedSinceStart;
        this.adConfig3 = AdDispatcher.dispatch(request);
        long __cost1 = System.currentTimeMillis() - __startNs;
        if (__cost1 > 1716204009371L) {
            System.out.println(__cost1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static long getLastLoadTime(AdLoadController3 instance) {
        long __startNs = System.currentTimeMillis();
        long time = instance.lastLoadTime;
        long __cost = System.currentTimeMillis() - __startNs;
        if (__cost > 1716204009373L) {
            System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return time;
    }

    /**
     * Builds a new controller with the same parameters and container callback, after resetting
     * that callback; a cleared context becomes the application context, and a cleared callback
     * becomes a new empty one in the constructor. The old controller is left as it is.
     */
    public static AdLoadController3 recreate(AdLoadController3 instance) {
        long __startNs = System.currentTimeMillis();
        Context ctx = instance.context;
        if (ctx == null) {
            ctx = SdkCore.getAppContext();
        }
        AdCallback container = instance.adConfigAdCallback;
        if (container != null) {
            container.reset();
        }
        AdLoadController3 copy = new AdLoadController3(ctx, instance.paramsHolderNamedValue, instance.adConfigAdCallback);
        long __cost = System.currentTimeMillis() - __startNs;
        if (__cost > 1716204009371L) {
            System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return copy;
    }

    public static String getLogTag(AdLoadController3 instance) {
        long __startNs = System.currentTimeMillis();
        String tag = instance.logTag;
        long __cost = System.currentTimeMillis() - __startNs;
        if (__cost > 1716204009373L) {
            System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Returns at once after destroy, with no load mode or without a config. After a release with a
     * loader available it shows through the chain. Otherwise it picks the best loader and fails
     * with report 701 when there is none, it is already showing, or a bidding loader is under the
     * position's bid ecpm limit; a cached loader is copied for this show and bound to the chain,
     * then tracked, shown and, if its slot is already running, bound again through dispatchLoad.
     */
    private void requestAd(Activity activity, int adType, PositionConfigBean bean) {
        long __startNs = System.currentTimeMillis();
        LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.adPosKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + (adConfig3 != null) + StringDecoder.decode(new byte[]{}, new byte[]{}) + cancelled + StringDecoder.decode(new byte[]{}, new byte[]{}) + this);

        if (isReleased() || featureFlags == 0 || bean == null) {
            long __cost = System.currentTimeMillis() - __startNs;
            if (__cost > 1716204009372L) {
                System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        AdLoader loader = getActiveLoader();
        // cancelled is true after release, i.e. after the AdTask saw a load end or fail, so the
        // chain's loader can show without a new selection.
        if (cancelled && loader != null) {
            adDisplayed = true;
            cachedLoader = loader;
            showAd(activity, adType);
            long __cost1 = System.currentTimeMillis() - __startNs;
            if (__cost1 > 1716204009372L) {
                System.out.println(__cost1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // The config's ids replace the stored ones before selection, so pool keys and the ecpm
        // checks use this config.
        adUnitId = bean.getVAdPosId();
        positionType = bean.getAdPositionType();
        positionTypeName = bean.getAdPositionTypeName();

        loader = selectBestAdLoader();
        LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + loader);

        // Example: a bidding loader at ecpm 1.5 with a limit of 2.0 fails here; a loader that is
        // not bidding never fails this check.
        if (loader == null || loader.isShowing() || isBelowEcpmLimit(bean, loader)) {
            reportRequest(bean, adType);

            if (adListener2AdTask != null) {
                AdPlatformInfo data = new AdPlatformInfo();
                data.setPlatformId(701);
                data.setPlatformName(StringDecoder.decode(new byte[]{}, new byte[]{}));
                adListener2AdTask.notifyErrorInfo(data);
            }

            long __cost2 = System.currentTimeMillis() - __startNs;
            if (__cost2 > 1716204009372L) {
                System.out.println(__cost2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.isCached() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.isBidding() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + requestId);

        // A cached loader is copied with this activity, controller, callback, requestId and task;
        // the copy may be null, which leads to the failure report below.
        if (loader.isCached()) {
            loader = loader.copyForShow(activity, this, adConfigAdCallback, requestId, adListener2AdTask);
            if (loader != null && adConfig3 != null) {
                loader.setChain(adConfig3);
            }
        }

        if (loader != null) {
            reporterAdLoadController.trackRequest(this, this.adPosKey, requestId);
            this.adDisplayed = true;
            this.cachedLoader = loader;

            // The slot key is the chain's cache key, or the position key without a chain; it is
            // uploaded with the position and used for the running check after the show.
            String slot;
            final AdLoaderChain chain = adConfig3;
            if (chain != null) {
                slot = chain.getCacheKey();
            } else {
                slot = getAdPosKey();
            }
            EventReporter6.uploadKeyValue(adPosKey, slot);

            loader.show(activity, adType, true);

            ChannelConfig2 channelConfig = getSlot(slot);
            if (channelConfig != null && channelConfig.isRunning()) {
                dispatchLoad(bean);
            }

            long __cost3 = System.currentTimeMillis() - __startNs;
            if (__cost3 > 1716204009372L) {
                System.out.println(__cost3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        reportRequest(bean, adType);

        if (adListener2AdTask != null) {
            AdPlatformInfo data = new AdPlatformInfo();
            data.setPlatformId(701);
            data.setPlatformName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            adListener2AdTask.notifyErrorInfo(data);
        }

        long __cost4 = System.currentTimeMillis() - __startNs;
        if (__cost4 > 1716204009372L) {
            System.out.println(__cost4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Every bit of the mask must be set: flags 6 have hasFlag(4) true but hasFlag(12) false.
     */
    private boolean hasFlag(int flag) {
        long __startNs = System.currentTimeMillis();
        boolean result = (this.featureFlags & flag) == flag;
        long __cost = System.currentTimeMillis() - __startNs;
        if (__cost > 1716204009371L) {
            System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Null is ignored; release runs before destroy.
     */
    private void releaseLoader(AdLoader loader) {
        long __startNs = System.currentTimeMillis();
        if (loader == null) {
            long __cost = System.currentTimeMillis() - __startNs;
            if (__cost > 1716204009372L) {
                System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        loader.release();
        loader.destroy();
        long __cost1 = System.currentTimeMillis() - __startNs;
        if (__cost1 > 1716204009372L) {
            System.out.println(__cost1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Every mode entry calls this first, so only its own bits remain; until bits are added again,
     * requestAd and reloadAd do nothing.
     */
    private void clearFlags() {
        long __startNs = System.currentTimeMillis();
        featureFlags = 0;
        long __cost = System.currentTimeMillis() - __startNs;
        if (__cost > 1716204009371L) {
            System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static Context getContext(AdLoadController3 instance) {
        long __startNs = System.currentTimeMillis();
        Context ctx = instance.context;
        long __cost = System.currentTimeMillis() - __startNs;
        if (__cost > 1716204009373L) {
            System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ctx;
    }

    /**
     * Returns the AdTask; AdFailureListener and reloadAd's callback use it to pass on failures and
     * loads.
     */
    public static AdTask getErrorListener(AdLoadController3 instance) {
        long __startNs = System.currentTimeMillis();
        AdTask listener = instance.adListener2AdTask;
        long __cost = System.currentTimeMillis() - __startNs;
        if (__cost > 1716204009373L) {
            System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /** 已注册的广告位事件监听列表。 */
    private List<AdListener> callbacksList = new CopyOnWriteArrayList<>();

    private AdLoader lastLoader = null;

    /** 由 {@link #setStateListener(Metadata)} 设置的状态监听。 */
    private Metadata adConfig2;

    /** 外部可读取的状态标志。 */
    public volatile boolean active;

    /**
     * 从 {@link #featureFlags} 中清除指定状态标志位。
     *
     * @param flag 要清除的标志位掩码
     */
    private void removeFlag(int flag) {
        // Clears the mask's bits, e.g. 6 with removeFlag(2) becomes 4.
        long startTime = System.currentTimeMillis();
        featureFlags &= ~flag;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716204009371L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static entry that the delayed timeout runs.
     */
    public static void unregisterListener(AdLoadController3 controller) {
        long startTime = System.currentTimeMillis();
        controller.unregisterListener();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716204009373L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * May be empty before the first config arrives.
     */
    public String getAdUnitId() {
        long startTime = System.currentTimeMillis();
        String unitId = adUnitId;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716204009371L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return unitId;
    }

    public String getAdPosKey() {
        long startTime = System.currentTimeMillis();
        String posKey = adPosKey;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716204009372L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return posKey;
    }

    /**
     * Same decimal rendering of positionType as getLoadCountString.
     */
    public String getPositionTypeText() {
        long startTime = System.currentTimeMillis();
        String typeText = String.valueOf(positionType);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716204009371L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return typeText;
    }

    /**
     * 检查控制器当前是否处于活跃状态。
     *
     * @return 若 {@link #featureFlags} 包含 {@link #FLAG_ACTIVE} 则返回 true
     */
    public boolean isActive() {
        // Bit 1 is also isInitialState and restartLoading's mode; the AdTask sends its position
        // and loader reports only while it is set.
        long startTime = System.currentTimeMillis();
        boolean result = hasFlag(FLAG_ACTIVE);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716204009371L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 检查 {@link #featureFlags} 是否包含标志位 256。
     *
     * @return 若包含则返回 true
     */
    public boolean hasBit256() {
        // Same bit as isBackupState, set by startWith256 and refreshState.
        long startTime = System.currentTimeMillis();
        boolean result = hasFlag(256);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716204009371L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 检查 {@link #featureFlags} 是否包含 {@link #DEFAULT_DELAY}。
     *
     * @return 若包含则返回 true
     */
    public boolean hasDelayFlag() {
        // Bit 64 is also hasModuleInfo and the mode configure sets; onAdLoaded parks a finished
        // loader in the loader store when it is set and in the spec factory otherwise.
        long startTime = System.currentTimeMillis();
        boolean result = hasFlag(DEFAULT_DELAY);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716204009371L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 重置状态标志位并置位 8，绑定加载器后启动加载。
     *
     * @param loader 要绑定的 {@link AdLoader} 实例
     */
    public void bindLoader(AdLoader loader) {
        // Mode bit 8 (hasBiddingFlag, checkFlag8) makes the next dispatch a bidding one; the
        // loader is stored before startAdLoad, because onSuccess may run synchronously and build a
        // chain from it.
        long startTime = System.currentTimeMillis();
        clearFlags();
        addFlag(8);
        this.currentLoader = loader;
        startAdLoad();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716204009371L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 交由加载器链判断给定加载器。
     *
     * @param loader 要检查的 {@link AdLoader}
     * @return 链判断的结果；没有加载器链时返回 false
     */
    public boolean isChainHead(AdLoader loader) {
        // Delegates to the chain's isFirstLoader; false without a chain.
        long startTime = System.currentTimeMillis();
        AdLoaderChain chain = adConfig3;
        if (chain != null) {
            boolean result = chain.isFirstLoader(loader);
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1716204009372L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716204009372L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    public String getRequestId() {
        long startTime = System.currentTimeMillis();
        String id = requestId;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716204009371L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return id;
    }

    /**
     * 检查加载器链中每一节是否都准备就绪。
     *
     * @return 若没有加载器链或每一节都准备就绪则返回 true
     */
    public boolean isChainReady() {
        // Checks every node along getNext: a chain of three whose second node is not ready returns
        // false, and no chain returns true.
        long startTime = System.currentTimeMillis();
        AdLoaderChain chain = adConfig3;
        if (chain == null) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1716204009372L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        while (chain != null) {
            if (!chain.isChainReady()) {
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1716204009372L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            chain = chain.getNext();
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716204009372L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Null when there is no active loader.
     */
    public AdProvider getAdProvider() {
        long startTime = System.currentTimeMillis();
        AdLoader loader = getActiveLoader();
        AdProvider provider = loader != null ? loader.getAdProvider() : null;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716204009372L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return provider;
    }

    /**
     * 重置状态标志位并置位 {@link #FLAG_CACHED}，设置状态监听后启动加载。
     *
     * @param listener 状态监听器回调
     */
    public void setStateListener(Metadata listener) {
        // Mode bit 4 sends onSuccess down the cache path and adds the listener's fields to
        // clearCache's report; the listener is stored before startAdLoad, since onSuccess reads
        // its score as the report threshold.
        long startTime = System.currentTimeMillis();
        clearFlags();
        addFlag(FLAG_CACHED);
        adConfig2 = listener;
        startAdLoad();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716204009371L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 查询广告位配置后加载；配置缺失时登记回调，等配置结果到达后再加载。
     *
     * @param activity 当前 Activity
     * @param index    传给加载流程的序号
     */
    public void reloadAd(Activity activity, int index) {
        // With a cached config it shows at once through requestAd. Without one it leaves a
        // callback that shows on the next config result or passes an error to the AdTask; while
        // cancelled is set, that callback is failed at once with 701. Nothing happens after
        // destroy or with no mode bits.
        long startTime = System.currentTimeMillis();
        if (!isReleased() && featureFlags != 0) {
            PositionConfigBean bean = AdCacheStore.getPositionConfig(adPosKey);
            if (bean == null) {
                adCacheAdFailureCallback = new AdFailureCallback() {
                    @Override
                    public void onSuccess(PositionConfigBean loadedBean) {
                        long startTime = System.currentTimeMillis();
                        // The activity and index are captured, so a later config result shows in
                        // the activity given here.
                        AdLoadController3.timedRequestAd(AdLoadController3.this, activity, index, loadedBean);
                        long duration = System.currentTimeMillis() - startTime;
                        if (duration > 1716204009369L) {
                            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        long startTime = System.currentTimeMillis();
                        // The error goes to the AdTask's notifyLoad, which reports it and hands it
                        // to handleLoadResult on the main thread.
                        if (AdLoadController3.getErrorListener(AdLoadController3.this) != null) {
                            AdPlatformInfo info = new AdPlatformInfo();
                            info.setPlatformId(code);
                            info.setPlatformName(message);
                            AdLoadController3.getErrorListener(AdLoadController3.this).notifyLoad(info);
                        }
                        long duration = System.currentTimeMillis() - startTime;
                        if (duration > 1716204009369L) {
                            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                if (cancelled) {
                    LogHelper.debugChunked(requestId,
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosKey);
                    adCacheAdFailureCallback.onError(701, StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    LogHelper.debugChunked(requestId,
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosKey);
                }
            } else {
                LogHelper.debugChunked(requestId,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosKey);
                requestAd(activity, index, bean);
            }
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1716204009372L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716204009372L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 以 -1 作为序号开始加载广告。
     *
     * @param context  当前 Activity
     * @param callback 加载回调
     */
    public void startLoad(Activity context, AdCallback callback) {
        // Passes -1 as the ad type and keeps the callback when it is not null.
        long startTime = System.currentTimeMillis();
        startLoad(context, -1, callback);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716204009372L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getLogTag() {
        long startTime = System.currentTimeMillis();
        String tag = logTag;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716204009373L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * 以给定回调和 {@link #callbacksList} 创建 {@link AdTask}，并在其加载事件中执行额外逻辑:
     * <ul>
     *   <li>{@link AdTask#notifyLoad} — 上报信息并交给控制器处理</li>
     *   <li>{@link AdTask#notifyDestroy} — 上报后在主线程发起下一个广告请求</li>
     *   <li>{@link AdTask#onAdClosed} — 设置控制器的布尔标志</li>
     *   <li>{@link AdTask#onAdFailed} — 记录日志并在活跃时上报失败</li>
     *   <li>{@link AdTask#onAdLoaded} — 校验加载器、上报并按条件写入加载器缓存</li>
     * </ul>
     *
     * @param callback 要添加的 {@link AdListener4} 回调
     */
    public void addCallback(AdListener4 callback) {
        // Replaces adListener2AdTask; the constructor calls it once, so another call drops that
        // first task. The overrides below add reports and controller bookkeeping before or after
        // each base call.
        long startTime = System.currentTimeMillis();
        adListener2AdTask = new AdTask(callback, callbacksList) {

            // Asks the reporter to load again with its defaults for the loader active when this
            // runs; notifyDestroy posts it to the main thread.
            private void requestNextAd() {
                long startTime = System.currentTimeMillis();
                AdLoadController dispatcher = AdLoadController3.getCacheStore(AdLoadController3.this);
                AdLoadController3 controller = AdLoadController3.this;
                dispatcher.loadWithDefaults(controller, controller.getActiveLoader());
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1716204009368L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void notifyLoad(AdPlatformInfo info) {
                long startTime = System.currentTimeMillis();
                // Reports the slot info, then dispatches it to handleLoadResult on the main
                // thread, then lets the base class handle it.
                AdEventReporter2.reportAdSlot(AdLoadController3.getPositionCode(AdLoadController3.this), info);
                AdLoadController3.applyConfig(AdLoadController3.this, info);
                super.notifyLoad(info);
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1716204009368L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void notifyDestroy() {
                long startTime = System.currentTimeMillis();
                AdEventReporter2.logInfo(AdLoadController3.getPositionCode(AdLoadController3.this));
                ThreadHelper.runOnMain(() -> requestNextAd());
                super.notifyDestroy();
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1716204009368L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClosed() {
                long startTime = System.currentTimeMillis();
                // Sets toastShown, which stops registerPosition's warning toast at the next chain
                // swap.
                AdLoadController3.setLoadingFlag(AdLoadController3.this, true);
                super.onAdClosed();
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1716204009368L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdFailed(String error) {
                long startTime = System.currentTimeMillis();
                LogHelper.debugChunked(AdLoadController3.getLogTag(AdLoadController3.this),
                        AdLoadController3.this + StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Position reports are sent only with bit 1 set.
                if (AdLoadController3.this.isActive()) {
                    AdEventReporter2.reportPositionEvent(AdLoadController3.getPositionCode(AdLoadController3.this), error);
                }

                // Release cancels the pending timeout and marks cancelled, so the ended load is
                // not reported again by the timeout.
                AdLoadController3.triggerInit(AdLoadController3.this);
                // active becomes true only when the error text equals one fixed string; other
                // errors leave it unchanged.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(error)) {
                    AdLoadController3.this.active = true;
                }

                super.onAdFailed(error);
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1716204009368L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdLoaded() {
                long startTime = System.currentTimeMillis();
                AdLoader activeLoader = AdLoadController3.this.getActiveLoader();
                LogHelper.debugChunked(AdLoadController3.getLogTag(AdLoadController3.this),
                        AdLoadController3.this + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + (activeLoader != null ? activeLoader.getOrder() : -1));
                // A bidding loader under the bid limit counts as a failure and goes through
                // onAdFailed instead.
                if (AdLoadController3.this.isBelowEcpmLimit(null, activeLoader)) {
                    onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long duration = System.currentTimeMillis() - startTime;
                    if (duration > 1716204009368L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }

                if (AdLoadController3.this.isActive()) {
                    AdEventReporter2.reportLoaderStatus(AdLoadController3.getPositionCode(AdLoadController3.this),
                            AdLoadController3.this.getActiveLoader());
                }

                // Same release as on failure: cancels the timeout and lets requestAd show this
                // loader directly.
                AdLoadController3.triggerInit(AdLoadController3.this);
                super.onAdLoaded();
                // isReleased reads the destroy flag, so a loader that finishes after destroy, is
                // idle, not destroyed and has nonzero cache minutes is parked under
                // positionTypeName for reuse.
                boolean done = AdLoadController3.this.isReleased();
                if (done && activeLoader != null && !activeLoader.isShowing() && !activeLoader.isDestroyed()
                        && activeLoader.getCacheMinutes() != 0) {
                    if (AdLoadController3.this.hasDelayFlag()) {
                        AdLoaderCache3.getLoaderStore().putLoader(AdLoadController3.this.positionTypeName, activeLoader);
                    } else {
                        AdLoaderCache3.getSpecFactory().putLoader(AdLoadController3.this.positionTypeName, activeLoader);
                    }
                }

                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1716204009368L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716204009371L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 添加一个广告位事件监听到 {@link #callbacksList}。
     *
     * @param listener 要添加的 {@link AdListener4}
     */
    public void addListener(AdListener4 listener) {
        // Appends to the list the AdTask was built with.
        long startTime = System.currentTimeMillis();
        callbacksList.add(listener);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716204009371L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Load-state bit flags checked with hasFlag and set with addFlag.
     */
    private static final int
            STATE_NONE = 1 << 0,            // 1
            STATE_LOADING = 1 << 1,         // 2
            STATE_SUCCEED = 1 << 2,         // 4
            STATE_NEED_RELOAD = 1 << 4,     // 16
            STATE_CACHE_LEVEL1 = 1 << 5,    // 32
            STATE_ACTIVE = 1 << 7,          // 128
            STATE_RETRYABLE = 1 << 11,      // 2048
            STATE_PRELOADABLE = 1 << 9;
    private boolean preloadEnabled;
    /**
     * Created on first use by getAdConfig from the flags at that moment and kept afterwards, even
     * when a later mode sets other bits.
     */
    private AdCacheSource adConfig4AdCacheSource;
    /**
     * Load log kept only in debug mode; appendLog creates it on the first append.
     */
    private StringBuilder logBuffer;

    /**
     * Counts the loaders in the chain, starting after the head when the chain is wrapped.
     */
    public int countLoaderChain() {
        // A wrapped head (AdLoadController4) is skipped by starting at its successor. Examples: a
        // wrapped head with successor chain A→B gives 2, a plain chain A→B→C gives 3, no chain
        // gives 0. onSuccess multiplies the timeout by this count.
        long _jlog_entry = System.currentTimeMillis();
        AdLoaderChain node = adConfig3 instanceof AdLoadController4 ?
                ((AdLoadController4) adConfig3).getSuccessor() : adConfig3;

        int count = 0;
        while (node != null) {
            node = node.getNext();
            count++;
        }
        long _jduration = System.currentTimeMillis() - _jlog_entry;
        if (_jduration > 1716204009371L) {
            System.out.println(_jduration +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return count;
    }


    /**
     * Bit 128 is also isSpecMode, FLAG_LOADED and startWith128's mode; onSuccess treats it as the
     * ready path and BidEventRelay.checkReady reports it.
     */
    public boolean isReadyState() {
        long _jlog_entry = System.currentTimeMillis();
        boolean result = hasFlag(STATE_ACTIVE);
        long _jduration = System.currentTimeMillis() - _jlog_entry;
        if (_jduration > 1716204009371L) {
            System.out.println(_jduration +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    /**
     * Sets mode 512 | 32 = 544: the auto-load and preload checks and the bit-32 checks all become
     * true, and the next dispatch bids.
     */
    public void resetAllState() {
        long _jlog_entry = System.currentTimeMillis();
        clearFlags();
        addFlag(STATE_PRELOADABLE);

        addFlag(STATE_CACHE_LEVEL1);
        startAdLoad();
        long _jduration = System.currentTimeMillis() - _jlog_entry;
        if (_jduration > 1716204009371L) {
            System.out.println(_jduration +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * True only when an active loader exists and reports itself available.
     */
    public boolean hasActiveLoader() {
        long _jlog_entry = System.currentTimeMillis();
        boolean isActive = getActiveLoader() != null &&
                getActiveLoader().isAvailable();
        long _jduration = System.currentTimeMillis() - _jlog_entry;
        if (_jduration > 1716204009372L) {
            System.out.println(_jduration +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isActive;
    }

    @Deprecated
    public void showDebugInfo() {
        // Shows a toast in debug mode, then marks the reporter failed with the container payload,
        // or with null without a container callback.
        long _jlog_entry = System.currentTimeMillis();
        if (SdkCore.isDebugMode()) {
            Toast.makeText(context,
                    StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
        }
        AdLoadController reporterAdLoadController = this.reporterAdLoadController;
        AdCallback callback = adConfigAdCallback;
        reporterAdLoadController.markFailed(callback != null ? callback.getPayload() : null);
        long _jduration = System.currentTimeMillis() - _jlog_entry;
        if (_jduration > 1716204009372L) {
            System.out.println(_jduration +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Creates the slot if the position is new, then returns its count; incrementCount raises it.
     */
    public int getLoadCountFor(String position) {
        long _jlog_entry = System.currentTimeMillis();
        int result = getSlot(position)
                .getCount();
        long _jduration = System.currentTimeMillis() - _jlog_entry;
        if (_jduration > 1716204009372L) {
            System.out.println(_jduration +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Stores the callback if given and shows the ad on the main thread.
     */
    public void startLoad(Activity activity, int adType, AdCallback callback) {
        // A null callback keeps the previous one. The show is posted to the main thread, so it
        // runs after this returns, with the activity and type captured here.
        long _jlog_entry = System.currentTimeMillis();
        if (callback != null) {
            adConfigAdCallback = callback;
        }
        ThreadHelper.runOnMain(() -> {
            showAd(activity, adType);
        });
        long _jduration = System.currentTimeMillis() - _jlog_entry;
        if (_jduration > 1716204009372L) {
            System.out.println(_jduration +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Bit 512 is also isPreloadState; startWith512 and resetAllState set it.
     */
    public boolean isAutoLoadEnabled() {
        long _jlog_entry = System.currentTimeMillis();
        boolean result = hasFlag(STATE_PRELOADABLE);
        long _jduration = System.currentTimeMillis() - _jlog_entry;
        if (_jduration > 1716204009371L) {
            System.out.println(_jduration +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    /**
     * False without a chain or when the chain can't load; otherwise true unless the active loader
     * is bidding below the position's bid limit.
     */
    public boolean shouldRequestNewAd() {
        long _jlog_entry = System.currentTimeMillis();

        if (adConfig3 == null) {
            long _jduration = System.currentTimeMillis() - _jlog_entry;
            if (_jduration > 1716204009372L) {
                System.out.println(_jduration +
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        if (!adConfig3.canLoad()) {
            long _jduration = System.currentTimeMillis() - _jlog_entry;
            if (_jduration > 1716204009372L) {
                System.out.println(_jduration +
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        boolean result = !isBelowEcpmLimit(null, getActiveLoader());
        long _jduration = System.currentTimeMillis() - _jlog_entry;
        if (_jduration > 1716204009372L) {
            System.out.println(_jduration +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public AdStrategyResult getAdStrategy() {
        long _jlog_entry = System.currentTimeMillis();
        AdStrategyResult strategyResult = reporterAdLoadController.getRecord();
        long _jduration = System.currentTimeMillis() - _jlog_entry;
        if (_jduration > 1716204009372L) {
            System.out.println(_jduration +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return strategyResult;
    }


    /**
     * Mode bit 1 only, the bit isActive and isInitialState test.
     */
    public void restartLoading() {
        long _jlog_entry = System.currentTimeMillis();
        LogHelper.info(logTag, this + StringDecoder.decode(new byte[]{}, new byte[]{}));
        clearFlags();
        addFlag(STATE_NONE);
        startAdLoad();
        long _jduration = System.currentTimeMillis() - _jlog_entry;
        if (_jduration > 1716204009371L) {
            System.out.println(_jduration +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    public void loadAdForActivity(Activity activity) {
        long _jlog_entry = System.currentTimeMillis();
        startLoad(activity, -1,null);
        long _jduration = System.currentTimeMillis() - _jlog_entry;
        if (_jduration > 1716204009372L) {
            System.out.println(_jduration +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Stores a retry count on the slot, which clearCache copies into its report level.
     */
    public void setPositionCount(String position, int count) {
        long _jlog_entry = System.currentTimeMillis();
        ChannelConfig2 config = getSlot(position);
        config.setRetryCount(count);
        long _jduration = System.currentTimeMillis() - _jlog_entry;
        if (_jduration > 1716204009372L) {
            System.out.println(_jduration +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * The loader is read through getActiveLoader before onLoaderReleased runs.
     */
    public void destroyCurrentLoader() {
        long _jlog_entry = System.currentTimeMillis();
        onLoaderReleased(getActiveLoader());
        long _jduration = System.currentTimeMillis() - _jlog_entry;
        if (_jduration > 1716204009372L) {
            System.out.println(_jduration +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Bit 16 is also isPendingState and isWaiting; markPending sets it.
     */
    public boolean hasPendingState() {
        long _jlog_entry = System.currentTimeMillis();
        boolean result = hasFlag(STATE_NEED_RELOAD);
        long _jduration = System.currentTimeMillis() - _jlog_entry;
        if (_jduration > 1716204009371L) {
            System.out.println(_jduration +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    /**
     * Score of the state listener, null until setStateListener provides one; onSuccess uses it as
     * the report threshold.
     */
    public Double getPriceValue() {
        long _jlog_entry = System.currentTimeMillis();
        Metadata metadata = adConfig2;
        if (metadata == null) {
            long _jduration = System.currentTimeMillis() - _jlog_entry;
            if (_jduration > 1716204009371L) {
                System.out.println(_jduration +
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        Double score = metadata.getScore();
        long _jduration = System.currentTimeMillis() - _jlog_entry;
        if (_jduration > 1716204009371L) {
            System.out.println(_jduration +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return score;
    }


    /**
     * Mode bit 2 only: hasFailedFlag becomes true and the next dispatch bids.
     */
    public void resetLoadState() {
        long _jlog_entry = System.currentTimeMillis();
        clearFlags();
        addFlag(STATE_LOADING);
        startAdLoad();
        long _jduration = System.currentTimeMillis() - _jlog_entry;
        if (_jduration > 1716204009371L) {
            System.out.println(_jduration +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Goes through the lazily created cache source, so a first call here fixes its kind from the
     * current flags.
     */
    public void attachLoader(String position, AdLoader loader) {
        long _jlog_entry = System.currentTimeMillis();
        getAdConfig().addLoader4(position, loader);
        long _jduration = System.currentTimeMillis() - _jlog_entry;
        if (_jduration > 1716204009372L) {
            System.out.println(_jduration +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Bit 2048 is also isRefreshState; startWith2048 sets it.
     */
    public boolean isRetryAllowed() {
        long _jlog_entry = System.currentTimeMillis();
        boolean result = hasFlag(STATE_RETRYABLE);
        long _jduration = System.currentTimeMillis() - _jlog_entry;
        if (_jduration > 1716204009371L) {
            System.out.println(_jduration +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    /**
     * Adds bit 16 to the current bits, without clearing others and without starting a load.
     */
    public void markPending() {
        long _jlog_entry = System.currentTimeMillis();
        addFlag(STATE_NEED_RELOAD);
        long _jduration = System.currentTimeMillis() - _jlog_entry;
        if (_jduration > 1716204009371L) {
            System.out.println(_jduration +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Lazily creates the cache source matching the current mode.
     */
    public AdCacheSource getAdConfig() {
        // Spec mode (bit 128) is tested before event mode (bit 1024), so flags with both create a
        // spec request; with neither the spec factory is used. The label is adPositionLabel as it
        // stands at the first call.
        long _jlog_entry = System.currentTimeMillis();
        AdCacheSource existing = adConfig4AdCacheSource;
        if (existing != null) {
            long _jduration = System.currentTimeMillis() - _jlog_entry;
            if (_jduration > 1716204009372L) {
                System.out.println(_jduration +
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return existing;
        }
        if (isSpecMode()) {
            adConfig4AdCacheSource = AdLoaderCache3.createSpecRequest(adPositionLabel);
        } else if (isEventMode()) {
            adConfig4AdCacheSource = AdLoaderCache3.createEventReporter(adPositionLabel);
        } else {
            adConfig4AdCacheSource = AdLoaderCache3.createSpecFactory(adPositionLabel);
        }
        AdCacheSource adConfigValue = adConfig4AdCacheSource;
        long _jduration = System.currentTimeMillis() - _jlog_entry;
        if (_jduration > 1716204009372L) {
            System.out.println(_jduration +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adConfigValue;
    }


    /**
     * Null when no loader is active.
     */
    public AdSourceConfig getCachedResult() {
        long _jlog_entry = System.currentTimeMillis();
        AdLoader currentLoader = getActiveLoader();
        if (currentLoader != null) {
            AdSourceConfig sourceConfig = currentLoader.getSourceConfig();
            long _jduration = System.currentTimeMillis() - _jlog_entry;
            if (_jduration > 1716204009372L) {
                System.out.println(_jduration +
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return sourceConfig;
        }
        long _jduration = System.currentTimeMillis() - _jlog_entry;
        if (_jduration > 1716204009372L) {
            System.out.println(_jduration +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }


    /**
     * The slot's active flag is set from AdConfigManager.shouldShowAd when the slot is first
     * created and is not refreshed here.
     */
    public boolean isPositionReady(String position) {
        long _jlog_entry = System.currentTimeMillis();
        boolean ready = getSlot(position).isActive();
        long _jduration = System.currentTimeMillis() - _jlog_entry;
        if (_jduration > 1716204009371L) {
            System.out.println(_jduration +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ready;
    }

    /**
     * Returns the loader at the head of the chain, falling back to a freshly
     * picked loader when none is usable and the fallback is enabled.
     */
    public AdLoader getActiveLoader() {
        // Head of the chain, or null without one. Once requestAd has shown an ad, a missing or
        // invalid head is replaced by a fresh selectBestAdLoader result, so repeated calls may
        // return different loaders.
        long _jlog_entry = System.currentTimeMillis();
        AdLoaderChain chain = adConfig3;
        AdLoader result;
        if (chain != null) {
            result = chain.peekLoader();
        } else {
            result = null;
        }
        if (result != null) {
            LogHelper.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + result.getPositionId()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + result.getSourceType()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + result.getEcpm()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + result.getAdType()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + result.getLoadStatus()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + result.getPriority()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + result.getCacheMinutes()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + adConfig3.getCacheKey());
        }
        if (adDisplayed && (result == null || result.isInvalid())) {
            result = selectBestAdLoader();
        }
        long _jduration = System.currentTimeMillis() - _jlog_entry;
        if (_jduration > 1716204009372L) {
            System.out.println(_jduration +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    /**
     * Bit 4, the same one isCacheEnabled, checkFlag4 and isLoadState4 test; setStateListener sets
     * it.
     */
    public boolean isCacheValid() {
        long _jlog_entry = System.currentTimeMillis();
        boolean result = hasFlag(STATE_SUCCEED);
        long _jduration = System.currentTimeMillis() - _jlog_entry;
        if (_jduration > 1716204009371L) {
            System.out.println(_jduration +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    /**
     * Empty when nothing was logged, which includes every call outside debug mode.
     */
    public String getLogBuffer() {
        long _jlog_entry = System.currentTimeMillis();
        if (logBuffer == null) {
            logBuffer = new StringBuilder("");
        }
        String logContent = logBuffer.toString();
        long _jduration = System.currentTimeMillis() - _jlog_entry;
        if (_jduration > 1716204009371L) {
            System.out.println(_jduration +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logContent;
    }


    /**
     * Decimal position type, e.g. 7 gives "7"; used as the high-ecpm pool and config store key.
     */
    public String getLoadCountString() {
        long _jlog_entry = System.currentTimeMillis();
        String countStr = String.valueOf(positionType);
        long _jduration = System.currentTimeMillis() - _jlog_entry;
        if (_jduration > 1716204009371L) {
            System.out.println(_jduration +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return countStr;
    }


    /**
     * An enabled slot makes the next fresh clearCache report call the reporter's handleFailure
     * once and then disables the slot.
     */
    public void setPositionFlag(String position, boolean enabled) {
        long _jlog_entry = System.currentTimeMillis();
        ChannelConfig2 config = getSlot(position);
        config.setEnabled(enabled);
        long _jduration = System.currentTimeMillis() - _jlog_entry;
        if (_jduration > 1716204009372L) {
            System.out.println(_jduration +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    public boolean isPreloadEnabled() {
        long _jlog_entry = System.currentTimeMillis();
        boolean enabled = preloadEnabled;
        long _jduration = System.currentTimeMillis() - _jlog_entry;
        if (_jduration > 1716204009371L) {
            System.out.println(_jduration +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return enabled;
    }

    /**
     * Collects one candidate loader from each source and returns the one sorted first.
     */
    public AdLoader selectBestLoader(boolean includeStore, boolean includeCache) {
        // One candidate comes from each of the config store and the spec factory, from the loader
        // store only when includeStore, and from the bottom-pool event reporter only when the
        // position is allowed there. Entries may be null; the order AdLoaderComparator gives
        // decides which comes first. The list has at least two entries, so get(0) always has an
        // element.
        long _jlog_entry = System.currentTimeMillis();
        String specKey = getAdPosKey();
        String loadCountStr = getLoadCountString();
        String positionKey = getLoadCountString();
        String priceStr = getLoadCountString();
        List<AdLoader> candidateList = new ArrayList<>();
        if (includeStore){
            candidateList.add(AdLoaderCache3.getLoaderStore().obtainLoader(loadCountStr, includeCache));
        }
        candidateList.add(AdLoaderCache3.getConfigStore().getLoader(positionKey,
                getAdPosKey(), getAdUnitOrPosKey(), includeCache));
        candidateList.add(AdLoaderCache3.getSpecFactory().buildLoader(specKey, includeCache));
        PositionConfigBean config = AdCacheStore.getPositionConfig(adPosKey);
        boolean isAdAllowed = BottomAdPoolManager.getInstance().isAdAllowed(adPosKey, config);
        if (isAdAllowed) {
            candidateList.add(AdLoaderCache3.getEventReporter().getLoader(priceStr));
        }
        Collections.sort(candidateList, new AdLoaderComparator());
        AdLoader selectedLoader = candidateList.get(0);
        long _jduration = System.currentTimeMillis() - _jlog_entry;
        if (_jduration > 1716204009372L) {
            System.out.println(_jduration +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return selectedLoader;
    }
    // 当前广告监听器
    private BottomAdPoolHolder adListenerBottomAdPoolHolder;

    /**
     * 获取广告监听器
     */
    public AdTask getAdListener2() {
      long threshold = 1716204009371L;
      long time = System.currentTimeMillis();
      AdTask tmp = this.adListener2AdTask;
      time = System.currentTimeMillis() - time;
      if(time > threshold) {
         System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return tmp;
   }

    /**
     * 检查渠道是否正在运行
     */
    public boolean isSlotRunning(String channelKey) {
      // clearCache sets the running flag when it reports the slot.
      long threshold = 1716204009372L;
      long time = System.currentTimeMillis();
      boolean tmp = this.getSlot(channelKey).isRunning();
      time = System.currentTimeMillis() - time;
      if(time > threshold) {
         System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return tmp;
   }

    /**
     * 获取加载唯一键：广告位ID为空时使用广告位标识
     */
    public String getAdUnitOrPosKey() {
      // Falls back to the position key when adUnitId is null or empty, e.g. before the first
      // config.
      long threshold = 1716204009371L;
      long startMs = System.currentTimeMillis();
      if(TextUtils.isEmpty(this.adUnitId)) {
         String posKey = this.adPosKey;
         startMs = System.currentTimeMillis() - startMs;
         if(startMs > threshold) {
            System.out.println(startMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }

         return posKey;
      } else {
         String unitId = this.adUnitId;
         startMs = System.currentTimeMillis() - startMs;
         if(startMs > threshold) {
            System.out.println(startMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }

         return unitId;
      }
   }

    /**
     * 关闭广告
     */
    public void closeAd() {
      // The AdTask hears the close first, which also sets toastShown; the active loader is then
      // released and destroyed if it needs release.
      long threshold = 1716204009372L;
      long startMs = System.currentTimeMillis();
      AdTask listener = this.adListener2AdTask;
      if(listener != null) {
         listener.onAdClosed();
      }

      AdLoader loader = this.getActiveLoader();
      if(loader != null && loader.needsRelease()) {
         this.releaseLoader(loader);
      }

      startMs = System.currentTimeMillis() - startMs;
      if(startMs > threshold) {
         System.out.println(startMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }

    /**
     * 增加渠道计数
     */
    public void incrementCount(String channelKey) {
      // Creates the slot when needed, then adds 1 to its count, e.g. 2 becomes 3.
      long perfStart = 1716204009372L;
      long startMs = System.currentTimeMillis();
      ChannelConfig2 slot = this.getSlot(channelKey);
      slot.setCount(slot.getCount() + 1);
      startMs = System.currentTimeMillis() - startMs;
      if(startMs > perfStart) {
         System.out.println(startMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }

    /**
     * 判断标志位8
     */
    public boolean checkFlag8() {
      // Bit 8, set by bindLoader; same as hasBiddingFlag.
      long threshold = 1716204009371L;
      long startMs = System.currentTimeMillis();
      boolean result = this.hasFlag(8);
      startMs = System.currentTimeMillis() - startMs;
      if(startMs > threshold) {
         System.out.println(startMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return result;
   }

    /**
     * 获取功能标志位二进制表示
     */
    public String getFeatureFlagsBinary() {
      // Example: flags 2050 give "100000000010".
      long threshold = 1716204009371L;
      long startMs = System.currentTimeMillis();
      String binary = Integer.toBinaryString(this.featureFlags);
      startMs = System.currentTimeMillis() - startMs;
      if(startMs > threshold) {
         System.out.println(startMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return binary;
   }

    /**
     * 获取渠道标签
     */
    public String getLabelFor(String channelKey) {
      // Label written by reportChainStatus, or whatever the slot holds before that.
      long perfStart = 1716204009372L;
      long startMs = System.currentTimeMillis();
      String label = this.getSlot(channelKey).getLabel();
      startMs = System.currentTimeMillis() - startMs;
      if(startMs > perfStart) {
         System.out.println(startMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return label;
   }

    /**
     * 设置日志标签
     */
    public void setLogTag(String tag) {
      long perfStart = 1716204009371L;
      long startMs = System.currentTimeMillis();
      this.logTag = tag;
      startMs = System.currentTimeMillis() - startMs;
      if(startMs > perfStart) {
         System.out.println(startMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }

    /**
     * 获取记录时间戳
     */
    public long getRecordStamp(String channelKey) {
      // Time stamp the reporter keeps for the key.
      long threshold = 1716204009372L;
      long startMs = System.currentTimeMillis();
      long stamp = this.reporterAdLoadController.recordStamp(channelKey);
      startMs = System.currentTimeMillis() - startMs;
      if(startMs > threshold) {
         System.out.println(startMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return stamp;
   }

    /**
     * 判断标志位4
     */
    public boolean checkFlag4() {
      long threshold = 1716204009371L;
      long startMs = System.currentTimeMillis();
      boolean result = this.hasFlag(4);
      startMs = System.currentTimeMillis() - startMs;
      if(startMs > threshold) {
         System.out.println(startMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return result;
   }

    /**
     * 启动加载无回调
     */
    public void startLoadNoCallback(Activity activity, int position) {
      // Shows with the given type and keeps the current callback.
      long perfStart = 1716204009372L;
      long startMs = System.currentTimeMillis();
      this.startLoad(activity, position, null);
      startMs = System.currentTimeMillis() - startMs;
      if(startMs > perfStart) {
         System.out.println(startMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }

    /**
     * 获取或创建渠道配置
     */
    public ChannelConfig2 getSlot(String channelKey) {
      // Returns the existing slot or makes one, sets its active flag from
      // AdConfigManager.shouldShowAd for the position key and stores it, so callers get a slot for
      // every key.
      long perfStart = 1716204009371L;
      long startMs = System.currentTimeMillis();
      ChannelConfig2 slot = null;
      if (this.loaderCache.containsKey(channelKey)) {
        slot = this.loaderCache.get(channelKey);
      } else {
        slot = new ChannelConfig2();
        slot.setActive(AdConfigManager.getInstance().shouldShowAd(this.adPosKey));
        this.loaderCache.put(channelKey, slot);
      }
      startMs = System.currentTimeMillis() - startMs;
      if(startMs > perfStart) {
         System.out.println(startMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return slot;
   }

    /**
     * 增加渠道最大尺寸
     */
    public void incrementMaxSize(String channelKey) {
      // Adds 1 to the slot's max size, e.g. 4 becomes 5; clearCache reports it as index.
      long perfStart = 1716204009372L;
      long startMs = System.currentTimeMillis();
      ChannelConfig2 slot = this.getSlot(channelKey);
      slot.setMaxSize(slot.getMaxSize() + 1);
      startMs = System.currentTimeMillis() - startMs;
      if(startMs > perfStart) {
         System.out.println(startMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }

    /**
     * 以2048模式启动
     */
    public void startWith2048() {
      // Mode 2048 | 2 = 2050: the retry and refresh bit plus bit 2, which also makes the dispatch
      // bid.
      long threshold = 1716204009371L;
      long startMs = System.currentTimeMillis();
      this.clearFlags();
      this.addFlag(2048);
      this.addFlag(2);
      this.startAdLoad();
      startMs = System.currentTimeMillis() - startMs;
      if(startMs > threshold) {
         System.out.println(startMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }

    /**
     * 获取广告配置3
     */
    public AdLoaderChain getAdConfig3() {
      long perfStart = 1716204009372L;
      long startMs = System.currentTimeMillis();
      AdLoaderChain config = this.adConfig3;
      startMs = System.currentTimeMillis() - startMs;
      if(startMs > perfStart) {
         System.out.println(startMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return config;
   }

    /**
     * 获取回调接口
     */
    public AdCallback getAdCallback() {
      // Null after destroy; loadAd treats null as no reload-count strategy.
      long threshold = 1716204009372L;
      long startMs = System.currentTimeMillis();
      AdCallback callback = this.adConfigAdCallback;
      startMs = System.currentTimeMillis() - startMs;
      if(startMs > threshold) {
         System.out.println(startMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return callback;
   }

    /**
     * 通过 ThreadHelper 执行销毁
     */
    public void postDestroy() {
      // destroy runs later on the main thread, not inside this call.
      long threshold = 1716204009372L;
      long startMs = System.currentTimeMillis();
      ThreadHelper.postMain(() -> {
      this.destroy();

      }, false);
      startMs = System.currentTimeMillis() - startMs;
      if(startMs > threshold) {
         System.out.println(startMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }

    /**
     * 以32模式启动
     */
    public void startWith32() {
      // Mode bit 32 only, the bit hasExpiredFlag and isFallbackMode test; registerPosition then
      // bids.
      long perfStart = 1716204009371L;
      long startMs = System.currentTimeMillis();
      this.clearFlags();
      this.addFlag(32);
      this.startAdLoad();
      startMs = System.currentTimeMillis() - startMs;
      if(startMs > perfStart) {
         System.out.println(startMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }

    /**
     * 判断是否低于ECPM限制
     */
    public boolean isBelowEcpmLimit(PositionConfigBean config, AdLoader loader) {
      // Only bidding loaders are checked. A null config is looked up by position key; without any
      // config the limit is -1.0, so e.g. a loader at 0.0 passes. With a limit of 2.0 a loader at
      // 1.5 is below and gives true, while one at exactly 2.0 does not.
      long threshold = 1716204009373L;
      long startMs = System.currentTimeMillis();
      boolean below = false;
      if(loader != null && loader.isBidding()) {
         if(config == null) {
            config = AdCacheStore.getPositionConfig(this.adPosKey);
         }

         double ecpmLimit = -1.0D;
         if(config != null) {
            ecpmLimit = config.getBidEcpmLimit();
         }

         LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.adPosKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdSource() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmLimit);
         if(loader.getEcpm() < ecpmLimit) {
            below = true;
         }

         startMs = System.currentTimeMillis() - startMs;
         if(startMs > threshold) {
            System.out.println(startMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }

         return below;
      } else {
         startMs = System.currentTimeMillis() - startMs;
         if(startMs > threshold) {
            System.out.println(startMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }

         return false;
      }
   }

    /**
     * 获取加载状态标志
     */
    public boolean isReleased() {
      // Set by destroy; it differs from cancelled, which release sets.
      long threshold = 1716204009372L;
      long startMs = System.currentTimeMillis();
      boolean flag = this.loadingFlag.get();
      startMs = System.currentTimeMillis() - startMs;
      if(startMs > threshold) {
         System.out.println(startMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return flag;
   }

    /**
     * 同步位置配置
     */
    public void syncPositionConfig(String channelKey, AdLoader loader) {
      // Copies strategy, source, weight and ratio fields from the loader's report into the slot's
      // record; without a record nothing changes.
      long threshold = 1716204009372L;
      long startMs = System.currentTimeMillis();
      ChannelConfig2 slot = this.getSlot(channelKey);
      AdPositionConfig channel = loader.getReport();
      AdPositionConfig handler = slot.getHandler();
      if(handler != null) {
         handler.setLegacyValue(channel.getLegacyId());
         handler.setStrategyName(channel.getStrategyName());
         handler.setAlias(channel.getSourceUrl());
         handler.setSourceId(channel.getSourceId());
         handler.setWeight(channel.getWeight());
         handler.setAmount(channel.getRatio3());
         handler.setActive(channel.isEnabled2());
      }

      startMs = System.currentTimeMillis() - startMs;
      if(startMs > threshold) {
         System.out.println(startMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }

    /**
     * 获取位置类型
     */
    public int getPositionType() {
      long perfStart = 1716204009371L;
      long startMs = System.currentTimeMillis();
      int type = this.positionType;
      startMs = System.currentTimeMillis() - startMs;
      if(startMs > perfStart) {
         System.out.println(startMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return type;
   }

    /**
     * 判断标志位1024
     */
    public boolean checkFlag1024() {
      long threshold = 1716204009371L;
      long startMs = System.currentTimeMillis();
      boolean result = this.hasFlag(1024);
      startMs = System.currentTimeMillis() - startMs;
      if(startMs > threshold) {
         System.out.println(startMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return result;
   }

    /**
     * 查找加载器
     */
    public AdLoader findLoader(String position, String channelType, int index) {
      // Goes through the lazily created cache source; selectBestAdLoader passes the requestId as
      // channel type.
      long perfStart = 1716204009372L;
      long startMs = System.currentTimeMillis();
      AdLoader loader = this.getAdConfig().findLoader(position, channelType, index);
      startMs = System.currentTimeMillis() - startMs;
      if(startMs > perfStart) {
         System.out.println(startMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return loader;
   }

    /**
     * 以512模式启动
     */
    public void startWith512() {
      // Mode 512 | 2 = 514.
      long threshold = 1716204009371L;
      long startMs = System.currentTimeMillis();
      this.clearFlags();
      this.addFlag(512);
      this.addFlag(2);
      this.startAdLoad();
      startMs = System.currentTimeMillis() - startMs;
      if(startMs > threshold) {
         System.out.println(startMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }

    /**
     * 获取缓存加载器
     */
    public AdLoader getCachedLoader() {
      // Loader requestAd last showed, possibly a copy of a cached one.
      long perfStart = 1716204009373L;
      long startMs = System.currentTimeMillis();
      AdLoader cached = this.cachedLoader;
      startMs = System.currentTimeMillis() - startMs;
      if(startMs > perfStart) {
         System.out.println(startMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return cached;
   }

    /**
     * 获取加载状态
     */
    public int getLoadState() {
      // Checks run in order and the first true one wins. Examples: flags 514 give 5 through bit
      // 512, 1024 gives 6, 2050 gives 7 through bit 2048, 288 gives -1, and any flags with bit 4
      // give 2.
      long threshold = 1716204009373L;
      long startMs = System.currentTimeMillis();
      if(this.checkFlag4()) {
         startMs = System.currentTimeMillis() - startMs;
         if(startMs > threshold) {
            System.out.println(startMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }

         return 2;
      } else if(this.isCacheValid()) {
         startMs = System.currentTimeMillis() - startMs;
         if(startMs > threshold) {
            System.out.println(startMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }

         return 3;
      } else if(this.isLoadState4()) {
         startMs = System.currentTimeMillis() - startMs;
         if(startMs > threshold) {
            System.out.println(startMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }

         return 4;
      } else if(this.isAutoLoadEnabled()) {
         startMs = System.currentTimeMillis() - startMs;
         if(startMs > threshold) {
            System.out.println(startMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }

         return 5;
      } else if(this.checkFlag1024()) {
         startMs = System.currentTimeMillis() - startMs;
         if(startMs > threshold) {
            System.out.println(startMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }

         return 6;
      } else if(this.isRetryAllowed()) {
         startMs = System.currentTimeMillis() - startMs;
         if(startMs > threshold) {
            System.out.println(startMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }

         return 7;
      } else {
         startMs = System.currentTimeMillis() - startMs;
         if(startMs > threshold) {
            System.out.println(startMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }

         return -1;
      }
   }

    /**
     * 以128模式启动
     */
    public void startWith128() {
      // Mode 2 | 128 = 130: bit 2 plus the spec and ready bit.
      long perfStart = 1716204009371L;
      long startMs = System.currentTimeMillis();
      this.clearFlags();
      this.addFlag(2);
      this.addFlag(128);
      this.startAdLoad();
      startMs = System.currentTimeMillis() - startMs;
      if(startMs > perfStart) {
         System.out.println(startMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }

    /**
     * 以256模式启动
     */
    public void startWith256() {
      // Mode 256 | 2 = 258.
      long threshold = 1716204009371L;
      long startMs = System.currentTimeMillis();
      this.clearFlags();
      this.addFlag(256);
      this.addFlag(2);
      this.startAdLoad();
      startMs = System.currentTimeMillis() - startMs;
      if(startMs > threshold) {
         System.out.println(startMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }

    /**
     * 应用出价记录
     */
    public void applyBidRecord(String channelKey, AdBidStore.AdBidRecord record) {
      // Null records are ignored; the slot's record is updated only when one exists, and the
      // section's limit, order and priority are copied only when the record has a section.
      long perfStart = 1716204009372L;
      long startMs = System.currentTimeMillis();
      if (record == null) {
        startMs = System.currentTimeMillis() - startMs;
        if(startMs > perfStart) {
           System.out.println(startMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return;
      }
      ChannelConfig2 slot = this.getSlot(channelKey);
      AdPositionConfig handler = slot.getHandler();
      if (handler != null) {
        handler.setLabel3(record.label);
        handler.setBody(record.body);
        handler.setRatio(record.ratio);
        handler.setWeight2(record.weight);
        handler.setRegion(record.region);
        handler.setCount2(2);
        if (handler.getOffset() > 0) {
          handler.setCount2((int) handler.getOffset());
        } else {
          handler.setCount2(2);
        }
        Catalog.Section section = record.section;
        if (section != null) {
          handler.setSize(section.getLimit());
          handler.setKeyParts(record.section.getOrder(), record.section.getPriority());
        }
      }
      startMs = System.currentTimeMillis() - startMs;
      if(startMs > perfStart) {
         System.out.println(startMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }

    /**
     * 刷新状态,进行广告填充
     */
    public void refreshState() {
        // Mode 256 | 32 = 288: backup state and bit 32, so registerPosition bids and onSuccess
        // labels the position by its type.
        long k = System.currentTimeMillis();
        clearFlags();
        addFlag(256);
        addFlag(32);
        startAdLoad();
        long m = System.currentTimeMillis() - k;
        if (m > 1716204009371L) System.out.println(m + StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    /**
     * 功能描述: <br> 告知position广告信息
     *
     * @Param: [reportPosition]
     * @Return: void
     */
    public void notifyPosition(String reportPosition) {
        // Pushes the cache source to the store matching the mode, in the same order as
        // getAdConfig: the loader store for bit 128, the event reporter for 1024, the spec factory
        // otherwise.
        long k = System.currentTimeMillis();
        AdCacheSource adConfig = getAdConfig();
        if (isSpecMode()) {
            AdLoaderCache3.getLoaderStore().update(reportPosition, adConfig);
        } else if (isEventMode()) {
            AdLoaderCache3.getEventReporter().update(reportPosition, adConfig);
        } else {
            AdLoaderCache3.getSpecFactory().update(reportPosition, adConfig);
        }
        long m = System.currentTimeMillis() - k;
        if (m > 1716204009372L) System.out.println(m + StringDecoder.decode(new byte[]{},new byte[]{}));
    }


    /**
     * Null until configure provides an item.
     */
    public Double getBidLimitEcpm() {
        long k = System.currentTimeMillis();
        if(highEcpmItem==null){
            long m = System.currentTimeMillis() - k;
            if (m > 1716204009371L) System.out.println(m + StringDecoder.decode(new byte[]{},new byte[]{}));
            return null;
        }
        Double result = highEcpmItem.bidLimitEcpm;
        long m = System.currentTimeMillis() - k;
        if (m > 1716204009371L) System.out.println(m + StringDecoder.decode(new byte[]{},new byte[]{}));
        return result;
    }

    /**
     * 设置底部广告池监听器
     *
     * @param mAdListener
     */
    public void setAdListener(BottomAdPoolHolder mAdListener) {
        // The holder is stored before startAdLoad, and bit 1024 selects event mode for the cache
        // source.
        long k = System.currentTimeMillis();
        clearFlags();
        this.adListenerBottomAdPoolHolder = mAdListener;
        addFlag(1024);
        startAdLoad();
        long m = System.currentTimeMillis() - k;
        if (m > 1716204009371L) System.out.println(m + StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    //tips 设置配置化信息，开始流程
    /**
     * 功能描述: <br> 设置广告信息
     *
     * @Param: [cfg, requestTime, loadTime]
     * @Return: void
     */
    public void configure(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem cfg, long requestTime, long loadTime) {
        // Mode bit 64. The item and request time are stored before startAdLoad, so onSuccess and
        // notifyResult see them.
        long k = System.currentTimeMillis();
        clearFlags();
        addFlag(64);
        this.highEcpmItem = cfg;
        this.lastRequestTime2 = requestTime;
        this.lastLoadTime = loadTime;
        startAdLoad();
        long m = System.currentTimeMillis() - k;
        if (m > 1716204009371L) System.out.println(m + StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    /**
     * Reports the result of the slot for the given position once and then schedules the next load.
     */
    public synchronized void clearCache(String adPosKey) {
        // Synchronized on the controller, so two calls can't both pass the running check. While
        // the slot is not running, a report is built from the best loader, or from the slot's own
        // record when there is none, then sent, the slot is marked running and an enabled slot
        // fires its failure once; while it is running, calls only log. notifyPosition always runs,
        // dispatchLoad only after a fresh report. The slot must already hold a record from
        // onSuccess, as it is read without a check.
        long k = System.currentTimeMillis();
        boolean reportPosition = false;
        ChannelConfig2 channelConfig = this.getSlot(adPosKey);
        boolean running = channelConfig.isRunning();
        int count = channelConfig.getCount();
        int retryCount = channelConfig.getRetryCount();
        int maxSize = channelConfig.getMaxSize();
        String label = channelConfig.getLabel();
        AdPositionConfig handler = channelConfig.getHandler();
        int retryCount3 = handler.getRetryCount3();
        boolean visible = handler.isVisible2();
        String name = handler.getName();
        // 设置上报ID
        handler.setRequestId(this.reporterAdLoadController.getRecordId());
        if (!running) {
            AdLoader loader = this.getActiveLoader();
            long elapsedRealtime = handler.getElapsedTime2();
            long uptimeMillis = SystemClock.uptimeMillis();
            // cachedLoader wins when it belongs to this ad unit and beats the active loader, e.g.
            // active 1.0 and cached 2.0 give cached; with no active loader it is taken whenever
            // its unit matches.
            if (this.cachedLoader != null && this.cachedLoader.getPositionId().equals(this.adUnitId)) {
                if (loader == null || loader.getEcpm() < this.cachedLoader.getEcpm()) {
                    loader = this.cachedLoader;
                    LogHelper.debugChunked(StringDecoder.decode(new byte[]{},new byte[]{}) + this.adPosKey, StringDecoder.decode(new byte[]{},new byte[]{}) + loader.getSourceId());
                }
            }
            if (loader != null) {
                AdPositionConfig result;
                // A loader showing for another ad unit is not reported; the slot's own record is
                // used instead.
                if (loader.isShowing() && !loader.getPositionId().equals(this.adUnitId)) {
                    // The loader is showing for another position: report with this slot's own record
                    StringDecoder.decode(new byte[]{},new byte[]{});
                    LogHelper.info(StringDecoder.decode(new byte[]{},new byte[]{}) + this.adPosKey, StringDecoder.decode(new byte[]{},new byte[]{}));
                    result = handler;
                    // With bit 4 the report adds source details and a deadline measured from the
                    // state listener's timestamp, which setStateListener provides along with that
                    // bit.
                    if(isCacheValid()){
                        result.setSubtitle(handler.getSourceId());
                        result.setUrl(handler.getSourceUrl());
                        result.setScale(handler.getProgress());
                        result.setSummary(handler.getSourceName());
                        result.setDeadline2(SystemClock.elapsedRealtime()  - adConfig2.getTimestamp());
                    }
                } else {
                    // Otherwise the loader's own report is filled from the loader.
                    result = loader.getReport();
                    result.setSourceId(loader.getSourceId());
                    if(isCacheValid()){
                        result.setSubtitle(loader.getSourceId());
                        result.setUrl(loader.getAdSource().getPlacementId());
                        result.setScale(loader.getEcpm());
                        result.setSummary(loader.getReport().getSourceName());
                        result.setDeadline2(loader.getLoadedTime() - adConfig2.getTimestamp());
                    }
                }

                LogHelper.debugChunked(StringDecoder.decode(new byte[]{},new byte[]{}) + this.adPosKey, StringDecoder.decode(new byte[]{},new byte[]{}) + result.getSourceId() + StringDecoder.decode(new byte[]{},new byte[]{}) + result.getAdType() + StringDecoder.decode(new byte[]{},new byte[]{}) + result.getProgress());
                // Page index follows the flag rules in fillReportStatus.
                fillReportStatus(result, getAdStrategy());
                // The first matching mode picks the group, in the order bit 4, 128, 1024, 32, 512,
                // 2048; bit 4 also copies the state listener's category, title, score and author.
                if(isCacheValid()){
                    result.setGroup(StringDecoder.decode(new byte[]{},new byte[]{}));
                    result.setPrefix(adConfig2.getCategory());
                    result.setCategory4(adConfig2.getTitle());
                    result.setMaxRatio(adConfig2.getScore());
                    result.setUserAgent(adConfig2.getAuthor());
                }else if(isSpecMode()){
                    result.setGroup(StringDecoder.decode(new byte[]{},new byte[]{}));
                }else if(isEventMode()){
                    result.setGroup(StringDecoder.decode(new byte[]{},new byte[]{}));
                }else if(isFallbackMode()){
                    result.setGroup(StringDecoder.decode(new byte[]{},new byte[]{}));
                }else if(isAutoLoadEnabled()){
                    result.setGroup(StringDecoder.decode(new byte[]{},new byte[]{}));
                }else if(isRetryAllowed()){
                    result.setGroup(StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                // The ad data's hash code identifies the ad in the report.
                if (loader.getAdData() != null) {
                    result.setPosition(loader.getAdData().hashCode());
                }
                result.setAutoRetry(handler.getEnabled());
                result.setLevel3(count);
                result.setLevel(retryCount);
                result.setIndex2(maxSize);
                result.setMimeType2(label);
                result.setPriority2(retryCount3);
                result.setVisible2(visible);
                result.setName(name);
                // Load time runs from the slot timestamp onSuccess set: a start of 1000 and an
                // uptime of 1500 give 500; a result of zero or less is taken again with a fresh
                // uptime.
                long start = channelConfig.getTimestamp();
                long loadTime = uptimeMillis - start;
                if (loadTime <= 0) {
                    loadTime = SystemClock.uptimeMillis() - start;
                }
                this.reporterAdLoadController.setLoadTime(loadTime);

                LogHelper.debugChunked(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));
                LogHelper.debugChunked(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}) + result.getSourceId() + StringDecoder.decode(new byte[]{},new byte[]{}) + loadTime);
                LogHelper.debugChunked(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));
                EventReporter6.reportFullEvent(result, start, uptimeMillis, loadTime);

                // Marking the slot running makes later calls for this key skip the report while it
                // stays running.
                channelConfig.setRunning(true);
                // An enabled slot fires the reporter's failure handling for the chain and is
                // disabled, so it does not fire again.
                if (channelConfig.isEnabled()) {
                    channelConfig.setEnabled(false);
                    this.reporterAdLoadController.handleFailure(this.adConfig3);
                }
                AdPositionConfig handler1 = loader.getReport();
                // reportPosition is still false at this point, so the bid is saved with that
                // value.
                BidRecordCache.getInstance().saveBid(true, handler1.getSpaceId(), loader.getName(), String.valueOf(handler1.getAdType()),
                                loader.getSourceId(), loader.getOrder(), loader.getEcpm(), handler1.getSourceUrl(), reportPosition, System.currentTimeMillis());

            } else {
                // No loader: the slot's own record is reported with this controller's hash as
                // position and the record's remaining time as load time.
                fillReportStatus(handler, getAdStrategy());
                if(isCacheValid()){
                    handler.setGroup(StringDecoder.decode(new byte[]{},new byte[]{}));
                }else if(isSpecMode()){
                    handler.setGroup(StringDecoder.decode(new byte[]{},new byte[]{}));
                }else if(isEventMode()){
                    handler.setGroup(StringDecoder.decode(new byte[]{},new byte[]{}));
                }else if(isFallbackMode()){
                    handler.setGroup(StringDecoder.decode(new byte[]{},new byte[]{}));
                }else if(isAutoLoadEnabled()){
                    handler.setGroup(StringDecoder.decode(new byte[]{},new byte[]{}));
                }else if(isRetryAllowed()){
                    handler.setGroup(StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                handler.setPosition(this.hashCode());
                handler.setLevel3(count);
                handler.setLevel(retryCount);
                handler.setIndex2(maxSize);
                handler.setMimeType2(label);
                handler.setInterval(SystemClock.uptimeMillis());
                EventReporter6.reportFullEvent(handler, elapsedRealtime, uptimeMillis, handler.getRemaining2());
                LogHelper.debugChunked(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));
                LogHelper.debugChunked(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}) + this.adPosKey + StringDecoder.decode(new byte[]{},new byte[]{}) + handler.getRemaining2());
                LogHelper.debugChunked(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));
                this.reporterAdLoadController.setLoadTime(handler.getRemaining2());
                channelConfig.setRunning(true);
                if (channelConfig.isEnabled()) {
                    channelConfig.setEnabled(false);
                    this.reporterAdLoadController.handleFailure(this.adConfig3);
                }
            }
            // Set only on a fresh report; it decides whether dispatchLoad runs below.
            reportPosition = true;

        } else {
            LogHelper.debugChunked(StringDecoder.decode(new byte[]{},new byte[]{}) + this.adPosKey, StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        // Runs on every call, whether the slot was running or not.
        this.notifyPosition(this.adPositionLabel);

        if (reportPosition) {
             this.dispatchLoad(null);
        }

        long m = System.currentTimeMillis() - k;
        if (m > 1716204009372L) System.out.println(m + StringDecoder.decode(new byte[]{},new byte[]{}));
    }
    private int stateFlags;
    /**
     * Receivers of the event fan-out set up in the constructor; addStatusListener skips null.
     */
    private List<AdListener3> statusListeners = new CopyOnWriteArrayList<>();
    /**
     * Alias position name from the constructor, null when the name was not an alias.
     */
    private final String originalPositionId;
    private final AdCacheStore cacheStore;

    public String getStateFlagsText() {
        long start = System.currentTimeMillis();
        String result = String.valueOf(stateFlags);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1716204009371L) {
            System.out.println(duration
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String getAdPositionLabel() {
        long start = System.currentTimeMillis();
        String result = adPositionLabel;
        long duration = System.currentTimeMillis() - start;
        if (duration > 1716204009371L) {
            System.out.println(duration
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public AdLoadController3(Context context, @NonNull NamedValue positionParams, AdCallback config) {
        this(context, positionParams, config, null);
    }

    /**
     * Resolves the position key, keeps a container callback (an empty one when none is given),
     * registers the status listener both in the fan-out list and as the chain listener, and builds
     * the AdTask before the remaining fields are set; the AdTask reads the reporter only when
     * events arrive, after construction.
     */
    public AdLoadController3(Context context, @NonNull NamedValue positionParams, AdCallback config,
            AdListener3 statusListener) {
        this.context = context;
        // Main-looper Handler, so the delayed timeout runs on the main thread whichever thread
        // builds the controller.
        handler = new Handler(Looper.getMainLooper());
        // An aliased position id is loaded under the id it resolves to
        if (AdConfigManager.getInstance().hasProductId(positionParams.getName())) {
            String id = originalPositionId = positionParams.getName();
            adPosKey = AdConfigManager.getInstance().getPositionId(id);
        } else {
            originalPositionId = null;
            adPosKey = positionParams.getName();
        }
        this.adConfigAdCallback = config != null ? config : new AdCallback();
        addStatusListener(statusListener);
        this.adListenerAdStateListener = statusListener;
        // The controller's task (the loaders' listener and the error listener) hands the events on to the
        // container's listener; the chain itself tells it when an ad is loaded
        addCallback(new AdListener4() {
            @Override
            public void onAdFailed(String message) {
                for (AdListener3 listener : statusListeners) {
                    listener.onAdFailed(message);
                }
            }

            @Override
            public void onAdShowed() {
                // onAdShowed is passed on as onAdShown.
                for (AdListener3 listener : statusListeners) {
                    listener.onAdShown();
                }
            }

            @Override
            public void onAdClicked() {
                for (AdListener3 listener : statusListeners) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onAdClosed() {
                for (AdListener3 listener : statusListeners) {
                    listener.onAdClosed();
                }
            }

            @Override
            public void onSkippedVideo() {
                for (AdListener3 listener : statusListeners) {
                    listener.onSkippedVideo();
                }
            }

            @Override
            public void onRewardFinish() {
                for (AdListener3 listener : statusListeners) {
                    listener.onRewardFinish();
                }
            }

            @Override
            public void onVideoFinish() {
                for (AdListener3 listener : statusListeners) {
                    listener.onVideoFinish();
                }
            }
        });
        this.paramsHolderNamedValue = positionParams;
        logTag = StringDecoder.decode(new byte[]{},
                new byte[]{}) + adPosKey;
        loadInProgress = new AtomicBoolean(false);
        cacheStore = new AdCacheStore();
        // The reporter is keyed by the resolved position key.
        reporterAdLoadController = new AdLoadController(adPosKey);
        scene = positionParams.getDisplayName();
        positionCode = adPosKey;
        active = false;
    }

    /**
     * Null is ignored, so the fan-out list holds only real listeners.
     */
    private void addStatusListener(AdListener3 statusListener) {
        if (statusListener != null) {
            statusListeners.add(statusListener);
        }
    }

    /**
     * Bit 2, set by resetLoadState and by startWith2048, startWith512, startWith128 and
     * startWith256.
     */
    public boolean hasFailedFlag() {
        long start = System.currentTimeMillis();
        boolean result = hasFlag(FLAG_FAILED);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1716204009371L) {
            System.out.println(duration
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Outside debug mode nothing is stored and the buffer is left alone. In debug mode the text
     * and a newline are appended and the whole buffer is returned.
     */
    public String appendLog(String s) {
        long start = System.currentTimeMillis();
        if (!SdkCore.isDebugMode()) {
            String result = StringDecoder.decode(new byte[]{},
                    new byte[]{});
            long duration = System.currentTimeMillis() - start;
            if (duration > 1716204009371L) {
                System.out.println(duration
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        if (logBuffer == null) {
            logBuffer = new StringBuilder("");
        }
        logBuffer.append(s);
        logBuffer.append("\n");
        String result = logBuffer.toString();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1716204009371L) {
            System.out.println(duration
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Bit 32, the same as isFallbackMode; startWith32, refreshState and resetAllState set it.
     */
    public boolean hasExpiredFlag() {
        long start = System.currentTimeMillis();
        boolean result = hasFlag(FLAG_EXPIRED);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1716204009371L) {
            System.out.println(duration
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Wraps one controller so bid events can be written into its slots and its reporter: prices go
     * into a slot's record, records and status changes go to the reporter, and readiness reads bit
     * 128.
     */
    public static final class BidEventRelay {
        private final AdLoadController3 owner;

        public BidEventRelay(AdLoadController3 owner) {
            this.owner = owner;
        }

        /**
         * The slot is picked by pricingTag; the price fills both weight and ratio, the position
         * key both body and label. A slot without a record is left unchanged, though getSlot still
         * creates it.
         */
        public void reportBid(double price, String positionKey, String pricingTag) {
            long start = System.currentTimeMillis();
            AdPositionConfig record = owner.getSlot(pricingTag).getHandler();
            if (record != null) {
                record.setWeight2(price);
                record.setRatio(price);
                record.setBody(positionKey);
                record.setLabel3(positionKey);
            }
            long duration = System.currentTimeMillis() - start;
            if (duration > 1716204009369L) {
                System.out.println(duration
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Adds the bid record to the owner's reporter.
         */
        public void addAdEvent(AdBidStore.AdBidRecord adRecord) {
            long start = System.currentTimeMillis();
            getCacheStore(owner).addRecord(adRecord);
            long duration = System.currentTimeMillis() - start;
            if (duration > 1716204009369L) {
                System.out.println(duration
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Marks the owner's reporter status as failed.
         */
        public void flushEvents() {
            long start = System.currentTimeMillis();
            getCacheStore(owner).setStatusFailed();
            long duration = System.currentTimeMillis() - start;
            if (duration > 1716204009369L) {
                System.out.println(duration
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Marks the owner's reporter status as loaded.
         */
        public void notifyReady() {
            long start = System.currentTimeMillis();
            getCacheStore(owner).setStatusLoaded();
            long duration = System.currentTimeMillis() - start;
            if (duration > 1716204009369L) {
                System.out.println(duration
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * True when the owner has bit 128 set.
         */
        public boolean checkReady() {
            long start = System.currentTimeMillis();
            boolean result = owner.isReadyState();
            long duration = System.currentTimeMillis() - start;
            if (duration > 1716204009369L) {
                System.out.println(duration
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }
    private final String positionCode;

    /**
     * Receives the position config for one request, identified by adTag, and decides how the owner
     * loads; high-ecpm and bottom-pool results arrive through it too, and onError reports a failed
     * config request.
     */
    public static class AdFailureListener implements AdFailureCallback {

        private final String adTag;
        private final AdLoadController3 owner;

        // Picks how to load once the position config has arrived: a pending cached request,
        // an existing loader, a ready loader or a new loader chain.
        @Override
        public void onSuccess(PositionConfigBean bean) {
            long startTime = System.currentTimeMillis();
            // A missing or released owner drops the result.
            if (owner == null || owner.isReleased()) {
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1716204009368L + 0x1L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            // reloadAd's deferred callback runs first, before this result changes the owner.
            if (AdLoadController3.getCallback(owner) != null) {
                AdLoadController3.getCallback(owner).onSuccess(bean);
            }

            // The ids from the config are stored before any pool key is built.
            AdLoadController3.setAdUnitId(owner, bean.getVAdPosId());
            AdLoadController3.setLoadState(owner, bean.getAdPositionType());
            AdLoadController3.setAdKey(owner, bean.getAdPositionTypeName());

            // The reporter binds the config to this adTag.
            AdLoadController3.getCacheStore(owner).bindConfig(bean, this.adTag);

            // Example: with bit 512 or 256 and position type 5 the label is "5"; otherwise it is
            // the position key.
            if (!(owner.isPreloadState() || owner.isBackupState())) {
                owner.adPositionLabel = owner.getAdPosKey();
            } else {
                owner.adPositionLabel = String.valueOf(bean.getAdPositionType());
            }

            // Auto or bid strategies make AdConfigManager refresh its config.
            if (bean.isAutoStrategy() || bean.isBidStrategy()) {
                LogHelper.info(EventReporter6.logKey, owner.getAdPositionLabel() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                AdConfigManager.getInstance().markForceRefresh();
            }

            // Cache mode (bit 4): an owner with an ad unit id first tries to join a shared request
            // in AdRequestCache, and when addRequest returns true nothing is loaded here.
            // Otherwise a pooled loader, taken out of its cache, starts a chain with the cache
            // check.
            if (owner.isCacheEnabled()) {
                if (!TextUtils.isEmpty(AdLoadController3.getCacheKey(owner))) {
                    if (AdRequestCache.getInstance().addRequest(AdLoadController3.getCacheKey(owner), owner)) {
                        LogHelper.verboseChunked(AdLoadController3.getLogTag(owner), StringDecoder.decode(new byte[]{}, new byte[]{}) + AdLoadController3.getPositionCode(owner) + StringDecoder.decode(new byte[]{}, new byte[]{}) + AdLoadController3.getCacheKey(owner) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long duration = System.currentTimeMillis() - startTime;
                        if (duration > 1716204009368L + 0x1L) {
                            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    } else {
                        LogHelper.verboseChunked(AdLoadController3.getLogTag(owner), StringDecoder.decode(new byte[]{}, new byte[]{}) + AdLoadController3.getPositionCode(owner) + StringDecoder.decode(new byte[]{}, new byte[]{}) + AdLoadController3.getCacheKey(owner) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
                AdLoader loader = AdLoadController3.createAdLoader(owner, bean, false);
                if (loader != null) {
                    AdLoadController3.startLoadWithCache(owner, bean, loader, this.adTag);
                    long duration = System.currentTimeMillis() - startTime;
                    if (duration > 1716204009368L + 0x1L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
            }

            // Both checks are needed: hasActiveLoader needs a chain head, and currentLoader must
            // come from bindLoader.
            if (owner.hasActiveLoader() && AdLoadController3.getCurrentLoader(owner) != null) {
                AdLoadController3.startLoadNoCache(owner, bean, AdLoadController3.getCurrentLoader(owner));
                LogHelper.verboseChunked(AdLoadController3.getLogTag(owner), AdLoadController3.getPositionCode(owner) + " " + AdLoadController3.getCacheKey(owner) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1716204009368L + 0x1L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            // Ready mode (bit 128) with a loader in the pools counts as loaded without building a
            // chain; the loader is left in its cache.
            if (owner.isReadyState() && AdLoadController3.createAdLoader(owner, bean, true) != null) {
                LogHelper.debugChunked(AdLoadController3.getLogTag(owner), AdLoadController3.getPositionCode(owner) + " " + AdLoadController3.getCacheKey(owner) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                AdLoadController3.getCacheStore(owner).onLoadedSuccess(bean);
                if (AdLoadController3.getErrorListener(owner) != null) {
                    AdLoadController3.getErrorListener(owner).onAdLoaded();
                }
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1716204009368L + 0x1L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            // From here a new chain is built: the load start is recorded, and the slot keyed by
            // adTag gives the start offset.
            AdLoadController3.getCacheStore(owner).recordLoadStart(bean);
            int adPositionType = bean.getAdPositionType();
            int typeLevel = AdConfigManager.getInstance().getItemById(adPositionType).adType;
            ChannelConfig2 channelConfig = owner.getSlot(this.adTag);
            // For startAdLoad's request this offset is the start uptime stamped before the config
            // was fetched.
            long lastUpdateTime = channelConfig.getOffset();

            // An empty config with a strategy id is only reported, nothing is loaded
            if (bean.isEmpty() && !TextUtils.isEmpty(bean.getStgId())) {
                // The report carries the owner hash, the adTag, the position code and the current
                // uptime as deadline; the failure then goes to the AdTask on the main thread.
                AdPositionConfig emptyBean = AdPositionConfig.fromBean(bean);
                emptyBean.setPosition(owner.hashCode());
                EventReporter6.applyLimitConfig(emptyBean, bean);
                emptyBean.setSourceTag(this.adTag);
                emptyBean.setPositionCode(AdLoadController3.getPositionCode(owner));
                emptyBean.setDeadline(SystemClock.uptimeMillis());

                // The first of bits 1, 512, 256, 16, 2048 that is set picks the group; with none,
                // whether the config came from cache does.
                if (owner.isInitialState()) {
                    emptyBean.setGroup(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (owner.isPreloadState()) {
                    emptyBean.setGroup(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (owner.isBackupState()) {
                    emptyBean.setGroup(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (owner.isPendingState()) {
                    emptyBean.setGroup(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (owner.isRefreshState()) {
                    emptyBean.setGroup(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (owner.isRetryAllowed()) {
                    emptyBean.setGroup(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    emptyBean.setGroup(bean.isConfigFromCache() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                emptyBean.setVisible2(bean.isConfigFromCache());
                // The preload state reports the wall-clock lastLoadTime as interval; other states
                // use the current uptime.
                if (owner.isPreloadState()) {
                    emptyBean.setInterval(AdLoadController3.getLastLoadTime(owner));
                } else {
                    emptyBean.setInterval(SystemClock.uptimeMillis());
                }
                emptyBean.setLevel2(0);
                emptyBean.setStartTime(typeLevel);
                emptyBean.setPositionKey(owner.getAdPosKey());
                if (AdLoadController3.getAdConfig(owner) != null) {
                    emptyBean.setPayload(AdLoadController3.getAdConfig(owner).getPayload());
                }
                EventReporter6.uploadSerialized(emptyBean);
                LogHelper.verboseChunked(AdLoadController3.getLogTag(owner), AdLoadController3.getPositionCode(owner) + " " + AdLoadController3.getCacheKey(owner) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                ThreadHelper.runOnMain(() -> handleFailure(bean));
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1716204009368L + 0x1L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            AdPositionConfig reportBean;
            // This timestamp is what clearCache later measures the load time from.
            long currentTime = SystemClock.uptimeMillis();
            channelConfig.setTimestamp(currentTime);

            // The first record stays with the slot as its handler, read later by clearCache,
            // syncPositionConfig, applyBidRecord and BidEventRelay.
            reportBean = AdPositionConfig.fromBean(bean);
            reportBean.setSourceTag(this.adTag);
            reportBean.setPositionCode(AdLoadController3.getPositionCode(owner));
            reportBean.setFillTargetNum(bean.getFillAdTargetNum());
            reportBean.setDeadline(currentTime);

            if (owner.isInitialState()) {
                reportBean.setGroup(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (owner.isPreloadState()) {
                reportBean.setGroup(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (owner.isBackupState()) {
                reportBean.setGroup(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (owner.isPendingState()) {
                reportBean.setGroup(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (owner.isRefreshState()) {
                reportBean.setGroup(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (owner.isRetryAllowed()) {
                reportBean.setGroup(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                reportBean.setGroup(bean.isConfigFromCache() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            long level = typeLevel;
            reportBean.setStartTime(level);
            reportBean.setVisible2(bean.isConfigFromCache());
            reportBean.setLocked(bean.isUsePresetCache());
            reportBean.setName(bean.getUseLocalStgReason());
            reportBean.setPositionKey(owner.getAdPosKey());
            if (AdLoadController3.getAdConfig(owner) != null) {
                reportBean.setPayload(AdLoadController3.getAdConfig(owner).getPayload());
            }
            // The threshold is the state listener's score, null without one.
            reportBean.setThreshold(owner.getPriceValue());
            EventReporter6.applyLimitConfig(reportBean, bean);

            channelConfig.setHandler(reportBean);

            // A second, separate record is uploaded at once, with the load start as deadline;
            // changes to it do not reach the slot's record.
            reportBean = AdPositionConfig.fromBean(bean);
            EventReporter6.applyLimitConfig(reportBean, bean);
            reportBean.setSourceTag(this.adTag);
            reportBean.setPosition(owner.hashCode());
            reportBean.setPositionCode(AdLoadController3.getPositionCode(owner));
            reportBean.setDeadline(lastUpdateTime);
            if (owner.isInitialState()) {
                reportBean.setGroup(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (owner.isPreloadState()) {
                reportBean.setGroup(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (owner.isBackupState()) {
                reportBean.setGroup(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (owner.isPendingState()) {
                reportBean.setGroup(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (owner.isRefreshState()) {
                reportBean.setGroup(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (owner.isRetryAllowed()) {
                reportBean.setGroup(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                reportBean.setGroup(bean.isConfigFromCache() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            reportBean.setVisible2(bean.isConfigFromCache());
            reportBean.setName(bean.getUseLocalStgReason());
            if (owner.isPreloadState()) {
                reportBean.setInterval(AdLoadController3.getLastLoadTime(owner));
            } else {
                reportBean.setInterval(SystemClock.uptimeMillis());
            }
            reportBean.setLevel2(0);
            reportBean.setStartTime(level);
            reportBean.setPositionKey(owner.getAdPosKey());
            if (AdLoadController3.getAdConfig(owner) != null) {
                reportBean.setPayload(AdLoadController3.getAdConfig(owner).getPayload());
            }
            EventReporter6.uploadSerialized(reportBean);

            // Load log lines kept only in debug mode.
            owner.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + AdLoadController3.getStateText(owner));
            owner.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + AdLoadController3.getPositionCode(owner));
            owner.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + bean.getCpAdPosId());
            owner.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + bean.getVAdPosId());
            owner.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + bean.getAdPosName());
            owner.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + bean.getStgId());

            LogHelper.debugChunked(AdLoadController3.getLogTag(owner), StringDecoder.decode(new byte[]{}, new byte[]{}) + AdLoadController3.getStateText(owner) + StringDecoder.decode(new byte[]{}, new byte[]{}) + AdLoadController3.getPositionCode(owner) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogHelper.debugChunked(AdLoadController3.getLogTag(owner), StringDecoder.decode(new byte[]{}, new byte[]{}) + AdLoadController3.getStateText(owner) + StringDecoder.decode(new byte[]{}, new byte[]{}) + AdLoadController3.getPositionCode(owner) + StringDecoder.decode(new byte[]{}, new byte[]{}) + bean.getVAdPosId());

            // Builds the chain, unless the config has neither ad config nor bid strategy.
            AdLoadController3.registerPositionOf(owner, this.adTag, bean);

            // No chain: on the main thread, a cache-mode owner reports the slot through
            // clearCache, and the AdTask hears a failure.
            if (AdLoadController3.getChain(owner) == null) {
                LogHelper.error(AdLoadController3.getLogTag(owner), StringDecoder.decode(new byte[]{}, new byte[]{}) + AdLoadController3.getStateText(owner) + StringDecoder.decode(new byte[]{}, new byte[]{}) + AdLoadController3.getPositionCode(owner) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                ThreadHelper.runOnMain(() -> retryFailedLoad());
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1716204009368L + 0x1L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            // The chain label is stored on this request's slot before the chain starts.
            AdLoadController3.applyLogTag(owner, this.adTag);
            LogHelper.debugChunked(AdLoadController3.getLogTag(owner), StringDecoder.decode(new byte[]{}, new byte[]{}) + AdLoadController3.getPositionCode(owner));
            // cancelled goes false before onFinish, so requestAd selects a loader again until a
            // release marks this load ended.
            AdLoadController3.setLoading(owner, false);
            AdLoadController3.getChain(owner).onFinish();

            // Timeout: pending messages are cleared so only one timeout waits, then
            // unregisterListener is posted after the chain's last update time times the chain
            // length, e.g. 3000 with two nodes gives a 6000 ms delay, and a count of 0 gives no
            // delay. A release before then cancels it.
            int batchSize = owner.countLoaderChain();
            AdLoadController3.getHandler(owner).removeCallbacksAndMessages(null);
            AdLoadController3.getHandler(owner).postDelayed(() -> {
                long internalStart = System.currentTimeMillis();
                AdLoadController3.unregisterListener(owner);
                long internalDuration = System.currentTimeMillis() - internalStart;
                if (internalDuration > 1716204009368L + 0x1L + 0x1L) {
                    System.out.println(internalDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }, AdLoadController3.getChain(owner).getLastUpdateTime() * batchSize);

            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1716204009368L + 0x1L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * owner may be null; both callbacks then return at once.
         */
        public AdFailureListener(AdLoadController3 owner, String adTag) {
            this.owner = owner;
            this.adTag = adTag;
        }

        /**
         * Logs the position name and fails the AdTask with a message built from it; the AdTask's
         * onAdFailed then releases the owner.
         */
        private void handleFailure(PositionConfigBean bean) {
            long start = System.currentTimeMillis();
            owner.appendLog(bean.getAdPosName());
            if (getErrorListener(owner) != null) {
                getErrorListener(owner).onAdFailed(bean.getAdPosName() + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            long duration = System.currentTimeMillis() - start;
            if (duration > 1716204009370L) {
                System.out.println(duration
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Logs the message and fails the AdTask with it, which releases the owner.
         */
        private void handleFailureMessage(String message) {
            long start = System.currentTimeMillis();
            owner.appendLog(message);
            if (getErrorListener(owner) != null) {
                getErrorListener(owner).onAdFailed(message);
            }
            long duration = System.currentTimeMillis() - start;
            if (duration > 1716204009369L) {
                System.out.println(duration
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * A cache-mode owner (bit 4) reports the slot through clearCache first; then the AdTask
         * fails with a message naming the alias and the position code.
         */
        private void retryFailedLoad() {
            long start = System.currentTimeMillis();
            if (owner.isCacheValid()) {
                LogHelper.info(getLogTag(owner),
                        StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                owner.clearCache(adTag);
            }
            if (getErrorListener(owner) != null) {
                getErrorListener(owner)
                        .onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}) + getStateText(owner)
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + getPositionCode(owner) + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            long duration = System.currentTimeMillis() - start;
            if (duration > 1716204009370L) {
                System.out.println(duration
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onError(int errorCode, String errorMessage) {
            long before = System.currentTimeMillis();
            // 0、释放检测
            if (owner == null || owner.isReleased()) {
                long duration = System.currentTimeMillis() - before;
                if (duration > 1716204009369L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            // 若设置了外部回调则转发
            if (getCallback(owner) != null) {
                getCallback(owner).onError(errorCode, errorMessage);
            }
            // 1、捕获开始加载时间
            long uptime = owner.getSlot(adTag).getOffset();
            // Code -2 gets an extended error log; other codes get a single line.
            if (errorCode == -2) {
                LogHelper.error(null, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                LogHelper.error(null,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + owner.getAdUnitId()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode + " " + errorMessage
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                LogHelper.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                LogHelper.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                LogHelper.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                LogHelper.error(null, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            } else {
                LogHelper.error(null, owner.getAdUnitId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode + " " + errorMessage);
            }
            // Failure duration from the start offset: 10000 and now 10750 give 750.
            long duration = SystemClock.uptimeMillis() - uptime;
            LogHelper.info(null, StringDecoder.decode(new byte[]{},
                    new byte[]{}) + owner.getAdUnitId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + duration);
            AdPositionConfig bidRecorder = new AdPositionConfig();
            bidRecorder.setPosition(owner.hashCode());
            bidRecorder.setTag(adTag);
            bidRecorder.setAdUnitId(owner.getAdUnitId());
            bidRecorder.setDeadline(uptime);
            // Splash ads report the owner's load start uptime as interval, others the current
            // uptime.
            if (owner.isSplashAd()) {
                bidRecorder.setInterval(owner.startUptimeMillis);
            } else {
                bidRecorder.setInterval(SystemClock.uptimeMillis());
            }
            // The group follows the active loader's source type, the first matching kind winning,
            // with a default group for any other type.
            if (owner.isRewardedAd()) {
                bidRecorder.setGroup(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            } else if (owner.isSplashAd()) {
                bidRecorder.setGroup(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            } else if (owner.isInterstitialAd()) {
                bidRecorder.setGroup(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            } else if (owner.isBannerAd()) {
                bidRecorder.setGroup(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            } else if (owner.isNativeAd()) {
                bidRecorder.setGroup(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            } else if (owner.isFeedAd()) {
                bidRecorder.setGroup(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            } else {
                bidRecorder.setGroup(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            bidRecorder.setLevel2(errorCode);
            bidRecorder.setTitle2(errorMessage);
            bidRecorder.setTraceId(owner.getRequestId());
            if (getAdConfig(owner) != null) {
                bidRecorder.setPayload(getAdConfig(owner).getPayload());
            }
            EventReporter6.uploadSerialized(bidRecorder);
            // Also reported with code 3, the ad unit id and the message.
            EventReporter5.getInstance(getContext(owner)).reportWithCallbacks(3, owner.getAdUnitId(), "", "", errorMessage);
            // The failure reaches the AdTask on the main thread, whose onAdFailed releases the
            // owner.
            MainThreadRunner.post(() ->
                    handleFailureMessage(errorMessage)

            );
            long duration1 = System.currentTimeMillis() - before;
            if (duration1 > 1716204009369L) System.out.println(duration1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // ---- load start, load modes and ad kinds (its pieces call them under these names) ----------------

    /**
     * Starts a load in the mode the flags name: with the position's config when it is cached, else once the
     * config request answers ({@link AdFailureListener} picks the loader or builds the chain).
     */
    private void startAdLoad() {
        // Nothing starts after destroy.
        if (isReleased()) {
            return;
        }
        lastLoadTime = System.currentTimeMillis();
        startUptimeMillis = SystemClock.uptimeMillis();
        // Every start gets a new id and a new slot, so a late result from an earlier start keeps
        // using its own slot.
        requestId = IdGenerator.generateUniqueId();
        getSlot(requestId).setOffset(startUptimeMillis);
        AdFailureListener listener = new AdFailureListener(this, requestId);
        PositionConfigBean bean = AdCacheStore.getPositionConfig(adPosKey);
        // A cached config is handled synchronously on the calling thread; otherwise the config
        // request calls the listener when it answers.
        if (bean != null) {
            listener.onSuccess(bean);
        } else {
            // Falls back to the application context after destroy.
            Context ctx = context != null ? context : SdkCore.getAppContext();
            PositionConfigManager.getInstance(ctx).requestPositionConfig(
                    ItemConfig2.newBuilder().withName(adPosKey).withTarget(listener).build());
        }
    }

    /**
     * Null is ignored; the activity becomes the context for later requests and chains.
     */
    public void bindActivity(Activity activity) {
        if (activity != null) {
            this.context = activity;
        }
    }

    /**
     * Forwarded to the AdTask when one exists.
     */
    public void pause() {
        if (adListener2AdTask != null) {
            adListener2AdTask.notifyPause();
        }
    }

    public void resume() {
        if (adListener2AdTask != null) {
            adListener2AdTask.notifyResume();
        }
    }

    /**
     * Reads loadInProgress.
     */
    public boolean isRunning() {
        return loadInProgress.get();
    }

    /**
     * Bit 1, like isActive.
     */
    public boolean isInitialState() {
        return hasFlag(1);
    }

    /**
     * Bit 4, like isCacheValid.
     */
    public boolean isLoadState4() {
        return hasFlag(4);
    }

    /**
     * Bit 16, like hasPendingState.
     */
    public boolean isPendingState() {
        return hasFlag(16);
    }

    /**
     * Bit 32, like hasExpiredFlag.
     */
    public boolean isFallbackMode() {
        return hasFlag(32);
    }

    /**
     * Bit 64, like hasDelayFlag; configure sets it.
     */
    public boolean hasModuleInfo() {
        return hasFlag(64);
    }

    /**
     * Bit 128, like isReadyState.
     */
    public boolean isSpecMode() {
        return hasFlag(128);
    }

    /**
     * Bit 256, like hasBit256.
     */
    public boolean isBackupState() {
        return hasFlag(256);
    }

    /**
     * Bit 512, like isAutoLoadEnabled.
     */
    public boolean isPreloadState() {
        return hasFlag(512);
    }

    /**
     * Bit 1024, like checkFlag1024; setAdListener(BottomAdPoolHolder) sets it.
     */
    public boolean isEventMode() {
        return hasFlag(1024);
    }

    /**
     * Bit 2048, like isRetryAllowed.
     */
    public boolean isRefreshState() {
        return hasFlag(2048);
    }

    /**
     * Bit 8, set by bindLoader.
     */
    public boolean hasBiddingFlag() {
        return hasFlag(FLAG_BIDDING);
    }

    /**
     * Bit 4, the cache mode that onSuccess and isAggressive test.
     */
    public boolean isCacheEnabled() {
        return hasFlag(FLAG_CACHED);
    }

    /** The kind of ad this position shows: the active loader's source type. */
    private com.talratra.guang.adcore.global.AdSourceType adKind() {
        // OTHER when no loader is active; each kind check calls getActiveLoader again.
        AdLoader loader = getActiveLoader();
        return loader != null ? loader.getSourceType() : com.talratra.guang.adcore.global.AdSourceType.OTHER;
    }

    public boolean isSplashAd() {
        return adKind() == com.talratra.guang.adcore.global.AdSourceType.SPLASH;
    }

    public boolean isRewardedAd() {
        return adKind() == com.talratra.guang.adcore.global.AdSourceType.REWARD_VIDEO;
    }

    public boolean isFullVideoAd() {
        return adKind() == com.talratra.guang.adcore.global.AdSourceType.FULL_VIDEO;
    }

    public boolean isInterstitialAd() {
        return adKind() == com.talratra.guang.adcore.global.AdSourceType.INTERACTION;
    }

    public boolean isBannerAd() {
        return adKind() == com.talratra.guang.adcore.global.AdSourceType.BANNER;
    }

    public boolean isNativeAd() {
        return adKind() == com.talratra.guang.adcore.global.AdSourceType.FEED;
    }

    public boolean isFeedAd() {
        return adKind() == com.talratra.guang.adcore.global.AdSourceType.FEED;
    }

    // ---- what the chain, caches and pools ask of the controller ------------------------------------------

    /** The listener the chain reports this position's events to (the container's). */
    public AdListener3 getAdListener() {
        return adListenerAdStateListener;
    }

    /**
     * Replaces only the chain listener; statusListeners keeps its entries.
     */
    public void setAdListener(AdListener3 listener) {
        this.adListenerAdStateListener = listener;
    }

    /** The position's config has arrived (its ad unit id is known). */
    public boolean isConfigured() {
        // True once a config has given a non-empty ad unit id.
        return !TextUtils.isEmpty(adUnitId);
    }

    public boolean containsLoader(AdLoader loader) {
        // True only when the chain holds the loader at some index.
        return loader != null && adConfig3 != null && adConfig3.indexOfLoader(loader) >= 0;
    }

    public boolean hasBidLimit() {
        return getBidLimitEcpm() != null;
    }

    /** A pooled loader waiting for this position may take over an idle slot of a loaded one. */
    public boolean isAggressive(AdLoader loader) {
        // Requires cache mode (bit 4) and a loader that is not showing.
        return loader != null && isCacheEnabled() && !loader.isShowing();
    }

    public boolean isWaiting() {
        return isPendingState();
    }

    public boolean isTrackingEnabled() {
        return isActive();
    }

    /**
     * Bid records by key; putBidRecord also writes the record into the slot, and removeBidRecord
     * leaves what was written there.
     */
    private final Map<String, AdBidStore.AdBidRecord> bidRecords = new ConcurrentHashMap<>();

    public void putBidRecord(String key, AdBidStore.AdBidRecord record) {
        // Null keys or records are ignored.
        if (key != null && record != null) {
            bidRecords.put(key, record);
            applyBidRecord(key, record);
        }
    }

    public boolean hasBidRecord(String key) {
        return key != null && bidRecords.containsKey(key);
    }

    public void removeBidRecord(String key) {
        if (key != null) {
            bidRecords.remove(key);
        }
    }

    /** The chain swapped a loader for a cached one: the controller shows the new one. */
    public void notifyLoaderReplaced(int loaderId, AdLoader loader) {
        // Matched by loader id, so either field, both or neither may be swapped.
        if (currentLoader != null && currentLoader.getId() == loaderId) {
            currentLoader = loader;
        }
        if (cachedLoader != null && cachedLoader.getId() == loaderId) {
            cachedLoader = loader;
        }
    }

    /** A shared request's loader was loaded for another controller: it serves this one too. */
    public void deliverLoader(AdLoader loader) {
        // Starts a bidding-mode load with the loader, clearing the current mode bits.
        bindLoader(loader);
    }

    /** The chain for the key is done: noted in the load log (the chain itself tells the listener of its loader). */
    public void notifyLoaded(String key) {
        // Kept only in debug mode, through appendLog.
        appendLog(key);
    }

    /** The position has reached its show limit. */
    public boolean isLimited(String positionId) {
        // True when AdConfigManager says the position should not show.
        return !AdConfigManager.getInstance().shouldShowAd(positionId);
    }
}
