/*
 * Ad load strategy that decides, by the device mode AdSwitchConfig reports, whether a loader's
 * price keeps it out of the cache. isPriceValid compares the loader's price with the tablet
 * threshold or the TV maximum price, and isLoaderReady2 checks that the loader is loaded or
 * cached. cacheLoader and removeFromCache skip the superclass work when both checks hold.
 * connectLoaders always detaches the target loader, and when the price check fails it also caches
 * the loader and inserts it in sorted order. canLoad and refreshChain return false, showAd does
 * nothing, and all log lines share the logPrefix built once in the constructor.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class ConfigurableAdStrategy extends AdLoadController4 {

    public ConfigurableAdStrategy(Settings2 settings) {
        super(settings);
        // The type tag keeps this default in every mode except TV, whose branch replaces it.
        String typeTag = StringDecoder.decode(new byte[]{}, new byte[]{});
        String deviceTag;
        // Modes are tested in the order phone, tablet, foldable, TV, and the first match chooses
        // the tag; if none matches, the tag is empty so the prefix still builds.
        if (AdSwitchConfig.isPhone()) {
            deviceTag = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (AdSwitchConfig.isTablet()) {
            deviceTag = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (AdSwitchConfig.isFoldable()) {
            deviceTag = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (AdSwitchConfig.isTv()) {
            deviceTag = StringDecoder.decode(new byte[]{}, new byte[]{});
            typeTag = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            deviceTag = "";
        }

        // The prefix is built once from typeTag, placementId, the settings description, level and
        // the device tag; placementId and level are read after super(settings) has run, so they
        // hold whatever that constructor left there.
        this.logPrefix = new StringBuilder()
            .append(typeTag)
            .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
            .append(placementId)
            .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
            .append(settings.getDescription())
            .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
            .append(level)
            .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
            .append(deviceTag)
            .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
            .toString();
    }

    // Checks the loader's price against the limit of the current mode; other modes never pass
    private boolean isPriceValid(AdLoader loader) {
        long __fp = System.currentTimeMillis();
        // The price is read once and used for both the log line and the comparison.
        double price = loader.getPrice();
        LogHelper.info(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + price);
        // Tablet mode passes when the price is at or below the threshold, and a null threshold
        // counts as 0, so then only prices of 0 or less pass; for example, a threshold of 1.5
        // gives true for price 1.5 and false for 1.6.
        if (AdSwitchConfig.isTablet()) {
            double tabletThreshold = AdSwitchConfig.getThreshold() != null ?
                    AdSwitchConfig.getThreshold() : 0d;
            LogHelper.info(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + tabletThreshold);
            boolean __rv = price <= tabletThreshold;
            long __dur = System.currentTimeMillis() - __fp;
            if (__dur > 1716204009297L) { System.out.println(__dur + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return __rv;
        } else if (AdSwitchConfig.isTv()) {
            // TV mode uses a strict comparison and fails when no maximum price is set; for
            // example, a maximum of 2.0 passes price 1.9 but not 2.0.
            Double tvOptimalPrice = AdSwitchConfig.getMaxPrice();
            LogHelper.info(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + tvOptimalPrice);
            boolean __rv = (tvOptimalPrice != null && price < tvOptimalPrice);
            long __dur = System.currentTimeMillis() - __fp;
            if (__dur > 1716204009297L) { System.out.println(__dur + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return __rv;
        }
        long __dur = System.currentTimeMillis() - __fp;
        if (__dur > 1716204009297L) { System.out.println(__dur + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return false;
    }

    private boolean isLoaderReady2(AdLoader loader) {
        long __fp = System.currentTimeMillis();
        // A null loader gives false without any call on it; otherwise being either loaded or
        // cached is enough.
        boolean __rv = loader != null && (loader.isLoaded() || loader.isCached());
        long __dur = System.currentTimeMillis() - __fp;
        if (__dur > 1716204009297L) { System.out.println(__dur + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return __rv;
    }

    /**
     * canLoad answers false in every mode, with no check of loaders or settings.
     */
    @Override
    public boolean canLoad() {
        long __fp = System.currentTimeMillis();
        long __dur = System.currentTimeMillis() - __fp;
        if (__dur > 1716204009297L) { System.out.println(__dur + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return false;
    }

    @Override
    public void showAd(final Activity activity, int maxVisibleMs) {
        long __fp = System.currentTimeMillis();
        long __dur = System.currentTimeMillis() - __fp;
        if (__dur > 1716204009297L) { System.out.println(__dur + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    @Override
    public void removeFromCache(AdLoader loader) {
        long __fp = System.currentTimeMillis();
        LogHelper.debugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A ready loader within the mode's price limit is only logged and left in place; the
        // superclass removal runs for a null or unready loader, for one that fails the price
        // check, and so for every phone, foldable or unmatched mode.
        if (isLoaderReady2(loader) && isPriceValid(loader)) {
            LogHelper.warn(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPrice()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long __dur = System.currentTimeMillis() - __fp;
            if (__dur > 1716204009297L) { System.out.println(__dur + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return;
        }
        super.removeFromCache(loader);
        long __dur = System.currentTimeMillis() - __fp;
        if (__dur > 1716204009297L) { System.out.println(__dur + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    @Override
    public void connectLoaders(AdLoader targetLoader, AdLoader childLoader) {
        long __fp = System.currentTimeMillis();
        // A null target leaves every field and list unchanged.
        if (null != targetLoader) {
            // The price is taken before detaching and is used only in the TV log line.
            double targetPrice = targetLoader.getPrice();

            LogHelper.info(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Only tablet and TV modes can reach this branch, because isPriceValid is false in
            // every other mode; the loader is detached but not cached, with a note for its mode
            // added to logBuffer.
            if (isPriceValid(targetLoader)) {
                if (AdSwitchConfig.isTablet()) {
                    logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    LogHelper.info(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (AdSwitchConfig.isTv()) {
                    logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    LogHelper.info(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + targetLoader.isBidding()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + targetPrice
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                detachLoader(targetLoader, false);
            } else {
                logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                detachLoader(targetLoader, false);
                cacheLoader(adKey, targetLoader);
                insertSorted(targetLoader);
            }
        }
        long __dur = System.currentTimeMillis() - __fp;
        if (__dur > 1716204009297L) { System.out.println(__dur + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    /**
     * refreshChain returns false for any target, including null.
     */
    @Override
    public boolean refreshChain(AdLoader targetLoader) {
        long __fp = System.currentTimeMillis();
        long __dur = System.currentTimeMillis() - __fp;
        if (__dur > 1716204009297L) { System.out.println(__dur + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return false;
    }

    @Override
    public void cacheLoader(String adKey, AdLoader targetLoader) {
        long __fp = System.currentTimeMillis();
        LogHelper.debugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // This is the same gate as removeFromCache: a ready loader within the price limit is
        // logged and not cached, and anything else goes to the superclass with the given adKey.
        if (isLoaderReady2(targetLoader) && isPriceValid(targetLoader)) {
            LogHelper.warn(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + targetLoader.getSourceName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + targetLoader.getSourceName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + targetLoader.getPrice()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long __dur = System.currentTimeMillis() - __fp;
            if (__dur > 1716204009297L) { System.out.println(__dur + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return;
        }
        super.cacheLoader(adKey, targetLoader);
        long __dur = System.currentTimeMillis() - __fp;
        if (__dur > 1716204009297L) { System.out.println(__dur + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }
}
