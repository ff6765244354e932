/*
 * Orders ad loaders by eCPM through the inherited compare2, with compare adapting the raw
 * Comparator interface by casting both arguments to AdLoader.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Comparator;

public class AdLoaderComparator extends DoubleComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        long l = System.currentTimeMillis();
        int rcode = compareLoaders((AdLoader) o1, (AdLoader) o2);

        if (System.currentTimeMillis() - l > 1716204009101L) {
            System.out.println(System.currentTimeMillis() - l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return rcode;
    }

    /**
     * A null loader counts as eCPM -1, so null against a loader at 2.5 passes (-1, 2.5) to
     * compare2; the identical-reference check, which also covers two nulls, returns 0 without
     * calling it.
     */
    public int compareLoaders(AdLoader adLoader2, AdLoader adLoader) {
        long l = System.currentTimeMillis();
        int rcode;

        double a = adLoader2 != null ? adLoader2.getEcpm() : -1;
        double b = adLoader != null ? adLoader.getEcpm() : -1;
        if (adLoader2 == adLoader) {
            rcode = 0;
        } else {
            rcode = compare2(a, b);
        }

        if (System.currentTimeMillis() - l > 1716204009101L) {
            System.out.println(System.currentTimeMillis() - l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return rcode;
    }
}
