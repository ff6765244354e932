/*
 * Implements every WebCallback method with the same timing pattern, and ignores the arguments
 * passed in. Each method reads the clock before and after its body. It prints the elapsed
 * milliseconds, followed by a decoded text, only when that span exceeds a fixed threshold. The
 * callbacks keep no state between calls.
 */
package unnamed;

/**
 * 流程回调类
 *
 */

public class WebCallbackLogger implements WebCallback {

    @Override
    public void onError(String failedPageInfo) {



        // The wall clock is read on both sides of an empty body, so the measured span is normally
        // zero or a few milliseconds. For example, a span of 2 ms is below the threshold, and
        // nothing is printed.
        long   start = System.currentTimeMillis();



        long   cost  = System.currentTimeMillis() - start;
        if (cost > 1716204009423L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Uses the same measurement as onError; the status value is not used.
     */
    @Override
    public void onStatusChanged(int status) {



        long   start = System.currentTimeMillis();



        long   cost  = System.currentTimeMillis() - start;
        if (cost > 1716204009423L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    public void onSuccess(String data) {



        long   start = System.currentTimeMillis();



        long   cost  = System.currentTimeMillis() - start;
        if (cost > 1716204009423L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    public void onComplete() {



        long   start = System.currentTimeMillis();



        long   cost  = System.currentTimeMillis() - start;
        if (cost > 1716204009423L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
