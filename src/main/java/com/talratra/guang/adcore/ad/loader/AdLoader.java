package com.talratra.guang.adcore.ad.loader;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.ViewGroup;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

import unnamed.AdBidStore;
import unnamed.AdCallback;
import unnamed.AdLoadController2;
import unnamed.AdLoadController3;
import unnamed.AdLoaderChain;
import unnamed.AdPositionConfig;
import unnamed.AdSourceConfig;
import unnamed.AdStatsTracker;
import unnamed.AdTask;
import unnamed.NamedValue;
import unnamed.AdListener4;
import unnamed.AdProvider;
import unnamed.AdResult2;
import unnamed.AdView2;
import unnamed.AdViewFactory;
import unnamed.NativeAdBase;
import unnamed.AdStatInfo;
import unnamed.SdkCore;

/**
 * One ad source of a position (one platform code id): loads one ad from its network, reports the result to
 * the chain's listener, knows its price (eCPM), priority, cache age and its neighbours in the waterfall.
 * A network loader implements {@link #loadAd()} (ask the network) and {@link #showAd(Activity)} (show what
 * it loaded) and calls {@link #notifyLoaded()} / {@link #onLoadFailed(String)} when the network answers.
 * Several callers read the same value under other names (getName/getSourceName, getEcpm/getPrice ...):
 * those getters read the one field.
 */
public abstract class AdLoader {
    /** Minutes a loaded ad stays usable when the position config names none. */
    public static final int DEFAULT_CACHE_MINUTES = 30;
    /** Log tag of the loaders' price and bid messages. */
    public static final String TAG_PREFIX_PLACEHOLDER = "AdLoader";

    /** What this loader learned about its ad (creative texts, app info, load time) for reports. */
    public final AdStatInfo adDebugger = new AdStatInfo();
    /** Bid outcome (4 won, 8 lost) and load state the bidding loaders set. */
    protected int bidStatus;
    protected int loadStatus;
    /** The loader this one outbid (win notice), and the one that outbid it (loss notice). */
    protected AdLoader higherLoader;
    protected AdLoader lowerLoader;

    protected final Context context;
    protected final Context appContext;
    protected final AdProvider adProvider;
    protected final PositionConfigBean.PositionConfigItem positionConfigItem;
    protected final AdListener4 adListener;
    protected AdCallback adCallback;
    /** The position this loader serves (the chain's ad unit id); also the log tag. */
    protected final String logTag;
    public String positionId;
    /** The platform code id of this source. */
    protected String codeId;
    protected String placementId;
    protected String adUnitId;

    public int adType;
    public int priority;
    protected double ecpm;
    protected int cacheMinutes = DEFAULT_CACHE_MINUTES;

    public volatile boolean loading;
    public volatile boolean loadSucceeded;
    public volatile boolean loadFailed;
    public volatile boolean loadFinished;
    public volatile boolean isShowing;
    public volatile boolean handled;
    public volatile boolean active;
    protected boolean fromCache;
    protected boolean bidding;
    /** The price comes from the server's bid (S2S) rather than the network's own answer. */
    protected boolean serverBidding;
    protected boolean released;
    protected long loadedTime;
    protected String errorMessage;
    /** The native ad (texts, images, click binding) a native loader loaded, for the ad views that draw it. */
    public NativeAdBase<?> nativeAdData;

    private AdLoader next;
    private AdLoader prev;

    public AdLoader(Context context, AdProvider adProvider, PositionConfigBean.PositionConfigItem positionConfigItem,
                    AdListener4 adListener, AdCallback adCallback, String logTag) {
        this.context = context;
        this.appContext = context != null ? context.getApplicationContext() : null;
        this.adProvider = adProvider;
        this.positionConfigItem = positionConfigItem;
        this.adListener = watchLoad(adListener);
        this.adCallback = adCallback;
        this.logTag = logTag;
        this.positionId = logTag;
        if (positionConfigItem != null) {
            this.codeId = positionConfigItem.getAdId();
            this.placementId = codeId;
            this.adUnitId = codeId;
            this.adType = positionConfigItem.getAdType();
            this.priority = positionConfigItem.getPriorityS();
            this.ecpm = positionConfigItem.getThirdEcpm();
        }
    }

    /** The names a network's loader reports its ad's show under (as AdTask hands each on as onAdShowed). */
    private static final Set<String> SHOW_EVENTS = new HashSet<>(Arrays.asList("onAdShowed", "onVideoStarted", "onAdShow", "onShow", "onAdExposure"));

    /** Whom the listener handed on tells: the requesting controller's listener, or the one a copy for show serves. */
    private Object listenerTarget;

    /**
     * The network loaders tell their listener directly: the listener handed on is the given one as it is (every
     * event and type it has) that also keeps the loader's result and hands the loader to its chain once loaded.
     */
    private AdListener4 watchLoad(AdListener4 listener) {
        listenerTarget = listener != null ? listener : new AdListener4() {
        };
        Set<Class<?>> types = new LinkedHashSet<>();
        types.add(AdListener4.class);
        for (Class<?> type = listenerTarget.getClass(); type != null; type = type.getSuperclass()) {
            for (Class<?> face : type.getInterfaces()) {
                if (Modifier.isPublic(face.getModifiers())) {
                    types.add(face);
                }
            }
        }
        return (AdListener4) Proxy.newProxyInstance(AdListener4.class.getClassLoader(), types.toArray(new Class<?>[0]),
                (proxy, method, args) -> {
                    boolean loaded = method.getName().equals("onAdLoaded") && method.getParameterCount() == 0;
                    if (loaded) {
                        loading = false;
                        loadSucceeded = true;
                        loadFinished = true;
                        loadedTime = SystemClock.elapsedRealtime();
                    }
                    Object result;
                    try {
                        result = method.invoke(listenerTarget, args);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    if (loaded && chain != null) {
                        chain.startLoaderAsync(this);
                    }
                    if (method.getParameterCount() == 0
                            && SHOW_EVENTS.contains(method.getName())) {
                        recordShow();
                    }
                    return result;
                });
    }

    /** Asks the network for an ad. */
    public abstract void loadAd();

    /** Shows the loaded ad over the activity. */
    public abstract void showAd(Activity activity);

    /** The kind of ad this source loads; each network loader names its own. */
    public AdSourceType getAdSourceType() {
        return AdSourceType.OTHER;
    }

    public AdSourceType getSourceType() {
        return getAdSourceType();
    }

    /** The network's answer for the loaded ad (its raw JSON or its ad object), read by {@link #reportAdInfo()}. */
    public Object getResponseJson() throws Throwable {
        return null;
    }

    /** Reads the loaded ad's texts (title, app, description ...) into {@link #adDebugger}; each network reads its own answer. */
    public void reportAdInfo() {
    }

    /** The render style of a native ad: a loader may wrap the view its ad is drawn in (splash, draw-video styles). */
    public AdResult2 wrapAdView(AdResult2 adView) {
        return adView;
    }

    /** The same for the request's own ad view before it is drawn. */
    public AdView2 wrapRequest(AdView2 adView) {
        return adView;
    }

    // ---- loading ------------------------------------------------------------------------------------

    public void load() {
        if (loading || released) {
            return;
        }
        active = true;
        loading = true;
        loadSucceeded = false;
        loadFailed = false;
        loadFinished = false;
        errorMessage = null;
        try {
            loadAd();
        } catch (Throwable e) {
            onLoadFailed(String.valueOf(e.getMessage()));
        }
    }

    /** Marks a load as started (a bidding loader then asks its network): its answer goes to the chain again. */
    public void prepareLoad() {
        handled = false;
        loading = true;
        loadSucceeded = false;
        loadFailed = false;
        loadFinished = false;
        errorMessage = null;
    }

    /** The load is over: the chain or a cache takes the loader with its result. */
    public void prepare() {
        loading = false;
    }

    public void dispatchLoaded() {
        notifyLoaded();
    }

    /** The network answered with an ad. */
    public void notifyLoaded() {
        reportAdInfo();
        adListener.onAdLoaded();
    }

    /** The network answered without an ad: the next source of the waterfall gets its turn. */
    public void onLoadFailed(String message) {
        loading = false;
        loadFailed = true;
        loadFinished = true;
        errorMessage = message;
        loadNext();
    }

    public void notifyFailure(String message) {
        onLoadFailed(message);
    }

    public void reportLoadFailure(String message) {
        onLoadFailed(message);
    }

    public void fail(String message) {
        onLoadFailed(message);
    }

    public void markLoadFailed() {
        onLoadFailed(errorMessage);
    }

    public void notifyFailed() {
        onLoadFailed(errorMessage);
    }

    public void setFailReason(String message) {
        this.errorMessage = message;
    }

    public void setErrorMessage(String message) {
        this.errorMessage = message;
    }

    public void recordError(String message) {
        this.errorMessage = message;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /** Hands the failed load to the chain; without one, loads the next source or tells the listener that none filled. */
    public void loadNext() {
        AdLoader nextLoader = next;
        if (chain != null) {
            chain.initLoaderAsync(this);
        } else if (nextLoader != null) {
            nextLoader.load();
        } else if (adListener != null) {
            adListener.onAdFailed(errorMessage);
        }
    }

    /** Clears the previous result before a new one (a bid that arrived, its price just set) is dispatched. */
    public void refreshState() {
        Double bid = price;
        reset();
        price = bid;
    }

    public void recordMessage(String message) {
        this.errorMessage = message;
    }

    public void reset() {
        handled = false;
        loading = false;
        loadSucceeded = false;
        loadFailed = false;
        loadFinished = false;
        isShowing = false;
        loadedTime = 0;
        errorMessage = null;
        price = null;
    }

    public void resetState() {
        reset();
    }

    /** A bidding chain starts its round: the loader's state is cleared and it asks its network (a bidder for its price). */
    public void resetLoader() {
        reset();
        load();
    }

    public void release() {
        released = true;
        loading = false;
    }

    public void destroy() {
        release();
    }

    /** The host came back to the front: a loader passes it on to its network's ad (video playback). */
    public void resume() {
    }

    // ---- showing ------------------------------------------------------------------------------------

    public void show(Activity activity, int index) {
        isShowing = true;
        showAd(activity);
    }

    /**
     * The network showed the ad: its shows count by ad type and source, and under the source's show-count key where
     * AdDispatcher put the source under the position's cap (the count it reads on the next request).
     */
    private void recordShow() {
        AdStatsTracker.getInstance().recordAdLoad(this);
        if (showCountLimited && positionConfigItem != null) {
            AdStatsTracker.getInstance().recordEvent(positionConfigItem.getRecordShowCountKey());
        }
    }

    /**
     * A native loader's show (its network names it showAdView, handleShow, doShow ...): the loaded ad bound into its
     * template view (the request's view builder, else the source's style) in the request's container; the ad tells
     * its show once on screen. Without an ad view to draw, the show is told here.
     */
    public void notifyShown() {
        isShowing = true;
        ViewGroup container = adCallback != null ? adCallback.getContainer() : null;
        if (nativeAdData != null && container != null) {
            AdCallback.ViewBuilder builder = adCallback.getViewBuilder();
            int style = positionConfigItem != null ? positionConfigItem.getAdStyle() : 0;
            AdResult2 adView = wrapAdView(builder != null ? builder.build(adType, container.getContext(), container, nativeAdData)
                    : AdViewFactory.createStyleAdViewAlways(style, container.getContext(), container, nativeAdData));
            container.addView(adView.getContainer());
            adView.setNativeDate(nativeAdData);
            return;
        }
        if (adListener != null) {
            adListener.onAdShowed();
        }
    }

    // ---- state --------------------------------------------------------------------------------------

    public boolean isLoading() {
        return loading;
    }

    public boolean isLoaded() {
        return loadSucceeded;
    }

    public boolean isFailed() {
        return loadFailed;
    }

    /** Spent: shown once, or past its cache time (the caches drop it, a show picks another). */
    public boolean isExpired() {
        return isShowing || loadedTime > 0 && SystemClock.elapsedRealtime() - loadedTime > cacheMinutes * 60_000L;
    }

    public boolean isReady() {
        return loadSucceeded && !released && !isShowing && !isExpired();
    }

    public boolean canShow() {
        return isReady();
    }

    public boolean isAvailable() {
        return isReady();
    }

    public boolean canLoad() {
        return !loading && !released;
    }

    public boolean isCached() {
        return fromCache;
    }

    public boolean isFromCache() {
        return fromCache;
    }

    public void setFromCache(boolean fromCache) {
        this.fromCache = fromCache;
    }

    public boolean isBidding() {
        return bidding;
    }

    /** Whether this loader takes part in a bid request (AdDispatcher drops the others); a network loader that does says so. */
    public boolean isBiddingEnabled() {
        return false;
    }

    public boolean isServerBidding() {
        return serverBidding;
    }

    public boolean isDestroyed() {
        return released;
    }

    public int getCacheMinutes() {
        return cacheMinutes;
    }

    public void setExpireTime(int minutes) {
        this.cacheMinutes = minutes;
    }

    public long getLoadedTime() {
        return loadedTime;
    }

    public void setLoadedTime(long loadedTime) {
        this.loadedTime = loadedTime;
    }

    // ---- price and rank -----------------------------------------------------------------------------

    public double getEcpm() {
        return ecpm;
    }

    public double getPrice() {
        return ecpm;
    }

    public double getBidPrice() {
        return ecpm;
    }

    public void setEcpm(Double ecpm) {
        this.ecpm = ecpm != null ? ecpm : 0;
        this.price = ecpm;
    }

    public void updateEcpm(Double ecpm) {
        setEcpm(ecpm);
    }

    public void reportEcpm(double ecpm) {
        this.ecpm = ecpm;
        this.price = ecpm;
    }

    public void setBidStatus(int bidStatus) {
        this.bidStatus = bidStatus;
    }

    public void setLoadStatus(int loadStatus) {
        this.loadStatus = loadStatus;
    }

    /** This source won the bid (the win notice); the given loader is the one it is ranked against. */
    public void onHigherBidResult(AdLoader other) {
        this.higherLoader = other;
    }

    /** This source lost the bid to the given winner (the loss notice). */
    public void onLowerBidResult(AdLoader winner) {
        this.lowerLoader = winner;
    }

    public int getPriority() {
        return priority;
    }

    /** The source's rank among the sources of one priority (the config's inner sort). */
    public int getWeight() {
        return positionConfigItem != null ? positionConfigItem.getWeightL() : 0;
    }

    public int getAdType() {
        return adType;
    }

    public int getPositionType() {
        return positionConfigItem != null ? positionConfigItem.getAdPositionType() : 0;
    }

    // ---- names --------------------------------------------------------------------------------------

    public AdProvider getAdProvider() {
        return adProvider;
    }

    public AdProvider getProvider() {
        return adProvider;
    }

    public AdProvider getSource() {
        return adProvider;
    }

    public AdStatInfo getStatInfo() {
        return adDebugger;
    }

    public AdProvider getAdSource() {
        return adProvider;
    }

    public PositionConfigBean.PositionConfigItem getConfig() {
        return positionConfigItem;
    }

    public PositionConfigBean.PositionConfigItem getPositionConfig() {
        return positionConfigItem;
    }

    /** The source's platform key (which network). */
    public String getName() {
        return adProvider != null ? adProvider.getAdKey() : null;
    }

    public String getSourceName() {
        return getName();
    }

    public String getLoaderName() {
        return getName();
    }

    /** The platform code id. */
    public String getAdId() {
        return codeId;
    }

    public String getSlotId() {
        return codeId;
    }

    public String getSourceId() {
        return codeId;
    }

    public String getPositionId() {
        return positionId;
    }

    /** Identifies this source within its position: position, platform and code id. */
    public String getLoaderKey() {
        return positionId + ":" + getName() + ":" + codeId;
    }

    public String getTag() {
        return logTag;
    }

    /** The controller that took this loader over (AdLoadController2.bindLoader asks before it takes it). */
    public AdLoadController2 getLoadListener() {
        return loadListener;
    }

    /** The app's user id that the networks pass back with a reward (their server-side reward check). */
    public String getUserId() {
        return SdkCore.getKeyValueStore().getUserId();
    }

    /** The request's extra data that the networks pass back with a reward (media extra / custom data). */
    public String getMediaExtra() {
        org.json.JSONObject extras = adCallback != null ? adCallback.getExtras() : null;
        return extras != null ? extras.toString() : null;
    }

    // ---- waterfall links ----------------------------------------------------------------------------

    public AdLoader getNext() {
        return next;
    }

    public AdLoader getNextLoader() {
        return next;
    }

    /** The loader a chain hands out from its head (pollLoader, getTopLoader): this one, or the first loaded one after it. */
    public AdLoader findReadyLoader() {
        AdLoader loader = this;
        while (loader != null && !loader.isLoaded()) {
            loader = loader.next;
        }
        return loader;
    }

    public void setNext(AdLoader next) {
        this.next = next;
    }

    public AdLoader getPrev() {
        return prev;
    }

    public void setPrev(AdLoader prev) {
        this.prev = prev;
    }

    // ---- chain, controller and report ---------------------------------------------------------------

    private static final java.util.concurrent.atomic.AtomicInteger NEXT_ID = new java.util.concurrent.atomic.AtomicInteger();
    /** Identifies this loader object (cache and pool entries compare it). */
    private final int id = NEXT_ID.incrementAndGet();
    /** The controller (position) this loader serves, and a second one that shares it from the pool. */
    private AdLoadController3 controller;
    private AdLoadController3 secondaryController;
    /** The chain (waterfall or bidding list) this loader is a node of, and its index there. */
    private AdLoaderChain chain;
    private int order;
    /** The report record of this load (position, group, times) the chain fills and sends. */
    private final AdPositionConfig report = new AdPositionConfig();
    private AdBidStore.AdBidRecord bidRecord;
    private AdSourceConfig sourceConfig;
    private AdLoadController2 loadListener;
    private NamedValue callback;
    private PositionConfigBean positionConfig;
    protected String requestId;
    protected String spaceId;
    protected long requestTime;
    private int useCount;
    private boolean showCountLimited;
    private boolean bidRequestEnabled = true;
    private boolean invalid;
    private boolean pendingShow;
    private boolean selected;
    /** Which pool handed this loader out: the high-eCPM pool or the shared pool. */
    protected boolean highEcpmPool;
    protected boolean sharedPool;
    public volatile boolean used;
    public volatile boolean valid = true;
    public boolean excluded;
    public boolean priceLower;
    public boolean prefetched;
    public boolean retryable;
    public int rank;
    public Double price;
    public final LoadTimer loadTimer = new LoadTimer();

    /** The ad object the network answered with (set by the network loader). */
    protected Object adData;

    public Object getAdData() {
        return adData;
    }

    public int getId() {
        return id;
    }

    public AdLoadController3 getController() {
        return controller;
    }

    public AdLoadController3 getSecondaryController() {
        return secondaryController;
    }

    public AdLoaderChain getChain() {
        return chain;
    }

    public void setChain(AdLoaderChain chain) {
        this.chain = chain;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public AdPositionConfig getReport() {
        return report;
    }

    public AdStatInfo getSourceInfo() {
        return adDebugger;
    }

    public void attachRecord(AdBidStore.AdBidRecord record, AdSourceConfig sourceConfig) {
        this.bidRecord = record;
        if (sourceConfig != null) {
            this.sourceConfig = sourceConfig;
        }
    }

    private unnamed.Catalog.Measure bidMeasure;

    /** The position's bid record for this source and the price step it falls in. */
    public void applyBid(AdBidStore.AdBidRecord record, unnamed.Catalog.Measure measure) {
        this.bidRecord = record;
        this.bidMeasure = measure;
    }

    public unnamed.Catalog.Measure getBidMeasure() {
        return bidMeasure;
    }

    public AdBidStore.AdBidRecord getBidRecord() {
        return bidRecord;
    }

    /** The loaded ad's state as the controller hands it to the screen (AdContainer.getAdState): its kind and source key. */
    public AdSourceConfig getSourceConfig() {
        if (sourceConfig == null) {
            sourceConfig = new AdSourceConfig();
            sourceConfig.setSource(getAdSourceType());
            sourceConfig.setKey(getName());
        }
        return sourceConfig;
    }

    public void setLoadListener(AdLoadController2 loadListener) {
        this.loadListener = loadListener;
    }

    public void setCallback(NamedValue callback) {
        this.callback = callback;
    }

    /** The position's config; a source that is one of its bid configs takes part in the bidding (isBidding). */
    public void setPositionConfig(PositionConfigBean positionConfig) {
        this.positionConfig = positionConfig;
        bidding = positionConfig != null && positionConfig.getBidConfigs() != null
                && positionConfig.getBidConfigs().contains(positionConfigItem);
    }

    public void setRequestTime(long requestTime) {
        this.requestTime = requestTime;
    }

    /** Binds this loader to the controller that requested it, under that request's space id. */
    public void setSession(AdLoadController3 controller, String spaceId) {
        this.controller = controller;
        this.spaceId = spaceId;
    }

    public void setSpaceId(String spaceId) {
        this.spaceId = spaceId;
    }

    /** The cache key of the chain this loader was requested for (its space id; a reused loader takes its new chain's). */
    public String getCacheKey() {
        return spaceId;
    }

    public String getRequestId() {
        return requestId;
    }

    /** A cached or pooled loader is handed to another controller for showing: it now serves that one and tells its listener. */
    public AdLoader copyForShow(Context context, AdLoadController3 controller, AdCallback callback, String requestId,
                                AdTask task) {
        if (this.controller != null && this.controller != controller) {
            this.secondaryController = this.controller;
        }
        this.controller = controller;
        this.requestId = requestId;
        if (callback != null) {
            adCallback = callback;
        }
        if (task != null) {
            listenerTarget = task;
        }
        return this;
    }

    public void show(Activity activity, int index, boolean fromController) {
        show(activity, index);
    }

    public String describe() {
        return getLoaderKey() + " ecpm=" + ecpm + " priority=" + priority;
    }

    public int getLoadStatus() {
        return loadStatus;
    }

    public int getLoadMode() {
        return bidding ? 1 : 0;
    }

    public int getRetryCount() {
        return 0;
    }

    public boolean isShowing() {
        return isShowing;
    }

    /** The chain started this loader's load. */
    public boolean isRequested() {
        return handled;
    }

    /** Loaders bound to this one: it shows (or loads) through them (LoaderLinker). */
    private AdLoader showLoader;
    private AdLoader loadLoader;

    /** Whether the network of this loader is switched on. */
    public boolean isEnabled() {
        return adProvider != null && adProvider.enabled;
    }

    public void setShowLoader(AdLoader loader) {
        this.showLoader = loader;
    }

    public AdLoader getShowLoader() {
        return showLoader;
    }

    public void setLoadLoader(AdLoader loader) {
        this.loadLoader = loader;
    }

    public AdLoader getLoadLoader() {
        return loadLoader;
    }

    public boolean canRetry() {
        return !released && !loading;
    }

    public boolean hasCachedAd() {
        return fromCache && loadSucceeded;
    }

    public boolean isLoadFinished() {
        return loadFinished;
    }

    public boolean isBidSuccess() {
        return bidStatus == 4;
    }

    /** A loader that is not showing (or already released) can be released. */
    public boolean needsRelease() {
        return !isShowing || released;
    }

    public void addShareCount() {
        useCount++;
    }

    /** A position that shared this loader is done with it. */
    public void releaseShared() {
        if (useCount > 0) {
            useCount--;
        }
    }

    public int getUseCount() {
        return useCount;
    }

    /** A loaded ad handed to the requests that waited for the same position (AdRequestCache): it is shared. */
    public void prepareShare() {
        fromCache = true;
        sharedPool = true;
    }

    public void removeFromCache() {
        fromCache = false;
    }

    // AdLoadController2 asks by these names what WaterfallAdController asks as isSharedPool, releaseShared,
    // isFromCache and isBidding (the same show and canLoad steps)
    public boolean isAutoRefresh() {
        return isSharedPool();
    }

    public void cancelAutoRefresh() {
        releaseShared();
    }

    public boolean isReplaceable() {
        return isFromCache();
    }

    public boolean requiresSameType() {
        return isBidding();
    }

    public boolean isCacheable() {
        return cacheMinutes > 0;
    }

    public boolean isPreloadable() {
        return !bidding || isBidSuccess();
    }

    public boolean isTrimmable() {
        return !isShowing;
    }

    public boolean isHighEcpmPool() {
        return highEcpmPool;
    }

    public boolean isSharedPool() {
        return sharedPool;
    }

    public boolean isInvalid() {
        return invalid;
    }

    public void markInvalid(String reason) {
        invalid = true;
        errorMessage = reason;
    }

    public boolean isPendingShow() {
        return pendingShow;
    }

    public void markPending() {
        pendingShow = true;
    }

    public boolean isUsed() {
        return used;
    }

    public void markUsed() {
        used = true;
    }

    public void markActive() {
        active = true;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void onSelected() {
        selected = true;
    }

    public void setShowCountLimited(boolean showCountLimited) {
        this.showCountLimited = showCountLimited;
    }

    public void setBidRequestEnabled(boolean bidRequestEnabled) {
        this.bidRequestEnabled = bidRequestEnabled;
    }

    /** Start and end times (uptime) of one load, for the load-time report. */
    public static final class LoadTimer {
        private long start;
        private long time;

        public void markStart(long uptime) {
            start = uptime;
        }

        public void markTime(long uptime) {
            time = uptime;
        }
    }
}
