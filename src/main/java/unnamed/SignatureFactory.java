/*
 * Lazily created singleton holding per-platform key sets in a map parsed from JSON stored in MMKV
 * when the instance is built. Each getter looks up the entry under platform concatenated with
 * contentPlatformType. It returns the caller's default when the map, the entry or the requested
 * field is null or empty. update replaces the in-memory map and writes it back to MMKV as JSON, so
 * the next construction reads the same keys.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.content.base.model.ContentPlatform;
import com.talratra.guang.content.base.model.ContentPlatformKey;
import com.talratra.guang.content.base.model.ContentPlatformType;

import java.util.Map;

public final class SignatureFactory {
  /**
   * volatile so the double-checked locking in getInstance hands other threads a fully constructed
   * instance, including the map parsed during construction.
   */
  private static volatile SignatureFactory instance;
  /**
   * Opened in a field initializer, so it is ready before platformKeys below, which reads from it,
   * is initialised.
   */
  private final MMKV mmkv =
          MmkvProvider.openMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));

  /**
   * Parsed with fastjson using a Gson TypeToken's Type; if parsing yields null, every getter falls
   * back to its default argument.
   */
  private Map<String, ContentPlatformKey> platformKeys =
          JSON.parseObject(
                  mmkv.getString(
                          StringDecoder.decode(new byte[]{}, new byte[]{}),
                          StringDecoder.decode(new byte[]{}, new byte[]{})),
                  new TypeToken<Map<String, ContentPlatformKey>>() {}.getType());

  private SignatureFactory() {}

  public static SignatureFactory getInstance() {
    long startTime = System.currentTimeMillis();
    try {
      // The first check skips locking once the instance exists; the second, inside the lock, stops
      // two threads that both saw null from building two instances.
      if (instance == null) {
        synchronized (SignatureFactory.class) {
          if (instance == null) {
            instance = new SignatureFactory();
          }
        }
      }
      return instance;
    } finally {
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1716204015313L) {
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    }
  }

  public String getAppKey(
          @ContentPlatform String platform,
          @ContentPlatformType String contentPlatformType,
          String defaultAppKey) {
    long startTime = System.currentTimeMillis();
    ContentPlatformKey contentPlatformKey =
            platformKeys == null ? null : platformKeys.get(platform + contentPlatformType);

    // TextUtils.isEmpty treats null and "" alike, so an entry whose appKey is missing returns
    // defaultAppKey even when its other fields are set.
    if (contentPlatformKey == null || TextUtils.isEmpty(contentPlatformKey.appKey)) {
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1716204015313L) {
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return defaultAppKey;
    }
    String appKey = contentPlatformKey.appKey;
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1716204015313L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return appKey;
  }

  public String getAppSecureKey(
          @ContentPlatform String platform,
          @ContentPlatformType String contentPlatformType,
          String defaultAppSecureKey) {
    long startTime = System.currentTimeMillis();
    ContentPlatformKey contentPlatformKey =
            platformKeys == null ? null : platformKeys.get(platform + contentPlatformType);

    // Same lookup and fallback as getAppKey, but only appSecureKey decides whether the default is
    // used.
    if (contentPlatformKey == null || TextUtils.isEmpty(contentPlatformKey.appSecureKey)) {
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1716204015313L) {
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return defaultAppSecureKey;
    }
    String appSecureKey = contentPlatformKey.appSecureKey;
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1716204015313L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return appSecureKey;
  }

  public String getAppPartner(
          @ContentPlatform String platform,
          @ContentPlatformType String contentPlatformType,
          String defaultAppPartner) {
    long startTime = System.currentTimeMillis();
    ContentPlatformKey contentPlatformKey =
            platformKeys == null ? null : platformKeys.get(platform + contentPlatformType);

    // Only appPartner is tested here, so an entry can supply an app key yet still yield
    // defaultAppPartner.
    if (contentPlatformKey == null || TextUtils.isEmpty(contentPlatformKey.appPartner)) {
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1716204015313L) {
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return defaultAppPartner;
    }
    String appPartner = contentPlatformKey.appPartner;
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1716204015313L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return appPartner;
  }

  public String getAppId(
          @ContentPlatform String platform,
          @ContentPlatformType String contentPlatformType,
          String defaultAppId) {
    long startTime = System.currentTimeMillis();
    ContentPlatformKey contentPlatformKey =
            platformKeys == null ? null : platformKeys.get(platform + contentPlatformType);

    // Only appId decides the fallback, exactly as the other three getters do for their own fields.
    if (contentPlatformKey == null || TextUtils.isEmpty(contentPlatformKey.appId)) {
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1716204015313L) {
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return defaultAppId;
    }
    String appId = contentPlatformKey.appId;
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1716204015313L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return appId;
  }

  public void update(Map<String, ContentPlatformKey> keys) {
    long startTime = System.currentTimeMillis();
    // Every later getter call reads this map; a null argument makes each of them return its
    // default until the next update.
    this.platformKeys = keys;
    // Written as fastjson text, the same library the field initializer uses to parse it back.
    mmkv.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
            JSON.toJSONString(keys));
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1716204015313L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }
}
