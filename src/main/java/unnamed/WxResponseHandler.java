/*
 * Receives an OpenSDK BaseResp together with a ResultCallback4. handleResponse reads neither
 * argument and invokes nothing on the callback.
 */
package unnamed;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public final class WxResponseHandler {

    public static void handleResponse(ResultCallback4 callback, BaseResp baseResp) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204010020L) {
            System.out.println(elapsed + EncodedStrings.decode(new byte[]{}, new byte[]{}));
        }
    }

}
