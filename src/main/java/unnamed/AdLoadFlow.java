/*
 * Runs one ad-load round on the shared AdLoadController4 state as its AdLoadCallback. A load
 * starts in execute, which is reached from the getRunnable task, from isAllowed when the chain is
 * empty, or from the first onNoFill. execute records the best bid per ad group, then waits until
 * ads are enabled, either at once or through an AdStrategyManager callback. A background task then
 * updates the slot flag, applies the prices and flushes bid events, and posts onReset to the main
 * thread to finish the next loader or schedule the next load.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 广告加载流程
 */
public class AdLoadFlow implements AdLoadCallback {
    private final AdLoadController4 context;
    /**
     * Set by the first execute that gets past its guard; nothing in this class clears it, so each
     * instance makes at most one request.
     */
    private final AtomicBoolean requested;
    private final String tag;
    private final String logPrefix;

    public AdLoadFlow(AdLoadController4 context) {
        this.context = context;
        this.requested = new AtomicBoolean(false);
        // Tag and prefix are read once here, so later changes on the controller do not reach this
        // flow's logs.
        this.tag = context.logTag;
        this.logPrefix = context.logPrefix;
    }

    /**
     * Returns false after starting a request when the loader chain is empty; true lets the caller
     * go on with the existing chain.
     */
    @Override
    public boolean isAllowed() {
        // 下一个加载器为空时，允许兜底并标记竞价
        if (context.nextLoader == null) {
            context.allowFallback = true;
            context.bidding = true;
        } else {
            LogHelper.debugChunked(tag, logPrefix + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }

        // 当前加载链为空，重新请求广告，否则返回true
        if (context.isChainEmpty()) {
            LogHelper.info(tag, logPrefix + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
            // This may do nothing if this flow has already requested, but false is still returned.
            execute();
            return false;
        }
        return true;
    }

    @Override
    public void onReset() {
        if (context.nextLoader != null) {
            context.nextLoader.onFinish();
        } else {
            LogHelper.info(tag, logPrefix + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
            context.refreshNeeded = false;
            if (context.autoLoad) {
                context.scheduleLoad();
            } else {
                context.dispatchLoad2();
            }
        }
    }

    @Override
    public void onNoFill() {
        // loadFailed gates the retry: only a no-fill that arrives while the flag is false triggers
        // execute, and this class never resets it.
        if (!context.loadFailed) {
            context.loadFailed = true;
            LogHelper.debugChunked(tag, logPrefix + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
            execute();
        }
    }

    @Override
    public Runnable getRunnable() {
        return this::startLoad;
    }

    @Override
    public void onLoadFinished() {
        // With no best loader, refreshNeeded becomes false and the loaders are cleared before the
        // next load is scheduled; otherwise they are kept.
        context.refreshNeeded = context.getBestLoader() != null;
        if (!context.refreshNeeded) {
            context.clearLoaders(true);
        }
        context.scheduleLoad();
    }

    @Override
    public void execute() {
        // Prices are captured before the once-only guard, so this snapshot is what onLoaded later
        // applies.
        Map<String, Double> bidPriceMap = collectPriceMap();

        // 保证广告请求只处理一次
        if (!requested.compareAndSet(false, true)) {
            return;
        }

        ResultCallback<Boolean> callback = result -> {
            onLoaded(bidPriceMap, result);
        };
        OnceResultCallback<Boolean> onceCallback = new OnceResultCallback<>(callback);

        DelayedResult<Boolean> delayed = new DelayedResult<>(onceCallback, 60, false);

        // If ads are already enabled, true is delivered at once; otherwise delayed is registered
        // with AdStrategyManager and removes itself through its after-callback.
        if (AdCacheStore.isAdEnabled()) {
            delayed.onResult(true);
        } else {
            delayed.setAfterCallback(() -> {
                AdStrategyManager.getInstance().removeCallback(delayed);
            });
            AdStrategyManager.getInstance().addCallback(delayed);
        }
    }

    private void startLoad() {
        context.preloadEnabled = true;
        LogHelper.info(tag, logPrefix + StringDecoder.decode(
                new byte[]{},
                new byte[]{}));
        execute();
    }

    private void onLoaded(Map<String, Double> bidPriceMap, Boolean res) {
        LogHelper.info(tag, logPrefix + StringDecoder.decode(
                new byte[]{},
                new byte[]{}));

        // Reporting runs through ThreadHelper.executeTask, and reportLoaded posts onReset back to
        // the main thread when it is done.
        ThreadHelper.executeTask(() -> reportLoaded(bidPriceMap));
    }

    private void reportLoaded(Map<String, Double> bidPriceMap) {
        // 只要收到广告返回，就更新缓存
        updateBidStore(AdBidStore.hasStrategy(context.adSourceType, context.groupId, context.getSequence()));

        // 处理广告出价
        context.applyBidPrices(bidPriceMap, context.nextLoader);

        // 补充发送本次竞价事件
        new AdLoadController3.BidEventRelay(context.adSlot).flushEvents();

        ThreadHelper.runOnMain(this::onReset);
    }

    private void updateBidStore(boolean needDowngrade) {
        // Without an ad slot, the flag update is skipped.
        if (context.getAdSlot() != null) {
            context.getAdSlot().setPositionFlag(context.cacheKey, needDowngrade);
        }
    }

    // 遍历加载器链，按广告组记录最高出价
    private Map<String, Double> collectPriceMap() {
        // Example: three loaded loaders in group g priced 2.0, -1.0 (neither ready nor bid
        // success) and 3.5 leave g mapped to 3.5; loaders that are neither loaded nor cached are
        // skipped.
        Map<String, Double> priceMap = new HashMap<>();
        AdLoader current = context.headLoader;

        while (current != null) {
            if (current.isLoaded() || current.isCached()) {
                String adGroupId = current.getName();
                boolean isNextLoaderData = current.isReady();
                double bidPrice = -1.0;

                if (isNextLoaderData || current.isBidSuccess()) {
                    bidPrice = current.getBidPrice();
                }

                if (!priceMap.containsKey(adGroupId)) {
                    priceMap.put(adGroupId, bidPrice);
                } else {
                    Double pricesDouble = priceMap.get(adGroupId);
                    // A stored null counts as -1.0, so any real price replaces it.
                    double oldBidPrice = pricesDouble != null ? pricesDouble : -1.0;
                    // 如果找到了更高的竞价，则替换
                    if (bidPrice > oldBidPrice) {
                        priceMap.put(adGroupId, bidPrice);
                    }
                }
            }
            current = current.getNextLoader();
        }
        return priceMap;
    }
}
