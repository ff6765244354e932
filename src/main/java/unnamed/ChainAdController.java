package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.Map;

/**
 * A chain node built from the position config (auto strategy or checked bid): it ranks its sources with its
 * strategy ({@link #adRequester}), keeps the bid records of its sources and answers whether it has an ad
 * cached. Subclasses name whether a load must refresh the ranking ({@link #needsRefresh()}).
 */
public abstract class ChainAdController extends AdLoaderBase {
    /** Ranks and loads the node's sources. */
    public AdLoadStrategy adRequester;
    /** The key the node is registered under in the position's store. */
    public String positionKey;
    public final ChainStore adChainStore = new ChainStore();
    /** Tags of the node's log lines: the slot label, the tag and the prefix the node started with. */
    public final String tagSuffix;
    public final String debugTag;
    public final String logHeader;
    /** 1 for an auto strategy node (it waits for the strategy before answering), else 0. */
    public final int loadMode;
    /** The key the node reports its bid result and state under. */
    public final String callbackKey;
    /** The bid record of the node and the records of its sources. */
    public AdBidStore.AdBidRecord bidCache;
    public Map<String, AdBidStore.AdBidRecord> bidRecords;

    public ChainAdController(Settings2 settings, PositionConfigBean config) {
        super(settings);
        this.tagSuffix = settings.getLabel();
        this.debugTag = logTag;
        this.logHeader = logPrefix;
        this.loadMode = settings.isLocked() ? 1 : 0;
        this.callbackKey = cacheKey;
        this.bidRecords = loaderMap;
    }

    /** Whether the node ranks its sources again on each load. */
    public abstract boolean needsRefresh();

    public String getLogPrefix() {
        return logPrefix;
    }

    public boolean hasCachedAd() {
        return hasCachedResult();
    }

    /** The node may load again: it is not released and not loading. */
    public boolean canRetry() {
        return !released && !loadInProgress;
    }

    /** The node's bid timing ended (subclasses report their bid result). */
    public void finishTiming() {
    }

    public int getAdType() {
        return adSourceType;
    }

    public boolean isDestroyed() {
        return released;
    }

    /** Hears the node's bid result and whether it can show. */
    public interface LoadListener {
        void onBidResult(String key, AdBidStore.AdBidRecord record);

        void onStateChanged(String key, boolean showable);
    }

    private LoadListener loadListener;

    public LoadListener getLoadListener() {
        return loadListener;
    }

    /** The prices the node's sources bid: they become the bid records of the chain. */
    public void reportPrices(Map<String, Double> prices, AdLoaderChain chain) {
        applyBidPrices(prices, chain);
    }

    /** The keys the position's nodes are registered under. */
    public static final class ChainStore {
        private final java.util.Set<String> keys = new java.util.HashSet<>();

        public void register(String key) {
            if (key != null) {
                keys.add(key);
            }
        }
    }
}
