/*
 * Extends Volley's JsonObjectRequest for calls to the app's server. The constructors keep the path
 * and the request body as text for logging. getUrl puts one of two decoded host prefixes in front
 * of the path. Volley first runs parseNetworkResponse on a worker thread to unpack gzip bytes into
 * JSON, then calls deliverResponse, which reads the inner status fields and sends either the JSON
 * or a CommonServerError to the listeners. createBackground builds a request aimed at the backup
 * host, and the static buildServerError can turn any result object into the same error.
 */
package unnamed;

import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.syvetor.basis.net.CommonServerError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务器请求的基类
 */
public class JsonServerRequest extends JsonObjectRequest {
    /**
     * 请求数据返回类型
     */
    public static final int TYPE_JSON = 1;

    /**
     * The path exactly as given, without the host prefix getUrl adds; used only in logs and error
     * reports.
     */
    private String url;

    /**
     * The request JSON as text, taken in the constructor; it is the text of an empty object when
     * no body was given.
     */
    private String jsonBody = "";

    /**
     * Picks which decoded host prefix getUrl prepends; createBackground sets it to true.
     */
    private boolean useBackupHost = false;

    public JsonServerRequest(int method, String url, JSONObject jsonRequest, Callbacks.SuccessListener<JSONObject> listener, Callbacks.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.url = url;
        // The replacement affects only the logged text; the superclass already received the
        // original null.
        if (jsonRequest == null) {
            jsonRequest = new JSONObject();
        }
        this.jsonBody = jsonRequest.toString();
        // Both constructors call this, so every request gets the same 10-second timeout with no
        // retries.
        applyTimeoutPolicy();
    }

    /**
     * 生成一个使用备用域名的请求
     */
    public static JsonServerRequest createBackground(String url, JSONObject jsonRequest, Callbacks.SuccessListener<JSONObject> listener, Callbacks.ErrorListener errorListener) {
        // Uses the constructor without a method argument, so Volley picks GET for a null body and
        // POST otherwise.
        JsonServerRequest jsonServerRequest = new JsonServerRequest(url, jsonRequest, listener, errorListener);
        jsonServerRequest.setUseBackupHost(true);
        return jsonServerRequest;
    }

    public void setUseBackupHost(boolean useBackupHost) {
        this.useBackupHost = useBackupHost;
    }

    /**
     * 设定请求的超时时间和重试次数
     */
    private void applyTimeoutPolicy() {
        //10秒超时
        setRetryPolicy(new DefaultRetryPolicy(10 * 1000, 0, 0f));
    }


    @Override
    public String getUrl() {
        // The prefix is joined to super.getUrl() by plain concatenation with no separator. Volley
        // reads the URL when it sends the request, so changing useBackupHost before then changes
        // the target.
        if (useBackupHost) {
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + super.getUrl();
        } else {
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + super.getUrl();
        }
    }

    @Override
    public void deliverResponse(JSONObject jsonObject) {
        try {
            DebugLog.info(jsonObject.toString());
            if (DebugConfig.isEnabled()) {
                String msg = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), url, jsonBody, jsonObject.toString());
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String logText = "\n" + msg;
            }
            // getJSONObject throws JSONException when the result object is missing, and the catch
            // below turns that into a ParseError.
            JSONObject resultJson = jsonObject.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int status = resultJson.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int result = resultJson.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            // Success needs status exactly 1 and result 0. A missing result defaults to 0, but a
            // missing status reads as 0 and fails. For example, status 1 with result 0 reaches the
            // listener, while status 1 with result 3 becomes a CommonServerError.
            if (status == 1 && result == 0) {
                super.deliverResponse(jsonObject);
            } else {
                CommonServerError serverError = buildServerError(url, jsonBody, jsonObject, resultJson, status);
                // Calls super.deliverError directly, so server errors skip this class's
                // deliverError debug logging.
                super.deliverError(serverError);
            }
            if(DebugConfig.isEnabled()) {
                int time = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only replies whose time field is above 500 are logged; a missing field reads as
                // 0.
                if (time > 500) {
                    Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + time + "   " + this);
                }
            }
            // Runs after both the success and the server-error branches, but not after a
            // JSONException.
            LogReporter.getInstance().logIfSlow(url, jsonBody, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
            // A malformed reply reaches the error listener as a ParseError instead of escaping
            // from delivery.
            super.deliverError(new ParseError(e));
        }
    }



    /**
     * 根据请求的状态生成Exception
     */
    public static CommonServerError buildServerError(String url, String jsonBody, JSONObject jsonRequest, JSONObject resultJson, int status) {
        // optInt and optString give 0 and an empty string when the fields are absent.
        int errorCode = resultJson.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String message = resultJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Error code 4 also shows the server message as a toast, in addition to returning the
        // error.
        if (errorCode == 4) {
            ToastUtils2.showText(AppHelper.getApplication(), message);
        }
        // The whole result JSON is appended to the exception text, so it shows up in stack traces.
        CommonServerError serverError = new CommonServerError(StringDecoder.decode(new byte[]{}, new byte[]{}) + resultJson.toString());
        serverError.setStatus(status);
        serverError.setErrorCode(errorCode);
        serverError.setMessage(message);

        if (DebugConfig.isEnabled()) {
            Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode + "   " + message + "   " + url);
        }

        // The third argument is whatever the caller passed as jsonRequest; deliverResponse passes
        // the full response object.
        LogReporter.getInstance().logEvent(url, jsonBody, jsonRequest);
        return serverError;
    }



    @Override
    public void deliverError(VolleyError error) {
        // The listener is notified first; logging follows, and only when debugging is enabled.
        super.deliverError(error);
        if (DebugConfig.isEnabled()) {
            String msg = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), url, jsonBody, error.toString());
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String logText = "\n" + msg;
            LogReporter.getInstance().logDebug(url, msg);
        }
    }

    @Override
    public Response<JSONObject> parseNetworkResponse(NetworkResponse networkResponse) {
        try {
            // The response body is treated as gzip bytes. Any failure while unpacking it or
            // parsing the JSON is caught as Exception and becomes a ParseError.
            byte[] unCompressStr = networkResponse.data;
            String data = FileUtils2.decodeGzipText(unCompressStr);

            // Cache headers come from Volley's HttpHeaderParser, so normal HTTP caching rules
            // apply to the entry.
            return Response.success(new JSONObject(data), HttpHeaderParser.parseCacheHeaders(networkResponse));

        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }

    }

    /**
     * Same as the method-taking constructor, except that Volley chooses the method and the request
     * body is also logged.
     */
    public JsonServerRequest(String url, JSONObject jsonRequest, Callbacks.SuccessListener<JSONObject> listener, Callbacks.ErrorListener errorListener) {
        super(url, jsonRequest, listener, errorListener);
        this.url = url;
        if (jsonRequest == null) {
            jsonRequest = new JSONObject();
        }
        this.jsonBody = jsonRequest.toString();
        DebugLog.info(jsonRequest.toString());
        applyTimeoutPolicy();
    }

}
