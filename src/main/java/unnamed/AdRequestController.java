/*
 * Runs one position-config request for the ad load controller passed in, and turns its outcome
 * into either a handoff to the next loader or a fallback load. execute collects the best eCPM for
 * each source type from the loader chain and reports the top one. It then posts a five-second
 * timeout and sends the scores to PositionConfigManager, with this object as the callback.
 * onSuccess gives the config to the next loader and calls onReset, while onError uploads a failure
 * event and also calls onReset. The shared flags have these roles: running lets execute proceed
 * once, finished makes late results return early, and responded decides which branch onReset
 * takes.
 */
package unnamed;

import android.os.SystemClock;

import com.alibaba.fastjson.JSON;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdRequestController implements AdLoadCallback, AdFailureCallback {
    /**
     * Log tag, copied from the controller when this object is built.
     */
    private final String tag;
    /**
     * Controller whose fields (chain, handler, flags, ids) this class reads and changes.
     */
    private final AdLoadController4 context;
    private final AdLoadController3 adRequest;
    /**
     * Guards execute so its body runs once; nothing shown resets it, so one instance sends at most
     * one request.
     */
    private final AtomicBoolean running;
    /**
     * Posted on resultHandler in execute, and removed as soon as onSuccess or onError runs.
     */
    private final Runnable timeoutTask;
    /**
     * Set only in onSuccess once a config has been handed to the next loader; onReset reads it
     * through isResponded.
     */
    private volatile boolean responded;
    /**
     * Delay in milliseconds before timeoutTask fires after execute posts it.
     */
    public static final int TIMEOUT_MILLIS = 5000;
    /**
     * Assigned from cacheKey in isAllowed; before that, concatenating it gives "null" in log
     * lines.
     */
    private String logPrefix;
    /**
     * Uptime captured just before the request is sent; used for the elapsed time in onSuccess and
     * as the deadline in the error event.
     */
    private long startTime;
    /**
     * Set after the timeout's error handling, so a response that arrives later is ignored.
     */
    private volatile boolean finished;

    public AdRequestController(AdLoadController4 controller) {
        this.context = controller;
        this.tag = controller.logTag;
        this.adRequest = controller.adSlot;
        this.running = new AtomicBoolean(false);
        this.finished = false;
        this.timeoutTask = () -> onTimeout();
    }

    private boolean isResponded() {
        long callStart = System.currentTimeMillis();
        boolean result = responded;
        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1716204009307L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Body of the task from getRunnable: marks preloading as enabled on the controller, then
     * starts the request.
     */
    private void startRequest() {
        long callStart = System.currentTimeMillis();
        context.preloadEnabled = true;
        LogHelper.info(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        execute();
        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1716204009308L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sets the controller's fallback and bidding flags; called from isAllowed and from the
     * fallback branch of onReset.
     */
    private void enableBidding() {
        long callStart = System.currentTimeMillis();
        context.allowFallback = true;
        context.bidding = true;
        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1716204009307L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * onError must run before finished is set, because onError returns early when finished is true
     * and would then skip the report and the reset.
     */
    private void onTimeout() {
        long callStart = System.currentTimeMillis();
        onError(500, StringDecoder.decode(new byte[]{}, new byte[]{}));
        finished = true;
        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1716204009308L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the highest price per source type among loaded or cached loaders, and reports the
     * single highest price across the whole chain.
     */
    private Map<String, Double> collectBids() {
        long callStart = System.currentTimeMillis();
        Map<String, Double> nameBids = new HashMap<>();
        AdLoader best = context.headLoader;
        String bestName = StringDecoder.decode(new byte[]{}, new byte[]{});
        double bestPrice = 0.0;

        // Walks the linked chain from headLoader through getNextLoader until it reaches null.
        while (best != null) {
            if (best.isLoaded() || best.isCached()) {
                String name = best.getAdSource().getSourceType();
                // Loaders that are not bidding and had no bid success get -1, so they appear in
                // the map but can never beat the starting best price of 0.
                double price = best.isBidding() || best.isBidSuccess() ? best.getEcpm() : -1.0;

                // Keeps the maximum for each source type whatever the order: two loaders of one
                // type priced 1.2 and 3.5 leave 3.5 in the map.
                if (!nameBids.containsKey(name)) {
                    nameBids.put(name, price);
                } else {
                    Double old = nameBids.get(name);
                    // A null stored value is treated as -1, so any real price replaces it.
                    if (old == null) old = -1.0;
                    if (price > old) {
                        nameBids.put(name, price);
                    }
                }

                // Strictly greater than, starting from 0: if no price is positive, bestPrice stays
                // 0 and bestName keeps its initial value.
                if (price > bestPrice) {
                    bestPrice = price;
                    bestName = name;
                }
            }
            best = best.getNextLoader();
        }

        // The best bid is reported even when no loader qualified.
        reportBest(bestPrice, bestName, context.cacheKey);
        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1716204009308L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return nameBids;
    }

    private String mapToJson(Map<?, ?> data) {
        long callStart = System.currentTimeMillis();
        // Serializes only when logging is enabled, so the JSON cost is skipped when logs are off;
        // otherwise it returns an empty string.
        if (data != null && LogHelper.isEnabled()) {
            String json = JSON.toJSONString(data);
            long elapsed = System.currentTimeMillis() - callStart;
            if (elapsed > 1716204009308L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return json;
        }
        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1716204009308L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return "";
    }

    private void reportBest(double price, String name, String key) {
        long callStart = System.currentTimeMillis();
        // A new relay is wrapped around adRequest on each call.
        new AdLoadController3.BidEventRelay(adRequest).reportBid(price, name, key);
        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1716204009308L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds a request for a single position config carrying the app id, placement id, cache key,
     * slot price, cache flag and per-source scores; callback receives the result.
     */
    public void sendBidRequest(Map<String, Double> scores, AdFailureCallback callback) {
        long callStart = System.currentTimeMillis();
        if (SdkCore.isDebugMode()) {
            LogHelper.debugChunked(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + mapToJson(scores));
        }

        ItemConfig2 request = ItemConfig2.newBuilder()
                .withDescription(context.appId)
                .withName(context.placementId)
                .withLabel(context.cacheKey)
                .withPrice(context.adSlot.getPriceValue())
                .withEnabled(context.adSlot.isCacheEnabled())
                .withCount(1)
                .withScores(scores)
                .withTarget(callback)
                .build();

        // Uses uptimeMillis, which wall-clock changes do not affect, so the duration measured in
        // onSuccess stays consistent.
        startTime = SystemClock.uptimeMillis();
        PositionConfigManager.getInstance(context.context).requestPositionConfig(request);
        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1716204009308L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isAllowed() {
        long callStart = System.currentTimeMillis();
        // Set first so that every later log line carries the cache key.
        logPrefix = context.cacheKey;
        if (context.nextLoader == null) enableBidding();
        LogHelper.debugChunked(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));

        if (context.isChainEmpty()) {
            LogHelper.info(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            enableBidding();
            onReset();
            long elapsed = System.currentTimeMillis() - callStart;
            if (elapsed > 1716204009307L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1716204009307L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public void onNoFill() {
        long callStart = System.currentTimeMillis();
        // The loadFailed flag lets this path trigger execute only once; execute is also guarded by
        // running.
        if (!context.loadFailed) {
            context.loadFailed = true;
            LogHelper.debugChunked(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            execute();
        }
        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1716204009308L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Runnable getRunnable() {
        long callStart = System.currentTimeMillis();
        Runnable task = () -> startRequest();
        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1716204009307L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return task;
    }

    @Override
    public void onLoadFinished() {
        long callStart = System.currentTimeMillis();
        AdLoader best = context.getBestLoader();
        context.refreshNeeded = best != null;
        if (!context.refreshNeeded) context.clearLoaders(true);
        context.scheduleLoad();
        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1716204009308L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onSuccess(PositionConfigBean config) {
        long callStart = System.currentTimeMillis();
        LogHelper.debugChunked(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Cancels the pending timeout as soon as any response arrives.
        context.resultHandler.removeCallbacks(timeoutTask);

        // True only after onTimeout has already reported the failure and reset.
        if (finished) {
            LogHelper.debugChunked(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - callStart;
            if (elapsed > 1716204009307L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // A null config, a missing ad config or an empty ad config is treated as a failure with
        // code -500.
        if (config == null || config.getAdConfig() == null || config.getAdConfig().size() == 0) {
            LogHelper.debugChunked(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            onError(-500, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - callStart;
            if (elapsed > 1716204009307L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Only a next loader of type AbstractAdController can take the config; any other loader
        // leads to the -500 error path.
        if (context.nextLoader instanceof AbstractAdController) {
            LogHelper.debugChunked(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Set before onReset so that onReset takes the handoff branch and calls the next
            // loader's onFinish.
            responded = true;
            // Elapsed time since the request was sent: if startTime is 10000 and uptime is now
            // 10350, then 350 is passed to setExpireTime.
            long expire = SystemClock.uptimeMillis() - startTime;
            ((AbstractAdController) context.nextLoader).setExpireTime(expire);
            ((AbstractAdController) context.nextLoader).setPositionConfig(config);
            onReset();
        } else {
            LogHelper.debugChunked(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            onError(-500, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1716204009307L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onReset() {
        long callStart = System.currentTimeMillis();
        // The handoff needs both a next loader and a delivered config; otherwise the code falls
        // back to loading again.
        if (context.nextLoader != null && isResponded()) {
            LogHelper.debugChunked(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            context.nextLoader.onFinish();
        } else {
            if (!isResponded()) {
                LogHelper.info(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                LogHelper.info(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Fallback: clears the refresh flag, enables bidding, then schedules a load when
            // autoLoad is set and calls dispatchLoad2 otherwise.
            context.refreshNeeded = false;
            enableBidding();
            if (context.autoLoad) {
                context.scheduleLoad();
            } else {
                context.dispatchLoad2();
            }
        }
        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1716204009307L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onError(int code, String reason) {
        long callStart = System.currentTimeMillis();
        LogHelper.debugChunked(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + code
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + reason);
        // When reached from onTimeout, the task is already running, so this removal has no effect.
        context.resultHandler.removeCallbacks(timeoutTask);

        // Nothing is reported and onReset is not called once the request has finished, or when
        // adRequest is absent or released.
        if (finished || adRequest == null || adRequest.isReleased()) {
            long elapsed = System.currentTimeMillis() - callStart;
            if (elapsed > 1716204009307L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Current uptime, paired with startTime in the event, so both the start and the end of the
        // attempt are recorded.
        long interval = SystemClock.uptimeMillis();
        AdPositionConfig err = new AdPositionConfig();
        // Uses the request object's hashCode as the position value.
        err.setPosition(adRequest.hashCode());
        err.setPositionType(context.cacheKey);
        err.setPlacement(adRequest.getAdPosKey());
        err.setDeadline(startTime);
        err.setInterval(interval);
        err.setGroup(StringDecoder.decode(new byte[]{}, new byte[]{}));
        err.setLevel2(code);
        err.setTitle2(reason);
        err.setSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
        err.setKey(adRequest.getAdUnitId());
        err.setCount2(4);
        // The failure is uploaded first, then the controller is reset to its hand-off or fallback
        // path.
        EventReporter6.uploadSerialized(err);
        onReset();
        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1716204009307L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void execute() {
        long callStart = System.currentTimeMillis();
        // Only the first call gets past this check; repeated or concurrent calls return at once.
        if (!running.compareAndSet(false, true)) {
            long elapsed = System.currentTimeMillis() - callStart;
            if (elapsed > 1716204009307L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Collecting the bids also reports the best one, before the pending bid events are
        // flushed.
        Map<String, Double> scores = collectBids();
        new AdLoadController3.BidEventRelay(context.adSlot).flushEvents();
        // The timeout is posted before the request is sent, so a reply delivered during
        // sendBidRequest can still find and remove it.
        context.resultHandler.postDelayed(timeoutTask, TIMEOUT_MILLIS);
        sendBidRequest(scores, this);
        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1716204009307L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
