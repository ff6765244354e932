/*
 * Picks and shows an ad from a waterfall chain of loaders, or reports whether one could be shown.
 * The static showAd takes a cached loader or the selector's top candidate and swaps in a
 * replacement when that loader is expired or cooling down. It then either shows a per-show copy or
 * passes the loader to handleCachedLoader; with no loader at all it defers to the next chain node
 * or reports an error. canLoad applies the same replacement rule without showing anything. Both
 * read and change the loader list, current loader, isShowing flag and cache key of the
 * AdLoaderBase they are given.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.List;

public class WaterfallAdController extends AdLoaderBase {
    /**
     * Returns the loader ranked highest by eCPM, then weight, then most recent load time, or null
     * for an empty list. A candidate replaces the current best only when strictly better, so on a
     * full tie the earlier list entry is kept. Example: A(eCPM 5, weight 1) and B(eCPM 5, weight
     * 2) tie on eCPM, and B wins on weight.
     */
    private static AdLoader selectBest(List<AdLoader> list) {
        long nowTs = System.currentTimeMillis();
        AdLoader bestLoader = null;
        for (AdLoader al : list) {
            if (bestLoader == null) {
                bestLoader = al;
                continue;
            }
            boolean better;
            if (bestLoader.getEcpm() == al.getEcpm()) {
                if (bestLoader.getWeight() == al.getWeight()) {
                    better = bestLoader.getLoadedTime() < al.getLoadedTime();
                } else {
                    better = bestLoader.getWeight() < al.getWeight();
                }
            } else {
                better = bestLoader.getEcpm() < al.getEcpm();
            }
            if (better) {
                bestLoader = al;
            }
        }
        // The elapsed time is printed only above a fixed threshold; the same check is repeated
        // before each return below.
        long costTime = System.currentTimeMillis() - nowTs;
        if (costTime > 1716204009300L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bestLoader;
    }

    /**
     * Builds the log prefix from placementId, the config description and level, which are read
     * only after super(config) has run.
     */
    public WaterfallAdController(Settings2 config) {
        super(config);
        logPrefix = StringDecoder.decode(new byte[]{}, new byte[]{}) + placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + config.getDescription() + StringDecoder.decode(new byte[]{}, new byte[]{}) + level + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Works on the given chain node rather than on this, so an instance can run the flow for any
     * node. The outcome is that the node shows an ad, hands the loader to handleCachedLoader,
     * defers to next, or reports an error through its listener.
     */
    public static void showAd(AdLoaderBase adLoaderBase, Activity activity, int id) {
        long startTime = System.currentTimeMillis();
        LogHelper.info(adLoaderBase.logTag, adLoaderBase.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        AdLoader bestCache = adLoaderBase.findAvailableLoader(true);
        // The fallback replacement is chosen from the loader list before any removal below changes
        // it. It is null when the list is empty.
        AdLoader assigning = selectBest(adLoaderBase.loaders);
        // The slot is told the cache position only when loaders are waiting, so an empty list
        // triggers no notification.
        boolean hasAssigning = adLoaderBase.loaders.size() > 0;
        if (hasAssigning) {
            adLoaderBase.getAdSlot().notifyPosition(adLoaderBase.cacheKey);
        }
        AdLoader currentBestLoader = bestCache;
        // No cached loader: fall back to the selector's best candidate
        if (currentBestLoader == null) {
            // Only the first element of the selector's result is used. An empty array leaves
            // adLoader null, which leads to the next-node or error branch further down.
            AdLoader[] adLoaders = AdLoaderSelector.selectBestLoaders(adLoaderBase.placementId, adLoaderBase.getAdSlot(), null, true, false);
            AdLoader adLoader = null;
            if (adLoaders.length > 0) {
                adLoader = adLoaders[0];
            }
            if (adLoader != null) {
                // isShowing is set here only when the selector supplies the loader. A loader found
                // in the cache leaves the flag as it was.
                adLoaderBase.isShowing = true;
                adLoaderBase.setCurrentLoader(adLoader);
                currentBestLoader = adLoader;
            } else {
                LogHelper.info(adLoaderBase.logTag, adLoaderBase.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        if (currentBestLoader != null) {
            // The loader is attached to this node before the expiry and cooldown checks, so a
            // swapped-out loader has already been linked.
            currentBestLoader.setChain(adLoaderBase);
            LogHelper.info(adLoaderBase.logTag, adLoaderBase.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            boolean isNotGood = currentBestLoader.isExpired();
            boolean isInCooldown = AdLoadCache.isInCooldown(currentBestLoader);
            // An expired or cooling loader is never shown. reason records which check failed, is
            // logged, and is passed on to markInvalid or the listener.
            if (isNotGood || isInCooldown) {
                String reason = isNotGood ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
                LogHelper.info(adLoaderBase.logTag, adLoaderBase.logPrefix + reason + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentBestLoader.describe());

                AdLoader assigningLoader = null;
                // The loader from selectBest is preferred as the replacement. It is removed from
                // the list so a later call cannot pick it again.
                if (assigning != null) {
                    assigningLoader = assigning;
                    adLoaderBase.loaders.remove(assigning);
                    LogHelper.infoMaybeFile(adLoaderBase.logTag, adLoaderBase.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + assigningLoader.describe(), adLoaderBase.reportEnabled);
                } else {
                    adLoaderBase.removeLoader(currentBestLoader);
                    // Without one, the current loader is dropped and a loader of the same bidding
                    // kind is searched for. Getting the same object back counts as no replacement,
                    // which prevents an endless retry on the same bad loader.
                    assigningLoader = adLoaderBase.findLoader(currentBestLoader.isBidding(), true);
                    // The same loader is not a replacement
                    if (assigningLoader == currentBestLoader) {
                        assigningLoader = null;
                    }
                    if (assigningLoader != null) {
                        LogHelper.infoMaybeFile(adLoaderBase.logTag, adLoaderBase.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + assigningLoader.describe(), adLoaderBase.reportEnabled);
                    }
                }
                if (assigningLoader != null) {
                    LogHelper.info(adLoaderBase.logTag, adLoaderBase.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + assigningLoader.describe());
                    adLoaderBase.logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The bad loader is unlinked before the replacement becomes current. The
                    // instance showAd then re-enters this method on the same node, so the
                    // replacement passes the same expiry and cooldown checks.
                    adLoaderBase.removeFromChain(currentBestLoader, false);
                    adLoaderBase.setCurrentLoader(assigningLoader);
                    adLoaderBase.showAd(activity, id);
                } else {
                    LogHelper.info(adLoaderBase.logTag, adLoaderBase.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // With no replacement, the loader is marked invalid with the reason and the
                    // listener receives code 503 carrying the same reason.
                    currentBestLoader.markInvalid(StringDecoder.decode(new byte[]{}, new byte[]{}) + reason);
                    AdListener3 adReporter = adLoaderBase.listener;
                    if (adReporter != null) {
                        adReporter.onAdError(new AdPlatformInfo(503, reason));
                    }
                }
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1716204009300L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            LogHelper.debugChunked(adLoaderBase.logTag, adLoaderBase.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentBestLoader.describe());
            // Whether the loader has cache config is passed to both lookups below as their second
            // argument.
            boolean isValid = AdLoadCache.hasConfig(currentBestLoader);
            AdLoader tuo = null;
            // Without overlay only one substitute is looked for. With overlay, findLoaders also
            // returns a loader to link with.
            if (!adLoaderBase.overlayEnabled) {
                // A non-null result means a substitute is shown instead. The original stays cached
                // under cacheKey unless it belongs to the shared pool.
                tuo = adLoaderBase.obtainLoader(currentBestLoader, isValid);
                if (tuo != null) {
                    adLoaderBase.logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    adLoaderBase.removeLoader(currentBestLoader);
                    adLoaderBase.setCurrentLoader(tuo);
                    if (!currentBestLoader.isSharedPool()) {
                        adLoaderBase.cacheLoader(adLoaderBase.cacheKey, currentBestLoader);
                        adLoaderBase.getAdSlot().notifyPosition(adLoaderBase.cacheKey);
                    }
                    LogHelper.debugChunked(adLoaderBase.logTag, adLoaderBase.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + tuo.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentBestLoader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    // If no substitute exists and the loader is now in cooldown, it is returned to
                    // the cache or released from the shared pool. isShowing is then cleared and
                    // the listener gets code -500.
                    boolean isNotGoodInCache = AdLoadCache.isInCooldown(currentBestLoader);
                    if (isNotGoodInCache) {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        LogHelper.warn(adLoaderBase.logTag, adLoaderBase.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        EventReporter6.reportEventWithCode(currentBestLoader.getReport(), 1);
                        if (!currentBestLoader.isSharedPool()) {
                            adLoaderBase.logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            adLoaderBase.removeLoader(currentBestLoader);
                            adLoaderBase.cacheLoader(adLoaderBase.cacheKey, currentBestLoader);
                            adLoaderBase.getAdSlot().notifyPosition(adLoaderBase.cacheKey);
                        } else {
                            LogHelper.debugChunked(adLoaderBase.logTag, adLoaderBase.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            currentBestLoader.releaseShared();
                        }
                        adLoaderBase.isShowing = false;
                        AdListener3 adReporter = adLoaderBase.listener;
                        if (adReporter != null) {
                            adReporter.onAdError(new AdPlatformInfo(-500, StringDecoder.decode(new byte[]{}, new byte[]{})));
                        }
                        long costTime = System.currentTimeMillis() - startTime;
                        if (costTime > 1716204009300L) {
                            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    }
                    LogHelper.debugChunked(adLoaderBase.logTag, adLoaderBase.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Otherwise the original loader is the one to show.
                    tuo = currentBestLoader;
                }
            } else {
                // Index 0 is the loader to show and index 1 is the loader linked to it. The
                // returned array must hold at least two entries.
                AdLoader[] ret = adLoaderBase.findLoaders(currentBestLoader, isValid);
                tuo = ret[0];
                AdLoader overlaid = ret[1];

                if (tuo != null) {
                    // A shared-pool loader is released before it is removed. Only a loader that is
                    // not shared is put back into the cache.
                    if (currentBestLoader.isSharedPool()) {
                        currentBestLoader.releaseShared();
                    }
                    adLoaderBase.logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    adLoaderBase.removeLoader(currentBestLoader);
                    adLoaderBase.setCurrentLoader(tuo);
                    if (!currentBestLoader.isSharedPool()) {
                        adLoaderBase.cacheLoader(adLoaderBase.cacheKey, currentBestLoader);
                        adLoaderBase.getAdSlot().notifyPosition(adLoaderBase.cacheKey);
                    }

                    // A cooldown event with code 1 is reported for the original loader even though
                    // a substitute is shown.
                    if (AdLoadCache.isInCooldown(currentBestLoader)) {
                        EventReporter6.reportEventWithCode(currentBestLoader.getReport(), 1);
                    }

                    LogHelper.debugChunked(adLoaderBase.logTag, adLoaderBase.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + tuo.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentBestLoader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    boolean isNotGoodInCache = AdLoadCache.isInCooldown(currentBestLoader);
                    if (isNotGoodInCache) {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        LogHelper.warn(adLoaderBase.logTag, adLoaderBase.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        EventReporter6.reportEventWithCode(currentBestLoader.getReport(), 1);
                        if (!currentBestLoader.isSharedPool()) {
                            adLoaderBase.logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            adLoaderBase.removeLoader(currentBestLoader);
                            adLoaderBase.cacheLoader(adLoaderBase.cacheKey, currentBestLoader);
                            adLoaderBase.getAdSlot().notifyPosition(adLoaderBase.cacheKey);
                        } else {
                            LogHelper.debugChunked(adLoaderBase.logTag, adLoaderBase.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            currentBestLoader.releaseShared();
                        }
                        adLoaderBase.isShowing = false;
                        AdListener3 adReporter = adLoaderBase.listener;
                        if (adReporter != null) {
                            adReporter.onAdError(new AdPlatformInfo(-500, StringDecoder.decode(new byte[]{}, new byte[]{})));
                        }
                        long costTime = System.currentTimeMillis() - startTime;
                        if (costTime > 1716204009300L) {
                            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    }
                    LogHelper.debugChunked(adLoaderBase.logTag, adLoaderBase.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    tuo = currentBestLoader;
                }
                // The shown, original and overlaid loaders are linked only when the slot exists
                // and the chosen loader is not below the eCPM limit, which is the same condition
                // the show step uses.
                if (adLoaderBase.getAdSlot() != null && !adLoaderBase.getAdSlot().isBelowEcpmLimit(null, tuo)) {
                    LoaderLinker.showAd(tuo, currentBestLoader, overlaid);
                }
            }
            // A fresh copy bound to the activity, slot, callback hub, cache key and the slot's
            // listener is shown, not the pooled loader itself. The copy is linked to this node
            // first.
            if (adLoaderBase.getAdSlot() != null && !adLoaderBase.getAdSlot().isBelowEcpmLimit(null, tuo)) {
                tuo = tuo.copyForShow(activity, adLoaderBase.getAdSlot(), adLoaderBase.callbackHub, adLoaderBase.cacheKey, adLoaderBase.getAdSlot().getAdListener2());
                tuo.setChain(adLoaderBase);
                tuo.show(activity, id);
            } else {
                // When the slot is missing or the loader is below the eCPM limit, nothing is shown
                // and the loader is passed to handleCachedLoader instead.
                adLoaderBase.handleCachedLoader(tuo);
            }
        } else if (adLoaderBase.next != null) {
            // No loader could be found on this node, so the request moves to the next node in the
            // waterfall.
            LogHelper.info(adLoaderBase.logTag, adLoaderBase.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            adLoaderBase.next.showAd(activity, id);
        } else {
            // At the end of the chain isShowing is cleared and the listener gets code 500. The
            // code becomes 509 when the slot reports that the placement is limited.
            LogHelper.info(adLoaderBase.logTag, adLoaderBase.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            adLoaderBase.isShowing = false;
            int errorCode = 500;
            String errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
            if (adLoaderBase.getAdSlot().isLimited(adLoaderBase.placementId)) {
                errorCode = 509;
                errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            AdListener3 adReporter = adLoaderBase.listener;
            if (adReporter != null) {
                adReporter.onAdError(new AdPlatformInfo(errorCode, errorMsg));
            }
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1716204009300L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Answers with the same rule that showAd uses. A usable cached loader gives true; an expired
     * or cooling loader gives true only if a replacement exists and also passes. With no cached
     * loader, the answer comes from next, or is false at the end of the chain.
     */
    @Override
    public boolean canLoad() {
        long startTime = System.currentTimeMillis();
        AdLoader bestCache = findAvailableLoader(true);
        if (bestCache != null) {
            // Only shared-pool, cache-sourced or bidding loaders are checked for expiry and
            // cooldown. Any other cached loader counts as usable right away.
            if (bestCache.isSharedPool() || bestCache.isFromCache() || bestCache.isBidding()) {
                if (bestCache.isExpired() || AdLoadCache.isInCooldown(bestCache)) {
                    // The replacement has to match the bidding kind of the stale loader.
                    AdLoader betterInChain = findLoader(bestCache.isBidding(), true);

                    if (betterInChain != null) {
                        LogHelper.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + betterInChain.describe(), reportEnabled);
                        logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        removeLoader(bestCache);
                        setCurrentLoader(betterInChain);
                        // The stale loader is removed and the replacement made current, then the
                        // method runs again so the replacement is checked the same way. Unlike
                        // showAd, canLoad changes the chain state here.
                        boolean result = canLoad();
                        long costTime = System.currentTimeMillis() - startTime;
                        if (costTime > 1716204009300L) {
                            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return result;
                    } else {
                        long costTime = System.currentTimeMillis() - startTime;
                        if (costTime > 1716204009300L) {
                            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return false;
                    }
                }
            }
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1716204009300L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        } else if (next != null) {
            // Without a cached loader, the next node decides the answer.
            boolean result = next.canLoad();
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1716204009300L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        } else {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1716204009300L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
    }

    /**
     * Runs the static flow on this node. When a replacement is swapped in, the static showAd calls
     * back here, and that forms its retry loop.
     */
    @Override
    public void showAd(Activity activity, int id) {
        long startTime = System.currentTimeMillis();
        showAd(this, activity, id);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1716204009300L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
