/*
 * Small stateless static helpers for clamping, formatting numbers, counting digits, masking long
 * numbers, null-tolerant equality, quiet closing and empty checks; the class keeps no fields, so
 * each method works on its arguments alone.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.io.Closeable;
import java.io.IOException;
import java.util.Locale;

public class CommonUtils {

    public static float clampFloat(float value, float min, float max) {
        // Below min gives min, above max gives max; the bounds are not checked, so with min
        // greater than max any value below min still yields min, e.g. clampFloat(5, 0, 3) returns
        // 3.
        return value < min ? min : (value > max ? max : value);
    }

    public static int clampInt(int value, int min, int max) {
        return value < min ? min : (value > max ? max : value);
    }

    public static String formatFloat(float value) {
        return String.format(Locale.CHINESE, StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    public static String formatDouble(double value) {
        return String.format(Locale.CHINESE, StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    public static int countDigits(int value) {
        // log10 plus one, truncated, gives the digit count: 999 gives 2.9996 + 1, which truncates
        // to 3, and 1000 gives 4; zero and every negative number give 0.
        return value <= 0 ? 0 : (int) (Math.log10(value) + 1);
    }

    public static int countDigits(long value) {
        return value <= 0 ? 0 : (int) (Math.log10(value) + 1);
    }

    public static String maskNumber(int number, int digitNeeded) {
        // Zero and negative numbers count as 0 digits, so with digitNeeded at least 0 they are
        // always returned as plain text.
        int digits = CommonUtils.countDigits(number);
        if (digits > digitNeeded) {
            StringBuilder stringBuilder = new StringBuilder();
            // A number longer than digitNeeded is replaced entirely, e.g. 12345 with digitNeeded 3
            // becomes three copies of the decoded piece plus the decoded suffix, and none of its
            // digits remain.
            for (int i = 1; i <= digitNeeded; i++) {
                stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .toString();
        }
        return String.valueOf(number);
    }

    /**
     * if a == null and b == null -> true
     * if a == null and b != null -> false
     * if a != null and b != null -> a.equals(b)
     *
     * @param a object
     * @param b object
     * @return is equal
     */
    public static boolean equalsSafe(Object a, Object b) {
        // Reference equality covers both-null and same-instance; a null a with a non-null b fails
        // the second check, and a non-null a with a null b is decided by a.equals(null).
        return (a == b) || (a != null && a.equals(b));
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ex) {
                // An IOException from close is printed and swallowed, so callers never see a close
                // failure; a null argument is skipped.
                ex.printStackTrace();
            }
        }
    }

    public static boolean isEmpty(@Nullable CharSequence cs) {
        return cs == null || cs.length() == 0;
    }

}
