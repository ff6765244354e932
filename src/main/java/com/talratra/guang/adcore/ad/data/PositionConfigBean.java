/*
 * Carries one ad position's settings: its waterfall sources (adConfig) and bid sources
 * (bidConfigs), each a PositionConfigItem, plus strategy, pool, module, audience and eCPM values.
 * Apart from isEmpty, isAutoStrategy and isBidStrategy, every accessor stores or returns one field
 * as is, with no checks or copies. AdLoader reads each item's code id, type, priority, eCPM,
 * weight, style and show-count key to set itself up, rank itself and report. Both classes
 * implement Serializable, so a bean with its lists can be serialized. The pool items of the bottom
 * and high-eCPM configs extend this class and carry all its fields.
 */
package com.talratra.guang.adcore.ad.data;

/** Ad position config: its sources (waterfall and bidding), strategy and pool ids, as the config server sends it. */
public class PositionConfigBean implements java.io.Serializable {
    /**
     * The waterfall sources. The setter keeps the caller's list object and the getter returns that
     * same object, so a change made through either shows in this config. Null and an empty list
     * both count as no sources in isEmpty.
     */
    private java.util.ArrayList<PositionConfigItem> adConfig;
    /**
     * Reference fields such as this one read null until set; nothing here puts a default in their
     * place.
     */
    private String adPoolId;
    private String adPoolName;
    private String adPosName;
    /**
     * Like every primitive field here, this reads 0 or false when no setter has run and no value
     * was filled in.
     */
    private int adPositionType;
    private String adPositionTypeName;
    private String autoStrategyId;
    private int autoStrategyType;
    /**
     * The bid sources. AdLoader.setPositionConfig counts a source as bidding only when this list
     * holds that same item object. contains uses equals, which PositionConfigItem does not
     * override, so an item with equal fields that is a different object does not count.
     */
    private java.util.ArrayList<PositionConfigItem> bidConfigs;
    private int bidStrategyType;
    private String cpAdPosId;
    private String crowdId;
    /**
     * A separate field from bidEcpmLimit; each setter changes only its own field.
     */
    private double ecpmLimit;
    private int fillAdTargetNum;
    private String ip;
    private String limitStg;
    private String moduleId;
    private String moduleName;
    private boolean muted;
    private int showLimit;
    private String stgId;
    private String stgName;
    private String useLocalStgReason;
    private String vAdPosId;
    private String vadPosName;
    private boolean algStrategy;
    private boolean configFromCache;
    private boolean enableCache;
    private boolean usePreStg;
    private boolean usePresetCache;
    private int intervalTime;
    private boolean localCacheConfig;
    private String audienceId;
    private boolean cacheEmptyAutoPush;
    private boolean cacheNotEmptyAutoBidding;
    private boolean enableCacheHighEcpmAdPool;
    private java.util.ArrayList<String> limitAdId;
    private java.util.ArrayList<String> limitPlatform;
    /**
     * Predicted eCPM values keyed by string; the setter keeps the caller's map object.
     */
    private java.util.HashMap<String, Double> predictEcpmMap;
    private String predictId;
    private double bidEcpmLimit;

    /**
     * Returns the stored list itself, not a copy, or null when none was set.
     */
    public java.util.ArrayList<PositionConfigItem> getAdConfig() {
        return adConfig;
    }

    /**
     * Stores the list reference; passing null makes isEmpty look only at bidConfigs.
     */
    public void setAdConfig(java.util.ArrayList<PositionConfigItem> adConfig) {
        this.adConfig = adConfig;
    }

    public String getAdPoolId() {
        return adPoolId;
    }

    public String getAdPoolName() {
        return adPoolName;
    }

    public void setAdPoolId(String adPoolId) {
        this.adPoolId = adPoolId;
    }

    public void setAdPoolName(String adPoolName) {
        this.adPoolName = adPoolName;
    }

    public String getAdPosName() {
        return adPosName;
    }

    public int getAdPositionType() {
        return adPositionType;
    }

    public String getAdPositionTypeName() {
        return adPositionTypeName;
    }

    public String getAutoStrategyId() {
        return autoStrategyId;
    }

    public int getAutoStrategyType() {
        return autoStrategyType;
    }

    /**
     * Same as getAdConfig: it returns the stored list or null.
     */
    public java.util.ArrayList<PositionConfigItem> getBidConfigs() {
        return bidConfigs;
    }

    public void setBidConfigs(java.util.ArrayList<PositionConfigItem> bidConfigs) {
        this.bidConfigs = bidConfigs;
    }

    public int getBidStrategyType() {
        return bidStrategyType;
    }

    public String getCpAdPosId() {
        return cpAdPosId;
    }

    public String getCrowdId() {
        return crowdId;
    }

    public double getEcpmLimit() {
        return ecpmLimit;
    }

    public int getFillAdTargetNum() {
        return fillAdTargetNum;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getLimitStg() {
        return limitStg;
    }

    public String getModuleId() {
        return moduleId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public boolean getMuted() {
        return muted;
    }

    public int getShowLimit() {
        return showLimit;
    }

    public void setShowLimit(int showLimit) {
        this.showLimit = showLimit;
    }

    public String getStgId() {
        return stgId;
    }

    public String getStgName() {
        return stgName;
    }

    public String getUseLocalStgReason() {
        return useLocalStgReason;
    }

    public void setUseLocalStgReason(String useLocalStgReason) {
        this.useLocalStgReason = useLocalStgReason;
    }

    public String getVAdPosId() {
        return vAdPosId;
    }

    public String getVadPosName() {
        return vadPosName;
    }

    public boolean isAlgStrategy() {
        return algStrategy;
    }

    /**
     * Any non-zero type counts: 2 or -1 gives true, and only 0, which is also the value when
     * unset, gives false.
     */
    public boolean isAutoStrategy() {
        return autoStrategyType != 0;
    }

    /**
     * The same rule for the bid strategy type: 0 means none, and any other value means a bid
     * strategy.
     */
    public boolean isBidStrategy() {
        return bidStrategyType != 0;
    }

    public boolean isConfigFromCache() {
        return configFromCache;
    }

    public void setConfigFromCache(boolean configFromCache) {
        this.configFromCache = configFromCache;
    }

    public boolean isEnableCache() {
        return enableCache;
    }

    public boolean isUsePreStg() {
        return usePreStg;
    }

    public boolean isUsePresetCache() {
        return usePresetCache;
    }

    public void setUsePresetCache(boolean usePresetCache) {
        this.usePresetCache = usePresetCache;
    }

    public void setIntervalTime(int intervalTime) {
        this.intervalTime = intervalTime;
    }

    public void setLocalCacheConfig(boolean localCacheConfig) {
        this.localCacheConfig = localCacheConfig;
    }

    /**
     * The items keep their own adPositionType, which AdLoader reads; setting it on the bean leaves
     * the items unchanged.
     */
    public void setAdPositionType(int adPositionType) {
        this.adPositionType = adPositionType;
    }

    public void setAdPositionTypeName(String adPositionTypeName) {
        this.adPositionTypeName = adPositionTypeName;
    }

    public void setAdPosName(String adPosName) {
        this.adPosName = adPosName;
    }

    public void setAudienceId(String audienceId) {
        this.audienceId = audienceId;
    }

    public boolean isCacheEmptyAutoPush() {
        return cacheEmptyAutoPush;
    }

    public boolean isCacheNotEmptyAutoBidding() {
        return cacheNotEmptyAutoBidding;
    }

    public void setCacheEmptyAutoPush(boolean cacheEmptyAutoPush) {
        this.cacheEmptyAutoPush = cacheEmptyAutoPush;
    }

    public void setCacheNotEmptyAutoBidding(boolean cacheNotEmptyAutoBidding) {
        this.cacheNotEmptyAutoBidding = cacheNotEmptyAutoBidding;
    }

    public void setCpAdPosId(String cpAdPosId) {
        this.cpAdPosId = cpAdPosId;
    }

    public void setCrowdId(String crowdId) {
        this.crowdId = crowdId;
    }

    public void setEnableCache(boolean enableCache) {
        this.enableCache = enableCache;
    }

    public void setEnableCacheHighEcpmAdPool(boolean enableCacheHighEcpmAdPool) {
        this.enableCacheHighEcpmAdPool = enableCacheHighEcpmAdPool;
    }

    public void setLimitAdId(java.util.ArrayList<String> limitAdId) {
        this.limitAdId = limitAdId;
    }

    public void setLimitPlatform(java.util.ArrayList<String> limitPlatform) {
        this.limitPlatform = limitPlatform;
    }

    public void setLimitStg(String limitStg) {
        this.limitStg = limitStg;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public void setStgId(String stgId) {
        this.stgId = stgId;
    }

    public void setStgName(String stgName) {
        this.stgName = stgName;
    }

    public void setUsePreStg(boolean usePreStg) {
        this.usePreStg = usePreStg;
    }

    public void setVAdPosId(String vAdPosId) {
        this.vAdPosId = vAdPosId;
    }

    public void setVadPosName(String vadPosName) {
        this.vadPosName = vadPosName;
    }

    public void setAlgStrategy(boolean algStrategy) {
        this.algStrategy = algStrategy;
    }

    public void setPredictEcpmMap(java.util.HashMap<String, Double> predictEcpmMap) {
        this.predictEcpmMap = predictEcpmMap;
    }

    public void setPredictId(String predictId) {
        this.predictId = predictId;
    }

    public void setFillAdTargetNum(int fillAdTargetNum) {
        this.fillAdTargetNum = fillAdTargetNum;
    }

    /**
     * Separate from getEcpmLimit: a bean that has only ecpmLimit set still reads 0 here.
     */
    public double getBidEcpmLimit() {
        return bidEcpmLimit;
    }

    public boolean isLocalCacheConfig() {
        return localCacheConfig;
    }

    public void setBidEcpmLimit(double bidEcpmLimit) {
        this.bidEcpmLimit = bidEcpmLimit;
    }

    public void setAutoStrategyType(int autoStrategyType) {
        this.autoStrategyType = autoStrategyType;
    }

    public void setAutoStrategyId(String autoStrategyId) {
        this.autoStrategyId = autoStrategyId;
    }

    public void setBidStrategyType(int bidStrategyType) {
        this.bidStrategyType = bidStrategyType;
    }

    public void setEcpmLimit(double ecpmLimit) {
        this.ecpmLimit = ecpmLimit;
    }

    /**
     * True only when both source lists are null or empty. For example, adConfig null with
     * bidConfigs holding one item gives false, and two empty lists give true. Items are counted,
     * not checked, so a list whose items have no ad id still makes the config non-empty.
     */
    public boolean isEmpty() {
        return (adConfig == null || adConfig.isEmpty()) && (bidConfigs == null || bidConfigs.isEmpty());
    }

    /** One ad source of a position: platform, code id, type, price and show cap. */
    public static class PositionConfigItem implements java.io.Serializable {
        // position-level values copied onto each source (PositionConfigManager)
        private String vAdPosId;
        private String vadPosName;
        private String stgId;
        private String stgName;
        private String crowdId;
        private String moduleId;
        private String moduleName;
        private String cpAdPosId;
        private String adPosName;
        private String adPositionTypeName;
        private double ecpmLimit;
        private boolean muted;
        private String ip;
        private String autoStrategyId;
        private int autoStrategyType;
        private int bidStrategyType;
        private boolean usePresetCache;
        private String useLocalStgReason;

        /**
         * AdLoader takes this as its code id, and also as its placement id and ad unit id.
         * getLoaderKey joins it with the position and the platform key, e.g. pos:net:123.
         */
        private String adId;
        private String adPlatform;
        /**
         * Read by AdLoader.getPositionType; a loader built without an item reads 0 instead.
         */
        private int adPositionType;
        /**
         * AdLoader.notifyShown picks the native view style from this value when the request brings
         * no view builder of its own.
         */
        private int adStyle;
        /**
         * Copied into AdLoader.adType when the loader is built, so later changes here do not reach
         * that loader.
         */
        private int adType;
        private int maxShowCount;
        /**
         * Becomes AdLoader.priority when the loader is built. weightL then orders the sources
         * within one priority.
         */
        private int priorityS;
        /**
         * AdLoader.recordShow counts a show under this key only when the loader was marked as
         * show-count limited.
         */
        private String recordShowCountKey;
        /**
         * The loader's starting eCPM. AdLoader copies it when built, so a price the loader sets
         * later through setEcpm or reportEcpm changes the loader's own field, not this one.
         */
        private double thirdEcpm;
        private boolean useIcon;
        private String adPositionID;
        private String adProductID;
        private String adName;
        private String adTypeName;
        private boolean openShare;
        private String property;
        private double revealEcpm;
        private int shakeStatus;
        /**
         * Read by AdLoader.getWeight on each call, so unlike priorityS, a change here shows in the
         * loader at once.
         */
        private int weightL;

        public String getAdId() {
            return adId;
        }

        public void setAdId(String adId) {
            this.adId = adId;
        }

        public String getAdPlatform() {
            return adPlatform;
        }

        public void setAdPlatform(String adPlatform) {
            this.adPlatform = adPlatform;
        }

        public int getAdPositionType() {
            return adPositionType;
        }

        public void setAdPositionType(int adPositionType) {
            this.adPositionType = adPositionType;
        }

        public int getAdStyle() {
            return adStyle;
        }

        public void setAdStyle(int adStyle) {
            this.adStyle = adStyle;
        }

        public int getAdType() {
            return adType;
        }

        public void setAdType(int adType) {
            this.adType = adType;
        }

        /** The source's price as the strategy nodes rank by it: its eCPM of the config. */
        public double getEcpmPrice() {
            // Reads the same field as getThirdEcpm, so setThirdEcpm changes both.
            return thirdEcpm;
        }

        public int getMaxShowCount() {
            return maxShowCount;
        }

        public void setMaxShowCount(int maxShowCount) {
            this.maxShowCount = maxShowCount;
        }

        public int getPriorityS() {
            return priorityS;
        }

        public void setPriorityS(int priorityS) {
            this.priorityS = priorityS;
        }

        public String getRecordShowCountKey() {
            return recordShowCountKey;
        }

        public void setRecordShowCountKey(String recordShowCountKey) {
            this.recordShowCountKey = recordShowCountKey;
        }

        public double getThirdEcpm() {
            return thirdEcpm;
        }

        public void setThirdEcpm(double thirdEcpm) {
            this.thirdEcpm = thirdEcpm;
        }

        public boolean isUseIcon() {
            return useIcon;
        }

        public void setUseIcon(boolean useIcon) {
            this.useIcon = useIcon;
        }

        public String getAdPositionID() {
            return adPositionID;
        }

        public void setAdPositionID(String adPositionID) {
            this.adPositionID = adPositionID;
        }

        public String getAdProductID() {
            return adProductID;
        }

        public void setAdProductID(String adProductID) {
            this.adProductID = adProductID;
        }

        public void setAdName(String adName) {
            this.adName = adName;
        }

        public void setAdTypeName(String adTypeName) {
            this.adTypeName = adTypeName;
        }

        public void setOpenShare(boolean openShare) {
            this.openShare = openShare;
        }

        public void setProperty(String property) {
            this.property = property;
        }

        public void setRevealEcpm(double revealEcpm) {
            this.revealEcpm = revealEcpm;
        }

        public void setShakeStatus(int shakeStatus) {
            this.shakeStatus = shakeStatus;
        }

        public int getWeightL() {
            return weightL;
        }

        public void setWeightL(int weightL) {
            this.weightL = weightL;
        }
    
        public void setVAdPosId(String vAdPosId) {
            this.vAdPosId = vAdPosId;
        }

        public void setVadPosName(String vadPosName) {
            this.vadPosName = vadPosName;
        }

        public void setStgId(String stgId) {
            this.stgId = stgId;
        }

        public void setStgName(String stgName) {
            this.stgName = stgName;
        }

        public void setCrowdId(String crowdId) {
            this.crowdId = crowdId;
        }

        public void setModuleId(String moduleId) {
            this.moduleId = moduleId;
        }

        public void setModuleName(String moduleName) {
            this.moduleName = moduleName;
        }

        public void setCpAdPosId(String cpAdPosId) {
            this.cpAdPosId = cpAdPosId;
        }

        public void setAdPosName(String adPosName) {
            this.adPosName = adPosName;
        }

        public void setAdPositionTypeName(String adPositionTypeName) {
            this.adPositionTypeName = adPositionTypeName;
        }

        public void setEcpmLimit(double ecpmLimit) {
            this.ecpmLimit = ecpmLimit;
        }

        public void setMuted(boolean muted) {
            this.muted = muted;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public void setAutoStrategyId(String autoStrategyId) {
            this.autoStrategyId = autoStrategyId;
        }

        public void setAutoStrategyType(int autoStrategyType) {
            this.autoStrategyType = autoStrategyType;
        }

        public void setBidStrategyType(int bidStrategyType) {
            this.bidStrategyType = bidStrategyType;
        }

        public void setUsePresetCache(boolean usePresetCache) {
            this.usePresetCache = usePresetCache;
        }

        public void setUseLocalStgReason(String useLocalStgReason) {
            this.useLocalStgReason = useLocalStgReason;
        }
    }
}
