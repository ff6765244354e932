/*
 * Orders prioritized ad loaders by their inner loader's eCPM, highest first, for sorting with the
 * raw Comparator interface.
 */
package unnamed;

import java.util.Comparator;

public class DoubleScoreComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        long now = System.currentTimeMillis();
        // Both arguments are cast, so any object other than PrioritizedAdLoader throws
        // ClassCastException.
        int compare = compareScores((PrioritizedAdLoader) o1, (PrioritizedAdLoader) o2);
        long diff = System.currentTimeMillis() - now;
        if (diff > 1716204009109L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return compare;
    }

    // Orders by score, highest first
    public int compareScores(PrioritizedAdLoader adLoader1, PrioritizedAdLoader adLoader2) {
        long now = System.currentTimeMillis();
        double score = adLoader1.loader.getEcpm();
        // The arguments are swapped to reverse the order: eCPMs 2.0 and 5.0 give
        // Double.compare(5.0, 2.0) > 0, which puts the 5.0 loader first. NaN counts as the largest
        // value, so it sorts ahead of all others.
        int compare = Double.compare(adLoader2.loader.getEcpm(), score);
        long diff = System.currentTimeMillis() - now;
        if (diff > 1716204009109L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return compare;
    }
}
