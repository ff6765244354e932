/*
 * Builds the waterfall candidate list for one ad position by walking the configured items in
 * order. Each item's platform resolves to a bid record through the manager's loaderMap, and then
 * to a measure for the item's eCPM price. Items without a record, without a measure, or priced
 * under a positive range start are dropped with a warning; the rest become AdCandidate entries
 * holding the record, item and measure. A loader bound to a candidate later receives that record
 * and measure, and the finished load is counted in AdStatistics. Loading, ranking and sorting
 * otherwise run unchanged in the base class.
 */
package unnamed;

import androidx.annotation.MainThread;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * 瀑布流广告加载：按广告位配置构建候选广告，跳过 ecpm 低于底价的配置
 * */
public class WaterfallAdStrategy extends AdListLoader {

    /**
     * The same manager object that is passed to the base constructor, kept here so findBidRecord
     * can read its loaderMap.
     */
    public AdLoaderBase manager;

    public WaterfallAdStrategy(AdLoaderBase manager, PositionConfigBean positionConfig,
                               Settings2 slotContext, boolean logMeasureRequestTime) {
        super(manager, positionConfig, slotContext, logMeasureRequestTime);
        this.manager = manager;
    }

    @Override
    public void logLoadFinished(List<AdCandidate> loaders) {
        long time = System.currentTimeMillis();
        super.logLoadFinished(loaders);
        AdStatistics.getInstance().recordCount(AdStatistics.KEY_LOADED_COUNT, loaders.size());
        time = System.currentTimeMillis() - time;
        if (time > 1716204009307L) System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public List assignRanks(List candidates) {
        long time = System.currentTimeMillis();
        // Delegates to the base ranking and returns its list unchanged.
        List list = super.assignRanks(candidates);
        time = System.currentTimeMillis() - time;
        if (time > 1716204009307L) System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return list;
    }

    public AdBidStore.AdBidRecord findBidRecord(String adPlatform) {
        long time = System.currentTimeMillis();
        // 未注册的平台回退到固定键
        if (!manager.loaderMap.containsKey(adPlatform)) {
            adPlatform = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        // Returns null when even the fallback key is not registered, and buildCandidates treats
        // that as a missing record.
        AdBidStore.AdBidRecord bidRecord = manager.loaderMap.get(adPlatform);
        time = System.currentTimeMillis() - time;
        if (time > 1716204009307L) System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return bidRecord;
    }

    @Override
    public List<AdCandidate> buildCandidates() {
        long time = System.currentTimeMillis();
        List<AdCandidate> candidates = new ArrayList<>();
        ArrayList<PositionConfigBean.PositionConfigItem> items = positionConfig.getAdConfig();
        // A null or empty item list returns an empty candidate list without logging anything.
        if (items != null && items.size() > 0) {
            for (PositionConfigBean.PositionConfigItem item : items) {
                double price = item.getEcpmPrice();
                AdBidStore.AdBidRecord bidRecord = findBidRecord(item.getAdPlatform());
                // findMeasure is called only with a non-null record. No record leaves measure null
                // and leads to the missing-record branch below.
                Catalog.Measure measure = bidRecord != null ? AdBidStore.findMeasure(price, bidRecord) : null;
                if (measure != null) {
                    // The floor applies only when rangeStart is positive, and the test is strict.
                    // With rangeStart 5.0, a price of 3.2 is skipped and 5.0 is kept; rangeStart 0
                    // keeps every price.
                    if (bidRecord.rangeStart > 0 && price < bidRecord.rangeStart) {
                        // Unlike the other messages here, this warning is written without checking
                        // LogHelper.isEnabled.
                        LogHelper.warn(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAdId() +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + bidRecord.primaryKey +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + price +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + bidRecord.rangeStart +
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        continue;
                    }
                    // Every candidate added here has a non-null record and measure, which
                    // bindLoader relies on when it calls applyBid.
                    AdCandidate candidate = new AdCandidate();
                    candidate.bidRecord = bidRecord;
                    candidate.item = item;
                    candidate.measure = measure;
                    candidates.add(candidate);
                    if (LogHelper.isEnabled()) LogHelper.info(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAdId() +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAdPlatform() +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + price +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + bidRecord.primaryKey +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + measure.getWidth() +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + measure.getCount() +
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (bidRecord == null) {
                    // No record even after the fallback, so the item is left out of the list and
                    // only logged.
                    if (LogHelper.isEnabled()) LogHelper.warn(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAdId() +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAdPlatform() +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + price +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAdPlatform() +
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    // A record exists but findMeasure found no measure for this price, so the item
                    // is left out as well.
                    if (LogHelper.isEnabled()) LogHelper.warn(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAdId() +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAdPlatform() +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + price +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + bidRecord.primaryKey +
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
        time = System.currentTimeMillis() - time;
        if (time > 1716204009307L) System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Candidates keep the configuration order; this method does no further sorting or
        // filtering.
        return candidates;
    }

    @Override
    public void setPositionConfig(PositionConfigBean positionConfig) {
        long time = System.currentTimeMillis();
        super.setPositionConfig(positionConfig);
        time = System.currentTimeMillis() - time;
        if (time > 1716204009307L) System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void bindLoader(AdCandidate candidate, AdLoader loader) {
        long time = System.currentTimeMillis();
        super.bindLoader(candidate, loader);
        loader.applyBid(candidate.bidRecord, candidate.measure);
        time = System.currentTimeMillis() - time;
        if (time > 1716204009307L) System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void setLogInfo(String logTag, String logPrefix) {
        long time = System.currentTimeMillis();
        super.setLogInfo(logTag, logPrefix);
        time = System.currentTimeMillis() - time;
        if (time > 1716204009307L) System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void loadAds(@MainThread final ResultCallback callback) {
        long time = System.currentTimeMillis();
        super.loadAds(callback);
        time = System.currentTimeMillis() - time;
        if (time > 1716204009307L) System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public List loadAdsInOrder(List loaders) {
        long time = System.currentTimeMillis();
        // The ordered load is left entirely to the base class, and its list is returned as is.
        List list = super.loadAdsInOrder(loaders);
        time = System.currentTimeMillis() - time;
        if (time > 1716204009307L) System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return list;
    }

    @Override
    public List sortAds(List loaders, Comparator comparator) {
        long time = System.currentTimeMillis();
        // Sorting with the given comparator is done entirely by the base class.
        List list = super.sortAds(loaders, comparator);
        time = System.currentTimeMillis() - time;
        if (time > 1716204009307L) System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return list;
    }
}
