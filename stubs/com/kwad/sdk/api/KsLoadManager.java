// Stand-in for the Kuaishou ad SDK (com.kwad.sdk), which is closed and not served:
// every load calls back on the main thread with one plain ad; the bid token is a plain value.
package com.kwad.sdk.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import standin.ads.PlainAds;

public class KsLoadManager {
    private final Context context;

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoResult(List<KsRewardVideoAd> ads);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullScreenVideoResult(List<KsFullScreenVideoAd> ads);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads);
    }

    public interface InterstitialAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onInterstitialAdLoad(List<KsInterstitialAd> ads);
    }

    public interface NativeAdListener {
        void onError(int code, String msg);

        void onNativeAdLoad(List<KsNativeAd> ads);
    }

    public interface DrawAdListener {
        void onError(int code, String msg);

        void onDrawAdLoad(List<KsDrawAd> ads);
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    KsLoadManager(Context context) {
        this.context = context;
    }

    /**
     * A fixed token in this stub whatever the scene is, whereas the SDK builds one for the
     * request.
     */
    public String getBidRequestToken(KsScene scene) {
        return StandIn.BID_REQUEST_TOKEN;
    }

    /**
     * Every load in this stub succeeds with ads made locally and never calls onError, unlike the
     * SDK, which reports failed requests through it.
     */
    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        PlainAds.post(() -> {
            List<KsRewardVideoAd> ads = Collections.singletonList(new KsRewardVideoAd(StandIn.template(scene)));
            listener.onRewardVideoResult(ads);
            listener.onRewardVideoAdLoad(ads);
        });
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        PlainAds.post(() -> {
            List<KsFullScreenVideoAd> ads = Collections.singletonList(new KsFullScreenVideoAd(StandIn.template(scene)));
            listener.onFullScreenVideoResult(ads);
            listener.onFullScreenVideoAdLoad(ads);
        });
    }

    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        PlainAds.post(() -> {
            listener.onRequestResult(1);
            listener.onInterstitialAdLoad(Collections.singletonList(new KsInterstitialAd(StandIn.template(scene))));
        });
    }

    public void loadNativeAd(KsScene scene, NativeAdListener listener) {
        PlainAds.post(() -> {
            List<KsNativeAd> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, scene.getAdNum()); i++) {
                ads.add(new KsNativeAd(context, StandIn.template(scene)));
            }
            listener.onNativeAdLoad(ads);
        });
    }

    public void loadDrawAd(KsScene scene, DrawAdListener listener) {
        PlainAds.post(() -> listener.onDrawAdLoad(Collections.singletonList(new KsDrawAd(StandIn.template(scene)))));
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        PlainAds.post(() -> {
            listener.onRequestResult(1);
            listener.onSplashScreenAdLoad(new KsSplashScreenAd(StandIn.template(scene)));
        });
    }

    // Tube (short drama) page of a scene: see com.kwad.sdk.api.tube.KsTubeStandIn. No scene, no page.
    public KsTubePage loadTubePage(KsScene scene, com.kwad.sdk.api.tube.KSTubeParam param) {
        return scene == null ? null : com.kwad.sdk.api.tube.KsTubeStandIn.loadTubePage(scene.getPosId(), param);
    }
}
