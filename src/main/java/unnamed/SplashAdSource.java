/*
 * Controls a splash ad placement on top of AbstractAdController, deciding which loaders enter the
 * chain and how finished loads are cached. Only ready loaders are passed on to the inherited
 * appendLoader; the others are logged and dropped. handleLoadResult caches each result under
 * adKey. When the chain already has a tail, it also moves the loader to its sorted position before
 * the base class processes the result. needsRefresh always returns true, while canLoad and
 * refreshChain always return false.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class SplashAdSource extends AbstractAdController {

    public SplashAdSource(Settings2 config, PositionConfigBean placementInfo) {
        super(config, placementInfo);
        // Built once from placementId, the config description and level, and prepended to the log
        // lines written in appendLoader and handleLoadResult.
        logPrefix = StringDecoder.decode(new byte[]{}, new byte[]{}) + placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + config.getDescription() + StringDecoder.decode(new byte[]{}, new byte[]{}) + level + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public boolean needsRefresh() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009296L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public boolean canLoad() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009296L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    @Override
    public void showAd(Activity activity, int container) {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009296L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean refreshChain(AdLoader loader) {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009296L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    @Override
    public void appendLoader(AdLoader loader) {
        long start = System.currentTimeMillis();
        // A loader that is not yet ready is logged with the prefix and returns early, so it never
        // reaches the base chain.
        if (!loader.isReady()) {
            LogHelper.info(logTag, logPrefix + loader + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716204009296L) {
                System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        super.appendLoader(loader);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009296L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void handleLoadResult(AdLoader loader) {
        long start = System.currentTimeMillis();
        LogHelper.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), reportEnabled);
        // With no tail loader the loader is only cached. Otherwise it is first removed from the
        // chain, then cached, then reinserted in sorted order.
        if (tailLoader == null) {
            cacheLoader(adKey, loader);
        } else {
            logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            removeFromChain(loader, false);
            cacheLoader(adKey, loader);
            insertSorted(loader);
        }
        // The base handler runs last, after the cache and chain have been updated.
        super.handleLoadResult(loader);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009296L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
