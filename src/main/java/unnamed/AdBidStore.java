/*
 * Picks a bid record for an ad request from the cached strategy catalog. findBidRecord finds the
 * catalog group, by size code for type 5 or by slot id for other types, and asks the strategy
 * manager to fetch sections when the group has none. It then scans sections whose names contain
 * the source key for one whose range holds the value. Only if no section names that key does it
 * fall back to sections keyed by DEFAULT_KEY. getBidRecord wraps this so a record is returned even
 * without a match, findMeasure maps a value into one of the chosen section's measures offset by
 * the record's price, and isValid compares a loader's eCPM against a record's price.
 */
package unnamed;

import android.text.TextUtils;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AdBidStore {
    /**
     * Key searched for in section names when no section names the requested source; findBidRecord
     * also uses it as the lookup key when adSource equals a decoded string.
     */
    private static final String DEFAULT_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final int NO_INDEX = -1;
    /**
     * Cached lazily by getStrategyManager under the class lock.
     */
    private static AdStrategyManager strategyManager;

    /**
     * The record's adSource gets the unit or group id, not the source name, which goes to label
     * instead unless it equals a decoded string, in which case another decoded string replaces it;
     * price starts as the value being ranked.
     */
    private static AdBidRecord newBidRecord(String adUnitId, String rankAdSource, Catalog.Section section, double rankNumber) {
        long startTime = System.currentTimeMillis();
        AdBidRecord adBidRecord = new AdBidRecord();
        adBidRecord.adSource = adUnitId;
        adBidRecord.label = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(rankAdSource) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : rankAdSource;
        adBidRecord.section = section;  // 注入分层配置
        adBidRecord.price = rankNumber;   // 设定排名基础值
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1716204009341L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adBidRecord;
    }

    /**
     * Never returns null: when findBidRecord finds nothing, a record with no section, requestId as
     * adSource and codeTag as price is built instead. tailLength is the size code and codeTag the
     * value that findBidRecord ranks.
     */
    @NonNull
    public static AdBidRecord getBidRecord(int adLayoutType, @Nullable String requestId, int tailLength, double codeTag, String adSource) {
        long startTime = System.currentTimeMillis();
        AdBidRecord bidRecord = findBidRecord(adLayoutType, requestId, tailLength, codeTag, adSource);
        if (bidRecord == null) {
            // This fallback has a null section, so findMeasure returns null for it.
            bidRecord = newBidRecord(requestId, adSource, null, codeTag);
        }
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1716204009341L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bidRecord;
    }

    // 封装非空校验逻辑
    private static boolean hasSections(Catalog.Group2 group2) {
        long startTime = System.currentTimeMillis();
        // A null sections list counts as empty, so only a non-null group with at least one section
        // passes.
        boolean result = group2 != null && (group2.getSections() != null && group2.getSections().size() > 0);
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1716204009341L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Synchronized so concurrent first calls agree on the one reference stored in strategyManager.
     */
    private static synchronized AdStrategyManager getStrategyManager() {
        long startTime = System.currentTimeMillis();
        if (strategyManager == null) strategyManager = AdStrategyManager.getInstance();
        AdStrategyManager returnValue = strategyManager;
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1716204009341L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    /**
     * Half-open range [min, max) with bounds accepted in either order: value 5 with bounds 10 and
     * 2 tests [2, 10) and passes, value 10 fails, and equal bounds match nothing.
     */
    private static boolean inRange(double currentRank, double startRank, double endRank) {
        long startTime = System.currentTimeMillis();
        boolean result = currentRank >= Math.min(startRank, endRank) && currentRank < Math.max(startRank, endRank);
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1716204009341L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Runs the same group lookup and refresh trigger as findBidRecord, but only reports whether
     * the group has sections.
     */
    public static boolean hasStrategy(int adLayoutType, String requestId, int tailLength) {
        long startTime = System.currentTimeMillis();
        Catalog.Group2 groupConfig;
        groupConfig = findGroup(adLayoutType, AdCacheStore.getStrategy(), requestId, tailLength);
        // 分组没有分层时触发刷新
        if (groupConfig != null) {
            refreshIfEmpty(groupConfig);
        }
        // Reads the group as it stands once refreshIfEmpty has returned.
        boolean hasStrategy = hasSections(groupConfig);
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1716204009341L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hasStrategy;
    }

    /**
     * Returns the first measure, in list order, whose range from price + width to price + count
     * holds the value. With price 2, width 1 and count 3 the range is [3, 5), so 4 matches and 5
     * does not. Negative values, or a record without a section or measures, give null.
     */
    @Nullable
    public static Catalog.Measure findMeasure(double value, AdBidRecord adBidRecord) {
        long startTime = System.currentTimeMillis();
        Catalog.Measure measureReturn = null; // 默认返回null
        if (adBidRecord != null && adBidRecord.section != null && adBidRecord.section.getMeasures() != null) {
            // 忽略负值
            if (value >= 0) {
                for (Catalog.Measure measure : adBidRecord.section.getMeasures()) {
                    // 区间两端均按记录的价格偏移
                    double minAdValue = adBidRecord.price + measure.getWidth();
                    double maxAdValue = adBidRecord.price + measure.getCount();
                    if (inRange(value, minAdValue, maxAdValue)) {
                        measureReturn = measure;
                        break;
                    }
                }
            }
        }
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1716204009341L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return measureReturn;
    }

    /**
     * Passes size codes 1 to 6 and 8 through unchanged; any other, such as 0 or 7, becomes -1, so
     * a type-5 lookup with such a size matches only a group whose size is -1.
     */
    private static int checkSizeType(int adSizeType) {
        long startTime = System.currentTimeMillis();
        int resultValue = -1;
        switch (adSizeType) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 8:
                resultValue = adSizeType;
                break;
            default:
                break;
        }
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1716204009341L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resultValue;
    }

    /**
     * The first group in list order wins. Type 5 compares the checked size code, while other types
     * compare slotId with the group title, so a null or empty slotId gives null there.
     */
    @Nullable
    private static Catalog.Group2 findGroup(int type, Catalog catalog, @Nullable String slotId,
                                            int adSize) {
        long startTime = System.currentTimeMillis();
        int checkedAdSize = checkSizeType(adSize);
        Catalog.Group2 targetGroup = null; // 存储匹配的分组
        if (type == 5) { // 类型5按尺寸匹配
            if (catalog != null && catalog.getPrimaryItems() != null && catalog.getPrimaryItems().size() > 0) {
                String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
                String message = StringDecoder.decode(new byte[]{}, new byte[]{});
                LogHelper.debugChunked(tag, message);
                for (Catalog.Group2 item : catalog.getPrimaryItems()) {
                    if (checkedAdSize == item.getSize()) { // 数值比较无需equals
                        targetGroup = item;
                        break; // 尽早终止循环
                    }
                }
            }
        } else { // 其他类型按标题匹配
            // TextUtils.isEmpty also covers null, which keeps the slotId.equals call below from
            // throwing.
            if (!TextUtils.isEmpty(slotId) && catalog != null && catalog.getPrimaryItems() != null) {
                for (Catalog.Group2 item : catalog.getPrimaryItems()) {
                    if (slotId.equals(item.getTitle())) {
                        targetGroup = item;
                        break; // 尽早终止循环
                    }
                }
            }
        }
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1716204009341L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return targetGroup;
    }

    /**
     * A group that exists but has a null or empty section list triggers a warning naming its title
     * and a fetch through the strategy manager keyed by its title and label.
     */
    private static void refreshIfEmpty(Catalog.Group2 group2) {
        long startTime = System.currentTimeMillis();
        if (group2 != null && (group2.getSections() == null || group2.getSections().size() == 0)) {
            LogHelper.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + group2.getTitle() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            getStrategyManager().fetchAndStore(group2.getTitle(), group2.getLabel());
        }
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1716204009341L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null when no group is found, the group has no sections, or no section range holds
     * the value. The do-while(false) runs once and serves as a block the breaks can leave.
     */
    public static AdBidRecord findBidRecord(int type, String slotId, int adSize,
                                         double value, String adSource) {
        long startTime = System.currentTimeMillis();
        Catalog.Group2 targetGroup = null;
        Catalog catalog = null;
        AdBidRecord resultRecord = null;
        do {
            catalog = AdCacheStore.getStrategy();
            targetGroup = findGroup(type, catalog, slotId, adSize);
            if (targetGroup != null) {
                refreshIfEmpty(targetGroup);
            }
            // Key for the first pass; adSource equal to a decoded string is swapped for
            // DEFAULT_KEY.
            String targetSourceKey = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adSource) ? DEFAULT_KEY : adSource;
            if (hasSections(targetGroup)) {
                // 命中广告源键的分层存在时，不再回退到默认分层
                boolean flag = false;
                // First pass: among sections naming the key, the first whose [order, priority)
                // range holds value wins. Any section naming the key sets flag even when its range
                // misses, and that blocks the default pass: with value 5 and the only keyed
                // section covering [0, 3), the result is null.
                for (Catalog.Section currSection : targetGroup.getSections()) {
                    if (currSection.getNames() != null && !currSection.getNames().isEmpty() && currSection.getNames().contains(targetSourceKey))
                        if (!inRange(value, currSection.getOrder(), currSection.getPriority())) {
                            flag = true;
                            continue;
                        } else {
                            // The record takes the group title as adSource, the raw adSource as
                            // label and value as price.
                            resultRecord = newBidRecord(targetGroup.getTitle(), adSource, currSection, value);
                            flag = true;
                            break;
                        }
                }
                // Default pass, reached only when no section named the key: the first DEFAULT_KEY
                // section whose range holds value wins.
                if (!flag) {
                    for (Catalog.Section defaultSection : targetGroup.getSections()) {
                        if (defaultSection.getNames() != null && !defaultSection.getNames().isEmpty() && defaultSection.getNames().contains(DEFAULT_KEY))
                            if (inRange(value, defaultSection.getOrder(), defaultSection.getPriority())) {
                                resultRecord = newBidRecord(targetGroup.getTitle(), adSource, defaultSection, value);
                                break;
                            }
                    }
                }
                break;
            }
            // Reached only when the group is missing or still has no sections after the refresh
            // request.
            resultRecord = null;
            break;
        } while (false);
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1716204009341L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resultRecord;
    }

    /**
     * Mutable holder whose fields are filled differently by each factory: newBidRecord sets
     * section, price and label, createRecord sets the group's price statistics, and create sets a
     * range and keys.
     */
    public static final class AdBidRecord {
        public double price;
        public String adSource;
        public Catalog.Section section;
        public String label;
        public String primaryKey;
        public String secondaryKey;
        /**
         * Set only by create.
         */
        public double rangeStart;
        public double rangeEnd;
        /** The group's highest and average bid, the source that bid highest and the one that won. */
        public double maxPrice;
        public double avgPrice;
        public String topKey;
        public String winnerKey;
        /** What the chain's report record takes from the bid: its body, ratio, weight and region. */
        public String body;
        public double ratio;
        public double weight;
        public String region;

        /** A group's bid record: its highest and average price and the source that bid highest. */
        public static AdBidRecord createRecord(String groupId, double maxPrice, double avgPrice, String topKey) {
            AdBidRecord record = new AdBidRecord();
            record.label = groupId;
            record.maxPrice = maxPrice;
            record.avgPrice = avgPrice;
            record.topKey = topKey;
            // price copies maxPrice, so isValid compares a loader's eCPM against the group's
            // highest bid.
            record.price = maxPrice;
            return record;
        }

        /**
         * Gives label:max/avg:topKey:winnerKey, for example "g1:3.5/2.0:a:null" while winnerKey is
         * unset; no factory here sets winnerKey.
         */
        public String getSummary() {
            return label + ":" + maxPrice + "/" + avgPrice + ":" + topKey + ":" + winnerKey;
        }

        // 静态工厂方法，用于创建对象
        public static AdBidRecord create(String adSource, double rangeStart, double rangeEnd,
                                         String unitId) {
            long startTime = System.currentTimeMillis();
            AdBidRecord record = new AdBidRecord();
            record.adSource = adSource;
            record.rangeStart = rangeStart;
            record.rangeEnd = rangeEnd;
            // primaryKey, secondaryKey and label all take the same unitId.
            record.primaryKey = unitId;
            record.secondaryKey = unitId;
            record.label = unitId;
            // Price starts at the lower end of the range.
            record.price = rangeStart; // 默认取等级间距的起始

            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 1716204009341L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return record;
        }

        // 拼接价格与分层区间信息，方便打印
        public String describe() {
            long startTime = System.currentTimeMillis();
            // With no section, the order and priority parts print as "null"; the section itself is
            // appended through its toString.
            String info = StringDecoder.decode(new byte[]{}, new byte[]{}) + price +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + (section == null ? null : section.getOrder()) + StringDecoder.decode(new byte[]{}, new byte[]{}) + (section == null ? null : section.getPriority()) +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + section;

            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 1716204009341L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return info;
        }
    }

    /** Whether the loader may show against the position's bid: it is ready and priced at or above the bid. */
    public static boolean isValid(AdBidRecord record, AdLoader loader, int adType) {
        // A null or not-ready loader fails whatever the record holds.
        if (loader == null || !loader.isReady()) {
            return false;
        }
        // A null record sets no floor, so any ready loader passes; an eCPM equal to the price also
        // passes.
        return record == null || loader.getEcpm() >= record.price;
    }
}
