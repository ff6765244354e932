/*
 * Builds a device-specific log prefix for an ad loader chain, admits only available loaders into
 * it, and re-ranks a newly loaded loader before handing the result to the base class.
 * handleLoadResult caches each new loader under adKey. Once a current loader exists, it also pulls
 * the new loader out of the chain and inserts it again in sorted order. canLoad and refreshChain
 * report false, and showAd does nothing beyond timing.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdLoaderAdapter extends AdLoaderBase {

    public AdLoaderAdapter(Settings2 settings) {
        super(settings);
        String logTag2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        // The device checks run in the order phone, tablet, foldable, TV, so the first true check
        // picks the batch label; a device matching none of them gets an empty label.
        String batch;
        if (AdSwitchConfig.isPhone()) {
            batch = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (AdSwitchConfig.isTablet()) {
            batch = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (AdSwitchConfig.isFoldable()) {
            batch = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (AdSwitchConfig.isTv()) {
            batch = StringDecoder.decode(new byte[]{}, new byte[]{});
            // Only the TV case also swaps the leading tag that starts the prefix.
            logTag2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            batch = "";
        }
        // The prefix joins the tag, placement id, settings description, level and batch label with
        // fixed separators, and is prepended to the log lines written in appendLoader and
        // handleLoadResult.
        this.logPrefix = logTag2 + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + settings.getDescription() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.level + StringDecoder.decode(new byte[]{}, new byte[]{}) + batch + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public boolean canLoad() {
        long now = System.currentTimeMillis();
        // The result is fixed at false, so this loader always reports that it cannot load.
        boolean result = false;
        long diff = System.currentTimeMillis() - now;
        if (diff > 1716204009301L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void showAd(Activity activity, int channelType) {
        long now = System.currentTimeMillis();
        long diff = System.currentTimeMillis() - now;
        if (diff > 1716204009301L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean refreshChain(final AdLoader matchedLoader) {
        long now = System.currentTimeMillis();
        boolean result = false;
        long diff = System.currentTimeMillis() - now;
        if (diff > 1716204009301L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void appendLoader(AdLoader loader) {
        long now2 = System.currentTimeMillis();
        // An unavailable loader is logged with the prefix and dropped here, so it never reaches
        // the base chain.
        if (!loader.isAvailable()) {
            LogHelper.info(logTag, this.logPrefix + loader + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long now = System.currentTimeMillis();
            long diff = now - now2;
            if (diff > 1716204009301L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        super.appendLoader(loader);
        long now = System.currentTimeMillis();
        long diff = now - now2;
        if (diff > 1716204009301L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void handleLoadResult(AdLoader newLoader) {
        long now = System.currentTimeMillis();
        LogHelper.infoMaybeFile(logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), this.reportEnabled);
        if (this.currentLoader == null) {
            // With no current loader there is no chain order to adjust, so the new loader is only
            // cached.
            cacheLoader(this.adKey, newLoader);
        } else {
            this.logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The loader is taken out of the chain before insertSorted places it again, so it gets
            // a fresh position in the ordering.
            removeFromChain(newLoader, false);
            cacheLoader(this.adKey, newLoader);
            insertSorted(newLoader);
        }
        // The base handling runs last, after the cache and the chain already reflect the new
        // loader.
        super.handleLoadResult(newLoader);
        long now2 = System.currentTimeMillis();
        long diff = now2 - now;
        if (diff > 1716204009301L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
