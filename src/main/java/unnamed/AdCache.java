/*
 * Chooses, for each ad position type, one cached ad loader from two pools and reports it to
 * callers. The first-pool and second-pool loaders each take one filtered entry per sorted set,
 * keyed by position type. CompositeLoader merges the two maps, keeping the higher eCPM and
 * breaking ties by load time or readiness. AdCache chains three filters: the expiry check runs
 * first, then the price floor, then the disabled check. fetchAd posts one lookup result to the
 * main thread, and refresh drops entries marked ready before handing the map to the listener.
 */
package unnamed;

import android.os.SystemClock;

import androidx.annotation.WorkerThread;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;

/**
 * 广告缓存类，负责管理和更新广告缓存。
 * 使用多个缓存加载器和过滤器来确保广告缓存的有效性和准确性。
 */
public class AdCache {

    /**
     * Fallback cache lifetime that ExpiryFilter uses when no request-frequency config is
     * available.
     */
    final static public int DEFAULT_EXPIRE_MINUTES = 10;
    /**
     * Converts the configured minute count to milliseconds; 10 minutes becomes 600,000 ms.
     */
    final static public int MILLIS_PER_MINUTE = 60 * 1000;
    /**
     * Used only to turn an elapsed millisecond age into whole seconds for logging.
     */
    final static public int MILLIS_PER_SECOND = 1000;

    /**
     * Log tag shared by logEntries and fetchAd; the other log calls pass their own tags.
     */
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 过滤器接口
     */
    public interface AdFilter {

        /**
         * 判断广告加载器是否被接受
         *
         * @param loader 广告加载器 {@link PrioritizedAdLoader}
         * @return boolean 是否接受该广告加载器, {@code true} 表示接受, {@code false} 表示不接受
         */
        boolean accept(PrioritizedAdLoader loader);
    }

    /**
     * 缓存加载器，用于加载和缓存广告。
     */
    public interface CacheLoader {
        /**
         * 加载广告
         *
         * @param filter  广告过滤器
         * @param refresh 是否需要刷新缓存
         * @return 加载到的广告映射，key 为广告位置类型，value 为广告加载器信息
         */
        HashMap<Integer, PrioritizedAdLoader> load(AdFilter filter, boolean refresh);
    }

    /**
     * 复合加载器，管理多个子加载器并将它们的结果合并。
     * 通过合并多个加载器的结果，确保最终缓存的广告是最优和最新的。
     */
    public static final class CompositeLoader implements CacheLoader {

        /**
         * Child loaders in the order given; merge ties depend on this order, so the first loader's
         * entry stays when nothing beats it.
         */
        private final List<CacheLoader> loaders;

        /**
         * 构造函数，初始化复合加载器。
         *
         * @param loaders 将多个缓存加载器合并成一个。
         *                该构造函数接受多个 {@link CacheLoader} 实例作为参数，
         *                并将它们存储在一个列表中，供后续使用。
         */
        private CompositeLoader(CacheLoader... loaders) {
            // Arrays.asList keeps the argument order and gives a fixed-size list, so loaders
            // cannot be added after construction.
            this.loaders = Arrays.asList(loaders);
        }

        /**
         * 合并缓存条目到主映射中。
         *
         * @param map 主映射，包含所有缓存条目，键为广告位置类型，值为广告加载器
         * @param key 缓存条目的键
         * @param value 缓存条目的值，包含广告加载器信息
         * @param refresh 是否刷新
         */
        private void mergeEntry(HashMap<Integer, PrioritizedAdLoader> map,
                                Integer key, PrioritizedAdLoader value, boolean refresh) {
            // Wall-clock start time for a timing check; the elapsed value is printed only when it
            // exceeds the fixed threshold below and never affects the result. The same pattern
            // repeats in every method here.
            long methodStartTime = System.currentTimeMillis();
            // The first entry for a position type is always taken as is; comparison happens only
            // on a second entry for the same key.
            if (!map.containsKey(key)) {
                map.put(key, value);
            } else {
                PrioritizedAdLoader current = map.get(key);
                // A missing current entry or loader counts as eCPM 0, so any positive-priced
                // newcomer replaces it.
                double compareValue = current != null && current.loader != null ?
                        current.loader.getEcpm() : 0;
                // Double.compare gives a total order; e.g. a newcomer at 7.0 against a current 5.0
                // yields a positive value and replaces it.
                int judge = Double.compare(value.loader.getEcpm(), compareValue);
                if (judge > 0) {
                    map.put(key, value);
                } else if (judge == 0) {
                    if (refresh) {
                        // On refresh the current entry is kept but marked ready if either copy is
                        // ready. For example, first pool 5.0 not ready and second pool 5.0 ready
                        // leaves the first-pool entry ready, so removeExpired later drops it.
                        if (current.isReady() || value.isReady()) {
                            current.setReady(true);
                        }
                    } else {
                        // Outside refresh, the more recently loaded copy wins; with equal load
                        // times the earlier loader's entry stays.
                        if (current.getLoadedAt() < value.getLoadedAt()) {
                            map.put(key, value);
                        }
                    }
                }
            }
            long methodTime = System.currentTimeMillis() - methodStartTime;
            if (methodTime > 1716204009105L) {
                System.out.println(methodTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * 移除已就绪状态的缓存条目。
         *
         * @param map 包含缓存条目的映射，键为广告位置类型，值为广告加载器
         */
        private void removeExpired(HashMap<Integer, PrioritizedAdLoader> map) {
            long methodStartTime = System.currentTimeMillis();
            // A null or empty map is left untouched and nothing is logged.
            if (map != null && map.size() > 0) {
                List<Integer> removed = new ArrayList<>();
                for (Map.Entry<Integer, PrioritizedAdLoader> entry : map.entrySet()) {
                    PrioritizedAdLoader adLoader = entry.getValue();
                    // Entries flagged ready are the ones removed, whatever their eCPM.
                    if (adLoader.isReady()) {
                        removed.add(entry.getKey());
                    }
                }
                if (removed.size() > 0) {
                    // 先收集键再删除，避免遍历时修改映射
                    for (Integer key : removed) {
                        // remove returns the dropped entry, which is still available for the log
                        // line even though it is no longer in the map.
                        PrioritizedAdLoader cand = map.remove(key);
                        if (cand != null) {
                            AdLoader adLoader = cand.loader;
                            // Status text is chosen in priority order: destroyed first, then
                            // invalid, then a default label.
                            String destroyStatus = adLoader.isDestroyed() ?
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) :
                                    adLoader.isInvalid() ?
                                            StringDecoder.decode(new byte[]{}, new byte[]{}) :
                                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            LogHelper.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) + destroyStatus +
                                            StringDecoder.decode(new byte[]{}, new byte[]{}) + key +
                                            StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getAdId() +
                                            StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSource() +
                                            StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getEcpm() +
                                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }
            }
            long methodTime = System.currentTimeMillis() - methodStartTime;
            if (methodTime > 1716204009105L) {
                System.out.println(methodTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * 加载广告缓存。
         *
         * @param filter  广告过滤器
         * @param refresh 是否需要刷新缓存，{@code true}表示刷新缓存
         * @return 包含加载的广告的映射
         */
        @Override
        public HashMap<Integer, PrioritizedAdLoader> load(AdFilter filter, boolean refresh) {
            // Result map built fresh on each call, so callers may keep it without it being changed
            // by later loads.
            long methodStartTime = System.currentTimeMillis();
            HashMap<Integer, PrioritizedAdLoader> map = new HashMap<>();
            // Each child is asked with the same filter and refresh flag, and its map is folded
            // into the result one entry at a time.
            for (CacheLoader loader : this.loaders) {
                HashMap<Integer, PrioritizedAdLoader> submap = loader.load(filter, refresh);
                // A child that returns null contributes nothing instead of failing the whole load.
                if (submap != null) {
                    for (Map.Entry<Integer, PrioritizedAdLoader> entry : submap.entrySet()) {
                        mergeEntry(map, entry.getKey(), entry.getValue(), refresh);
                    }
                }
            }
            // Ready entries are dropped only after every child has been merged, so readiness set
            // during merging is taken into account.
            if (refresh) {
                removeExpired(map);
            }
            // Logs the final merged map on every load, including an empty one.
            AdCache.dumpCache(map);
            long methodTime = System.currentTimeMillis() - methodStartTime;
            if (methodTime > 1716204009105L) {
                System.out.println(methodTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return map;
        }
    }

    /**
     * 二级缓存加载器，负责从二级缓存中加载广告。
     */
    public static final class SecondPoolLoader implements CacheLoader {

        /**
         * Private constructor, so instances are created only inside AdCache.
         */
        private SecondPoolLoader() {
        }

        /**
         * Returns at most one loader per position type, taken from the second-level store.
         */
        @Override
        public HashMap<Integer, PrioritizedAdLoader> load(AdFilter filter, boolean refresh) {
            long methodStartTime = System.currentTimeMillis();
            // Each element is a sorted set of loaders; iteration follows each set's own sort
            // order.
            Collection<? extends SortedSet<PrioritizedAdLoader>> map = AdLoaderCache3.getLoaderStore().getLoaderSets();
            // An empty store is only logged; the loop below then simply yields an empty map.
            if (map.size() == 0) {
                LogHelper.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            HashMap<Integer, PrioritizedAdLoader> sublevel = new HashMap<>();
            // Within one set, only the first entry the filter accepts is considered, because both
            // branches below end with break.
            for (SortedSet<PrioritizedAdLoader> entities : map) {
                for (PrioritizedAdLoader entity : entities) {
                    // Runs the whole filter chain, so each entry examined here triggers expiry,
                    // price-floor and status checks and their logging.
                    if (filter.accept(entity)) {
                        AdLoader adLoader = entity.loader;
                        int adId = adLoader.getPositionType();
                        // On refresh a ready entry overwrites whatever an earlier set stored for
                        // the same position type.
                        if (refresh && entity.isReady()) {
                            LogHelper.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getPositionType() +
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSource() +
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getEcpm() +
                                    StringDecoder.decode(new byte[]{}, new byte[]{}));

                            // 如果是刷新，并且是已准备好了，则不应该将其它的加载器写进缓存
                            sublevel.put(adId, entity);
                            // Stops scanning this set once a ready entry is stored, so no other
                            // entry from it is written.
                            break;
                        }

                        // Otherwise the first set that yields an entry for a position type keeps
                        // it; later sets cannot replace it.
                        if(sublevel.get(adId) == null){
                            LogHelper.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getPositionType() +
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSource() +
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getEcpm());
                            sublevel.put(adId, entity);
                        }
                        // Even an accepted entry that was not stored ends this set's scan.
                        break;
                    }
                }
            }

            // 输出日志，说明缓存的详细内容
            if(sublevel.size() >0){
                // Logging pass only; it does not change the map.
                for(Integer keySrc : sublevel.keySet()){
                    AdLoader adValue = null;
                    PrioritizedAdLoader item = sublevel.get(keySrc);
                    if(item != null){
                        adValue = item.loader;
                    }
                    if(adValue != null){
                        LogHelper.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + keySrc
                                        + StringDecoder.decode(new byte[]{}, new byte[]{})+adValue.getSource()
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + adValue.getEcpm());
                    }
                }
            }else{
                LogHelper.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

            }

            // 计算方法耗时
            long methodTime = System.currentTimeMillis() - methodStartTime;
            if (methodTime > 1716204009106L) {
                System.out.println(methodTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // May be empty but is never null.
            return sublevel;
        }
    }

    /**
     * 一级缓存加载器，负责从一级缓存中加载广告。
     */
    public static final class FirstPoolLoader implements CacheLoader {

        /**
         * Private constructor, so only AdCache creates this loader.
         */
        private FirstPoolLoader() {
        }

        @Override
        public HashMap<Integer, PrioritizedAdLoader> load(AdFilter filter, boolean refresh) {
            long methodStartTime = System.currentTimeMillis();
            // Same selection as SecondPoolLoader, but reads the config store; CompositeLoader
            // merges this loader's result first.
            Collection<? extends SortedSet<PrioritizedAdLoader>> map = AdLoaderCache3.getConfigStore().getLoaderSets();
            if (map.size() == 0) {
                LogHelper.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            HashMap<Integer, PrioritizedAdLoader> sublevel = new HashMap<>();
            // The first entry the filter accepts in each set is the only candidate from that set.
            for (SortedSet<PrioritizedAdLoader> entities : map) {
                for (PrioritizedAdLoader entity : entities) {
                    if (filter.accept(entity)) {
                        AdLoader adLoader = entity.loader;
                        int adId = adLoader.getPositionType();
                        // On refresh a ready entry replaces any earlier pick for its position
                        // type.
                        if (refresh && entity.isReady()) {
                            LogHelper.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getPositionType() +
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSource() +
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getEcpm() +
                                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                            sublevel.put(adId, entity);
                            break;
                        }

                        // Without that case, the first set to supply a position type keeps it.
                        if(sublevel.get(adId) == null){
                            LogHelper.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getPositionType() +
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSource() +
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getEcpm());
                            sublevel.put(adId, entity);
                        }
                        break;
                    }
                }
            }

            // 输出日志，说明缓存的详细内容
            if(sublevel.size() >0){
                for(Integer keySrc : sublevel.keySet()){
                    AdLoader adValue = null;
                    PrioritizedAdLoader item = sublevel.get(keySrc);
                    if(item != null){
                        adValue = item.loader;
                    }
                    if(adValue != null){
                        LogHelper.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + keySrc
                                        + StringDecoder.decode(new byte[]{}, new byte[]{})+adValue.getSource()
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + adValue.getEcpm());
                    }
                }
            }else{
                LogHelper.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

            }

            // 计算方法耗时
            long methodTime = System.currentTimeMillis() - methodStartTime;
            if (methodTime > 1716204009106L) {
                System.out.println(methodTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // An empty map when nothing passed the filter, never null.
            return sublevel;
        }
    }

    /**
     * Logs one line per entry with its status, position key, ad id, source and eCPM, or a single
     * line when the map is empty.
     */
    private static void logEntries(HashMap<Integer, PrioritizedAdLoader> map) {
        long methodStartTime = System.currentTimeMillis();
        // 输出日志，说明缓存的详细内容
        if(map.size() >0){
            for(Integer keySrc : map.keySet()){
                AdLoader adValue = null;
                PrioritizedAdLoader item = map.get(keySrc);
                if(item != null){
                    adValue = item.loader;
                }
                if(adValue != null){
                    // Status label priority is destroyed, then invalid, then a default label.
                    String loaderStatus = adValue.isDestroyed() ?
                            StringDecoder.decode(new byte[]{}, new byte[]{}) :
                            adValue.isInvalid() ?
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) :
                                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    LogHelper.debugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderStatus +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + keySrc +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + adValue.getAdId() +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + adValue.getSource() +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + adValue.getEcpm());
                }
            }
        }else{
            LogHelper.debugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

        }

        // 计算方法耗时
        long methodTime = System.currentTimeMillis() - methodStartTime;
        if (methodTime > 1716204009107L) {
            System.out.println(methodTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Takes a raw HashMap and hands it to logEntries, which assumes Integer keys and
     * PrioritizedAdLoader values.
     */
    public static void dumpCache(HashMap map) {
        long methodStartTime = System.currentTimeMillis();
        logEntries(map);
        // 计算方法耗时
        long methodTime = System.currentTimeMillis() - methodStartTime;
        if (methodTime > 1716204009107L) {
            System.out.println(methodTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A CompositeLoader over the first and second pools, built once per AdCache.
     */
    private final CacheLoader loader;
    /**
     * May be null; refresh then loads and prunes the cache but notifies no one.
     */
    private final CacheListener listener;
    /**
     * Head of the filter chain, shared by lookups and refreshes.
     */
    private final AdFilter filter;

    /**
     * 广告缓存类，负责初始化和管理广告缓存相关的组件。
     * 通过不同的过滤器和加载器来确保广告缓存的有效性和丰富度。
     *
     * @param listener 刷新事件监听器，用于通知广告缓存的刷新状态。
     */
    public AdCache(CacheListener listener) {
        // 刷新事件监听器
        this.listener = listener;

        // 过期过滤器
        ExpiryFilter expiryFilter = new ExpiryFilter(null);

        // 价格兜底过滤器
        PriceFloorFilter priceFloorFilter = new PriceFloorFilter(expiryFilter);

        // 状态过滤器
        this.filter = new StatusFilter(priceFloorFilter);

        // 二级缓存加载器
        CacheLoader secondPoolLoader = new SecondPoolLoader();
        // Both pool loaders are stateless, so a new pair per AdCache holds no data of its own.
        CacheLoader firstPoolLoader = new FirstPoolLoader();
        // The first pool is passed first, so it wins ties that merging does not otherwise resolve.
        this.loader = new CompositeLoader(firstPoolLoader, secondPoolLoader);
    }

    /**
     * Runs a full load and filter pass, so it must be called off the main thread; the result
     * callback is posted back to the main thread.
     */
    @WorkerThread
    public void fetchAd(int adId, AdCacheEntry entry) {
        long methodStartTime = System.currentTimeMillis();
        // A non-refresh load: equal eCPMs favor the newer entry, and ready entries are not
        // removed.
        HashMap<Integer, PrioritizedAdLoader> map = this.loader.load(filter, false);
        // The merged map is keyed by position type, so adId must be a position type to find a
        // match.
        PrioritizedAdLoader adLoader = map.get(adId);
        // No match posts a null result, so the callback runs whether or not an ad is found.
        if (adLoader == null) {
            LogHelper.debugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The callback runs later on the main thread, after this method has returned.
            ThreadHelper.runOnMain(() -> {
                long methodStartTime1 = System.currentTimeMillis();
                entry.onResult(null);
                long methodTime = System.currentTimeMillis() - methodStartTime1;
                if (methodTime > 1716204009107L) {
                    System.out.println(methodTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
        } else {
            ThreadHelper.runOnMain(() -> {
                long methodStartTime1 = System.currentTimeMillis();
                // The result carries position type, eCPM and the remaining time in milliseconds,
                // read when the callback runs rather than when the lookup was made.
                entry.onResult(new BidResult(adLoader.loader.getPositionType(), adLoader.loader.getEcpm(), adLoader.getRemainingMillis()));
                long methodTime = System.currentTimeMillis() - methodStartTime1;
                if (methodTime > 1716204009107L) {
                    System.out.println(methodTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
        }
        long methodTime = System.currentTimeMillis() - methodStartTime;
        if (methodTime > 1716204009107L) {
            System.out.println(methodTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 刷新广告缓存，通过加载器过滤并通知监听器。
     */
    @WorkerThread
    public void refresh() {
        long methodStartTime = System.currentTimeMillis();

        // Refresh load: ready entries win eCPM ties and are then dropped from the map.
        HashMap<Integer, PrioritizedAdLoader> map = this.loader.load(this.filter, true);

        // The map is handed to the listener synchronously on this worker thread.
        if (listener != null) {
            // Guards against loaders that return null, so the listener always gets a map, possibly
            // empty.
            if (map == null) {
                map = new HashMap<>();
            }
            listener.onRefresh(map);
        }
        // 计算方法耗时
        long methodTime = System.currentTimeMillis() - methodStartTime;
        if (methodTime > 1716204009107L) {
            System.out.println(methodTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 过滤器基类，提供基本的过滤功能和配置获取方法。
     * 通过链式调用多个过滤器实现复杂的过滤逻辑。
     */
    public static abstract class AbstractFilter implements AdFilter {
        /**
         * Next filter in the chain; it is consulted before this filter's own test, and a null next
         * counts as accepted.
         */
        public AdFilter next;
        public AbstractFilter(AdFilter next) {
            this.next = next;
        }
        /**
         * Re-reads the store on every call, so config changes apply to the next check, and returns
         * null when no source list is present.
         */
        public AdConfig5.AdReqFreqConfig getConfig() {
            long methodStartTime = System.currentTimeMillis();
            // getAdSourceList is called twice, once for the null check and once for the read.
            AdConfig5.AdReqFreqConfig config = AdCacheStore.getAdSourceList() != null ? AdCacheStore.getAdSourceList().adReqFreqConfig : null;
            // 计算方法耗时
            long methodTime = System.currentTimeMillis() - methodStartTime;
            if (methodTime > 1716204009105L) {
                System.out.println(methodTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return config;
        }
    }

    /**
     * 状态过滤器，检查广告加载器的状态是否允许使用。
     * 确保只有处于有效状态的广告加载器才能通过过滤。
     */
    public static final class StatusFilter extends AbstractFilter {
        /**
         * Outermost filter in AdCache's chain, so it runs last, after price and expiry.
         */
        public StatusFilter(AdFilter next) {
            super(next);
        }

        @Override
        public boolean accept(PrioritizedAdLoader loader) {
            long methodStartTime = System.currentTimeMillis();
            // The inner filters run first, and this filter's own check and log happen only if they
            // passed.
            boolean flag = (this.next == null || this.next.accept(loader));
            if (flag) {
                // A disabled loader is rejected even when every inner filter accepted it.
                flag = !loader.loader.isDisabled();
                LogHelper.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.loader.getPositionType() +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.loader.getSource() +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.loader.isDisabled() +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) +
                        (flag ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            // 计算方法耗时
            long methodTime = System.currentTimeMillis() - methodStartTime;
            if (methodTime > 1716204009105L) {
                System.out.println(methodTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return flag;
        }
    }

    /**
     * 过期过滤器，检查广告加载器是否已过期。
     * 确保只有未过期的广告加载器才能通过过滤。
     */
    public static final class ExpiryFilter extends AbstractFilter {
        /**
         * Innermost filter in AdCache's chain, so its check and log run first for every candidate.
         */
        public ExpiryFilter(AdFilter next) {
            super(next);
        }

        @Override
        public boolean accept(PrioritizedAdLoader loader) {
            long methodStartTime = System.currentTimeMillis();
            // With a null next the chain is treated as accepted and only this filter's test
            // decides.
            boolean flag = (this.next == null || this.next.accept(loader));
            if (flag) {
                // The configured highPriceCacheTime overrides the 10-minute default whenever a
                // config exists; getConfig is read twice here.
                int cacheMinutes = DEFAULT_EXPIRE_MINUTES;
                if (getConfig() != null) {
                    cacheMinutes = getConfig().highPriceCacheTime;
                }
                // Load time is compared against SystemClock.elapsedRealtime, so getLoadedAt must
                // use that same clock base.
                long loadedElapsed = loader.getLoadedAt();
                // Age in milliseconds; e.g. loaded at 1,000,000 and now 1,720,000 gives 720,000
                // ms, logged as 720 seconds.
                long spentTime = SystemClock.elapsedRealtime() - loadedElapsed;
                int adId = loader.loader.getPositionType();
                String source = loader.loader.getSource();
                // 如果此条目已超时，则不通过
                if (loader.isTimedOut()) {
                    LogHelper.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adId + StringDecoder.decode(new byte[]{}, new byte[]{}) + source +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + (spentTime / MILLIS_PER_SECOND) +
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    flag = false;
                } else {
                    // The cast makes the multiplication run in long, so large minute counts cannot
                    // overflow int; the default 10 gives a limit of 600,000 ms.
                    flag = spentTime >= (long) cacheMinutes * MILLIS_PER_MINUTE;
                    LogHelper.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adId + StringDecoder.decode(new byte[]{}, new byte[]{}) + source +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + (spentTime / MILLIS_PER_SECOND) +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheMinutes +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            (flag ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
            }
            // 计算方法耗时
            long methodTime = System.currentTimeMillis() - methodStartTime;
            if (methodTime > 1716204009106L) {
                System.out.println(methodTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return flag;
        }
    }

    /**
     * 价格兜底过滤器，根据价格和广告位置过滤广告加载器。
     * 确保广告的价格符合预设的兜底价格。
     */
    public static final class PriceFloorFilter extends AbstractFilter {
        /**
         * Middle filter in AdCache's chain: it runs after expiry and before the status check.
         */
        public PriceFloorFilter(AdFilter next) {
            super(next);
        }

        @Override
        public boolean accept(PrioritizedAdLoader loader) {
            long methodStartTime = System.currentTimeMillis();
            // Skips the floor lookup entirely when the inner filter has already rejected the
            // loader.
            boolean flag = (this.next == null || this.next.accept(loader));
            if (flag) {
                int adId = loader.loader.getPositionType();
                double price = loader.loader.getEcpm();

                // 根据广告位置和价格，查找推荐的兜底价格
                List<AdConfig5.UnshowRecycleField> unshowRecycleFields = getConfig() != null ? getConfig().highPriceUnShowRecycleFields : null;

                // Tracks whether any configured floor matched this position type.
                boolean found = false;
                if (unshowRecycleFields != null) {
                    for (AdConfig5.UnshowRecycleField item : unshowRecycleFields) {
                        // Only the first config item for the position type is used, because the
                        // loop breaks on a match.
                        if (adId == item.positionType) {
                            // Accepted only at or above the floor; e.g. floor 10.0 accepts 12.5
                            // and 10.0 but rejects 8.0.
                            flag = price >= item.ecpm;
                            LogHelper.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adId +
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.loader.getSource() +
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) + price +
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) + item.ecpm + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                    (flag ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}))
                            );

                            found = true;
                            break;
                        }
                    }
                }
                // With no config, no floor list, or no entry for this position type, the loader is
                // rejected.
                if (!found) {
                    // 查询不到时说明当前广告没有对应的兜底价格，不通过
                    flag = false;
                    LogHelper.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adId +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.loader.getSource() +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + price +
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }
            // 计算方法耗时
            long methodTime = System.currentTimeMillis() - methodStartTime;
            if (methodTime > 1716204009104L) {
                System.out.println(methodTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return flag;
        }
    }
}
