/*
 * A Volley StringRequest that changes only how the response body is decoded: parseNetworkResponse
 * turns the raw bytes into a String using the charset name returned by StringDecoder.decode. If
 * that name is unsupported, it falls back to the platform default charset. The string is wrapped
 * with cache headers parsed from the same response, so Volley's caching still applies to it.
 */
package unnamed;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

import java.io.UnsupportedEncodingException;

public class TextRequest extends StringRequest {

    public TextRequest(int method, String url, Callbacks.SuccessListener<String> listener, Callbacks.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    public TextRequest(String url, Callbacks.SuccessListener<String> listener, Callbacks.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }

    @Override
    public Response<String> parseNetworkResponse(NetworkResponse response) {
        long mills = System.currentTimeMillis();

        String value = "";
        try {
            value = new String(response.data, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (UnsupportedEncodingException e) {
            // The no-charset String constructor uses the platform default charset, so an
            // unsupported name still yields a body instead of an error.
            value =  new String(response.data);
        }

        // parseCacheHeaders reads the response headers so that Volley can decide how long to cache
        // this result.
        Response<String> success = Response.success(value, HttpHeaderParser.parseCacheHeaders(response));

        long interval = System.currentTimeMillis() - mills;
        if (interval > 1716204010045L) {
            System.out.println(interval + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return success;

    }
}
