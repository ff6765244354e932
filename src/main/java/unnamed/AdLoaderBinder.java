package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * Links the loaders of one position into its waterfall order (each loader's next and previous one), and puts
 * them behind the loaders of the position's bid node, so a failed bid goes on to the waterfall.
 */
public class AdLoaderBinder {
    private final String placementId;
    private AdLoader head;
    private AdLoader tail;

    public AdLoaderBinder(String placementId) {
        this.placementId = placementId;
    }

    public void bindLoader(AdLoader loader) {
        if (loader == null) {
            return;
        }
        if (tail != null) {
            tail.setNext(loader);
            loader.setPrev(tail);
        } else {
            head = loader;
        }
        tail = loader;
    }

    /** Puts the bound loaders behind the bid node's last loader. */
    public void bindLoaderChain(AdLoaderChain chain, String placementId) {
        if (chain == null || head == null || !TextUtilsCompat.same(this.placementId, placementId)) {
            return;
        }
        AdLoader last = chain.tailLoader;
        if (last != null && last != head) {
            last.setNext(head);
            head.setPrev(last);
        }
    }

    /** Null-safe equality of two position ids. */
    private static final class TextUtilsCompat {
        static boolean same(String a, String b) {
            return a == null ? b == null : a.equals(b);
        }
    }
}
