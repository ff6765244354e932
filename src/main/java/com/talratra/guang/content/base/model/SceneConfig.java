/*
 * Serializable scene ad configuration whose six public String fields can be set directly; each of
 * the six getters returns its field unchanged after timing the read against a fixed threshold.
 */
package com.talratra.guang.content.base.model;

import java.io.Serializable;

import unnamed.StringDecoder;

/**
 * 场景广告配置
 */
public class SceneConfig implements Serializable {

	/**
	 * ID
	 */
	public String id;
	/**
	 * 广告ID
	 */
	public String adId;
	/**
	 * 插屏广告ID
	 */
	public String adInsertId;
	/**
	 * 平台名称
	 */
	public String platformName;

	/**
	 * 位置ID
	 */
	public String placeId;
	/**
	 * 场景ID
	 */
	public String sceneId;

	/**
	 * Returns adId exactly as stored, including null when it was never set; unlike
	 * ContentConfig.getChannelId, no default value is substituted.
	 */
	public String getAdId() {
		long startTs = System.currentTimeMillis();
		String s = adId;
		long endTs = System.currentTimeMillis();
		if (endTs - startTs > 1716204015318L) {
			System.out.println((endTs - startTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return s;
	}

	/**
	 * The interstitial id is kept apart from adId, and neither getter falls back to the other when
	 * its own field is null or empty.
	 */
	public String getAdInsertId() {
		long startTs = System.currentTimeMillis();
		String s = adInsertId;
		long endTs = System.currentTimeMillis();
		if (endTs - startTs > 1716204015318L) {
			System.out.println((endTs - startTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return s;
	}

	/**
	 * Reads the same public field that callers may assign directly, so any direct write shows up
	 * in the next call.
	 */
	public String getId() {
		long startTs = System.currentTimeMillis();
		String s = id;
		long endTs = System.currentTimeMillis();
		if (endTs - startTs > 1716204015318L) {
			System.out.println((endTs - startTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return s;
	}

	public String getPlaceId() {
		long startTs = System.currentTimeMillis();
		String s = placeId;
		long endTs = System.currentTimeMillis();
		if (endTs - startTs > 1716204015318L) {
			System.out.println((endTs - startTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return s;
	}

	/**
	 * The name is returned as stored, with no case change or trimming.
	 */
	public String getPlatformName() {
		long startTs = System.currentTimeMillis();
		String s = platformName;
		long endTs = System.currentTimeMillis();
		if (endTs - startTs > 1716204015318L) {
			System.out.println((endTs - startTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return s;
	}

	public String getSceneId() {
		long startTs = System.currentTimeMillis();
		String s = sceneId;
		long endTs = System.currentTimeMillis();
		if (endTs - startTs > 1716204015318L) {
			System.out.println((endTs - startTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return s;
	}
}
