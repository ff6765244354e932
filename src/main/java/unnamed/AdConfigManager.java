package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ResourceUtils;
import com.talratra.guang.adcore.ad.loader.config.AdProdID2PosAdIDBean;
import com.talratra.guang.adcore.ad.loader.config.AdSourceIDConfig;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.greenrobot.eventbus.EventBus;

/**
 * 广告配置管理器
 */
public class AdConfigManager {
    /**
     * 超时时间为 300000毫秒（300秒、约为5分钟）
     */
    private static final long TIMEOUT_MS = 1000 * 60 * 5;
    /**
     * 刷新间隔为 43200000毫秒（43200秒、约为12小时）
     */
    private static final long REFRESH_INTERVAL_MS = 1000 * 60 * 60 * 12;
    private static final Set<String> pendingRequests = new HashSet<>();
    public List<String> missPositions;
    public int probability = 100;
    public int retryCount = 3;
    private final AtomicBoolean fetching = new AtomicBoolean(false);
    private List<String> allowedSourceIds;
    private boolean enabled;
    private BigDecimal floorRate;
    private BigDecimal ceilRate;
    private String configId;
    private boolean pendingRefresh = false;
    private Integer bidType;
    private boolean forcedRefresh;
    private final AtomicBoolean loading = new AtomicBoolean(false);
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final Map<String, String> productPositions = new HashMap<>();
    private final Map<String, String> remotePositions = new HashMap<>();
    private final Map<Integer, AdConfig5.PositionAdType> itemsById = new HashMap<>();
    /**
     * 最后刷新时间
     */
    private long lastRequestTime = -1;
    private long lastFetchTime = -1;

    private AdConfigManager() {
    }


    /**
     * 判断广告分享功能是否启用
     *
     * @return 广告分享功能是否启用
     */
    public static boolean isFeatureEnabled() {
        long timestampOfCallerSite = System.currentTimeMillis();
        AdConfig5 config = AdCacheStore.getAdSourceList();
        if (config != null && config.adReqFreqConfig != null) {
            boolean returnValue = config.adReqFreqConfig.shareStatus;
            long duration = System.currentTimeMillis() - timestampOfCallerSite;
            if (duration > 1716204009335L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return returnValue;
        }
        long duration = System.currentTimeMillis() - timestampOfCallerSite;
        if (duration > 1716204009335L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    private void applyConfig(AdConfig5 config) {
        long timestampOfCallerSite = System.currentTimeMillis();
        if (config != null) {
            missPositions = config.uploadMissPositions;
            probability = config.uploadRate != null ? config.uploadRate : 100;

            if (config.adReqFreqConfig != null) {
                allowedSourceIds = config.adReqFreqConfig.unusedSharePoolPositionList;
                enabled = config.adReqFreqConfig.switchValue == 1;
            }

            try {
                floorRate = new BigDecimal(config.wiPrice);
                ceilRate = new BigDecimal(config.faPrice);
            } catch (Exception ignored) {
                // 忽略
            }
            String sourceConfig = config.appSourceConfig;
            configId = config.projectId;
            if (!TextUtils.isEmpty(sourceConfig)) {
                AdCacheStore.saveEncodedSourceConfig(sourceConfig);
                AdSourceConfigManager.clear();
                try {
                    AdSourceManager.requireInstance().initFromConfig();
                    loadBidType();
                } catch (Exception ignored) {
                    // 忽略
                }
            }
            if (config.positionAdTypeConfigs != null && !config.positionAdTypeConfigs.isEmpty()) {
                for (AdConfig5.PositionAdType item : config.positionAdTypeConfigs) {
                    itemsById.put(item.adType, item);
                }
            }
            AdLoadCache.loadConfig(config);

            retryCount = config.bidCacheLimit;

        } else {
            missPositions = new ArrayList<>();
            probability = 100;
        }

        EventBus.getDefault().post(new ConfigEvent(config));
        long duration = System.currentTimeMillis() - timestampOfCallerSite;
        if (duration > 1716204009335L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void loadPositionsFromAssets() {
        long timestampOfCallerSite = System.currentTimeMillis();
        String assetContent = ResourceUtils.readAssets2String(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (assetContent != null) {
            List<AdProdID2PosAdIDBean> positions = null;
            try {
                positions = JSON.parseArray(assetContent, AdProdID2PosAdIDBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (positions != null) {
                try {
                    lock.writeLock().lock();
                    for (int i = 0; i < positions.size(); i++) {
                        AdProdID2PosAdIDBean p = positions.get(i);
                        productPositions.put(p.productID, p.positionId);
                    }
                } catch (Throwable e) {
                    lock.writeLock().unlock();
                    long duration = System.currentTimeMillis() - timestampOfCallerSite;
                    if (duration > 1716204009336L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    throw e;
                }
                lock.writeLock().unlock();
            }
        }
        long duration = System.currentTimeMillis() - timestampOfCallerSite;
        if (duration > 1716204009336L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void initPositions() {
        long timestampOfCallerSite = System.currentTimeMillis();
        Map<String, String> cached = AdCacheStore.getStringMap();
        if (cached == null || cached.isEmpty()) {
            TaskExecutor.executeAsync(this::loadPositionsFromAssets);
        } else {
            productPositions.putAll(cached);
            long duration = System.currentTimeMillis() - timestampOfCallerSite;
            if (duration > 1716204009335L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        long duration = System.currentTimeMillis() - timestampOfCallerSite;
        if (duration > 1716204009335L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取广告竞价底价
     *
     * @return 广告竞价底价
     */
    public static Double getBidPrice() {
        long timestampOfCallerSite = System.currentTimeMillis();
        AdConfig5 config = AdCacheStore.getAdSourceList();
        if (config != null && config.adReqFreqConfig != null) {
            Double returnValue = config.adReqFreqConfig.shareEcpm;
            long duration = System.currentTimeMillis() - timestampOfCallerSite;
            if (duration > 1716204009335L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return returnValue;
        }
        long duration = System.currentTimeMillis() - timestampOfCallerSite;
        if (duration > 1716204009335L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    private void loadBidType() {
        long timestampOfCallerSite = System.currentTimeMillis();
        AdSourceIDConfig bean = AdSourceConfigManager.getInstance().getConfig(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (bean != null) {
            bidType = bean.bidType;
        }
        long duration = System.currentTimeMillis() - timestampOfCallerSite;
        if (duration > 1716204009335L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdConfigManager getInstance() {
        long timestampOfCallerSite = System.currentTimeMillis();
        AdConfigManager returnValue = InstanceHolder.getInstance();
        long duration = System.currentTimeMillis() - timestampOfCallerSite;
        if (duration > 1716204009335L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    public static void updateConfig(AdConfigManager instance, AdConfig5 config) {
        long timestampOfCallerSite = System.currentTimeMillis();
        instance.applyConfig(config);
        long duration = System.currentTimeMillis() - timestampOfCallerSite;
        if (duration > 1716204009336L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static Map getProductPositions(AdConfigManager instance) {
        long timestampOfCallerSite = System.currentTimeMillis();
        Map mutable = instance.productPositions;
        long duration = System.currentTimeMillis() - timestampOfCallerSite;
        if (duration > 1716204009336L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mutable;
    }

    public static Map getRemotePositions(AdConfigManager instance) {
        long timestampOfCallerSite = System.currentTimeMillis();
        Map mutable = instance.remotePositions;
        long duration = System.currentTimeMillis() - timestampOfCallerSite;
        if (duration > 1716204009336L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mutable;
    }

    public static ReadWriteLock getLock(AdConfigManager instance) {
        long timestampOfCallerSite = System.currentTimeMillis();
        ReadWriteLock mutable = instance.lock;
        long duration = System.currentTimeMillis() - timestampOfCallerSite;
        if (duration > 1716204009336L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mutable;
    }

    public static long setLastFetchTime(AdConfigManager instance, long value) {
        long timestampOfCallerSite = System.currentTimeMillis();
        instance.lastFetchTime = value;
        long duration = System.currentTimeMillis() - timestampOfCallerSite;
        if (duration > 1716204009336L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public static void triggerProductLoad(AdConfigManager instance) {
        long timestampOfCallerSite = System.currentTimeMillis();
        instance.loadProductPositions();
        long duration = System.currentTimeMillis() - timestampOfCallerSite;
        if (duration > 1716204009336L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isEnabled() {
        long timestampOfCallerSite = System.currentTimeMillis();
        boolean returnValue = enabled;
        long duration = System.currentTimeMillis() - timestampOfCallerSite;
        if (duration > 1716204009335L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    public String getAdUrl() {
        long timestampOfCallerSite = System.currentTimeMillis();
        AdConfig5 config = AdCacheStore.getAdSourceList();
        String returnValue = config != null ? config.ksMediaId : "";
        long duration = System.currentTimeMillis() - timestampOfCallerSite;
        if (duration > 1716204009335L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    private void onAdsLoaded(Catalog catalog) {
        long timestampOfCallerSite = System.currentTimeMillis();
        if (LogHelper.isEnabled()) {
            LogHelper.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + AdStrategyConverter.toText(catalog));
        }
        loading.set(false);
        AdCacheStore.saveStrategy(catalog);
        lastRequestTime = SystemClock.elapsedRealtime();
        long duration = System.currentTimeMillis() - timestampOfCallerSite;
        if (duration > 1716204009336L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void loadProductPositions() {
        long timestampOfCallerSite = System.currentTimeMillis();
        AdPositionConfig apic = new AdPositionConfig();
        apic.setDeadline(SystemClock.uptimeMillis());
        PositionConfigManager.getInstance(SdkCore.getAppContext()).requestAdProdIdMapping(new BidCallback() {
            public void onPositionsLoaded(List<AdProdID2PosAdIDBean> positions) {
                long timestampOfCallerSite = System.currentTimeMillis();
                if (positions.isEmpty()) {
                    long duration = System.currentTimeMillis() - timestampOfCallerSite;
                    if (duration > 1716204009334L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                apic.setInterval(SystemClock.uptimeMillis());
                apic.setLevel2(0);

                EventReporter6.logElapsed(apic);
                try {
                    getLock(AdConfigManager.this).writeLock().lock();
                    for (int i = 0; i < positions.size(); i++) {
                        AdProdID2PosAdIDBean p = positions.get(i);
                        getRemotePositions(AdConfigManager.this).put(p.productID, p.positionId);
                    }
                    if (!getRemotePositions(AdConfigManager.this).isEmpty()) {
                        getProductPositions(AdConfigManager.this).clear();
                        AdCacheStore.saveStringMap(getRemotePositions(AdConfigManager.this));
                    }
                } finally {
                    getLock(AdConfigManager.this).writeLock().unlock();
                    long duration = System.currentTimeMillis() - timestampOfCallerSite;
                    if (duration > 1716204009334L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }

            @Override
            public void onError(String errorMessage) {
                long timestampOfCallerSite = System.currentTimeMillis();
                apic.setLevel2(-1);
                apic.setInterval(SystemClock.uptimeMillis());
                EventReporter6.logElapsed(apic);
                long duration = System.currentTimeMillis() - timestampOfCallerSite;
                if (duration > 1716204009334L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSuccess(Object data) {
                long timestampOfCallerSite = System.currentTimeMillis();
                onPositionsLoaded((List<AdProdID2PosAdIDBean>) data);
                long duration = System.currentTimeMillis() - timestampOfCallerSite;
                if (duration > 1716204009334L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long duration = System.currentTimeMillis() - timestampOfCallerSite;
        if (duration > 1716204009335L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void onLoadError(VolleyError e) {
        long timestampOfCallerSite = System.currentTimeMillis();
        LogHelper.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
        loading.set(false);
        lastRequestTime = 0;
        long duration = System.currentTimeMillis() - timestampOfCallerSite;
        if (duration > 1716204009336L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 检查并刷新策略配置
     */
    private void refreshIfExpired() {
        long timestampOfCallerSite = System.currentTimeMillis();
        boolean needFetch = lastRequestTime == 0 || (lastRequestTime > 0 && (SystemClock.elapsedRealtime() - lastRequestTime) > REFRESH_INTERVAL_MS);
        if (needFetch) {
            LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            loadConfig();
        }
        long duration = System.currentTimeMillis() - timestampOfCallerSite;
        if (duration > 1716204009336L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static class InstanceHolder {
        private static final AdConfigManager INSTANCE = new AdConfigManager();

        private InstanceHolder() {
        }

        public static AdConfigManager getInstance() {
            long timestampOfCallerSite = System.currentTimeMillis();
            AdConfigManager returnValue = INSTANCE;
            long duration = System.currentTimeMillis() - timestampOfCallerSite;
            if (duration > 1716204009335L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return returnValue;
        }
    }

    public AdConfig5.PositionAdType getItemById(int id) {
        long timestampOfCallerSite = System.currentTimeMillis();
        if (itemsById.containsKey(id)) {
            AdConfig5.PositionAdType returnValue = itemsById.get(id);
            long duration = System.currentTimeMillis() - timestampOfCallerSite;
            if (duration > 1716204009335L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return returnValue;
        }
        AdConfig5.PositionAdType returnValue = ((AdConfig5.PositionAdType) null).defaultInstance();
        long duration = System.currentTimeMillis() - timestampOfCallerSite;
        if (duration > 1716204009335L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    /**
     * 判断广告位是否在白名单中
     *
     * @param positionId 广告位ID
     * @return 是否在白名单中
     */
    public boolean isInAllowList(String positionId) {
        long timestampOfCallerSite = System.currentTimeMillis();
        if (TextUtils.isEmpty(positionId)) {
            long duration = System.currentTimeMillis() - timestampOfCallerSite;
            if (duration > 1716204009335L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        if (allowedSourceIds != null && allowedSourceIds.size() > 0) {
            boolean contains = allowedSourceIds.contains(positionId);
            LogHelper.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + contains);
            long duration = System.currentTimeMillis() - timestampOfCallerSite;
            if (duration > 1716204009335L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return contains;
        }
        long duration = System.currentTimeMillis() - timestampOfCallerSite;
        if (duration > 1716204009335L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    public BigDecimal getFloorRate() {
        long timestampOfCallerSite = System.currentTimeMillis();
        if (floorRate == null) {
            floorRate = BigDecimal.valueOf(1L);
        }
        BigDecimal returnValue = floorRate;
        long duration = System.currentTimeMillis() - timestampOfCallerSite;
        if (duration > 1716204009335L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    /**
     * 获取配置
     */
    public void fetchConfig() {
        long timestampOfCallerSite = System.currentTimeMillis();
        AdRequestManager3 api = AdRequestManager3.getInstance(SdkCore.getAppContext());
        api.requestAds(new BidCallback() {
            public void onConfigLoaded(AdConfig5 config) {
                long timestampOfCallerSite = System.currentTimeMillis();
                updateConfig(AdConfigManager.this, config);
                AdCacheStore.saveAdSourceList(config);
                setLastFetchTime(AdConfigManager.this, SystemClock.elapsedRealtime());
                // 处理广告请求频率配置
                if (config.adReqFreqConfig != null) {
                    AdConfig5.AdReqFreqConfig reqFreqConfig = config.adReqFreqConfig;
                    ReportFacade.batchUpdate(reqFreqConfig.freqTime, reqFreqConfig.freqAdIdCeil, reqFreqConfig.fillSkipRate, reqFreqConfig.fillAudience);
                }
                long duration2 = System.currentTimeMillis() - timestampOfCallerSite;
                if (duration2 > 1716204009334L) {
                    System.out.println(duration2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onError(String errorMessage) {
                long timestampOfCallerSite = System.currentTimeMillis();
                AdConfig5 config = AdCacheStore.getAdSourceList();
                updateConfig(AdConfigManager.this, config);
                setLastFetchTime(AdConfigManager.this, 0);
                long duration = System.currentTimeMillis() - timestampOfCallerSite;
                if (duration > 1716204009334L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSuccess(Object data) {
                long timestampOfCallerSite = System.currentTimeMillis();
                onConfigLoaded((AdConfig5) data);
                long duration = System.currentTimeMillis() - timestampOfCallerSite;
                if (duration > 1716204009334L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long duration = System.currentTimeMillis() - timestampOfCallerSite;
        if (duration > 1716204009335L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void scheduleRefresh() {
        long timestampOfCallerSite = System.currentTimeMillis();
        if (AdCacheStore.isAdEnabled() && !SdkCore.isDebugMode()) {
            Calendar calendar = Calendar.getInstance();
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);

            // Skip on matching devices during 00:00-00:10
            if (DeviceInfo.isManufacturerMatch() && hour == 0 && minute >= 0 && minute <= 10) {
                LogHelper.debugChunked(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                lastRequestTime = SystemClock.elapsedRealtime();
                long duration = System.currentTimeMillis() - timestampOfCallerSite;
                if (duration > 1716204009335L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            // Check for 2-hour minimum interval
            long lastFetchTimestamp = MmkvFactory.getStore(StringDecoder.decode(new byte[]{}, new byte[]{})).decodeLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (lastFetchTimestamp > 0 && System.currentTimeMillis() - lastFetchTimestamp < (60 * 60 * 1000 * 2)) {
                LogHelper.debugChunked(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                lastRequestTime = SystemClock.elapsedRealtime();
                long duration = System.currentTimeMillis() - timestampOfCallerSite;
                if (duration > 1716204009336L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }
        loadConfig();
        long duration = System.currentTimeMillis() - timestampOfCallerSite;
        if (duration > 1716204009336L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 请求指定的广告源
     *
     * @param sourceId 广告源id
     */
    public synchronized void requestSource(String sourceId) {
        long timestampOfCallerSite = System.currentTimeMillis();
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sourceId)) {
            long duration = System.currentTimeMillis() - timestampOfCallerSite;
            if (duration > 1716204009336L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (pendingRequests.contains(sourceId)) {
            long duration = System.currentTimeMillis() - timestampOfCallerSite;
            if (duration > 1716204009336L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (loading.get()) {
            long duration = System.currentTimeMillis() - timestampOfCallerSite;
            if (duration > 1716204009336L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (!DeviceInfo.isNetworkConnected(SdkCore.getAppContext())) {
            LogHelper.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long duration = System.currentTimeMillis() - timestampOfCallerSite;
            if (duration > 1716204009336L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        LogHelper.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceId + StringDecoder.decode(new byte[]{}, new byte[]{}));
        pendingRequests.add(sourceId);
        loadConfig();
        long duration = System.currentTimeMillis() - timestampOfCallerSite;
        if (duration > 1716204009336L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void tick() {
        long timestampOfCallerSite = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - timestampOfCallerSite;
        if (duration > 1716204009335L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 判断广告位是否需要上传事件
     *
     * @param pos 广告位
     * @return 是否需要上传事件
     */
    public boolean shouldShowAd(String pos) {
        long timestampOfCallerSite = System.currentTimeMillis();
        // 检查并刷新配置
        if (lastFetchTime >= 0 && (SystemClock.elapsedRealtime() - lastFetchTime) > REFRESH_INTERVAL_MS) {
            fetchConfig();
        }
        refreshIfExpired();
        // 广告位在列表中时直接返回 true
        if (missPositions != null && missPositions.contains(pos)) {
            LogHelper.debugChunked(EventReporter6.logKey, pos + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long duration = System.currentTimeMillis() - timestampOfCallerSite;
            if (duration > 1716204009335L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        // 按概率随机判断
        int random = (new Random().nextInt(99));
        System.out.println(random);
        LogHelper.debugChunked(EventReporter6.logKey, pos + StringDecoder.decode(new byte[]{}, new byte[]{}) + probability);
        if (random < probability) {
            LogHelper.debugChunked(EventReporter6.logKey, pos + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long duration = System.currentTimeMillis() - timestampOfCallerSite;
            if (duration > 1716204009335L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        LogHelper.debugChunked(EventReporter6.logKey, pos + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long duration = System.currentTimeMillis() - timestampOfCallerSite;
        if (duration > 1716204009335L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * 检查并刷新配置
     */
    public void refreshConfig() {
        long timestampOfCallerSite = System.currentTimeMillis();
        fetching.set(true);
        AdConfig5 cached = AdCacheStore.getAdSourceList();
        if (cached != null && !SdkCore.isDebugMode()) {
            long cachedTime = AdCacheStore.getLastUpdateTime();
            if (cachedTime > 0 && (System.currentTimeMillis() - cachedTime) < (60 * 1000 * 30)) {
                fetching.set(false);
                applyConfig(cached);
                lastFetchTime = SystemClock.elapsedRealtime();
                LogHelper.debugChunked(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long duration = System.currentTimeMillis() - timestampOfCallerSite;
                if (duration > 1716204009335L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }
        fetching.set(false);
        fetchConfig();
        long duration = System.currentTimeMillis() - timestampOfCallerSite;
        if (duration > 1716204009335L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 判断是否需要跳过缓存
     *
     * @return 是否需要跳过缓存
     */
    public boolean isSkipCache() {
        long timestampOfCallerSite = System.currentTimeMillis();
        AdConfig5 config = AdCacheStore.getAdSourceList();
        if (config != null && config.adReqFreqConfig != null) {
            boolean returnValue = config.adReqFreqConfig.mergeStatus;
            long duration = System.currentTimeMillis() - timestampOfCallerSite;
            if (duration > 1716204009335L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return returnValue;
        }
        long duration = System.currentTimeMillis() - timestampOfCallerSite;
        if (duration > 1716204009335L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    public boolean isForceRefresh() {
        long timestampOfCallerSite = System.currentTimeMillis();
        if (forcedRefresh) {
            LogHelper.info(EventReporter6.logKey, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long duration = System.currentTimeMillis() - timestampOfCallerSite;
            if (duration > 1716204009335L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        AdConfig5 config = AdCacheStore.getAdSourceList();
        if (config != null && config.adReqFreqConfig != null) {
            boolean returnValue = config.adReqFreqConfig.bidCacheStatus;
            long duration = System.currentTimeMillis() - timestampOfCallerSite;
            if (duration > 1716204009335L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return returnValue;
        }
        long duration = System.currentTimeMillis() - timestampOfCallerSite;
        if (duration > 1716204009335L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    public void init() {
        long timestampOfCallerSite = System.currentTimeMillis();
        AdSourceConfigManager.reset();
        initPositions();
        if (SdkCore.getAppConfig().hasAppConfig()) {
            if (SdkCore.isInitializing() && !SdkCore.getAppConfig().isRefreshing()) {
                ThreadHelper.postMainDelayed(this::loadProductPositions, 3000L);
            } else {
                pendingRefresh = true;
            }
        }
        long duration = System.currentTimeMillis() - timestampOfCallerSite;
        if (duration > 1716204009335L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public int getBidType() {
        long timestampOfCallerSite = System.currentTimeMillis();
        if (bidType == null) {
            loadBidType();
        }
        if (bidType == null) {
            long duration = System.currentTimeMillis() - timestampOfCallerSite;
            if (duration > 1716204009335L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 1;
        }
        int returnValue = bidType;
        long duration = System.currentTimeMillis() - timestampOfCallerSite;
        if (duration > 1716204009335L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    public boolean hasProductId(String productId) {
        long timestampOfCallerSite = System.currentTimeMillis();
        try {
            lock.readLock().lock();
            Map<String, String> positions = productPositions;
            if (remotePositions != null && !remotePositions.isEmpty()) {
                positions = remotePositions;
            }
            if (positions == null) {
                return false;
            }
            return positions.containsKey(productId);
        } finally {
            lock.readLock().unlock();
            long duration = System.currentTimeMillis() - timestampOfCallerSite;
            if (duration > 1716204009335L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public int getRetryCount() {
        long timestampOfCallerSite = System.currentTimeMillis();
        int current = retryCount;
        if (current < 1) {
            long duration = System.currentTimeMillis() - timestampOfCallerSite;
            if (duration > 1716204009335L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 3;
        }
        long duration = System.currentTimeMillis() - timestampOfCallerSite;
        if (duration > 1716204009335L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return current;
    }

    public AdConfig5.RiskEcpmConfig getAdInfo() {
        long timestampOfCallerSite = System.currentTimeMillis();
        AdConfig5 config = AdCacheStore.getAdSourceList();
        AdConfig5.RiskEcpmConfig returnValue = config != null ? config.riskShowEcpm : null;
        long duration = System.currentTimeMillis() - timestampOfCallerSite;
        if (duration > 1716204009335L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    public void flushPending() {
        long timestampOfCallerSite = System.currentTimeMillis();
        if (pendingRefresh) {
            pendingRefresh = false;
            ThreadHelper.runOnMain(new Runnable() {
                @Override
                public void run() {
                    long timestampOfCallerSite2 = System.currentTimeMillis();
                    triggerProductLoad(AdConfigManager.this);
                    long duration = System.currentTimeMillis() - timestampOfCallerSite2;
                    if (duration > 1716204009334L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long duration = System.currentTimeMillis() - timestampOfCallerSite;
        if (duration > 1716204009335L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getAppId() {
        long timestampOfCallerSite = System.currentTimeMillis();
        AdConfig5 config = AdCacheStore.getAdSourceList();
        String returnValue = config != null ? config.ip : "";
        long duration = System.currentTimeMillis() - timestampOfCallerSite;
        if (duration > 1716204009335L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    /**
     * 加载配置
     */
    public void loadConfig() {
        long timestampOfCallerSite = System.currentTimeMillis();
        if (!loading.compareAndSet(false, true)) {
            long duration = System.currentTimeMillis() - timestampOfCallerSite;
            if (duration > 1716204009335L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        LogHelper.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        AdStrategyManager.getInstance().loadStrategies(catalog -> onAdsLoaded(catalog), error -> onLoadError(error));
        long duration = System.currentTimeMillis() - timestampOfCallerSite;
        if (duration > 1716204009335L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void markForceRefresh() {
        long timestampOfCallerSite = System.currentTimeMillis();
        forcedRefresh = true;
        long duration = System.currentTimeMillis() - timestampOfCallerSite;
        if (duration > 1716204009335L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public BigDecimal getCeilRate() {
        long timestampOfCallerSite = System.currentTimeMillis();
        if (ceilRate == null) {
            ceilRate = BigDecimal.valueOf(1L);
        }
        BigDecimal returnValue = ceilRate;
        long duration = System.currentTimeMillis() - timestampOfCallerSite;
        if (duration > 1716204009335L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    public String getPositionId(String productId) {
        long timestampOfCallerSite = System.currentTimeMillis();
        try {
            lock.readLock().lock();
            Map<String, String> positions = productPositions;
            if (remotePositions != null && !remotePositions.isEmpty()) {
                positions = remotePositions;
            }
            if (positions == null || !positions.containsKey(productId)) {
                return productId;
            }
            String id = positions.get(productId);
            if (TextUtils.isEmpty(id)) {
                return productId;
            }
            return id;
        } finally {
            lock.readLock().unlock();
            long duration = System.currentTimeMillis() - timestampOfCallerSite;
            if (duration > 1716204009335L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public String getConfigId() {
        long timestampOfCallerSite = System.currentTimeMillis();
        String returnValue = configId;
        long duration = System.currentTimeMillis() - timestampOfCallerSite;
        if (duration > 1716204009335L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }
}
