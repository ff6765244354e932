/*
 * A JsonRequest3 variant that gzip-compresses the body produced by the superclass and adds one
 * fixed header to the superclass's header map. Both constructors pass their arguments straight to
 * JsonRequest3, and the seven-argument form also forwards resultCode.
 */
package unnamed;

import com.android.volley.AuthFailureError;

import java.util.Map;

import org.json.JSONObject;

public class SignedJsonRequest extends JsonRequest3 {

    public SignedJsonRequest(int method, String url, JSONObject jsonRequest, String appId, Callbacks.SuccessCallback<JSONObject> listener, Callbacks.ErrorListener errorListener) {
        super(method, url, jsonRequest, appId, listener, errorListener);
    }

    /**
     * 对请求体进行压缩
     */
    @Override
    public byte[] getBody() {
        long startTime = System.currentTimeMillis();

        // 获取父类的请求体并进行压缩
        byte[] result = FileUtils4.gzipCompress(super.getBody());

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204010046L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        long startTime = System.currentTimeMillis();

        // 获取父类的请求头
        Map<String, String> headers = super.getHeaders();

        // 在父类的请求头中追加一项
        Map<String, String> result = headers;
        // The entry goes into the map returned by super.getHeaders rather than a copy, so that map
        // must accept put, and any entry with the same key is overwritten.
        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204010046L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public SignedJsonRequest(int method, String url, JSONObject jsonRequest, String appId, Callbacks.SuccessCallback<JSONObject> listener, Callbacks.ErrorListener errorListener, int resultCode) {
        super(method, url, jsonRequest, appId, listener, errorListener, resultCode);
    }
}
