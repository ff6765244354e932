package unnamed;

import com.android.volley.VolleyError;

public class ErrorRetryPolicy extends BasicRetryPolicy {

    public ErrorRetryPolicy(int millis, int maxTry, float backoffMultiplier) {
        super(millis, maxTry, backoffMultiplier);
    }

    @Override
    public void onErrorResponse(VolleyError error) throws VolleyError {
        long l = System.currentTimeMillis();
        super.onErrorResponse(error);
        LogHelper.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + getRetryInfo());
        if (System.currentTimeMillis() - l > 1716204009117L) {
            System.out.println(System.currentTimeMillis() - l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
