/*
 * Builds and uploads a report record for one ad position, using a single AdStrategyResult that the
 * methods fill in step by step. A load first goes through notifyLoaded. Once the SDK is
 * initialized, that call marks the app config closeable and, on the first load, commits a fresh
 * token and start time through cacheLoadedAd. performLoad then stamps stop times, copies the slot
 * handler and bid readiness into the record, and uploads it. Results arrive through
 * loadWithDefaults or handleLoadResult. Both need a token and a closeable config, and both end in
 * applyResponse. There, a 500 status that cannot be handed to an idle slot clears the loadDone and
 * loading flags and uploads a code taken from the loader chain. Those two flags let ensureLoaded
 * rerun performLoad when a request is tracked before a load has gone through.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Reuses one mutable record across loads of the position. reset clears only the per-load fields
 * and keeps the token. A later upload therefore carries the same token until commitRecord makes a
 * new one.
 */
public class AdLoadController {
    /**
     * Action codes passed to notifyLoaded. Only ACTION_LOADED can lead to cacheLoadedAd and so to
     * a new token.
     */
    public static final int ACTION_LOADED = 1;
    public static final int ACTION_FAILED = 0;
    private final String positionId;
    /**
     * The same instance is uploaded several times (by cacheLoadedAd, performLoad and finishWith)
     * and handed out by getRecord, so later writes change what callers holding it see.
     */
    private final AdStrategyResult record;
    /**
     * Set whenever commitRecord makes a token. It is cleared only by applyResponse on the fallback
     * path, and it is read by performLoad and ensureLoaded to decide whether a new token is
     * needed.
     */
    private final AtomicBoolean loadDone;
    /**
     * Set only by performLoad after both of its guards pass, and cleared together with loadDone on
     * fallback. ensureLoaded reruns the load unless both flags are true.
     */
    private final AtomicBoolean loading;
    /**
     * Null until the first trackRequest saves an uptime. reset sets it back to null, so the next
     * cycle saves a new one.
     */
    private Long startUptime;
    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * The record's method starts as the position id; bindConfig writes the same value again before
     * copying config fields.
     */
    public AdLoadController(String positionId) {
        this.positionId = positionId;
        this.record = new AdStrategyResult();
        this.record.setMethod(positionId);
        this.loadDone = new AtomicBoolean(false);
        this.loading = new AtomicBoolean(false);
    }

    public void cacheLoadedAd(String adId) {
        long startTime = System.currentTimeMillis();
        // A null or empty ad id leaves any earlier url in the record.
        if (!TextUtils.isEmpty(adId)) {
            this.record.setUrl(adId);
        }

        AdConfig2 appConfig = SdkCore.getAppConfig();
        // Returning here leaves the token unset and the start time unwritten, so a later
        // performLoad stops at its token check.
        if (!appConfig.isCloseable()) {
            LogHelper.debugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis();
            long usedTime = endTime - startTime;
            if (usedTime > 1716204009363L) {
                System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Start time uses the uptime clock, as performLoad's stop time does, so their difference
        // is a duration. For example, a start of 10000 and a stop of 10450 give a loadDuration of
        // 450.
        this.record.setStartTime(SystemClock.uptimeMillis());
        LogHelper.debugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The token is committed before the upload so the uploaded record already carries it.
        this.commitRecord();
        EventReporter6.uploadSerialized(this.record);
        long endTime = System.currentTimeMillis();
        long usedTime = endTime - startTime;
        if (usedTime > 1716204009363L) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Each call replaces the token with a new unique id and marks the load done. Calling it twice
     * therefore gives the record two different tokens over time.
     */
    private void commitRecord() {
        long startTime = System.currentTimeMillis();
        this.record.setToken(IdGenerator.generateUniqueId());
        LogHelper.debugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.record.getToken());
        this.loadDone.set(true);
        long endTime = System.currentTimeMillis();
        long usedTime = endTime - startTime;
        if (usedTime > 1716204009364L) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The duration is kept in the record's byteCount field. recordLoadStart and reset both write 0
     * here.
     */
    public void setLoadTime(long durationMillis) {
        long startTime = System.currentTimeMillis();
        this.record.setByteCount(durationMillis);
        long endTime = System.currentTimeMillis();
        long usedTime = endTime - startTime;
        if (usedTime > 1716204009363L) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Clears the per-load fields only. The token, url, the labels from bindConfig, note and level,
     * and both flags are untouched. Retries goes to 2 here, against 0 in applyStrategy and 1 in
     * applyFallbackStrategy.
     */
    public void reset() {
        long startTime = System.currentTimeMillis();
        this.record.setByteCount(0L);
        this.startUptime = null;
        this.record.setRetries(2);
        // A null retryable lets the next performLoad copy its enabled value in once.
        this.record.setRetryable(null);
        // A null finish time makes the next performLoad record its stop time as the finish time
        // again.
        this.record.setFinishTime(null);
        this.record.setDepth(-1);
        this.record.setWeight(0.0);
        this.record.setThreshold(0.0);
        this.record.setScale(-1.0);
        this.record.setDetail("");
        this.record.setReason("");
        this.record.setPriority(0);
        long endTime = System.currentTimeMillis();
        long usedTime = endTime - startTime;
        if (usedTime > 1716204009363L) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Copies the position config's ids and names into the record. It must run before applyResponse
     * can use the ad id as a fallback slot key.
     */
    public void bindConfig(PositionConfigBean config, String adId) {
        long startTime = System.currentTimeMillis();
        this.record.setMethod(this.positionId);
        this.record.setLabel(config.getAdPosName());
        this.record.setMaxAttempts(config.getAdPositionType());
        this.record.setContentType(config.getAdPositionTypeName());
        this.record.setLocation(config.getVAdPosId());
        this.record.setUserAgent(config.getVadPosName());
        this.record.setBody(config.getStgId());
        this.record.setName(config.getStgName());
        this.record.setQuery(config.getCrowdId());
        // The ad id kept as description is what applyResponse later looks up with
        // controller.getSlot on a 500 status.
        this.record.setDescription(adId);

        PositionConfigBean.PositionConfigItem item = null;
        // Only the last config item counts. With three items, the priorityS of index 2 is used; a
        // null or empty list gives 0.
        if (config.getAdConfig() != null && config.getAdConfig().size() > 0) {
            item = config.getAdConfig().get(config.getAdConfig().size() - 1);
        }
        int priorityS = item != null ? item.getPriorityS() : 0;
        this.record.setCount(priorityS);
        long endTime = System.currentTimeMillis();
        long usedTime = endTime - startTime;
        if (usedTime > 1716204009363L) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Main load pass: makes sure a token exists, times the load, records the slot handler and bid
     * state, then uploads. ensureLoaded can call it again for the same record.
     */
    public void performLoad(AdLoadController3 controller) {
        long startTime = System.currentTimeMillis();
        AdLoader currentLoader = controller.getActiveLoader();
        AdCallback callback = controller.getAdCallback();
        String placementId = "";
        // With no config the placement id stays empty, and the pass stops at the empty-placement
        // check below.
        if (controller.getAdConfig3() != null) {
            placementId = controller.getAdConfig3().getPlacementId();
        }

        String adId = readAdId(callback);
        // Runs before the token check so that the first load can obtain a token through
        // cacheLoadedAd.
        this.notifyLoaded(ACTION_LOADED, adId);

        // A null token means notifyLoaded did not lead to a commit, for example because the SDK
        // was not initialized. Nothing is timed or uploaded then.
        if (this.record.getToken() == null) {
            LogHelper.debugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogHelper.debugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis();
            long usedTime = endTime - startTime;
            if (usedTime > 1716204009363L) {
                System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (TextUtils.isEmpty(placementId)) {
            LogHelper.debugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis();
            long usedTime = endTime - startTime;
            if (usedTime > 1716204009363L) {
                System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Marked as loading only after both guards pass, so an early return leaves ensureLoaded
        // free to try again.
        this.loading.set(true);
        long stopTime = SystemClock.uptimeMillis();
        this.record.setStopTime(stopTime);
        // The finish time keeps the first stop time since the last reset; reruns only move the
        // stop time.
        if (this.record.getFinishTime() == null) {
            this.record.setFinishTime(stopTime);
        }

        // Both durations only feed the log line. The first is stop minus the start written by
        // cacheLoadedAd.
        long loadDuration = this.record.getStopTime() - this.record.getStartTime();
        long ticketDuration = this.record.getElapsed();
        LogHelper.debugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + loadDuration + StringDecoder.decode(new byte[]{}, new byte[]{}) + ticketDuration);

        AdPositionConfig positionConfig = controller.getSlot(placementId).getHandler();
        // With no handler type, a record marked loaded (priority 1) has scale, reason and detail
        // cleared. Any other priority only sets scale to 0 and keeps the earlier reason and
        // detail.
        if (positionConfig == null || TextUtils.isEmpty(positionConfig.getType())) {
            if (this.record.getPriority() == 1) {
                this.record.setScale(-1.0);
                this.record.setReason("");
                this.record.setDetail("");
            } else {
                this.record.setScale(0.0);
            }
        } else {
            // The handler weight is written both as weight and as scale; the threshold comes from
            // its second ratio.
            this.record.setWeight(positionConfig.getWeight());
            this.record.setThreshold(positionConfig.getRatio2());
            this.record.setScale(positionConfig.getWeight());
            this.record.setReason(positionConfig.getType());
            this.record.setDetail(positionConfig.getKey());
        }

        // Enabled is false unless bids are ready and a loader is active.
        this.record.setEnabled(false);
        AdLoadController3.BidEventRelay eventRelay = new AdLoadController3.BidEventRelay(controller);
        // Ready bids give priority 4 with an active loader and 3 without, plus attempt -2.
        // Otherwise the attempt is the code from resolveErrorCode.
        if (eventRelay.checkReady()) {
            if (currentLoader != null) {
                this.record.setEnabled(true);
                this.record.setPriority(4);
            } else {
                this.record.setPriority(3);
            }
            this.record.setAttempt(-2);
        } else {
            long resolveStart = System.currentTimeMillis();
            int resolvedCode = this.resolveErrorCode(controller.getAdConfig3());
            this.record.setAttempt(resolvedCode);
            long resolveEnd = System.currentTimeMillis();
            long resolveTime = resolveEnd - resolveStart;
            LogHelper.debugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.record.getAttempt() + StringDecoder.decode(new byte[]{}, new byte[]{}) + resolveTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // Retryable is captured only once per reset cycle, from the first enabled value seen.
        if (this.record.getRetryable() == null) {
            this.record.setRetryable(this.record.getEnabled());
        }

        // Commits a new token only when loadDone was false, as after an applyResponse fallback. On
        // the usual path cacheLoadedAd already set it, so no second token is made.
        if (this.loadDone.compareAndSet(false, true)) {
            LogHelper.debugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.commitRecord();
        }

        LogHelper.debugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Uploads on every pass, so each rerun through ensureLoaded sends the record again.
        EventReporter6.uploadSerialized(this.record);
        long endTime = System.currentTimeMillis();
        long usedTime = endTime - startTime;
        if (usedTime > 1716204009363L) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A null callback gives a null ad id, which cacheLoadedAd skips when setting the url.
     */
    private String readAdId(AdCallback callback) {
        long startTime = System.currentTimeMillis();
        String adId = null;
        if (callback != null) {
            adId = callback.getAdKey();
        }
        long endTime = System.currentTimeMillis();
        long usedTime = endTime - startTime;
        if (usedTime > 1716204009363L) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adId;
    }

    /**
     * Success path: needs a token and a closeable config, then writes status 200 and runs
     * applyResponse.
     */
    public void loadWithDefaults(AdLoadController3 controller, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        if (this.record.getToken() == null || !SdkCore.getAppConfig().isCloseable()) {
            LogHelper.debugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis();
            long usedTime = endTime - startTime;
            if (usedTime > 1716204009363L) {
                System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // A null loader keeps the weight and threshold written earlier by performLoad.
        if (loader != null) {
            this.record.setWeight(loader.getReport().getWeight());
            this.record.setThreshold(loader.getEcpm());
        }

        this.record.setActive(true);
        this.record.setSeverity(0);
        // Status 200 means applyResponse never takes the fallback path from here, though it still
        // writes the depth code.
        this.record.setStatusCode(200);
        this.record.setPath("");
        LogHelper.debugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.applyResponse(controller);
        long endTime = System.currentTimeMillis();
        long usedTime = endTime - startTime;
        if (usedTime > 1716204009363L) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Result path for a platform outcome. It writes the platform id as status and name as path,
     * then runs applyResponse.
     */
    public void handleLoadResult(AdLoadController3 controller, AdLoader loader, AdPlatformInfo platformInfo) {
        long startTime = System.currentTimeMillis();
        // Platform id 701 returns before any guard, so nothing is written or uploaded for it.
        if (platformInfo != null && platformInfo.getPlatformId() == 701) {
            long endTime = System.currentTimeMillis();
            long usedTime = endTime - startTime;
            if (usedTime > 1716204009363L) {
                System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (this.record.getToken() == null || !SdkCore.getAppConfig().isCloseable()) {
            LogHelper.debugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis();
            long usedTime = endTime - startTime;
            if (usedTime > 1716204009363L) {
                System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (loader != null) {
            this.record.setWeight(loader.getReport().getWeight());
            this.record.setThreshold(loader.getEcpm());
        }

        this.record.setActive(false);
        // Without platform info the value is -500. applyResponse compares the record's status code
        // with exactly 500.
        this.record.setStatusAndSeverity(platformInfo != null ? platformInfo.getPlatformId() : -500);
        this.record.setPath(platformInfo != null ? platformInfo.getPlatformName() : "");
        LogHelper.debugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.applyResponse(controller);
        long endTime = System.currentTimeMillis();
        long usedTime = endTime - startTime;
        if (usedTime > 1716204009363L) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Null until commitRecord has run for this controller.
     */
    public String getRecordId() {
        long startTime = System.currentTimeMillis();
        String token = this.record.getToken();
        long endTime = System.currentTimeMillis();
        long usedTime = endTime - startTime;
        if (usedTime > 1716204009363L) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return token;
    }

    /**
     * Priority 1 is the loaded mark; performLoad checks it and may overwrite it with 3 or 4.
     */
    public void setStatusLoaded() {
        long startTime = System.currentTimeMillis();
        this.record.setPriority(1);
        long endTime = System.currentTimeMillis();
        long usedTime = endTime - startTime;
        if (usedTime > 1716204009363L) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Needs a closeable config. It makes sure a load pass has run, then logs the request against
     * the first uptime seen in this cycle.
     */
    public void trackRequest(AdLoadController3 controller, String key, String message) {
        long startTime = System.currentTimeMillis();
        if (!SdkCore.getAppConfig().isCloseable()) {
            long endTime = System.currentTimeMillis();
            long usedTime = endTime - startTime;
            if (usedTime > 1716204009363L) {
                System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // May run performLoad and so upload the record before the log below.
        this.ensureLoaded(controller);
        // The first call in a cycle saves the current uptime. Later calls log both the current
        // uptime and the saved one.
        if (this.startUptime != null) {
            LogHelper.debugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}) + message + StringDecoder.decode(new byte[]{}, new byte[]{}) + SystemClock.uptimeMillis() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.startUptime);
        } else {
            long uptime = SystemClock.uptimeMillis();
            LogHelper.debugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}) + message + StringDecoder.decode(new byte[]{}, new byte[]{}) + uptime);
            this.startUptime = uptime;
        }

        long endTime = System.currentTimeMillis();
        long usedTime = endTime - startTime;
        if (usedTime > 1716204009363L) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Uploads the record with a limit code taken from the given chain, without touching the flags.
     */
    public void handleFailure(AdLoaderChain loaderChain) {
        long startTime = System.currentTimeMillis();
        LogHelper.debugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.finishWith(loaderChain);
        long endTime = System.currentTimeMillis();
        long usedTime = endTime - startTime;
        if (usedTime > 1716204009363L) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A failed action still marks the config closeable but never caches or creates a token.
     */
    public void markFailed(String adId) {
        long startTime = System.currentTimeMillis();
        this.notifyLoaded(ACTION_FAILED, adId);
        LogHelper.debugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTime = System.currentTimeMillis();
        long usedTime = endTime - startTime;
        if (usedTime > 1716204009363L) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Copies a non-empty strategy id into the note. A null entry or an empty id leaves the note as
     * it was.
     */
    public void applyStrategyInfo(PositionConfigBean entry) {
        long startTime = System.currentTimeMillis();
        String strategyId;
        if (entry != null) {
            strategyId = entry.getStgId();
        } else {
            strategyId = null;
        }
        if (TextUtils.isEmpty(strategyId)) {
            long endTime = System.currentTimeMillis();
            long usedTime = endTime - startTime;
            if (usedTime > 1716204009363L) {
                System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        String currentNote = this.record.getNote();
        // The strategy id is non-empty here, so this writes whenever the note differs from it.
        if (TextUtils.isEmpty(currentNote) || !strategyId.equals(currentNote)) {
            this.record.setNote(strategyId);
        }

        long endTime = System.currentTimeMillis();
        long usedTime = endTime - startTime;
        if (usedTime > 1716204009363L) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Both flags true means nothing to do. loadDone false commits a token first and then reruns
     * the load. loadDone true with loading false only reruns the load, and performLoad's
     * compareAndSet then finds the flag set and commits nothing.
     */
    private void ensureLoaded(AdLoadController3 controller) {
        long startTime = System.currentTimeMillis();
        boolean isDone = this.loadDone.get();
        boolean isLoading = this.loading.get();
        if (!isDone || !isLoading) {
            if (!isDone) {
                LogHelper.debugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                this.commitRecord();
            } else {
                LogHelper.debugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            this.restartLoad(controller);
        }

        long endTime = System.currentTimeMillis();
        long usedTime = endTime - startTime;
        if (usedTime > 1716204009363L) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Thin wrapper that logs and then runs performLoad with the same controller.
     */
    private void restartLoad(AdLoadController3 controller) {
        long startTime = System.currentTimeMillis();
        LogHelper.debugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.performLoad(controller);
        long endTime = System.currentTimeMillis();
        long usedTime = endTime - startTime;
        if (usedTime > 1716204009363L) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Writes a depth code from resolveErrorCode every time. On a 500 status it either hands the
     * load to an idle slot or resets the flags and uploads a failure code.
     */
    private void applyResponse(AdLoadController3 controller) {
        long startTime = System.currentTimeMillis();
        // Only status 500 can fall back. If the slot named by the stored ad id is not running, it
        // is activated and no failure is reported.
        boolean shouldFallback = this.record.getStatusCode() == 500;
        if (shouldFallback) {
            String description = this.record.getDescription();
            if (!TextUtils.isEmpty(description)) {
                ChannelConfig2 slot = controller.getSlot(description);
                if (!slot.isRunning()) {
                    slot.setActive(true);
                    shouldFallback = false;
                }
            }
        }

        // The depth is written on both paths, before the fallback decision is acted on.
        int resolvedCode = this.resolveErrorCode(controller.getAdConfig3());
        this.record.setDepth(resolvedCode);
        if (!shouldFallback) {
            LogHelper.debugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            // Clearing both flags makes the next ensureLoaded commit a new token and rerun
            // performLoad.
            this.loading.set(false);
            this.loadDone.set(false);
            this.finishWith(controller.getAdConfig3());
        }

        long endTime = System.currentTimeMillis();
        long usedTime = endTime - startTime;
        if (usedTime > 1716204009363L) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stores pickResultCode's result as the record's limit and uploads the record.
     */
    private void finishWith(AdLoaderChain loaderChain) {
        long startTime = System.currentTimeMillis();
        int errorCode = this.pickResultCode(loaderChain);
        this.record.setLimit(errorCode);
        LogHelper.debugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        EventReporter6.uploadSerialized(this.record);
        long endTime = System.currentTimeMillis();
        long usedTime = endTime - startTime;
        if (usedTime > 1716204009363L) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Walks the loader chain from its start and returns the level of the first paused node or node
     * needing refresh. A null chain, a wrapper node, or a last node already started gives -1; a
     * wrapper with no successor gives -2.
     */
    public int pickResultCode(AdLoaderChain loaderChain) {
        long startTime = System.currentTimeMillis();
        LogHelper.verboseChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        int resultCode = -1;
        if (loaderChain == null) {
            LogHelper.verboseChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis();
            long usedTime = endTime - startTime;
            if (usedTime > 1716204009363L) {
                System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return -1;
        }

        // A level-0 wrapper is replaced by its successor before the walk.
        AdLoaderChain currentChain = this.unwrapRedirect(loaderChain);
        if (currentChain == null) {
            LogHelper.verboseChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis();
            long usedTime = endTime - startTime;
            if (usedTime > 1716204009363L) {
                System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return -2;
        }

        if (currentChain instanceof AdLoadController2) {
            LogHelper.verboseChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis();
            long usedTime = endTime - startTime;
            if (usedTime > 1716204009363L) {
                System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return -1;
        }

        // Example: A (not paused, has a next node, no refresh) leads to B (paused, level 3), so
        // the result is 3.
        do {
            LogHelper.verboseChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + currentChain.getLevel());
            if (currentChain.isPaused()) {
                resultCode = currentChain.getLevel();
                LogHelper.verboseChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + resultCode);
                break;
            }

            boolean hasNext = currentChain.getNext() != null;
            boolean isElapsed = currentChain.isStarted();
            // This check comes before the refresh check, so a started last node gives -1 even if
            // it needs refresh.
            if (!hasNext && isElapsed) {
                LogHelper.verboseChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long endTime = System.currentTimeMillis();
                long usedTime = endTime - startTime;
                if (usedTime > 1716204009363L) {
                    System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return -1;
            }

            if (currentChain.isRefreshNeeded()) {
                resultCode = currentChain.getLevel();
                LogHelper.verboseChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + resultCode);
                break;
            }

            currentChain = currentChain.getNext();
        } while (currentChain != null);

        long endTime = System.currentTimeMillis();
        long usedTime = endTime - startTime;
        if (usedTime > 1716204009364L) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resultCode;
    }

    public void applyStrategy(PositionConfigBean config) {
        long startTime = System.currentTimeMillis();
        this.record.setRetries(0);
        this.record.setNote(config.getAutoStrategyId());
        this.record.setLevel(config.getAutoStrategyType());

        boolean hasConfig = config.getAdConfig() != null && config.getAdConfig().size() > 0;
        if (hasConfig) {
            this.setStatusLoaded();
        } else {
            this.setStatusFailed();
        }

        long endTime = System.currentTimeMillis();
        long usedTime = endTime - startTime;
        if (usedTime > 1716204009363L) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public AdStrategyResult getRecord() {
        long startTime = System.currentTimeMillis();
        AdStrategyResult record = this.record;
        long endTime = System.currentTimeMillis();
        long usedTime = endTime - startTime;
        if (usedTime > 1716204009363L) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return record;
    }

    public void setStatusFailed() {
        long startTime = System.currentTimeMillis();
        this.record.setPriority(2);
        long endTime = System.currentTimeMillis();
        long usedTime = endTime - startTime;
        if (usedTime > 1716204009363L) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Walks the chain and returns a code for the first node that is not valid, 0 for an empty node
     * under the stated conditions, or -2. A null chain gives -1.
     */
    private int resolveErrorCode(AdLoaderChain loaderChain) {
        long startTime = System.currentTimeMillis();
        LogHelper.verboseChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (loaderChain == null) {
            LogHelper.verboseChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis();
            long usedTime = endTime - startTime;
            if (usedTime > 1716204009363L) {
                System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return -1;
        }

        AdLoaderChain currentChain = this.unwrapRedirect(loaderChain);
        if (currentChain == null) {
            LogHelper.verboseChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis();
            long usedTime = endTime - startTime;
            if (usedTime > 1716204009363L) {
                System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return -2;
        }

        // The result stays -2 unless it is set right before one of the breaks below.
        int result = -2;
        while (true) {
            LogHelper.verboseChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + currentChain.getLevel());
            boolean isCompleted = currentChain.isRefreshNeeded();
            boolean isRunning = currentChain.isReportEnabled();
            // A node needing refresh ends the walk with whatever result is current, so at the
            // first node this gives -2.
            if (isCompleted) {
                LogHelper.verboseChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + currentChain.getLevel());
                break;
            }

            if (!isRunning) {
                boolean isLoading = !currentChain.isChainValid();
                // The suspended check uses the chain as passed in, not the unwrapped current node.
                if (currentChain.isChainEmpty() && (loaderChain.isSuspended() || currentChain instanceof AbstractAdController)) {
                    result = 0;
                    LogHelper.verboseChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + result);
                    break;
                }

                // For an invalid node, a suspended node gives the load status of its first
                // available loader, or keeps -2 if it has none. A non-suspended node gives its
                // level. Example: A is report-enabled and has a next node B; B is not
                // report-enabled, not valid, not suspended, at level 5, so the result is 5.
                if (isLoading) {
                    int configId = result;
                    if (currentChain.isSuspended()) {
                        AdLoader firstAvailable = currentChain.getFirstAvailable();
                        if (firstAvailable != null) {
                            configId = firstAvailable.getLoadStatus();
                        }
                    } else {
                        configId = currentChain.getLevel();
                    }
                    result = configId;
                    LogHelper.verboseChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + result);
                    break;
                }

                if (currentChain.getNext() == null) {
                    LogHelper.debugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    break;
                }
                currentChain = currentChain.getNext();
            } else {
                // Report-enabled nodes are skipped; if the last one is, the walk ends with -2.
                if (currentChain.getNext() == null) {
                    LogHelper.debugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    result = -2;
                }
                currentChain = currentChain.getNext();
            }

            if (currentChain == null) {
                break;
            }
        }

        long endTime = System.currentTimeMillis();
        long usedTime = endTime - startTime;
        if (usedTime > 1716204009363L) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    // A wrapper chain at level 0 stands for the chain it wraps.
    private AdLoaderChain unwrapRedirect(AdLoaderChain loaderChain) {
        long startTime = System.currentTimeMillis();
        // Callers check for null before this call. A null successor is returned as is, and they
        // map it to -2.
        if (loaderChain.getLevel() == 0 && loaderChain instanceof AdLoadController4) {
            loaderChain = ((AdLoadController4) loaderChain).getSuccessor();
        }
        long endTime = System.currentTimeMillis();
        long usedTime = endTime - startTime;
        if (usedTime > 1716204009364L) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loaderChain;
    }

    /**
     * Requires a non-null app config and an initialized SDK, and marks the config closeable for
     * either action.
     */
    private void notifyLoaded(int action, String adId) {
        long startTime = System.currentTimeMillis();
        AdConfig2 appConfig = SdkCore.getAppConfig();
        if (appConfig != null && SdkCore.isInitialized()) {
            appConfig.setCloseable(true);
            // The empty-token check means only a first load, or one before any commit, goes
            // through cacheLoadedAd.
            boolean shouldCache = action == ACTION_LOADED && TextUtils.isEmpty(this.record.getToken());
            if (shouldCache) {
                cacheLoadedAd(adId);
            }
        }

        long endTime = System.currentTimeMillis();
        long usedTime = endTime - startTime;
        if (usedTime > 1716204009364L) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same as applyStrategy except retries is 1 instead of 0.
     */
    public void applyFallbackStrategy(PositionConfigBean config) {
        long startTime = System.currentTimeMillis();
        this.record.setRetries(1);
        this.record.setNote(config.getAutoStrategyId());
        this.record.setLevel(config.getAutoStrategyType());

        boolean hasConfig = config.getAdConfig() != null && config.getAdConfig().size() > 0;
        if (hasConfig) {
            this.setStatusLoaded();
        } else {
            this.setStatusFailed();
        }

        long endTime = System.currentTimeMillis();
        long usedTime = endTime - startTime;
        if (usedTime > 1716204009363L) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the uptime saved by trackRequest, or the current uptime if none was saved, without
     * storing it.
     */
    public long recordStamp(String label) {
        long startTime = System.currentTimeMillis();
        long startUptime = this.startUptime != null ? this.startUptime : SystemClock.uptimeMillis();
        LogHelper.debugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + label + StringDecoder.decode(new byte[]{}, new byte[]{}) + startUptime);
        long endTime = System.currentTimeMillis();
        long usedTime = endTime - startTime;
        if (usedTime > 1716204009363L) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return startUptime;
    }

    /** A bid event of the position: its record joins the request's report. */
    public void addRecord(AdBidStore.AdBidRecord record) {
        if (record != null) {
            // Overwrites the note with the bid summary. applyStrategy and applyStrategyInfo also
            // write the note, so the last writer wins.
            this.record.setNote(record.getSummary());
        }
    }

    /** The position's config arrived and a ready loader answered at once. */
    public void onLoadedSuccess(PositionConfigBean config) {
        // applyStrategy sets priority 2 for an empty config, but the call below then sets 1, so
        // the record ends at priority 1 either way.
        applyStrategy(config);
        setStatusLoaded();
    }

    /** The position's config arrived and its load starts. */
    public void recordLoadStart(PositionConfigBean config) {
        // Starts the load timing field at 0 after the strategy fields are copied in.
        applyStrategy(config);
        setLoadTime(0);
    }
}
