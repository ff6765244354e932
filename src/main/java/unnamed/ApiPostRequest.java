/*
 * Sends JSON POST requests through the inherited ApiClient. Each post method resolves its endpoint
 * with getUrl, puts its string arguments into a JSONObject under decoded keys, and hands the body
 * and the caller's listeners to a JsonApiRequest that is built and sent at once. getFunName and
 * getHost override parent hooks, returning a decoded string and DeviceInfoHelper's carrier tag.
 * Every method is wrapped in a timing check that prints the elapsed milliseconds only when they
 * exceed a fixed constant.
 */
package unnamed;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiPostRequest extends ApiClient {

    /**
     * The context goes to ApiClient, but the request builders below take SdkCore's application
     * context instead.
     */
    public ApiPostRequest(Context context) {
        super(context);
    }

    @Override
    public String getFunName() {
        final long startTime = System.currentTimeMillis();
        String decode = StringDecoder.decode(new byte[]{}, new byte[]{});
        final long endTime = System.currentTimeMillis();
        // Prints the elapsed milliseconds followed by a decoded suffix, only when the difference
        // is above the constant.
        if (endTime - startTime > 1716204009529L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return decode;
    }

    @Override
    public String getHost() {
        final long startTime = System.currentTimeMillis();
        // The host is whatever carrier tag DeviceInfoHelper reports, returned unchanged.
        String carrierTag = DeviceInfoHelper.getCarrierTag();
        final long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204009529L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return carrierTag;
    }

    /**
     * Sends both strings as members of one JSON body. org.json's put drops the key when the value
     * is null, so a null field is left out of the body rather than sent as null.
     */
    public void postTwoParams(String field1, String field2, Callbacks.SuccessListener<JSONObject> successListener, Callbacks.ErrorListener errorListener) {
        final long startTime = System.currentTimeMillis();
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), field1);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), field2);
            // Method 1 is Volley's POST. The retry policy allows one retry; with a backoff
            // multiplier of 1 the timeout grows by itself, so the first try waits 15000 ms and the
            // retry waits 30000 ms.
            JsonApiRequest jsonApiRequest = JsonApiRequest.newBuilder(SdkCore.getAppContext())
                    .setUrl(url)
                    .setBody(jsonObject)
                    .setSuccessListener(successListener)
                    .setErrorListener(errorListener)
                    .setMethod(1)
                    .setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1f))
                    .build();
            jsonApiRequest.send();
        } catch (JSONException e) {
            // A JSONException means the body was never built and nothing is sent. Wrapping it in a
            // VolleyError lets callers handle it through the same listener as network errors; with
            // no error listener it is dropped.
            if (errorListener != null) {
                VolleyError volleyError = new VolleyError(e);
                errorListener.onError(volleyError);
            }
        }
        final long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204009529L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * The single-field form of postTwoParams, with the same URL lookup, POST method, retry policy
     * and error path, and a body holding one key.
     */
    public void postOneParam(String field1, Callbacks.SuccessListener<JSONObject> successListener, Callbacks.ErrorListener errorListener) {
        final long startTime = System.currentTimeMillis();
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), field1);
            JsonApiRequest jsonApiRequest = JsonApiRequest.newBuilder(SdkCore.getAppContext())
                    .setUrl(url)
                    .setBody(jsonObject)
                    .setSuccessListener(successListener)
                    .setErrorListener(errorListener)
                    .setMethod(1)
                    .setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1f))
                    .build();
            jsonApiRequest.send();
        } catch (JSONException e) {
            if (errorListener != null) {
                VolleyError volleyError = new VolleyError(e);
                errorListener.onError(volleyError);
            }
        }
        final long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204009529L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
