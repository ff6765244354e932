/*
 * Converts between pixels and density-independent pixels using the system display density, which
 * is read once when the class loads.
 */
package unnamed;

import android.content.res.Resources;

public class DensityUtils {
    /**
     * Stays 1 if system resources are unavailable, so both conversions then only round.
     */
    private static float density = 1;

    static {
        Resources resources = Resources.getSystem();
        if (resources != null) {
            density = resources.getDisplayMetrics().density;
        }
    }

    public static int pxToDp(float pxValue) {
        final long startTime = System.currentTimeMillis();
        // Adding 0.5 before the int cast rounds non-negative results to nearest; for example, 3 px
        // at density 2 gives 1.5 + 0.5 = 2.
        int i = (int) (pxValue / density + 0.5f);
        final long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204010010L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    public static int dpToPx(float dpValue) {
        final long startTime = System.currentTimeMillis();
        int i = (int) (dpValue * density + 0.5f);
        final long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204010010L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }
}
