/*
 * Schedules one request's ad loaders in priority bands and picks the first one that succeeds.
 * Results come in through enqueueLoader. It records each loader's key once, tells the loader's
 * AdChannel and posts MSG_PROCESS on the main-looper handler. That becomes MSG_CALLBACK and then
 * dispatchResult, which lets one dispatchLoad run at a time through the dispatching flag and sets
 * pendingRetry for requests that arrive meanwhile. dispatchLoad takes a band from
 * computeLoadRange, and loadRange marks each loadable slot in it dispatched and posts a delayed
 * MSG_LOAD that onLoadFinished removes, or else performLoad reports a timeout. loadNext scans the
 * slots for a succeeded candidate, then sets loading and prunes idle loaders from the manager's
 * chain; setLoaders must supply the slots first.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 广告加载调度器
 * <p>负责管理广告请求的优先级调度、并发控制、状态流转。</p>
 */
public class AdLoadScheduler implements AdChainStore {

    // region logTag

    /**
     * 主日志标签
     */
    private String primaryTag;

    /**
     * 次日志标签
     */
    private String secondaryTag;

    /**
     * 日志前缀
     */
    private String logPrefix;

    /**
     * Read only by loadNext's log line when a winning candidate is chosen.
     */
    private String requestId;

    // endregion

    // region
    private final AdLoaderChain manager;

    /**
     * Candidates in list order, set by setLoaders and nulled by destroy; computeLoadRange treats
     * the last entry's priority as the highest and loadNext stops at priority changes, so entries
     * are read as grouped by ascending priority.
     */
    public List<AdCandidate> loaderSlots;

    /**
     * Set to true by markLoading and by loadNext once a winner is chosen; while set, dispatchLoad
     * and loadNext return early and MSG_PROCESS goes to resumeIfIdle instead of starting another
     * dispatch.
     */
    private final AtomicBoolean loading;

    private final AdSourceSelector channelFactory;
    /**
     * 防止并发执行调度任务
     */
    private final AtomicBoolean dispatching;
    /**
     * Unique keys of loaders already passed to enqueueLoader, so each key is processed at most
     * once; destroy and clearLoaders empty it, which lets the same loaders report again.
     */
    public final Set<String> loadedKeys;

    /**
     * Bound to the main looper, so handleMessage and everything it calls run on that thread;
     * MSG_LOAD carries the AdLoader itself as obj, which is what lets cancelScheduled remove one
     * loader's message.
     */
    public final Handler handler;

    /**
     * Set by dispatchResult when a dispatch is already running; dispatchLoad clears it after
     * loadRange and posts a single extra MSG_CALLBACK, so any number of overlapping requests
     * collapse into one re-run.
     */
    public final AtomicBoolean pendingRetry = new AtomicBoolean(false);

    /**
     * MSG_PROCESS turns a reported result into a dispatch request, MSG_CALLBACK runs
     * dispatchResult, and MSG_LOAD is the per-loader delayed message from scheduleLoad.
     */
    private static final int MSG_LOAD = 4;
    private static final int MSG_PROCESS = 2;
    private static final int MSG_CALLBACK = 3;
    private static final int NO_INDEX = -1;
    private static final int MODE_NORMAL = 1;
    private static final int MODE_FORCED = 2;

    // endregion

    public AdLoadScheduler(AdLoaderChain manager) {
        this.manager = manager;
        this.dispatching = new AtomicBoolean(false);
        this.loading = new AtomicBoolean(false);
        loadedKeys = new HashSet<>();
        this.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message message) {
                if (message.what == MSG_PROCESS) {
                    int i2;
                    // arg1 is 2 when enqueueLoader was called with z true and 1 otherwise.
                    if (message.arg1 == 2) {
                        i2 = 1;
                    } else {
                        i2 = 0;
                    }
                    // The loader's priority from arg2 is forwarded only in the z true case, else
                    // -1; dispatchResult and dispatchLoad use this number only to choose log
                    // wording.
                    int first = i2 != 0 ? message.arg2 : -1;
                    String obj = (String) message.obj;
                    // Once loading is set no new band is dispatched; resumeIfIdle lets the manager
                    // continue if its chain is valid.
                    if (getLoading(AdLoadScheduler.this).get()) {
                        LogHelper.info(getPrimaryTag(AdLoadScheduler.this), getLogPrefix(AdLoadScheduler.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + obj + StringDecoder.decode(new byte[]{}, new byte[]{}) + (i2 != 0 ? StringDecoder.decode(new byte[]{-44, -108, -103, -47, -75, -77, -47, -71, -95, -36, -69, -86}, new byte[]{}) : StringDecoder.decode(new byte[]{-44, -108, -103, -47, -75, -77, -46, -107, -128, -47, -123, -112}, new byte[]{})) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        AdLoadScheduler.this.resumeIfIdle();
                        return;
                    }
                    // Posted as a separate message rather than calling dispatchResult here, so it
                    // runs after messages already in the queue.
                    obtainMessage(MSG_CALLBACK, first, 0, obj).sendToTarget();
                    return;
                }
                if (message.what == MSG_CALLBACK) {
                    Object obj2 = message.obj;
                    String str = obj2 == null ? null : (String) obj2;
                    int i3 = message.arg1;
                    // A released manager ends the flow here, so no worker dispatch starts after
                    // release.
                    if (manager.released) {
                        return;
                    }
                    AdLoadScheduler.this.dispatchResult(str, i3);
                    return;
                }
                if (message.what == MSG_LOAD) {
                    AdLoader loader = (AdLoader) message.obj;
                    // The delayed message from scheduleLoad reached its time without
                    // onLoadFinished removing it.
                    AdLoadScheduler.runLoad(AdLoadScheduler.this, loader);
                }
            }
        };
        this.channelFactory = new AdSourceSelector();
    }

    public static AtomicBoolean getLoading(AdLoadScheduler adLoadScheduler) {
        return adLoadScheduler.loading;
    }

    /**
     * Delay is manager.lastUpdateTime in milliseconds; the loader goes in as the message obj so
     * removeMessages can match it later.
     */
    private void scheduleLoad(AdLoader adLoader) {
        Handler handler = getHandler();
        handler.sendMessageDelayed(handler.obtainMessage(MSG_LOAD, adLoader), manager.lastUpdateTime);
    }

    /**
     * Returns the priority of the first slot in list order whose loader finished, succeeded and is
     * not unavailable, or -1 when there is none.
     */
    private int findReadyPriority() {
        for (AdCandidate adCandidate : loaderSlots) {
            AdLoader adLoader = adCandidate.loader;
            if (adLoader.loadFinished && adLoader.loadSucceeded && !adLoader.isUnavailable()) {
                LogHelper.debugChunked(primaryTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + adCandidate.loader.getSourceInfo() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adCandidate.priority + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return adCandidate.priority;
            }
        }
        return -1;
    }

    /**
     * Runs when a loader's delayed message fires: onTimeout is called first, so whatever it sets
     * on the loader is seen by the steps after it; the loader is then reported as a non-z result,
     * which enqueueLoader drops if its key is already recorded, loadNext looks for a winner and
     * the manager is notified.
     */
    private void performLoad(AdLoader adLoader) {
        LogHelper.warn(primaryTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getLoaderName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        adLoader.onTimeout();
        // 回传给 调配器 执行回调
        enqueueLoader(adLoader, false);
        loadNext(adLoader);
        LogHelper.debugChunked(primaryTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        manager.onLoaded(adLoader);
    }

    public static void runLoad(AdLoadScheduler adLoadScheduler, AdLoader adLoader) {
        adLoadScheduler.performLoad(adLoader);
    }

    private void cancelScheduled(AdLoader adLoader) {
        // Removes only the MSG_LOAD whose obj is this loader; other loaders' delayed messages stay
        // queued.
        getHandler().removeMessages(MSG_LOAD, adLoader);
    }

    /**
     * Started through ThreadHelper.executeTask by dispatchResult, while the dispatching flag is
     * held; the finally block releases it.
     */
    private void dispatchLoad(String str, int i) {
        try {
            if (loading.get()) {
                if (isLogEnabled()) {
                    LogHelper.info(primaryTag, logPrefix + (StringDecoder.decode(new byte[]{}, new byte[]{}) + str + StringDecoder.decode(new byte[]{}, new byte[]{}) + (i > 0 ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}))) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // null means no slot is pending; otherwise an inclusive [start, end] priority band.
            int[] computeLoadRange = computeLoadRange();
            if (computeLoadRange == null) {
                return;
            }
            loadRange(computeLoadRange[0], computeLoadRange[1]);
            LogHelper.info(primaryTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + str + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } finally {
            // Released on every path, the early returns included, so a later dispatchResult can
            // start a new run.
            dispatching.compareAndSet(true, false);
        }
        // Reached only when loadRange ran, because the returns inside try end the method right
        // after finally; a request that came in during the run is replayed once through the
        // handler with -1 and no name.
        if (pendingRetry.compareAndSet(true, false)) {
            if (loading.get()) {
                return;
            }
            LogHelper.info(primaryTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            handler.obtainMessage(MSG_CALLBACK, -1, 0, null).sendToTarget();
        }
    }

    private boolean isLogEnabled() {
        return LogHelper.isEnabled();
    }

    public static String getPrimaryTag(AdLoadScheduler adLoadScheduler) {
        return adLoadScheduler.primaryTag;
    }

    private Handler getHandler() {
        return handler;
    }

    public static String getLogPrefix(AdLoadScheduler adLoadScheduler) {
        return adLoadScheduler.logPrefix;
    }

    @Override
    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    /**
     * The key is recorded before the channel is told and the message posted, so repeat calls for
     * the same loader do nothing until loadedKeys is cleared; z goes to the channel unchanged and
     * becomes arg1 2 or 1.
     */
    public void enqueueLoader(AdLoader adLoader, boolean z) {
        if (isLoaded(adLoader)) {
            return;
        }
        loadedKeys.add(adLoader.getUniqueKey());
        AdChannel channel = getChannel(adLoader);
        channel.notifyResult(adLoader, z);
        handler.obtainMessage(MSG_PROCESS, z ? 2 : 1, adLoader.priority, adLoader.getLoaderName()).sendToTarget();
    }

    @Override
    public void destroy() {
        // Drops every pending message, delayed timeouts included, then clears keys and slots;
        // loadNext treats the null slots as nothing to do.
        Handler handler = this.handler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        loadedKeys.clear();
        loaderSlots = null;
    }

    @Override
    public void onLoadFailed(AdLoader adLoader, int i) {
        boolean z = adLoader.loadFinished;
        LogHelper.verbose(primaryTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public String describeLoader(AdLoader adLoader) {
        // Joins an optional unavailable marker with one state marker: for a finished loader
        // success, error or neither; otherwise one marker for loading and another when not
        // loading.
        return ((adLoader.isUnavailable() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : "") + (adLoader.loadFinished ? (adLoader.loadSucceeded ? StringDecoder.decode(new byte[]{}, new byte[]{}) : adLoader.hasLoadError() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})) : adLoader.isLoading() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    /**
     * Acts only on slots whose priority lies between i and i2 inclusive; a band with i above i2
     * touches nothing.
     */
    public void loadRange(int i, int i2) {
        for (AdCandidate adCandidate : loaderSlots) {
            int i3 = adCandidate.priority;
            if (i3 >= i && i3 <= i2) {
                // Already dispatched slots are only logged, so an overlapping band never schedules
                // a loader twice.
                if (adCandidate.dispatched.get()) {
                    if (LogHelper.isEnabled()) {
                        String describeLoader = describeLoader(adCandidate.loader);
                        LogHelper.debugChunked(secondaryTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + adCandidate.loader.getLoaderName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adCandidate.priority + StringDecoder.decode(new byte[]{}, new byte[]{}) + describeLoader + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                } else {
                    // For a loadable slot, the ad slot records the manager's cacheKey, the slot is
                    // marked dispatched and only then is its delayed message posted.
                    AdChannel channel = getChannel(adCandidate.loader);
                    if (channel.isLoadable(adCandidate.loader)) {
                        manager.getAdSlot().recordResult(manager.cacheKey);
                        adCandidate.dispatched.set(true);
                        scheduleLoad(adCandidate.loader);
                        LogHelper.info(primaryTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + adCandidate.loader.getLoaderName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adCandidate.priority + StringDecoder.decode(new byte[]{}, new byte[]{}) + channel.getChannelName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else {
                        // A slot its channel refuses stays undispatched, so findLoaderAtPriority
                        // can return it again on a later dispatch.
                        LogHelper.debugChunked(primaryTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + adCandidate.loader.getLoaderName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adCandidate.priority + StringDecoder.decode(new byte[]{}, new byte[]{}) + channel.getChannelName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }
        }
    }

    /**
     * Only the caller that flips dispatching from false to true starts dispatchLoad; any other
     * caller sets pendingRetry and returns. str is used only for logging and i only changes the
     * log wording.
     */
    public void dispatchResult(String str, int i) {
        if (dispatching.compareAndSet(false, true)) {
            if (LogHelper.isEnabled() && !TextUtils.isEmpty(str)) {
                String decode = i > 0 ? StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
                LogHelper.info(primaryTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + str + StringDecoder.decode(new byte[]{}, new byte[]{}) + decode);
            }
            ThreadHelper.executeTask(() -> dispatchLoad(str, i));
        } else {
            if (LogHelper.isEnabled() && !TextUtils.isEmpty(str)) {
                String decode2 = i > 0 ? StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
                LogHelper.info(primaryTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + str + StringDecoder.decode(new byte[]{}, new byte[]{}) + decode2);
            }
            pendingRetry.set(true);
        }
    }

    @Override
    public void setTags(String primaryTag, String logPrefix, String secondaryTag) {
        this.logPrefix = logPrefix;
        this.secondaryTag = secondaryTag;
        this.primaryTag = primaryTag;
    }

    @Override
    public boolean isLoading() {
        return loading.get();
    }

    @Override
    public void markLoading() {
        // Sets the same flag loadNext sets on a winner; from then on dispatchLoad and loadNext
        // return early.
        loading.set(true);
    }

    @Override
    public void clearLoaders() {
        // Unlike destroy, keeps loaderSlots, so scans and dispatches can still run after keys and
        // messages are cleared.
        loadedKeys.clear();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Returns the first slot that is undispatched or whose loader has not finished; when i is
     * positive, a finished slot with priority above i met first gives null. Example, i = 2: p1
     * finished, p2 finished, p3 finished gives null at p3; with p3 still running, the loadFinished
     * check comes first and p3 is returned.
     */
    public AdCandidate findLoaderAtPriority(int i) {
        for (AdCandidate adCandidate : loaderSlots) {
            if (!adCandidate.dispatched.get()) {
                return adCandidate;
            }
            // 没有完成回传的 返回
            if (!adCandidate.loader.loadFinished) {
                return adCandidate;
            }
            if (i > 0 && adCandidate.priority > i) {
                LogHelper.info(primaryTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return null;
            }
        }
        return null;
    }

    @WorkerThread
    public int[] computeLoadRange() {
        int[] iArr = new int[2];
        int findReadyPriority = findReadyPriority();
        AdCandidate findLoaderAtPriority = findLoaderAtPriority(findReadyPriority);
        if (findLoaderAtPriority == null) {
            if (LogHelper.isEnabled()) {
                int priority;
                // Logging only: with no ready slot, the last slot's priority is reported.
                if (findReadyPriority == -1) {
                    priority = loaderSlots.get(loaderSlots.size() - 1).priority;
                } else {
                    priority = findReadyPriority;
                }
                String decode = findReadyPriority > 0 ? StringDecoder.decode(new byte[]{}, new byte[]{}) + priority + StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
                LogHelper.warn(primaryTag, logPrefix + decode + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        } else if (findReadyPriority > 0) {
            iArr[0] = findLoaderAtPriority.priority;
            iArr[1] = findReadyPriority;
            return iArr;
        } else {
            int i = findLoaderAtPriority.priority;
            AdConfig5 adSourceList = AdCacheStore.getAdSourceList();
            // Step defaults to 3 when AdCacheStore has no source list; otherwise the list's
            // configVersion is used as the step.
            int i2 = 3;
            if (adSourceList != null) {
                i2 = adSourceList.configVersion;
            }
            // Capped at the last slot's priority, which is taken as the highest.
            int min = Math.min(loaderSlots.get(loaderSlots.size() - 1).priority, i + i2);
            if (LogHelper.isEnabled()) {
                LogHelper.debugChunked(primaryTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + findLoaderAtPriority.loader.getLoaderName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + findLoaderAtPriority.loader.getSourceInfo() + StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + i2 + StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + min + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            iArr[0] = i;
            iArr[1] = min;
            return iArr;
        }
    }

    public boolean isLoaded(AdLoader adLoader) {
        return loadedKeys.contains(adLoader.getUniqueKey());
    }

    @Override
    public void setLoaders(List<AdCandidate> list) {
        this.loaderSlots = list;
    }

    @Override
    public void retry() {
        // A null name skips the log lines; the call goes through the same dispatching guard as
        // handler callbacks.
        dispatchResult(null, -1);
    }

    /**
     * Returns true when the slots are null or empty or loading is already set, so callers see
     * nothing left to do; otherwise returns whether a winner was chosen.
     */
    @Override
    public boolean loadNext(AdLoader adLoader) {
        String loaderName = adLoader != null ? adLoader.getLoaderName() : "";
        if (isLogEnabled()) {
            LogHelper.debugChunked(secondaryTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderName + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (loaderSlots == null || loaderSlots.size() == 0 || loading.get()) {
            if (isLogEnabled()) {
                LogHelper.debugChunked(secondaryTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderName + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        Iterator<AdCandidate> it = loaderSlots.iterator();
        boolean z = false;
        AdCandidate adCandidate = null;
        int i = 0;
        // Example: A p1 failed, B p1 running, C p1 succeeded, D p2. B sets z, C shares priority 1
        // with B and wins. If C were p2, the loop breaks at C and no winner is chosen.
        while (it.hasNext()) {
            AdCandidate next = it.next();
            int i2 = next.priority;
            // 前面有未完成的广告时，只继续检查同一优先级
            if (z) {
                if (isLogEnabled()) {
                    LogHelper.debugChunked(secondaryTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                if (i != i2) {
                    if (isLogEnabled()) {
                        LogHelper.debugChunked(secondaryTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    break;
                }
            }
            if (next.dispatched.get()) {
                AdLoader adLoader2 = next.loader;
                if (adLoader2.loadFinished) {
                    if (adLoader2.loadSucceeded) {
                        if (isLogEnabled()) {
                            LogHelper.debugChunked(secondaryTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + next.loader.getLoaderName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + i2 + StringDecoder.decode(new byte[]{}, new byte[]{}) + describeLoader(next.loader) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        adCandidate = next;
                        break;
                    }
                    // A finished slot that failed neither wins nor blocks; the scan moves on.
                    if (isLogEnabled()) {
                        LogHelper.debugChunked(secondaryTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + next.loader.getLoaderName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + i2 + StringDecoder.decode(new byte[]{}, new byte[]{}) + describeLoader(next.loader));
                    }
                } else {
                    if (isLogEnabled()) {
                        LogHelper.debugChunked(secondaryTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + next.loader.getLoaderName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + i2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    z = true;
                }
            } else {
                if (isLogEnabled()) {
                    LogHelper.debugChunked(secondaryTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + next.loader.getLoaderName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + i2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                z = true;
            }
            // Updated after each slot, so the break compares against the slot just before, not the
            // first unfinished one.
            i = i2;
        }
        AdLoader adLoader3 = adCandidate != null ? adCandidate.loader : null;
        if (adLoader3 != null) {
            // Set before pruning, so dispatches and scans that start afterwards return early.
            loading.set(true);
            LogHelper.debugChunked(primaryTag, logPrefix + this.requestId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader3.getLoaderName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader3.priority + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader3.getSourceInfo() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            AdLoader next2;
            // next2 is read before removeFromChain so the walk survives unlinking; only loaders
            // not currently loading are removed.
            for (AdLoader adLoader4 = manager.headLoader; adLoader4 != null; adLoader4 = next2) {
                next2 = adLoader4.getNextLoader();
                if (!adLoader4.isLoading()) {
                    manager.removeFromChain(adLoader4, true);
                    if (isLogEnabled()) {
                        LogHelper.debugChunked(secondaryTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader4.getLoaderName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader4.priority + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }
        }
        return adCandidate != null;
    }

    @Override
    public void requestLoad(AdLoader adLoader, boolean z) {
        enqueueLoader(adLoader, z);
    }

    @Override
    public boolean isLowerPriority(AdLoader adLoader, AdLoader adLoader2) {
        // A larger priority number counts as lower. For equal numbers, 1-based list positions
        // decide, true when adLoader comes after adLoader2; a loader not found keeps position 0,
        // so a missing adLoader gives false and a missing adLoader2 gives true.
        if (adLoader.priority != adLoader2.priority) {
            return adLoader.priority > adLoader2.priority;
        }
        int i = 0;
        int i2 = 0;
        int i3 = 0;
        for (AdCandidate adCandidate : loaderSlots) {
            i++;
            AdLoader adLoader3 = adCandidate.loader;
            if (adLoader3 == adLoader) {
                i2 = i;
            } else if (adLoader3 == adLoader2) {
                i3 = i;
            }
            if (i2 > 0 && i3 > 0) {
                break;
            }
        }
        return i2 > i3;
    }

    /**
     * Called from MSG_PROCESS when loading is set; onChainEmpty runs only when the manager reports
     * its chain valid.
     */
    public void resumeIfIdle() {
        if (manager.isChainValid()) {
            LogHelper.debugChunked(primaryTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            manager.onChainEmpty();
        }
    }

    /**
     * Removes the loader's pending delayed message so performLoad will not run for it, then scans
     * for a winner.
     */
    @Override
    public void onLoadFinished(AdLoader loader, boolean b) {
        cancelScheduled(loader);
        loadNext(loader);
    }

    /**
     * The channel is picked by AdSourceSelector on every call; enqueueLoader and loadRange both
     * choose through here.
     */
    public AdChannel getChannel(AdLoader adLoader) {
        return channelFactory.selectProvider(adLoader);
    }
}
