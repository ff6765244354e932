// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), which is closed and not served:
// a splash: a plain view; shown in the container, it fires show, then close (countdown over).
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;
import standin.ads.PlainAds;

public class CSJSplashAd {
    private final String codeId;
    private final View splashView;
    private SplashAdListener listener;
    private SplashClickEyeListener clickEyeListener;

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    public interface SplashClickEyeListener {
        void onSplashClickEyeReadyToShow(CSJSplashAd ad);

        void onSplashClickEyeClick();

        void onSplashClickEyeClose();
    }

    CSJSplashAd(Context context, String codeId) {
        this.codeId = codeId;
        splashView = PlainAds.plainView(context, StandIn.COLOR);
    }

    public View getSplashView() {
        return splashView;
    }

    public void showSplashView(ViewGroup container) {
        PlainAds.showSplash(container, splashView, () -> {
            if (listener != null) {
                listener.onSplashAdShow(this);
            }
        }, () -> {
            if (listener != null) {
                listener.onSplashAdClose(this, 2);
            }
        });
    }

    /**
     * This stub adds nothing to the container and only reports the click-eye as closed, where the
     * ad SDK shows its small window.
     */
    public void showSplashClickEyeView(ViewGroup container) {
        if (clickEyeListener != null) {
            clickEyeListener.onSplashClickEyeClose();
        }
    }

    /** No click-eye (small window after the splash) in the stand-in. */
    public int[] getSplashClickEyeSizeToDp() {
        return null;
    }

    /**
     * Fixed at 2 in this stub whatever the ad, while the ad SDK reports each ad's own interaction
     * type.
     */
    public int getInteractionType() {
        return 2;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return PlainAds.extraInfo(StandIn.PRICE_KEY, codeId);
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public void setSplashClickEyeListener(SplashClickEyeListener listener) {
        this.clickEyeListener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }
}
