package com.talratra.guang.pack.bean;

/**
 * One bid of an ad source kept by BidRecordCache (per impression id): which session and source bid what
 * price, when, and whether the ad was shown. Stored as JSON, so it has public fields and an empty constructor.
 */
public class BidRecordBean {
    public String sessionId;
    /** The source's id; a show is matched against it. */
    public String sourceSessionId;
    public String sourceAdsSourceId;
    public String sourceType;
    public int impressionId;
    public double ecpm;
    public String extr;
    public boolean isCached;
    public long requestTime;
    public boolean isShowed;

    public BidRecordBean() {
    }

    public BidRecordBean(String sessionId, String sourceId, String sourceAdsSourceId, String sourceType, int impressionId,
                         double ecpm, String extr, boolean isCached, long requestTime) {
        this.sessionId = sessionId;
        this.sourceSessionId = sourceId;
        this.sourceAdsSourceId = sourceAdsSourceId;
        this.sourceType = sourceType;
        this.impressionId = impressionId;
        this.ecpm = ecpm;
        this.extr = extr;
        this.isCached = isCached;
        this.requestTime = requestTime;
    }
}
