/*
 * Sends a POST request through the client from HttpClientHolder and turns the JSON reply into
 * success or error callbacks. execute builds the Request from the inherited url, a body made from
 * buildParams and one header carrying the signed JSON, then enqueues it. OkHttp's callback routes
 * transport failures to handleFailure and responses to handleResponse, which parses the body. A
 * result code equal to JsonRequest3.CODE_SUCCESS passes the data object to the success listener,
 * while other codes and parse errors reach the error listener as converted VolleyErrors. cancel
 * stops the call and clears both listeners, so later replies reach no listener.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.talratra.guang.base.net.YGServerError;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public final class ContentRequest extends RequestHelper2 {

    private Call call;
    /**
     * Kept for its extras map, which is merged into the signed header JSON; its adBuilder goes to
     * the superclass.
     */
    private ChainBuilder requestParams;

    public ContentRequest(ChainBuilder requestParams) {
        // requestParams must be non-null, since its adBuilder is read before the field is
        // assigned.
        super(requestParams.adBuilder);

        this.requestParams = requestParams;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
        // The cast to T is erased at run time, so the original throwable propagates unchanged; the
        // RuntimeException return type lets callers write throw rethrow(e).
        throw (T) e;
    }

    private void parseResponse(Response response) throws IOException {

        long l0 = System.currentTimeMillis();

        ResponseBody body = response.body();

        // A reply without a body is reported as an error and nothing is parsed.
        if (body == null) {
            deliverError(new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{})));

            long l1 = System.currentTimeMillis() - l0;

            if (l1 > 1716204015325L) {

                System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return;
        }

        // Reads the whole body into memory; an IOException here propagates out to OkHttp's
        // onResponse.
        byte[] bytes = body.bytes();

        String json = FileUtils4.readTextFromBytes(bytes);

        try {

            JSONObject resultObj = new JSONObject(json);

            // optInt yields 0 when the field is absent or not numeric, and that 0 is then compared
            // like any other code.
            int result = resultObj.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));

            if (result == JsonRequest3.CODE_SUCCESS) {

                // optJSONObject yields null when the field is missing, so the listener may receive
                // null on success.
                JSONObject data = resultObj.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));

                // Read into a local so that a cancel clearing the field between the check and the
                // call cannot make the call hit null.
                Callbacks.SuccessListener<JSONObject> listener = this.successListener;

                if (listener != null) {
                    listener.onSuccess(data);
                }
            } else {

                // optString yields an empty string when the field is absent, so the error may
                // carry an empty message.
                String desc = resultObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

                YGServerError error = new YGServerError();
                error.setErrorCode(result);
                error.setMessage(desc);
                deliverError(error);
            }
        } catch (JSONException e) {
            // Malformed JSON goes through the same error path as server errors.
            deliverError(e);
        }

        long l1 = System.currentTimeMillis() - l0;

        if (l1 > 1716204015325L) {

            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Does nothing without an error listener; otherwise converts through
     * NetworkErrors.toVolleyError and drops the error if the conversion returns null.
     */
    private void deliverError(final Exception e) {

        long l0 = System.currentTimeMillis();

        if (errorListener == null) {

            long l1 = System.currentTimeMillis() - l0;

            if (l1 > 1716204015325L) {

                System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return;
        }

        VolleyError error = NetworkErrors.toVolleyError(e);

        if (error != null) {
            errorListener.onError(error);
        }

        long l2 = System.currentTimeMillis() - l0;

        if (l2 > 1716204015325L) {

            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private RequestBody buildRequestBody() {

        long l0 = System.currentTimeMillis();

        // The body text is the JSON from buildParams, so any override of buildParams changes what
        // is posted.
        RequestBody requestBody = RequestBody.create(MediaType.parse(
            StringDecoder.decode(new byte[]{}, new byte[]{})),
            buildParams().toString());

        long l1 = System.currentTimeMillis() - l0;

        if (l1 > 1716204015325L) {

            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return requestBody;
    }

    private Headers buildHeaders() {

        long l0 = System.currentTimeMillis();

        String json;

        try {
            // Any exception while signing is logged and treated like an empty result, so the
            // request is sent with no headers rather than failing.
            json = buildSignedJson(false);
        } catch (Exception e) {
            LogUtil.logException(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
            json = null;
        }

        if (json == null || json.isEmpty()) {

            Headers headers = Headers.of();

            long l1 = System.currentTimeMillis() - l0;

            if (l1 > 1716204015325L) {

                System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return headers;
        }

        // addUnsafeNonAscii lets the JSON value contain non-ASCII characters, which OkHttp's plain
        // add would reject.
        Headers headers = new Headers.Builder().addUnsafeNonAscii(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            json).build();

        long l2 = System.currentTimeMillis() - l0;

        if (l2 > 1716204015325L) {

            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return headers;
    }

    private Request buildRequest() {

        long l0 = System.currentTimeMillis();

        // The body is built before the headers, and the url comes from the superclass.
        Request request = new Request.Builder().url(url).post(buildRequestBody()).headers(buildHeaders()).build();

        long l1 = System.currentTimeMillis() - l0;

        if (l1 > 1716204015325L) {

            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return request;
    }

    public void setSuccessListener(Callbacks.SuccessListener<JSONObject> successListener) {

        long l0 = System.currentTimeMillis();

        // The listener is read when a reply is handled, not in execute, so setting it after
        // execute still takes effect if the reply has not been parsed yet.
        this.successListener = successListener;

        long l1 = System.currentTimeMillis() - l0;

        if (l1 > 1716204015325L) {

            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setErrorListener(Callbacks.ErrorListener errorListener) {

        long l0 = System.currentTimeMillis();

        // Like the success listener, it is read only when an error is delivered.
        this.errorListener = errorListener;

        long l1 = System.currentTimeMillis() - l0;

        if (l1 > 1716204015325L) {

            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public JSONObject buildParams() {

        long l0 = System.currentTimeMillis();

        // Delegates unchanged to the superclass; it exists only to time that call.
        JSONObject paramJson = super.buildParams();

        long l1 = System.currentTimeMillis() - l0;

        if (l1 > 1716204015325L) {

            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return paramJson;
    }

    public final void execute() {

        long l0 = System.currentTimeMillis();

        // Each execute replaces call, so cancel can reach only the most recently started call.
        call = HttpClientHolder.getClient().newCall(buildRequest());

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                long l0 = System.currentTimeMillis();

                handleFailure(ContentRequest.this, e);

                long l1 = System.currentTimeMillis() - l0;

                if (l1 > 1716204015325L) {

                    System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                long l0 = System.currentTimeMillis();

                // A reply for a call that was canceled is dropped without touching either
                // listener.
                if (call.isCanceled()) {

                    long l1 = System.currentTimeMillis() - l0;

                    if (l1 > 1716204015325L) {

                        System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    return;
                }

                handleResponse(ContentRequest.this, response);

                long l1 = System.currentTimeMillis() - l0;

                if (l1 > 1716204015325L) {

                    System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        long l1 = System.currentTimeMillis() - l0;

        if (l1 > 1716204015325L) {

            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Adds the extra parameters to the signed JSON without overwriting existing keys
    @Override
    public String buildSignedJson(boolean needParams) {

        // Wraps the whole body so that any throwable, checked or not, leaves through rethrow
        // without a throws clause.
        try {

        long l0 = System.currentTimeMillis();

        String json = super.buildSignedJson(needParams);

        Map<String, String> extras = requestParams.extras;

        // An empty signed string or no extras returns the superclass result untouched.
        if (TextUtils.isEmpty(json) || extras == null) {

            long l1 = System.currentTimeMillis() - l0;

            if (l1 > 1716204015325L) {

                System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return json;
        }

        JSONObject jsonObject = null;

        try {

            jsonObject = new JSONObject(json);

            for (String key : extras.keySet()){

                // For example, signed JSON {"a":"1"} with extras {a=2, b=3} becomes
                // {"a":"1","b":"3"}.
                if (!jsonObject.has(key)) {
                    jsonObject.put(key, extras.get(key));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        String rjson = jsonObject.toString();

        long l1 = System.currentTimeMillis() - l0;

        if (l1 > 1716204015325L) {

            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return rjson;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Listeners are cleared even when no call is active, so a later execute delivers nothing until
     * new listeners are set.
     */
    public final void cancel() {

        long l0 = System.currentTimeMillis();

        if (call != null && !call.isCanceled()) {

            call.cancel();

            // Cleared only after a successful cancel; a call that was already canceled keeps its
            // reference.
            call = null;
        }

        errorListener = null;

        successListener = null;

        long l1 = System.currentTimeMillis() - l0;

        if (l1 > 1716204015325L) {

            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static entry point that the anonymous OkHttp callback uses to reach the private
     * deliverError.
     */
    public static void handleFailure(ContentRequest contentRequest, Exception exception) {

        long l0 = System.currentTimeMillis();

        contentRequest.deliverError(exception);

        long l1 = System.currentTimeMillis() - l0;

        if (l1 > 1716204015325L) {

            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static entry point into the private parseResponse; an IOException from reading the body
     * propagates to OkHttp's callback.
     */
    public static void handleResponse(ContentRequest contentRequest, Response response) throws IOException {

        long l0 = System.currentTimeMillis();

        contentRequest.parseResponse(response);

        long l1 = System.currentTimeMillis() - l0;

        if (l1 > 1716204015325L) {

            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
