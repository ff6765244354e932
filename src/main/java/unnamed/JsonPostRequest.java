/*
 * Wraps a Volley JsonRequest that sends an encoded JSON body and hands the caller the reply as a
 * JSONObject. parseNetworkResponse turns the raw bytes into a string through FileUtils2 and
 * GZEncodeUtils. deliverResponse then parses that string, checks the nested result's code and
 * error fields, and passes it either to the success listener or on as a CommonServerError. The
 * deliverError override wraps each error it receives into a CommonServerError whose response text
 * is a small JSON summary. Failed and checked results are also reported to LogReporter.
 */
package unnamed;

import com.android.encode.encode24.GZEncodeUtils;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.syvetor.basis.net.CommonServerError;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonPostRequest extends JsonRequest<String> {
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * A reply counts as a success only with this code together with a zero error field.
     */
    public static final int SUCCESS_CODE = 1;

    /**
     * Kept for debug output and LogReporter; requestBody holds the plain JSON text, not the
     * encoded form.
     */
    private String url;
    private String requestBody;

    /**
     * Type -1 is Volley's deprecated GET-or-POST method, which sends a POST when a body is
     * present.
     */
    public JsonPostRequest(String url, JSONObject requestBody, final Callbacks.SuccessListener<JSONObject> successListener, final Callbacks.ErrorListener errorListener) {
        this(-1, url, requestBody, successListener, errorListener);
    }

    public JsonPostRequest(int type, String url, JSONObject requestBody, final Callbacks.SuccessListener<JSONObject> successListener, final Callbacks.ErrorListener errorListener) {
        // requestBody must be non-null and is encoded with aEn3 before Volley sends it; the lambda
        // parses the delivered string into a JSONObject for the listener.
        super(type, url, GZEncodeUtils.aEn3(requestBody.toString()), response -> {
            if (successListener != null) {
                try {
                    successListener.onSuccess(new JSONObject(response));
                } catch (JSONException e) {
                    errorListener.onError(new VolleyError(e));
                }
            }
        }, errorListener);

        this.url = url;
        this.requestBody = requestBody.toString();
        setDefaultRetryPolicy();
    }

    private void setDefaultRetryPolicy() {
        // Sets a 10-second timeout, zero retries and a zero backoff multiplier, so each request is
        // attempted once.
        setRetryPolicy(new DefaultRetryPolicy(10000, 0, 0.0F));
    }

    /**
     * Unlike the OkHttp client's createServerError, this also reports the failed result to
     * LogReporter.
     */
    public static CommonServerError buildServerError(String url, String requestBody, JSONObject result, String responseString, int code) {
        int errorCode = result.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String msg = result.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        CommonServerError error = new CommonServerError(StringDecoder.decode(new byte[]{}, new byte[]{}) + result);
        error.setStatus(code);
        error.setErrorCode(errorCode);
        error.setMessage(msg);
        error.setResponse(responseString);

        LogReporter.getInstance().logEvent(url, requestBody, result);

        return error;
    }


    @Override
    public void deliverResponse(String response) {
        try {
            // A null parsed body is delivered as an error instead of as a success.
            if (response == null) {
                deliverError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})));
                return;
            }

            JSONObject responseJson = new JSONObject(response);
            if (DebugConfig.isDebug()) {
                String debugInfo = "\n" + String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), url, requestBody, responseJson.toString());
            }
            // A missing nested object throws JSONException, which ends in a ParseError.
            JSONObject result = responseJson.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));

            // 默认0 代表请求成功 错误则返回详情msg 和信息码code
            int code = result.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int error = result.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);

            // Applies the same rule as the OkHttp path; for example, code 1 with error 3 builds a
            // server error.
            if (code == SUCCESS_CODE && error == 0) {
                super.deliverResponse(response);
            } else {
                // Calling super.deliverError skips this class's override, so the built error
                // reaches the listener with its status, code and message intact.
                super.deliverError(buildServerError(url, requestBody, result, response, code));
            }

            // Runs after both success and server-error delivery, but not when parsing fails.
            LogReporter.getInstance().logIfSlow(url, requestBody, result);

        } catch (JSONException e) {
            super.deliverError(new ParseError(e));
        }
    }

    @Override
    public String getUrl() {
        // Puts one of two decoded prefixes in front of the URL, chosen by shouldCache().
        return (shouldCache()? StringDecoder.decode(new byte[]{}, new byte[]{}) + super.getUrl() : StringDecoder.decode(new byte[]{}, new byte[]{}) + super.getUrl());
    }

    @Override
    public void deliverError(VolleyError error) {
        // Builds a summary with a decoded key set to 1 and, when the failed exchange returned a
        // body, that body parsed as JSON; if a put fails, that entry is simply left out.
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
        } catch (Exception e) {
        }
        if (error.networkResponse != null && error.networkResponse.data != null) {
            try {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new JSONObject(new String(error.networkResponse.data)));
            } catch (Exception e) {
            }
        }
        // The listener receives only this summary as the response text, not the original
        // VolleyError.
        CommonServerError volleyError = new CommonServerError();
        volleyError.setResponse(json.toString());

        super.deliverError(volleyError);
        // In debug mode the original error text is passed to LogReporter.logDebug.
        if (DebugConfig.isDebug()) {
            String debugInfo = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), url, requestBody, error.toString());
            String logText = "\n" + debugInfo;
            LogReporter.getInstance().logDebug(url, debugInfo);
        }
    }

    @Override
    public Response<String> parseNetworkResponse(NetworkResponse response) {
        try {
            // The bytes pass through FileUtils2.decodeGzipText and then aDe3, and any failure
            // becomes a ParseError; cache headers come from the response.
            String jsonString = GZEncodeUtils.aDe3(FileUtils2.decodeGzipText(response.data));
            return Response.success(jsonString, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }
}
