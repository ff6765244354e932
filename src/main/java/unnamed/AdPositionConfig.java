/*
 * Keeps one report record as plain mutable state: every value lives in its own private field and
 * moves only through getters and setters, with no checks, derived values or links between fields.
 * fromBean is the one shown way to pre-fill a record, copying ids and names from a
 * PositionConfigBean. Everything else keeps the Java default (null for strings and boxed Doubles,
 * 0 or 0.0 for numbers, false for flags) until a setter runs. Fields and accessors are declared in
 * several blocks, so a getter and its setter are not always next to each other. Nothing is
 * synchronized, so a record filled on one thread and read on another relies on the caller for
 * visibility.
 */
package unnamed;

/**
 * Report record of one ad load or config request (the chain fills it and sends it): ids, names, group, times;
 * for a config request reported by {@link EventReporter6#logElapsed}: when it started
 * (deadline), when it answered (interval) and its outcome level (0 answered, -1 failed).
 */
public class AdPositionConfig {
    /**
     * Starts at 0 until setDeadline runs, so a reader cannot tell an unset start time from one
     * stored as 0; the same holds for interval.
     */
    private long deadline;
    private long interval;
    /**
     * A new record reads 0 here, the same value that marks an answered request, so the outcome
     * only means something once setLevel2 has run; a failed request is recorded by setting -1.
     */
    private int level2;

    public long getDeadline() {
        return deadline;
    }

    public void setDeadline(long deadline) {
        this.deadline = deadline;
    }

    public long getInterval() {
        return interval;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public int getLevel2() {
        return level2;
    }

    public void setLevel2(int level2) {
        this.level2 = level2;
    }
    /**
     * From here down, getters often come before their setters; setKey, setSourceName,
     * setStrategyName, setRemaining2 and setWeight are declared further on in the class.
     */
    private String adPosKey;
    private String adPosName;
    private int adPositionType;
    private String adPositionTypeName;
    private int adType;
    private String adUnitId;
    private String author;
    private String channel;
    private int clickListener;
    private String code;
    private String content;
    private int count2;
    private String cpAdPosId;
    private String description2;
    private long elapsedTime2;
    /**
     * enabled and enabled2 are separate flags: getEnabled reads only enabled, while isEnabled2 and
     * setEnabled2 touch only enabled2, so setting one leaves the other unchanged.
     */
    private boolean enabled;
    private boolean enabled2;
    private long endTime;
    private int fillTargetNum;
    private long finishTime;
    private String group;
    private String heading;
    private int index2;
    private String key;
    private String label3;
    private String legacyId;
    private int level;
    private int level3;
    private boolean locked;
    /**
     * Held as a double, so a whole count such as 3 comes back from getMaxCount as 3.0.
     */
    private double maxCount;
    private String mimeType2;
    private String name;
    private long offset;
    private int pageIndex;
    private String path;
    private String placementId;
    private int position;
    private String positionCode;
    private String positionId;
    private int priority2;
    private double progress;
    /**
     * Boxed, unlike ratio and ratio3, so it starts as null; a caller that assigns getRatio2 to a
     * double unboxes it and gets a NullPointerException while it is null.
     */
    private Double ratio2;
    private double ratio3;
    private long remaining2;
    private String requestId;
    private String requestKey;
    private int retryCount3;
    private double scale;
    private String sceneId;
    private double selfEcpm;
    private int size;
    private String sourceId;
    private String sourceName;
    private String sourceTag;
    private String sourceUrl;
    private String spaceId;
    private long startTime;
    private String stgId;
    private String strategyName;
    private String subtitle;
    private long successTime;
    private String tag;
    /**
     * Boxed Double, so setThreshold accepts null and getThreshold returns null on a new record;
     * unboxing that result into a double throws a NullPointerException.
     */
    private Double threshold;
    private String title2;
    private String type;
    private String vAdPosId;
    private String vadPosName;
    private boolean visible2;
    private double weight;
    private double winnerEcpm;

    public String getAdPosKey() {
        return adPosKey;
    }

    public void setAdPosKey(String adPosKey) {
        this.adPosKey = adPosKey;
    }

    public String getAdPosName() {
        return adPosName;
    }

    public void setAdPosName(String adPosName) {
        this.adPosName = adPosName;
    }

    public int getAdPositionType() {
        return adPositionType;
    }

    public void setAdPositionType(int adPositionType) {
        this.adPositionType = adPositionType;
    }

    public String getAdPositionTypeName() {
        return adPositionTypeName;
    }

    public void setAdPositionTypeName(String adPositionTypeName) {
        this.adPositionTypeName = adPositionTypeName;
    }

    public int getAdType() {
        return adType;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public int getClickListener() {
        return clickListener;
    }

    public void setClickListener(int clickListener) {
        this.clickListener = clickListener;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getCount2() {
        return count2;
    }

    public void setCount2(int count2) {
        this.count2 = count2;
    }

    public String getCpAdPosId() {
        return cpAdPosId;
    }

    public void setCpAdPosId(String cpAdPosId) {
        this.cpAdPosId = cpAdPosId;
    }

    public String getDescription2() {
        return description2;
    }

    public void setDescription2(String description2) {
        this.description2 = description2;
    }

    public long getElapsedTime2() {
        return elapsedTime2;
    }

    /**
     * A boolean getter with the get prefix, like getLocked, getActive and getAutoRetry, while
     * isEnabled2 and isVisible2 use is; code that finds accessors by name has to match each
     * spelling as it stands.
     */
    public boolean getEnabled() {
        return enabled;
    }

    public boolean isEnabled2() {
        return enabled2;
    }

    public void setEnabled2(boolean enabled2) {
        this.enabled2 = enabled2;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getFillTargetNum() {
        return fillTargetNum;
    }

    public void setFillTargetNum(int fillTargetNum) {
        this.fillTargetNum = fillTargetNum;
    }

    public long getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(long finishTime) {
        this.finishTime = finishTime;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getHeading() {
        return heading;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public int getIndex2() {
        return index2;
    }

    public void setIndex2(int index2) {
        this.index2 = index2;
    }

    /**
     * The setter for key is declared lower in the class; getKey returns null until setKey runs.
     */
    public String getKey() {
        return key;
    }

    public String getLabel3() {
        return label3;
    }

    public void setLabel3(String label3) {
        this.label3 = label3;
    }

    public String getLegacyId() {
        return legacyId;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getLevel3() {
        return level3;
    }

    public void setLevel3(int level3) {
        this.level3 = level3;
    }

    public boolean getLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public double getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(double maxCount) {
        this.maxCount = maxCount;
    }

    public String getMimeType2() {
        return mimeType2;
    }

    public void setMimeType2(String mimeType2) {
        this.mimeType2 = mimeType2;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getOffset() {
        return offset;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPlacementId() {
        return placementId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getPositionCode() {
        return positionCode;
    }

    public void setPositionCode(String positionCode) {
        this.positionCode = positionCode;
    }

    public String getPositionId() {
        return positionId;
    }

    public int getPriority2() {
        return priority2;
    }

    public void setPriority2(int priority2) {
        this.priority2 = priority2;
    }

    public double getProgress() {
        return progress;
    }

    public Double getRatio2() {
        return ratio2;
    }

    public double getRatio3() {
        return ratio3;
    }

    public long getRemaining2() {
        return remaining2;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getRequestKey() {
        return requestKey;
    }

    public void setRequestKey(String requestKey) {
        this.requestKey = requestKey;
    }

    public int getRetryCount3() {
        return retryCount3;
    }

    public double getScale() {
        return scale;
    }

    public void setScale(double scale) {
        this.scale = scale;
    }

    public String getSceneId() {
        return sceneId;
    }

    public double getSelfEcpm() {
        return selfEcpm;
    }

    public void setSelfEcpm(double selfEcpm) {
        this.selfEcpm = selfEcpm;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getSourceTag() {
        return sourceTag;
    }

    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public String getSpaceId() {
        return spaceId;
    }

    public void setSpaceId(String spaceId) {
        this.spaceId = spaceId;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getStgId() {
        return stgId;
    }

    public void setStgId(String stgId) {
        this.stgId = stgId;
    }

    public String getStrategyName() {
        return strategyName;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public long getSuccessTime() {
        return successTime;
    }

    public void setSuccessTime(long successTime) {
        this.successTime = successTime;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public Double getThreshold() {
        return threshold;
    }

    public void setThreshold(Double threshold) {
        this.threshold = threshold;
    }

    public String getTitle2() {
        return title2;
    }

    public void setTitle2(String title2) {
        this.title2 = title2;
    }

    public String getType() {
        return type;
    }

    /**
     * Filled by fromBean from the bean's getVAdPosId; null on a record built by the constructor
     * alone.
     */
    public String getVAdPosId() {
        return vAdPosId;
    }

    public void setVAdPosId(String vAdPosId) {
        this.vAdPosId = vAdPosId;
    }

    public String getVadPosName() {
        return vadPosName;
    }

    public void setVadPosName(String vadPosName) {
        this.vadPosName = vadPosName;
    }

    public boolean isVisible2() {
        return visible2;
    }

    public void setVisible2(boolean visible2) {
        this.visible2 = visible2;
    }

    public double getWeight() {
        return weight;
    }

    public double getWinnerEcpm() {
        return winnerEcpm;
    }

    public void setWinnerEcpm(double winnerEcpm) {
        this.winnerEcpm = winnerEcpm;
    }


    /** Key parts of a bid record's section (its order and priority). */
    public void setKeyParts(int order, int priority) {
        // order goes to keyOrder and priority to keyPriority; a second call overwrites both, and
        // in this class only this method writes them.
        this.keyOrder = order;
        this.keyPriority = priority;
    }

    private int keyOrder;
    private int keyPriority;

    /** A fresh report record of a position config: its ids and names. */
    public static AdPositionConfig fromBean(com.talratra.guang.adcore.ad.data.PositionConfigBean bean) {
        // Each call builds a new record, so two records made from the same bean share no state,
        // and changing one leaves the other as it was.
        AdPositionConfig config = new AdPositionConfig();
        // A null bean is not an error: the record comes back with every field at its default, e.g.
        // getStgId null and getAdPositionType 0.
        if (bean != null) {
            // Only stgId, vAdPosId, adPosName, adPositionType and adPositionTypeName are copied; a
            // record made from a bean with stgId "s1" returns "s1" from getStgId but still null
            // from getSourceId until the caller sets it.
            config.setStgId(bean.getStgId());
            config.setVAdPosId(bean.getVAdPosId());
            config.setAdPosName(bean.getAdPosName());
            config.setAdPositionType(bean.getAdPositionType());
            config.setAdPositionTypeName(bean.getAdPositionTypeName());
        }
        return config;
    }

    /**
     * active, alias, amount, autoRetry, legacyValue, summary and url each have their own getter
     * and setter right below; none of them feeds another field.
     */
    private boolean active;

    private String alias;

    private double amount;

    private boolean autoRetry;

    private String legacyValue;

    private String summary;

    private String url;

    public boolean getActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public boolean getAutoRetry() {
        return autoRetry;
    }

    public void setAutoRetry(boolean autoRetry) {
        this.autoRetry = autoRetry;
    }

    public String getLegacyValue() {
        return legacyValue;
    }

    public void setLegacyValue(String legacyValue) {
        this.legacyValue = legacyValue;
    }

    /**
     * Pairs with getStrategyName, declared further up; until it runs, getStrategyName returns
     * null.
     */
    public void setStrategyName(String strategyName) {
        this.strategyName = strategyName;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Writes weight, which getWeight further up reads; weight2 below is a separate value with its
     * own accessors.
     */
    public void setWeight(double weight) {
        this.weight = weight;
    }

    private String body;

    private String category4;

    /**
     * Separate from deadline: setDeadline2 and getDeadline2 never touch the config request's start
     * time held in deadline.
     */
    private long deadline2;

    private double maxRatio;

    private String positionKey;

    private String prefix;

    /**
     * ratio, ratio2 and ratio3 are three separate values; only ratio2 is boxed and can be null,
     * while the other two start at 0.0.
     */
    private double ratio;

    private String traceId;

    private String userAgent;

    private double weight2;

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getCategory4() {
        return category4;
    }

    public void setCategory4(String category4) {
        this.category4 = category4;
    }

    public long getDeadline2() {
        return deadline2;
    }

    public void setDeadline2(long deadline2) {
        this.deadline2 = deadline2;
    }

    public double getMaxRatio() {
        return maxRatio;
    }

    public void setMaxRatio(double maxRatio) {
        this.maxRatio = maxRatio;
    }

    public String getPositionKey() {
        return positionKey;
    }

    public void setPositionKey(String positionKey) {
        this.positionKey = positionKey;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public double getRatio() {
        return ratio;
    }

    public void setRatio(double ratio) {
        this.ratio = ratio;
    }

    /**
     * Pairs with getRemaining2 further up; the value is a long and starts at 0.
     */
    public void setRemaining2(long remaining2) {
        this.remaining2 = remaining2;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public double getWeight2() {
        return weight2;
    }

    public void setWeight2(double weight2) {
        this.weight2 = weight2;
    }

    /**
     * Separate from author; setAuthor2 leaves getAuthor unchanged.
     */
    private String author2;

    private String containerId;

    private String payload;

    private String region;

    public String getAuthor2() {
        return author2;
    }

    public void setAuthor2(String author2) {
        this.author2 = author2;
    }

    public String getContainerId() {
        return containerId;
    }

    public void setContainerId(String containerId) {
        this.containerId = containerId;
    }

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    /**
     * Pairs with getSourceName further up; sourceName, sourceId, sourceTag, sourceUrl and source
     * are all separate fields.
     */
    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    /**
     * placement is a different field from placementId: setPlacement changes what getPlacement
     * returns, never what getPlacementId returns.
     */
    private String placement;

    /**
     * A String, distinct from the int adPositionType that fromBean fills; setting one does not
     * change the other.
     */
    private String positionType;

    private String source;

    /**
     * Pairs with getKey further up; positionKey, requestKey and adPosKey are each their own field
     * and are not affected.
     */
    public void setKey(String key) {
        this.key = key;
    }

    public String getPlacement() {
        return placement;
    }

    public void setPlacement(String placement) {
        this.placement = placement;
    }

    public String getPositionType() {
        return positionType;
    }

    public void setPositionType(String positionType) {
        this.positionType = positionType;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
