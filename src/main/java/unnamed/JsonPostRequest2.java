/*
 * Sends JSON objects by POST through the request builder inherited from ApiClient and passes the
 * JSONObject result or the error to the caller's listeners. getFunName and the target URL both
 * come from decoded strings.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.Request;

import org.json.JSONObject;

public class JsonPostRequest2 extends ApiClient {
    private final String apiName = StringDecoder.decode(new byte[]{}, new byte[]{});
    public JsonPostRequest2(Context ctx) {
        super(ctx);
    }

    @Override
    public String getFunName() {
        // Each call decodes its result anew rather than reading a stored field.
        final long start = System.currentTimeMillis();
        String rtn = StringDecoder.decode(new byte[]{}, new byte[]{});
        long cal = System.currentTimeMillis() - start;
        if (cal > 1716204009089L) {
            System.out.println(cal + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rtn;
    }

    public void postJson(@NonNull JSONObject jsonData, Callbacks.SuccessCallback<JSONObject> callback, Callbacks.ErrorListener listener) {
        final long start = System.currentTimeMillis();
        // Both parts of the address are decoded strings combined by the inherited getUrl.
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // callback::onSuccess adapts the caller's SuccessCallback to the builder's listener type;
        // jsonData becomes the request parameters and sendPlain dispatches the built request.
        requestBuilder()
            .setUrl(url)
            .setParams(jsonData)
            .setSuccessListener(callback::onSuccess)
            .setErrorListener(listener)
            .setMethod(Request.Method.POST)
            .build()
            .sendPlain();
        long cal = System.currentTimeMillis() - start;
        if (cal > 1716204009089L) {
            System.out.println(cal + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void sendLegacyRequest(int method,
                                                  String tag,
                                                  String apiName,
                                                  String postMap,
                                                  String headerMap,
                                                  Callbacks.SuccessCallback<JSONObject> callback,
                                                  Callbacks.ErrorListener listener) {
        // The body only measures its own elapsed time, and no request is built from the given
        // method, tag, names or maps.
        final long start = System.currentTimeMillis();
        long cal = System.currentTimeMillis() - start;
        if (cal > 1716204009089L) {
            System.out.println(cal + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
