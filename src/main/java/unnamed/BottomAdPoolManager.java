/*
 * Keeps one process-wide manager that preloads floor-price ad pools until each position type's
 * cached ad count reaches the minimum set in the current pool config. Config enters through
 * setPoolConfig or applyHighEcpmConfig, both of which rebuild the set of position types.
 * loadPoolConfig may first refresh the high-eCPM config and then calls reloadPools, which puts the
 * success and error items into one list and hands it to refreshPoolItems. refreshPoolItems and
 * loadNextPool walk that list. They skip items that are not needed and start one load at a time,
 * and each load's callback resumes the walk. When the list runs out, checkAndRefill may post a
 * delayed reload, up to retryLimit attempts in a row.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.BottomAdPoolConfig;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 底价池管理器。
 * <p>维护底价池配置，支持重试机制、加载计数跟踪以及按广告位的底价预加载。</p>
 */
public class BottomAdPoolManager {

    /**
     * Delay between the end of an under-filled pass and the next scheduled reload: 30,000 ms,
     * which is logged as 30 seconds.
     */
    private static final int reloadDelayMillis = 30_000;
    /**
     * Starting value of retryLimit, and also the margin added to each type's minimum when
     * applyHighEcpmConfig raises that limit.
     */
    private static final int defaultRetryLimit = 2;
    public static final int defaultMinCount = 2;
    private static final String logTag = IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{});

    /**
     * Created eagerly; the constructor is private, so getInstance is the only way callers reach
     * the manager.
     */
    private static final BottomAdPoolManager instance = new BottomAdPoolManager();

    /**
     * Replaced as a whole by setPoolConfig and applyHighEcpmConfig. It stays null until one of
     * them receives a non-null argument, and reloadPools does nothing while it is null.
     */
    private BottomAdPoolConfig poolConfig;

    /**
     * Set by scheduleReload and cleared by runScheduledLoad. While it is true, reloadPools returns
     * early, so at most one delayed reload waits at a time.
     */
    private boolean scheduled;
    /**
     * Counts consecutive retry attempts. scheduleRetry increments it, and it is reset to 0 when
     * the limit is hit or when no type needs a refill.
     */
    private final AtomicInteger retryCount = new AtomicInteger(0);
    /**
     * Guards loadCounts: the increment and decrement take the write lock, and isLoadLimitReached
     * takes the read lock.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    /**
     * Distinct position types of the success items in the current config. checkAndRefill and
     * applyHighEcpmConfig iterate over this set, so types that appear only among error items are
     * never rechecked.
     */
    private final Set<Integer> positionTypes = new HashSet<>();
    /**
     * Only ever raised, by applyHighEcpmConfig; setPoolConfig leaves it as it is.
     */
    private int retryLimit = defaultRetryLimit;

    /**
     * Keyed by the position type as a decimal string. Each value counts loads started for that
     * type whose listener has not yet called back, and it never drops below 0.
     */
    private final Map<String, Integer> loadCounts = new HashMap<>();

    /**
     * True while a pass is walking a non-empty item list and false once the list is exhausted.
     * reloadPools refuses to start a second pass while it is true.
     */
    private final AtomicBoolean poolReady = new AtomicBoolean(false);

    private BottomAdPoolManager() {
        this.scheduled = false;
    }

    public static BottomAdPoolManager getInstance() {
        long startTime = System.currentTimeMillis();
        // Returns the eager singleton; the timing around the read only affects console output.
        BottomAdPoolManager manager = instance;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009311L) {
            System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return manager;
    }

    /**
     * 拉取底价池配置。
     * <p>如果启用了高 eCPM，先触发高 eCPM 配置刷新，成功或失败后都会调用 {@link #reloadPools()}。</p>
     */
    public void loadPoolConfig() {
        long startTime = System.currentTimeMillis();
        // When the cache judges the stored high-eCPM config expired, fresh config is fetched
        // first. reloadPools then runs from the callback, after this method may already have
        // returned.
        if (isHighEcpmEnabled()) {
            LogHelper.warn(logTag, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            HighEcpmPositionCache.obtainInstance()
                    .fetchConfigAsync(new BidCallback() {

                        @Override
                        public void onSuccess(Object data) {
                            long callbackStart = System.currentTimeMillis();
                            // Unchecked cast of the callback payload to a list of high-eCPM items.
                            List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> dataList = (List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>) data;
                            onConfigLoaded(dataList);
                            long elapsed = System.currentTimeMillis() - callbackStart;
                            if (elapsed > 1716204009310L) {
                                System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                            }
                        }

                        public void onConfigLoaded(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> list) {
                            long callbackStart = System.currentTimeMillis();
                            // Triggers reloadPools with whatever poolConfig currently holds; the
                            // list argument is not read here.
                            reloadPools();
                            long elapsed = System.currentTimeMillis() - callbackStart;
                            if (elapsed > 1716204009310L) {
                                System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onError(String errorMsg) {
                            long callbackStart = System.currentTimeMillis();
                            // A failed fetch still runs reloadPools, so preloading continues with
                            // the config already in place.
                            reloadPools();
                            long elapsed = System.currentTimeMillis() - callbackStart;
                            if (elapsed > 1716204009310L) {
                                System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                            }
                        }
                    });
        } else {
            // No refresh is needed, so the pool pass starts at once on the calling thread.
            reloadPools();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009311L) {
            System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads the stored high-eCPM config from AdCacheStore and returns the cache's isConfigExpired
     * verdict on it. A true result makes loadPoolConfig fetch before reloading.
     */
    private boolean isHighEcpmEnabled() {
        long startTime = System.currentTimeMillis();
        HighEcpmPositionConfigBean cachedHighEcpmConfig = AdCacheStore.getHighEcpmConfig();
        boolean enabled = HighEcpmPositionCache.obtainInstance()
                .isConfigExpired(cachedHighEcpmConfig);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009311L) {
            System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return enabled;
    }

    /**
     * 将高 eCPM 配置应用到底价池。
     */
    public void applyHighEcpmConfig(HighEcpmPositionConfigBean highConfig) {
        long startTime = System.currentTimeMillis();
        // A null argument leaves poolConfig, positionTypes and retryLimit unchanged.
        if (highConfig == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009311L) {
                System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Builds a new pool config from the high config's success and error lists, discarding any
        // earlier config.
        BottomAdPoolConfig baseConfig = new BottomAdPoolConfig(
                highConfig.bottomAdPoolConfigs,
                highConfig.errorBottomAdPoolConfigs
        );
        this.poolConfig = baseConfig;
        LogHelper.debugChunked(logTag, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));

        // Must run before the loop: the loop iterates positionTypes, and getMinCacheCount reads
        // the poolConfig just assigned.
        collectPositionTypes(poolConfig);

        // Raises retryLimit to cover the largest minimum plus 2. For example, types with minimums
        // 3 and 1 give max(2, 5, 3) = 5, and a later config with smaller minimums does not lower
        // it.
        for (int type : positionTypes) {
            int minCount = getMinCacheCount(type);
            retryLimit = Math.max(retryLimit, minCount + defaultRetryLimit);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009311L) {
            System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 检查给定广告位配置是否允许请求广告。
     *
     * @param positionId         广告位 ID
     * @param positionConfigBean 位置配置 Bean
     * @return 检查通过返回 true
     */
    public boolean isAdAllowed(String positionId, PositionConfigBean positionConfigBean) {
        long startTime = System.currentTimeMillis();
        AdConfig5 adConfig5 = AdCacheStore.getAdSourceList();
        // A missing position config or missing ad source list allows the request, as does an empty
        // base pool list below.
        if (positionConfigBean == null || adConfig5 == null) {
            LogHelper.warn(logTag, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009311L) {
                System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        List<AdConfig5.BasePoolConfig> basePoolConfigs = adConfig5.basePoolConfigList;
        if (basePoolConfigs == null || basePoolConfigs.size() == 0) {
            LogHelper.warn(logTag, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009311L) {
                System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return true;
        }

        // Debug-only dump of every base pool's ad type and position ids; it does not affect the
        // result.
        if (SdkCore.isDebugMode()) {
            StringBuilder builder = new StringBuilder();
            builder.append(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            for (AdConfig5.BasePoolConfig basePoolConfig : adConfig5.basePoolConfigList) {
                builder.append(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{})).append(basePoolConfig.adType).append(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                List<String> configIds = basePoolConfig.positionIds;
                if (configIds != null) {
                    for (String id : configIds) {
                        builder.append(id).append(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                    }
                }
                builder.append(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            LogHelper.debugChunked(logTag, builder.toString());
        }

        // Only the first base pool whose adType equals this position's type decides; later entries
        // with the same type are never consulted.
        int adType = positionConfigBean.getAdPositionType();
        for (AdConfig5.BasePoolConfig basePoolConfig : basePoolConfigs) {
            if (adType == basePoolConfig.adType) {
                List<String> positionIds = basePoolConfig.positionIds;
                // A matching entry with no ids blocks nothing.
                if (positionIds == null || positionIds.isEmpty()) {
                    LogHelper.debugChunked(logTag, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + adType + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1716204009311L) {
                        System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                    }
                    return true;
                }
                // The ids act as an exclusion list. With ids ["a","b"], position "b" gives false
                // and position "c" gives true.
                boolean allow = !basePoolConfig.positionIds.contains(positionId);
                LogHelper.debugChunked(logTag, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + positionId + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + adType + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + allow);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716204009311L) {
                    System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                }
                return allow;
            }
        }

        // No entry exists for this ad type, so the request is allowed.
        LogHelper.debugChunked(logTag, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + adType + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009311L) {
            System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * 重新加载底价池配置。
     * <p>仅在以下条件下执行：</p>
     * <ul>
     *     <li>{@code poolConfig} 非空</li>
     *     <li>池当前不可用</li>
     *     <li>尚未安排延迟重载</li>
     * </ul>
     * 然后从 {@code poolConfig} 提取配置项。
     */
    public void reloadPools() {
        long startTime = System.currentTimeMillis();
        // Without a config there is nothing to preload, and no retry is scheduled.
        if (poolConfig == null) {
            LogHelper.warn(logTag, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009311L) {
                System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // A pass is already walking its list; its own callbacks will finish it.
        if (isPoolReady()) {
            LogHelper.warn(logTag, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009311L) {
                System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // A delayed reload is pending and will call loadPoolConfig itself.
        if (isScheduled()) {
            LogHelper.warn(logTag, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009311L) {
                System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Builds a new mutable list on each call, so loadNextPool can remove items without
        // touching the config's own lists.
        List<BottomAdPoolConfig.BottomAdPoolConfigItem> itemList = collectConfigItems(poolConfig);
        // An empty list only logs: checkAndRefill is not called, so no retry follows and poolReady
        // keeps its value.
        if (!itemList.isEmpty()) {
            refreshPoolItems(itemList);
        } else {
            LogHelper.warn(logTag, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009311L) {
            System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 设置底价池配置。
     *
     * @param poolConfig 底价池配置
     */
    public void setPoolConfig(BottomAdPoolConfig poolConfig) {
        long startTime = System.currentTimeMillis();
        // Null is ignored, and the previous config stays in effect.
        if (poolConfig == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009311L) {
                System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Assigning does not start a pass; a later reloadPools or loadPoolConfig call does that.
        this.poolConfig = poolConfig;
        LogHelper.debugChunked(logTag, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        // Unlike applyHighEcpmConfig, this does not adjust retryLimit.
        collectPositionTypes(poolConfig);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009311L) {
            System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 从底价池配置中收集并记录广告位类型。
     */
    private void collectPositionTypes(BottomAdPoolConfig poolConfig) {
        long startTime = System.currentTimeMillis();
        List<BottomAdPoolConfig.SuccessPositionConfigItem> configItems = poolConfig.poolConfigs;
        // Cleared first so types from the previous config do not linger. Only success items are
        // added, and a null list leaves the set empty.
        positionTypes.clear();

        if (configItems != null) {
            for (PositionConfigBean item : configItems) {
                int positionType = item.getAdPositionType();
                positionTypes.add(positionType);
                LogHelper.debugChunked(logTag, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + positionType);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009311L) {
            System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 检查是否已安排重新加载预加载。
     *
     * @return 如果已安排，返回 {@code true}；否则返回 {@code false}。
     */
    private boolean isScheduled() {
        long startTime = System.currentTimeMillis();
        boolean isScheduled = scheduled;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009311L) {
            System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return isScheduled;
    }

    /**
     * 检查给定位置类型是否需要预加载。
     * <p>通过计算缓存广告数量 {@code currentCount} 并将其与最小缓存计数 {@code minCount} 进行比较来实现。
     * 如果 {@code currentCount} 小于 {@code minCount}，则返回 {@code true}。</p>
     *
     * @param positionType 要检查的广告位类型。
     * @return 如果需要预加载，返回 {@code true}；否则返回 {@code false}。
     */
    private boolean needsRefill(int positionType) {
        long startTime = System.currentTimeMillis();
        int currentCount = getCachedAdCount(positionType);
        int minCount = getMinCacheCount(positionType);
        // For example, 1 cached against a minimum of 2 gives true, while 2 cached against 2 gives
        // false.
        boolean needsRefill = currentCount < minCount;
        LogHelper.debugChunked(logTag, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + positionType + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + currentCount + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + minCount + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + needsRefill);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009311L) {
            System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return needsRefill;
    }

    /**
     * 延迟安排一次底价池重载。
     * <p>将 {@code scheduled} 设为 {@code true}，并通过 {@link ThreadHelper#postMainDelayed(Runnable, long)}
     * 在延迟后执行 {@link #runScheduledLoad()}。</p>
     *
     * @param delayMillis 延迟时间
     */
    private void scheduleReload(long delayMillis) {
        long startTime = System.currentTimeMillis();
        // Set before posting, so a reloadPools call made during the delay is turned away.
        scheduled = true;
        // runScheduledLoad runs on the main thread after delayMillis.
        ThreadHelper.postMainDelayed(this::runScheduledLoad, delayMillis);
        // The delay is logged in whole seconds, so 30000 becomes 30.
        LogHelper.debugChunked(logTag, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + (delayMillis / 1000) + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009311L) {
            System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 执行之前安排的预加载。
     * <p>通过重置 {@code scheduled} 标志并调用 {@link #loadPoolConfig()} 来实现。</p>
     */
    private void runScheduledLoad() {
        long startTime = System.currentTimeMillis();
        // Cleared before loadPoolConfig runs; otherwise reloadPools would still see the flag and
        // return without loading.
        scheduled = false;
        LogHelper.debugChunked(logTag, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        loadPoolConfig();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009311L) {
            System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取指定位置类型的最小缓存计数。
     * <p>先在池配置数据中查找；若该广告位只出现在错误池配置数据中或未配置，则返回 0。</p>
     *
     * @param positionType 要获取最小缓存计数的位置类型。
     * @return 指定位置类型的最小缓存计数。
     */
    private int getMinCacheCount(int positionType) {
        long startTime = System.currentTimeMillis();
        // Success items are searched first, and the first match wins, so a type listed among both
        // success and error items uses the success item's minCacheAdCount.
        if (poolConfig != null) {
            List<BottomAdPoolConfig.SuccessPositionConfigItem> dataList = poolConfig.poolConfigs;
            if (dataList != null) {
                for (BottomAdPoolConfig.SuccessPositionConfigItem item : dataList) {
                    int type = item.getAdPositionType();
                    if (positionType == type) {
                        int minCount = item.minCacheAdCount;
                        LogHelper.debugChunked(logTag, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + positionType + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + minCount);
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1716204009311L) {
                            System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                        }
                        return minCount;
                    }
                }
            }
        }
        // A type found only among error items logs that item's pool id and error message, and its
        // minimum is 0.
        if (poolConfig != null) {
            List<BottomAdPoolConfig.ErrorPositionConfigItem> dataList = poolConfig.errorPoolConfigs;
            if (dataList != null) {
                for (BottomAdPoolConfig.ErrorPositionConfigItem item : dataList) {
                    int type = item.getAdPositionType();
                    if (positionType == type) {
                        LogHelper.warn(logTag, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + item.getAdPoolId() + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + item.errorMsg + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1716204009311L) {
                            System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                        }
                        return 0;
                    }
                }
            }
        }

        // A type that is not configured at all also gets a minimum of 0.
        LogHelper.debugChunked(logTag, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + positionType + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009311L) {
            System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    /**
     * 减少指定广告位的加载计数。
     * <p>该方法使用写锁来确保对 {@code loadCounts} 的修改是原子操作。
     * 它减少指定广告位的加载计数，但确保计数永远不会低于零。</p>
     *
     * @param key 用于在 {@code loadCounts} 中查找加载计数的键。
     */
    private void decrementLoadCount(String key) {
        long startTime = System.currentTimeMillis();
        lock.writeLock().lock();
        try {
            // The key is present here because loadNextPool increments it before starting the load
            // whose callback leads to this call.
            int current = loadCounts.get(key);
            // Floored at zero: a count of 0 stays 0, and a count of 2 becomes 1.
            int newCount = Math.max(0, current - 1);
            loadCounts.put(key, newCount);
        } finally {
            lock.writeLock().unlock();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009311L) {
                System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 增加指定位置类型的负载计数。
     * <p>如果 {@code loadCounts} 映射中不存在该键，则将计数器初始化为 1。</p>
     *
     * @param key 要增加计数的键。
     */
    private void incrementLoadCount(String key) {
        long startTime = System.currentTimeMillis();
        lock.writeLock().lock();
        try {
            Integer value = loadCounts.get(key);
            // An absent key starts at 1; otherwise the count grows by one, so 2 becomes 3.
            int newCount = (value != null) ? value + 1 : 1;
            loadCounts.put(key, newCount);
        } finally {
            lock.writeLock().unlock();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009311L) {
                System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 处理剩余的底价池配置项。
     * <p>列表非空时标记池可用并加载第一项；列表为空时标记池不可用并重新检查是否需要重试预加载。</p>
     *
     * @param configItems 剩余的底价池配置项。
     */
    private void refreshPoolItems(List<BottomAdPoolConfig.BottomAdPoolConfigItem> configItems) {
        long startTime = System.currentTimeMillis();
        if (configItems == null || configItems.isEmpty()) {
            // An exhausted list ends the pass. Clearing the flag lets a later reloadPools start a
            // new one before checkAndRefill decides whether to retry.
            poolReady.set(false);
            LogHelper.debugChunked(logTag, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            checkAndRefill();
        } else {
            // Set before the load starts, so a reloadPools call arriving during the pass returns
            // early.
            poolReady.set(true);
            loadNextPool(configItems);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009311L) {
            System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Takes the head item and either drops it and recurses at once, or starts one load for it and
     * leaves the rest of the walk to that load's listener.
     */
    private void loadNextPool(List<BottomAdPoolConfig.BottomAdPoolConfigItem> configItems) {
        long startTime = System.currentTimeMillis();
        BottomAdPoolConfig.BottomAdPoolConfigItem item = configItems.get(0);
        int positionType = item.getAdPositionType();
        String adPoolId = item.getAdPoolId();
        LogHelper.debugChunked(logTag, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + adPoolId + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + positionType);

        // All pools sharing a position type share one load counter; for example, type 3 uses key
        // "3".
        String key = String.valueOf(positionType);
        boolean needsRefill = needsRefill(positionType);

        // Skips the item when its type already has enough cached ads, or when loads still pending
        // for the type already reach its minimum. Any type whose minimum resolves to 0 fails the
        // limit check (0 >= 0), so it is always skipped.
        if (!needsRefill || isLoadLimitReached(key, positionType)) {
            String reason = !needsRefill ? IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) : IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{});
            LogHelper.info(logTag, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + reason + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + adPoolId + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + positionType);
            // The skip path recurses synchronously, adding one refreshPoolItems and loadNextPool
            // frame for each item skipped in a row.
            configItems.remove(item);
            refreshPoolItems(configItems);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009311L) {
                System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Counted before the load starts, so later items of the same type see this pending load in
        // isLoadLimitReached.
        incrementLoadCount(key);
        NoOpAdListener listener = new NoOpAdListener() {
            @Override
            public void onAdFailed(String errorMsg) {
                long callbackStart = System.currentTimeMillis();
                super.onAdFailed(errorMsg);
                // Both callbacks release the type's counter before continuing, so the count
                // reflects only loads that have not reported back.
                releaseLoadCount(BottomAdPoolManager.this, key);
                LogHelper.info(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + adPoolId + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + positionType);
                // Continues the walk with the same shared list, so the next pool is attempted only
                // after this one reports either success or failure.
                applyPoolItems(BottomAdPoolManager.this, configItems);
                long elapsed = System.currentTimeMillis() - callbackStart;
                if (elapsed > 1716204009310L) {
                    System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdLoaded() {
                long callbackStart = System.currentTimeMillis();
                super.onAdLoaded();
                releaseLoadCount(BottomAdPoolManager.this, key);
                LogHelper.info(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + adPoolId + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + positionType);
                applyPoolItems(BottomAdPoolManager.this, configItems);
                long elapsed = System.currentTimeMillis() - callbackStart;
                if (elapsed > 1716204009310L) {
                    System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                }
            }
        };
        NamedValue item2 = new NamedValue(adPoolId);
        // Hands the pool id, the listener and this item to AdLoadController3; only the listener's
        // callbacks move the pass forward.
        new AdLoadController3(SdkCore.getAppContext(), item2, new AdCallback(), listener).setAdListener(new BottomAdPoolHolder(item));
        // Removes the head item, so the walk resumed by the callback starts with the following
        // item.
        configItems.remove(item);
        LogHelper.info(logTag, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + adPoolId + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + positionType);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009311L) {
            System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取指定位置类型的缓存广告数量。
     * <p>通过查询 {@link AdLoaderCache3#getEventReporter()} 实例并获取其指定广告位的缓存广告数量来实现。</p>
     *
     * @param positionType 要获取缓存广告数量的位置类型。
     * @return 指定位置类型的缓存广告数量。
     */
    private int getCachedAdCount(int positionType) {
        long startTime = System.currentTimeMillis();
        // Queries with the type as a decimal string, the same form used for loadCounts keys.
        int count = AdLoaderCache3.getEventReporter().getLoaderPriority(String.valueOf(positionType), false);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009311L) {
            System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return count;
    }

    /**
     * 检查是否已达到指定广告位的加载限制。
     *
     * @param key          用于跟踪加载限制的键。
     * @param positionType 要检查的广告位类型。
     * @return 如果已达到加载限制，则返回 {@code true}；否则返回 {@code false}
     */
    private boolean isLoadLimitReached(String key, int positionType) {
        long startTime = System.currentTimeMillis();
        lock.readLock().lock();
        try {
            Integer value = loadCounts.get(key);
            int currentCount = (value != null) ? value : 0;
            // The in-flight limit equals the type's minimum cache count, and a missing key counts
            // as 0. With a minimum of 3, two pending loads give false and three give true.
            int maxCount = getMinCacheCount(positionType);
            return currentCount >= maxCount;
        } finally {
            lock.readLock().unlock();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009311L) {
                System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 重新检查各广告位是否仍需预加载。
     * <p>只要有广告位需要预加载就安排一次重试，否则重置重试计数。</p>
     */
    private void checkAndRefill() {
        long startTime = System.currentTimeMillis();
        LogHelper.debugChunked(logTag, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        boolean isNeedRefill = false;
        // Does not stop at the first hit, so needsRefill runs, and logs, for every tracked type.
        for (int type : positionTypes) {
            if (needsRefill(type)) {
                isNeedRefill = true;
            }
        }
        if (isNeedRefill) {
            // At least one tracked type is still below its minimum, so another attempt may be
            // scheduled.
            scheduleRetry();
        } else {
            LogHelper.info(logTag, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            // Every type is filled, so the counter is reset and the next shortfall starts counting
            // from 1 again.
            retryCount.set(0);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009311L) {
            System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 安排重试机制执行一次再预载。
     */
    private void scheduleRetry() {
        long startTime = System.currentTimeMillis();
        // Incremented before the check. With retryLimit 2, the first call gets 1 and schedules a
        // reload, while the second gets 2 and stops, so at most retryLimit − 1 delayed reloads run
        // in a row.
        int retries = retryCount.incrementAndGet();
        if (retries >= retryLimit) {
            LogHelper.warn(logTag, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + retryLimit + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            // Reset after giving up, so a later pass that falls short can retry again.
            retryCount.set(0);
        } else {
            scheduleReload(reloadDelayMillis);
            LogHelper.debugChunked(logTag, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + retries + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + retryLimit);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009311L) {
            System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 继续处理剩余的底价池配置项。
     *
     * @param poolManager 底价池管理器实例
     * @param poolConfig  剩余的底价池配置项
     */
    public static void applyPoolItems(BottomAdPoolManager poolManager, List<BottomAdPoolConfig.BottomAdPoolConfigItem> poolConfig) {
        long startTime = System.currentTimeMillis();
        // Static entry point that lets the listener in loadNextPool continue the walk on the given
        // manager.
        poolManager.refreshPoolItems(poolConfig);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009311L) {
            System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 减少指定广告位的加载计数。
     *
     * @param poolManager 底价池管理器实例
     * @param key         加载键
     */
    public static void releaseLoadCount(BottomAdPoolManager poolManager, String key) {
        long startTime = System.currentTimeMillis();
        // Static entry point that lets the listener in loadNextPool release the given type's load
        // count.
        poolManager.decrementLoadCount(key);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009311L) {
            System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 提取配置项。
     */
    private List<BottomAdPoolConfig.BottomAdPoolConfigItem> collectConfigItems(BottomAdPoolConfig poolConfig) {
        long startTime = System.currentTimeMillis();
        // A LinkedList, so removing the head item in loadNextPool takes constant time.
        List<BottomAdPoolConfig.BottomAdPoolConfigItem> result = new LinkedList<>();

        List<BottomAdPoolConfig.SuccessPositionConfigItem> successItems = poolConfig.poolConfigs;
        if (successItems != null && !successItems.isEmpty()) {
            // Success items come first and error items after them, so pools are tried in that
            // order, each group in config order.
            result.addAll(successItems);
        }

        List<BottomAdPoolConfig.ErrorPositionConfigItem> errorItems = poolConfig.errorPoolConfigs;
        if (errorItems != null && !errorItems.isEmpty()) {
            result.addAll(errorItems);
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009311L) {
            System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 检查底价池当前是否可用。
     */
    private boolean isPoolReady() {
        long startTime = System.currentTimeMillis();
        boolean ready = poolReady.get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009311L) {
            System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return ready;
    }
}
