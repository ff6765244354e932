/*
 * Builds a Volley JSON request from builder settings and routes its outcome through logging and
 * listener callbacks. The nested Builder gathers settings into a RequestHelper2.RequestBuilder2
 * and keeps two JSON listeners of its own; build() hands all of it to the constructor, which
 * passes the RequestBuilder2 to the superclass and replaces the inherited successListener with a
 * wrapper. buildParams caches the superclass parameters in lastResponse, and buildRequest creates
 * a SignedJsonRequest whose callbacks go through handleResponse or handleError. Those handlers log
 * the request details and then forward to the inherited listeners. buildParams must run before a
 * success is delivered, or the response callback receives null.
 */
package unnamed;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyError;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Request for JSON responses.
 */
public final class JsonResponseRequest extends RequestHelper2 {

    // params last built by buildParams(), handed to the response callback
    private JSONObject lastResponse;

    //success listener specifically for JSONObject response

    private final Callbacks.SuccessListener<JSONObject> successListener3;
    /**
     * Receives the cached lastResponse (the built params), not the server reply, when the wrapper
     * listener's onSuccess runs.
     */
    private final Callbacks.SuccessListener<JSONObject> responseCallback;

    /**
     * Normally reached through Builder.build(); the builder's listeners are read once here, so
     * later builder changes do not reach this instance.
     */
    public JsonResponseRequest(final Builder builder) {
        // The superclass takes the shared RequestBuilder2, so the URL, method, priority, body,
        // error listener and retry policy set on the Builder are applied there.
        super(Builder.getRequestBuilder(builder));

        // Null when the builder never set a success listener; the wrapper checks for that before
        // forwarding.
        this.successListener3 = Builder.getSuccessListener(builder);

        responseCallback = Builder.getResponseCallback(builder);
        // Assigns the inherited successListener field, so whatever the superclass stored from the
        // RequestBuilder2 is replaced by this wrapper.
        this.successListener =
                new Callbacks.SuccessListener<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        // Each method in this class times its own body in milliseconds and
                        // compares the result with a fixed threshold; the print happens only when
                        // that threshold is exceeded.
                        long startTime = System.currentTimeMillis();
                        // Callback order is fixed: the response callback gets the cached params
                        // first, then the builder's success listener gets the actual response
                        // object.
                        if(responseCallback!=null){
                            responseCallback.onResponse(lastResponse);
                        }

                        if(successListener3!=null){
                            successListener3.onResponse(response);
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1716204009080L) {
                            System.out.println(elapsed + EncodedStrings.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }
                };

    }

    /**
     * Static accessor that returns the private response callback of the given request; the timing
     * check around the read does not alter the returned value.
     */
    public static Callbacks.SuccessListener getResponseCallback(JsonResponseRequest request) {
        long startTime = System.currentTimeMillis();
        Callbacks.SuccessListener<JSONObject> callback = request.responseCallback;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009081L) {
            System.out.println(elapsed
                    + EncodedStrings.decode(new byte[]{}, new byte[]{}));
        }
        return callback;
    }

    /**
     * Volley delivers successful replies here through the lambda built in buildRequest, with
     * response_type set to the request tag.
     */
    private void handleResponse(String response_type, JSONObject response) {
        long startTime = System.currentTimeMillis();
        LogHelper.verboseChunked(EncodedStrings.decode(new byte[]{}, new byte[]{}),
                EncodedStrings.decode(new byte[]{}, new byte[]{}));
        LogHelper.verboseChunked(EncodedStrings.decode(new byte[]{}, new byte[]{}),
                EncodedStrings.decode(new byte[]{}, new byte[]{}));
        LogHelper.verboseChunked(EncodedStrings.decode(new byte[]{}, new byte[]{}),
                EncodedStrings.decode(new byte[]{}, new byte[]{}) + method);
        LogHelper.verboseChunked(EncodedStrings.decode(new byte[]{}, new byte[]{}),
                EncodedStrings.decode(new byte[]{}, new byte[]{}) + url);
        // A null baseParams is logged as an empty string, so logging never dereferences a missing
        // body.
        LogHelper.verboseChunked(EncodedStrings.decode(new byte[]{}, new byte[]{}),
                EncodedStrings.decode(new byte[]{}, new byte[]{}) + (baseParams != null ? baseParams.toString() : ""));
        LogHelper.verboseChunked(EncodedStrings.decode(new byte[]{}, new byte[]{}),
                EncodedStrings.decode(new byte[]{}, new byte[]{}) + response_type);
        LogHelper.verboseChunked(EncodedStrings.decode(new byte[]{}, new byte[]{}),
                EncodedStrings.decode(new byte[]{}, new byte[]{}) + (response != null ? response.toString() : ""));
        LogHelper.verboseChunked(EncodedStrings.decode(new byte[]{}, new byte[]{}),
                EncodedStrings.decode(new byte[]{}, new byte[]{}));

        // Forwards to the inherited successListener, which the constructor set to the wrapper; if
        // it is null, the response is logged and dropped.
        if(successListener !=null){
            successListener.onResponse(response);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009081L) {
            System.out.println(elapsed
                    + EncodedStrings.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static accessor for the params cached by the last buildParams call; returns null if
     * buildParams has not run on this instance.
     */
    public static JSONObject getLastResponse(JsonResponseRequest request) {
        long startTime = System.currentTimeMillis();
        JSONObject lastResponse = request.lastResponse;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009081L) {
            System.out.println(elapsed
                    + EncodedStrings.decode(new byte[]{}, new byte[]{}));
        }
        return lastResponse;
    }

    /**
     * Static accessor for the builder-supplied success listener, stored in successListener3.
     */
    public static Callbacks.SuccessListener getSuccessListener(JsonResponseRequest request) {
        long startTime = System.currentTimeMillis();
        Callbacks.SuccessListener<JSONObject> listener = request.successListener3;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009081L) {
            System.out.println(elapsed
                    + EncodedStrings.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Volley delivers failures here through the error lambda in buildRequest; logging always runs
     * before the error listener is called.
     */
    private void handleError(String response_type, VolleyError error) {
        long startTime = System.currentTimeMillis();
        LogHelper.verboseChunked(EncodedStrings.decode(new byte[]{}, new byte[]{}),
                EncodedStrings.decode(new byte[]{}, new byte[]{}));
        LogHelper.verboseChunked(EncodedStrings.decode(new byte[]{}, new byte[]{}),
                EncodedStrings.decode(new byte[]{}, new byte[]{}));
        LogHelper.verboseChunked(EncodedStrings.decode(new byte[]{}, new byte[]{}),
                EncodedStrings.decode(new byte[]{}, new byte[]{}) + method);
        LogHelper.verboseChunked(EncodedStrings.decode(new byte[]{}, new byte[]{}),
                EncodedStrings.decode(new byte[]{}, new byte[]{}) + url);
        LogHelper.verboseChunked(EncodedStrings.decode(new byte[]{}, new byte[]{}),
                EncodedStrings.decode(new byte[]{}, new byte[]{}) + (baseParams != null ? baseParams.toString() : ""));
        LogHelper.verboseChunked(EncodedStrings.decode(new byte[]{}, new byte[]{}),
                EncodedStrings.decode(new byte[]{}, new byte[]{}) + response_type);
        // A null error is logged as an empty string rather than calling getMessage on it.
        LogHelper.verboseChunked(EncodedStrings.decode(new byte[]{}, new byte[]{}),
                EncodedStrings.decode(new byte[]{}, new byte[]{}) + (error != null ? error.getMessage() : ""));
        LogHelper.verboseChunked(EncodedStrings.decode(new byte[]{}, new byte[]{}),
                EncodedStrings.decode(new byte[]{}, new byte[]{}));

        // The inherited errorListener comes from Builder.setErrorListener through the
        // RequestBuilder2; when it was not set, the error is only logged.
        if(errorListener !=null){
            errorListener.onErrorResponse(error);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009081L) {
            System.out.println(elapsed
                    + EncodedStrings.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Overridden only to remember the built params, so the wrapper listener can pass the same
     * object to the response callback after the reply arrives.
     */
    @Override
    public JSONObject buildParams(){
        long startTime = System.currentTimeMillis();

        // Each call overwrites the cached value, so the response callback sees the params from the
        // most recent build, not necessarily those sent with the request that succeeded.
        this.lastResponse = super.buildParams();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009081L) {
            System.out.println(elapsed
                    + EncodedStrings.decode(new byte[]{}, new byte[]{}));
        }
        return lastResponse;
    }

    /**
     * Creates the network request from the inherited method, url and priority, with the supplied
     * params as its body and request_tag passed to SignedJsonRequest.
     */
    @Override
    public Request<?> buildRequest(String request_tag, JSONObject params){
        long startTime = System.currentTimeMillis();

        // The lambdas below capture this copy, so each callback reports the tag of the request
        // that produced it.
        final String final_response_type = request_tag;

        // Success and error each route through this instance's handlers, which log and then
        // forward to the listeners.
        Request<JSONObject> request =
        new SignedJsonRequest(method, url,
            params, request_tag,
            responseObject -> handleResponse(final_response_type,responseObject),
            error -> handleError(final_response_type,error),
            priority);
        // A policy from Builder.setRetryPolicy takes precedence; the fallback below applies only
        // when none was given.
        DefaultRetryPolicy retryPolicy = this.retryPolicy;
        if(retryPolicy !=null){
            request.setRetryPolicy(retryPolicy);
        } else{
            // Fallback policy: a 30000 ms timeout and 0 retries give DefaultRetryPolicy a single
            // attempt, so a slow server fails after about 30 seconds; with no retries, the backoff
            // multiplier of 1 has no effect.
            int socket_timeout = 30000;   //30 seconds
            int max_retries = 0; // no retries
            float backoff_multiplier = 1;
            DefaultRetryPolicy policy = new DefaultRetryPolicy(socket_timeout, max_retries, backoff_multiplier);
            request.setRetryPolicy(policy);
        }

        LogHelper.verboseChunked(EncodedStrings.decode(new byte[]{}, new byte[]{}),
                EncodedStrings.decode(new byte[]{}, new byte[]{}));
        LogHelper.verboseChunked(EncodedStrings.decode(new byte[]{}, new byte[]{}),
                EncodedStrings.decode(new byte[]{}, new byte[]{}));
        LogHelper.verboseChunked(EncodedStrings.decode(new byte[]{}, new byte[]{}),
                EncodedStrings.decode(new byte[]{}, new byte[]{}) + method);
        LogHelper.verboseChunked(EncodedStrings.decode(new byte[]{}, new byte[]{}),
                EncodedStrings.decode(new byte[]{}, new byte[]{}) + url);
        // When an array body was set, it is logged instead of baseParams; otherwise baseParams is
        // logged, or an empty string if it is null.
        if(paramsArray != null) {
            LogHelper.verboseChunked(EncodedStrings.decode(new byte[]{}, new byte[]{}),
                    EncodedStrings.decode(new byte[]{}, new byte[]{}) + paramsArray.toString());
        }else{
            LogHelper.verboseChunked(EncodedStrings.decode(new byte[]{}, new byte[]{}),
                    EncodedStrings.decode(new byte[]{}, new byte[]{}) + (baseParams != null ? baseParams.toString() : ""));
        }
        LogHelper.verboseChunked(EncodedStrings.decode(new byte[]{}, new byte[]{}),
                EncodedStrings.decode(new byte[]{}, new byte[]{}) + request_tag);
        LogHelper.verboseChunked(EncodedStrings.decode(new byte[]{}, new byte[]{}),
                EncodedStrings.decode(new byte[]{}, new byte[]{}));

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009081L) {
            System.out.println(elapsed
                    + EncodedStrings.decode(new byte[]{}, new byte[]{}));
        }
        return request;
    }


    /**
     * Fluent builder: each setter returns this so calls can be chained, and build() creates a
     * request from the state gathered so far.
     */
    public static class Builder {

        /**
         * Created once per Builder and shared with the request built from it; most setters write
         * straight into this object.
         */
        private final RequestHelper2.RequestBuilder2 requestBuilder;
        /**
         * Kept here rather than in the RequestBuilder2 because the request constructor reads it
         * directly into successListener3.
         */
        private Callbacks.SuccessListener<JSONObject> successListener;
        private Callbacks.SuccessListener<JSONObject> responseCallback;

        /**
         * Obtains a fresh RequestBuilder2 for the given context, so settings are not shared
         * between Builder instances.
         */
        public Builder(Context context) {
            //noinspection UnnecessaryLocalVariable
            RequestHelper2.RequestBuilder2 request_builder = RequestHelper2.createBuilder(context);
            this.requestBuilder = request_builder;
        }

        /**
         * Static accessor the request constructor uses to reach the private RequestBuilder2 before
         * calling super.
         */
        public static RequestBuilder2 getRequestBuilder(Builder builder) {
            long startTime = System.currentTimeMillis();
            RequestBuilder2 requestBuilder = builder.requestBuilder;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009081L) {
                System.out.println(elapsed
                        + EncodedStrings.decode(new byte[]{}, new byte[]{}));
            }
            return requestBuilder;
        }

        /**
         * Returns the raw-typed listener the constructor stores as successListener3; it may be
         * null.
         */
        public static Callbacks.SuccessListener getSuccessListener(Builder builder) {
            long startTime = System.currentTimeMillis();
            Callbacks.SuccessListener<JSONObject> successListener = builder.successListener;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009081L) {
                System.out.println(elapsed
                        + EncodedStrings.decode(new byte[]{}, new byte[]{}));
            }
            return successListener;
        }

        /**
         * Returns the listener the constructor stores as responseCallback; it may be null.
         */
        public static Callbacks.SuccessListener getResponseCallback(Builder builder) {
            long startTime = System.currentTimeMillis();
            Callbacks.SuccessListener<JSONObject> responseCallback = builder.responseCallback;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009081L) {
                System.out.println(elapsed
                        + EncodedStrings.decode(new byte[]{}, new byte[]{}));
            }
            return responseCallback;
        }

        public Builder setTag(String tag) {
            long startTime = System.currentTimeMillis();
            // The value is passed to setUrl on the RequestBuilder2, so it becomes the request URL.
            this.requestBuilder.setUrl(tag);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009081L) {
                System.out.println(elapsed
                        + EncodedStrings.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * OPTIONAL
         */
        public Builder setErrorListener(Callbacks.ErrorListener errorListener) {
            // Optional; the listener goes into the RequestBuilder2 and is later called from
            // handleError.
            long startTime = System.currentTimeMillis();
            this.requestBuilder.setErrorListener(errorListener);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009081L) {
                System.out.println(elapsed
                        + EncodedStrings.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setMethod(int method) {
            long startTime = System.currentTimeMillis();
            // The value is passed to setPriority on the RequestBuilder2, so it sets the priority
            // given to SignedJsonRequest.
            this.requestBuilder.setPriority(method);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009081L) {
                System.out.println(elapsed
                        + EncodedStrings.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setTimeout(int timeout) {
            long startTime = System.currentTimeMillis();
            // The value is passed to setMethod on the RequestBuilder2, so it sets the method used
            // in buildRequest.
            this.requestBuilder.setMethod(timeout);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009081L) {
                System.out.println(elapsed
                        + EncodedStrings.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * OPTIONAL
         */
        public Builder setRetryPolicy(DefaultRetryPolicy retryPolicy) {
            long startTime = System.currentTimeMillis();
            // Optional; without it, buildRequest uses the single-attempt 30-second fallback.
            this.requestBuilder.setRetryPolicy(retryPolicy);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009081L) {
                System.out.println(elapsed
                        + EncodedStrings.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setJsonBody(JSONObject jsonObject) {
            long startTime = System.currentTimeMillis();
            // The object becomes the params in the RequestBuilder2, which is the source for
            // baseParams and buildParams.
            this.requestBuilder.setParams(jsonObject);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009081L) {
                System.out.println(elapsed
                        + EncodedStrings.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setJsonArrayBody(JSONArray jsonArray) {
            long startTime = System.currentTimeMillis();
            // Stored as the array body; when present, buildRequest logs it in place of baseParams.
            this.requestBuilder.setJsonArray(jsonArray);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009081L) {
                System.out.println(elapsed
                        + EncodedStrings.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * OPTIONAL
         */
        public Builder setSuccessListener(Callbacks.SuccessListener<JSONObject> successListener) {
            long startTime = System.currentTimeMillis();
            // Optional; this listener receives the actual JSON response from the wrapper, after
            // the response callback.
            this.successListener = successListener;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009081L) {
                System.out.println(elapsed
                        + EncodedStrings.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * OPTIONAL
         */
        public Builder setResponseCallback(Callbacks.SuccessListener<JSONObject> jsonObjectSuccessListener) {
            long startTime = System.currentTimeMillis();
            // Optional; despite its type, this listener receives the params cached by buildParams,
            // not the server response.
            this.responseCallback = jsonObjectSuccessListener;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009081L) {
                System.out.println(elapsed
                        + EncodedStrings.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }


        public JsonResponseRequest build() {
            long startTime = System.currentTimeMillis();
            // The request reads the builder state only during construction, so setters called
            // after build() affect only requests built later.
            JsonResponseRequest request = new JsonResponseRequest(this);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009081L) {
                System.out.println(elapsed
                        + EncodedStrings.decode(new byte[]{}, new byte[]{}));
            }
            return request;
        }
    }
}
