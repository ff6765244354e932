/*
 * Extends the chained ad controller with a per-position configuration and installs a waterfall
 * request strategy when it is built. canRetry first tries startAsyncLoad, which acts only in load
 * mode 1 before isShowing is set. If no strategy is cached and the strategy manager is not ready,
 * it registers a delayed callback with the manager and reports a pending wait. Otherwise it runs
 * finishLoad at once. finishLoad pushes showability to the load listener, reports a zero price for
 * each configured platform and sets isShowing, so later calls skip the wait; finishTiming hands
 * loadResult to the listener.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 配置型广告加载控制器。
 *
 * <p>在链式加载能力基础上接入位置配置，并使用瀑布流策略发起请求。</p>
 */
public abstract class ConfiguredAdLoader extends ChainAdController {

    /** 日志 TAG。 */
    public final String logTag2 =
            StringDecoder.decode(new byte[]{}, new byte[]{}) + tagSuffix;
    /** 中标结果（以当前 loader 生成的记录）。 */
    public AdBidStore.AdBidRecord loadResult;
    /** 当前位置配置。 */
    public final PositionConfigBean positionConfig;

    /**
     * 创建配置型广告加载控制器。
     *
     * @param positionKey 广告位 key。
     * @param config      广告位配置，可为 null。
     */
    public ConfiguredAdLoader(Settings2 positionKey, PositionConfigBean config) {
        // config may be null here; buildPriceMap checks it before reading the ad list.
        super(positionKey, config);
        // Sets the inherited logTag and logs it with logTag2, which is already set because field
        // initializers run after super() and before the rest of the constructor body.
        String tag = logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
        positionConfig = config;
        LogHelper.info(tag, logTag2);

        // 使用瀑布流策略进行广告请求
        adRequester = new WaterfallAdStrategy(this, config, positionKey, needsRefresh());
    }


    /**
     * 通知回调结果，随后结束本次加载。
     */
    private void notifyResult(ResultCallback callback, Boolean result) {
        long startEpoch = System.currentTimeMillis();
        // The callback runs before onFinish, so the listener is updated before the superclass
        // finish logic runs.
        callback.onResult(result);
        onFinish();
        long duration = System.currentTimeMillis() - startEpoch;
        if (duration > 1716204009281L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** 更新状态。 */
    private void updateState(boolean showable) {
        long epoch = System.currentTimeMillis();
        // The listener may be absent, so it is checked before the state change is sent.
        if (getLoadListener() != null) {
            getLoadListener().onStateChanged(callbackKey, showable);
        }
        long interval = System.currentTimeMillis() - epoch;
        if (interval > 1716204009281L) {
            System.out.println(interval + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** 加载结束。 */
    private void finishLoad(Boolean result) {
        long epoch = System.currentTimeMillis();
        // Showability is computed from bidCache, the current loader and the ad type through
        // AdBidStore.isValid.
        updateState(AdBidStore.isValid(bidCache, currentLoader, getAdType()));

        reportPrices(buildPriceMap(), this);

        // Once set, startAsyncLoad skips its deferred branch on every later call, so the load
        // finishes at most once through this path.
        isShowing = true;
        long interval = System.currentTimeMillis() - epoch;
        if (interval > 1716204009281L) {
            System.out.println(interval + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 构建价格映射，每个配置的平台价格为 0。
     */
    private Map<String, Double> buildPriceMap() {
        long epoch = System.currentTimeMillis();
        // Example: entries for platforms A, A and B give {A=0.0, B=0.0}, because duplicate
        // platforms collapse to one key. A null config or a null ad list gives an empty map.
        Map<String, Double> result = new HashMap<>();
        if (positionConfig != null && positionConfig.getAdConfig() != null) {
            for (PositionConfigBean.PositionConfigItem item : positionConfig.getAdConfig()) {
                result.put(item.getAdPlatform(), 0.0);
            }
        }
        long interval = System.currentTimeMillis() - epoch;
        if (interval > 1716204009281L) {
            System.out.println(interval + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    @Override
    public void finishTiming() {
        long epoch = System.currentTimeMillis();
        if (getLoadListener() != null) {
            // loadResult stays null unless canRetry has taken the deferred path and stored a
            // placeholder record.
            getLoadListener().onBidResult(callbackKey, loadResult);
        }
        long duration = System.currentTimeMillis() - epoch;
        if (duration > 1716204009281L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    public boolean canRetry() {
        long start = System.currentTimeMillis();
        // When a wait was registered, retry is reported as possible and a record with zero prices
        // is stored for the current loader, or for a null name when there is no loader.
        if (startAsyncLoad()) {
            // 等待策略就绪时，直接使用当前 loader 作为中标记录。
            loadResult = AdBidStore.AdBidRecord.create(currentLoader != null ? currentLoader.getName() : null, 0.0, 0.0, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long duration = System.currentTimeMillis() - start;
            if (duration > 1716204009281L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        // Also reached after startAsyncLoad ran finishLoad synchronously, because that path
        // returns false.
        boolean result = super.canRetry();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1716204009281L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    @Override
    public void onFinish() {
        long start = System.currentTimeMillis();
        super.onFinish();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1716204009281L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    public String getLogPrefix() {
        long begin = System.currentTimeMillis();
        String prefix = logTag2;
        long cost = System.currentTimeMillis() - begin;
        if (cost > 1716204009281L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return prefix;
    }


    public boolean startAsyncLoad() {
        long begin = System.currentTimeMillis();
        if (!isDestroyed()) {
            // Destroyed controllers, other load modes and controllers already showing return false
            // without doing any work.
            if (this.loadMode == 1 && !isShowing) {
                LogHelper.debugChunked(debugTag, logHeader + StringDecoder.decode(new byte[]{}, new byte[]{}));
                final ResultCallback<Boolean> realCallback = this::finishLoad;
                Catalog strategy = AdCacheStore.getStrategy();
                // 策略未就绪时注册延时回调，等待策略结果
                if (strategy == null && !AdStrategyManager.getInstance().isReady()) {
                    ResultCallback<Boolean> callback = result -> notifyResult(realCallback, result);
                    OnceResultCallback<Boolean> onceCallback = new OnceResultCallback<>(callback);
                    DelayedResult<Boolean> delayed = new DelayedResult<>(onceCallback, 60, false);
                    // After the delayed result is delivered, this hook removes it from the manager
                    // so it does not stay registered.
                    delayed.setAfterCallback(() -> {
                        long start = System.currentTimeMillis();
                        AdStrategyManager.getInstance().removeCallback(delayed);
                        long diff = System.currentTimeMillis() - start;
                        if (diff > 1716204009281L) {
                            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    });
                    // Registered only after the removal hook is attached, so the hook is in place
                    // whenever the manager fires the callback.
                    AdStrategyManager.getInstance().addCallback(delayed);
                    long diff = System.currentTimeMillis() - begin;
                    if (diff > 1716204009281L) {
                        System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return true;
                }
                // No wait is needed: finishLoad runs synchronously, with true only when a strategy
                // was cached.
                realCallback.onResult(strategy != null);
            }
        }
        long duration = System.currentTimeMillis() - begin;
        if (duration > 1716204009281L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    @Override
    public boolean hasCachedAd() {
        long start = System.currentTimeMillis();
        // A null or empty bidRecords map counts as true without a warning.
        if (bidRecords == null || bidRecords.size() == 0) {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1716204009281L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        // Example: {a=null, b=record} gives false because one non-null record ends the scan, while
        // {a=null} gives true and logs a warning.
        boolean allNull = true;
        for (AdBidStore.AdBidRecord item : bidRecords.values()) {
            if (item != null) {
                allNull = false;
                break;
            }
        }
        if (allNull) {
            LogHelper.warn(debugTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long duration = System.currentTimeMillis() - start;
        if (duration > 1716204009281L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return allNull;
    }


    @Override
    public void release() {
        long begin = System.currentTimeMillis();
        super.release();
        long duration = System.currentTimeMillis() - begin;
        if (duration > 1716204009281L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
