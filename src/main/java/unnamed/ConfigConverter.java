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

    private static List<GlobalAdConfig.BasePoolConfig> convertPoolConfigs(List<GlobalConfigBeanPb.PoolConfig> poolConfigs) {
        long time2 = System.currentTimeMillis();
        if (poolConfigs == null) {
            long time3 = System.currentTimeMillis() - time2;
            if (time3 > 1716204009116L) {
                System.out.println(time3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        List<GlobalAdConfig.BasePoolConfig> destList = new ArrayList<>();
        for (GlobalConfigBeanPb.PoolConfig pbPoolConfig : poolConfigs) {
            GlobalAdConfig.BasePoolConfig basePoolConfig = new GlobalAdConfig.BasePoolConfig();
            basePoolConfig.adType = pbPoolConfig.getAdType();
            basePoolConfig.poolId = pbPoolConfig.getPoolId();
            basePoolConfig.positionIdList = pbPoolConfig.getPositionIdList();
            destList.add(basePoolConfig);
        }
        long time4 = System.currentTimeMillis() - time2;
        if (time4 > 1716204009116L) {
            System.out.println(time4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return destList;
        }
        return destList;
    }

    private static GlobalAdConfig.RiskEcpmConfig convertRiskShow(GlobalConfigBeanPb.RiskShowVo source) {
        long time2 = System.currentTimeMillis();
        if (source == null) {
            long time3 = System.currentTimeMillis() - time2;
            if (time3 > 1716204009116L) {
                System.out.println(time3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        GlobalAdConfig.RiskEcpmConfig riskEcpmConfig = new GlobalAdConfig.RiskEcpmConfig();
        riskEcpmConfig.riskEcpm = source.getRiskEcpm();
        long time4 = System.currentTimeMillis() - time2;
        if (time4 > 1716204009116L) {
            System.out.println(time4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return riskEcpmConfig;
        }
        return riskEcpmConfig;
    }

    private static GlobalAdConfig.AdReqFreqConfig convertFreqConfig(GlobalConfigBeanPb.AdReqFreqConfigDto source) {
        long myTime = System.currentTimeMillis();
        if (source == null) {
            long time2 = System.currentTimeMillis() - myTime;
            if (time2 > 1716204009116L) {
                System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        GlobalAdConfig.AdReqFreqConfig adReqFreqConfig = new GlobalAdConfig.AdReqFreqConfig();
        adReqFreqConfig.fillSkipRate = source.getFillSkipRate();
        adReqFreqConfig.fillAudienceList = new ArrayList<>(source.getFillAudienceList());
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
        if (source.getConfigsList() != null && source.getConfigsList().size() > 0) {
            ArrayList<PositionConfigBean.PositionConfigItem> configItems = new ArrayList<>();
            for (AdConfigProto.AdConfigResp.AdRuleConfig ruleConfig : source.getConfigsList()) {
                configItems.add(convertRuleConfig(ruleConfig));
            }
            dest.setAdConfig(configItems);
        }
        dest.setAdPositionType(source.getAdPositionType());
        if (!TextUtils.isEmpty(source.getAdPositionTypeName())) {
            dest.setAdPositionTypeName(source.getAdPositionTypeName());
        }
        if (!TextUtils.isEmpty(source.getAdPosName())) {
            dest.setAdPosName(source.getAdPosName());
        }
        if (!TextUtils.isEmpty(source.getCrowdId())) {
            dest.setAudienceId(source.getCrowdId());
        }
        if (source.getBidConfigsList() != null && source.getBidConfigsList().size() > 0) {
            ArrayList<PositionConfigBean.PositionConfigItem> bidConfigItems = new ArrayList<>();
            for (AdConfigProto.AdConfigResp.AdRuleConfig bidConfig : source.getBidConfigsList()) {
                bidConfigItems.add(convertRuleConfig(bidConfig));
            }
            dest.setBidConfigs(bidConfigItems);
        }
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
        if (source.getPredictEcpmMapMap() != null && source.getPredictEcpmMapCount() > 0) {
            dest.setPredictEcpmMap(new HashMap<>(source.getPredictEcpmMapMap()));
        }
        dest.setPredictId(source.getPredictId());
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

    private static List<GlobalAdConfig.PositionAdType> convertAdTypeConfigs(List<GlobalConfigBeanPb.PositionAdTypeConfig> sources) {
        long time2 = System.currentTimeMillis();
        if (sources == null) {
            long time3 = System.currentTimeMillis() - time2;
            if (time3 > 1716204009116L) {
                System.out.println(time3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        List<GlobalAdConfig.PositionAdType> destList = new ArrayList<>();
        for (GlobalConfigBeanPb.PositionAdTypeConfig pbConfig : sources) {
            GlobalAdConfig.PositionAdType positionAdType = ((GlobalAdConfig.PositionAdType) null).defaultInstance();
            try {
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

    private static GlobalAdConfig.SlotCounts convertWaterfallParallel(GlobalConfigBeanPb.WaterfallParallel source) {
        long time2 = System.currentTimeMillis();
        if (source == null) {
            long time3 = System.currentTimeMillis() - time2;
            if (time3 > 1716204009116L) {
                System.out.println(time3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        GlobalAdConfig.SlotCounts slotCounts = new GlobalAdConfig.SlotCounts();
        slotCounts.csjParallelNum = source.getCsjParallelNum();
        slotCounts.gdtParallelNum = source.getGdtParallelNum();
        slotCounts.baiduParallelNum = source.getBaiduParallelNum();
        slotCounts.ksParallelNum = source.getKsParallelNum();
        slotCounts.elsePlatformParallelNum = source.getElsePlatformParallelNum();
        long time4 = System.currentTimeMillis() - time2;
        if (time4 > 1716204009116L) {
            System.out.println(time4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return slotCounts;
        }
        return slotCounts;
    }

    private static List<GlobalAdConfig.UnshowRecycleField> convertHighPriceFields(List<GlobalConfigBeanPb.HighPriceUnShowRecycleField> sources) {
        long time2 = System.currentTimeMillis();
        if (sources == null) {
            long time3 = System.currentTimeMillis() - time2;
            if (time3 > 1716204009116L) {
                System.out.println(time3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        List<GlobalAdConfig.UnshowRecycleField> destList = new ArrayList<>();
        for (GlobalConfigBeanPb.HighPriceUnShowRecycleField pbField : sources) {
            GlobalAdConfig.UnshowRecycleField field = new GlobalAdConfig.UnshowRecycleField();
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
        dest.setPriorityS(source.getOutSort());
        dest.setProperty(source.getProperty());
        dest.setRevealEcpm(source.getRevealEcpm());
        dest.setShakeStatus(source.getShakeStatus());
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

    private static List<GlobalAdConfig.PlatformLimit> convertPlatformLimits(List<GlobalConfigBeanPb.PlatformLimitVO> sources) {
        long time2 = System.currentTimeMillis();
        if (sources == null) {
            long time3 = System.currentTimeMillis() - time2;
            if (time3 > 1716204009116L) {
                System.out.println(time3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        List<GlobalAdConfig.PlatformLimit> destList = new ArrayList<>();
        for (GlobalConfigBeanPb.PlatformLimitVO pbLimit : sources) {
            GlobalAdConfig.PlatformLimit platformLimit = new GlobalAdConfig.PlatformLimit();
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

    public static GlobalAdConfig convertGlobalConfig(GlobalConfigBeanPb.Resp source) {
        long myTime = System.currentTimeMillis();
        if (source == null) {
            long time2 = System.currentTimeMillis() - myTime;
            if (time2 > 1716204009116L) {
                System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        final GlobalAdConfig adConfig = new GlobalAdConfig();
        adConfig.appSourceConfig = source.getAppSourceConfig();
        adConfig.userMustang = source.getUserMustang();
        adConfig.projectId = source.getProjectId();
        adConfig.wiPrice = String.valueOf(source.getWiPrice());
        adConfig.faPrice = String.valueOf(source.getFaPrice());
        adConfig.uploadRate = source.getUploadRate();
        adConfig.uploadMissPositionList = source.getUploadMissPositionList();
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
        if (SdkCore.isDebugMode()) {
            // Log the converted config off the calling thread
            TaskExecutor.executeAsync(() -> {
                long time3 = System.currentTimeMillis();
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

    private static List<GlobalAdConfig.ImpressionLimit> convertImpressionLimits(List<GlobalConfigBeanPb.ImpressionLimitVO> sources) {
        long time2 = System.currentTimeMillis();
        if (sources == null) {
            long time3 = System.currentTimeMillis() - time2;
            if (time3 > 1716204009116L) {
                System.out.println(time3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        List<GlobalAdConfig.ImpressionLimit> destList = new ArrayList<>();
        for (GlobalConfigBeanPb.ImpressionLimitVO pbLimit : sources) {
            GlobalAdConfig.ImpressionLimit impressionLimit = new GlobalAdConfig.ImpressionLimit();
            impressionLimit.adPositionType = pbLimit.getAdPositionType();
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
