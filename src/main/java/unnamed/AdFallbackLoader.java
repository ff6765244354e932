/*
 * Decides whether a fallback ad slot in a loader chain has something usable, swapping a stale
 * loader for a fresh one or deferring to the next link. Showing is handed to WaterfallAdController
 * together with this instance. canLoad works over the loader set inherited from
 * ConfiguredAdLoader: it picks an available loader, checks whether it is stale, and can swap in a
 * replacement through findLoader, removeLoader and setCurrentLoader before running again.
 * needsRefresh returns false on its only path.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdFallbackLoader extends ConfiguredAdLoader {
    @Override
    public void showAd(Activity activity, int sameVideoContinueType) {
        long startTime = System.currentTimeMillis();
        WaterfallAdController.showAd(this, activity, sameVideoContinueType);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009295L) {
            System.out.println(elapsed
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    public AdFallbackLoader(Settings2 settings, PositionConfigBean coinConfigBean) {
        super(settings, coinConfigBean);
        // This runs after super(), so the inherited level and placementId fields hold whatever the
        // parent constructor left in them. The prefix joins them with the settings description and
        // is reused by the logging in canLoad.
        logPrefix = IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{})
                + level + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + settings.getDescription()
                + IIi1Ill.li1llI1ll(new byte[]{},
                new byte[]{}) + placementId
                + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{});
    }

    @Override
    public boolean canLoad() {
        long startTime = System.currentTimeMillis();
        AdLoader loader = findAvailableLoader(true);
        // With no available loader, the answer comes from the next chain link, or is false at the
        // end of the chain.
        if (loader == null) {
            AdLoaderChain chain = this.next;
            if (chain != null) {
                boolean result = chain.canLoad();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716204009295L) {
                    System.out.println(elapsed
                            + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                }
                return result;
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009295L) {
                System.out.println(elapsed
                        + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // Returns true when the loader is neither expired, invalid nor cached, or when it is stale
        // but neither loaded nor loadable by PrioritizedAdLoader. Only a stale loader that is
        // loaded or loadable goes on to the replacement search.
        if (((loader.isExpired() || loader.isInvalid() || loader.isFromCache()) && (loader.isLoaded() || PrioritizedAdLoader.canLoad(loader))) == false) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009295L) {
                System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{},
                        new byte[]{}));
            }
            return true;
        }
        // The replacement is sought with the same cache origin as the stale loader. On success the
        // stale loader is removed and the new one made current, then canLoad starts over to check
        // it.
        AdLoader feedAdWrapper = findLoader(loader.isFromCache(), true);
        if (feedAdWrapper != null) {
            LogHelper.infoMaybeFile(logTag, logPrefix + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + feedAdWrapper.describe(), reportEnabled);
            logBuffer.append(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            removeLoader(loader);
            setCurrentLoader(feedAdWrapper);
            boolean result = canLoad();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009295L) {
                System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{},
                        new byte[]{}));
            }
            return result;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009295L) {
            System.out.println(elapsed
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        // No replacement was found, so the stale loader is reported as unusable without consulting
        // the next link.
        return false;
    }

    @Override
    public boolean needsRefresh() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009295L) {
            System.out.println(elapsed
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return false;
    }
}
