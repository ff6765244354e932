/*
 * Sends a JSON API call through a Volley queue and turns the server's wrapped reply into a
 * JSONObject for the caller. The builder checks the inputs and creates a JsonApiRequest.
 * createRequest then wraps the inputs in an ApiResponseRequest that carries the retry policy. On
 * the network thread parseNetworkResponse turns the raw bytes into a string. On delivery,
 * parseResponse reads that string as an envelope. It compares the envelope's code with
 * expectedCode and forwards either the inner body or an error to the outer deliverResponse or
 * deliverError, which log and call the caller's listeners.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.android.volley.VolleyError;
import com.talratra.guang.base.net.YGServerError;
import com.talratra.guang.convert.Convert;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Http json request
 */
public final class JsonApiRequest extends
        ApiRequest<JsonApiRequest, JSONObject> {

    /**
     * Volley request whose raw result is a string; the string is unwrapped into a JSONObject only
     * when it is delivered.
     */
    public static class ApiResponseRequest extends JsonRequest<String> {

        public static final int DEFAULT_RETRY_COUNT = 0;

        /**
         * Code an envelope must carry to count as success; optInt yields 0 when the field is
         * absent, so with the default 0 a reply without a code is still treated as success.
         */
        private int expectedCode = 0;
        /**
         * When true, parseNetworkResponse runs the raw bytes through Convert.decode before
         * delivery.
         */
        private boolean convertResponse;
        /**
         * Value sent as the single request header by getHeaders; the constructor may strip one key
         * from it.
         */
        private String bodyJson;

        /**
         * The request body is params encoded with Convert.encode, so params must be non-null;
         * Builder.build guarantees this by defaulting it to an empty JSONObject.
         */
        public ApiResponseRequest(int method, String url, JSONObject params, String bodyJson,
                                  boolean convertResponse, Callbacks.SuccessListener<JSONObject> success, Callbacks.ErrorListener error, final int expectedCode) {
            // The inner listener parses the unwrapped string as JSON; if that parse fails, the
            // same error listener receives a VolleyError wrapping the JSONException, so the caller
            // sees one failure path.
            super(method, url, Convert.encode(params
                            .toString()),
                    new Callbacks.SuccessListener<String>() {
                        @Override
                        public void onSuccess(String response) {
                            long startTime = System.currentTimeMillis();
                            if (success != null) {
                                try {
                                    success.onResponse(new JSONObject(response));
                                } catch (JSONException e) {
                                    error.onErrorResponse(new VolleyError(e));
                                }
                            }
                            // The same timing pattern recurs in every method below: if the elapsed
                            // milliseconds exceed the fixed threshold, the elapsed value is
                            // printed with a decoded suffix; otherwise nothing happens.
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1716204010045L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                        new byte[]{}));
                            }
                        }
                    }, error);
            this.convertResponse = convertResponse;
            if (LogHelper.isEnabled()) {
                LogHelper.verboseChunked(
                        StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}
                                , new byte[]{}) +  Convert
                                .encode(params
                                        .toString()));
            }
            this.expectedCode = expectedCode;
            this.bodyJson = bodyJson;

            // If bodyJson parses as a JSON object containing the decoded key, the key is removed
            // and the object is re-serialised; a string that is not a JSON object throws
            // JSONException and is kept unchanged.
            try {
                JSONObject jObject = new JSONObject(bodyJson);

                if (jObject.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    jObject.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));

                    this.bodyJson = jObject.toString();
                }
            } catch (JSONException ignored) {

            }
        }

        /**
         * Runs at delivery time, not on the network thread, and reads the response as an envelope.
         * A null response delivers a decoded fallback string. A matching code delivers the inner
         * body. A different code, or a parse failure, goes to deliverError instead.
         */
        public void parseResponse(String response) {
            long startTime = System.currentTimeMillis();
            LogHelper.info(
                    StringDecoder.decode(new byte[]{}, new byte[]{})
                    , StringDecoder.decode(new byte[]{}
                            , new byte[]{}) + response);

            // A null reaches here when convertResponse is set, Convert.decode returns null and the
            // payload was empty, because parseNetworkResponse keeps the null only in that case.
            if (response == null) {
                super.deliverResponse(StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716204010045L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return;
            }
            try {
                JSONObject jTemp = new JSONObject(response);
                // Example: if the envelope has no code field, code is 0, which equals the default
                // expectedCode, so the body branch runs; a code of 401 takes the error branch
                // instead.
                int code = jTemp.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (code == expectedCode) {
                    String body = jTemp.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // optString returns an empty string rather than null for a missing field, so
                    // an absent body, an empty one, or one equal to the decoded sentinel all lead
                    // to the fallback delivery below.
                    if (body != null && !StringDecoder.decode(new byte[]{}, new byte[]{}).equals(body) && !"".equals(body)) {
                        super.deliverResponse(body);
                    } else {
                        super.deliverResponse(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                } else {

                    // Wraps the server's code and message in a YGServerError so the caller can
                    // tell a rejected call from a transport or parse failure.
                    String message = jTemp.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    YGServerError error = new YGServerError();
                    error.setErrorCode(code);
                    error.setMessage(message);
                    deliverError(error);
                }
            } catch (Exception e) {
                if (LogHelper.isEnabled()) {
                    e.printStackTrace();
                }
                // Any exception while reading the envelope becomes a ParseError. It keeps the
                // original stack trace so logs point at the real failure site, not at this line.
                ParseError error = new ParseError(e);
                error.setStackTrace(e.getStackTrace());
                deliverError(error);
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204010045L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Supplies the request's Content-Type from a decoded constant in place of JsonRequest's
         * default.
         */
        @Override
        public String getBodyContentType() {
            long startTime = System.currentTimeMillis();
            String s = StringDecoder.decode(new byte[]{},
                    new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204010045L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return s;
        }

        /**
         * Runs on Volley's network thread. It only builds the string, decoding it when
         * convertResponse is set, and attaches the cache entry taken from the response headers.
         * The envelope is checked later, in parseResponse.
         */
        @Override
        public Response<String> parseNetworkResponse(NetworkResponse response) {
            long startTime = System.currentTimeMillis();
            try {
                String ApiVersionResponse;
                // new String(byte[]) uses the platform default charset.
                if (convertResponse) {
                    ApiVersionResponse = Convert.decode(new String(
                            response.data));
                    // If decoding yields null for a non-empty payload, the raw text is used so the
                    // envelope can still be read. For an empty payload the null is kept, and
                    // parseResponse then delivers its fallback.
                    if (response.data.length > 0
                            && ApiVersionResponse == null) {
                        ApiVersionResponse = new String(response.data);
                    }
                } else {
                    ApiVersionResponse = new String(response.data);
                }
                Response<String> _ApiVersionResponse = Response
                        .success(
                                ApiVersionResponse,
                                HttpHeaderParser
                                        .parseCacheHeaders(response));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716204010045L) {
                    System.out.println(elapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return _ApiVersionResponse;
            } catch (Exception uee) {

                // Any failure while building the string is returned as a ParseError, which Volley
                // routes to the error listener.
                Response<String> errorResult = Response
                        .error(new ParseError(uee));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716204010045L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return errorResult;
            }
        }

        /**
         * A non-empty bodyJson produces a new map holding only that one header, replacing rather
         * than merging with the parent's headers; otherwise the parent's headers are used as is.
         */
        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            long startTime = System.currentTimeMillis();
            if (!TextUtils.isEmpty(bodyJson)) {
                Map<String, String> map = new HashMap<>();
                map.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), bodyJson);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716204010045L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return map;
            }
            Map<String, String> header = super.getHeaders();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204010045L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return header;
        }

        /**
         * Volley calls this on its delivery path; routing it through parseResponse means
         * unwrapping happens there, and parseResponse's own super.deliverResponse calls reach the
         * listener passed to the constructor.
         */
        @Override
        public void deliverResponse(String response) {
            long startTime = System.currentTimeMillis();
            parseResponse(response);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204010045L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Set to 0 by the constructor and passed to every ApiResponseRequest built by createRequest.
     */
    private int expectedCode;

    public JsonApiRequest(ApiRequest.Builder<JsonApiRequest, JSONObject> builder) {

        super(builder);
        this.expectedCode = 0;
    }

    /**
     * Each builder is bound to the queue returned by RequestQueues.getSharedQueue, so every
     * request it creates goes through that one queue.
     */
    public static ApiRequest.Builder<JsonApiRequest, JSONObject> newBuilder(
            Context context) {
        long startTime = System.currentTimeMillis();
        JsonApiRequest.Builder builder = new JsonApiRequest.Builder(
                context, RequestQueues.getSharedQueue(context));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204010045L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return builder;
    }

    /**
     * Extends the raw ApiRequest.Builder, so fields such as params and url are read without type
     * arguments.
     */
    public static class Builder extends ApiRequest.Builder {

        public Builder(Context context, RequestQueue requestQueue) {

            super(context, requestQueue);
        }

        public JsonApiRequest build() {
            long startTime = System.currentTimeMillis();
            // Defaulting params here keeps the params.toString() calls in ApiResponseRequest from
            // failing on a builder that never set parameters.
            if (params == null) {
                params = new JSONObject();
            }
            // A missing url is rejected at build time, before any request is created or queued.
            if (url == null) {
                IllegalArgumentException e = new IllegalArgumentException(
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716204010044L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                throw e;
            }
            JsonApiRequest _build = new JsonApiRequest(this);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204010044L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return _build;
        }

        /**
         * Same result as build(), returned through the base ApiRequest type.
         */
        public ApiRequest buildRequest() {
            long startTime = System.currentTimeMillis();
            JsonApiRequest jsonApiRequest = build();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204010044L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return jsonApiRequest;
        }
    }

    /**
     * Connects the Volley request to this object. Its success and error listeners carry uri into
     * deliverResponse and deliverError, which log it and then call the caller's listeners.
     */
    @Override
    public Request<?> createRequest(final String uri, JSONObject params) {
        long startTime = System.currentTimeMillis();
        Callbacks.SuccessListener<JSONObject> _response = new Callbacks.SuccessListener<JSONObject>() {

            @Override
            public void onSuccess(JSONObject response) {
                deliverResponse(uri, response);
            }
        };
        Callbacks.ErrorListener _error = new Callbacks.ErrorListener() {

            @Override
            public void onError(VolleyError error) {
                deliverError(uri, error);
            }
        };
        // Arguments are passed by position: uri fills the bodyJson slot and this.shouldCache fills
        // convertResponse, so uri becomes the header value and shouldCache controls decoding.
        Request<String> request = new ApiResponseRequest(this.method, this.url,
                params, uri, this.shouldCache, _response, _error,
                this.expectedCode);
        /*
          未设置时使用默认的超时重试策略，用户可以自己设置
         */
        if (null != callback) {
            request.setRetryPolicy(callback);
        } else {
            // Volley retry settings: a 10 000 ms timeout, one retry and a backoff of 1.0. That
            // allows up to two attempts, each with a 10 s timeout.
            request.setRetryPolicy(new DefaultRetryPolicy(10 * 1000, 1, 1.0f));
        }
        // Logging is gated on LogHelper.isEnabled(), so none of the strings below are built when
        // logging is off.
        if (LogHelper.isEnabled()) {
            LogHelper.verboseChunked(
                    StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogHelper.verboseChunked(
                    StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogHelper
                    .verboseChunked(
                            StringDecoder.decode(new byte[]{}, new byte[]{})
                            , StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + this.method);
            LogHelper
                    .verboseChunked(
                            StringDecoder.decode(new byte[]{}, new byte[]{})
                            , StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + this.url);
            // When paramArray is set it is logged in place of params.
            if (paramArray != null) {
                LogHelper
                        .verboseChunked(
                                StringDecoder.decode(new byte[]{}, new byte[]{})
                                , StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + paramArray.toString());
            } else {
                LogHelper.verboseChunked(
                        StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})
                                + (this.params != null ? this.params.toString() : ""));
            }
            LogHelper
                    .verboseChunked(
                            StringDecoder.decode(new byte[]{}, new byte[]{})
                            , StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + uri);
            LogHelper
                    .verboseChunked(
                            StringDecoder.decode(new byte[]{}, new byte[]{})
                            , StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204010045L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return request;
    }

    /**
     * Final success step: logs the call's method, url, params, uri and response, then passes the
     * response to listener. With no listener set, the result is dropped.
     */
    private void deliverResponse(final String url, final JSONObject response) {
        long startTime = System.currentTimeMillis();
        if (LogHelper.isEnabled()) {
            LogHelper.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            LogHelper.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            LogHelper.verboseChunked(
                    StringDecoder.decode(new byte[]{}
                            , new byte[]{})
                    , StringDecoder.decode(new byte[]{}, new byte[]{})
                            + this.method);
            LogHelper
                    .verboseChunked(
                            StringDecoder.decode(new byte[]{}, new byte[]{})
                            , StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + this.url);
            LogHelper.verboseChunked(
                    StringDecoder.decode(new byte[]{}, new byte[]{})
                            , StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + (this.params != null ? this.params.toString() : ""));
            LogHelper
                    .verboseChunked(
                            StringDecoder.decode(new byte[]{}, new byte[]{})
                            , StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            LogHelper
                    .verboseChunked(
                            StringDecoder.decode(new byte[]{}, new byte[]{})
                            , StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + (null != response ? response.toString() : ""));
            LogHelper
                    .verboseChunked(
                            StringDecoder.decode(new byte[]{}, new byte[]{})
                            , StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (listener != null) {
            listener.onSuccess(response);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204010045L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Final failure step. It receives YGServerError for code mismatches, ParseError for unreadable
     * replies, and VolleyError for JSON parse failures or transport errors.
     */
    private void deliverError(final String url, final VolleyError ve) {
        long startTime = System.currentTimeMillis();
        if (LogHelper.isEnabled()) {
            LogHelper.verboseChunked(
                    StringDecoder.decode(new byte[]{}, new byte[]{})
                    , StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogHelper.verboseChunked(
                    StringDecoder.decode(new byte[]{}, new byte[]{})
                    , StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogHelper.verboseChunked(
                    StringDecoder.decode(new byte[]{}
                            , new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})
                            + this.method);
            LogHelper.verboseChunked(
                    StringDecoder.decode(new byte[]{}
                            , new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})
                            + this.url);

            LogHelper.verboseChunked(
                    StringDecoder.decode(new byte[]{}
                            , new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})
                            + (this.params != null ? this.params.toString() : ""));
            LogHelper
                    .verboseChunked(
                            StringDecoder.decode(new byte[]{}
                                    , new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + url);
            LogHelper
                    .verboseChunked(
                            StringDecoder.decode(new byte[]{}, new byte[]
                                    {}), StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + (ve != null ? ve.getMessage() : ""));
            LogHelper
                    .verboseChunked(
                            StringDecoder.decode(new byte[]{},
                                    new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // With no errorListener set, the failure is only logged, and only when logging is enabled.
        if (errorListener != null) {
            errorListener.onError(ve);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204010045L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
