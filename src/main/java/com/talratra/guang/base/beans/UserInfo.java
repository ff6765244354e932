/*
 * Holds one account's ids, tokens, bound-account details, times and city as plain mutable fields
 * behind getter/setter pairs. Nothing is checked or derived: each setter stores its argument as
 * given, so null and empty strings pass through, and a field never set keeps Java's default of
 * null, 0 or false.
 */
package com.talratra.guang.base.beans;

/** The signed-in account as the server describes it (WeChat and Alipay bindings, server time, city). */
public class UserInfo {
    private String userId;
    private String aliUserId;
    /**
     * Token and secret key sit in plain string fields; nothing here masks or clears them.
     */
    private String accessToken;
    private String secretKey;
    private String weixinName;
    private String weixinOpenId;
    private String weixinUnionId;
    private String headImgUrl;
    /**
     * The raw int that was set; no values are defined or checked here, and an unset value reads as
     * 0.
     */
    private int sex;
    private String currentCity;
    /**
     * Millisecond times need a long: an int tops out at 2,147,483,647 ms, about 24.8 days.
     */
    private long ctime;
    /**
     * Against ctime it gives the account's age at send time, e.g. 90,000,000 minus 3,600,000 is
     * 86,400,000 ms, one day; nothing here computes it.
     */
    private long currentTimeStamp;
    /**
     * The two bind flags are independent, so both, one or neither account may be marked bound.
     */
    private boolean bindWeixinFlag;
    private boolean bindAliFlag;
    private String deviceId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAliUserId() {
        return aliUserId;
    }

    public void setAliUserId(String aliUserId) {
        this.aliUserId = aliUserId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public String getWeixinName() {
        return weixinName;
    }

    public void setWeixinName(String weixinName) {
        this.weixinName = weixinName;
    }

    public String getWeixinOpenId() {
        return weixinOpenId;
    }

    public void setWeixinOpenId(String weixinOpenId) {
        this.weixinOpenId = weixinOpenId;
    }

    public String getWeixinUnionId() {
        return weixinUnionId;
    }

    public void setWeixinUnionId(String weixinUnionId) {
        this.weixinUnionId = weixinUnionId;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getCurrentCity() {
        return currentCity;
    }

    public void setCurrentCity(String currentCity) {
        this.currentCity = currentCity;
    }

    /** Account creation time (server, ms). */
    public long getCtime() {
        return ctime;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    /** Server time when the info was sent (ms). */
    public long getCurrentTimeStamp() {
        return currentTimeStamp;
    }

    public void setCurrentTimeStamp(long currentTimeStamp) {
        this.currentTimeStamp = currentTimeStamp;
    }

    /** Whether a WeChat account is bound to this user. */
    public boolean isBindWeixinFlag() {
        return bindWeixinFlag;
    }

    public void setBindWeixinFlag(boolean bindWeixinFlag) {
        this.bindWeixinFlag = bindWeixinFlag;
    }

    /** Whether an Alipay account is bound to this user. */
    public boolean isBindAliFlag() {
        return bindAliFlag;
    }

    public void setBindAliFlag(boolean bindAliFlag) {
        this.bindAliFlag = bindAliFlag;
    }

    /** The device the cached user was saved on. */
    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
