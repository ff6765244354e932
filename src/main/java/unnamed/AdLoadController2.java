/*
 * Manages a chain of ad loaders for one placement: it binds a starting loader, turns loader
 * callbacks into success or failure reports to a listener on the main thread, and, when asked to
 * show, replaces expired or already-used loaders before showing a prepared copy. The chain ends
 * headLoader and tailLoader and the refreshNeeded flag are shared state: startLoading sets or
 * clears the flag, and pollLoader and showAd do their work only while it is true. The expected
 * order is createController (construct, then bind), then loader callbacks such as onFinish, which
 * posts onLoaderReady, which reaches startLoading through onLoaderStarted. Every method times its
 * own body and prints the elapsed milliseconds only when they exceed the fixed constant it
 * compares against.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * Drives the chain operations inherited from AdLoaderChain (peekLoader, insertSorted,
 * removeLoader, findAvailableLoader, isChainEmpty) and answers the loader callbacks that the
 * superclass declares.
 */
public class AdLoadController2 extends AdLoaderChain {

    /**
     * Builds logPrefix from the inherited placementId and level fields, the settings description
     * and an auto-load tag, so every later log line names the placement it belongs to.
     */
    public AdLoadController2(Settings2 settings) {
        super(settings);
        String autoLoadTag = StringCipher.decode(new byte[]{}, new byte[]{});
        // The tag is replaced only in auto-load mode, so log lines show which of the two showAd
        // branches this controller will take.
        if (this.autoLoad) {
            autoLoadTag = StringCipher.decode(new byte[]{}, new byte[]{});
        }
        // logPrefix is built once here and is not rebuilt later, so changes to placementId or
        // level after construction do not appear in log lines.
        logPrefix = StringCipher.decode(new byte[]{}, new byte[]{}) + this.placementId
                + StringCipher.decode(new byte[]{}, new byte[]{}) + settings.getDescription()
                + StringCipher.decode(new byte[]{}, new byte[]{}) + this.level
                + StringCipher.decode(new byte[]{}, new byte[]{}) + autoLoadTag
                + StringCipher.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Runs on the main thread after startLoading posts it; logs the success and tells the
     * listener, and does nothing beyond logging when no listener is set.
     */
    private void notifyAdLoaded() {
        long startTime = System.currentTimeMillis();

        LogHelper.infoMaybeFile(this.logTag, this.logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}), this.reportEnabled);
        if (this.listener != null) {
            this.listener.onAdLoaded();
        }

        // Same timing pattern as in every method: the time since startTime is printed only when it
        // exceeds the constant; it never changes the result.
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009298L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Counterpart of notifyAdLoaded for a failed load; posted by startLoading when the loader's
     * loadSucceeded flag is false, and silent when there is no listener.
     */
    private void notifyAdFailed() {
        long startTime = System.currentTimeMillis();

        if (this.listener != null) {
            this.listener.onAdFailed(StringCipher.decode(new byte[]{}, new byte[]{}));
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009298L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Posted by onFinish; passes the current head of the chain to onLoaderStarted, which returns
     * early if the head has since become null.
     */
    private void onLoaderReady() {
        long startTime = System.currentTimeMillis();

        onLoaderStarted(this.headLoader);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009298L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Makes the given loader the only member of the chain; head and tail are set first, so the
     * chain points at it even when the loader stays owned by another controller.
     */
    private void bindLoader(AdLoader loader) {
        long startTime = System.currentTimeMillis();

        this.headLoader = loader;
        this.tailLoader = loader;
        // only take over the loader when it is not already owned by a controller of this kind
        if ((loader.getLoadListener() == null) || (!(loader.getLoadListener() instanceof AdLoadController2))) {
            this.logBuffer.append(StringCipher.decode(new byte[]{}, new byte[]{}));
            // The loader is removed and head and tail are assigned again afterwards, so whatever
            // removeLoader did to the chain ends, the loader still ends up as both head and tail.
            removeLoader(loader);
            this.headLoader = loader;
            this.tailLoader = loader;
            // From here on the loader reports its callbacks (onInitLoader, onLoaderStarted,
            // onFinish) to this controller; a later bindLoader on the same loader by another
            // AdLoadController2 then skips this branch.
            loader.setLoadListener(this);
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009297L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Factory that binds immediately after construction; bindLoader relies on logBuffer and the
     * chain fields being ready, so the two calls must stay in this order.
     */
    public static AdLoadController2 createController(Settings2 settings, AdLoader loader) {
        long startTime = System.currentTimeMillis();

        AdLoadController2 controller = new AdLoadController2(settings);
        controller.bindLoader(loader);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009297L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return controller;
    }

    /**
     * Turns a finished load into listener callbacks; on an empty chain it returns without touching
     * refreshNeeded or the listener.
     */
    private void startLoading(AdLoader loader) {
        long startTime = System.currentTimeMillis();

        if (isChainEmpty()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009298L) {
                System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // loadSucceeded chooses the outcome: true sets refreshNeeded so pollLoader and showAd will
        // act; false clears it, so a later showAd goes to the -500 branch.
        if (loader.loadSucceeded) {
            this.refreshNeeded = true;
            AdLoader nextLoader = peekLoader();
            // Stays empty when the chain has no head, so the second log line then carries only the
            // prefix and fixed text.
            String nextInfo = "";
            if (nextLoader != null) {
                nextInfo = StringCipher.decode(new byte[]{}, new byte[]{}) + nextLoader.getSourceType()
                        + StringCipher.decode(new byte[]{}, new byte[]{}) + nextLoader.describe()
                        + StringCipher.decode(new byte[]{}, new byte[]{}) + nextLoader.getLoadStatus()
                        + StringCipher.decode(new byte[]{}, new byte[]{});
            }
            LogHelper.infoMaybeFile(this.logTag, this.logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}) + loader.getTag()
                    + StringCipher.decode(new byte[]{}, new byte[]{}) + loader.describe()
                    + StringCipher.decode(new byte[]{}, new byte[]{}) + loader.describe(), this.reportEnabled);
            LogHelper.infoMaybeFile(this.logTag, this.logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}) + nextInfo, this.reportEnabled);
            // Listener callbacks are posted with runOnMain instead of being called directly, so
            // the listener runs on the main thread whatever thread reported the load.
            ThreadHelper.runOnMain(() -> notifyAdLoaded());
        } else {
            this.refreshNeeded = false;

            ThreadHelper.runOnMain(() -> notifyAdFailed());
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009298L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs and forwards to startLoading; unlike onLoaderStarted there is no null check, so loader
     * must not be null because getTag is called on it first.
     */
    @Override
    public void onInitLoader(AdLoader loader) {
        long startTime = System.currentTimeMillis();

        LogHelper.infoMaybeFile(this.logTag, this.logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}) + loader.getTag()
                + StringCipher.decode(new byte[]{}, new byte[]{}) + loader.describe()
                + StringCipher.decode(new byte[]{}, new byte[]{}), this.reportEnabled);

        startLoading(loader);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009298L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null whenever refreshNeeded is false. With a head loader it returns that head's
     * findReadyLoader result whatever loadAd is; with no head it returns null unless loadAd is
     * true.
     */
    @Override
    public AdLoader pollLoader(boolean loadAd) {
        long startTime = System.currentTimeMillis();

        if (this.refreshNeeded) {
            if (this.headLoader != null) {
                AdLoader loader = this.headLoader.findReadyLoader();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716204009297L) {
                    System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
                }
                return loader;
            }
            if (!loadAd) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716204009297L) {
                    System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }
            // With no head and loadAd true, an available loader of any type is inserted in sorted
            // order, and the result is whatever peekLoader then reports rather than the found
            // loader itself.
            AdLoader loader = findAvailableLoader(false);
            if (loader != null) {
                LogHelper.infoMaybeFile(this.logTag, this.logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}) + loader.describe(), this.reportEnabled);
                insertSorted(loader);
                AdLoader result = peekLoader();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716204009297L) {
                    System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009297L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * The preparation callback needs no work here beyond the timing pattern.
     */
    @Override
    public void onPrepare() {
        long startTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009297L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Ignored when the chain is empty; otherwise logs the head loader and schedules onLoaderReady
     * instead of calling it.
     */
    @Override
    public void onFinish() {
        long startTime = System.currentTimeMillis();

        if (isChainEmpty()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009297L) {
                System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        LogHelper.info(this.logTag, this.logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}) + this.headLoader.describe());
        // Posting to the main thread means startLoading runs after onFinish has returned, with
        // whatever head the chain has at that time.
        ThreadHelper.postMain(() -> onLoaderReady(), false);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009297L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * An empty chain needs no action from this controller.
     */
    @Override
    public void onChainEmpty() {
        long startTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009298L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Answers whether the head loader can be shown. It returns false for an empty chain and true
     * for a head that has none of the three flags, or whose flags are set but is neither expired
     * nor matched by PrioritizedAdLoader.canLoad.
     */
    @Override
    public boolean canLoad() {
        long startTime = System.currentTimeMillis();

        AdLoader nextLoader = peekLoader();
        if (nextLoader != null) {
            // a stale or reused loader is swapped for an available one before answering
            if (((nextLoader.isAutoRefresh()) ||
                    (nextLoader.isReplaceable()) ||
                    (nextLoader.requiresSameType()))
                    && ((nextLoader.isExpired()) || (PrioritizedAdLoader.canLoad(nextLoader)))) {

                // The replacement search keeps the head's same-type requirement. Example: an
                // auto-refresh head that has expired, with one available loader, is removed, the
                // available loader is inserted, and the recursive call judges the new head.
                AdLoader availableLoader = findAvailableLoader(nextLoader.requiresSameType());
                if (availableLoader != null) {
                    LogHelper.infoMaybeFile(this.logTag, this.logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}) + availableLoader.describe(), this.reportEnabled);
                    this.logBuffer.append(StringCipher.decode(new byte[]{}, new byte[]{}));
                    removeLoader(nextLoader);
                    insertSorted(availableLoader);

                    // Each round removes one loader and inserts one, and the recursion stops once
                    // the head passes the check or no available loader remains, in which case
                    // false is returned.
                    boolean result = canLoad();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1716204009297L) {
                        System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
                    }
                    return result;
                }

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716204009297L) {
                    System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009297L) {
                System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009297L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Shows the head loader, replacing it first when it is stale. Errors go to the listener when
     * the slot is configured and a listener is set, and go out through dispatchMessage otherwise.
     */
    @Override
    public void showAd(Activity activity, int delay) {
        long startTime = System.currentTimeMillis();

        LogHelper.infoMaybeFile(this.logTag, this.logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}), this.reportEnabled);
        if (this.refreshNeeded) {
            final AdLoader loader = peekLoader();
            // No head loader: a configured slot with a listener gets error 506, and any other case
            // dispatches message 509.
            if (loader == null) {
                if ((getAdSlot() != null) && (getAdSlot().isConfigured()) && (this.listener != null)) {
                    this.listener.onAdError(new AdPlatformInfo(506, StringCipher.decode(new byte[]{}, new byte[]{})));
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1716204009297L) {
                        System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                LogHelper.infoMaybeFile(this.logTag, this.logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}), this.reportEnabled);
                dispatchMessage(new AdPlatformInfo(509, StringCipher.decode(new byte[]{}, new byte[]{})));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716204009297L) {
                    System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            // The controller becomes the head's listener before any other step, so callbacks from
            // the show path come back here.
            loader.setLoadListener(this);
            LogHelper.infoMaybeFile(this.logTag, this.logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}), this.reportEnabled);

            boolean isOutdated = loader.isExpired();
            boolean isCached = PrioritizedAdLoader.canLoad(loader);
            // An expired loader, or one matched by PrioritizedAdLoader.canLoad, is not shown; the
            // reason text records which of the two applied, and expiry takes precedence.
            if ((isOutdated) || (isCached)) {
                String reason = isOutdated
                        ? StringCipher.decode(new byte[]{}, new byte[]{})
                        : StringCipher.decode(new byte[]{}, new byte[]{});
                LogHelper.infoMaybeFile(this.logTag, this.logPrefix + reason + StringCipher.decode(new byte[]{}, new byte[]{}) + loader.describe(), this.reportEnabled);

                removeLoader(loader);

                AdLoader replacementLoader = findLoader(loader.requiresSameType(), true);

                // findLoader may return the loader just removed; that is treated the same as
                // finding nothing, so it is never shown again.
                if (replacementLoader == loader) {
                    replacementLoader = null;
                }

                if (replacementLoader != null) {
                    LogHelper.infoMaybeFile(this.logTag, this.logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}) + replacementLoader.describe(), this.reportEnabled);
                    this.logBuffer.append(StringCipher.decode(new byte[]{}, new byte[]{}));
                    removeFromChain(loader, false);

                    insertSorted(replacementLoader);
                    // The recursive call repeats the whole check on the new head, so a run of
                    // stale loaders is replaced one per call until a usable head is found or none
                    // is left.
                    showAd(activity, delay);
                } else {
                    LogHelper.infoMaybeFile(this.logTag, this.logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}), this.reportEnabled);
                    // Without a replacement the loader is marked invalid on both paths; a
                    // configured slot with a listener gets 506, and otherwise message 503 carries
                    // the expired-or-used reason.
                    if ((getAdSlot() != null) && (getAdSlot().isConfigured()) && (this.listener != null)) {
                        loader.markInvalid(StringCipher.decode(new byte[]{}, new byte[]{}));
                        this.listener.onAdError(new AdPlatformInfo(506, StringCipher.decode(new byte[]{}, new byte[]{})));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1716204009297L) {
                            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    }
                    loader.markInvalid(StringCipher.decode(new byte[]{}, new byte[]{}) + reason);
                    dispatchMessage(new AdPlatformInfo(503, reason));
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716204009298L) {
                    System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            LogHelper.debugChunked(this.logTag, this.logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}) + loader.describe());

            // Whether AdLoadCache holds a config for the loader is passed to obtainLoader or
            // findLoaders, which choose the loader that will actually be shown.
            boolean exists = AdLoadCache.hasConfig(loader);

            AdLoader loaderCopy;
            // Without auto-load, obtainLoader may supply a different loader; when it does, it
            // replaces the head in the chain, and the original is cached under adKey and the slot
            // is told about the position only if it does not auto-refresh.
            if (!this.autoLoad) {
                loaderCopy = obtainLoader(loader, exists);

                if (loaderCopy != null) {
                    this.logBuffer.append(StringCipher.decode(new byte[]{}, new byte[]{}));
                    removeLoader(loader);
                    insertSorted(loaderCopy);

                    if (!loader.isAutoRefresh()) {
                        cacheLoader(this.adKey, loader);

                        getAdSlot().notifyPosition(this.adKey);
                    }
                    LogHelper.debugChunked(this.logTag, this.logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}) + loaderCopy.getId()
                            + StringCipher.decode(new byte[]{}, new byte[]{}) + loader.getId()
                            + StringCipher.decode(new byte[]{}, new byte[]{}));
                } else {
                    // No substitute and the loader in cooldown: auto-refresh is cancelled, event
                    // code 1 is reported, refreshNeeded is cleared and the listener gets -500, so
                    // nothing is shown until a later load succeeds.
                    if (AdLoadCache.isInCooldown(loader)) {
                        StringCipher.decode(new byte[]{}, new byte[]{});
                        LogHelper.warn(this.logTag, this.logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}));

                        if (loader.isAutoRefresh()) {
                            LogHelper.debugChunked(this.logTag, this.logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}));
                            loader.cancelAutoRefresh();
                        }

                        EventReporter6.reportEventWithCode(loader.getReport(), 1);
                        this.refreshNeeded = false;
                        if (this.listener != null) {
                            this.listener.onAdError(new AdPlatformInfo(-500, StringCipher.decode(new byte[]{}, new byte[]{})));
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1716204009298L) {
                            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    }
                    // No substitute and no cooldown: the original head loader itself is shown.
                    loaderCopy = loader;
                    LogHelper.debugChunked(this.logTag, this.logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}));
                }
            } else {
                // In auto-load mode findLoaders returns two slots: index 0 is the loader to show
                // and index 1 is passed to LoaderLinker together with both other loaders.
                AdLoader[] resultArray = findLoaders(loader, exists);
                loaderCopy = resultArray[0];

                AdLoader secondLoader = resultArray[1];

                if (loaderCopy != null) {
                    // Auto-refresh is cancelled on the original loader before it is swapped out of
                    // the chain.
                    if (loader.isAutoRefresh()) {
                        loader.cancelAutoRefresh();
                    }

                    this.logBuffer.append(StringCipher.decode(new byte[]{}, new byte[]{}));
                    removeLoader(loader);
                    insertSorted(loaderCopy);

                    if (!loader.isAutoRefresh()) {
                        cacheLoader(this.adKey, loader);

                        getAdSlot().notifyPosition(this.adKey);
                    }

                    // On this path a loader in cooldown is still replaced and shown; the cooldown
                    // only adds the code 1 event report.
                    if (AdLoadCache.isInCooldown(loader)) {
                        EventReporter6.reportEventWithCode(loader.getReport(), 1);
                    }
                    LogHelper.debugChunked(this.logTag, this.logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}) + loaderCopy.getId()
                            + StringCipher.decode(new byte[]{}, new byte[]{}) + loader.getId()
                            + StringCipher.decode(new byte[]{}, new byte[]{}));
                } else {
                    if (AdLoadCache.isInCooldown(loader)) {
                        StringCipher.decode(new byte[]{}, new byte[]{});
                        LogHelper.warn(this.logTag, this.logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}));

                        if (loader.isAutoRefresh()) {
                            LogHelper.debugChunked(this.logTag, this.logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}));
                            loader.cancelAutoRefresh();
                        }

                        EventReporter6.reportEventWithCode(loader.getReport(), 1);
                        this.refreshNeeded = false;
                        if (this.listener != null) {
                            this.listener.onAdError(new AdPlatformInfo(-500, StringCipher.decode(new byte[]{}, new byte[]{})));
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1716204009298L) {
                            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    }
                    loaderCopy = loader;
                    LogHelper.debugChunked(this.logTag, this.logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}));
                }

                // LoaderLinker is called under the same slot and eCPM condition that decides below
                // whether the ad is shown.
                if ((this.adSlot != null) && (!this.adSlot.isBelowEcpmLimit(null, loaderCopy))) {
                    LoaderLinker.showAd(loaderCopy, loader, secondLoader);
                }
            }
            // Showing needs a slot and an eCPM that is not below the slot's limit; the loader is
            // then copied with the activity, slot, callbackHub, cacheKey and the slot's listener,
            // and the copy reports back to this controller.
            if ((this.adSlot != null) && (!this.adSlot.isBelowEcpmLimit(null, loaderCopy))) {
                loaderCopy = loaderCopy.copyForShow(activity, getAdSlot(), this.callbackHub, this.cacheKey, getAdSlot().getAdListener2());
                loaderCopy.setLoadListener(this);
                loaderCopy.show(activity, delay);
            } else {
                // A loader that fails the eCPM check is not shown; reportLoaded is called for it
                // instead.
                reportLoaded(loaderCopy);
            }
        } else {
            // refreshNeeded is false, meaning no successful load has been recorded since the last
            // failure or cooldown, so the request is answered with message -500.
            LogHelper.infoMaybeFile(this.logTag, this.logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}), this.reportEnabled);

            dispatchMessage(new AdPlatformInfo(-500, StringCipher.decode(new byte[]{}, new byte[]{})));
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009298L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Entry point from onLoaderReady with the current head; a null loader is ignored, and any
     * other loader is logged and passed to startLoading.
     */
    @Override
    public void onLoaderStarted(AdLoader loader) {
        long startTime = System.currentTimeMillis();

        if (loader == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009298L) {
                System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        LogHelper.infoMaybeFile(this.logTag, this.logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}) + loader.getTag()
                + StringCipher.decode(new byte[]{}, new byte[]{}) + loader.describe()
                + StringCipher.decode(new byte[]{}, new byte[]{}), this.reportEnabled);

        startLoading(loader);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009298L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }
}
