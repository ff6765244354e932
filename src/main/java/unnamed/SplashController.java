/*
 * Drives one splash ad through an AdComponent made by the ComponentManager ad provider, wrapping
 * the caller's AdListener2 in DelegatingListener so callbacks pass through this controller first.
 * scheduleTimeout starts the load and posts a timeout on handler; if it fires, the delegate gets a
 * failure, timedOut is set, and the component's next close or failure is absorbed. showSplashAd
 * cancels any pending timeout before showing. When DebugConfig.isDebug() holds and a
 * MediaStoreSettings value matches, the component is bypassed and callbacks are faked through
 * MainThreadRunner. A listener must be set first, or those timeout and debug callbacks reach
 * nobody.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;

import com.syvetor.basis.componentprovider.ComponentManager;

public class SplashController {
    private final AdComponent adComponent;

    /**
     * Wrapper around the caller's listener; null after the builder-only constructor until
     * setListener runs.
     */
    private DelegatingListener listener;
    /**
     * Built with the no-argument Handler constructor, so it posts to the Looper of the thread that
     * created the controller; only the timeout is posted here, which lets
     * removeCallbacksAndMessages(null) cancel it wholesale.
     */
    private Handler handler = new Handler();
    /**
     * Set when the timeout fires, cleared by the next absorbed close or failure and by each
     * non-debug scheduleTimeout.
     */
    private boolean timedOut = false;

    public SplashController(AdRequestBuilder adBuilder) {
        adComponent = ComponentManager.Companion.getInstance().getAdProvider().createAdComponent(adBuilder);
    }

    private void destroyAd() {
        if (listener != null) {
            listener.onAdCleared();
            listener.onAdPaused();
        }
    }

    /**
     * The failure goes out before timedOut is set because DelegatingListener.onAdFailed checks the
     * flag; setting it first would make the wrapper absorb this very timeout failure.
     */
    private void onTimeout() {
        if (listener != null) {
            listener.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        timedOut = true;
    }

    /**
     * Static accessors through which DelegatingListener reaches the outer instance's timeout flag
     * and handler.
     */
    public static boolean isTimedOut(SplashController controller) {
        return controller.timedOut;
    }

    /**
     * Called only from the debug path of scheduleTimeout; it reports onAdClosed, which the wrapper
     * forwards unless timedOut is set.
     */
    private void notifyAdReady() {
        if (listener != null) {
            listener.onAdClosed();
        }
    }

    /**
     * Returns the value it was given, not the previous one.
     */
    public static boolean setTimedOut(SplashController controller, boolean timedOut) {
        controller.timedOut = timedOut;
        return timedOut;
    }

    public static Handler getHandler(SplashController controller) {
        return controller.handler;
    }

    /**
     * Preloads a fresh component built from adBuilder, separate from any controller's own; a
     * positive initDelay defers the preload through MainThreadRunner, zero or negative runs it at
     * once.
     */
    public static void loadAdWithDelay(final AdRequestBuilder adBuilder, int initDelay) {
        if (initDelay > 0) {
            MainThreadRunner.put(
                    () -> ComponentManager.Companion.getInstance().getAdProvider()
                            .createAdComponent(adBuilder).preload(),
                    initDelay);
        } else {
            ComponentManager.Companion.getInstance().getAdProvider()
                    .createAdComponent(adBuilder).preload();
        }
    }

    public void showSplash(Activity activity) {
        showSplashAd(activity, null);
    }

    /**
     * Clearing the handler first drops any earlier timeout so two cannot overlap. The debug case
     * loads nothing and posts no timeout, sending a close after 2000 instead; otherwise, with
     * delay 5000, the timeout fires 5 seconds after load() unless a close or failure removes it.
     */
    public void scheduleTimeout(long delay) {
        handler.removeCallbacksAndMessages(null);
        boolean debugOverride = DebugConfig.isDebug()
                && MediaStoreSettings.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})).equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (debugOverride) {
            MainThreadRunner.put(() -> notifyAdReady(), 2000L);
            return;
        }
        adComponent.load();
        // Reset so a flag left from an earlier round cannot swallow this round's real close or
        // failure.
        timedOut = false;
        handler.postDelayed(() -> onTimeout(), delay);
    }

    public void release() {
        adComponent.destroy();
    }

    public void onResume() {
        adComponent.resume();
    }

    public void onStop() {
        adComponent.stop();
    }

    public AdData2 getAdResult() {
        return adComponent.getAdResult();
    }

    public void prepare() {
        adComponent.prepare();
    }

    /**
     * Cancels the pending timeout before showing so it cannot report a failure while the ad is on
     * screen.
     */
    public void showSplashAd(Activity activity, String showExtInfoJson) {
        handler.removeCallbacksAndMessages(null);
        boolean debugOverride = DebugConfig.isDebug()
                && MediaStoreSettings.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})).equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (debugOverride) {
            // Debug path: destroyAd runs after a delay of 1 instead of showing the component.
            MainThreadRunner.put(() -> destroyAd(), 1L);
            return;
        }
        adComponent.show(activity);
    }

    /**
     * Replaces any earlier wrapper and registers the new one on the ad request, whereas the
     * listener constructors register through adComponent.setAdListener.
     */
    public void setListener(AdListener2 listener) {
        this.listener = new DelegatingListener(adComponent, listener);
        adComponent.getAdRequest().setAdListener(this.listener);
    }

    public void loadWithDefaultTimeout() {
        // 5000 is the postDelayed delay in milliseconds, so the timeout fires after 5 seconds.
        scheduleTimeout(5000L);
    }

    public boolean isReady() {
        return adComponent.isReady();
    }

    /**
     * Preloads only once AppPrefs reports privacy accepted; otherwise nothing happens.
     */
    public void resumeIfNetworkAvailable() {
        if (AppPrefs.getInstance().isPrivacyAccepted()) {
            adComponent.preload();
        }
    }

    public AdRequestBuilder getAdRequest() {
        return adComponent.getAdRequest();
    }

    // Forwards callbacks; a close or failure that arrives after the timeout fired is swallowed once.
    public class DelegatingListener extends AdListener2 {
        private final AdComponent outerComponent;
        private final AdListener2 delegate;

        public DelegatingListener(AdComponent component, AdListener2 listener) {
            outerComponent = component;
            delegate = listener;
        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            delegate.onAdLoaded();
        }

        @Override
        public void onAdStarted() {
            super.onAdStarted();
            delegate.onAdStarted();
        }

        @Override
        public void onAdClosed() {
            super.onAdClosed();
            // Cancels the pending timeout so it cannot also report a failure after this close.
            // Trace: the timeout fires at 5000 ms and sets timedOut; a later close resets the
            // flag, and the delegate hears only the timeout failure.
            getHandler(SplashController.this).removeCallbacksAndMessages(null);
            if (isTimedOut(SplashController.this)) {
                setTimedOut(SplashController.this, false);
            } else {
                delegate.onAdClosed();
            }
        }

        @Override
        public void onAdPaused() {
            super.onAdPaused();
            delegate.onAdPaused();
        }

        @Override
        public void onAdResumed() {
            super.onAdResumed();
            delegate.onAdResumed();
        }

        @Override
        public void onAdFailed(String s) {
            super.onAdFailed(s);
            // Same cancel-and-absorb rule as onAdClosed, so after a timeout the component's own
            // failure is not reported a second time.
            getHandler(SplashController.this).removeCallbacksAndMessages(null);
            if (isTimedOut(SplashController.this)) {
                setTimedOut(SplashController.this, false);
            } else {
                delegate.onAdFailed(s);
            }
        }

        @Override
        public void onAdStopped() {
            super.onAdStopped();
            delegate.onAdStopped();
        }

        @Override
        public void onAdReady() {
            super.onAdReady();
            delegate.onAdReady();
        }

        @Override
        public void onAdExpired() {
            super.onAdExpired();
            delegate.onAdExpired();
        }

        @Override
        public void onAdCleared() {
            super.onAdCleared();
            delegate.onAdCleared();
        }

        @Override
        public void onAdDismissed() {
            super.onAdDismissed();
            delegate.onAdDismissed();
        }

        @Override
        public void onAdEvent(AuthError errorCode) {
            super.onAdEvent(errorCode);
            delegate.onAdEvent(errorCode);
        }
    }

    /**
     * Builds a request from context and ad id and wires the wrapper straight into the component.
     */
    public SplashController(Context context, String adId, AdListener2 listener) {
        AdRequestBuilder adBuilder = new AdRequestBuilder();
        adBuilder.setContext(context);
        adBuilder.setAdId(adId);
        adComponent = ComponentManager.Companion.getInstance().getAdProvider().createAdComponent(adBuilder);
        this.listener = new DelegatingListener(adComponent, listener);
        adComponent.setAdListener(this.listener);
    }

    /**
     * Same as the constructor above, plus the container ViewGroup on the request.
     */
    public SplashController(Context context, String adId, ViewGroup container, AdListener2 listener) {
        AdRequestBuilder adBuilder = new AdRequestBuilder();
        adBuilder.setContext(context);
        adBuilder.setAdId(adId);
        adBuilder.setContainer(container);
        adComponent = ComponentManager.Companion.getInstance().getAdProvider().createAdComponent(adBuilder);
        this.listener = new DelegatingListener(adComponent, listener);
        adComponent.setAdListener(this.listener);
    }

    /**
     * Uses a caller-built request; unlike the single-argument constructor, the listener is wired
     * at once.
     */
    public SplashController(AdRequestBuilder adBuilder, AdListener2 listener) {
        adComponent = ComponentManager.Companion.getInstance().getAdProvider().createAdComponent(adBuilder);
        this.listener = new DelegatingListener(adComponent, listener);
        adComponent.setAdListener(this.listener);
    }
}
