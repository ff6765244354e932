/*
 * Holds an ad-serving configuration that fastjson reads from JSON. Most fields and nested types
 * map to JSON keys through @JSONField names. The nested types cover pools, request-frequency
 * rules, impression and platform limits, and per-position platform cooldowns. PositionLimitConfig
 * keeps two settings as JSON strings and parses each one on first access. It then keeps the parsed
 * result on that instance.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Root object of the configuration. Primitive fields read as 0 or false when their key is absent
 * from the JSON, while boxed and reference fields stay null.
 */
public class AdConfig5 {
    @JSONField(name = "ksMediaId") public String ksMediaId; 
    public static final int STATUS_DISABLED = 0;
    public static final int STATUS_ENABLED = 1;

    /**
     * One platform's limit entry. It is reached only through ImpressionLimit.platformLimits.
     */
    public static final class PlatformLimit {
        @JSONField(name = "limitedBidding") public boolean limitedBidding;
        @JSONField(name = "limitedTime") public int limitedTime;
        @JSONField(name = "limitedPlatform") public String limitedPlatform;
    }

    /**
     * Groups PlatformLimit entries under a position type string. The list is null when the JSON
     * omits it.
     */
    public static final class ImpressionLimit {
        @JSONField(name = "adPositionType") public String adPositionType;
        @JSONField(name = "platformLimits") public List<PlatformLimit> platformLimits;
    }

    public static class PositionAdType {

        @Deprecated
        @JSONField(name = "id") public int id;
        @JSONField(name = "adType") public int adType;
        @JSONField(name = "expireTime") public int expireTime;
        @JSONField(name = "overTime") public int overTime;

        
        /**
         * Builds a default entry with expireTime 30 and overTime 5000. The id and adType fields
         * are left at 0.
         */
        public static PositionAdType defaultInstance() {
            long startTime = System.currentTimeMillis();
            PositionAdType info = new PositionAdType();
            info.expireTime = 30;
            info.overTime = 5000;
            long current = System.currentTimeMillis() - startTime;
            if (current > 1716204009338L) {
                String st =
                        StringDecoder.decode(new byte[] {}, new byte[] {});
                System.out.println(current + st);
            }
            return info;
        }
    }
    
    public static class BasePoolConfig {
        @JSONField(name = "adType") public int adType;
        /**
         * The JSON key is the singular "positionId", but it fills a list of ids.
         */
        @JSONField(name = "positionId") public List<String> positionIds;
        @JSONField(name = "poolId") public String poolId;
        
    }

    public static class AdReqFreqConfig {
        
        @JSONField(name = "freqTime") public int freqTime;
        @JSONField(name = "freqAdIdCeil") public int freqAdIdCeil;
        @JSONField(name = "fillSkipRate") public int fillSkipRate;
        @JSONField(name = "fillAudience") public ArrayList<String> fillAudience;
        @JSONField(name = "shareStatus") public boolean shareStatus;
        @JSONField(name = "unusedSharePoolPositionList") public List<String> unusedSharePoolPositionList;
        @JSONField(name = "mergeStatus") public boolean mergeStatus;
        /**
         * Boxed, so a missing key leaves null rather than 0.0. Callers must null-check before
         * unboxing.
         */
        @JSONField(name = "shareEcpm") public Double shareEcpm;
        @JSONField(name = "bidCacheStatus") public boolean bidCacheStatus;
        @JSONField(name = "highPriceUnshowRecycleStatus") public int highPriceUnshowRecycleStatus;
        @JSONField(name = "firstUnshowRecycleStatus") public int firstUnshowRecycleStatus;
        @JSONField(name = "highPriceUnShowRecycleFields") public List<UnshowRecycleField> highPriceUnShowRecycleFields;
        @JSONField(name = "highPriceCacheTime") public int highPriceCacheTime;
        @JSONField(name = "highPriceBackendNotify") public int highPriceBackendNotify;
        @JSONField(name = "clientBid") public boolean clientBid;
        /** 1: the request-frequency rules apply. */
        public int switchValue;
    }

    public static class RiskEcpmConfig {
        @JSONField(name = "riskEcpm") public double riskEcpm;
    }

    public static class UnshowRecycleField {
        @JSONField(name = "positionType") public int positionType;
        /**
         * Nullable like shareEcpm. A null here is not the same as an ecpm of 0.
         */
        @JSONField(name = "ecpm") public Double ecpm;

    }

    /**
     * Stores platform and position-type limits as JSON text. The getters below turn that text into
     * objects.
     */
    @Deprecated
    public static class PositionLimitConfig {
        @JSONField(name = "platformLimit") public String platformLimit;
        @JSONField(name = "positionTypeLimitStatus") public int positionTypeLimitStatus;
        @JSONField(name = "positionTypeLimit") public String positionTypeLimit;
        public static class SdkLimit {
            @JSONField(name = "gdtLimit") public int gdtLimit;
            @JSONField(name = "bdLimit") public int bdLimit;
            @JSONField(name = "csjLimit") public int csjLimit;
            @JSONField(name = "ksLimit") public int ksLimit;

            @JSONField(name = "totalLimit") public int totalLimit;

        }

        /**
         * Filled on the first call that finds positionTypeLimit non-null. It is never cleared, so
         * later changes to positionTypeLimit are not picked up. Nothing synchronizes the fill, so
         * concurrent first calls may each parse the string.
         */
        private Map<Integer, Integer> positionTypeCache;

        /**
         * Returns null whenever positionTypeLimit is null, even if an earlier call filled the
         * cache. Otherwise it returns the cached map, parsing only when the cache is empty. For
         * example, {"1":3} yields a map of 1 to 3.
         */
        public Map<Integer, Integer> getPositionTypeLimitMap() {
            long startTime = System.currentTimeMillis();
            if (positionTypeLimit == null) {
                long current = System.currentTimeMillis() - startTime;
                if (current > 1716204009337L) {
                    String st =
                            StringDecoder.decode(new byte[] {}, new byte[] {});
                    System.out.println(current + st);
                }
                return null;
            }
            if (positionTypeCache == null) {
                // The anonymous TypeReference subclass carries the generic type, so keys and
                // values come out as Integer and not String.
                positionTypeCache = JSON.parseObject(
                        positionTypeLimit,
                        new TypeReference<Map<Integer, Integer>>() {

                        }.getType());

            }
            Map<Integer, Integer> ret = positionTypeCache;
            long current = System.currentTimeMillis() - startTime;
            if (current > 1716204009337L) {
                String st =
                        StringDecoder.decode(new byte[] {}, new byte[] {});
                System.out.println(current + st);
            }
            return ret;
        }

        /**
         * Any non-zero status counts as limited. For example, 2 gives true and 0 gives false.
         */
        public boolean isPositionTypeLimited() {
            long startTime = System.currentTimeMillis();
            boolean ret = this.positionTypeLimitStatus != 0;
            long current = System.currentTimeMillis() - startTime;
            if (current > 1716204009337L) {
                String st =
                        StringDecoder.decode(new byte[] {}, new byte[] {});
                System.out.println(current + st);
            }
            return ret;
        }


        /**
         * Cache for getPlatformLimitConfig. It follows the same fill-once rule as
         * positionTypeCache.
         */
        private SdkLimit platformLimitCache;

        /**
         * Follows the same pattern as getPositionTypeLimitMap. For example, {"gdtLimit":2} gives
         * an SdkLimit with gdtLimit 2 and every other limit, totalLimit included, at 0.
         */
        public SdkLimit getPlatformLimitConfig() {
            long startTime = System.currentTimeMillis();
            if (platformLimit == null) {
                long current = System.currentTimeMillis() - startTime;
                if (current > 1716204009337L) {
                    String st =
                            StringDecoder.decode(new byte[] {}, new byte[] {});
                    System.out.println(current + st);
                }
                return null;
            }
            if (platformLimitCache == null) {
                platformLimitCache = JSON.parseObject(platformLimit, SdkLimit.class);
            }
            SdkLimit ret = platformLimitCache;
            long current = System.currentTimeMillis() - startTime;
            if (current > 1716204009337L) {
                String st =
                        StringDecoder.decode(new byte[] {}, new byte[] {});
                System.out.println(current + st);
            }
            return ret;
        }
    }

    @JSONField(name = "ip") public String ip;
    
    

    @JSONField(name = "bidCacheTime") public int bidCacheTime;
    @JSONField(name = "isUserMustang") public boolean isUserMustang;
    /**
     * Boxed, so null marks a rate absent from the JSON, as distinct from 0.
     */
    @JSONField(name = "uploadRate") public Integer uploadRate;
    @JSONField(name = "bidCacheLimit") public int bidCacheLimit;

    /**
     * Price values are kept as strings. Any numeric use needs parsing by the caller.
     */
    @JSONField(name = "wiPrice") public String wiPrice;

    
    @JSONField(name = "faPrice") public String faPrice;
    @JSONField(name = "appSourceConfig") public String appSourceConfig;

    @JSONField(name = "positionAdTypeConfigs") public List<PositionAdType> positionAdTypeConfigs;

    @JSONField(name = "basePoolConfigList") public List<BasePoolConfig> basePoolConfigList;
    /**
     * Uses the same BasePoolConfig shape as basePoolConfigList, so each entry again pairs an
     * adType with position ids and a pool id.
     */
    @JSONField(name = "highPoolConfigList") public List<BasePoolConfig> highPoolConfigList;
    @JSONField(name = "adReqFreqConfigDto") public AdReqFreqConfig adReqFreqConfig;
    @JSONField(name = "riskShowEcpm") public RiskEcpmConfig riskShowEcpm;
    @JSONField(name = "filterEventList") public List<String> filterEventList;
    @JSONField(name = "impressionLimits") public List<ImpressionLimit> impressionLimits;
    /**
     * The JSON key is the singular "uploadMissPosition", read into a list.
     */
    @JSONField(name = "uploadMissPosition") public List<String> uploadMissPositions;
    @JSONField(name = "uploadMarkStatus") public int uploadMarkStatus;

    public int configCount;
    public int configVersion;
    @JSONField(name = "projectId") public String projectId;
    /**
     * A set of per-platform counts. It is reused for both slotCounts and waterfallParallelNum.
     */
    public static class SlotCounts {
        public int riskCount;
        public int csjCount;
        public int ksCount;
        public int gdtCount;
        public int totalCount;
        public int baiduParallelNum;
        public int elsePlatformParallelNum;
    }

    public SlotCounts slotCounts;
    /**
     * Shares the SlotCounts shape with slotCounts, but only this field is bound to an explicit
     * JSON key.
     */
    @JSONField(name = "waterfallParallelNum") public SlotCounts waterfallParallelNum;
    @JSONField(name = "waterfallDropNum") public int waterfallDropNum;
    @JSONField(name = "presetStrategyTimeout") public int presetStrategyTimeout;
    
    @JSONField(name = "closePositionList") public List<String> closePositionList;

    

    /** Per position: each platform's cooldown between loads and whether it applies to bidding sources only. */
    public static class PlatformCommon {
        public String platform;
        /**
         * Boxed, so null means no cooldown is configured. This differs from a cooldown of 0.
         */
        public Integer cooldown;
        public boolean requireBidding;
    }

    /**
     * Ties one position id to the list of per-platform cooldown settings for that position.
     */
    public static class AdPositionPlatform {
        public String ADPositionId;
        public List<PlatformCommon> Platforms;
    }

    /**
     * None of the fields in AdPositionPlatform, PlatformCommon or this list declares an explicit
     * JSON name.
     */
    public List<AdPositionPlatform> AdPositionPlatforms;
}
