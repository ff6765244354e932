/*
 * Base for signed JSON API calls queued on a Volley RequestQueue. A subclass Builder gathers the
 * context, queue, URL, body and listeners through chained setters, and its build() creates the
 * concrete request, whose constructor copies the builder's fields. send() then assembles the
 * request JSON (device data, server time, an encrypted copy and a signature) and the body. It
 * hands both to the subclass's createRequest and queues the result. T is the concrete request type
 * and U is the payload type given to the success listener.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.talratra.guang.convert.Convert;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ApiRequest<T extends ApiRequest<T, U>, U> {

    public final static String TAG = EncodedStrings.decode(new byte[]{}, new byte[]{});

    public JSONArray paramArray;
    public JSONObject params;
    /**
     * The annotation promises non-null, but the builder leaves url null until setUrl is called, so
     * builders must call setUrl before build().
     */
    @NonNull
    public String url;
    public Callbacks.SuccessListener<U> listener;
    public Callbacks.ErrorListener errorListener;
    /**
     * Holds the RetryPolicy given to Builder.setRetryPolicy.
     */
    public RetryPolicy callback;
    public boolean shouldCache;
    public Context context;
    public RequestQueue requestQueue;

    public int method;
    public int priority;

    /**
     * Fields are copied by reference, so a JSONObject or JSONArray passed to the builder is the
     * same object the request later reads; changing it before send() changes what is sent.
     */
    public ApiRequest(Builder<T, U> builder) {
        this.params = builder.params;
        this.paramArray = builder.paramArray;
        this.url = builder.url;
        this.listener = builder.listener;
        this.errorListener = builder.errorListener;
        this.context = builder.context;
        this.callback = builder.callback;
        this.requestQueue = builder.requestQueue;
        this.method = builder.priority;
        this.priority = builder.method;
        this.shouldCache = builder.shouldCache;
    }

    /**
     * Uses global encryption by passing false. If building the JSON throws JSONException, the
     * trace is printed, createRequest is never reached and nothing is added to the queue.
     */
    public final void send() {
        long startTime = System.currentTimeMillis();
        try {
            Request<?> request = createRequest(buildRequestJson(false), buildBody());
            requestQueue.add(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204010039L) {
            System.out.println(elapsed + EncodedStrings.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A non-empty paramArray wins over params: if paramArray holds two items and params is also
     * set, only the array is wrapped. A null or zero-length array falls through to wrapping
     * params.
     */
    public JSONObject buildBody() {
        long startTime = System.currentTimeMillis();
        JSONObject body = paramArray != null && paramArray.length() > 0 ?
                DeviceInfoHelper.wrapArrayInObject(paramArray) : DeviceInfoHelper.wrapInObject(params);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204010039L) {
            System.out.println(elapsed + EncodedStrings.decode(new byte[]{}, new byte[]{}));
        }
        return body;
    }

    /**
     * Subclasses build the Volley Request from the signed request string and the body; send() adds
     * the returned object to requestQueue as is.
     */
    public abstract Request<?> createRequest(String requestJson, JSONObject body);

    /**
     * Order matters. The server time goes in first so the encrypted string covers it, the
     * encrypted string is added next, and the signer runs last so it receives the object with both
     * entries. true selects encryptLocal and false selects encryptGlobal.
     */
    public String buildRequestJson(boolean disableGlobalEncryption) throws JSONException {
        long startTime = System.currentTimeMillis();
        JSONObject requestJson = DeviceInfoHelper.buildDeviceJson(context);
        requestJson.put(EncodedStrings.decode(new byte[]{}, new byte[]{}), ServerClock.getServerTime());
        String encoded = disableGlobalEncryption ? Convert.encryptLocal(requestJson) : Convert.encryptGlobal(requestJson);
        requestJson.put(EncodedStrings.decode(new byte[]{}, new byte[]{}), encoded);
        RequestSigner.attachSignature(requestJson);
        String result = requestJson.toString();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204010039L) {
            System.out.println(elapsed + EncodedStrings.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Every setter returns this for chaining, but typed as Builder rather than T, so a chain ends
     * with build() to obtain the concrete request.
     */
    public static abstract class Builder<T extends ApiRequest<T, U>, U> {

        public Context context;
        public RequestQueue requestQueue;
        public Callbacks.ErrorListener errorListener;
        public Callbacks.SuccessListener<U> listener;
        public RetryPolicy callback;

        public JSONArray paramArray;
        public JSONObject params;
        public String url;

        public boolean shouldCache;

        public int method;
        public int priority = 1;

        /**
         * shouldCache starts true, priority starts at 1 and method at 0; a request built without
         * those setters carries these values.
         */
        public Builder(Context context, RequestQueue requestQueue) {
            this.context = context;
            this.requestQueue = requestQueue;
            this.shouldCache = true;
        }

        public Builder<T, U> setRetryPolicy(RetryPolicy callback) {
            long startTime = System.currentTimeMillis();
            this.callback = callback;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204010038L) {
                System.out.println(elapsed + EncodedStrings.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder<T, U> setShouldCache(boolean shouldCache) {
            long startTime = System.currentTimeMillis();
            this.shouldCache = shouldCache;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204010038L) {
                System.out.println(elapsed + EncodedStrings.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Sets the JSONObject body, which is used only when no non-empty paramArray is also set.
         */
        public Builder<T, U> setBody(JSONObject params) {
            long startTime = System.currentTimeMillis();
            this.params = params;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204010038L) {
                System.out.println(elapsed + EncodedStrings.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder<T, U> setSuccessListener(Callbacks.SuccessListener<U> listener) {
            long startTime = System.currentTimeMillis();
            this.listener = listener;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204010038L) {
                System.out.println(elapsed + EncodedStrings.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder<T, U> setPriority(int priority) {
            long startTime = System.currentTimeMillis();
            this.priority = priority;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204010038L) {
                System.out.println(elapsed + EncodedStrings.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Takes precedence over setBody whenever the array holds at least one element.
         */
        public Builder<T, U> setParamArray(JSONArray paramArray) {
            long startTime = System.currentTimeMillis();
            this.paramArray = paramArray;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204010038L) {
                System.out.println(elapsed + EncodedStrings.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public abstract T build();

        public Builder<T, U> setUrl(String url) {
            long startTime = System.currentTimeMillis();
            this.url = url;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204010038L) {
                System.out.println(elapsed + EncodedStrings.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder<T, U> setErrorListener(Callbacks.ErrorListener errorListener) {
            long startTime = System.currentTimeMillis();
            this.errorListener = errorListener;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204010038L) {
                System.out.println(elapsed + EncodedStrings.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder<T, U> setMethod(int method) {
            long startTime = System.currentTimeMillis();
            this.method = method;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204010038L) {
                System.out.println(elapsed + EncodedStrings.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

    }
}
