/*
 * Coordinates a chain of ad loaders. It collects per-loader callbacks (onLoaderStarted,
 * onInitLoader, dispatchLoader, onLoadFinished) and Observer events (update), and decides when the
 * chain has a showable winner, must wait, or has failed. Decisions go through dispatchLoad, which
 * is usually posted to the main thread by scheduleLoad or dispatchLoad2. It weighs the best
 * candidate against the successor chain's stats, the slot's bid floor and currentLoader, inserts
 * the chosen loader, closes the chain once through finishChain, and reports to the listener. The
 * shared flags (adLoaded, bidding, bidWaiting, loadInProgress, cacheRequested, closed), the
 * loaderFlags map and the pendingLoader/cachedLoader slots carry state between these callbacks.
 * Delayed tasks on mainHandler are cancelled together whenever a decision is reached.
 */
package unnamed;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import androidx.annotation.NonNull;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.HashMap;
import java.util.Map;
import java.util.Observer;
import android.os.SystemClock;
import android.annotation.SuppressLint;
import java.util.Observable;




/**
 * Abstract because subclasses must supply connectLoaders, which links a selected loader to
 * currentLoader before it is reported; everything else here works on the superclass chain starting
 * at headLoader.
 */
public abstract class AdLoadController4 extends AdLoaderChain implements Observer {
    /**
     * Set only in dispatchLoad, when a showable candidate priced under currentLoader but at or
     * above the bid floor is held back; onLoadFinished clears it once that loader finishes valid,
     * and until then onLoadFinished consumes every callback for it and returns.
     */
    private AdLoader pendingLoader;
    /**
     * One-way latch set at the end of a successful finishChain; afterwards finishChain and
     * dispatchLoader return at once, and nothing in this class sets it back to false.
     */
    private boolean closed = false;
    /**
     * The message code resultHandler reacts to; scheduleLoad(AdLoader) posts the literal 1 and
     * dispatchLoader cancels with removeMessages(1, loader), both equal to this value.
     */
    public static final int MSG_LOADER_RESULT = 1;
    /**
     * Holds the delayed startLoading, startLoadingFor and strategy runnable tasks; many paths call
     * removeCallbacksAndMessages(null) on it, which cancels all of them at once, not just the one
     * that triggered the call.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The configuration is passed straight to AdLoaderChain; no state of this class depends on it
     * directly.
     */
    public AdLoadController4(Settings2 adConfig) {
        super(adConfig);
    }
    /**
     * Main-looper handler whose messages carry an AdLoader in obj; delivering one marks that
     * loader TRUE in loaderFlags, which isChainReady2 and dispatchLoader read afterwards.
     */
    public final Handler resultHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            long startTs = System.currentTimeMillis();
            if (msg.what == MSG_LOADER_RESULT) {
                final AdLoader loader = (AdLoader) msg.obj;
                // Writes through the static accessor into this controller's own map; a TRUE entry
                // lets isChainReady2 accept a ready loader that is not yet loadFinished, and lets
                // dispatchLoader treat a failed bidding loader as one to reload.
                getLoaderFlags(AdLoadController4.this).put(loader, Boolean.TRUE);
                String msgSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
                LogHelper.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdSource().getAdKey() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + msgSuffix, sortEnabled);
            }
            long takenDebug = System.currentTimeMillis() - startTs;
            if (takenDebug > 1716204009274L) {
                System.out.println(takenDebug + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    };
    /**
     * Per-loader bid state: no key means dispatchLoader has not started its bid yet, FALSE means
     * onLoadStart was called and the result is awaited, TRUE means resultHandler delivered the
     * result message; dispatchLoader removes the key once it handles the result.
     */
    private final Map<AdLoader, Boolean> loaderFlags = new HashMap<>();
    /**
     * Set by handleLoadResult; while it is true dispatchLoad skips pickBestLoader, so it runs with
     * no candidate, and onChainEmpty uses it to decide whether a requested cache clear may go
     * ahead.
     */
    private boolean loadInProgress;
    /**
     * Upper bound on the walks in isChainExhausted, getBestLoader and isChainReady2, so a chain of
     * more than 25 loaders, or one whose links loop, stops after 25 steps and logs a debug stack
     * trace.
     */
    private static final int MAX_ATTEMPTS = 25;
    /**
     * Set by setStrategy and used without a null check in onPrepare, onFinish and dispatchLoader,
     * so setStrategy must run before any of those.
     */
    private AdLoadCallback strategy;
    /**
     * -1 means no price has arrived; applyBidPrice stores each received value, and startBidLoading
     * only compares against it once it is 0 or more.
     */
    private double bidPrice = -1;
    /**
     * Set when the loader chosen in dispatchLoad or startBidLoading is loaded and showable;
     * dispatchLoad then holds that loader back as cachedLoader instead of reporting at once, and
     * onChainEmpty checks it before clearing the cache.
     */
    private boolean cacheRequested;
    public static final int NO_LOADER = -1;

    // Stores the result, then either logs that nothing can be loaded or continues loading.
    private void onAdResultReceived(AdLoaderBase adResult) {
        // bidding becomes true for any result, including null. The assignment inside the condition
        // also copies the result's headLoader into currentLoader: for a result whose head is X,
        // currentLoader becomes X and allowFallback false; for a null result currentLoader keeps
        // its old value and allowFallback is true.
        long beginTime = System.currentTimeMillis();
        this.adResult = adResult;
        bidding = true;
        allowFallback = adResult == null || (currentLoader = adResult.headLoader) == null;

        String text = StringDecoder.decode(new byte[]{}, new byte[]{});
        // With an invalid chain and no preloading, the result is only logged; otherwise
        // scheduleLoad and dispatchLoad2 both post dispatchLoad to the main thread in the same
        // way, so autoLoad does not change the outcome here.
        if (!isChainValid() && !preloadEnabled) {
            LogHelper.infoMaybeFile(logTag, logPrefix + text, sortEnabled);
        } else if (autoLoad) {
            scheduleLoad();
        } else {
            dispatchLoad2();
        }
        long took = System.currentTimeMillis() - beginTime;
        if (took > 1716204009275L) {
            System.out.println(took + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Once true, dispatchLoad only re-caches currentLoader, startBidLoading only notifies the slot
     * and applyBidPrice only logs; within this class it is cleared again only by handleLoadResult.
     */
    public boolean adLoaded;
    /**
     * The last result chain received through update; refreshState and onChainEmpty inspect its
     * validity, pause and finish state.
     */
    public AdLoaderBase adResult;
    /**
     * True when no external result chain or head was supplied; it lets dispatchLoad and
     * startBidLoading fall back to startLoading2 when they have no candidate, and it changes which
     * price comparison dispatchLoad makes.
     */
    public boolean allowFallback;
    /**
     * The price-based loader held back after cacheRequested; onLoadFinished treats its completion
     * specially, and the delayed startLoading re-processes it if it has not finished before the
     * delay.
     */
    private AdLoader cachedLoader;
    /**
     * Head of the external result chain, compared by price against candidates; several branches
     * move it into this chain with insertSorted when it wins.
     */
    public AdLoader currentLoader;
    public boolean loadFailed = false;
    public boolean bidding;
    /**
     * Marks that a bid or delayed load is in flight; it lets dispatchLoad proceed even when
     * isChainValid is false, and makes onLoadFinished only collect a finished cachedLoader instead
     * of reporting it.
     */
    public boolean bidWaiting;
    /**
     * The successor chain; dispatchLoad reads its stats report to compare prices, and release
     * cascades into it.
     */
    public AdLoaderChain nextLoader;
    /**
     * Changes many branches: processLoader zeroes the loader's ecpm, dispatchLoader reports status
     * and runs dispatchLoad directly, and onLoadFinished only reports and returns.
     */
    public boolean preloadEnabled;

    // Walks at most MAX_ATTEMPTS loaders of the chain; true only if every one has finished without success.
    private boolean isChainExhausted() {
        long beginTime = System.currentTimeMillis();
        // Stops at the first loader that is still loading or has succeeded; an empty chain, or one
        // whose first 25 loaders all finished and failed, counts as exhausted. Example: A finished
        // and failed, then B still loading, returns false at B.
        AdLoader current = headLoader;
        int remaining = MAX_ATTEMPTS;
        while (current != null && remaining > 0) {
            if (!current.loadFinished) {
                long took = System.currentTimeMillis() - beginTime;
                if (took > 1716204009275L) {
                    System.out.println(took + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            if (current.loadSucceeded) {
                long took = System.currentTimeMillis() - beginTime;
                if (took > 1716204009275L) {
                    System.out.println(took + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            current = current.getNextLoader();
            remaining--;
        }
        // remaining reaches zero after 25 steps, also when the chain happened to end exactly at
        // the 25th loader, so the warning can fire for a chain of exactly 25.
        if (remaining == 0 && LogHelper.isEnabled()) {
            String text = StringDecoder.decode(new byte[]{}, new byte[]{});
            LogHelper.debugWithThrowable(logTag, logPrefix + text, new Throwable());
        }
        long took = System.currentTimeMillis() - beginTime;
        if (took > 1716204009275L) {
            System.out.println(took + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    private void doLoad() {
        long startTime = System.currentTimeMillis();
        String text;
        // Called after insertSorted has put the chosen loader in place, from applyBidPrice and
        // startBidLoading. The head is linked to currentLoader through connectLoaders only when it
        // came from bidding or the cache, then marked selected.
        AdLoader peek = peekLoader();
        if (peek != null) {
            if (peek.isBidding() || peek.isFromCache()) {
                connectLoaders(peek, currentLoader);
            }
            peek.onSelected();
        }
        String msg = "";
        if (peek != null) {
            msg
                    = StringDecoder.decode(new byte[]{}, new byte[]{}) + peek.getAdType()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + peek.getPositionId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + peek.getPriority()
                    + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        text = StringDecoder.decode(new byte[]{}, new byte[]{});
        LogHelper.infoMaybeFile(logTag, logPrefix + text + msg, sortEnabled);
        text = StringDecoder.decode(new byte[]{}, new byte[]{});
        LogHelper.infoMaybeFile(logTag, logPrefix + text, sortEnabled);
        // onChainEmpty runs before refreshChain, the same order as the tail of dispatchLoad.
        onChainEmpty();
        refreshChain(peek);
        // The head is read again because refreshChain may have changed it; the log shows the head
        // after the refresh.
        peek = peekLoader();
        msg = "";
        if (peek != null) {
            msg
                    = StringDecoder.decode(new byte[]{}, new byte[]{}) + peek.getAdType()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + peek.getPositionId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + peek.getPriority()
                    + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        text = StringDecoder.decode(new byte[]{}, new byte[]{});
        LogHelper.infoMaybeFile(logTag, logPrefix + text + msg, sortEnabled);
        // The success report is handed to the main thread; adLoaded is set right after, so later
        // dispatchLoad, startBidLoading and applyBidPrice calls only see a loaded controller.
        ThreadHelper.runOnMain(() -> reportLoadSuccess());
        adLoaded = true;
        if (adSlot != null) {
            adSlot.notifyPosition(adKey);
        }
        msg = "";
        peek = peekLoader();
        if (peek != null) {
            msg = peek.getPositionId();
        }
        text = StringDecoder.decode(new byte[]{}, new byte[]{}) + msg + StringDecoder.decode(new byte[]{}, new byte[]{});
        LogHelper.infoMaybeFile(logTag, logPrefix + text, sortEnabled);
        long took = System.currentTimeMillis() - startTime;
        if (took > 1716204009275L) {
            System.out.println(took + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void onLoaderLoaded(AdLoader loader) {
        long beginTime = System.currentTimeMillis();
        // Used only by startLoading2 when its refreshed chain has a head; it logs the position and
        // forwards to listener.onAdLoaded if a listener is set.
        String text = StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{});
        LogHelper.infoMaybeFile(logTag, logPrefix + text, sortEnabled);
        if (listener != null) {
            listener.onAdLoaded();
        }
        long took = System.currentTimeMillis() - beginTime;
        if (took > 1716204009276L) {
            System.out.println(took + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    private void handleLoadResult(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        // A non-null loader is re-processed first (ecpm reset when preloading, prepare, activate,
        // then dispatched or finished). This can re-enter dispatchLoader or onLoadFinished before
        // the flags below are reset.
        if (null != adLoader) {
            logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            processLoader(adLoader);
        }
        // Reset after processLoader, so any adLoaded or refreshNeeded value set during that
        // re-entry is overwritten. loadInProgress true then makes the posted dispatchLoad skip
        // candidate selection.
        adLoaded = false;
        refreshNeeded = false;
        loadInProgress = true;

        if (autoLoad) {
            scheduleLoad();
        } else {
            dispatchLoad2();
        }

        long loadTimeCost = System.currentTimeMillis() - startTime;
        if (loadTimeCost > 1716204009275L) {
            System.out.println(loadTimeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void reportAdLoaded() {
        long startTime = System.currentTimeMillis();
        // Posted from the end of dispatchLoad. The five slot log entries are written only when
        // both the slot and a head loader exist; the info log and the listener call happen even
        // without a head.
        AdLoader loader = peekLoader();
        if (adSlot != null && null != loader) {
            adSlot.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdSource().getSourceType());
            adSlot.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPriority());
            adSlot.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getWeight());
            adSlot.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + adSlot.isPreloadEnabled());
            adSlot.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName());
        }
        String platformName = (null == loader ? "" : loader.getSourceName());
        LogHelper.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + platformName + StringDecoder.decode(new byte[]{}, new byte[]{}), sortEnabled);
        if (listener != null) {
            listener.onAdLoaded();
        }

        long loadTimeCost = System.currentTimeMillis() - startTime;
        if (loadTimeCost > 1716204009276L) {
            System.out.println(loadTimeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void reportLoaded() {
        long start = System.currentTimeMillis();
        // Posted from onLoadFinished when the held-back cachedLoader finishes valid; it logs the
        // head's ad key, ad id, source type and the slot's log buffer to the slot, and logs and
        // notifies only when a listener is set.
        if (adSlot != null) {
            AdLoader loader = peekLoader();
            if (loader != null) {
                adSlot.appendLog(StringCipher.decode(new byte[]{}, new byte[]{})
                        + loader.getAdSource().getAdKey());
                adSlot.appendLog(StringCipher.decode(new byte[]{}, new byte[]{})
                        + loader.getAdId());
                adSlot.appendLog(StringCipher.decode(new byte[]{}, new byte[]{})
                        + loader.getSourceType());
                adSlot.appendLog(StringCipher.decode(new byte[]{}, new byte[]{})
                        + adSlot.getLogBuffer());
                adSlot.appendLog(StringCipher.decode(new byte[]{}, new byte[]{})
                        + loader.getSourceName());
            }
        }
        if (listener != null) {
            AdLoader loader = peekLoader();
            String source = loader != null ? loader.getSourceName() : "";
            LogHelper.infoMaybeFile(logTag,
                    logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}) + source
                            + StringCipher.decode(new byte[]{}, new byte[]{}),
                    sortEnabled);
            listener.onAdLoaded();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009275L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void applyResult(AdEvent adEvent) {
        long start = System.currentTimeMillis();
        // Runs on the main thread from update; the event's weight is used as the new bid price.
        applyBidPrice(adEvent.weight);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009275L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void startLoading() {
        long start = System.currentTimeMillis();
        // Delayed task posted by dispatchLoad for cachedLoader. bidWaiting is set first so that an
        // onLoadFinished for cachedLoader triggered during handleLoadResult only collects it into
        // loaders instead of reporting it again.
        bidWaiting = true;
        LogHelper.infoMaybeFile(logTag,
                logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}),
                sortEnabled);
        handleLoadResult(cachedLoader);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009276L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void startLoadingFor(AdLoader loader) {
        long start = System.currentTimeMillis();
        // Delayed task for the held-back pendingLoader, captured in a local when posted;
        // onLoadFinished cancels it through mainHandler if that loader finishes valid first.
        bidWaiting = true;
        LogHelper.infoMaybeFile(logTag,
                logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}),
                sortEnabled);
        handleLoadResult(loader);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009276L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void refreshState() {
        long start = System.currentTimeMillis();
        LogHelper.debugChunked(logTag,
                logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}));
        // Called from onChainEmpty when autoLoad is set. The cache is cleared only when this chain
        // is ready (or preloading) and the slot is settled: no successor, bidding with no result
        // yet, or a result that is valid or has reportEnabled. Example: a successor exists,
        // bidding is false and no result exists, so nothing is cleared.
        boolean ready = preloadEnabled || isChainReady2();
        boolean slotValid = nextLoader == null
                || (bidding && adResult == null)
                || (adResult != null && (adResult.isChainValid() || adResult.reportEnabled));
        LogHelper.debugChunked(logTag,
                logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}) + ready
                        + StringCipher.decode(new byte[]{}, new byte[]{}) + slotValid);
        if (ready && slotValid) {
            getAdSlot().clearCache(cacheKey);
            LogHelper.debugChunked(logTag,
                    logPrefix
                            + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009275L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static Map getLoaderFlags(AdLoadController4 controller) {
        long start = System.currentTimeMillis();
        // Returns the live map, not a copy; writes through it, as resultHandler does, change this
        // controller's bid state.
        Map<AdLoader, Boolean> flags = controller.loaderFlags;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009276L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return flags;
    }

    private void scheduleLoad(AdLoader loader) {
        long start = System.currentTimeMillis();
        // Queues message code 1 for the loader after lastUpdateTime ms; on delivery resultHandler
        // marks it TRUE, unless dispatchLoader cancels it first with removeMessages(1, loader).
        Message message = Message.obtain(resultHandler, 1, loader);
        resultHandler.sendMessageDelayed(message, lastUpdateTime);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009275L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    private AdLoader findBestLoader(AdLoader loader) {
        long start = System.currentTimeMillis();
        // Walks the whole chain, skipping the given loader. It returns early with the first other
        // successful bidder whose price beats the best finished loader so far, or that has a price
        // while no best exists. Otherwise it returns the finished, succeeded loader with the
        // highest non-null price. Example: A finished at 2.0, then bidder B at 3.0, returns B;
        // with B at 1.0 and also finished, A is returned.
        if (headLoader == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716204009275L) {
                System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        AdLoader current = headLoader;
        AdLoader best = null;
        while (true) {
            if (current == null) {
                // end of the chain: fall back to the best finished loader
                current = best;
                break;
            }
            if (current != loader) {
                if (current.isBidding() && current.isBidSuccess()) {
                    // A successful bidder with a price wins at once when no finished loader has
                    // been recorded yet, even if later loaders are priced higher.
                    if (best == null && current.price != null) {
                        break;
                    }
                    Double price = current.price;
                    if (price != null && price > best.price) {
                        break;
                    }
                }
                if (current.loadFinished && current.loadSucceeded) {
                    // Loaders without a price are never recorded; with equal prices the earlier
                    // loader is kept.
                    if (best != null || current.price == null) {
                        Double price = current.price;
                        if (price != null && price > best.price) {
                            best = current;
                        }
                    } else {
                        best = current;
                    }
                }
            }
            current = current.getNextLoader();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009275L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return current;
    }

    private boolean allLoadersDone() {
        long start = System.currentTimeMillis();
        // True only when every loader in the chain has finished and failed, and an empty chain
        // also counts. Unlike isChainExhausted it has no step limit, and it also waits for a
        // successful bidder that is still pending show.
        AdLoader current = headLoader;
        while (current != null) {
            if (current.isBidding() && current.isBidSuccess() && current.isPendingShow()) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1716204009275L) {
                    System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            if (!current.loadFinished) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1716204009275L) {
                    System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            if (current.loadSucceeded) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1716204009275L) {
                    System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            current = current.getNextLoader();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009275L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    private void finishChain() {
        long start = System.currentTimeMillis();
        // The chain is closed at most once; each early return leaves closed false, so a later
        // dispatchLoad can try again.
        if (closed) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716204009275L) {
                System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        LogHelper.info(logTag,
                logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}));
        if (headLoader == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716204009275L) {
                System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // getTopLoader gives a winner only while refreshNeeded is set, so callers set it first
        // when they want the chain closed.
        AdLoader winner = getTopLoader();
        if (winner == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716204009275L) {
                System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Every other bidding loader that won its bid or finished successfully is told it lost to
        // the winner; loaders that are not bidding get no notice.
        AdLoader current = headLoader;
        while (current != null) {
            if (current == winner) {
                current = current.getNextLoader();
            } else {
                if (current.isBidding() && current.isBidSuccess()) {
                    current.onLowerBidResult(winner);
                } else if (current.isBidding() && current.loadFinished && current.loadSucceeded) {
                    current.onLowerBidResult(winner);
                }
                current = current.getNextLoader();
            }
        }
        // The chain is then emptied and rebuilt with the winner alone, and closed blocks later
        // dispatchLoader and finishChain calls.
        clearLoaders(false);
        insertSorted(winner);
        LogHelper.info(logTag,
                logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}));
        closed = true;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009275L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    private AdLoader pickBestLoader() {
        long start = System.currentTimeMillis();
        if (headLoader == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716204009275L) {
                System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // Among loaders that pass canShowLoader, keeps the one with the highest non-null price;
        // loaders without a price are ignored, and ties keep the earlier one. Example: A 1.5, B
        // 2.0, C 2.0 gives B. Unlike getBestLoader it does not require loadFinished and has no
        // step limit.
        AdLoader current = headLoader;
        AdLoader best = null;
        while (current != null) {
            if (canShowLoader(current)) {
                // keep the showable loader with the highest price
                if (best != null || current.price == null) {
                    Double price = current.price;
                    if (price == null || !(price > best.price)) {
                        current = current.getNextLoader();
                        continue;
                    }
                }
                best = current;
            }
            current = current.getNextLoader();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009275L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return best;
    }

    private void setLoaderActive(AdLoader loader) {
        long start = System.currentTimeMillis();
        // Called by processLoader before dispatch and by onLoaderStarted after dispatch.
        loader.setActive(true);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009274L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void reportLoadSuccess() {
        long t0 = System.currentTimeMillis();

        // Posted by doLoad; like reportAdLoaded, but it logs the head's source id and position to
        // the slot.
        AdLoader topLoader = peekLoader();
        if (adSlot != null && topLoader != null) {
            adSlot.appendLog(StringCipher.decrypt(new byte[]{}, new byte[]{}) + topLoader.getSourceName());
            adSlot.appendLog(StringCipher.decrypt(new byte[]{}, new byte[]{}) + topLoader.getPositionId());
            adSlot.appendLog(StringCipher.decrypt(new byte[]{}, new byte[]{}) + topLoader.getSourceType());
            adSlot.appendLog(StringCipher.decrypt(new byte[]{}, new byte[]{}) + adSlot.isPreloadEnabled());
            adSlot.appendLog(StringCipher.decrypt(new byte[]{}, new byte[]{}) + topLoader.getSourceId());
        }

        String logDetail = topLoader != null ? topLoader.getSourceId() : "";
        LogHelper.infoMaybeFile(logTag, logPrefix + StringCipher.decrypt(new byte[]{}, new byte[]{}) + logDetail + StringCipher.decrypt(new byte[]{}, new byte[]{}), sortEnabled);

        if (listener != null) {
            listener.onAdLoaded();
        }

        long el = System.currentTimeMillis() - t0;
        if (el > 1716204009276L) {
            System.out.println(el + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    private void reportLoadFailure() {
        long t0 = System.currentTimeMillis();

        // Posted by startLoading2 when the refreshed chain has no head; the listener receives
        // onAdFailed instead of onAdLoaded.
        if (adSlot != null) {
            adSlot.appendLog(StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }

        LogHelper.infoMaybeFile(logTag, logPrefix + StringCipher.decrypt(new byte[]{}, new byte[]{}), sortEnabled);

        if (listener != null) {
            listener.onAdFailed(StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }

        long el = System.currentTimeMillis() - t0;
        if (el > 1716204009276L) {
            System.out.println(el + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    private void appendLogBuffer(AdLoaderBase adResult) {
        long t0 = System.currentTimeMillis();

        // Copies the result's own log buffer into this one between two markers; a null result or a
        // null buffer adds nothing. update calls it just before onAdResultReceived.
        StringBuffer logService = adResult != null ? adResult.logBuffer : null;
        if (logService != null) {
            logBuffer.append(StringCipher.decrypt(new byte[]{}, new byte[]{}));
            logBuffer.append(logService);
            logBuffer.append(StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }

        long el = System.currentTimeMillis() - t0;
        if (el > 1716204009275L) {
            System.out.println(el + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    // Stores the bid price and, when the chain is ready and idle, loads the best loader if its ecpm reaches it.
    private void applyBidPrice(double cpm) {
        long t0 = System.currentTimeMillis();
        // The price is stored in every branch, so startBidLoading can compare against it later
        // even when nothing is loaded now.
        this.bidPrice = cpm;
        if (adLoaded) {
            LogHelper.debugChunked(logTag, logPrefix + StringCipher.decrypt(new byte[]{}, new byte[]{}) + cpm + StringCipher.decrypt(new byte[]{}, new byte[]{}));

        } else if (preloadEnabled) {
            LogHelper.debugChunked(logTag, logPrefix + StringCipher.decrypt(new byte[]{}, new byte[]{}) + cpm + StringCipher.decrypt(new byte[]{}, new byte[]{}));

        } else {
            if (!isChainReady2()) {
                LogHelper.debugChunked(logTag, logPrefix + StringCipher.decrypt(new byte[]{}, new byte[]{}) + cpm + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            } else {
                AdLoader loader = getBestLoader();
                if (loader == null) {
                    LogHelper.debugChunked(logTag, logPrefix + StringCipher.decrypt(new byte[]{}, new byte[]{}) + cpm + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                } else if (!(loader.getEcpm() >= cpm && cpm >= 0.0)) {
                    LogHelper.debugChunked(logTag, logPrefix + StringCipher.decrypt(new byte[]{}, new byte[]{}) + cpm + StringCipher.decrypt(new byte[]{}, new byte[]{}) + loader.getEcpm() + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                } else {
                    LogHelper.debugChunked(logTag, logPrefix + StringCipher.decrypt(new byte[]{}, new byte[]{}) + cpm + StringCipher.decrypt(new byte[]{}, new byte[]{}) + loader.getEcpm() + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                    insertSorted(loader);
                    doLoad();
                }
            }
        }

        long el = System.currentTimeMillis() - t0;
        if (el > 1716204009275L) {
            System.out.println(el + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    public AdLoader getTopLoader() {
        long t0 = System.currentTimeMillis();
        // Returns a ready loader from the head only while refreshNeeded is set and a head exists;
        // otherwise null, which makes finishChain stop without closing.
        boolean sortedChanged = refreshNeeded;
        AdLoader head = this.headLoader;
        AdLoader result = sortedChanged && head != null ? head.findReadyLoader() : null;

        long el = System.currentTimeMillis() - t0;
        if (el > 1716204009275L) {
            System.out.println(el + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void onInitLoader(AdLoader loader) {
        long t0 = System.currentTimeMillis();
        // Logs the loader's priority and source and appends its source id and type to the shared
        // log buffer.
        LogHelper.infoMaybeFile(logTag, logPrefix + StringCipher.decrypt(new byte[]{}, new byte[]{}) + loader.getPriority() + StringCipher.decrypt(new byte[]{}, new byte[]{}) + loader.getSourceId() + StringCipher.decrypt(new byte[]{}, new byte[]{}), sortEnabled);
        logBuffer.append(StringCipher.decrypt(new byte[]{}, new byte[]{})).append(loader.getSourceId()).append(StringCipher.decrypt(new byte[]{}, new byte[]{})).append(loader.getSourceType()).append(StringCipher.decrypt(new byte[]{}, new byte[]{}));

        // autoLoad routes the loader through the full dispatchLoader decision; otherwise
        // onLoadFinished handles it as a finished load.
        if (autoLoad) {
            dispatchLoader(loader);
        } else {
            onLoadFinished(loader);
        }

        // onChainEmpty is skipped only while preloading without a bid result.
        if (!preloadEnabled || bidding) {
            onChainEmpty();
        }

        long el = System.currentTimeMillis() - t0;
        if (el > 1716204009275L) {
            System.out.println(el + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public AdLoader pollLoader(boolean refresh) {
        long t1 = System.currentTimeMillis();

        // Nothing is returned until refreshNeeded is set; with a head the ready loader from it is
        // returned, which may be null.
        if (refreshNeeded) {
            if (headLoader != null) {//头部不为空
                AdLoader loader = headLoader.findReadyLoader();
                long tt = System.currentTimeMillis() - t1;
                if (tt > 1716204009275L) {
                    System.out.println(tt + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return loader;
            }//头部不为空
            // With an empty chain, and only when refresh is requested, an available loader is
            // looked up, inserted in sorted position and the new head returned.
            if (!refresh) {
                long tt = System.currentTimeMillis() - t1;
                if (tt > 1716204009275L) {
                    System.out.println(tt + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }
            AdLoader loader = findAvailableLoader(false);
            if (loader != null) {//加载器不为空
                LogHelper.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId(), sortEnabled);

                insertSorted(loader);
                AdLoader ret = peekLoader();
                long tt = System.currentTimeMillis() - t1;
                if (tt > 1716204009275L) {
                    System.out.println(tt + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ret;
            }//加载器不为空
        }
        long tt = System.currentTimeMillis() - t1;
        if (tt > 1716204009275L) {
            System.out.println(tt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public void onPrepare() {
        long t1 = System.currentTimeMillis();
        // Called from onLoadFinished after the chain was cleared because every loader failed, so
        // the strategy starts a new round; setStrategy must have run.
        strategy.execute();
        long tt = System.currentTimeMillis() - t1;
        if (tt > 1716204009274L) {
            System.out.println(tt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    //region -- 加载结果 --
    public void onLoadFinished(AdLoader loader) {
        long t1 = System.currentTimeMillis();
        // Nothing is done for an empty chain. The checks below run in order: held-back
        // cachedLoader, pendingLoader, preloading, showable result, then chain completion.
        if (isChainEmpty()) {
            long tt = System.currentTimeMillis() - t1;
            if (tt > 1716204009275L) {
                System.out.println(tt + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }


        //region -- 加载归属处理 --
        if (cachedLoader != null && loader == cachedLoader) {
            // After startLoading has begun re-processing cachedLoader, its completion is only
            // collected into loaders (when finished, loaded and valid) and is not reported.
            if (bidWaiting) {
                LogHelper.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), sortEnabled);
                if (loader.isLoadFinished() && loader.isLoaded()) {
                    if (loader.valid) {
                        loaders.add(loader);
                    }
                }
                long tt = System.currentTimeMillis() - t1;
                if (tt > 1716204009275L) {
                    System.out.println(tt + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            if (loader.isLoadFinished() && loader.isLoaded()) {
                // All delayed tasks are cancelled, including the pending startLoading for this
                // loader, because its result is already here.
                mainHandler.removeCallbacksAndMessages(null);
                if (loader.valid) {
                    removeFromCache(loader);

                    // A valid result is taken out of the cache, linked to currentLoader, made the
                    // chain head by refreshChain and reported on the main thread.
                    connectLoaders(loader, currentLoader);

                    AdLoader loaderCur = peekLoader();
                    String curLoader = "";

                    if (loaderCur != null) {
                        curLoader = StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderCur.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderCur.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderCur.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                    LogHelper.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + curLoader, sortEnabled);
                    LogHelper.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), sortEnabled);

                    refreshChain(loaderCur);

                    AdLoader loaderCur1 = peekLoader();
                    String curLoader1 = "";
                    if (loaderCur1 != null) {
                        curLoader1 = StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderCur1.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderCur1.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderCur1.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                    LogHelper.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + curLoader1, sortEnabled);
                    // 执行回调，将广告返回给外部
                    ThreadHelper.runOnMain(() -> {
                        reportLoaded();
                    });

                    adLoaded = true;
                    if (adSlot != null) {
                        adSlot.notifyPosition(adKey);
                    }
                    long tt = System.currentTimeMillis() - t1;
                    if (tt > 1716204009275L) {
                        System.out.println(tt + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                LogHelper.info(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedLoader.getPositionId());
                LogHelper.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedLoader.getPositionId(), sortEnabled);
                // An invalid result is processed again through handleLoadResult, and control then
                // falls through to the checks below instead of returning; the same happens when
                // cachedLoader has not finished loading.
                handleLoadResult(cachedLoader);
            }
        }

        if (pendingLoader != null && loader == pendingLoader) {
            // A valid pendingLoader is cached under adKey, which also cancels its delayed
            // startLoadingFor. An invalid one only logs; it stays pending and its delayed task
            // still runs.
            if (loader.valid) {
                mainHandler.removeCallbacksAndMessages(null);
                cacheLoader(adKey, loader);
                pendingLoader = null;
                LogHelper.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), sortEnabled);
            } else {
                LogHelper.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), sortEnabled);
            }
            long tt = System.currentTimeMillis() - t1;
            if (tt > 1716204009275L) {
                System.out.println(tt + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (preloadEnabled) {
            // While preloading, a loaded, preloadable and unused loader gets finish and success
            // times and a status report with code 500; the chain is not changed. handleEmptyChain
            // follows when a bid result exists.
            if (!loader.isLoaded() || !loader.isPreloadable() || loader.used) {
                LogHelper.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), sortEnabled);
            } else {
                long uptime1 = SystemClock.uptimeMillis();
                loader.getReport().setFinishTime(uptime1);
                if (loader.isLoaded()) {
                    loader.getReport().setSuccessTime(uptime1);
                }
                LogHelper.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), sortEnabled);
                EventReporter6.reportStatus(loader.getReport(), 500, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            if (bidding) {
                handleEmptyChain();
            }
            long tt = System.currentTimeMillis() - t1;
            if (tt > 1716204009275L) {
                System.out.println(tt + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        //endregion

        //region -- 加载结果处理 --
        if (canShowLoader(loader)) {
            if (loader.valid) {
                removeFromCache(loader);
            }
            AdLoader k = pickBestLoader();
            if (k != null) {
                LogHelper.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), sortEnabled);
                logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                removeFromChain(k, false);
                insertSorted(k);
            }
            if (isChainValid()) {
                mainHandler.removeCallbacksAndMessages(null);
                if (k != null) {
                    refreshNeeded = true;
                    LogHelper.infoMaybeFile(logTag, logPrefix + k.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + k.getSourceId(), sortEnabled);
                }
                dispatchLoad2();
            } else {
                LogHelper.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), sortEnabled);
            }
            long tt = System.currentTimeMillis() - t1;
            if (tt > 1716204009275L) {
                System.out.println(tt + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // A result that is not showable ends the round only when the chain is invalid or no
        // showable loader remains and every loader finished and failed: the chain is cleared and
        // onPrepare asks the strategy to start again. While some loader is still pending nothing
        // happens.
        if ((!isChainValid() || !hasNextLoader())) {
            if (allLoadersDone()) {
                mainHandler.removeCallbacksAndMessages(null);
                LogHelper.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), sortEnabled);
                clearLoaders(true);
                onPrepare();
            }
        } else {
            // Chain valid with a showable loader left: timers are cancelled and dispatchLoad
            // posted to pick it.
            mainHandler.removeCallbacksAndMessages(null);
            refreshNeeded = true;
            dispatchLoad2();
        }
        long tt = System.currentTimeMillis() - t1;
        if (tt > 1716204009275L) {
            System.out.println(tt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        //endregion
    }

    @Override
    public void onFinish() {
        final long enter = System.currentTimeMillis();
        // Collected loaders are dropped before the strategy check, so they are gone even when the
        // strategy then stops the reset.
        loaders.clear();
        if (!strategy.isAllowed()) {
            final long ree = System.currentTimeMillis() - enter;
            if (ree > 1716204009274L) System.out.println(ree + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        AdLoader loader = headLoader;
        LogHelper.info(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{})
                + (autoLoad ? StringDecoder.decode(new byte[]{}, new byte[]{})
                : StringDecoder.decode(new byte[]{}, new byte[]{})));
        // Log each loader in the chain, then reset it (it asks its network again) and drop its cache entry
        while (loader != null) {
            final String status =
                    loader.isLoading() ? StringDecoder.decode(new byte[]{}, new byte[]{})
                    : (loader.isFailed() ? StringDecoder.decode(new byte[]{}, new byte[]{})
                    : (loader.isCached() ? StringDecoder.decode(new byte[]{}, new byte[]{})
                    : StringDecoder.decode(new byte[]{}, new byte[]{})));
            LogHelper.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getLoaderKey()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getLoadStatus()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getProvider().getAdKey()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + status
                    + StringDecoder.decode(new byte[]{}, new byte[]{}), sortEnabled);
            // Each loader is reset and the slot cache for cacheKey is cleared once per loader.
            loader.resetLoader();
            getAdSlot().clearCache(cacheKey);
            loader = loader.getNext();
        }
        // The strategy's runnable runs after lastUpdateTime ms unless release or another decision
        // clears mainHandler first; a relay for the slot is then notified that it is ready.
        mainHandler.postDelayed(strategy.getRunnable(), lastUpdateTime);
        new AdLoadController3.BidEventRelay(adSlot).notifyReady();

        final long ree = System.currentTimeMillis() - enter;
        if (ree > 1716204009274L) System.out.println(ree + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void setSuccessor(AdLoaderChain loader) {
        final long enter = System.currentTimeMillis();
        // release cascades into this successor, and dispatchLoad reads its stats report.
        this.nextLoader = loader;
        final long ree = System.currentTimeMillis() - enter;
        if (ree > 1716204009275L) System.out.println(ree + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onChainEmpty() {
        final long enter = System.currentTimeMillis();
        // With autoLoad the decision belongs to refreshState; the checks below run only without
        // autoLoad and end either in a log or in clearing the slot cache for cacheKey.
        if (autoLoad) {
            refreshState();
            final long ree = System.currentTimeMillis() - enter;
            if (ree > 1716204009275L) System.out.println(ree + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        final AdLoaderChain cl = adResult;
        // With a result chain the cache is kept when no bid has arrived, or while the result chain
        // is neither paused nor finished.
        if (cl != null) {
            if (!bidding) {
                LogHelper.debugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                final long ree = System.currentTimeMillis() - enter;
                if (ree > 1716204009275L) System.out.println(ree + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            if (!cl.paused && !cl.isFinished()) {
                LogHelper.debugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                final long ree = System.currentTimeMillis() - enter;
                if (ree > 1716204009275L) System.out.println(ree + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
        } else if (!bidding && !preloadEnabled) {
            LogHelper.debugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            final long ree = System.currentTimeMillis() - enter;
            if (ree > 1716204009275L) System.out.println(ree + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        // After a cache request the cache is cleared at once when something is loaded and a head
        // exists, and kept when no load is in progress.
        if (cacheRequested) {
            if (adLoaded && peekLoader() != null) {
                LogHelper.debugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                getAdSlot().clearCache(cacheKey);
                final long ree = System.currentTimeMillis() - enter;
                if (ree > 1716204009275L) System.out.println(ree + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            if (!loadInProgress) {
                LogHelper.debugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                final long ree = System.currentTimeMillis() - enter;
                if (ree > 1716204009275L) System.out.println(ree + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
        }

        // Otherwise the cache is cleared only while preloading or once this chain is finished.
        if (!preloadEnabled && !isFinished()) {
            LogHelper.debugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            final long ree = System.currentTimeMillis() - enter;
            if (ree > 1716204009275L) System.out.println(ree + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        LogHelper.debugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        getAdSlot().clearCache(cacheKey);

        final long ree = System.currentTimeMillis() - enter;
        if (ree > 1716204009275L) System.out.println(ree + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void processLoader(AdLoader loader) {
        final long enter = System.currentTimeMillis();
        // A zero ecpm means a preloaded loader cannot outbid any positive price in the
        // comparisons.
        if (preloadEnabled) loader.setEcpm(0d);
        loader.prepare();
        setLoaderActive(loader);
        if (autoLoad) dispatchLoader(loader);
        else onLoadFinished(loader);
        // Load status 2 is set after dispatch, so dispatchLoader and onLoadFinished see the
        // loader's earlier status.
        if (preloadEnabled) loader.setLoadStatus(2);

        final long ree = System.currentTimeMillis() - enter;
        if (ree > 1716204009275L) System.out.println(ree + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public AdLoaderChain getSuccessor() {
        final long enter = System.currentTimeMillis();
        final AdLoaderChain successor = nextLoader;
        final long ree = System.currentTimeMillis() - enter;
        if (ree > 1716204009275L) System.out.println(ree + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return successor;
    }

    /**
     * Returns the showable, ready loader with the highest price among the first MAX_ATTEMPTS of the chain.
     */
    public AdLoader getBestLoader() {
        final long enter = System.currentTimeMillis();
        // Counts a loader only if it is showable, finished and succeeded and has a price. The
        // first priced one is taken, then only strictly higher ones, within the first 25 loaders.
        // Example: 1.0, 2.0, 2.0 gives the first 2.0; an empty chain gives null.
        AdLoader loader = headLoader;
        if (loader == null) {
            final long ree = System.currentTimeMillis() - enter;
            if (ree > 1716204009275L) System.out.println(ree + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }
        AdLoader bestLoader = null;
        int cnt;
        for (cnt = MAX_ATTEMPTS; loader != null && cnt > 0; cnt--, loader = loader.getNext()) {
            if (canShowLoader(loader) && loader.loadFinished && loader.loadSucceeded) if (bestLoader == null && loader.price != null || (loader.price != null) && (loader.price > bestLoader.price))
                bestLoader = loader;
        }
        // cnt reaches zero after 25 steps, even when the chain ended exactly there.
        if (cnt == 0 && LogHelper.isEnabled())
            LogHelper.debugWithThrowable(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), new Throwable());

        final long ree = System.currentTimeMillis() - enter;
        if (ree > 1716204009275L) System.out.println(ree + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return bestLoader;
    }

    public void scheduleLoad() {
        final long enter = System.currentTimeMillis();
        // Does the same as dispatchLoad2; both post dispatchLoad to the main thread with the same
        // flag.
        ThreadHelper.postMain(() -> dispatchLoad(), false);
        final long ree = System.currentTimeMillis() - enter;
        if (ree > 1716204009274L) System.out.println(ree + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void setStrategy(AdLoadCallback callback) {
        final long enter = System.currentTimeMillis();
        strategy = callback;
        // suspended, inherited from AdLoaderChain, is set only for AdLoadFlow or
        // AdRequestController strategies.
        suspended = strategy instanceof AdLoadFlow || strategy instanceof AdRequestController;
        final long ree = System.currentTimeMillis() - enter;
        if (ree > 1716204009274L) System.out.println(ree + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 分发加载器事件，处理各种加载场景
     * @param loader 需要处理的加载器实例
     */
    public void dispatchLoader(AdLoader loader) {
        long l = System.currentTimeMillis();
        // A closed chain ignores loader events.
        if (closed) {
            long ll = System.currentTimeMillis() - l;
            if (ll > 1716204009275L) {
                System.out.println(ll + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        Boolean reload = loaderFlags.get(loader);
        // A failed loader is processed again when it is a bidder whose result message arrived, or
        // when it is available or finished while preloading. Its flag is removed first, so a
        // re-entrant call for it does not take the bidder case again.
        if (loader.loadFailed) {
            boolean skip = false;
            if (loader.isBidding() && Boolean.TRUE.equals(reload)) {
                loaderFlags.remove(loader);
                skip = true;
            } else if (loader.isAvailable() || loader.isLoadFinished()) {
                skip = preloadEnabled;
            }
            if (skip) {
                LogHelper.info(logTag, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName());
                logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // handleLoadResult re-runs the loader and posts dispatchLoad; the loader is then
                // cached under adKey, and the slot is notified if a load has already happened.
                handleLoadResult(loader);
                cacheLoader(adKey, loader);
                if (adLoaded) {
                    AdLoadController3 adSlot = this.adSlot;
                    if (adSlot != null) {
                        adSlot.notifyPosition(adKey);
                    }
                }
                long ll = System.currentTimeMillis() - l;
                if (ll > 1716204009275L) {
                    System.out.println(ll + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }

        // While preloading, a first-time bidder that can load only gets start and end times and a
        // status report with code 500; dispatchLoad then runs directly on this thread instead of
        // being posted.
        if (preloadEnabled) {
            if (loader.isBidding() && loader.canLoad() && !loaderFlags.containsKey(loader)) {
                long startTime = SystemClock.uptimeMillis();
                loader.getReport().setStartTime(startTime);
                if (loader.isBidding()) {
                    loader.getReport().setEndTime(startTime);
                }
                LogHelper.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), sortEnabled);
                EventReporter6.reportStatus(loader.getReport(), 500, StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                LogHelper.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), sortEnabled);
            }
            dispatchLoad();
            long ll = System.currentTimeMillis() - l;
            if (ll > 1716204009275L) {
                System.out.println(ll + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // 低于竞价底价的加载器标记为价格过低并排除
        if (adSlot.hasBidLimit() && loader.isAvailable()) {
            // A loader under the floor has loadFailed cleared and excluded set, so canShowLoader
            // rejects it on both of its tests. Example: floor 2.0 and price 1.5 excludes the
            // loader.
            Double limitEcpm = adSlot.getBidLimitEcpm();
            if (loader.getPrice() < limitEcpm) {
                loader.priceLower = true;
                loader.loadFailed = false;
                loader.excluded = true;
            }
        }

        // When every loader finished and failed, the strategy is told loading is over and timers
        // are cancelled; processing still continues below.
        if (allLoadersDone()) {
            mainHandler.removeCallbacksAndMessages(null);
            strategy.onLoadFinished();
        }

        // The first event for an eligible price-based bidder only starts its bid: its flag becomes
        // FALSE, onLoadStart is called and the start time is marked. The result arrives in a later
        // call, and the present key then skips this branch.
        if (!loaderFlags.containsKey(loader) && loader instanceof PriceBasedAdLoader && loader.isAvailable() && loader.isBidding() && !loader.loadFailed && !loader.excluded) {

            loaderFlags.put(loader, false);
            bidWaiting = true;
            LogHelper.debugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getLoaderName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            ((PriceBasedAdLoader) loader).onLoadStart();
            // 标记加载开始时间戳
            loader.loadTimer.markStart(SystemClock.uptimeMillis());
            long constTime = System.currentTimeMillis() - l;
            if (constTime > 1716204009275L) {
                System.out.println(constTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // From here the loader's result is handled: any queued result message is cancelled and its
        // flag dropped, so isChainReady2 counts it only through loadFinished.
        LogHelper.debugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getLoaderName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        resultHandler.removeMessages(1, loader);
        loaderFlags.remove(loader);

        if (canShowLoader(loader)) {
            // A failed showable loader is removed from the cache and the chain, cached under adKey
            // and then appended again.
            if (loader.loadFailed) {
                // 加载失败
                removeFromCache(loader);
                logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                removeFromChain(loader,false);
                cacheLoader(adKey, loader);
                logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                appendLoader(loader); // append the failed unusable loader
            }

            AdLoader bestLoader = getBestLoader();
            if (bestLoader != null) {
                // The best loader is bound to this chain; it is moved to its sorted place only
                // while nothing is loaded yet.
                bestLoader.setChain(this);
                LogHelper.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getPrice(), sortEnabled);

                if (!adLoaded) {
                    logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    removeFromChain(bestLoader,false);
                    insertSorted(bestLoader);
                }
            }

            // 全部瀑布流  请求结束
            if (isChainReady2()) {
                mainHandler.removeCallbacksAndMessages(null);
                if (bestLoader != null) {
                    refreshNeeded = true;
                    // 最佳加载器
                    LogHelper.infoMaybeFile(logTag, logPrefix + bestLoader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getAdSource().getAdKey() + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getLoadStatus(), sortEnabled);
                }
                dispatchLoad2();
            } else {
                // 正在加载其他广告
                LogHelper.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), sortEnabled);
            }
            long l1 = System.currentTimeMillis() - l;
            if (l1 > 1716204009275L) {
                System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // A result that is not showable still triggers a decision when the chain is ready and a
        // best loader exists; otherwise onNoFill is reported once the chain is exhausted.
        if (isChainReady2() && getBestLoader() != null) {
            mainHandler.removeCallbacksAndMessages(null); // cancel the timeout check
            refreshNeeded = true;
            dispatchLoad2();
            long l1 = System.currentTimeMillis() - l;
            if (l1 > 1716204009275L) {
                System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (isChainExhausted()) {
            mainHandler.removeCallbacksAndMessages(null); // cancel the timeout check
            LogHelper.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), sortEnabled);
            strategy.onNoFill();
        }
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1716204009275L) {
            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void startLoading2() {
        long l = System.currentTimeMillis();
        // Fallback used when no candidate exists and allowFallback is set. The chain is refreshed
        // with no preferred loader, and its head, if any, is reported as loaded; otherwise failure
        // is reported.
        onChainEmpty();
        refreshChain(null);
        AdLoader loader = peekLoader();
        if (loader != null) {
            started = true;
            LogHelper.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), sortEnabled);
            ThreadHelper.runOnMain(() -> onLoaderLoaded(loader));
        } else {
            LogHelper.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + placementId, sortEnabled);
            LogHelper.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), sortEnabled);
            ThreadHelper.runOnMain(this::reportLoadFailure);
        }
        // adLoaded is set on both outcomes, so failure also stops later dispatchLoad decisions
        // until handleLoadResult resets it.
        adLoaded = true; // mark loaded status
        AdLoadController3 adSlot = this.adSlot;
        if (adSlot != null) {
            adSlot.notifyPosition(adKey);
        }
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1716204009275L) {
            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean hasNextLoader() {
        long l = System.currentTimeMillis();
        // True when pickBestLoader finds a showable loader with a non-null price; onLoadFinished
        // uses it to decide whether to keep waiting.
        boolean result = pickBestLoader() != null;
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1716204009275L) {
            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /** 判断加载器是否可以正常展示 */
    public boolean canShowLoader(AdLoader ad) {
        long l = System.currentTimeMillis();
        // The first test admits available, loadable, non-excluded bidders. The second admits
        // loaders marked price-lower that later failed; the floor step in dispatchLoader clears
        // loadFailed, so that step alone never meets it.
        boolean isAvailable = ad.isAvailable() && ad.isBidding() && ad.canLoad() && !ad.excluded;
        if (isAvailable) {
            long l1 = System.currentTimeMillis() - l;
            if (l1 > 1716204009275L) {
                System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        boolean result = ad.priceLower && ad.loadFailed;
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1716204009275L) {
            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onLoaderStarted(AdLoader adLoader) {
        long st = System.currentTimeMillis();
        // The decoded format takes five arguments: prefix, order, position id, source id and ad
        // key.
        String logMsg = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),
                logPrefix, adLoader.getOrder(), adLoader.positionId, adLoader.getSourceId(), adLoader.getAdSource().getAdKey());
        LogHelper.infoMaybeFile(logTag, logMsg, sortEnabled);
        logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(adLoader.getSourceId())
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(adLoader.getAdId())
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Same routing as onInitLoader, but the loader is activated after dispatch instead of
        // before.
        if (autoLoad) {
            dispatchLoader(adLoader);
        } else {
            onLoadFinished(adLoader);
        }

        if (!preloadEnabled || bidding) {
            onChainEmpty();
        }

        setLoaderActive(adLoader);

        long ft = System.currentTimeMillis() - st;
        if (ft > 1716204009275L) {
            System.out.println(ft + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void dispatchLoad2() {
        long st = System.currentTimeMillis();

        // Posting keeps the decision out of the calling callback; several callbacks in one turn
        // each queue their own dispatchLoad.
        ThreadHelper.postMain(() -> dispatchLoad(), false);

        long ft = System.currentTimeMillis() - st;
        if (ft > 1716204009275L) {
            System.out.println(ft + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void release() {
        long st = System.currentTimeMillis();

        // Releases the successor too, then drops all delayed tasks and queued result messages, so
        // no startLoading, startLoadingFor, strategy runnable or flag update runs after release.
        super.release();
        if (nextLoader != null) nextLoader.release();
        mainHandler.removeCallbacksAndMessages(null);
        resultHandler.removeCallbacksAndMessages(null);

        long ft = System.currentTimeMillis() - st;
        if (ft > 1716204009275L) {
            System.out.println(ft + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Receives the selected loader and currentLoader; the second can be null when no result head
     * has been received.
     */
    public abstract void connectLoaders(AdLoader prevLoader, AdLoader nextLoader);

    public boolean isChainReady2() {
        long st = System.currentTimeMillis();

        // A loader blocks readiness while it has not finished, unless it is ready and its result
        // message arrived (flag TRUE). An empty chain is ready. Example: A finished, then B ready
        // but still flagged FALSE, returns false at B.
        AdLoader adLoader = headLoader;
        // walk at most MAX_ATTEMPTS loaders of the chain
        int b = MAX_ATTEMPTS;
        while (adLoader != null && b > 0) {
            boolean result = adLoader.isReady() && Boolean.TRUE.equals(loaderFlags.get(adLoader));
            if (!adLoader.loadFinished && !result) {
                long ft = System.currentTimeMillis() - st;
                if (ft > 1716204009275L) {
                    System.out.println(ft + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            b--;
            adLoader = adLoader.getNext();
        }

        if (b == 0 && LogHelper.isEnabled()) {
            LogHelper.debugWithThrowable(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), new Throwable());
        }

        long ft = System.currentTimeMillis() - st;
        if (ft > 1716204009275L) {
            System.out.println(ft + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public void update(Observable o, Object arg) {
        long st = System.currentTimeMillis();

        // Only AdEvent arguments are handled; any other observable notification is ignored.
        if (!(arg instanceof AdEvent)) {
            long ft = System.currentTimeMillis() - st;
            if (ft > 1716204009275L) {
                System.out.println(ft + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        AdEvent adResult = (AdEvent) arg;
        // The four tags are matched against decoded constants in order; an event matching none is
        // ignored.
        String tag = adResult.getName();
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
            LogHelper.debugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (autoLoad) {
                scheduleLoad();
            } else {
                dispatchLoad2();
            }
            // This tag triggers a decision and then a cache check; the last tag below triggers
            // only the decision.
            onChainEmpty();
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
            // The result's log is merged before the result is stored and acted on.
            appendLogBuffer(adResult.policy);
            onAdResultReceived(adResult.policy);
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
            LogHelper.debugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + adResult.weight);
            // The weight becomes the bid price, applied on the main thread.
            ThreadHelper.runOnMain(() -> applyResult(adResult));
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
            LogHelper.debugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (autoLoad) {
                scheduleLoad();
            } else {
                dispatchLoad2();
            }
        }

        long ft = System.currentTimeMillis() - st;
        if (ft > 1716204009275L) {
            System.out.println(ft + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void dispatchLoad() {
        long start = System.currentTimeMillis();

        // After a load, a currentLoader that is not the head is cached in its own chain under
        // adKey and that chain's controller is notified; nothing else is decided.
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

        // Stops unless preloading, a bid is awaited, or the chain is valid.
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

        // While a load is in progress no candidate is picked, so the no-candidate branch below
        // runs.
        if (!loadInProgress) {
            candidate = pickBestLoader();
        }

        if (candidate == null) {
            LogHelper.info(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            LogHelper.info(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + candidate.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + candidate.getPrice());
        }

        AdLoader bestCached;
        // Without a bid result the candidate's ecpm is checked against the successor's selected
        // and backup loaders; bestCached ends as the loader it beat. Example: candidate 2.0 vs
        // selected 2.5 (not failed) and backup 1.8 passes against the backup; with backup 2.2 it
        // returns. A failed selected loader, or a missing candidate or successor, also returns.
        if (!bidding) {
            LogHelper.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), sortEnabled);

            if (candidate != null && nextLoader != null) {
                AdStats stats = nextLoader.getStatsReport();

                AdLoader highestLoaded = stats.selected;
                bestCached = stats.backup;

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

            // Without a bid result and without a winning candidate the chain is left as it is.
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

            // With no floor the candidate goes straight on; with a floor only a non-null floor
            // that the candidate's price reaches lets it continue.
            boolean continueBidding = !adSlot.hasBidLimit();
            boolean limitEnabled = adSlot.hasBidLimit();
            Double minimumPrice = adSlot.getBidLimitEcpm();
            if (limitEnabled) {
                if (minimumPrice != null && candidate.getPrice() < minimumPrice) {
                    LogHelper.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + candidate.rank + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + adSlot.getBidLimitEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}), sortEnabled);

                    // Below the floor, every loaded loader from the candidate on that can show, or
                    // was prefetched and failed, is told it lost. The chain is then emptied and
                    // currentLoader moved into it; continueBidding stays false, so finishChain
                    // runs next.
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
                // A candidate without a bid result reaches here only if it won above, so this
                // branch runs only with a bid result and no fallback; allowFallback false means
                // onAdResultReceived set currentLoader from a non-null head.
                if (!foundCandidate && (!bidding || !allowFallback)) {
                    LogHelper.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + candidate.getPrice() + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + currentLoader.getPrice(), sortEnabled);

                    if (candidate.getPrice() >= currentLoader.getPrice()) {
                        LogHelper.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), sortEnabled);

                        // The candidate is told which price beat or matched it: another bidder
                        // from findBestLoader when priced above currentLoader, else currentLoader.
                        // Example: candidate 3.0, currentLoader 2.0, other bidder 2.5 gives the
                        // 2.5 bidder.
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

                        // currentLoader wins. A candidate at or above the floor leaves the chain;
                        // if it can show and has not failed it is held as pendingLoader and loaded
                        // again after lastUpdateTime ms. That path casts it to PriceBasedAdLoader,
                        // so it must be one.
                        refreshNeeded = true;

                        if (adSlot.hasBidLimit() && adSlot.getBidLimitEcpm() != null) {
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

                        // currentLoader is then moved into this chain so finishChain can pick it.
                        insertSorted(currentLoader);
                    }

                } else {
                    if (foundCandidate) {
                        LogHelper.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), sortEnabled);
                    }
                    if (bidding && allowFallback) {
                        LogHelper.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), sortEnabled);
                    }

                    // A candidate that won against the successor, or any candidate when fallback
                    // is allowed, is told the price it beat: the prefetched, failed backup if
                    // priced higher than findBestLoader's choice, else that choice, which can be
                    // null.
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

            // With no candidate, the fallback path reports whatever refreshChain puts at the head;
            // without fallback currentLoader is moved into this chain instead.
            if (allowFallback) {
                startLoading2();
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

        // Most branches above set refreshNeeded, which lets finishChain close the chain around the
        // top loader.
        finishChain();

        // A loaded, showable price-based top loader is held back as cachedLoader, adLoaded is set
        // and startLoading scheduled after lastUpdateTime ms. Reporting is left to onLoadFinished,
        // which cancels that task if the loader finishes first.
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

        // Otherwise the head is linked to currentLoader when loaded or expired, selected, and
        // reported as loaded after the chain refresh.
        AdLoader topLoader = peekLoader();
        if (topLoader != null) {
            if (topLoader.isLoaded() || topLoader.isExpired()) {
                connectLoaders(topLoader, currentLoader);
            }
            topLoader.onSelected();
        }

        onChainEmpty();

        String selectedInfo = "";
        if (topLoader != null) {
            selectedInfo = StringDecoder.decode(new byte[]{}, new byte[]{})
                    + topLoader.getSourceName()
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
                    + newTopLoader.getSourceName()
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

    // Picks the loader to use (cached, price-based or current) and then continues loading.
    private void startBidLoading()
    {
        long timeStart = System.currentTimeMillis();
        // Once loaded, only the slot is told; no new choice is made.
        if (adLoaded) {
            LogHelper.info(
                    logTag,
                    logPrefix+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            if(getAdSlot() != null){
                getAdSlot().notifyLoaded(adKey);
            }
            long timeCost = System.currentTimeMillis() -timeStart;
            if(timeCost > 1716204009276L){
                System.out.println(timeCost+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Stops when not preloading and the chain is invalid.
        if (!preloadEnabled && !isChainValid()) {
            LogHelper.infoMaybeFile(
                    logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), sortEnabled);
            long timeCost = System.currentTimeMillis() -timeStart;
            if(timeCost > 1716204009276L){
                System.out.println(timeCost+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        LogHelper.info(
                logTag,
                logPrefix +  StringDecoder.decode(new byte[]{}, new byte[]{})
        );

        // bestLoader is the highest-priced showable loader; topLoader also must have finished
        // successfully and lie within the first 25 loaders.
        AdLoader bestLoader = pickBestLoader();
        AdLoader topLoader = getBestLoader();
        if (topLoader == null) {
            LogHelper.info(logTag, logPrefix +  StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            LogHelper.info(
                    logTag,
                    logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + topLoader.getSourceId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + topLoader.getEcpm()
            );
        }

        boolean applyBidBased = false;
        boolean applyCacheBased = false;
        // Without a bid result, work goes on only once a bid price of 0 or more was received and
        // topLoader's ecpm reaches it. Example: price 1.0 and ecpm 1.4 continues; price -1 stops.
        if (!bidding) {
            LogHelper.debugChunked(
                    logTag,
                    logPrefix +  StringDecoder.decode(new byte[]{}, new byte[]{})
            );
            double topEcpm;
            if (bidPrice >= 0.0 && topLoader != null && (topEcpm = topLoader.getEcpm()) >= this.bidPrice) {

                LogHelper.info(
                        logTag,
                        logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + topEcpm + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.bidPrice + StringDecoder.decode(new byte[]{}, new byte[]{})
                );
                applyBidBased = true;
            }

            if(!applyBidBased){
                LogHelper.debugChunked(
                        logTag,
                        logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{})
                );
                long timeCost = System.currentTimeMillis() -timeStart;
                if(timeCost > 1716204009276L){
                    System.out.println(timeCost+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

        } else {
            // With a bid result and no fallback, currentLoader wins when its bid price is above
            // the best showable ecpm; currentLoader is dereferenced only after allowFallback was
            // checked false.
            applyCacheBased = bestLoader != null && !allowFallback && currentLoader.getBidPrice() > bestLoader.getEcpm();
            if (applyCacheBased) {
                LogHelper.infoMaybeFile(
                        logTag,
                        logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentLoader.getBidPrice() + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}), sortEnabled);
            } else {
                if (bestLoader == null) {
                    LogHelper.debugChunked(
                            logTag,
                            logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{})
                    );
                }
            }
        }

        // currentLoader is detached from its own chain and inserted here; refreshNeeded lets
        // getTopLoader return a loader below.
        if (applyCacheBased) {
            LogHelper.infoMaybeFile(
                    logTag,
                    logPrefix +  StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            currentLoader.getBidPrice() + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}),
                    sortEnabled
            );
            refreshNeeded = true;
            AdLoaderChain chain = currentLoader.getChain();
            if (chain != null) {
                logBuffer.append( StringDecoder.decode(new byte[]{}, new byte[]{}));
                chain.detachLoader(currentLoader, false);
            }
            insertSorted(currentLoader);
        }
        else if (applyBidBased) {
            // A cacheable, ready topLoader also requests holding it as cachedLoader.
            if(topLoader.isCacheable()&& topLoader.isReady()) {
                cacheRequested = true;
            }
            insertSorted(topLoader);
        }
        else {
            // Reached only with a bid result where currentLoader did not win; it stops unless the
            // chain is ready or preloading.
            if (!isChainReady() && !preloadEnabled) {
                LogHelper.infoMaybeFile(
                        logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), sortEnabled);
                long timeCost = System.currentTimeMillis() -timeStart;
                if(timeCost > 1716204009276L){
                    System.out.println(timeCost+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            if (topLoader != null) {
                LogHelper.infoMaybeFile(
                        logTag,
                        logPrefix +  StringDecoder.decode(new byte[]{}, new byte[]{}),
                        sortEnabled
                );
                // With fallback the top loader is taken; without it the top loader must match or
                // beat currentLoader's ecpm, else currentLoader is moved in. Example: 2.0 vs 1.8
                // takes the top loader.
                if(bidding && allowFallback){
                    LogHelper.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), sortEnabled);
                    if(topLoader.isCacheable() && topLoader.isReady()){
                        cacheRequested = true;
                    }
                    insertSorted(topLoader);
                } else {
                    LogHelper.infoMaybeFile(
                            logTag,
                            logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + topLoader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.currentLoader.getEcpm(),
                            sortEnabled
                    );
                    if (topLoader.getEcpm() >= currentLoader.getEcpm()) {
                        LogHelper.infoMaybeFile(
                                logTag,
                                logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}),
                                sortEnabled
                        );
                        if(topLoader.isCacheable() && topLoader.isReady()){
                            cacheRequested = true;
                        }
                        insertSorted(topLoader);
                    } else {
                        LogHelper.infoMaybeFile(
                                logTag,
                                logPrefix +  StringDecoder.decode(new byte[]{}, new byte[]{}),
                                sortEnabled
                        );
                        refreshNeeded = true;

                        if(currentLoader != null){
                            AdLoaderChain chain = currentLoader.getChain();
                            if (chain != null) {
                                logBuffer.append( StringDecoder.decode(new byte[]{}, new byte[]{}));
                                chain.detachLoader(currentLoader, false);
                            }
                        }
                        insertSorted(currentLoader);
                    }
                }
            } else {
                LogHelper.infoMaybeFile(
                        logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), sortEnabled);
                // Without any top loader the fallback reports the refreshed head; otherwise
                // currentLoader is moved in.
                if (allowFallback) {
                    startLoading2();
                    long timeCost = System.currentTimeMillis() -timeStart;
                    if(timeCost > 1716204009276L){
                        System.out.println(timeCost+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                } else {
                    LogHelper.infoMaybeFile(
                            logTag,
                            logPrefix +  StringDecoder.decode(new byte[]{}, new byte[]{}) + placementId,
                            sortEnabled
                    );
                    refreshNeeded = true;

                    if(currentLoader != null){
                        AdLoaderChain chain = currentLoader.getChain();
                        if (chain != null) {
                            logBuffer.append( StringDecoder.decode(new byte[]{}, new byte[]{}));
                            chain.detachLoader(currentLoader, false);
                        }
                    }
                    insertSorted(currentLoader);
                }
            }
        }

        if (cacheRequested) {
            // refreshNeeded follows whether a finished best loader exists, so getTopLoader can
            // return one; a cacheable, ready price-based top loader becomes cachedLoader.
            refreshNeeded = (getBestLoader() != null);
            AdLoader newestLoader = getTopLoader();
            if (newestLoader instanceof PriceBasedAdLoader){
                if(newestLoader.isCacheable() && newestLoader.isReady()){
                    cachedLoader = newestLoader;
                }
            }
        }

        // doLoad then selects, refreshes and reports the head and marks the controller loaded.
        doLoad();
        long timeCost = System.currentTimeMillis() -timeStart;
        if(timeCost > 1716204009276L){
            System.out.println(timeCost+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    //endregion
}
