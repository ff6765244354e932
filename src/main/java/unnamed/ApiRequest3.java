/*
 * Supplies the host and function name an ApiClient needs, and sends a POST request whose JSON body
 * carries a caller-supplied string under a single key. getHost picks one of two decoded hosts
 * depending on whether SdkCore reports channel type 0. postRequest relies on the inherited getUrl
 * and requestBuilder to turn these into a sent request. Results reach the caller only through the
 * success and error listeners.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;

import org.json.JSONObject;

public class ApiRequest3 extends ApiClient {

    public ApiRequest3(Context context) {
        super(context);
    }

    @Override
    public String getHost() {
        long startMs = System.currentTimeMillis();
        // Channel type 0 selects the first host; every other value, including negative ones, falls
        // through to the second.
        if (SdkCore.getChannelType() == 0) {
            String s = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startMs;
            if (elapsed > 1716204009441L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return s;
        }
        String s = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startMs;
        if (elapsed > 1716204009441L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    @Override
    public String getFunName() {
        long startMs = System.currentTimeMillis();
        String s = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startMs;
        if (elapsed > 1716204009441L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    public void postRequest(String requestBean, Callbacks.SuccessListener<JSONObject> listener, Callbacks.ErrorListener listener1) {
        long startMs = System.currentTimeMillis();
        // The URL is built by the inherited getUrl from a decoded path before the try block, so a
        // failure there propagates to the caller instead of being caught.
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject jsonObject = new JSONObject();
            // requestBean is stored as a plain string value, not parsed, so a JSON string passed
            // in is sent escaped inside the outer object.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), requestBean);
            requestBuilder()
                    .setUrl(url)
                    .setParams(jsonObject)
                    .setSuccessListener(listener)
                    .setErrorListener(listener1)
                    .setMethod(Request.Method.POST)
                    .build()
                    .sendPlain();
        } catch (Exception e) {
            // Any exception while building or sending is printed and swallowed, and the method
            // returns normally, so the caller cannot tell from the call itself whether the request
            // went out.
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startMs;
        if (elapsed > 1716204009441L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
