/*
 * Orders AdLoadInfo objects by their ecpm: the raw Comparator entry casts both arguments and
 * delegates to compareByValue, which returns 0 for the same instance and otherwise takes the sign
 * of the inherited compare2 on the two ecpm doubles.
 */
package unnamed;

import java.util.Comparator;

public class ScoreComparator extends DoubleComparator implements Comparator {
    @Override
    public int compare(Object obj, Object obj2) {
        long currentTimeMillis = System.currentTimeMillis();
        // Anything that is not an AdLoadInfo throws ClassCastException here.
        int compareByValue = compareByValue((AdLoadInfo) obj, (AdLoadInfo) obj2);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009101L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return compareByValue;
    }

    public int compareByValue(AdLoadInfo adInfoA, AdLoadInfo adInfoB) {
        long currentTimeMillis = System.currentTimeMillis();
        // ecpm is read before the identity check, so a null argument throws NullPointerException
        // even when both are null.
        double ecpmA = adInfoA.ecpm;
        double ecpmB = adInfoB.ecpm;
        if (adInfoA == adInfoB) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1716204009101L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        int compare2 = compare2(ecpmA, ecpmB);
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1716204009101L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return compare2;
    }
}
