/*
 * Loads a splash ad from a primary placement and, when a second placement id is given, from a
 * secondary placement at the same time, then reports one outcome to an AdCallback. load() builds
 * one AdLoadListener that both placements' provider listeners forward into. Shared atomic flags
 * record which placement loaded or failed, and that listener uses them to choose between loaded,
 * no-fill and timeout. startTimers() posts the timeout runnables on the main looper, and show()
 * picks the ad to display and schedules closing it. The callback should be set before events
 * arrive, because every path checks it for null and otherwise drops the event.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.basis.componentprovider.ComponentManager;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class SplashAdManager {

    public final String tag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Assigned from the value loadSplashAd returns, so the listener's isReady sees null for any
     * callback that fires before that assignment completes.
     */
    private AdComponent primaryAd;
    private AdComponent secondaryAd;
    /**
     * A value of -1 means not yet read; getTimeoutSeconds fills it from SplashTimeoutConfig on
     * first use.
     */
    private int cachedTimeout = -1;
    /**
     * Stays at -1 until a timer runnable stores elapsed whole seconds; the secondary onLoaded
     * compares it with the timeout to decide whether to forward at once.
     */
    private final AtomicInteger loadedSeconds = new AtomicInteger(-1);
    /**
     * Set once callback.onAdLoaded has been delivered, so the final timeout no longer reports
     * onAdTimeout.
     */
    private final AtomicBoolean finished = new AtomicBoolean(false);
    /**
     * Set when the primary placement reports loaded; show() uses it to make primaryAd the first
     * candidate.
     */
    private final AtomicBoolean callbackSent = new AtomicBoolean(false);
    /**
     * Set when the secondary placement reports loaded.
     */
    private final AtomicBoolean hasAdCache = new AtomicBoolean(false);
    /**
     * The two failure flags are set before forwarding, so onAdFailed can tell whether both
     * placements have failed.
     */
    private final AtomicBoolean primaryFailed = new AtomicBoolean(false);
    private final AtomicBoolean secondaryFailed = new AtomicBoolean(false);
    /**
     * Set only by onSecondaryTimeout; once true, onAdLoaded stops delivering loaded results.
     */
    private final AtomicBoolean primaryLoaded = new AtomicBoolean(false);
    /**
     * Guards the check-and-set in onAdLoaded and onSecondaryTimeout so that at most one of
     * callback.onAdLoaded and callback.onAdTimeout is sent.
     */
    private final Object lock = new Object();
    private final AtomicBoolean hasSecondary = new AtomicBoolean(false);
    /**
     * Holds both runnables from startTimers; cancelTimeout clears all of them together.
     */
    private Handler timeoutHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds the close-after-interval runnable that show() posts; several primary callbacks clear
     * it.
     */
    private final Handler refreshHandler = new Handler(Looper.getMainLooper());

    private AdComponent currentAd;
    private AdCallback callback;
    private AdLoadListener loadListener;

    public interface AdCallback {

        void onAdExposed();
        /** 广告已返回可展示 */
        void onAdLoaded();
        /** 超时 */
        void onAdTimeout();

        /** 无广告 */
        void onAdNoFill();

        void onAdShown(boolean skipFinish);

        void onAdDismissed();

    }

    /**
     * Returns the smaller of the configured timeout in milliseconds and the cached interval.
     * Example: a 5 s config gives 5000; an interval of 3000 gives 3000, while an interval of 8000
     * leaves 5000.
     */
    private int computeTimeoutMillis() {
        int baseSec = getTimeoutSeconds();
        int baseMs = baseSec * 1000;
        int splashExpire = ReportIntervalCache.getInstance().getInterval();

        int actualTimeout = baseMs;
        if (baseMs >= splashExpire) {
            actualTimeout = splashExpire;
        }
        return actualTimeout;
    }

    /**
     * Builds a splash request for the container, registers a listener that forwards provider
     * events to adLoadListener, then prepares and loads the returned component.
     */
    private void loadPrimary(Context context, String primaryId, ViewGroup container, @NonNull AdLoadListener adLoadListener) {
        AdRequestBuilder requestBuilder = new AdRequestBuilder();
        requestBuilder.setContext(context);
        requestBuilder.setPlacementId(primaryId);
        requestBuilder.setContainer(container);
        requestBuilder.setSplashMode(true);
        requestBuilder.setScene(StringDecoder.decode(new byte[]{}, new byte[]{}));
        primaryAd = ComponentManager.Companion.getInstance().getAdProvider().loadSplashAd(requestBuilder, new AdListener2() {
            // Passed on as showedDefaultBg; true only when the loaded ad's source type is the
            // provider's default source.
            private boolean isReady() {
                return primaryAd != null && primaryAd.getAdInfo() != null && ComponentManager.Companion.getInstance().getAdProvider().isDefaultSource(primaryAd.getAdInfo().getSourceType());
            }

            @Override
            public void onLoaded() {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                // Set before forwarding so that onAdFailed and show() already see the primary as
                // available. Unlike the secondary, the primary forwards its load immediately.
                callbackSent.set(true);
                adLoadListener.onAdLoaded();
            }

            @Override
            public void onReady() {
                // Clearing refreshHandler cancels any pending onExpired close scheduled by show().
                refreshHandler.removeCallbacksAndMessages(null);
                adLoadListener.onAdReady(isReady());
            }

            @Override
            public void onVisible() {
                refreshHandler.removeCallbacksAndMessages(null);
                adLoadListener.onAdVisible(isReady());
            }

            @Override
            public void onFailed(String error) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + error;
                refreshHandler.removeCallbacksAndMessages(null);
                // Flag set before forwarding so onAdFailed's checks see this failure.
                primaryFailed.set(true);
                adLoadListener.onAdFailed(error);
            }

            @Override
            public void onExpired() {
                super.onExpired();
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                // The listener turns this into callback.onAdExposed.
                adLoadListener.onAdExpired();
            }

            @Override
            public void onClicked() {
                adLoadListener.onAdClicked();
            }

            @Override
            public void onCompleted() {
                refreshHandler.removeCallbacksAndMessages(null);
                adLoadListener.onAdCompleted(isReady());
            }

            @Override
            public void onError(AuthError error) {
                super.onError(error);
                refreshHandler.removeCallbacksAndMessages(null);
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) +
                        error.getMessage() + StringDecoder.decode(new byte[]{}, new byte[]{});
                // An auth error is treated as a close, which reaches the callback as
                // onAdDismissed.
                adLoadListener.onAdClosed();
            }
        });
        String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + primaryId
                + StringDecoder.decode(new byte[]{}, new byte[]{});
        startAd(primaryAd);
    }

    /**
     * Mirrors loadPrimary for the second placement. It does not clear refreshHandler and has no
     * onError override, and it may hold back its load result.
     */
    private void loadSecondary(Context context, String secondPlacementId, ViewGroup container, AdLoadListener adLoadListener) {
        AdRequestBuilder requestBuilder = new AdRequestBuilder();
        requestBuilder.setContext(context);
        requestBuilder.setPlacementId(secondPlacementId);
        requestBuilder.setContainer(container);
        requestBuilder.setSplashMode(true);
        requestBuilder.setScene(StringDecoder.decode(new byte[]{}, new byte[]{}));
        secondaryAd = ComponentManager.Companion.getInstance().getAdProvider().loadSplashAd(requestBuilder, new AdListener2() {
            private boolean isReady() {
                return secondaryAd != null && secondaryAd.getAdInfo() != null && ComponentManager.Companion.getInstance().getAdProvider().isDefaultSource(secondaryAd.getAdInfo().getSourceType());
            }

            @Override
            public void onLoaded() {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                // The load is recorded first so that setLoadedSeconds can forward it later if it
                // is held now.
                hasAdCache.set(true);
                int timeoutMillis = computeTimeoutMillis();
                // Forwards only once the timer has passed. Example: with timeout 3000,
                // loadedSeconds -1 gives -1000 < 3000, so it is held; after setLoadedSeconds(3000)
                // stores 3, 3000 >= 3000 forwards.
                if (loadedSeconds.get() * 1000 >= timeoutMillis) {
                    adLoadListener.onAdLoaded();
                }
            }

            @Override
            public void onReady() {
                adLoadListener.onAdReady(isReady());
            }

            @Override
            public void onVisible() {
                adLoadListener.onAdVisible(isReady());
            }

            @Override
            public void onFailed(String error) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + error;
                secondaryFailed.set(true);
                adLoadListener.onAdFailed(error);
            }

            @Override
            public void onExpired() {
                super.onExpired();
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                adLoadListener.onAdExpired();
            }

            @Override
            public void onClicked() {
                adLoadListener.onAdClicked();
            }

            @Override
            public void onCompleted() {
                adLoadListener.onAdCompleted(isReady());
            }
        });
        String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + secondPlacementId;
        startAd(secondaryAd);
    }

    /**
     * prepare must run before load on each component.
     */
    private void startAd(AdComponent adComponent) {
        adComponent.prepare();
        adComponent.load();
    }

    /**
     * Closes whichever ad show() chose; does nothing when none was chosen.
     */
    private void onExpired(int expireDelay) {
        String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + expireDelay +
                StringDecoder.decode(new byte[]{}, new byte[]{});
        AdComponent ad = currentAd;
        if (ad != null) {
            ad.close();
        }
    }

    /**
     * 加载主广告，有副广告位时同时加载副广告
     */
    public void load(@NonNull Context context, @NonNull String primaryPlacementId, @Nullable String secondPlacementId, @NonNull ViewGroup container) {
        loadListener = new AdLoadListener() {

            public boolean clicked = false;

            // Ready, visible and completed events all map to onAdShown, so the callback can
            // receive it several times for one ad.
            private void notifyCallback(boolean showedDefaultBg) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                if (callback != null) {
                    callback.onAdShown(showedDefaultBg);
                }
            }

            @Override
            public void onAdVisible(boolean showedDefaultBg) {
                notifyCallback(showedDefaultBg);
            }

            @Override
            public void onAdClosed() {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                if (callback != null) {
                    callback.onAdDismissed();
                }
            }

            @Override
            public void onAdReady(boolean showedDefaultBg) {
                notifyCallback(showedDefaultBg);
            }

            @Override
            public void onAdCompleted(boolean showedDefaultBg) {
                notifyCallback(showedDefaultBg);
            }

            @Override
            public void onAdExpired() {
                if (callback != null) {
                    callback.onAdExposed();
                }
            }

            @Override
            public void onAdClicked() {
                clicked = true;
            }


            // With a secondary placement, no-fill is reported only after both have failed. If one
            // failed and the other has already loaded, loaded is reported. If the other is still
            // pending, nothing is sent and the timers keep running.
            @Override
            public void onAdFailed(String error) {

                if (hasSecondary.get()) {

                    // 主+副 都失败，才回调 onAdNoFill
                    if (primaryFailed.get() && secondaryFailed.get()) {

                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + error;
                        cancelTimeout();
                        if (callback != null) {
                            callback.onAdNoFill();
                        }
                        return;
                    }

                    // 任一广告已加载，仍回调 onAdLoaded
                    if (callbackSent.get() || hasAdCache.get()) {
                        cancelTimeout();
                        if (callback != null) {
                            callback.onAdLoaded();
                        }
                        return;
                    }

                } else {

                    // With a single placement, any primary failure ends the load as no-fill and
                    // stops the timers.
                    if (primaryFailed.get()) {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + error;
                        cancelTimeout();
                        if (callback != null) {
                            callback.onAdNoFill();
                        }
                    }

                }
            }

            @Override
            public void onAdLoaded() {
                // The lock plus the two flags deliver loaded at most once and never after the
                // final timeout has fired.
                synchronized (lock) {
                    if (!primaryLoaded.get()) {
                        cancelTimeout();
                        if (callback != null && !finished.get()) {
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            callback.onAdLoaded();
                            finished.set(true);
                        }
                    }
                }
            }
        };

        // TextUtils.isEmpty is true for both null and "", so either value runs in single-placement
        // mode.
        if (!TextUtils.isEmpty(secondPlacementId)) {
            hasSecondary.set(true);
        }

        // 1. 加载主广告
        loadPrimary(context, primaryPlacementId, container, loadListener);

        // 2. 加载副广告
        if (hasSecondary.get()) {
            loadSecondary(context, secondPlacementId, container, loadListener);
        }
    }

    /**
     * Releases both components and drops the references; currentAd is left unchanged.
     */
    public void destroy() {
        if (primaryAd != null) {
            primaryAd.destroy();
            primaryAd = null;
        }
        if (secondaryAd != null) {
            secondaryAd.destroy();
            secondaryAd = null;
        }
    }

    public void setCallback(AdCallback callback) {
        this.callback = callback;
    }

    /**
     * Removes both the intermediate and the final timer runnables.
     */
    public void cancelTimeout() {
        timeoutHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Starts from the primary if it loaded. If the secondary also loaded, the one with the higher
     * eCPM wins: primary 2.0 against secondary 3.5 picks the secondary, and a tie keeps the
     * primary. If only the secondary loaded, it is used.
     */
    public void show(Activity activity) {

        currentAd = null;

        if (callbackSent.get()) {
            currentAd = primaryAd;
        }

        // 副广告到达时，判定优先级
        if (hasAdCache.get()) {
            if (currentAd == null) {
                currentAd = secondaryAd;
                int computeTimeoutMillis = computeTimeoutMillis();
                String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + computeTimeoutMillis +
                        StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                double primaryDuration = currentAd.getAdInfo().getEcpm();
                double secondaryDuration = secondaryAd.getAdInfo().getEcpm();
                String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + primaryDuration +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + secondaryDuration;
                if (secondaryDuration > primaryDuration) {
                    currentAd = secondaryAd;
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            }
        }

        if (currentAd != null) {
            currentAd.prepareShow();
            currentAd.show(activity);
            String msg = "";
            if (currentAd.getAdInfo() != null) {
                msg = currentAd.getAdInfo().getAdSource();
            }
            String showMsg = StringDecoder.decode(new byte[]{}, new byte[]{}) + msg;
            // This value is treated as seconds and multiplied by 1000, so 5 closes the ad after
            // 5000 ms; -1 disables the close.
            final int splashExpire = ReportIntervalCache.getInstance().getStoredInterval();
            if (splashExpire != -1) {
                // Earlier runnables are removed first so that only one scheduled close is ever
                // pending.
                refreshHandler.removeCallbacksAndMessages(null);
                refreshHandler.postDelayed(() -> onExpired(splashExpire), splashExpire * 1000L);
            } else {
                StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } else {
            // 没有可展示的广告时清理定时器
            refreshHandler.removeCallbacksAndMessages(null);
            String emptyMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
        }

    }

    /**
     * Posts two runnables. Because computeTimeoutMillis never exceeds the interval, the
     * intermediate one, 10 ms before the computed timeout, precedes the final one at the interval.
     * Example: a 5 s config and an interval of 3000 fire at 2990 and then 3000 ms.
     */
    public void startTimers() {
        cancelTimeout();
        StringDecoder.decode(new byte[]{}, new byte[]{});

        int splashExpire = ReportIntervalCache.getInstance().getInterval();
        int timeout = computeTimeoutMillis();

        if (timeout > 0) {
            timeoutHandler.postDelayed(() -> setLoadedSeconds(timeout), timeout - 10);
        }

        // 最终超时（最后触发）
        timeoutHandler.postDelayed(() -> onSecondaryTimeout(splashExpire), splashExpire);

    }

    /**
     * Records the elapsed timeout in whole seconds, which unblocks the secondary onLoaded check.
     * It also forwards a secondary load that arrived earlier and was held.
     */
    private void setLoadedSeconds(int timeout) {
        String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + timeout + StringDecoder.decode(new byte[]{}, new byte[]{});
        loadedSeconds.set(timeout / 1_000);
        if (hasAdCache.get()) {
            loadListener.onAdLoaded();
        }
    }

    /**
     * Fires last. If loaded was not yet delivered, it marks the timeout so onAdLoaded is ignored
     * afterward and sends onAdTimeout.
     */
    private void onSecondaryTimeout(int timeout) {

        loadedSeconds.set(timeout / 1000);
        String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + loadedSeconds.get() + StringDecoder.decode(new byte[]{}, new byte[]{});

        synchronized (lock) {
            if (finished.get()) return;
            primaryLoaded.set(true); // 标记已超时，之后不再回调 onAdLoaded
            StringDecoder.decode(new byte[]{}, new byte[]{});
            if (callback != null) {
                callback.onAdTimeout();
            }
        }
    }

    /**
     * If the config itself returns -1, the cache stays unset and the config is read again on every
     * call.
     */
    public int getTimeoutSeconds() {
        if (cachedTimeout == -1) {
            SplashTimeoutConfig config = SplashTimeoutConfig.getInstance();
            cachedTimeout = config.getSplashTimeout();
        }
        return cachedTimeout;

    }

    /**
     * Null until show() selects an ad; each show() call resets it first.
     */
    public AdComponent getCurrentAd() {
        return currentAd;
    }

    /**
     * Fields are bound by fastjson using the JSONField names.
     */
    public static class AdGroupConfig {

        @JSONField(name = "userGroup")
        public String userGroup;
        @JSONField(name = "timeout")
        public int timeout;


        /**
         * Returns null when userGroup is absent; String.split treats the decoded separator as a
         * regular expression.
         */
        public String[] getUserGroups() {
            if(userGroup != null){
                return userGroup.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
    }

    /**
     * Internal bridge: a single instance receives events from both placements' provider listeners
     * and turns them into AdCallback calls.
     */
    public interface AdLoadListener {
        void onAdLoaded(); // 可展示
        void onAdFailed(String error); // 失败
        void onAdVisible(boolean showedDefaultBg);
        void onAdReady(boolean showedDefaultBg);
        void onAdCompleted(boolean showedDefaultBg);
        void onAdExpired();
        void onAdClicked(); // 点击
        void onAdClosed();
    }
}
