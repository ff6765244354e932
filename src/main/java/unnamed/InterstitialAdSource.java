/*
 * Loads one interstitial ad through the KsAdSDK load manager and exposes it through the
 * KsBiddingAdLoader contract. finishLoading waits for the SDK to be ready, then starts an
 * asynchronous request; its callback either reports failure or stores the first returned ad, wires
 * an interaction listener and signals adListener. The stored ad and listener are shared state read
 * later by showAd, which displays the ad with a sound setting taken from soundMode.
 * getResponseJson reads the ad's template by reflection, so it only works after a successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 插屏加载实现类.
 */
public class InterstitialAdSource extends KsBiddingAdLoader {

    /**
     * Holds only the first ad from the last successful load; stays null until onInterstitialAdLoad
     * stores one, and showAd does nothing while it is null.
     */
    private KsInterstitialAd interstitialAd;
    /**
     * Built together with interstitialAd in the load callback and attached to the ad again before
     * every show, so SDK events keep reaching adListener.
     */
    private KsInterstitialAd.AdInteractionListener interactionListener;

    /**
     * Keeps no state of its own; every argument goes to KsBiddingAdLoader, which supplies logTag,
     * adListener, soundMode, buildScene and the load/failure hooks used below.
     */
    public InterstitialAdSource(
            Context context,
            AdProvider adProvider,
            PositionConfigBean.PositionConfigItem positionConfig,
            AdListener4 listener,
            AdCallback adCallback,
            String tag
    ) {
        super(context, adProvider, positionConfig, listener, adCallback, tag);
    }

    /**
     * 请求插屏广告数据.
     */
    private void requestInterstitialAd() {
        long startTime = System.currentTimeMillis();
        // The request is asynchronous: this call returns at once and the outcome arrives later
        // through exactly one of the onError or onInterstitialAdLoad callbacks below, with
        // onRequestResult reporting separately.
        KsAdSDK.getLoadManager().loadInterstitialAd(
                buildScene().build(),
                new KsLoadManager.InterstitialAdListener() {

                    @Override
                    public void onError(int i, String s) {
                        long startTime = System.currentTimeMillis();
                        LogHelper.error(
                                logTag,
                                IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + i
                                        + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + s
                        );
                        // State is reset before onLoadFailed so the superclass handles the failure
                        // from a clean state; the reported reason joins the numeric code and the
                        // SDK message.
                        resetState();
                        onLoadFailed(i + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + s);
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1716204009959L) {
                            System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> list) {
                        long startTime = System.currentTimeMillis();
                        LogHelper.info(logTag, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + list);
                        // A null list and an empty list are treated alike as a failed load, taking
                        // the same resetState and onLoadFailed path as onError.
                        if (list == null || list.size() == 0) {
                            resetState();
                            onLoadFailed(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                        } else {
                            // Any ads after the first are ignored; a later successful load
                            // replaces this reference and the listener.
                            interstitialAd = list.get(0);
                            // Media extra info is handed to the superclass before adListener hears
                            // about the load.
                            onExtraInfo(interstitialAd.getMediaExtraInfo());

                            // Maps SDK events onto adListener: click to onAdClicked, show to
                            // onAdShowed, page dismissal to onAdClosed and skip to onSkippedVideo;
                            // the video start, end and error events are only logged.
                            interactionListener = new KsInterstitialAd.AdInteractionListener() {

                                @Override
                                public void onAdClicked() {
                                    long startTime = System.currentTimeMillis();
                                    LogHelper.info(logTag, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                                    if (adListener != null) {
                                        adListener.onAdClicked();
                                    }
                                    long elapsed = System.currentTimeMillis() - startTime;
                                    if (elapsed > 1716204009959L) {
                                        System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                                    }
                                }

                                @Override
                                public void onAdClosed() {
                                    // The SDK's close event is only logged; closing is reported to
                                    // adListener from onPageDismiss instead, so it is signalled
                                    // once.
                                    long startTime = System.currentTimeMillis();
                                    LogHelper.info(logTag, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                                    long elapsed = System.currentTimeMillis() - startTime;
                                    if (elapsed > 1716204009959L) {
                                        System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                                    }
                                }

                                @Override
                                public void onAdShow() {
                                    long startTime = System.currentTimeMillis();
                                    LogHelper.info(logTag, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                                    if (adListener != null) {
                                        adListener.onAdShowed();
                                    }
                                    long elapsed = System.currentTimeMillis() - startTime;
                                    if (elapsed > 1716204009959L) {
                                        System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                                    }
                                }

                                @Override
                                public void onPageDismiss() {
                                    long startTime = System.currentTimeMillis();
                                    LogHelper.info(logTag, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                                    // Each forwarding callback checks adListener for null, so a
                                    // loader built without a listener still logs events without
                                    // failing.
                                    if (adListener != null) {
                                        adListener.onAdClosed();
                                    }
                                    long elapsed = System.currentTimeMillis() - startTime;
                                    if (elapsed > 1716204009959L) {
                                        System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                                    }
                                }

                                @Override
                                public void onSkippedAd() {
                                    long startTime = System.currentTimeMillis();
                                    LogHelper.info(logTag, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                                    if (adListener != null) {
                                        adListener.onSkippedVideo();
                                    }
                                    long elapsed = System.currentTimeMillis() - startTime;
                                    if (elapsed > 1716204009959L) {
                                        System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                                    }
                                }

                                @Override
                                public void onVideoPlayEnd() {
                                    long startTime = System.currentTimeMillis();
                                    LogHelper.info(logTag, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                                    long elapsed = System.currentTimeMillis() - startTime;
                                    if (elapsed > 1716204009959L) {
                                        System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                                    }
                                }

                                @Override
                                public void onVideoPlayError(int i, int i1) {
                                    long startTime = System.currentTimeMillis();
                                    LogHelper.info(logTag, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + i
                                            + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + i1);
                                    long elapsed = System.currentTimeMillis() - startTime;
                                    if (elapsed > 1716204009959L) {
                                        System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                                    }
                                }

                                @Override
                                public void onVideoPlayStart() {
                                    long startTime = System.currentTimeMillis();
                                    LogHelper.info(logTag, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                                    long elapsed = System.currentTimeMillis() - startTime;
                                    if (elapsed > 1716204009959L) {
                                        System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                                    }
                                }
                            };
                            // The listener is attached before onAdLoaded fires, so a show started
                            // from inside the loaded callback already has its events routed.
                            interstitialAd.setAdInteractionListener(interactionListener);
                            if (adListener != null) {
                                adListener.onAdLoaded();
                            }
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1716204009959L) {
                            System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRequestResult(int i) {
                        long startTime = System.currentTimeMillis();
                        // Only logs the request result code; load success and failure are decided
                        // by the other two callbacks.
                        LogHelper.info(logTag, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + i);
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1716204009959L) {
                            System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                        }
                    }
                }
        );
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009959L) {
            System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Object getResponseJson() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Precondition: a successful load must have stored interstitialAd, otherwise getClass
        // throws NullPointerException. getDeclaredField looks only at the ad object's own runtime
        // class and throws NoSuchFieldException if that class does not declare the field.
        Class<?> aClass = interstitialAd.getClass();
        Field adTemplateField = aClass.getDeclaredField(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        adTemplateField.setAccessible(true);
        // The field value is cast to AdTemplate; a value of any other type throws
        // ClassCastException, which leaves through the declared Throwable.
        AdTemplate adTemplate = (AdTemplate) adTemplateField.get(interstitialAd);
        // Returns the first AdInfo of the template rather than JSON text; a null template or an
        // empty adInfoList gives null.
        AdInfo adInfo = adTemplate != null && adTemplate.adInfoList.size() > 0
                ? adTemplate.adInfoList.get(0) : null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009959L) {
            System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }

    @Override
    public void finishLoading() {
        long startTime = System.currentTimeMillis();
        // The request is not sent here; it is handed to runWhenSdkReady, which runs
        // requestInterstitialAd at the point the superclass decides.
        runWhenSdkReady(() -> requestInterstitialAd());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009959L) {
            System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean canLoad() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009959L) {
            System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        // No precondition is checked, so this source always reports that it can load.
        return true;
    }

    @Override
    public AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        // Interstitial ads are reported to the framework as the INTERACTION source type.
        AdSourceType type = AdSourceType.INTERACTION;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009959L) {
            System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return type;
    }


    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Without a loaded ad or an Activity the call returns silently; no failure is reported to
        // adListener.
        if (interstitialAd == null || activity == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009959L) {
                System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return;
        }
        //设置是否有声播放
        KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder().build();
        // Re-attaching here makes events from this show reach the listener built for this ad even
        // if the SDK dropped the earlier registration.
        interstitialAd.setAdInteractionListener(interactionListener);
        // soundMode picks the audio setting: 0 leaves the SDK default, 1 gives
        // setVideoSoundEnable(false), i.e. muted, and any other value, for example 2, gives
        // setVideoSoundEnable(true).
        int soundType = this.soundMode;
        if (soundType != 0) {
            videoPlayConfig.setVideoSoundEnable(soundType != 1);
        }
        // Display happens on the given Activity using the config built above; outcomes arrive
        // later through interactionListener.
        interstitialAd.showInterstitialAd(activity, videoPlayConfig);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009959L) {
            System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }
}
