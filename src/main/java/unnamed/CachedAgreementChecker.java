/*
 * Answers a yes/no consent query through a callback, reusing a cached answer if it was stored
 * earlier on the same UTC day and otherwise fetching it with a LogoutApi request. attach clears
 * the cache and reports a hashed device id. setConsent serves the cache or sends the request;
 * handleResponse parses, caches and forwards the result. A failed request reports false and leaves
 * the cache untouched.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

public class CachedAgreementChecker implements AdEventCallback{
  private boolean hasCached = false;
  private Boolean cachedResult;
  private long cachedAt = 0;

  @Override
  public void attach(Context ctx) {
    hasCached = false;
    cachedAt = 0;
    cachedResult = null;
    DeviceReporter.reportHashedDeviceId(ctx);
  }

  @Override
  public void setConsent(final ResultCallback6<Boolean> cb) {
    // The cache is only used when cb is non-null; a null callback still sends a fresh request that
    // refreshes the cache.
    if (hasCached && cachedResult != null && cachedAt > 0 &&
            isSameDay(cachedAt) && cb != null) {
      cb.onSuccess(cachedResult);
      return;
    }

    Context core = SdkCore.getAppContext();
    LogoutApi api = new LogoutApi(core);
    api.sendRequest(
            object -> handleResponse(cb, object),
            error -> { if (cb != null) cb.onSuccess(false); });
  }

  private void handleResponse(ResultCallback6<Boolean> cb, JSONObject response
  ) {
    boolean hasKey = response.has(
            StringDecoder.decode(new byte[] {}, new byte[] {}));
    // The result is true only when the decoded key exists and reads as true; a missing key gives
    // false, and that false is cached too.
    boolean result = hasKey && response.optBoolean(
            StringDecoder.decode(new byte[] {}, new byte[] {}),
                          false
    );
    hasCached = true;
    cachedAt = System.currentTimeMillis();
    cachedResult = result;
    if (cb != null) {
      cb.onSuccess(result);
    }
  }

  private boolean isSameDay(long cachedTimestamp) {
    long now = System.currentTimeMillis();
    long msPerDay = 86400000; // 一天的毫秒数
    // Days are cut at multiples of 86400000 ms from the epoch, so at UTC midnight rather than
    // local midnight: 86399999 and 86400000 count as different days.
    long today = now - (now % msPerDay); // 获取当前日期的起始时间戳
    long cachedDay = cachedTimestamp - (cachedTimestamp % msPerDay); // 获取缓存日期的起始时间戳
    return today == cachedDay; // 如果两个日期的起始时间戳相同，则表示在同一天
  }

}
