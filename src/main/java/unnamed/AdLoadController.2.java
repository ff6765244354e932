package unnamed;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.Observer;

/**
 * Controller that manages multiple ad loaders
 * Coordinates loading, caching, and chain management
 */
public abstract class AdLoadController extends AdLoaderChain implements Observer {

    private static final int MAX_ATTEMPTS = 25;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public boolean adLoaded;
    public boolean preloadEnabled;
    public boolean bidding;
    public boolean bidWaiting;
    public boolean allowFallback;

    public AdLoader currentLoader;
    public AdLoaderChain nextLoader;

    private AdLoader cachedLoader;
    private AdLoader pendingLoader;

    private boolean loadInProgress;
    private boolean cacheRequested;

    private void dispatchLoad() {
        long start = System.currentTimeMillis();

        if (adLoaded) {
            if (currentLoader != null) {
                AdLoader topLoader = peekLoader();
                if (topLoader != null && topLoader == currentLoader) {
                    long now = System.currentTimeMillis();
                    long diff = now - start;
                    if (diff > 1716204009276L) {
                        System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }

                if (currentLoader.getChain() != null) {
                    currentLoader.getChain().cacheLoader(adKey, currentLoader);

                    if (currentLoader.getController() != null) {
                        currentLoader.getController().notifyPosition(adKey);
                    }
                }
            }

            long now = System.currentTimeMillis();
            long diff = now - start;
            if (diff > 1716204009276L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (!preloadEnabled && !bidWaiting && !isChainValid()) {
            LogHelper.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), sortEnabled);
            long now = System.currentTimeMillis();
            long diff = now - start;
            if (diff > 1716204009276L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        LogHelper.info(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));

        AdLoader candidate = null;
        boolean foundCandidate = false;

        if (!loadInProgress) {
            candidate = findBestCandidate();
        }

        if (candidate == null) {
            LogHelper.info(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            LogHelper.info(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + candidate.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + candidate.getPrice());
        }

        AdLoader bestCached;
        if (!bidding) {
            LogHelper.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), sortEnabled);

            if (candidate != null && nextLoader != null) {
                AdStats stats = nextLoader.getStatsReport();

                AdLoader highestLoaded = stats.primaryLoader;
                bestCached = stats.secondaryLoader;

                double candidatePrice = candidate.getEcpm();

                if (highestLoaded != null) {
                    double loadedPrice = highestLoaded.getEcpm();

                    LogHelper.info(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + highestLoaded.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + loadedPrice);

                    if (!(candidatePrice >= loadedPrice)) {
                        if (!highestLoaded.loadFailed) {
                            if (bestCached == null) {
                                LogHelper.info(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                highestLoaded = null;
                                foundCandidate = true;
                            } else {
                                double cachedPrice = bestCached.getEcpm();

                                LogHelper.info(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + bestCached.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + cachedPrice);

                                if (candidatePrice >= cachedPrice) {
                                    LogHelper.info(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    highestLoaded = bestCached;
                                    foundCandidate = true;
                                } else {
                                    highestLoaded = null;
                                }
                            }
                        } else {
                            highestLoaded = null;
                        }
                    } else {
                        LogHelper.info(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        foundCandidate = true;
                    }
                    bestCached = highestLoaded;
                } else if (bestCached != null) {
                    double cachedPrice = bestCached.getEcpm();

                    LogHelper.info(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + bestCached.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + cachedPrice);

                    if (candidatePrice >= cachedPrice) {
                        LogHelper.info(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        foundCandidate = true;
                    } else {
                        bestCached = null;
                    }
                } else {
                    bestCached = null;
                }
            } else {
                bestCached = null;
            }

            if (!foundCandidate) {
                long end = System.currentTimeMillis();
                long diff = end - start;
                if (diff > 1716204009276L) {
                    System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

        } else {
            bestCached = null;
        }

        if (candidate != null) {
            LogHelper.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), sortEnabled);

            boolean continueBidding = !adSlot.isPriceLimitEnabled();
            boolean limitEnabled = adSlot.isPriceLimitEnabled();
            Double minimumPrice = adSlot.getBidLimitEcpm();
            if (limitEnabled) {
                if (minimumPrice != null && candidate.getPrice() < minimumPrice) {
                    LogHelper.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + candidate.rank + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + adSlot.getBidLimitEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}), sortEnabled);

                    AdLoader chainNode = candidate;
                    while (chainNode != null) {
                        if (chainNode.isLoaded()) {
                            if (chainNode.canShow()) {
                                chainNode.onLowerBidResult(candidate);
                            } else if (chainNode.prefetched && chainNode.loadFailed) {
                                chainNode.onLowerBidResult(candidate);
                            }
                        }
                        chainNode = chainNode.getNext();
                    }

                    clearLoaders(false);
                    refreshNeeded = true;
                    cacheRequested = false;

                    if (currentLoader != null) {
                        AdLoaderChain currentChain = currentLoader.getChain();
                        if (currentChain != null) {
                            logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            currentChain.removeFromChain(currentLoader, false);
                        }
                        insertSorted(currentLoader);
                    }
                } else {
                    LogHelper.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + adSlot.getBidLimitEcpm(), sortEnabled);
                    continueBidding = true;
                }
            }

            if (continueBidding) {
                if (!foundCandidate && (!bidding || !allowFallback)) {
                    LogHelper.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + candidate.getPrice() + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + currentLoader.getPrice(), sortEnabled);

                    if (candidate.getPrice() >= currentLoader.getPrice()) {
                        LogHelper.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), sortEnabled);

                        AdLoader higherCandidate = findBestLoader(candidate);
                        if (higherCandidate != null && higherCandidate.getPrice() > currentLoader.getPrice()) {
                            candidate.onHigherBidResult(higherCandidate);
                        } else {
                            candidate.onHigherBidResult(currentLoader);
                        }

                        if (candidate.isLoaded() && candidate.canShow()) {
                            cacheRequested = true;
                        }

                        insertSorted(candidate);

                    } else {
                        LogHelper.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), sortEnabled);

                        refreshNeeded = true;

                        if (adSlot.isPriceLimitEnabled() && adSlot.getBidLimitEcpm() != null) {
                            if (candidate.getEcpm() >= adSlot.getBidLimitEcpm()) {
                                LogHelper.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + adSlot.getBidLimitEcpm(), sortEnabled);

                                logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                removeFromChain(candidate, false);
                                candidate.onHigherBidResult(null);

                                if (!candidate.canShow()) {
                                    if (candidate.loadFailed) {
                                        LogHelper.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), sortEnabled);
                                        cacheLoader(adKey, candidate);
                                        removeFromCache(candidate);
                                    }
                                } else if (!candidate.loadFailed) {
                                    adLoaded = true;
                                    pendingLoader = candidate;

                                    AdLoader reference = candidate;
                                    mainHandler.postDelayed(() -> startLoadingFor(reference), lastUpdateTime);

                                    ((PriceBasedAdLoader) candidate).onLoadStart();
                                }
                            }
                        }

                        if (currentLoader != null) {
                            AdLoaderChain currentChain = currentLoader.getChain();
                            if (currentChain != null) {
                                logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                currentChain.removeFromChain(currentLoader, false);
                            }
                        }

                        insertSorted(currentLoader);
                    }

                } else {
                    if (foundCandidate) {
                        LogHelper.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), sortEnabled);
                    }
                    if (bidding && allowFallback) {
                        LogHelper.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), sortEnabled);
                    }

                    AdLoader bestLoader = findBestLoader(candidate);

                    if (bestCached != null && bestCached.prefetched && bestCached.loadFailed) {
                        if (bestLoader == null || bestCached.getPrice() > bestLoader.getPrice()) {
                            candidate.onHigherBidResult(bestCached);
                        } else {
                            candidate.onHigherBidResult(bestLoader);
                        }
                    } else {
                        candidate.onHigherBidResult(bestLoader);
                    }

                    if (candidate.isLoaded() && candidate.canShow()) {
                        cacheRequested = true;
                    }

                    insertSorted(candidate);
                }
            }

        } else {
            LogHelper.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), sortEnabled);

            if (allowFallback) {
                loadFallback();
                long end = System.currentTimeMillis();
                long diff = end - start;
                if (diff > 1716204009276L) {
                    System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            LogHelper.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + placementId, sortEnabled);
            refreshNeeded = true;

            if (currentLoader != null) {
                AdLoaderChain currentChain = currentLoader.getChain();
                if (currentChain != null) {
                    logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    currentChain.removeFromChain(currentLoader, false);
                }
            }

            insertSorted(currentLoader);
        }

        finishChain();

        if (cacheRequested) {
            LogHelper.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), sortEnabled);

            AdLoader topLoader = getTopLoader();

            if (topLoader == null) {
                if (!refreshNeeded) {
                    LogHelper.warn(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else {
                topLoader.onSelected();
            }

            if (topLoader instanceof PriceBasedAdLoader && topLoader.isLoaded() && topLoader.canShow() && !topLoader.loadFailed) {
                LogHelper.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), sortEnabled);

                cachedLoader = topLoader;
                adLoaded = true;

                mainHandler.postDelayed(() -> startLoading(), lastUpdateTime);

                ((PriceBasedAdLoader) cachedLoader).onLoadStart();
                cachedLoader.loadTimer.markTime(SystemClock.uptimeMillis());

                long end = System.currentTimeMillis();
                long diff = end - start;
                if (diff > 1716204009276L) {
                    System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }

        AdLoader topLoader = peekLoader();
        if (topLoader != null) {
            if (topLoader.isLoaded() || topLoader.needsRefresh()) {
                connectLoaders(topLoader, currentLoader);
            }
            topLoader.onSelected();
        }

        onChainEmpty();

        String selectedInfo = "";
        if (topLoader != null) {
            selectedInfo = StringDecoder.decode(new byte[]{}, new byte[]{})
                    + topLoader.getLabel()
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + topLoader.getSourceName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + topLoader.getPrice()
                    + StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        LogHelper.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{})
                + selectedInfo, sortEnabled);
        LogHelper.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), sortEnabled);

        refreshChain(topLoader);
        AdLoader newTopLoader = peekLoader();

        String newInfo = "";
        if (newTopLoader != null) {
            newInfo = StringDecoder.decode(new byte[]{}, new byte[]{})
                    + newTopLoader.getLabel()
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + newTopLoader.getSourceName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + newTopLoader.getPrice()
                    + StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        LogHelper.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{})
                + newInfo, sortEnabled);

        ThreadHelper.runOnMain(() -> reportAdLoaded());

        adLoaded = true;
        if (adSlot != null) {
            adSlot.notifyPosition(adKey);
        }

        long end = System.currentTimeMillis();
        long diff = end - start;
        if (diff > 1716204009276L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
