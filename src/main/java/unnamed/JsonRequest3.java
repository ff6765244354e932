/*
 * Sends a Volley JSON request and unwraps the server's reply envelope before callers see it. The
 * raw body string given to the constructor, with one key removed when present, is sent as a single
 * header value in place of the default headers. parseNetworkResponse turns the reply bytes into a
 * JSONObject; deliverResponse hands it to parseJsonResponse, which compares the envelope's code
 * with successCode and passes either a nested object to the success listener through
 * super.deliverResponse or a YGServerError or ParseError to the error path.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.talratra.guang.base.net.YGServerError;

import java.io.PrintStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonRequest3 extends JsonObjectRequest {

    /**
     * Envelope code treated as success unless the constructor is given another successCode.
     */
    public static final int CODE_SUCCESS = 0;

    public static final int CODE_ERROR = -1;

    public static final int CODE_PARSE_ERROR = -2;

    public static final int CODE_NETWORK_ERROR = -3;

    public static final int CODE_TIMEOUT = -4;

    /**
     * Compared with the envelope's code in parseJsonResponse; any other value is delivered as a
     * YGServerError.
     */
    private int successCode = CODE_SUCCESS;

    /**
     * Value getHeaders sends as a header; starts as the constructor's body and becomes a
     * re-serialised copy when a key is stripped.
     */
    private String requestBody;
    
    /**
     * Uses CODE_SUCCESS (0) as the success code.
     */
    public JsonRequest3(int method, String url, JSONObject jsonRequest, String body,
                       Callbacks.SuccessListener<JSONObject> listener, Callbacks.ErrorListener errorListener) {
        this(method, url, jsonRequest, body, listener, errorListener, CODE_SUCCESS);
    }

    public JsonRequest3(int method, String url, JSONObject jsonRequest, String body,
                       Callbacks.SuccessListener<JSONObject> listener, Callbacks.ErrorListener errorListener, int successCode) {
        // Bridges Volley's listeners to the Callbacks interfaces; super.deliverResponse ends in
        // listener.onSuccess.
        super(method, url, jsonRequest, response -> listener.onSuccess(response), error -> errorListener.onError(error));
        requestBody = body;

        try {
            // A body that is not valid JSON throws JSONException, which is printed; requestBody
            // then keeps the raw string and successCode is still assigned.
            JSONObject tmp = new JSONObject(body);
            if (tmp.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                tmp.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                requestBody = tmp.toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.successCode = successCode;
    }

    @Override
    public byte[] getBody() {
        long currentTimeMillis = System.currentTimeMillis();
        byte[] result = super.getBody();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204010046L) {
            PrintStream printStream = System.out;
            StringBuilder sb = new StringBuilder();
            sb.append(currentTimeMillis2).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            printStream.println( sb.toString());
        }
        return result;
    }

    /**
     * optInt gives 0 for a missing or non-numeric code, so with the default successCode such a
     * reply counts as success. A data string equal to a fixed marker, or empty (optString yields
     * "" when the field is absent), delivers an empty JSONObject; otherwise the object from
     * optJSONObject is delivered, null if that field is absent or not an object. Any exception
     * becomes a ParseError carrying the original stack trace.
     */
    public void parseJsonResponse(JSONObject response) {
        long currentTimeMillis = System.currentTimeMillis();
        if (LogHelper.isEnabled()) {
            LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + response);
        }
        try {
            int code = response.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (code == successCode) {
                String resultJson = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(resultJson)
                        || "".equals(resultJson)) {
                    // Calls the superclass directly because this class's deliverResponse would
                    // route back into parseJsonResponse.
                    super.deliverResponse(new JSONObject());
                } else {
                    super.deliverResponse(response.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
            } else {
                String msg = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                YGServerError error = new YGServerError();
                error.setErrorCode(code);
                error.setMessage(msg);
                // The server's code and message reach the error listener on the YGServerError.
                deliverError(error);
            }
        } catch (Exception e) {
            if (LogHelper.isEnabled()) {
                e.printStackTrace();
            }
            ParseError error = new ParseError(e);
            error.setStackTrace(e.getStackTrace());
            deliverError(error);
        }

        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204010046L) {
            PrintStream printStream = System.out;
            StringBuilder sb = new StringBuilder();
            sb.append(currentTimeMillis2).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            printStream.println( sb.toString());
        }
    }

    @Override
    public String getBodyContentType() {
        long currentTimeMillis = System.currentTimeMillis();
        String contentType = StringDecoder.decode(new byte[]{}, new byte[]{});
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204010046L) {
            PrintStream printStream = System.out;
            StringBuilder sb = new StringBuilder();
            sb.append(currentTimeMillis2).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            printStream.println( sb.toString());
        }
        return contentType;
    }

    @Override
    public Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            // Reply bytes become text through FileUtils4 and are parsed, with cache headers taken
            // from the HTTP response. Any failure, non-JSON text included, yields a ParseError
            // response, so Volley calls the error listener rather than deliverResponse.
            String jsonString = FileUtils4.readTextFromBytes(response.data);
            Response<JSONObject> parseResponse = Response.success(new JSONObject(jsonString), HttpHeaderParser.parseCacheHeaders(response));
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1716204010046L) {
                PrintStream printStream = System.out;
                StringBuilder sb = new StringBuilder();
                sb.append(currentTimeMillis2).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                printStream.println( sb.toString());
            }
            return parseResponse;
        } catch (Exception e) {
            Response<JSONObject> errorResponse = Response.error(new ParseError(e));
            long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis3 > 1716204010046L) {
                PrintStream printStream5 = System.out;
                StringBuilder sb5 = new StringBuilder();
                sb5.append(currentTimeMillis3).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                printStream5.println( sb5.toString());
            }
            return errorResponse;
        }
    }

    @Override
    public Map<String, String>  getHeaders() throws AuthFailureError {
        long currentTimeMillis = System.currentTimeMillis();
        // A non-empty requestBody replaces every default header with one entry holding that body;
        // otherwise the superclass headers are used.
        if (!TextUtils.isEmpty(requestBody)) {
            Map<String, String> headers = new HashMap<>();
            headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), requestBody);
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1716204010046L) {
                PrintStream printStream = System.out;
                StringBuilder sb = new StringBuilder();
                sb.append(currentTimeMillis2).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                printStream.println( sb.toString());
            }
            return headers;
        }
        Map<String, String> headers = super.getHeaders();
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1716204010046L) {
            PrintStream printStream3 = System.out;
            StringBuilder sb3 = new StringBuilder();
            sb3.append(currentTimeMillis3).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            printStream3.println( sb3.toString());
        }
        return headers;
    }

    @Override
    public void deliverResponse(JSONObject response) {
        long currentTimeMillis = System.currentTimeMillis();
        parseJsonResponse(response);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204010046L) {
            PrintStream printStream = System.out;
            StringBuilder sb = new StringBuilder();
            sb.append(currentTimeMillis2).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            printStream.println(sb.toString());
        }
    }
}
