/*
 * Wraps one AdComponent from the ComponentManager ad provider and adds a load timeout, debug-only
 * simulated results and extra UI shown once the ad displays. ProxyAdListener sits between the
 * component and the caller's AdListener2 and forwards each callback. The outer class and the proxy
 * share the handler, the timedOut flag, tipText and dialogConfig. loadWithTimeout arms a timeout
 * that the proxy cancels when a result arrives. The show methods queue a tip or dialog that the
 * proxy puts up and clears in onAdShowed.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.widget.AdTipView;
import com.syvetor.drama.debug.DramaDebug;
import com.syvetor.web.view.webdialog.Dialog2;

public class AdDisplayController {
    /**
     * Built once in each constructor and never replaced, so every method here acts on the same
     * component.
     */
    private final AdComponent adLoader;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the controller; only the load timeout is posted to it, and
     * removeCallbacksAndMessages(null) cancels that.
     */
    private Handler handler = new Handler();
    /**
     * Stays null after the request-only constructor until setAdListener is called; the delayed
     * callbacks below check for null before using it.
     */
    private ProxyAdListener listener;
    /**
     * Raised once the timeout has reported a failure, so the next onAdLoaded or onAdFailed from
     * the component is dropped; that callback lowers it again.
     */
    private boolean timedOut = false;
    /**
     * Text queued by showAdWithTip or showTipDialog and shown at most once, in the next
     * onAdShowed, which clears it.
     */
    private String tipText;
    /**
     * Dialog settings queued by showTipDialog or showPersistentTip and, like tipText, used and
     * cleared in the next onAdShowed.
     */
    private Dialog2.Config dialogConfig = null;

    /**
     * No proxy listener is attached here, so callbacks reach a caller only after setAdListener.
     */
    public AdDisplayController(AdRequestBuilder requestBuilder){
        adLoader = ComponentManager.Companion.getInstance().getAdProvider().createAdComponent(requestBuilder);
    }

    public AdDisplayController(Context context, String adId, AdListener2 adListener){
        AdRequestBuilder requestBuilder = new AdRequestBuilder();
        requestBuilder.setContext(context);
        requestBuilder.setPositionId(adId);
        adLoader = ComponentManager.Companion.getInstance().getAdProvider().createAdComponent(requestBuilder);
        listener = new ProxyAdListener(adLoader, adListener);
        adLoader.setAdListener(listener);
    }

    public AdDisplayController(Context context, String adId, ViewGroup adContainer, AdListener2 adListener){
        AdRequestBuilder requestBuilder = new AdRequestBuilder();
        requestBuilder.setContext(context);
        requestBuilder.setPositionId(adId);
        // Besides context and position id, the request carries the container the component uses
        // for banner display.
        requestBuilder.setBannerContainer(adContainer);
        adLoader = ComponentManager.Companion.getInstance().getAdProvider().createAdComponent(requestBuilder);
        listener = new ProxyAdListener(adLoader, adListener);
        adLoader.setAdListener(listener);
    }

    public AdDisplayController(AdRequestBuilder requestBuilder, AdListener2 adListener){
        adLoader = ComponentManager.Companion.getInstance().getAdProvider().createAdComponent(requestBuilder);
        listener = new ProxyAdListener(adLoader, adListener);
        adLoader.setAdListener(listener);
    }

    /**
     * Preloads through a fresh component that no controller keeps; a delay of zero or less
     * preloads at once on the calling thread, otherwise MainThreadRunner runs it after
     * preloadDelay milliseconds.
     */
    public static void preloadWithDelay(AdRequestBuilder requestBuilder, int preloadDelay){
        if(preloadDelay > 0){
            MainThreadRunner.runDelayed(() -> {
                AdComponent presenter = ComponentManager.Companion.getInstance().getAdProvider().createAdComponent(requestBuilder);
                presenter.preload();
            }, preloadDelay);
        }else{
            AdComponent presenter = ComponentManager.Companion.getInstance().getAdProvider().createAdComponent(requestBuilder);
            presenter.preload();
        }
    }

    /**
     * Inner class, so it reads and writes the outer handler, timedOut, tipText and dialogConfig;
     * each override calls the base method before the delegate.
     */
    public class ProxyAdListener extends AdListener2{
        private final AdListener2 delegate;
        private final AdComponent adRequest;

        public ProxyAdListener(AdComponent controller, AdListener2 listenerAdapter){
            this.adRequest = controller;
            this.delegate = listenerAdapter;
        }

        @Override
        public void onAdFailed(String message) {
            super.onAdFailed(message);
            // Any result cancels the pending timeout so it cannot also report a failure.
            handler.removeCallbacksAndMessages(null);
            // a result arriving after the timeout already fired is swallowed
            if(timedOut){
                // Cleared so that only this one late result is swallowed.
                timedOut = false;
                return;
            }
            delegate.onAdFailed(message);
        }

        @Override
        public void onAdError(AuthError error) {
            super.onAdError(error);
            // Unlike the loaded and failed callbacks, an error neither cancels the timeout nor
            // checks timedOut.
            delegate.onAdError(error);
        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            handler.removeCallbacksAndMessages(null);
            // Example: loadWithTimeout(5000) with no result by 5 s gives the delegate onAdFailed
            // at 5 s; an onAdLoaded at 7 s then finds timedOut true, lowers it and returns without
            // telling the delegate.
            if(timedOut){
                timedOut = false;
                return;
            }
            delegate.onAdLoaded();
        }

        @Override
        public void onAdClicked() {
            super.onAdClicked();
            delegate.onAdClicked();
        }

        @Override
        public void onAdShowFailed() {
            super.onAdShowFailed();
            delegate.onAdShowFailed();
        }

        @Override
        public void onAdShowed() {
            super.onAdShowed();
            // The position id is recorded with UserStatStore only when the component has a request
            // carrying one.
            if(adRequest.getRequestParam() != null && adRequest.getRequestParam().getPositionId() != null){
                UserStatStore.DramaSourceHolder.record(adRequest.getRequestParam().getPositionId());
            }
            // A null or empty tip, as showAd passes, skips the tip view.
            if(!TextUtils.isEmpty(tipText)){
                Activity activity = ActivityUtils.getTopActivity();
                if(activity != null){
                    AdTipView view = new AdTipView(activity);
                    view.setTip(getRequestParam().getPositionId(), tipText, null);
                    view.show(getRequestParam().getPositionId());
                }
                // Cleared even when there is no top activity, so a queued tip never carries over
                // to a later show.
                tipText = null;
            }
            if(dialogConfig != null){
                Activity activity = ActivityUtils.getTopActivity();
                if(activity != null){
                    Dialog2 dialog = new Dialog2(activity);
                    dialog.show(dialogConfig);
                }
                dialogConfig = null;
            }
            // The delegate hears of the show only after the tip and dialog are up.
            delegate.onAdShowed();
        }

        @Override
        public void onRewardFinish() {
            super.onRewardFinish();
            delegate.onRewardFinish();
        }

        @Override
        public void onAdCached() {
            super.onAdCached();
            delegate.onAdCached();
        }

        @Override
        public void onAdClosed() {
            super.onAdClosed();
            delegate.onAdClosed();
        }

        @Override
        public void onSkippedVideo() {
            super.onSkippedVideo();
            delegate.onSkippedVideo();
        }

        @Override
        public void onVideoFinish() {
            super.onVideoFinish();
            delegate.onVideoFinish();
        }

        @Override
        public void onStimulateSuccess() {
            super.onStimulateSuccess();
            delegate.onStimulateSuccess();
        }

        // The ad component (AdShowController) tells the show, the video's end and the skip by these names
        @Override
        public void onAdStarted() {
            onAdShowed();
        }

        @Override
        public void onVideoFinished() {
            onVideoFinish();
        }

        @Override
        public void onAdDismissed() {
            // A dismissal is forwarded as a skipped video, not as onAdClosed.
            onSkippedVideo();
        }
    }

    public void preloadIfEnabled(){
        if(AdPreloadConfig.getInstance().isPreloadEnabled()){
            adLoader.preload();
        }
    }

    public void loadWithTimeout(long timeoutMillis){
        // Drops a timeout still pending from an earlier load so it cannot fail this one.
        handler.removeCallbacksAndMessages(null);
        boolean mockAd = DebugConfig.isDebug() &&
                MediaStoreSettings.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Simulated path in debug builds: after 2000 ms the proxy reports a load, with no real
        // load and no timeout armed.
        if(mockAd){
            MainThreadRunner.runDelayed(() -> {
                if(listener != null){
                    listener.onAdLoaded();
                }
            }, 2000);
            return;
        }
        // A second debug switch, from DramaDebug, reports a failure after 2000 ms instead of
        // loading.
        boolean l = DebugConfig.isDebug() && DramaDebug.isSwitchOn();
        if(l){
            MainThreadRunner.runDelayed(() -> {
                if(listener != null){
                    listener.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }, 2000);
            return;
        }
        adLoader.load();
        timedOut = false;
        // If no result arrives within timeoutMillis, this reports a failure through the proxy;
        // timedOut is still false during that call, so the delegate hears it, and only afterwards
        // is the flag raised against the late real result.
        handler.postDelayed(() -> {
            if(listener != null){
                listener.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            timedOut = true;
        }, timeoutMillis);
    }

    public void loadWithDefaultTimeout(){
        loadWithTimeout(5000);
    }

    public void showAdWithTip(Activity activity, String message){
        // Cancels a load timeout still pending so it cannot report a failure while the ad is
        // showing.
        handler.removeCallbacksAndMessages(null);
        boolean mockAd = DebugConfig.isDebug() && MediaStoreSettings.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}))
                .equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if(mockAd){
            // After 1 ms the proxy reports a show followed at once by a close, with no tip queued.
            MainThreadRunner.runDelayed(()->{
                if(listener != null){
                    listener.onAdShowed();
                    listener.onAdClosed();
                }
            }, 1);
            return;
        }
        // Queued for ProxyAdListener.onAdShowed, which puts it in an AdTipView on the top
        // activity.
        tipText = message;
        adLoader.show(activity);
    }

    public void showTipDialog(Activity activity, String message, Dialog2.Config config){
        handler.removeCallbacksAndMessages(null);
        boolean mockAd = DebugConfig.isDebug() && MediaStoreSettings.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}))
                .equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if(mockAd){
            MainThreadRunner.runDelayed(()->{
                if(listener != null){
                    listener.onAdShowed();
                    listener.onAdClosed();
                }
            }, 1);
            return;
        }
        tipText = message;
        // Both a tip view and a Dialog2 appear once the ad displays.
        dialogConfig = config;
        adLoader.show(activity);
    }

    public void showPersistentTip(Activity activity, String message){
        handler.removeCallbacksAndMessages(null);
        boolean mockAd = DebugConfig.isDebug() && MediaStoreSettings.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}))
                .equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if(mockAd){
            MainThreadRunner.runDelayed(()->{
                if(listener != null){
                    listener.onAdShowed();
                    listener.onAdClosed();
                }
            }, 1);
            return;
        }
        // Builds its own dialog config with duration -1 and the message as content; tipText is not
        // set on this path.
        dialogConfig = new Dialog2.Config();
        dialogConfig.duration = -1;
        dialogConfig.content = message;
        adLoader.show(activity);
    }

    public void showAd(Activity activity){
        showAdWithTip(activity, null);
    }

    public void reloadAd(){
        adLoader.reload();
    }

    public void startAd(){
        adLoader.start();
    }

    public void stopAd(){
        adLoader.stop();
    }

    public void destroy(){
        adLoader.destroy();
    }

    public AdData2 getAdInfo(){
        return adLoader.getAdInfo();
    }

    public AdRequestBuilder getRequestParam(){
        return adLoader.getRequestParam();
    }

    public void setAdListener(AdListener2 adListenerAdapter){
        // Replaces the proxy used by the timeout and simulated callbacks; it is registered through
        // the request object's setAdListener, not through adLoader.setAdListener as in the
        // constructors.
        this.listener = new ProxyAdListener(adLoader, adListenerAdapter);
        adLoader.getRequestParam().setAdListener(listener);
    }

    public boolean isReady(){
        return adLoader.isReady();
    }
}
