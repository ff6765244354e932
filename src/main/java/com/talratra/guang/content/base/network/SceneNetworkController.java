/*
 * Builds the two scene-configuration requests, one for Xiaoman and one for JuXiangWan, on top of
 * BaseContentNetworkController so that both share its lifecycle teardown. Each getter puts the
 * caller's did and one fixed key/value pair into a JSON body. It resolves the URL with getUrl(),
 * using the host from getHost(), builds a method-1 request and attaches an anonymous parser. The
 * parser turns the response JSONObject into a SceneConfig: it copies five string fields and sets
 * sceneId to the did captured from the getter call. The getter returns the request without sending
 * it; the caller executes it.
 */
package com.talratra.guang.content.base.network;

import android.content.Context;
import android.util.Log;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.talratra.guang.content.base.model.SceneConfig;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.JsonRequest;
import unnamed.LogUtil;
import unnamed.NetworkErrors;
import unnamed.ResponseParser;
import unnamed.StringDecoder;

/**
 * @description 场景配置相关
 */
final public class SceneNetworkController extends BaseContentNetworkController {

    public SceneNetworkController(Context context) {
        super(context);
    }

    /**
     * Adds only timing; all teardown, including unregistering from the lifecycle, happens in the
     * base class.
     */
    @CallSuper
    @Override
    public void destroy() {
        long beginTime = System.currentTimeMillis();
        super.destroy();
        long costTime = System.currentTimeMillis() - beginTime;
        if (costTime > 1716204015328L) {
            System.out.println(costTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public String getHost() {
        long beginTime = System.currentTimeMillis();
        // The host is read from NetworkErrors.getPrimarySetting() on every call and not cached, so
        // a changed setting takes effect on the next request.
        String host = NetworkErrors.getPrimarySetting();
        long costTime = System.currentTimeMillis() - beginTime;
        if (costTime > 1716204015328L) {
            System.out.println(costTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return host;
    }

    @Override
    public String getFunName() {
        long beginTime = System.currentTimeMillis();
        // The decoded function name is produced again on each call rather than stored.
        String funName = StringDecoder.decode(
                new byte[]{},
                new byte[]{});
        long costTime = System.currentTimeMillis() - beginTime;
        if (costTime > 1716204015328L) {
            System.out.println(costTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return funName;
    }

    /**
     * The did is captured by the parser below, so the result's sceneId always equals the argument,
     * even when the response lacks it: getXiaomanConfig("a1") yields sceneId "a1".
     */
    public JsonRequest<SceneConfig> getXiaomanConfig(String did) {
        long beginTime = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        // If a put throws, the exception is reported and the request is still built, holding only
        // the entries put before the failure.
        try {
            jsonObject.put(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}), did);
            jsonObject.put(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}), StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        } catch (JSONException e) {
            LogUtil.reportException(e);
        }

        // Declared final so the anonymous parser can include it in its debug log.
        final String url = getUrl(StringDecoder.decode(
                new byte[]{},
                new byte[]{}));
        // Body, URL and method code are all set before build(); the builder is used once and
        // discarded.
        JsonRequest<SceneConfig> request = newContentRequest()
                .jsonObject(jsonObject)
                .url(url)
                .method(1)
                .build();
        parse(request, new ResponseParser<SceneConfig, JSONObject>() {

            // A null response yields an empty SceneConfig instead of null, so callers can read
            // fields without a null check, but its sceneId is then left unset.
            SceneConfig parseSceneConfig(JSONObject object) {
                long startTime = System.currentTimeMillis();
                SceneConfig sceneConfig = new SceneConfig();
                if (object == null) {
                    long costTime = System.currentTimeMillis() - startTime;
                    if (costTime > 1716204015327L) {
                        System.out.println(costTime + StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}));
                    }
                    return sceneConfig;
                }
                // The response is converted to a string only when debug logging is on, which skips
                // that cost in normal runs.
                if (LogUtil.isDebugEnabled()) {
                    String logContent = StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}) + url + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}) + object.toString();
                    LogUtil.logDebug(logContent);
                }
                // optString turns a missing key into an empty string rather than null, and
                // converts non-string values to their text form, so none of these five fields ends
                // up null.
                sceneConfig.adId = object.optString(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
                sceneConfig.adInsertId = object.optString(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
                sceneConfig.placeId = object.optString(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
                sceneConfig.id = object.optString(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
                sceneConfig.platformName = object.optString(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
                // Set from the request's did rather than from the response, so the config stays
                // linked to the scene that asked for it.
                sceneConfig.sceneId = did;
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1716204015327L) {
                    System.out.println(costTime + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
                }
                return sceneConfig;
            }

            @Override
            public SceneConfig parse(JSONObject object) {
                long startTime = System.currentTimeMillis();
                SceneConfig sceneConfig = parseSceneConfig(object);
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1716204015327L) {
                    System.out.println(costTime + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
                }
                return sceneConfig;
            }
        });
        long costTime = System.currentTimeMillis() - beginTime;
        if (costTime > 1716204015328L) {
            System.out.println(costTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return request;
    }

    /**
     * Same flow as getXiaomanConfig, with its own decoded keys, values and path. Its parser
     * additionally logs the raw response through Log.e.
     */
    public JsonRequest<SceneConfig> getJuXiangWanConfig(String did) {
        long beginTime = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}), did);
            jsonObject.put(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}), StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        } catch (JSONException e) {
            // As above, a failed put is only reported, and the request continues with a partial
            // body.
            LogUtil.reportException(e);
        }

        final String url = getUrl(StringDecoder.decode(
                new byte[]{},
                new byte[]{}));
        JsonRequest<SceneConfig> request = newContentRequest()
                .jsonObject(jsonObject)
                .url(url)
                .method(1)
                .build();
        parse(request, new ResponseParser<SceneConfig, JSONObject>() {

            SceneConfig parseSceneConfig(JSONObject object) {
                long startTime = System.currentTimeMillis();
                SceneConfig sceneConfig = new SceneConfig();
                // As in the Xiaoman parser, a null response returns an empty config with sceneId
                // unset.
                if (object == null) {
                    long costTime = System.currentTimeMillis() - startTime;
                    if (costTime > 1716204015328L) {
                        System.out.println(costTime + StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}));
                    }
                    return sceneConfig;
                }
                if (LogUtil.isDebugEnabled()) {
                    String logContent = StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}) + url + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}) + object.toString();
                    LogUtil.logDebug(logContent);
                }
                // Unlike the debug log above, this runs regardless of the debug flag and always
                // converts the whole response to a string.
                Log.e(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}), StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}) + object.toString());
                // Same five fields as the Xiaoman parser; missing keys leave empty strings, not
                // null.
                sceneConfig.adId = object.optString(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
                sceneConfig.adInsertId = object.optString(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
                sceneConfig.placeId = object.optString(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
                sceneConfig.id = object.optString(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
                sceneConfig.platformName = object.optString(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
                // sceneId again comes from the requesting did, not from the response.
                sceneConfig.sceneId = did;
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1716204015328L) {
                    System.out.println(costTime + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
                }
                return sceneConfig;
            }

            @Override
            public SceneConfig parse(JSONObject object) {
                long startTime = System.currentTimeMillis();
                SceneConfig sceneConfig = parseSceneConfig(object);
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1716204015328L) {
                    System.out.println(costTime + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
                }
                return sceneConfig;
            }
        });
        long costTime = System.currentTimeMillis() - beginTime;
        if (costTime > 1716204015328L) {
            System.out.println(costTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return request;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        long beginTime = System.currentTimeMillis();
        // Delegating keeps the ON_DESTROY handling; dynamic dispatch then calls this class's
        // destroy(), which in turn calls the base teardown.
        super.onStateChanged(source, event);
        long costTime = System.currentTimeMillis() - beginTime;
        if (costTime > 1716204015328L) {
            System.out.println(costTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }
}
