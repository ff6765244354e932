/*
 * Describes one backend call for the ApiClient base class. getFunName and getHost supply the
 * values the base works with, and sendRequest builds the URL through getUrl and sends an empty
 * JSON object with JsonApiRequest. Results reach the caller only through the two listeners,
 * including exceptions thrown while building or sending the request.
 */
package unnamed;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.VolleyError;

import org.json.JSONObject;

public class LogoutApi extends ApiClient {
    
    /**
     * Tag passed to LogHelper when sendRequest catches an exception.
     */
    private static final String logTag = StringDecoder.decode(new byte[]{},
            new byte[]{});
    
    public LogoutApi(Context ctx) {
        super(ctx);
    }
    
    @Override
    public String getFunName() {
        long currentTimeMillis = System.currentTimeMillis();
        String funName =
                StringDecoder.decode(new byte[]{},
                new byte[]{});
        // Elapsed milliseconds since the start of the method, printed only when they exceed the
        // constant; the same check closes every method in both classes.
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009058L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return funName;
    }
    
    @Override
    public String getHost() {
        long currentTimeMillis = System.currentTimeMillis();
        // The host is whatever DeviceInfoHelper.getCarrierTag returns, read again on every call
        // and not stored in a field.
        String carrierTag = DeviceInfoHelper.getCarrierTag();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009058L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return carrierTag;
    }
    
    public void sendRequest(Callbacks.SuccessListener<JSONObject> successListener, Callbacks.ErrorListener errorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        String url = getUrl(StringDecoder.decode(
                new byte[]{},
                new byte[]{}));
        try {
            JSONObject body = new JSONObject();
            // Built from the SDK-wide application context, not the ctx given to the constructor.
            // Method 0x0001 is Volley's POST. The policy starts with a 30000 ms timeout, allows
            // one retry and uses a backoff multiplier of 1.0, so the retry waits 60000 ms (30000 +
            // 30000 × 1.0).
            JsonApiRequest.newBuilder
                    (
                    SdkCore.getAppContext()
                    )
                    .setUrl(url)
                    .setBody(body)
                    .setSuccessListener(successListener)
                    .setErrorListener(errorListener)
                    .setMethod(0x0001)
                    .setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f))
                    .build()
                .send();
        } catch (Exception e) {
            // Exceptions from building or sending are logged and wrapped in a VolleyError, so the
            // caller sees them on the same error path as network failures; with a null
            // errorListener they are only logged.
            LogHelper.exception(logTag, e);
            e.printStackTrace();
            if (errorListener != null) {
                errorListener.onError(new VolleyError(e));
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009058L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }
}
