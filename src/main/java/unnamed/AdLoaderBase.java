package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Observer;

public abstract class AdLoaderBase extends AdLoaderChain {

    public final LoaderSelection selection = new LoaderSelection();

    public final Handler handler = new Handler(Looper.getMainLooper());

    public LoaderObservable observable;

    public double lastPrice = -1;

    public boolean loadInProgress;
    public AdLoader currentLoader;

    public volatile boolean isShowing = false;

    public AdLoaderBase(AdConfig2 config) {
        super(config);
    }

    private void dispatchAdLoaded(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        Logger.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                loader.getName() + StringDecoder.decode(new byte[]{}, new byte[]{}), listener);
        if (adListener != null) {
            adListener.onAdLoaded();
        }
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1716204009278L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void dispatchSelectedLoaded() {
        long startTime = System.currentTimeMillis();
        if (adController != null) {
            AdLoader loader = getSelectedLoader();
            if (loader != null) {
                adController.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getConfig().getAdType());
                adController.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderLimit);
                adController.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm());
                adController.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + adController.getSummary());
                adController.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getName());
            }
        }
        AdLoader loader = getSelectedLoader();
        String selectedLoaderName = loader != null ? loader.getName() : "";
        Logger.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                selectedLoaderName + StringDecoder.decode(new byte[]{}, new byte[]{}), listener);
        if (adListener != null) {
            adListener.onAdLoaded();
        }
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1716204009278L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void dispatchAdFailed() {
        long startTime = System.currentTimeMillis();
        if (adController != null) {
            adController.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        Logger.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), listener);
        if (adListener != null) {
            adListener.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1716204009278L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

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

    public void handleLoadResult(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        if (isPreloadMode()) {
            Logger.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), listener);
            if (loader.loadSucceeded && !loader.isConsumed()) {
                markLoaded(loader);
                cacheLoader(adKey, loader);
                if (hasCachedResult()) {
                    adController.notifyPosition(adKey);
                }
            }
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1716204009278L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        updateSelection();

        logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        logBuffer.append(loader.getName());
        logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        logBuffer.append(loader.getEcpm());
        logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));

        if (loader.loadSucceeded) {
            recordSuccess(loader);

            adLoadCounter.incrementLoadedCount();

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
                Logger.info(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                        fillTarget + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                        (adLoadCounter.getLoadedCount()));

                handler.removeCallbacksAndMessages(null);
                paused = true;

                markLoaded(loader);
                cacheLoader(adKey, loader);
                setSelectedLoader(loader);
                this.currentLoader = loader;

                if (hasCachedResult()) {
                    adController.notifyPosition(adKey);
                }
            } else {
                if (!loadInProgress && isEligible(loader)) {
                    handler.removeCallbacksAndMessages(null);
                    paused = true;
                    logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));

                    markLoaded(loader);
                    cacheLoader(adKey, loader);
                    setSelectedLoader(loader);
                    Logger.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            loader.getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            loader.getName(), listener);
                    this.currentLoader = loader;
                    notifyLoaded(loader);
                    loadInProgress = true;
                    adLoadCounter.markLevel(loaderLimit);
                } else {
                    if (this.currentLoader == null || isBetter(this.currentLoader, loader)) {
                        this.currentLoader = loader;
                    }
                    Logger.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            loader.getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            loader.getName(), listener);
                    logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    markLoaded(loader);
                    cacheLoader(adKey, loader);
                }
            }
            checkFillProgress(loader);
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1716204009278L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        Logger.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                loader.getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                loader.getName(), listener);

        Logger.info(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                fillTarget + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                loader.getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                adLoadCounter.getLoadedCount());

        if (reportEnabled) {
            Logger.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), listener);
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

    public void onDispatched() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1716204009278L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void finishChain() {
        long startTime = System.currentTimeMillis();
        if (hasObservers()) {
            AdEvent adEvent = new AdEvent(StringDecoder.decode(new byte[]{}, new byte[]{}));
            observable.notifyObservers(adEvent);
        } else {
            if (prepareLoader(null)) {
                paused = true;
            }

            AdLoader loader = getSelectedLoader();
            if (loader != null) {
                headLoaderFlag = true;
                paused = true;
                Logger.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), listener);
                final AdLoader finalLoader = loader;
                TaskRunner.runOnMain(() -> dispatchAdLoaded(finalLoader));
            } else {
                Logger.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), listener);
                TaskRunner.runOnMain(() -> dispatchAdFailed());
            }
            if (adController != null) {
                adController.notifyPosition(adKey);
            }
        }
        onDispatched();
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1716204009278L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void onChainReset() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1716204009278L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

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
        for (AdLoader loader = headLoader; loader != null && loader.finished; loader = loader.getNextLoader()) {
            AdLoader selected = selection.selected;
            if (selected != null) {
                if (!selected.loadSucceeded && !loader.isTimedOut()) {
                    selection.selected = loader;
                }
            } else {
                selection.selected = loader;
            }
        }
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

    public void checkFillProgress(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        if (adLoadCounter.getLoadedCount() < fillTarget && isChainValid()) {
            Logger.warn(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    adLoadCounter.getLoadedCount() + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    fillTarget + StringDecoder.decode(new byte[]{}, new byte[]{}));
            onPrepare();
        } else if (isChainValid() && fillTarget > 1 && adLoadCounter.getLoadedCount() >= fillTarget) {
            Logger.warn(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    adLoadCounter.getLoadedCount() + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    fillTarget + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (isChainValid() && fillTarget <= 1) {
            Logger.info(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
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
        Logger.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                loader.getName() + StringDecoder.decode(new byte[]{}, new byte[]{}), listener);

        logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(loader.getStatusTag())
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
        if (executionTime > 1716204009278L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void handleLoadFailure(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        if (currentLoader != null && !loadInProgress && isEligible(currentLoader)) {
            handler.removeCallbacksAndMessages(null);
            paused = true;
            Logger.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    currentLoader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    currentLoader.getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    currentLoader.getName(), listener);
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

            paused = false;

            onChainReset();

            clearLoaders(true);

            if (!reportEnabled) {
                Logger.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), listener);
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
        Logger.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                loader.getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                loader.getBidPrice(), listener);

        logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(loader.getStatusTag())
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

        AdLoader nextLoader;
        for (AdLoader loader = headLoader; loader != null; loader = nextLoader) {
            Logger.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    loader.getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    loader.getConfig().getAdType() + StringDecoder.decode(new byte[]{}, new byte[]{}), listener);
            logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .append(getLevel())
                    .append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            loader.load();
            getAdSlot().markRequested(cacheKey);
            nextLoader = loader.getNextLoader();
            if (nextLoader == null) {
                lastPrice = loader.getBidPrice();
            }
        }
        if (!isRequestLimitReached()) {
            scheduleTimeout();
        } else {
            Logger.debugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        selection.backup = headLoader;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1716204009277L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void onLoadTimeout() {
        long startTime = System.currentTimeMillis();
        reportEnabled = true;
        paused = false;

        AdLoader selectedLoader = findCachedLoader(adKey, 0);

        AdLoader cachedNamedLoader = adController.getCachedLoader();
        if (cachedNamedLoader != null && cachedNamedLoader.getCacheKey().equals(cacheKey)) {
            Logger.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), listener);
            selectedLoader = cachedNamedLoader;
        }

        if (selectedLoader != null) {
            Logger.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    selectedLoader.getName(), listener);
            setSelectedLoader(selectedLoader);
            paused = true;
            notifyLoaded(selectedLoader);
            Logger.debugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            onChainEmpty();
        } else {
            Logger.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), listener);

            if (next == null) {
                AdLoaderChain adLoaderChain = getAdSlot().firstChain();
                while (adLoaderChain != null) {
                    if (adLoaderChain.loaders.size() > 0) {
                        AdLoader loader = pickBestLoader(adLoaderChain.loaders);
                        if (loader != null) {
                            Logger.infoMaybeFile(logTag, logPrefix +
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getName(), listener);
                            setSelectedLoader(loader);
                            paused = true;
                            loaders.clear();
                            notifyLoaded(loader);
                            break;
                        }
                    }
                    adLoaderChain = adLoaderChain.nextChain();
                }
                Logger.debugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                onChainEmpty();
            }
        }
        if (!paused || adLoadCounter.getLoadedCount() < fillTarget) {
            onPrepare();
        }
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1716204009278L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void notifyLoaded(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        if (hasObservers()) {
            if (fillTarget > 1) {
                Logger.debugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                        fillTarget + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                        (adLoadCounter.getLoadedCount()));
            }

            AdEvent adEvent = new AdEvent(StringDecoder.decode(new byte[]{}, new byte[]{}));
            adEvent.policy = this;

            observable.notifyObservers(adEvent);
        } else {
            loader = getSelectedLoader();
            if (loader != null) {
                loader.markSelected();
            }
            prepareLoader(loader);

            Logger.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), listener);

            TaskRunner.runOnMain(this::dispatchSelectedLoaded);

            if (adController != null) {
                adController.notifyPosition(adKey);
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

    public void collectLoaded(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        if (loader != null) {
            Logger.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    loader.getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    loader.getName(), listener);

            logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));

            markLoaded(loader);
            cacheLoader(adKey, loader);

            logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));

            appendLoader(loader);
            sequenceFlag = true;
            loaders.add(loader);

            if (hasCachedResult()) {
                adController.notifyPosition(adKey);
            }
        } else {
            Logger.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), listener);
        }
        handleEmptyChain();
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1716204009278L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onPrepare() {
        long startTime = System.currentTimeMillis();
        if (hasObservers() && lastPrice >= 0) {
            AdEvent adEvent = new AdEvent(StringDecoder.decode(new byte[]{}, new byte[]{}));
            adEvent.weight = (lastPrice);
            observable.notifyObservers(adEvent);
        }

        if (next != null) {
            Logger.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), listener);

            logBuffer.setLength(0);
            next.onFinish();
        } else {
            Logger.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), listener);
            finishChain();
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
                    getAdSlot().completeLoad(cacheKey);
                }
            } else if (isChainValid() && !paused) {
                if (next == null) {
                    getAdSlot().completeLoad(cacheKey);
                }
            } else {
                if (reportEnabled && getSelectedLoader() != null) {
                    getAdSlot().completeLoad(cacheKey);
                } else if (reportEnabled && next == null) {
                    getAdSlot().completeLoad(cacheKey);
                } else if (isChainValid()) {
                    getAdSlot().completeLoad(cacheKey);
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
                Logger.infoMaybeFile(logTag, logPrefix +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getName(), listener);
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
}
