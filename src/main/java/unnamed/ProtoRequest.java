/*
 * Builds Volley requests that send a protobuf message as the HTTP body and turn the reply bytes
 * into a typed protobuf message. A caller starts with newBuilder, which attaches the shared
 * request queue and a response prototype. The caller then sets the request message and may switch
 * on raw mode, and build checks the URL and copies the builder state into a ProtoRequest.
 * createRequest turns that into a ProtoByteRequest whose listeners capture the token and route
 * back to deliverSuccess or deliverError. The byte request keeps the reply as raw bytes until
 * delivery. It then either parses them directly as the prototype's type or unwraps a
 * NetProtobuf.Response envelope, whose code decides between success and a YGServerError.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.VolleyError;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.googlecode.protobuf.format.JsonFormat;
import com.talratra.guang.base.net.YGServerError;
import com.talratra.guang.base.net.proto.bean.NetProtobuf;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * T is the reply type, and the request message may be of any unrelated Message type. Base-class
 * state such as method, url, listener and callback is reused, and this class adds only the
 * protobuf body, the reply prototype and the raw-mode switch.
 */
public class ProtoRequest<T extends Message> extends ApiRequest<ProtoRequest<T>, T> {
    private final Message requestMessage;
    /**
     * Never delivered itself; it only supplies newBuilderForType so each reply is parsed into a
     * fresh message of type T.
     */
    private final T responsePrototype;
    private boolean rawBytes;

    /**
     * Reads the three proto settings from the builder after the base constructor has taken the
     * shared ones. It then sets priority to 0, replacing any value the base constructor assigned.
     */
    public ProtoRequest(Builder<T> builder) {
        super(builder);
        this.requestMessage = Builder.getRequestMessage(builder);
        this.responsePrototype = (T) Builder.getResponsePrototype(builder);
        this.rawBytes = Builder.isRawBytes(builder);
        this.priority = 0;
    }


    /**
     * Collects the proto settings next to the base builder's URL and params. Its fields are copied
     * into the request once, at construction.
     */
    public static class Builder<T extends Message> extends ApiRequest.Builder<ProtoRequest<T>, T> {
        private boolean rawBytes;
        private Message requestMessage;
        private T responsePrototype;
        /**
         * Private, so builders come only from newBuilder, which always attaches a response
         * prototype first; raw mode starts off.
         */
        private Builder(Context context, RequestQueue queue) {
            super(context, queue);
            this.rawBytes = false;
        }

        /**
         * The ProtoRequest constructor reads builder state through static accessors like this one.
         * The stored reference is returned as is, so an unset request message reaches the byte
         * request as null and leads to a request with no body.
         */
        public static Message getRequestMessage(Builder builder) {
            long currentTimeMillis = System.currentTimeMillis();
            Message message = builder.requestMessage;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1716204010049L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return message;
        }

        /**
         * Private; the only route in is withResponsePrototype, which newBuilder calls once.
         */
        private Builder<T> setResponsePrototype(T responsePrototype) {
            long currentTimeMillis = System.currentTimeMillis();
            this.responsePrototype = responsePrototype;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1716204010049L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public static Message getResponsePrototype(Builder builder) {
            long currentTimeMillis = System.currentTimeMillis();
            Message message = builder.responsePrototype;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1716204010049L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return message;
        }

        /**
         * Raw-typed static wrapper that lets newBuilder attach the prototype before the builder is
         * handed out typed. It returns the same builder instance, not a copy.
         */
        public static Builder withResponsePrototype(Builder builder, Message message) {
            long currentTimeMillis = System.currentTimeMillis();
            Builder result = builder.setResponsePrototype(message);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1716204010049L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        public static boolean isRawBytes(Builder builder) {
            long currentTimeMillis = System.currentTimeMillis();
            boolean z = builder.rawBytes;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1716204010049L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return z;
        }

        /**
         * Accepts any message type independent of T, because request and reply types differ;
         * calling it again replaces the earlier message.
         */
        public <M extends Message> Builder<T> setRequestMessage(M m) {
            long currentTimeMillis = System.currentTimeMillis();
            this.requestMessage = m;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1716204010049L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Delegates so that the default-filling and the URL check live only in buildProtoRequest.
         */
        @Override
        public ProtoRequest<T> build() {
            long currentTimeMillis = System.currentTimeMillis();
            ProtoRequest<T> request = buildProtoRequest();
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1716204010049L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return request;
        }

        /**
         * Replaces a null params with an empty JSONObject so that later code never sees null. A
         * missing URL is the only failing case and throws IllegalArgumentException; the request
         * message and raw mode stay optional.
         */
        public ProtoRequest<T> buildProtoRequest() {
            long currentTimeMillis = System.currentTimeMillis();
            if (params == null) {
                params = new JSONObject();
            }

            if (url == null) {
                IllegalArgumentException illegalArgumentException = new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1716204010049L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw illegalArgumentException;
            }
            // The builder's fields are read once here, so changing the builder after this call
            // doesn't alter the returned request.
            ProtoRequest<T> protoRequest = new ProtoRequest<>(this);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1716204010049L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return protoRequest;
        }

        /**
         * Makes handleResponse treat the whole reply body as the response message. This skips the
         * envelope, its code check and the YGServerError path.
         */
        public Builder<T> enableRawBytes() {
            long currentTimeMillis = System.currentTimeMillis();
            this.rawBytes = true;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1716204010049L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

    }

    /**
     * Runs when the byte request delivers a parsed reply. When logging is enabled it dumps method,
     * URL, request, token and response, and it always passes the response to the base class's
     * success listener afterward.
     */
    private void deliverSuccess(String token, Message response) {
        long t = System.currentTimeMillis();
        if (LogHelper.isEnabled()) {
            LogHelper.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogHelper.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogHelper.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.method);
            LogHelper.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.url);
            String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Message protoMessage = this.requestMessage;
            // Prints the request as JSON only when one was set, and an empty string otherwise.
            stringBuilder.append(protoMessage != null ? new JsonFormat().printToString(protoMessage) : "");
            LogHelper.verboseChunked(tag, stringBuilder.toString());
            LogHelper.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + token);
            // Skips printing the body for a null response or for two reply classes matched by
            // simple name; any other reply is printed in full as JSON.
            if (response == null || response.getClass().getSimpleName().equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || response.getClass().getSimpleName().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                LogHelper.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                LogHelper.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + new JsonFormat().printToString(response));
            }
            LogHelper.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Runs whether or not logging is on. Without a registered listener the parsed reply is
        // dropped silently.
        Callbacks.SuccessListener<T> successListener = this.listener;
        if (successListener != null) {
            ((Callbacks.SuccessListener) successListener).onSuccess(response);
        }
        long elapsed = System.currentTimeMillis() - t;
        if (elapsed > 1716204010050L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Entry point: every builder created here uses the shared queue for this context and carries
     * the given message as the reply prototype. The returned builder is raw-typed, so T is not
     * checked against the prototype at compile time.
     */
    public static <T extends Message> Builder<T> newBuilder(Context context, T message) {
        long currentTimeMillis = System.currentTimeMillis();
        Builder builder = Builder.withResponsePrototype(new Builder<>(context, RequestQueues.getSharedQueue(context)), message);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204010050L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return builder;
    }

    /**
     * Mirrors deliverSuccess for failures: it logs the same request context and then hands the
     * error to the base class's error listener, if any.
     */
    private void deliverError(String token, VolleyError error) {
        long currentTimeMillis = System.currentTimeMillis();
        if (LogHelper.isEnabled()) {
            LogHelper.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogHelper.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogHelper.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.method);
            LogHelper.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.url);
            String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Message protoMessage = this.requestMessage;
            stringBuilder.append(protoMessage != null ? new JsonFormat().printToString(protoMessage) : "");
            LogHelper.verboseChunked(tag, stringBuilder.toString());
            LogHelper.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + token);
            // A null error is logged with an empty message instead of failing the logging step.
            LogHelper.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(error != null ? error.getMessage() : "").toString());
            LogHelper.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        Callbacks.ErrorListener errorListener = this.errorListener;
        if (errorListener != null) {
            errorListener.onError(error);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204010050L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Converts this request into the Volley object that goes on the queue. The token is passed to
     * the byte request for its header and captured by both listener lambdas so the logs can show
     * it.
     */
    @Override
    public Request<?> createRequest(String token, JSONObject jsonObject) {
        long currentTimeMillis = System.currentTimeMillis();
        // These lambdas are the only link back to this object: parse results and errors from the
        // byte request reach deliverSuccess and deliverError through them.
        Callbacks.SuccessListener<T> successListener = response -> deliverSuccess(token, response);
        Callbacks.ErrorListener errorListener = error -> deliverError(token, error);
        ProtoByteRequest<T> protoByteRequest = new ProtoByteRequest<>(this.method, this.url, token, this.requestMessage, this.responsePrototype, this.rawBytes, successListener, errorListener);
        // A policy stored in callback takes precedence. Otherwise Volley's DefaultRetryPolicy
        // gives the first attempt 10000 ms and allows one retry, and with a backoff multiplier of
        // 1.0 the retry's timeout grows by 10000 × 1.0 to 20000 ms.
        RetryPolicy retryPolicy = this.callback;
        if (retryPolicy != null) {
            protoByteRequest.setRetryPolicy(retryPolicy);
        } else {
            protoByteRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
        }
        if (LogHelper.isEnabled()) {
            LogHelper.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogHelper.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogHelper.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.method);
            LogHelper.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.url);
            // When a param array is set it is logged instead of the protobuf request message.
            if (this.paramArray != null) {
                LogHelper.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.paramArray.toString());
            } else {
                String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Message protoMessage = this.requestMessage;
                stringBuilder.append(protoMessage != null ? new JsonFormat().printToString(protoMessage) : "");
                LogHelper.verboseChunked(tag, stringBuilder.toString());
            }
            LogHelper.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + token);
            LogHelper.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204010050L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return protoByteRequest;
    }


    /**
     * The Volley request itself. It sends requestBody serialized as bytes, keeps the reply as
     * bytes through the network stage, and converts them to T only at delivery, reporting failures
     * through Volley's error path.
     */
    public static class ProtoByteRequest<T extends Message> extends Request<byte[]> {
        public static final int DEFAULT_FLAGS = 0;
        private final String authToken;
        private final MessageLite requestBody;
        private final Callbacks.SuccessListener<T> responseListener;
        private final T prototype;
        private final boolean rawBytes;

        /**
         * Used only to guard the read of responseListener in parseAndDeliver.
         */
        private final Object lock = new Object();

        /**
         * The error listener goes to Volley's Request, whose deliverError calls it. The success
         * listener is kept here because this class does its own parsing before calling it.
         */
        public ProtoByteRequest(int method, String url, String authToken, MessageLite requestBody,
                                T prototype, boolean rawBytes, Callbacks.SuccessListener<T> responseListener,
                                @Nullable Callbacks.ErrorListener errorListener) {
            super(method, url, errorListener);
            this.authToken = authToken;
            this.requestBody = requestBody;
            this.responseListener = responseListener;
            this.prototype = prototype;
            this.rawBytes = rawBytes;
        }

        /**
         * Builds the reply from a fresh builder of the prototype's type. mergeFrom throws
         * InvalidProtocolBufferException on malformed bytes, and that exception propagates to
         * handleResponse, which turns it into a ParseError.
         */
        @SuppressWarnings("unchecked")
        private void parseAndDeliver(ByteString bs) throws InvalidProtocolBufferException {
            long currentTimeMillis = System.currentTimeMillis();
            // With no listener the bytes are never parsed, so a malformed body goes unreported in
            // that case.
            if (this.responseListener != null) {
                Callbacks.SuccessListener listener;
                synchronized (this.lock) {
                    listener = this.responseListener;
                }
                // A null prototype would throw NullPointerException here, and handleResponse does
                // not catch it. An empty ByteString merges nothing, so the result holds only
                // default values.
                listener.onSuccess(this.prototype.newBuilderForType()
                        .mergeFrom(bs).build());
            }
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1716204010050L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Serializes the request message again on each call. Returning null when there is no
         * message makes Volley send the request without a body.
         */
        @Override
        public byte[] getBody() {
            long currentTimeMillis = System.currentTimeMillis();
            if (this.requestBody != null) {
                byte[] byteArray = this.requestBody.toByteArray();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1716204010050L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return byteArray;
            }
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1716204010050L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        /**
         * Returns a fixed content type that does not depend on the request message.
         */
        @Override
        public String getBodyContentType() {
            long currentTimeMillis = System.currentTimeMillis();
            String contentType = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1716204010050L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return contentType;
        }

        /**
         * Runs on Volley's network thread. It keeps the body unparsed and only derives a cache
         * entry from the response headers, and any exception raised there is returned as a
         * ParseError response instead of being thrown.
         */
        @Override
        public Response<byte[]> parseNetworkResponse(NetworkResponse networkResponse) {
            long currentTimeMillis = System.currentTimeMillis();
            try {
                Response<byte[]> success = Response.success(
                        networkResponse.data, HttpHeaderParser.parseCacheHeaders(networkResponse));
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1716204010050L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return success;
            } catch (Exception e) {
                Response<byte[]> error = Response.error(new ParseError(e));
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1716204010050L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return error;
            }
        }

        /**
         * Volley calls this after a successful parseNetworkResponse, and all protobuf decoding
         * happens in handleResponse from here.
         */
        @Override
        public void deliverResponse(byte[] response) {
            long currentTimeMillis = System.currentTimeMillis();
            handleResponse(response);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1716204010050L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Decodes the reply bytes in one of two ways and ends in exactly one callback: the success
         * listener through parseAndDeliver, or Volley's deliverError with a YGServerError or a
         * ParseError.
         */
        public void handleResponse(byte[] rawResponse) {
            long currentTimeMillis = System.currentTimeMillis();
            try {
                // In raw mode the body is the message itself; otherwise it is wrapped in a NetProtobuf.Response
                if (this.rawBytes) {
                    parseAndDeliver(ByteString.copyFrom(rawResponse));
                } else {
                    // Envelope mode: the body must parse as NetProtobuf.Response, whose data field
                    // holds the serialized reply.
                    NetProtobuf.Response protoResponse = NetProtobuf.Response.parseFrom(rawResponse);
                    if (LogHelper.isEnabled()) {
                        // Integer division gives the payload size in whole thousands of bytes. A
                        // 7999-byte payload gives 7 and is logged in full as JSON, while 8000
                        // bytes gives 8 and only that number is logged.
                        int j = protoResponse.getData().size() / 1000;
                        if (j <= 7) {
                            LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + new JsonFormat().printToString(protoResponse));
                        } else {
                            LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) + j
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                    // Only code 0 counts as success. Any other code skips parsing the data and
                    // reports a server error instead.
                    if (protoResponse.getCode() == 0) {
                        parseAndDeliver(protoResponse.getData());
                    } else {
                        // Carries the envelope's code and msg to the error listener unchanged.
                        YGServerError error = new YGServerError();
                        error.setErrorCode(protoResponse.getCode());
                        error.setMessage(protoResponse.getMsg());
                        deliverError(error);
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                if (LogHelper.isEnabled()) {
                    e.printStackTrace();
                }
                // Copying the stack trace makes the ParseError point at the failed parse instead
                // of at this line.
                ParseError parseError = new ParseError(e);
                parseError.setStackTrace(e.getStackTrace());
                deliverError(parseError);
            }
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1716204010050L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * A non-empty token produces a new map that holds only the token header, so the base
         * headers are replaced rather than extended in that case. A null or empty token falls back
         * to the base class's headers.
         */
        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            long currentTimeMillis = System.currentTimeMillis();
            if (!TextUtils.isEmpty(this.authToken)) {
                Map<String, String> hashMap = new HashMap<>();
                hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.authToken);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1716204010050L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return hashMap;
            }
            Map<String, String> headers = super.getHeaders();
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1716204010050L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return headers;
        }

    }



}
