/*
 * Passes a string through Convert.aEn1 or Convert.aDe1 and times each call with the wall clock.
 * Null or empty input short-circuits to an empty string. Both methods are static and share no
 * state, so they may be called in any order.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.convert.Convert;

/**
 * Thin wrappers around {@link Convert}; empty input yields an empty string.
 */
public class CryptUtils {

    /**
     * Null or empty input returns "" without calling Convert. Any other input returns exactly what
     * aEn1 yields, and an exception from aEn1 propagates unchanged.
     */
    public static String encrypt(String value) throws Exception {
        long startTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(value)) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1716204010069L) {
                // The elapsed milliseconds are concatenated with the decoded suffix, so the
                // printed line starts with the number.
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        String result = Convert.aEn1(value);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204010069L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Mirrors encrypt using aDe1, so decrypt("") and decrypt(null) both return "" rather than
     * reaching Convert.
     */
    public static String decrypt(String value) throws Exception {
        long startTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(value)) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1716204010069L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        String result = Convert.aDe1(value);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204010069L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
