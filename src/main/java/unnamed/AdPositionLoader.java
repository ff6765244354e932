/*
 * Drives the load of one ad position through a single method, startAdLoad, which walks a fixed
 * order of gates and ad sources and returns at the first one that takes the request. Guards come
 * first: the SDK must be initialized, no load may already be running, and the position must not be
 * in the global closed list. Next come a result or init dispatch on the shared TaskExecutor,
 * request sharing through AdRequestCache, a compare-and-set on loadInProgress, a still-unused
 * loaded loader, a fresh loadAd, the current loader and a fallback loadAd. Only when none of these
 * returns is a new position request built and handed to PositionConfigManager, while fields such
 * as requestId, adUnitId and adPositionLabel hold the per-load state written along the way.
 */
package unnamed;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdPositionLoader {

    private static final int DEFAULT_DELAY = 0x40;
    private static final int FLAG_REPORTED = 0x800;
    private static final int FLAG_CACHED = 0x4;
    private static final int FLAG_BIDDING = 0x10;
    private static final int FLAG_LOADED = 0x400;
    private static final int BATCH_CAPACITY = 0x200;
    private static final int FLAG_ACTIVE = 0x1;
    @Deprecated
    public static final String TAG = LogStringDecoder.decode(new byte[]{}, new byte[]{});
    private static final int FLAG_EXPIRED = 0x20;
    private static final int FLAG_FAILED = 0x2;
    /**
     * 5 * 1000L is 5000 ms; the field is public, static and not final, so any code can change it
     * for every instance at once.
     */
    public static long MAX_EFFECTIVE_AD_DURATION_MS = 5 * 1000L;
    private static final int FLAG_VALUE_256 = 0x100;
    private static final int CACHE_LIMIT = 0x80;
    private static final int RETRY_LIMIT = 0x8;

    private String logTag;
    private Context context;
    /**
     * Volatile so a write from one thread is seen by others; startAdLoad clears it before any ad
     * source is tried.
     */
    public volatile boolean active;
    /**
     * Cleared together with active on each load that passes the first two guards.
     */
    private boolean adDisplayed = false;

    private AdCallback adConfig;
    private final String adLabel;
    private final String adPosKey;

    private Metadata adTrackingItem;
    /**
     * Final flag claimed through compareAndSet(false, true) in startAdLoad; a caller that finds it
     * already true stops with an error log.
     */
    private final AtomicBoolean loadInProgress;
    private AdLoader currentLoader;
    private AdLoaderChain loaderChain;
    private AdTask adListener;
    /**
     * Reset on each load past the closed-position check, then bound to the position config and
     * request id before the ad sources are used.
     */
    private final AdLoadController reporter;

    private long lastLoadTime = 0;
    /**
     * Uptime from SystemClock.uptimeMillis, which stops during deep sleep, taken just before the
     * config lookup, so time spent in the guards is not counted.
     */
    private long startUptimeMillis;
    private long lastRequestTime;
    private String adUnitId;
    private int positionType;
    private String positionTypeName;
    public String adPositionLabel;
    /**
     * Id of the latest load; it is replaced whenever startAdLoad reaches the id step, even if a
     * later gate returns.
     */
    private String requestId;


    // Starts a load for this position: checks the SDK, the closed-position list and any
    // loader already at hand, and only then asks for a new ad.
    private void startAdLoad() {
        // Wall-clock start, used only for the elapsed-time checks before each return.
        long currentTimeMillis = System.currentTimeMillis();
        // Without an initialized SDK the listener, if one is set, gets a failure and nothing else
        // runs.
        if (!SdkInitializer.isInitialized()) {
            if (adListener != null) {
                adListener.onAdFailed(LogStringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // The elapsed time is printed with a message only when it exceeds the large fixed
            // threshold; the same check is repeated before every return below.
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1716204009371L) {
                System.out.println(elapsed + LogStringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // A load that is already running stops this one with an error log, and the listener is not
        // told.
        if (isLoadingInProgress()) {
            LogHelper.error(logTag, LogStringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1716204009371L) {
                System.out.println(elapsed + LogStringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Both flags are reset only after the first two guards pass, so a rejected call leaves
        // them as they were.
        active = false;
        adDisplayed = false;

        // A missing global config or a null list counts as no closed positions. For example, with
        // closePositionList ["a","b"] an adPosKey of "b" fails the load, while "c" goes on.
        Obtain adSourceList = AdCacheStore.getGlobalConfig();
        List<String> closePositionList = adSourceList != null ? adSourceList.closePositionList : null;
        if (closePositionList != null && closePositionList.size() > 0 && closePositionList.contains(adPosKey)) {
            LogStringDecoder.decode(new byte[]{}, new byte[]{});
            LogHelper.warn(logTag, LogStringDecoder.decode(new byte[]{}, new byte[]{}));
            if (adListener != null) {
                adListener.onAdFailed(LogStringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1716204009371L) {
                System.out.println(elapsed + LogStringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // The reset comes after the closed-position check, so a closed position leaves the
        // reporter's earlier state untouched.
        reporter.reset();

        // A pending result is handed to the shared TaskExecutor and this call returns at once;
        // dispatchResult then runs through that executor rather than inline.
        if (shouldDispatchResult()) {
            LogHelper.debugChunked(logTag, LogStringDecoder.decode(new byte[]{}, new byte[]{}) + adPosKey);
            AdPositionLoader self = this;
            TaskExecutor.getInstance().execute(new Runnable() { @Override public void run() { self.dispatchResult(); } });
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1716204009371L) {
                System.out.println(elapsed + LogStringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Checked after the result case, so when both apply only dispatchResult is queued.
        if (shouldDispatchInit()) {
            LogHelper.debugChunked(logTag, LogStringDecoder.decode(new byte[]{}, new byte[]{}) + adPosKey);
            AdPositionLoader self = this;
            TaskExecutor.getInstance().execute(new Runnable() { @Override public void run() { self.dispatchInit(); } });
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1716204009371L) {
                System.out.println(elapsed + LogStringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        startUptimeMillis = SystemClock.uptimeMillis();

        // The config may be null; bidStrategyType then falls back to 0, and the blocks guarded by
        // a null check are skipped.
        PositionConfigBean adPositionConfig = AdCacheStore.getPositionConfig(adPosKey);

        int bidStrategyType = adPositionConfig != null ? adPositionConfig.getBidStrategyType() : 0;

        LogHelper.debugChunked(logTag, LogStringDecoder.decode(new byte[]{}, new byte[]{}) + describePosition()
                + LogStringDecoder.decode(new byte[]{}, new byte[]{}) + ItemConfig.getModeName(bidStrategyType));

        // A fresh id is made for every attempt that gets this far. It is shared by the detail
        // event, the reporter binding, both item configs and the failure listener.
        String loadRequestId = EventReporter.newRequestId();
        requestId = loadRequestId;
        // The branch reports a detail event, then tries request sharing, the in-progress claim, a
        // cached loader and a fresh loadAd in that order. If none of them returns, control falls
        // to the current-loader and fallback checks below.
        if (shouldLoad()) {
            AdPositionConfig loadEvent = new AdPositionConfig();
            loadEvent.setAdPosKey(adPosKey);
            loadEvent.setRequestId(loadRequestId);

            EventReporter.reportDetail(loadEvent);

            // Position fields are copied from the config and the reporter is bound to this request
            // before the label is rebuilt.
            if (adPositionConfig != null) {
                adUnitId = adPositionConfig.getVAdPosId();
                positionType = adPositionConfig.getAdPositionType();
                positionTypeName = adPositionConfig.getAdPositionTypeName();
                reporter.bindConfig(adPositionConfig, loadRequestId);

                adPositionLabel = buildAdPositionLabel();

                // A null or empty unit id skips request sharing, because TextUtils.isEmpty treats
                // both the same.
                if (!TextUtils.isEmpty(adUnitId)) {
                    // When addRequest returns true the call stops after a verbose log; on false it
                    // logs and carries on to the in-progress claim.
                    if (AdRequestCache.getInstance().addRequest(adUnitId, this)) {
                        LogHelper.verboseChunked(logTag, adPosKey + " " + adUnitId + LogStringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1716204009371L) {
                            System.out.println(elapsed + LogStringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    }
                    LogHelper.verboseChunked(logTag, adPosKey + " " + adUnitId + LogStringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // compareAndSet makes the claim atomic: of two threads arriving together only one
            // moves the flag from false to true and goes on.
            if (!loadInProgress.compareAndSet(false, true)) {
                LogHelper.error(logTag, LogStringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1716204009371L) {
                    System.out.println(elapsed + LogStringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            // An unused loaded loader that matches the config but is rejected by
            // PrioritizedAdLoader.canLoad is reported to the listener as loaded, with no new
            // request. Every other case goes on.
            if (!skipCachedLoader()) {
                AdLoader cachedLoader = getLoadedAdLoader();
                if (cachedLoader != null && !cachedLoader.isUsed()) {
                    if (!isLoaderMismatched(adPositionConfig, cachedLoader)) {
                        if (!PrioritizedAdLoader.canLoad(cachedLoader)) {
                            LogHelper.error(logTag, LogStringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null) {
                                adListener.onAdLoaded();
                            }
                            long elapsed = System.currentTimeMillis() - currentTimeMillis;
                            if (elapsed > 1716204009371L) {
                                System.out.println(elapsed + LogStringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return;
                        }
                    }
                }
            }

            // The name is null when no callback is set; cacheLoadedAd receives it either way.
            String callbackName = getAdCallback() != null ? getAdCallback().getName() : null;

            reporter.cacheLoadedAd(callbackName);

            if (adPositionConfig != null) {
                adUnitId = adPositionConfig.getVAdPosId();
                positionType = adPositionConfig.getAdPositionType();
                positionTypeName = adPositionConfig.getAdPositionTypeName();

                // The second argument is false here and true in the fallback branch; the loader is
                // used only when it is non-null and matches the config.
                AdLoader cachedLoader = loadAd(adPositionConfig, false);

                if (cachedLoader != null && !isLoaderMismatched(adPositionConfig, cachedLoader)) {
                    loadWithCacheCheck(adPositionConfig, cachedLoader, loadRequestId);

                    // Unless the strategy is mode one, the position manager also gets a request
                    // under the same id after the cached load.
                    if (!ItemConfig.isModeOne(bidStrategyType)) {
                        ItemConfig config = ItemConfig.newBuilder()
                                .withLabel(adLabel)
                                .withName(adPosKey)
                                .withDescription(loadRequestId)
                                .withPrice(getBidPrice())
                                .withIndex(getPositionIndex())
                                .withCount(bidStrategyType)
                                .build();

                        PositionConfigManager.getInstance(context).loadPosition(config);
                    }

                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1716204009371L) {
                        System.out.println(elapsed + LogStringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
            }
        }

        // Reached when shouldLoad is false or its branch did not return. It reuses currentLoader
        // without a cache check and returns whenever a config exists, even if currentLoader is
        // null.
        if (hasCurrentLoader()) {
            if (adPositionConfig != null) {
                adUnitId = adPositionConfig.getVAdPosId();
                positionType = adPositionConfig.getAdPositionType();
                positionTypeName = adPositionConfig.getAdPositionTypeName();

                adPositionLabel = buildAdPositionLabel();

                AdLoader cachedLoader = currentLoader;
                if (cachedLoader != null) {
                    loadWithoutCacheCheck(adPositionConfig, cachedLoader);
                    LogHelper.verboseChunked(logTag, adPosKey + " " + adUnitId + LogStringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1716204009371L) {
                    System.out.println(elapsed + LogStringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }

        // The fallback needs a config and a matching loader; it then applies the reporter's
        // fallback strategy and reports the ad as loaded.
        if (isFallbackEnabled()) {
            if (adPositionConfig != null) {
                adUnitId = adPositionConfig.getVAdPosId();

                AdLoader cachedLoader = loadAd(adPositionConfig, true);
                if (cachedLoader != null && !isLoaderMismatched(adPositionConfig, cachedLoader)) {
                    LogHelper.debugChunked(logTag, adPosKey + " " + adUnitId + LogStringDecoder.decode(new byte[]{}, new byte[]{}));

                    reporter.applyFallbackStrategy(adPositionConfig);

                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }

                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1716204009371L) {
                        System.out.println(elapsed + LogStringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
            }
        }

        LogHelper.verboseChunked(logTag, LogStringDecoder.decode(new byte[]{}, new byte[]{}) + adPosKey + LogStringDecoder.decode(new byte[]{}, new byte[]{}));

        // The load record for this id gets the current uptime as its offset just before the
        // request goes out.
        ChannelConfig record = getLoadRecord(loadRequestId);
        record.setOffset(SystemClock.uptimeMillis());

        // Unlike the request in the shouldLoad branch, this one carries an AdFailureListener tied
        // to the request id, plus an enabled flag that is false when adConfig is null.
        ItemConfig config = ItemConfig.newBuilder()
                .withLabel(adLabel)
                .withName(adPosKey)
                .withDescription(loadRequestId)
                .withPrice(getBidPrice())
                .withIndex(getPositionIndex())
                .withCount(bidStrategyType)
                .withTarget(new AdFailureListener(this, loadRequestId))
                .withEnabled(adConfig != null && adConfig.isEnabled())
                .build();

        PositionConfigManager.getInstance(context).loadPosition(config);

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009372L) {
            System.out.println(elapsed + LogStringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
