package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * Links the loaders of one position into its waterfall order (each loader's next and previous one). The position's
 * bid node keeps its own loaders: it reaches the waterfall as its successor, and hears it as its observer.
 */
public class AdLoaderBinder {
    private final String placementId;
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
        }
        tail = loader;
    }

    /**
     * AdDispatcher's call for the bid node (not auto strategy): links nothing. Its loaders are not linked to the
     * waterfall's: a bid node's round resets and ranks every loader it links, and would load the waterfall's again.
     */
    public void bindLoaderChain(AdLoaderChain chain, String placementId) {
    }
}
