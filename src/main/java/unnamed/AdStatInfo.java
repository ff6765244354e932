/*
 * A mutable bean of per-loader report data, set field by field through plain setters with no
 * validation, defaults or copying. Unset strings stay null, loadTimestamp stays 0 and the three
 * flags stay false. Only seven fields can be read back here: ad type, price, session id, load
 * timestamp, extra value, title3 and strategy name. All other fields have setters only.
 */
package unnamed;

/**
 * What one loader learned about its ad, for reports and the debug view: the creative's texts and app info
 * the network handed back, its type, price and session, and when it finished loading. Each loader keeps one
 * ({@code AdLoader.adDebugger}, read through {@code getStatInfo()}).
 */
public class AdStatInfo {
    private String adType;
    /**
     * The price is kept as text, so it holds whatever format the loader passes and is never parsed
     * or compared here.
     */
    private String price;
    private String sessionId;
    /**
     * Stays 0 until setLoadTimestamp is called, so 0 marks an ad whose load time was never
     * recorded.
     */
    private long loadTimestamp;
    /**
     * The request extras are stored as one string. This class never splits or reads it back.
     */
    private String requestExtras;
    /**
     * The five numbered text fields have setters only. This class keeps what the loader passes and
     * never hands it back.
     */
    private String firstText;
    private String secondText;
    private String thirdText;
    private String fourthText;
    private String fifthText;
    private String extraValue;
    private String legacyValue;
    private String source2;
    private String notes;
    private String title3;
    private String category2;
    private String uri;
    private String token2;
    /**
     * The app name, corporation and package name are kept as separate strings. An ad that is not
     * an app simply leaves them null.
     */
    private String appName;
    private String corporationName;
    private String packageName;
    private String description;
    private String extraInfo;
    /** Reward shows: the show took its request key back, it is the strategy's first show in this run, the ad page was in front. */
    private boolean enabled;
    /**
     * The marked and flagged booleans, like enabled, are written only through their setters and
     * have no getters here.
     */
    private boolean marked;
    private boolean flagged;
    private String strategyName;

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public long getLoadTimestamp() {
        return loadTimestamp;
    }

    public void setLoadTimestamp(long loadTimestamp) {
        this.loadTimestamp = loadTimestamp;
    }

    /**
     * Each setter overwrites the previous value. Calling one again with null clears that field.
     */
    public void setRequestExtras(String requestExtras) {
        this.requestExtras = requestExtras;
    }

    public void setFirstText(String firstText) {
        this.firstText = firstText;
    }

    public void setSecondText(String secondText) {
        this.secondText = secondText;
    }

    public void setThirdText(String thirdText) {
        this.thirdText = thirdText;
    }

    public void setFourthText(String fourthText) {
        this.fourthText = fourthText;
    }

    public void setFifthText(String fifthText) {
        this.fifthText = fifthText;
    }

    public String getExtraValue() {
        return extraValue;
    }

    public void setExtraValue(String extraValue) {
        this.extraValue = extraValue;
    }

    public void setLegacyValue(String legacyValue) {
        this.legacyValue = legacyValue;
    }

    public void setSource2(String source2) {
        this.source2 = source2;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getTitle3() {
        return title3;
    }

    public void setTitle3(String title3) {
        this.title3 = title3;
    }

    public void setCategory2(String category2) {
        this.category2 = category2;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setToken2(String token2) {
        this.token2 = token2;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setCorporationName(String corporationName) {
        this.corporationName = corporationName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setMarked(boolean marked) {
        this.marked = marked;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    public String getStrategyName() {
        return strategyName;
    }
}
