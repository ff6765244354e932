// Stand-in for the Tencent GDT ad SDK (com.qq.e), which is closed and not served:
// an interstitial (also full-screen): loads call back received, rendered and cached; show attaches
// a plain view to the activity and fires opened, exposure, then the video's completion and closed.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.constants.StandIn;
import standin.ads.PlainAds;

public class UnifiedInterstitialAD extends LiteAbstractAD {
    private final Activity activity;
    private final UnifiedInterstitialADListener listener;
    private UnifiedInterstitialMediaListener mediaListener;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this(activity, posId, listener, null, null);
    }

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener,
                                 java.util.Map<String, String> tags, String token) {
        super(posId);
        this.activity = activity;
        this.listener = listener;
        PlainAds.track(activity);
    }

    public void setVideoOption(VideoOption option) {
    }

    public void setMediaListener(UnifiedInterstitialMediaListener listener) {
        mediaListener = listener;
    }

    public void loadAD() {
        PlainAds.post(() -> {
            listener.onADReceive();
            listener.onRenderSuccess();
            listener.onVideoCached();
        });
    }

    public void loadFullScreenAD() {
        loadAD();
    }

    public void show(Activity showActivity) {
        PlainAds.showFullScreen(showActivity != null ? showActivity : activity, StandIn.COLOR, () -> {
            listener.onADOpened();
            listener.onADExposure();
        }, () -> {
            if (mediaListener != null) {
                mediaListener.onVideoComplete();
            }
            listener.onADClosed();
        });
    }

    public void showFullScreenAD(Activity showActivity) {
        show(showActivity);
    }

    public void destroy() {
    }
}
