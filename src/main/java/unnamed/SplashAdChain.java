/*
 * Schedules the ad loaders queued for one placement: it decides whether the head loader is usable,
 * then shows an ad through it or through a replacement, or reports an error. canLoad and showAd
 * both read the head of the inherited sorted loader list through peekLoader. If the head is
 * expired or flagged, they remove it, insert a replacement with insertSorted and call themselves
 * again to re-check the new head. showAd then picks the loader to show, through findLoaders in
 * autoLoad mode or compareLoaders and obtainLoader otherwise, and caches the displaced head under
 * adKey. connectLoaders moves loaders into the cache and re-sorts the first one into this chain.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 广告链，负责调度同一广告位下的广告加载器
 */
public class SplashAdChain extends AdLoadController4 {

    /**
     * 构造函数
     * @param adConfig2 广告配置
     */
    public SplashAdChain(Settings2 adConfig2) {
        // super(adConfig2) must run first, so the inherited placementId and level fields below are
        // read only after the parent constructor has returned.
        super(adConfig2);
        // logPrefix is built once here from the placement id, the config description and the
        // level, and is prepended to every log line this class writes.
        logPrefix = IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + placementId
                + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + adConfig2.getDescription()
                + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + level
                + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{});
    }

    /**
     * 检查当前加载器是否可用，必要时换用其他加载器后重新检查
     */
    @Override
    public boolean canLoad() {
        // startTime is used only for the elapsed-time print that runs before each return.
        long startTime = System.currentTimeMillis();

        // A null head means nothing is queued, so the else branch returns false without any
        // replacement attempt.
        AdLoader adLoader = peekLoader();
        if (adLoader != null) {
            boolean canLoad = true;
            // Only a head that came from cache, is already loaded or is bidding is checked for
            // replacement; any other head leaves canLoad true.
            if (adLoader.isFromCache() || adLoader.isLoaded() || adLoader.isBidding()) {
                // A head is replaced when it is expired or when PrioritizedAdLoader.canLoad
                // returns true for it; otherwise canLoad stays true.
                if (adLoader.isExpired() || PrioritizedAdLoader.canLoad(adLoader)) {
                    // The search gets the head's bidding flag; a null result means no alternative
                    // exists, so canLoad becomes false.
                    AdLoader newAdLoader = findAvailableLoader(adLoader.isBidding());
                    if (newAdLoader != null) {
                        LogHelper.infoMaybeFile(logTag, logPrefix + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{})
                                + newAdLoader.getSourceInfo(), sortEnabled);
                        logBuffer.append(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                        // The old head is removed before the new loader goes in through
                        // insertSorted, so the new loader takes its ordered place rather than
                        // simply being put first.
                        removeLoader(adLoader);
                        insertSorted(newAdLoader);
                        // The recursive call runs the full check on whatever is now at the head,
                        // and its answer becomes this call's result.
                        canLoad = canLoad();
                    } else
                        canLoad = false;
                }
            }

            long executionTime = System.currentTimeMillis() - startTime;
            // Elapsed milliseconds are printed to standard output only when they exceed this
            // constant; the same check is repeated before every return in this class.
            if (executionTime > 1716204009296L) {
                System.out.println(executionTime + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return canLoad;
        } else {
            long executionTime = System.currentTimeMillis() - startTime;
            if (executionTime > 1716204009296L) {
                System.out.println(executionTime + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return false;
        }
    }

    /**
     * Resolves which loader to show, shows it on activity inside the view group viewGroupId, or
     * dispatches an error code. It ends in one of three ways: it shows a copy of the chosen
     * loader, it reports the chosen loader through reportLoaded, or it sends an AdPlatformInfo
     * error (503, 500, 509, or -500 to the listener).
     */
    @Override
    public void showAd(final Activity activity, final int viewGroupId) {
        long startTime = System.currentTimeMillis();

        LogHelper.infoMaybeFile(logTag, logPrefix + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), sortEnabled);
        AdLoader firstLoader = peekLoader();
        if (firstLoader == null) {
            // An empty chain is re-seeded from the first entry of the selector's result; an empty
            // array leaves firstLoader null and leads to the 500/509 branch.
            AdLoader[] priorityLoaders = AdLoaderSelector.selectBestLoaders(placementId, adSlot, null, true, false);
            AdLoader nextLoader = priorityLoaders.length > 0 ? priorityLoaders[0] : null;
            if ((firstLoader = nextLoader) != null) {
                // 所有广告平台都尝试失败，开始新一轮尝试
                refreshNeeded = true;
                insertSorted(firstLoader);
            } else {
                LogHelper.info(logTag, logPrefix + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            }
        }

        // Read after any re-seeding, so when the chain was just re-seeded this is the loader that
        // was just inserted and may be the same object as firstLoader.
        AdLoader nextLoader = null;
        if (loaders.size() > 0) {
            nextLoader = loaders.get(0);
        }

        if (firstLoader != null) {
            // The head is attached to this chain before it is checked, so every later path works
            // with a loader that is linked to this chain.
            firstLoader.setChain(this);

            LogHelper.infoMaybeFile(logTag, logPrefix + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), sortEnabled);
            final boolean isCacheExpired = firstLoader.isExpired();
            boolean shouldBlockLoader = PrioritizedAdLoader.canLoad(firstLoader);
            // An expired or flagged head is never shown. It is either swapped for another loader
            // or marked invalid, with a 503 sent.
            if (isCacheExpired || shouldBlockLoader) {
                // The chosen message records whether expiry or the flag was the cause, and it is
                // reused in both markInvalid and the 503 info.
                String errorMessage = isCacheExpired
                        ? IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{})
                        : IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{});

                LogHelper.infoMaybeFile(logTag, logPrefix + errorMessage + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{})
                        + firstLoader.getSourceInfo(), sortEnabled);
                if (nextLoader != null) {
                    LogHelper.infoMaybeFile(logTag, logPrefix + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{})
                            + nextLoader.getSourceInfo(), sortEnabled);
                } else {
                    // 在优先级列表中取下一个加载器
                    removeLoader(firstLoader);

                    // If findLoader hands back the head that was just removed, it is treated as no
                    // alternative, so the chain does not swap a loader for itself.
                    AdLoader nextLoader1 = findLoader(firstLoader.isBidding(), true);
                    nextLoader = nextLoader1 == firstLoader ? null : nextLoader1;

                    if (nextLoader != null)
                        LogHelper.infoMaybeFile(logTag, logPrefix + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{})
                                + nextLoader.getSourceInfo(), sortEnabled);
                }

                // With a replacement, the old head leaves the chain and the recursive showAd
                // re-runs the whole selection; this call then only logs timing and returns.
                if (nextLoader != null) {
                    logBuffer.append(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));

                    // 换用下一个加载器后重新展示
                    removeFromChain(firstLoader, false);
                    insertSorted(nextLoader);
                    showAd(activity, viewGroupId);
                } else {
                    LogHelper.infoMaybeFile(logTag, logPrefix + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), sortEnabled);
                    // With no replacement, the head is marked invalid and a 503 error is
                    // dispatched, and nothing is shown.
                    firstLoader.markInvalid(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + errorMessage);
                    dispatchMessage(new AdPlatformInfo(503, errorMessage));
                }

                long executionTime = System.currentTimeMillis() - startTime;
                if (executionTime > 1716204009296L) {
                    System.out.println(executionTime + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                }
                return;
            }

            LogHelper.debugChunked(logTag, logPrefix + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{})
                    + firstLoader.getSourceInfo());

            AdLoader actualLoader;
            // This AdLoadCache.hasConfig result is passed to both findLoaders and obtainLoader.
            boolean isFirstLoaded = AdLoadCache.hasConfig(firstLoader);
            if (autoLoad) {
                // 自动加载模式
                AdLoader[] candidates = findLoaders(firstLoader, isFirstLoaded);
                actualLoader = candidates[0];
                AdLoader backupLoader = candidates[1];

                if (actualLoader != null) {
                    // A displaced head that came from cache is taken out of the cache. The flag is
                    // then checked again, and a head that is not from cache is stored under adKey
                    // with the slot notified.
                    if (firstLoader.isFromCache()) {
                        firstLoader.removeFromCache();
                    }
                    logBuffer.append(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                    removeLoader(firstLoader);
                    insertSorted(actualLoader);
                    if (!firstLoader.isFromCache()) {
                        cacheLoader(adKey, firstLoader);
                        getAdSlot().notifyPosition(adKey);
                    }

                    // The cooldown event (code 1) is reported even when a replacement was found
                    // and showing goes ahead.
                    if (AdLoadCache.isInCooldown(firstLoader)) {
                        EventReporter6.reportEventWithCode(firstLoader.getReport(), 1);
                    }
                    LogHelper.debugChunked(logTag, logPrefix + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{})
                            + actualLoader.describe() + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{})
                            + firstLoader.describe() + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                } else {
                    // With no replacement and the head in cooldown, showing is aborted:
                    // refreshNeeded is cleared, the event is reported, the head is cached or
                    // uncached, and the listener gets -500.
                    if (AdLoadCache.isInCooldown(firstLoader)) {
                        IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{});
                        LogHelper.warn(logTag, logPrefix + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                        refreshNeeded = false;

                        EventReporter6.reportEventWithCode(firstLoader.getReport(), 1);
                        if (!firstLoader.isFromCache()) {
                            // 缓存广告
                            cacheLoader(adKey, firstLoader);
                            getAdSlot().notifyPosition(adKey);
                        } else {
                            LogHelper.debugChunked(logTag, logPrefix + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                            firstLoader.removeFromCache();
                        }

                        AdListener3 listener = this.listener;
                        if (listener != null) {
                            listener.onAdError(new AdPlatformInfo(-500, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{})));
                        }

                        long executionTime = System.currentTimeMillis() - startTime;
                        if (executionTime > 1716204009296L) {
                            System.out.println(executionTime + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                        }
                        return;
                    }
                    LogHelper.debugChunked(logTag, logPrefix + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                    // With no replacement and no cooldown, the head itself is shown.
                    actualLoader = firstLoader;
                }

                // LoaderLinker.showAd runs only when a slot exists and isBelowEcpmLimit is false;
                // the same check runs again at the common show step below.
                boolean result1 = adSlot == null || adSlot.isBelowEcpmLimit(null, actualLoader);
                if (!result1) {
                    LoaderLinker.showAd(actualLoader, firstLoader, backupLoader);
                }
            } else {
                // 手动模式
                if (compareLoaders(firstLoader, nextLoader) < 0) {
                    logBuffer.append(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                    removeLoader(nextLoader);
                    insertSorted(nextLoader);
                    firstLoader = nextLoader;
                }

                // A non-null loader from obtainLoader replaces the head, and the displaced head is
                // cached under adKey unless it came from cache.
                AdLoader newLoader = obtainLoader(firstLoader, isFirstLoaded);
                if (newLoader != null) {
                    logBuffer.append(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                    removeLoader(firstLoader);
                    insertSorted(newLoader);
                    actualLoader = newLoader;
                    if (!firstLoader.isFromCache()) {
                        cacheLoader(adKey, firstLoader);
                        getAdSlot().notifyPosition(adKey);
                    }
                    LogHelper.debugChunked(logTag, logPrefix + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{})
                            + actualLoader.describe() + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{})
                            + firstLoader.describe() + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                } else {
                    // This is the same cooldown abort as in auto mode: no show, a -500 to the
                    // listener, and refreshNeeded cleared.
                    if (AdLoadCache.isInCooldown(firstLoader)) {
                        IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{});
                        LogHelper.warn(logTag, logPrefix + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));

                        refreshNeeded = false;

                        EventReporter6.reportEventWithCode(firstLoader.getReport(), 1);
                        if (!firstLoader.isFromCache()) {
                            // 缓存广告
                            cacheLoader(adKey, firstLoader);
                            getAdSlot().notifyPosition(adKey);
                        } else {
                            LogHelper.debugChunked(logTag, logPrefix + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                            firstLoader.removeFromCache();
                        }

                        AdListener3 listener = this.listener;
                        if (listener != null) {
                            listener.onAdError(new AdPlatformInfo(-500, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{})));
                        }

                        long executionTime = System.currentTimeMillis() - startTime;
                        if (executionTime > 1716204009296L) {
                            System.out.println(executionTime + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                        }
                        return;
                    }

                    LogHelper.debugChunked(logTag, logPrefix + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                    actualLoader = firstLoader;
                }
            }

            // 展示广告
            boolean result = adSlot == null || adSlot.isBelowEcpmLimit(null, actualLoader);
            // With no slot, or when isBelowEcpmLimit is true, the loader is only reported through
            // reportLoaded. Otherwise a copy is built with copyForShow, attached to this chain and
            // shown, so the original loader is not the one that is shown.
            if (result)
                reportLoaded(actualLoader);
            else {
                AdLoader newLoader1 = actualLoader.copyForShow(context, getAdSlot(), callbackHub, cacheKey, getAdSlot().getAdListener2());
                newLoader1.setChain(this);
                newLoader1.show(activity, viewGroupId);
            }
        } else {
            // There is no head even after re-seeding, so refreshNeeded is cleared and the error is
            // 509 if the slot holds a bid record for cacheKey, otherwise 500.
            LogHelper.infoMaybeFile(logTag, logPrefix + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), sortEnabled);
            refreshNeeded = false;
            final boolean inList = getAdSlot().hasBidRecord(cacheKey);
            final String errorMessage;
            final int errorCode;
            if (inList) {
                errorCode = 509;
                errorMessage = IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{});
            } else {
                errorCode = 500;
                errorMessage = IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{});
            }
            dispatchMessage(new AdPlatformInfo(errorCode, errorMessage));
        }

        // This timing print covers the paths that did not already return early.
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1716204009296L) {
            System.out.println(executionTime + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Links two loaders by caching them. secondLoader may be null, while firstLoader is
     * dereferenced and must not be null. A firstLoader that already came from cache is left
     * untouched.
     */
    @Override
    public void connectLoaders(AdLoader firstLoader, AdLoader secondLoader) {
        long startTime = System.currentTimeMillis();

        if (secondLoader != null) {
            if (secondLoader.getChain() != null) {
                logBuffer.append(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                // The removal goes through secondLoader's own chain, which may be a chain other
                // than this one.
                secondLoader.getChain().removeLoader(secondLoader);
            }

            if (!secondLoader.isFromCache())
                cacheLoader(adKey, secondLoader);
        }

        if (!firstLoader.isFromCache()) {
            logBuffer.append(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            // firstLoader is removed, cached and then reinserted, so insertSorted places it again
            // according to its state after caching.
            removeLoader(firstLoader);

            cacheLoader(adKey, firstLoader);
            insertSorted(firstLoader);
        }

        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1716204009296L) {
            System.out.println(executionTime + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }
}
