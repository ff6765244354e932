/*
 * Defines an abstract ad slot that keeps a list of ad candidates and hands all loader-chain
 * bookkeeping to an AdLoadScheduler built around this slot. A load cycle starts in onFinish, which
 * calls resetState and then either prepares from a cached ad or asks adRequester for candidates.
 * The callback goes to onAdsLoaded, which stores the list, passes it to the scheduler and calls
 * loadAds. loadAds either prepares at once when the chain is empty or starts the scheduler and
 * hands headLoader to mainHandler. The loader lifecycle overrides forward events to the scheduler
 * around the superclass handling, so adItems, the scheduler and inherited fields such as
 * loaderLimit, loadCounter and headLoader form the shared state.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.List;

/**
 * Base class for concrete ad slot strategies.
 */
public abstract class AdSlotBase extends AdResult {
    /**
     * Tag string returned by getLogPrefix and passed to the scheduler in resetState; it is shared
     * by every instance.
     */
    public static final String logPrefix2 = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Created once in the constructor and never replaced, so every chain call on this slot goes to
     * the same scheduler until release destroys it.
     */
    public final AdChainStore adChainStore;
    /**
     * Null until the first onAdsLoaded and set back to null by release; isChainEmpty treats null
     * and empty alike.
     */
    public List<AdCandidate> adItems;
    /**
     * Not assigned in this class, so a subclass must set it before onFinish or resetState runs;
     * both call methods on it directly and would throw NullPointerException on null.
     */
    public AdLoadStrategy adRequester;
    public String positionKey;

    public abstract boolean needsRefresh();

    public abstract boolean hasCachedAd();

    /**
     * The positionConfigBean argument is not read here. The slot starts with suspended set to
     * true, and the scheduler is given this instance so it can call back into the slot.
     */
    public AdSlotBase(Settings2 settings, PositionConfigBean positionConfigBean) {
        super(settings);
        this.suspended = true;
        this.adChainStore = new AdLoadScheduler(this);
    }

    /**
     * Callback target of adRequester.request. It stores the candidates, gives the same list to the
     * scheduler as its loaders, and only then calls loadAds, because loadAds checks adItems
     * through isChainEmpty.
     */
    private void onAdsLoaded(List list) {
        long currentTimeMillis = System.currentTimeMillis();
        this.adItems = list;
        this.adChainStore.setLoaders(list);
        loadAds();
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1716204009282L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean canShow() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean z = this.adChainStore.isLoading() && this.loaderLimit > 1;
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1716204009282L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    /**
     * Holds no work beyond the elapsed-time check; onFinish calls it on the cached-ad path, and
     * subclasses can override it.
     */
    public void finishTiming() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1716204009282L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isLogEnabled() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean isEnabled = LogHelper.isEnabled();
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1716204009282L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isEnabled;
    }

    /**
     * Does nothing when the slot is marked cached, so pendingLoaders is left as it was. Otherwise
     * pendingLoaders is cleared before the emptiness check, which means an empty chain also leaves
     * no stale pending loaders before onPrepare is called.
     */
    public void loadAds() {
        long currentTimeMillis = System.currentTimeMillis();
        if (this.cached) {
            long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis3 > 1716204009282L) {
                System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        this.pendingLoaders.clear();
        if (isChainEmpty()) {
            LogHelper.debugChunked(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            onPrepare();
            long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis4 > 1716204009282L) {
                System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Logs the position key, starts the scheduler and then copies headLoader into mainHandler.
        // Starting first lets the scheduler set up its state before the handler sees the chain
        // head.
        this.logBuffer.append(this.positionKey).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.adChainStore.startLoading();
        this.mainHandler.headLoader = this.headLoader;
        long currentTimeMillis5 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis5 > 1716204009282L) {
            System.out.println(currentTimeMillis5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onInitLoader(AdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        this.adChainStore.onLoadFinished(loader, false);
        super.onInitLoader(loader);
        this.adChainStore.requestLoad(loader, false);
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1716204009282L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always false here, so onFinish never takes its early-return branch unless a subclass
     * overrides this.
     */
    public boolean canRetry() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1716204009282L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    @Override
    public void onFinish() {
        long currentTimeMillis = System.currentTimeMillis();
        LogHelper.debugChunked(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.positionKey + StringDecoder.decode(new byte[]{}, new byte[]{}));
        resetState();
        if (canRetry()) {
            long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis3 > 1716204009282L) {
                System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        if (hasCachedAd()) {
            LogHelper.warn(this.logTag, this.positionKey + StringDecoder.decode(new byte[]{}, new byte[]{}));
            finishTiming();
            onPrepare();
            long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis4 > 1716204009282L) {
                System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        // The request is asynchronous through the callback, so adItems and the scheduler's loaders
        // are only replaced when onAdsLoaded runs.
        this.adRequester.request(list -> onAdsLoaded(list));
        long currentTimeMillis5 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis5 > 1716204009282L) {
            System.out.println(currentTimeMillis5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isLoaderReady(AdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean z = super.isLoaderReady(loader) || loader.hasLoaded();
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1716204009282L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    @Override
    public void resetChain() {
        long currentTimeMillis = System.currentTimeMillis();
        this.adChainStore.markLoading();
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1716204009282L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onChainEmpty() {
        long currentTimeMillis = System.currentTimeMillis();
        if (isLogEnabled()) {
            LogHelper.debugChunked(getLogPrefix(), this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Walks the singly linked loader chain from headLoader through getNextLoader until
            // null, logging each loader with the scheduler's description of it.
            for (AdLoader loader = this.headLoader; loader != null; loader = loader.getNextLoader()) {
                String describeLoader = this.adChainStore.describeLoader(loader);
                LogHelper.debugChunked(getLogPrefix(), this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + describeLoader);
            }
            // traceBuilder may be null, and in that case its status line is skipped.
            AdLoader loader = this.traceBuilder;
            if (loader != null) {
                LogHelper.info(getLogPrefix(), this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getStatus() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            LogHelper.debugChunked(getLogPrefix(), this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        super.onChainEmpty();
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1716204009282L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getLogPrefix() {
        long currentTimeMillis = System.currentTimeMillis();
        String str = logPrefix2;
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1716204009282L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    @Override
    public void onAdClosed() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1716204009282L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdLoadResult(AdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        if (this.loadCounter.getCount() < this.loaderLimit && isLoading()) {
            LogHelper.infoBlock(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.loadCounter.getCount() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.loaderLimit + StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.adChainStore.onLoadFailed(loader, this.loadCounter.getCount());
        } else if (isLoading() && this.loaderLimit > 1 && this.loadCounter.getCount() >= this.loaderLimit) {
            LogHelper.infoBlock(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.loadCounter.getCount() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.loaderLimit + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (isLoading() && this.loaderLimit <= 1) {
            LogHelper.info(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1716204009282L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Clears the scheduler's loaders, refreshes its log tags and cancels any outstanding request,
     * so a callback from an earlier request is cancelled before a new one starts in onFinish.
     */
    public void resetState() {
        long currentTimeMillis = System.currentTimeMillis();
        this.adChainStore.clearLoaders();
        this.adChainStore.setTags(this.logTag, this.logPrefix, getLogPrefix());
        this.adRequester.cancel(getLogPrefix(), this.logPrefix);
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1716204009282L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isPrecedingReady(AdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean ready = this.adChainStore.loadNext(loader);
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1716204009282L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ready;
    }

    @Override
    public void clearLoaders(boolean z) {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1716204009282L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onLoaderStarted(AdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        this.adChainStore.onLoadFinished(loader, true);
        super.onLoaderStarted(loader);
        this.adChainStore.requestLoad(loader, true);
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1716204009282L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isChainEmpty() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean z = super.isChainEmpty() || this.adItems == null || this.adItems.size() == 0;
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1716204009282L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    @Override
    public boolean isSameAd(AdLoader loader, AdLoader otherLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean isLowerPriority = this.adChainStore.isLowerPriority(loader, otherLoader);
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1716204009282L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isLowerPriority;
    }

    @Override
    public void release() {
        long currentTimeMillis = System.currentTimeMillis();
        super.release();
        this.adChainStore.destroy();
        this.adItems = null;
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1716204009282L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
