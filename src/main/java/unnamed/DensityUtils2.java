/*
 * Static conversions between pixels and density-independent pixels that forward to DensityUtils
 * and return its int result unchanged, each timed in a finally block like the rest of the package.
 */
package unnamed;

public class DensityUtils2 {
    public static int pxToDip(float f) {
        long startTime = System.currentTimeMillis();
        int dp = 0;
        try {
            // Rounding of the float input is whatever DensityUtils.pxToDp does; the initial 0 is
            // never returned, because the return happens inside try.
            dp = DensityUtils.pxToDp(f);
            return dp;
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009420L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static int dipToPx(float f) {
        long startTime = System.currentTimeMillis();
        int px = 0;
        try {
            px = DensityUtils.dpToPx(f);
            return px;
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009420L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
