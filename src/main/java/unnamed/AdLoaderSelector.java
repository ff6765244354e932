/*
 * Chooses which ad loader to use for an ad position. It asks up to four loader sources, each
 * behind its own gate, and compares what they return with the loader currently held.
 * selectBestLoader reduces the candidates to one by eCPM, and selectBestLoaders keeps an ordered
 * set so it can also report the runner-up. Both then weigh the winner against the current loader's
 * eCPM and, on an exact tie, a priority built from readiness and expiry. getLoaderList instead
 * gathers every slot entry from the enabled sources and sorts it by score, and each method times
 * itself, printing the elapsed time only above a fixed threshold.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.NavigableSet;
import java.util.Set;
import java.util.TreeSet;

/**
 * 广告加载器选择工具类
 */
public class AdLoaderSelector {

    /**
     * Returns a new loader only when it should replace currentLoader; every rejection path returns
     * selectedLoader while it is still null, so null means "no replacement". The four sources are
     * queried in the order pool store, config store, spec factory, event reporter, each receiving
     * currentLoader and keepOrReleaseCache. When onlySelectBest is false the chosen loader is
     * marked used before it is returned.
     */
    public static AdLoader selectBestLoader(
            String posId,
            AdLoadController3 controller,
            AdLoader currentLoader,
            boolean keepOrReleaseCache,
            boolean onlySelectBest) {
        // The start time feeds the elapsed-time checks before every return; they only print and
        // never change the result.
        long startTime = System.currentTimeMillis();
        // With no current loader the target is -1.0, so any candidate with a non-negative eCPM
        // passes the "lower than target" check further down.
        double targetEcpm = currentLoader != null ? currentLoader.getEcpm() : -1.0d;
        PositionConfigBean positionConfig = AdCacheStore.getPositionConfig(posId);
        String cacheKey = AdLoadController3.getCacheKey(controller);
        // positionKey and eventKey both come from getAdPosKey, so the pool store and the event
        // reporter are looked up with the same key.
        String positionKey = controller.getAdPosKey();
        String systemKey = controller.getLoadCountString();
        String eventKey = controller.getAdPosKey();
        String tag = controller.getLogTag();
        AdLoader selectedLoader = null;

        AdLoader storedLoader = null;
        // Each source is consulted only if its gate passes; a closed gate leaves that candidate
        // null, and pickHigherLoader then ignores it.
        if (HighEcpmPositionCache.obtainInstance().isPoolAllowed(posId, positionConfig)) {
            LogHelper.debugChunked(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            storedLoader = AdLoaderCache3.getLoaderStore().replaceLoader(positionKey, currentLoader, keepOrReleaseCache, true);
            if (storedLoader != null) {
                LogHelper.debugChunked(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + storedLoader.getSourceId());
                LogHelper.debugChunked(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + storedLoader.getEcpm());
            } else {
                LogHelper.debugChunked(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            LogHelper.debugChunked(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        AdLoader systemLoader = null;
        // This gate depends on global configuration alone, not on posId or positionConfig.
        if (AdConfigManager.isFeatureEnabled()) {
            LogHelper.debugChunked(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            systemLoader = AdLoaderCache3.getConfigStore()
                    .getOrCreateLoader(systemKey, posId, controller.getAdUnitId(), currentLoader, keepOrReleaseCache, true);
            if (systemLoader != null) {
                LogHelper.debugChunked(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + systemLoader.getSourceId());
                LogHelper.debugChunked(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + systemLoader.getEcpm());
            } else {
                LogHelper.debugChunked(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            LogHelper.debugChunked(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        AdLoader positionLoader = null;
        // A missing position config disables this source as well as an explicit isEnableCache of
        // false.
        if (positionConfig != null && positionConfig.isEnableCache()) {
            LogHelper.debugChunked(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            positionLoader = AdLoaderCache3.getSpecFactory().createLoader(cacheKey, currentLoader, keepOrReleaseCache, true);
            if (positionLoader != null) {
                LogHelper.debugChunked(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionLoader.getSourceId());
                LogHelper.debugChunked(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionLoader.getEcpm());
            } else {
                LogHelper.debugChunked(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            LogHelper.debugChunked(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        AdLoader eventLoader = null;
        if (BottomAdPoolManager.getInstance().isAdAllowed(posId, positionConfig)) {
            LogHelper.debugChunked(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            eventLoader = AdLoaderCache3.getEventReporter().resolveLoader(eventKey, currentLoader, keepOrReleaseCache);
            if (eventLoader != null) {
                LogHelper.debugChunked(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + eventLoader.getSourceId());
                LogHelper.debugChunked(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + eventLoader.getEcpm());
            } else {
                LogHelper.debugChunked(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            LogHelper.debugChunked(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // The nesting decides ties, because pickHigherLoader keeps its first argument on equal
        // eCPM. The precedence is therefore position cache over pool store over event reporter
        // over config store; for example, a position loader and a stored loader both at 5.0 yield
        // the position loader.
        AdLoader adLoader = pickHigherLoader(positionLoader, pickHigherLoader(storedLoader, pickHigherLoader(eventLoader, systemLoader)));

        // No source produced anything, so there is nothing to compare against the current loader.
        if (adLoader == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009317L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        // A source handed back the very loader already in use, which is treated as no replacement.
        if (adLoader == currentLoader) {
            LogHelper.debugChunked(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009317L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return selectedLoader;
        }

        double bestEcpm = adLoader.getEcpm();
        LogHelper.debugChunked(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestEcpm);

        // When keepOrReleaseCache is set and the current loader is in cooldown, the eCPM and
        // priority checks are skipped entirely and the best candidate is accepted even if it pays
        // less.
        if (keepOrReleaseCache && currentLoader != null && AdLoadCache.isInCooldown(currentLoader)) {
            LogHelper.debugChunked(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + bestEcpm);
        } else if (bestEcpm < targetEcpm) {
            LogHelper.debugChunked(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + bestEcpm + StringDecoder.decode(new byte[]{}, new byte[]{}) + targetEcpm + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009317L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return selectedLoader;
        } else if (bestEcpm == targetEcpm) {
            int bestPriority = getLoaderPriority(adLoader);
            int currentPriority = getLoaderPriority(currentLoader);
            // The current loader wins ties of priority as well. The candidate replaces it only
            // with a strictly higher value, for example candidate 10 (not ready) against current 9
            // (ready and unexpired).
            if (currentPriority >= bestPriority) {
                LogHelper.debugChunked(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + bestEcpm + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentLoader.getSourceId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716204009317L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return selectedLoader;
            }
        }
        // onlySelectBest lets a caller preview the winner without marking it used.
        if (!onlySelectBest) {
            adLoader.markUsed();
        }
        // Reaching here means the candidate either beat the target eCPM, won the tie-break, or
        // bypassed the checks through cooldown.
        selectedLoader = adLoader;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009317L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return selectedLoader;
    }

    /**
     * Null-tolerant maximum by eCPM: if either argument is null the other is returned (both null
     * gives null), and equal eCPM keeps loader1.
     */
    private static AdLoader pickHigherLoader(AdLoader loader1, AdLoader loader2) {
        long startTime = System.currentTimeMillis();
        if (loader2 == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009317L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return loader1;
        }
        if (loader1 == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009317L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return loader2;
        }
        // Using >= rather than > is what gives the left argument precedence on ties in the nested
        // call above.
        if (loader1.getEcpm() >= loader2.getEcpm()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009317L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return loader1;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009317L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader2;
    }

    /**
     * Returns a two-slot array. Slot 0 holds the replacement loader (marked used unless
     * onlySelectBest) or null, and slot 1 holds a fallback, normally the entry ordered right after
     * the best. The array is never null, and with no candidates both slots are null.
     */
    public static AdLoader[] selectBestLoaders(
            String posId,
            AdLoadController3 controller,
            AdLoader currentLoader,
            boolean keepOrReleaseCache,
            boolean onlySelectBest) {
        long startTime = System.currentTimeMillis();
        // As in selectBestLoader, -1.0 stands in for "no current loader", so any non-negative
        // candidate clears the eCPM check.
        double currentEcpm = currentLoader != null ? currentLoader.getEcpm() : -1.0d;
        PositionConfigBean positionConfig = AdCacheStore.getPositionConfig(posId);
        String cacheKey = AdLoadController3.getCacheKey(controller);
        String positionKey = controller.getAdPosKey();
        String systemKey = controller.getLoadCountString();
        String eventKey = controller.getAdPosKey();
        String tag = controller.getLogTag();
        AdLoader[] selectedLoaders = new AdLoader[2];

        AdLoader[] storedLoaders = null;
        if (HighEcpmPositionCache.obtainInstance().isPoolAllowed(posId, positionConfig)) {
            LogHelper.debugChunked(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Each source here returns an array, but only element 0 is logged; addLoaders later
            // takes every non-null element.
            storedLoaders = AdLoaderCache3.getLoaderStore().getLoaders(positionKey, currentLoader, keepOrReleaseCache);
            if (storedLoaders != null && storedLoaders[0] != null) {
                AdLoader loader0 = storedLoaders[0];
                LogHelper.debugChunked(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + loader0.getSourceId());
                LogHelper.debugChunked(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + loader0.getEcpm());
            } else {
                LogHelper.debugChunked(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            LogHelper.debugChunked(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        AdLoader[] systemLoaders = null;
        if (AdConfigManager.isFeatureEnabled()) {
            LogHelper.debugChunked(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            systemLoaders = AdLoaderCache3.getConfigStore()
                    .getLoaders(systemKey, posId, controller.getAdUnitId(), currentLoader, keepOrReleaseCache);
            if (systemLoaders != null && systemLoaders[0] != null) {
                AdLoader loader0 = systemLoaders[0];
                LogHelper.debugChunked(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + loader0.getSourceId());
                LogHelper.debugChunked(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + loader0.getEcpm());
            } else {
                LogHelper.debugChunked(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            LogHelper.debugChunked(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        AdLoader[] cachedLoaders = null;
        if (positionConfig != null && positionConfig.isEnableCache()) {
            LogHelper.debugChunked(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            cachedLoaders = AdLoaderCache3.getSpecFactory().loadAds(cacheKey, currentLoader, keepOrReleaseCache);
            if (cachedLoaders != null && cachedLoaders[0] != null) {
                AdLoader loader0 = cachedLoaders[0];
                LogHelper.debugChunked(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + loader0.getSourceId());
                LogHelper.debugChunked(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + loader0.getEcpm());
            } else {
                LogHelper.debugChunked(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            LogHelper.debugChunked(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        AdLoader[] eventLoaders = null;
        if (BottomAdPoolManager.getInstance().isAdAllowed(posId, positionConfig)) {
            LogHelper.debugChunked(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            eventLoaders = AdLoaderCache3.getEventReporter().resolveLoaders(eventKey, currentLoader, keepOrReleaseCache);
            if (eventLoaders != null && eventLoaders[0] != null) {
                AdLoader loader0 = eventLoaders[0];
                LogHelper.debugChunked(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + loader0.getSourceId());
                LogHelper.debugChunked(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + loader0.getEcpm());
            } else {
                LogHelper.debugChunked(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            LogHelper.debugChunked(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // The TreeSet orders entries by EcpmComparableLoader's comparison. Entries that compare
        // equal are kept only once, as the first one added, so the add order cached, stored,
        // event, system also decides which of two equal entries survives.
        NavigableSet<EcpmComparableLoader> loaderSet = new TreeSet<>();
        addLoaders(loaderSet, cachedLoaders);
        addLoaders(loaderSet, storedLoaders);
        addLoaders(loaderSet, eventLoaders);
        addLoaders(loaderSet, systemLoaders);

        EcpmComparableLoader bestEcpmLoader = null;
        if (!loaderSet.isEmpty()) {
            // The best loader is chosen before currentLoader is added, so it is always one of the
            // source candidates and never the current loader unless a source returned that same
            // object.
            bestEcpmLoader = loaderSet.first();
        }
        AdLoader bestLoader = bestEcpmLoader != null ? bestEcpmLoader.loader : null;

        // currentLoader is added only now so that it can appear as the runner-up. A null current
        // loader is skipped by addLoaders, and one that compares equal to an existing entry is not
        // added.
        addLoaders(loaderSet, currentLoader);
        EcpmComparableLoader nextEcpmLoader = null;
        if (bestEcpmLoader != null && !loaderSet.isEmpty()) {
            // higher() gives the next element strictly after the best in the set's ordering, or
            // null if the best is last.
            nextEcpmLoader = loaderSet.higher(bestEcpmLoader);
        }
        AdLoader nextLoader = nextEcpmLoader != null ? nextEcpmLoader.loader : null;
        selectedLoaders[0] = null;
        // Slot 1 defaults to the runner-up, and only the "cheaper than current" branch below
        // overwrites it.
        selectedLoaders[1] = nextLoader;

        if (bestLoader != null) {
            // A source returned the current loader itself, so no replacement is offered and slot 1
            // keeps the runner-up.
            if (bestLoader == currentLoader) {
                LogHelper.debugChunked(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716204009317L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return selectedLoaders;
            }
            double bestEcpm = bestLoader.getEcpm();
            LogHelper.debugChunked(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getSourceId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestEcpm);
            // This is the negation of selectBestLoader's cooldown test: the eCPM comparisons apply
            // unless keepOrReleaseCache is set and a non-null current loader is in cooldown.
            if (!keepOrReleaseCache || currentLoader == null || !AdLoadCache.isInCooldown(currentLoader)) {
                if (bestEcpm < currentEcpm) {
                    LogHelper.debugChunked(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + bestEcpm + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentEcpm + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // A cheaper best loader is not chosen but is handed back in slot 1 instead of
                    // the runner-up; for example, best 2.0 against current 3.0 yields [null,
                    // best].
                    selectedLoaders[1] = bestLoader;
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1716204009317L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return selectedLoaders;
                } else if (bestEcpm == currentEcpm) {
                    int bestPriority = getLoaderPriority(bestLoader);
                    int currentPriority = getLoaderPriority(currentLoader);
                    // As in selectBestLoader, the current loader keeps the slot unless the best
                    // has a strictly higher priority.
                    if (currentPriority >= bestPriority) {
                        LogHelper.debugChunked(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + bestEcpm + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getSourceId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentLoader.getSourceId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1716204009317L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return selectedLoaders;
                    }
                }
            } else {
                LogHelper.debugChunked(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + bestEcpm);
            }
            if (!onlySelectBest) {
                bestLoader.markUsed();
            }
            // Reached when the best beats the current eCPM, wins the tie-break or bypasses the
            // checks through cooldown; slot 1 still holds the runner-up.
            selectedLoaders[0] = bestLoader;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009317L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return selectedLoaders;
    }

    /**
     * Shorthand for selectBestLoader with onlySelectBest false, so any loader it returns has
     * already been marked used.
     */
    public static AdLoader selectLoader(
            String posId,
            AdLoadController3 controller,
            AdLoader currentLoader,
            boolean keepOrReleaseCache) {
        long startTime = System.currentTimeMillis();
        AdLoader loader = selectBestLoader(posId, controller, currentLoader, keepOrReleaseCache, false);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009317L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }

    /**
     * Ranks a loader for eCPM tie-breaks, where a higher value wins. A null loader gets -1, below
     * every real loader.
     */
    private static int getLoaderPriority(@Nullable AdLoader loader) {
        long startTime = System.currentTimeMillis();
        if (loader == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009317L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return -1;
        }
        // All three expiry flags come from the same isExpired call, so they always agree.
        boolean isBiddingExpired = loader.isExpired();
        boolean isBiddingExpiring = loader.isExpired();
        boolean isLoadExpired = loader.isExpired();
        boolean isUsable = loader.isReady();
        // isAvailable is true only for a ready loader that is not expired.
        boolean isAvailable = isUsable && !isBiddingExpired && !isBiddingExpiring && !isLoadExpired;

        int priority = 0;
        // A loader that is not ready ranks highest at 10, ahead of ready ones.
        if (!loader.isReady()) {
            priority = 10;
        } else if (isAvailable) {
            priority = 9;
        } else if (isBiddingExpired) {
            priority = 8;
        } else if (isBiddingExpiring) {
            priority = 7;
        } else if (isLoadExpired) {
            priority = 6;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009317L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return priority;
    }

    /**
     * Lists the slot entries of every enabled source for a position, wrapped as AdLoadInfo and
     * sorted by ScoreComparator. Unlike the selectors it takes no current loader and marks nothing
     * used.
     */
    public static List<AdLoadInfo> getLoaderList(@NonNull String posId, int sceneType) {
        long startTime = System.currentTimeMillis();
        PositionConfigBean positionConfig = AdCacheStore.getPositionConfig(posId);
        // The spec factory is looked up by the position config's own id. It falls back to posId
        // when there is no config or that id is empty.
        String realPosId = positionConfig != null ? positionConfig.getVAdPosId() : null;
        if (TextUtils.isEmpty(realPosId)) {
            realPosId = posId;
        }
        // The other three sources are keyed by the scene type as a string, not by the position id,
        // so the same sceneType is shared across positions.
        String sceneKey = String.valueOf(sceneType);
        String eventSceneKey = String.valueOf(sceneType);
        String systemSceneKey = String.valueOf(sceneType);
        List<AdLoadInfo> resultList = new ArrayList<>();

        // The gates are the same four checks the selectors use, evaluated once up front.
        boolean canUseLoaderStore = HighEcpmPositionCache.obtainInstance().isPoolAllowed(posId, positionConfig);
        boolean canUseConfig = AdConfigManager.isFeatureEnabled();
        boolean canUseCache = positionConfig != null && positionConfig.isEnableCache();
        boolean canUseEvent = BottomAdPoolManager.getInstance().isAdAllowed(posId, positionConfig);
        if (canUseCache) {
            addLoaderItems(resultList, AdLoaderCache3.getSpecFactory().getSlotEntries(realPosId, true));
        }
        if (canUseLoaderStore) {
            addLoaderItems(resultList, AdLoaderCache3.getLoaderStore().getSlotEntries(sceneKey, true));
        }
        if (canUseEvent) {
            addLoaderItems(resultList, AdLoaderCache3.getEventReporter().getSlotEntries(eventSceneKey, true));
        }
        if (canUseConfig) {
            addLoaderItems(resultList, AdLoaderCache3.getConfigStore().getSlotEntries(systemSceneKey, true));
        }
        // Collections.sort is stable, so entries that ScoreComparator scores equally keep the add
        // order: spec factory, pool store, event reporter, config store.
        Collections.sort(resultList, new ScoreComparator());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009317L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resultList;
    }

    /**
     * Null-tolerant bulk add: a null array and null elements are both skipped. A single loader
     * passed in wraps into a one-element array, so a null currentLoader is skipped too.
     */
    private static void addLoaders(Collection<EcpmComparableLoader> collection, AdLoader... loaders) {
        long startTime = System.currentTimeMillis();
        if (loaders != null) {
            for (AdLoader loader : loaders) {
                if (loader != null) {
                    // Adding to a TreeSet drops an entry that compares equal to one already
                    // present, so the order of calls matters.
                    collection.add(new EcpmComparableLoader(loader));
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009317L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Wraps each entry's loader in an AdLoadInfo and appends it. A null or empty set adds nothing,
     * and entries are appended in the set's own iteration order.
     */
    private static void addLoaderItems(List<AdLoadInfo> builder, Set<PrioritizedAdLoader> loaders) {
        long startTime = System.currentTimeMillis();
        if (loaders == null || loaders.size() == 0) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009317L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        for (PrioritizedAdLoader prioritizedLoader : loaders) {
            builder.add(new AdLoadInfo(prioritizedLoader.loader));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009317L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
