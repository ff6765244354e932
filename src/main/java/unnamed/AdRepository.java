/*
 * Fetches the global configuration (including ad settings) from the server, either as a protobuf
 * request or as a JSON request. Both request methods build their URL through getNewUrl, which
 * passes the channel tag, the getFunName value and a method string to
 * DeviceInfoHelper.combineWithTimestamp. Each request body carries the operation count from the
 * SyncCounter singleton and the supported group packages from SdkCore's app config. The methods
 * return nothing: results reach the caller only through the supplied listeners.
 */
package unnamed;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;

import com.talratra.guang.adcore.ad.data.pb.GlobalConfigBeanPb;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 名称：AdRepository
 * ---------------------------------------
 * 作用：拉取全局配置（含广告配置），支持 Proto 与 JSON 两种请求方式。
 */
public class AdRepository extends ApiClient {

    private static final String FUN_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Supplies the middle argument that getNewUrl hands to combineWithTimestamp; the string is
     * decoded again on every call rather than read from FUN_NAME.
     */
    @Override
    public String getFunName() {
        long start = System.currentTimeMillis();
        String result = StringDecoder.decode(new byte[]{}, new byte[]{});
        long duration = System.currentTimeMillis() - start;
        // The elapsed milliseconds are printed with a decoded suffix only when they exceed this
        // fixed constant; the same guard closes each method in this file.
        if (duration > 1716204009118L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String getNewUrl(String method) {
        long start = System.currentTimeMillis();
        // Argument order is channel tag, function name, then the caller's method string.
        String result = DeviceInfoHelper.combineWithTimestamp(DeviceInfoHelper.getChannelTag(), getFunName(), method);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1716204009118L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public AdRepository(Context context) {
        super(context);
    }

    /**
     * 以 Proto 格式拉取全局配置。
     */
    public void requestGlobalConfig(Callbacks.SuccessListener<AdConfig5> successListener, Callbacks.ErrorListener errorListener) {
        long start = System.currentTimeMillis();
        String url = getNewUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The operation count is narrowed to int here. Null group packages become an empty string
        // because protobuf string setters reject null.
        GlobalConfigBeanPb.Req.Builder builder = GlobalConfigBeanPb.Req.newBuilder()
                .setOperationCount((int) SyncCounter.getInstance().getCount())
                .setSupportGroupPackages(NullSafeStrings.nullToEmpty(SdkCore.getAppConfig().getSupportGroupPackages()));
        ((ProtoRequest) ProtoRequest.<GlobalConfigBeanPb.Resp>newBuilder(
                SdkCore.getAppContext(),
                GlobalConfigBeanPb.Resp.getDefaultInstance()
        )
                .setRequestMessage(builder.build())
                .setUrl(url)
                .setMethod(1)
                .setSuccessListener(response -> {
                    long callbackStart = System.currentTimeMillis();
                    // With a null success listener the response is dropped without being converted
                    // to AdConfig5.
                    if (successListener != null) {
                        successListener.onSuccess(ConfigConverter.convertGlobalConfig(response));
                    }
                    long callbackDuration = System.currentTimeMillis() - callbackStart;
                    if (callbackDuration > 1716204009118L) {
                        System.out.println(callbackDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .setErrorListener(errorListener)
                .setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F))
                .build())
                .send();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1716204009118L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 以 JSON 格式拉取全局配置。
     */
    public void postGlobalConfigJson(Callbacks.SuccessListener<JSONObject> successListener, Callbacks.ErrorListener errorListener) {
        long start = System.currentTimeMillis();
        String url = getNewUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject body = null;
        // A JSONException is swallowed, so any fields already put are still sent in the body.
        try {
            body = new JSONObject();
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SdkCore.getAppConfig().getSupportGroupPackages());
            // Unlike the protobuf request, the count goes in without being narrowed to int.
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SyncCounter.getInstance().getCount());
        } catch (JSONException ignored) {
        }
        ((JsonApiRequest) JsonApiRequest.newBuilder(SdkCore.getAppContext())
                .setUrl(url)
                .setBody(body)
                .setSuccessListener(successListener)
                .setErrorListener(errorListener)
                .setMethod(1)
                .setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F))
                .build())
                .send();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1716204009118L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
