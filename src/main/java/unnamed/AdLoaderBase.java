/*
 * Runs one tier of an ad waterfall: a node in a chain linked through `next`, holding its own
 * linked list of loaders that starts at `headLoader`. `onFinish` starts every loader in the node
 * and posts a timeout on the main-thread handler. Each loader result comes back through
 * `onInitLoader` or `onLoaderStarted` into `handleLoadResult`, which caches the loader, may pick
 * it, and hands it on through `notifyLoaded`; failures go to `handleLoadFailure`. `onPrepare`
 * moves on to the next node, or ends the chain through `finishChain`. The result goes to observers
 * as `AdEvent`s when any are registered, and otherwise goes straight to the listener and the ad
 * slot. The fields `selection`, `currentLoader`, `paused`, `loadInProgress` and `adLoadCounter`
 * are the state these steps share.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Observer;

public abstract class AdLoaderBase extends AdLoaderChain {

    /**
     * Holds the picked loader and a backup. `updateSelection` fills it, `onFinish` resets the
     * backup to the head loader, and `resolveSelection` returns it when no later node has a pick.
     * It is never replaced, so a pick from an earlier call carries into later calls.
     */
    public final LoaderSelection selection = new LoaderSelection();

    /**
     * Bound to the main looper, so the timeout runs on the UI thread. Each
     * `removeCallbacksAndMessages(null)` on it drops every pending callback, the posted
     * `onLoadTimeout` included.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Stays null until the first `addObserver`; `hasObservers` checks for null before counting.
     */
    public LoaderObservable observable;

    /**
     * A value of -1 means no price is known yet, and `onPrepare` sends a weighted event only when
     * this is zero or more. `onFinish` sets it to the bid price of the node's last loader, and
     * `recordSuccess` sets it to a loaded loader's eCPM.
     */
    public double lastPrice = -1;

    /**
     * Becomes true once a loader has been handed on, either by the eligible branch of
     * `handleLoadResult` or by `handleLoadFailure`, and also after `finishChain`. While it is
     * true, later successes only compete to become `currentLoader` and are not dispatched.
     */
    public boolean loadInProgress;
    /**
     * The best loaded loader seen so far, compared by eCPM, or the one that was handed on.
     * `handleLoadFailure` falls back to it, and `updateSelection` uses it as the backup.
     */
    public AdLoader currentLoader;

    /**
     * Marked volatile so that writes are seen across threads; `handleCachedLoader` clears it.
     */
    public volatile boolean isShowing = false;

    public AdLoaderBase(Settings2 config) {
        super(config);
    }

    /**
     * Runs on the main thread, posted by `finishChain`. The loader is used only for its name in
     * the log line before `listener.onAdLoaded()`.
     */
    private void dispatchAdLoaded(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        LogHelper.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                loader.getName() + StringDecoder.decode(new byte[]{}, new byte[]{}), reportEnabled);
        if (listener != null) {
            listener.onAdLoaded();
        }
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1716204009278L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Posted to the main thread by `notifyLoaded` when there are no observers. It first writes
     * details of the selected loader into the ad slot's log, then tells the listener.
     */
    private void dispatchSelectedLoaded() {
        long startTime = System.currentTimeMillis();
        if (adSlot != null) {
            AdLoader loader = getSelectedLoader();
            if (loader != null) {
                adSlot.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getConfig().getAdType());
                adSlot.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderLimit);
                adSlot.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm());
                adSlot.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + adSlot.getLogBuffer());
                adSlot.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getName());
            }
        }
        AdLoader loader = getSelectedLoader();
        // Falls back to an empty name so the log line still builds when nothing is selected.
        String selectedLoaderName = loader != null ? loader.getName() : "";
        LogHelper.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                selectedLoaderName + StringDecoder.decode(new byte[]{}, new byte[]{}), reportEnabled);
        if (listener != null) {
            listener.onAdLoaded();
        }
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1716204009278L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Posted by `finishChain` when the chain ends without a selected loader. It records the
     * failure in the slot log and then calls `listener.onAdFailed`.
     */
    private void dispatchAdFailed() {
        long startTime = System.currentTimeMillis();
        if (adSlot != null) {
            adSlot.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        LogHelper.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), reportEnabled);
        if (listener != null) {
            listener.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1716204009278L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * True only when a level has been marked (non-zero) and it no longer equals the current
     * `loaderLimit`. For example, a marked level of 3 with `loaderLimit` 2 gives true, and a
     * marked level of 0 gives false whatever the limit is.
     */
    public boolean isLevelChanged() {
        long startTime = System.currentTimeMillis();
        boolean isLoaderCapacityExceeded = (adLoadCounter.getMarkedLevel() > 0)
                && (adLoadCounter.getMarkedLevel() != loaderLimit);
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1716204009278L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isLoaderCapacityExceeded;
    }

    /**
     * Takes one loader's result. In preload mode a successful, unused loader is only marked and
     * cached. Otherwise the selection is refreshed, and a success may make this loader the pick.
     * After the timeout has fired (`reportEnabled`), results are only collected or logged.
     */
    public void handleLoadResult(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        if (isPreloadMode()) {
            LogHelper.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), reportEnabled);
            // A loader that failed, or has already been used, is left out of the cache in preload
            // mode.
            if (loader.loadSucceeded && !loader.isUsed()) {
                markLoaded(loader);
                cacheLoader(adKey, loader);
                if (hasCachedResult()) {
                    adSlot.notifyPosition(adKey);
                }
            }
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1716204009278L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Refreshed before the result is judged, so `selection` reflects every loader finished so
        // far.
        updateSelection();

        logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        logBuffer.append(loader.getName());
        logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        logBuffer.append(loader.getEcpm());
        logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));

        if (loader.loadSucceeded) {
            // Runs before the counter update, so `lastPrice` already holds this loader's eCPM when
            // `checkFillProgress` may call `onPrepare`.
            recordSuccess(loader);

            adLoadCounter.incrementLoadedCount();

            // Once the timeout has fired, successes go to `collectLoaded` instead of being picked,
            // and `checkFillProgress` is skipped.
            if (reportEnabled) {
                collectLoaded(loader);
                long endTime = System.currentTimeMillis();
                long executionTime = endTime - startTime;
                if (executionTime > 1716204009278L) {
                    System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            if (isLevelChanged()) {
                LogHelper.info(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                        fillTarget + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                        (adLoadCounter.getLoadedCount()));

                // Cancels the pending `onLoadTimeout`, so the timeout cannot pick another loader
                // after this one.
                handler.removeCallbacksAndMessages(null);
                // `pollOwnLoader` hands out loaders only while `paused` is true.
                paused = true;

                // This branch selects and caches the loader but does not call `notifyLoaded`.
                markLoaded(loader);
                cacheLoader(adKey, loader);
                setSelectedLoader(loader);
                this.currentLoader = loader;

                if (hasCachedResult()) {
                    adSlot.notifyPosition(adKey);
                }
            } else {
                // `isEligible` needs the loader to be ready and every loader ranked above it to
                // have finished. A still-pending higher loader therefore sends this success to the
                // else branch, even when its price is higher.
                if (!loadInProgress && isEligible(loader)) {
                    handler.removeCallbacksAndMessages(null);
                    paused = true;
                    logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));

                    markLoaded(loader);
                    cacheLoader(adKey, loader);
                    setSelectedLoader(loader);
                    LogHelper.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            loader.getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            loader.getName(), reportEnabled);
                    this.currentLoader = loader;
                    notifyLoaded(loader);
                    loadInProgress = true;
                    // Marking the level with `loaderLimit` makes `isRequestLimitReached` true when
                    // `loaderLimit` is positive, so a later `onFinish` on this node skips
                    // scheduling a timeout.
                    adLoadCounter.markLevel(loaderLimit);
                } else {
                    // The comparison is strict. If `currentLoader` has eCPM 5, a loader at 8
                    // replaces it, but one at 5 does not.
                    if (this.currentLoader == null || isBetter(loader, this.currentLoader)) {
                        this.currentLoader = loader;
                    }
                    LogHelper.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            loader.getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            loader.getName(), reportEnabled);
                    logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    markLoaded(loader);
                    cacheLoader(adKey, loader);
                }
            }
            // If fewer than `fillTarget` loaders have loaded, this calls `onPrepare` and the chain
            // moves on.
            checkFillProgress(loader);
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1716204009278L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        LogHelper.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                loader.getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                loader.getName(), reportEnabled);

        LogHelper.info(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                fillTarget + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                loader.getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                adLoadCounter.getLoadedCount());

        // After the timeout, a failure is only logged; `handleLoadFailure` is not run.
        if (reportEnabled) {
            LogHelper.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), reportEnabled);
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1716204009278L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        handleLoadFailure(loader);

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1716204009278L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Has no effect of its own here. It runs at the end of `finishChain` and `notifyLoaded`, so an
     * override in a subclass runs after each dispatch.
     */
    public void onDispatched() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1716204009278L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reached from `onPrepare` when there is no next node. With observers, it sends one event and
     * leaves the rest to them. Otherwise it reports the selected loader, or a failure, to the
     * listener on the main thread and notifies the slot.
     */
    public void finishChain() {
        long startTime = System.currentTimeMillis();
        if (hasObservers()) {
            AdEvent adEvent = new AdEvent(StringDecoder.decode(new byte[]{}, new byte[]{}));
            observable.notifyObservers(adEvent);
        } else {
            // `prepareLoader(null)` calls `onSelected` on the selected loader only when that
            // loader is ready. Its result only sets `paused`. Loaded is dispatched below whenever
            // any loader is selected, ready or not.
            if (prepareLoader(null)) {
                paused = true;
            }

            AdLoader loader = getSelectedLoader();
            if (loader != null) {
                // Both flags are set before the dispatch is posted, so they are already true when
                // `dispatchAdLoaded` runs.
                headLoaderFlag = true;
                paused = true;
                LogHelper.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), reportEnabled);
                final AdLoader finalLoader = loader;
                ThreadHelper.runOnMain(() -> dispatchAdLoaded(finalLoader));
            } else {
                LogHelper.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), reportEnabled);
                ThreadHelper.runOnMain(() -> dispatchAdFailed());
            }
            if (adSlot != null) {
                adSlot.notifyPosition(adKey);
            }
        }
        onDispatched();
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1716204009278L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Has no effect of its own here. `handleLoadFailure` calls it just before
     * `clearLoaders(true)`, so an override runs before the node's loaders are cleared.
     */
    public void onChainReset() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1716204009278L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Called only from `onFinish`. Any of the handler-clearing calls in this class cancels the
     * posted timeout.
     */
    public void scheduleTimeout() {
        long startTime = System.currentTimeMillis();
        handler.postDelayed(this::onLoadTimeout, delayMillis);
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1716204009277L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean hasObservers() {
        long startTime = System.currentTimeMillis();
        boolean hasObservers = (observable != null) && (observable.countObservers() > 0);
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1716204009278L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hasObservers;
    }

    /**
     * Returns the node's own buffer object, not a copy, so appends by the caller land in the
     * node's log.
     */
    public StringBuffer getLogBuffer() {
        long startTime = System.currentTimeMillis();
        StringBuffer logBuffer = this.logBuffer;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1716204009278L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logBuffer;
    }

    /**
     * Recursive: the deepest later node whose selection has a selected loader wins. In a chain
     * A→B→C where only B has a pick, A asks B, B asks C, C returns its empty selection, so B
     * returns its own and A passes it up. A `next` that is not an `AdLoaderBase` ends the search.
     */
    public LoaderSelection resolveSelection() {
        long startTime = System.currentTimeMillis();
        // First search for following task.
        if (next != null && next instanceof AdLoaderBase) {
            LoaderSelection selection = ((AdLoaderBase) next).resolveSelection();
            if (selection.selected != null) {
                long endTime = System.currentTimeMillis();
                long executionTime = endTime - startTime;
                if (executionTime > 1716204009278L) {
                    System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return selection;
            }
        }

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1716204009278L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return selection;
    }

    public void updateSelection() {
        long startTime = System.currentTimeMillis();
        // Walk the finished loaders and keep the first usable one as the selection.
        for (AdLoader loader = headLoader; loader != null && loader.loadFinished; loader = loader.getNextLoader()) {
            // Example: L1 finished and failed, L2 finished, L3 pending. L1 is picked first, then
            // replaced by L2 because L1 did not succeed and L2 has not expired, and the walk stops
            // at L3. The replacement is made even if L2 also failed.
            AdLoader selected = selection.selected;
            if (selected != null) {
                if (!selected.loadSucceeded && !loader.isExpired()) {
                    selection.selected = loader;
                }
            } else {
                selection.selected = loader;
            }
        }
        // The backup is `currentLoader` when there is one. Otherwise it is the loader after the
        // pick in this node, and after that the head of the next node.
        AdLoader selected = selection.selected;
        if (selected != null) {
            if (currentLoader != null) {
                selection.backup = currentLoader;
            } else {
                AdLoader nextLoader = selected.getNextLoader();
                if (nextLoader != null) {
                    selection.backup = nextLoader;
                } else if (next != null) {
                    AdLoader nextHeadLoader = next.headLoader;
                    if (nextHeadLoader != null) {
                        selection.backup = nextHeadLoader;
                    }
                }
            }
        }
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1716204009278L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only the first branch acts. With `fillTarget` 3 and one loaded, `onPrepare` runs so the next
     * node keeps filling. With three loaded it only warns, and with `fillTarget` 1 it only logs.
     * When the chain is not valid, nothing happens.
     */
    public void checkFillProgress(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        if (adLoadCounter.getLoadedCount() < fillTarget && isChainValid()) {
            LogHelper.warn(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    adLoadCounter.getLoadedCount() + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    fillTarget + StringDecoder.decode(new byte[]{}, new byte[]{}));
            onPrepare();
        } else if (isChainValid() && fillTarget > 1 && adLoadCounter.getLoadedCount() >= fillTarget) {
            LogHelper.warn(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    adLoadCounter.getLoadedCount() + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    fillTarget + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (isChainValid() && fillTarget <= 1) {
            LogHelper.info(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1716204009278L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onInitLoader(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        LogHelper.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                loader.getName() + StringDecoder.decode(new byte[]{}, new byte[]{}), reportEnabled);

        logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(loader.getTag())
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(loader.getName())
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(loader.getEcpm())
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}));

        handleLoadResult(loader);

        // After the timeout, `onLoadTimeout` has already called `onChainEmpty` itself, so this
        // step is skipped.
        if (!reportEnabled) {
            if (headLoader == null) {
                if (hasObservers()) {
                    AdEvent adEvent = new AdEvent(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    observable.notifyObservers(adEvent);
                }
            } else {
                onChainEmpty();
            }
        }
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1716204009278L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs after a failed load when no timeout has fired. First it tries to hand on
     * `currentLoader` if it is eligible and nothing has been handed on yet. Failing that, a ready
     * chain with no loaded loader is cleared and the chain moves on.
     */
    public void handleLoadFailure(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // This branch returns early, so `handleEmptyChain` is not reached when the fallback loader
        // is dispatched.
        if (currentLoader != null && !loadInProgress && isEligible(currentLoader)) {
            handler.removeCallbacksAndMessages(null);
            paused = true;
            LogHelper.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    currentLoader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    currentLoader.getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    currentLoader.getName(), reportEnabled);
            setSelectedLoader(currentLoader);
            notifyLoaded(currentLoader);

            loadInProgress = true;
            adLoadCounter.markLevel(loaderLimit);

            checkFillProgress(loader);
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1716204009278L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (isChainReady() && currentLoader == null) {
            handler.removeCallbacksAndMessages(null);

            // Unpausing makes `pollOwnLoader` return null for this node until a loader is picked
            // again.
            paused = false;

            onChainReset();

            clearLoaders(true);

            // The `onPrepare` call is skipped once the timeout has fired.
            if (!reportEnabled) {
                LogHelper.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), reportEnabled);
                onPrepare();
            }
        }
        handleEmptyChain();
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1716204009278L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onLoaderStarted(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        LogHelper.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                loader.getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                loader.getBidPrice(), reportEnabled);

        logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(loader.getTag())
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(loader.getName())
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(loader.getEcpm())
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}));

        handleLoadResult(loader);

        if (!reportEnabled) {
            if (headLoader == null) {
                if (hasObservers()) {
                    AdEvent adEvent = new AdEvent(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    observable.notifyObservers(adEvent);
                }
            } else {
                onChainEmpty();
            }
        }
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1716204009277L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * True for a marked level between 1 and `loaderLimit`. A mark of 2 with a limit of 3 gives
     * true, a mark of 4 gives false, and an unmarked counter (0) gives false.
     */
    private boolean isRequestLimitReached() {
        long startTime = System.currentTimeMillis();
        boolean requestLimitReached = (adLoadCounter.getMarkedLevel() > 0) &&
                (adLoadCounter.getMarkedLevel() <= loaderLimit);
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1716204009277L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return requestLimitReached;
    }

    /**
     * A tie returns false, so `second` is kept.
     */
    public boolean isBetter(AdLoader first, AdLoader second) {
        long startTime = System.currentTimeMillis();
        boolean result = first.getEcpm() > second.getEcpm();
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1716204009278L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void onFinish() {
        long startTime = System.currentTimeMillis();
        loaders.clear();

        if (isPreloadMode()) {
            onPrepare();
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1716204009277L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // No timeout is posted once the request limit is reached, so this node then relies on
        // loader results alone.
        if (!isRequestLimitReached()) {
            scheduleTimeout();
        } else {
            LogHelper.debugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        AdLoader nextLoader;
        for (AdLoader loader = headLoader; loader != null; loader = nextLoader) {
            LogHelper.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    loader.getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    loader.getConfig().getAdType() + StringDecoder.decode(new byte[]{}, new byte[]{}), reportEnabled);
            logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .append(getLevel())
                    .append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Each loader's `load()` is called in list order. The next loader is read after the
            // call, so the walk follows the list as it stands after each load.
            loader.load();
            // Counts one request per loader against the slot under this node's `cacheKey`.
            getAdSlot().incrementCount(cacheKey);
            nextLoader = loader.getNextLoader();
            // Only the last loader in the list sets `lastPrice`. With bid prices 10, 7 and 4,
            // `lastPrice` becomes 4.
            if (nextLoader == null) {
                lastPrice = loader.getBidPrice();
            }
        }
        // Starts the round with the head loader as backup until `updateSelection` sets a better
        // one.
        selection.backup = headLoader;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1716204009277L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Fires after `delayMillis` unless cancelled. From here on `reportEnabled` is true, so later
     * results are collected instead of picked. It takes a cached loader if one exists, and the
     * slot's own cached loader wins when its cache key matches this node's. Only the last node
     * then searches the slot's chains for a fallback.
     */
    private void onLoadTimeout() {
        long startTime = System.currentTimeMillis();
        reportEnabled = true;
        // Unpaused until a loader is found below, so with nothing found, `onPrepare` at the end
        // moves to the next node.
        paused = false;

        AdLoader selectedLoader = findCachedLoader(adKey, 0);

        AdLoader cachedNamedLoader = adSlot.getCachedLoader();
        if (cachedNamedLoader != null && cachedNamedLoader.getCacheKey().equals(cacheKey)) {
            LogHelper.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), reportEnabled);
            selectedLoader = cachedNamedLoader;
        }

        if (selectedLoader != null) {
            LogHelper.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    selectedLoader.getName(), reportEnabled);
            setSelectedLoader(selectedLoader);
            paused = true;
            notifyLoaded(selectedLoader);
            LogHelper.debugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            onChainEmpty();
        } else {
            LogHelper.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), reportEnabled);

            if (next == null) {
                AdLoaderChain adLoaderChain = getAdSlot().getAdConfig3();
                // Uses the first chain, in `getNext()` order, whose `loaders` list is non-empty
                // and for which `pickBestLoader` returns a loader.
                while (adLoaderChain != null) {
                    if (adLoaderChain.loaders.size() > 0) {
                        AdLoader loader = pickBestLoader(adLoaderChain.loaders);
                        if (loader != null) {
                            LogHelper.infoMaybeFile(logTag, logPrefix +
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getName(), reportEnabled);
                            setSelectedLoader(loader);
                            paused = true;
                            loaders.clear();
                            notifyLoaded(loader);
                            break;
                        }
                    }
                    adLoaderChain = adLoaderChain.getNext();
                }
                LogHelper.debugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                onChainEmpty();
            }
        }
        // Moves on when nothing was picked, or when fewer than `fillTarget` loaders have loaded,
        // even if a pick was made.
        if (!paused || adLoadCounter.getLoadedCount() < fillTarget) {
            onPrepare();
        }
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1716204009278L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * With observers, it sends one event that carries this node as its `policy` and leaves the
     * rest to them. Otherwise it marks the selected loader, posts `dispatchSelectedLoaded` to the
     * main thread and notifies the slot.
     */
    public void notifyLoaded(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        if (hasObservers()) {
            if (fillTarget > 1) {
                LogHelper.debugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                        fillTarget + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                        (adLoadCounter.getLoadedCount()));
            }

            AdEvent adEvent = new AdEvent(StringDecoder.decode(new byte[]{}, new byte[]{}));
            adEvent.policy = this;

            observable.notifyObservers(adEvent);
        } else {
            // The argument is replaced by the current selection. Every caller in this class sets
            // the selection to the same loader just before calling, so the two normally match.
            loader = getSelectedLoader();
            if (loader != null) {
                loader.onSelected();
            }
            prepareLoader(loader);

            LogHelper.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), reportEnabled);

            ThreadHelper.runOnMain(this::dispatchSelectedLoaded);

            if (adSlot != null) {
                adSlot.notifyPosition(adKey);
            }
        }
        onDispatched();
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1716204009278L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void addObserver(Observer observer) {
        long startTime = System.currentTimeMillis();
        // The observable is created lazily, on the first registration.
        if (observable == null) {
            observable = new LoaderObservable();
        }
        observable.addObserver(observer);
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1716204009277L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Handles successes that arrive after the timeout. The loader is cached, appended to the chain
     * and added to `loaders`, where `onLoadTimeout`'s scan can find it. `handleEmptyChain` runs in
     * either case, even for a null loader.
     */
    public void collectLoaded(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        if (loader != null) {
            LogHelper.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    loader.getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    loader.getName(), reportEnabled);

            logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));

            markLoaded(loader);
            cacheLoader(adKey, loader);

            logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));

            appendLoader(loader);
            sequenceFlag = true;
            loaders.add(loader);

            if (hasCachedResult()) {
                adSlot.notifyPosition(adKey);
            }
        } else {
            LogHelper.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), reportEnabled);
        }
        handleEmptyChain();
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1716204009278L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Advances the waterfall. Observers first get the last known price as the event `weight`, but
     * only when `lastPrice` is zero or more. Then the next node is started, or the chain is
     * finished when this node is last.
     */
    @Override
    public void onPrepare() {
        long startTime = System.currentTimeMillis();
        if (hasObservers() && lastPrice >= 0) {
            AdEvent adEvent = new AdEvent(StringDecoder.decode(new byte[]{}, new byte[]{}));
            adEvent.weight = (lastPrice);
            observable.notifyObservers(adEvent);
        }

        if (next != null) {
            LogHelper.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), reportEnabled);

            // The log is emptied before the next node starts, so lines logged so far are dropped
            // from this buffer.
            logBuffer.setLength(0);
            next.onFinish();
        } else {
            LogHelper.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), reportEnabled);
            finishChain();
            // Set after `finishChain`, so later successes on this node no longer dispatch.
            loadInProgress = true;
        }
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1716204009278L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onChainEmpty() {
        long startTime = System.currentTimeMillis();
        if (hasObservers()) {
            AdEvent adEvent = new AdEvent(StringDecoder.decode(new byte[]{}, new byte[]{}));
            observable.notifyObservers(adEvent);
        } else {
            if (isChainReady()) {
                if (next == null) {
                    getAdSlot().notifyLoaded(cacheKey);
                }
            } else if (isChainValid() && !paused) {
                if (next == null) {
                    getAdSlot().notifyLoaded(cacheKey);
                }
            } else {
                if (reportEnabled && getSelectedLoader() != null) {
                    getAdSlot().notifyLoaded(cacheKey);
                } else if (reportEnabled && next == null) {
                    getAdSlot().notifyLoaded(cacheKey);
                } else if (isChainValid()) {
                    getAdSlot().notifyLoaded(cacheKey);
                }
            }
        }
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1716204009278L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public LoaderSelection getStatsReport() {
        long startTime = System.currentTimeMillis();
        LoaderSelection result = resolveSelection();
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1716204009278L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void release() {
        long startTime = System.currentTimeMillis();
        // Cancels a pending timeout first, so `onLoadTimeout` cannot run on a released node.
        handler.removeCallbacksAndMessages(null);

        if (observable != null) {
            observable.deleteObservers();
        }
        super.release();
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1716204009278L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns nothing unless the node is paused. With a head loader, it returns that list's ready
     * loader, which may be null. Without one and with `checkHeadLoader` set, it tries
     * `findAvailableLoader(false)`; on success it selects and pauses, then repeats the lookup.
     */
    public AdLoader pollOwnLoader(boolean checkHeadLoader) {
        long startTime = System.currentTimeMillis();
        if (paused) {
            if (headLoader != null) {
                AdLoader loader = headLoader.findReadyLoader();
                long endTime = System.currentTimeMillis();
                long executionTime = endTime - startTime;
                if (executionTime > 1716204009277L) {
                    System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return loader;
            }
            if (!checkHeadLoader) {
                long endTime = System.currentTimeMillis();
                long executionTime = endTime - startTime;
                if (executionTime > 1716204009277L) {
                    System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }
            AdLoader loader = findAvailableLoader(false);
            if (loader != null) {
                LogHelper.infoMaybeFile(logTag, logPrefix +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getName(), reportEnabled);
                paused = true;
                setSelectedLoader(loader);
                AdLoader result = pollOwnLoader(checkHeadLoader);
                long endTime = System.currentTimeMillis();
                long executionTime = endTime - startTime;
                if (executionTime > 1716204009277L) {
                    System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
        }
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1716204009277L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public AdLoader pollLoader(boolean lastHead) {
        long startTime = System.currentTimeMillis();
        AdLoader loader = pollOwnLoader(lastHead);
        if (loader != null) {
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1716204009277L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return loader;
        }
        if (next != null) {
            AdLoader result = next.pollLoader(lastHead);
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1716204009277L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1716204009277L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    // ---- the waterfall's own state (its pieces name these) ---------------------------------------------

    /** How many of the waterfall's loaders have loaded, and the loader limit it last settled on. */
    public static final class LoadCounter {
        /**
         * Only grows: `LoadCounter` has no reset, so the count covers every round this node runs.
         */
        private int loadedCount;
        /**
         * Zero means no level is marked; both `isLevelChanged` and `isRequestLimitReached` treat
         * it as unset.
         */
        private int markedLevel;

        public void incrementLoadedCount() {
            loadedCount++;
        }

        public int getLoadedCount() {
            return loadedCount;
        }

        public void markLevel(int level) {
            markedLevel = level;
        }

        public int getMarkedLevel() {
            return markedLevel;
        }
    }

    /**
     * Each node has its own counter, so the counts and marks are per node.
     */
    public final LoadCounter adLoadCounter = new LoadCounter();
    /** How many loaded ads the waterfall waits for before it answers. */
    public int fillTarget = 1;
    /** How long (ms) a waterfall waits for its loaders before it takes what it has. */
    public long delayMillis = AdLoadController3.timeoutMillis;
    /**
     * Set by `finishChain` when it dispatches a selected loader.
     */
    public boolean headLoaderFlag;
    /**
     * Set by `collectLoaded` when a loader is appended after the timeout.
     */
    public boolean sequenceFlag;

    /** The loaded loader this waterfall hands on (the report's selection also counts loaders that did not fill). */
    private AdLoader selectedLoader;

    public AdLoader getSelectedLoader() {
        return selectedLoader;
    }

    /**
     * Unlike `setCurrentLoader`, this leaves `currentLoader` untouched.
     */
    public void setSelectedLoader(AdLoader loader) {
        selectedLoader = loader;
    }

    /** A waterfall of a preloading position only fills the cache. */
    public boolean isPreloadMode() {
        // A node not yet attached to a slot is never in preload mode.
        return adSlot != null && adSlot.isPreloadState();
    }

    private void markLoaded(AdLoader loader) {
        // `updateSelection` walks loaders only while this flag is set, so an unmarked loader ends
        // that walk.
        loader.loadFinished = true;
    }

    private void recordSuccess(AdLoader loader) {
        // This price becomes the `weight` that `onPrepare` sends to observers.
        lastPrice = loader.getEcpm();
    }

    /** A loaded loader may answer once every loader ranked above it has finished. */
    private boolean isEligible(AdLoader loader) {
        // `isPrecedingReady` is expected to check the loaders ranked above, as the doc above says.
        return loader.isReady() && isPrecedingReady(loader);
    }

    /** Picks the loader to show (the given one or the selected one): whether one is ready. */
    private boolean prepareLoader(AdLoader loader) {
        // An explicit loader wins over the selection. `onSelected` is called only on a ready
        // loader, and false means nothing was prepared.
        AdLoader selected = loader != null ? loader : getSelectedLoader();
        if (selected == null || !selected.isReady()) {
            return false;
        }
        selected.onSelected();
        return true;
    }

    /** Overlaid show: a replacement loader shows over the one that could not (instead of in its place). */
    public boolean overlayEnabled;

    public void setCurrentLoader(AdLoader loader) {
        // Sets both fields, so `handleLoadFailure` and the selection getters see the same loader.
        this.currentLoader = loader;
        setSelectedLoader(loader);
    }

    /** A pooled loader that this position may not show goes back to the cache for another position. */
    public void handleCachedLoader(AdLoader loader) {
        // The loader is detached from this chain before being cached, then cached under `cacheKey`
        // rather than `adKey`, and the slot is notified with the same key.
        removeFromChain(loader, false);
        cacheLoader(cacheKey, loader);
        if (adSlot != null) {
            adSlot.notifyPosition(cacheKey);
        }
        isShowing = false;
    }
}
