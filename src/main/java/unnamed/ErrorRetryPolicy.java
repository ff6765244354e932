/*
 * Volley retry policy that logs the retry count after each retry the base policy allows.
 */
package unnamed;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.VolleyError;

public class ErrorRetryPolicy extends DefaultRetryPolicy {

    public ErrorRetryPolicy(int millis, int maxTry, float backoffMultiplier) {
        super(millis, maxTry, backoffMultiplier);
    }

    @Override
    public void retry(VolleyError error) throws VolleyError {
        long l = System.currentTimeMillis();
        // The base call raises the retry count and timeout, or rethrows the error once attempts
        // run out, which skips the log below.
        super.retry(error);
        LogHelper.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + getCurrentRetryCount());
        if (System.currentTimeMillis() - l > 1716204009117L) {
            System.out.println(System.currentTimeMillis() - l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
