package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.List;

public class WaterfallAdController extends AdLoaderBase {
    private static AdLoader pickBestLoader(List<AdLoader> list) {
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
                    better = bestLoader.getLoadTime() < al.getLoadTime();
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
        long costTime = System.currentTimeMillis() - nowTs;
        if (costTime > 1716204009300L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bestLoader;
    }

    public WaterfallAdController(AdConfig2 config) {
        super(config);
        logPrefix = StringDecoder.decode(new byte[]{}, new byte[]{}) + placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + config.getDescription() + StringDecoder.decode(new byte[]{}, new byte[]{}) + level + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static void showAd(AdLoaderBase adLoaderBase, Activity activity, int id) {
        long startTime = System.currentTimeMillis();
        Logger.info(adLoaderBase.logTag, adLoaderBase.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        AdLoader bestCache = adLoaderBase.getBestCache(true);
        AdLoader assigning = pickBestLoader(adLoaderBase.assigningLoaders);
        boolean hasAssigning = adLoaderBase.assigningLoaders.size() > 0;
        if (hasAssigning) {
            adLoaderBase.getCacheManager().update(adLoaderBase.cacheKey);
        }
        AdLoader currentBestLoader = bestCache;
        // No cached loader: fall back to the selector's best candidate
        if (currentBestLoader == null) {
            AdLoader[] adLoaders = AdLoaderSelector.selectBestLoaders(adLoaderBase.placementId, adLoaderBase.loadParams, null, true, false);
            AdLoader adLoader = null;
            if (adLoaders.length > 0) {
                adLoader = adLoaders[0];
            }
            if (adLoader != null) {
                adLoaderBase.isShowing = true;
                adLoaderBase.setCurrentLoader(adLoader);
                currentBestLoader = adLoader;
            } else {
                Logger.info(adLoaderBase.logTag, adLoaderBase.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        if (currentBestLoader != null) {
            currentBestLoader.setController(adLoaderBase);
            Logger.info(adLoaderBase.logTag, adLoaderBase.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            boolean isNotGood = currentBestLoader.isExpired();
            boolean isInCooldown = CacheEntry.isUnavailable(currentBestLoader);
            if (isNotGood || isInCooldown) {
                String reason = isNotGood ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
                Logger.info(adLoaderBase.logTag, adLoaderBase.logPrefix + reason + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentBestLoader.getLoaderInfo());

                AdLoader assigningLoader = null;
                if (assigning != null) {
                    assigningLoader = assigning;
                    adLoaderBase.assigningLoaders.remove(assigning);
                    Logger.infoMaybeFile(adLoaderBase.logTag, adLoaderBase.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + assigningLoader.getLoaderInfo(), adLoaderBase.listener);
                } else {
                    adLoaderBase.removeLoader(currentBestLoader);
                    assigningLoader = adLoaderBase.findNextLoader(currentBestLoader.isBidding(), true);
                    // The same loader is not a replacement
                    if (assigningLoader == currentBestLoader) {
                        assigningLoader = null;
                    }
                    if (assigningLoader != null) {
                        Logger.infoMaybeFile(adLoaderBase.logTag, adLoaderBase.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + assigningLoader.getLoaderInfo(), adLoaderBase.listener);
                    }
                }
                if (assigningLoader != null) {
                    Logger.info(adLoaderBase.logTag, adLoaderBase.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + assigningLoader.getLoaderInfo());
                    adLoaderBase.showTrace.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    adLoaderBase.recycleLoader(currentBestLoader, false);
                    adLoaderBase.setCurrentLoader(assigningLoader);
                    adLoaderBase.showAd(activity, id);
                } else {
                    Logger.info(adLoaderBase.logTag, adLoaderBase.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    currentBestLoader.markFailed(StringDecoder.decode(new byte[]{}, new byte[]{}) + reason);
                    AdReporter2 adReporter = adLoaderBase.reporter;
                    if (adReporter != null) {
                        adReporter.onError(new AuthError(503, reason));
                    }
                }
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1716204009300L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            Logger.debugChunked(adLoaderBase.logTag, adLoaderBase.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentBestLoader.getLoaderInfo());
            boolean isValid = AdLoadCache.hasConfig(currentBestLoader);
            AdLoader tuo = null;
            if (!adLoaderBase.overlayEnabled) {
                tuo = adLoaderBase.findReplacement(currentBestLoader, isValid);
                if (tuo != null) {
                    adLoaderBase.showTrace.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    adLoaderBase.removeLoader(currentBestLoader);
                    adLoaderBase.setCurrentLoader(tuo);
                    if (!currentBestLoader.isShared()) {
                        adLoaderBase.cacheLoader(adLoaderBase.cacheKey, currentBestLoader);
                        adLoaderBase.getCacheManager().update(adLoaderBase.cacheKey);
                    }
                    Logger.debugChunked(adLoaderBase.logTag, adLoaderBase.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + tuo.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentBestLoader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    boolean isNotGoodInCache = AdLoadCache.isInCooldown(currentBestLoader);
                    if (isNotGoodInCache) {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        Logger.warn(adLoaderBase.logTag, adLoaderBase.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        EventReporter6.reportEventWithCode(currentBestLoader.getStatParams(), 1);
                        if (!currentBestLoader.isShared()) {
                            adLoaderBase.showTrace.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            adLoaderBase.removeLoader(currentBestLoader);
                            adLoaderBase.cacheLoader(adLoaderBase.cacheKey, currentBestLoader);
                            adLoaderBase.getCacheManager().update(adLoaderBase.cacheKey);
                        } else {
                            Logger.debugChunked(adLoaderBase.logTag, adLoaderBase.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            currentBestLoader.releaseShared();
                        }
                        adLoaderBase.isShowing = false;
                        AdReporter2 adReporter = adLoaderBase.reporter;
                        if (adReporter != null) {
                            adReporter.onError(new AuthError(-500, StringDecoder.decode(new byte[]{}, new byte[]{})));
                        }
                        long costTime = System.currentTimeMillis() - startTime;
                        if (costTime > 1716204009300L) {
                            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    }
                    Logger.debugChunked(adLoaderBase.logTag, adLoaderBase.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    tuo = currentBestLoader;
                }
            } else {
                AdLoader[] ret = adLoaderBase.findReplacements(currentBestLoader, isValid);
                tuo = ret[0];
                AdLoader overlaid = ret[1];

                if (tuo != null) {
                    if (currentBestLoader.isShared()) {
                        currentBestLoader.releaseShared();
                    }
                    adLoaderBase.showTrace.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    adLoaderBase.removeLoader(currentBestLoader);
                    adLoaderBase.setCurrentLoader(tuo);
                    if (!currentBestLoader.isShared()) {
                        adLoaderBase.cacheLoader(adLoaderBase.cacheKey, currentBestLoader);
                        adLoaderBase.getCacheManager().update(adLoaderBase.cacheKey);
                    }

                    if (AdLoadCache.isInCooldown(currentBestLoader)) {
                        EventReporter6.reportEventWithCode(currentBestLoader.getStatParams(), 1);
                    }

                    Logger.debugChunked(adLoaderBase.logTag, adLoaderBase.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + tuo.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentBestLoader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    boolean isNotGoodInCache = AdLoadCache.isInCooldown(currentBestLoader);
                    if (isNotGoodInCache) {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        Logger.warn(adLoaderBase.logTag, adLoaderBase.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        EventReporter6.reportEventWithCode(currentBestLoader.getStatParams(), 1);
                        if (!currentBestLoader.isShared()) {
                            adLoaderBase.showTrace.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            adLoaderBase.removeLoader(currentBestLoader);
                            adLoaderBase.cacheLoader(adLoaderBase.cacheKey, currentBestLoader);
                            adLoaderBase.getCacheManager().update(adLoaderBase.cacheKey);
                        } else {
                            Logger.debugChunked(adLoaderBase.logTag, adLoaderBase.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            currentBestLoader.releaseShared();
                        }
                        adLoaderBase.isShowing = false;
                        AdReporter2 adReporter = adLoaderBase.reporter;
                        if (adReporter != null) {
                            adReporter.onError(new AuthError(-500, StringDecoder.decode(new byte[]{}, new byte[]{})));
                        }
                        long costTime = System.currentTimeMillis() - startTime;
                        if (costTime > 1716204009300L) {
                            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    }
                    Logger.debugChunked(adLoaderBase.logTag, adLoaderBase.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    tuo = currentBestLoader;
                }
                if (adLoaderBase.getCacheManager() != null && !adLoaderBase.getCacheManager().isHandled(null, tuo)) {
                    LoaderLinker.showAd(tuo, currentBestLoader, overlaid);
                }
            }
            if (adLoaderBase.getCacheManager() != null && !adLoaderBase.getCacheManager().isHandled(null, tuo)) {
                tuo = tuo.copyForShow(adLoaderBase.loaderContext, adLoaderBase.getCacheManager(), adLoaderBase.adParams, adLoaderBase.positionId, adLoaderBase.reporter);
                tuo.setController(adLoaderBase);
                tuo.show(activity, id);
            } else {
                adLoaderBase.handleCachedLoader(tuo);
            }
        } else if (adLoaderBase.next != null) {
            Logger.info(adLoaderBase.logTag, adLoaderBase.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            adLoaderBase.next.showAd(activity, id);
        } else {
            Logger.info(adLoaderBase.logTag, adLoaderBase.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            adLoaderBase.isShowing = false;
            int errorCode = 500;
            String errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
            if (adLoaderBase.getCacheManager().isLimited(adLoaderBase.positionId)) {
                errorCode = 509;
                errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            AdReporter2 adReporter = adLoaderBase.reporter;
            if (adReporter != null) {
                adReporter.onError(new AuthError(errorCode, errorMsg));
            }
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1716204009300L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean canLoad() {
        long startTime = System.currentTimeMillis();
        AdLoader bestCache = getBestCache(true);
        if (bestCache != null) {
            if (bestCache.isShared() || bestCache.isFromCache() || bestCache.isBidding()) {
                if (bestCache.isExpired() || CacheEntry.isUnavailable(bestCache)) {
                    AdLoader betterInChain = findBetterInChain(bestCache.isBidding());

                    if (betterInChain != null) {
                        Logger.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + betterInChain.getLoaderInfo(), listener);
                        showTrace.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        removeLoader(bestCache);
                        setCurrentLoader(betterInChain);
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
