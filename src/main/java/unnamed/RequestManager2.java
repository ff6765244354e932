/*
 * Lazily created singleton client that wraps a caller's JSON body into a signed POST request and
 * queues it on the inherited requestQueue. Both send methods build the same envelope: a signed
 * URL, a device-info JSON object, and one entry holding the body after buildPayload has added
 * three fields, compressed it and Base64-encoded it. The envelope is then wrapped by
 * DeviceInfoBuilder.wrapJsonWithCode. postRequest also adds a stored integer setting to the body,
 * while postRequestWithTimeout instead sets a five-second, no-retry policy.
 */
package unnamed;

import android.util.Base64;

import com.android.volley.DefaultRetryPolicy;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * 网络请求管理器
 */
public class RequestManager2 extends BaseApiClient {
    /**
     * volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile RequestManager2 instance;

    private RequestManager2() {
        super(AppHelper.getApplication());
    }

    public static RequestManager2 getInstance() {
        // The first check avoids locking on every call; the second, inside the lock, stops two
        // threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (RequestManager2.class) {
                if (instance == null) {
                    instance = new RequestManager2();
                }
            }
        }
        return instance;
    }

    @Override
    public String getRequestPath() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * 发送请求
     */
    public ApiTask postRequest(JSONObject body, Callbacks.SuccessListener<JSONObject> callback, Callbacks.ErrorListener errorCallback) throws Exception {
        String url = DeviceInfoBuilder.buildSignedUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), getApiKey(), DebugConfig.isDebug());
        JSONObject headers = DeviceInfoBuilder.getDeviceJsonWrapped(context);
        
        // Written into the body before buildPayload runs, so it ends up inside the compressed
        // payload.
        int statusCode = AppPrefs.getInstance().getIntSetting();
        body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statusCode);
        
        // buildPayload mutates body itself, so the caller's JSONObject also gains the added
        // fields.
        headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), buildPayload(body));
        
        JSONObject finalBody = DeviceInfoBuilder.wrapJsonWithCode(headers, DebugConfig.isDebug());

        JsonPostRequest req = new JsonPostRequest(url, finalBody, callback, errorCallback);
        req.setShouldCache(true);
        requestQueue.add(req);
        // The returned ApiTask wraps the queued request; the response arrives later through
        // callback or errorCallback.
        return ApiTask.fromRequest(req);
    }

    /**
     * 发送带超时时间的请求处理
     */
    public ApiTask postRequestWithTimeout(JSONObject body, Callbacks.SuccessListener<JSONObject> callback, Callbacks.ErrorListener errorCallback) throws Exception {
        String url = DeviceInfoBuilder.buildSignedUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), getApiKey(), DebugConfig.isDebug());
        JSONObject headers = DeviceInfoBuilder.getDeviceJsonWrapped(context);

        headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), buildPayload(body));

        JSONObject finalBody = DeviceInfoBuilder.wrapJsonWithCode(headers, DebugConfig.isDebug());

        JsonPostRequest req = new JsonPostRequest(url, finalBody, callback, errorCallback);
        req.setShouldCache(true);
        // 5000 ms initial timeout, zero retries and a zero backoff multiplier, so the request
        // fails after a single five-second attempt.
        req.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 0.0F));
        
        requestQueue.add(req);
        return ApiTask.fromRequest(req);
    }

    /**
     * 构建 Payload 数据 (加入时间戳、ID，并进行压缩)
     */
    private String buildPayload(JSONObject json) {
        try {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ProviderConstants.constantText42);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfoBuilder.getDeviceIdentifier(context));
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());

            // Compression level 3 is passed to ByteCompressor; the JSON text is turned into bytes
            // with the platform default charset by getBytes.
            byte[] compressed = ByteCompressor.compress(json.toString().getBytes(), 3);
            // NO_WRAP keeps the Base64 output on one line with no newline characters.
            return new String(Base64.encode(compressed, Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // On any failure the uncompressed JSON text is returned instead, so the receiver may
            // get either form; fields already put before the failure stay in json.
            e.printStackTrace();
            return json.toString();
        }
    }
}
