/*
 * Obtains a device risk token ("black box") from the TDRisk SDK and hands it to callers who ask
 * for it. initialize starts the SDK in a background task and fetches the token twice: once through
 * the SDK's async callback and once by a direct call. Each result is kept in its own static Pair
 * and passed to dispatchResult. requestToken answers a caller at once from memory or from the
 * persisted copy, or queues it until dispatchResult runs on the main thread or a delay read from
 * MmkvStore runs out. All state is static and shared, and the delivered flag decides which of
 * those paths answers the waiting callers.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import cn.zenbedex.mobrisk.TDRisk;
import cn.zenbedex.mobrisk.TDRiskCallback;

import com.blankj.utilcode.util.ToastUtils;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class BlackBoxManager {
    public static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Last value handed to callers. dispatchResult, the delayed path and the immediate path of
     * requestToken each set it, and getToken reads it.
     */
    private static String token;
    /**
     * Value from the SDK's async callback, paired with SOURCE_CALLBACK. getCachedToken prefers it
     * over directToken.
     */
    public static Pair<String, Integer> callbackToken;
    /**
     * Value from the synchronous getBlackBox call, paired with SOURCE_DIRECT. It stays null until
     * that call returns without throwing.
     */
    public static Pair<String, Integer> directToken;
    /**
     * Callers waiting for a token. Iteration works on a snapshot, so a requestToken that adds a
     * callback from another thread during delivery does not disturb the loop.
     */
    private static final List<ResultCallback> pendingCallbacks = new CopyOnWriteArrayList<>();
    /**
     * True once the current request has been answered. requestToken resets it to false on entry,
     * and each delivery path sets it before calling callbacks, so only the first path to run
     * serves the queue.
     */
    private static final AtomicBoolean delivered = new AtomicBoolean(false);
    /**
     * Set by the first dispatchResult and never cleared in this class. So trackDelayedEvent is
     * sent once per process, whichever source arrives first, even with an empty token.
     */
    private static final AtomicBoolean reported = new AtomicBoolean(false);
    public static final int SOURCE_CALLBACK = 0;
    public static final int SOURCE_DIRECT = 1;
    public static final int SOURCE_NONE = -1;
    /**
     * Baseline for every elapsed time reported. It is set at class load and reset by initialize,
     * so durations before initialize count from class loading.
     */
    public static long startElapsedTime = SystemClock.elapsedRealtime();

    /**
     * Called on the main thread from dispatchResult or the delayed path, or directly on the
     * caller's thread when requestToken answers at once.
     */
    public interface ResultCallback {
        void onResult(String blackBox);
    }

    public static void initialize(final Context context) {
        long initStartMs = System.currentTimeMillis();
        LogHelper.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        startElapsedTime = SystemClock.elapsedRealtime();
        // Collection of the installed-package list and of sensors is switched off in the options
        // passed to the SDK.
        final TDRisk.Builder builder = new TDRisk.Builder()
                .partnerCode(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .appKey(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .country(TDRisk.COUNTRY_CN)
                .disableInstallPackageList()
                .disableSensor();
        // SDK setup and both fetches run in the task given to ThreadHelper.executeTask. Their
        // results reach waiting callers only through dispatchResult.
        ThreadHelper.executeTask(() -> {
            long taskStartMs = System.currentTimeMillis();
            try {
                TDRisk.initWithOptions(context, builder);
            } catch (Exception e) {
                if (SdkCore.isDebugMode()) {
                    ToastUtils.showLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                LogHelper.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                e.printStackTrace();
            }
            // Async fetch. The result is stored, dispatched, saved with its time when non-empty,
            // and posted through ApiRequest2, in that order.
            TDRisk.getBlackBox(new TDRiskCallback() {
                @Override
                public void onEvent(String blackBox) {
                    long elapsedMs = System.currentTimeMillis();
                    LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{})
                            + (SystemClock.elapsedRealtime() - startElapsedTime)
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + blackBox);
                    // Stored before dispatching, so a delayed requestToken calling getCachedToken
                    // can already see it.
                    callbackToken = new Pair<>(blackBox, SOURCE_CALLBACK);
                    BlackBoxManager.handleResult(blackBox, SOURCE_CALLBACK, startElapsedTime);
                    // Only non-empty values are saved. An empty callback result therefore never
                    // replaces the stored copy or the timestamp that requestToken checks against
                    // the seven-day window.
                    if (!TextUtils.isEmpty(blackBox)) {
                        MmkvStore.saveValueWithTime(blackBox);
                    }
                    ApiRequest2 api = new ApiRequest2(context);
                    api.postMessage(blackBox, null, null);
                    long callbackElapsedMs = System.currentTimeMillis() - elapsedMs;
                    if (callbackElapsedMs > 1716204009521L) {
                        System.out.println(callbackElapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            try {
                // Synchronous fetch. This local shadows the static token field, which is left
                // unchanged here. If the call throws, directToken keeps its old value and this
                // path dispatches nothing.
                String token = TDRisk.getBlackBox();
                LogHelper.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + (SystemClock.elapsedRealtime() - startElapsedTime) + StringDecoder.decode(new byte[]{}, new byte[]{}) + token);
                directToken = Pair.create(token, SOURCE_DIRECT);
                dispatchResult(token, SOURCE_DIRECT, startElapsedTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
            long taskElapsedMs = System.currentTimeMillis() - taskStartMs;
            if (taskElapsedMs > 1716204009522L) {
                System.out.println(taskElapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        LogHelper.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long initElapsedMs = System.currentTimeMillis() - initStartMs;
        if (initElapsedMs > 1716204009521L) {
            System.out.println(initElapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Delivery runs on the main thread. Waiting callers are answered only when the token is
     * non-empty, the queue has entries and the current request is unanswered. Otherwise the result
     * is dropped and the waiters stay queued for the delayed path. The once-only trackDelayedEvent
     * call runs regardless of that check.
     */
    private static void dispatchResult(final String blackBox, final int source, final long startTime) {
        final long actionStartMs = System.currentTimeMillis();
        ThreadHelper.runOnMain(() -> {
            final long mainThreadStartMs = System.currentTimeMillis();
            if (!TextUtils.isEmpty(blackBox) && pendingCallbacks.size() > 0 && !delivered.get()) {
                // Set before calling out. The second of the two fetch results then finds delivered
                // true and does not answer anyone again.
                delivered.set(true);
                token = blackBox;
                Iterator<ResultCallback> iterator = pendingCallbacks.iterator();
                while (iterator.hasNext()) {
                    iterator.next().onResult(blackBox);
                }
                pendingCallbacks.clear();
                AdEventReporter.logAndTrackState(!TextUtils.isEmpty(blackBox), -1, SystemClock.elapsedRealtime() - startTime);
                LogHelper.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + blackBox + StringDecoder.decode(new byte[]{}, new byte[]{}) + source);
            }
            if (!reported.get()) {
                reported.set(true);
                AdEventReporter.trackDelayedEvent(false, SystemClock.elapsedRealtime() - startTime, source);
                long mainThreadElapsedMs = System.currentTimeMillis() - mainThreadStartMs;
                if (mainThreadElapsedMs > 1716204009522L) {
                    System.out.println(mainThreadElapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else {
                long mainThreadElapsedMs = System.currentTimeMillis() - mainThreadStartMs;
                if (mainThreadElapsedMs > 1716204009522L) {
                    System.out.println(mainThreadElapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long totalElapsedMs = System.currentTimeMillis() - actionStartMs;
        if (totalElapsedMs > 1716204009521L) {
            System.out.println(totalElapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the last delivered value, which is null until some request or dispatch has answered.
     */
    public static String getToken() {
        long actionStartMs = System.currentTimeMillis();
        String result = token;
        long actionElapsedMs = System.currentTimeMillis() - actionStartMs;
        if (actionElapsedMs > 1716204009522L) {
            System.out.println(actionElapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static boolean isDelivered() {
        long actionStartMs = System.currentTimeMillis();
        boolean result = delivered.get();
        long actionElapsedMs = System.currentTimeMillis() - actionStartMs;
        if (actionElapsedMs > 1716204009522L) {
            System.out.println(actionElapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static void requestToken(final ResultCallback callback) {
        final long actionStartMs = System.currentTimeMillis();
        LogHelper.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + callback);
        // Each request starts unanswered. A later dispatchResult can then also serve callbacks
        // still queued from earlier requests.
        delivered.set(false);
        // A null callback marks the request answered and returns. dispatchResult and any scheduled
        // delayed task then skip the queue until the next requestToken.
        if (callback == null) {
            delivered.set(true);
            long elapsedMs = System.currentTimeMillis() - actionStartMs;
            if (elapsedMs > 1716204009521L) {
                System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // In-memory values come first. The persisted copy is tried only when both Pairs are absent
        // or the chosen one holds an empty string.
        String cachedToken = getCachedToken();
        if (TextUtils.isEmpty(cachedToken)) {
            long persistenceStartMs = MmkvStore.getTime();
            long currentTime = System.currentTimeMillis();
            // Example: a value stored three days ago gives an interval of 259200000, below
            // 604800000, so it is used. At eight days (691200000) it is ignored.
            long interval = currentTime - persistenceStartMs;
            // A stored value is reused for up to seven days
            if (interval < 604800000) {
                cachedToken = MmkvStore.getValue();
                LogHelper.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedToken);
            } else {
                LogHelper.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        // Wait value stored by setTimeout, passed below as the delay for postBackgroundDelayed.
        // Zero means do not wait.
        long count = MmkvStore.getCounter();
        LogHelper.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + count);
        // The caller waits only when nothing is cached and a delay is set. Example: with count 0
        // and no token, the else branch sends the empty value straight to the callback.
        if (TextUtils.isEmpty(cachedToken) && count != 0) {
            pendingCallbacks.add(callback);
            ThreadHelper.postBackgroundDelayed(() -> {
                final long elapsedMs = System.currentTimeMillis();
                // Skipped if dispatchResult or a later request already answered, or the queue is
                // empty.
                if (!delivered.get() && pendingCallbacks.size() >= 1) {
                    ThreadHelper.runOnMain(() -> {
                        final long containerReadMs = System.currentTimeMillis();
                        delivered.set(true);
                        // Read again after the delay, so a fetch result that arrived in the
                        // meantime is used. If none did, the waiters receive an empty string.
                        String object = getCachedToken();
                        token = object;
                        Iterator<ResultCallback> callbackIterator = pendingCallbacks.iterator();
                        while (callbackIterator.hasNext()) {
                            callbackIterator.next().onResult((object));
                        }
                        LogHelper.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + object + StringDecoder.decode(new byte[]{}, new byte[]{}) + pendingCallbacks.size());
                        pendingCallbacks.clear();
                        AdEventReporter.logAndTrackState(!TextUtils.isEmpty(object), -1, SystemClock.elapsedRealtime() - startElapsedTime);
                        long containerWriteElapsedMs = System.currentTimeMillis() - containerReadMs;
                        if (containerWriteElapsedMs > 1716204009522L) {
                            System.out.println(containerWriteElapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    });
                    long elapsedMsMs = System.currentTimeMillis() - elapsedMs;
                    if (elapsedMsMs > 1716204009522L) {
                        System.out.println(elapsedMsMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                } else {
                    long elapsedMs1 = System.currentTimeMillis() - elapsedMs;
                    if (elapsedMs1 > 1716204009522L) {
                        System.out.println(elapsedMs1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }, count);
        } else {
            // Immediate answer on the caller's thread, with a possibly empty value when no delay
            // is set.
            delivered.set(true);
            token = cachedToken;
            callback.onResult(cachedToken);
            AdEventReporter.logAndTrackState(!TextUtils.isEmpty(cachedToken), -1, SystemClock.elapsedRealtime() - startElapsedTime);
            LogHelper.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + token);
        }
        long finalElapsedMs = System.currentTimeMillis() - actionStartMs;
        if (finalElapsedMs > 1716204009522L) {
            System.out.println(finalElapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Persists the wait used by later requestToken calls. A delay already scheduled keeps the
     * value it was given.
     */
    public static void setTimeout(final long timeout) {
        final long actionStartMs = System.currentTimeMillis();
        LogHelper.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + timeout);
        MmkvStore.setCounter(timeout);
        long elapsedMs = System.currentTimeMillis() - actionStartMs;
        if (elapsedMs > 1716204009521L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * callbackToken wins whenever its Pair exists, even if its string is empty, because only
     * nullness is checked. Each hit reports its source through logAndTrackState. Returns an empty
     * string when neither fetch has produced a Pair.
     */
    private static String getCachedToken() {
        long actionStartMs = System.currentTimeMillis();
        if (callbackToken != null) {
            AdEventReporter.logAndTrackState(true, callbackToken.second, SystemClock.elapsedRealtime() - startElapsedTime);
            String result = callbackToken.first;
            long actionElapsedMs = System.currentTimeMillis() - actionStartMs;
            if (actionElapsedMs > 1716204009522L) {
                System.out.println(actionElapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        } else if (directToken != null) {
            AdEventReporter.logAndTrackState(true, directToken.second, SystemClock.elapsedRealtime() - startElapsedTime);
            String result = directToken.first;
            long actionElapsedMs = System.currentTimeMillis() - actionStartMs;
            if (actionElapsedMs > 1716204009522L) {
                System.out.println(actionElapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        } else {
            long actionElapsedMs = System.currentTimeMillis() - actionStartMs;
            if (actionElapsedMs > 1716204009522L) {
                System.out.println(actionElapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
    }

    /**
     * Public wrapper used by the async SDK callback. It applies exactly the delivery rules of
     * dispatchResult.
     */
    public static void handleResult(final String token, final int source, final long startTime) {
        final long actionStartMs = System.currentTimeMillis();
        dispatchResult(token, source, startTime);
        long elapsedMs = System.currentTimeMillis() - actionStartMs;
        if (elapsedMs > 1716204009522L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
