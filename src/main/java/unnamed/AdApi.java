/*
 * Wraps a set of POST endpoints on top of ApiClient. Each public request method turns its own path
 * constant into a URL through getUrl, packs its arguments into a JSONObject, and hands the URL,
 * params and both listeners to a RequestHelper2 builder that sends the request with sendPlain. No
 * request method returns a result, so outcomes arrive only through the SuccessListener or
 * ErrorListener. The methods share no mutable state, only the final path constants and the
 * inherited mContext. Every method also times itself with System.currentTimeMillis and prints the
 * elapsed time when it exceeds a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class AdApi extends ApiClient {
    /**
     * Endpoint paths are decoded once, at class initialization. Each of the seven request methods
     * uses a different one of these seven constants, so changing a constant redirects only its own
     * method.
     */
    private static final String QUERY_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String SUBMIT_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String LOAD_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String POST_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String FLAGGED_SUBMIT_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String EMPTY_REQUEST_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String SEND_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});

    public AdApi(Context context) {
        super(context);
    }

    @Override
    public String getFunName() {
        // The name is decoded afresh on every call. The timing around it only prints and never
        // changes the returned value.
        long currentTimeMillis = System.currentTimeMillis();
        String funName = StringDecoder.decode(new byte[]{}, new byte[]{});
        // Logs the call duration once it passes the threshold
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009059L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return funName;
    }

    @Override
    public String getHost() {
        long currentTimeMillis = System.currentTimeMillis();
        // The host is read from DeviceInfoHelper.getCarrierTag() on every call and is not cached
        // in this class.
        String host = DeviceInfoHelper.getCarrierTag();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009059L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return host;
    }

    /**
     * value, firstNumber and secondNumber are always sent. optionalValue and optionalExtra are
     * added only when TextUtils.isEmpty reports them as neither null nor empty. For example,
     * submit("", "abc", 3, 5, null, ...) posts an object with exactly three keys: the value and
     * the two numbers.
     */
    public void submit(String optionalValue, String value, int firstNumber, int secondNumber, String optionalExtra,
            Callbacks.SuccessListener<JSONObject> listener, Callbacks.ErrorListener errorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        String url = getUrl(SUBMIT_PATH);
        JSONObject params = new JSONObject();
        // A JSONException from any put is caught and ignored, so the request still goes out with
        // whichever keys were added before it.
        try {
            if (!TextUtils.isEmpty(optionalValue)) {
                params.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), optionalValue);
            }
            params.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), value);
            params.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), firstNumber);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    secondNumber);
            if (!TextUtils.isEmpty(optionalExtra)) {
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), optionalExtra);
            }
        } catch (JSONException e) {}
        // Builds and fires the POST in one chain. The outcome is delivered only through the two
        // listeners passed in.
        RequestHelper2.createBuilder(mContext).setUrl(url).setParams(params).setSuccessListener(listener).setErrorListener(errorListener).setMethod(Request.Method.POST).build().sendPlain();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009059L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * When value is null or empty, query passes null params instead of an empty object, so the
     * builder gets no parameter object at all.
     */
    public void query(String value, Callbacks.SuccessListener<JSONObject> listener, Callbacks.ErrorListener errorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        String url = getUrl(QUERY_PATH);
        JSONObject params;
        if (!TextUtils.isEmpty(value)) {
            params = new JSONObject();
            try {
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
            } catch (JSONException e) {}
        } else {
            params = null;
        }
        RequestHelper2.createBuilder(mContext).setUrl(url).setParams(params).setSuccessListener(listener).setErrorListener(errorListener).setMethod(Request.Method.POST).build().sendPlain();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009059L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Posts an empty JSONObject rather than null, so the request carries a parameter object with
     * no keys.
     */
    public void requestWithoutParams(Callbacks.SuccessListener<JSONObject> listener, Callbacks.ErrorListener errorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        String url = getUrl(EMPTY_REQUEST_PATH);
        JSONObject params = new JSONObject();
        RequestHelper2.createBuilder(mContext).setUrl(url).setParams(params).setSuccessListener(listener).setErrorListener(errorListener).setMethod(Request.Method.POST).build().sendPlain();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009060L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Works like submit, but with one number, no extra field, and a fourth key fixed at 1. For
     * example, submitFlagged(null, "abc", 7, ...) posts the value, 7 and 1.
     */
    public void submitFlagged(String optionalValue, String value, int number, Callbacks.SuccessListener<JSONObject> listener,
            Callbacks.ErrorListener errorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        String url = getUrl(FLAGGED_SUBMIT_PATH);
        JSONObject params = new JSONObject();
        try {
            if (!TextUtils.isEmpty(optionalValue)) {
                params.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), optionalValue);
            }
            params.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), value);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    number);
            // This key is set unconditionally to 1 and is the only parameter not taken from the
            // arguments.
            params.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), 1);
        } catch (JSONException e) {}
        RequestHelper2.createBuilder(mContext).setUrl(url).setParams(params).setSuccessListener(listener).setErrorListener(errorListener).setMethod(Request.Method.POST).build().sendPlain();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009059L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * value is put without an emptiness check, so an empty string is sent as it is. A null value
     * leaves the key out, because JSONObject.put with null removes the mapping.
     */
    public void send(String value, Callbacks.SuccessListener<JSONObject> listener, Callbacks.ErrorListener errorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        String url = getUrl(SEND_PATH);
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), value);
        } catch (JSONException e) {}
        RequestHelper2.createBuilder(mContext).setUrl(url).setParams(params).setSuccessListener(listener).setErrorListener(errorListener).setMethod(Request.Method.POST).build().sendPlain();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009060L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Follows the same rule as query: a null or empty value makes the request go out with params
     * set to null.
     */
    public void load(String value, Callbacks.SuccessListener<JSONObject> listener, Callbacks.ErrorListener errorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        String url = getUrl(LOAD_PATH);
        JSONObject params;
        if (!TextUtils.isEmpty(value)) {
            params = new JSONObject();
            try {
                params.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), value);
            } catch (JSONException e) {}
        } else {
            params = null;
        }
        RequestHelper2.createBuilder(mContext).setUrl(url).setParams(params).setSuccessListener(listener).setErrorListener(errorListener).setMethod(Request.Method.POST).build().sendPlain();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009059L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Unlike load, an empty or null value here yields an empty JSONObject, not null params.
     */
    public void post(String value, Callbacks.SuccessListener<JSONObject> listener, Callbacks.ErrorListener errorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        String url = getUrl(POST_PATH);
        JSONObject params = new JSONObject();
        try {
            if (!TextUtils.isEmpty(value)) {
                params.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), value);
            }
        } catch (JSONException e) {}
        RequestHelper2.createBuilder(mContext).setUrl(url).setParams(params).setSuccessListener(listener).setErrorListener(errorListener).setMethod(Request.Method.POST).build().sendPlain();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009059L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
