package com.talratra.guang.adcore.ad.loader;

import android.app.Activity;
import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import unnamed.AdCallback;
import unnamed.AdListener4;
import unnamed.AdProvider;
import unnamed.AdResult2;
import unnamed.AdView2;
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
    /** The loader that outbid this one, and the one this one outbid. */
    protected AdLoader higherLoader;
    protected AdLoader lowerLoader;

    protected final Context context;
    protected final Context appContext;
    protected final AdProvider adProvider;
    protected final PositionConfigBean.PositionConfigItem positionConfigItem;
    protected final AdListener4 adListener;
    protected final AdCallback adCallback;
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
        this.adListener = adListener;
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

    /** Marks a load as started (a bidding loader then asks its network). */
    public void prepareLoad() {
        loading = true;
        loadSucceeded = false;
        loadFailed = false;
        loadFinished = false;
        errorMessage = null;
    }

    public void dispatchLoaded() {
        notifyLoaded();
    }

    /** The network answered with an ad. */
    public void notifyLoaded() {
        loading = false;
        loadSucceeded = true;
        loadFinished = true;
        loadedTime = System.currentTimeMillis();
        reportAdInfo();
        if (adListener != null) {
            adListener.onAdLoaded();
        }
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

    /** Loads the next source of the waterfall, or tells the listener that no source filled. */
    public void loadNext() {
        AdLoader nextLoader = next;
        if (nextLoader != null) {
            nextLoader.load();
        } else if (adListener != null) {
            adListener.onAdFailed(errorMessage);
        }
    }

    /** Clears the previous result before a new one (a bid that arrived) is dispatched. */
    public void refreshState() {
        reset();
    }

    public void recordMessage(String message) {
        this.errorMessage = message;
    }

    public void reset() {
        loading = false;
        loadSucceeded = false;
        loadFailed = false;
        loadFinished = false;
        isShowing = false;
        loadedTime = 0;
        errorMessage = null;
    }

    public void resetState() {
        reset();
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

    public void notifyShown() {
        isShowing = true;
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

    public boolean isExpired() {
        return loadedTime > 0 && System.currentTimeMillis() - loadedTime > cacheMinutes * 60_000L;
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
    }

    public void updateEcpm(Double ecpm) {
        setEcpm(ecpm);
    }

    public void reportEcpm(double ecpm) {
        this.ecpm = ecpm;
    }

    public void setBidStatus(int bidStatus) {
        this.bidStatus = bidStatus;
    }

    public void setLoadStatus(int loadStatus) {
        this.loadStatus = loadStatus;
    }

    /** Another source's bid beat this one. */
    public void onHigherBidResult(AdLoader winner) {
        this.higherLoader = winner;
    }

    /** This source's bid beat another one. */
    public void onLowerBidResult(AdLoader loser) {
        this.lowerLoader = loser;
    }

    public int getPriority() {
        return priority;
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

    public AdListener4 getLoadListener() {
        return adListener;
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

    public void setNext(AdLoader next) {
        this.next = next;
    }

    public AdLoader getPrev() {
        return prev;
    }

    public void setPrev(AdLoader prev) {
        this.prev = prev;
    }
}
