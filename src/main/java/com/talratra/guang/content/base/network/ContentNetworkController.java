/*
 * Builds and parses two JSON requests for this controller's host: one for a content configuration
 * sent with a token, one for per-platform key records that come back encrypted. Each request is
 * made by newContentRequest with a URL from getUrl, then passed to parse with a ResponseParser
 * that turns the JSONObject body into a typed result. The config path puts the shared mSessionId
 * on the result and into each report event. update runs the key request on a background thread and
 * passes any non-null map to SignatureFactory.
 */
package com.talratra.guang.content.base.network;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.talratra.guang.content.base.model.ContentConfig;
import com.talratra.guang.content.base.model.ContentPlatformKey;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Callbacks;
import unnamed.Constants4;
import unnamed.EventReporter;
import unnamed.JsonRequest;
import unnamed.LogUtil;
import unnamed.NetworkErrors;
import unnamed.SignatureFactory;
import unnamed.PrivateKeyDecryptor;
import unnamed.ReportFields;
import unnamed.ResponseParser;
import unnamed.StringDecoder;
import unnamed.ThreadHelper2;

public final class ContentNetworkController extends BaseContentNetworkController {

    /**
     * Starts as a fresh request id for each instance. The config parser reads the field when the
     * response arrives, so a setSessionId call made before then changes the id that is reported.
     */
    private String mSessionId = ReportFields.createRequestId();
    /**
     * Written by getContentConfig and read by its parser's debug log, so a second call before a
     * response makes the log show the newer URL.
     */
    private String mUrl;

    public ContentNetworkController(Context context) {
        super(context);
    }

    public static void update(Context context) {
        // A new controller is built for each update call, and the request is dispatched from the
        // background runnable, not from the caller's thread.
        ThreadHelper2.runInBackground(new Runnable() {
            @Override
            public void run() {
                // 异步更新内容 key 配置
                new ContentNetworkController(context).getContentKeyConfig()
                        .setSuccessListener(new Callbacks.SuccessListener() {
                            @Override
                            public void onSuccess(Object response) {
                                // Unchecked cast. The parser set in getContentKeyConfig yields
                                // either this map type or null.
                                updateKeys((Map<String, ContentPlatformKey>) response);
                            }

                            private void updateKeys(Map<String, ContentPlatformKey> response) {
                                // Null comes from a missing body or an empty data field. An empty
                                // map is not null, so it still reaches SignatureFactory.
                                if (response == null) {
                                    return;
                                }
                                SignatureFactory.getInstance().update(response);
                            }
                        }).dispatch();
            }
        });
    }

    @Override
    @CallSuper
    public void destroy() {
        super.destroy();
    }

    /**
     * 请求内容配置
     */
    public JsonRequest<ContentConfig> getContentConfig(@Nullable String token) {
        JSONObject extra = new JSONObject();
        try {
            // In org.json, putting a null value removes the name, so a null token sends an empty
            // object.
            extra.put(StringDecoder.decode(new byte[]{}, new byte[]{}), token);
        } catch (JSONException e) {
            // On failure the request still goes out, without the token.
            LogUtil.reportException(e);
        }
        mUrl = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The error listener reports only the session id, not the VolleyError details.
        JsonRequest<ContentConfig> jsonRequest = newContentRequest().url(mUrl).jsonObject(extra).onError(new Callbacks.ErrorListener() {
            @Override
            public void onError(VolleyError error) {
                EventReporter.newBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .put(StringDecoder.decode(new byte[]{}, new byte[]{}), mSessionId)
                        .send();
            }
        }).build();

        parse(jsonRequest, new ResponseParser<ContentConfig, JSONObject>() {
            @Override
            public ContentConfig parse(JSONObject object) {
                // Each outcome sends its own report event: a null body, a body fastjson cannot
                // map, or a parsed config.
                if (object == null) {
                    EventReporter.newBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .put(StringDecoder.decode(new byte[]{}, new byte[]{}), mSessionId)
                            .send();
                    return null;
                }
                String result = object.toString();
                // The org.json object is turned back into text because fastjson parses strings,
                // not org.json types.
                ContentConfig config = JSON.parseObject(result, ContentConfig.class);
                if (config == null) {
                    EventReporter.newBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .put(StringDecoder.decode(new byte[]{}, new byte[]{}), mSessionId)
                            .send();
                    return null;
                }
                if (LogUtil.isDebugEnabled()) {
                    LogUtil.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + mUrl + StringDecoder.decode(new byte[]{}, new byte[]{}) + result);
                }
                // The id is set before the success event, so the reported config and the returned
                // config carry the same id.
                config.setSessionId(mSessionId);
                EventReporter.newBuilder(StringDecoder.decode(new byte[]{}
                        , new byte[]{})).withContentConfig(config).send();
                return config;
            }
        });
        return jsonRequest;
    }

    /**
     * 请求内容 key 信息
     */
    public JsonRequest<Map<String, ContentPlatformKey>>
    getContentKeyConfig() {
        final String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JsonRequest<Map<String, ContentPlatformKey>> jsonRequest =
                newContentRequest().url(url)
                        .method(1)
                        .addExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), Constants4.MAX_INT_STRING).build();
        parse(jsonRequest, new ResponseParser<Map<String, ContentPlatformKey>, JSONObject>() {
            @Override
            public Map<String, ContentPlatformKey> parse(JSONObject object) {
                if (object == null) {
                    return null;
                }
                // optString returns an empty string when the field is missing, so the empty check
                // covers both an absent and a blank field.
                String data = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (TextUtils.isEmpty(data)) {
                    return null;
                }
                // The decrypted text is then parsed as a JSON array of platform records.
                String content = PrivateKeyDecryptor.decrypt(data,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (LogUtil.isDebugEnabled()) {
                    // 解密后的内容含有 key，只记录长度
                    LogUtil.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + url + StringDecoder.decode(new byte[]{}, new byte[]{}) + (content == null ? 0 : content.length()));
                }
                Map<String, ContentPlatformKey> contentKeyMap = new LinkedHashMap<>();
                JSONArray jsonArray = null;
                try {
                    jsonArray = new JSONArray(content);
                } catch (JSONException e) {
                    LogUtil.reportException(e);
                }
                // If the array cannot be parsed, an empty map is returned rather than null.
                if (jsonArray == null) {
                    return contentKeyMap;
                }
                try {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject item = jsonArray.optJSONObject(i);
                        ContentPlatformKey key = new ContentPlatformKey();
                        key.platform = item.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        key.platformType = item.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        key.appId = item.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        key.appKey = item.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        String appPartnerString = item.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // The partner data is a JSON object stored as a string inside the item, so
                        // it is parsed a second time.
                        if (!TextUtils.isEmpty(appPartnerString)) {
                            JSONObject appPartnerJson = new JSONObject(appPartnerString);
                            key.appPartner = appPartnerJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            key.appWebKey = appPartnerJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            key.appSecureKey = appPartnerJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // If the first secure-key field is empty, a second field name is tried
                            // as a fallback.
                            if (TextUtils.isEmpty(key.appSecureKey)) {
                                key.appSecureKey = appPartnerJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            // For one decoded platform name, appId comes from the partner object
                            // instead of the item.
                            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(key.platform)) {
                                key.appId = appPartnerJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                        // The map key is platform followed by platformType with no separator.
                        // Platform "a" with type "1" and platform "a1" with type "" both give
                        // "a1". The later entry replaces the value, while LinkedHashMap keeps the
                        // first insertion position.
                        contentKeyMap.put(key.platform + key.platformType, key);
                    }
                } catch (JSONException e) {
                    // A JSONException stops the loop, and the entries added before it are still
                    // returned.
                    LogUtil.reportException(e);
                }
                return contentKeyMap;
            }
        });
        return jsonRequest;
    }

    @Override
    public String getFunName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getHost() {
        // Host taken from NetworkErrors.getSecondarySetting.
        return NetworkErrors.getSecondarySetting();
    }

    public Context getContext() {
        // Returns the application context rather than the stored one, so callers never get the
        // context passed to the constructor.
        return mContext.getApplicationContext();
    }

    public void setSessionId(String sessionId) {
        mSessionId = sessionId;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        super.onStateChanged(source, event);
    }

}
