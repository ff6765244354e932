/*
 * Builds and sends the ad SDK's configuration requests to the server. Every public request method
 * first resolves a URL through getNewUrl, which joins the channel tag, getFunName() and a scene
 * string. It then fills either a JSON body or a protobuf AdConfigRequest from shared process
 * state: SyncCounter's count, AdCacheStore's recorded strategy IDs, AdVersionRegistry's version
 * info and the current network type. The request is sent as an HTTP POST. Results and failures
 * reach the caller only through the supplied success and error listeners, and each method times
 * itself, printing the elapsed milliseconds only above a fixed threshold.
 */
package unnamed;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;

import com.android.volley.VolleyError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.data.pb.AdConfigProto;

import org.json.JSONObject;

/**
 * 广告配置请求类
 */
public class AdConfigRequester extends ApiClient {

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * The context goes to ApiClient unchanged; the request methods below build their requests with
     * SdkCore.getAppContext() instead.
     */
    public AdConfigRequester(Context context) {
        super(context);
    }

    @Override
    public String getFunName() {
        long startTime = System.currentTimeMillis();
        String funName = StringDecoder.decode(new byte[]{}, new byte[]{});
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        // Elapsed wall-clock milliseconds are compared with a fixed threshold and printed to
        // stdout only above it; every method in these files repeats this check.
        if(elapsed > 1716204009120L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return funName;
    }

    @Override
    public String getNewUrl(String scene) {
        long startTime = System.currentTimeMillis();
        String newUrl = DeviceInfoHelper.combineWithTimestamp(DeviceInfoHelper.getChannelTag(), getFunName(), scene);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if(elapsed > 1716204009120L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return newUrl;
    }

    public void postRequest(String scene, String content, Callbacks.SuccessListener<JSONObject> listener, Callbacks.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        // isNewApiEnabled only selects which StringDecoder result is passed as the scene to
        // getNewUrl; both branches go through the same URL builder.
        final String url = SdkCore.getAppConfig().isNewApiEnabled() ? getNewUrl(StringDecoder.decode(new byte[]{}, new byte[]{})) : getNewUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject jsonObject = new JSONObject();
            // The body carries the caller's scene and content, the network type description and
            // the SyncCounter count read at the moment of sending.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), scene);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), content);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), NetworkTypeHelper.describeNetworkType(SdkCore.getAppContext()));
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SyncCounter.getInstance().getCount());

            // A strategy ID is sent only for scenes AdCacheStore has recorded; for an unrecorded
            // scene the field is left out and a chunked debug line naming the scene is logged
            // instead.
            if (AdCacheStore.isRecorded(scene)) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdCacheStore.getStgId(scene));
            } else {
                LogHelper.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}) + scene, StringDecoder.decode(new byte[]{}, new byte[]{}) + scene + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            AdVersionRegistry.VersionInfo versionInfo = AdVersionRegistry.loadVersionInfo(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A null VersionInfo or a targetCode below 220 leaves this flag out entirely rather
            // than sending false; for example, targetCode 219 omits it and 220 adds true.
            if (versionInfo != null && versionInfo.targetCode >= 220) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            }

            // setMethod(1) is Volley's POST. DefaultRetryPolicy(15000, 3, 1.0f) allows 3 retries,
            // and Volley grows the timeout by timeout × multiplier on each retry, so the attempts
            // wait 15000, 30000, 60000 and 120000 ms.
            JsonApiRequest request = (JsonApiRequest) JsonApiRequest.newBuilder(SdkCore.getAppContext()).setUrl(url).setBody(jsonObject).setSuccessListener(listener).setErrorListener(errorListener).setMethod(1)
                    .setRetryPolicy(new DefaultRetryPolicy(15000, 3, 1.0f))
                    .build();
            request.send();
        } catch (Exception e) {
            // Any exception while filling the body or building the request, such as a
            // JSONException from put, is wrapped in a VolleyError and reported through
            // errorListener, so callers see build failures on the same path as network failures.
            errorListener.onError(new VolleyError(e));
        }
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if(elapsed > 1716204009120L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * @param config       当前操作的广告位配置
     */
    public void requestAdConfig(final ItemConfig2 config, Callbacks.SuccessListener<PositionConfigBean> listener, Callbacks.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        final String url = SdkCore.getAppConfig().isNewApiEnabled() ? getNewUrl(StringDecoder.decode(new byte[]{}, new byte[]{})) : getNewUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Null name, description or network type become empty strings because protobuf string
        // setters reject null. The long operation count is cast to int, keeping only its low 32
        // bits, and config.getCount() is sent as the real-time bid type.
        AdConfigProto.AdConfigRequest.Builder builder = AdConfigProto.AdConfigRequest.newBuilder()
                .setPosition(NullSafeStrings.nullToEmpty(config.getName()))
                .setSessionId(NullSafeStrings.nullToEmpty(config.getDescription()))
                .setRealtimeBid(true)
                .setNetworkType(NullSafeStrings.nullToEmpty(NetworkTypeHelper.describeNetworkType(SdkCore.getAppContext())))
                .setOperationCount((int)SyncCounter.getInstance().getCount())
                .setRealTimeBidType(config.getCount());
        // As in postRequest, the strategy ID is attached only when AdCacheStore has recorded this
        // position name; otherwise only a debug line is logged.
        if (AdCacheStore.isRecorded(config.getName())) {
            builder.setPreStgId(NullSafeStrings.nullToEmpty(AdCacheStore.getStgId(config.getName())));
        } else {
            LogHelper.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}) + config.getName(), StringDecoder.decode(new byte[]{}, new byte[]{}) + config.getName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        AdVersionRegistry.VersionInfo versionInfo = AdVersionRegistry.loadVersionInfo(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // 版本号不低于 220 时声明支持竞价
        if (versionInfo != null && versionInfo.targetCode >= 220) {
            builder.setBidSupport(true);
        }

        // Optional fields are set only when present: the strategy type for a positive index, and
        // the cache price and scores map only when non-null, so the protobuf defaults stand
        // otherwise.
        if (config.getIndex() > 0) {
            builder.setStgType(config.getIndex());
        }
        if (config.getPrice() != null) {
            builder.setCachePrice(config.getPrice());
        }
        if (config.getScores() != null) {
            builder.putAllMaxBidEcpmMap(config.getScores());
        }

        // The 5000 ms default matters only when AdPositionManager enables this position. In that
        // case AdCacheStore's configCount replaces it if a source list exists, and the
        // ErrorRetryPolicy gets 0 as its second argument. For any other position retryPolicy stays
        // null, and null is what the builder receives.
        int timeout = 5000;
        ErrorRetryPolicy retryPolicy = null;
        if (AdPositionManager.getInstance().isEnabledFor(config.getName())) {
            AdConfig5 adConfig = AdCacheStore.getAdSourceList();
            if (adConfig != null) {
                timeout = adConfig.configCount;
            }
            retryPolicy = new ErrorRetryPolicy(timeout, 0, 1.0f);
        }

        // The builder is given AdConfigResp's default instance as the response type. On success
        // the proto goes through ConfigConverter.convertAdConfig, and that conversion is skipped
        // when listener is null. Errors pass to errorListener unchanged. Unlike postRequest there
        // is no try/catch here, so an exception while building reaches the caller.
        ProtoRequest request = (ProtoRequest) ProtoRequest.newBuilder(SdkCore.getAppContext(), AdConfigProto.AdConfigResp.getDefaultInstance())
                .setRequestMessage(builder.build())
                .setUrl(url)
                .setMethod(1)
                .setRetryPolicy(retryPolicy).setSuccessListener(
                        resp -> {
                            long callbackStart = System.currentTimeMillis();
                            if(listener != null) listener.onSuccess(ConfigConverter.convertAdConfig(resp));
                            long callbackEnd = System.currentTimeMillis();
                            long callbackElapsed = callbackEnd - callbackStart;
                            if(callbackElapsed > 1716204009120L) System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                ).setErrorListener(errorListener)
                .build();
        request.send();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if(elapsed > 1716204009120L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 简单请求，不包含额外参数
     */
    public void requestSimple(Callbacks.SuccessListener<JSONObject> listener, Callbacks.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        final String url = SdkCore.getAppConfig().isNewApiEnabled() ? getNewUrl(StringDecoder.decode(new byte[]{}, new byte[]{})) : getNewUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject jsonObject = new JSONObject();

        JsonApiRequest request = (JsonApiRequest) JsonApiRequest.newBuilder(SdkCore.getAppContext()).setUrl(url).setBody(jsonObject).setSuccessListener(listener).setErrorListener(errorListener).setMethod(1)
                .setRetryPolicy(new DefaultRetryPolicy(15000, 3, 1.0f)).build();
        request.send();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if(elapsed > 1716204009120L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 简单请求，不包含额外参数
     */
    public void requestPlain(Callbacks.SuccessListener<JSONObject> listener, Callbacks.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        final String url = SdkCore.getAppConfig().isNewApiEnabled() ? getNewUrl(StringDecoder.decode(new byte[]{}, new byte[]{})) : getNewUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject jsonObject = new JSONObject();

        JsonApiRequest request = (JsonApiRequest) JsonApiRequest.newBuilder(SdkCore.getAppContext()).setUrl(url).setBody(jsonObject).setSuccessListener(listener).setErrorListener(errorListener).setMethod(1)
                .setRetryPolicy(new DefaultRetryPolicy(15000, 3, 1.0f)).build();
        request.send();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if(elapsed > 1716204009120L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 带有操作次数的请求
     */
    public void requestWithOperationCount(Callbacks.SuccessListener<JSONObject> listener, Callbacks.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        final String url = SdkCore.getAppConfig().isNewApiEnabled() ? getNewUrl(StringDecoder.decode(new byte[]{}, new byte[]{})) : getNewUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SyncCounter.getInstance().getCount());

            JsonApiRequest request = (JsonApiRequest) JsonApiRequest.newBuilder(SdkCore.getAppContext()).setUrl(url).setBody(jsonObject).setSuccessListener(listener).setErrorListener(errorListener).setMethod(1)
                    .setRetryPolicy(new DefaultRetryPolicy(15000, 3, 1.0f)).build();
            request.send();
        } catch (Exception e) {
            errorListener.onError(new VolleyError(e));
        }
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if(elapsed > 1716204009120L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
