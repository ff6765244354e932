/*
 * Sends JSON bodies by POST to a URL from getHostCommerceNew through the request builder inherited
 * from ApiClient, with a 15 second timeout and one retry, handing the response to the caller's
 * success or error listener. The three send methods differ in the body they build under decoded
 * keys: sendWithScene adds a type and a CryptUtils-encrypted copy of params, sendCachedRequest
 * puts a true flag beside data, and sendRequest wraps data alone. The last two log their body
 * through LogHelper.debugChunked with no condition, while sendWithScene logs only in debug mode.
 */
package unnamed;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class CommerceApiClient extends ApiClient {
    /**
     * Decoded once at class load and passed as the first argument of every debugChunked call in
     * this class.
     */
    private static final String cacheKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Supplies ApiClient with a decoded constant; the string is decoded again on each call.
     */
    @Override
    public String getFunName() {
        long currentTimeMillis = System.currentTimeMillis();
        String decode = StringDecoder.decode(new byte[]{}, new byte[]{});
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009524L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return decode;
    }

    public CommerceApiClient(Context context) {
        super(context);
    }

    /**
     * Posts type plus params encrypted with CryptUtils, so the body carries the encrypted string
     * rather than the JSON itself.
     */
    public void sendWithScene(String type, JSONObject params, Callbacks.SuccessListener<JSONObject> listener, Callbacks.ErrorListener errorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        String build = getHostCommerceNew(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
            // With null params the body holds only type, with no encrypted payload and no flag.
            if (params != null) {
                String encrypt = CryptUtils.encrypt(params.toString());
                jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), encrypt);
                jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        }
        // Logs the params as given, not the encrypted form, and only in debug mode; errors here
        // are swallowed so logging cannot stop the send.
        if (SdkCore.isDebugMode() && params != null) {
            try {
                JSONObject jSONObject2 = new JSONObject();
                jSONObject2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
                jSONObject2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
                LogHelper.debugChunked(cacheKey, JsonHelper.formatJson(jSONObject2.toString()));
            } catch (Exception e3) {
            }
        }
        // Volley DefaultRetryPolicy(15000, 1, 1.0f) means 15 s per attempt and one retry, and the
        // backoff of 1.0 keeps the retry at 15 s too.
        requestBuilder().setUrl(build).setParams(jSONObject).setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f)).setSuccessListener(listener).setErrorListener(errorListener).setMethod(Request.Method.POST).build().sendPlain();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009524L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Posts data as is, beside a flag set to true, with no encryption step.
     */
    public void sendCachedRequest(JSONObject data, Callbacks.SuccessListener<JSONObject> listener, Callbacks.ErrorListener errorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        String build = getHostCommerceNew(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogHelper.debugChunked(cacheKey, JsonHelper.formatJson(jSONObject.toString()));
        requestBuilder().setUrl(build).setParams(jSONObject).setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f)).setSuccessListener(listener).setErrorListener(errorListener).setMethod(Request.Method.POST).build().sendPlain();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009524L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Like sendCachedRequest but without the flag: the body holds only data under one decoded key.
     */
    public void sendRequest(JSONObject data, Callbacks.SuccessListener<JSONObject> listener, Callbacks.ErrorListener errorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        String build = getHostCommerceNew(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogHelper.debugChunked(cacheKey, JsonHelper.formatJson(jSONObject.toString()));
        requestBuilder().setUrl(build).setParams(jSONObject).setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f)).setSuccessListener(listener).setErrorListener(errorListener).setMethod(Request.Method.POST).build().sendPlain();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009524L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
