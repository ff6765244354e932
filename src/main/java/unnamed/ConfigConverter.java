/*
 * Maps protobuf configuration responses onto the SDK's plain config objects: a per-position
 * response becomes a PositionConfigBean, and a global response becomes an AdConfig5. The two
 * public entry points, convertAdConfig and convertGlobalConfig, each build a fresh destination
 * object and hand nested messages and repeated fields to private helpers. Data flows one way, from
 * message to object, and the class keeps no fields, so calls share no state and need no particular
 * order. Every converter returns null for a null input and otherwise a new object, or a list in
 * source order. In debug mode the global result is also serialized and logged on a background
 * task.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.data.pb.AdConfigProto;
import com.talratra.guang.adcore.ad.data.pb.GlobalConfigBeanPb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Converts protobuf config responses into the SDK's own config objects.
 */
public class ConfigConverter {

    /**
     * Builds one BasePoolConfig per pool message, keeping the source order. The resulting list can
     * be empty but is never null unless the input is null; for example, two pool messages give a
     * two-element list.
     */
    private static List<AdConfig5.BasePoolConfig> convertPoolConfigs(List<GlobalConfigBeanPb.PoolConfig> poolConfigs) {
        long time2 = System.currentTimeMillis();
        if (poolConfigs == null) {
            long time3 = System.currentTimeMillis() - time2;
            if (time3 > 1716204009116L) {
                System.out.println(time3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        List<AdConfig5.BasePoolConfig> destList = new ArrayList<>();
        for (GlobalConfigBeanPb.PoolConfig pbPoolConfig : poolConfigs) {
            AdConfig5.BasePoolConfig basePoolConfig = new AdConfig5.BasePoolConfig();
            basePoolConfig.adType = pbPoolConfig.getAdType();
            basePoolConfig.poolId = pbPoolConfig.getPoolId();
            // The position ids list is assigned as the getter returns it rather than copied,
            // unlike the ArrayList copies made in convertFreqConfig and convertAdConfig.
            basePoolConfig.positionIds = pbPoolConfig.getPositionIdList();
            destList.add(basePoolConfig);
        }
        long time4 = System.currentTimeMillis() - time2;
        if (time4 > 1716204009116L) {
            System.out.println(time4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return destList;
        }
        return destList;
    }

    /**
     * Wraps the single risk eCPM value in a new RiskEcpmConfig; no other field of the source
     * message is read.
     */
    private static AdConfig5.RiskEcpmConfig convertRiskShow(GlobalConfigBeanPb.RiskShowVo source) {
        long time2 = System.currentTimeMillis();
        if (source == null) {
            long time3 = System.currentTimeMillis() - time2;
            if (time3 > 1716204009116L) {
                System.out.println(time3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        AdConfig5.RiskEcpmConfig riskEcpmConfig = new AdConfig5.RiskEcpmConfig();
        riskEcpmConfig.riskEcpm = source.getRiskEcpm();
        long time4 = System.currentTimeMillis() - time2;
        if (time4 > 1716204009116L) {
            System.out.println(time4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return riskEcpmConfig;
        }
        return riskEcpmConfig;
    }

    /**
     * Copies the request-frequency settings field by field and converts the nested high-price
     * recycle list through convertHighPriceFields.
     */
    private static AdConfig5.AdReqFreqConfig convertFreqConfig(GlobalConfigBeanPb.AdReqFreqConfigDto source) {
        long myTime = System.currentTimeMillis();
        if (source == null) {
            long time2 = System.currentTimeMillis() - myTime;
            if (time2 > 1716204009116L) {
                System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        AdConfig5.AdReqFreqConfig adReqFreqConfig = new AdConfig5.AdReqFreqConfig();
        adReqFreqConfig.fillSkipRate = source.getFillSkipRate();
        // The audience list is copied into a new ArrayList, so the config holds its own list
        // rather than the message's list.
        adReqFreqConfig.fillAudience = new ArrayList<>(source.getFillAudienceList());
        adReqFreqConfig.freqTime = source.getFreqTime();
        adReqFreqConfig.freqAdIdCeil = source.getFreqAdIdCeil();
        adReqFreqConfig.shareEcpm = source.getShareEcpm();
        adReqFreqConfig.shareStatus = source.getShareStatus();
        adReqFreqConfig.mergeStatus = source.getMergeStatus();
        adReqFreqConfig.firstUnshowRecycleStatus = source.getFirstUnshowRecycleStatus();
        adReqFreqConfig.highPriceUnShowRecycleFields = convertHighPriceFields(source.getHighPriceUnShowRecycleFieldsList());
        adReqFreqConfig.highPriceCacheTime = source.getHighPriceCacheTime();
        adReqFreqConfig.highPriceBackendNotify = source.getHighPriceBackendNotify();
        adReqFreqConfig.highPriceUnshowRecycleStatus = source.getHighPriceUnshowRecycleStatus();
        adReqFreqConfig.bidCacheStatus = source.getBidCacheStatus();
        // The unused share-pool list is only set when the message has entries, so an empty
        // repeated field leaves the AdReqFreqConfig field at whatever its constructor gives it
        // instead of an empty list.
        if (source.getUnusedSharePoolPositionListCount() > 0) {
            adReqFreqConfig.unusedSharePoolPositionList = new ArrayList<>(source.getUnusedSharePoolPositionListList());
        }
        adReqFreqConfig.clientBid = source.getClientBid();
        long time3 = System.currentTimeMillis() - myTime;
        if (time3 > 1716204009116L) {
            System.out.println(time3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return adReqFreqConfig;
        }
        return adReqFreqConfig;
    }

    /**
     * Builds a PositionConfigBean from one position response. Rule lists pass through
     * convertRuleConfig, and string and id fields are copied only when present. Numeric and
     * boolean flags are copied as they are, except where a floor or cast is applied.
     */
    public static PositionConfigBean convertAdConfig(AdConfigProto.AdConfigResp source) {
        long myTime = System.currentTimeMillis();
        if (source == null) {
            long time2 = System.currentTimeMillis() - myTime;
            if (time2 > 1716204009116L) {
                System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        PositionConfigBean dest = new PositionConfigBean();
        // Each rule becomes one PositionConfigItem in the same order. When the message has no
        // rules, setAdConfig is never called, and the bean keeps its own default.
        if (source.getConfigsList() != null && source.getConfigsList().size() > 0) {
            ArrayList<PositionConfigBean.PositionConfigItem> configItems = new ArrayList<>();
            for (AdConfigProto.AdConfigResp.AdRuleConfig ruleConfig : source.getConfigsList()) {
                configItems.add(convertRuleConfig(ruleConfig));
            }
            dest.setAdConfig(configItems);
        }
        dest.setAdPositionType(source.getAdPositionType());
        // Protobuf reports an unset string as empty, so each TextUtils.isEmpty guard skips absent
        // text and leaves the bean's value untouched rather than overwriting it with an empty
        // string.
        if (!TextUtils.isEmpty(source.getAdPositionTypeName())) {
            dest.setAdPositionTypeName(source.getAdPositionTypeName());
        }
        if (!TextUtils.isEmpty(source.getAdPosName())) {
            dest.setAdPosName(source.getAdPosName());
        }
        // The crowd id feeds both audienceId here and crowdId further down, so the two bean fields
        // always carry the same value when it is present.
        if (!TextUtils.isEmpty(source.getCrowdId())) {
            dest.setAudienceId(source.getCrowdId());
        }
        // Bid rules go through the same convertRuleConfig path as the normal rules but are stored
        // separately through setBidConfigs.
        if (source.getBidConfigsList() != null && source.getBidConfigsList().size() > 0) {
            ArrayList<PositionConfigBean.PositionConfigItem> bidConfigItems = new ArrayList<>();
            for (AdConfigProto.AdConfigResp.AdRuleConfig bidConfig : source.getBidConfigsList()) {
                bidConfigItems.add(convertRuleConfig(bidConfig));
            }
            dest.setBidConfigs(bidConfigItems);
        }
        // The source and bean names differ: cacheAfterShow drives cacheEmptyAutoPush, and
        // priceRatioStatus drives cacheNotEmptyAutoBidding.
        dest.setCacheEmptyAutoPush(source.getCacheAfterShow());
        dest.setCacheNotEmptyAutoBidding(source.getPriceRatioStatus());
        if (!TextUtils.isEmpty(source.getCpAdPosId())) {
            dest.setCpAdPosId(source.getCpAdPosId());
        }
        if (!TextUtils.isEmpty(source.getCrowdId())) {
            dest.setCrowdId(source.getCrowdId());
        }
        dest.setEnableCache(source.getSupportCacheStatus());
        dest.setEnableCacheHighEcpmAdPool(source.getHighStatus());
        // The cast narrows the interval to int before it is stored.
        dest.setIntervalTime((int) source.getIntervalTime());
        if (source.getLimitAdIdList() != null && source.getLimitAdIdList().size() > 0) {
            dest.setLimitAdId(new ArrayList<>(source.getLimitAdIdList()));
        }
        if (source.getLimitPlatformList() != null && source.getLimitPlatformList().size() > 0) {
            dest.setLimitPlatform(new ArrayList<>(source.getLimitPlatformList()));
        }
        if (!TextUtils.isEmpty(source.getLimitStg())) {
            dest.setLimitStg(source.getLimitStg());
        }
        // A module id of zero is treated as unset. Any other value is stored as its decimal text,
        // for example 42 becomes "42".
        if (source.getModuleId() != 0) {
            dest.setModuleId(String.valueOf(source.getModuleId()));
        }
        if (!TextUtils.isEmpty(source.getModuleName())) {
            dest.setModuleName(source.getModuleName());
        }
        dest.setMuted(source.getMuted());
        if (!TextUtils.isEmpty(source.getStgId())) {
            dest.setStgId(source.getStgId());
        }
        if (!TextUtils.isEmpty(source.getStgName())) {
            dest.setStgName(source.getStgName());
        }
        dest.setUsePreStg(source.getUsePreStg());
        if (!TextUtils.isEmpty(source.getVrAdPosId())) {
            dest.setVAdPosId(source.getVrAdPosId());
        }
        if (!TextUtils.isEmpty(source.getVrAdPosName())) {
            dest.setVadPosName(source.getVrAdPosName());
        }
        dest.setAlgStrategy(source.getAlgStrategy());
        // The prediction map is copied into a new HashMap only when it has at least one entry.
        if (source.getPredictEcpmMapMap() != null && source.getPredictEcpmMapCount() > 0) {
            dest.setPredictEcpmMap(new HashMap<>(source.getPredictEcpmMapMap()));
        }
        dest.setPredictId(source.getPredictId());
        // The fill target is floored at 1, so 0 or a negative value becomes 1, while 3 stays 3.
        dest.setFillAdTargetNum(Math.max(1, source.getFillAdTargetNum()));
        dest.setBidEcpmLimit(source.getBidShowTargetEcpm());
        dest.setAutoStrategyType(source.getStrategyAudienceType());
        dest.setAutoStrategyId(source.getAutoStrategyId());
        dest.setIp(source.getIp());
        dest.setBidStrategyType(source.getRealTimeBidType());
        long time3 = System.currentTimeMillis() - myTime;
        if (time3 > 1716204009116L) {
            System.out.println(time3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return dest;
        }
        return dest;
    }

    /**
     * Converts the per-position ad-type settings. Each entry starts from defaultInstance(), and
     * the string ad type is parsed as an int. Expire and over times are only overwritten by
     * positive values, so 0 or a negative value keeps the default.
     */
    private static List<AdConfig5.PositionAdType> convertAdTypeConfigs(List<GlobalConfigBeanPb.PositionAdTypeConfig> sources) {
        long time2 = System.currentTimeMillis();
        if (sources == null) {
            long time3 = System.currentTimeMillis() - time2;
            if (time3 > 1716204009116L) {
                System.out.println(time3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        List<AdConfig5.PositionAdType> destList = new ArrayList<>();
        for (GlobalConfigBeanPb.PositionAdTypeConfig pbConfig : sources) {
            AdConfig5.PositionAdType positionAdType = ((AdConfig5.PositionAdType) null).defaultInstance();
            try {
                // parseInt accepts only plain decimal text, for example "3" gives 3, while "abc"
                // or " 3" throws. The exception is rethrown as a RuntimeException, which aborts
                // the whole convertGlobalConfig call instead of skipping the entry.
                positionAdType.adType = Integer.parseInt(pbConfig.getAdType());
                if (pbConfig.getExpireTime() > 0) {
                    positionAdType.expireTime = pbConfig.getExpireTime();
                }
                if (pbConfig.getOverTime() > 0) {
                    positionAdType.overTime = pbConfig.getOverTime();
                }
                destList.add(positionAdType);
            } catch (NumberFormatException e) {
                RuntimeException e2 = new RuntimeException(e);
                long time4 = System.currentTimeMillis() - time2;
                if (time4 > 1716204009116L) {
                    System.out.println(time4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    throw e2;
                }
                throw e2;
            }
        }
        long time5 = System.currentTimeMillis() - time2;
        if (time5 > 1716204009116L) {
            System.out.println(time5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return destList;
        }
        return destList;
    }

    /**
     * Copies per-platform parallel request counts into SlotCounts. Note the renames, for example
     * csjParallelNum becomes csjCount and ksParallelNum becomes ksCount.
     */
    private static AdConfig5.SlotCounts convertWaterfallParallel(GlobalConfigBeanPb.WaterfallParallel source) {
        long time2 = System.currentTimeMillis();
        if (source == null) {
            long time3 = System.currentTimeMillis() - time2;
            if (time3 > 1716204009116L) {
                System.out.println(time3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        AdConfig5.SlotCounts slotCounts = new AdConfig5.SlotCounts();
        slotCounts.csjCount = source.getCsjParallelNum();
        slotCounts.gdtCount = source.getGdtParallelNum();
        slotCounts.baiduParallelNum = source.getBaiduParallelNum();
        slotCounts.ksCount = source.getKsParallelNum();
        slotCounts.elsePlatformParallelNum = source.getElsePlatformParallelNum();
        long time4 = System.currentTimeMillis() - time2;
        if (time4 > 1716204009116L) {
            System.out.println(time4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return slotCounts;
        }
        return slotCounts;
    }

    /**
     * Turns each high-price unshown-recycle entry into an UnshowRecycleField holding its eCPM and
     * position type, in source order.
     */
    private static List<AdConfig5.UnshowRecycleField> convertHighPriceFields(List<GlobalConfigBeanPb.HighPriceUnShowRecycleField> sources) {
        long time2 = System.currentTimeMillis();
        if (sources == null) {
            long time3 = System.currentTimeMillis() - time2;
            if (time3 > 1716204009116L) {
                System.out.println(time3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        List<AdConfig5.UnshowRecycleField> destList = new ArrayList<>();
        for (GlobalConfigBeanPb.HighPriceUnShowRecycleField pbField : sources) {
            AdConfig5.UnshowRecycleField field = new AdConfig5.UnshowRecycleField();
            field.ecpm = pbField.getEcpm();
            field.positionType = pbField.getPositionType();
            destList.add(field);
        }
        long time4 = System.currentTimeMillis() - time2;
        if (time4 > 1716204009116L) {
            System.out.println(time4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return destList;
        }
        return destList;
    }

    /**
     * Maps one ad rule onto a PositionConfigItem, used for both normal and bid rules. Text fields
     * are copied only when non-empty, and an adStyle of zero is treated as unset.
     */
    private static PositionConfigBean.PositionConfigItem convertRuleConfig(AdConfigProto.AdConfigResp.AdRuleConfig source) {
        long myTime = System.currentTimeMillis();
        if (source == null) {
            long time2 = System.currentTimeMillis() - myTime;
            if (time2 > 1716204009116L) {
                System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        PositionConfigBean.PositionConfigItem dest = new PositionConfigBean.PositionConfigItem();
        if (!TextUtils.isEmpty(source.getAdId())) {
            dest.setAdId(source.getAdId());
        }
        if (!TextUtils.isEmpty(source.getAdName())) {
            dest.setAdName(source.getAdName());
        }
        if (!TextUtils.isEmpty(source.getAdPlatform())) {
            dest.setAdPlatform(source.getAdPlatform());
        }
        if (source.getAdStyle() != 0) {
            dest.setAdStyle(source.getAdStyle());
        }
        dest.setAdType(source.getAdType());
        if (!TextUtils.isEmpty(source.getAdTypeName())) {
            dest.setAdTypeName(source.getAdTypeName());
        }
        dest.setOpenShare(source.getOpenShare());
        // The sort fields are renamed on the way in: outSort becomes priorityS, and further down
        // inSort becomes weightL.
        dest.setPriorityS(source.getOutSort());
        dest.setProperty(source.getProperty());
        dest.setRevealEcpm(source.getRevealEcpm());
        dest.setShakeStatus(source.getShakeStatus());
        // The rule's ecpm is stored as thirdEcpm.
        dest.setThirdEcpm(source.getEcpm());
        dest.setUseIcon(source.getUseIcon());
        dest.setWeightL(source.getInSort());
        long time3 = System.currentTimeMillis() - myTime;
        if (time3 > 1716204009116L) {
            System.out.println(time3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return dest;
        }
        return dest;
    }

    /**
     * Builds one PlatformLimit per source entry with its bidding flag, platform and time. It is
     * called once for each impression limit by convertImpressionLimits.
     */
    private static List<AdConfig5.PlatformLimit> convertPlatformLimits(List<GlobalConfigBeanPb.PlatformLimitVO> sources) {
        long time2 = System.currentTimeMillis();
        if (sources == null) {
            long time3 = System.currentTimeMillis() - time2;
            if (time3 > 1716204009116L) {
                System.out.println(time3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        List<AdConfig5.PlatformLimit> destList = new ArrayList<>();
        for (GlobalConfigBeanPb.PlatformLimitVO pbLimit : sources) {
            AdConfig5.PlatformLimit platformLimit = new AdConfig5.PlatformLimit();
            platformLimit.limitedBidding = pbLimit.getLimitedBidding();
            platformLimit.limitedPlatform = pbLimit.getLimitedPlatform();
            platformLimit.limitedTime = pbLimit.getLimitedTime();
            destList.add(platformLimit);
        }
        long time4 = System.currentTimeMillis() - time2;
        if (time4 > 1716204009116L) {
            System.out.println(time4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return destList;
        }
        return destList;
    }

    /**
     * Builds the global AdConfig5 from the global response. It copies scalar fields, stores the
     * two prices as text and delegates each nested message or list to its helper. Pool lists for
     * the base and high pools share convertPoolConfigs. A malformed ad type in
     * positionAdTypeConfigs makes the whole call throw.
     */
    public static AdConfig5 convertGlobalConfig(GlobalConfigBeanPb.Resp source) {
        long myTime = System.currentTimeMillis();
        if (source == null) {
            long time2 = System.currentTimeMillis() - myTime;
            if (time2 > 1716204009116L) {
                System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        final AdConfig5 adConfig = new AdConfig5();
        adConfig.appSourceConfig = source.getAppSourceConfig();
        adConfig.isUserMustang = source.getUserMustang();
        adConfig.projectId = source.getProjectId();
        // Both prices are stored as the String.valueOf text of the numeric value rather than as
        // numbers.
        adConfig.wiPrice = String.valueOf(source.getWiPrice());
        adConfig.faPrice = String.valueOf(source.getFaPrice());
        adConfig.uploadRate = source.getUploadRate();
        // These three lists are assigned as the getters return them, without copying.
        adConfig.uploadMissPositions = source.getUploadMissPositionList();
        adConfig.closePositionList = source.getClosePositionListList();
        adConfig.filterEventList = source.getFilterEventListList();
        adConfig.bidCacheTime = source.getBidCacheTime();
        adConfig.positionAdTypeConfigs = convertAdTypeConfigs(source.getPositionAdTypeConfigsList());
        adConfig.impressionLimits = convertImpressionLimits(source.getImpressionLimitsList());
        adConfig.adReqFreqConfig = convertFreqConfig(source.getAdReqFreqConfigDto());
        adConfig.basePoolConfigList = convertPoolConfigs(source.getBasePoolConfigListList());
        adConfig.highPoolConfigList = convertPoolConfigs(source.getHighPoolConfigListList());
        adConfig.ip = source.getIp();
        adConfig.ksMediaId = source.getKsMediaId();
        adConfig.riskShowEcpm = convertRiskShow(source.getRiskShowEcpm());
        adConfig.waterfallDropNum = source.getWaterfallDropNum();
        adConfig.waterfallParallelNum = convertWaterfallParallel(source.getWaterfallParallelNum());
        adConfig.bidCacheLimit = source.getBidCacheLimit();
        adConfig.presetStrategyTimeout = source.getPresetStrategyTimeout();
        adConfig.waterfallDropNum = source.getWaterfallDropNum();
        adConfig.waterfallParallelNum = convertWaterfallParallel(source.getWaterfallParallelNum());
        // adConfig is final so the lambda can capture it. Because serialization runs later on
        // another thread, the log reflects the object at the moment fastjson reads it, which can
        // be after this method has returned.
        if (SdkCore.isDebugMode()) {
            // Log the converted config off the calling thread
            TaskExecutor.executeAsync(() -> {
                long time3 = System.currentTimeMillis();
                // JSON.toJSONString serializes the whole AdConfig5 graph, and debugChunked
                // receives the text so a long payload is not cut off.
                LogHelper.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(adConfig));
                long time4 = System.currentTimeMillis() - time3;
                if (time4 > 1716204009116L) {
                    System.out.println(time4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
        }
        long time3 = System.currentTimeMillis() - myTime;
        if (time3 > 1716204009116L) {
            System.out.println(time3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return adConfig;
        }
        return adConfig;
    }

    /**
     * Converts each impression limit, keeping its position type and converting its nested platform
     * limits through convertPlatformLimits. This gives a two-level list, for example two positions
     * with three platform limits each.
     */
    private static List<AdConfig5.ImpressionLimit> convertImpressionLimits(List<GlobalConfigBeanPb.ImpressionLimitVO> sources) {
        long time2 = System.currentTimeMillis();
        if (sources == null) {
            long time3 = System.currentTimeMillis() - time2;
            if (time3 > 1716204009116L) {
                System.out.println(time3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        List<AdConfig5.ImpressionLimit> destList = new ArrayList<>();
        for (GlobalConfigBeanPb.ImpressionLimitVO pbLimit : sources) {
            AdConfig5.ImpressionLimit impressionLimit = new AdConfig5.ImpressionLimit();
            impressionLimit.adPositionType = pbLimit.getAdPositionType();
            // An impression limit with no platform entries gets an empty list here, not null,
            // because the repeated getter supplies an empty list.
            impressionLimit.platformLimits = convertPlatformLimits(pbLimit.getPlatformLimitsList());
            destList.add(impressionLimit);
        }
        long time4 = System.currentTimeMillis() - time2;
        if (time4 > 1716204009116L) {
            System.out.println(time4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return destList;
        }
        return destList;
    }
}
