package com.talratra.guang.adcore.ad.loader.config;

/** App ids of one ad platform (id, key, secret) and its bidding type. */
public class AdSourceIDConfig implements java.io.Serializable {
    public String platform;
    public String appId;
    public String appKey;
    public String appSecret;
    public int bidType;
}
