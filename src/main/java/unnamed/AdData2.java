/*
 * A plain mutable bean that a screen reads after a load. It has getters and setters over private
 * fields, with no checks, no copying and no synchronisation. adKey has no field of its own: it is
 * another name for adSource, so setAdKey and setAdSource overwrite each other.
 */
package unnamed;

import com.syvetor.basis.componentprovider.syh.bean.AInfoAdSourceType;

/** What a screen can read about the ad it loaded: ids, source, kind, price and where it came from. */
public class AdData2 {
    private String adId;
    private String adCode;
    private String adPosition;
    private String adSource;
    private int adSourceId;
    /**
     * ecpm is primitive and reads 0 when unset. price and adType are boxed and read null until
     * set, so a caller that unboxes them must check for null first.
     */
    private double ecpm;
    private String ecpmInfo;
    private Double price;
    private String tip;
    private AInfoAdSourceType sourceType;
    /**
     * Reads 0 until set; nothing here ranks by it or limits its range.
     */
    private int priority;
    private boolean fromCache;
    private Integer adType;
    private String sessionId;
    private boolean requested;
    /**
     * Held as text rather than a boolean; it is null unless set.
     */
    private String enabled;

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public String getAdPosition() {
        return adPosition;
    }

    public void setAdPosition(String adPosition) {
        this.adPosition = adPosition;
    }

    public String getAdSource() {
        return adSource;
    }

    public void setAdSource(String adSource) {
        this.adSource = adSource;
    }

    public int getAdSourceId() {
        return adSourceId;
    }

    public void setAdSourceId(int adSourceId) {
        this.adSourceId = adSourceId;
    }

    /** The key of the ad's source (its network): the same value as {@link #getAdSource()}. */
    public String getAdKey() {
        return adSource;
    }

    /**
     * Writes adSource. Example: setAdSource("a") followed by setAdKey("b") makes both getAdSource
     * and getAdKey return "b".
     */
    public void setAdKey(String adKey) {
        this.adSource = adKey;
    }

    public double getEcpm() {
        return ecpm;
    }

    public void setEcpm(double ecpm) {
        this.ecpm = ecpm;
    }

    public String getEcpmInfo() {
        return ecpmInfo;
    }

    public void setEcpmInfo(String ecpmInfo) {
        this.ecpmInfo = ecpmInfo;
    }

    public Double getPrice() {
        return price;
    }

    /**
     * Takes a boxed value, so null clears the price, unlike setEcpm, which always stores a number.
     */
    public void setPrice(Double price) {
        this.price = price;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public AInfoAdSourceType getSourceType() {
        return sourceType;
    }

    public void setSourceType(AInfoAdSourceType sourceType) {
        this.sourceType = sourceType;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public boolean isFromCache() {
        return fromCache;
    }

    /**
     * Defaults to false, so an ad reads as freshly requested unless the loader marks it as cached.
     */
    public void setFromCache(boolean fromCache) {
        this.fromCache = fromCache;
    }

    public Integer getAdType() {
        return adType;
    }

    public void setAdType(Integer adType) {
        this.adType = adType;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public boolean isRequested() {
        return requested;
    }

    public void setRequested(boolean requested) {
        this.requested = requested;
    }

    public String getEnabled() {
        return enabled;
    }

    public void setEnabled(String enabled) {
        this.enabled = enabled;
    }
}
