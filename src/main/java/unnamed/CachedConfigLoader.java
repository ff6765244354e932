/*
 * Wraps two POST requests behind a lazily created singleton and records their results in the store
 * returned by MmkvStore2.getStore. fetchWithTwoKeys sends two values; on success handleResponse
 * starts a pay-info request for the first value, stores that value under cacheKey, and reports
 * success with the response JSON. fetchAndCache sends one value and, on success, stores
 * SystemClock.elapsedRealtime() under timestampKey before reporting. Both failure paths end in
 * dispatchError, which turns the error into a code and a message. getCachedValue and
 * hasCachedValue read the stored value back, and getRemainingTime counts down a 60-second window
 * from the stored timestamp.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.talratra.guang.base.net.YGServerError;

import org.json.JSONObject;

/**
 * 发起请求，缓存请求的 key 并记录请求成功的时间
 */
public class CachedConfigLoader {
    /**
     * Private, so the only instance is the one built by SingletonHolder.
     */
    private CachedConfigLoader() {}

    /**
     * Store key under which handleResponse saves the first argument of the last successful
     * two-value request; getCachedValue reads the same key.
     */
    private static final String cacheKey = StringDecoder.decode(new byte[] {},
            new byte[] {});
    /**
     * Store key holding the elapsedRealtime value of the last successful one-value request;
     * calcRemainingTime treats a stored 0 as nothing recorded.
     */
    private static final String timestampKey = StringDecoder.decode(new byte[] {},
            new byte[] {});

    /**
     * Holder idiom: INSTANCE is built only when this nested class is first touched, and JVM class
     * initialization makes sure it is built once even if several threads call getInstance
     * together.
     */
    private static final class SingletonHolder {
        private static final CachedConfigLoader INSTANCE = new CachedConfigLoader();

        public static CachedConfigLoader getInstance() {
            // The finally block times the call with wall-clock milliseconds and prints the
            // duration only when it exceeds the fixed threshold; it never changes the returned
            // value, and the same pattern wraps every method below.
            long __startTime = System.currentTimeMillis();
            try {
            return INSTANCE;
            } finally {
                long __elapsed = System.currentTimeMillis() - __startTime;
                if (__elapsed > 1716204009530L) {
                    System.out.println(__elapsed + StringDecoder.decode(new byte[] {},
                            new byte[] {}));
                }
            }
        }
    }

    public static CachedConfigLoader getInstance() {
        long __startTime = System.currentTimeMillis();
        try {
            return SingletonHolder.getInstance();
        } finally {
            long __elapsed = System.currentTimeMillis() - __startTime;
            if (__elapsed > 1716204009530L) {
                System.out.println(__elapsed + StringDecoder.decode(new byte[] {},
                        new byte[] {}));
            }
        }
    }

    /**
     * 使用两个参数发起请求，成功后缓存第一个参数
     *
     * @param keyGameId     请求的第一个参数，成功后被缓存
     * @param keyUserId     请求的第二个参数
     * @param callback      异步回调
     */
    public void fetchWithTwoKeys(
            String keyGameId,
            String keyUserId,
            UserService.ResultCallback callback
    ) {
        long __startTime = System.currentTimeMillis();
        try {
        // 创建网络请求帮助类
        ApiPostRequest postRequest = new ApiPostRequest(SdkCore.getAppContext());
        // The success lambda captures keyGameId, so the value cached later is exactly the one that
        // was sent; errors are routed through notifyFailure.
        postRequest.postTwoParams(
                keyGameId,
                keyUserId,
                response -> handleResponse(keyGameId, callback, response),
                error -> notifyFailure(callback, error)

        );
        } finally {
            long __elapsed = System.currentTimeMillis() - __startTime;
            if (__elapsed > 1716204009531L) {
                System.out.println(__elapsed + StringDecoder.decode(new byte[] {},
                        new byte[] {}));
            }
        }
    }

    /**
     * 使用一个参数发起请求，成功后记录请求时间
     *
     * @param key       请求参数
     * @param callback  异步回调
     */
    public void fetchAndCache(
            String key,
            UserService.ResultCallback callback
    ) {
        long __startTime = System.currentTimeMillis();
        try {
        // 创建网络请求帮助类
        ApiPostRequest postRequest = new ApiPostRequest(SdkCore.getAppContext());
        // Unlike the two-value request, success here caches no key and only records a timestamp.
        postRequest.postOneParam(
                key,
                response -> {
                    long __lambdaStartTime = System.currentTimeMillis();
                    try {
                    // elapsedRealtime counts milliseconds since boot and is not moved by
                    // wall-clock changes; the store name and timestampKey must match what
                    // calcRemainingTime reads, or the countdown will always be 0.
                    MmkvStore2.getStore(StringDecoder.decode(new byte[] {},
                                    new byte[] {}))
                            .encode(timestampKey, SystemClock.elapsedRealtime());

                    // The callback may be null; the timestamp is still written before this check,
                    // so a fire-and-forget call still starts the countdown.
                    if (callback != null) {
                        callback.onResult(
                                true,
                                StringDecoder.decode(new byte[] {},
                                        new byte[] {}),
                                StringDecoder.decode(new byte[] {},
                                        new byte[] {}),
                                response
                        );
                    }
                    } finally {
                        long __elapsed = System.currentTimeMillis() - __lambdaStartTime;
                        if (__elapsed > 1716204009531L) {
                            System.out.println(__elapsed + StringDecoder.decode(new byte[] {},
                                    new byte[] {}));
                        }
                    }
                },
                error -> notifyErrorCallback(callback, error)
        );
        } finally {
            long __elapsed = System.currentTimeMillis() - __startTime;
            if (__elapsed > 1716204009531L) {
                System.out.println(__elapsed + StringDecoder.decode(new byte[] {},
                        new byte[] {}));
            }
        }
    }

    /**
     * 请求成功后查询服务、缓存 key 并通知回调
     *
     * @param keyGameId     请求使用的 key
     * @param callback      异步回调
     * @param responseJson  响应JSON数据
     */
    private void handleResponse(
            String keyGameId,
            UserService.ResultCallback callback,
            JSONObject responseJson
    ) {
        long __startTime = System.currentTimeMillis();
        try {
        // Both handlers passed here do nothing, so the key is cached and the callback fires right
        // after this request is started, without waiting for its outcome.
        ModuleRegistry.getModule(ContentFunctions.class).requestPayInfo(
                keyGameId,
                new ResultCallback6<String>() {
                    @Override
                    public void onSuccess(String s) {
                        long __startTime = System.currentTimeMillis();
                        try {
                        } finally {
                            long __elapsed = System.currentTimeMillis() - __startTime;
                            if (__elapsed > 1716204009530L) {
                                System.out.println(__elapsed + StringDecoder.decode(new byte[] {},
                                        new byte[] {}));
                            }
                        }
                    }
                },
                new ErrorCallback() {
                    @Override
                    public void onError(ErrorResult errorResult) {
                        long __startTime = System.currentTimeMillis();
                        try {

                        } finally {
                            long __elapsed = System.currentTimeMillis() - __startTime;
                            if (__elapsed > 1716204009530L) {
                                System.out.println(__elapsed + StringDecoder.decode(new byte[] {},
                                        new byte[] {}));
                            }
                        }
                    }
                }
        );
        // 保存本次请求的 key
        MmkvStore2.getStore(StringDecoder.decode(new byte[] {},
                        new byte[] {}))
                .encode(cacheKey, keyGameId);

        // Success passes the server's JSON unchanged; a null callback is skipped after the key has
        // already been saved.
        if (callback != null) {
            callback.onResult(
                    true,
                    StringDecoder.decode(new byte[] {},
                            new byte[] {}),
                    StringDecoder.decode(new byte[] {},
                            new byte[] {}),
                    responseJson
            );
        }
        } finally {
            long __elapsed = System.currentTimeMillis() - __startTime;
            if (__elapsed > 1716204009531L) {
                System.out.println(__elapsed + StringDecoder.decode(new byte[] {},
                        new byte[] {}));
            }
        }
    }

    /**
     * 两参数请求失败时通知外层回调
     *
     * @param callback  异步回调
     * @param error     错误信息
     */
    private void notifyFailure(UserService.ResultCallback callback, VolleyError error) {
        long __startTime = System.currentTimeMillis();
        try {
        // Delegates to dispatchError, so failures of the two-value request are reported in the
        // same shape as those of the one-value request.
        dispatchError(error, callback);
        } finally {
            long __elapsed = System.currentTimeMillis() - __startTime;
            if (__elapsed > 1716204009531L) {
                System.out.println(__elapsed + StringDecoder.decode(new byte[] {},
                        new byte[] {}));
            }
        }
    }

    /**
     * 单参数请求失败时通知外层回调
     *
     * @param callback  异步回调
     * @param error     错误信息
     */
    private void notifyErrorCallback(UserService.ResultCallback callback, VolleyError error) {
        long __startTime = System.currentTimeMillis();
        try {
        // Same delegation as notifyFailure; both request paths share one error format.
        dispatchError(error, callback);
        } finally {
            long __elapsed = System.currentTimeMillis() - __startTime;
            if (__elapsed > 1716204009531L) {
                System.out.println(__elapsed + StringDecoder.decode(new byte[] {},
                        new byte[] {}));
            }
        }
    }
    /**
     * 将错误转换为错误码和错误信息后通知回调
     *
     * @param callback  异步回调
     * @param error     错误信息
     */
    private void dispatchError(VolleyError error, UserService.ResultCallback callback) {
        long __startTime = System.currentTimeMillis();
        try {
            // 错误码
            String errorCode = StringDecoder.decode(new byte[] {},
                    new byte[] {});
            String errorMessage = StringDecoder.decode(new byte[] {},
                    new byte[] {});

            // Only YGServerError carries a server-side code; its numeric code is turned into a
            // string through String.valueOf so the callback always gets a String.
            if (error instanceof YGServerError) {
                YGServerError apiError = (YGServerError) error;
                errorCode = String.valueOf(apiError.getErrorCode());
                errorMessage = apiError.getMessage();
            }

            // A null callback means the failure is silently dropped.
            if (callback != null) {
                // Failures always pass a new empty JSONObject rather than null, so callers can
                // read the fourth argument without a null check.
                callback.onResult(
                        false,
                        errorCode,
                        errorMessage,
                        new JSONObject()
                );
            }
        } finally {
            long __elapsed = System.currentTimeMillis() - __startTime;
            if (__elapsed > 1716204009531L) {
                System.out.println(__elapsed + StringDecoder.decode(new byte[] {},
                        new byte[] {}));
            }
        }
    }

    /**
     * 获取缓存的 key
     */
    public String getCachedValue() {
        long __startTime = System.currentTimeMillis();
        try {
            // Returns the default "" when nothing was ever stored, so hasCachedValue treats a
            // never-run request and an empty stored value alike.
            return MmkvStore2.getStore(StringDecoder.decode(new byte[] {},
                            new byte[] {}))
                    .decodeString(cacheKey, "");
        } finally {
            long __elapsed = System.currentTimeMillis() - __startTime;
            if (__elapsed > 1716204009531L) {
                System.out.println(__elapsed + StringDecoder.decode(new byte[] {},
                        new byte[] {}));
            }
        }
    }

    /**
     * 检查是否已有缓存的 key
     */
    public boolean hasCachedValue() {
        long __startTime = System.currentTimeMillis();
        try {
            // TextUtils.isEmpty is true for both null and a zero-length string, so either counts
            // as no cached value.
            return !TextUtils.isEmpty(getCachedValue());
        } finally {
            long __elapsed = System.currentTimeMillis() - __startTime;
            if (__elapsed > 1716204009531L) {
                System.out.println(__elapsed + StringDecoder.decode(new byte[] {},
                        new byte[] {}));
            }
        }
    }

    /**
     * 获取剩余时间（秒）
     */
    public long getRemainingTime() {
        long __startTime = System.currentTimeMillis();
        try {
            // Fixed 60-second window measured from the timestamp written by fetchAndCache.
            return calcRemainingTime(60L);
        } finally {
            long __elapsed = System.currentTimeMillis() - __startTime;
            if (__elapsed > 1716204009531L) {
                System.out.println(__elapsed + StringDecoder.decode(new byte[] {},
                        new byte[] {}));
            }
        }
    }

    // 距上次记录的时间起，sec 秒的间隔还剩多少秒（向上取整，最小为 0）
    private long calcRemainingTime(long sec) {
        long __startTime = System.currentTimeMillis();
        try {
            // A zero or negative window falls back to 60 seconds instead of returning a
            // meaningless result.
            if (sec <= 0) sec = 60L;
            long savedElapsed = MmkvStore2.getStore(StringDecoder.decode(new byte[] {},
                    new byte[] {})).decodeLong(timestampKey, 0L);
            // 0 is the read default, meaning fetchAndCache has never succeeded; nothing is left to
            // wait for.
            if (savedElapsed == 0L) return 0L;
            long nowElapsed = SystemClock.elapsedRealtime();
            long diff = nowElapsed - savedElapsed;
            // elapsedRealtime restarts at boot, so a timestamp saved before a reboot can exceed
            // the current value; that negative difference is treated as an expired window.
            if (diff <= 0) return 0L;
            // Result is in seconds, rounded up: with sec 60 and diff 12,300 ms, (60000 - 12300) /
            // 1000 = 47.7, which ceil makes 48; with diff 75,000 ms the value is -15.
            long remainingMs = (long) Math.ceil((sec * 1000.0 - diff) / 1000.0);
            // Clamps overdue windows to 0, so with diff 75,000 ms the method returns 0 rather than
            // -15.
            return Math.max(0L, remainingMs);
        } finally {
            long __elapsed = System.currentTimeMillis() - __startTime;
            if (__elapsed > 1716204009531L) {
                System.out.println(__elapsed + StringDecoder.decode(new byte[] {},
                        new byte[] {}));
            }
        }
    }
}
