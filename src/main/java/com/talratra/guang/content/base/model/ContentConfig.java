/*
 * Serializable holder for content and ad configuration, filled through public fields, with
 * fastjson @JSONField mapping the five ad code fields to differently named JSON keys. getChannelId
 * turns the first entry of channelIds into an int and falls back to 1090 when the list is null or
 * empty, when the entry is null or empty, or when it does not parse. getSessionId creates a
 * request id on first read and caches it in mSessionId, while setSessionId overwrites that cache.
 * Each method also times itself against a fixed threshold.
 */
package com.talratra.guang.content.base.model;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

import unnamed.ReportFields;
import unnamed.StringDecoder;

/**
 * 内容配置（渠道、广告、第三方后台ID等等）
 */
public class ContentConfig implements Serializable {

    /**
     * 渠道ID列表
     */
    public List<String> channelIds;

    /**
     * 广告ID
     */
    public String adPosId;

    /**
     * 内容广告的位置ID
     */
    public String contentPosId;

    /**
     * 内容广告的位置名称
     */
    public String contentPosName;

    /**
     * 渠道ID
     */
    public String sourceId;

    /**
     * 产品ID
     */
    public String prdId;

    /**
     * 策略组ID
     */
    public String stgId;

    /**
     * 推广ID
     */
    public String promoteId;

    /**
     * 平台码
     */
    public String platform;

    /**
     * 内容类型码
     */
    public String type;

    /**
     * 样式码
     */
    public String style;

    public String audienceId;

    /**
     * 穿山甲-激励视频广告ID
     */
    @JSONField(name = "incentiveAdvertisingId")
    public String csjAdCodeExciteId;

    /**
     * 穿山甲-banner广告ID
     */
    @JSONField(name = "baseBannerAdvertisingId")
    public String csjAdCodeBannerId;

    /**
     * 穿山甲-首屏插屏广告ID
     */
    @JSONField(name = "homeScreenInsertAdvertisingId")
    public String csjAdCodeInsertId;

    /**
     * 穿山甲-章节之前feed
     */
    @JSONField(name = "feedAdvertisingIdBeforeChapters")
    public String csjAdCodePreId;

    /**
     * 穿山甲-章节之间feed
     */
    @JSONField(name = "feedAdvertisingIdBetweenChapters")
    public String csjAdCodeMidId;

    /**
     * Filled lazily by getSessionId; a null or empty value means a new id is generated on the next
     * read, so setSessionId(null) or setSessionId("") forces a fresh id.
     */
    private String mSessionId;

    /**
     * Only index 0 is ever read: ["2001", "x"] gives 2001, ["abc"] gives 1090 because parsing
     * fails, and [""], [null], an empty list or a null list all give 1090.
     */
    public int getChannelId() {
        long startTs = System.currentTimeMillis();
        if (channelIds != null && !channelIds.isEmpty()) {
            String firstId = channelIds.get(0);
            if (TextUtils.isEmpty(firstId)) {
                long endTs = System.currentTimeMillis();
                if (endTs - startTs > 1716204015317L) {
                    System.out.println((endTs - startTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return 1090;
            }

            int value = 1090;
            // Any exception is swallowed, so a non-numeric id, one with spaces, or an overflowing
            // one such as "99999999999" leaves the default 1090 in place.
            try {
                value = Integer.parseInt(firstId);
            } catch (Exception ignored) {
            }
            long endTs = System.currentTimeMillis();
            if (endTs - startTs > 1716204015317L) {
                System.out.println((endTs - startTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return value;
        } else {
            long endTs = System.currentTimeMillis();
            if (endTs - startTs > 1716204015317L) {
                System.out.println((endTs - startTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 1090;
        }
    }

    /**
     * Returns the same cached id on every call until setSessionId replaces it; a non-empty value
     * passed to the setter is returned unchanged.
     */
    public String getSessionId() {
        long startTs = System.currentTimeMillis();
        if (TextUtils.isEmpty(mSessionId)) {
            mSessionId = ReportFields.createRequestId();
        }

        String s = mSessionId;
        long endTs = System.currentTimeMillis();
        if (endTs - startTs > 1716204015317L) {
            System.out.println((endTs - startTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    /**
     * Stores the value as given with no validation; an empty value only takes effect until the
     * next getSessionId call regenerates an id.
     */
    public void setSessionId(String sessionId) {
        long startTs = System.currentTimeMillis();
        mSessionId = sessionId;
        long endTs = System.currentTimeMillis();
        if (endTs - startTs > 1716204015317L) {
            System.out.println((endTs - startTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
