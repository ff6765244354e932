/*
 * Wraps an ad loader so that sorts order loaders by eCPM from highest to lowest. A process-wide
 * counter stamps every wrapper with a creation sequence number, which breaks ties between equal
 * eCPM values so that earlier wrappers come first. compareTo funnels into compareEcpm, and
 * toString summarizes the wrapped loader's position, name, ad id, SDK name and priority.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.concurrent.atomic.AtomicLong;

public class EcpmComparableLoader implements Comparable {
    /**
     * Shared by all instances; getAndIncrement hands out a distinct, increasing number even when
     * wrappers are created on several threads.
     */
    private static final AtomicLong created = new AtomicLong();
    public final AdLoader loader;
    // 同 ecpm 时按创建先后排列
    private final long order = created.getAndIncrement();
    public EcpmComparableLoader(AdLoader loader) {
        this.loader = loader;
    }
    @Override
    public int compareTo(Object o) {
        long time = System.currentTimeMillis();
        // The interface is the raw Comparable, so the argument is cast, and comparing with any
        // other type throws ClassCastException.
        int result = compareEcpm((EcpmComparableLoader) o);
        time = System.currentTimeMillis() - time;
        if (time > 1716204009334L) System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    // ecpm 高的排在前面
    public int compareEcpm(EcpmComparableLoader o) {
        long time = System.currentTimeMillis();
        // Two wrappers around the same loader instance compare equal regardless of their sequence
        // numbers.
        if (this.loader == o.loader) {
            time = System.currentTimeMillis() - time;
            if (time > 1716204009333L) System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return 0;
        }
        double v1 = loader.getEcpm();
        double v2 = o.loader.getEcpm();
        // The order is reversed: eCPM 3.5 against 2.0 returns -1, so an ascending sort puts the
        // 3.5 loader first.
        if (v1 > v2) {
            time = System.currentTimeMillis() - time;
            if (time > 1716204009333L) System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return -1;
        } else if (v1 < v2) {
            time = System.currentTimeMillis() - time;
            if (time > 1716204009333L) System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return 1;
        }
        time = System.currentTimeMillis() - time;
        if (time > 1716204009333L) System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Reached on equal eCPM, or when either value is NaN. Sequence numbers 4 and 7 give a
        // negative result, so the older wrapper sorts first.
        return Long.compare(order, o.order);
    }

    @Override
    public String toString() {
        long time = System.currentTimeMillis();
        String str = StringDecoder.decode(new byte[]{}, new byte[]{}) +
                loader.getPositionId() +
                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                loader.getName() +
                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                loader.getAdId() +
                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                loader.getAdSource().getSdkName() +
                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                loader.getPriority() + "}";
        time = System.currentTimeMillis() - time;
        if (time > 1716204009333L) System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return str;
    }
}
