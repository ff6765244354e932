package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * Binds the loaders of one position to it. It links none: each waterfall node links its own loaders
 * (AdLoaderChain.appendLoader) and starts the next node when it is done (AdLoaderBase.onPrepare); a link from one
 * node's last loader to the next node's first would have the first node load every node's sources at once. The
 * position's bid node keeps its own loaders: it reaches the waterfall as its successor, and hears it as its observer.
 */
public class AdLoaderBinder {
    private final String placementId;

    public AdLoaderBinder(String placementId) {
        this.placementId = placementId;
    }

    public void bindLoader(AdLoader loader) {
    }

    /**
     * AdDispatcher's call for the bid node (not auto strategy): links nothing. Its loaders are not linked to the
     * waterfall's: a bid node's round resets and ranks every loader it links, and would load the waterfall's again.
     */
    public void bindLoaderChain(AdLoaderChain chain, String placementId) {
    }
}
