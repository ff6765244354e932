/*
 * Loads the ads configured for one position as a ranked list of candidates. loadAds hands
 * doLoadAds to ThreadHelper.executeTask, and doLoadAds wraps each configuration item of
 * positionConfig in an AdCandidate, sorts the list by descending eCPM and gives it dense ranks. It
 * then requests each candidate in that order and passes the loaded ones to the callback through
 * ThreadHelper.runOnMain. Each loaded AdLoader takes its candidate's rank and is registered both
 * on a fresh AdLoaderBinder and on the shared slotContext. The log tag, prefix and config set by
 * setLogInfo and setPositionConfig are read again during each load.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 广告列表加载器
 *
 */
public class AdListLoader implements AdLoadStrategy {
    /**
     * 日志前缀标记，用于log定位
     */
    public String logPrefix;
    /**
     * Tag passed to every LogHelper call in this class; setLogInfo sets it together with
     * logPrefix.
     */
    public String logTag;
    /**
     * Copied into AdRequest.bidding by buildRequestParams.
     */
    public boolean cacheEnabled;
    /**
     * Supplies the items that buildCandidates wraps, and is copied into every request;
     * setPositionConfig replaces it.
     */
    public PositionConfigBean positionConfig;
    /**
     * Provides the cache key, context, ad slot, tracker, sequence and placement id for requests,
     * and collects every loaded AdLoader through appendLoader.
     */
    public AdLoaderChain slotContext;
    public Settings2 ranker;

    public AdListLoader(AdLoaderChain context, PositionConfigBean positionConfig, Settings2 ranker, boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
        this.positionConfig = positionConfig;
        this.slotContext = context;
        this.ranker = ranker;
    }

    /**
     * Runs the pipeline in a fixed order. Candidates must be sorted before assignRanks, because a
     * rank only grows when eCPM changes between neighbours. Ranks must also be set before
     * loadAdsInOrder, because bindLoader copies them onto the loaders.
     */
    private void doLoadAds(ResultCallback<List<AdCandidate>> callback) {
        long l = System.currentTimeMillis();

        // 从广告配置项列表构造广告候选人
        LogHelper.debugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{},
                new byte[]{}));
        // 广告候选人列表
        List<AdCandidate> candidates = this.buildCandidates();
        // 排序
        candidates = this.sortAds(candidates, new EcpmComparator());
        // 对排序结果设置Rank值
        candidates = this.assignRanks(candidates);
        LogHelper.debugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{},
                new byte[]{}) + candidates.size());

        // 按广告排序加载广告
        // 已经成功加载到的结果
        List<AdCandidate> results = this.loadAdsInOrder(candidates);
        // 在主线程分发数据
        ThreadHelper.runOnMain(() -> {
            // Times only the callback, apart from the timing of the pipeline below.
            long l2 = System.currentTimeMillis();
            callback.onResult(results);
            long elapsed2 = System.currentTimeMillis() - l2;
            // The duration is printed only when it exceeds this fixed threshold; the same check
            // closes every other method in this class.
            if (elapsed2 > 1716204009315L) {
                System.out.println(elapsed2 + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        });
        // 广告加载结束
        long elapsed = System.currentTimeMillis() - l;
        // Covers the span from building candidates to loading them; the posted callback is timed
        // on its own above.
        if (elapsed > 1716204009315L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Called by loadAdsInOrder with its final list, and writes one debug line.
     */
    public void logLoadFinished(List<AdCandidate> result) {
        long l = System.currentTimeMillis();
        LogHelper.debugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{},
                new byte[]{}));
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1716204009315L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * 为广告候选人分配排名
     * @param sourceList 原始列表
     * @return 经过排名的列表
     */
    @Override
    public List<AdCandidate> assignRanks(List<AdCandidate> sourceList) {
        long l21 = System.currentTimeMillis();
        // Ranks start at 1, because the first eCPM normally differs from the -999 starting value.
        int rank = 0;
        double lastEcpm = -999;
        // Dense ranking over the already sorted list. For example, eCPMs 9.0, 9.0, 4.5 and 2.0
        // give ranks 1, 1, 2 and 3. An empty list comes back unchanged.
        for (AdCandidate candidate : sourceList) {
            double ecpm = candidate.item.getEcpmPrice();
            // 相同的ecpm具有相同的排位序号。rank只在ecpm不同时增长
            if (lastEcpm != ecpm) {
                rank++;
            }
            // bindLoader later copies this rank onto the candidate's loader.
            candidate.rank = rank;
            // The isEnabled check means the concatenated message is not built when logging is off.
            if (LogHelper.isEnabled()) {
                LogHelper.debugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + candidate.item.getAdId()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + rank);
            }
            lastEcpm = ecpm;
        }
        long elapsed = System.currentTimeMillis() - l21;
        if (elapsed > 1716204009315L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        // Returns the input list itself, with ranks written into its elements.
        return sourceList;
    }

    /**
     * 构造广告候选人列表
     *
     * @return 广告候选人列表
     */
    @Override
    public List<AdCandidate> buildCandidates() {
        long l3 = System.currentTimeMillis();
        List<AdCandidate> candidates = new ArrayList<>();
        // 获取广告配置
        ArrayList<PositionConfigBean.PositionConfigItem> itemList = this.positionConfig.getAdConfig();
        // 构造广告候选人
        if (itemList != null && itemList.size() > 0) {
            for (PositionConfigBean.PositionConfigItem item : itemList) {
                // Each candidate wraps exactly one item, in config order; its rank and loader stay
                // unset until assignRanks and bindLoader.
                AdCandidate candidate = new AdCandidate();
                candidate.item = item;
                candidates.add(candidate);
            }
        }
        // 构建广告候选人结束
        long elapsed = System.currentTimeMillis() - l3;
        if (elapsed > 1716204009315L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return candidates;
    }

    /**
     * Replaces the config read by buildCandidates and buildRequestParams; the change only affects
     * loads that reach those calls afterwards.
     */
    @Override
    public void setPositionConfig(PositionConfigBean config) {
        long l24 = System.currentTimeMillis();
        this.positionConfig = config;
        long elapsed = System.currentTimeMillis() - l24;
        if (elapsed > 1716204009315L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * 绑定广告加载器
     */
    public void bindLoader(AdCandidate candidate, AdLoader loader) {
        // Links both ways: the loader takes the candidate's rank, and the candidate keeps the
        // loader, which the summary log in loadAdsInOrder reads.
        long l6 = System.currentTimeMillis();
        loader.rank = candidate.rank;
        candidate.loader = loader;
        long elapsed = System.currentTimeMillis() - l6;
        if (elapsed > 1716204009315L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Until this is called, both values stay null and are concatenated as such into log lines.
     */
    @Override
    public void setLogInfo(String tag, String prefix) {
        long l26 = System.currentTimeMillis();
        this.logPrefix = prefix;
        this.logTag = tag;
        long elapsed = System.currentTimeMillis() - l26;
        if (elapsed > 1716204009315L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * 加载单条广告
     *
     * @param item 广告配置
     * @param position 广告位
     * @param params 广告加载参数
     * @param itemFilter 广告过滤器，可为空
     * @return 加载结果
     */
    public AdDispatcher.LoaderResult loadSingleAd(PositionConfigBean.PositionConfigItem item, AdConfig5.PositionAdType position,
                                                  AdDispatcher.AdRequest params,
                                                  @Nullable AdFilter itemFilter) {
        // AdDispatcher.requestBid does the work. A result with a loader counts as loaded and is
        // returned at once.
        long l27 = System.currentTimeMillis();
        AdDispatcher.LoaderResult result = AdDispatcher.requestBid(params, item, position, itemFilter);
        AdLoader loader = result.loader;
        if (loader != null) {
            // 有可用的广告加载器
            long elapsed = System.currentTimeMillis() - l27;
            if (elapsed > 1716204009315L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return result;
        }
        // Without a loader, the reason is logged only when it is non-empty. The result is still
        // returned, because the caller reads its skipped flag.
        if (!TextUtils.isEmpty(result.reason)) {
            LogHelper.debugChunked(logTag, logPrefix + result.reason);
        }
        // 结束广告单条加载
        long elapsed = System.currentTimeMillis() - l27;
        if (elapsed > 1716204009315L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    /**
     * 进场广告加载流程
     *
     * @param callback 结果回调接口
     */
    @Override
    public void loadAds(@MainThread ResultCallback<List<AdCandidate>> callback) {
        // Returns right after handing doLoadAds to ThreadHelper.executeTask; results arrive only
        // through the callback.
        long l = System.currentTimeMillis();
        ThreadHelper.executeTask(() -> this.doLoadAds(callback));
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1716204009315L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * 构造广告加载参数
     *
     * @return 广告加载参数
     */
    public AdDispatcher.AdRequest buildRequestParams() {
        // Built once per loadAdsInOrder call and shared by every candidate's request. The callback
        // and requestTime fields come from slotContext.tracker.
        long l2 = System.currentTimeMillis();
        AdDispatcher.AdRequest posParams = new AdDispatcher.AdRequest();
        posParams.adSpaceId = slotContext.cacheKey;
        posParams.bidding = this.cacheEnabled;
        posParams.context = slotContext.context;
        posParams.positionConfig = this.positionConfig;
        posParams.session = slotContext.adSlot;
        posParams.callback = slotContext.tracker.getOwner();
        posParams.requestTime = slotContext.tracker.getStamp();
        long elapsed = System.currentTimeMillis() - l2;
        if (elapsed > 1716204009315L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return posParams;
    }

    /**
     * 按广告排序加载广告
     *
     * @param candidates 待加载的广告
     */
    @Override
    public List<AdCandidate> loadAdsInOrder(List<AdCandidate> candidates) {
        long l = System.currentTimeMillis();
        LogHelper.debugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{},
                new byte[]{}));
        // 已经成功加载的广告加载器
        List<AdCandidate> loadedCandidates = new ArrayList<>();
        // 加载广告
        AdConfig5.PositionAdType position = AdConfigManager.getInstance().getItemById(this.slotContext.getSequence());
        // A PlatformBlockFilter is used only in debug mode; otherwise each request gets a null
        // filter, which loadSingleAd accepts.
        PlatformBlockFilter blockFilter = null;
        if (SdkCore.isDebugMode()) {
            blockFilter = new PlatformBlockFilter();
        }
        // 构造广告加载的广告播放链
        AdLoaderBinder chain = new AdLoaderBinder(this.slotContext.getPlacementId());
        // 构造广告加载参数
        AdDispatcher.AdRequest params = this.buildRequestParams();
        // 是否有被跳过的广告
        boolean skipped = false;
        // Requests go out one by one in sorted order, so the result keeps eCPM order. For example,
        // if ranks 1, 2 and 3 are requested and rank 2 yields no loader, the candidates of rank 1
        // and 3 are returned.
        for (AdCandidate candidate : candidates) {
            AdDispatcher.LoaderResult result = this.loadSingleAd(candidate.item, position, params, blockFilter);
            // Skipped flags are combined with OR, so a single skipped candidate is enough to show
            // the toast after the loop.
            skipped |= result.skipped;
            AdLoader loader = result.loader;
            // 检查是否加载成功
            if (loader == null) {
                continue;
            }
            // 为加载的广告进行绑定
            this.bindLoader(candidate, loader);
            loadedCandidates.add(candidate);

            // The loaded loader is registered on the local AdLoaderBinder and also appended to
            // slotContext.
            chain.bindLoader(loader);
            this.slotContext.appendLoader(loader);
        }
        if (skipped) {
            // 展示提示语
            ToastUtils2.showText(SdkCore.getAppContext(), StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        // Logs one summary line per loaded candidate, reading the loader that bindLoader attached.
        if (LogHelper.isEnabled() && loadedCandidates.size() > 0) {
            for (AdCandidate candidate : loadedCandidates) {
                LogHelper.info(logTag, logPrefix + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + candidate.item.getAdId()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + candidate.loader.describe()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + candidate.loader.rank
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        // The caller gets a read-only view, so the callback cannot add or remove entries.
        List<AdCandidate> finish = Collections.unmodifiableList(loadedCandidates);
        this.logLoadFinished(finish);
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1716204009315L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return finish;
    }

    /**
     * 对广告进行排序
     *
     * @param candidates 原始的广告列表
     * @param comparator 排序方式
     * @return 经过排序的广告列表
     */
    @Override
    public List<AdCandidate> sortAds(List<AdCandidate> candidates, Comparator<AdCandidate> comparator) {
        // Sorts the given list in place with a new EcpmComparator and returns that same list.
        long l = System.currentTimeMillis();
        Collections.sort(candidates, new EcpmComparator());
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1716204009315L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return candidates;
    }

    /**
     * Orders candidates by descending eCPM, so the highest price comes first.
     */
    public static final class EcpmComparator implements Comparator<AdCandidate> {

        @Override
        public int compare(AdCandidate lhs, AdCandidate rhs) {
            long l = System.currentTimeMillis();
            int res = compareEcpm(lhs, rhs);
            long elapsed = System.currentTimeMillis() - l;
            if (elapsed > 1716204009315L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return res;
        }

        /**
         * 对比ecpm
         *
         * @param lhs   广告1
         * @param rhs   广告2
         * @return 同一对象返回 0，广告1的ecpm更高返回 -1，否则返回 1
         */
        public int compareEcpm(AdCandidate lhs, AdCandidate rhs) {
            long l16 = System.currentTimeMillis();
            double ecpm1 = lhs.item.getEcpmPrice();
            double ecpm2 = rhs.item.getEcpmPrice();
            // A result of 0 comes only from comparing an object with itself.
            if (lhs == rhs) {
                long elapsed = System.currentTimeMillis() - l16;
                if (elapsed > 1716204009315L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return 0;
            }
            // For example, 8.0 against 3.0 gives -1, which puts the 8.0 candidate first, while 3.0
            // against 8.0 gives 1.
            int res = ecpm1 > ecpm2 ? -1 : 1;
            long elapsed = System.currentTimeMillis() - l16;
            if (elapsed > 1716204009315L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return res;
        }
    }
}
