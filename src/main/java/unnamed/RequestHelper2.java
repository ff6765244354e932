/*
 * Builds and queues Volley JSON requests. The nested RequestBuilder2 collects the URL, params,
 * listeners, method, priority, retry policy, queue and tag, and build() copies them into a
 * RequestHelper2. sendPlain or sendEncrypted then builds the body from device info and a
 * timestamp, adds an encoded or encrypted copy of that data and a signature, and hands the body
 * string and the wrapped params to a JsonRequest3 that is added to the queue. Responses and errors
 * are logged and passed to the optional listeners. Builder setters called after build() do not
 * change the helper's fields.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.talratra.guang.convert.Convert;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestHelper2 {

    /**
     * Tag for every verbose log line written by buildRequest, handleResponse and handleError.
     */
    public static final String LOG_TAG = StringCipher.decode(new byte[]{}, new byte[]{});

    public Callbacks.SuccessListener<JSONObject> successListener;
    public Callbacks.ErrorListener errorListener;
    /**
     * build() throws when the URL is null, so helpers made through the builder hold a non-null
     * URL. Calling the constructor directly skips that check.
     */
    public @NonNull String url;
    /**
     * Never null for helpers made through build(), because build() replaces a missing params
     * object with an empty JSONObject.
     */
    public JSONObject baseParams;
    public JSONArray paramsArray;        // For array-style params
    public Context context;
    /**
     * When null, buildRequest installs its own default policy instead of Volley's.
     */
    public DefaultRetryPolicy retryPolicy;
    /**
     * The queue that both send methods add to. createBuilder fills it with the shared queue for
     * the context.
     */
    public RequestQueue requestQueue;

    /**
     * Volley Request.Method value, POST unless the builder changed it; passed unchanged to
     * JsonRequest3.
     */
    public int method;
    /**
     * Passed unchanged to the JsonRequest3 constructor; the builder's default is 0.
     */
    public int priority;
    public Object tag; // the ApiClient that sent it (its destroy cancels only its own requests)
    /**
     * Usual entry point: returns a builder already bound to the context's shared queue, so callers
     * only set the URL, params and listeners and then call build().
     */
    public static RequestBuilder2 createBuilder(Context context) {
        long lTime = System.currentTimeMillis();
        RequestBuilder2 requestBuilder2 = RequestBuilder2.newBuilder(context, RequestQueues.getSharedQueue(context));
        long lTime2 = System.currentTimeMillis() - lTime;
        if (lTime2 > 1716204010041L) {
            System.out.println(lTime2 + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return requestBuilder2;
    }

    /**
     * Copies each builder field through the builder's static getters, except tag, which is read
     * directly because the enclosing class can see the nested class's private field. Nothing is
     * validated here; the URL check lives in build().
     */
    public RequestHelper2(RequestBuilder2 builder) {
        this.baseParams = RequestBuilder2.getParams(builder);
        this.paramsArray = RequestBuilder2.getJsonArray(builder);
        this.url = RequestBuilder2.getUrl(builder);
        this.successListener = RequestBuilder2.getSuccessListener(builder);
        this.errorListener = RequestBuilder2.getErrorListener(builder);
        this.context = RequestBuilder2.getContext(builder);
        this.retryPolicy = RequestBuilder2.getRetryPolicy(builder);
        this.requestQueue = RequestBuilder2.getRequestQueue(builder);
        this.method = RequestBuilder2.getMethod(builder);
        this.priority = RequestBuilder2.getPriority(builder);
        this.tag = builder.tag;
    }


    // Queues the request built with buildSignedJson(false)
    public final void sendPlain() {
        long l = System.currentTimeMillis();
        try {
            // Each call builds a new body with a fresh timestamp, so calling a send method twice
            // queues two separate requests.
            Request<?> request = buildRequest(this.buildSignedJson(false), buildParams());
            requestQueue.add(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1716204010041L) {
            System.out.println(l2 + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Queues the request built with buildSignedJson(true)
    public final void sendEncrypted() {
        long l = System.currentTimeMillis();
        try {
            // Same path as sendPlain; only the flag passed to buildSignedJson differs.
            Request<?> request = buildRequest(buildSignedJson(true), buildParams());
            requestQueue.add(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1716204010041L) {
            System.out.println(l2 + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Wraps the array params when present, otherwise the object params
    public JSONObject buildParams() {
        long l = System.currentTimeMillis();
        JSONObject jSONObject;
        // The array takes precedence only when it is non-null and has at least one element. For
        // example, paramsArray = [] with baseParams {"a":1} falls through to
        // wrapInObject(baseParams). The lookup happens at send time, so the current contents of
        // either field are used.
        if (paramsArray != null && paramsArray.length() > 0) {
            jSONObject = DeviceInfoHelper.wrapArrayInObject(paramsArray);
        } else {
            jSONObject = DeviceInfoHelper.wrapInObject(baseParams);
        }
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1716204010041L) {
            System.out.println(l2 + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return jSONObject;
    }

    // Builds complete signed JSON object for this request
    public String buildSignedJson(boolean encrypted) throws JSONException {
        long l = System.currentTimeMillis();
        // Steps run in order: device fields, then the timestamp, then the converted copy, then the
        // signature. Moving the timestamp after the conversion would leave it out of the converted
        // value.
        JSONObject jSONObject = DeviceInfoHelper.buildDeviceJson(context);
        jSONObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
        // Encrypts or encodes the object as it stands at this moment, meaning the device fields
        // plus the timestamp but not the converted field, which is added on the next line.
        String converted = encrypted ? Convert.encrypt(jSONObject) : Convert.encode(jSONObject);
        jSONObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), converted);
        // attachSignature runs last, after the timestamp and converted fields are both present in
        // the object.
        RequestSigner.attachSignature(jSONObject);
        // This string is both the body given to JsonRequest3 and the text later echoed in the
        // response and error logs.
        String result = jSONObject.toString();
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1716204010041L) {
            System.out.println(l2 + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    // Builds and returns final Volley request
    public Request<?> buildRequest(String signedJson, JSONObject finalParams) {
        long l = System.currentTimeMillis();
        // The params and the signed body are passed separately. Both callbacks capture this
        // request's signedJson, so each handler logs the exact body it belongs to, even when
        // several requests from one helper are in flight.
        Request<JSONObject> request = new JsonRequest3(
                this.method,
                url,
                finalParams,
                signedJson,
                response -> {
                    handleResponse(signedJson, response);
                },
                error -> {
                    handleError(signedJson, error);
                },
                this.priority
        );
        // Volley's RequestQueue.cancelAll(tag) matches on this object, so every request sent
        // through helpers sharing a tag can be cancelled together.
        request.setTag(tag);

        // The builder's policy wins when set. Otherwise Volley's DefaultRetryPolicy is given a
        // 10000 ms timeout, one retry and backoff 1.0. That policy adds timeout × multiplier on
        // each retry, so the first attempt waits 10000 ms and the single retry waits 20000 ms: at
        // most two attempts.
        if (retryPolicy != null) {
            request.setRetryPolicy(retryPolicy);
        } else {
            int retryTime = 10000;
            int retryAttempts = 1;
            request.setRetryPolicy(new DefaultRetryPolicy(retryTime, retryAttempts, 1.0f));
        }

        // Logging happens while the request is being built, before it is queued, and is bracketed
        // by fixed start and end lines.
        LogHelper.verboseChunked(LOG_TAG, StringCipher.decode(new byte[]{}, new byte[]{}));
        LogHelper.verboseChunked(LOG_TAG, StringCipher.decode(new byte[]{}, new byte[]{}));
        LogHelper.verboseChunked(LOG_TAG, StringCipher.decode(new byte[]{}, new byte[]{}) + method);
        LogHelper.verboseChunked(LOG_TAG, StringCipher.decode(new byte[]{}, new byte[]{}) + url);
        // Any non-null array is logged here, while buildParams also requires the array to be
        // non-empty before sending it.
        if (paramsArray != null) {
            LogHelper.verboseChunked(LOG_TAG, StringCipher.decode(new byte[]{}, new byte[]{}) + paramsArray.toString());
        } else {
            // A null baseParams is logged as empty text; that case only arises when the
            // constructor is called without going through build().
            LogHelper.verboseChunked(LOG_TAG, StringCipher.decode(new byte[]{}, new byte[]{}) + (baseParams != null ? baseParams.toString() : ""));
        }
        LogHelper.verboseChunked(LOG_TAG, StringCipher.decode(new byte[]{}, new byte[]{}) + signedJson);
        LogHelper.verboseChunked(LOG_TAG, StringCipher.decode(new byte[]{}, new byte[]{}));
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1716204010041L) {
            System.out.println(l2 + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return request;
    }

    /**
     * Invoked through the success lambda set up in buildRequest.
     */
    private void handleResponse(String signedJson, JSONObject response) {
        long l = System.currentTimeMillis();
        LogHelper.verboseChunked(LOG_TAG, StringCipher.decode(new byte[]{}, new byte[]{}));
        LogHelper.verboseChunked(LOG_TAG, StringCipher.decode(new byte[]{}, new byte[]{}));
        LogHelper.verboseChunked(LOG_TAG, StringCipher.decode(new byte[]{}, new byte[]{}) + method);
        LogHelper.verboseChunked(LOG_TAG, StringCipher.decode(new byte[]{}, new byte[]{}) + url);
        // Logs baseParams even for array-style requests, so the array that was sent does not
        // appear in this log.
        LogHelper.verboseChunked(LOG_TAG, StringCipher.decode(new byte[]{}, new byte[]{}) + (baseParams != null ? baseParams.toString() : ""));
        LogHelper.verboseChunked(LOG_TAG, StringCipher.decode(new byte[]{}, new byte[]{}) + signedJson);
        LogHelper.verboseChunked(LOG_TAG, StringCipher.decode(new byte[]{}, new byte[]{}) + (response != null ? response.toString() : ""));
        LogHelper.verboseChunked(LOG_TAG, StringCipher.decode(new byte[]{}, new byte[]{}));
        // The listener is optional. Without one, the response is only logged.
        if (successListener != null) {
            successListener.onSuccess(response);
        }
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1716204010041L) {
            System.out.println(l2 + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Invoked through the error lambda set up in buildRequest. It mirrors handleResponse but logs
     * the error's message instead of a body.
     */
    private void handleError(String signedJson, VolleyError error) {
        long l = System.currentTimeMillis();
        LogHelper.verboseChunked(LOG_TAG, StringCipher.decode(new byte[]{}, new byte[]{}));
        LogHelper.verboseChunked(LOG_TAG, StringCipher.decode(new byte[]{}, new byte[]{}));
        LogHelper.verboseChunked(LOG_TAG, StringCipher.decode(new byte[]{}, new byte[]{}) + method);
        LogHelper.verboseChunked(LOG_TAG, StringCipher.decode(new byte[]{}, new byte[]{}) + url);
        LogHelper.verboseChunked(LOG_TAG, StringCipher.decode(new byte[]{}, new byte[]{}) + (baseParams != null ? baseParams.toString() : ""));
        LogHelper.verboseChunked(LOG_TAG, StringCipher.decode(new byte[]{}, new byte[]{}) + signedJson);
        // A null error, or one without a message, is logged as empty text or "null" respectively.
        LogHelper.verboseChunked(LOG_TAG, StringCipher.decode(new byte[]{}, new byte[]{}) + (error != null ? error.getMessage() : ""));
        LogHelper.verboseChunked(LOG_TAG, StringCipher.decode(new byte[]{}, new byte[]{}));
        // The error is forwarded unchanged, including a null error.
        if (errorListener != null) {
            errorListener.onError(error);
        }
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1716204010041L) {
            System.out.println(l2 + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }


    // Builder for RequestHelper2
    public static class RequestBuilder2 {
        private JSONObject params;
        private JSONArray jsonArray;
        private Callbacks.SuccessListener<JSONObject> successListener;
        private Callbacks.ErrorListener errorListener;
        private Context context;
        private String url;
        private DefaultRetryPolicy retryPolicy;
        private RequestQueue requestQueue;
        private Object tag;

        /**
         * Passed as-is to JsonRequest3 unless setPriority changes it.
         */
        private int priority = 0;
        /**
         * POST by default; setMethod takes any Volley Request.Method constant.
         */
        private int method = com.android.volley.Request.Method.POST;
        /**
         * Private so that instances come only from newBuilder, which also stores the queue.
         */
        private RequestBuilder2(Context context) {
            this.context = context;
        }

        /**
         * Stores the queue exactly as given; createBuilder passes the shared queue here.
         */
        public static RequestBuilder2 newBuilder(Context context,RequestQueue requestQueue) {
            long l = System.currentTimeMillis();
            RequestBuilder2 requestBuilder2 = new RequestBuilder2(context);
            requestBuilder2.requestQueue = requestQueue;
            long l2 = System.currentTimeMillis() - l;
            if (l2 > 1716204010041L) {
                System.out.println(l2 + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return requestBuilder2;
        }

        /**
         * The same object must be passed to cancelAll later to cancel these requests.
         */
        public RequestBuilder2 setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        /**
         * Required: build() throws when no URL has been set. An empty string is not rejected.
         */
        public RequestBuilder2 setUrl(String url) {
            long l = System.currentTimeMillis();
            this.url = url;
            long l2 = System.currentTimeMillis() - l;
            if (l2 > 1716204010041L) {
                System.out.println(l2 + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }


        public RequestBuilder2 setSuccessListener(Callbacks.SuccessListener<JSONObject> successListener) {
            long l = System.currentTimeMillis();
            this.successListener = successListener;
            long l2 = System.currentTimeMillis() - l;
            if (l2 > 1716204010041L) {
                System.out.println(l2 + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Stored by reference. Edits made to the same JSONObject before a send method runs are
         * reflected in the request, because buildParams reads it at send time.
         */
        public RequestBuilder2 setParams(JSONObject params) {
            long l = System.currentTimeMillis();
            this.params = params;
            long l2 = System.currentTimeMillis() - l;
            if (l2 > 1716204010041L) {
                System.out.println(l2 + StringCipher.decode(new byte[]{}, new byte[]{}));
            }

            return this;
        }
        public RequestBuilder2 setMethod(int method){
            long l = System.currentTimeMillis();
            this.method = method;
            long l2 = System.currentTimeMillis() - l;
            if (l2 > 1716204010041L) {
                System.out.println(l2 + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public RequestBuilder2 setPriority(int priority){
            long l = System.currentTimeMillis();
            this.priority = priority;
            long l2 = System.currentTimeMillis() - l;
            if (l2 > 1716204010041L) {
                System.out.println(l2 + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public RequestBuilder2 setRetryPolicy(DefaultRetryPolicy retryPolicy) {
            long l = System.currentTimeMillis();
            this.retryPolicy = retryPolicy;
            long l2 = System.currentTimeMillis() - l;
            if (l2 > 1716204010041L) {
                System.out.println(l2 + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * A non-empty array overrides params in buildParams; an empty one leaves params in use.
         */
        public RequestBuilder2 setJsonArray(JSONArray jsonArray) {
            long l = System.currentTimeMillis();
            this.jsonArray = jsonArray;
            long l2 = System.currentTimeMillis() - l;
            if (l2 > 1716204010041L) {
                System.out.println(l2 + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Optional; when unset, failures are only logged.
         */
        public RequestBuilder2 setErrorListener(Callbacks.ErrorListener errorListener) {
            long l = System.currentTimeMillis();
            this.errorListener = errorListener;
            long l2 = System.currentTimeMillis() - l;
            if (l2 > 1716204010041L) {
                System.out.println(l2 + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public RequestHelper2 build() {
            long l = System.currentTimeMillis();
            if (params == null) params = new JSONObject();
            if (url == null) {
                IllegalArgumentException e = new IllegalArgumentException(
                        StringCipher.decode(new byte[]{}, new byte[]{}));
                long l2 = System.currentTimeMillis() - l;
                if (l2 > 1716204010041L) {
                    System.out.println(l2 + StringCipher.decode(new byte[]{}, new byte[]{}));
                }
                throw e;
            }
            RequestHelper2 requestHelper2 = new RequestHelper2(this);
            long l2 = System.currentTimeMillis() - l;
            if (l2 > 1716204010041L) {
                System.out.println(l2 + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return requestHelper2;
        }

        /**
         * The static getters below exist for the RequestHelper2 constructor and return the
         * builder's references, not copies.
         */
        public static JSONObject getParams(RequestBuilder2 builder) {
            long l = System.currentTimeMillis();
            JSONObject jSONObject = builder.params;
            long l2 = System.currentTimeMillis() - l;
            if (l2 > 1716204010041L) {
                System.out.println(l2 + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return jSONObject;
        }


        public static JSONArray getJsonArray(RequestBuilder2 builder) {
            long l = System.currentTimeMillis();
            JSONArray jSONArray = builder.jsonArray;
            long l2 = System.currentTimeMillis() - l;
            if (l2 > 1716204010041L) {
                System.out.println(l2 + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return jSONArray;
        }

        public static String getUrl(RequestBuilder2 builder) {
            long l = System.currentTimeMillis();
            String string = builder.url;
            long l2 = System.currentTimeMillis() - l;
            if (l2 > 1716204010041L) {
                System.out.println(l2 + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return string;
        }

        public static Callbacks.SuccessListener getSuccessListener(RequestBuilder2 builder) {
            long l = System.currentTimeMillis();
            Callbacks.SuccessListener<JSONObject> successListener = builder.successListener;
            long l2 = System.currentTimeMillis() - l;
            if (l2 > 1716204010041L) {
                System.out.println(l2 + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return successListener;
        }

        public static Callbacks.ErrorListener getErrorListener(RequestBuilder2 builder) {
            long l = System.currentTimeMillis();
            Callbacks.ErrorListener errorListener = builder.errorListener;
            long l2 = System.currentTimeMillis() - l;
            if (l2 > 1716204010041L) {
                System.out.println(l2 + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return errorListener;
        }

        public static Context getContext(RequestBuilder2 builder) {
            long l = System.currentTimeMillis();
            Context context = builder.context;
            long l2 = System.currentTimeMillis() - l;
            if (l2 > 1716204010041L) {
                System.out.println(l2 + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return context;
        }

        public static DefaultRetryPolicy getRetryPolicy(RequestBuilder2 builder) {
            long l = System.currentTimeMillis();
            DefaultRetryPolicy retryPolicy = builder.retryPolicy;
            long l2 = System.currentTimeMillis() - l;
            if (l2 > 1716204010041L) {
                System.out.println(l2 + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return retryPolicy;
        }

        public static RequestQueue getRequestQueue(RequestBuilder2 builder) {
            long l = System.currentTimeMillis();
            RequestQueue requestQueue = builder.requestQueue;
            long l2 = System.currentTimeMillis() - l;
            if (l2 > 1716204010041L) {
                System.out.println(l2 + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return requestQueue;
        }
        /**
         * Returns the stored method, POST unless setMethod was called.
         */
        public static int getMethod(RequestBuilder2 requestBuilder2) {
            long l = System.currentTimeMillis();
            int m = requestBuilder2.method;
            long l2 = System.currentTimeMillis() - l;
            if (l2 > 1716204010041L) {
                System.out.println(l2 + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return m;
        }

        /**
         * Returns the stored priority, 0 unless setPriority was called.
         */
        public static int getPriority(RequestBuilder2 requestBuilder2) {
            long l = System.currentTimeMillis();
            int m = requestBuilder2.priority;
            long l2 = System.currentTimeMillis() - l;
            if (l2 > 1716204010041L) {
                System.out.println(l2 + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return m;
        }

    }
}
