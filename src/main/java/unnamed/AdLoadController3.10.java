package unnamed;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdLoadController3 {

    @Deprecated
    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static long timeoutMillis = 5000;
    private static final int FLAG_ACTIVE = 1;
    private static final int FLAG_FAILED = 2;
    private static final int FLAG_CACHED = 4;
    private static final int FLAG_EXPIRED = 32;
    private static final int FLAG_BIDDING = 16;
    private static final int FLAG_VALUE_256 = 256;
    private static final int FLAG_LOADED = 1024;
    private static final int FLAG_REPORTED = 2048;
    private static final int CACHE_LIMIT = 128;
    private static final int BATCH_CAPACITY = 512;
    private static final int RETRY_LIMIT = 8;
    private static final int DEFAULT_DELAY = 64;
    private final AtomicBoolean loadingFlag = new AtomicBoolean();
    private final String adPosKey;
    private final String positionCode;
    public String adPositionLabel;
    private Context context;
    private List<AdListener4> callbacks = new CopyOnWriteArrayList<>();
    private boolean cancelled;
    private AdLoader currentLoader;
    private AdLoaderChain adConfig3;
    private int positionType;
    private String positionTypeName;
    private AdCacheSource adConfig4;
    private long lastLoadTime;
    private long lastRequestTime;
    private long startUptimeMillis;
    private String adUnitId;

    public static class AdFailureListener implements AdFailureCallback {

        private final String adTag;
        private final AdLoadController3 owner;

        // Picks how to load once the position config has arrived: a pending cached request,
        // an existing loader, a ready loader or a new loader chain.
        @Override
        public void onConfigReceived(PositionConfigBean bean) {
            long startTime = System.currentTimeMillis();
            if (owner == null || owner.isReleased()) {
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1716204009368L + 0x1L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            if (AdLoadController3.getCallback(owner) != null) {
                AdLoadController3.getCallback(owner).onConfigReceived(bean);
            }

            AdLoadController3.setAdUnitId(owner, bean.getVAdPosId());
            AdLoadController3.setLoadState(owner, bean.getAdPositionType());
            AdLoadController3.setAdKey(owner, bean.getAdPositionTypeName());

            AdLoadController3.getCacheStore(owner).recordConfig(bean, this.adTag);

            if (!(owner.isPreloadState() || owner.isBackupState())) {
                owner.adPositionLabel = owner.buildPositionLabel();
            } else {
                owner.adPositionLabel = String.valueOf(bean.getAdPositionType());
            }

            if (bean.isAutoStrategy() || bean.isBidStrategy()) {
                LogHelper.info(EventReporter6.logKey, owner.getTagLabel() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                AdConfigManager.getInstance().markForceRefresh();
            }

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

            if (owner.hasCurrentLoader() && AdLoadController3.getCurrentLoader(owner) != null) {
                AdLoadController3.startLoadNoCache(owner, bean, AdLoadController3.getCurrentLoader(owner));
                LogHelper.verboseChunked(AdLoadController3.getLogTag(owner), AdLoadController3.getPositionCode(owner) + " " + AdLoadController3.getCacheKey(owner) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1716204009368L + 0x1L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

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

            AdLoadController3.getCacheStore(owner).recordLoadStart(bean);
            int adPositionType = bean.getAdPositionType();
            int typeLevel = AdConfigManager.getInstance().getTypeConfig(adPositionType).typeLevel;
            ChannelConfig2 channelConfig = owner.getSlot(this.adTag);
            long lastUpdateTime = channelConfig.getOffset();

            // An empty config with a strategy id is only reported, nothing is loaded
            if (bean.isEmpty() && !TextUtils.isEmpty(bean.getStgId())) {
                AdPositionConfig emptyBean = AdPositionConfig.fromBean(bean);
                emptyBean.setPosition(owner.hashCode());
                EventReporter6.applyLimitConfig(emptyBean, bean);
                emptyBean.setSourceTag(this.adTag);
                emptyBean.setPositionCode(AdLoadController3.getPositionCode(owner));
                emptyBean.setDeadline(SystemClock.uptimeMillis());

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
                if (owner.isPreloadState()) {
                    emptyBean.setInterval(AdLoadController3.getLastLoadTime(owner));
                } else {
                    emptyBean.setInterval(SystemClock.uptimeMillis());
                }
                emptyBean.setLevel2(0);
                emptyBean.setStartTime(typeLevel);
                emptyBean.setPositionKey(owner.getAdPositionKey());
                if (AdLoadController3.getAdConfig(owner) != null) {
                    emptyBean.setPayload(AdLoadController3.getAdConfig(owner).getPayload());
                }
                EventReporter6.reportExtended(emptyBean);
                LogHelper.verboseChunked(AdLoadController3.getLogTag(owner), AdLoadController3.getPositionCode(owner) + " " + AdLoadController3.getCacheKey(owner) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                ThreadHelper.runOnMain(() -> onEmptyStrategy(bean));
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1716204009368L + 0x1L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            AdPositionConfig reportBean;
            long currentTime = SystemClock.uptimeMillis();
            channelConfig.setTimestamp(currentTime);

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
            reportBean.setPositionKey(owner.getAdPositionKey());
            if (AdLoadController3.getAdConfig(owner) != null) {
                reportBean.setPayload(AdLoadController3.getAdConfig(owner).getPayload());
            }
            reportBean.setThreshold(owner.getPriceValue());
            EventReporter6.applyLimitConfig(reportBean, bean);

            channelConfig.setHandler(reportBean);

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
            reportBean.setPositionKey(owner.getAdPositionKey());
            if (AdLoadController3.getAdConfig(owner) != null) {
                reportBean.setPayload(AdLoadController3.getAdConfig(owner).getPayload());
            }
            EventReporter6.reportExtended(reportBean);

            owner.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + AdLoadController3.getStateText(owner));
            owner.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + AdLoadController3.getPositionCode(owner));
            owner.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + bean.getCpAdPosId());
            owner.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + bean.getVAdPosId());
            owner.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + bean.getAdPosName());
            owner.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + bean.getStgId());

            LogHelper.debugChunked(AdLoadController3.getLogTag(owner), StringDecoder.decode(new byte[]{}, new byte[]{}) + AdLoadController3.getStateText(owner) + StringDecoder.decode(new byte[]{}, new byte[]{}) + AdLoadController3.getPositionCode(owner) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogHelper.debugChunked(AdLoadController3.getLogTag(owner), StringDecoder.decode(new byte[]{}, new byte[]{}) + AdLoadController3.getStateText(owner) + StringDecoder.decode(new byte[]{}, new byte[]{}) + AdLoadController3.getPositionCode(owner) + StringDecoder.decode(new byte[]{}, new byte[]{}) + bean.getVAdPosId());

            AdLoadController3.registerPositionOf(owner, this.adTag, bean);

            if (AdLoadController3.getChain(owner) == null) {
                LogHelper.error(AdLoadController3.getLogTag(owner), StringDecoder.decode(new byte[]{}, new byte[]{}) + AdLoadController3.getStateText(owner) + StringDecoder.decode(new byte[]{}, new byte[]{}) + AdLoadController3.getPositionCode(owner) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                ThreadHelper.runOnMain(() -> retryFailedLoad());
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1716204009368L + 0x1L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            AdLoadController3.applyLogTag(owner, this.adTag);
            LogHelper.debugChunked(AdLoadController3.getLogTag(owner), StringDecoder.decode(new byte[]{}, new byte[]{}) + AdLoadController3.getPositionCode(owner));
            AdLoadController3.setLoading(owner, false);
            AdLoadController3.getChain(owner).onFinish();

            int batchSize = owner.countLoaderChain();
            AdLoadController3.getHandler(owner).removeCallbacksAndMessages(null);
            AdLoadController3.getHandler(owner).postDelayed(() -> {
                long internalStart = System.currentTimeMillis();
                AdLoadController3.runDelayedLoad(owner);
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

        public AdFailureListener(AdLoadController3 owner, String adTag) {
            this.owner = owner;
            this.adTag = adTag;
        }
    }
}
