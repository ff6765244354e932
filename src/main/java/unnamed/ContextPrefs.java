/*
 * Static put/get pair that takes an Android Context. putValue stores nothing, and getValue returns
 * an empty string for any context, so a value given to putValue is never returned by getValue.
 */
package unnamed;

import android.content.Context;

public class ContextPrefs {
    public static void putValue(Context context, String value) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204010995L) {
            System.out.println(elapsed + EncodedStrings.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getValue(Context context) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204010995L) {
            System.out.println(elapsed + EncodedStrings.decode(new byte[]{}, new byte[]{}));
        }
        return "";
    }
}
