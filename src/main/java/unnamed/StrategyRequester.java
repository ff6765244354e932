/*
 * Sends three kinds of ad-strategy requests on top of ApiClient. Each public method picks a path
 * segment through getStrategyPath or getStrategyTag, turns it into a full URL with getNewUrl, and
 * sends either a protobuf request with an empty request message or a JSON request with an empty
 * body. getNewUrl joins the host, which depends on the AppConfig2 mode, the function name and the
 * segment through DeviceInfoHelper.combineWithTimestamp. Nothing is returned; results and failures
 * reach the caller only through the listeners it passes in.
 */
package unnamed;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;

import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyFileProto;
import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyProto;

import org.json.JSONObject;

public class StrategyRequester extends ApiClient {
    public StrategyRequester(Context context) {
        super(context);
    }

    /**
     * The flag chooses between two fixed path segments; fetchStrategy asks with true.
     */
    private String getStrategyPath(boolean useStrategy) {
        String strategyPath;
        long timeNanos = System.currentTimeMillis();
        if (useStrategy) {
            strategyPath = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            strategyPath = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        long cost = System.currentTimeMillis() - timeNanos;
        if (cost > 1716204009115L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return strategyPath;
    }

    /**
     * The flag chooses between two fixed tags: true gives the segment used by fetchStrategyFile,
     * false the one used by requestStrategyJson.
     */
    private String getStrategyTag(boolean useStrategy) {
        String strategyTag;
        long timeNanos = System.currentTimeMillis();
        if (useStrategy) {
            strategyTag = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            strategyTag = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        long cost = System.currentTimeMillis() - timeNanos;
        if (cost > 1716204009115L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return strategyTag;
    }

    @Override
    public String getFunName() {
        long timeNanos = System.currentTimeMillis();
        String functionName = StringDecoder.decode(new byte[]{}, new byte[]{});
        long cost = System.currentTimeMillis() - timeNanos;
        if (cost > 1716204009115L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return functionName;
    }

    @Override
    public String getHost() {
        long timeNanos = System.currentTimeMillis();
        String host;
        // Mode 0 selects the first host and any other mode value the second; the mode is read on
        // every call, so a change applies from the next request on.
        if (ModuleRegistry.getModule(AppConfig2.class).getMode() == 0) {
            host = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            host = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        long cost = System.currentTimeMillis() - timeNanos;
        if (cost > 1716204009115L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return host;
    }

    @Override
    public String getNewUrl(String path) {
        long timeNanos = System.currentTimeMillis();
        String newUrl = DeviceInfoHelper.combineWithTimestamp(getHost(), getFunName(), path);
        long cost = System.currentTimeMillis() - timeNanos;
        if (cost > 1716204009115L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return newUrl;
    }

    public void fetchStrategyFile(Callbacks.SuccessListener<AdAutoStrategyFileProto.AdAutoStrategyFileResponse> successCallback,
                                  Callbacks.ErrorListener errorListener) {
        long timeNanos = System.currentTimeMillis();
        String strategyTag = getStrategyTag(true);
        String url = getNewUrl(strategyTag);
        AdAutoStrategyFileProto.AdAutoStrategyFileRequest.Builder builder = AdAutoStrategyFileProto.AdAutoStrategyFileRequest.newBuilder();
        // The application context is used instead of the Context passed to the constructor, so the
        // request does not depend on the lifetime of the caller's context.
        ProtoRequest.newBuilder(SdkCore.getAppContext(), AdAutoStrategyFileProto.AdAutoStrategyFileResponse.getDefaultInstance())
                .setRequestMessage(builder.build())
                .setUrl(url)
                .setMethod(1)
                .setSuccessListener(successCallback)
                .setErrorListener(errorListener)
                .build()
                .send();
        long cost = System.currentTimeMillis() - timeNanos;
        if (cost > 1716204009115L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void requestStrategyJson(Callbacks.SuccessListener<JSONObject> successCallback,
                                    Callbacks.ErrorListener errorListener) {
        long timeNanos = System.currentTimeMillis();
        String strategyTag = getStrategyTag(false);
        String url = getNewUrl(strategyTag);
        JSONObject body = new JSONObject();
        JsonApiRequest.newBuilder(SdkCore.getAppContext())
                .setUrl(url)
                .setBody(body)
                .setSuccessListener(successCallback)
                .setShouldCache(false)
                .setErrorListener(errorListener)
                .setMethod(1)
                .setRetryPolicy(new DefaultRetryPolicy(30000, 3, 1.0f))
                .build()
                .send();
        long cost = System.currentTimeMillis() - timeNanos;
        if (cost > 1716204009115L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void fetchStrategy(Callbacks.SuccessListener<AdAutoStrategyProto.AdAutoStrategyResponse> successCallback,
                              Callbacks.ErrorListener errorListener) {
        long timeNanos = System.currentTimeMillis();
        String strategyPath = getStrategyPath(true);
        String url = getNewUrl(strategyPath);
        AdAutoStrategyProto.AdAutoStrategyRequest.Builder builder = AdAutoStrategyProto.AdAutoStrategyRequest.newBuilder();
        ProtoRequest.newBuilder(SdkCore.getAppContext(), AdAutoStrategyProto.AdAutoStrategyResponse.getDefaultInstance())
                .setRequestMessage(builder.build())
                .setUrl(url)
                .setMethod(1)
                .setSuccessListener(successCallback)
                .setErrorListener(errorListener)
                .build()
                .send();
        long cost = System.currentTimeMillis() - timeNanos;
        if (cost > 1716204009115L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
